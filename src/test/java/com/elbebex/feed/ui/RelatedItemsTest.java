package com.elbebex.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedItem2;
import com.elbebex.feed.core.model.relate.RelateResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RelatedItemsTest {

    @Test
    public void relatedBeansBecomeArticlesOfTheChannel() {
        String json = "[{\"id\":\"3_801\",\"title\":\"First\",\"url\":\"http://127.0.0.1/a\",\"template\":102,"
                + "\"imgs\":[{\"url\":\"http://127.0.0.1/a.png\",\"w\":320,\"h\":180}],"
                + "\"dc\":{\"inview\":[\"http://127.0.0.1/s\"],\"click\":[\"http://127.0.0.1/c\"]},"
                + "\"tags\":[{\"id\":\"t1\",\"text\":\"hot\"}],\"requestId\":\"r1\"},"
                + "{\"id\":\"802\",\"title\":\"Second\"}]";
        List<RelateResultBean> beans = new Gson().fromJson(json, new TypeToken<List<RelateResultBean>>() {
        }.getType());

        List<FeedArticle> articles = RelateResultConverter.convertRelateResults(beans, "1", "news", false, "n9");

        assertEquals(2, articles.size());
        FeedArticle first = articles.get(0);
        assertEquals("First", first.getContent().getTitle());
        assertEquals("http://127.0.0.1/c", first.getContent().getDc().optJSONArray("click").optString(0));
        assertEquals("hot", first.getContent().getTags().get(0).text);
        assertEquals("1", first.getChannelId());
        assertEquals("n9", first.getNewsId());
        assertEquals(1, articles.get(1).getPos());
        assertTrue(RelateResultConverter.convertRelateResults(null, "1", "news", false, "n9").isEmpty());
    }

    @Test
    public void threeImageRowShowsEachRelatedItemAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedArticle article = new FeedArticle();
        List<FeedItem2> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FeedItem2 item = new FeedItem2();
            item.setTitle("Item " + i);
            items.add(item);
        }
        article.setRelateItems(items);
        final List<View> clicked = new ArrayList<>();
        FeedAdThreeImageAdapter adapter = new FeedAdThreeImageAdapter(activity, 1080);
        adapter.setOnItemClickListener(new FeedAdThreeImageAdapter.ThreeImageClickListener() {
            @Override
            public void onItemClick(View view, View child) {
                clicked.add(view);
            }
        });
        adapter.setFeed(article);
        RecyclerView row = new RecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        activity.setContentView(row);
        row.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 3000, 800);

        assertEquals(3, row.getChildCount());
        assertTrue(items.get(0).isFirst());
        row.getChildAt(1).performClick();
        assertSame(row.getChildAt(1), clicked.get(0));
        assertNotNull(adapter.getItems());
    }

    @Test
    public void formatTimeCountsWholeUnitsBack() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", FeedDisplayUtils.formatTime(0));
        assertEquals("刚刚", FeedDisplayUtils.formatTime(now - 30_000));
        assertEquals("5分钟前", FeedDisplayUtils.formatTime(now - 5 * 60_000 - 1000));
        assertEquals("2小时前", FeedDisplayUtils.formatTime(now - 2 * 3_600_000 - 1000));
        assertEquals("3天前", FeedDisplayUtils.formatTime(now - 3 * 86_400_000L - 1000));
        assertEquals("1年前", FeedDisplayUtils.formatTime(now - 700 * 86_400_000L));
    }
}
