package com.raltarel.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elbebex.core.config.ConfigManager;
import com.raltarel.feed.detail.DetailFeedItem;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.model.VideoItem;
import com.raltarel.feed.ui.cells.AdCell;
import com.raltarel.feed.ui.cells.DefaultCell;
import com.raltarel.feed.ui.cells.RelateHeadCell;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedItemCreatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FeedItemCreator creator = new FeedItemCreator(app);

    @Test
    public void recordsBecomeTypedItems() {
        ExtFeedItem article = creator.create("{\"id\":\"n1%40p7\",\"title\":\"Rain\",\"content\":\"body\","
                + "\"template\":102,\"date\":\"2020-01-02 03:04:05\",\"imgs\":[{\"url\":\"a.jpg\"}]}");
        assertTrue(article instanceof DetailFeedItem);
        assertEquals("n1", article.getID());
        assertEquals("body", ((DetailFeedItem) article).content);
        assertEquals(102, article.getTemplate());
        assertEquals(1, article.getPics().size());
        assertTrue(article.getFeedDate() > 0);

        ExtFeedItem video = creator.create("{\"id\":\"v\",\"media\":true,\"category\":3,"
                + "\"video\":{\"url\":\"http://v/1.mp4\",\"size\":2}}");
        assertEquals(1, video.getType());
        assertEquals(2L * 1024 * 1024, ((VideoItem) video).getSize());

        AdItem ad = (AdItem) creator.create("{\"id\":\"a\",\"category\":2,\"template\":119,\"action\":202,"
                + "\"downloadUrl\":\"http://d/app.apk\",\"app\":{\"pkg\":\"com.x\"}}");
        assertEquals(4, ad.getType());
        assertEquals("3", ad.getAttachItem().getBtnType());
        assertEquals("http://d/app.apk", ad.getExtInfo("GDT_DOWNLOADURL"));
        assertEquals("com.x", ad.getPackageName());
    }

    @Test
    public void emptyVideoGroupIsDroppedAndBadDateIsZero() {
        assertNull(creator.create("{\"template\":129}"));
        // a group whose only detail has no video is no video group
        assertEquals(0, creator.create("{\"template\":129,\"ads\":[{\"type\":1,\"title\":\"t\"}]}").getType());
        assertEquals(0, creator.create("{\"id\":\"x\",\"date\":\"yesterday\"}").getFeedDate());
    }

    @Test
    public void onlyTheConfiguredDTypesAreNative() throws Exception {
        JSONObject config = ConfigManager.getInstance().getSection("config");
        config.put("feedsdk", new JSONObject().put("native_types", new JSONArray().put(5)));
        try {
            FeedItemCreator configured = new FeedItemCreator(app);
            assertTrue(configured.create("{\"id\":\"a\",\"dType\":5}").isNative());
            assertFalse(configured.create("{\"id\":\"b\",\"dType\":7}").isNative());
        } finally {
            config.remove("feedsdk");
        }
    }

    @Test
    public void cellsFollowTemplateAndListType() {
        assertTrue(creator.createView(app, 119, 1) instanceof AdCell);
        assertTrue(creator.createView(app, 297, 2) instanceof RelateHeadCell);
        assertTrue(creator.createView(app, 777, 2) instanceof DefaultCell);
    }
}
