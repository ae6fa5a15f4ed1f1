package com.elbebex.core.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import belvodor.app.FragmentHostActivity;

import com.elbebex.core.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    public static class Feed extends FragmentHostActivity {
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menu.add("Search");
            menu.add("Permission");
            return true;
        }
    }

    private Feed feed;

    @Before
    public void setUp() {
        feed = Robolectric.buildActivity(Feed.class).setup().get();
        feed.setupActionBar();
    }

    @Test
    public void permissionMenuItemPulsesUntilStopped() {
        View item = feed.menuLayout.findViewWithTag(feed.menuAdapter.getItem(1));
        PermissionGuide.getInstance().showGuideNow(feed);
        assertNotNull(item.getAnimation());
        assertNull(feed.menuLayout.findViewWithTag(feed.menuAdapter.getItem(0)).getAnimation());

        PermissionGuide.getInstance().stopAnimation(feed);
        assertNull(item.getAnimation());
    }

    @Test
    public void scheduledGuideDialogOpensTheAutoEnableLink() {
        PermissionGuide.getInstance().scheduleGuide(feed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals("wk://autoenablepermission?from=feeds", intent.getDataString());
    }

    @Test
    public void cancelledGuideShowsNoDialog() {
        PermissionGuide.getInstance().scheduleGuide(feed);
        PermissionGuide.getInstance().cancelGuide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
