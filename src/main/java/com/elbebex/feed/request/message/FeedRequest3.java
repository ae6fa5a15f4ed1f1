/*
 * Holds one feed request as a message of sixty-eight numbered fields: strings, ints, five repeated
 * message lists, singular sub-messages and a string-keyed map of ExtraValue entries. writeTo emits
 * each field under its number only when it differs from its default. getSerializedSize walks the
 * same fields in the same order with the same tests and caches the total in
 * memoizedSerializedSize. dynamicMethod handles the rest: the shared immutable DEFAULT_INSTANCE,
 * new instances and builders, a lazily built parser, merging through a visitor, and parsing from a
 * stream into this instance. parser(), Builder and the parser object all start from
 * DEFAULT_INSTANCE, which the static block builds once.
 */
package com.elbebex.feed.request.message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The class is final and its only constructor is private, so instances come from the static block,
 * the NEW_MUTABLE_INSTANCE case or a Builder. The class declares getters but no setters, so field
 * values enter only through stream parsing or the VISIT merge.
 */
public final class FeedRequest3 extends com.google.protobuf.GeneratedMessageLite<FeedRequest3, FeedRequest3.Builder>
        implements FeedRequestOrBuilder
{
    /**
     * Shared empty message, made immutable in the static block. It is returned for
     * GET_DEFAULT_INSTANCE and IS_INITIALIZED and at the end of every stream parse, and it is
     * handed to every Builder and to the parser.
     */
    private static final FeedRequest3 DEFAULT_INSTANCE;

    /**
     * Built on the first GET_PARSER request. It is volatile so that the unlocked first read in the
     * double-checked lock sees a fully constructed object published by another thread.
     */
    private static volatile com.google.protobuf.Parser<FeedRequest3> PARSER;

    /**
     * Both bit words are read only in the VISIT case, where the other message's bits are ORed in
     * under one particular visitor; nothing else in this class sets them.
     */
    private int bitField0_;
    private int bitField1_;
    /**
     * String fields start empty, and empty is the value writeTo, getSerializedSize and VISIT treat
     * as unset. A field holding the empty string is therefore indistinguishable from one never
     * set.
     */
    private String traceId_ = "";
    private String requestId_ = "";
    /**
     * Repeated Item entries for field 3. Before the first add during parsing, a list for which r()
     * is false is replaced through o.mutableCopy, since the field may still hold the list assigned
     * here.
     */
    private com.google.protobuf.Internal.ProtobufList<Item> itemList_ = emptyProtobufList();
    /**
     * Singular sub-messages like this one stay null until parsed or merged. writeTo and
     * getSerializedSize treat null as unset, while getHeader substitutes DeviceInfo's default
     * instance.
     */
    private DeviceInfo header_;
    private com.google.protobuf.Internal.ProtobufList<Ad> adList_ = emptyProtobufList();
    private String channel_ = "";
    private String appKey_ = "";
    private String userId_ = "";
    private String deviceId_ = "";
    /**
     * Int fields treat 0 as unset: a stored 0 is neither written nor counted in the size, and
     * VISIT reports it to the visitor as absent.
     */
    private int timestamp_;
    private String token_ = "";
    private int version_;
    private int priority_;
    private String language_ = "";
    private String country_ = "";
    private String packageName_ = "";
    private String appVersion_ = "";
    private UserInfo userInfo_;
    private String pageType_ = "";
    private String referrer_ = "";
    private String sourceId_ = "";
    private String position_ = "";
    private String title_ = "";
    private String url_ = "";
    /**
     * Map for field 25, starting from x.e(). Each entry is written, sized and parsed as its own
     * field-25 record through EntryHolder.entryDefault, not as one block.
     */
    private com.google.protobuf.MapFieldLite<String, ExtraValue> extras_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private String category_ = "";
    private String subCategory_ = "";
    private String detail_ = "";
    /**
     * recommendList_ and hotList_ hold the same Ad type as adList_, under fields 29 and 30 instead
     * of 5; only the field number tells the three lists apart on the wire.
     */
    private com.google.protobuf.Internal.ProtobufList<Ad> recommendList_ = emptyProtobufList();
    private com.google.protobuf.Internal.ProtobufList<Ad> hotList_ = emptyProtobufList();
    private Device device_;
    private com.google.protobuf.Internal.ProtobufList<Tag> tagList_ = emptyProtobufList();
    private Geo geo_;
    private String ipAddress_ = "";
    private String userAgent_ = "";
    private String uuid_ = "";
    private User user_;
    private Network network_;
    private String operator_ = "";
    private String networkType_ = "";
    private int osType_;
    private String extraData_ = "";
    private int sceneType_;
    private String keyword_ = "";
    private String pageToken_ = "";
    private FeedReportInfo ext_;
    private int pageNo_;
    private int requestTime_;
    private int timezone_;
    private ClientInfo clientInfo_;
    private Screen screen_;
    private int screenWidth_;
    private int screenHeight_;
    private String androidId_ = "";
    private int total_;
    private int sceneId_;
    private int flags_;
    private int expireTime_;
    private String scene_ = "";
    private String tab_ = "";
    private int status_;
    private int hasMore_;
    private String query_ = "";
    private String city_ = "";
    private String region_ = "";
    private String provider_ = "";
    private Config config_;
    private ExtraInfo extraInfo_;

    /**
     * Private, so the only creators shown are the static block, the NEW_MUTABLE_INSTANCE case and
     * the Builder's superclass call with DEFAULT_INSTANCE.
     */
    private FeedRequest3() {}

    // Default map entry used to read, write and size the extras map (field 25).
    private static final class EntryHolder
    {
        /**
         * The key default is the empty string and the value default is ExtraValue's default
         * instance. Because it sits in a nested class, Java initializes it only when extras are
         * first written, sized or parsed, not when FeedRequest3 loads.
         */
        static final com.google.protobuf.MapEntryLite<String, ExtraValue> entryDefault = com.google.protobuf.MapEntryLite.newDefaultInstance(com.google.protobuf.WireFormat.FieldType.STRING, "", com.google.protobuf.WireFormat.FieldType.MESSAGE, ExtraValue.getDefaultInstance());

        private EntryHolder() {}
    }

    /**
     * Writing, sizing and merging all read the raw map through here, while getExtras hands callers
     * a read-only wrapper around the same map.
     */
    private com.google.protobuf.MapFieldLite<String, ExtraValue> getExtrasInternal()
    {
        return this.extras_;
    }

    /**
     * Fields go out in ascending field-number order, each guarded by the same default test that
     * getSerializedSize uses. If the two methods ever disagree on a guard or a field, the cached
     * size stops matching the bytes written. For example, a message whose only non-default field
     * is traceId_ writes a single field-1 record and nothing else.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException
    {
        // The emptiness test reads the raw field and the value comes from the getter; for strings
        // both are the same stored object.
        if (!this.traceId_.isEmpty()) {
            output.writeString(1, getTraceId());
        }
        if (!this.requestId_.isEmpty()) {
            output.writeString(2, getRequestId());
        }
        // Each list element becomes its own field-3 record, in list order; an empty list writes
        // nothing. Parsing appends on every field-3 record, so order survives a round trip.
        for (int i = 0; i < this.itemList_.size(); i++) {
            output.writeMessage(3, this.itemList_.get(i));
        }
        // The null test must use the raw field, not getHeader(): the getter returns a default
        // instance in place of null, so testing it would make field 4 always present.
        if (this.header_ != null) {
            output.writeMessage(4, getHeader());
        }
        for (int i = 0; i < this.adList_.size(); i++) {
            output.writeMessage(5, this.adList_.get(i));
        }
        if (!this.channel_.isEmpty()) {
            output.writeString(6, getChannel());
        }
        if (!this.appKey_.isEmpty()) {
            output.writeString(7, getAppKey());
        }
        if (!this.userId_.isEmpty()) {
            output.writeString(8, getUserId());
        }
        if (!this.deviceId_.isEmpty()) {
            output.writeString(9, getDeviceId());
        }
        // Ints are passed as stored through output.d. A timestamp of 0 is skipped, so 0 cannot be
        // sent as a real value.
        if (this.timestamp_ != 0) {
            output.writeInt32(10, this.timestamp_);
        }
        if (!this.token_.isEmpty()) {
            output.writeString(11, getToken());
        }
        // version_ and priority_ follow the same rule as timestamp_: present only when non-zero,
        // under fields 12 and 13.
        if (this.version_ != 0) {
            output.writeInt32(12, this.version_);
        }
        if (this.priority_ != 0) {
            output.writeInt32(13, this.priority_);
        }
        if (!this.language_.isEmpty()) {
            output.writeString(14, getLanguage());
        }
        if (!this.country_.isEmpty()) {
            output.writeString(15, getCountry());
        }
        if (!this.packageName_.isEmpty()) {
            output.writeString(16, getPackageName());
        }
        if (!this.appVersion_.isEmpty()) {
            output.writeString(17, getAppVersion());
        }
        // userInfo_ at field 18 is a separate field from user_ at field 37; both may be set and
        // both are written.
        if (this.userInfo_ != null) {
            output.writeMessage(18, getUserInfo());
        }
        if (!this.pageType_.isEmpty()) {
            output.writeString(19, getPageType());
        }
        if (!this.referrer_.isEmpty()) {
            output.writeString(20, getReferrer());
        }
        if (!this.sourceId_.isEmpty()) {
            output.writeString(21, getSourceId());
        }
        if (!this.position_.isEmpty()) {
            output.writeString(22, getPosition());
        }
        if (!this.title_.isEmpty()) {
            output.writeString(23, getTitle());
        }
        if (!this.url_.isEmpty()) {
            output.writeString(24, getUrl());
        }
        // Each map entry is written as a separate field-25 record, in the map's iteration order;
        // an empty map writes nothing. The casts only narrow the generic entry types.
        for (Map.Entry<String, ExtraValue> entry : getExtrasInternal().entrySet()) {
            EntryHolder.entryDefault.serializeTo(output, 25, (String)entry.getKey(), (ExtraValue)entry.getValue());
        }
        if (!this.category_.isEmpty()) {
            output.writeString(26, getCategory());
        }
        if (!this.subCategory_.isEmpty()) {
            output.writeString(27, getSubCategory());
        }
        if (!this.detail_.isEmpty()) {
            output.writeString(28, getDetail());
        }
        // The recommended and hot Ad lists follow detail_ (28) as 29 and 30, keeping writes in
        // ascending field order.
        for (int i = 0; i < this.recommendList_.size(); i++) {
            output.writeMessage(29, this.recommendList_.get(i));
        }
        for (int i = 0; i < this.hotList_.size(); i++) {
            output.writeMessage(30, this.hotList_.get(i));
        }
        if (this.device_ != null) {
            output.writeMessage(31, getDevice());
        }
        // tagList_ (32) sits between device_ (31) and geo_ (33); moving it would change the write
        // order, not the field numbers.
        for (int i = 0; i < this.tagList_.size(); i++) {
            output.writeMessage(32, this.tagList_.get(i));
        }
        if (this.geo_ != null) {
            output.writeMessage(33, getGeo());
        }
        if (!this.ipAddress_.isEmpty()) {
            output.writeString(34, getIpAddress());
        }
        if (!this.userAgent_.isEmpty()) {
            output.writeString(35, getUserAgent());
        }
        if (!this.uuid_.isEmpty()) {
            output.writeString(36, getUuid());
        }
        if (this.user_ != null) {
            output.writeMessage(37, getUser());
        }
        if (this.network_ != null) {
            output.writeMessage(38, getNetwork());
        }
        if (!this.operator_.isEmpty()) {
            output.writeString(39, getOperator());
        }
        if (!this.networkType_.isEmpty()) {
            output.writeString(40, getNetworkType());
        }
        // osType_ is a plain int at field 41, written only when non-zero.
        if (this.osType_ != 0) {
            output.writeInt32(41, this.osType_);
        }
        if (!this.extraData_.isEmpty()) {
            output.writeString(42, getExtraData());
        }
        if (this.sceneType_ != 0) {
            output.writeInt32(43, this.sceneType_);
        }
        if (!this.keyword_.isEmpty()) {
            output.writeString(44, getKeyword());
        }
        if (!this.pageToken_.isEmpty()) {
            output.writeString(45, getPageToken());
        }
        // ext_ holds a FeedReportInfo at field 46; its getter is getExt.
        if (this.ext_ != null) {
            output.writeMessage(46, getExt());
        }
        if (this.pageNo_ != 0) {
            output.writeInt32(47, this.pageNo_);
        }
        if (this.requestTime_ != 0) {
            output.writeInt32(48, this.requestTime_);
        }
        if (this.timezone_ != 0) {
            output.writeInt32(49, this.timezone_);
        }
        if (this.clientInfo_ != null) {
            output.writeMessage(50, getClientInfo());
        }
        if (this.screen_ != null) {
            output.writeMessage(51, getScreen());
        }
        // Screen width and height are written on their own at 52 and 53, independent of whether
        // the screen_ sub-message at 51 is set.
        if (this.screenWidth_ != 0) {
            output.writeInt32(52, this.screenWidth_);
        }
        if (this.screenHeight_ != 0) {
            output.writeInt32(53, this.screenHeight_);
        }
        if (!this.androidId_.isEmpty()) {
            output.writeString(54, getAndroidId());
        }
        if (this.total_ != 0) {
            output.writeInt32(55, this.total_);
        }
        if (this.sceneId_ != 0) {
            output.writeInt32(56, this.sceneId_);
        }
        if (this.flags_ != 0) {
            output.writeInt32(57, this.flags_);
        }
        if (this.expireTime_ != 0) {
            output.writeInt32(58, this.expireTime_);
        }
        if (!this.scene_.isEmpty()) {
            output.writeString(59, getScene());
        }
        if (!this.tab_.isEmpty()) {
            output.writeString(60, getTab());
        }
        if (this.status_ != 0) {
            output.writeInt32(61, this.status_);
        }
        // hasMore_ is an int, not a boolean, and follows the zero-means-unset rule like every
        // other int.
        if (this.hasMore_ != 0) {
            output.writeInt32(62, this.hasMore_);
        }
        if (!this.query_.isEmpty()) {
            output.writeString(63, getQuery());
        }
        if (!this.city_.isEmpty()) {
            output.writeString(64, getCity());
        }
        if (!this.region_.isEmpty()) {
            output.writeString(65, getRegion());
        }
        if (!this.provider_.isEmpty()) {
            output.writeString(66, getProvider());
        }
        // Fields 67 and 68 close the message. Any new field needs matching entries here, in
        // getSerializedSize, in VISIT and in the parse switch.
        if (this.config_ != null) {
            output.writeMessage(67, getConfig());
        }
        if (this.extraInfo_ != null) {
            output.writeMessage(68, getExtraInfo());
        }
    }

    /**
     * Returns the cached total when memoizedSerializedSize is not -1. Otherwise it sums one term
     * per present field, with exactly the guards and order of writeTo, and caches the result. No
     * code in this class resets the cache, so fields must not change after the first call.
     */
    @Override
    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Restarts from 0 because -1 only marks the total as not yet computed.
        size = 0;
        if (!this.traceId_.isEmpty()) {
            // Strings are sized with h.b, sub-messages and list elements with h.c, and ints with
            // h.h, pairing field by field with output.a, output.b and output.d in writeTo.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getTraceId());
        }
        if (!this.requestId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getRequestId());
        }
        // One term per element: a list of three Items adds three field-3 terms, and an empty list
        // adds nothing.
        for (int i = 0; i < this.itemList_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.itemList_.get(i));
        }
        if (this.header_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getHeader());
        }
        for (int i = 0; i < this.adList_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, this.adList_.get(i));
        }
        if (!this.channel_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getChannel());
        }
        if (!this.appKey_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getAppKey());
        }
        if (!this.userId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getUserId());
        }
        if (!this.deviceId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(9, getDeviceId());
        }
        if (this.timestamp_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(10, this.timestamp_);
        }
        if (!this.token_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(11, getToken());
        }
        if (this.version_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(12, this.version_);
        }
        if (this.priority_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(13, this.priority_);
        }
        if (!this.language_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(14, getLanguage());
        }
        if (!this.country_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(15, getCountry());
        }
        if (!this.packageName_.isEmpty()) {
            // From field 16 on, the protobuf tag is at least 130 (16 << 3 | 2). A varint above 127
            // takes two bytes, so a string costs one tag byte more here than in fields 1 to 15.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(16, getPackageName());
        }
        if (!this.appVersion_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(17, getAppVersion());
        }
        if (this.userInfo_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(18, getUserInfo());
        }
        if (!this.pageType_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(19, getPageType());
        }
        if (!this.referrer_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(20, getReferrer());
        }
        if (!this.sourceId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(21, getSourceId());
        }
        if (!this.position_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(22, getPosition());
        }
        if (!this.title_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(23, getTitle());
        }
        if (!this.url_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(24, getUrl());
        }
        // Each map entry is sized through the same entry default used for writing, one term per
        // entry, so the two stay consistent for field 25.
        for (Map.Entry<String, ExtraValue> entry : getExtrasInternal().entrySet()) {
            size += EntryHolder.entryDefault.computeMessageSize(25, (String)entry.getKey(), (ExtraValue)entry.getValue());
        }
        if (!this.category_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(26, getCategory());
        }
        if (!this.subCategory_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(27, getSubCategory());
        }
        if (!this.detail_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(28, getDetail());
        }
        for (int i = 0; i < this.recommendList_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(29, this.recommendList_.get(i));
        }
        for (int i = 0; i < this.hotList_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(30, this.hotList_.get(i));
        }
        if (this.device_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(31, getDevice());
        }
        for (int i = 0; i < this.tagList_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(32, this.tagList_.get(i));
        }
        if (this.geo_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(33, getGeo());
        }
        if (!this.ipAddress_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(34, getIpAddress());
        }
        if (!this.userAgent_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(35, getUserAgent());
        }
        if (!this.uuid_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(36, getUuid());
        }
        if (this.user_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(37, getUser());
        }
        if (this.network_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(38, getNetwork());
        }
        if (!this.operator_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(39, getOperator());
        }
        if (!this.networkType_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(40, getNetworkType());
        }
        if (this.osType_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(41, this.osType_);
        }
        if (!this.extraData_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(42, getExtraData());
        }
        if (this.sceneType_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(43, this.sceneType_);
        }
        if (!this.keyword_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(44, getKeyword());
        }
        if (!this.pageToken_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(45, getPageToken());
        }
        if (this.ext_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(46, getExt());
        }
        if (this.pageNo_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(47, this.pageNo_);
        }
        if (this.requestTime_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(48, this.requestTime_);
        }
        if (this.timezone_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(49, this.timezone_);
        }
        if (this.clientInfo_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(50, getClientInfo());
        }
        if (this.screen_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(51, getScreen());
        }
        if (this.screenWidth_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(52, this.screenWidth_);
        }
        if (this.screenHeight_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(53, this.screenHeight_);
        }
        if (!this.androidId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(54, getAndroidId());
        }
        if (this.total_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(55, this.total_);
        }
        if (this.sceneId_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(56, this.sceneId_);
        }
        if (this.flags_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(57, this.flags_);
        }
        if (this.expireTime_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(58, this.expireTime_);
        }
        if (!this.scene_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(59, getScene());
        }
        if (!this.tab_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(60, getTab());
        }
        if (this.status_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(61, this.status_);
        }
        if (this.hasMore_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(62, this.hasMore_);
        }
        if (!this.query_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(63, getQuery());
        }
        if (!this.city_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(64, getCity());
        }
        if (!this.region_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(65, getRegion());
        }
        if (!this.provider_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(66, getProvider());
        }
        if (this.config_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(67, getConfig());
        }
        if (this.extraInfo_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(68, getExtraInfo());
        }
        // Stored before returning so that later calls return at the top without walking the
        // fields.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * The default label comes first, but Java still matches every named case. Only unlisted method
     * values fall to its break and reach the UnsupportedOperationException at the end.
     */
    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method) {
            default:
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Each call yields a distinct instance with the field initializers' defaults, separate
            // from DEFAULT_INSTANCE.
            case NEW_MUTABLE_INSTANCE:
                return new FeedRequest3();
            // Calls q() on all five repeated lists and c() on the extras map. String, int and
            // sub-message fields get no call in this case.
            case MAKE_IMMUTABLE:
                this.itemList_.makeImmutable();
                this.adList_.makeImmutable();
                this.extras_.makeImmutable();
                this.recommendList_.makeImmutable();
                this.hotList_.makeImmutable();
                this.tagList_.makeImmutable();
                return null;
            // Returns DEFAULT_INSTANCE, a non-null result, whatever the fields hold; no field is
            // examined.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this instance one field at a time through the visitor, then
            // returns this instance.
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)arg0;
                FeedRequest3 other = (FeedRequest3)arg1;

                // For strings and ints the visitor gets a presence flag and a value for each side,
                // where present means non-empty or non-zero. The visitor decides which value comes
                // back, and it is assigned to this field.
                this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_, !other.traceId_.isEmpty(), other.traceId_);
                this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);


                // Lists, sub-messages and the map pass both values with no flags. Null
                // sub-messages go through as null, not as default instances, and the visitor's
                // result is cast back to the field type.
                this.itemList_ = visitor.visitList(this.itemList_, other.itemList_);
                this.header_ = ((DeviceInfo)visitor.visitMessage(this.header_, other.header_));
                this.adList_ = visitor.visitList(this.adList_, other.adList_);

                this.channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                this.appKey_ = visitor.visitString(!this.appKey_.isEmpty(), this.appKey_, !other.appKey_.isEmpty(), other.appKey_);
                this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                this.timestamp_ = visitor.visitInt(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.priority_ = visitor.visitInt(this.priority_ != 0, this.priority_, other.priority_ != 0, other.priority_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !other.language_.isEmpty(), other.language_);
                this.country_ = visitor.visitString(!this.country_.isEmpty(), this.country_, !other.country_.isEmpty(), other.country_);
                this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                this.userInfo_ = ((UserInfo)visitor.visitMessage(this.userInfo_, other.userInfo_));
                this.pageType_ = visitor.visitString(!this.pageType_.isEmpty(), this.pageType_, !other.pageType_.isEmpty(), other.pageType_);
                this.referrer_ = visitor.visitString(!this.referrer_.isEmpty(), this.referrer_, !other.referrer_.isEmpty(), other.referrer_);
                this.sourceId_ = visitor.visitString(!this.sourceId_.isEmpty(), this.sourceId_, !other.sourceId_.isEmpty(), other.sourceId_);
                this.position_ = visitor.visitString(!this.position_.isEmpty(), this.position_, !other.position_.isEmpty(), other.position_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                // other's map is read through getExtrasInternal, which returns its raw field, so
                // the visitor sees both raw maps.
                this.extras_ = visitor.visitMap(this.extras_, other.getExtrasInternal());
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                this.subCategory_ = visitor.visitString(!this.subCategory_.isEmpty(), this.subCategory_, !other.subCategory_.isEmpty(), other.subCategory_);
                this.detail_ = visitor.visitString(!this.detail_.isEmpty(), this.detail_, !other.detail_.isEmpty(), other.detail_);
                this.recommendList_ = visitor.visitList(this.recommendList_, other.recommendList_);
                this.hotList_ = visitor.visitList(this.hotList_, other.hotList_);
                this.device_ = ((Device)visitor.visitMessage(this.device_, other.device_));
                this.tagList_ = visitor.visitList(this.tagList_, other.tagList_);
                this.geo_ = ((Geo)visitor.visitMessage(this.geo_, other.geo_));
                this.ipAddress_ = visitor.visitString(!this.ipAddress_.isEmpty(), this.ipAddress_, !other.ipAddress_.isEmpty(), other.ipAddress_);
                this.userAgent_ = visitor.visitString(!this.userAgent_.isEmpty(), this.userAgent_, !other.userAgent_.isEmpty(), other.userAgent_);
                this.uuid_ = visitor.visitString(!this.uuid_.isEmpty(), this.uuid_, !other.uuid_.isEmpty(), other.uuid_);
                this.user_ = ((User)visitor.visitMessage(this.user_, other.user_));
                this.network_ = ((Network)visitor.visitMessage(this.network_, other.network_));
                this.operator_ = visitor.visitString(!this.operator_.isEmpty(), this.operator_, !other.operator_.isEmpty(), other.operator_);
                this.networkType_ = visitor.visitString(!this.networkType_.isEmpty(), this.networkType_, !other.networkType_.isEmpty(), other.networkType_);
                this.osType_ = visitor.visitInt(this.osType_ != 0, this.osType_, other.osType_ != 0, other.osType_);
                this.extraData_ = visitor.visitString(!this.extraData_.isEmpty(), this.extraData_, !other.extraData_.isEmpty(), other.extraData_);
                this.sceneType_ = visitor.visitInt(this.sceneType_ != 0, this.sceneType_, other.sceneType_ != 0, other.sceneType_);
                this.keyword_ = visitor.visitString(!this.keyword_.isEmpty(), this.keyword_, !other.keyword_.isEmpty(), other.keyword_);
                this.pageToken_ = visitor.visitString(!this.pageToken_.isEmpty(), this.pageToken_, !other.pageToken_.isEmpty(), other.pageToken_);
                this.ext_ = ((FeedReportInfo)visitor.visitMessage(this.ext_, other.ext_));
                this.pageNo_ = visitor.visitInt(this.pageNo_ != 0, this.pageNo_, other.pageNo_ != 0, other.pageNo_);
                this.requestTime_ = visitor.visitInt(this.requestTime_ != 0, this.requestTime_, other.requestTime_ != 0, other.requestTime_);
                this.timezone_ = visitor.visitInt(this.timezone_ != 0, this.timezone_, other.timezone_ != 0, other.timezone_);
                this.clientInfo_ = ((ClientInfo)visitor.visitMessage(this.clientInfo_, other.clientInfo_));
                this.screen_ = ((Screen)visitor.visitMessage(this.screen_, other.screen_));
                this.screenWidth_ = visitor.visitInt(this.screenWidth_ != 0, this.screenWidth_, other.screenWidth_ != 0, other.screenWidth_);
                this.screenHeight_ = visitor.visitInt(this.screenHeight_ != 0, this.screenHeight_, other.screenHeight_ != 0, other.screenHeight_);
                this.androidId_ = visitor.visitString(!this.androidId_.isEmpty(), this.androidId_, !other.androidId_.isEmpty(), other.androidId_);
                this.total_ = visitor.visitInt(this.total_ != 0, this.total_, other.total_ != 0, other.total_);
                this.sceneId_ = visitor.visitInt(this.sceneId_ != 0, this.sceneId_, other.sceneId_ != 0, other.sceneId_);
                this.flags_ = visitor.visitInt(this.flags_ != 0, this.flags_, other.flags_ != 0, other.flags_);
                this.expireTime_ = visitor.visitInt(this.expireTime_ != 0, this.expireTime_, other.expireTime_ != 0, other.expireTime_);
                this.scene_ = visitor.visitString(!this.scene_.isEmpty(), this.scene_, !other.scene_.isEmpty(), other.scene_);
                this.tab_ = visitor.visitString(!this.tab_.isEmpty(), this.tab_, !other.tab_.isEmpty(), other.tab_);
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.hasMore_ = visitor.visitInt(this.hasMore_ != 0, this.hasMore_, other.hasMore_ != 0, other.hasMore_);
                this.query_ = visitor.visitString(!this.query_.isEmpty(), this.query_, !other.query_.isEmpty(), other.query_);
                this.city_ = visitor.visitString(!this.city_.isEmpty(), this.city_, !other.city_.isEmpty(), other.city_);
                this.region_ = visitor.visitString(!this.region_.isEmpty(), this.region_, !other.region_.isEmpty(), other.region_);
                this.provider_ = visitor.visitString(!this.provider_.isEmpty(), this.provider_, !other.provider_.isEmpty(), other.provider_);
                this.config_ = ((Config)visitor.visitMessage(this.config_, other.config_));
                this.extraInfo_ = ((ExtraInfo)visitor.visitMessage(this.extraInfo_, other.extraInfo_));

                // Only when the visitor is the very instance o.j.a are other's bit words ORed into
                // this one's; any other visitor leaves bitField0_ and bitField1_ unchanged. The
                // test is by identity, not by type.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                {
                    this.bitField0_ |= other.bitField0_;
                    this.bitField1_ |= other.bitField1_;
                }
                return this;
            // Reads tags into this instance until tag 0 or an unlisted tag that input.d rejects,
            // then returns DEFAULT_INSTANCE rather than this. Each protobuf tag is the field
            // number shifted left three bits with the wire type in the low bits. For example, 10
            // is field 1 with type 2 (length-delimited), and 80 is field 10 with type 0 (varint).
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;

                boolean done = false;
                // Shared by every singular sub-message case and set to null at the start of each,
                // so a builder from one field never carries into another.
                com.google.protobuf.GeneratedMessageLite.Builder builder;
                while (!done) {
                    try {
                        // input.readTag() supplies the next tag; a 0 ends the loop through case 0.
                        int tag = input.readTag();
                        switch (tag) {
                            // Any unlisted tag lands here, including a known field sent with
                            // another wire type. For example, field 10 sent length-delimited
                            // arrives as 82, not 80. A false result from input.d ends parsing; a
                            // true one moves on to the next tag.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }

                                break;
                            case 0:
                                done = true;
                                break;
                            // String and int cases overwrite, so when a field number repeats in
                            // the input, the last occurrence wins.
                            case 10:
                                this.traceId_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.requestId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 26 is field 3. Each occurrence appends one Item, after the list
                            // is swapped for a mutableCopy whenever r() is false.
                            case 26:
                                if (!this.itemList_.isModifiable()) {
                                    this.itemList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.itemList_);
                                }
                                this.itemList_.add(input.readMessage(Item.parser(), extensionRegistry));
                                break;
                            // If a header already exists, it is turned into a builder and the
                            // newly parsed DeviceInfo is merged into it with buildPartial. Two
                            // field-4 records therefore combine rather than the second replacing
                            // the first. With no earlier header, the parsed value is kept as is.
                            case 34:
                                builder = null;
                                if (this.header_ != null) {
                                    builder = (DeviceInfo.DeviceInfoBuilder)this.header_.toBuilder();
                                }
                                this.header_ = ((DeviceInfo)input.readMessage(DeviceInfo.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.header_);
                                    this.header_ = ((DeviceInfo)builder.buildPartial());
                                }

                                break;
                            case 42:
                                if (!this.adList_.isModifiable()) {
                                    this.adList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.adList_);
                                }
                                this.adList_.add(input.readMessage(Ad.parser(), extensionRegistry));
                                break;
                            case 50:
                                this.channel_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.appKey_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.userId_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.deviceId_ = input.readStringRequireUtf8();
                                break;
                            // Field 10 arrives as tag 80 (10 << 3 | 0), the varint form. Every int
                            // field here is read with input.readInt32().
                            case 80:
                                this.timestamp_ = input.readInt32();
                                break;
                            case 90:
                                this.token_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                this.version_ = input.readInt32();
                                break;
                            case 104:
                                this.priority_ = input.readInt32();
                                break;
                            case 114:
                                this.language_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                this.country_ = input.readStringRequireUtf8();
                                break;
                            // From field 16 on, tags exceed 127: 130 is 16 << 3 | 2.
                            case 130:
                                this.packageName_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                this.appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                builder = null;
                                if (this.userInfo_ != null) {
                                    builder = (UserInfo.Builder)this.userInfo_.toBuilder();
                                }
                                this.userInfo_ = ((UserInfo)input.readMessage(UserInfo.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.userInfo_);
                                    this.userInfo_ = ((UserInfo)builder.buildPartial());
                                }

                                break;
                            case 154:
                                this.pageType_ = input.readStringRequireUtf8();
                                break;
                            case 162:
                                this.referrer_ = input.readStringRequireUtf8();
                                break;
                            case 170:
                                this.sourceId_ = input.readStringRequireUtf8();
                                break;
                            case 178:
                                this.position_ = input.readStringRequireUtf8();
                                break;
                            case 186:
                                this.title_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                this.url_ = input.readStringRequireUtf8();
                                break;
                            // Tag 202 is field 25 (25 << 3 | 2), and each record carries one map
                            // entry. The map is replaced with extras_.mutableCopy() when extras_.isMutable() is
                            // false, then the entry default reads the entry into it.
                            case 202:
                                if (!this.extras_.isMutable()) {
                                    this.extras_ = this.extras_.mutableCopy();
                                }
                                FeedRequest3.EntryHolder.entryDefault.parseInto(this.extras_, input, extensionRegistry);
                                break;
                            case 210:
                                this.category_ = input.readStringRequireUtf8();
                                break;
                            case 218:
                                this.subCategory_ = input.readStringRequireUtf8();
                                break;
                            case 226:
                                this.detail_ = input.readStringRequireUtf8();
                                break;
                            // Tags 234 and 242 are fields 29 and 30. Both parse Ad like tag 42, so
                            // the three Ad lists are kept apart only by tag.
                            case 234:
                                if (!this.recommendList_.isModifiable()) {
                                    this.recommendList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.recommendList_);
                                }
                                this.recommendList_.add(input.readMessage(Ad.parser(), extensionRegistry));
                                break;
                            case 242:
                                if (!this.hotList_.isModifiable()) {
                                    this.hotList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.hotList_);
                                }
                                this.hotList_.add(input.readMessage(Ad.parser(), extensionRegistry));
                                break;
                            // Same combine-on-repeat pattern as the header: an existing Device is
                            // merged with the new one through its builder.
                            case 250:
                                builder = null;
                                if (this.device_ != null) {
                                    builder = (Device.Builder)this.device_.toBuilder();
                                }
                                this.device_ = ((Device)input.readMessage(Device.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.device_);
                                    this.device_ = ((Device)builder.buildPartial());
                                }

                                break;
                            case 258:
                                if (!this.tagList_.isModifiable()) {
                                    this.tagList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.tagList_);
                                }
                                this.tagList_.add(input.readMessage(Tag.parser(), extensionRegistry));
                                break;
                            case 266:
                                builder = null;
                                if (this.geo_ != null) {
                                    builder = (Geo.Builder)this.geo_.toBuilder();
                                }
                                this.geo_ = ((Geo)input.readMessage(Geo.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.geo_);
                                    this.geo_ = ((Geo)builder.buildPartial());
                                }

                                break;
                            case 274:
                                this.ipAddress_ = input.readStringRequireUtf8();
                                break;
                            case 282:
                                this.userAgent_ = input.readStringRequireUtf8();
                                break;
                            case 290:
                                this.uuid_ = input.readStringRequireUtf8();
                                break;
                            case 298:
                                builder = null;
                                if (this.user_ != null) {
                                    builder = (User.Builder)this.user_.toBuilder();
                                }
                                this.user_ = ((User)input.readMessage(User.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.user_);
                                    this.user_ = ((User)builder.buildPartial());
                                }

                                break;
                            case 306:
                                builder = null;
                                if (this.network_ != null) {
                                    builder = (Network.Builder)this.network_.toBuilder();
                                }
                                this.network_ = ((Network)input.readMessage(Network.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.network_);
                                    this.network_ = ((Network)builder.buildPartial());
                                }

                                break;
                            case 314:
                                this.operator_ = input.readStringRequireUtf8();
                                break;
                            case 322:
                                this.networkType_ = input.readStringRequireUtf8();
                                break;
                            // Tag 328 is field 41 as a varint (41 << 3 | 0).
                            case 328:
                                this.osType_ = input.readInt32();
                                break;
                            case 338:
                                this.extraData_ = input.readStringRequireUtf8();
                                break;
                            case 344:
                                this.sceneType_ = input.readInt32();
                                break;
                            case 354:
                                this.keyword_ = input.readStringRequireUtf8();
                                break;
                            case 362:
                                this.pageToken_ = input.readStringRequireUtf8();
                                break;
                            // Tag 370 is field 46 (46 << 3 | 2); an earlier FeedReportInfo is
                            // merged with the new one rather than dropped.
                            case 370:
                                builder = null;
                                if (this.ext_ != null) {
                                    builder = (FeedReportInfo.FeedReportInfoBuilder)this.ext_.toBuilder();
                                }
                                this.ext_ = ((FeedReportInfo)input.readMessage(FeedReportInfo.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.ext_);
                                    this.ext_ = ((FeedReportInfo)builder.buildPartial());
                                }

                                break;
                            case 376:
                                this.pageNo_ = input.readInt32();
                                break;
                            case 384:
                                this.requestTime_ = input.readInt32();
                                break;
                            case 392:
                                this.timezone_ = input.readInt32();
                                break;
                            case 402:
                                builder = null;
                                if (this.clientInfo_ != null) {
                                    builder = (ClientInfo.Builder)this.clientInfo_.toBuilder();
                                }
                                this.clientInfo_ = ((ClientInfo)input.readMessage(ClientInfo.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.clientInfo_);
                                    this.clientInfo_ = ((ClientInfo)builder.buildPartial());
                                }

                                break;
                            case 410:
                                builder = null;
                                if (this.screen_ != null) {
                                    builder = (Screen.Builder)this.screen_.toBuilder();
                                }
                                this.screen_ = ((Screen)input.readMessage(Screen.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.screen_);
                                    this.screen_ = ((Screen)builder.buildPartial());
                                }

                                break;
                            case 416:
                                this.screenWidth_ = input.readInt32();
                                break;
                            case 424:
                                this.screenHeight_ = input.readInt32();
                                break;
                            case 434:
                                this.androidId_ = input.readStringRequireUtf8();
                                break;
                            case 440:
                                this.total_ = input.readInt32();
                                break;
                            case 448:
                                this.sceneId_ = input.readInt32();
                                break;
                            case 456:
                                this.flags_ = input.readInt32();
                                break;
                            case 464:
                                this.expireTime_ = input.readInt32();
                                break;
                            case 474:
                                this.scene_ = input.readStringRequireUtf8();
                                break;
                            case 482:
                                this.tab_ = input.readStringRequireUtf8();
                                break;
                            case 488:
                                this.status_ = input.readInt32();
                                break;
                            case 496:
                                this.hasMore_ = input.readInt32();
                                break;
                            case 506:
                                this.query_ = input.readStringRequireUtf8();
                                break;
                            case 514:
                                this.city_ = input.readStringRequireUtf8();
                                break;
                            case 522:
                                this.region_ = input.readStringRequireUtf8();
                                break;
                            case 530:
                                this.provider_ = input.readStringRequireUtf8();
                                break;
                            // Tag 538 is field 67 (67 << 3 | 2); repeated Config records combine
                            // through the builder.
                            case 538:
                                builder = null;
                                if (this.config_ != null) {
                                    builder = (Config.Builder)this.config_.toBuilder();
                                }
                                this.config_ = ((Config)input.readMessage(Config.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.config_);
                                    this.config_ = ((Config)builder.buildPartial());
                                }

                                break;
                            // Tag 546 (68 << 3 | 2) is the last case. Its block has no break, but
                            // nothing follows in the switch, so control leaves it the same way.
                            case 546:
                                builder = null;
                                if (this.extraInfo_ != null) {
                                    builder = (ExtraInfo.Builder)this.extraInfo_.toBuilder();
                                }
                                this.extraInfo_ = ((ExtraInfo)input.readMessage(ExtraInfo.parser(), extensionRegistry));
                                if (builder != null) {
                                    builder.mergeFrom(this.extraInfo_);
                                    this.extraInfo_ = ((ExtraInfo)builder.buildPartial());
                                }


                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // A parse exception from the stream code is given this partly filled
                        // message through e.setUnfinishedMessage(this), then rethrown inside a RuntimeException.
                        // Callers of dynamicMethod therefore see only unchecked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Any other IOException is turned into the same exception type, keeping
                        // only its message text, before the same e.setUnfinishedMessage(this) call and wrapping.
                        com.google.protobuf.InvalidProtocolBufferException exception = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                }
                // The parsed data lives in this instance; the return value is DEFAULT_INSTANCE
                // whatever was read.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips synchronization once PARSER
                // exists, and the locked test stops two threads from each building one.
                if (PARSER == null) {
                    synchronized (FeedRequest3.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        // Reached only through the default label's break, for method values with no case of their
        // own.
        throw new UnsupportedOperationException();
    }

    public static com.google.protobuf.Parser<FeedRequest3> parser()
    {
        // Routes through DEFAULT_INSTANCE, so callers need no instance of their own to get the
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static
    {
        // Runs once, during class initialization, so the shared empty instance is built and its
        // makeImmutable call completes before other classes can reach DEFAULT_INSTANCE through
        // this class.
        DEFAULT_INSTANCE = new FeedRequest3();

        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Sub-message getters return the type's default instance in place of null. A caller cannot
     * tell unset from set-to-default through the getter; writeTo and getSerializedSize test the
     * raw field for that.
     */
    public Geo getGeo() {return this.geo_ == null ? Geo.getDefaultInstance() : this.geo_;}
    /**
     * String and int getters return the stored value directly, so an unset field reads as the
     * empty string or 0.
     */
    public String getRequestId() {return this.requestId_;}
    public ClientInfo getClientInfo() {return this.clientInfo_ == null ? ClientInfo.getDefaultInstance() : this.clientInfo_;}
    public String getExtraData() {return this.extraData_;}
    public ExtraInfo getExtraInfo() {return this.extraInfo_ == null ? ExtraInfo.getDefaultInstance() : this.extraInfo_;}
    public UserInfo getUserInfo() {return this.userInfo_ == null ? UserInfo.getDefaultInstance() : this.userInfo_;}
    public Device getDevice() {return this.device_ == null ? Device.getDefaultInstance() : this.device_;}
    public String getDetail() {return this.detail_;}
    /**
     * List getters return the field itself, not a copy or an unmodifiable wrapper.
     */
    public List<Ad> getHotList() {return this.hotList_;}
    public String getDeviceId() {return this.deviceId_;}
    public int getSceneType() {return this.sceneType_;}
    public String getQuery() {return this.query_;}
    public String getUserId() {return this.userId_;}
    public String getToken() {return this.token_;}
    public List<Ad> getRecommendList() {return this.recommendList_;}
    public String getSubCategory() {return this.subCategory_;}
    public String getCity() {return this.city_;}
    public int getPageNo() {return this.pageNo_;}
    /**
     * The field is named header_ but holds a DeviceInfo, serialized as field 4.
     */
    public DeviceInfo getHeader() {return this.header_ == null ? DeviceInfo.getDefaultInstance() : this.header_;}
    public User getUser() {return this.user_ == null ? User.getDefaultInstance() : this.user_;}
    public List<Item> getItemList() {return this.itemList_;}
    public List<Tag> getTagList() {return this.tagList_;}
    public String getReferrer() {return this.referrer_;}
    public String getUuid() {return this.uuid_;}
    public String getPackageName() {return this.packageName_;}
    public Config getConfig() {return this.config_ == null ? Config.getDefaultInstance() : this.config_;}
    public String getIpAddress() {return this.ipAddress_;}
    public String getCategory() {return this.category_;}
    public String getTraceId() {return this.traceId_;}
    public String getPosition() {return this.position_;}
    public int getRequestTime() {return this.requestTime_;}
    public String getPageType() {return this.pageType_;}
    public String getUserAgent() {return this.userAgent_;}
    public String getScene() {return this.scene_;}
    public String getCountry() {return this.country_;}
    public String getChannel() {return this.channel_;}
    public int getVersion() {return this.version_;}
    public int getTimezone() {return this.timezone_;}
    public String getNetworkType() {return this.networkType_;}
    public String getPageToken() {return this.pageToken_;}
    public String getSourceId() {return this.sourceId_;}
    public FeedReportInfo getExt() {return this.ext_ == null ? FeedReportInfo.getDefaultInstance() : this.ext_;}
    public Network getNetwork() {return this.network_ == null ? Network.getDefaultInstance() : this.network_;}
    public int getSceneId() {return this.sceneId_;}
    public String getKeyword() {return this.keyword_;}
    public int getExpireTime() {return this.expireTime_;}
    public String getAppVersion() {return this.appVersion_;}
    public String getTitle() {return this.title_;}
    public String getUrl() {return this.url_;}
    public String getProvider() {return this.provider_;}
    public int getTotal() {return this.total_;}
    public String getRegion() {return this.region_;}
    public String getTab() {return this.tab_;}
    public String getOperator() {return this.operator_;}
    public List<Ad> getAdList() {return this.adList_;}
    public String getAppKey() {return this.appKey_;}
    public String getLanguage() {return this.language_;}
    public Screen getScreen() {return this.screen_ == null ? Screen.getDefaultInstance() : this.screen_;}
    public int getTimestamp() {return this.timestamp_;}
    /**
     * Unlike the list getters, the map is wrapped with Collections.unmodifiableMap, giving callers
     * a read-only view of the map object held at the time of the call.
     */
    public Map<String, ExtraValue> getExtras() { return Collections.unmodifiableMap(getExtrasInternal());
    }

    public String getAndroidId() { return this.androidId_;
    }
    /**
     * Implements the same read interface as the message and is built around DEFAULT_INSTANCE. It
     * declares nothing beyond its constructor, so any builder operations come from its superclass.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FeedRequest3, Builder>
            implements FeedRequestOrBuilder
    {
        /**
         * Private, but the enclosing class can still call it, which the NEW_BUILDER case in
         * dynamicMethod does.
         */
        private Builder()
        {
            super(FeedRequest3.DEFAULT_INSTANCE);
        }
    }
}
