/*
 * The value message of the extras maps in FeedRequest, FeedRequest2 and FeedRequest3. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class ExtraValue extends OpaqueMessage<ExtraValue> {
  private static final ExtraValue DEFAULT_INSTANCE = new ExtraValue();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ExtraValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ExtraValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected ExtraValue newInstance() {
    return new ExtraValue();
  }

  @Override
  protected ExtraValue defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
