package com.raltarel.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.raltarel.core.ui.Fragment;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.NewsItem;
import com.raltarel.feed.ui.componets.PhotoGalleryView;
import com.raltarel.feed.ui.componets.WebDetailView;

import belvodor.app.FragmentHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailFragmentsTest {

    private static ActivityController<FragmentHostActivity> open(Class<?> fragment, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtras(extras).putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.getName());
        ActivityController<FragmentHostActivity> controller =
                Robolectric.buildActivity(FragmentHostActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int flags(FragmentHostActivity activity) {
        return activity.getWindow().getAttributes().flags;
    }

    @Test
    public void itemPageOpensFullScreenAndUndoesItOnClose() {
        FeedItem item = new FeedItem();
        item.setID("n1");
        item.setURL("http://127.0.0.1:1/n1.html");
        ActivityController<FragmentHostActivity> controller = open(WebDetailFragment.class,
                new Intent().putExtra("item", item.toString()).putExtra("place", 7000).putExtra("screen", 1));
        FragmentHostActivity activity = controller.get();
        Fragment fragment = (Fragment) activity.getTopFragment();
        WebView web = find(fragment.getView(), WebView.class);

        assertEquals("http://127.0.0.1:1/n1.html", shadowOf(web).getLastLoadedUrl());
        assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // a full-screen page has no top bar, so no menu
        assertEquals(null, fragment.getActionTopBar());

        controller.pause().stop().destroy();
        assertEquals(0, flags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(0, flags(activity) & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void urlPageMenuReloadsAndHomeClosesWhenNothingToGoBackTo() {
        ActivityController<FragmentHostActivity> controller = open(WebDetailFragment.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/page.html"));
        FragmentHostActivity activity = controller.get();
        Fragment fragment = (Fragment) activity.getTopFragment();
        WebView web = find(fragment.getView(), WebView.class);
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(web).getLastLoadedUrl());

        ViewGroup bar = (ViewGroup) fragment.getActionTopBar().getChildAt(0);
        ViewGroup menu = (ViewGroup) bar.getChildAt(2);
        menu.getChildAt(0).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        controller.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlPageStillPausesItsWebViewAfterARotation() {
        ActivityController<FragmentHostActivity> controller = open(WebDetailFragment.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/page.html"));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = (Fragment) controller.get().getTopFragment();
        WebView web = find(fragment.getView(), WebView.class);

        controller.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
    }

    @Test
    public void videoAndGalleryItemsOpenInTheirOwnPages() {
        FeedItem video = new FeedItem();
        video.setType(1);
        video.setURL("http://127.0.0.1:1/v.html");
        Fragment fragment = (Fragment) open(WebDetailFragment.class,
                new Intent().putExtra("item", video.toString())).get().getTopFragment();
        WebDetailView videoPage = find(fragment.getView(), WebDetailView.class);
        assertEquals("http://127.0.0.1:1/v.html?_wksspno=1&smallwin=1",
                shadowOf(find(videoPage, WebView.class)).getLastLoadedUrl());

        FeedItem gallery = new FeedItem();
        gallery.setType(2);
        gallery.addPic("http://127.0.0.1:1/a.jpg");
        gallery.addPic("http://127.0.0.1:1/b.jpg");
        fragment = (Fragment) open(WebDetailFragment.class,
                new Intent().putExtra("item", gallery.toString())).get().getTopFragment();
        PhotoGalleryView photos = find(fragment.getView(), PhotoGalleryView.class);
        assertEquals(2, ((ViewPager) photos.getDragContentView()).getAdapter().getCount());
    }

    @Test
    public void qaPageShowsTheNewsItemWithTopBar() {
        NewsItem item = new NewsItem();
        item.setURL("http://127.0.0.1:1/qa.html");
        ActivityController<FragmentHostActivity> controller = open(WenDaDetailFragment.class,
                new Intent().putExtra("item", item.toString()));
        Fragment fragment = (Fragment) controller.get().getTopFragment();
        WebView web = find(fragment.getView(), WebView.class);
        assertEquals("http://127.0.0.1:1/qa.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(fragment.getActionTopBar());
        assertFalse(fragment.onOptionsItemSelected(new com.raltarel.core.ui.MenuBuilder(controller.get()).add(88880001, 0)));
    }
}
