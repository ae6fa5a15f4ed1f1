/*
 * Holds a feed request as a protobuf-lite message made of ints, strings, a bool, repeated
 * messages, two maps and two nested messages, and converts it to and from the protobuf wire
 * format. One immutable default instance is built when the class loads. It backs the parser and
 * new builders, and it is the fallback returned for unset nested messages. Decoding runs through
 * the MERGE_FROM_STREAM branch of dynamicMethod, which dispatches on each wire tag. Encoding runs
 * through getSerializedSize and writeTo, which must test and visit the same fields with the same
 * numbers so that the computed size matches the bytes written.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fields carry no presence bit: a scalar or string equal to its default (0, false, empty) is
 * neither written nor distinguishable from unset, while nested messages use null to mean unset.
 */
public final class FeedRequest extends GeneratedMessageLite<FeedRequest, FeedRequest.Builder> implements FeedRequestOrBuilder2 {
    /**
     * Shared frozen default, created once in the static block and returned for
     * GET_DEFAULT_INSTANCE; it is the starting point of every Builder and the base of the parser.
     */
    private static final FeedRequest DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so a thread passing the unlocked null check never
     * sees a partly published parser.
     */
    private static volatile Parser<FeedRequest> PARSER;
    /**
     * Repeated field 7; starts as the shared empty list and is replaced by a mutable copy before
     * the first element is appended during parsing.
     */
    private Internal.ProtobufList<FeedAd> ads_;
    private int bitField0;
    private String channel_;
    /**
     * Nested message for field 30; null means unset, and getConfig then hands out FeedConfig's
     * default instance instead.
     */
    private FeedConfig config_;
    private int endIndex_;
    private boolean enabled_;
    /**
     * Map field 4 from string keys to ExtraValue messages; on the wire each entry is its own
     * length-delimited entry message.
     */
    private MapFieldLite<String, ExtraValue> extras_;
    /**
     * Nested message for field 15; null means unset, and getHeader falls back to FeedReportInfo's
     * default instance.
     */
    private FeedReportInfo header_;
    private int height_;
    /**
     * Repeated field 5, kept in wire order.
     */
    private Internal.ProtobufList<FeedRequest3> items_;
    /**
     * Map field 12 from string to string, encoded one entry per occurrence like extras_.
     */
    private MapFieldLite<String, String> labels_;
    private int level_;
    private int limit_;
    /**
     * Repeated field 27 of FeedTag messages.
     */
    private Internal.ProtobufList<FeedTag> options_;
    private int pageNo_;
    private int pageSize_;
    private int priority_;
    private String referer_;
    private String requestId_;
    private int retryCount_;
    private int retryDelay_;
    private String signature_;
    private int sortOrder_;
    private int startIndex_;
    private int status_;
    /**
     * Repeated field 17 of FeedRequestContext messages.
     */
    private Internal.ProtobufList<FeedRequestContext> tags_;
    private int timeout_;
    private String title_;
    private int version_;
    private int width_;

    /**
     * Sets every string to empty and every collection to the shared empty list or map, so the
     * string and collection getters never return null; the int fields not listed keep Java's zero
     * default, and both nested messages stay null.
     */
    private FeedRequest() {
        this.requestId_ = "";
        this.extras_ = MapFieldLite.emptyMapField();
        this.items_ = GeneratedMessageLite.emptyProtobufList();
        this.title_ = "";
        this.ads_ = GeneratedMessageLite.emptyProtobufList();
        this.labels_ = MapFieldLite.emptyMapField();
        this.limit_ = 0;
        this.pageSize_ = 0;
        this.sortOrder_ = 0;
        this.startIndex_ = 0;
        this.endIndex_ = 0;
        this.referer_ = "";
        this.tags_ = GeneratedMessageLite.emptyProtobufList();
        this.timeout_ = 0;
        this.enabled_ = false;
        this.width_ = 0;
        this.height_ = 0;
        this.channel_ = "";
        this.retryCount_ = 0;
        this.retryDelay_ = 0;
        this.priority_ = 0;
        this.version_ = 0;
        this.options_ = GeneratedMessageLite.emptyProtobufList();
        this.level_ = 0;
        this.signature_ = "";
    }

