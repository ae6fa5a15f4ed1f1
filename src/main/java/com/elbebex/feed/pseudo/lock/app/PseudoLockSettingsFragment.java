/*
 * Settings of the lock-screen feed: one switch that turns the feed shown when the screen goes off
 * on or off (saved as pseudo_lock/enabled, read by PseudoLockTrigger).
 */
package com.elbebex.feed.pseudo.lock.app;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.core.Analytics;
import com.elbebex.feed.R;
import com.elbebex.feed.pseudo.widget.SlideSwitch;

public class PseudoLockSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pseudo_lock_settings_layout, container, false);
        final Context context = inflater.getContext();
        SlideSwitch enabled = root.findViewById(R.id.pseudo_lock_settings_switch);
        enabled.setStateOnly(PseudoLockTrigger.isEnabled(context));
        enabled.setSlideListener(new SlideSwitch.SlideSwitchListener() {
            @Override
            public void open() {
                PseudoLockTrigger.setEnabled(context, true);
                Analytics.onEvent("loscrfeed_settings_open");
            }

            @Override
            public void close() {
                PseudoLockTrigger.setEnabled(context, false);
                Analytics.onEvent("loscrfeed_settings_close");
            }
        });
        return root;
    }
}
