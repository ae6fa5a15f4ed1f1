package com.elbebex.feed.pseudo.lock;

import static com.elbebex.feed.pseudo.PseudoTestSupport.layout;
import static com.elbebex.feed.pseudo.PseudoTestSupport.logged;
import static com.elbebex.feed.pseudo.PseudoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.R;
import com.elbebex.feed.charging.lock.util.ChargingDateUtils;
import com.elbebex.feed.pseudo.PseudoTestSupport;
import com.elbebex.feed.pseudo.charging.app.ChargingGalleryActivity;
import com.elbebex.feed.pseudo.lock.app.gallery.PseudoGalleryFeedActivity;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PseudoGalleryTest {

    @Test
    public void lockGalleryShowsTheGalleryChannelUnderTheClockAndLoadsMoreAtTheLastCard() throws Exception {
        FeedServer server = PseudoTestSupport.startFeedServer();
        try {
            PseudoGalleryFeedActivity activity = Robolectric.buildActivity(PseudoGalleryFeedActivity.class).setup().get();
            final DiscreteScrollView gallery = activity.findViewById(R.id.dsv);
            assertEquals(ChargingDateUtils.getTime(), ((TextView) activity.findViewById(R.id.action_time)).getText().toString());
            // the placeholder card, then the 88888 channel: 5 common articles and its own
            waitFor(() -> gallery.getAdapter().getItemCount() == 6);
            layout(gallery);

            gallery.scrollToPosition(5);
            layout(gallery);
            settle(gallery);
            waitFor(() -> logged("loscrfeed_leftdamp"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void chargingGalleryShowsTheChargingChannel() throws Exception {
        FeedServer server = PseudoTestSupport.startFeedServer();
        try {
            ChargingGalleryActivity activity = Robolectric.buildActivity(ChargingGalleryActivity.class).setup().get();
            final DiscreteScrollView gallery = activity.findViewById(R.id.feed_charging_dsv);
            waitFor(() -> gallery.getAdapter().getItemCount() == 6);
            assertEquals(ChargingDateUtils.getDate(), ((TextView) activity.findViewById(R.id.action_date)).getText().toString());
            assertTrue(logged("feed_charging_show"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void chargingGalleryRetriesFourTimesWhenTheServerFails() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            ConfigManager.getInstance().getSection("server").put("feed",
                    "http://127.0.0.1:" + failing.getAddress().getPort() + "/feed");
            Robolectric.buildActivity(ChargingGalleryActivity.class).setup();
            waitFor(() -> requests.get() == 5);
            Thread.sleep(200);
            waitFor(() -> true);
            assertEquals(5, requests.get());
        } finally {
            failing.stop(0);
        }
    }

    /** Lets the gallery report that scrolling came to rest, as after a fling. */
    private static void settle(RecyclerView view) throws Exception {
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(view, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(view, RecyclerView.SCROLL_STATE_IDLE);
    }
}
