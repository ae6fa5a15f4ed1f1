/*
 * Static gateway to one shared AccessPointCache of Wi-Fi passwords keyed by SSID and BSSID, gated
 * by the TaiChi switch "V1_LSKEY_75706". Every public method first checks isEnabled and, when the
 * switch is "A", does nothing or returns null or false. The cache is created on first use, and
 * creating it loads the stored entries. Deletions report a "local_pw_delete" event only when an
 * entry was really removed, and the "for" field tells the caller paths apart.
 */
package com.zennora.connect.mastercard.apcache;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.core.Analytics;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.taichi.TaiChiApi;
import com.zennora.connect.model.AccessPointKey;
import com.zennora.connect.ui.shareapfrommine.ShareAccessPoint;

import java.util.ArrayList;

import org.json.JSONObject;

import framework.core.network.NetworkState;
import framework.core.app.AppContextHolder;

public class PasswordCacheFacade {

    /**
     * Null until the first enabled call needs it; getCache assigns it under the class lock.
     */
    private static volatile AccessPointCache instance;

    public static void savePassword(ShareAccessPoint ap) {
        if (isEnabled()) {
            // Points lacking an SSID, BSSID or password are ignored, so this path only adds points
            // that carry all three.
            if (ap != null && !TextUtils.isEmpty(ap.getSSID())
                    && !TextUtils.isEmpty(ap.getBSSID()) && !TextUtils.isEmpty(ap.getPassword())) {
                getCache().addPoint(ap);
            }
        }
    }

    public static String getSwitchValue() {
        return TaiChiApi.getString("V1_LSKEY_75706", "A");
    }

    public static boolean isEnabled() {
        // Any value but "A" turns the cache on, for example "B" or "C".
        return !"A".equals(getSwitchValue());
    }

    public static void deletePasswordByKey(String ssid, String bssid) {
        // The SSID must be non-empty but the BSSID may be empty. The event fires only if
        // removePoint found an entry, so deleting the same key twice logs once.
        if (isEnabled() && !TextUtils.isEmpty(ssid) && getCache().removePoint(ssid, bssid)) {
            try {
                JSONObject data = new JSONObject();

                data.put("ssid", ssid);
                data.put("bssid", bssid);
                data.put("for", "pwd");

                Analytics.onEvent("local_pw_delete", data.toString());
            } catch (Exception ignore) {

            }
        }
    }

    public static void saveConnectedPoint(WkAccessPoint accessPoint) {

        // This only sends a "config_delete" event through logDeletedPoint; the cache contents stay
        // as they are.
        if (!isEnabled()) return;

        getCache().logDeletedPoint(accessPoint);
    }

    public static void deleteBluePassword(String ssid, String bssid) {
        if (isEnabled() && !TextUtils.isEmpty(ssid) && getCache().removePoint(ssid, bssid)) {
            try {

                JSONObject data = new JSONObject();
                data.put("ssid", ssid);
                data.put("bssid", bssid);
                data.put("for", "blue");

                Analytics.onEvent("local_pw_delete", data.toString());
            } catch (Exception ignore) {

            }
        }
    }

    public static ShareAccessPoint getSharedPoint(WkAccessPoint ap) {
        if (isEnabled() && ap != null) {
            return findCachedPoint(ap);
        }
        return null;
    }

    public static boolean isShareable(Context context, WkAccessPoint ap) {
        // A point is shareable only when the cache is on, the current network is not metered and a
        // cached password exists for its SSID and BSSID.
        if (isEnabled() && ap != null && !NetworkState.isMetered(context) && findCachedPoint(ap) != null) {
            return true;
        }
        return false;
    }

    private static ShareAccessPoint findCachedPoint(WkAccessPoint ap) {
        return getCache().getPoint(ap.getSSID(), ap.getBSSID());
    }

    private static AccessPointCache getCache() {
        // Double-checked so that only the first caller builds the cache; building it reads the
        // native store and may send the summary upload.
        if (instance == null) {
            synchronized (PasswordCacheFacade.class) {
                if (instance == null) {
                    instance = new AccessPointCache(AppContextHolder.getAppContext());
                }
            }
        }

        return instance;
    }

    /**
     * 删除不在 result 中的已保存热点的本地密码
     */
    public static void deleteBluePasswordsNotIn(ArrayList<WkAccessPoint> savePoints,
                                                ArrayList<AccessPointKey> result) {
        if (isEnabled()) {
            if (savePoints != null && result != null) {

                AccessPointCache cache = getCache();

                for (WkAccessPoint sp : savePoints) {
                    boolean found = false;

                    // For each saved point, result is scanned for an entry with an equal SSID,
                    // BSSID and security, so the cost grows with savePoints times result.
                    for (AccessPointKey ap : result) {
                        // Security must match too. A saved point whose SSID and BSSID appear in
                        // result with a different security counts as missing, and its cached
                        // password is removed, because removal is keyed by SSID and BSSID only.
                        if (TextUtils.equals(sp.getSSID(), ap.getSSID())
                                && TextUtils.equals(sp.getBSSID(), ap.getBSSID())
                                && sp.getSecurity() == ap.getSecurity()) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        String ssid = sp.getSSID();
                        String bssid = sp.getBSSID();
                        if (cache.removePoint(ssid, bssid)) {
                            try {
                                JSONObject data = new JSONObject();

                                data.put("ssid", ssid);
                                data.put("bssid", bssid);
                                data.put("for", "blue");

                                Analytics.onEvent("local_pw_delete", data.toString());
                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
            }
        }
    }
}
