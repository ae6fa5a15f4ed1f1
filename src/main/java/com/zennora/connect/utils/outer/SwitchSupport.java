/*
 * Told by BackgroundWatcher when an activity of the app comes to the front and when the whole app
 * goes to the background.
 */
package com.zennora.connect.utils.outer;

public interface SwitchSupport {
    void onResumed();

    void onBackground();
}
