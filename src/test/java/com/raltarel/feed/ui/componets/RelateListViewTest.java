package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.core.config.ConfigManager;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.FeedSearchWordItem;
import com.raltarel.feed.ui.WebDetailFragment;
import com.raltarel.feed.ui.cells.FeedCell;

import belvodor.app.FragmentHostActivity;
import feedserver.FeedServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RelateListViewTest {
    private FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = FeedServer.start(0);
        ConfigManager.getInstance().getSection("server").put("feed", server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FeedDetailView find(View view) {
        if (view instanceof FeedDetailView) {
            return (FeedDetailView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedDetailView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasHotWords(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof FeedCell && ((FeedCell) child).getItem() instanceof FeedSearchWordItem) {
                // the row shows the server's words
                return "night bus  public wi-fi  lantern festival".equals(
                        ((TextView) ((FeedCell) child).getChildAt(0)).getText().toString());
            }
        }
        return false;
    }

    @Test
    public void articlePageListsRelatedNewsHotWordsAndHeaderAdsAndOpensAnItem() throws Exception {
        FeedItem article = new FeedItem();
        article.setID("n1001");
        article.setURL("http://127.0.0.1:1/n1001.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, WebDetailFragment.class.getName())
                .putExtra("item", article.toString());
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView()).getRelateView().getRecyclerView();
        for (int i = 0; i < 100 && !(list.getAdapter().getItemCount() > 6 && hasHotWords(list)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        FeedCell related = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof FeedCell && ((FeedCell) child).getItem() instanceof com.raltarel.feed.model.ExtFeedItem
                    && String.valueOf(((FeedCell) child).getItem().getID()).startsWith("n")) {
                related = (FeedCell) child;
                break;
            }
        }
        assertTrue(hasHotWords(list));
        assertFalse("n1001".equals(related.getItem().getID()));
        assertTrue(logged("feed_exp_list"));
        // the related list's page report says how many items came
        boolean counted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            counted |= item.msg.startsWith("feed_exp_page ")
                    && new JSONObject(item.msg.substring(item.msg.indexOf('{'))).optInt("count") > 0;
        }
        assertTrue(counted);
        assertTrue(logged("item_exposure"));
        assertTrue(logged("feed_exp_adshow"));

        related.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(related.getItem().getID(), new FeedItem(opened.getStringExtra("item")).getID());
    }
}
