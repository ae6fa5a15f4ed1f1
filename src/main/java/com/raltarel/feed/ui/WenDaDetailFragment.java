/*
 * Shows a NewsItem taken from the "item" argument inside a FeedDetailView, always with an action
 * top bar and a swipe-back wrapper. onCreateView builds the view, onViewCreated binds the item,
 * tags its source and adds a reload menu entry, and onDestroyView releases the view. Pause and
 * resume reach the view on hide/show, and on lifecycle pause/resume only while this fragment is
 * the host's top fragment.
 */
package com.raltarel.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.ui.Fragment;
import com.raltarel.core.ui.componet.SwipeBackLayout;
import com.raltarel.core.ui.FragmentHost;
import com.raltarel.core.ui.MenuBuilder;
import com.raltarel.feed.FeedConfig;
import com.raltarel.feed.model.NewsItem;
import com.raltarel.feed.ui.componets.FeedDetailView;
import com.elbebex.feed.R;
import com.elbebex.feed.core.utils.WkFeedUtils;

import framework.core.util.Logger;

public class WenDaDetailFragment extends Fragment {

    private FeedDetailView feedView;
    /**
     * Stays null unless the arguments contain "item"; setSource writes to it, so it must be set
     * first.
     */
    NewsItem item;

    /*
    * Maps the "place" argument to the source tag stored on the item.
    * */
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
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        feedView = new FeedDetailView(inflater.getContext());
        // Always built with a top bar, which the menu code in onViewCreated relies on.
        View view = attachSwipeBackLayout(attachActionTopBar(feedView));
        // The cast relies on a non-null result of attachSwipeBackLayout being a SwipeBackLayout;
        // setup is skipped when swipe-back is disabled.
        if (view != null && WkFeedUtils.isSwipeBackEnabled()) {
            SwipeBackLayout layout = (SwipeBackLayout) view;
            layout.setPreMove(false);
            layout.setEdgeOrientation(1);
            layout.setEdgeSize(DensityUtils.getScreenEdgeSize());
        }
        return view;
    }

    @Override
    public void onDestroy() {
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
        // Hiding always pauses the view, whether or not this is the top fragment.
        if (hidden) {
            feedView.onPause();
        } else {
            feedView.onResume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns whether the view could go back; no branch here finishes the fragment, so an
        // unhandled back falls through as false.
        if (id == 88880001) {
            return feedView.goBack();
        } else if (id == 1001) {
            feedView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // False when the activity is not a FragmentHost, so the view then pauses and resumes only
        // through onHiddenChanged.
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
        // Unlike the URL-capable fragment, only an item can be shown here; without "item" nothing
        // is bound.
        if (param != null && param.containsKey("item")) {
            item = new NewsItem(param.getString("item"));

            // A missing "place" defaults to 1000, which is not in setSource's switch and so yields
            // "lizard".
            int place = param.getInt("place", 1000);
            feedView.bindItem(item);
            setSource(place);
        }

        // Depends only on the config flag, with no share argument to turn the menu off.
        if (FeedConfig.isMenuEnabled()) {
            MenuBuilder menu = new MenuBuilder(mContext);
            menu.add(1001, R.drawable.araapp_feed_more_button);
            getActionTopBar().setMenu(menu);
        }
    }

}
