/*
 * Base of the messages of the ad request that the app builds and sends (FeedRequestMessage and its
 * parts). A builder sets fields by number; toByteArray writes them in number order in the protobuf
 * wire format, leaving out values at their default (0, false, "", null), as proto3 does.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WireMessage {
    private final TreeMap<Integer, Object> fields;

    protected WireMessage(Builder<?, ?> builder) {
        fields = new TreeMap<>(builder.fields);
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (Map.Entry<Integer, Object> field : fields.entrySet()) {
                write(out, field.getKey(), field.getValue());
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(CodedOutputStream out, int number, Object value) throws IOException {
        if (value instanceof Integer && (Integer) value != 0) {
            out.writeInt32(number, (Integer) value);
        } else if (value instanceof Float && (Float) value != 0f) {
            out.writeFloat(number, (Float) value);
        } else if (value instanceof Boolean && (Boolean) value) {
            out.writeBool(number, true);
        } else if (value instanceof String && !((String) value).isEmpty()) {
            out.writeString(number, (String) value);
        } else if (value instanceof WireMessage) {
            out.writeByteArray(number, ((WireMessage) value).toByteArray());
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                write(out, number, element);
            }
        }
    }

    public abstract static class Builder<M extends WireMessage, B extends Builder<M, B>> {
        private final TreeMap<Integer, Object> fields = new TreeMap<>();

        @SuppressWarnings("unchecked")
        protected B set(int number, Object value) {
            fields.put(number, value);
            return (B) this;
        }

        public abstract M build();
    }
}
