/*
 * Static helpers that turn app-wide state into request messages. buildFeedRequest copies
 * identifiers and experiment values from the per-page JSON config into a PhoneInfo.
 * buildDeviceInfo samples OS, screen, device, network and, in some cases, nearby Wi-Fi data into a
 * DeviceDetail. buildPreference maps four optional JSON integers into a PreferenceInfo. The
 * methods share no state, can be called in any order, read their inputs at call time and each
 * return a freshly built message.
 */
package com.elbebex.feed.request.message;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elbebex.core.CoreApp;
import com.elbebex.core.Server;
import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.core.helper.TextHelper;
import com.elbebex.feed.core.utils.FeatureSwitch;
import com.elbebex.feed.core.utils.FeedDeviceUtils;
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.util.NetworkUtils;
import framework.core.app.AppContextHolder;
import framework.core.device.DeviceHelper;
import framework.core.util.Logger;
import framework.support.common.system.SystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequestFactory {

    /**
     * Every request is tagged with type 1 and an empty user id and session id; feedPageId becomes
     * the page id as a decimal string, so 3 gives "3". Missing config keys come back from
     * optString as empty strings.
     */
    public static PhoneInfo buildFeedRequest(int feedPageId, String requestSrc) {
        JSONObject mConf = FeedRequestUtils.getRequestParams(CoreApp.getInstance().getApplicationContext(), feedPageId);
        PhoneInfo.PhoneInfoBuilder phoneInfoBuilder = PhoneInfo.newBuilder();

        phoneInfoBuilder.setRequestType((1));
        phoneInfoBuilder.setCaller(mConf.optString("caller"));
        phoneInfoBuilder.setUserId("");
        phoneInfoBuilder.setRequestSource(requestSrc);
        phoneInfoBuilder.setPageId(String.valueOf(feedPageId));
        phoneInfoBuilder.setSessionId("");

        // Most values pass through TextHelper.toText. The three device identifiers below are set
        // only when non-empty, otherwise they stay at the builder's default.
        phoneInfoBuilder.setAndroidId(TextHelper.toText((Object) mConf.optString("androidId")));
        String imei1 = mConf.optString("imei1");
        if (!TextUtils.isEmpty(imei1)) {
            phoneInfoBuilder.setImei1(imei1);
        }
        String imei2 = mConf.optString("imei2");
        if (!TextUtils.isEmpty(imei2)) {
            phoneInfoBuilder.setImei2(imei2);
        }

        String meid = mConf.optString("meid");
        if (!TextUtils.isEmpty(meid)) {
            phoneInfoBuilder.setMeid(meid);
        }


        phoneInfoBuilder.setMcc(TextHelper.toText((Object) mConf.optString("mcc")));
        phoneInfoBuilder.setMnc(TextHelper.toText((Object) mConf.optString("mnc")));
        phoneInfoBuilder.setLac(TextHelper.toText((Object) mConf.optString("lac")));
        phoneInfoBuilder.setCid(TextHelper.toText((Object) mConf.optString("cid")));

        phoneInfoBuilder.setCtype(TextHelper.toText((Object) mConf.optString("ctype")));
        phoneInfoBuilder.setPci(TextHelper.toText((Object) mConf.optString("pci")));

        phoneInfoBuilder.setCsid(TextHelper.toText((Object) mConf.optString("csid")));
        phoneInfoBuilder.setCbid(TextHelper.toText((Object) mConf.optString("cbid")));
        phoneInfoBuilder.setCnid(TextHelper.toText((Object) mConf.optString("cnid")));

        phoneInfoBuilder.setExpId(TextHelper.toText((Object) mConf.optString("expId")));
        phoneInfoBuilder.setGroupId(TextHelper.toText((Object) mConf.optString("groupId")));
        phoneInfoBuilder.setBucketId(TextHelper.toText((Object) mConf.optString("bucketId")));

        phoneInfoBuilder.setConfigVersion(TextHelper.toText((Object) mConf.optString("configVersion")));

        // Hybrid name and version are sent only when the feature switch is on and getHybridInfo()
        // is non-empty; both values still come from the config, not from getHybridInfo().
        if (FeatureSwitch.isEnabled("V1_LSAD_61776")) {
            if (!TextUtils.isEmpty(WkFeedUtils.getHybridInfo())) {
                String hybridName = TextHelper.toText((Object) mConf.optString("hybridName"));
                String hybridVersion = TextHelper.toText((Object) mConf.optString("hybridVersion"));
                phoneInfoBuilder.setHybridName(hybridName);
                phoneInfoBuilder.setHybridVersion(hybridVersion);
            }
        }


        String oaid = TextHelper.toText((Object) mConf.optString("oaid"));
        phoneInfoBuilder.setOaid(oaid);

        String appSignature = TextHelper.toText((Object) mConf.optString("appSignature"));
        phoneInfoBuilder.setAppSignature(appSignature);


        return phoneInfoBuilder.build();
    }

    /**
     * Some values are fixed: os is "android", device type is 1, serial number and MAC address are
     * empty, and rooted is false. Screen width, height, density and orientation are read from the
     * app's current resources at each call.
     */
    public static DeviceDetail buildDeviceInfo() {

        DeviceDetail.DeviceDetailBuilder deviceDetailBuilder = DeviceDetail.newBuilder();

        deviceDetailBuilder.setOs("android");
        deviceDetailBuilder.setOsApiLevel(DeviceHelper.getOsApiLevel());

        deviceDetailBuilder.setOsVersion(Build.VERSION.RELEASE);

        deviceDetailBuilder.setDeviceType(1);

        int width = AppContextHolder.getAppContext().getResources().getDisplayMetrics().widthPixels;
        int height = AppContextHolder.getAppContext().getResources().getDisplayMetrics().heightPixels;
        float density = AppContextHolder.getAppContext().getResources().getDisplayMetrics().density;
        int orientationOfScreen = AppContextHolder.getAppContext().getResources().getConfiguration().orientation;

        deviceDetailBuilder.setScreenWidth(width);
        deviceDetailBuilder.setScreenHeight(height);
        deviceDetailBuilder.setScreenDensity(density);
        deviceDetailBuilder.setScreenOrientation(orientationOfScreen);

        String manufacture = DeviceHelper.getManufacturer();
        String model = DeviceHelper.getModel();

        deviceDetailBuilder.setManufacturer(manufacture);
        deviceDetailBuilder.setModel(model);

        deviceDetailBuilder.setSerialNumber("");
        deviceDetailBuilder.setUserAgent(FeedDeviceUtils.getUserAgent());
        deviceDetailBuilder.setRooted(false);

        deviceDetailBuilder.setNetworkOperator(NetworkUtils.getNetworkOperator(AppContextHolder.getAppContext()));
        deviceDetailBuilder.setMacAddress("");

        String packageName = TextHelper.toText((Object) AppContextHolder.getAppContext().getPackageName());
        deviceDetailBuilder.setPackageName(packageName);


        // Install time is sent only when the experiment value equals "B", compared ignoring case;
        // the default "A" leaves it unset.
        String abValue = TaiChiApi.getString("V1_LSAD_39913", "A");
        Logger.debug("qqq abValue " + abValue);
        if ("B".equalsIgnoreCase(abValue)) {
            deviceDetailBuilder.setInstallTime(Long.toString(WkFeedUtils.getInstallTime()));
        }

        // Uptime is elapsed realtime converted from milliseconds to whole seconds and cast to int,
        // so 3,725,400 ms gives 3725. Update time is getLastUpdateTime() divided by 1000 and sent
        // as a string.
        if (FeatureSwitch.isEnabled("V1_LSAD_83902")) {
            deviceDetailBuilder.setUptime((int) (SystemClock.elapsedRealtime() / 1000));
            deviceDetailBuilder.setBootId(SystemInfo.getBootId());
            deviceDetailBuilder.setUpdateTime(WkFeedUtils.getLastUpdateTime() / 1000 + "");
        }

        //添加wifi信息
        Server server = CoreApp.getServer();
        // Nearby Wi-Fi access points are gathered only on network type "w" and only when the
        // server config lacks a latitude or a longitude.
        if ("w".equals(NetworkUtils.getNetworkType(AppContextHolder.getAppContext())) && (
                TextUtils.isEmpty(server.getLatitude()) || TextUtils.isEmpty(server.getLongitude()))) {
            try {
                JSONArray ap = FeedRequestUtils.getNearbyWifiAps();
                if (ap != null) {
                    List<WifiAp> wifiApList = new ArrayList();
                    // Each JSON entry becomes a WifiAp holding its bssid and ssid; a missing key
                    // reads as an empty string.
                    for (int i = 0; i < ap.length(); i++) {
                        JSONObject beanObject = ap.getJSONObject(i);
                        if (beanObject != null) {
                            WifiAp.WifiApBuilder wifiApBuilder = WifiAp.newBuilder();

                            wifiApBuilder.setBssid(beanObject.optString("bssid"));
                            wifiApBuilder.setSsid(beanObject.optString("ssid"));

                            wifiApList.add(wifiApBuilder.build());
                        }
                    }

                    deviceDetailBuilder.setWifiAps(wifiApList);
                }
            } catch (JSONException e) {
                // Reached when an entry cannot be read as a JSON object. setWifiAps is then never
                // called, so the detail is returned with no Wi-Fi list rather than a partial one.
                e.printStackTrace();
            }
        }

        return deviceDetailBuilder.build();
    }

    /**
     * Copies sex, preSex, cache and detect only when the key is present, so absent keys keep the
     * builder defaults. A present but non-numeric value reads as 0 through optInt:
     * {"sex":2,"detect":"x"} yields sex 2 and detect 0. The parameter named sex holds the whole
     * JSON object.
     */
    public static PreferenceInfo buildPreference(JSONObject sex) {
        PreferenceInfo.PreferenceInfoBuilder preferenceInfoBuilder = PreferenceInfo.newBuilder();
        if (sex.has("sex")) {
            int sexId = sex.optInt("sex");
            preferenceInfoBuilder.setSex(sexId);
        }

        if (sex.has("preSex")) {
            int preSex = sex.optInt("preSex");
            preferenceInfoBuilder.setPreSex(preSex);
        }

        if (sex.has("cache")) {
            int preCache = sex.optInt("cache");
            preferenceInfoBuilder.setCache(preCache);
        }

        if (sex.has("detect")) {
            int detect = sex.optInt("detect");
            preferenceInfoBuilder.setDetect(detect);
        }

        return preferenceInfoBuilder.build();
    }
}
