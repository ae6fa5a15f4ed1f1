package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.download.DownloadProvider;
import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.core.downloadnewguideinstall.GuideInstallQuery;
import com.elbebex.core.v0.packet.Callback;
import com.elbebex.feed.R;
import com.elbebex.launcher.ui.MainActivityICS;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.ChannelItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.ui.WebDetailFragment;
import com.raltarel.feed.ui.cells.AdCell;

import belvodor.app.FragmentHostActivity;
import feedserver.FeedServer;
import framework.core.base.download.model.DownloadItem;
import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AdDownloadTest {
    private FeedServer server;
    private final List<Integer> states = new ArrayList<Integer>();
    private final MessageHandler listener = new MessageHandler(new int[]{88801000, 88801001}) {
        @Override
        public void handleMessage(Message msg) {
            states.add(((DownloadItem) msg.obj).state);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = FeedServer.start(0);
        ConfigManager.getInstance().getSection("server").put("feed", server.getUrl());
        MessageCenter.addListener(listener);
    }

    @After
    public void tearDown() {
        MessageCenter.removeListener(listener);
        server.stop();
    }

    private static Activity open(String id, int type) {
        FeedItem article = new FeedItem();
        article.setID(id);
        article.setType(type);
        article.setURL("http://127.0.0.1:1/" + id + ".html");
        article.addPic("http://127.0.0.1:1/" + id + ".jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, WebDetailFragment.class.getName())
                .putExtra("item", article.toString());
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(String where) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(DownloadProvider.CONTENT_URI, null, where, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void relatedListAdDownloadsThenInstallsAndOpens() throws Exception {
        Activity activity = open("n1001", 0);
        RecyclerView list = FeedViewTest.find(activity.getWindow().getDecorView(), FeedDetailView.class).getRelateView().getRecyclerView();
        AdCell cell = null;
        for (int i = 0; i < 100 && cell == null; i++) {
            idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            for (int j = 0; j < list.getChildCount(); j++) {
                if (list.getChildAt(j) instanceof AdCell && ((AdCell) list.getChildAt(j)).getItem() instanceof AdItem) {
                    cell = (AdCell) list.getChildAt(j);
                }
            }
        }
        assertTrue(PhotoGalleryViewTest.shows(cell, "Download"));

        // a second tap while the download runs starts nothing more
        cell.findViewById(R.id.feed_item_attach_info_layout).performClick();
        cell.findViewById(R.id.feed_item_attach_info_layout).performClick();
        for (int i = 0; i < 100 && !PhotoGalleryViewTest.shows(cell, "Install"); i++) {
            idle();
        }
        assertTrue(PhotoGalleryViewTest.shows(cell, "Install"));
        assertEquals(1, rows("uri LIKE '%/apk/weatherpro.apk'"));
        assertEquals(1, rows("uri LIKE '%/apk/weatherpro.apk' AND status=200 AND current_bytes=262144"));
        assertTrue(states.contains(2));
        assertEquals(8, (int) states.get(states.size() - 1));

        final List<String> apps = new ArrayList<String>();
        new GuideInstallQuery().queryApps(activity, "settings", new Callback() {
            @Override
            public void run(int retCd, String retMsg, Object retData) {
                for (DownloadInfo info : (List<DownloadInfo>) retData) {
                    apps.add(info.getAppName());
                }
            }
        });
        assertEquals("[" + cell.getItem().getTitle() + "]", apps.toString());

        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.weatherpro";
        shadowOf(context.getPackageManager()).installPackage(info);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.weatherpro"))
                .putExtra(Intent.EXTRA_UID, 10001));
        idle();
        assertTrue(PhotoGalleryViewTest.shows(cell, "Open"));

        // "Open" starts the app's launcher activity once it has one, and downloads nothing again
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        cell.findViewById(R.id.feed_item_attach_info_layout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ComponentName main = new ComponentName("org.example.weatherpro", "org.example.weatherpro.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
        cell.findViewById(R.id.feed_item_attach_info_layout).performClick();
        idle();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals(1, rows("uri LIKE '%/apk/weatherpro.apk'"));
    }

    @Test
    public void topListAdRowStartsItsDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivityICS.class,
                new Intent().putExtra("tab", MainActivityICS.TAB_DISCOVER)).setup().get();
        FeedView feedView = FeedViewTest.find(activity.getWindow().getDecorView(), FeedView.class);
        // the Top channel, by the channel jump message
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getCount() == 0); i++) {
            MessageCenter.dispatch(58202016, 0, 0, "10000");
            idle();
            list = ((ChannelItem) feedView.getCurrentPage().getTag()).getID().equals("10000")
                    ? FeedViewTest.find(feedView.getCurrentPage(), ListView.class) : null;
        }
        // the first page ends with the channel's app ad
        list.setSelection(list.getCount() - 1);
        idle();
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(row instanceof AdCell && PhotoGalleryViewTest.shows(row, "Download"));
        row.findViewById(R.id.feed_item_attach_info_layout).performClick();
        for (int i = 0; i < 100 && rows("uri LIKE '%/apk/weatherpro.apk' AND status=200") == 0; i++) {
            idle();
        }
        assertEquals(1, rows("uri LIKE '%/apk/weatherpro.apk' AND status=200 AND current_bytes=262144"));
        feedView.destroy();
    }

    @Test
    public void galleryAdPageDownloadFailsWhenItsUrlCannotBeFetched() throws Exception {
        Activity activity = open("n2003", 2);
        ViewPager pager = (ViewPager) FeedViewTest.find(activity.getWindow().getDecorView(), PhotoGalleryView.class).getDragContentView();
        for (int i = 0; i < 100 && pager.getAdapter().getCount() < 3; i++) {
            idle();
        }
        // one photo, the ad, the related page
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        idle();
        server.stop();
        activity.getWindow().getDecorView().findViewById(R.id.feed_item_attach_info_layout).performClick();
        for (int i = 0; i < 100 && !states.contains(16); i++) {
            idle();
        }
        assertEquals(1, rows("uri LIKE '%/apk/weatherpro.apk' AND status=491"));
        assertTrue(PhotoGalleryViewTest.shows(activity.getWindow().getDecorView(), "Download"));
    }
}
