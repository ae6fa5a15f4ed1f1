/*
 * An article opened natively over the lock-screen feed: its landing page ("url").
 */
package com.elbebex.feed.pseudo.lock.app.detail;

import com.elbebex.browser.pseudo.app.PseudoLockBrowserFragment;

public class LockArticleDetailFragment extends PseudoLockBrowserFragment {
}
