/*
 * The refresh header's progress mark: an arc that grows with the pull percent and, in auto-play,
 * turns until it is stopped.
 */
package com.elbebex.feed.refresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TTRefreshView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;
    private boolean playing;
    private float angle;

    public TTRefreshView(Context context) {
        this(context, null);
    }

    public TTRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE04040);
    }

    public void setAutoPlay(boolean autoPlay) {
        playing = autoPlay;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
        percent = 0;
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (playing) {
            angle = (angle + 12) % 360;
            canvas.drawArc(bounds, angle, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(bounds, -90, 360 * percent, false, paint);
        }
    }
}
