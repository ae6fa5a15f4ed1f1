/*
 * Values the app's parts share while it runs, such as whether the app turned mobile data on.
 */
package com.elbebex.core;

public class ShareValue {
    private volatile boolean mobileEnabled;

    public void setMobileEnabled(boolean enabled) {
        mobileEnabled = enabled;
    }
}
