/*
 * Defines a protobuf-lite style report message with twelve flat fields: request identifiers, page,
 * user and channel labels, a success flag, an extra string, a referrer, and two long values for
 * timestamp and duration. A static block fixes an immutable DEFAULT_INSTANCE. dynamicMethod
 * handles creation, merge visits, stream parsing and the lazy parser, and getSerializedSize and
 * writeTo skip any field still at its default. The size sum is cached, so it must cover the same
 * fields under the same conditions as writeTo.
 */
package com.elbebex.feed.request.message;

import java.io.IOException;

/**
 * Field numbers are 1 traceId, 2 sessionId, 3 requestId, 4 pageSource, 5 pageNum, 6 userId, 7
 * channel, 8 success, 9 extra, 10 referrer, 11 timestamp and 12 duration, repeated identically in
 * size, write and parse code.
 */
public final class FeedReportInfo extends com.google.protobuf.GeneratedMessageLite<FeedReportInfo, FeedReportInfo.FeedReportInfoBuilder> implements FeedReportInfoOrBuilder {
    /**
     * Every string starts empty, never null, because size, write and visit steps call isEmpty() on
     * them unguarded; the numeric and boolean fields start at zero and false.
     */
    private FeedReportInfo() {
        traceId = "";
        sessionId = "";
        requestId = "";
        pageSource = "";
        userId = "";
        channel = "";
        extra = "";

        referrer = "";
    }


