/*
 * Shows a lock-screen news feed page inside a fragment and passes the fragment's lifecycle on to
 * it. onCreateView builds the page first. The page gets a fixed channel and either the inherited
 * extras or a default "lockscreen" scene. Then the action bar is wired up, and its tab switches
 * are sent to the owning PseudoLockFeedActivity as a switch away from "feed". The page and the ad
 * loader fields stay null until onCreateView runs, so every later callback checks them before use.
 */
package com.elbebex.feed.pseudo.lock.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elbebex.feed.R;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.elbebex.feed.module.ads.loader.ChargingAdsLoader;
import com.elbebex.feed.module.lock.util.FeedConfigHelper;
import com.elbebex.feed.module.lock.util.PseudoLockUtils;
import com.elbebex.feed.pseudo.base.app.PseudoBaseFragment;
import com.elbebex.feed.pseudo.lock.widget.PseudoLockActionBar;
import com.elbebex.feed.ui.WkFeedNativePage;

import framework.plugin.ad.report.ReportManager;

public class PseudoFeedFragment extends PseudoBaseFragment implements
        PseudoLockActionBar.OnFragmentSwitchListener {

    private PseudoLockActionBar actionBar;
    private WkFeedNativePage nativePage;
    /**
     * Wraps the page's own loader, so it can only be created after nativePage exists; it is
     * released in onDestroy.
     */
    private ChargingAdsLoader feedLoaderHelper;

    private void bindActionBar(View root) {
        // Action Bar
        actionBar = (PseudoLockActionBar) root.findViewById(R.id.pseudo_lock_actionbar);
        actionBar.setOnFragmentSwitchListener(this);
    }

    /**
     * Builds a page for a channel with a fixed id and a localized title and adds it to the
     * layout's container. onCreate(null) runs before setArguments, so the arguments reach an
     * already created page. The return value is ignored by onCreateView, which reads the page
     * through the field.
     */
    private View initFeedPage(View root) {
        FeedChannelInfo itemData = new FeedChannelInfo();
        itemData.setTitle(getResources().getString(R.string.pseudo_float_home_title));
        itemData.setId("99999");
        nativePage = new WkFeedNativePage(getActivity(), itemData);
        FrameLayout feedContainer = (FrameLayout) root.findViewById(R.id.pseudo_lock_page_container);
        feedContainer.addView(nativePage);
        nativePage.onCreate(null);
        // When extras is null the page still gets scene "lockscreen", the same arguments the
        // activity gives this fragment.
        Bundle bundle = extras;
        if (bundle != null) {
            nativePage.setArguments(bundle);
        } else {
            Bundle defaultBundle = new Bundle();
            defaultBundle.putString("scene", "lockscreen");
            nativePage.setArguments(defaultBundle);
        }
        feedLoaderHelper = new ChargingAdsLoader(context, nativePage.getLoader());
        return nativePage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PseudoLockUtils.log("PseudoFeedFragment onCreate");
        super.onCreate(savedInstanceState);
        // The high-priority report is sent once for each fragment creation, and only when the
        // config helper enables it.
        if (FeedConfigHelper.isHighPriorityEnabled()) {
            ReportManager.getInstance().report(context, "pseudo_lock_high");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pseudo_lock_fragment_layout, container, false);

        initFeedPage(root);

        bindActionBar(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PseudoLockUtils.log("PseudoFeedFragment onDestroy");
        if (nativePage != null) {
            nativePage.onDestroy();
        }
        if (feedLoaderHelper != null) {
            feedLoaderHelper.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (nativePage == null) {
            return;
        }

        if (hidden) {
            nativePage.onPause();
        } else {
            nativePage.onResume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The feed refreshes only when the item id equals android.R.string.cancel and
        // WkFeedUtils.canRefresh allows it; the result always comes from the superclass.
        if (item.getItemId() == android.R.string.cancel) {
            if (WkFeedUtils.canRefresh(context)) {
                if (nativePage != null) {
                    nativePage.refresh();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        PseudoLockUtils.log("PseudoFeedFragment onPause");
        if (nativePage != null) {
            nativePage.onPause();
        }
        if (this.actionBar != null) {
            this.actionBar.onPause();
        }
    }

    @Override
    public void onResume() {
        PseudoLockUtils.log("PseudoFeedFragment onResume");
        super.onResume();
        if (this.actionBar != null) {
            this.actionBar.onResume();
        }
        if (this.nativePage != null) {
            this.nativePage.onResume();
        }
    }

    @Override
    public void onStop() {
        PseudoLockUtils.log("PseudoFeedFragment onStop");
        // The page is stopped before the superclass stops the fragment.
        if (this.nativePage != null) {
            this.nativePage.onStop();
        }
        super.onStop();
    }

    @Override
    public void onFragmentSwitch(String tab) {
        if (getActivity() instanceof PseudoLockFeedActivity) {
            PseudoLockFeedActivity activity = (PseudoLockFeedActivity) getActivity();
            activity.switchFragment("feed", tab);
        }
    }
}
