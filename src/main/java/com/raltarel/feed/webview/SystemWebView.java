/*
 * The WebView of feed pages. What the page asks of the app arrives as messages on the handler it is
 * given: a link the user follows (58202106), and a JS prompt, which is how the page calls the app's
 * JS bridge (58202110, obj {message, defaultValue}); the answer goes back to the page through
 * returnJsResult.
 */
package com.raltarel.feed.webview;

import android.content.Context;
import android.os.Handler;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import framework.core.util.Logger;

import org.json.JSONObject;

public class SystemWebView extends WebView {
    private Handler messageHandler;
    private JsPromptResult pendingPrompt;

    public SystemWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onLink(request.getUrl().toString());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return onPrompt(message, defaultValue, result);
            }
        });
    }

    public void setMessageHandler(Handler handler) {
        messageHandler = handler;
    }

    public boolean onLink(String url) {
        if (messageHandler == null) {
            return false;
        }
        messageHandler.obtainMessage(58202106, url).sendToTarget();
        return true;
    }

    boolean onPrompt(String message, String defaultValue, JsPromptResult result) {
        if (messageHandler == null) {
            return false;
        }
        try {
            pendingPrompt = result;
            JSONObject call = new JSONObject().put("message", message).put("defaultValue", defaultValue);
            messageHandler.obtainMessage(58202110, call).sendToTarget();
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public void returnJsResult(String value) {
        if (pendingPrompt != null) {
            pendingPrompt.confirm(value);
            pendingPrompt = null;
        }
    }

    public void onDestroy() {
        messageHandler = null;
        destroy();
    }
}
