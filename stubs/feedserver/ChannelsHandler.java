/*
 * Answers the channel and tag-template requests of the feed home (LoadChannelsTask, pid
 * feed.channels; LoadTagsTask, pid feed.tags): the entries of the "channels" or "tags" list whose
 * tabId is the requested bottom tab.
 */
package feedserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelsHandler implements FeedServer.Handler {
    public static final String PID = "feed.channels";
    public static final String TAGS_PID = "feed.tags";

    @Override
    public byte[] handle(FeedCall call) throws Exception {
        int tabId = call.ed.optInt("tabId");
        JSONArray result = new JSONArray();
        for (JSONObject entry : call.data.list(TAGS_PID.equals(call.pid) ? "tags" : "channels", null)) {
            if (entry.optInt("tabId") == tabId) {
                result.put(entry);
            }
        }
        return new JSONObject().put("retCd", "0").put("result", result).toString()
                .getBytes(StandardCharsets.UTF_8);
    }
}
