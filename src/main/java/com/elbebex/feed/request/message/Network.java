/*
 * FeedRequest3's network block (field 38). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Network extends OpaqueMessage<Network> {
  private static final Network DEFAULT_INSTANCE = new Network();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Network getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Network> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Network newInstance() {
    return new Network();
  }

  @Override
  protected Network defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
