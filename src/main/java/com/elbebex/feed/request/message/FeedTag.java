/*
 * A tag entry in the option lists of FeedRequest and FeedRequest2. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class FeedTag extends OpaqueMessage<FeedTag> {
  private static final FeedTag DEFAULT_INSTANCE = new FeedTag();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FeedTag getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<FeedTag> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected FeedTag newInstance() {
    return new FeedTag();
  }

  @Override
  protected FeedTag defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
