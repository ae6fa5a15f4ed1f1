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
     * position is the child's centre offset from the view's centre in card widths: 0 centred,
     * -1 one card to the left, 1 one card to the right.
     */
    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = child.getWidth() == 0 ? 1 : child.getWidth();
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            itemTransformer.transformItem(child, (childCenter - center) / size);
        }
    }
}
