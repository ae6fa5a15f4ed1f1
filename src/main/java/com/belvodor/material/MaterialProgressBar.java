/*
 * Shows a spinning material progress indicator, drawn by a MaterialProgressDrawable inside a
 * ShadowCircleView with the same light background colour. Visibility drives the animation. Making
 * the bar visible restarts the drawable at full opacity. Any other visibility hides the view and
 * stops the drawable so it does not keep animating while unseen.
 */
package com.belvodor.material;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Material design style progress bar
 */
public class MaterialProgressBar extends LinearLayout {
    private MaterialProgressDrawable progressDrawable;
    private CircleImageView circleView;

    /**
     * When an animation it is attached to ends, stops the spinner and collapses the circle to
     * zero.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            progressDrawable.stop();
            setAnimationProgress(0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialProgressBar(Context context) {
        super(context);
        init();
    }

    private boolean isBelowHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * View.setScaleX and setScaleY exist only from Honeycomb, so older devices fade instead. For
     * example, progress 0.5 gives alpha (int) 127.5 = 127.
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
        circleView.getBackground().setAlpha(alpha);
        progressDrawable.setAlpha(alpha);
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE is treated like GONE, so the view never keeps its space while hidden.
        if (visibility == View.VISIBLE) {
            super.setVisibility(View.VISIBLE);
            progressDrawable.setAlpha(255);
            progressDrawable.start();
        } else {
            super.setVisibility(View.GONE);
            progressDrawable.setAlpha(0);
            progressDrawable.stop();
        }
    }

    private void init() {
        circleView = new CircleImageView(getContext(), 0xFFFAFAFA, 20f);
        progressDrawable = new MaterialProgressDrawable(getContext(), circleView);
        progressDrawable.setBackgroundColor(0xFFFAFAFA);
        circleView.setImageDrawable(progressDrawable);
        addView(circleView);
    }
}
