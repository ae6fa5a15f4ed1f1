/*
 * FeedRequest3's config block (field 67). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Config extends OpaqueMessage<Config> {
  private static final Config DEFAULT_INSTANCE = new Config();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Config getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Config> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Config newInstance() {
    return new Config();
  }

  @Override
  protected Config defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
