/*
 * One page of the feed home, for one channel (the "channelitem" argument). The home tells it when
 * it is selected, left, selected again, paused, resumed, shown to the user and destroyed; the back
 * key goes to it first.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.raltarel.feed.model.ChannelItem;

import framework.core.util.Logger;

public class FeedPage extends FrameLayout {
    protected ChannelItem channel;
    protected Bundle arguments;
    protected boolean selected;

    public FeedPage(Context context) {
        super(context);
    }

    public void onCreate(Bundle bundle) {
        arguments = bundle;
        try {
            channel = new ChannelItem(bundle.getString("channelitem"));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onSelected() {
        selected = true;
    }

    public void onUnSelected() {
        selected = false;
    }

    public void onReSelected() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setUserVisible(boolean visible) {
    }

    public void onDestroy() {
    }
}
