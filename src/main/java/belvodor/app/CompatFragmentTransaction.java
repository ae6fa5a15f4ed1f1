/*
 * Wraps a framework fragment transaction and a support-library transaction and presents them as
 * one framework FragmentTransaction. After init opens both, each operation is routed by fragment
 * type, and two flags record which side received fragment operations so the commit methods commit
 * only those sides. Adding, replacing or showing a fragment on one side (and attaching a framework
 * one) first queues hides for the visible fragments of the other side, so after a commit only the
 * new side's fragments stay visible. Settings such as back stack, animations, transitions and
 * bread crumb titles are copied to both transactions without touching the flags.
 */
package belvodor.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Fragment transaction that drives a framework transaction and a support
 * library transaction side by side.
 */
public class CompatFragmentTransaction extends FragmentTransaction {

    /**
     * Set by every call that queues a framework fragment operation, including hides queued for
     * framework fragments by hideAddedFragments; the commit methods commit the framework
     * transaction only when it is true, and reset clears it.
     */
    private boolean hasFrameworkOps = false;

    /**
     * Set when a support fragment operation is queued, which also happens indirectly when a
     * framework add, attach, replace or show hides the visible support fragments.
     */
    private boolean hasSupportOps = false;

    private android.support.v4.app.FragmentActivity activity;

    private FragmentManager fragmentManager;

    private android.support.v4.app.FragmentManager supportFragmentManager;

    private FragmentTransaction transaction;

    private android.support.v4.app.FragmentTransaction supportTransaction;

