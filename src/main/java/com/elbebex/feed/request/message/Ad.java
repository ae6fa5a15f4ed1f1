/*
 * An entry of FeedRequest3's ad, recommend and hot lists. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Ad extends OpaqueMessage<Ad> {
  private static final Ad DEFAULT_INSTANCE = new Ad();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Ad getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Ad> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Ad newInstance() {
    return new Ad();
  }

  @Override
  protected Ad defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
