/*
 * Rounds a WkImageView's corners by handing clipping and sizing to a RoundCornerHelper. draw()
 * wraps the normal drawing between the helper's beginClip and endClip, and every layout pass hands
 * the helper the current size. A radius set through setCornerRadius goes straight to the helper.
 */
package com.elbebex.feed.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.elbebex.feed.ui.widget.WkImageView;

public class RoundWkImageView extends WkImageView {

    private RoundCornerHelper cornerHelper;

    public RoundWkImageView(Context context) {
        super(context);
        // The field has no initialiser and is still null here, so each instance always gets its
        // own helper bound to this view.
        if (cornerHelper == null) {
            cornerHelper = new RoundCornerHelper(this, getContext());
        }
    }


    public RoundWkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (cornerHelper == null) {
            cornerHelper = new RoundCornerHelper(this, getContext());
        }

    }

    public RoundWkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (cornerHelper == null) {
            cornerHelper = new RoundCornerHelper(this, getContext());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        cornerHelper.beginClip(canvas);
        super.draw(canvas);
        cornerHelper.endClip(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();

        // Reads the final width and height after super.onLayout and updates the helper on every
        // layout pass, even when changed is false.
        cornerHelper.setSize(w, h);
    }

    /**
     * Only forwards the radius to the helper; this method itself requests no redraw.
     */
    public void setCornerRadius(float radius) {
        if (cornerHelper != null) {
            cornerHelper.setRadius(radius);
        }
    }
}
