/*
 * The charging screen: shown over the keyguard while power is connected, it hosts
 * WkFeedChargingGalleryFragment, and closes when power is removed.
 */
package com.elbebex.feed.pseudo.charging.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elbebex.feed.R;
import com.elbebex.feed.module.lock.util.PseudoLockStateManager;
import com.elbebex.feed.pseudo.charging.app.gallery.WkFeedChargingGalleryFragment;

public class ChargingGalleryActivity extends Activity {
    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new WkFeedChargingGalleryFragment()).commit();
        }
        registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public void finish() {
        PseudoLockStateManager.getInstance().setFinished(true);
        super.finish();
    }
}
