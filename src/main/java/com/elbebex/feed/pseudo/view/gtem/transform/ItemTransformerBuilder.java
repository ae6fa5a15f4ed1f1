/*
 * Builds the card transformer of the galleries: the centred card at full size, its neighbours
 * scaled down towards the minimum scale.
 */
package com.elbebex.feed.pseudo.view.gtem.transform;

import android.view.View;

public class ItemTransformerBuilder {
    private float minScale = 0.8f;

    public ItemTransformerBuilder setMinScale(float scale) {
        minScale = scale;
        return this;
    }

    public ItemTransformerBuilder setScale(float scale) {
        return setMinScale(scale);
    }

    public ItemTransformer build() {
        final float min = minScale;
        return new ItemTransformer() {
            @Override
            public void transformItem(View item, float position) {
                float closeness = 1f - Math.min(1f, Math.abs(position));
                float scale = min + (1f - min) * closeness;
                item.setPivotX(item.getWidth() / 2f);
                item.setPivotY(item.getHeight() / 2f);
                item.setScaleX(scale);
                item.setScaleY(scale);
            }
        };
    }
}
