/*
 * A video ad opened over the lock-screen feed: it plays the ad's "url" like a video detail.
 */
package com.elbebex.feed.pseudo.lock.app.detail;

public class PseudoVideoAdDetailFragment extends PseudoVideoDetailFragment {
}
