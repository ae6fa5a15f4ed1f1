package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.feed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailListViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    @Test
    public void pullingUpPastTheThresholdReleasesTheCloseLayout() {
        DetailPullUpCloseLayout layout = new DetailPullUpCloseLayout(activity);
        View content = new View(activity);
        content.setClickable(true);
        layout.addView(content);
        final boolean[] released = new boolean[1];
        layout.setListener(new DetailPullUpCloseLayout.PullUpCloseListener() {
            @Override
            public void onReleaseStateChanged(boolean state) {
                released[0] = state;
            }

            @Override
            public boolean isCloseEnabled() {
                return true;
            }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        int bottom = layout.getHeight() - 10;
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, bottom));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, bottom - 10));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        TextView text = layout.findViewById(R.id.text);
        assertEquals("Release to close", text.getText().toString());
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0));

        assertTrue(released[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void recyclerViewSumsMeasuredAndEstimatedHeights() {
        DetailRecyclerView list = new DetailRecyclerView(activity);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        list.postUpdateHeights();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        int measured = list.getChildCount();
        assertTrue(measured > 0);
        assertEquals(300, list.getItemHeight(0));
        assertEquals(0, list.getItemHeight(49));
        int estimate = list.getTotalHeight() - measured * 300;
        assertEquals((50 - measured) * com.raltarel.core.android.DensityUtils.dp2px(100), estimate);
        assertTrue(list.isAtTop());
        assertFalse(list.isAtBottom());
    }
}
