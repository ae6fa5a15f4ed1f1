/*
 * FeedRequest3's client info block (field 50). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class ClientInfo extends OpaqueMessage<ClientInfo> {
  private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ClientInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ClientInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected ClientInfo newInstance() {
    return new ClientInfo();
  }

  @Override
  protected ClientInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
