/*
 * Plays a looping frame animation of bitmaps with per-frame delays, and swaps to a fixed pressed
 * image while the view is pressed or selected. setup stores the frames and pressed drawable and
 * starts playback. drawableStateChanged watches the combined pressed-or-selected state and, on
 * each change, either stops the animator and shows the pressed image or restarts the frames. A
 * FrameAnimator reposts itself on the view after each frame and hands bitmaps to its handler, and
 * every restart creates a new animator.
 */
package com.belvodor.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * support for animation switch with pressed or selected state
 */
public class SelectorGifImageView extends ImageView {
    private FrameAnimator animator;
    private Thread thread;

    private Frame[] frames;
    private Drawable pressImage;
    private boolean lastPressed = false;
    private String key;

    /**
     * A bitmap and how long, in milliseconds, it stays up before the next frame.
     */
    public static class Frame {
        public Bitmap bitmap;
        public int duration;
    }

    public SelectorGifImageView(Context context) {
        super(context);
    }

    public SelectorGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SelectorGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setup(String key, Frame[] frames, Drawable pressImage) {
        this.key = key;
        this.frames = frames;
        this.pressImage = pressImage;
        startFrames();
    }

    /**
     * Null frames leave the current image untouched. An empty array still builds an animator,
     * which returns on its first run.
     */
    private void startFrames() {
        if (frames == null) {
            return;
        }

        if (animator != null) {
            animator.stop();
        }

        animator = new FrameAnimator(this, frames);
        thread = new Thread(animator);

        animator.start();
    }

    /**
     * With no pressed image, the animation keeps playing on press. Otherwise the animator is
     * stopped, and the pressed drawable is set after the first frame's duration. The delay is 20
     * ms when there are no frames or that duration is zero or less.
     */
    private void showPressFrame() {
        if (pressImage == null) {
            return;
        }

        if (animator != null) {
            animator.stop();
            thread.interrupt();
        }

        int duration = 20;
        if (frames != null && frames.length > 0 && frames[0].duration > 0)
            duration = frames[0].duration;

        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                setImageDrawable(pressImage);
            }
        }, duration);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Without a key, state changes are ignored entirely, so setup must receive a non-empty key
        // for the pressed swap to happen.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        boolean currentState = isPressedOrSelected();
        // Acting only when the combined state changes avoids restarting the animation on every
        // drawable state refresh.
        if (currentState != lastPressed) {
            lastPressed = currentState;
            if (currentState) {
                showPressFrame();
            } else {
                startFrames();
            }
        }
    }

    /**
     * Only stores the frames; they take effect the next time the view leaves the pressed or
     * selected state and startFrames runs.
     */
    public void setNormalImageFrame(Frame[] frames) {
        this.frames = frames;
    }

    public void setPressImage(Drawable pressImage) {
        this.pressImage = pressImage;
    }

    /**
     * Returns true if either state_pressed or state_selected appears in the current drawable
     * state.
     */
    private boolean isPressedOrSelected() {
        boolean bPressed = false;
        for (int i = 0; i < getDrawableState().length; i++) {
            if (getDrawableState()[i] == android.R.attr.state_pressed
                    || getDrawableState()[i] == android.R.attr.state_selected) {
                bPressed = true;
                break;
            }
        }
        return bPressed;
    }

    private class FrameAnimator implements Runnable {
        ImageView view;
        int currentIndex = 0;
        int frameCount = 0;
        Frame[] frames;

        /**
         * A no-argument Handler binds to the looper of the thread that constructs the animator.
         * Bitmaps sent with what 1 are applied to the view there.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    view.setImageBitmap((Bitmap)msg.obj);
                }
            }
        };

        public FrameAnimator(ImageView view, Frame[] frames) {
            this.view = view;
            this.frames = frames;
            this.frameCount = frames.length;
        }

        public void start() {
            view.post(this);
        }

        /**
         * Removes pending posts of this runnable and clears frames, so a run already queued
         * returns early and does not repost.
         */
        public void stop() {
            if (view != null) {
                view.removeCallbacks(this);
                frames = null;
            }
        }

        @Override
        public void run() {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            if (frames == null || frames.length == 0)
                return;

            if (!frames[currentIndex].bitmap.isRecycled())
                Message.obtain(handler, 1, frames[currentIndex].bitmap).sendToTarget();

            // Posts itself again after the shown frame's duration, then wraps the index; with
            // three frames it goes 0, 1, 2, 0. A recycled bitmap is not shown, but its delay is
            // still kept.
            view.postDelayed(this, frames[currentIndex++].duration);

            currentIndex = currentIndex % frameCount;
        }
    }
}
