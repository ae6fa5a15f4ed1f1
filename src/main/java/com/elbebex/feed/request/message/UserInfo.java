/*
 * FeedRequest3's user info block (field 18). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class UserInfo extends OpaqueMessage<UserInfo> {
  private static final UserInfo DEFAULT_INSTANCE = new UserInfo();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static UserInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<UserInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected UserInfo newInstance() {
    return new UserInfo();
  }

  @Override
  protected UserInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
