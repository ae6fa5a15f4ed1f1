/*
 * Keeps shared Wi-Fi passwords in a ConcurrentHashMap keyed by SSID and BSSID and mirrors changes
 * into the native table "tableda" through ConnectJni. The constructor reads the upload interval
 * and entry limit from ConnectConfig, then loads the table, trims or clears it and possibly
 * uploads a summary. addPoint writes to the native store first and updates the map only when that
 * write returns 0. removePoint deletes a native row only for keys the map holds, so lookups and
 * deletions both go by the map.
 */
package com.zennora.connect.mastercard.apcache;

import android.content.Context;

import com.elbebex.core.Analytics;
import com.elbebex.core.timer.IntervalTimer;
import com.elbebex.core.model.WkAccessPoint;
import com.zennora.connect.ConnectJni;
import com.elbebex.core.config.ConfigHelper;
import com.zennora.connect.model.AccessPointKeyCompat;
import com.zennora.connect.ui.shareapfrommine.ShareAccessPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccessPointCache {

    private ConcurrentHashMap<AccessPointKeyCompat, ShareAccessPoint> pointMap =
            new ConcurrentHashMap<>();

    /**
     * The minimum gap between summary uploads, taken from hours in config: the default 24 gives
     * 24*60*60*1000 = 86,400,000 ms.
     */
    private int expireIntervalMs;
    /**
     * The upper bound on cached entries, default 10; zero or less disables saving and clears
     * whatever is loaded.
     */
    private int maxSaveNum;

    private IntervalTimer uploadTimer;

    public static AccessPointKeyCompat buildKey(String ssid, String bssid) {
        return new AccessPointKeyCompat(ssid, bssid);
    }

    public AccessPointCache(Context context) {

        expireIntervalMs =
                ConfigHelper.getInt("configdelete_new", "upload_interval", 24) * 60 * 60 * 1000;

        maxSaveNum = ConfigHelper.getInt("configdelete_new", "save_num", 10);

        // Both config values and the timer must be set before loadFromStore, which needs
        // maxSaveNum to trim and uploadTimer to decide on the upload.
        uploadTimer = new IntervalTimer("connect_cxda", "interval", 0L);

        loadFromStore();
    }

    public void loadFromStore() {
        ShareAccessPoint[] list =
                ConnectJni.getInstance().loadPoints("tableda", ShareAccessPoint.class);

        if (list != null) {
            for (ShareAccessPoint p : list) {
                // unBoxExtra runs before the point enters the map, and entries sharing an SSID and
                // BSSID keep only the last one loaded.
                p.unBoxExtra();
                pointMap.put(buildKey(p.getSSID(), p.getBSSID()), p);
            }
        }

        // With saving disabled, the whole table is wiped and one "clear" event is sent; otherwise
        // the oldest entries beyond maxSaveNum are dropped.
        if (maxSaveNum <= 0 && pointMap.size() > 0) {
            ConnectJni.getInstance().clearPoints("tableda");
            pointMap.clear();
            try {
                JSONObject data = new JSONObject();
                data.put("for", "clear");

                Analytics.onEvent("local_pw_delete1", data.toString());
            } catch (Exception ignore) {

            }
        } else {
            trimToMaxSaveNum();
        }

        // The array is uploaded as it was loaded, before any clearing or trimming, so removed
        // entries still appear in the summary.
        uploadPoints(list);
    }

    public ShareAccessPoint getPoint(String ssid, String bssid) {
        return pointMap.get(buildKey(ssid, bssid));
    }

    private void trimToMaxSaveNum() {
        if (pointMap.size() > maxSaveNum) {
            ArrayList<ShareAccessPoint> pl = new ArrayList<>(pointMap.values());
            // 按时间戳从新到旧排序，超出数量的旧记录被删除
            Collections.sort(pl, new Comparator<ShareAccessPoint>() {
                @Override
                public int compare(ShareAccessPoint o1, ShareAccessPoint o2) {
                    // Sorts newest first. Returning the sign of the long difference avoids
                    // truncating it to an int, and equal timestamps compare as 0.
                    long diff = o1.ts - o2.ts;
                    if (diff > 0) {
                        return -1;
                    } else if (diff < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            int size = pl.size();
            // Everything from index maxSaveNum on is removed: with a limit of 10 and 12 entries,
            // indices 10 and 11 (the two oldest) go, and each sends a "full" event.
            for (int i = maxSaveNum; i < size; ++i) {
                ShareAccessPoint p = pl.get(i);
                removePoint(p.getSSID(), p.getBSSID());
                try {
                    JSONObject data = new JSONObject();

                    data.put("ssid", p.getSSID());
                    data.put("bssid", p.getBSSID());
                    data.put("security", p.getSecurity());
                    data.put("for", "full");

                    Analytics.onEvent("local_pw_delete1", data.toString());
                } catch (Exception ignore) {

                }
            }
        }
    }

    public boolean removePoint(String ssid, String bssid) {

        // The native row is deleted only when the map held the key, and the returned flag tells
        // callers whether to log a deletion.
        ShareAccessPoint removed = pointMap.remove(buildKey(ssid, bssid));

        if (removed != null) {
            ConnectJni.getInstance().deletePoint("tableda", ssid, bssid);
        }

        return removed != null;
    }

    public void addPoint(ShareAccessPoint accessPoint) {

        // A non-positive limit makes adds do nothing, which matches the clear done at load.
        if (maxSaveNum <= 0) {
            return;
        }

        AccessPointKeyCompat key = buildKey(accessPoint.getSSID(), accessPoint.getBSSID());

        int ec;
        ShareAccessPoint existed = pointMap.get(key);

        // An existing key is saved without RSSI and security, while a new one passes both to the
        // native store.
        if (existed != null) {
            ec = ConnectJni.getInstance().savePoint("tableda", accessPoint.getSSID(),
                    accessPoint.getBSSID(),
                    accessPoint.getPassword(),
                    accessPoint.getExt());
        } else {
            ec = ConnectJni.getInstance().savePoint("tableda", accessPoint.getSSID(),
                    accessPoint.getBSSID(),
                    accessPoint.getPassword(),
                    accessPoint.getRssi(),
                    accessPoint.getSecurity(),
                    accessPoint.getExt());
        }

        // An ec of 0 counts as success. Any other code leaves the map as it was, though the trim
        // below still runs.
        if (ec == 0) {
            pointMap.put(key, accessPoint);
        }

        trimToMaxSaveNum();
    }

    /**
     * This only reports a "config_delete" event. A null point throws inside the try, and then
     * nothing is sent.
     */
    public void logDeletedPoint(WkAccessPoint accessPoint) {
        JSONObject data = new JSONObject();

        try {
            data.put("ssid", accessPoint.getSSID());
            data.put("bssid", accessPoint.getBSSID());
            data.put("security", accessPoint.getSecurity());

            Analytics.onEvent("config_delete", data.toString());
        } catch (Exception ignore) {

        }
    }

    private void uploadPoints(ShareAccessPoint[] cpaps) {
        long now = System.currentTimeMillis();
        // Returns when uploadTimer.isWithinInterval(now, expireIntervalMs) is true. markTime below
        // records now only after the event call returns, so a failure while building or sending
        // leaves the timer untouched and a later load tries again.
        if (uploadTimer.isWithinInterval(now, expireIntervalMs)) {
            return;
        }

        JSONArray japs = new JSONArray();

        int size = 0;
        if (cpaps != null) {
            // size is the loaded array length even if some entries failed to serialize and are
            // missing from aps; a null array sends size 0 with an empty aps.
            size = cpaps.length;

            for (ShareAccessPoint p : cpaps) {
                try {
                    JSONObject data = new JSONObject();

                    data.put("ssid", p.getSSID());
                    data.put("bssid", p.getBSSID());
                    data.put("security", p.getSecurity());
                    data.put("ts", p.getTs());

                    japs.put(data);
                } catch (Exception ignore) {

                }
            }
        }

        try {
            JSONObject data = new JSONObject();

            data.put("size", size);
            data.put("aps", japs);

            Analytics.onEvent("connect_lpw3", data.toString());

            uploadTimer.markTime(now);
        } catch (Exception ignore) {

        }
    }
}
