/*
 * The feed's channel-list request state: ChannelRequestController remembers that the channel list
 * must be requested again (a traffic-distribution order of type 5 asks for it), until the feed
 * home takes the flag when it next loads its channels.
 */
package com.elbebex.feed.request.channel;

public class ChannelRequest {

    public static class ChannelRequestController {
        private static final ChannelRequestController INSTANCE = new ChannelRequestController();
        private volatile boolean needRequest;

        public static ChannelRequestController getInstance() {
            return INSTANCE;
        }

        public void setNeedRequest(boolean needRequest) {
            this.needRequest = needRequest;
        }

        /** Whether a new request was asked for since the last call; clears the flag. */
        public boolean takeNeedRequest() {
            boolean need = needRequest;
            needRequest = false;
            return need;
        }
    }
}
