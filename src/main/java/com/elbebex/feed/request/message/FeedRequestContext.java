/*
 * Defines a protobuf-lite style request-context message with four scalar fields (app version,
 * channel id, priority, scene) and an optional nested FeedRequestExtra, which holds a label, a
 * rank and a repeated list of FeedAd entries. Both classes share one lifecycle. A static block
 * creates an immutable DEFAULT_INSTANCE, and dynamicMethod dispatches the library's operations:
 * new instance, builder, merge visit, stream parse and lazy parser. getSerializedSize and writeTo
 * encode only fields that differ from their defaults, and they must agree field for field because
 * the size is cached in memoizedSerializedSize. The outer message's field 5 uses
 * FeedRequestExtra's own parser and encoding.
 */
package com.elbebex.feed.request.message;

import java.io.IOException;

/**
 * Wire fields are 1 appVersion, 2 channelId, 3 priority_, 4 scene and 5 extra; the numbers are
 * repeated in getSerializedSize, writeTo and the parse tags and must stay identical in all three.
 */
public final class FeedRequestContext extends com.google.protobuf.GeneratedMessageLite<FeedRequestContext, FeedRequestContext.FeedRequestContextBuilder> implements com.elbebex.feed.request.message.FeedRequestContextOrBuilder {
    /**
     * Strings start empty, never null, because every size, write and visit step calls isEmpty() on
     * them without a null check; extra stays null until field 5 is parsed or merged.
     */
    private FeedRequestContext() {
        appVersion = "";
        channelId = "";
        scene = "";
    }

    /**
     * Read interface shared by FeedRequestExtra and its builder; it declares no accessors of its
     * own.
     */
    public interface FeedRequestExtraOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Nested message with field 1 label_ (string), field 2 rank_ (int) and field 3 items_
     * (repeated FeedAd); its default instance is what the outer getExtra() returns while extra is
     * unset.
     */
    public static final class FeedRequestExtra extends com.google.protobuf.GeneratedMessageLite<FeedRequestExtra, com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra.FeedRequestExtraBuilder> implements com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtraOrBuilder {
        /**
         * items_ begins as emptyProtobufList(); the parser swaps it for a mutableCopy before
         * appending.
         */
        private FeedRequestExtra() {
            label_ = "";
            items_ = emptyProtobufList();
        }

        private int bitField;
        private String label_;

        public String getLabel(){
            return label_;
        }

        /**
         * Zero is the default and is never written, so a parsed rank of 0 cannot be told apart
         * from an absent one.
         */
        private int rank_;

        /**
         * Repeated field 3: each element is written as its own field-3 entry in list order and
         * read back by appending, so order survives a round trip.
         */
        private com.google.protobuf.Internal.ProtobufList<com.elbebex.feed.request.message.FeedAd> items_;


        /**
         * Returns the cached value when memoizedSerializedSize is not -1; otherwise sums the
         * encoded sizes of exactly what writeTo emits: label_ when non-empty, rank_ when non-zero
         * and one entry per item. An empty label, zero rank and empty list give 0.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (!label_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1,getLabel());
            }
            if (rank_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(2,rank_);
            }
            for (int i = 0; i < items_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(3,items_.get(i));
            }

            // Caching relies on the fields staying unchanged once the size has first been
            // computed.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes fields in ascending number order, skipping the same defaults getSerializedSize
         * skips, so the bytes written match the cached size.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (!label_.isEmpty()){
                output.writeString(1, getLabel());
            }
            if (rank_ != 0) {
                output.writeInt32(2, rank_);
            }
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(3, items_.get(i));
            }
        }

        /**
         * Shared immutable instance with every field at its default.
         */
        public static com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the single lazily created parser, reached through the default instance and the
         * GET_PARSER branch below.
         */
        public static com.google.protobuf.Parser<FeedRequestExtra> parser() {
            return (com.google.protobuf.Parser<FeedRequestExtra>) DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Single dispatch point the base class calls for each lifecycle operation; arg0 and arg1
         * carry operation-specific inputs, such as the visitor and the other message for VISIT, or
         * the input and extension registry for MERGE_FROM_STREAM. Operations not handled below end
         * in UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FeedRequestExtra();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only items_ is touched, as it is the one list field; the static block reaches
                // this path through makeImmutable().
                case MAKE_IMMUTABLE: {
                    items_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra.FeedRequestExtraBuilder();
                }
                // Combines this message with other field by field. Each scalar is passed with
                // flags telling whether each side holds a non-default value, so empty labels and
                // zero ranks count as unset.
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra other = (com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra) arg1;
                    label_ = visitor.visitString(!label_.isEmpty(), label_,
                            !other.label_.isEmpty(), other.label_);
                    rank_ = visitor.visitInt(rank_ != 0, rank_,
                            other.rank_ != 0, other.rank_);
                    // The list goes through the two-list visitor form rather than the flagged
                    // scalar form.
                    items_ = visitor.visitList(items_, other.items_);
                    // bitField is OR-ed only when arg0 is that particular visitor instance; any
                    // other visitor leaves it unchanged.
                    if (arg0 == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField |= other.bitField;
                    }
                    return this;
                }
                // Each tag is (field number << 3) | wire type, so 10 is field 1 length-delimited,
                // 16 is field 2 varint and 26 is field 3 length-delimited. The loop stops on tag 0
                // or when the default branch ends it. Afterwards control falls through into
                // GET_DEFAULT_INSTANCE, so this call returns DEFAULT_INSTANCE, not this.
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
                                    java.lang.String s = input.readStringRequireUtf8();

