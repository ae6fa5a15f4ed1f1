/*
 * Marker shared by FeedRequest and its Builder, declaring no methods.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FeedRequestOrBuilder2 extends MessageLiteOrBuilder {
}
