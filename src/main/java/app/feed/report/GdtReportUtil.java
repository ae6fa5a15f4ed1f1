/*
 * Reports the ads the GDT SDK answered for a slot: one parse event per ad, carrying the slot's
 * values, the ad's title and the scene it was loaded for.
 */
package app.feed.report;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import ad.thirdsdk.report.ThirdSdkReporter;
import app.feed.model.AdRequestInfo;
import app.feed.model.item.AdItemEvent;

import java.util.List;

public class GdtReportUtil {
    public static void report(AdRequestInfo slot, List<NativeUnifiedADData> ads, String scene) {
        for (NativeUnifiedADData ad : ads) {
            AdItemEvent item = new AdItemEvent();
            item.setRequestInfo(slot);
            item.setScene(scene);
            item.setNativeAd(ad);
            ThirdSdkReporter.reportParse(item);
        }
    }
}
