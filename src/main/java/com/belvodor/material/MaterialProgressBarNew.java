/*
 * Shows a material progress spinner inside a CircleImageView and hides it with a short shrink
 * animation instead of removing it at once. Making it visible shows the views again, restores full
 * scale and alpha and restarts the drawable. Any other visibility request starts the 150 ms hide animation. That
 * animation's listener stops the drawable, resets scale and alpha, hides the views, and then
 * notifies the optional callback.
 */
package com.belvodor.material;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.elbebex.core.v0.packet.Callback;

/**
 * Material design style progress bar
 */
public class MaterialProgressBarNew extends LinearLayout {
    private Animation               finishAnimation;
    private Callback               animationCallback;

    private MaterialProgressDrawable progressDrawable;
    private CircleImageView circleView;

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        // Resets alpha to 255 after hiding so the next show starts opaque. Scale 0 is the end
        // state of the shrink.
        @Override
        public void onAnimationEnd(Animation animation) {
            progressDrawable.stop();
            circleView.setVisibility(View.GONE);
            setColorViewAlpha(255);
            setAnimationProgress(0);
            MaterialProgressBarNew.super.setVisibility(View.GONE);

            // The callback runs only after the reset above, so it sees the bar already hidden.
            if (animationCallback != null){
                animationCallback.run(1, "onAnimationEnd", null);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public MaterialProgressBarNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MaterialProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialProgressBarNew(Context context) {
        super(context);
        init();
    }

    private boolean isBelowHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * The scale methods need Honeycomb, so older devices fade the drawable instead. For example,
     * progress 0.25 gives alpha 63.
     */
    private void setAnimationProgress(float progress) {
        if (isBelowHoneycomb()) {
            setColorViewAlpha((int) (progress * 255));
        } else {
            circleView.setScaleX(progress);
            circleView.setScaleY(progress);
        }
    }

    private void setColorViewAlpha(int alpha) {
        progressDrawable.setAlpha(alpha);
    }

    public void setAnimationCallback(Callback runnable){
        animationCallback = runnable;
    }

    /**
     * This override shows the bar and circle again, restores scale and alpha and restarts
     * the drawable.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            super.setVisibility(View.VISIBLE);
            circleView.setVisibility(View.VISIBLE);
            setAnimationProgress(1);
            progressDrawable.setAlpha(255);
            progressDrawable.start();
        } else {
            hideProgress(animationListener);
        }
    }

    private void init() {
        circleView = new CircleImageView(getContext());
        progressDrawable = new MaterialProgressDrawable(getContext(), circleView);
        progressDrawable.setBackgroundColor(0xFFFAFAFA);
        circleView.setImageDrawable(progressDrawable);
        addView(circleView);
    }

    /**
     * Each call builds a new animation whose scale runs from 1 down to 0 as interpolated time goes
     * from 0 to 1; at time 0.25 the circle is at 0.75. Clearing the previous animation first means
     * only the new one drives the circle.
     */
    private void hideProgress(Animation.AnimationListener listener) {
        finishAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                setAnimationProgress(1 - interpolatedTime);
            }
        };
        finishAnimation.setDuration(150);

        circleView.setAnimationListener(listener);
        circleView.clearAnimation();
        circleView.startAnimation(finishAnimation);
    }
}
