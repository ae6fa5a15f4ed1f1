/*
 * Remembers, for each ad view, where in it the last touch went down or up, so that a click on the ad
 * can be reported with its point.
 */
package framework.ad.feed.click;

import android.view.MotionEvent;
import android.view.View;

import java.util.WeakHashMap;

public class AdClickTracker {
    private static final AdClickTracker INSTANCE = new AdClickTracker();
    private final WeakHashMap<View, int[]> points = new WeakHashMap<>();

    public static AdClickTracker getInstance() {
        return INSTANCE;
    }

    public void trackTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            points.put(view, new int[]{(int) event.getX(), (int) event.getY()});
        }
    }

    /**
     * The point {x, y} of the view's last touch, {0, 0} when it had none.
     */
    public int[] getClickPoint(View view) {
        int[] point = points.get(view);
        return point == null ? new int[2] : point;
    }
}
