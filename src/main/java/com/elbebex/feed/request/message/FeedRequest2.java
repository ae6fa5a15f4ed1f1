/*
 * Holds a feed request as a protocol buffers lite message of 26 fields and converts it to and from
 * the wire format. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod, which reads
 * one tag at a time and fills the matching field. getSerializedSize and writeTo walk the fields in
 * field-number order and skip any that still hold their default value. One immutable default
 * instance, built in the static block, backs the parser and new builders. Repeated fields and maps
 * start as shared empty containers and are copied before the first add.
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
 * Every scalar follows the proto3 rule that zero, false or an empty string means unset. For that
 * reason the merge and serialization code tests each value against its default rather than a
 * presence bit.
 */
public final class FeedRequest2 extends GeneratedMessageLite<FeedRequest2, FeedRequest2.FeedRequestBuilder>
    implements FeedRequestOrBuilder3 {
  /**
   * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked lock there
   * publishes a fully built parser to other threads.
   */
  private static volatile Parser<FeedRequest2> parserCache;
  /**
   * Frozen once in the static block so every thread can share it as the prototype for new builders
   * and parsers.
   */
  private static final FeedRequest2 defaultInstance;

  static {
    defaultInstance = new FeedRequest2();
    // This runs the MAKE_IMMUTABLE branch, which freezes the empty lists and maps so no caller can
    // add to the shared default.
    defaultInstance.makeImmutable();
  }

  private int adCount_;
  private Internal.ProtobufList<FeedAd> adList_;
  private String appVersion_;
  private int bitField0;
  /**
   * Null means the sub-message was never set. getBase hides that by returning the FeedReportInfo
   * default, while the serializers test the raw field, so an unset base writes nothing.
   */
  private FeedReportInfo base_;
  private int channelId_;
  private String channel_;
  private int dataVersion_;
  private int extraCode_;
  private MapFieldLite<String, ExtraValue> extras;
  private boolean hasMore_;
  private Internal.ProtobufList<FeedRequest3> items_;
  private MapFieldLite<String, String> labels;
  private int offset_;
  private int pageNum_;
  private int position_;
  private int refreshCount_;
  private int sceneType_;
  private int scene_;
  private String sessionId_;
  private int sessionCount_;
  private int sourceType_;
  private int tabId_;
  private Internal.ProtobufList<FeedTag> tagList_;
  private int timestamp_;
  private String userId_;
  private Internal.ProtobufList<FeedRequestContext> videoList_;

  /**
   * Strings start empty and containers start as the library's shared empty ones, so base_ is the
   * only field that can be null. Parsing and merging swap in mutable copies when they first add to
   * a container.
   */
  private FeedRequest2() {
    this.extras = MapFieldLite.emptyMapField();
    this.sessionId_ = "";
    this.items_ = GeneratedMessageLite.emptyProtobufList();
    this.appVersion_ = "";
    this.adList_ = GeneratedMessageLite.emptyProtobufList();
    this.channel_ = "";
    this.userId_ = "";
    this.tagList_ = GeneratedMessageLite.emptyProtobufList();
    this.videoList_ = GeneratedMessageLite.emptyProtobufList();
    this.labels = MapFieldLite.emptyMapField();
  }

  /**
   * getParserForType reaches the GET_PARSER branch below, so every call returns the same cached
   * parser.
   */
  public static Parser<FeedRequest2> parser() {
    return defaultInstance.getParserForType();
  }

  /**
   * Returns the live map rather than the read-only view that getExtras gives. VISIT uses it to
   * reach the other message's map, and the serializers use it to read this one.
   */
  private MapFieldLite<String, ExtraValue> internalExtras() {
    return this.extras;
  }

  private MapFieldLite<String, String> internalLabels() {
    return this.labels;
  }

  public FeedReportInfo getBase() {
    return (base_ == null) ? FeedReportInfo.getDefaultInstance() : base_;
  }

  public String getAppVersion() {
    return appVersion_;
  }

  public int getChannelId() {
    return channelId_;
  }

  public int getPageNum() {
    return pageNum_;
  }

  /**
   * The protobuf lite runtime calls this single entry point for every generic operation, chosen by
   * method. arg0 and arg1 mean different things in each branch: the visitor and the other message
   * for VISIT, or the input stream and the extension registry for MERGE_FROM_STREAM.
   */
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    boolean done = false;
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FeedRequest2();
      case IS_INITIALIZED:
        return defaultInstance;
      case MAKE_IMMUTABLE:
        // Freezes each container in place. After this, adding to a list or map throws, which is
        // why parsing checks isModifiable or isMutable before it adds.
        this.extras.makeImmutable();
        this.items_.makeImmutable();
        this.adList_.makeImmutable();
        this.tagList_.makeImmutable();
        this.videoList_.makeImmutable();
        this.labels.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new FeedRequestBuilder();
      // Under the library's merge visitor, a scalar from other wins only when its presence flag is
      // true, which here means nonzero or non-empty. For example, pageNum_ 3 merged with
      // other.pageNum_ 0 stays 3, but merged with 5 it becomes 5. Lists and maps are combined
      // rather than replaced.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        FeedRequest2 other = (FeedRequest2) arg1;
        this.sourceType_ =
            visitor.visitInt(this.sourceType_ != 0, this.sourceType_, other.sourceType_ != 0, other.sourceType_);
        this.channelId_ =
            visitor.visitInt(this.channelId_ != 0, this.channelId_, other.channelId_ != 0, other.channelId_);
        this.extras = visitor.visitMap(this.extras, other.internalExtras());
        this.sessionId_ =
            visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
        // The boolean's own value serves as its presence flag, so a false in other can never clear
        // a true here.
        this.hasMore_ = visitor.visitBoolean(this.hasMore_, this.hasMore_, other.hasMore_, other.hasMore_);
        this.items_ = visitor.visitList(this.items_, other.items_);
        this.appVersion_ =
            visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
        this.adList_ = visitor.visitList(this.adList_, other.adList_);
        this.pageNum_ = visitor.visitInt(this.pageNum_ != 0, this.pageNum_, other.pageNum_ != 0, other.pageNum_);
        this.channel_ =
            visitor.visitString(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
        this.scene_ = visitor.visitInt(this.scene_ != 0, this.scene_, other.scene_ != 0, other.scene_);
        this.refreshCount_ =
            visitor.visitInt(this.refreshCount_ != 0, this.refreshCount_, other.refreshCount_ != 0, other.refreshCount_);
        this.position_ = visitor.visitInt(this.position_ != 0, this.position_, other.position_ != 0, other.position_);
        // When both sides are set, the two sub-messages are merged field by field instead of one
        // being kept.
        this.base_ = visitor.visitMessage(this.base_, other.base_);
        this.offset_ = visitor.visitInt(this.offset_ != 0, this.offset_, other.offset_ != 0, other.offset_);
        this.tabId_ = visitor.visitInt(this.tabId_ != 0, this.tabId_, other.tabId_ != 0, other.tabId_);
        this.sceneType_ =
            visitor.visitInt(this.sceneType_ != 0, this.sceneType_, other.sceneType_ != 0, other.sceneType_);
        this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
        this.extraCode_ =
            visitor.visitInt(this.extraCode_ != 0, this.extraCode_, other.extraCode_ != 0, other.extraCode_);
        this.tagList_ = visitor.visitList(this.tagList_, other.tagList_);
        this.dataVersion_ =
            visitor.visitInt(this.dataVersion_ != 0, this.dataVersion_, other.dataVersion_ != 0, other.dataVersion_);
        this.videoList_ = visitor.visitList(this.videoList_, other.videoList_);
        this.adCount_ = visitor.visitInt(this.adCount_ != 0, this.adCount_, other.adCount_ != 0, other.adCount_);
        this.labels = visitor.visitMap(this.labels, other.internalLabels());
        this.sessionCount_ =
            visitor.visitInt(this.sessionCount_ != 0, this.sessionCount_, other.sessionCount_ != 0, other.sessionCount_);
        this.timestamp_ =
            visitor.visitInt(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
          this.bitField0 |= other.bitField0;
        return this;
      }
      // Each tag packs the field number and wire type as number * 8 + type. So 8 is field 1 as a
      // varint, 26 is field 3 length-delimited (3 * 8 + 2), and 128 is field 16 as a varint. A
      // field that appears again in the input overwrites a scalar, appends to a list or adds a map
      // entry.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        while (!done) {
          try {
            // readTag returns 0 at the end of the input, and case 0 then ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                // end of input
                done = true;
                continue;
              case 8:
                this.sourceType_ = input.readInt32();
                continue;
              case 16:
                this.channelId_ = input.readInt32();
                continue;
              case 26:
                // After construction the map is still the shared empty one, so it is copied once
                // before the first entry; later entries reuse that copy.
                if (!this.extras.isMutable())
                  this.extras = this.extras.mutableCopy();
                // Each entry arrives as its own length-delimited record of key and value. A later
                // entry with the same key replaces the earlier one.
                StringMessageEntryHolder.defaultEntry.parseInto(this.extras, input, extensionRegistry);
                continue;
              case 34:
                this.sessionId_ = input.readStringRequireUtf8();
                continue;
              case 40:
                this.hasMore_ = input.readBool();
                continue;
              case 50: {
                // This uses the same copy-on-first-add rule as the maps. The list is copied once,
                // and then each field 6 appends one FeedRequest3 in input order.
                if (!this.items_.isModifiable())
                  this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                FeedRequest3 item = input.readMessage(FeedRequest3.parser(), extensionRegistry);
                this.items_.add(item);
                continue;
              }
              case 58:
                this.appVersion_ = input.readStringRequireUtf8();
                continue;
              case 66: {
                if (!this.adList_.isModifiable())
                  this.adList_ = GeneratedMessageLite.mutableCopy(this.adList_);
                FeedAd ad = input.readMessage(FeedAd.parser(), extensionRegistry);
                this.adList_.add(ad);
                continue;
              }
              case 72:
                this.pageNum_ = input.readInt32();
                continue;
              case 82:
                this.channel_ = input.readStringRequireUtf8();
                continue;
              case 88:
                this.scene_ = input.readInt32();
                continue;
              case 96:
                this.refreshCount_ = input.readInt32();
                continue;
              case 104:
                this.position_ = input.readInt32();
                continue;
              case 114: {
                FeedReportInfo.Builder subBuilder = null;
                // base_ may already be set, by an earlier field 14 or by data present before this
                // merge. In that case the newly read message is merged onto a builder of the old
                // one, so their fields combine instead of the later one replacing the earlier.
                if (this.base_ != null)
                  subBuilder = (FeedReportInfo.Builder) this.base_.toBuilder();
                this.base_ = input.readMessage(FeedReportInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(this.base_);
                  this.base_ = (FeedReportInfo) subBuilder.buildPartial();
                }
                continue;
              }
              case 120:
                this.offset_ = input.readInt32();
                continue;
              case 128:
                this.tabId_ = input.readInt32();
                continue;
              case 136:
                this.sceneType_ = input.readInt32();
                continue;
              case 146:
                this.userId_ = input.readStringRequireUtf8();
                continue;
              case 152:
                this.extraCode_ = input.readInt32();
                continue;
              case 162: {
                if (!this.tagList_.isModifiable())
                  this.tagList_ = GeneratedMessageLite.mutableCopy(this.tagList_);
                FeedTag feedTag = input.readMessage(FeedTag.parser(), extensionRegistry);
                this.tagList_.add(feedTag);
                continue;
              }
              case 168:
                this.dataVersion_ = input.readInt32();
                continue;
              // 178 is 22 * 8 + 2, so field 22 is length-delimited. In the same way, 194 is field
              // 24 and 208 is field 26 as a varint.
              case 178: {
                if (!this.videoList_.isModifiable())
                  this.videoList_ = GeneratedMessageLite.mutableCopy(this.videoList_);
                FeedRequestContext video = input.readMessage(FeedRequestContext.parser(), extensionRegistry);
                this.videoList_.add(video);
                continue;
              }
              case 184:
                this.adCount_ = input.readInt32();
                continue;
              case 194:
                if (!this.labels.isMutable())
                  this.labels = this.labels.mutableCopy();
                StringStringEntryHolder.defaultEntry.parseInto(this.labels, input, extensionRegistry);
                continue;
              case 200:
                this.sessionCount_ = input.readInt32();
                continue;
              case 208:
                this.timestamp_ = input.readInt32();
                continue;
              default:
                // unknown fields are skipped; stop when they cannot be
                if (!input.skipField(tag))
                  done = true;
                continue;
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // read before the failure. The wrapping lets the exception leave dynamicMethod, which
            // declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O errors are turned into InvalidProtocolBufferException with the same
            // message, so both kinds of failure reach the caller in one form.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Execution falls through to return defaultInstance. The parsed data lives in this object,
        // not in the return value.
        break;
      }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        // The unlocked read keeps the common path free of locking. The second check inside the
        // lock stops two threads from each building a parser.
        if (parserCache == null)
          synchronized (FeedRequest2.class) {
            if (parserCache == null)
              parserCache = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
          }
        return parserCache;
      default:
        throw new UnsupportedOperationException();
    }
    return defaultInstance;
  }

  public Map<String, ExtraValue> getExtras() {
    // Callers get a read-only view of the live map, not a copy.
    return Collections.unmodifiableMap(internalExtras());
  }

  public int getTimestamp() {
    return this.timestamp_;
  }

  public List<FeedAd> getAdList() {
    // Returns the internal list itself, not a copy.
    return this.adList_;
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size that has not yet been computed. The cached value is never cleared here, so
    // it stays correct only while the fields are unchanged.
    int n = this.memoizedSerializedSize;
    if (n != -1)
      return n;
    n = 0;
    // A field counts only when it differs from its default, the same test writeTo uses. For
    // example, sourceType_ 5 adds 2 bytes: one for the tag and one for the varint. A negative
    // value adds 11 bytes, because int32 is sign-extended to ten varint bytes.
    if (this.sourceType_ != 0)
      n += CodedOutputStream.computeInt32Size(1, this.sourceType_);
    if (this.channelId_ != 0)
      n += CodedOutputStream.computeInt32Size(2, this.channelId_);
    // Each map entry is sized as a separate field 3 record: tag, length prefix, then key and
    // value.
    for (Map.Entry<String, ExtraValue> entry : internalExtras().entrySet())
      n += StringMessageEntryHolder.defaultEntry.computeMessageSize(3, entry.getKey(), entry.getValue());
    // A string adds its tag, its length prefix and its UTF-8 bytes, so a sessionId_ of "abc" adds
    // 1 + 1 + 3 = 5 bytes.
    if (!this.sessionId_.isEmpty())
      n += CodedOutputStream.computeStringSize(4, getSessionId());
    if (this.hasMore_)
      n += CodedOutputStream.computeBoolSize(5, this.hasMore_);
    // A repeated message adds one tag and one length prefix per element, so an empty list adds
    // nothing.
    for (int i = 0; i < this.items_.size(); i++)
      n += CodedOutputStream.computeMessageSize(6, this.items_.get(i));
    if (!this.appVersion_.isEmpty())
      n += CodedOutputStream.computeStringSize(7, getAppVersion());
    for (int i = 0; i < this.adList_.size(); i++)
      n += CodedOutputStream.computeMessageSize(8, this.adList_.get(i));
    if (this.pageNum_ != 0)
      n += CodedOutputStream.computeInt32Size(9, this.pageNum_);
    if (!this.channel_.isEmpty())
      n += CodedOutputStream.computeStringSize(10, getChannel());
    if (this.scene_ != 0)
      n += CodedOutputStream.computeInt32Size(11, this.scene_);
    if (this.refreshCount_ != 0)
      n += CodedOutputStream.computeInt32Size(12, this.refreshCount_);
    if (this.position_ != 0)
      n += CodedOutputStream.computeInt32Size(13, this.position_);
    // base_ counts even when all of its own fields are default, because the test is for null
    // rather than for content. Such a base costs 2 bytes: tag 114 and a zero length.
    if (this.base_ != null)
      n += CodedOutputStream.computeMessageSize(14, getBase());
    if (this.offset_ != 0)
      n += CodedOutputStream.computeInt32Size(15, this.offset_);
    // Field numbers from 16 up need a two-byte tag, so tabId_ 1 adds 3 bytes.
    if (this.tabId_ != 0)
      n += CodedOutputStream.computeInt32Size(16, this.tabId_);
    if (this.sceneType_ != 0)
      n += CodedOutputStream.computeInt32Size(17, this.sceneType_);
    if (!this.userId_.isEmpty())
      n += CodedOutputStream.computeStringSize(18, getUserId());
    if (this.extraCode_ != 0)
      n += CodedOutputStream.computeInt32Size(19, this.extraCode_);
    for (int i = 0; i < this.tagList_.size(); i++)
      n += CodedOutputStream.computeMessageSize(20, this.tagList_.get(i));
    if (this.dataVersion_ != 0)
      n += CodedOutputStream.computeInt32Size(21, this.dataVersion_);
    for (int i = 0; i < this.videoList_.size(); i++)
      n += CodedOutputStream.computeMessageSize(22, this.videoList_.get(i));
    if (this.adCount_ != 0)
      n += CodedOutputStream.computeInt32Size(23, this.adCount_);
    for (Map.Entry<String, String> entry : internalLabels().entrySet())
      n += StringStringEntryHolder.defaultEntry.computeMessageSize(24, entry.getKey(), entry.getValue());
    if (this.sessionCount_ != 0)
      n += CodedOutputStream.computeInt32Size(25, this.sessionCount_);
    if (this.timestamp_ != 0)
      n += CodedOutputStream.computeInt32Size(26, this.timestamp_);
    this.memoizedSerializedSize = n;
    return n;
  }

  public Map<String, String> getLabels() {
    return Collections.unmodifiableMap(internalLabels());
  }

  public int getRefreshCount() {
    return this.refreshCount_;
  }

  public String getUserId() {
    return this.userId_;
  }

  public String getSessionId() {
    return this.sessionId_;
  }

  public int getSceneType() {
    return this.sceneType_;
  }

  public int getOffset() {
    return this.offset_;
  }

  public List<FeedRequest3> getItems() {
    return this.items_;
  }

  public int getScene() {
    return this.scene_;
  }

  public int getDataVersion() {
    return this.dataVersion_;
  }

  public int getAdCount() {
    return this.adCount_;
  }

  public boolean isHasMore() {
    return this.hasMore_;
  }

  public int getChannelIdValue() {
    return this.channelId_;
  }

  public String getChannel() {
    return this.channel_;
  }

  public int getSourceType() {
    return this.sourceType_;
  }

  public int getPosition() {
    return this.position_;
  }

  public int getSessionCount() {
    return this.sessionCount_;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (this.sourceType_ != 0)
      output.writeInt32(1, this.sourceType_);
    if (this.channelId_ != 0)
      output.writeInt32(2, this.channelId_);
    for (Map.Entry<String, ExtraValue> entry : internalExtras().entrySet())
      StringMessageEntryHolder.defaultEntry.serializeTo(output, 3, entry.getKey(), entry.getValue());
    if (!this.sessionId_.isEmpty())
      output.writeString(4, getSessionId());
    if (this.hasMore_)
      output.writeBool(5, this.hasMore_);
    for (int i = 0; i < this.items_.size(); i++)
      output.writeMessage(6, this.items_.get(i));
    if (!this.appVersion_.isEmpty())
      output.writeString(7, getAppVersion());
    for (int i = 0; i < this.adList_.size(); i++)
      output.writeMessage(8, this.adList_.get(i));
    if (this.pageNum_ != 0)
      output.writeInt32(9, this.pageNum_);
    if (!this.channel_.isEmpty())
      output.writeString(10, getChannel());
    if (this.scene_ != 0)
      output.writeInt32(11, this.scene_);
    if (this.refreshCount_ != 0)
      output.writeInt32(12, this.refreshCount_);
    if (this.position_ != 0)
      output.writeInt32(13, this.position_);
    if (this.base_ != null)
      output.writeMessage(14, getBase());
    if (this.offset_ != 0)
      output.writeInt32(15, this.offset_);
    if (this.tabId_ != 0)
      output.writeInt32(16, this.tabId_);
    if (this.sceneType_ != 0)
      output.writeInt32(17, this.sceneType_);
    if (!this.userId_.isEmpty())
      output.writeString(18, getUserId());
    if (this.extraCode_ != 0)
      output.writeInt32(19, this.extraCode_);
    for (int i = 0; i < this.tagList_.size(); i++)
      output.writeMessage(20, this.tagList_.get(i));
    if (this.dataVersion_ != 0)
      output.writeInt32(21, this.dataVersion_);
    for (int i = 0; i < this.videoList_.size(); i++)
      output.writeMessage(22, this.videoList_.get(i));
    if (this.adCount_ != 0)
      output.writeInt32(23, this.adCount_);
    for (Map.Entry<String, String> entry : internalLabels().entrySet())
      StringStringEntryHolder.defaultEntry.serializeTo(output, 24, entry.getKey(), entry.getValue());
    if (this.sessionCount_ != 0)
      output.writeInt32(25, this.sessionCount_);
    if (this.timestamp_ != 0)
      output.writeInt32(26, this.timestamp_);
  }

  /**
   * Starts from the shared default instance, so a new builder describes an all-default request
   * until fields are merged into it.
   */
  public static final class FeedRequestBuilder extends GeneratedMessageLite.Builder<FeedRequest2, FeedRequestBuilder>
      implements FeedRequestOrBuilder3 {
    private FeedRequestBuilder() {
      super(FeedRequest2.defaultInstance);
    }
  }

  /**
   * The nested holder builds the entry prototype only on first use of the class. It describes
   * field 3 entries as a string key, empty by default, with an ExtraValue message as the value.
   */
  private static final class StringMessageEntryHolder {
    static final MapEntryLite<String, ExtraValue> defaultEntry = MapEntryLite.newDefaultInstance(
        WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ExtraValue.getDefaultInstance());
  }

  /**
   * The entry prototype for field 24 has an empty string as the default for both key and value.
   */
  private static final class StringStringEntryHolder {
    static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(
        WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
  }
}
