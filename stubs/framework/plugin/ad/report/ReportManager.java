/*
 * Stand-in for the ad report service that sends the app's show reports to the ad report server (not
 * rebuilt): each report is written to analytics.
 */
package framework.plugin.ad.report;

import android.content.Context;

import com.elbebex.core.Analytics;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(Context context, String key) {
        Analytics.onEvent("ad_report", key);
    }
}
