/*
 * The page of a grid channel (type 2). With the home's staggered flag it shows the channel's shop
 * promotions in the two-column WkFeedStaggeredGridPage, which it creates with the channel and shows,
 * hides, pauses and destroys with itself; without it, the channel's items in the channel list.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.os.Bundle;

import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.ui.WkFeedStaggeredGridPage;

public class GridPage extends FeedPage {
    private final boolean stagger;
    private ListPage listPage;
    private WkFeedStaggeredGridPage gridPage;

    public GridPage(Context context, boolean stagger) {
        super(context);
        this.stagger = stagger;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (stagger && channel != null) {
            FeedChannelInfo info = new FeedChannelInfo();
            info.setId(channel.getID());
            info.setName(channel.getName());
            gridPage = new WkFeedStaggeredGridPage(getContext(), info);
            gridPage.setArguments(bundle);
            addView(gridPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            gridPage.onCreate(bundle);
        } else {
            listPage = new ListPage(getContext());
            addView(listPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listPage.onCreate(bundle);
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        if (gridPage != null) {
            gridPage.onShow();
        }
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
        if (gridPage != null) {
            gridPage.onHide();
        }
    }

    @Override
    public void onReSelected() {
        if (gridPage != null) {
            gridPage.onTopTabClicked();
        } else if (listPage != null) {
            listPage.onReSelected();
        }
    }

    @Override
    public boolean onBackPressed() {
        return gridPage != null && gridPage.onBackPressed();
    }

    @Override
    public void onPause() {
        if (gridPage != null) {
            gridPage.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (gridPage != null) {
            gridPage.onDestroy();
        }
    }
}
