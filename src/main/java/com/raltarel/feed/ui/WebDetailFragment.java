/*
 * Hosts a FeedDetailView that shows either a feed item or a bare URL, chosen from the fragment
 * arguments, and ties the view to the fragment lifecycle. onCreateView builds the view and applies
 * the optional "screen" mode, onViewCreated binds the content and adds the top-bar menu, and
 * onDestroyView and onDestroy release the view and undo the window changes. The view is paused and
 * resumed both on hide/show and on lifecycle pause/resume, the latter only while this fragment is
 * the host's top fragment. Menu ids route to back navigation, close or reload.
 */
package com.raltarel.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.raltarel.core.android.ActivityUtils;
import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.ui.Fragment;
import com.raltarel.core.ui.componet.SwipeBackLayout;
import com.raltarel.core.ui.FragmentHost;
import com.raltarel.core.ui.MenuBuilder;
import com.raltarel.feed.FeedConfig;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.ui.componets.FeedDetailView;
import com.elbebex.feed.R;
import com.elbebex.feed.core.model.FeedArguments;
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.elbebex.feed.exposure.tracker.ExposureTracker;

import framework.core.util.Logger;

public class WebDetailFragment extends Fragment {

    /**
     * Created in onCreateView and used by every later callback, so those callbacks assume the view
     * has already been built.
     */
    private FeedDetailView feedView;
    private String url;
    private FeedItem item;
    /**
     * Read from the "screen" argument; 0 means the normal layout with a top bar, and any positive
     * value means a bare layout plus window changes that onDestroy undoes.
     */
    private int screen = 0;

    /**
     * The item must already be set before this runs; place 7000, for example, stores
     * "searchresut", while any unlisted place, including the default 1000 from onViewCreated,
     * keeps "lizard".
     */
    private void setSource(int place) {
        String source = "lizard";
        switch (place) {
            case 7000:
                source = "searchresut";
                break;
            case 10000:
                source = "topic";
                break;
            case 8000:
                source = "push";
                break;
            case 2000:
                source = "nemo";
                break;
            case 6000:
                source = "media";
                break;
            default:
                break;
        }
        item.addExtInfo("source", source);
    }

    private FragmentHost getFragmentHost() {
        if (getActivity() instanceof FragmentHost) {
            return (FragmentHost) getActivity();
        }
        return null;
    }

    private boolean isTopFragment() {
        FragmentHost host = getFragmentHost();
        if (host != null && host.getTopFragment() == this) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exposure tracking is attached with the parsed arguments before super.onCreate runs.
        FeedArguments arguments = FeedArguments.parse(getArguments(), FeedArguments.getArgKey(), 0);
        ExposureTracker.getInstance().attach(this, arguments);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        feedView = new FeedDetailView(inflater.getContext());
        Bundle param = getArguments();
        if (param != null && param.containsKey("screen")) {
            screen = param.getInt("screen", 0);
            // With screen 1 the activity enters full screen; any other positive value exits full
            // screen, but the screen is still kept on in both cases.
            if (screen > 0) {
                setOrientation(getActivity(), screen);
                setKeepScreenOn(getActivity(), true);
            }
        }
        View view;
        // Only the screen 0 layout gets an action top bar; both layouts are wrapped in the
        // swipe-back layout.
        if (screen == 0) {
            view = attachSwipeBackLayout(attachActionTopBar(feedView));
        } else {
            view = attachSwipeBackLayout(feedView);
        }
        if (view != null && WkFeedUtils.isSwipeBackEnabled()) {
            // The cast relies on a non-null result of attachSwipeBackLayout being a
            // SwipeBackLayout; setup is skipped when swipe-back is disabled.
            SwipeBackLayout layout = (SwipeBackLayout) view;
            layout.setPreMove(false);
            layout.setEdgeOrientation(1);
            layout.setEdgeSize(DensityUtils.getScreenEdgeSize());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Undoes the onCreateView window changes under the same screen > 0 condition, passing 0 so
        // full screen is exited and keep-screen-on is cleared.
        if (screen > 0) {
            setOrientation(getActivity(), 0);
            setKeepScreenOn(getActivity(), false);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        feedView.release();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onHiddenChanged:" + hidden);
        // Unlike onPause and onResume, this does not check for the top fragment, so hiding always
        // pauses the view.
        if (hidden) {
            feedView.onPause();
        } else {
            feedView.onResume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns goBack's own result, so the event counts as handled only if the view could go
        // back.
        if (id == 88880001) {
            return feedView.goBack();
        } else if (id == 88880002) {
            // Steps back inside the view if it can; otherwise the fragment finishes, and the event
            // is always consumed.
            if (!feedView.goBack()) {
                finish();
            }
            return true;
        } else if (id == 1001) {
            feedView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the activity is not a FragmentHost, this is always false, and lifecycle pause and
        // resume never reach the view.
        boolean isTopFragment = isTopFragment();
        Logger.log("isTopFragment:" + isTopFragment);
        if (isTopFragment) {
            feedView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isTopFragment = isTopFragment();
        Logger.log("isTopFragment:" + isTopFragment);
        if (isTopFragment) {
            feedView.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle param = getArguments();
        int share = 1;
        // Without a "share" argument the value stays 1, which also enables the menu below.
        if (param != null && param.containsKey("share")) {
            share = param.getInt("share");
        }
        // An "item" argument wins over "url"; with neither argument the view is left unbound.
        if (param != null && param.containsKey("item")) {
            item = new FeedItem(param.getString("item"));

            int place = param.getInt("place", 1000);
            feedView.bindItem(item);
            // Called after bindItem, so the source tag is added to an item the view already holds.
            setSource(place);
        } else if (param != null && param.containsKey("url")) {
            url = param.getString("url");
            feedView.loadUrl(url, share);
        }

        // The menu is added only when the config enables it and share equals 1; share 0 hides the
        // reload entry.
        if (FeedConfig.isMenuEnabled() && share == 1) {
            MenuBuilder menu = new MenuBuilder(mContext);
            menu.add(1001, R.drawable.araapp_feed_more_button);
            // The top bar can be absent, as in the screen > 0 layout built without
            // attachActionTopBar.
            if (getActionTopBar() != null) {
                getActionTopBar().setMenu(menu);
            }
        }
    }

    /**
     * Only orientation 1 enters full screen; every other value, including 0 from onDestroy, exits
     * it, and a null activity is ignored.
     */
    private static void setOrientation(final Activity activty, int orientation) {
        if (null == activty) {
            return;
        }
        if (orientation == 1) {
            ActivityUtils.enterFullScreen(activty);
        } else {
            ActivityUtils.exitFullScreen(activty);
        }
    }

    /**
     * A null activity is ignored, which covers calls made after the fragment has detached.
     */
    private static void setKeepScreenOn(final Activity activty, boolean keepOn) {
        if (null == activty) {
            return;
        }
        if (keepOn) {
            ActivityUtils.setWindowFlags(activty, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, true);
        } else {
            ActivityUtils.setWindowFlags(activty, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, false);
        }
    }
}
