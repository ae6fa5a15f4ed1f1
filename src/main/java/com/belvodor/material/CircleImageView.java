/*
 * Round image view with a solid circle background and a shadow, sized from its radius, that
 * reports the start and end of its view animations to a listener.
 */
package com.belvodor.material;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    private Animation.AnimationListener listener;

    public CircleImageView(Context context) {
        this(context, 0xFFFAFAFA, 20f);
    }

    public CircleImageView(Context context, int color, float radius) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setElevation(4 * density);
        setMinimumWidth((int) (radius * 2 * density));
        setMinimumHeight((int) (radius * 2 * density));
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }
}
