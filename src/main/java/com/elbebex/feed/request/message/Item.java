/*
 * An entry of FeedRequest3's item list. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Item extends OpaqueMessage<Item> {
  private static final Item DEFAULT_INSTANCE = new Item();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Item getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Item> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Item newInstance() {
    return new Item();
  }

  @Override
  protected Item defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
