/*
 * Clips a view's drawing to a rounded rectangle of its size. beginClip saves the canvas and clips it;
 * the view restores the canvas itself after endClip.
 */
package com.elbebex.feed.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class RoundCornerHelper {
    private final View view;
    private final Path path = new Path();
    private float radius;
    private int width;
    private int height;

    public RoundCornerHelper(View view, Context context) {
        this.view = view;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updatePath();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        updatePath();
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        view.invalidate();
    }

    public void beginClip(Canvas canvas) {
        canvas.save();
        if (width > 0 && height > 0) {
            canvas.clipPath(path);
        }
    }

    public void endClip(Canvas canvas) {
    }
}
