/*
 * Holds the feed's label definitions by id, so that items naming a label only by its id can show its
 * text.
 */
package com.elbebex.feed.ui;

import com.elbebex.feed.core.model.FeedTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTagStore {
    private static final FeedTagStore instance = new FeedTagStore();
    private final Map<String, FeedTag> tags = new HashMap<String, FeedTag>();

    public static FeedTagStore getInstance() {
        return instance;
    }

    public synchronized void setTags(List<FeedTag> definitions) {
        tags.clear();
        for (FeedTag tag : definitions) {
            tags.put(tag.id, tag);
        }
    }

    public synchronized FeedTag getTag(String id) {
        return tags.get(id);
    }
}
