/*
 * The ad request FeedRequestTask sends: 1 requestInfo, 2 deviceInfo, 3 preference, then page, load
 * type, channel, debug, preload, extra, business type, scene, act, dynamic-ad switch, taiChiKey
 * and baiduid (fields 4-15).
 */
package com.elbebex.feed.request.news.message;

import com.elbebex.feed.request.message.DeviceDetail;
import com.elbebex.feed.request.message.PhoneInfo;
import com.elbebex.feed.request.message.PreferenceInfo;
import com.elbebex.feed.request.message.WireMessage;

public final class FeedRequestMessage extends WireMessage {
    private FeedRequestMessage(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<FeedRequestMessage, Builder> {
        public Builder setRequestInfo(PhoneInfo value) {
            return set(1, value);
        }

        public Builder setDeviceInfo(DeviceDetail value) {
            return set(2, value);
        }

        public Builder setPreference(PreferenceInfo value) {
            return set(3, value);
        }

        public Builder setPageNo(int value) {
            return set(4, value);
        }

        public Builder setLoadType(int value) {
            return set(5, value);
        }

        public Builder setChannelId(int value) {
            return set(6, value);
        }

        public Builder setDebug(boolean value) {
            return set(7, value);
        }

        public Builder setPreld(int value) {
            return set(8, value);
        }

        public Builder setExtra(String value) {
            return set(9, value);
        }

        public Builder setBizType(int value) {
            return set(10, value);
        }

        public Builder setScene(String value) {
            return set(11, value);
        }

        public Builder setAct(String value) {
            return set(12, value);
        }

        public Builder setDynamicAdSwitch(int value) {
            return set(13, value);
        }

        public Builder setTaiChiKey(String value) {
            return set(14, value);
        }

        public Builder setBaiduid(String value) {
            return set(15, value);
        }

        @Override
        public FeedRequestMessage build() {
            return new FeedRequestMessage(this);
        }
    }
}
