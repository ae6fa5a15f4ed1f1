/*
 * Read interface for a feed response message; declares no members.
 */
package com.elbebex.feed.request.message;

public interface FeedResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder{
}
