/*
 * The "nearby access point" popup shown over other apps: names the access point and offers to
 * open the app's connect tab. Each start counts towards the daily limit of NearbyApCounter.
 */
package com.zennora.connect.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbebex.connect.R;
import com.elbebex.core.model.WkAccessPoint;
import com.zennora.connect.utils.outer.NearbyApCounter;

public class OuterConnectActivity extends Activity {

    public static void start(Context context, WkAccessPoint ap) {
        start(context, ap, OuterConnectActivity.class);
    }

    protected static void start(Context context, WkAccessPoint ap, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("ap", ap);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_outer_nearby_ap);
        WkAccessPoint ap = (WkAccessPoint) getIntent().getSerializableExtra("ap");
        ((TextView) findViewById(R.id.nearby_ap_title)).setText(getString(R.string.outer_nearby_ap_title, ap.getSSID()));
        findViewById(R.id.nearby_ap_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("wifi.intent.action.MAINACTIVITYICS");
                intent.setPackage(getPackageName());
                intent.putExtra("tab", "Connect");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.nearby_ap_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NearbyApCounter.incrementDailyCount();
    }
}
