/*
 * Read interface implemented by FeedReportInfo and its builder; declares no members.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FeedReportInfoOrBuilder extends MessageLiteOrBuilder {
}
