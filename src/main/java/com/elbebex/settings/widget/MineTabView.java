/*
 * Content of the main screen's Mine tab: the tools (phone cooling, junk clean, and the speed test
 * with the speeds its handler receives) and a section frame that the Mine page's observers fill,
 * such as the downloaded-apps list. Creating it registers MineViewObserver once and posts the
 * section's build event; each time the tab is shown it posts the tab-selected event.
 */
package com.elbebex.settings.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.settings.R;
import com.elbebex.settings.widget.mineinstall.MineViewObserver;
import com.elbebex.wifitools.speedtest.SpeedTester;
import com.elbebex.wifitools.thermal.ThermalCtlActivity;
import com.ralvetix.CleanMainActivity;

import app.observer.MineEvent;
import app.observer.ObserverModel;
import app.observer.ObserverRegistry;

public class MineTabView extends LinearLayout {
    private static boolean observerRegistered;
    private final TextView speedResult;

    public MineTabView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tools_mine_tab, this);
        speedResult = (TextView) findViewById(R.id.tools_speed_result);
        findViewById(R.id.tools_cool).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ThermalCtlActivity.start(context, "mine", false);
            }
        });
        findViewById(R.id.tools_clean).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CleanMainActivity.class).putExtra("source", "mine"));
            }
        });
        findViewById(R.id.tools_speed).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                speedResult.setText(R.string.tools_speed_running);
                new SpeedTester(speedHandler).startTest();
            }
        });
        if (!observerRegistered) {
            observerRegistered = true;
            MineViewObserver.register();
        }
        FrameLayout section = (FrameLayout) findViewById(R.id.tools_install_section);
        ObserverRegistry.post(new ObserverModel(MineEvent.ON_MINE_VIEW_BUILD, 2, section));
    }

    /**
     * what 0 carries the bytes of the last second, what 1 the average bytes per second.
     */
    private final Handler speedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int kb = msg.arg1 / 1024;
            if (msg.what == 0) {
                speedResult.setText(getContext().getString(R.string.tools_speed_now, kb));
            } else {
                speedResult.setText(getContext().getString(R.string.tools_speed_average, kb));
                findViewById(R.id.tools_speed).setEnabled(true);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObserverRegistry.post(new ObserverModel(MineEvent.ON_MINE_TAB_SELECTED, 2, null));
    }
}
