package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.raltarel.core.android.PreferenceUtils;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.AttachItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.GalleyItem;

import framework.core.base.download.model.DownloadItem;
import framework.core.base.msg.MessageCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryViewTest {

    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static boolean shows(View root, String text) {
        for (TextView view : texts(root, new ArrayList<TextView>())) {
            if (view.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void galleryPagesPhotosThenAdThenRelatedAndFollowsTheAdDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoGalleryView gallery = new PhotoGalleryView(activity);
        activity.setContentView(gallery);
        GalleyItem item = new GalleyItem();
        item.setTitle("Lantern festival");
        item.setTag("photos");
        for (int i = 1; i <= 3; i++) {
            item.getPhotos().add(new GalleyItem.Photo("http://127.0.0.1:1/p" + i + ".jpg", "lantern " + i));
        }
        AdItem ad = new AdItem();
        ad.setTitle("Lantern app");
        ad.setAppMd5("abc");
        ad.setAttachItem(new AttachItem(new JSONObject("{\"title\":\"Lantern app\",\"btnType\":\"3\"}")));
        item.setPhotoAdInfo(ad);
        List<FeedItem> related = new ArrayList<FeedItem>();
        for (int i = 0; i < 3; i++) {
            FeedItem r = new FeedItem();
            r.setTitle("related " + i);
            related.add(r);
        }
        item.setPhotoRelate(related);

        gallery.setData(item);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) gallery.getDragContentView();
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(true, shows(gallery, "1 / 3  photos"));

        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, shows(gallery, "Ad"));

        // the ad's download and install, as the download manager reports them on the bus
        DownloadItem download = new DownloadItem();
        download.extra = "{\"md5\":\"abc\"}";
        download.state = 2;
        download.currentBytes = 10;
        download.totalBytes = 100;
        MessageCenter.dispatch(88801000, 0, 0, download);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, shows(gallery, "Pause"));

        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, shows(gallery, "Related photos"));
        assertFalse(PreferenceUtils.getBoolean(activity, "feedsdk", "guide_first_show", true));
        gallery.unregisterListener();
    }

    @Test
    public void galleryWithoutPhotosShowsNoPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoGalleryView gallery = new PhotoGalleryView(activity);
        activity.setContentView(gallery);
        gallery.setData(new GalleyItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager) gallery.getDragContentView()).getAdapter().getCount());
        gallery.unregisterListener();
    }
}
