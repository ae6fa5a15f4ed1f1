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
public final class FeedReportInfo extends d.k.b.o<FeedReportInfo, FeedReportInfo.FeedReportInfoBuilder> implements FeedReportInfoOrBuilder {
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
            size += d.k.b.h.b(1, getTraceId());
        }
        if (!sessionId.isEmpty()) {
            size += d.k.b.h.b(2, getSessionId());
        }
        if (!requestId.isEmpty()) {
            size += d.k.b.h.b(3, getRequestId());
        }
        if (!pageSource.isEmpty()) {
            size += d.k.b.h.b(4, getPageSource());
        }
        if (pageNum != 0) {
            size += d.k.b.h.h(5, pageNum);
        }
        if (!userId.isEmpty()) {
            size += d.k.b.h.b(6, getUserId());
        }
        if (!channel.isEmpty()) {
            size += d.k.b.h.b(7, getChannel());
        }
        if (success) {
            size += d.k.b.h.b(8, success);
        }
        if (!extra.isEmpty()) {
            size += d.k.b.h.b(9, getExtra());
        }
        if (!referrer.isEmpty()) {
            size += d.k.b.h.b(10, getReferrer());
        }
        if (timestamp != 0L) {
            size += d.k.b.h.f(11, timestamp);
        }
        if (duration != 0L) {
            size += d.k.b.h.f(12, duration);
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
    public void writeTo(d.k.b.h output) throws IOException {
        if (!traceId.isEmpty()) {
            output.a(1, getTraceId());
        }
        if (!sessionId.isEmpty()) {
            output.a(2, getSessionId());
        }
        if (!requestId.isEmpty()) {
            output.a(3, getRequestId());
        }
        if (!pageSource.isEmpty()) {
            output.a(4, getPageSource());
        }
        if (pageNum != 0) {
            output.d(5, pageNum);
        }
        if (!userId.isEmpty()) {
            output.a(6, getUserId());
        }
        if (!channel.isEmpty()) {
            output.a(7, getChannel());
        }
        if (success) {
            output.a(8, success);
        }
        if (!extra.isEmpty()) {
            output.a(9, getExtra());
        }
        if (!referrer.isEmpty()) {
            output.a(10, getReferrer());
        }
        if (timestamp != 0L) {
            output.c(11, timestamp);
        }
        if (duration != 0L) {
            output.c(12, duration);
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
    public static d.k.b.b0<FeedReportInfo> parser() {
        return (d.k.b.b0<FeedReportInfo>) DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * NEW_MUTABLE_INSTANCE and NEW_BUILDER create fresh objects, IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE return DEFAULT_INSTANCE, and unhandled operations throw
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            d.k.b.o.k method,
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
                d.k.b.o.l visitor = (d.k.b.o.l) arg0;
                FeedReportInfo other = (FeedReportInfo) arg1;
                traceId = visitor.a(!traceId.isEmpty(), traceId,
                        !other.traceId.isEmpty(), other.traceId);
                sessionId = visitor.a(!sessionId.isEmpty(), sessionId,
                        !other.sessionId.isEmpty(), other.sessionId);
                requestId = visitor.a(!requestId.isEmpty(), requestId,
                        !other.requestId.isEmpty(), other.requestId);
                pageSource = visitor.a(!pageSource.isEmpty(), pageSource,
                        !other.pageSource.isEmpty(), other.pageSource);
                pageNum = visitor.a(pageNum != 0, pageNum,
                        other.pageNum != 0, other.pageNum);
                userId = visitor.a(!userId.isEmpty(), userId,
                        !other.userId.isEmpty(), other.userId);
                channel = visitor.a(!channel.isEmpty(), channel,
                        !other.channel.isEmpty(), other.channel);
                success = visitor.a(success, success,
                        other.success, other.success);
                extra = visitor.a(!extra.isEmpty(), extra,
                        !other.extra.isEmpty(), other.extra);
                referrer = visitor.a(!referrer.isEmpty(), referrer,
                        !other.referrer.isEmpty(), other.referrer);
                timestamp = visitor.a(timestamp != 0L, timestamp,
                        other.timestamp != 0L, other.timestamp);
                duration = visitor.a(duration != 0L, duration,
                        other.duration != 0L, other.duration);
                if (visitor == d.k.b.o.j.a) {
                }
                return this;
            }
            // A tag is field << 3 | wire type. String fields use wire type 2: tags 10, 18, 26, 34,
            // 50, 58, 74 and 82 are fields 1–4, 6, 7, 9 and 10. Varint fields use wire type 0: 40
            // is pageNum, 64 is success, and 88 and 96 are timestamp and duration. A field seen
            // twice keeps the last value, and after the loop control falls through so the call
            // returns DEFAULT_INSTANCE.
            case MERGE_FROM_STREAM: {
                d.k.b.g input = (d.k.b.g) arg0;
                d.k.b.l extensionRegistry = (d.k.b.l) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.w();

                                traceId = s;
                                break;
                            }
                            case 18: {
                                String s = input.w();

                                sessionId = s;
                                break;
                            }
                            case 26: {
                                String s = input.w();

                                requestId = s;
                                break;
                            }
                            case 34: {
                                String s = input.w();

                                pageSource = s;
                                break;
                            }
                            case 40: {

                                pageNum = input.t();
                                break;
                            }
                            case 50: {
                                String s = input.w();

                                userId = s;
                                break;
                            }
                            case 58: {
                                String s = input.w();

                                channel = s;
                                break;
                            }
                            case 64: {

                                success = input.c();
                                break;
                            }
                            case 74: {
                                String s = input.w();

                                extra = s;
                                break;
                            }
                            case 82: {
                                String s = input.w();

                                referrer = s;
                                break;
                            }
                            case 88: {

                                timestamp = input.u();
                                break;
                            }
                            case 96: {

                                duration = input.u();
                                break;
                            }
                            // Unknown tags go to the skip call; a false result stops reading and
                            // keeps the earlier fields.
                            default: {
                                if (!input.d(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (d.k.b.r e) {
                        // Parse failures leave as RuntimeException, and an IOException is first
                        // wrapped in the same exception type, keeping its message.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (java.io.IOException e) {
                        d.k.b.r wrapped = new d.k.b.r(
                                e.getMessage());
                        wrapped.a(this);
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
                                    new d.k.b.o.c<FeedReportInfo>(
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

    private static volatile d.k.b.b0<FeedReportInfo> PARSER;



    /**
     * Builder seeded with DEFAULT_INSTANCE; its private constructor means instances come from
     * NEW_BUILDER.
     */
    public static final class FeedReportInfoBuilder extends d.k.b.o.b<FeedReportInfo, FeedReportInfoBuilder> implements FeedReportInfoOrBuilder {
        private FeedReportInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
