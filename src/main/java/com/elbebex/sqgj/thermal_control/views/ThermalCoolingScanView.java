/*
 * Scan panel of the cooling screen: reads the battery temperature, counts a scan progress up to
 * 100 % over two seconds, then turns the background orange and reports the scan complete.
 */
package com.elbebex.sqgj.thermal_control.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elbebex.core.R;

public class ThermalCoolingScanView extends TextView {
    private CoolingCallback callback;

    public ThermalCoolingScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoolingCallback(CoolingCallback callback) {
        this.callback = callback;
    }

    public void startScan() {
        final float temperature = readTemperature(getContext());
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(getContext().getString(R.string.thermal_scanning, (Integer) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(getContext().getString(R.string.thermal_temperature, temperature));
                if (callback != null) {
                    callback.showOrangeBackground();
                    callback.onScanComplete();
                }
            }
        });
        animator.start();
    }

    /**
     * Battery temperature in degrees Celsius from the sticky battery broadcast, 0 when unknown.
     */
    static float readTemperature(Context context) {
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
