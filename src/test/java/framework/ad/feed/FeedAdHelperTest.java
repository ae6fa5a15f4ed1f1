package framework.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.ad.widget.AdContainerFrameLayout;
import com.elbebex.core.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.thirdsdk.report.AnalyticsLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdHelperTest {
    private List loaded;

    private final FeedAdListener listener = new FeedAdListener() {
        @Override
        public void onAdLoaded(List adList, String tag) {
            loaded = adList;
        }

        @Override
        public void onAdClosed() {
        }
    };

    @Test
    public void tapOnRenderedAdIsReportedAsClickAtItsPoint() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        FeedAdHelper helper = FeedAdFactory.create("feed_info_type");
        helper.load(activity, listener, "feed_clean_pop");
        shadowOf(Looper.getMainLooper()).idle();

        helper.render(activity, container, loaded, "feed_clean_pop");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AnalyticsLog.last("da_thirdsdk_show"));
        View clickLayout = container.findViewById(R.id.ads_feed_item_click);
        long now = SystemClock.uptimeMillis();
        clickLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 20, 0));
        clickLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 30, 20, 0));

        JSONObject click = AnalyticsLog.last("da_thirdsdk_click");
        assertEquals(30, click.getInt("xcoordinate"));
        assertEquals(20, click.getInt("ycoordinate"));
        assertEquals(5, click.getInt("sdkType"));
    }

    @Test
    public void adContainerDrawsTheEnabledBorders() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdContainerFrameLayout layout = new AdContainerFrameLayout(activity);
        layout.layout(0, 0, 200, 80);
        final List<float[]> lines = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[]{startY, stopX, paint.getColor()});
            }
        };

        layout.draw(canvas);
        layout.setTopLineEnable(false);
        layout.draw(canvas);

        assertEquals(3, lines.size());
        assertEquals(0f, lines.get(0)[0], 0);
        assertEquals(80f, lines.get(1)[0], 0);
        assertEquals(200f, lines.get(1)[1], 0);
        assertEquals(80f, lines.get(2)[0], 0);
    }
}
