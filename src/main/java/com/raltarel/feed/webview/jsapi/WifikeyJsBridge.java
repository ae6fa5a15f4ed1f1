/*
 * The app's JS bridge for feed pages (window.wifikeyJsBridge, or a JS prompt): getAppInfo answers
 * the app's package and version, openUrl opens a link as a tap on it would, goBack steps back.
 * Every answer is JSON with retCd 0, or -1 for a method it does not know.
 */
package com.raltarel.feed.webview.jsapi;

import android.webkit.JavascriptInterface;

import com.raltarel.feed.webview.SystemWebView;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class WifikeyJsBridge {
    private SystemWebView webView;

    public WifikeyJsBridge(SystemWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String call(String method, String data) {
        JSONObject answer = new JSONObject();
        try {
            if ("getAppInfo".equals(method)) {
                answer.put("retCd", 0)
                        .put("pkg", AppContextHolder.getAppContext().getPackageName())
                        .put("versionCode", AppContextHolder.getVersionCode());
            } else if ("openUrl".equals(method) && webView != null) {
                webView.post(new OpenLink(webView, new JSONObject(data).optString("url")));
                answer.put("retCd", 0);
            } else if ("goBack".equals(method) && webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });
                answer.put("retCd", 0);
            } else {
                answer.put("retCd", -1).put("retMsg", "unknown method " + method);
            }
        } catch (Exception e) {
            return "{\"retCd\":-1}";
        }
        return answer.toString();
    }

    public void onDestory() {
        webView = null;
    }

    private static class OpenLink implements Runnable {
        private final SystemWebView webView;
        private final String url;

        OpenLink(SystemWebView webView, String url) {
            this.webView = webView;
            this.url = url;
        }

        @Override
        public void run() {
            webView.onLink(url);
        }
    }
}
