/*
 * Holds the tag templates of the feed, as last loaded, by tag id.
 */
package com.raltarel.feed.template;

import com.raltarel.feed.model.TagTemplateItem;

import java.util.ArrayList;
import java.util.HashMap;

public class TagTemplateManager {
    private static final HashMap<Integer, TagTemplateItem> templates = new HashMap<Integer, TagTemplateItem>();

    public static synchronized void setTemplates(ArrayList<TagTemplateItem> items) {
        templates.clear();
        for (TagTemplateItem item : items) {
            templates.put(item.getId(), item);
        }
    }
}
