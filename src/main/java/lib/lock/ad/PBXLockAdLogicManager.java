/*
 * Lock-screen ad rules: whether articles marked filterable are dropped from the lock-screen lists
 * (feature "lock_ad_filter").
 */
package lib.lock.ad;

import com.elbebex.core.FeatureConfig;

public class PBXLockAdLogicManager {
    private static final PBXLockAdLogicManager INSTANCE = new PBXLockAdLogicManager();

    public static PBXLockAdLogicManager getInstance() {
        return INSTANCE;
    }

    public boolean isFilterEnabled() {
        return FeatureConfig.getInstance().isEnabled("lock_ad_filter", false);
    }
}
