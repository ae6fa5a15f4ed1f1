/*
 * Asks the share server whether it holds any password for the access point the user has just
 * connected to. Reports code 1 (guide the user to share) when it holds none, otherwise code 0,
 * also when the server can't be reached; msg is this class's simple name.
 */
package com.zennora.connect.task;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;

public class GuideShareQueryTask extends ReshareQueryTask {

    public GuideShareQueryTask(WkAccessPoint ap, String password, Callback callback) {
        super(ap, password, callback);
    }

    @Override
    protected boolean shouldPrompt(String sharedPassword) {
        return sharedPassword == null;
    }
}
