/*
 * FeedRequest3's device block (field 31). Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class Device extends OpaqueMessage<Device> {
  private static final Device DEFAULT_INSTANCE = new Device();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Device getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Device> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected Device newInstance() {
    return new Device();
  }

  @Override
  protected Device defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
