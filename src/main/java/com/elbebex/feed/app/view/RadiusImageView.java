/*
 * Clips a WkImageView to a rounded rectangle inside its padding, with an optional outline along
 * the same shape. Size changes and every invalidate() call rebuild the clip path from the current
 * radii. draw() and onDraw() clip to that path before drawing the image, and the stroke goes on
 * top.
 */
package com.elbebex.feed.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.feed.ui.widget.WkImageView;

public class RadiusImageView extends WkImageView {
    private Path clipPath;
    private RectF clipRect;
    /**
     * Holds x/y radius pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left. Corners stay square until setRadius or setRadii is called.
     */
    private float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private int strokeColor = 0;
    private float strokeWidth = 0f;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPath();
    }

    private void initPath() {
        clipPath = new Path();
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void updateClipPath(int w, int h) {
        // The rect is the view minus its padding. For a 120x80 view with 10 px padding all round,
        // the clip runs from (10,10) to (110,70), so the image is cut at the padded edge.
        clipRect = new RectF();
        clipRect.left = getPaddingLeft();
        clipRect.top = getPaddingTop();
        clipRect.right = w - getPaddingRight();
        clipRect.bottom = h - getPaddingBottom();
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void invalidate() {
        // Every invalidate rebuilds the path, which is how radius and stroke setters take effect.
        // Before the first layout, getWidth and getHeight return 0.
        updateClipPath(getWidth(), getHeight());
        super.invalidate();
    }

    private void drawStroke(Canvas canvas) {
        // The outline traces the clip path while the canvas is still clipped to it, so only the
        // inner half of the stroke width appears. A width of 0 or less draws nothing.
        if (strokeWidth > 0) {
            Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            drawPaint.setAntiAlias(true);
            drawPaint.setColor(strokeColor);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(clipPath, drawPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        drawStroke(canvas);
        canvas.restore();
    }

    public void setRadius(float radius) {
        // Applies one radius to all four corners, e.g. 12 writes 12 into all eight slots.
        setRadii(radius, radius, radius, radius);
    }

    public void setRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = topLeft;
        radii[1] = topLeft;
        radii[2] = topRight;
        radii[3] = topRight;
        radii[4] = bottomRight;
        radii[5] = bottomRight;
        radii[6] = bottomLeft;
        radii[7] = bottomLeft;
        invalidate();
    }

    public void setStroke(int strokeWidth, int color) {
        // The int width is stored as a float in pixels; the colour is drawn only while the width
        // is positive.
        this.strokeWidth = strokeWidth;
        this.strokeColor = color;
        invalidate();
    }

}
