/*
 * Answers the JSON feed request (FeedRequestTask's form: channelId, pageNo, appInfo.pageSize,
 * serialId): that page of the channel's articles, with hasMore while more remain; the first page
 * ends with the channel's app ads of the "apps" list, their download addresses on this server.
 */
package feedserver;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsHandler implements FeedServer.Handler {
    public static final String PID = "feed.news";

    @Override
    public byte[] handle(FeedCall call) throws Exception {
        List<JSONObject> all = call.data.list("articles", call.ed.optString("channelId"));
        int pageNo = Math.max(1, call.ed.optInt("pageNo", 1));
        JSONObject appInfo = call.ed.optJSONObject("appInfo");
        int pageSize = appInfo == null ? 10 : appInfo.optInt("pageSize", 10);
        JSONArray page = new JSONArray(FeedData.page(all, pageNo, pageSize));
        if (pageNo == 1) {
            for (JSONObject app : call.data.list("apps", call.ed.optString("channelId"))) {
                page.put(call.served(app));
            }
        }
        JSONObject reply = new JSONObject().put("retCd", "0")
                .put("serialId", call.ed.optString("serialId"))
                .put("pageNo", pageNo)
                .put("hasMore", pageNo * pageSize < all.size())
                .put("result", page);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
