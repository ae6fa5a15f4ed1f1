/*
 * Defines a request message of eighteen string fields, from appid and location through device,
 * network and Wi-Fi values, and lets it be built, encoded and decoded through the protobuf-lite base
 * classes. Callers set values only through the nested Builder, whose public setters call
 * copyOnWrite and then the message's private setters. writeTo and getSerializedSize walk the
 * fields in number order and skip empty ones, while the static parseFrom overloads pass
 * DEFAULT_INSTANCE to o, which reaches dynamicMethod to build and fill instances. The empty string
 * is both the default and the "absent" value: it is never written, and every clear method restores
 * it from the shared DEFAULT_INSTANCE.
 */
package com.quararex.httpdns.dns.DNS;


import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class only: the private constructor below means it is never instantiated, and all real
 * behaviour lives in the nested interface and message class.
 */
public final class HttpdnsQueryRequestBeanOuterClass {
  private HttpdnsQueryRequestBeanOuterClass() {}
  /**
   * The body is empty, so any registry passed in is ignored and nothing is recorded; the
   * extensionRegistry arguments accepted by parseFrom overloads come from callers, not from here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads fields can take
   * either one. Each field has a String getter and a com.google.protobuf.ByteString getter; in both implementations shown
   * the com.google.protobuf.ByteString form is derived from the stored String.
   */
  public interface HttpdnsQueryRequestBeanOrBuilder extends
      // @@protoc_insertion_point(interface_extends:HttpdnsQueryRequestBean)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string appid = 1;</code>
     */
    String getAppid();
    /**
     * <code>string appid = 1;</code>
     */
    com.google.protobuf.ByteString
        getAppidBytes();

    /**
     * <code>string lati = 2;</code>
     */
    String getLati();
    /**
     * <code>string lati = 2;</code>
     */
    com.google.protobuf.ByteString
        getLatiBytes();

    /**
     * <code>string longi = 3;</code>
     */
    String getLongi();
    /**
     * <code>string longi = 3;</code>
     */
    com.google.protobuf.ByteString
        getLongiBytes();

    /**
     * <code>string mapSP = 4;</code>
     */
    String getMapSP();
    /**
     * <code>string mapSP = 4;</code>
     */
    com.google.protobuf.ByteString
        getMapSPBytes();

    /**
     * <code>string lac = 5;</code>
     */
    String getLac();
    /**
     * <code>string lac = 5;</code>
     */
    com.google.protobuf.ByteString
        getLacBytes();

    /**
     * <code>string mcc = 6;</code>
     */
    String getMcc();
    /**
     * <code>string mcc = 6;</code>
     */
    com.google.protobuf.ByteString
        getMccBytes();

    /**
     * <code>string mnc = 7;</code>
     */
    String getMnc();
    /**
     * <code>string mnc = 7;</code>
     */
    com.google.protobuf.ByteString
        getMncBytes();

    /**
     * <code>string cid = 8;</code>
     */
    String getCid();
    /**
     * <code>string cid = 8;</code>
     */
    com.google.protobuf.ByteString
        getCidBytes();

    /**
     * <code>string dhid = 9;</code>
     */
    String getDhid();
    /**
     * <code>string dhid = 9;</code>
     */
    com.google.protobuf.ByteString
        getDhidBytes();

    /**
     * <code>string imei = 10;</code>
     */
    String getImei();
    /**
     * <code>string imei = 10;</code>
     */
    com.google.protobuf.ByteString
        getImeiBytes();

    /**
     * <code>string mac = 11;</code>
     */
    String getMac();
    /**
     * <code>string mac = 11;</code>
     */
    com.google.protobuf.ByteString
        getMacBytes();

    /**
     * <code>string chanId = 12;</code>
     */
    String getChanId();
    /**
     * <code>string chanId = 12;</code>
     */
    com.google.protobuf.ByteString
        getChanIdBytes();

    /**
     * <code>string verCode = 13;</code>
     */
    String getVerCode();
    /**
     * <code>string verCode = 13;</code>
     */
    com.google.protobuf.ByteString
        getVerCodeBytes();

    /**
     * <code>string lang = 14;</code>
     */
    String getLang();
    /**
     * <code>string lang = 14;</code>
     */
    com.google.protobuf.ByteString
        getLangBytes();

    /**
     * <code>string uhid = 15;</code>
     */
    String getUhid();
    /**
     * <code>string uhid = 15;</code>
     */
    com.google.protobuf.ByteString
        getUhidBytes();

    /**
     * <code>string capBssid = 16;</code>
     */
    String getCapBssid();
    /**
     * <code>string capBssid = 16;</code>
     */
    com.google.protobuf.ByteString
        getCapBssidBytes();

    /**
     * <code>string capSsid = 17;</code>
     */
    String getCapSsid();
    /**
     * <code>string capSsid = 17;</code>
     */
    com.google.protobuf.ByteString
        getCapSsidBytes();

