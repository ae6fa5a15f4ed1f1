/*
 * An ad entry in the ad lists of FeedRequest, FeedRequest2 and FeedRequestExtra. Its fields are not known to the app: see OpaqueMessage.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.Parser;

public final class FeedAd extends OpaqueMessage<FeedAd> {
  private static final FeedAd DEFAULT_INSTANCE = new FeedAd();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FeedAd getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<FeedAd> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected FeedAd newInstance() {
    return new FeedAd();
  }

  @Override
  protected FeedAd defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
