package com.elbebex.feed.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.refresh.api.RefreshHeader;
import com.elbebex.feed.refresh.constant.SpinnerStyle;
import com.elbebex.feed.refresh.header.TTHeader;
import com.elbebex.feed.refresh.listener.SimpleRefreshListener;
import com.elbebex.feed.refresh.util.DelayedRunnable;
import com.elbebex.feed.refresh.wrapper.HeaderViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TTHeaderRefreshTest {

    @Test
    public void pullingPastTheHeaderRefreshesAndTheHeaderShowsEachState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WkRefreshLayout layout = new WkRefreshLayout(activity);
        TTHeader header = new TTHeader(activity);
        layout.addView(header);
        layout.addView(new View(activity));
        final AtomicInteger refreshes = new AtomicInteger();
        final AtomicInteger released = new AtomicInteger();
        layout.setRefreshInitListener(refreshLayout -> refreshes.incrementAndGet());
        layout.setSimpleRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onHeaderReleased(RefreshHeader h, float percent, int offset, int headerHeight, int maxDragHeight) {
                released.incrementAndGet();
            }
        });
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        TextView status = header.findViewById(R.id.mRefreshText);

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 40);
        assertEquals("Pull down to refresh", status.getText().toString());
        touch(layout, MotionEvent.ACTION_MOVE, 600);
        assertEquals("Release to refresh", status.getText().toString());
        touch(layout, MotionEvent.ACTION_UP, 600);
        assertEquals("Refreshing…", status.getText().toString());
        assertTrue(layout.isRefreshing());
        assertEquals(1, refreshes.get());
        assertEquals(1, released.get());

        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
        assertEquals("Refreshed", status.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Pull down to refresh", status.getText().toString());
    }

    @Test
    public void aPlainHeaderViewTakesItsSpinnerStyleFromItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View tall = new View(activity);
        tall.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        assertSame(SpinnerStyle.Scale, new HeaderViewWrapper(tall).getSpinnerStyle());

        View styled = new View(activity);
        WkRefreshLayout.LayoutParams params = new WkRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.spinnerStyle = SpinnerStyle.Translate;
        styled.setLayoutParams(params);
        assertSame(SpinnerStyle.Translate, new HeaderViewWrapper(styled).getSpinnerStyle());
    }

    @Test
    public void aDelayedTaskRunsOnce() {
        final AtomicInteger runs = new AtomicInteger();
        DelayedRunnable task = new DelayedRunnable(runs::incrementAndGet, 300);
        task.run();
        task.run();
        assertEquals(1, runs.get());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
