/*
 * Answers the traffic-distribution request (pid cds017001, CdsTrafficTask): the order for the
 * first experiment pair of the request's taiChiKey ("KEY_value,...") that has one, else the
 * "default" order; retCd 1 when there is none.
 */
package feedserver;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

public class CdsTrafficHandler implements FeedServer.Handler {
    public static final String PID = "cds017001";

    @Override
    public byte[] handle(FeedCall call) throws Exception {
        JSONObject order = null;
        for (String pair : call.ed.optString("taiChiKey").split(",")) {
            if (order == null && !pair.isEmpty()) {
                order = call.data.cdsOrder(pair);
            }
        }
        if (order == null) {
            order = call.data.cdsOrder("default");
        }
        JSONObject reply = new JSONObject();
        if (order == null) {
            reply.put("retCd", "1").put("retMsg", "no distribution");
        } else {
            reply.put("retCd", "0").put("pvid", UUID.randomUUID().toString()).put("result", order);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
