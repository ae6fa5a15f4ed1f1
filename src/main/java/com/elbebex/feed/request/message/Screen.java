/*
 * FeedRequest3's screen block (field 51). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Screen extends OpaqueMessage<Screen> {
  private static final Screen DEFAULT_INSTANCE = new Screen();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Screen getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Screen> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Screen newInstance() {
    return new Screen();
  }

  @Override
  protected Screen defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
