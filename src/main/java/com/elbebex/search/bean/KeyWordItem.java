/*
 * A hot search word: the word, where it comes from, and the address that counts it as seen.
 */
package com.elbebex.search.bean;

import android.text.TextUtils;

import lib.core.base.HttpRequest;

import org.json.JSONObject;

public class KeyWordItem {
    private final String kw;
    private final String wordSrc;
    private final String inviewUrl;

    public KeyWordItem(JSONObject json) {
        kw = json.optString("kw");
        wordSrc = json.optString("src");
        inviewUrl = json.optString("inviewUrl", null);
    }

    public String getKw() {
        return kw;
    }

    public String getWordSrc() {
        return wordSrc;
    }

    /**
     * Calls the word's in-view address once, in the background.
     */
    public void reportInviewUrl() {
        if (TextUtils.isEmpty(inviewUrl)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new HttpRequest(inviewUrl).requestBytes();
            }
        }).start();
    }
}
