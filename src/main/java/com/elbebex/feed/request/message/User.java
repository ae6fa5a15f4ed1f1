/*
 * FeedRequest3's user block (field 37). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class User extends OpaqueMessage<User> {
  private static final User DEFAULT_INSTANCE = new User();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static User getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<User> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected User newInstance() {
    return new User();
  }

  @Override
  protected User defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
