package ad.thirdsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elbebex.feed.core.model.FeedArticle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.model.AdRequestInfo;
import app.feed.model.item.AdItemEvent;
import app.feed.model.item.CsjFeedItem;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkReporterTest {
    private AdRequestInfo slot;
    private AdItemEvent ad;

    @Before
    public void setUp() {
        slot = new AdRequestInfo();
        slot.setType(1);
        slot.setCodeId("901");
        slot.setPriority(2);
        slot.setScene("feed_charge");
        ad = new CsjFeedItem();
        ad.setRequestInfo(slot);
        ad.setRequestId("r1");
    }

    @Test
    public void showEventCarriesTheAdAndItsScene() throws Exception {
        ThirdSdkReporter.reportShow(ad);

        JSONObject event = AnalyticsLog.last("da_thirdsdk_show");
        assertEquals("901", event.getString("addi"));
        assertEquals(1, event.getInt("sdkType"));
        assertEquals(2, event.getInt("adlevel"));
        assertEquals("r1", event.getString("crequestId"));
        assertEquals("charging", event.getString("scene"));
        assertEquals("feed_charge", event.getString("from"));
        assertEquals("outer", event.getString("owner"));
        assertEquals("0", new JSONObject(event.getString("ext")).getString("isDnld"));
    }

    @Test
    public void clickPointIsSentOnlyWhenBothCoordinatesAreSet() throws Exception {
        ad.setClickPoint(120, 0);
        ThirdSdkReporter.reportClick(ad);
        assertFalse(AnalyticsLog.last("da_thirdsdk_click").has("xcoordinate"));

        ad.setClickPoint(120, 35);
        ThirdSdkReporter.reportClick(ad);
        assertEquals(35, AnalyticsLog.last("da_thirdsdk_click").getInt("ycoordinate"));
    }

    @Test
    public void requestNeedsBothCacheSizes() throws Exception {
        ThirdSdkReporter.reportRequest(slot, "c1", "o1", new int[]{3});
        assertNull(AnalyticsLog.last("da_thirdsdk_req"));

        ThirdSdkReporter.reportRequest(slot, "c1", "o1", new int[]{3, 1});
        JSONObject event = AnalyticsLog.last("da_thirdsdk_req");
        assertEquals(3, event.getInt("validCacheSize"));
        assertEquals("1", event.getString("pageNo"));
        assertEquals("1", event.getString("from_outer"));
    }

    @Test
    public void feedClickCarriesTheArticleAndItsAd() throws Exception {
        FeedArticle article = new FeedArticle();
        article.setRequestId("feed-r");
        article.setNewsId("n7");
        article.setAdItemInfo(ad);

        ThirdSdkReporter.reportFeedClick(article);

        JSONObject event = AnalyticsLog.last("da_feed_click");
        assertEquals("feed-r", event.getString("requestId"));
        assertEquals("r1", event.getString("crequestId"));
        assertEquals("n7", event.getString("newsId"));
        assertEquals(0, event.getInt("xcoordinate"));
        assertTrue(event.has("netType"));
    }
}
