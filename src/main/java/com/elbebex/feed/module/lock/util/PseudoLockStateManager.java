/*
 * Whether the last lock-screen feed was finished, so the trigger knows it may show a new one.
 */
package com.elbebex.feed.module.lock.util;

public class PseudoLockStateManager {
    private static final PseudoLockStateManager INSTANCE = new PseudoLockStateManager();
    private boolean finished = true;

    public static PseudoLockStateManager getInstance() {
        return INSTANCE;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}
