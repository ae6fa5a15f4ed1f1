package com.elbebex.core.v0.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elbebex.core.v0.Crypto;
import com.elbebex.core.v0.PacketResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    private static byte[] concat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }

    private static byte[] entry(int type, byte[] data) throws Exception {
        return concat(PacketCodec.encodeInt(type), PacketCodec.encodeInt(data.length), data);
    }

    private static byte[] responseFrame(byte[] packet) throws Exception {
        return concat(PacketCodec.encodeInt(0), new byte[]{1, 0}, Crypto.encrypt(GzipUtils.compress(packet)));
    }

    @Test
    public void requestIsFramedAndAResponseReadBack() throws Exception {
        byte[] content = "ad request".getBytes(StandardCharsets.UTF_8);
        byte[] frame = PacketCodec.encode("feed.ads", "7", content);

        assertEquals(0, frame[0]);
        int headerLength = PacketCodec.decodeInt(Arrays.copyOfRange(frame, 1, 5));
        assertEquals("feed.ads", new JSONObject(new String(frame, 5, headerLength, StandardCharsets.UTF_8)).getString("pid"));
        byte[] payload = GzipUtils.decompress(Crypto.decrypt(Arrays.copyOfRange(frame, 5 + headerLength, frame.length)));
        assertEquals(2, payload[0]);
        int extLength = PacketCodec.decodeInt(Arrays.copyOfRange(payload, 1, 5));
        assertArrayEquals(entry(7, content), Arrays.copyOfRange(payload, 5 + extLength, payload.length));

        byte[] answer = "ads".getBytes(StandardCharsets.UTF_8);
        PacketResponse response = PacketCodec.decode(responseFrame(concat(new byte[]{2}, entry(1, new byte[]{9}), entry(1, answer))));
        assertEquals(0, response.getCode());
        assertArrayEquals(answer, response.getData());
    }

    @Test
    public void badResponsesGiveTheirCodes() throws Exception {
        PacketResponse error = PacketCodec.decode(concat(PacketCodec.encodeInt(5), "busy".getBytes(StandardCharsets.UTF_8)));
        assertEquals(-1, error.getCode());
        assertEquals("busy", new String(error.getData(), StandardCharsets.UTF_8));

        byte[] undecryptable = concat(PacketCodec.encodeInt(0), new byte[]{1, 0}, new byte[]{1, 2, 3});
        assertEquals(-2, PacketCodec.decode(undecryptable).getCode());

        byte[] overrun = concat(new byte[]{1}, PacketCodec.encodeInt(1), PacketCodec.encodeInt(50), new byte[]{1, 2});
        assertEquals(-3, PacketCodec.decode(responseFrame(overrun)).getCode());
        assertNull(GzipUtils.decompress(new byte[]{1, 2, 3}));
    }
}
