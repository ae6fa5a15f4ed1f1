/*
 * The main screen's connect tab: lists the scanned access points; the button looks up their
 * passwords through MobileDataGuide, and a tap on an access point asks for its password (filled
 * in when the look-up found it) and connects. A connection with a password then runs the share
 * prompt (ApShareController), the connect banner (ApSwitchWindow, within its daily limit and
 * allowed hours) and the nearby access point check (NearbyApDialogManager). The list is scanned
 * again whenever a screen of the app comes back to the front.
 */
package com.zennora.connect.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvodor.app.AlertDialog;

import com.elbebex.connect.R;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.network.WifiScanHelper;
import com.elbebex.core.v0.packet.Callback;
import com.elbebex.core.v0.packet.Callback;
import com.zennora.connect.model.QueryResult;
import com.zennora.connect.share.ApShareController;
import com.zennora.connect.share.MobileDataGuide;
import com.zennora.connect.utils.outer.AllocateTimeHelper;
import com.zennora.connect.utils.outer.ApSwitchWindow;
import com.zennora.connect.utils.outer.BackgroundWatcher;
import com.zennora.connect.utils.outer.NearbyApDialogManager;
import com.zennora.connect.utils.outer.OnlineCountStore;
import com.zennora.connect.utils.outer.OuterMessageDispatcher;
import com.zennora.connect.utils.outer.SwitchSupport;

import framework.core.base.msg.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectTabView extends LinearLayout implements SwitchSupport {
    private ArrayList<WkAccessPoint> aps = new ArrayList<>();
    private HashMap<String, String> passwords = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private TextView status;
    private ApSwitchWindow switchWindow;
    private BackgroundWatcher watcher = new BackgroundWatcher(this);

    // Takes the banner down when its show time is over.
    private MessageHandler bannerHandler = new MessageHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 286326786) {
                switchWindow.dismiss();
            }
        }
    };

    public ConnectTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.connect_tab_view, this);
        status = (TextView) findViewById(R.id.connect_status);
        switchWindow = new ApSwitchWindow(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.connect_ap_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                askPassword(aps.get(position));
            }
        });
        findViewById(R.id.connect_query_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watcher.registerCallbacks();
    }

    @Override
    protected void onDetachedFromWindow() {
        watcher.unregisterCallbacks();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResumed() {
        refresh();
    }

    @Override
    public void onBackground() {
        OuterMessageDispatcher.dispatchOuterMessage("background");
    }

    private void refresh() {
        aps = WifiScanHelper.getAccessPoints(getContext());
        adapter.clear();
        for (WkAccessPoint ap : aps) {
            adapter.add(ap.getSSID() + "  " + ap.getRssi() + " dBm"
                    + (passwords.containsKey(key(ap)) ? "  " + getContext().getString(R.string.connect_key) : ""));
        }
    }

    private static String key(WkAccessPoint ap) {
        return ap.getSSID() + "|" + ap.getBSSID();
    }

    private void query() {
        new MobileDataGuide(getContext()).queryAccessPoints(aps, new Callback() {
            @Override
            public void run(int code, String msg, Object data) {
                if (code == 1 && data instanceof QueryResult) {
                    try {
                        JSONArray found = new JSONArray(((QueryResult) data).getResponseInfo());
                        for (int i = 0; i < found.length(); i++) {
                            JSONObject ap = found.getJSONObject(i);
                            passwords.put(ap.optString("ssid") + "|" + ap.optString("bssid"), ap.optString("pwd"));
                        }
                        status.setText(getContext().getString(R.string.connect_query_found, found.length()));
                    } catch (Exception e) {
                        status.setText(getContext().getString(R.string.connect_query_failed, e.getMessage()));
                    }
                    refresh();
                } else {
                    status.setText(getContext().getString(R.string.connect_query_failed, msg));
                }
            }
        }, 0, false, "tab");
    }

    private void askPassword(final WkAccessPoint ap) {
        final EditText input = new EditText(getContext());
        input.setHint(R.string.connect_password_hint);
        String known = passwords.get(key(ap));
        if (known != null) {
            input.setText(known);
        }
        new AlertDialog.Builder(getContext()).setTitle(ap.getSSID()).setView(input)
                .setPositiveButton(R.string.connect_do_connect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        connect(ap, input.getText().toString());
                    }
                }).setNegativeButton(R.string.btn_cancel, null).show();
    }

    private void connect(WkAccessPoint ap, String password) {
        WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ap.getSSID() + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int netId = wifi.addNetwork(config);
        if (netId < 0 || !wifi.enableNetwork(netId, true)) {
            status.setText(getContext().getString(R.string.connect_connect_failed, ap.getSSID()));
            return;
        }
        status.setText(getContext().getString(R.string.connect_connected, ap.getSSID()));
        if (!TextUtils.isEmpty(password)) {
            onPasswordConnected(ap, password);
        }
    }

    private void onPasswordConnected(WkAccessPoint ap, String password) {
        new ApShareController(getContext()).shareApDelayed(ap, password, new Callback() {
            @Override
            public void run(int code, String msg, Object data) {
                status.setText(getContext().getString(R.string.connect_share_result, code));
            }
        });
        if (OnlineCountStore.getOnlineCount() < OnlineCountStore.getPopwinLimit()
                && System.currentTimeMillis() - OnlineCountStore.getLastShowTime() > OnlineCountStore.getPopwinFrequency()
                && AllocateTimeHelper.canPopInAllocateTime()) {
            switchWindow.show(bannerHandler, ap);
        }
        NearbyApDialogManager.getInstance().showDialogIfAdapt(getContext(), ap);
    }
}
