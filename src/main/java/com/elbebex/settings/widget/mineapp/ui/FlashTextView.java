/*
 * TextView that sweeps a gradient band across its text with a ValueAnimator. The paint, shader and
 * matrix are built once in onSizeChanged, when the view first has a width. Each animation frame
 * moves the shader's local matrix and redraws, and onDraw paints the band over the text only while
 * flashing. The repeat count comes from the highlight config minus one. With autoRun on, the first
 * global layout starts the animation, and startFlash and stopFlash let the adapter control it per
 * row.
 */
package com.elbebex.settings.widget.mineapp.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.elbebex.settings.widget.mineinstall.util.MineInstallUtil;

public class FlashTextView extends TextView {
    private Paint paint;
    private Shader shader;
    private Matrix matrix;
    private Rect bounds;

    private ValueAnimator animator;

    private int viewWidth = 0;
    private int viewHeight = 0;

    private float translateX = 0;
    private float translateY = 0;

    private boolean flashing = false;
    private boolean autoRun = true;
    private int repeatCount;

    public FlashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlash();
    }

    public FlashTextView(Context context) {
        super(context);
        initFlash();
    }

    public FlashTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFlash();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matrix stays null until the view is sized with a nonzero width, so nothing extra is
        // drawn before then.
        if (flashing && (matrix != null)) {
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Rebuilt on every measure so the band always covers the current measured area.
        bounds = new Rect(0, 0, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth stays 0 until a size change brings a nonzero measured width, so the gradient
        // is built once and later size changes keep the first dimensions.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            if (viewWidth > 0) {
                paint = new Paint();
                shader = new LinearGradient(0, 0, viewWidth, viewHeight,
                        new int[]{0xffffff, 0x99ffffff, 0xffffff},
                        new float[]{0, 0.9f, 1},
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                matrix = new Matrix();
                // Places the gradient two widths to the left, outside the view, so nothing shows
                // before the animation moves it.
                matrix.setTranslate(-2 * viewWidth, viewHeight);
                shader.setLocalMatrix(matrix);

                bounds = new Rect(0, 0, w, h);
            }
        }
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    private void initFlash() {
        repeatCount = MineInstallUtil.getMaxFlashToShow();
        // Turns a total run count into ValueAnimator's extra repeats, clamped at 0. For example,
        // highlight 3 gives repeatCount 2, three sweeps in all, while 0 or less gives a single
        // sweep.
        repeatCount = repeatCount - 1 < 0 ? 0 : repeatCount - 1;
        setupAnimator();
    }

    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                // x goes from -2 widths to +2 widths over one cycle; for a 100 px view, value 0.5
                // gives 4*0.5*100 - 200 = 0. y goes from 0 to the full height.
                translateX = 4 * value * viewWidth - 2 * viewWidth;
                translateY = value * viewHeight;
                matrix.setTranslate(translateX, translateY);
                shader.setLocalMatrix(matrix);
                invalidate();
            }
        });
        // autoRun is read here during construction, so calling setAutoRun afterwards does not
        // change this first run.
        if (autoRun) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Kept until the view is sized, then removed first so the animation starts
                    // only once.
                    if (matrix == null) {
                        return;
                    }
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    flashing = true;
                    animator.start();
                }
            });
        }
    }

    public void startFlash() {
        // Before sizing the matrix is null, so instead of starting now this re-arms the layout
        // listener, which starts only when autoRun is true.
        if (matrix != null) {
            flashing = true;
            animator.cancel();
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(2000);
            animator.setRepeatCount(repeatCount);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    translateX = 4 * value * viewWidth - 2 * viewWidth;
                    translateY = value * viewHeight;
                    matrix.setTranslate(translateX, translateY);
                    shader.setLocalMatrix(matrix);
                    invalidate();
                }
            });
            animator.start();
        } else {
            setupAnimator();
        }
    }

    public void stopFlash() {
        // Does nothing unless flashing, so rows that never flashed are neither cancelled nor
        // redrawn.
        if (flashing) {
            flashing = false;
            animator.cancel();
            invalidate();
        }
    }
}
