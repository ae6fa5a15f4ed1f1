/*
 * The component shown below the content while it is pulled up.
 */
package com.elbebex.feed.refresh.api;

public interface RefreshFooter extends RefreshComponent {
}