    static {
        FeedRequest feedRequest = new FeedRequest();
        DEFAULT_INSTANCE = feedRequest;
        // Freezing the default through MAKE_IMMUTABLE means any later parse into a message sharing
        // these empty collections must copy them before adding.
        feedRequest.makeImmutable();
    }

    /**
     * Returns the lazily built parser from GET_PARSER; it decodes bytes into a fresh FeedRequest
     * by merging them through MERGE_FROM_STREAM.
     */
    public static Parser<FeedRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the backing map itself, not a view; merge, size and write use it directly, while
     * getExtrasMap wraps it read-only.
     */
    private MapFieldLite<String, ExtraValue> internalGetExtras() {
        return this.extras_;
    }

    private MapFieldLite<String, String> internalGetLabels() {
        return this.labels_;
    }

    /**
     * Single entry point the protobuf-lite runtime calls for every lifecycle step; the
     * MethodToInvoke value picks the branch, and arg0 and arg1 carry that branch's inputs, such as
     * visitor and other message, or stream and extension registry.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ends the parse loop on tag 0 or when skipField reports an end-group tag.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeedRequest();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes all six collections so the message can be shared; afterwards the parse
            // branch must copy a list or map before adding to it.
            case MAKE_IMMUTABLE:
                this.extras_.makeImmutable();
                this.items_.makeImmutable();
                this.ads_.makeImmutable();
                this.labels_.makeImmutable();
                this.tags_.makeImmutable();
                this.options_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines other into this field by field; for each scalar and string the visitor gets
            // whether each side is non-default plus both values, so with the merge visitor a
            // default in other leaves this value alone. Lists and maps are joined by visitList and
            // visitMap, nested messages by visitMessage.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FeedRequest other = (FeedRequest) arg1;
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);
                this.pageNo_ = visitor.visitInt(this.pageNo_ != 0, this.pageNo_, other.pageNo_ != 0, other.pageNo_);
                this.pageSize_ = visitor.visitInt(this.pageSize_ != 0, this.pageSize_, other.pageSize_ != 0, other.pageSize_);
                this.extras_ = visitor.visitMap(this.extras_, other.internalGetExtras());
                this.items_ = visitor.visitList(this.items_, other.items_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.ads_ = visitor.visitList(this.ads_, other.ads_);
                this.limit_ = visitor.visitInt(this.limit_ != 0, this.limit_, other.limit_ != 0, other.limit_);
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.sortOrder_ = visitor.visitInt(this.sortOrder_ != 0, this.sortOrder_, other.sortOrder_ != 0, other.sortOrder_);
                this.labels_ = visitor.visitMap(this.labels_, other.internalGetLabels());
                this.startIndex_ = visitor.visitInt(this.startIndex_ != 0, this.startIndex_, other.startIndex_ != 0, other.startIndex_);
                this.endIndex_ = visitor.visitInt(this.endIndex_ != 0, this.endIndex_, other.endIndex_ != 0, other.endIndex_);
                this.header_ = (FeedReportInfo) visitor.visitMessage(this.header_, other.header_);
                this.referer_ = visitor.visitString(!this.referer_.isEmpty(), this.referer_, !other.referer_.isEmpty(), other.referer_);
                this.tags_ = visitor.visitList(this.tags_, other.tags_);
                this.timeout_ = visitor.visitInt(this.timeout_ != 0, this.timeout_, other.timeout_ != 0, other.timeout_);
                // For the bool the value doubles as its own presence flag, so false counts as
                // unset and never overrides true in a merge.
                boolean enabled = this.enabled_;
                boolean otherEnabled = other.enabled_;
                this.enabled_ = visitor.visitBoolean(enabled, enabled, otherEnabled, otherEnabled);
                this.width_ = visitor.visitInt(this.width_ != 0, this.width_, other.width_ != 0, other.width_);
                this.height_ = visitor.visitInt(this.height_ != 0, this.height_, other.height_ != 0, other.height_);
                this.channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                this.retryCount_ = visitor.visitInt(this.retryCount_ != 0, this.retryCount_, other.retryCount_ != 0, other.retryCount_);
                this.retryDelay_ = visitor.visitInt(this.retryDelay_ != 0, this.retryDelay_, other.retryDelay_ != 0, other.retryDelay_);
                this.priority_ = visitor.visitInt(this.priority_ != 0, this.priority_, other.priority_ != 0, other.priority_);
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.options_ = visitor.visitList(this.options_, other.options_);
                this.level_ = visitor.visitInt(this.level_ != 0, this.level_, other.level_ != 0, other.level_);
                this.signature_ = visitor.visitString(!this.signature_.isEmpty(), this.signature_, !other.signature_.isEmpty(), other.signature_);
                this.config_ = (FeedConfig) visitor.visitMessage(this.config_, other.config_);
                // Presence bits are OR-ed together only for a merge, not for other visitor kinds.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            // Reads tag after tag until done; each tag packs field number and wire type as
            // number*8+type, so 122 is 15*8+2, the length-delimited header, and 152 is 19*8+0, the
            // varint enabled flag.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input has no more fields.
                            case 0:
                                done = true;
                                break;
                            // Field 1; a later occurrence overwrites an earlier one, as for every
                            // scalar and string case below.
                            case 10:
                                this.requestId_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.pageNo_ = input.readInt32();
                                break;
                            case 24:
                                this.pageSize_ = input.readInt32();
                                break;
                            case 34:
                                // The map may still be the frozen shared empty map, so it is
                                // copied before the first entry goes in.
                                if (!this.extras_.isMutable()) {
                                    this.extras_ = this.extras_.mutableCopy();
                                }
                                // Each occurrence carries one key/value entry; a key that appears
                                // again replaces the earlier value.
                                ExtrasEntryHolder.DEFAULT_ENTRY.parseInto(this.extras_, input, extensionRegistry);
                                break;
                            case 42:
                                // The list may be the frozen shared empty list, so it is copied
                                // once; elements are then appended in wire order.
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                // readMessage reads a length prefix and decodes exactly that many
                                // bytes with the element's parser.
                                this.items_.add(input.readMessage(FeedRequest3.parser(), extensionRegistry));
                                break;
                            case 50:
                                this.title_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                if (!this.ads_.isModifiable()) {
                                    this.ads_ = GeneratedMessageLite.mutableCopy(this.ads_);
                                }
                                this.ads_.add(input.readMessage(FeedAd.parser(), extensionRegistry));
                                break;
                            case 72:
                                this.limit_ = input.readInt32();
                                break;
                            case 80:
                                this.status_ = input.readInt32();
                                break;
                            case 88:
                                this.sortOrder_ = input.readInt32();
                                break;
                            case 98:
                                if (!this.labels_.isMutable()) {
                                    this.labels_ = this.labels_.mutableCopy();
                                }
                                LabelsEntryHolder.DEFAULT_ENTRY.parseInto(this.labels_, input, extensionRegistry);
                                break;
                            case 104:
                                this.startIndex_ = input.readInt32();
                                break;
                            case 112:
                                this.endIndex_ = input.readInt32();
                                break;
                            case 122:
                                // If a header is already present, the newly read one is merged
                                // onto a builder of the old one, so two occurrences of field 15
                                // combine instead of the second replacing the first; with no
                                // earlier header the parsed one is kept as is.
                                FeedReportInfo.FeedReportInfoBuilder builder = this.header_ != null ? (FeedReportInfo.FeedReportInfoBuilder) this.header_.toBuilder() : null;
                                this.header_ = (FeedReportInfo) input.readMessage(FeedReportInfo.parser(), extensionRegistry);
                                if (builder == null) {
                                    break;
                                } else {
                                    builder.mergeFrom(this.header_);
                                    this.header_ = (FeedReportInfo) builder.buildPartial();
                                    break;
                                }
                            case 130:
                                this.referer_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                if (!this.tags_.isModifiable()) {
                                    this.tags_ = GeneratedMessageLite.mutableCopy(this.tags_);
                                }
                                this.tags_.add(input.readMessage(FeedRequestContext.parser(), extensionRegistry));
                                break;
                            case 144:
                                this.timeout_ = input.readInt32();
                                break;
                            case 152:
                                this.enabled_ = input.readBool();
                                break;
                            case 160:
                                this.width_ = input.readInt32();
                                break;
                            case 168:
                                this.height_ = input.readInt32();
                                break;
                            case 178:
                                this.channel_ = input.readStringRequireUtf8();
                                break;
                            case 184:
                                this.retryCount_ = input.readInt32();
                                break;
                            case 192:
                                this.retryDelay_ = input.readInt32();
                                break;
                            case 200:
                                this.priority_ = input.readInt32();
                                break;
                            case 208:
                                this.version_ = input.readInt32();
                                break;
                            case 218:
                                if (!this.options_.isModifiable()) {
                                    this.options_ = GeneratedMessageLite.mutableCopy(this.options_);
                                }
                                this.options_.add(input.readMessage(FeedTag.parser(), extensionRegistry));
                                break;
                            case 224:
                                this.level_ = input.readInt32();
                                break;
                            case 234:
                                this.signature_ = input.readStringRequireUtf8();
                                break;
                            case 242:
                                // Same merge-on-repeat handling as the header, here for field 30.
                                FeedConfig.Builder configBuilder = this.config_ != null ? (FeedConfig.Builder) this.config_.toBuilder() : null;
                                this.config_ = (FeedConfig) input.readMessage(FeedConfig.parser(), extensionRegistry);
                                if (configBuilder == null) {
                                    break;
                                } else {
                                    configBuilder.mergeFrom(this.config_);
                                    this.config_ = (FeedConfig) configBuilder.buildPartial();
                                    break;
                                }
                            // Unknown tags are skipped so newer senders can add fields; skipField
                            // returns false on an end-group tag, which also stops the loop.
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception, then wraps it
                        // because dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException so
                        // callers unwrap a single exception type.
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the second null test inside the lock stops two racing
                // threads from each building a parser.
                if (PARSER == null) {
                    synchronized (FeedRequest.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any MethodToInvoke value without a branch above is rejected.
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the backing list itself with no wrapper, unlike the map getters, which hand out
     * read-only views.
     */
    public List<FeedAd> getAdsList() {
        return this.ads_;
    }

