package com.elbebex.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.R;
import com.elbebex.feed.app.view.RadiusFrameLayout;
import com.elbebex.feed.app.view.RadiusImageView;
import com.elbebex.feed.app.view.RoundWkImageView;
import com.elbebex.feed.app.widget.RoundImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundedViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void switchOnGivesRoundedViewsAndOffGivesPlainOnes() throws Exception {
        assertTrue(RadiusViewHelper.createDefaultRoundImageView(activity) instanceof RadiusImageView);
        assertTrue(RadiusViewHelper.createRoundFrameLayout(activity) instanceof RadiusFrameLayout);

        JSONObject taichi = ConfigManager.getInstance().getSection("taichi");
        taichi.put("V1_LSKEY_78056", "A");
        try {
            assertFalse(RadiusViewHelper.createDefaultRoundImageView(activity) instanceof RadiusImageView);
            FrameLayout plain = RadiusViewHelper.createRoundFrameLayout(activity);
            assertFalse(plain instanceof RadiusFrameLayout);
        } finally {
            taichi.put("V1_LSKEY_78056", "B");
        }
    }

    @Test
    public void roundedImagesDrawWithBalancedCanvas() {
        View item = View.inflate(activity, R.layout.feed_local_grid_item, null);
        RoundImageView avatar = item.findViewById(R.id.avatar);
        RoundWkImageView round = new RoundWkImageView(activity);
        round.setCornerRadius(8f);
        RadiusImageView radius = new RadiusImageView(activity);
        RadiusViewHelper.applyTopRadius(radius);
        for (View view : new View[]{avatar, round, radius}) {
            view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 40, 40);
            Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
            int saves = canvas.getSaveCount();
            view.draw(canvas);
            assertEquals(saves, canvas.getSaveCount());
        }
    }
}
