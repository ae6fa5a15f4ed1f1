/*
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it and tells the slide
 * listener open() or close(); setStateOnly sets the state without telling it.
 */
package com.elbebex.feed.pseudo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SlideSwitch extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen;
    private SlideSwitchListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setStateOnly(boolean open) {
        isOpen = open;
        invalidate();
    }

    public void setSlideListener(SlideSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setStateOnly(!isOpen);
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(isOpen ? 0xFF2F8CF0 : 0xFFBDBDBD);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float cx = isOpen ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
    }

    public interface SlideSwitchListener {
        void open();

        void close();
    }
}
