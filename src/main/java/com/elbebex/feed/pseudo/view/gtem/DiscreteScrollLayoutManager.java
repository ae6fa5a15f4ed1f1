/*
 * Lays a DiscreteScrollView's cards out in a row (or column) and tells which card is centred.
 */
package com.elbebex.feed.pseudo.view.gtem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    public DiscreteScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * The adapter position of the child whose centre is nearest the centre of the view, or -1
     * when nothing is laid out.
     */
    public int getCurrentPosition() {
        int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
