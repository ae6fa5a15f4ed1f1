/*
 * Holds device and request details as a protocol buffers lite message of 14 scalar fields
 * (strings, 32-bit integers and one double) and converts it to and from the wire format. The
 * MERGE_FROM_STREAM branch of dynamicMethod reads tags into fields, and VISIT merges another
 * instance into this one. getSerializedSize and writeTo emit only the fields that differ from
 * their defaults, in field-number order. One immutable default instance from the static block
 * backs the parser and new builders.
 */
package com.elbebex.feed.request.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.DeviceInfoBuilder>
    implements DeviceInfoOrBuilder {
  private static volatile Parser<DeviceInfo> parserCache;
  /**
   * getDefaultInstance, the builder and the parser all share this instance. The message holds no
   * containers, so making it immutable has nothing to freeze.
   */
  private static final DeviceInfo defaultInstance;

  static {
    defaultInstance = new DeviceInfo();
    defaultInstance.makeImmutable();
  }

  private String appName_;
  private String brand_;
  private int errorCode_;
  private int flags_;
  private String language_;
  private int level_;
  private String model_;
  private String networkType_;
  private String osVersion_;
  private int priority_;
  private String traceId_;
  /**
   * Sent as a fixed eight-byte value rather than a varint; 0.0 counts as unset.
   */
  private double score_;
  private int retryCount_;
  private String deviceId_;

  /**
   * Every string starts empty, so the isEmpty checks in the merge and serialization code never
   * meet null.
   */
  private DeviceInfo() {
    this.appName_ = "";
    this.deviceId_ = "";
    this.osVersion_ = "";
    this.model_ = "";
    this.brand_ = "";
    this.traceId_ = "";
    this.networkType_ = "";
    this.language_ = "";
  }

  public static DeviceInfo getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * getParserForType reaches the GET_PARSER branch, so every call returns the one cached parser.
   */
  public static Parser<DeviceInfo> parser() {
    return defaultInstance.getParserForType();
  }

  public String getAppName() {
    return this.appName_;
  }

  public String getBrand() {
    return this.brand_;
  }

  public int getErrorCode() {
    return this.errorCode_;
  }

  public String getNetworkType() {
    return this.networkType_;
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    boolean done = false;
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DeviceInfo();
      case IS_INITIALIZED:
        return defaultInstance;
      // Nothing needs freezing, because every field is a scalar or a String.
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new DeviceInfoBuilder();
      // Under the merge visitor, a field from other replaces this one only when it is nonzero or
      // non-empty. For example, other.score_ 0.0 leaves score_ alone, while 1.5 replaces it. A
      // negative zero compares equal to 0.0 in Java, so it too counts as unset.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        DeviceInfo other = (DeviceInfo) arg1;
        this.appName_ = visitor.visitString(!this.appName_.isEmpty(), this.appName_, !other.appName_.isEmpty(), other.appName_);
        this.errorCode_ = visitor.visitInt((this.errorCode_ != 0), this.errorCode_, (other.errorCode_ != 0), other.errorCode_);
        this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
        this.osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
        this.model_ = visitor.visitString(!this.model_.isEmpty(), this.model_, !other.model_.isEmpty(), other.model_);
        this.score_ = visitor.visitDouble((this.score_ != 0.0D), this.score_, (other.score_ != 0.0D), other.score_);
        this.level_ = visitor.visitInt((this.level_ != 0), this.level_, (other.level_ != 0), other.level_);
        this.retryCount_ = visitor.visitInt((this.retryCount_ != 0), this.retryCount_, (other.retryCount_ != 0), other.retryCount_);
        this.brand_ = visitor.visitString(!this.brand_.isEmpty(), this.brand_, !other.brand_.isEmpty(), other.brand_);
        this.priority_ = visitor.visitInt((this.priority_ != 0), this.priority_, (other.priority_ != 0), other.priority_);
        this.flags_ = visitor.visitInt((this.flags_ != 0), this.flags_, (other.flags_ != 0), other.flags_);
        this.traceId_ = visitor.visitString(!this.traceId_.isEmpty(), this.traceId_, !other.traceId_.isEmpty(), other.traceId_);
        this.networkType_ = visitor.visitString(!this.networkType_.isEmpty(), this.networkType_, !other.networkType_.isEmpty(), other.networkType_);
        this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !other.language_.isEmpty(), other.language_);
        GeneratedMessageLite.MergeFromVisitor hasBits = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      // Tags are field number * 8 + wire type. So 10 is field 1 as a string (1 * 8 + 2), 16 is
      // field 2 as a varint, and 49 is field 6 as a fixed 64-bit value (6 * 8 + 1), which is how
      // score_ arrives.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                // end of input
                done = true;
                continue;
              case 10:
                // readStringRequireUtf8 rejects malformed UTF-8 with
                // InvalidProtocolBufferException, which the catch below wraps.
                this.appName_ = input.readStringRequireUtf8();
                continue;
              case 16:
                this.errorCode_ = input.readInt32();
                continue;
              case 26:
                this.deviceId_ = input.readStringRequireUtf8();
                continue;
              case 34:
                this.osVersion_ = input.readStringRequireUtf8();
                continue;
              case 42:
                this.model_ = input.readStringRequireUtf8();
                continue;
              case 49:
                this.score_ = input.readDouble();
                continue;
              case 56:
                this.level_ = input.readInt32();
                continue;
              case 64:
                this.retryCount_ = input.readInt32();
                continue;
              case 74:
                this.brand_ = input.readStringRequireUtf8();
                continue;
              case 80:
                this.priority_ = input.readInt32();
                continue;
              case 88:
                this.flags_ = input.readInt32();
                continue;
              case 98:
                this.traceId_ = input.readStringRequireUtf8();
                continue;
              case 106:
                this.networkType_ = input.readStringRequireUtf8();
                continue;
              case 114:
                this.language_ = input.readStringRequireUtf8();
                continue;
              default:
                // unknown fields are skipped; stop when they cannot be
                if (!input.skipField(tag))
                  done = true;
                continue;
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception so a caller can see which
            // fields were read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O errors become InvalidProtocolBufferException first, so the caller sees one
            // kind of failure.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Falls through to return defaultInstance; the parsed values live in this object.
        break;
      }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        // The unlocked check keeps the usual path free of locking. The locked recheck makes sure
        // only one parser is ever built.
        if (parserCache == null)
          synchronized (DeviceInfo.class) {
            if (parserCache == null)
              parserCache = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
          }
        return parserCache;
      default:
        throw new UnsupportedOperationException();
    }
    return defaultInstance;
  }

  public String getModel() {
    return this.model_;
  }

  public double getScore() {
    return this.score_;
  }

  public String getDeviceId() {
    return this.deviceId_;
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. The cache is never reset here, so it holds only while the
    // fields stay unchanged.
    int n = this.memoizedSerializedSize;
    if (n != -1)
      return n;
    n = 0;
    if (!this.appName_.isEmpty())
      n += CodedOutputStream.computeStringSize(1, getAppName());
    if (this.errorCode_ != 0)
      n += CodedOutputStream.computeInt32Size(2, this.errorCode_);
    if (!this.deviceId_.isEmpty())
      n += CodedOutputStream.computeStringSize(3, getDeviceId());
    if (!this.osVersion_.isEmpty())
      n += CodedOutputStream.computeStringSize(4, getOsVersion());
    if (!this.model_.isEmpty())
      n += CodedOutputStream.computeStringSize(5, getModel());
    // A nonzero score_ always costs 9 bytes, one tag byte and eight fixed bytes, whatever its
    // magnitude.
    if (this.score_ != 0.0D)
      n += CodedOutputStream.computeDoubleSize(6, this.score_);
    // An int32 field under 16 costs one tag byte plus its varint. level_ 5 adds 2 bytes, and a
    // negative level_ adds 11.
    if (this.level_ != 0)
      n += CodedOutputStream.computeInt32Size(7, this.level_);
    if (this.retryCount_ != 0)
      n += CodedOutputStream.computeInt32Size(8, this.retryCount_);
    if (!this.brand_.isEmpty())
      n += CodedOutputStream.computeStringSize(9, getBrand());
    if (this.priority_ != 0)
      n += CodedOutputStream.computeInt32Size(10, this.priority_);
    if (this.flags_ != 0)
      n += CodedOutputStream.computeInt32Size(11, this.flags_);
    if (!this.traceId_.isEmpty())
      n += CodedOutputStream.computeStringSize(12, getTraceId());
    if (!this.networkType_.isEmpty())
      n += CodedOutputStream.computeStringSize(13, getNetworkType());
    if (!this.language_.isEmpty())
      n += CodedOutputStream.computeStringSize(14, getLanguage());
    this.memoizedSerializedSize = n;
    return n;
  }

  public String getOsVersion() {
    return this.osVersion_;
  }

  public String getTraceId() {
    return this.traceId_;
  }

  public String getLanguage() {
    return this.language_;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (!this.appName_.isEmpty())
      output.writeString(1, getAppName());
    if (this.errorCode_ != 0)
      output.writeInt32(2, this.errorCode_);
    if (!this.deviceId_.isEmpty())
      output.writeString(3, getDeviceId());
    if (!this.osVersion_.isEmpty())
      output.writeString(4, getOsVersion());
    if (!this.model_.isEmpty())
      output.writeString(5, getModel());
    if (this.score_ != 0.0D)
      output.writeDouble(6, this.score_);
    if (this.level_ != 0)
      output.writeInt32(7, this.level_);
    if (this.retryCount_ != 0)
      output.writeInt32(8, this.retryCount_);
    if (!this.brand_.isEmpty())
      output.writeString(9, getBrand());
    if (this.priority_ != 0)
      output.writeInt32(10, this.priority_);
    if (this.flags_ != 0)
      output.writeInt32(11, this.flags_);
    if (!this.traceId_.isEmpty())
      output.writeString(12, getTraceId());
    if (!this.networkType_.isEmpty())
      output.writeString(13, getNetworkType());
    if (!this.language_.isEmpty())
      output.writeString(14, getLanguage());
  }

  /**
   * Starts from the shared default instance, so a new builder describes an all-default device
   * until fields are merged in.
   */
  public static final class DeviceInfoBuilder extends GeneratedMessageLite.Builder<DeviceInfo, DeviceInfoBuilder>
      implements DeviceInfoOrBuilder {
    private DeviceInfoBuilder() {
      super(DeviceInfo.defaultInstance);
    }
  }
}
