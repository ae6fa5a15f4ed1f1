/*
 * A RecyclerView that pages card by card, always settling with one card centred, and lets an item
 * transformer shape each card by its distance from the centre.
 */
package com.elbebex.feed.pseudo.view.gtem;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.feed.pseudo.view.gtem.transform.ItemTransformer;

public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager;
    private ItemTransformer itemTransformer;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOrientation(DiscreteScrollOrientation orientation) {
        layoutManager.setOrientation(orientation == DiscreteScrollOrientation.HORIZONTAL
                ? DiscreteScrollLayoutManager.HORIZONTAL : DiscreteScrollLayoutManager.VERTICAL);
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    public int getCurrentItem() {
        return layoutManager.getCurrentPosition();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformation();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
    }

    /**
     * position is the child's centre offset from the view's centre in card sizes along the scroll
     * axis: 0 centred, -1 one card before (left or above), 1 one card after (right or below).
     */
    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean vertical = layoutManager.canScrollVertically();
        float center = (vertical ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childSize = vertical ? child.getHeight() : child.getWidth();
            float size = childSize == 0 ? 1 : childSize;
            float childCenter = vertical
                    ? (child.getTop() + child.getBottom()) / 2f
                    : (child.getLeft() + child.getRight()) / 2f;
            itemTransformer.transformItem(child, (childCenter - center) / size);
        }
    }
}
