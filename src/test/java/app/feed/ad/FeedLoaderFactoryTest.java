package app.feed.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.thirdsdk.report.AnalyticsLog;
import ad.thirdsdk.report.ChannelInfo;
import app.feed.ad.loader.CsjNativeFeedLoader;
import app.feed.ad.loader.GdtNativeFeedLoader;
import app.feed.ad.loader.csj.CsjDrawLoader;
import app.feed.ad.loader.gdt.GdtExpressLoader;
import app.feed.model.AdItemInfo;
import app.feed.model.AdRequestInfo;
import app.feed.model.AdRequestItem;
import app.feed.model.CsjDetailAd;
import app.feed.model.GdtLandscapeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedLoaderFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private List<AdItemInfo> loaded;
    private String failure;

    private final FeedLoadCallback<AdItemInfo> callback = new FeedLoadCallback<AdItemInfo>() {
        @Override
        public void onSuccess(List<AdItemInfo> items) {
            loaded = items;
        }

        @Override
        public void onFailure(String code, String msg) {
            failure = code + " " + msg;
        }
    };

    private AdRequestInfo slot(int type, int subType, String scene, String codeId, int count) {
        AdRequestInfo slot = new AdRequestInfo();
        slot.setType(type);
        slot.setSubType(subType);
        slot.setScene(scene);
        slot.setCodeId(codeId);
        slot.setAdCount(count);
        slot.setPriority(3);
        slot.setEcpmLabel("C3");
        slot.setChannel(2);
        return slot;
    }

    private void load(AdRequestInfo slot) {
        FeedLoaderFactory.createLoader(context, slot, callback).load(slot.getScene(), new ArrayList<AdRequestItem>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksTheLoaderBySdkSubTypeAndScene() {
        assertTrue(FeedLoaderFactory.createLoader(context, slot(1, 1, "feed_high", "1", 1), callback) instanceof CsjDrawLoader);
        assertTrue(FeedLoaderFactory.createLoader(context, slot(1, 0, "feed_high", "1", 1), callback) instanceof CsjFeedAdLoader);
        assertTrue(FeedLoaderFactory.createLoader(context, slot(1, 0, "videotab", "1", 1), callback) instanceof CsjNativeFeedLoader);
        assertTrue(FeedLoaderFactory.createLoader(context, slot(5, 4, "feed_high", "1", 1), callback) instanceof GdtExpressLoader);
        assertTrue(FeedLoaderFactory.createLoader(context, slot(5, 5, "feed_high", "1", 1), callback) instanceof GdtNativeFeedLoader);
        assertTrue(FeedLoaderFactory.createLoader(context, slot(5, 0, "feed_normal", "1", 1), callback) instanceof GdtFeedAdLoader);
        assertNull(FeedLoaderFactory.createLoader(context, slot(7, 0, "feed_high", "1", 1), callback));
    }

    @Test
    public void csjDetailSceneWrapsEachAdAndReportsIt() throws Exception {
        load(slot(1, 0, "feed_detail", "901", 2));

        assertEquals(2, loaded.size());
        CsjDetailAd item = (CsjDetailAd) loaded.get(0);
        assertEquals(3, item.getPriority());
        assertEquals("C3", item.getEcpmLevel());
        assertEquals(2, item.getChannel());
        assertEquals("CSJ 901 #1", item.getTitle());
        assertEquals("901", AnalyticsLog.last("da_thirdsdk_parse").getString("addi"));
    }

    @Test
    public void gdtStandardSceneTakesTheSlotValuesWhenTheAdHasNoLevel() {
        load(slot(5, 0, "feed_high", "g1", 1));

        GdtLandscapeAd item = (GdtLandscapeAd) loaded.get(0);
        assertEquals("C3", item.getEcpmLevel());
        assertEquals(2, item.getChannel());
    }

    @Test
    public void emptyAnswerAndSdkErrorEndInFailure() {
        load(slot(1, 0, "feed_high", "901", 0));
        assertEquals("0 csj requested data is null", failure);

        load(slot(5, 0, "feed_clean_pop", "", 1));
        assertEquals("4001 placement id is empty", failure);
    }

    @Test
    public void levelResolvesToThePositionOfItsStrategyEntry() {
        List<AdRequestItem> items = Arrays.asList(new AdRequestItem("a", "C1", "F", 1, 30),
                new AdRequestItem("b", "G1", "F", 1, 30), new AdRequestItem("c", "G2", "F", 2, 10));
        assertEquals(3, ChannelInfo.resolveChannel("G2", items));
        assertEquals(0, ChannelInfo.resolveChannel("G9", items));
    }

    @Test
    public void slotScenesMapToCoarseScenes() {
        assertEquals("feed", FeedSceneMapper.mapScene("feed_normal"));
        assertEquals("charging", FeedSceneMapper.mapScene("feed_charge"));
        assertEquals("connectlist", FeedSceneMapper.mapScene("feed_connect"));
        assertEquals("lockscreen", FeedSceneMapper.mapScene("pseudo_lock_high"));
        assertEquals("feed_clean_pop", FeedSceneMapper.mapScene("feed_clean_pop"));
    }
}
