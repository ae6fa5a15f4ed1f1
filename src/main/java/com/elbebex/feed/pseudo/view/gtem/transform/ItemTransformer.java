/*
 * Shapes a DiscreteScrollView card by its position relative to the centre (0 centred, +-1 one
 * card away).
 */
package com.elbebex.feed.pseudo.view.gtem.transform;

import android.view.View;

public interface ItemTransformer {
    void transformItem(View item, float position);
}
