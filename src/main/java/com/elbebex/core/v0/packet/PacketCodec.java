/*
 * Builds request frames and parses response frames for a binary packet protocol. A request goes
 * from encode to encodeRequest, which assembles a length-prefixed payload, gzips it, encrypts it
 * through Crypto, and prefixes it with a zero status byte and a length-prefixed header. decode
 * works the other way on responses: it reads a 4-byte status and a compressed flag, decrypts,
 * optionally gunzips, and walks type/length/data entries. All integers on the wire are 4-byte
 * big-endian through encodeInt and decodeInt.
 */
package com.elbebex.core.v0.packet;

import com.elbebex.core.v0.Crypto;
import com.elbebex.core.v0.PacketResponse;
import com.elbebex.core.v0.ProductInfo;

public class PacketCodec {

    /**
     * Sends one content entry under packetId, which must be a decimal integer string because
     * buildPayload parses it into the 4-byte type field; interfaceCode only selects the header
     * built by ProductInfo.
     */
    public static byte[] encode(String interfaceCode, String packetId,
                                byte[] content) {
        return PacketCodec
                .encodeRequest(interfaceCode, ProductInfo.getInstance()
                                .buildHeader(interfaceCode),
                        ProductInfo.getInstance().buildExtension(), new String[]{packetId},
                        new byte[][]{content});
    }

    /**
     * Reads only the first four bytes, so data needs at least four; the masks stop sign extension.
     * Example: {0x00,0x00,0x01,0x02} gives 258 and {0xff,0xff,0xff,0xff} gives -1.
     */
    public static int decodeInt(byte[] data) {
        // big-endian
        int ret = ((int) data[0] & 0xff) << 24 | (((int) data[1]) & 0xff) << 16
                | (((int) data[2]) & 0xff) << 8 | (((int) data[3]) & 0xff);
        return ret;
    }

    /**
     * Inverse of decodeInt: 258 becomes {0x00,0x00,0x01,0x02}, and negative values keep their
     * two's-complement bits.
     */
    public static byte[] encodeInt(int n) {
        byte[] data = new byte[4];
        data[0] = (byte) (n >> 24 & 0xff);
        data[1] = (byte) (n >> 16 & 0xff);
        data[2] = (byte) (n >> 8 & 0xff);
        data[3] = (byte) (n & 0xff);
        return data;
    }

    /**
     * Only the payload goes through gzip and then Crypto; the header enc is framed as is, outside
     * the encryption.
     */
    private static byte[] encodeRequest(String path, byte[] enc, byte[] ext,
                                        String[] types, byte[]... content) {
        byte[] packetData = buildPayload(ext, types, content);
        packetData = compressIfNeeded(packetData);// try compress
        packetData = Crypto.encrypt(packetData);// encrypt
        return buildFrame(enc, packetData);
    }

