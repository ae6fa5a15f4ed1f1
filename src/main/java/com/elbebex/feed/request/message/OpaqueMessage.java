/*
 * Base of the feed sub-messages whose fields the app never reads or sets (ads, tags, items, the
 * device, geo, user and screen blocks, map values...). They parse by skipping every field, write
 * nothing and merge as a no-op, so the messages that hold them still round-trip their own fields.
 * Each subclass keeps its default instance and hands it back through defaultInstance().
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public abstract class OpaqueMessage<M extends OpaqueMessage<M>>
    extends GeneratedMessageLite<M, OpaqueMessage.Builder<M>> {

  protected abstract M newInstance();

  protected abstract M defaultInstance();

  @Override
  public int getSerializedSize() {
    return 0;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return newInstance();
      case NEW_BUILDER:
        return new Builder<M>(defaultInstance());
      case MAKE_IMMUTABLE:
        return null;
      case VISIT:
        return this;
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        try {
          int tag;
          while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
          }
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
              .setUnfinishedMessage(this));
        }
        return defaultInstance();
      }
      case GET_PARSER:
        return new DefaultInstanceBasedParser<M>(defaultInstance());
      default:
        // IS_INITIALIZED and GET_DEFAULT_INSTANCE
        return defaultInstance();
    }
  }

  /** Builder of any opaque message: it only copies and builds. */
  public static final class Builder<M extends OpaqueMessage<M>>
      extends GeneratedMessageLite.Builder<M, Builder<M>> {
    Builder(M defaultInstance) {
      super(defaultInstance);
    }
  }
}
