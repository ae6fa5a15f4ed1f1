package com.elbebex.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.R;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.launcher.ui.MainActivityICS;
import com.raltarel.feed.ui.componets.FeedView;

import org.junit.After;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class WkFeedStaggeredGridPageTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private FeedServer server;
    private WkFeedStaggeredGridPage page;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void startServer() throws Exception {
        server = FeedServer.start(0);
        ConfigManager.getInstance().getSection("server").put("feed", server.getUrl());
    }

    private WkFeedStaggeredGridPage openChannel() {
        FeedChannelInfo channel = new FeedChannelInfo();
        channel.setId("10001");
        channel.setName("local");
        page = new WkFeedStaggeredGridPage(activity, channel);
        activity.setContentView(page);
        page.onCreate(null);
        return page;
    }

    private RecyclerView list() {
        return page.findViewById(R.id.feed_small_video_recyclerview);
    }

    private void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private View shopCard() {
        for (int i = 0; i < list().getChildCount(); i++) {
            View child = list().getChildAt(i);
            if (child.getTag() instanceof FeedArticle && ((FeedArticle) child.getTag()).getShopInfo() != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void firstLoadFillsTheGridWithShopsAndATapOpensThePromotion() throws Exception {
        startServer();
        openChannel();
        waitUntil(() -> shopCard() != null);

        assertEquals(View.GONE, page.findViewById(R.id.shimmer_logo).getVisibility());
        View card = shopCard();
        FeedArticle article = (FeedArticle) card.getTag();
        assertEquals(article.getShopInfo().getPromoteTxt(), ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("距此" + article.getShopInfo().getDistance(), ((TextView) card.findViewById(R.id.distance)).getText().toString());
        assertTrue(article.isShowReported());

        card.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("wifi.intent.action.BROWSER", opened.getAction());
        assertEquals(article.getShopInfo().getPromoteLink(), opened.getDataString());

        // a pull-down (here from the top tab) brings nothing new: the list stays, the tip says so
        int count = list().getAdapter().getItemCount();
        page.onTopTabClicked();
        TextView notice = page.findViewById(R.id.notice_layout);
        waitUntil(() -> "暂无更新，休息一会儿".equals(notice.getText().toString()));
        assertEquals("暂无更新，休息一会儿", notice.getText().toString());
        assertEquals(count, list().getAdapter().getItemCount());
    }

    @Test
    public void theFeedHomesGridChannelShowsTheStaggeredPage() throws Exception {
        startServer();
        Activity main = Robolectric.buildActivity(MainActivityICS.class,
                new Intent().putExtra("tab", MainActivityICS.TAB_DISCOVER)).setup().get();
        FeedView home = find(main.getWindow().getDecorView(), FeedView.class);
        waitUntil(() -> home.selectChannelById("10001"));
        waitUntil(() -> find(home.getCurrentPage(), WkFeedStaggeredGridPage.class) != null);
        page = find(home.getCurrentPage(), WkFeedStaggeredGridPage.class);
        waitUntil(() -> list().getAdapter().getItemCount() > 0);
        assertEquals("10001", page.getChannelId());
        assertTrue(page.isPageVisible());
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

    @Test
    public void loadMoreAppendsTheNextPageUntilTheChannelEnds() throws Exception {
        startServer();
        openChannel();
        waitUntil(() -> list().getAdapter().getItemCount() > 0);
        assertEquals(11, list().getAdapter().getItemCount());

        page.findViewById(R.id.feed_small_video_recyclerview).scrollBy(0, 5000);
        waitUntil(() -> list().getAdapter().getItemCount() > 11);
        assertEquals(18, list().getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void aShortScreenLoadsNoMoreWhileTheFirstPageIsFarFromItsEnd() throws Exception {
        startServer();
        openChannel();
        waitUntil(() -> list().getAdapter().getItemCount() > 0);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(11, list().getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerShowsTheNoNetworkViewAndItsTapReloads() throws Exception {
        ConfigManager.getInstance().getSection("server").put("feed", "http://127.0.0.1:9/feed");
        openChannel();
        View noNet = page.findViewById(R.id.no_net_lay);
        waitUntil(() -> noNet.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());

        startServer();
        noNet.performClick();
        waitUntil(() -> list().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(11, list().getAdapter().getItemCount());
    }
}