    /**
     * Always tries gzip; if compression throws, the uncompressed bytes are sent instead, and
     * nothing in the frame records which of the two happened.
     */
    private static byte[] compressIfNeeded(byte[] data) {
        try {
            return GzipUtils.compress(data);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Response layout is a 4-byte status and, on success, a compressed-flag byte, a delimiter byte
     * and the encrypted body. Results: -1 carries the raw bytes after a nonzero status, -2 means
     * decryption gave nothing, and -3 means decompression gave nothing or an entry overruns the
     * body.
     */
    public static PacketResponse decode(byte[] data) {
        byte[] dst = new byte[4];
        System.arraycopy(data, 0, dst, 0, 4);
        int retcode = PacketCodec.decodeInt(dst);
        // Any nonzero status, such as {0,0,0,5,...}, skips decryption and returns the trailing
        // bytes unparsed.
        if (retcode != 0) {
            byte[] err = new byte[data.length - 4];
            System.arraycopy(data, 4, err, 0, err.length);
            return new PacketResponse(-1, err);
        }// have an error

        // 0x1|del
        byte compressed = data[4];
        byte delimiter = data[5];
        byte[] packet = new byte[data.length - 6];
        System.arraycopy(data, 6, packet, 0, packet.length);

        // decrypt
        packet = Crypto.decrypt(packet);
        if (packet == null || packet.length == 0) {
            return new PacketResponse(-2, null);
        }
        // do decompress
        if (compressed == 0x1) {
            packet = GzipUtils.decompress(packet);
        }
        if (packet == null || packet.length == 0) {
            return new PacketResponse(-3, null);
        }
        // paser packet
        int counter = packet[0];
        int pos = 1;
        PacketResponse rsp = null;
        for (int i = 0; i < counter; i++) {
            // Each entry needs 8 header bytes, 4 for the type and 4 for the length, before its
            // data.
            if (packet.length - pos < 8) {
                return new PacketResponse(-3, null);
            }
            byte[] type = new byte[4];
            System.arraycopy(packet, pos, type, 0, 4);
            pos += 4;
            byte[] lnbs = new byte[4];
            System.arraycopy(packet, pos, lnbs, 0, 4);
            pos += 4;
            int tplen = PacketCodec.decodeInt(lnbs);
            // Rejects a negative length or one past the bytes that remain; with 20 bytes left
            // after the header, a length of 21 fails.
            if (tplen < 0 || tplen > packet.length - pos) {
                return new PacketResponse(-3, null);
            }
            byte[] rspdt = new byte[tplen];
            System.arraycopy(packet, pos, rspdt, 0, rspdt.length);
            pos += tplen;
            // Each pass replaces rsp, so with several entries only the last one's data is
            // returned.
            rsp = new PacketResponse(0, rspdt);
        }
        return rsp;
    }

    private static byte[] buildPayload(byte[] ext, String[] types,
                                       byte[]... content) {
        // The count includes the extension block as its own segment, so one content item gives 2.
        byte counter = (byte) (content.length + 1);
        // Size is 1 count byte plus 4 length bytes plus the extension, then 8 header bytes plus
        // data for each item; a 10-byte extension and one 20-byte item give 5+10+28 = 43.
        int total = 5 + ext.length;
        for (byte[] item : content) {
            total = 8 + item.length + total;
        }
        byte[] packet = new byte[total];
        int pos = 0;
        packet[pos] = counter;
        pos++;
        byte[] lnbs = PacketCodec.encodeInt(ext.length);
        System.arraycopy(lnbs, 0, packet, pos, lnbs.length);
        pos += lnbs.length;
        System.arraycopy(ext, 0, packet, pos, ext.length);
        pos += ext.length;
        // Loops over types, so types and content must be the same length; the extension block has
        // no type field, only its length.
        for (int i = 0; i < types.length; i++) {
            lnbs = PacketCodec.encodeInt(Integer.parseInt(types[i]));
            System.arraycopy(lnbs, 0, packet, pos, lnbs.length);
            pos += lnbs.length;
            lnbs = PacketCodec.encodeInt(content[i].length);
            System.arraycopy(lnbs, 0, packet, pos, lnbs.length);
            pos += lnbs.length;
            System.arraycopy(content[i], 0, packet, pos, content[i].length);
            pos += content[i].length;
        }
        return packet;
    }

    /**
     * Frame is one status byte 0, the 4-byte header length, the header, then the encrypted payload
     * with no length of its own; a 12-byte header and a 100-byte payload give 117 bytes.
     */
    private static byte[] buildFrame(byte[] enc, byte[] content) {
        byte[] frame = new byte[5 + enc.length + content.length];
        int pos = 0;
        frame[pos] = (byte) 0;// 0 means no error
        pos++;
        byte[] lenbs = PacketCodec.encodeInt(enc.length);
        System.arraycopy(lenbs, 0, frame, pos, lenbs.length);
        pos += lenbs.length;
        System.arraycopy(enc, 0, frame, pos, enc.length);
        pos += enc.length;
        System.arraycopy(content, 0, frame, pos, content.length);
        return frame;
    }
}
