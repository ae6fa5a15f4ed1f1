/*
 * A nearby Wi-Fi access point in the ad request's device block: 1 bssid, 2 ssid.
 */
package com.elbebex.feed.request.message;

public final class WifiAp extends WireMessage {
    private WifiAp(WifiApBuilder builder) {
        super(builder);
    }

    public static WifiApBuilder newBuilder() {
        return new WifiApBuilder();
    }

    public static final class WifiApBuilder extends WireMessage.Builder<WifiAp, WifiApBuilder> {
        public WifiApBuilder setBssid(String value) {
            return set(1, value);
        }

        public WifiApBuilder setSsid(String value) {
            return set(2, value);
        }

        @Override
        public WifiAp build() {
            return new WifiAp(this);
        }
    }
}
