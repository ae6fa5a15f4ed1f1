/*
 * The layout's own side handed to a header when it is initialized: it can move the spinner.
 */
package com.elbebex.feed.refresh.api;

public interface RefreshKernel {
    void moveSpinner(int offset);
}
