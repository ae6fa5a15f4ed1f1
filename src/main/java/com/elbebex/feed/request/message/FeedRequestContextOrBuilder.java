/*
 * Read interface implemented by FeedRequestContext and its builder; declares no members.
 */
package com.elbebex.feed.request.message;

public interface FeedRequestContextOrBuilder extends com.google.protobuf.MessageLiteOrBuilder{
}
