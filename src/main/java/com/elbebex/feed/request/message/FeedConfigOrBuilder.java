/*
 * Read interface for a feed config message; declares no members.
 */
package com.elbebex.feed.request.message;

public interface FeedConfigOrBuilder extends d.k.b.z{
}
