package com.elbebex.feed.nearbyapfeed;

import static com.elbebex.feed.pseudo.PseudoTestSupport.logged;
import static com.elbebex.feed.pseudo.PseudoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.pseudo.PseudoTestSupport;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyApNewsTest {

    @Test
    public void nearbyNewsIsFetchedAndPoppedUpWhileTheAppIsInTheBackground() throws Exception {
        FeedServer server = PseudoTestSupport.startFeedServer();
        try {
            final Application app = RuntimeEnvironment.getApplication();
            NearbyApNews.requestNearbyNews(3000);
            assertTrue(logged("nearby_top_request"));
            final Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertTrue(logged("nearby_top_return"));
            assertEquals(TopViewNearbyApFeedActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("City opens three new night bus lines", started[0].getStringExtra("feedtitle"));
            assertEquals("https://news.example.org/n1001", started[0].getStringExtra("landingurl"));
            assertEquals(3000, started[0].getIntExtra("showtimes", 0));
            assertEquals("n1001.jpg", started[0].getStringExtra("imgname"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void tappingThePopupOpensTheArticleInTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopViewNearbyApFeedActivity.class)
                .putExtra("feedtitle", "Cafes near you")
                .putExtra("landingurl", "http://127.0.0.1/news?newsId=n2004&src=nearby")
                .putExtra("imgname", "")
                .putExtra("showtimes", 3000);
        TopViewNearbyApFeedActivity popup = Robolectric.buildActivity(TopViewNearbyApFeedActivity.class, intent).setup().get();
        assertEquals("Cafes near you >>", ((TextView) popup.findViewById(R.id.text_title_ny)).getText().toString());
        assertTrue(logged("nvvshow"));

        popup.findViewById(R.id.ny_item).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("wifi.intent.action.MAINACTIVITYICS", main.getAction());
        assertEquals("n2004", main.getStringExtra("newsid"));
        assertEquals("one_news_nearbyap", main.getStringExtra("source"));
        Intent browser = main.getParcelableExtra("jump_intent");
        assertEquals(Uri.parse("http://127.0.0.1/news?newsId=n2004&src=nearby"), browser.getData());
        assertTrue(logged("nearby_succonviewwin"));
    }
}
