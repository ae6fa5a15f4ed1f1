/*
 * Single-method hook taking a response code, message text and untyped payload.
 */
package com.elbebex.core.v0.packet;

public interface Callback {
    void run(int rspcode, String rspmsg, Object data);
}
