package com.belvodor.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialWidgetsTest {

    private static SelectorGifImageView.Frame frame(int duration) {
        SelectorGifImageView.Frame frame = new SelectorGifImageView.Frame();
        frame.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        frame.duration = duration;
        return frame;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void gifViewLoopsFramesAndShowsThePressedImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectorGifImageView view = new SelectorGifImageView(activity);
        activity.setContentView(view);
        SelectorGifImageView.Frame[] frames = {frame(100), frame(100)};
        ColorDrawable pressed = new ColorDrawable(0xFFFF0000);
        view.setup("key", frames, pressed);

        shadowOf(Looper.getMainLooper()).idle();
        assertSame(frames[0].bitmap, shown(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(frames[1].bitmap, shown(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(frames[0].bitmap, shown(view));

        view.setPressed(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSame(pressed, view.getDrawable());
    }

    @Test
    public void progressBarSpinsOnlyWhileVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialProgressBar bar = new MaterialProgressBar(activity);
        activity.setContentView(bar);
        MaterialProgressDrawable drawable = (MaterialProgressDrawable) ((ImageView) bar.getChildAt(0)).getDrawable();

        bar.setVisibility(View.VISIBLE);
        assertTrue(drawable.isRunning());
        bar.setVisibility(View.INVISIBLE);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(drawable.isRunning());
    }

    @Test
    public void newProgressBarShrinksAwayAndReportsTheEndOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialProgressBarNew bar = new MaterialProgressBarNew(activity);
        activity.setContentView(bar);
        final List<String> calls = new ArrayList<>();
        bar.setAnimationCallback((code, msg, data) -> calls.add(code + " " + msg));

        bar.setVisibility(View.GONE);
        CircleImageView circle = (CircleImageView) bar.getChildAt(0);
        Animation shrink = circle.getAnimation();
        // the platform reports the end of the 150 ms shrink
        circle.onAnimationEnd();
        assertSame(shrink, circle.getAnimation());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1, calls.size());
        assertEquals("1 onAnimationEnd", calls.get(0));
    }
}
