/*
 * The hot search words the feed server gives for an article.
 */
package com.elbebex.feed.core.model;

import com.elbebex.search.bean.KeyWordItem;

import java.util.List;

public class HotWordResult {
    public List<KeyWordItem> words;
}
