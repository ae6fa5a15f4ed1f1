/*
 * FeedRequest3's extra info block (field 68). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class ExtraInfo extends OpaqueMessage<ExtraInfo> {
  private static final ExtraInfo DEFAULT_INSTANCE = new ExtraInfo();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ExtraInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ExtraInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected ExtraInfo newInstance() {
    return new ExtraInfo();
  }

  @Override
  protected ExtraInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
