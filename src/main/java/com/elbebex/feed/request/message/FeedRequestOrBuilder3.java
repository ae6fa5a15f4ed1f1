/*
 * Read interface implemented by FeedRequest2 and its builder; declares no members.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FeedRequestOrBuilder3 extends MessageLiteOrBuilder {
}
