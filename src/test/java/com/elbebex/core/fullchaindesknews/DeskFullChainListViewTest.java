package com.elbebex.core.fullchaindesknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.core.downloadnewguideinstall.DownloadRows;
import com.elbebex.core.fullchaindesknews.mine.ui.DeskFullChainListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeskFullChainListViewTest {

    @Test
    public void listsLauncherDownloadsWithThePromotedAppFirstAndFollowsProgress() throws Exception {
        long game = DownloadRows.insert("com.game", 192, "launcher", "game.apk");
        DownloadRows.insert("com.link.browser.app", 200, "launcher", "browser.apk");
        DownloadRows.insert("com.other", 192, "feed", "other.apk");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View head = new View(activity);
        DeskFullChainListView list = new DeskFullChainListView(activity);
        root.addView(head);
        root.addView(list, new LinearLayout.LayoutParams(-1, 2000));
        activity.setContentView(root);
        list.setHeadView(head);

        list.initData();
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals("browser.apk", text(list.getChildAt(0), R.id.desk_item_title));
        assertEquals("game.apk", text(list.getChildAt(1), R.id.desk_item_title));

        DownloadRows.update(game, "current_bytes", 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Downloading 50%", text(list.getChildAt(1), R.id.desk_item_state));

        list.getChildAt(0).findViewById(R.id.desk_item_action).performClick();
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
