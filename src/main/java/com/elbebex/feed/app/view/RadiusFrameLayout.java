/*
 * Clips a FrameLayout, children included, to a rounded rectangle inside its padding, and can
 * outline that shape with a stroke. The clip path is rebuilt on every size change and every
 * invalidate() call. draw() and onDraw() both clip to the path, so new radii or stroke settings
 * show on the next frame.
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
import android.widget.FrameLayout;

public class RadiusFrameLayout extends FrameLayout {
    private Path clipPath;
    private RectF clipRect;
    /**
     * Holds eight values in the order Path.addRoundRect reads them: an x and y radius for
     * top-left, top-right, bottom-right, then bottom-left.
     */
    private float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private int strokeColor = 0;
    private float strokeWidth = 0f;

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPath();
    }

    private void initPath() {
        clipPath = new Path();
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void updateClipPath(int w, int h) {
        // The rect is inset by the padding, so anything drawn in the padding is cut away. For
        // example, 100x60 with 8 px padding on every side gives a clip from (8,8) to (92,52).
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
        // Any invalidate, including those from setRadii and setStroke, rebuilds the path from the
        // current size and radii before redrawing.
        updateClipPath(getWidth(), getHeight());
        super.invalidate();
    }

    private void drawStroke(Canvas canvas) {
        // A stroke is centred on the path, and the canvas is still clipped to that same path, so
        // only the half of strokeWidth inside the shape is visible.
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
        setRadii(radius, radius, radius, radius);
    }

    /**
     * Arguments come top-left, top-right, bottom-left, bottom-right but are stored in path order,
     * so bottomRight fills slots 4-5 and bottomLeft fills 6-7. Each corner is circular because x
     * and y get the same value.
     */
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
        this.strokeWidth = strokeWidth;
        this.strokeColor = color;
        invalidate();
    }

}
