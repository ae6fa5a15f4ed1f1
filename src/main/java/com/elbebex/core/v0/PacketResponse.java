/*
 * What PacketCodec.decode read from a v0 response frame: 0 with the last entry's data, or a
 * negative code (-1 server error with its raw bytes, -2 undecryptable, -3 malformed) and no data.
 */
package com.elbebex.core.v0;

public class PacketResponse {
    private final int code;
    private final byte[] data;

    public PacketResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
