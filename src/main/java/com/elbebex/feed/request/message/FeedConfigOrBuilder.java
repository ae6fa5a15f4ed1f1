/*
 * Read interface for a feed config message; declares no members.
 */
package com.elbebex.feed.request.message;

public interface FeedConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder{
}
