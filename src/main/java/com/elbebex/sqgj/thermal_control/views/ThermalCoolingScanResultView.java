/*
 * Scan result panel: shows the battery temperature and a "cool down" button; the button runs the
 * cooling progress from 0 to 100 % over three seconds, reporting each step.
 */
package com.elbebex.sqgj.thermal_control.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.R;

public class ThermalCoolingScanResultView extends LinearLayout {
    private CoolingCallback callback;
    private final TextView resultText;

    public ThermalCoolingScanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.sqgj_thermal_scan_result, this);
        resultText = (TextView) findViewById(R.id.thermal_result_text);
        Button coolButton = (Button) findViewById(R.id.thermal_cool_btn);
        coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                startCooling();
            }
        });
    }

    public void setCoolingCallback(CoolingCallback callback) {
        this.callback = callback;
    }

    public void showResult() {
        float temperature = ThermalCoolingScanView.readTemperature(getContext());
        resultText.setText(getContext().getString(R.string.thermal_temperature, temperature));
    }

    private void startCooling() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (callback != null) {
                    callback.onCoolingProgress((Integer) animation.getAnimatedValue());
                }
            }
        });
        animator.start();
    }
}
