package com.elbebex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbebex.core.downloadnewguideinstall.DownloadRows;
import com.elbebex.launcher.ui.MainActivityICS;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabListsDownloadedAppsAndATapInstalls() throws Exception {
        DownloadRows.insert("com.game", 200, "feed", "game.apk");
        DownloadRows.insert("com.later", 192, "feed", "later.apk");
        MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class,
                new Intent("wifi.intent.action.MAINACTIVITYICS").putExtra("tab", "Mine")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.app_install_lv);
        assertEquals(View.VISIBLE, main.findViewById(R.id.head).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("game", ((TextView) row.findViewById(R.id.app_name)).getText().toString());

        row.performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
