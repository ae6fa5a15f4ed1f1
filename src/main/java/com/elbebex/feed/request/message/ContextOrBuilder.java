/*
 * Marker for Context message readers, adding nothing to MessageLiteOrBuilder.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ContextOrBuilder extends MessageLiteOrBuilder {
}