    public CompatFragmentTransaction(android.support.v4.app.FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any other method, because every operation uses the two transactions opened
     * here and the hiding helpers read the two managers. It returns this so it can be chained
     * after the constructor. Commits only clear the flags, so these fields keep the committed
     * transactions until init is called again.
     */
    public CompatFragmentTransaction init(FragmentManager fragmentManager,
            android.support.v4.app.FragmentManager supportFragmentManager) {
        this.fragmentManager = fragmentManager;
        this.supportFragmentManager = supportFragmentManager;
        this.transaction = fragmentManager.beginTransaction();
        this.supportTransaction = supportFragmentManager.beginTransaction();
        return this;
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return addFragmentToContainer(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction add(Fragment fragment, String tag) {
        return addCompat(fragment, tag);
    }

    @Override
    public FragmentTransaction add(int containerViewId,
            Fragment fragment, String tag) {
        return addFragmentWithTag(containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction addSharedElement(View view,
            String transitionName) {
        return addSharedElementCompat(view, transitionName);
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        return addToBackStackCompat(name);
    }

    /**
     * Routes by runtime type: a framework fragment goes through addFragmentWithTag, and a support
     * fragment is added to the support transaction after the visible framework fragments are
     * queued for hiding. Any other object, including null, matches neither branch and queues
     * nothing.
     */
    public CompatFragmentTransaction addToContainer(int containerViewId,
            Object fragmentObj, String tag) {
        if (fragmentObj instanceof Fragment) {
            addFragmentWithTag(containerViewId, (Fragment) fragmentObj, tag);
        } else if (fragmentObj instanceof android.support.v4.app.Fragment) {
            hideAddedFragments();
            supportTransaction.add(containerViewId,
                    (android.support.v4.app.Fragment) fragmentObj, tag);
            hasSupportOps = true;
        }
        return this;
    }

    /**
     * Adds a framework fragment to the container with the given tag, hiding
     * the visible support fragments first.
     */
    public CompatFragmentTransaction addFragmentWithTag(int containerViewId,
            Fragment fragment, String tag) {
        hideVisibleSupportFragments();
        transaction.add(containerViewId, fragment, tag);
        hasFrameworkOps = true;
        return this;
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        return attachCompat(fragment);
    }

    /**
     * @see android.app.FragmentTransaction#attach(Fragment)
     */
    public CompatFragmentTransaction attachCompat(Fragment fragment) {
        hideVisibleSupportFragments();
        transaction.attach(fragment);
        hasFrameworkOps = true;
        return this;
    }

    @Override
    public int commit() {
        // -1 marks a side that was not committed, and the framework result wins when it is not -1.
        // For example, with only support operations queued, result stays -1 and the support
        // transaction's value is returned; with neither side flagged, -1 is returned.
        int result = -1;
        if (hasFrameworkOps) {
            result = transaction.commit();
        }
        int result2 = -1;
        if (hasSupportOps) {
            result2 = supportTransaction.commit();
        }
        // The flags are cleared after both commits, so the next batch starts with nothing marked
        // as pending.
        reset();
        return result != -1 ? result : result2;
    }

    @Override
    public void commitNow() {
        if (hasFrameworkOps) {
            // The framework transaction has commitNow only from API 24; below that, commit
            // followed by executePendingTransactions runs the queued work before returning. The
            // framework side runs before the support side.
            if (Build.VERSION.SDK_INT >= 24) {
                transaction.commitNow();
            } else {
                transaction.commit();
                fragmentManager.executePendingTransactions();
            }
        }
        if (hasSupportOps) {
            supportTransaction.commitNow();
        }
        reset();
    }

    @Override
    public int commitAllowingStateLoss() {
        int result = -1;
        if (hasFrameworkOps) {
            result = transaction.commitAllowingStateLoss();
        }
        int result2 = -1;
        if (hasSupportOps) {
            result2 = supportTransaction.commitAllowingStateLoss();
        }
        reset();
        return result != -1 ? result : result2;
    }

    @Override
    public void commitNowAllowingStateLoss() {
        if (hasFrameworkOps) {
            // The same API 24 split as in commitNow, with state loss allowed on both paths.
            if (Build.VERSION.SDK_INT >= 24) {
                transaction.commitNowAllowingStateLoss();
            } else {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
        if (hasSupportOps) {
            supportTransaction.commitNowAllowingStateLoss();
        }
        reset();
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        return detachCompat(fragment);
    }

    /**
     * @see android.app.FragmentTransaction#detach(Fragment)
     */
    public CompatFragmentTransaction detachCompat(Fragment fragment) {
        // Unlike add, attach, replace and show, detaching does not hide the support fragments.
        transaction.detach(fragment);
        hasFrameworkOps = true;
        return this;
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        return disallowAddToBackStackCompat();
    }

    @Override
    public FragmentTransaction hide(Fragment fragment) {
        return hideCompat(fragment);
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        // Counts as allowed only when both wrapped transactions allow adding to the back stack.
        return transaction.isAddToBackStackAllowed()
                && supportTransaction.isAddToBackStackAllowed();
    }

    @Override
    public boolean isEmpty() {
        // Empty only when neither wrapped transaction has queued operations, including hides
        // queued by the cross-side hiding.
        return transaction.isEmpty() && supportTransaction.isEmpty();
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        return removeCompat(fragment);
    }

    @Override
    public FragmentTransaction replace(int containerViewId,
            Fragment fragment) {
        return replaceCompat(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction replace(int containerViewId,
            Fragment fragmentObj, String tag) {
        return replaceFragmentWithTag(containerViewId, fragmentObj, tag);
    }

    /**
     * Uses the same type routing as addToContainer, but replaces instead of adding; any other type
     * queues nothing.
     */
    public CompatFragmentTransaction replaceWithTag(int containerViewId,
            Object fragmentObj, String tag) {
        if (fragmentObj instanceof Fragment) {
            replaceFragmentWithTag(containerViewId, (Fragment) fragmentObj, tag);
        } else if (fragmentObj instanceof android.support.v4.app.Fragment) {
            hideAddedFragments();
            this.supportTransaction.replace(containerViewId,
                    (android.support.v4.app.Fragment) fragmentObj, tag);
            hasSupportOps = true;
        }
        return this;
    }

    @Override
    public FragmentTransaction runOnCommit(Runnable runnable) {
        return runOnCommitCompat(runnable);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(int titleRes) {
        return setBreadCrumbShortTitleCompat(titleRes);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        return setBreadCrumbShortTitleText(text);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(int titleRes) {
        return setBreadCrumbTitleCompat(titleRes);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        return setBreadCrumbTitleText(text);
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return setCustomAnimationsCompat(enter, exit);
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit,
            int popEnter, int popExit) {
        return setCustomAnimationsAll(enter, exit, popEnter, popExit);
    }

    @Override
    public FragmentTransaction setPrimaryNavigationFragment(
            Fragment fragment) {
        return setPrimaryNavigationFragmentCompat(fragment);
    }

    @Override
    public FragmentTransaction setReorderingAllowed(
            boolean reorderingAllowed) {
        return setReorderingAllowedCompat(reorderingAllowed);
    }

    @Override
    public FragmentTransaction setTransition(int transit) {
        return setTransitionCompat(transit);
    }

    @Override
    public FragmentTransaction setTransitionStyle(int styleRes) {
        return setTransitionStyleCompat(styleRes);
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        return showCompat(fragment);
    }

    /**
     * This is a headless add with no container, but the visible support fragments are still hidden
     * first, as with the container adds.
     */
    public CompatFragmentTransaction addCompat(Fragment fragment, String tag) {
        hideVisibleSupportFragments();
        transaction.add(fragment, tag);
        hasFrameworkOps = true;
        return this;
    }

    /**
     * Shared element, back stack and the other setting calls go to both transactions and set
     * neither flag, so they take effect only on a side that also has a flagged fragment operation
     * when committed.
     */
    public CompatFragmentTransaction addSharedElementCompat(View view,
            String transitionName) {
        transaction.addSharedElement(view, transitionName);
        supportTransaction.addSharedElement(view, transitionName);
        return this;
    }

    /**
     * The same name is recorded on both sides; a back stack entry is created only for a side that
     * is actually committed.
     */
    public CompatFragmentTransaction addToBackStackCompat(String name) {
        transaction.addToBackStack(name);
        supportTransaction.addToBackStack(name);
        return this;
    }

    public CompatFragmentTransaction disallowAddToBackStackCompat() {
        transaction.disallowAddToBackStack();
        supportTransaction.disallowAddToBackStack();
        return this;
    }

    public CompatFragmentTransaction hideCompat(Fragment fragment) {
        transaction.hide(fragment);
        hasFrameworkOps = true;
        return this;
    }

    public CompatFragmentTransaction removeCompat(Fragment fragment) {
        transaction.remove(fragment);
        hasFrameworkOps = true;
        return this;
    }

    /**
     * Add fragment to specified container, no tags.
     */
    public CompatFragmentTransaction addFragmentToContainer(
            int containerViewId, Fragment fragment) {
        hideVisibleSupportFragments();
        transaction.add(containerViewId, fragment);
        hasFrameworkOps = true;
        return this;
    }

    /**
     * Replace fragment in specified container, no tags.
     */
    public CompatFragmentTransaction replaceCompat(int containerViewId,
            Fragment fragment) {
        // The replacement affects only framework fragments in the container; support fragments are
        // hidden, not removed.
        hideVisibleSupportFragments();
        transaction.replace(containerViewId, fragment);
        hasFrameworkOps = true;
        return this;
    }

    public CompatFragmentTransaction replaceFragmentWithTag(
            int containerViewId, Fragment fragment, String tag) {
        hideVisibleSupportFragments();
        transaction.replace(containerViewId, fragment, tag);
        hasFrameworkOps = true;
        return this;
    }

    public CompatFragmentTransaction runOnCommitCompat(Runnable runnable) {
        transaction.runOnCommit(runnable);
        supportTransaction.runOnCommit(runnable);
        return this;
    }

    public CompatFragmentTransaction setBreadCrumbShortTitleCompat(
            int titleRes) {
        transaction.setBreadCrumbShortTitle(titleRes);
        supportTransaction.setBreadCrumbShortTitle(titleRes);
        return this;
    }

    public CompatFragmentTransaction setBreadCrumbShortTitleText(
            CharSequence text) {
        transaction.setBreadCrumbShortTitle(text);
        supportTransaction.setBreadCrumbShortTitle(text);
        return this;
    }

    public CompatFragmentTransaction setBreadCrumbTitleCompat(int titleRes) {
        transaction.setBreadCrumbTitle(titleRes);
        supportTransaction.setBreadCrumbTitle(titleRes);
        return this;
    }

    public CompatFragmentTransaction setBreadCrumbTitleText(CharSequence text) {
        transaction.setBreadCrumbTitle(text);
        supportTransaction.setBreadCrumbTitle(text);
        return this;
    }

    public CompatFragmentTransaction setCustomAnimationsAll(int enter,
            int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);

        supportTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public CompatFragmentTransaction setCustomAnimationsCompat(int enter,
            int exit) {
        transaction.setCustomAnimations(enter, exit);

        supportTransaction.setCustomAnimations(enter, exit);
        return this;
    }

    /**
     * Applies to the framework transaction only and sets no flag.
     */
    public CompatFragmentTransaction setPrimaryNavigationFragmentCompat(
            Fragment fragment) {
        transaction.setPrimaryNavigationFragment(fragment);

        return this;
    }

    public CompatFragmentTransaction setReorderingAllowedCompat(
            boolean reorderingAllowed) {
        transaction.setReorderingAllowed(reorderingAllowed);

        supportTransaction.setReorderingAllowed(reorderingAllowed);
        return this;
    }

    public CompatFragmentTransaction setTransitionCompat(int transit) {
        transaction.setTransition(transit);

        supportTransaction.setTransition(transit);
        return this;
    }

    public CompatFragmentTransaction setTransitionStyleCompat(int styleRes) {
        transaction.setTransitionStyle(styleRes);

        supportTransaction.setTransitionStyle(styleRes);
        return this;
    }

    public CompatFragmentTransaction showCompat(Fragment fragment) {
        hideVisibleSupportFragments();
        transaction.show(fragment);
        hasFrameworkOps = true;
        return this;
    }

    /**
     * Show Fragment.
     */
    public CompatFragmentTransaction showFragment(Object fragmentObj) {
        // A framework fragment is shown through showCompat, which hides the visible support
        // fragments. A support fragment is shown after hides are queued for the visible framework
        // fragments. Other types queue nothing.
        if (fragmentObj instanceof Fragment) {
            showCompat((Fragment) fragmentObj);
        } else if (fragmentObj instanceof android.support.v4.app.Fragment) {
            hideAddedFragments();
            supportTransaction
                    .show((android.support.v4.app.Fragment) fragmentObj);
            hasSupportOps = true;
        }
        return this;
    }

    /**
     * Hide Fragment.
     */
    public CompatFragmentTransaction hideFragment(Object fragmentObj) {
        // Hiding starts no cross-side hiding; it only marks the side whose transaction receives
        // the hide.
        if (fragmentObj instanceof Fragment) {
            hideCompat((Fragment) fragmentObj);
        } else if (fragmentObj instanceof android.support.v4.app.Fragment) {
            supportTransaction
                    .hide((android.support.v4.app.Fragment) fragmentObj);
            hasSupportOps = true;
        }
        return this;
    }

    /**
     * 隐藏所有可见的支持库fragment.
     */
    private void hideVisibleSupportFragments() {
        // The null checks skip a null list and null entries, and fragments that are already hidden
        // are left alone. Each hide goes through hideFragment, which sets hasSupportOps.
        List<android.support.v4.app.Fragment> fragments = supportFragmentManager
                .getFragments();
        if (fragments != null) {
            for (android.support.v4.app.Fragment f : fragments) {
                if (f != null && !f.isHidden()) {
                    hideFragment(f);
                }
            }
        }
    }

    /**
     * 隐藏所有可见的系统fragment
     */
    private void hideAddedFragments() {
        List<Fragment> fragments = null;
        // From API 26 the framework manager exposes getFragments. Before that, the list is read
        // from the manager's private field named mAdded by reflection, and any failure is printed
        // and leaves fragments null, so nothing is hidden.
        if (Build.VERSION.SDK_INT >= 26) {
            fragments = fragmentManager.getFragments();
        } else {
            try {
                Field mAddedField = fragmentManager.getClass()
                        .getDeclaredField("mAdded");
                mAddedField.setAccessible(true);
                Object obj = mAddedField.get(fragmentManager);
                if (obj instanceof List) {
                    fragments = (List<Fragment>) obj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each visible framework fragment is hidden through hideCompat, which sets
        // hasFrameworkOps; null and already hidden entries are skipped.
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null && !f.isHidden()) {
                    hideCompat(f);
                }
            }
        }
    }


    /**
     * Clears the pending-operation flags after a commit.
     */
    private void reset() {
        hasFrameworkOps = false;
        hasSupportOps = false;
    }
}
