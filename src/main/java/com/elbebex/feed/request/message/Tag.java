/*
 * An entry of FeedRequest3's tag list. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Tag extends OpaqueMessage<Tag> {
  private static final Tag DEFAULT_INSTANCE = new Tag();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Tag getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Tag> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Tag newInstance() {
    return new Tag();
  }

  @Override
  protected Tag defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
