/*
 * The top bar of the lock-screen feed: the current time, the feed title and a settings button that
 * asks the listener to switch to the "settings" tab. The time is refreshed on resume.
 */
package com.elbebex.feed.pseudo.lock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.charging.lock.util.ChargingDateUtils;

public class PseudoLockActionBar extends LinearLayout {
    private final TextView timeView;
    private OnFragmentSwitchListener listener;

    public PseudoLockActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pseudo_lock_actionbar_layout, this, true);
        timeView = findViewById(R.id.pseudo_lock_actionbar_time);
        findViewById(R.id.pseudo_lock_actionbar_settings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFragmentSwitch("settings");
                }
            }
        });
    }

    public void setOnFragmentSwitchListener(OnFragmentSwitchListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        timeView.setText(ChargingDateUtils.getTime());
    }

    public void onPause() {
    }

    public interface OnFragmentSwitchListener {
        void onFragmentSwitch(String tab);
    }
}
