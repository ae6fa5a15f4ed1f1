package com.elbebex.feed.pseudo.desktop;

import static com.elbebex.feed.pseudo.PseudoTestSupport.find;
import static com.elbebex.feed.pseudo.PseudoTestSupport.layout;
import static com.elbebex.feed.pseudo.PseudoTestSupport.logged;
import static com.elbebex.feed.pseudo.PseudoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.R;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.launcher.desktop.config.FeedSettings;
import com.elbebex.feed.pseudo.PseudoTestSupport;
import com.elbebex.feed.pseudo.desktop.app.PseudoDesktopSettingsActivity;
import com.elbebex.feed.pseudo.desktop.app.PseudoFloatPanelActivity;
import com.elbebex.feed.pseudo.desktop.app.PseudoFloatSettingFrequencyActivity;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.FrequencyOption;
import com.elbebex.feed.ui.WkFeedNativePage;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.pseudo.widget.SlideSwitch;

import feedserver.FeedServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PseudoFloatPanelTest {

    @Test
    public void panelGivesAFeedPageThatFollowsInstallsAndDownloadsAndASettingsPage() throws Exception {
        FeedServer server = PseudoTestSupport.startFeedServer();
        try {
            ActivityController<PseudoFloatPanelActivity> controller = Robolectric.buildActivity(PseudoFloatPanelActivity.class).setup();
            PseudoFloatPanelActivity activity = controller.get();
            ViewPager pager = activity.findViewById(R.id.pseudo_float_pager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("Settings", pager.getAdapter().getPageTitle(1));
            assertTrue(logged("disin"));

            final WkFeedNativePage page = find(pager, WkFeedNativePage.class);
            final RecyclerView list = find(page, RecyclerView.class);
            waitFor(() -> list.getAdapter().getItemCount() == 5);
            FeedArticle app = page.getLoader().findByNewsId("n1002");
            app.setPackageName("org.example.maps");

            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED",
                    Uri.parse("package:org.example.maps")).putExtra(Intent.EXTRA_UID, 10123));
            ShadowLooper.idleMainLooper();
            layout(list);
            TextView status = list.getChildAt(1).findViewById(R.id.feed_item_status);
            assertEquals("Installed", status.getText().toString());
            assertEquals(View.VISIBLE, status.getVisibility());

            // a finished download whose record names an article of the page
            Application context = RuntimeEnvironment.getApplication();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1/maps.apk"))
                    .setDescription("{\"newsId\":\"n1003\"}")
                    .setDestinationUri(Uri.fromFile(new File(context.getFilesDir(), "maps.apk")));
            long id = context.getSystemService(DownloadManager.class).enqueue(request);
            ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            context.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", id));
            final FeedArticle downloaded = page.getLoader().findByNewsId("n1003");
            waitFor(() -> downloaded.getDownloadStatus() == NewsChannelLoader.STATUS_COMPLETE);
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    @Test
    public void settingsSwitchShowsAndWritesItsOwnFlagAndTheArrowOpensFrequency() throws Exception {
        JSONObject taichi = ConfigManager.getInstance().getSection("taichi");
        Object group = taichi.opt("V1_LSKEY_PSEUDO_FLOAT");
        taichi.put("V1_LSKEY_PSEUDO_FLOAT", "B");
        try {
            PseudoDesktopSettingsActivity activity = Robolectric.buildActivity(PseudoDesktopSettingsActivity.class).setup().get();
            ExpandableListView list = activity.findViewById(R.id.pseudo_settings_expandable_list);
            layout(list);
            // group header, frequency row, Wi-Fi row
            assertEquals(3, list.getChildCount());
            SlideSwitch wifi = list.getChildAt(2).findViewById(R.id.pseudo_float_switcher);
            assertEquals(View.VISIBLE, wifi.getVisibility());

            wifi.performClick();
            assertTrue(FeedSettings.isWifiShowEnabled());
            assertFalse(FeedSettings.isFeedClosed());

            list.getChildAt(1).findViewById(R.id.pseudo_float_arrow).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PseudoFloatSettingFrequencyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("desktop", next.getStringExtra("float_settings_theme"));
        } finally {
            taichi.put("V1_LSKEY_PSEUDO_FLOAT", group);
        }
    }

    @Test
    public void frequencyChoiceIsSavedAndShownCheckedWhenTheScreenOpensAgain() {
        PseudoFloatSettingFrequencyActivity first = Robolectric.buildActivity(PseudoFloatSettingFrequencyActivity.class).setup().get();
        ExpandableListView list = first.findViewById(R.id.pseudo_settings_frequency_expandable_list);
        layout(list);
        long before = System.currentTimeMillis();
        // rows: group header, AI, one day, three days
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        assertEquals("Show frequency#Once every three days", FeedSettings.getFrequency());
        long next = RuntimeEnvironment.getApplication().getSharedPreferences("pseudo_feed_settings", 0)
                .getLong("next_show_time", 0);
        assertTrue(next >= before + 3 * 24 * 60 * 60 * 1000L);

        for (FrequencyOption option : FrequencyOption.values()) {
            option.setSelected(false);
        }
        PseudoFloatSettingFrequencyActivity again = Robolectric.buildActivity(PseudoFloatSettingFrequencyActivity.class).setup().get();
        list = again.findViewById(R.id.pseudo_settings_frequency_expandable_list);
        layout(list);
        assertTrue(FrequencyOption.SHOW_THREE_DAY.isSelected());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.pseudo_float_setting_selected).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.pseudo_float_setting_selected).getVisibility());
    }
}
