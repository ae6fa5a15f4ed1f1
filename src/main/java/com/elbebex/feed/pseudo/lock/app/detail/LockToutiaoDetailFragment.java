/*
 * A partner-sourced article opened natively over the lock-screen feed: its landing page ("url").
 */
package com.elbebex.feed.pseudo.lock.app.detail;

public class LockToutiaoDetailFragment extends LockArticleDetailFragment {
}
