package com.elbebex.ad.outer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbebex.adsdk.config.WifiListAdConfig;
import com.elbebex.core.config.ConfigManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ad.thirdsdk.report.AnalyticsLog;
import framework.ad.feed.FeedAdFactory;
import framework.ad.feed.FeedAdListener;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigsTest {

    @Test
    public void configsTakeTheirSettingsAtStart() {
        FullScreenVideoOuterAdConfig fullScreen = FullScreenVideoOuterAdConfig.getInstance();
        assertTrue(fullScreen.isWholeSwitchOn());
        assertEquals(3000, fullScreen.getMinShowTime());
        assertEquals(1, FeedsSecurityCheckAdConfig.getInstance().getOneToMultiNum("feed_clean_pop"));
        assertEquals(30 * 60 * 1000, WifiListAdConfig.getInstance().getRequestInterval());
    }

    @Test
    public void updateReplacesValuesAndZeroFallsBackToTheDefault() throws Exception {
        FullScreenVideoOuterAdConfig config = new FullScreenVideoOuterAdConfig(RuntimeEnvironment.getApplication());
        config.onUpdate(new JSONObject("{\"whole_switch\":2,\"minshowtime\":0,\"gdt_overdue\":30}"));

        assertFalse(config.isWholeSwitchOn());
        assertEquals(2000, config.getMinShowTime());
        assertEquals(30, config.getOverdueTime(5));
        assertEquals(120, config.getOverdueTime(1));
    }

    @Test
    public void feedSlotsServeTheirOwnStrategyAndCacheSize() throws Exception {
        FeedsOuterAdConfig config = new FeedsOuterAdConfig(RuntimeEnvironment.getApplication());
        config.onLoad(new JSONObject("{\"feed_high\":\"[high]\",\"highadnum_only\":4,\"normaladnum_only\":0}"));

        assertEquals("[high]", config.getStrategy("feed_high", "C"));
        assertTrue(config.getStrategy("feed_other", "C").contains("YOUR_AD_UNIT_ID_15"));
        assertEquals(4, config.getPriorityCacheSize("feed_high", "C"));
        assertEquals(1, config.getPriorityCacheSize("feed_normal", "C"));
        assertEquals(2, config.getPriorityCacheSize("feed_normal", "G"));
    }

    @Test
    public void resultPopUpFallsThroughItsStrategyAndStopsWhenSwitchedOff() throws Exception {
        final List[] loaded = new List[1];
        FeedAdListener listener = new FeedAdListener() {
            @Override
            public void onAdLoaded(List adList, String tag) {
                loaded[0] = adList;
            }

            @Override
            public void onAdClosed() {
            }
        };
        FeedsSecurityCheckAdConfig config = FeedsSecurityCheckAdConfig.getInstance();
        try {
            config.onUpdate(new JSONObject().put("whole_switch", 1).put("parallel_strategy",
                    "[{\"level\":1,\"adStrategy\":[{\"di\":\"\",\"src\":\"G1\"},{\"di\":\"b\",\"src\":\"B1\"}]}]"));
            FeedAdFactory.create("feed_info_type").load(RuntimeEnvironment.getApplication(), listener, "feed_clean_pop");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(loaded[0]);
            assertEquals(4001, AnalyticsLog.last("da_thirdsdk_noload").getInt("code"));
            assertEquals(4001, AnalyticsLog.last("da_thirdsdk_allnoload").getInt("code"));

            ShadowLog.clear();
            config.onUpdate(new JSONObject("{\"whole_switch\":0}"));
            FeedAdFactory.create("feed_info_type").load(RuntimeEnvironment.getApplication(), listener, "feed_clean_pop");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(AnalyticsLog.last("da_thirdsdk_into"));
        } finally {
            config.onUpdate(ConfigManager.getInstance().getConfig("feeds_securitycheck_ad"));
        }
    }
}
