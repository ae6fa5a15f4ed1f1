package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elbebex.core.config.ConfigManager;
import com.raltarel.feed.model.ChannelItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.ui.WebDetailFragment;

import belvodor.app.FragmentHostActivity;
import com.elbebex.launcher.ui.MainActivityICS;
import feedserver.FeedServer;
import framework.core.base.msg.MessageCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedViewTest {
    private FeedServer server;
    private final List<Integer> selections = new ArrayList<Integer>();

    @Before
    public void setUp() throws Exception {
        server = FeedServer.start(0);
        ConfigManager.getInstance().getSection("server").put("feed", server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends View> T find(View view, Class<T> type) {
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

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeLoadsChannelsAndNewsAndJumpsToAChannelOnItsMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivityICS.class,
                new Intent().putExtra("tab", MainActivityICS.TAB_DISCOVER)).setup().get();
        final FeedView feedView = find(activity.getWindow().getDecorView(), FeedView.class);
        feedView.setEventListener(new FeedView.EventListener() {
            @Override
            public void onEvent(FeedView view, int what, int index, int type, Object obj) {
                if (what == 58202200) {
                    selections.add(index);
                }
            }
        });
        waitFor(() -> feedView.getChannelView().getChannelItem(2) != null
                && find(feedView, ListView.class) != null && find(feedView, ListView.class).getCount() > 0);

        ChannelView channels = feedView.getChannelView();
        assertEquals("Tech", channels.getChannelItem(1).getName());
        assertEquals(0xfff2f4f7, ((ColorDrawable) channels.getBackground()).getColor());
        ListView list = find(feedView.getCurrentPage(), ListView.class);
        assertTrue(list.getCount() > 0);

        // a tap on a story opens its detail page
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailFragment.class.getName(), opened.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT));
        assertEquals(((FeedItem) list.getAdapter().getItem(0)).getID(),
                new FeedItem(opened.getStringExtra("item")).getID());

        // jump to a channel by id on the bus; an unknown one shows a toast
        MessageCenter.dispatch(58202016, 0, 0, "91005");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) selections.get(selections.size() - 1));
        assertEquals("91005", ((ChannelItem) feedView.getCurrentPage().getTag()).getID());
        MessageCenter.dispatch(58202016, 0, 0, "nope");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This channel is not available", ShadowToast.getTextOfLatestToast());
        feedView.destroy();
    }

    private static ArrayList<ChannelItem> channels(int count) throws Exception {
        ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
        for (int i = 0; i < count; i++) {
            items.add(new ChannelItem("{\"id\":\"c" + i + "\",\"name\":\"C" + i + "\",\"type\":0}"));
        }
        return items;
    }

    @Test
    public void fewerChannelsAfterALaterTabWasSelectedReplaceTheTabs() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedView view = new FeedView(activity);
        activity.setContentView(view);
        view.create(new Bundle());
        view.dispatchEvent(58202001, 0, 0, channels(4));
        view.getChannelView().getTabView(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        view.dispatchEvent(58202001, 1, 0, channels(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C1", view.getChannelView().getChannelItem(1).getName());
        view.getChannelView().getTabView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelsKeptFromTheServerShowWhenItCannotBeReached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FeedView first = new FeedView(activity);
        first.create(new Bundle());
        first.reload();
        waitFor(() -> first.getChannelView().getChannelItem(2) != null);

        ConfigManager.getInstance().getSection("server").put("feed", "http://127.0.0.1:1/feed");
        final FeedView second = new FeedView(activity);
        second.create(new Bundle());
        second.reload();
        waitFor(() -> second.getChannelView().getChannelItem(2) != null);
        assertEquals("Photos", second.getChannelView().getChannelItem(2).getName());
    }
}
