/*
 * Remembers the last access point and password that were offered for sharing, so that a later
 * share screen can pick them up.
 */
package com.zennora.connect.share;

import com.elbebex.core.model.WkAccessPoint;

public class SharedApRecorder {
    private static SharedApRecorder instance;
    private WkAccessPoint ap;
    private String password;

    public static synchronized SharedApRecorder getInstance() {
        if (instance == null) {
            instance = new SharedApRecorder();
        }
        return instance;
    }

    public synchronized void record(WkAccessPoint ap, String password) {
        this.ap = ap;
        this.password = password;
    }
}
