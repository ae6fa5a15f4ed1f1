package com.elbebex.feed.pseudo.lock;

import static com.elbebex.feed.pseudo.PseudoTestSupport.find;
import static com.elbebex.feed.pseudo.PseudoTestSupport.layout;
import static com.elbebex.feed.pseudo.PseudoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elbebex.browser.pseudo.app.PseudoLockBrowserFragment;
import com.elbebex.core.CoreActions;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.download.DownloadProvider;
import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.feed.R;
import com.elbebex.feed.module.lock.util.PseudoLockStateManager;
import com.elbebex.feed.module.lock.util.PseudoLockUtils;
import com.elbebex.feed.pseudo.charging.app.ChargingGalleryActivity;
import com.elbebex.feed.pseudo.PseudoTestSupport;
import com.elbebex.feed.pseudo.lock.app.PseudoFeedFragment;
import com.elbebex.feed.pseudo.lock.app.PseudoLockFeedActivity;
import com.elbebex.feed.pseudo.lock.app.PseudoLockSettingsFragment;
import com.elbebex.feed.pseudo.lock.app.singlenews.PseudoLockOneNewsActivity;
import com.elbebex.feed.pseudo.lock.app.singlenews.PseudoOneNewsFeedFragment;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

import feedserver.FeedServer;

import framework.core.app.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PseudoLockFeedActivityTest {
    private FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = PseudoTestSupport.startFeedServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lockFeedShowsTheLockChannelOpensDetailsAndSettingsAndUnlocks() throws Exception {
        ActivityController<PseudoLockFeedActivity> controller = Robolectric.buildActivity(PseudoLockFeedActivity.class).setup();
        final PseudoLockFeedActivity activity = controller.get();
        assertTrue(activity.getFragmentManager().findFragmentByTag("feed") instanceof PseudoFeedFragment);
        final RecyclerView list = find(activity.findViewById(R.id.pseudo_lock_page_container), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        WkFeedAbsItemBaseView first = (WkFeedAbsItemBaseView) list.getChildAt(0);
        assertEquals("n1001", first.getNewsData().getId());

        first.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof PseudoLockBrowserFragment);
        assertEquals("web", activity.getCurrentFragment().getTag());
        assertEquals(View.GONE, activity.findViewById(R.id.unlock_panel).getVisibility());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("feed", activity.getCurrentFragment().getTag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlock_panel).getVisibility());

        activity.findViewById(R.id.pseudo_lock_actionbar_settings).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof PseudoLockSettingsFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("feed", activity.getCurrentFragment().getTag());

        activity.findViewById(R.id.unlock_panel).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void lockFeedClosesOnTheForceFinishMessage() {
        ActivityController<PseudoLockFeedActivity> controller = Robolectric.buildActivity(PseudoLockFeedActivity.class).setup();
        Message msg = Message.obtain();
        msg.what = 1280911;
        AppContextHolder.dispatch(msg);
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void lockFeedOffersToInstallAFinishedDownloadUntilItIsInstalled() throws Exception {
        ActivityController<PseudoLockFeedActivity> controller = Robolectric.buildActivity(PseudoLockFeedActivity.class).setup();
        PseudoLockFeedActivity activity = controller.get();
        View install = activity.findViewById(R.id.pseudo_lock_install_btn);
        File apk = new File(activity.getFilesDir(), "maps.apk");
        assertTrue(apk.createNewFile());
        DownloadInfo info = new DownloadInfo();
        info.setDownloadId(42);
        info.setLocalPath(apk.getPath());

        AppContextHolder.dispatch(Message.obtain(null, CoreActions.MSG_DOWNLOAD_COMPLETE, info));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, install.getVisibility());
        install.performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the installer reads the apk through the download table, not a file uri
        assertEquals(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, 42), installer.getData());

        // an update that names no download leaves the button; the installed one takes it away
        AppContextHolder.dispatch(Message.obtain(null, CoreActions.MSG_TASK_UPDATE, null));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, install.getVisibility());
        AppContextHolder.dispatch(Message.obtain(null, CoreActions.MSG_TASK_UPDATE, info));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, install.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void lockFeedGivesWayToACall() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_CALL);
        PseudoLockFeedActivity activity = Robolectric.buildActivity(PseudoLockFeedActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheFeedClosesTheLockScreenWhenBackExitIsOn() throws Exception {
        ConfigManager.getInstance().getSection("feature").put("pseudo_lock_back_exit", true);
        try {
            PseudoLockFeedActivity activity = Robolectric.buildActivity(PseudoLockFeedActivity.class).setup().get();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        } finally {
            ConfigManager.getInstance().getSection("feature").remove("pseudo_lock_back_exit");
        }
    }

    @Test
    public void screenOffStartsTheLockFeedOnceAndPowerStartsTheChargingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PseudoLockStateManager.getInstance().setFinished(true);
        PseudoLockUtils.setActive(false);
        try {
            screenOffAndPower(app);
        } finally {
            PseudoLockStateManager.getInstance().setFinished(true);
        }
    }

    private static void screenOffAndPower(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(PseudoLockFeedActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        PseudoLockStateManager.getInstance().setFinished(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals(ChargingGalleryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenOffStartsALockScreenAgainOnceTheOneNewsScreenHasClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().getSection("feature").put("pseudo_lock_one_news", true);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            Robolectric.buildActivity(PseudoLockOneNewsActivity.class, started).setup().pause().stop().destroy();

            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            ShadowLooper.idleMainLooper();
            assertEquals(PseudoLockOneNewsActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ConfigManager.getInstance().getSection("feature").put("pseudo_lock_one_news", false);
            PseudoLockStateManager.getInstance().setFinished(true);
        }
    }

    @Test
    public void oneNewsLockScreenShowsTheFirstLockArticleAndUnlocks() throws Exception {
        ActivityController<PseudoLockOneNewsActivity> controller = Robolectric.buildActivity(PseudoLockOneNewsActivity.class).setup();
        PseudoLockOneNewsActivity activity = controller.get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof PseudoOneNewsFeedFragment);
        final WkFeedAbsItemBaseView card = find(activity.findViewById(R.id.container), WkFeedAbsItemBaseView.class);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("City opens three new night bus lines",
                ((TextView) card.findViewById(R.id.feed_item_title)).getText().toString());

        activity.findViewById(R.id.pseudo_unlock_text).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
