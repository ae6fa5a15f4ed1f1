/*
 * What the feed server stand-in holds: its articles, its ads and its traffic-distribution orders,
 * read from feeddata.json beside this file. Handlers page the articles and ads of a channel and
 * look orders up by the experiment values a request names.
 */
package feedserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedData {
    private final JSONObject data;

    public FeedData(JSONObject data) {
        this.data = data;
    }

    public static FeedData load() {
        try {
            File file = new File("stubs/feedserver/feeddata.json");
            return new FeedData(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("feed server data", e);
        }
    }

    /** The entries of a list ("articles" or "ads") for the channel, or for every channel. */
    public List<JSONObject> list(String name, String channelId) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = data.optJSONArray(name);
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject entry = all.optJSONObject(i);
            String channel = entry.optString("channelId", "");
            if (channelId == null || channel.isEmpty() || channel.equals(channelId)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Page pageNo (from 1) of pageSize entries; empty past the end. */
    public static List<JSONObject> page(List<JSONObject> entries, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= entries.size() ? new ArrayList<JSONObject>()
                : entries.subList(from, Math.min(entries.size(), from + pageSize));
    }

    /** The order set for one "key_value" experiment pair, or null. */
    public JSONObject cdsOrder(String pair) {
        JSONObject orders = data.optJSONObject("cds");
        return orders == null ? null : orders.optJSONObject(pair);
    }
}