                                    label_ = s;
                                    break;
                                }
                                case 16: {

                                    rank_ = input.readInt32();
                                    break;
                                }
                                // Each field-3 occurrence appends one FeedAd read with
                                // FeedAd.parser(); before the add, items_ is replaced by a
                                // mutableCopy when the check on it fails.
                                case 26: {
                                    if (!items_.isModifiable()) {
                                        items_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    items_.add(
                                            input.readMessage(com.elbebex.feed.request.message.FeedAd.parser(), extensionRegistry));
                                    break;
                                }
                                // Unrecognised tags go to the skip call; a false result ends the
                                // loop and keeps the fields already read.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Both catch paths rethrow as an unchecked RuntimeException, and an
                            // IOException is first wrapped in the same exception type the first
                            // catch handles, keeping its message.
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        } catch (java.io.IOException e) {
                            com.google.protobuf.InvalidProtocolBufferException wrapped = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                            wrapped.setUnfinishedMessage(this);
                            throw new RuntimeException(wrapped);
                        } finally {
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER ensures concurrent first calls
                // create and share a single parser built around DEFAULT_INSTANCE.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FeedRequestExtra>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final FeedRequestExtra DEFAULT_INSTANCE;

        static {
            // Built through the private constructor and made immutable before any use;
            // getDefaultInstance(), parser() and the builder constructor all read
            // DEFAULT_INSTANCE, so this block must run first.
            com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra defaultInstance = new com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private static volatile com.google.protobuf.Parser<FeedRequestExtra> PARSER;
        /**
         * Builder seeded with DEFAULT_INSTANCE; its constructor is private, so instances come from
         * the NEW_BUILDER branch.
         */
        public static final class FeedRequestExtraBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<FeedRequestExtra,FeedRequestExtraBuilder> implements com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtraOrBuilder {
            private FeedRequestExtraBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }


    }


    private String scene ;


    private String appVersion;

    /**
     * Field 5; null means unset. getSerializedSize and writeTo test the field directly, while
     * getExtra() substitutes the nested default instance.
     */
    private com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra extra;

    public String getAppVersion() {
        return appVersion;
    }


    private String channelId ;

    public String getChannelId() {
        return channelId;
    }

    /**
     * Field 3, written only when non-zero.
     */
    private int priority_ ;


    /**
     * Uses the same memoized scheme as FeedRequestExtra: each non-empty string, a non-zero
     * priority_ and a non-null extra add their encoded size. For example, with only appVersion and
     * scene set, just fields 1 and 4 count, and an all-default context sizes to 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!appVersion.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getAppVersion());
        }
        if (!channelId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getChannelId());
        }
        if (priority_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, priority_);
        }
        if (!scene.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getScene());
        }
        // Tests the field and not getExtra(), since getExtra() never returns null; an extra whose
        // own fields are all default is still counted once it is set.
        if (extra != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getExtra());
        }

        memoizedSerializedSize = size;
        return size;
    }


    public String getScene() {
        return scene;
    }


    /**
     * Emits fields 1 to 5 in order under exactly the conditions getSerializedSize uses, so the
     * cached size matches the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!appVersion.isEmpty()) {
            output.writeString(1, getAppVersion());
        }
        if (!channelId.isEmpty()) {
            output.writeString(2, getChannelId());
        }
        if (priority_ != 0) {
            output.writeInt32(3, priority_);
        }
        if (!scene.isEmpty()) {
            output.writeString(4, getScene());
        }
        if (extra != null) {
            output.writeMessage(5, getExtra());
        }
    }

    /**
     * Never returns null: an unset extra reads as FeedRequestExtra's shared default instance, so
     * through this getter unset and empty look the same.
     */
    public com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra getExtra() {
        return extra == null ? com.elbebex.feed.request.message.FeedRequestContext.FeedRequestExtra.getDefaultInstance() : extra;
    }

    /**
     * Returns the single lazily created parser from the GET_PARSER branch.
     */
    public static com.google.protobuf.Parser<FeedRequestContext> parser() {
        return (com.google.protobuf.Parser<FeedRequestContext>) DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Same dispatch as FeedRequestExtra's; the differences are noted at the branches.
     */
    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FeedRequestContext();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Returns without work, as this message holds no list field.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new FeedRequestContextBuilder();
            }
            // Strings and priority_ go through the flagged scalar form; extra goes through the
            // two-message visitor form.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                FeedRequestContext other = (FeedRequestContext) arg1;
                appVersion = visitor.visitString(!appVersion.isEmpty(), appVersion,
                        !other.appVersion.isEmpty(), other.appVersion);
                channelId = visitor.visitString(!channelId.isEmpty(), channelId,
                        !other.channelId.isEmpty(), other.channelId);
                priority_ = visitor.visitInt(priority_ != 0, priority_,
                        other.priority_ != 0, other.priority_);
                scene = visitor.visitString(!scene.isEmpty(), scene,
                        !other.scene.isEmpty(), other.scene);

                extra = visitor.visitMessage(this.extra, other.extra);

                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            // Tags 10, 18 and 34 are string fields 1, 2 and 4. Tag 24 (3 << 3 | 0) is priority_ as
            // a varint, and tag 42 (5 << 3 | 2) is the embedded extra. A scalar field seen twice
            // keeps the last value, and after the loop control falls through into
            // GET_DEFAULT_INSTANCE.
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

                                appVersion = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                channelId = s;
                                break;
                            }
                            case 24: {
                                priority_ = input.readInt32();
                                break;
                            }
                            case 34: {
                                String scene = input.readStringRequireUtf8();
                                this.scene = scene;
                                break;
                            }
                            // A second field-5 occurrence does not replace the first: the existing
                            // extra is copied into a builder, the new one is parsed and merged on
                            // top, and buildPartial yields the combination. For example, a first
                            // extra carrying a label and a second carrying a rank end up as one
                            // extra with both.
                            case 42: {
                                if(extra != null){
                                    FeedRequestExtra.FeedRequestExtraBuilder builder = extra.toBuilder();
                                    extra = input.readMessage(FeedRequestExtra.parser(), extensionRegistry);
                                    builder.mergeFrom(extra);
                                    extra = builder.buildPartial();
                                }else {
                                    extra = input.readMessage(FeedRequestExtra.parser(), extensionRegistry);
                                }
                                break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Failures leave as RuntimeException, in the same way as in
                        // FeedRequestExtra's parse branch.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (java.io.IOException e) {
                        com.google.protobuf.InvalidProtocolBufferException wrapped = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    } finally {
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking on the volatile PARSER yields a single shared parser per
            // class.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (FeedRequestContext.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FeedRequestContext>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final FeedRequestContext DEFAULT_INSTANCE;

    static {
        // Built through the private constructor and made immutable before parser() or the builder
        // constructor can read it.
        FeedRequestContext defaultInstance = new FeedRequestContext();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<FeedRequestContext> PARSER;


    /**
     * Builder seeded with DEFAULT_INSTANCE; its private constructor means it is created through
     * NEW_BUILDER.
     */
    public static final class FeedRequestContextBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<FeedRequestContext, FeedRequestContextBuilder> implements com.elbebex.feed.request.message.FeedRequestContextOrBuilder {
        private FeedRequestContextBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
