package com.elbebex.feed.ui.ninegrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adexchange.AdExchangeServer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineGridAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private NineGridItem item(NineGridLayout grid, int row, int index) {
        return (NineGridItem) ((LinearLayout) grid.getChildAt(row)).getChildAt(index);
    }

    private static String title(NineGridItem item) {
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    private static void waitFor(AdExchangeServer server, String event, int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.getTrackCount(event) < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void loadAdsFillsTheGridAndATapTracksAndOpensTheLanding() throws Exception {
        AdExchangeServer server = AdExchangeServer.start();
        int shows = server.getTrackCount("show");
        NineGridLayout grid = new NineGridLayout(activity);
        AdLoader loader = new AdLoader(activity);
        loader.setNineGrid(grid);
        loader.loadAds();
        for (int i = 0; i < 100 && grid.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).getVisibility());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            NineGridItem item = item(grid, i / 6, i % 6);
            assertEquals(View.VISIBLE, item.getVisibility());
            titles.add(title(item));
        }
        assertNotEquals(titles.get(0), titles.get(1));
        waitFor(server, "show", shows + 12);
        assertEquals(shows + 12, server.getTrackCount("show"));

        int clicks = server.getTrackCount("click");
        item(grid, 0, 0).performClick();
        waitFor(server, "click", clicks + 1);
        assertEquals(clicks + 1, server.getTrackCount("click"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elbebex.browser.ui.WkBrowserActivity", opened.getComponent().getClassName());
        assertTrue(opened.getDataString().startsWith(server.getBase() + "/landing/"));
    }

    @Test
    public void upToSixAdsShowOnlyTheTopRow() {
        NineGridLayout grid = new NineGridLayout(activity);
        List<AdItem> ads = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            AdItem ad = new AdItem();
            ad.setTitle("ad " + i);
            ad.setImageUrl("file:///ad" + i + ".png");
            ads.add(ad);
        }
        // the twelfth tile keeps the twelfth ad; the ones past it have no tile
        grid.setAdData(ads);
        assertEquals("ad 11", title(item(grid, 1, 5)));
        // a shorter list after a longer one leaves no tile of the earlier list
        ads = new ArrayList<>(ads.subList(0, 5));
        grid.setAdData(ads);
        assertEquals(View.VISIBLE, grid.getChildAt(0).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).getVisibility());
        assertEquals("ad 4", title(item(grid, 0, 4)));
        // the rebound tile shows only the new ad's image
        assertEquals(1, ((ViewGroup) item(grid, 0, 4).getChildAt(0)).getChildCount());
        assertEquals(View.GONE, item(grid, 0, 5).getVisibility());
    }

    @Test
    public void deepLinkOpensOnlyAsABrowsableIntentWhenAnAppAnswersIt() throws Exception {
        NineGridLayout grid = new NineGridLayout(activity);
        AdItem ad = new AdItem();
        ad.setTitle("deep");
        ad.setDeeplinkUrl("adxtest://open/7");
        ad.setLandingUrl("http://127.0.0.1/landing/7");
        List<AdItem> ads = new ArrayList<>();
        ads.add(ad);
        grid.setAdData(ads);

        item(grid, 0, 0).performClick();
        assertEquals("com.elbebex.browser.ui.WkBrowserActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent answered = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("adxtest://open/7"));
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example";
        info.activityInfo.name = "com.example.Hidden";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                Intent.parseUri(ad.getDeeplinkUrl(), Intent.URI_INTENT_SCHEME), info);
        item(grid, 0, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(answered.getData(), opened.getData());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
