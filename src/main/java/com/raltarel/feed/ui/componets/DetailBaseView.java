/*
 * A part of a detail page below the article (such as its related list): the page binds it to the
 * article and passes on its scroll position, the bus messages it gets, and when it is shown,
 * paused, resumed, hidden or destroyed. The part's own list is its recycler view.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.text.TextUtils;

import com.raltarel.feed.detail.DetailFeedItem;

import lib.core.base.util.TaskExecutor;

public abstract class DetailBaseView {
    protected Context context;
    protected boolean isLockScreen;

    public DetailBaseView(Context context, TaskExecutor executor) {
        this.context = context;
    }

    public abstract DetailRecyclerView getRecyclerView();

    public abstract void bindData(DetailFeedItem detail, int loadType, String source, String requestKey,
                                  boolean needsReport);

    public abstract void updateDetail(DetailFeedItem detail);

    public abstract void setScrollY(int scrollY);

    public abstract void handleMessage2(int what, int arg1, int arg2, Object obj);

    protected abstract void initRecyclerView(Context context);

    public abstract void onShow();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onVisibilityChanged(boolean visible);

    /**
     * Whether the detail has an article of its own to look up related items for.
     */
    protected boolean onVideoPlayerChanged(DetailFeedItem detail) {
        return detail != null && !TextUtils.isEmpty(detail.getID());
    }
}
