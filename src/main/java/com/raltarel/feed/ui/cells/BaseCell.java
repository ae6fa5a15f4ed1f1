/*
 * A feed row that takes part in the list's own handling: its child listener, divider and dislike
 * button can be shown or hidden, and its pressed look is cleared after a tap opens the item.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;
import android.view.View;

public class BaseCell extends FeedCell {
    protected ChildListener childListener;

    public BaseCell(Context context) {
        super(context);
    }

    public void setChildListener(ChildListener listener) {
        childListener = listener;
    }

    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setDislikeVisibility(int visibility) {
    }

    public void resetPressed() {
        setPressed(false);
    }
}
