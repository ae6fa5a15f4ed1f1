/*
 * Cooling panel: shows the cooling progress while a fan spins, reports the cooling complete at
 * 100 %, and shows the cooled state, either after this cooling or when one ran recently.
 */
package com.elbebex.sqgj.thermal_control.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.R;

public class ThermalCoolingCompleteView extends LinearLayout {
    private CoolingCallback callback;
    private final View fan;
    private final TextView stateText;
    private ObjectAnimator fanAnimator;
    private boolean completed;

    public ThermalCoolingCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.sqgj_thermal_cooling, this);
        fan = findViewById(R.id.thermal_fan);
        stateText = (TextView) findViewById(R.id.thermal_state_text);
    }

    public void setCoolingCallback(CoolingCallback callback) {
        this.callback = callback;
    }

    public void showCooling(int percent) {
        if (fanAnimator == null) {
            fanAnimator = ObjectAnimator.ofFloat(fan, "rotation", 0f, 360f);
            fanAnimator.setDuration(600);
            fanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fanAnimator.start();
        }
        stateText.setText(getContext().getString(R.string.thermal_cooling, percent));
        if (percent >= 100 && !completed) {
            completed = true;
            if (callback != null) {
                callback.onCoolingComplete();
            }
        }
    }

    public void showCooled() {
        stopCoolingAnimation();
        stateText.setText(R.string.thermal_cooled);
    }

    public void stopCoolingAnimation() {
        if (fanAnimator != null) {
            fanAnimator.cancel();
            fanAnimator = null;
        }
    }

    public void playCompleteAnimation() {
        stateText.setText(R.string.thermal_cooled);
        fan.setAlpha(0f);
        fan.animate().alpha(1f).setDuration(300).start();
        if (callback != null) {
            callback.onCoolingFinished();
        }
    }

    public void release() {
        stopCoolingAnimation();
        callback = null;
    }
}
