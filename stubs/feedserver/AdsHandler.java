/*
 * Answers the protobuf ad request (FeedRequestTask's FeedRequestMessage: 1 requestInfo with
 * 4 requestSource and 5 pageId, 4 pageNo, 6 channelId) with that page of the channel's ads in the
 * FeedRequest2 layout: 2 channelId, 5 hasMore, 6 items (FeedRequest3: 1 traceId, 2 requestId,
 * 6 channel, 23 title, 24 url), 9 pageNum, 23 adCount.
 */
package feedserver;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdsHandler implements FeedServer.Handler {
    public static final String PID = "feed.ads";
    private static final int PAGE_SIZE = 3;

    @Override
    public byte[] handle(FeedCall call) throws Exception {
        Map<Integer, Object> request = FeedCall.fields(call.content);
        Map<Integer, Object> phone = FeedCall.fields(request.containsKey(1) ? (byte[]) request.get(1) : new byte[0]);
        String requestId = FeedCall.string(phone, 4);
        int channelId = FeedCall.integer(request, 6);
        int pageNo = Math.max(1, FeedCall.integer(request, 4));
        List<JSONObject> all = call.data.list("ads", String.valueOf(channelId));
        List<JSONObject> page = FeedData.page(all, pageNo, PAGE_SIZE);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(2, channelId);
        out.writeBool(5, pageNo * PAGE_SIZE < all.size());
        for (JSONObject ad : page) {
            out.writeByteArray(6, item(ad, requestId, channelId));
        }
        out.writeInt32(9, pageNo);
        out.writeInt32(23, page.size());
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] item(JSONObject ad, String requestId, int channelId) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, ad.optString("id"));
        out.writeString(2, requestId);
        out.writeString(6, String.valueOf(channelId));
        out.writeString(23, ad.optString("title"));
        out.writeString(24, ad.optString("url"));
        out.flush();
        return bytes.toByteArray();
    }
}
