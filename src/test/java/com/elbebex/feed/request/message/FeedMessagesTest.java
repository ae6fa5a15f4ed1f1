package com.elbebex.feed.request.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class FeedMessagesTest {

    /** Writes fields with the real encoder, the way a server would send them. */
    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] encode(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    private static ByteString entry(String key, String value) throws IOException {
        return ByteString.copyFrom(encode(out -> {
            out.writeString(1, key);
            out.writeString(2, value);
        }));
    }

    @Test
    public void feedRequestParsesNestedMessagesAndWritesThemBack() throws Exception {
        byte[] device = encode(out -> {
            out.writeString(1, "feed-app");
            out.writeString(12, "trace-7");
        });
        byte[] item = encode(out -> {
            out.writeString(1, "t-1");
            out.writeBytes(4, ByteString.copyFrom(device));
            out.writeString(6, "99999");
        });
        byte[] report = encode(out -> {
            out.writeString(1, "t-1");
            out.writeInt32(5, 3);
            out.writeBool(8, true);
            out.writeInt64(11, 1700000000000L);
        });
        byte[] extra = encode(out -> {
            out.writeString(1, "hot");
            out.writeInt32(2, 4);
        });
        byte[] context = encode(out -> {
            out.writeString(2, "91005");
            out.writeBytes(5, ByteString.copyFrom(extra));
        });
        byte[] request = encode(out -> {
            out.writeString(1, "req-1");
            out.writeInt32(2, 2);
            out.writeBytes(5, ByteString.copyFrom(item));
            out.writeBytes(12, entry("scene", "lock"));
            out.writeBytes(15, ByteString.copyFrom(report));
            out.writeBytes(17, ByteString.copyFrom(context));
            out.writeBool(19, true);
        });

        FeedRequest parsed = FeedRequest.parser().parseFrom(request);
        assertEquals("req-1", parsed.getRequestId());
        assertEquals(2, parsed.getPageNo());
        assertEquals("lock", parsed.getLabelsMap().get("scene"));
        FeedRequest3 first = parsed.getItemsList().get(0);
        assertEquals("99999", first.getChannel());
        assertEquals("feed-app", first.getHeader().getAppName());
        assertEquals("trace-7", first.getHeader().getTraceId());
        FeedReportInfo header = parsed.getHeader();
        assertEquals("t-1", header.getTraceId());
        assertArrayEquals(request, parsed.toByteArray());
        assertArrayEquals(report, header.toByteArray());
        assertArrayEquals(context, FeedRequestContext.parser().parseFrom(context).toByteArray());
        assertEquals("hot", FeedRequestContext.parser().parseFrom(context).getExtra().getLabel());
    }

    @Test
    public void feedRequest2KeepsChannelAndTabApart() throws Exception {
        byte[] bytes = encode(out -> {
            out.writeInt32(2, 5);
            out.writeString(10, "news");
            out.writeInt32(16, 99);
        });
        FeedRequest2 parsed = FeedRequest2.parser().parseFrom(bytes);
        assertEquals(5, parsed.getChannelId());
        assertEquals("news", parsed.getChannel());
        assertArrayEquals(bytes, parsed.toByteArray());
    }

    @Test
    public void unknownSubMessageFieldsAreSkipped() throws Exception {
        byte[] ad = encode(out -> {
            out.writeString(1, "ad-1");
            out.writeInt32(2, 8);
        });
        byte[] bytes = encode(out -> {
            out.writeBytes(8, ByteString.copyFrom(ad));
            out.writeInt32(9, 4);
        });
        FeedRequest2 parsed = FeedRequest2.parser().parseFrom(bytes);
        assertEquals(1, parsed.getAdList().size());
        assertEquals(4, parsed.getPageNum());
    }
}
