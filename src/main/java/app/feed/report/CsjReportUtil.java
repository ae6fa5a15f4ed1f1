/*
 * Reports the ads the CSJ SDK answered for a slot: one parse event per ad, carrying the slot's
 * values, the ad's title and the scene it was loaded for.
 */
package app.feed.report;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.thirdsdk.report.ThirdSdkReporter;
import app.feed.model.AdRequestInfo;
import app.feed.model.item.AdItemEvent;

import java.util.List;

public class CsjReportUtil {
    public static void report(AdRequestInfo slot, List<TTFeedAd> ads, String scene) {
        for (TTFeedAd ad : ads) {
            AdItemEvent item = new AdItemEvent();
            item.setRequestInfo(slot);
            item.setScene(scene);
            item.setNativeAd(ad);
            ThirdSdkReporter.reportParse(item);
        }
    }
}