    public String getChannel() {
        return this.channel_;
    }

    /**
     * Never returns null, so through this getter an unset config and an empty one look the same.
     */
    public FeedConfig getConfig() {
        FeedConfig feedConfig = this.config_;
        return feedConfig == null ? FeedConfig.getDefaultInstance() : feedConfig;
    }

    /**
     * Read-only view over the live map, so later merges into this message show through it.
     */
    public Map<String, ExtraValue> getExtrasMap() {
        return Collections.unmodifiableMap(internalGetExtras());
    }

    /**
     * Never returns null; an unset header reads as FeedReportInfo's default instance.
     */
    public FeedReportInfo getHeader() {
        FeedReportInfo feedReportInfo = this.header_;
        return feedReportInfo == null ? FeedReportInfo.getDefaultInstance() : feedReportInfo;
    }

    public List<FeedRequest3> getItemsList() {
        return this.items_;
    }

    public int getLimit() {
        return this.limit_;
    }

    public Map<String, String> getLabelsMap() {
        return Collections.unmodifiableMap(internalGetLabels());
    }

    public int getStatus() {
        return this.status_;
    }

    public int getPageNo() {
        return this.pageNo_;
    }

    public int getPageSize() {
        return this.pageSize_;
    }

    public String getReferer() {
        return this.referer_;
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public String getSignature() {
        return this.signature_;
    }

    public String getTitle() {
        return this.title_;
    }

    /**
     * Adds up the encoded size of every non-default field and caches the total; for example, a
     * message whose only set field is a three-character requestId is 1 tag byte + 1 length byte +
     * 3 = 5 bytes.
     */
    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet
        int size = this.memoizedSerializedSize;
        // The cache is filled on the first call and never reset here, so the message must not
        // change afterwards or the size goes stale.
        if (size != -1) {
            return size;
        }
        int result = 0;
        // Strings count only when non-empty, so an empty string and an unset one encode
        // identically.
        if (!this.requestId_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(1, getRequestId());
        }
        if (this.pageNo_ != 0) {
            result += CodedOutputStream.computeInt32Size(2, this.pageNo_);
        }
        if (this.pageSize_ != 0) {
            result += CodedOutputStream.computeInt32Size(3, this.pageSize_);
        }
        // Each map entry counts as a separate length-delimited entry message under field 4, with
        // both key and value inside it.
        for (Map.Entry<String, ExtraValue> entry : internalGetExtras().entrySet()) {
            result += ExtrasEntryHolder.DEFAULT_ENTRY.computeMessageSize(4, entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            result += CodedOutputStream.computeMessageSize(5, this.items_.get(i));
        }
        if (!this.title_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(6, getTitle());
        }
        for (int i = 0; i < this.ads_.size(); i++) {
            result += CodedOutputStream.computeMessageSize(7, this.ads_.get(i));
        }
        if (this.limit_ != 0) {
            result += CodedOutputStream.computeInt32Size(9, this.limit_);
        }
        if (this.status_ != 0) {
            result += CodedOutputStream.computeInt32Size(10, this.status_);
        }
        if (this.sortOrder_ != 0) {
            result += CodedOutputStream.computeInt32Size(11, this.sortOrder_);
        }
        for (Map.Entry<String, String> entry : internalGetLabels().entrySet()) {
            result += LabelsEntryHolder.DEFAULT_ENTRY.computeMessageSize(12, entry.getKey(), entry.getValue());
        }
        if (this.startIndex_ != 0) {
            result += CodedOutputStream.computeInt32Size(13, this.startIndex_);
        }
        if (this.endIndex_ != 0) {
            result += CodedOutputStream.computeInt32Size(14, this.endIndex_);
        }
        // Nested messages count only when set; an unset header adds nothing even though getHeader
        // would return a default.
        if (this.header_ != null) {
            result += CodedOutputStream.computeMessageSize(15, getHeader());
        }
        if (!this.referer_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(16, getReferer());
        }
        for (int i = 0; i < this.tags_.size(); i++) {
            result += CodedOutputStream.computeMessageSize(17, this.tags_.get(i));
        }
        if (this.timeout_ != 0) {
            result += CodedOutputStream.computeInt32Size(18, this.timeout_);
        }
        // False adds no bytes; true adds 3, since field 19's tag 152 needs two varint bytes plus
        // one byte for the value.
        if (this.enabled_) {
            result += CodedOutputStream.computeBoolSize(19, this.enabled_);
        }
        if (this.width_ != 0) {
            result += CodedOutputStream.computeInt32Size(20, this.width_);
        }
        if (this.height_ != 0) {
            result += CodedOutputStream.computeInt32Size(21, this.height_);
        }
        if (!this.channel_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(22, getChannel());
        }
        if (this.retryCount_ != 0) {
            result += CodedOutputStream.computeInt32Size(23, this.retryCount_);
        }
        if (this.retryDelay_ != 0) {
            result += CodedOutputStream.computeInt32Size(24, this.retryDelay_);
        }
        if (this.priority_ != 0) {
            result += CodedOutputStream.computeInt32Size(25, this.priority_);
        }
        if (this.version_ != 0) {
            result += CodedOutputStream.computeInt32Size(26, this.version_);
        }
        for (int i = 0; i < this.options_.size(); i++) {
            result += CodedOutputStream.computeMessageSize(27, this.options_.get(i));
        }
        if (this.level_ != 0) {
            result += CodedOutputStream.computeInt32Size(28, this.level_);
        }
        if (!this.signature_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(29, getSignature());
        }
        if (this.config_ != null) {
            result += CodedOutputStream.computeMessageSize(30, getConfig());
        }
        // Stored so repeated calls skip the recount.
        this.memoizedSerializedSize = result;
        return result;
    }

    /**
     * Writes fields in ascending field-number order with the same skip tests as getSerializedSize;
     * change both together when adding or altering a field, or the precomputed size will disagree
     * with the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.requestId_.isEmpty()) {
            output.writeString(1, getRequestId());
        }
        if (this.pageNo_ != 0) {
            output.writeInt32(2, this.pageNo_);
        }
        if (this.pageSize_ != 0) {
            output.writeInt32(3, this.pageSize_);
        }
        // Entries go out in the map's iteration order, each as its own field-4 entry message.
        for (Map.Entry<String, ExtraValue> entry : internalGetExtras().entrySet()) {
            ExtrasEntryHolder.DEFAULT_ENTRY.serializeTo(output, 4, entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(5, this.items_.get(i));
        }
        if (!this.title_.isEmpty()) {
            output.writeString(6, getTitle());
        }
        for (int i = 0; i < this.ads_.size(); i++) {
            output.writeMessage(7, this.ads_.get(i));
        }
        if (this.limit_ != 0) {
            output.writeInt32(9, this.limit_);
        }
        if (this.status_ != 0) {
            output.writeInt32(10, this.status_);
        }
        if (this.sortOrder_ != 0) {
            output.writeInt32(11, this.sortOrder_);
        }
        for (Map.Entry<String, String> entry : internalGetLabels().entrySet()) {
            LabelsEntryHolder.DEFAULT_ENTRY.serializeTo(output, 12, entry.getKey(), entry.getValue());
        }
        if (this.startIndex_ != 0) {
            output.writeInt32(13, this.startIndex_);
        }
        if (this.endIndex_ != 0) {
            output.writeInt32(14, this.endIndex_);
        }
        // The header is written only when set, matching the size computation.
        if (this.header_ != null) {
            output.writeMessage(15, getHeader());
        }
        if (!this.referer_.isEmpty()) {
            output.writeString(16, getReferer());
        }
        for (int i = 0; i < this.tags_.size(); i++) {
            output.writeMessage(17, this.tags_.get(i));
        }
        if (this.timeout_ != 0) {
            output.writeInt32(18, this.timeout_);
        }
        // Only true is written; false is the default and is left off the wire.
        if (this.enabled_) {
            output.writeBool(19, this.enabled_);
        }
        if (this.width_ != 0) {
            output.writeInt32(20, this.width_);
        }
        if (this.height_ != 0) {
            output.writeInt32(21, this.height_);
        }
        if (!this.channel_.isEmpty()) {
            output.writeString(22, getChannel());
        }
        if (this.retryCount_ != 0) {
            output.writeInt32(23, this.retryCount_);
        }
        if (this.retryDelay_ != 0) {
            output.writeInt32(24, this.retryDelay_);
        }
        if (this.priority_ != 0) {
            output.writeInt32(25, this.priority_);
        }
        if (this.version_ != 0) {
            output.writeInt32(26, this.version_);
        }
        for (int i = 0; i < this.options_.size(); i++) {
            output.writeMessage(27, this.options_.get(i));
        }
        if (this.level_ != 0) {
            output.writeInt32(28, this.level_);
        }
        if (!this.signature_.isEmpty()) {
            output.writeString(29, getSignature());
        }
        // The config is written only when set, as its last field.
        if (this.config_ != null) {
            output.writeMessage(30, getConfig());
        }
    }

    /**
     * Builder whose behaviour comes entirely from GeneratedMessageLite.Builder; it starts from
     * DEFAULT_INSTANCE and copies before its first change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<FeedRequest, Builder> implements FeedRequestOrBuilder2 {
        private Builder() {
            super(FeedRequest.DEFAULT_INSTANCE);
        }
    }

    /**
     * Holds the prototype entry used to parse, size and write labels entries; as a nested holder
     * it is initialised only on first use.
     */
    private static final class LabelsEntryHolder {
        static final MapEntryLite<String, String> DEFAULT_ENTRY;

        static {
            WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
            // Key and value are both strings with empty defaults, so an entry lacking either part
            // decodes as an empty string.
            DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
        }
    }

    private static final class ExtrasEntryHolder {
        /**
         * Prototype entry for extras with a string key and an ExtraValue message value; an entry
         * without a value decodes to ExtraValue's default instance.
         */
        static final MapEntryLite<String, ExtraValue> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ExtraValue.getDefaultInstance());
    }
}
