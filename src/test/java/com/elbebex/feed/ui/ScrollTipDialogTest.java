package com.elbebex.feed.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScrollTipDialogTest {

    @Test
    public void guideShowsOverTheFeedAndClosesAfterSevenSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollTipDialog dialog = new ScrollTipDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.anim_gesture_view).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guideIsDueAfterTwoReadsUntilTheUserPagesOrClicksInVariantBOnly() throws Exception {
        assertFalse(ScrollTipDialog.shouldShowGuide());
        ScrollTipDialog.recordGuideRead();
        assertFalse(ScrollTipDialog.shouldShowGuide());
        ScrollTipDialog.recordGuideRead();
        assertTrue(ScrollTipDialog.shouldShowGuide());
        ScrollTipDialog.recordPagedOrClicked();
        assertFalse(ScrollTipDialog.shouldShowGuide());

        JSONObject taichi = ConfigManager.getInstance().getSection("taichi");
        taichi.put("V1_LSN_56808", "A");
        try {
            assertFalse(ScrollTipDialog.shouldShowGuide());
        } finally {
            taichi.put("V1_LSN_56808", "B");
        }
    }
}
