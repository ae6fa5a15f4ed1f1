/*
 * A feed row that plays something (a video) and is paused when its list is paused.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class PausableCell extends BaseCell {
    private boolean paused;

    public PausableCell(Context context) {
        super(context);
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
