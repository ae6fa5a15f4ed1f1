/*
 * Rounds a WkImageView's corners through a RoundCornerHelper, taking the starting radius from the
 * cornerRadius XML attribute when inflated from a layout. draw() wraps normal drawing between the
 * helper's beginClip and endClip, and each layout hands the helper the current size. Later radius
 * changes go through setCornerRadius.
 */
package com.elbebex.feed.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.elbebex.feed.R;
import com.elbebex.feed.app.view.RoundCornerHelper;
import com.elbebex.feed.ui.widget.WkImageView;

public class RoundImageView extends WkImageView {
    private RoundCornerHelper cornerHelper;
    /**
     * Keeps the pixel radius read from XML; setCornerRadius does not update it.
     */
    private float cornerRadius;

    /**
     * Instances built in code skip the attribute read, so no radius is set here and the helper
     * keeps whatever radius it starts with.
     */
    public RoundImageView(Context context) {
        super(context);
        if (cornerHelper == null) {
            cornerHelper = new RoundCornerHelper(this, getContext());
        }
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (cornerHelper == null) {
            cornerHelper = new RoundCornerHelper(this, getContext());
        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView);
        // getDimensionPixelSize converts dp or sp values to whole pixels. The fallback 20 is
        // already in pixels, so a missing attribute gives 20 px on every density, not 20 dp.
        cornerRadius = a.getDimensionPixelSize(
                R.styleable.RoundImageView_cornerRadius, 20);
        cornerHelper.setRadius(cornerRadius);

        // The TypedArray is recycled only after its last read.
        a.recycle();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (cornerHelper == null) {
            cornerHelper = new RoundCornerHelper(this, getContext());
        }
        // Passing defStyleAttr lets a theme style supply cornerRadius when the layout tag does not
        // set it.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView, defStyleAttr, 0);
        cornerRadius = a.getDimensionPixelSize(
                R.styleable.RoundImageView_cornerRadius, 20);
        cornerHelper.setRadius(cornerRadius);

        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        cornerHelper.beginClip(canvas);
        super.draw(canvas);
        cornerHelper.endClip(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();

        cornerHelper.setSize(w, h);
    }

    public void setCornerRadius(float radius) {
        if (cornerHelper != null) {
            cornerHelper.setRadius(radius);
        }
    }
}
