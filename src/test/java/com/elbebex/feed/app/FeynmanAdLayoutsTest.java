package com.elbebex.feed.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbebex.ad.outer.config.FeynmanAdConfig;
import com.elbebex.feed.R;
import com.elbebex.feed.app.newmine.wrapper.FeynmanSecondAdDefaultWrapper;
import com.elbebex.feed.app.newmine.wrapper.SecondPicAdLayout;
import com.raltarel.core.android.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeynmanAdLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void placeholderShowsTheLeisureWord() {
        FeynmanSecondAdDefaultWrapper wrapper = new FeynmanSecondAdDefaultWrapper(activity);
        TextView title = wrapper.findViewById(R.id.tv_title);
        assertEquals(FeynmanAdConfig.getInstance().getLeisureWord(), title.getText().toString());
    }

    @Test
    public void templatePlacesItsContainerBottomRight() {
        SecondPicAdLayout layout = new SecondPicAdLayout();
        layout.init(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getView()
                .findViewById(R.id.feed_ad_container).getLayoutParams();
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, params.gravity);
        assertEquals(DensityUtils.dp2px(36), params.bottomMargin);
    }
}