    private String traceId;
    public String getTraceId() {
        return traceId;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    private String requestId;


    private String pageSource;


    /**
     * Field 5, written only when non-zero.
     */
    private int pageNum;

    private String userId;


    private String channel;
    public String getChannel() {
        return channel;
    }

    /**
     * Field 8; only true is written, so false and absent parse the same way.
     */
    private boolean success;

    /**
     * Field 9, a plain string here, unlike the nested message named extra in FeedRequestContext.
     */
    private String extra;
    public String getExtra() {
        return extra;
    }

    private String referrer;
    public String getRequestId() {
        return requestId;
    }

    public String getReferrer() {
        return referrer;
    }

    /**
     * Fields 11 and 12 are longs, each written only when non-zero.
     */
    private long timestamp;

    private long duration;

    /**
     * Memoized: -1 in memoizedSerializedSize means not yet computed. Strings count only when
     * non-empty, pageNum, timestamp and duration only when non-zero, and success only when true.
     * For example, a report with just traceId and success set to true sizes fields 1 and 8 alone.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!traceId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getTraceId());
        }
        if (!sessionId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getSessionId());
        }
        if (!requestId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getRequestId());
        }
        if (!pageSource.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getPageSource());
        }
        if (pageNum != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, pageNum);
        }
        if (!userId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getUserId());
        }
        if (!channel.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getChannel());
        }
        if (success) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(8, success);
        }
        if (!extra.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(9, getExtra());
        }
        if (!referrer.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(10, getReferrer());
        }
        if (timestamp != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(11, timestamp);
        }
        if (duration != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(12, duration);
        }

        // The cached size stays right only while the fields remain unchanged after this first
        // computation.
        memoizedSerializedSize = size;
        return size;
    }


    public String getPageSource() {
        return pageSource;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Writes fields 1 to 12 in ascending order under the same conditions getSerializedSize checks,
     * so the output length equals the cached size.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!traceId.isEmpty()) {
            output.writeString(1, getTraceId());
        }
        if (!sessionId.isEmpty()) {
            output.writeString(2, getSessionId());
        }
        if (!requestId.isEmpty()) {
            output.writeString(3, getRequestId());
        }
        if (!pageSource.isEmpty()) {
            output.writeString(4, getPageSource());
        }
        if (pageNum != 0) {
            output.writeInt32(5, pageNum);
        }
        if (!userId.isEmpty()) {
            output.writeString(6, getUserId());
        }
        if (!channel.isEmpty()) {
            output.writeString(7, getChannel());
        }
        if (success) {
            output.writeBool(8, success);
        }
        if (!extra.isEmpty()) {
            output.writeString(9, getExtra());
        }
        if (!referrer.isEmpty()) {
            output.writeString(10, getReferrer());
        }
        if (timestamp != 0L) {
            output.writeInt64(11, timestamp);
        }
        if (duration != 0L) {
            output.writeInt64(12, duration);
        }
    }

    /**
     * Shared immutable instance with every field at its default.
     */
    public static FeedReportInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the single lazily created parser from the GET_PARSER branch.
     */
    public static com.google.protobuf.Parser<FeedReportInfo> parser() {
        return (com.google.protobuf.Parser<FeedReportInfo>) DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * NEW_MUTABLE_INSTANCE and NEW_BUILDER create fresh objects, IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE return DEFAULT_INSTANCE, and unhandled operations throw
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FeedReportInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // No list fields, so there is nothing to do.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new FeedReportInfoBuilder();
            }
            // Each field is passed with flags saying whether each side is non-default; for success
            // the value itself is the flag, so false counts as unset.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                FeedReportInfo other = (FeedReportInfo) arg1;
                traceId = visitor.visitString(!traceId.isEmpty(), traceId,
                        !other.traceId.isEmpty(), other.traceId);
                sessionId = visitor.visitString(!sessionId.isEmpty(), sessionId,
                        !other.sessionId.isEmpty(), other.sessionId);
                requestId = visitor.visitString(!requestId.isEmpty(), requestId,
                        !other.requestId.isEmpty(), other.requestId);
                pageSource = visitor.visitString(!pageSource.isEmpty(), pageSource,
                        !other.pageSource.isEmpty(), other.pageSource);
                pageNum = visitor.visitInt(pageNum != 0, pageNum,
                        other.pageNum != 0, other.pageNum);
                userId = visitor.visitString(!userId.isEmpty(), userId,
                        !other.userId.isEmpty(), other.userId);
                channel = visitor.visitString(!channel.isEmpty(), channel,
                        !other.channel.isEmpty(), other.channel);
                success = visitor.visitBoolean(success, success,
                        other.success, other.success);
                extra = visitor.visitString(!extra.isEmpty(), extra,
                        !other.extra.isEmpty(), other.extra);
                referrer = visitor.visitString(!referrer.isEmpty(), referrer,
                        !other.referrer.isEmpty(), other.referrer);
                timestamp = visitor.visitLong(timestamp != 0L, timestamp,
                        other.timestamp != 0L, other.timestamp);
                duration = visitor.visitLong(duration != 0L, duration,
                        other.duration != 0L, other.duration);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            // A tag is field << 3 | wire type. String fields use wire type 2: tags 10, 18, 26, 34,
            // 50, 58, 74 and 82 are fields 1–4, 6, 7, 9 and 10. Varint fields use wire type 0: 40
            // is pageNum, 64 is success, and 88 and 96 are timestamp and duration. A field seen
            // twice keeps the last value, and after the loop control falls through so the call
            // returns DEFAULT_INSTANCE.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                traceId = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                sessionId = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                requestId = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                pageSource = s;
                                break;
                            }
                            case 40: {

                                pageNum = input.readInt32();
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                userId = s;
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                channel = s;
                                break;
                            }
                            case 64: {

                                success = input.readBool();
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                extra = s;
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                referrer = s;
                                break;
                            }
                            case 88: {

                                timestamp = input.readInt64();
                                break;
                            }
                            case 96: {

                                duration = input.readInt64();
                                break;
                            }
                            // Unknown tags go to the skip call; a false result stops reading and
                            // keeps the earlier fields.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse failures leave as RuntimeException, and an IOException is first
                        // wrapped in the same exception type, keeping its message.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (java.io.IOException e) {
                        com.google.protobuf.InvalidProtocolBufferException wrapped = new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    } finally {
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking on the volatile PARSER makes concurrent first calls share a
            // single parser instance.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (FeedReportInfo.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FeedReportInfo>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final FeedReportInfo DEFAULT_INSTANCE;

    static {
        // Built through the private constructor and made immutable once; getDefaultInstance,
        // parser and the builder constructor all read it.
        FeedReportInfo defaultInstance = new FeedReportInfo();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<FeedReportInfo> PARSER;



    /**
     * Builder seeded with DEFAULT_INSTANCE; its private constructor means instances come from
     * NEW_BUILDER.
     */
    public static final class FeedReportInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<FeedReportInfo, FeedReportInfoBuilder> implements FeedReportInfoOrBuilder {
        private FeedReportInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
