/*
 * Read interface implemented by DeviceInfo and its builder; declares no members.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {
}
