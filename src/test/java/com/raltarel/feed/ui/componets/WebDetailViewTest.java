package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.raltarel.feed.model.VideoItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebDetailViewTest {

    @Test
    public void videoPageLoadsWithCommentsAnswersTheBridgeAndOpensLinks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebDetailView view = new WebDetailView(activity);
        activity.setContentView(view);
        VideoItem item = new VideoItem();
        item.setTitle("Lanterns");
        item.setURL("http://127.0.0.1:1/v.html?comment=1");
        view.loadVideo(item, 0, "http://127.0.0.1:1/v.mp4");

        ViewGroupFinder finder = new ViewGroupFinder(view);
        WebView web = finder.find(WebView.class);
        assertEquals("http://127.0.0.1:1/v.html?comment=1&_wksspno=1&smallwin=1", shadowOf(web).getLastLoadedUrl());
        VideoCommentLayout comments = finder.find(VideoCommentLayout.class);
        assertEquals(View.VISIBLE, comments.getVisibility());

        // the page calls the bridge through a JS prompt and gets the answer back
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "getAppInfo", "", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new JSONObject(answer[0]).getInt("retCd"));
        assertEquals(activity.getPackageName(), new JSONObject(answer[0]).getString("pkg"));

        // a followed link opens in the detail page
        view.dispatchMessage(58202106, 0, 0, "http://127.0.0.1:1/other.html");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/other.html", opened.getStringExtra("url"));

        view.dispatchMessage(58202402, 0, 0, null);
        assertTrue(activity.isFinishing());
        view.destroy();
    }

    @Test
    public void pageWithoutCommentsHidesThePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebDetailView view = new WebDetailView(activity);
        VideoItem item = new VideoItem();
        item.setURL("http://127.0.0.1:1/v.html");
        view.loadVideo(item, 0, null);
        assertEquals(View.GONE, new ViewGroupFinder(view).find(VideoCommentLayout.class).getVisibility());
    }

    private static class ViewGroupFinder {
        private final View root;

        ViewGroupFinder(View root) {
            this.root = root;
        }

        <T extends View> T find(Class<T> type) {
            return find(root, type);
        }

        private static <T extends View> T find(View view, Class<T> type) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = find(group.getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
