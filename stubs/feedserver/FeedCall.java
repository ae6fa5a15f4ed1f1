/*
 * One request to the feed server stand-in, as a handler sees it: the pid (or the packet's interface
 * code), the form's request JSON or the packet's protobuf message, and the server's data. fields()
 * reads a protobuf message by field number, the way the server reads what the app sends.
 */
package feedserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedCall {
    public final String pid;
    /** The form's "ed" JSON; null for a packet. */
    public final JSONObject ed;
    /** The packet's request message; null for a form. */
    public final byte[] content;
    public final FeedData data;
    /** The server's own address (http://127.0.0.1:port), for the links it hands out. */
    public final String server;

    FeedCall(String pid, JSONObject ed, byte[] content, FeedData data, String server) {
        this.pid = pid;
        this.ed = ed;
        this.content = content;
        this.data = data;
        this.server = server;
    }

    /** A copy of an entry of the "apps" list with its download address on this server. */
    public JSONObject served(JSONObject app) throws Exception {
        return new JSONObject(app.toString()).put("downloadUrl", server + app.optString("downloadUrl"));
    }

    /** Varints as Long, length-delimited fields as byte[] (a string's UTF-8 or a message). */
    public static Map<Integer, Object> fields(byte[] message) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int number = WireFormat.getTagFieldNumber(tag);
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_VARINT:
                    fields.put(number, in.readInt64());
                    break;
                case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                    fields.put(number, in.readByteArray());
                    break;
                default:
                    in.skipField(tag);
            }
        }
        return fields;
    }

    public static String string(Map<Integer, Object> fields, int number) {
        Object value = fields.get(number);
        return value instanceof byte[] ? new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8) : "";
    }

    public static int integer(Map<Integer, Object> fields, int number) {
        Object value = fields.get(number);
        return value instanceof Long ? ((Long) value).intValue() : 0;
    }
}
