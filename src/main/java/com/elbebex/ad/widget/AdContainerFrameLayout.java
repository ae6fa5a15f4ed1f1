/*
 * Draws optional horizontal border lines along the top and bottom edges of a FrameLayout, on top
 * of its children. Every constructor calls initPaint, which creates the one Paint that draw uses.
 * The setters change that Paint or the two enable flags, and the change shows on the next redraw.
 */
package com.elbebex.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 定制的FrameLayout， 可显示上下边框
 */
public class AdContainerFrameLayout extends FrameLayout {

    private Paint mPain;
    private boolean isTopLineEnable = true;
    private boolean isBottomLineEnable = true;

    public AdContainerFrameLayout(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        // Marks the view as doing its own drawing, so the border lines are actually drawn.
        setWillNotDraw(false);

        mPain = new Paint();
        mPain.setColor(0xffdbdbdb);
        mPain.setStrokeWidth(1.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first by super.draw, so the lines land on top of them.
        super.draw(canvas);

        int lineX = getWidth();
        int lineY = getHeight();

        if (isTopLineEnable) {
            canvas.drawLine(0, 0, lineX, 0, mPain);
        }

        if (isBottomLineEnable) {
            // The bottom line sits at y equal to the height, just past the last pixel row. The
            // stroke is centred on it, so only half the width, 0.75 of the default 1.5, falls
            // inside the view; the top line at y 0 loses its other half the same way.
            canvas.drawLine(0, lineY, lineX, lineY, mPain);
        }
    }

    public void setBottomLineEnable(boolean bottomLineEnable) {
        isBottomLineEnable = bottomLineEnable;
    }

    public void setLineColor(int color) {
        mPain.setColor(color);
    }

    public void setLineWidth(float width) {
        mPain.setStrokeWidth(width);
    }

    public void setTopLineEnable(boolean topLineEnable) {
        isTopLineEnable = topLineEnable;
    }

    public AdContainerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AdContainerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
}
