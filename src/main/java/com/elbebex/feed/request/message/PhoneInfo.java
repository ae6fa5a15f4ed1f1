/*
 * Who asks in the ad request: the request kind, caller and page, the device and SIM ids, the cell,
 * the experiment ids, the web container and the app signature (fields 1-27 in this order).
 */
package com.elbebex.feed.request.message;

public final class PhoneInfo extends WireMessage {
    private PhoneInfo(PhoneInfoBuilder builder) {
        super(builder);
    }

    public static PhoneInfoBuilder newBuilder() {
        return new PhoneInfoBuilder();
    }

    public static final class PhoneInfoBuilder extends WireMessage.Builder<PhoneInfo, PhoneInfoBuilder> {
        public PhoneInfoBuilder setRequestType(int value) {
            return set(1, value);
        }

        public PhoneInfoBuilder setCaller(String value) {
            return set(2, value);
        }

        public PhoneInfoBuilder setUserId(String value) {
            return set(3, value);
        }

        public PhoneInfoBuilder setRequestSource(String value) {
            return set(4, value);
        }

        public PhoneInfoBuilder setPageId(String value) {
            return set(5, value);
        }

        public PhoneInfoBuilder setSessionId(String value) {
            return set(6, value);
        }

        public PhoneInfoBuilder setAndroidId(String value) {
            return set(7, value);
        }

        public PhoneInfoBuilder setImei1(String value) {
            return set(8, value);
        }

        public PhoneInfoBuilder setImei2(String value) {
            return set(9, value);
        }

        public PhoneInfoBuilder setMeid(String value) {
            return set(10, value);
        }

        public PhoneInfoBuilder setMcc(String value) {
            return set(11, value);
        }

        public PhoneInfoBuilder setMnc(String value) {
            return set(12, value);
        }

        public PhoneInfoBuilder setLac(String value) {
            return set(13, value);
        }

        public PhoneInfoBuilder setCid(String value) {
            return set(14, value);
        }

        public PhoneInfoBuilder setCtype(String value) {
            return set(15, value);
        }

        public PhoneInfoBuilder setPci(String value) {
            return set(16, value);
        }

        public PhoneInfoBuilder setCsid(String value) {
            return set(17, value);
        }

        public PhoneInfoBuilder setCbid(String value) {
            return set(18, value);
        }

        public PhoneInfoBuilder setCnid(String value) {
            return set(19, value);
        }

        public PhoneInfoBuilder setExpId(String value) {
            return set(20, value);
        }

        public PhoneInfoBuilder setGroupId(String value) {
            return set(21, value);
        }

        public PhoneInfoBuilder setBucketId(String value) {
            return set(22, value);
        }

        public PhoneInfoBuilder setConfigVersion(String value) {
            return set(23, value);
        }

        public PhoneInfoBuilder setHybridName(String value) {
            return set(24, value);
        }

        public PhoneInfoBuilder setHybridVersion(String value) {
            return set(25, value);
        }

        public PhoneInfoBuilder setOaid(String value) {
            return set(26, value);
        }

        public PhoneInfoBuilder setAppSignature(String value) {
            return set(27, value);
        }

        @Override
        public PhoneInfo build() {
            return new PhoneInfo(this);
        }
    }
}
