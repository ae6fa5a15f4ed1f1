package com.raltarel.feed.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.AttachItem;
import com.raltarel.feed.model.FeedItem;

import lib.download.core.manager.DownloadManager.DownloadStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttachAdViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static DownloadStatus status(int state, long current, long total) {
        DownloadStatus status = new DownloadStatus();
        status.state = state;
        status.currentBytes = current;
        status.totalBytes = total;
        return status;
    }

    /** The action label is the last child of the attach info block. */
    private static String label(View view) {
        ViewGroup info = view.findViewById(R.id.feed_item_attach_info_layout);
        return ((TextView) info.getChildAt(info.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void downloadButtonFollowsTheDownloadAndReportsTaps() throws Exception {
        AttachAdViewEx view = new AttachAdViewEx(activity);
        final FeedItem[] clicked = new FeedItem[1];
        AdItem ad = new AdItem();
        view.setAttachListener(new AttachAdBaseView.AttachListener() {
            @Override
            public void onAttachClick(View v, FeedItem item) {
                clicked[0] = item;
            }
        }, ad);
        view.bindItem(new AttachItem(new JSONObject("{\"title\":\"Game\",\"btnType\":\"3\"}")));
        TextView title = view.findViewById(R.id.feed_item_attach_title);
        assertEquals("Download", label(view));

        view.updateDownloadState(status(2, 512, 2048));
        assertEquals("Pause", label(view));
        assertEquals("Downloading", title.getText().toString());
        TextView progress = (TextView) ((ViewGroup) title.getParent()).getChildAt(1);
        assertEquals("...25%", progress.getText().toString());

        view.updateDownloadState(status(8, 2048, 2048));
        assertEquals("Install", label(view));
        assertEquals("Game", title.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());

        view.findViewById(R.id.feed_item_attach_info_layout).performClick();
        assertSame(ad, clicked[0]);
    }

    @Test
    public void buttonVariantsShowPausedAndInstalledStates() {
        AttachConnectAdView connect = new AttachConnectAdView(activity);
        connect.bindItem(new AttachItem());
        connect.updateDownloadState(status(4, 10, 100));
        assertEquals("Resume", label(connect));

        AttachFeedNormalAdView normal = new AttachFeedNormalAdView(activity);
        normal.bindItem(new AttachItem());
        normal.showInstalled();
        assertEquals("Open", label(normal));

        AttachFeedAdView feed = new AttachFeedAdView(activity);
        feed.bindItem(new AttachItem());
        feed.updateDownloadState(null);
        assertEquals("Download", label(feed));
    }
}
