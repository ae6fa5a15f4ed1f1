/*
 * Test helper: the payload of the last analytics event of an id, as the app's Analytics logged it.
 */
package ad.thirdsdk.report;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsLog {
    public static JSONObject last(String eventId) throws Exception {
        JSONObject found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(eventId + " ")) {
                found = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
            }
        }
        return found;
    }
}
