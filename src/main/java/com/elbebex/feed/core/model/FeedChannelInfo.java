/*
 * A feed channel: its id and its shown name.
 */
package com.elbebex.feed.core.model;

public class FeedChannelInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        setName(title);
    }
}
