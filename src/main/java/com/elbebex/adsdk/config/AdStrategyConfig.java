/*
 * What an ad placement's config tells the ad loading: whether the placement is on, how many ads to
 * ask for at once, the strategy (a JSON array of levels, each with its eCPM and its entries of
 * placement id "di" and source "src"), how long a cached ad of each SDK stays valid (1 CSJ, 5 GDT,
 * 6 KS, 7 BD) and the time limits. Configs name the strategy and the total time limit in one of two
 * ways; each name answers through the other where a config gives only one.
 */
package com.elbebex.adsdk.config;

public interface AdStrategyConfig {
    int getWholeSwitch(String slotId);

    int getOneToMultiNum(String slotId);

    long getOverdueTime(int adSdkId);

    default String getStrategy(String slotId, String adSdkName) {
        return getParallelStrategy(slotId, adSdkName);
    }

    default String getParallelStrategy(String scene, String pageNo) {
        return getStrategy(scene, pageNo);
    }

    default long getTotalTimeout() {
        return getTotalResponseTime();
    }

    default long getTotalResponseTime() {
        return getRequestOvertime();
    }

    default long getRequestOvertime() {
        return 5000;
    }

    default int getPriorityCacheSize(String slotId, String adSdkName) {
        return 1;
    }

    default int getPriorityDelayTime() {
        return 1000;
    }

    default double getHighWeight() {
        return 2.5;
    }

    default boolean isNormalUseHighClose() {
        return false;
    }
}
