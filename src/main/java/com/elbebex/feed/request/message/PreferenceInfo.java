/*
 * The user's feed preferences in the ad request: 1 sex, 2 preSex, 3 cache, 4 detect.
 */
package com.elbebex.feed.request.message;

public final class PreferenceInfo extends WireMessage {
    private PreferenceInfo(PreferenceInfoBuilder builder) {
        super(builder);
    }

    public static PreferenceInfoBuilder newBuilder() {
        return new PreferenceInfoBuilder();
    }

    public static final class PreferenceInfoBuilder extends WireMessage.Builder<PreferenceInfo, PreferenceInfoBuilder> {
        public PreferenceInfoBuilder setSex(int value) {
            return set(1, value);
        }

        public PreferenceInfoBuilder setPreSex(int value) {
            return set(2, value);
        }

        public PreferenceInfoBuilder setCache(int value) {
            return set(3, value);
        }

        public PreferenceInfoBuilder setDetect(int value) {
            return set(4, value);
        }

        @Override
        public PreferenceInfo build() {
            return new PreferenceInfo(this);
        }
    }
}
