/*
 * Base of the feed's detail fragments: wraps its content in the feed's top bar (attachActionTopBar),
 * whose back button and menu reach onOptionsItemSelected, and in a swipe-back layout that closes
 * the screen (attachSwipeBackLayout, when the switch is on).
 */
package com.raltarel.core.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.feed.core.utils.WkFeedUtils;
import com.raltarel.core.ui.componet.SwipeBackLayout;
import com.raltarel.core.ui.widget.ActionTopBarView;

public class Fragment extends belvodor.app.Fragment {
    private ActionTopBarView actionTopBar;

    public ActionTopBarView getActionTopBar() {
        return actionTopBar;
    }

    public View attachActionTopBar(View content) {
        LinearLayout layout = new LinearLayout(content.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        actionTopBar = new ActionTopBarView(content.getContext());
        actionTopBar.attachActivity(getActivity());
        actionTopBar.setMenuListener(new ActionTopBarView.MenuListener() {
            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        layout.addView(actionTopBar);
        layout.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    public View attachSwipeBackLayout(View content) {
        if (!WkFeedUtils.isSwipeBackEnabled()) {
            return content;
        }
        SwipeBackLayout layout = new SwipeBackLayout(content.getContext());
        layout.addView(content);
        layout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onSwipeBack() {
                finish();
            }
        });
        return layout;
    }
}
