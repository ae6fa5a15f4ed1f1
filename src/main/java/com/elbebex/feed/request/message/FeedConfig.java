/*
 * The config block (field 30) of FeedRequest. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class FeedConfig extends OpaqueMessage<FeedConfig> implements FeedConfigOrBuilder {
  private static final FeedConfig DEFAULT_INSTANCE = new FeedConfig();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FeedConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<FeedConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected FeedConfig newInstance() {
    return new FeedConfig();
  }

  @Override
  protected FeedConfig defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
