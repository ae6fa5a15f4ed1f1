/*
 * Records the height of each adapter position so the list can report its total content height and
 * how far it has scrolled, even for items never laid out. Each updateHeights call, from the
 * anonymous listener's onScrolled or 50 ms after postUpdateHeights, stores the height plus
 * vertical margins of every attached child under its adapter position. It then recomputes totalHeight
 * and passes it to the InitialFinishedListener. Positions never measured count as
 * DEFAULT_ITEM_HEIGHT. isAtTop and isAtBottom compare the edge children with the view bounds.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.third.elinkagescroll.view.LRecyclerView;

import java.util.HashMap;

public class DetailRecyclerView extends LRecyclerView {
    /**
     * Estimate of 100dp for positions not yet measured.
     */
    private static final int DEFAULT_ITEM_HEIGHT = DensityUtils.dp2px(100.0F);
    /**
     * Maps a position to its height including top and bottom margins; entries are only added or
     * overwritten, never removed.
     */
    private HashMap<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();
    /**
     * Last value from computeTotalHeight, refreshed by updateHeights.
     */
    private int totalHeight;
    private LinearLayoutManager layoutManager;
    private InitialFinishedListener initialFinishedListener;

    public DetailRecyclerView(Context context) {
        super(context);
        initLayoutManager(context);
    }

    public DetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager(context);
    }

    public DetailRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutManager(context);
    }

    /**
     * The layoutManager field keeps this LinearLayoutManager for updateHeights and getViewedY.
     */
    private void initLayoutManager(Context context) {
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = recyclerView.getLayoutManager().getChildCount();
                updateHeights(childCount);
            }
        });
    }

    /**
     * Three items with only position 0 measured at 300px give 300 plus twice DEFAULT_ITEM_HEIGHT.
     */
    private int computeTotalHeight() {
        int itemCount = getAdapter().getItemCount();
        int height = 0;
        if (itemCount == 0) {
            return 0;
        }

        for (int i = 0; i < itemCount; i++) {
            height += itemHeights.containsKey(i) ? itemHeights.get(i) : DEFAULT_ITEM_HEIGHT;
        }
        return height;
    }

    /**
     * Records each child under its own adapter position; a negative firstVisPos leaves the
     * map unchanged.
     */
    private void updateHeights(int childCount) {
        int firstVisPos = layoutManager.findFirstVisibleItemPosition();
        if (firstVisPos < 0) {
            return;
        }

        boolean changed = false;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }

            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Margins are included so the summed heights match the space items take in the list.
            int viewHeight = view.getHeight() + rlp.topMargin + rlp.bottomMargin;
            int pos = getChildAdapterPosition(view);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            Integer oldHeight = itemHeights.put(pos, viewHeight);
            if (oldHeight == null || viewHeight != oldHeight) {
                changed = true;
            }
        }

        int lastTotalHeight = totalHeight;
        int newTotalHeight = computeTotalHeight();
        if (changed || lastTotalHeight != newTotalHeight) {
            totalHeight = newTotalHeight;
        }

        // Called on every update, even when the total is unchanged.
        if (initialFinishedListener != null) {
            initialFinishedListener.onHeightChanged(totalHeight);
        }
    }

    public boolean isAtTop() {
        // An empty or hidden list counts as being at the top.
        if (getChildCount() < 1 || getVisibility() == View.GONE) {
            return true;
        }

        View firstItemView = getChildAt(0);
        // first item partly scrolled out above the top edge
        if (firstItemView.getTop() < 0) {
            return false;
        }
        return getChildAdapterPosition(firstItemView) == 0;
    }

    public boolean isAtBottom() {
        // An empty or hidden list counts as being at the bottom.
        if (getChildCount() < 1 || getVisibility() == View.GONE) {
            return true;
        }

        View lastView = getChildAt(getChildCount() - 1);

        // last child still extends below the bottom edge
        if (lastView.getBottom() > getHeight()) {
            return false;
        }
        return getChildAdapterPosition(lastView) + 1 == getAdapter().getItemCount();
    }

    /**
     * Waits 50 ms before recording the attached children.
     */
    public void postUpdateHeights() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int childCount = getChildCount();
                updateHeights(childCount);
            }
        }, 50);
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * Adds the heights of all positions before firstVisPos, then the part of the first child above
     * the top edge; two 300px rows and a first child at top -40 give 640.
     */
    public int getViewedY() {
        if (getAdapter().getItemCount() == 0) {
            return 0;
        }

        if (itemHeights.isEmpty()) {
            return 0;
        }

        int firstVisPos = layoutManager.findFirstVisibleItemPosition();
        int height = 0;
        for (int i = 0; i < firstVisPos; i++) {
            height += itemHeights.containsKey(i) ? itemHeights.get(i) : DEFAULT_ITEM_HEIGHT;
        }

        View firstItemView = getChildAt(0);
        if (firstItemView != null) {
            if (firstItemView.getTop() < 0) {
                height -= firstItemView.getTop();
            }
        }
        return height;
    }

    /**
     * Returns 0, not the estimate, for positions never measured.
     */
    public int getItemHeight(int pos) {
        return itemHeights.containsKey(pos) ? itemHeights.get(pos) : 0;
    }

    public void setInitialFinishedListener(InitialFinishedListener listener) {
        initialFinishedListener = listener;
    }

    /**
     * Called from every updateHeights run with the current total height.
     */
    public interface InitialFinishedListener {
        void onHeightChanged(int totalHeight);
    }
}