    /**
     * <code>string netModel = 18;</code>
     */
    String getNetModel();
    /**
     * <code>string netModel = 18;</code>
     */
    com.google.protobuf.ByteString
        getNetModelBytes();
  }
  /**
   * Protobuf type {@code HttpdnsQueryRequestBean}
   */
  public  static final class HttpdnsQueryRequestBean extends
      com.google.protobuf.GeneratedMessageLite<
        HttpdnsQueryRequestBean, HttpdnsQueryRequestBean.Builder> implements
      // @@protoc_insertion_point(message_implements:HttpdnsQueryRequestBean)
      HttpdnsQueryRequestBeanOrBuilder {
    /**
     * Every field starts as "" and stays non-null: the private setters reject null, and writeTo,
     * getSerializedSize and the VISIT case call isEmpty on each field, which would throw
     * NullPointerException on a null. DEFAULT_INSTANCE is built with this constructor, so its
     * getters all return "".
     */
    private HttpdnsQueryRequestBean() {
      appid_ = "";
      lati_ = "";
      longi_ = "";
      mapSP_ = "";
      lac_ = "";
      mcc_ = "";
      mnc_ = "";
      cid_ = "";
      dhid_ = "";
      imei_ = "";
      mac_ = "";
      chanId_ = "";
      verCode_ = "";
      lang_ = "";
      uhid_ = "";
      capBssid_ = "";
      capSsid_ = "";
      netModel_ = "";
    }
    /**
     * Field number constants are public for callers, but writeTo, getSerializedSize and the parse
     * switch use literal numbers, so editing a constant alone does not change how the field is
     * encoded or decoded.
     */
    public static final int APPID_FIELD_NUMBER = 1;
    /**
     * Stored only as a String; writeTo emits it as field 1, and MERGE_FROM_STREAM fills it from
     * tag 10, which is (1 << 3) | 2, the field number shifted left three bits plus wire type 2 for
     * length-delimited data.
     */
    private String appid_;
    /**
     * <code>string appid = 1;</code>
     */
    public String getAppid() {
      return appid_;
    }
    /**
     * <code>string appid = 1;</code>
     */
    public com.google.protobuf.ByteString
        getAppidBytes() {
      // com.google.protobuf.ByteString.a is called on every call and the result is not kept in the message, so repeated
      // calls repeat the conversion.
      return com.google.protobuf.ByteString.copyFromUtf8(appid_);
    }
    /**
     * <code>string appid = 1;</code>
     */
    private void setAppid(
        String value) {
      // A Java "throw null" raises NullPointerException, so a null argument fails here and appid_
      // keeps its previous value.
      if (value == null) {
    throw null;
  }
  
      appid_ = value;
    }
    /**
     * <code>string appid = 1;</code>
     */
    private void clearAppid() {
      
      // Reads the value back from DEFAULT_INSTANCE rather than writing a literal, which keeps a
      // cleared field equal to the default; with the constructor above that value is "", so a
      // cleared appid is skipped by writeTo.
      appid_ = getDefaultInstance().getAppid();
    }
    /**
     * <code>string appid = 1;</code>
     */
    private void setAppidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  // The UTF-8 check runs before the assignment, so if it throws, appid_ is left unchanged instead
  // of holding a half-validated value.
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      // The String taken from value.toStringUtf8() is what gets stored, so getAppid afterwards returns it
      // with no further conversion.
      appid_ = value.toStringUtf8();
    }

    public static final int LATI_FIELD_NUMBER = 2;
    /**
     * Written as field 2 and read from tag 18, that is (2 << 3) | 2.
     */
    private String lati_;
    /**
     * <code>string lati = 2;</code>
     */
    public String getLati() {
      return lati_;
    }
    /**
     * <code>string lati = 2;</code>
     */
    public com.google.protobuf.ByteString
        getLatiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lati_);
    }
    /**
     * <code>string lati = 2;</code>
     */
    private void setLati(
        String value) {
      if (value == null) {
    throw null;
  }
  
      // Same rule as appid: only non-null values reach the field, keeping the isEmpty calls
      // elsewhere safe.
      lati_ = value;
    }
    /**
     * <code>string lati = 2;</code>
     */
    private void clearLati() {
      
      lati_ = getDefaultInstance().getLati();
    }
    /**
     * <code>string lati = 2;</code>
     */
    private void setLatiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      lati_ = value.toStringUtf8();
    }

    public static final int LONGI_FIELD_NUMBER = 3;
    /**
     * Written as field 3 and read from tag 26, that is (3 << 3) | 2.
     */
    private String longi_;
    /**
     * <code>string longi = 3;</code>
     */
    public String getLongi() {
      return longi_;
    }
    /**
     * <code>string longi = 3;</code>
     */
    public com.google.protobuf.ByteString
        getLongiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(longi_);
    }
    /**
     * <code>string longi = 3;</code>
     */
    private void setLongi(
        String value) {
      if (value == null) {
    throw null;
  }
  
      longi_ = value;
    }
    /**
     * <code>string longi = 3;</code>
     */
    private void clearLongi() {
      
      longi_ = getDefaultInstance().getLongi();
    }
    /**
     * <code>string longi = 3;</code>
     */
    private void setLongiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  // Same ordering as the other byte setters: validation precedes assignment, so a failing check
  // leaves longi_ untouched.
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      longi_ = value.toStringUtf8();
    }

    public static final int MAPSP_FIELD_NUMBER = 4;
    /**
     * Written as field 4 and read from tag 34, that is (4 << 3) | 2.
     */
    private String mapSP_;
    /**
     * <code>string mapSP = 4;</code>
     */
    public String getMapSP() {
      return mapSP_;
    }
    /**
     * <code>string mapSP = 4;</code>
     */
    public com.google.protobuf.ByteString
        getMapSPBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mapSP_);
    }
    /**
     * <code>string mapSP = 4;</code>
     */
    private void setMapSP(
        String value) {
      if (value == null) {
    throw null;
  }
  
      mapSP_ = value;
    }
    /**
     * <code>string mapSP = 4;</code>
     */
    private void clearMapSP() {
      
      mapSP_ = getDefaultInstance().getMapSP();
    }
    /**
     * <code>string mapSP = 4;</code>
     */
    private void setMapSPBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      mapSP_ = value.toStringUtf8();
    }

    public static final int LAC_FIELD_NUMBER = 5;
    /**
     * Written as field 5 and read from tag 42, that is (5 << 3) | 2.
     */
    private String lac_;
    /**
     * <code>string lac = 5;</code>
     */
    public String getLac() {
      return lac_;
    }
    /**
     * <code>string lac = 5;</code>
     */
    public com.google.protobuf.ByteString
        getLacBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lac_);
    }
    /**
     * <code>string lac = 5;</code>
     */
    private void setLac(
        String value) {
      if (value == null) {
    throw null;
  }
  
      lac_ = value;
    }
    /**
     * <code>string lac = 5;</code>
     */
    private void clearLac() {
      
      lac_ = getDefaultInstance().getLac();
    }
    /**
     * <code>string lac = 5;</code>
     */
    private void setLacBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      lac_ = value.toStringUtf8();
    }

    public static final int MCC_FIELD_NUMBER = 6;
    /**
     * Written as field 6 and read from tag 50, that is (6 << 3) | 2.
     */
    private String mcc_;
    /**
     * <code>string mcc = 6;</code>
     */
    public String getMcc() {
      return mcc_;
    }
    /**
     * <code>string mcc = 6;</code>
     */
    public com.google.protobuf.ByteString
        getMccBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mcc_);
    }
    /**
     * <code>string mcc = 6;</code>
     */
    private void setMcc(
        String value) {
      if (value == null) {
    throw null;
  }
  
      mcc_ = value;
    }
    /**
     * <code>string mcc = 6;</code>
     */
    private void clearMcc() {
      
      mcc_ = getDefaultInstance().getMcc();
    }
    /**
     * <code>string mcc = 6;</code>
     */
    private void setMccBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      mcc_ = value.toStringUtf8();
    }

    public static final int MNC_FIELD_NUMBER = 7;
    /**
     * Written as field 7 and read from tag 58, that is (7 << 3) | 2.
     */
    private String mnc_;
    /**
     * <code>string mnc = 7;</code>
     */
    public String getMnc() {
      return mnc_;
    }
    /**
     * <code>string mnc = 7;</code>
     */
    public com.google.protobuf.ByteString
        getMncBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mnc_);
    }
    /**
     * <code>string mnc = 7;</code>
     */
    private void setMnc(
        String value) {
      if (value == null) {
    throw null;
  }
  
      mnc_ = value;
    }
    /**
     * <code>string mnc = 7;</code>
     */
    private void clearMnc() {
      
      mnc_ = getDefaultInstance().getMnc();
    }
    /**
     * <code>string mnc = 7;</code>
     */
    private void setMncBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      mnc_ = value.toStringUtf8();
    }

    public static final int CID_FIELD_NUMBER = 8;
    /**
     * Written as field 8 and read from tag 66, that is (8 << 3) | 2.
     */
    private String cid_;
    /**
     * <code>string cid = 8;</code>
     */
    public String getCid() {
      return cid_;
    }
    /**
     * <code>string cid = 8;</code>
     */
    public com.google.protobuf.ByteString
        getCidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(cid_);
    }
    /**
     * <code>string cid = 8;</code>
     */
    private void setCid(
        String value) {
      if (value == null) {
    throw null;
  }
  
      cid_ = value;
    }
    /**
     * <code>string cid = 8;</code>
     */
    private void clearCid() {
      
      cid_ = getDefaultInstance().getCid();
    }
    /**
     * <code>string cid = 8;</code>
     */
    private void setCidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      cid_ = value.toStringUtf8();
    }

    public static final int DHID_FIELD_NUMBER = 9;
    /**
     * Written as field 9 and read from tag 74, that is (9 << 3) | 2.
     */
    private String dhid_;
    /**
     * <code>string dhid = 9;</code>
     */
    public String getDhid() {
      return dhid_;
    }
    /**
     * <code>string dhid = 9;</code>
     */
    public com.google.protobuf.ByteString
        getDhidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(dhid_);
    }
    /**
     * <code>string dhid = 9;</code>
     */
    private void setDhid(
        String value) {
      if (value == null) {
    throw null;
  }
  
      dhid_ = value;
    }
    /**
     * <code>string dhid = 9;</code>
     */
    private void clearDhid() {
      
      dhid_ = getDefaultInstance().getDhid();
    }
    /**
     * <code>string dhid = 9;</code>
     */
    private void setDhidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      dhid_ = value.toStringUtf8();
    }

    public static final int IMEI_FIELD_NUMBER = 10;
    /**
     * Written as field 10 and read from tag 82, that is (10 << 3) | 2.
     */
    private String imei_;
    /**
     * <code>string imei = 10;</code>
     */
    public String getImei() {
      return imei_;
    }
    /**
     * <code>string imei = 10;</code>
     */
    public com.google.protobuf.ByteString
        getImeiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imei_);
    }
    /**
     * <code>string imei = 10;</code>
     */
    private void setImei(
        String value) {
      if (value == null) {
    throw null;
  }
  
      imei_ = value;
    }
    /**
     * <code>string imei = 10;</code>
     */
    private void clearImei() {
      
      // As with every clear method, the reset value comes from DEFAULT_INSTANCE, so it depends on
      // the static block having built that instance first.
      imei_ = getDefaultInstance().getImei();
    }
    /**
     * <code>string imei = 10;</code>
     */
    private void setImeiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      imei_ = value.toStringUtf8();
    }

    public static final int MAC_FIELD_NUMBER = 11;
    /**
     * Written as field 11 and read from tag 90, that is (11 << 3) | 2.
     */
    private String mac_;
    /**
     * <code>string mac = 11;</code>
     */
    public String getMac() {
      return mac_;
    }
    /**
     * <code>string mac = 11;</code>
     */
    public com.google.protobuf.ByteString
        getMacBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mac_);
    }
    /**
     * <code>string mac = 11;</code>
     */
    private void setMac(
        String value) {
      if (value == null) {
    throw null;
  }
  
      mac_ = value;
    }
    /**
     * <code>string mac = 11;</code>
     */
    private void clearMac() {
      
      mac_ = getDefaultInstance().getMac();
    }
    /**
     * <code>string mac = 11;</code>
     */
    private void setMacBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      mac_ = value.toStringUtf8();
    }

    public static final int CHANID_FIELD_NUMBER = 12;
    /**
     * Written as field 12 and read from tag 98, that is (12 << 3) | 2.
     */
    private String chanId_;
    /**
     * <code>string chanId = 12;</code>
     */
    public String getChanId() {
      return chanId_;
    }
    /**
     * <code>string chanId = 12;</code>
     */
    public com.google.protobuf.ByteString
        getChanIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(chanId_);
    }
    /**
     * <code>string chanId = 12;</code>
     */
    private void setChanId(
        String value) {
      if (value == null) {
    throw null;
  }
  
      chanId_ = value;
    }
    /**
     * <code>string chanId = 12;</code>
     */
    private void clearChanId() {
      
      chanId_ = getDefaultInstance().getChanId();
    }
    /**
     * <code>string chanId = 12;</code>
     */
    private void setChanIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      chanId_ = value.toStringUtf8();
    }

    public static final int VERCODE_FIELD_NUMBER = 13;
    /**
     * Written as field 13 and read from tag 106, that is (13 << 3) | 2.
     */
    private String verCode_;
    /**
     * <code>string verCode = 13;</code>
     */
    public String getVerCode() {
      return verCode_;
    }
    /**
     * <code>string verCode = 13;</code>
     */
    public com.google.protobuf.ByteString
        getVerCodeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(verCode_);
    }
    /**
     * <code>string verCode = 13;</code>
     */
    private void setVerCode(
        String value) {
      if (value == null) {
    throw null;
  }
  
      verCode_ = value;
    }
    /**
     * <code>string verCode = 13;</code>
     */
    private void clearVerCode() {
      
      verCode_ = getDefaultInstance().getVerCode();
    }
    /**
     * <code>string verCode = 13;</code>
     */
    private void setVerCodeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      verCode_ = value.toStringUtf8();
    }

    public static final int LANG_FIELD_NUMBER = 14;
    /**
     * Written as field 14 and read from tag 114, that is (14 << 3) | 2.
     */
    private String lang_;
    /**
     * <code>string lang = 14;</code>
     */
    public String getLang() {
      return lang_;
    }
    /**
     * <code>string lang = 14;</code>
     */
    public com.google.protobuf.ByteString
        getLangBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lang_);
    }
    /**
     * <code>string lang = 14;</code>
     */
    private void setLang(
        String value) {
      if (value == null) {
    throw null;
  }
  
      lang_ = value;
    }
    /**
     * <code>string lang = 14;</code>
     */
    private void clearLang() {
      
      lang_ = getDefaultInstance().getLang();
    }
    /**
     * <code>string lang = 14;</code>
     */
    private void setLangBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      lang_ = value.toStringUtf8();
    }

    public static final int UHID_FIELD_NUMBER = 15;
    /**
     * Written as field 15 and read from tag 122, that is (15 << 3) | 2, the last tag below 128.
     */
    private String uhid_;
    /**
     * <code>string uhid = 15;</code>
     */
    public String getUhid() {
      return uhid_;
    }
    /**
     * <code>string uhid = 15;</code>
     */
    public com.google.protobuf.ByteString
        getUhidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uhid_);
    }
    /**
     * <code>string uhid = 15;</code>
     */
    private void setUhid(
        String value) {
      if (value == null) {
    throw null;
  }
  
      uhid_ = value;
    }
    /**
     * <code>string uhid = 15;</code>
     */
    private void clearUhid() {
      
      uhid_ = getDefaultInstance().getUhid();
    }
    /**
     * <code>string uhid = 15;</code>
     */
    private void setUhidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      uhid_ = value.toStringUtf8();
    }

    public static final int CAPBSSID_FIELD_NUMBER = 16;
    /**
     * Written as field 16 and read from tag 130, that is (16 << 3) | 2; from here on the tags are
     * 128 or more, which the switch still matches as plain ints.
     */
    private String capBssid_;
    /**
     * <code>string capBssid = 16;</code>
     */
    public String getCapBssid() {
      return capBssid_;
    }
    /**
     * <code>string capBssid = 16;</code>
     */
    public com.google.protobuf.ByteString
        getCapBssidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(capBssid_);
    }
    /**
     * <code>string capBssid = 16;</code>
     */
    private void setCapBssid(
        String value) {
      if (value == null) {
    throw null;
  }
  
      capBssid_ = value;
    }
    /**
     * <code>string capBssid = 16;</code>
     */
    private void clearCapBssid() {
      
      capBssid_ = getDefaultInstance().getCapBssid();
    }
    /**
     * <code>string capBssid = 16;</code>
     */
    private void setCapBssidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      capBssid_ = value.toStringUtf8();
    }

    public static final int CAPSSID_FIELD_NUMBER = 17;
    /**
     * Written as field 17 and read from tag 138, that is (17 << 3) | 2.
     */
    private String capSsid_;
    /**
     * <code>string capSsid = 17;</code>
     */
    public String getCapSsid() {
      return capSsid_;
    }
    /**
     * <code>string capSsid = 17;</code>
     */
    public com.google.protobuf.ByteString
        getCapSsidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(capSsid_);
    }
    /**
     * <code>string capSsid = 17;</code>
     */
    private void setCapSsid(
        String value) {
      if (value == null) {
    throw null;
  }
  
      capSsid_ = value;
    }
    /**
     * <code>string capSsid = 17;</code>
     */
    private void clearCapSsid() {
      
      capSsid_ = getDefaultInstance().getCapSsid();
    }
    /**
     * <code>string capSsid = 17;</code>
     */
    private void setCapSsidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      capSsid_ = value.toStringUtf8();
    }

    public static final int NETMODEL_FIELD_NUMBER = 18;
    /**
     * Written as field 18 and read from tag 146, that is (18 << 3) | 2, the highest tag the parse
     * switch recognises.
     */
    private String netModel_;
    /**
     * <code>string netModel = 18;</code>
     */
    public String getNetModel() {
      return netModel_;
    }
    /**
     * <code>string netModel = 18;</code>
     */
    public com.google.protobuf.ByteString
        getNetModelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(netModel_);
    }
    /**
     * <code>string netModel = 18;</code>
     */
    private void setNetModel(
        String value) {
      if (value == null) {
    throw null;
  }
  
      netModel_ = value;
    }
    /**
     * <code>string netModel = 18;</code>
     */
    private void clearNetModel() {
      
      netModel_ = getDefaultInstance().getNetModel();
    }
    /**
     * <code>string netModel = 18;</code>
     */
    private void setNetModelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw null;
  }
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      netModel_ = value.toStringUtf8();
    }

    /**
     * Emits the fields in ascending number order, passing each field number and String to
     * output.a. The skip rules here must stay identical to those in getSerializedSize, because
     * that method's memoized total is taken as the length of what this method writes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // An empty field is left out entirely, so a message built with setAppid("") writes the same
      // bytes as one where appid was never set, and a reader sees the default either way.
      if (!appid_.isEmpty()) {
        output.writeString(1, getAppid());
      }
      if (!lati_.isEmpty()) {
        output.writeString(2, getLati());
      }
      if (!longi_.isEmpty()) {
        output.writeString(3, getLongi());
      }
      if (!mapSP_.isEmpty()) {
        output.writeString(4, getMapSP());
      }
      if (!lac_.isEmpty()) {
        output.writeString(5, getLac());
      }
      if (!mcc_.isEmpty()) {
        output.writeString(6, getMcc());
      }
      if (!mnc_.isEmpty()) {
        output.writeString(7, getMnc());
      }
      if (!cid_.isEmpty()) {
        output.writeString(8, getCid());
      }
      if (!dhid_.isEmpty()) {
        output.writeString(9, getDhid());
      }
      if (!imei_.isEmpty()) {
        output.writeString(10, getImei());
      }
      if (!mac_.isEmpty()) {
        output.writeString(11, getMac());
      }
      if (!chanId_.isEmpty()) {
        output.writeString(12, getChanId());
      }
      if (!verCode_.isEmpty()) {
        output.writeString(13, getVerCode());
      }
      if (!lang_.isEmpty()) {
        output.writeString(14, getLang());
      }
      if (!uhid_.isEmpty()) {
        output.writeString(15, getUhid());
      }
      if (!capBssid_.isEmpty()) {
        output.writeString(16, getCapBssid());
      }
      if (!capSsid_.isEmpty()) {
        output.writeString(17, getCapSsid());
      }
      if (!netModel_.isEmpty()) {
        // With every field empty nothing is written at all, so the encoded default message has
        // length zero.
        output.writeString(18, getNetModel());
      }
    }

    /**
     * Adds up com.google.protobuf.CodedOutputStream.b for each non-empty field, mirroring writeTo's conditions one for one, then
     * caches the total in memoizedSerializedSize.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks a size not yet computed; any other value is returned as is, so once the size has
      // been cached later changes to the fields are not reflected here.
      if (size != -1) return size;

      // Restarts from zero rather than from the -1 marker, so the marker is never added into the
      // total.
      size = 0;
      // Example: if only appid and lati are non-empty, the total is h.b(1, appid) plus h.b(2,
      // lati) and every other branch adds nothing.
      if (!appid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getAppid());
      }
      if (!lati_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getLati());
      }
      if (!longi_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getLongi());
      }
      if (!mapSP_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getMapSP());
      }
      if (!lac_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getLac());
      }
      if (!mcc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getMcc());
      }
      if (!mnc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getMnc());
      }
      if (!cid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getCid());
      }
      if (!dhid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getDhid());
      }
      if (!imei_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getImei());
      }
      if (!mac_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getMac());
      }
      if (!chanId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getChanId());
      }
      if (!verCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getVerCode());
      }
      if (!lang_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, getLang());
      }
      if (!uhid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, getUhid());
      }
      if (!capBssid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, getCapBssid());
      }
      if (!capSsid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, getCapSsid());
      }
      if (!netModel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(18, getNetModel());
      }
      // Stored so later calls return at the early check without walking all eighteen fields again.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the matching o.parseFrom so o knows which
     * message type to create; the work of reading fields ends up in dynamicMethod's
     * MERGE_FROM_STREAM case.
     */
    public static HttpdnsQueryRequestBean parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HttpdnsQueryRequestBean parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HttpdnsQueryRequestBean parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HttpdnsQueryRequestBean parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The stream overloads declare IOException rather than only r, since reading the InputStream
     * itself can fail.
     */
    public static HttpdnsQueryRequestBean parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HttpdnsQueryRequestBean parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Uses o.parseDelimitedFrom instead of o.parseFrom, so the input is handled differently from
     * the plain InputStream overload above; pick the one that matches how the data was written.
     */
    public static HttpdnsQueryRequestBean parseDelimitedFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HttpdnsQueryRequestBean parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HttpdnsQueryRequestBean parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HttpdnsQueryRequestBean parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builders start from DEFAULT_INSTANCE.toBuilder(), so every field of a new Builder reads as
     * "" until set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the default and then applies mergeFrom with prototype, so the new Builder's
     * values come from prototype through that merge.
     */
    public static Builder newBuilder(HttpdnsQueryRequestBean prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HttpdnsQueryRequestBean}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HttpdnsQueryRequestBean, Builder> implements
        // @@protoc_insertion_point(builder_implements:HttpdnsQueryRequestBean)
        HttpdnsQueryRequestBeanOrBuilder {
      // Construct using HttpdnsQueryRequestBeanOuterClass.HttpdnsQueryRequestBean.newBuilder()
      private Builder() {
        // The Builder is seeded with DEFAULT_INSTANCE. Every setter and clear below calls
        // copyOnWrite before changing instance, and that order must be kept for any new mutator
        // added here.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string appid = 1;</code>
       */
      public String getAppid() {
        // Getters read instance directly and never call copyOnWrite, so reading a Builder does not
        // trigger that call.
        return instance.getAppid();
      }
      /**
       * <code>string appid = 1;</code>
       */
      public com.google.protobuf.ByteString
          getAppidBytes() {
        return instance.getAppidBytes();
      }
      /**
       * <code>string appid = 1;</code>
       */
      public Builder setAppid(
          String value) {
        // copyOnWrite comes first, then the private setter on instance; the chained return of this
        // allows calls like newBuilder().setAppid(a).setLati(b).
        copyOnWrite();
        // A null value throws NullPointerException from the private setter after copyOnWrite has
        // already run; the field keeps its old value.
        instance.setAppid(value);
        return this;
      }
      /**
       * <code>string appid = 1;</code>
       */
      public Builder clearAppid() {
        copyOnWrite();
        // Delegates to the message's clearAppid, which resets the field to DEFAULT_INSTANCE's
        // value.
        instance.clearAppid();
        return this;
      }
      /**
       * <code>string appid = 1;</code>
       */
      public Builder setAppidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Passes the value to setAppidBytes, which checks it as UTF-8 before storing, so invalid
        // bytes fail without changing instance.
        instance.setAppidBytes(value);
        return this;
      }

      /**
       * <code>string lati = 2;</code>
       */
      public String getLati() {
        return instance.getLati();
      }
      /**
       * <code>string lati = 2;</code>
       */
      public com.google.protobuf.ByteString
          getLatiBytes() {
        return instance.getLatiBytes();
      }
      /**
       * <code>string lati = 2;</code>
       */
      public Builder setLati(
          String value) {
        copyOnWrite();
        // Same pattern for every field: copyOnWrite, then the private setter, then return this.
        instance.setLati(value);
        return this;
      }
      /**
       * <code>string lati = 2;</code>
       */
      public Builder clearLati() {
        copyOnWrite();
        instance.clearLati();
        return this;
      }
      /**
       * <code>string lati = 2;</code>
       */
      public Builder setLatiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLatiBytes(value);
        return this;
      }

      /**
       * <code>string longi = 3;</code>
       */
      public String getLongi() {
        return instance.getLongi();
      }
      /**
       * <code>string longi = 3;</code>
       */
      public com.google.protobuf.ByteString
          getLongiBytes() {
        return instance.getLongiBytes();
      }
      /**
       * <code>string longi = 3;</code>
       */
      public Builder setLongi(
          String value) {
        copyOnWrite();
        instance.setLongi(value);
        return this;
      }
      /**
       * <code>string longi = 3;</code>
       */
      public Builder clearLongi() {
        copyOnWrite();
        instance.clearLongi();
        return this;
      }
      /**
       * <code>string longi = 3;</code>
       */
      public Builder setLongiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLongiBytes(value);
        return this;
      }

      /**
       * <code>string mapSP = 4;</code>
       */
      public String getMapSP() {
        return instance.getMapSP();
      }
      /**
       * <code>string mapSP = 4;</code>
       */
      public com.google.protobuf.ByteString
          getMapSPBytes() {
        return instance.getMapSPBytes();
      }
      /**
       * <code>string mapSP = 4;</code>
       */
      public Builder setMapSP(
          String value) {
        copyOnWrite();
        // The message's setters are private, so these Builder methods are the only way outside
        // this class to put a value into a field.
        instance.setMapSP(value);
        return this;
      }
      /**
       * <code>string mapSP = 4;</code>
       */
      public Builder clearMapSP() {
        copyOnWrite();
        instance.clearMapSP();
        return this;
      }
      /**
       * <code>string mapSP = 4;</code>
       */
      public Builder setMapSPBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMapSPBytes(value);
        return this;
      }

      /**
       * <code>string lac = 5;</code>
       */
      public String getLac() {
        return instance.getLac();
      }
      /**
       * <code>string lac = 5;</code>
       */
      public com.google.protobuf.ByteString
          getLacBytes() {
        return instance.getLacBytes();
      }
      /**
       * <code>string lac = 5;</code>
       */
      public Builder setLac(
          String value) {
        copyOnWrite();
        // Setting "" is accepted and is indistinguishable afterwards from clearLac, since writeTo
        // skips empty strings.
        instance.setLac(value);
        return this;
      }
      /**
       * <code>string lac = 5;</code>
       */
      public Builder clearLac() {
        copyOnWrite();
        instance.clearLac();
        return this;
      }
      /**
       * <code>string lac = 5;</code>
       */
      public Builder setLacBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLacBytes(value);
        return this;
      }

      /**
       * <code>string mcc = 6;</code>
       */
      public String getMcc() {
        return instance.getMcc();
      }
      /**
       * <code>string mcc = 6;</code>
       */
      public com.google.protobuf.ByteString
          getMccBytes() {
        return instance.getMccBytes();
      }
      /**
       * <code>string mcc = 6;</code>
       */
      public Builder setMcc(
          String value) {
        copyOnWrite();
        instance.setMcc(value);
        return this;
      }
      /**
       * <code>string mcc = 6;</code>
       */
      public Builder clearMcc() {
        copyOnWrite();
        instance.clearMcc();
        return this;
      }
      /**
       * <code>string mcc = 6;</code>
       */
      public Builder setMccBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMccBytes(value);
        return this;
      }

      /**
       * <code>string mnc = 7;</code>
       */
      public String getMnc() {
        return instance.getMnc();
      }
      /**
       * <code>string mnc = 7;</code>
       */
      public com.google.protobuf.ByteString
          getMncBytes() {
        return instance.getMncBytes();
      }
      /**
       * <code>string mnc = 7;</code>
       */
      public Builder setMnc(
          String value) {
        copyOnWrite();
        // Returns this rather than a new Builder, so the same Builder keeps collecting changes
        // across chained calls.
        instance.setMnc(value);
        return this;
      }
      /**
       * <code>string mnc = 7;</code>
       */
      public Builder clearMnc() {
        copyOnWrite();
        instance.clearMnc();
        return this;
      }
      /**
       * <code>string mnc = 7;</code>
       */
      public Builder setMncBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMncBytes(value);
        return this;
      }

      /**
       * <code>string cid = 8;</code>
       */
      public String getCid() {
        return instance.getCid();
      }
      /**
       * <code>string cid = 8;</code>
       */
      public com.google.protobuf.ByteString
          getCidBytes() {
        return instance.getCidBytes();
      }
      /**
       * <code>string cid = 8;</code>
       */
      public Builder setCid(
          String value) {
        copyOnWrite();
        instance.setCid(value);
        return this;
      }
      /**
       * <code>string cid = 8;</code>
       */
      public Builder clearCid() {
        copyOnWrite();
        instance.clearCid();
        return this;
      }
      /**
       * <code>string cid = 8;</code>
       */
      public Builder setCidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCidBytes(value);
        return this;
      }

      /**
       * <code>string dhid = 9;</code>
       */
      public String getDhid() {
        return instance.getDhid();
      }
      /**
       * <code>string dhid = 9;</code>
       */
      public com.google.protobuf.ByteString
          getDhidBytes() {
        return instance.getDhidBytes();
      }
      /**
       * <code>string dhid = 9;</code>
       */
      public Builder setDhid(
          String value) {
        copyOnWrite();
        // Null is not turned into "": it throws NullPointerException, so callers with optional
        // values must pass "" or use clearDhid.
        instance.setDhid(value);
        return this;
      }
      /**
       * <code>string dhid = 9;</code>
       */
      public Builder clearDhid() {
        copyOnWrite();
        instance.clearDhid();
        return this;
      }
      /**
       * <code>string dhid = 9;</code>
       */
      public Builder setDhidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDhidBytes(value);
        return this;
      }

      /**
       * <code>string imei = 10;</code>
       */
      public String getImei() {
        return instance.getImei();
      }
      /**
       * <code>string imei = 10;</code>
       */
      public com.google.protobuf.ByteString
          getImeiBytes() {
        return instance.getImeiBytes();
      }
      /**
       * <code>string imei = 10;</code>
       */
      public Builder setImei(
          String value) {
        copyOnWrite();
        instance.setImei(value);
        return this;
      }
      /**
       * <code>string imei = 10;</code>
       */
      public Builder clearImei() {
        copyOnWrite();
        instance.clearImei();
        return this;
      }
      /**
       * <code>string imei = 10;</code>
       */
      public Builder setImeiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImeiBytes(value);
        return this;
      }

      /**
       * <code>string mac = 11;</code>
       */
      public String getMac() {
        return instance.getMac();
      }
      /**
       * <code>string mac = 11;</code>
       */
      public com.google.protobuf.ByteString
          getMacBytes() {
        return instance.getMacBytes();
      }
      /**
       * <code>string mac = 11;</code>
       */
      public Builder setMac(
          String value) {
        copyOnWrite();
        // Same delegation as the other setters; no extra checks are done here beyond what the
        // message's private setter does.
        instance.setMac(value);
        return this;
      }
      /**
       * <code>string mac = 11;</code>
       */
      public Builder clearMac() {
        copyOnWrite();
        instance.clearMac();
        return this;
      }
      /**
       * <code>string mac = 11;</code>
       */
      public Builder setMacBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMacBytes(value);
        return this;
      }

      /**
       * <code>string chanId = 12;</code>
       */
      public String getChanId() {
        return instance.getChanId();
      }
      /**
       * <code>string chanId = 12;</code>
       */
      public com.google.protobuf.ByteString
          getChanIdBytes() {
        return instance.getChanIdBytes();
      }
      /**
       * <code>string chanId = 12;</code>
       */
      public Builder setChanId(
          String value) {
        copyOnWrite();
        instance.setChanId(value);
        return this;
      }
      /**
       * <code>string chanId = 12;</code>
       */
      public Builder clearChanId() {
        copyOnWrite();
        instance.clearChanId();
        return this;
      }
      /**
       * <code>string chanId = 12;</code>
       */
      public Builder setChanIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChanIdBytes(value);
        return this;
      }

      /**
       * <code>string verCode = 13;</code>
       */
      public String getVerCode() {
        return instance.getVerCode();
      }
      /**
       * <code>string verCode = 13;</code>
       */
      public com.google.protobuf.ByteString
          getVerCodeBytes() {
        return instance.getVerCodeBytes();
      }
      /**
       * <code>string verCode = 13;</code>
       */
      public Builder setVerCode(
          String value) {
        copyOnWrite();
        // Each call to a mutator calls copyOnWrite again before touching instance.
        instance.setVerCode(value);
        return this;
      }
      /**
       * <code>string verCode = 13;</code>
       */
      public Builder clearVerCode() {
        copyOnWrite();
        instance.clearVerCode();
        return this;
      }
      /**
       * <code>string verCode = 13;</code>
       */
      public Builder setVerCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVerCodeBytes(value);
        return this;
      }

      /**
       * <code>string lang = 14;</code>
       */
      public String getLang() {
        return instance.getLang();
      }
      /**
       * <code>string lang = 14;</code>
       */
      public com.google.protobuf.ByteString
          getLangBytes() {
        return instance.getLangBytes();
      }
      /**
       * <code>string lang = 14;</code>
       */
      public Builder setLang(
          String value) {
        copyOnWrite();
        instance.setLang(value);
        return this;
      }
      /**
       * <code>string lang = 14;</code>
       */
      public Builder clearLang() {
        copyOnWrite();
        instance.clearLang();
        return this;
      }
      /**
       * <code>string lang = 14;</code>
       */
      public Builder setLangBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLangBytes(value);
        return this;
      }

      /**
       * <code>string uhid = 15;</code>
       */
      public String getUhid() {
        return instance.getUhid();
      }
      /**
       * <code>string uhid = 15;</code>
       */
      public com.google.protobuf.ByteString
          getUhidBytes() {
        return instance.getUhidBytes();
      }
      /**
       * <code>string uhid = 15;</code>
       */
      public Builder setUhid(
          String value) {
        copyOnWrite();
        // Same delegation as the other setters: copyOnWrite, then the private setter, then return
        // this.
        instance.setUhid(value);
        return this;
      }
      /**
       * <code>string uhid = 15;</code>
       */
      public Builder clearUhid() {
        copyOnWrite();
        instance.clearUhid();
        return this;
      }
      /**
       * <code>string uhid = 15;</code>
       */
      public Builder setUhidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUhidBytes(value);
        return this;
      }

      /**
       * <code>string capBssid = 16;</code>
       */
      public String getCapBssid() {
        return instance.getCapBssid();
      }
      /**
       * <code>string capBssid = 16;</code>
       */
      public com.google.protobuf.ByteString
          getCapBssidBytes() {
        return instance.getCapBssidBytes();
      }
      /**
       * <code>string capBssid = 16;</code>
       */
      public Builder setCapBssid(
          String value) {
        copyOnWrite();
        instance.setCapBssid(value);
        return this;
      }
      /**
       * <code>string capBssid = 16;</code>
       */
      public Builder clearCapBssid() {
        copyOnWrite();
        instance.clearCapBssid();
        return this;
      }
      /**
       * <code>string capBssid = 16;</code>
       */
      public Builder setCapBssidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCapBssidBytes(value);
        return this;
      }

      /**
       * <code>string capSsid = 17;</code>
       */
      public String getCapSsid() {
        return instance.getCapSsid();
      }
      /**
       * <code>string capSsid = 17;</code>
       */
      public com.google.protobuf.ByteString
          getCapSsidBytes() {
        return instance.getCapSsidBytes();
      }
      /**
       * <code>string capSsid = 17;</code>
       */
      public Builder setCapSsid(
          String value) {
        copyOnWrite();
        // Same shape as the other string setters; capSsid is written as field 17.
        instance.setCapSsid(value);
        return this;
      }
      /**
       * <code>string capSsid = 17;</code>
       */
      public Builder clearCapSsid() {
        copyOnWrite();
        instance.clearCapSsid();
        return this;
      }
      /**
       * <code>string capSsid = 17;</code>
       */
      public Builder setCapSsidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCapSsidBytes(value);
        return this;
      }

      /**
       * <code>string netModel = 18;</code>
       */
      public String getNetModel() {
        return instance.getNetModel();
      }
      /**
       * <code>string netModel = 18;</code>
       */
      public com.google.protobuf.ByteString
          getNetModelBytes() {
        return instance.getNetModelBytes();
      }
      /**
       * <code>string netModel = 18;</code>
       */
      public Builder setNetModel(
          String value) {
        copyOnWrite();
        // Last field setter; netModel is written as field 18.
        instance.setNetModel(value);
        return this;
      }
      /**
       * <code>string netModel = 18;</code>
       */
      public Builder clearNetModel() {
        copyOnWrite();
        instance.clearNetModel();
        return this;
      }
      /**
       * <code>string netModel = 18;</code>
       */
      public Builder setNetModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Validation against UTF-8 happens inside the message's setNetModelBytes, after
        // copyOnWrite.
        instance.setNetModelBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:HttpdnsQueryRequestBean)
    }
    /**
     * Single entry point o uses for per-type work: it switches on the o.k value and uses arg0 and
     * arg1 only in VISIT and MERGE_FROM_STREAM.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a fresh message with every field set to "", for o to fill.
          return new HttpdnsQueryRequestBean();
        }
        case IS_INITIALIZED: {
          // Returns DEFAULT_INSTANCE, which is non-null, for this query.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Returns null without doing anything; every field is an immutable String, so there is
          // no per-field state to freeze here.
          return null;
        }
        case NEW_BUILDER: {
          // Uses the private Builder constructor, which is why callers go through newBuilder
          // instead.
          return new Builder();
        }
        case VISIT: {
          // arg0 is cast to o.l and arg1 to this message type; a wrong argument type fails here
          // with ClassCastException.
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          HttpdnsQueryRequestBean other = (HttpdnsQueryRequestBean) arg1;
          // For each field, passes whether this and other hold a non-empty value plus both values
          // to visitor.a and stores its result back into this message's field; other is only read.
          appid_ = visitor.visitString(
              !appid_.isEmpty(), appid_,
              !other.appid_.isEmpty(), other.appid_);
          lati_ = visitor.visitString(
              !lati_.isEmpty(), lati_,
              !other.lati_.isEmpty(), other.lati_);
          longi_ = visitor.visitString(
              !longi_.isEmpty(), longi_,
              !other.longi_.isEmpty(), other.longi_);
          mapSP_ = visitor.visitString(
              !mapSP_.isEmpty(), mapSP_,
              !other.mapSP_.isEmpty(), other.mapSP_);
          lac_ = visitor.visitString(
              !lac_.isEmpty(), lac_,
              !other.lac_.isEmpty(), other.lac_);
          mcc_ = visitor.visitString(
              !mcc_.isEmpty(), mcc_,
              !other.mcc_.isEmpty(), other.mcc_);
          mnc_ = visitor.visitString(
              !mnc_.isEmpty(), mnc_,
              !other.mnc_.isEmpty(), other.mnc_);
          cid_ = visitor.visitString(
              !cid_.isEmpty(), cid_,
              !other.cid_.isEmpty(), other.cid_);
          dhid_ = visitor.visitString(
              !dhid_.isEmpty(), dhid_,
              !other.dhid_.isEmpty(), other.dhid_);
          imei_ = visitor.visitString(
              !imei_.isEmpty(), imei_,
              !other.imei_.isEmpty(), other.imei_);
          mac_ = visitor.visitString(
              !mac_.isEmpty(), mac_,
              !other.mac_.isEmpty(), other.mac_);
          chanId_ = visitor.visitString(
              !chanId_.isEmpty(), chanId_,
              !other.chanId_.isEmpty(), other.chanId_);
          verCode_ = visitor.visitString(
              !verCode_.isEmpty(), verCode_,
              !other.verCode_.isEmpty(), other.verCode_);
          lang_ = visitor.visitString(
              !lang_.isEmpty(), lang_,
              !other.lang_.isEmpty(), other.lang_);
          uhid_ = visitor.visitString(
              !uhid_.isEmpty(), uhid_,
              !other.uhid_.isEmpty(), other.uhid_);
          capBssid_ = visitor.visitString(
              !capBssid_.isEmpty(), capBssid_,
              !other.capBssid_.isEmpty(), other.capBssid_);
          capSsid_ = visitor.visitString(
              !capSsid_.isEmpty(), capSsid_,
              !other.capSsid_.isEmpty(), other.capSsid_);
          netModel_ = visitor.visitString(
              !netModel_.isEmpty(), netModel_,
              !other.netModel_.isEmpty(), other.netModel_);
          // Fetches o.j.a into a local that is not read afterwards.
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor unused = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          // Returns this, whose fields now hold the values visitor.a returned.
          return this;
        }
        case MERGE_FROM_STREAM: {
          // arg0 is the input to read and arg1 the extension registry; the registry is cast but
          // not used by the loop below.
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Reads one tag per pass with input.x and loops until a stop condition below sets
            // done.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 ends the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // Any tag not listed below is passed to input.d, and a false result also ends
                  // the loop; for a true result reading continues with the next tag.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2, so this case reads the string for field 1 into appid_.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  // Each assignment overwrites, so if a tag appears twice in the input the later
                  // value wins.
                  appid_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  lati_ = s;
                  break;
                }
                // Tag 26 is (3 << 3) | 2, field 3, longi_.
                case 26: {
                  String s = input.readStringRequireUtf8();

                  longi_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  mapSP_ = s;
                  break;
                }
                // Tag 42 is (5 << 3) | 2, field 5, lac_.
                case 42: {
                  String s = input.readStringRequireUtf8();

                  lac_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  mcc_ = s;
                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();

                  mnc_ = s;
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  cid_ = s;
                  break;
                }
                // Tag 74 is (9 << 3) | 2, field 9, dhid_.
                case 74: {
                  String s = input.readStringRequireUtf8();

                  dhid_ = s;
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  imei_ = s;
                  break;
                }
                case 90: {
                  String s = input.readStringRequireUtf8();

                  mac_ = s;
                  break;
                }
                // Tag 98 is (12 << 3) | 2, field 12, chanId_.
                case 98: {
                  String s = input.readStringRequireUtf8();

                  chanId_ = s;
                  break;
                }
                case 106: {
                  String s = input.readStringRequireUtf8();

                  verCode_ = s;
                  break;
                }
                case 114: {
                  String s = input.readStringRequireUtf8();

                  lang_ = s;
                  break;
                }
                // Tag 122 is (15 << 3) | 2, field 15, uhid_.
                case 122: {
                  String s = input.readStringRequireUtf8();

                  uhid_ = s;
                  break;
                }
                // Tag 130 is (16 << 3) | 2, field 16, capBssid_.
                case 130: {
                  String s = input.readStringRequireUtf8();

                  capBssid_ = s;
                  break;
                }
                case 138: {
                  String s = input.readStringRequireUtf8();

                  capSsid_ = s;
                  break;
                }
                // Tag 146 is (18 << 3) | 2, field 18, netModel_; a field numbered 19 or higher
                // would reach the default branch.
                case 146: {
                  String s = input.readStringRequireUtf8();

                  netModel_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // An r thrown while reading is passed through e.a with this message and rethrown
            // inside RuntimeException, since dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other IOExceptions are first wrapped in a new r carrying the same message, then in
            // RuntimeException, so callers see one shape of failure for both cases.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return or break, so after its loop ends control falls into this
        // case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the unsynchronized test skips the lock once PARSER exists, and
          // the second test inside the lock stops two threads from each creating one.
          if (PARSER == null) {    synchronized (HttpdnsQueryRequestBean.class) {
            if (PARSER == null) {
              // Created with DEFAULT_INSTANCE so the parser knows which type to produce; it is
              // created at most once and then reused.
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                  HttpdnsQueryRequestBean>(DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
        default: {
          // Any o.k value not listed above is unsupported and fails at once rather than returning
          // null.
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:HttpdnsQueryRequestBean)
    private static final HttpdnsQueryRequestBean DEFAULT_INSTANCE;
    static {
      // Builds the shared default before any other static use, since the clear methods, parseFrom
      // overloads and newBuilder all read DEFAULT_INSTANCE.
      DEFAULT_INSTANCE = new HttpdnsQueryRequestBean();
      // Marked immutable right after construction, before it is handed out through
      // getDefaultInstance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Always returns the same shared instance whose fields are all "".
     */
    public static HttpdnsQueryRequestBean getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile makes the lazily created parser visible to other threads once assigned, which the
     * double-checked creation in GET_PARSER relies on.
     */
    private static volatile com.google.protobuf.Parser<HttpdnsQueryRequestBean> PARSER;

    public static com.google.protobuf.Parser<HttpdnsQueryRequestBean> parser() {
      // Goes through getParserForType on DEFAULT_INSTANCE rather than reading PARSER, so the first
      // call can create the parser instead of seeing null.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
