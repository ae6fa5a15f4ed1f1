package com.elbebex.ad.outer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbebex.adsdk.config.WifiListAdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
