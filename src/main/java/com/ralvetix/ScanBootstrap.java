/*
 * Reports the start of a full junk scan, with the time it began.
 */
package com.ralvetix;

import com.elbebex.core.Analytics;

public class ScanBootstrap {

    public void start() {
        Analytics.onEvent("clean_scan_bootstrap", String.valueOf(System.currentTimeMillis()));
    }
}
