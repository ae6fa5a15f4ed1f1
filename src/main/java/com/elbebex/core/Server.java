/*
 * The identity this device and app present to the app's servers: a client id made once and kept,
 * the user id, Android id, MAC address and the last known location. It also signs the feed
 * server's form requests and frames and reads its protobuf requests (v0 packets).
 */
package com.elbebex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.elbebex.core.protocol.ProtoResponse;
import com.elbebex.core.v0.PacketResponse;
import com.elbebex.core.v0.packet.PacketCodec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class Server {
    private static final String PREFS = "server";
    private final Context context;

    public Server(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized String getClientId() {
        String id = prefs().getString("dhid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("dhid", id).apply();
        }
        return id;
    }

    public String getUserId() {
        return prefs().getString("uhid", "");
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getMacAddress() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private Location lastLocation() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getLatitude() {
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public String getLocationType() {
        Location location = lastLocation();
        return location == null ? "" : location.getProvider();
    }

    /** The form of a request to the pid: ed = the request JSON, ts, and sign = md5 of pid + ts + ed. */
    public HashMap<String, String> signParams(String pid, JSONObject request) {
        HashMap<String, String> params = new HashMap<>();
        String ed = request.toString();
        String ts = String.valueOf(System.currentTimeMillis());
        params.put("pid", pid);
        params.put("ed", ed);
        params.put("ts", ts);
        params.put("sign", md5(pid + ts + ed));
        return params;
    }

    /** A protobuf request body framed as a v0 packet for the interface pid. */
    public byte[] buildRequestBody(String pid, byte[] body) {
        return PacketCodec.encode(pid, "1", body);
    }

    /** Reads the v0 response frame of a request to pid; a frame with no entry reads as code -3. */
    public ProtoResponse parseResponse(String pid, byte[] response, byte[] request) {
        PacketResponse packet = PacketCodec.decode(response);
        return packet == null ? new ProtoResponse(-3, null) : new ProtoResponse(packet.getCode(), packet.getData());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
