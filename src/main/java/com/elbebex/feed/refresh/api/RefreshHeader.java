/*
 * The component shown above the content while it is pulled down; it is told its size once the
 * layout has measured it.
 */
package com.elbebex.feed.refresh.api;

public interface RefreshHeader extends RefreshComponent {
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);
}
