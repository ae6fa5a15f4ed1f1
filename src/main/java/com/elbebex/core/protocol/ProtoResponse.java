/*
 * The feed server's answer to a protobuf request, read out of its v0 response frame: the frame's
 * code and, when the code is 0, the answer message's bytes.
 */
package com.elbebex.core.protocol;

import com.elbebex.core.v0.PacketResponse;

public class ProtoResponse extends PacketResponse {
    public ProtoResponse(int code, byte[] data) {
        super(code, data);
    }
}
