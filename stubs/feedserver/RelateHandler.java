/*
 * Answers a detail page's requests: its related items (RelateRequestTask, pid feed.relate), the
 * articles other than the one shown, at most six, then the app ads of the "apps" list with their
 * download addresses on this server, under a new request id; and its hot search words
 * (HotWordRequest, pid feed.hotword), the first "count" entries of the "hotwords" list.
 */
package feedserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelateHandler implements FeedServer.Handler {
    public static final String PID = "feed.relate";
    public static final String HOTWORD_PID = "feed.hotword";

    @Override
    public byte[] handle(FeedCall call) throws Exception {
        JSONObject reply = new JSONObject().put("retCd", "0");
        JSONArray result = new JSONArray();
        if (HOTWORD_PID.equals(call.pid)) {
            List<JSONObject> words = call.data.list("hotwords", null);
            for (int i = 0; i < Math.min(call.ed.optInt("count", 10), words.size()); i++) {
                result.put(words.get(i));
            }
        } else {
            String newsId = call.ed.optString("newsId");
            for (JSONObject article : call.data.list("articles", null)) {
                if (result.length() < 6 && !newsId.equals(article.optString("id"))) {
                    result.put(article);
                }
            }
            for (JSONObject app : call.data.list("apps", null)) {
                result.put(call.served(app));
            }
            reply.put("requestId", UUID.randomUUID().toString());
        }
        return reply.put("result", result).toString().getBytes(StandardCharsets.UTF_8);
    }
}
