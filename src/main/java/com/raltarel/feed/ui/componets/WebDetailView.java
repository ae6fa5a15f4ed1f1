/*
 * Shows a web page in a white layout, with the web view on top at about a 16:9 height and a
 * comment layout under it. loadVideo loads a video URL with extra query parameters and either
 * fills the comment layout or hides it and lets the web view take the full height. Messages
 * reaching the shared message handler open links, go back, answer JavaScript bridge calls or
 * close. destroy must be called once at the end and removes the listener before releasing the
 * bridge and web view.
 */
package com.raltarel.feed.ui.componets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.android.UrlUtils;
import com.raltarel.feed.FeedApp;
import com.raltarel.feed.model.VideoItem;
import com.raltarel.feed.webview.SystemWebView;
import com.raltarel.feed.webview.jsapi.WifikeyJsBridge;
import com.raltarel.video.VideoView;
import com.elbebex.feed.R;

import framework.core.util.Logger;
import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;

import org.json.JSONObject;

public class WebDetailView extends FrameLayout {

    private SystemWebView webView;
    private VideoCommentLayout relatedView;
    private WifikeyJsBridge jsBridge;
    private Dialog dialog;


    /**
     * Created with no message ids; initView adds one id and registers it, and the web view is
     * given its handler.
     */
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void handleMessage(Message msg) {
            WebDetailView.this.dispatchMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    /**
     * Instantiates a new web detail view.
     *
     * @param ctx the ctx
     */
    public WebDetailView(Context ctx) {
        super(ctx);
        initView(ctx,null);
    }

    private void openLink(String url) {
        // Any URL containing "game" is opened with true as the last argument, everything else with
        // false; a null URL takes the false branch.
        if (url != null && url.contains("game")) {
            OpenHelper.openUrl(getContext(), url, true);
        } else {
            OpenHelper.openUrl(getContext(), url, false);
        }
    }

    public void dispatchMessage(int what, int arg1, int arg2, Object obj) {

        switch (what) {
            case 58202106:
            case 58202109: {
                String urlString = (String) obj;
                openLink(urlString);
                break;
            }
            case 58202402: {
                goBack();
                break;
            }
            case 58202110: {
                // The message carries a JSONObject whose "message" is the bridge method and
                // "defaultValue" its argument, and the bridge's return value is passed back to the
                // page.
                try {
                    JSONObject jsonObject = (JSONObject) obj;
                    String method = jsonObject.optString("message");
                    String data = jsonObject.optString("defaultValue");
                    // Any exception here is logged, including a ClassCastException for a non-JSON
                    // payload or a failure after destroy has cleared the bridge.
                    String callback = jsBridge.call(method, data);
                    webView.returnJsResult(callback);
                } catch (Exception e) {
                    Logger.error(e);
                }

                break;
            }
            case 58202404: {
                onClose();
                break;
            }
            default:
                break;
        }
    }

    private void goBack(){
        // Back is only forwarded when the view lives in an Activity context; otherwise the message
        // is ignored.
        if(getContext() instanceof Activity){
            ((Activity)getContext()).onBackPressed();
        }
    }

    public void pauseWebView() {
        webView.onPause();

    }

    public void resumeWebView() {
        webView.onResume();
    }

    public void destroy() {
        // The listener is removed first so no late message reaches the bridge or web view after
        // they are cleared below; pause, resume and loadVideo must not be called after this.
        MessageCenter.removeListener(messageHandler);
        jsBridge.onDestory();
        jsBridge = null;
        webView.onDestroy();
        webView = null;
        relatedView.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The constructor always passes a null videoView, so the web view is always created here.
     */
    private void initView(Context context,VideoView videoView) {
        this.setBackgroundResource(R.color.araapp_framework_white_color);

        LinearLayout allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(
                -1, -1);
        addView(allLayout, layoutParams);
        if (videoView == null) {
            float width = DensityUtils.getScreenWidth();
            // The web view spans the screen width with height width / 1.78, for example 1080 px
            // wide gives 606 px high.
            int height = (int) (width / 1.78f);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams((int) width, height) ;


            webView = new SystemWebView(context);
            webView.setLayoutParams(params);
            webView.setMessageHandler(messageHandler.getHandler());
            jsBridge = new WifikeyJsBridge(webView);
            // The bridge object is exposed to page JavaScript under the name "wifikeyJsBridge".
            webView.addJavascriptInterface(jsBridge, "wifikeyJsBridge");
            WebSettings settings = webView.getSettings();
            settings.setUserAgentString(FeedApp.getSingleton().getFeedUserAgent(webView));
            Logger.print(settings.getUserAgentString());
        }

        allLayout.addView(webView);

        relatedView = new VideoCommentLayout(context);
        LinearLayout.LayoutParams relatedparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The comment layout takes the space left under the fixed-height web view.
        allLayout.addView(relatedView, relatedparams);

        messageHandler.addMessageId(58202017);
        MessageCenter.addListener(messageHandler);
    }

    /**
     * 是否显示评论
     *
     * @return true, if is comment enabled
     */
    private boolean isCommentEnabled(String videoInfo) {
        // Only the exact value "1" of the comment query parameter enables comments; a missing or
        // other value disables them.
        String isCommentStr = UrlUtils.getQueryParameter(videoInfo,"comment");
        boolean isComment = !TextUtils.isEmpty(isCommentStr) && isCommentStr.equals("1");
        return isComment;
    }

    /**
     * 打开视频.
     *
     * @param videoItem the video item
     */
    public void loadVideo(VideoItem videoItem, long duration, String videoUrl) {
        String url = videoItem.getURL();

        // The comment check below uses the original URL, so these added parameters do not affect
        // it.
        url = UrlUtils.appendQueryParameter(url, "_wksspno", "1");
        url = UrlUtils.appendQueryParameter(url, "smallwin", "1");
        webView.loadUrl(url);

        if (!isCommentEnabled(videoItem.getURL())) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Without comments the web view switches from its fixed 16:9 height to filling the
            // layout, and the comment layout is hidden.
            webView.setLayoutParams(layoutParams);
            relatedView.setVisibility(View.GONE);
        } else {
            relatedView.setData(videoItem, videoUrl);
        }
    }

    /**
     * 返回事件.
     *
     * @return true, if successful
     */
    public boolean handleBackPressed() {
        Logger.print("onBackPressed");
        // Web history is consumed first; only when the page cannot go back does the comment layout
        // decide whether the back press is handled.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return relatedView.onBackPressed();
        }
    }

    public int getPercent() {
        return 0;
    }

    public void onClose() {

    }

}
