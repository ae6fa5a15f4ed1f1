/*
 * The device block of the ad request: system, screen, maker and model, agent, operator, package,
 * install and boot facts and the nearby access points (fields 1-21 in this order).
 */
package com.elbebex.feed.request.message;

import java.util.List;

public final class DeviceDetail extends WireMessage {
    private DeviceDetail(DeviceDetailBuilder builder) {
        super(builder);
    }

    public static DeviceDetailBuilder newBuilder() {
        return new DeviceDetailBuilder();
    }

    public static final class DeviceDetailBuilder extends WireMessage.Builder<DeviceDetail, DeviceDetailBuilder> {
        public DeviceDetailBuilder setOs(String value) {
            return set(1, value);
        }

        public DeviceDetailBuilder setOsApiLevel(int value) {
            return set(2, value);
        }

        public DeviceDetailBuilder setOsVersion(String value) {
            return set(3, value);
        }

        public DeviceDetailBuilder setDeviceType(int value) {
            return set(4, value);
        }

        public DeviceDetailBuilder setScreenWidth(int value) {
            return set(5, value);
        }

        public DeviceDetailBuilder setScreenHeight(int value) {
            return set(6, value);
        }

        public DeviceDetailBuilder setScreenDensity(float value) {
            return set(7, value);
        }

        public DeviceDetailBuilder setScreenOrientation(int value) {
            return set(8, value);
        }

        public DeviceDetailBuilder setManufacturer(String value) {
            return set(9, value);
        }

        public DeviceDetailBuilder setModel(String value) {
            return set(10, value);
        }

        public DeviceDetailBuilder setSerialNumber(String value) {
            return set(11, value);
        }

        public DeviceDetailBuilder setUserAgent(String value) {
            return set(12, value);
        }

        public DeviceDetailBuilder setRooted(boolean value) {
            return set(13, value);
        }

        public DeviceDetailBuilder setNetworkOperator(String value) {
            return set(14, value);
        }

        public DeviceDetailBuilder setMacAddress(String value) {
            return set(15, value);
        }

        public DeviceDetailBuilder setPackageName(String value) {
            return set(16, value);
        }

        public DeviceDetailBuilder setInstallTime(String value) {
            return set(17, value);
        }

        public DeviceDetailBuilder setUptime(int value) {
            return set(18, value);
        }

        public DeviceDetailBuilder setBootId(String value) {
            return set(19, value);
        }

        public DeviceDetailBuilder setUpdateTime(String value) {
            return set(20, value);
        }

        public DeviceDetailBuilder setWifiAps(List<WifiAp> value) {
            return set(21, value);
        }

        @Override
        public DeviceDetail build() {
            return new DeviceDetail(this);
        }
    }
}
