/*
 * Share-rule detail screen: shows the access point the user connected to and how many access
 * points around it the rule covers; the share button shares the password (extra "info") with
 * the rule flag and closes the screen, telling the user the result.
 */
package com.zennora.connect.sharerule.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elbebex.connect.R;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;
import com.zennora.connect.model.AccessPoint;
import com.zennora.connect.share.ApShareController;

import framework.core.network.NetworkState;

import java.util.ArrayList;

public class ApShareDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_share_detail);
        final WkAccessPoint ap = (WkAccessPoint) getIntent().getSerializableExtra("ap");
        final String password = getIntent().getStringExtra("info");
        ArrayList<AccessPoint> aps = (ArrayList<AccessPoint>) getIntent().getSerializableExtra("aps");
        ((TextView) findViewById(R.id.share_detail_title)).setText(getString(R.string.share_prompt_title, ap.getSSID()));
        ((TextView) findViewById(R.id.share_detail_aps)).setText(getString(R.string.share_detail_aps, aps != null ? aps.size() : 0));
        findViewById(R.id.share_detail_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ApShareController(ApShareDetailActivity.this).shareWithRuleFlag(
                        NetworkState.isNetworkConnected(ApShareDetailActivity.this), ap, password, new Callback() {
                            @Override
                            public void run(int code, String msg, Object data) {
                                Toast.makeText(getApplicationContext(), code == 1 ? R.string.share_done : R.string.share_failed,
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }, true, false);
            }
        });
    }
}
