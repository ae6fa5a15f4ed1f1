/*
 * FeedRequest3's location block (field 33). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Geo extends OpaqueMessage<Geo> {
  private static final Geo DEFAULT_INSTANCE = new Geo();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Geo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Geo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Geo newInstance() {
    return new Geo();
  }

  @Override
  protected Geo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
