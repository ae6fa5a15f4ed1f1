/*
 * Shows a channel of shop promotions as a two-column staggered grid with pull-to-refresh, an
 * automatic first load, load-more paging and notice tips. NewsChannelLoader does the loading and
 * reports back through onNewsLoadFinished, which routes each result by load type into ShopAdapter
 * as a replace, append or prepend. The same callback switches between the loading, empty and error
 * views. The mLoadingMore flag keeps load-more requests to one at a time. ShopViewHolder tags each
 * bound view with its article, which the attach listener reads to report a show and the click
 * listener reads to open the promote link and report a click.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.core.Analytics;
import com.elbebex.feed.app.widget.RoundImageView;
import com.raltarel.feed.ViewUtils;
import com.raltarel.feed.model.ShopInfoItem;
import com.raltarel.feed.ui.componets.OpenHelper;
import com.elbebex.feed.R;
import com.elbebex.feed.app.view.RadiusImageView;
import com.elbebex.feed.core.manager.FeedReporter;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.manager.FeedDataCenter;
import com.elbebex.feed.core.manager.NewsLoadListener;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.core.model.FeedAdInfo;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedEventRecord;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.core.helper.JsonHelper;
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.refresh.WkRefreshLayout;
import com.elbebex.feed.refresh.api.RefreshHeader;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.header.TTHeader;
import com.elbebex.feed.refresh.listener.RefreshInitListener;
import com.elbebex.feed.refresh.listener.SimpleRefreshListener;
import com.elbebex.feed.ui.widget.WkFeedRecycleView;
import com.elbebex.feed.ui.widget.LoadMoreFooterView;

import framework.core.util.Logger;
import framework.base.util.ContextUtils;
import com.elbebex.util.NetworkUtils;
import framework.media.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class WkFeedStaggeredGridPage extends WkFeedPage {

    /**
     * Shown when a first or full load returns zero items; refreshFeed treats it being visible as a
     * cue to reload instead of refreshing.
     */
    private ViewGroup mEmptyLayout;
    private WKFeedNoticeView mNoticeLayout;
    private WkRefreshLayout mRefreshLayout;
    private TTHeader mTTHeader;
    /**
     * No-network panel; tapping it calls reloadFeed, and checkAndRefresh and refreshFeed also
     * reload while it is visible.
     */
    private View mErrorView;
    private com.elbebex.feed.core.helper.RecyclerViewHelper mRecyclerViewHelper;
    private WkFeedRecycleView mRecyclerView;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Starts INVISIBLE in initViews, and checkAndRefresh only triggers the automatic first load in
     * that state. Later code only sets it VISIBLE or GONE, so the first load happens at most once.
     */
    private View mLoadingView;
    private View mLightingEffectView;
    private Animation mLogoAnimation;
    private ShopAdapter mAdapter;
    /**
     * Set by loadMore and cleared only when a load of type 2 finishes, so scrolling cannot queue a
     * second load-more while one is pending.
     */
    private boolean mLoadingMore;
    private Context mContext;

    public WkFeedStaggeredGridPage(Context context, FeedChannelInfo tabInfo) {
        super(context, tabInfo);
        this.mContext = context;
        initViews();
    }

    private void hideEmptyLayout() {
        Logger.debug("hideEmptyLayout " + mTabModel.getName());
        WkFeedUtils.setViewVisibility(mEmptyLayout, View.GONE);
    }

    private void hideErrorView() {
        if (mErrorView != null && mErrorView.getVisibility() != View.GONE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreate, onViewCreated and onShow; the INVISIBLE check means only the first of
     * these starts an auto refresh. Later calls do something only when the error view is showing,
     * in which case they retry.
     */
    private void checkAndRefresh() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.INVISIBLE) {
            showLoadingView();
            // The header is only switched on when the layout is not already refreshing, so an
            // ongoing pull-down is not restarted.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
                mTTHeader.setAutoMode(true);
            }
            mLoader.autoRefresh(buildFeedAction("auto"));
        } else if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            reloadFeed();
        }
    }

    /**
     * Full retry used from the error view and from refreshFeed when the empty or error view is up:
     * it clears both, shows the loading view and asks the loader to reload, then reports a Refresh
     * event with source reload.
     */
    private void reloadFeed() {
        hideErrorView();
        hideEmptyLayout();
        showLoadingView();
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
            mTTHeader.setAutoMode(true);
        }
        mLoader.reload("reload");
        HashMap map = new HashMap();
        map.put("funid", "Refresh_reload");
        map.put("action", "Refresh");
        map.put("source", "reload");
        map.put("cid", mTabModel.getId());
        map.put("feedcv", String.valueOf(WkFeedUtils.FEED_VERSION));
        map.put("cts", String.valueOf(System.currentTimeMillis()));
        // Nested map of scene and action, encoded into the single extra field of the event map.
        HashMap map2 = new HashMap();
        map2.put("scene", this.getScene());
        map2.put("act", com.elbebex.feed.core.manager.FeedWarmup.buildAction("reload"));
        map.put("extra", JsonHelper.toJson(map2));
        Analytics.onEvent((String) map.get("funid"), map);
    }

    private void showEmptyLayout() {
        Logger.debug("showEmptyLayout " + mTabModel.getName());
        // Stops the logo animation along with hiding the loading view so it does not keep running
        // behind the empty layout.
        if (mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
            mLightingEffectView.clearAnimation();
        }
        WkFeedUtils.setViewVisibility(mErrorView, View.GONE);
        WkFeedUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
    }

    private void showNetFailedTip() {
        mNoticeLayout.showTip(getResources().getString(R.string.feed_tip_net_failed), true, false);
    }

    private void showLoadingView() {
        if (mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if (mLightingEffectView != null) {
            mLightingEffectView.startAnimation(mLogoAnimation);
        }
    }

    /**
     * Refreshes the feed on back press when the back-refresh preference is on, which is the
     * default when it has never been set. Returns true, marking the press as handled, only when a
     * refresh was actually started.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        if (!ContextUtils.isContextValid(getContext())) {
            return false;
        }

        if (getContext().getSharedPreferences("WkUserSettings", Context.MODE_PRIVATE)
                .getBoolean("settings_pref_back_refresh", true)) {
            if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
                refreshFeed("back");
                return true;
            }
        }
        return false;
    }

    /**
     * Detaches the listener before releasing the loader so a late load result cannot reach this
     * page's views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoader != null) {
            mLoader.setListener(null);
            mLoader.release();
        }
    }

    /**
     * Returns true when folding started a refresh, and false if the context is invalid or a
     * refresh is already running.
     */
    @Override
    public boolean onFold() {
        super.onFold();
        if (!ContextUtils.isContextValid(getContext())) {
            return false;
        }
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            refreshFeed("fold");
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecyclerView != null) {
            mRecyclerView.pause();
        }
    }

    @Override
    public void onMainTabClicked() {
        super.onTopTabClicked();
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            refreshFeed("maintab");
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        prepareTab();
        checkAndRefresh();
    }

    @Override
    public void onTopTabClicked() {
        super.onTopTabClicked();
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            refreshFeed("top");
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (mRecyclerView != null) {
            mRecyclerView.resume();
        }
    }

    /**
     * Builds the whole page: refresh layout and header, notice bar, recycler view with grid
     * layout, decoration and adapter, scroll and attach listeners, loading view, and finally the
     * loader whose listener feeds onNewsLoaded. The loader is created last, so any load result
     * arrives after every view it touches has been assigned.
     */
    public void initViews() {
        View view = inflate(getContext(), R.layout.feed_local_grid_layout, this);
        mRefreshLayout = view.findViewById(R.id.feed_content);
        mRefreshLayout.setRefreshInitListener(new RefreshInitListener() {
            // Starts a refresh with source pulldown when the refresh layout reports it has been
            // initialized.
            @Override
            public void onInitialized(RefreshLayout refreshLayout) {
                refreshFeed("pulldown");
            }
        });
        mRefreshLayout.setSimpleRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderReleased(header, percent, offset, headerHeight, maxDragHeight);
                mRecyclerView.resetScroll();
            }
        });
        mTTHeader = view.findViewById(R.id.header);
        mNoticeLayout = view.findViewById(R.id.notice_layout);
        // The notice bar is 31dp tall with a matching negative top margin, so it sits just above
        // the visible area until showTip is called.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DensityUtils.dp2px(31f));
        params.setMargins(0, -DensityUtils.dp2px(31f), 0, 0);
        mNoticeLayout.setLayoutParams(params);
        mRecyclerView = view.findViewById(R.id.feed_small_video_recyclerview);
        mNoticeLayout.attachToRecyclerView(mRecyclerView);

        mErrorView = view.findViewById(R.id.no_net_lay);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadFeed();
            }
        });
        // Looked up on the page itself rather than on the inflated view; both refer to this page
        // because inflate attaches the layout here.
        mEmptyLayout = (ViewGroup) findViewById(R.id.feed_empty_layout);

        // Two columns; GridItemDecoration is built with the same span count of 2 so its inset rule
        // matches the columns.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(2f), 2));
        mRecyclerViewHelper = com.elbebex.feed.core.helper.RecyclerViewHelper.create(mRecyclerView);
        mAdapter = new ShopAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Checks on every scroll, using the helper's first and last visible positions, whether
            // the end of the list is close enough to load more.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = mRecyclerViewHelper.getFirstVisiblePosition();
                int lastItem = mRecyclerViewHelper.getLastVisiblePosition();
                checkLoadMore(firstItem, lastItem);
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Logger.debug("onChildViewDetachedFromWindow:" + view);
            }

            // Reports a show at most once per article: the isShowReported flag is set before
            // reporting, so re-attaching after recycling or scrolling back sends nothing. Only
            // views tagged with a FeedArticle count, so the footer is ignored.
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Logger.debug("onChildViewAttachedToWindow:" + view);

                Object tag = view.getTag();
                if (tag instanceof FeedArticle) {
                    FeedArticle article = (FeedArticle) tag;
                    if (!article.isShowReported()) {
                        article.setShowReported(true);
                        FeedReporter.reportShow(getChannelId(), article);

                        FeedEventRecord data = new FeedEventRecord();
                        data.channelId = getChannelId();
                        data.item = article;
                        // Event type 2 marks a show here; the click listener sends the same record
                        // with type 3.
                        data.eventType = 2;
                        FeedDataCenter.getInstance().handleEvent(data);
                    }
                }
            }
        });

        mLoadingView = view.findViewById(R.id.shimmer_logo);
        mLoadingView.setVisibility(View.INVISIBLE);
        mLogoAnimation = AnimationUtils.loadAnimation(mContext, R.anim.feed_logo_anim);
        mLightingEffectView = mLoadingView.findViewById(R.id.lighting_effect);

        // The loader is keyed by this tab's channel id.
        mLoader = new NewsChannelLoader(mTabModel.getId());
        mLoader.attach(mContext);
        mLoader.setListener(new NewsLoadListener() {
            @Override
            public void onNewsLoadStart(int loadType) {
                Logger.debug("onNewsLoadStart " + loadType);
            }

            // The only loader callback this page acts on; the item-level callbacks below are left
            // empty.
            @Override
            public void onNewsLoadFinished(int loadType, int count,
                                           NewsFeedResult result) {
                Logger.debug("onNewsLoadFinished " + loadType + " count:" + count);
                WkFeedStaggeredGridPage.this.onNewsLoaded(loadType, count, result);
            }

            @Override
            public void onLoadCleared() {

            }

            @Override
            public void onArticleLoaded(FeedArticle article) {

            }

            @Override
            public void onAdLoaded(FeedAdInfo ad) {

            }

            @Override
            public void onAdRemoved(FeedAdInfo ad) {

            }

            @Override
            public void onArticleRemoved(FeedArticle article) {

            }
        });
    }

    /**
     * Puts up the no-network panel in place of the loading view and shows the net-failed tip in
     * the notice bar.
     */
    public void showNoNetView() {
        if (mErrorView.getVisibility() != VISIBLE) {
            mErrorView.setVisibility(VISIBLE);
        }
        if (mLoadingView.getVisibility() != GONE) {
            mLoadingView.setVisibility(GONE);
        }
        showNetFailedTip();
    }

    public void hideLoadingView() {
        if (mLoadingView.getVisibility() != GONE) {
            mLoadingView.setVisibility(GONE);
        }
        if (mLightingEffectView != null) {
            mLightingEffectView.clearAnimation();
        }
    }

    /**
     * Passes the scene from the new arguments on to an existing loader, because refresh and reload
     * events include it.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (mLoader != null) {
            mLoader.setScene(getScene());
        }
    }

    /**
     * If the error or empty view is showing, a refresh becomes a full reload, or with no network
     * stops the header and shows the net-failed tip. Otherwise it starts a refresh from the loader
     * and reports two analytics events.
     */
    private void refreshFeed(String source) {
        if ((mErrorView != null && mErrorView.getVisibility() == View.VISIBLE)
                || (mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE)) {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                reloadFeed();
            } else {
                // Both the refreshing state and the header's auto mode are turned off together,
                // mirroring how they are turned on everywhere else.
                mRefreshLayout.setRefreshing(false);
                mTTHeader.setAutoMode(false);
                showNetFailedTip();
            }
        } else {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.setRefreshing(true);
            mTTHeader.setAutoMode(true);
            mLoader.refresh(source);
            HashMap map = new HashMap();
            map.put("tabId", mTabModel.getId());
            Analytics.onEvent("dhrf", new JSONObject(map).toString());
            HashMap evtMap = new HashMap();
            evtMap.put("funid", "Refresh_" + source);
            evtMap.put("action", "Refresh");
            evtMap.put("source", source);
            evtMap.put("cid", mLoader.getChannelId());
            evtMap.put("feedcv", String.valueOf(WkFeedUtils.FEED_VERSION));
            evtMap.put("cts", String.valueOf(System.currentTimeMillis()));
            HashMap map2 = new HashMap();
            map2.put("scene", this.getScene());
            // The action in the extra field is always built from pulldown, whatever source is
            // passed in.
            map2.put("act", com.elbebex.feed.core.manager.FeedWarmup.buildAction("pulldown"));
            evtMap.put("extra", JsonHelper.toJson(map2));
            Analytics.onEvent((String) evtMap.get("funid"), evtMap);
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        prepareTab();
        checkAndRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prepareTab();
        checkAndRefresh();
    }

    /**
     * Guarded by mLoadingMore so repeated scroll or footer triggers send one request; the footer
     * shows loading and becomes unclickable until updateFooter runs.
     */
    private void loadMore(String source) {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        mAdapter.showFooterLoading();
        mLoader.loadMore(source);
    }

    /**
     * loadType 2 is the load-more path: it clears mLoadingMore and updates the footer instead of
     * stopping the header. For every other type the refresh header stops and the notice tip shows
     * the count. Results with items replace the list for types 0 and 4, append for 2 and prepend
     * for 1.
     */
    private void onNewsLoaded(int loadType, int count, NewsFeedResult result) {
        if (loadType != 2) {
            mTTHeader.setAutoMode(false);
            mRefreshLayout.setRefreshing(false);
            showNoticeTip(count);
        } else {
            mLoadingMore = false;
            mAdapter.updateFooter(count);
        }
        // A non-positive count only changes the page for a first or full load (type 0 or 4) while
        // the loading view is still up: zero shows the empty layout and a negative count shows the
        // no-network view. Otherwise the current list stays as it is.
        if (count <= 0) {
            if ((loadType == 4 || loadType == 0) &&
                    mLoadingView.getVisibility() == View.VISIBLE) {
                if (count == 0) {
                    showEmptyLayout();
                } else {
                    showNoNetView();
                }
            }
        } else {
            hideEmptyLayout();
            hideErrorView();
            hideLoadingView();
            if (loadType == 4 || loadType == 0) {
                mAdapter.setItems(result.getItems());
            } else if (loadType == 2) {
                mAdapter.appendItems(result.getItems());
            } else if (loadType == 1) {
                mAdapter.prependItems(result.getItems());
            }
        }
    }

    /**
     * Picks the notice text from the count: -1 gives one of two net-failure strings depending on
     * current connectivity, 0 gives the no-news string, and any other count is formatted into the
     * update string.
     */
    private void showNoticeTip(int count) {
        String tip;
        if (count == -1) {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                tip = getResources().getString(R.string.feed_tip_net_failed2);
            } else {
                tip = getResources().getString(R.string.feed_tip_net_failed);
            }
        } else if (count == 0) {
            tip = getResources().getString(R.string.feed_tip_nonews);
        } else {
            tip = getResources().getString(R.string.feed_tip_update, count);
        }
        if (!TextUtils.isEmpty(tip)) {
            mNoticeLayout.showTip(tip, true, false);
        }
    }

    /**
     * Shared by the load-more footer and every grid item; the footer is told apart by type, and
     * items by the FeedArticle tag that ShopViewHolder.bind sets.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof LoadMoreFooterView) {
                loadMore("clickmore");
            } else if (v.getTag() instanceof FeedArticle) {
                FeedArticle article = (FeedArticle) v.getTag();
                ScrollTipDialog.recordPagedOrClicked();
                ShopInfoItem item = article.getShopInfo();
                String url = item.getPromoteLink();
                // The link is opened only when present, but the click is reported and recorded in
                // either case.
                if(!TextUtils.isEmpty(url)) {
                    OpenHelper.openUrl(getContext(), url, false, false);
                }


                FeedReporter.reportClick(getChannelId(), article);
                FeedEventRecord data = new FeedEventRecord();
                data.channelId = getChannelId();
                data.item = article;
                data.eventType = 3;
                FeedDataCenter.getInstance().handleEvent(data);
            }
        }
    };

    /**
     * Loads more once at most three rows follow the last visible one. For example, 11 rows with
     * last 7 give 11 - 7 - 1 = 3, which is within 3, so a load starts. A last position
     * of 0 is skipped. If the application context is no longer valid, the footer is set to show no
     * more items instead of loading.
     */
    private void checkLoadMore(final int firstVisibleItemPosition, final int lastVisibleIndex) {
        if (!mLoadingMore && lastVisibleIndex != 0) {
            int residue = mAdapter.getItemCount() - lastVisibleIndex - 1;
            if (residue <= 3) {
                if (ContextUtils.isContextValid(mContext.getApplicationContext())) {
                    loadMore("pullup");
                } else {
                    mAdapter.updateFooter(-1);
                }
            }
        }
    }

    /**
     * Gives every item a bottom inset of spacing. The left inset is zero when the value from the
     * item's staggered-grid layout params divides evenly by spanCount, and spacing otherwise.
     */
    private class GridItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;

        public GridItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = spacing;
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams.getSpanIndex() % spanCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }
        }
    }

    /**
     * Holds the articles plus one trailing footer row built once in the constructor; the footer is
     * shared and its clicks go to mOnClickListener.
     */
    public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<FeedArticle> items;
        private Context context;
        private LoadMoreFooterView footerView;

        public ShopAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList();
            footerView = new LoadMoreFooterView(this.context);
            footerView.setOnClickListener(mOnClickListener);
            ViewGroup.LayoutParams footerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtils.getDimenPixelSize(this.context, R.dimen.feed_height_loading));
            footerView.setLayoutParams(footerParams);
        }

        /**
         * Null lists are ignored by all three update methods, so a result without items leaves the
         * grid unchanged.
         */
        public void appendItems(List<FeedArticle> dataItems) {
            if (dataItems != null) {
                this.items.addAll(dataItems);
                notifyDataSetChanged();
            }
        }

        public void prependItems(List<FeedArticle> dataItems) {
            if (dataItems != null) {
                this.items.addAll(0, dataItems);
                notifyDataSetChanged();
            }
        }

        /**
         * Keeps the given list itself, so later appends and prepends add to that same list object.
         */
        public void setItems(List<FeedArticle> dataItems) {
            if (dataItems != null) {
                this.items = dataItems;
                notifyDataSetChanged();
            }
        }

        public void showFooterLoading() {
            footerView.setClickable(false);
            footerView.showLoading();
        }

        /**
         * Any positive count means more items are available; zero or a negative count marks the
         * footer as having no more. The footer becomes clickable again either way so the user can
         * retry.
         */
        public void updateFooter(int actionType) {
            footerView.setClickable(true);
            footerView.setHasMore(actionType > 0);
        }

        /**
         * Ids are just positions, so they change whenever items are prepended.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * An empty list reports zero rows, so no footer appears with no data. Otherwise there is
         * one extra row for the footer; five articles give six rows.
         */
        @Override
        public int getItemCount() {
            return items != null && items.size() > 0 ? items.size() + 1 : 0;
        }

        /**
         * The footer row, at position items.size(), is skipped because there is nothing to bind to
         * it.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < items.size()) {
                FeedArticle item = items.get(position);
                ShopViewHolder viewHolder = (ShopViewHolder) holder;
                viewHolder.bind(item);
            }
        }



        /**
         * The last row is type 0, the footer, and every other row is type 1. With five articles
         * the count is 6, so position 5 is type 0 and positions 0 to 4 are type 1.
         */
        @Override
        public int getItemViewType(int position) {
            final int count = getItemCount();
            if (count > 1) {
                return position == count - 1 ? 0 : 1;
            }

            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Any view type other than 0 or 1 leaves the holder null.
            ShopViewHolder holder = null;
            if (viewType == 1) {
                View viewItem = View.inflate(viewGroup.getContext(), R.layout.feed_local_grid_item
                        , null);
                viewItem.setOnClickListener(mOnClickListener);
                holder = new ShopViewHolder(viewItem);
                holder.initViews();
            } else if (viewType == 0) {
                // The footer holder wraps the single shared footerView and never calls initViews,
                // so its image and text fields stay null; bind is never called for it.
                holder = new ShopViewHolder(footerView);
            }
            return holder;
        }

        /**
         * 底部的 LoadMoreFooterView 占满整行
         *
         * @param holder holder
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.itemView instanceof LoadMoreFooterView) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    private static class ShopViewHolder extends RecyclerView.ViewHolder {
        /**
         * Picks one of two ratios at random when a shop item has no height, which varies the card
         * heights across the staggered grid.
         */
        private static final float[] RATIOS = new float[]{0.85f, 0.97f};
        private RadiusImageView imageView;
        private TextView distanceView;
        private TextView titleView;
        private RoundImageView avatarView;
        private TextView nameView;
        private TextView hotView;

        public ShopViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Adds the rounded image view to the image layout only once, since the null check prevents
         * a second one if initViews runs again on the same holder.
         */
        public void initViews() {
            FrameLayout imageLayout = (FrameLayout) itemView.findViewById(R.id.image_layout);
            if (imageView == null) {
                imageView = new RadiusImageView(itemView.getContext());
                imageView.setRadius(DensityUtils.dp2px(2.0f));
                imageView.setBackgroundResource(0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                imageLayout.addView(imageView, params);
            }

            distanceView = itemView.findViewById(R.id.distance);
            titleView = itemView.findViewById(R.id.title);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            hotView = itemView.findViewById(R.id.hot);
        }

        /**
         * Returns early for a null article or missing shop info; in that case the view's tag is
         * not updated, so it keeps whatever article it held before.
         */
        public void bind(FeedArticle articleItem) {
            if (articleItem == null) {
                return;
            }
            ShopInfoItem item = articleItem.getShopInfo();
            if(item == null) {
                return;
            }

            int height = item.getHeight();
            // On 1080px width at density 3, 26dp is 78px, so (1080 - 78) / 2 = 501 and 501 / 0.85
            // gives about 589, or 501 / 0.97 gives about 516. The height is stored on the item, so
            // rebinding the same item keeps the same card height instead of drawing a new ratio.
            if (height == 0) {
                // 半屏宽度按随机比例换算出图片高度
                height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(26f)) / 2
                        / RATIOS[new Random().nextInt(RATIOS.length)]);
                item.setHeight(height);
            }
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Layout params are only reassigned when the height actually changes, so a recycled
            // view of the same height is not laid out again.
            if (param.height != height) {
                param.height = height;
                imageView.setLayoutParams(param);
            }

            // Both the promo image and the avatar fall back to the same default shop drawable,
            // both as a placeholder and when no URL is given.
            if (!TextUtils.isEmpty(item.getPromotePic())) {
                ImageLoader.getInstance().load(item.getPromotePic(), R.drawable.feed_local_shop_default, imageView);
            } else {
                imageView.setImageResource(R.drawable.feed_local_shop_default);
            }

            if (!TextUtils.isEmpty(item.getShopPic())) {
                ImageLoader.getInstance().load(item.getShopPic(), R.drawable.feed_local_shop_default, avatarView);
            } else {
                avatarView.setImageResource(R.drawable.feed_local_shop_default);
            }

            // Each optional text field is hidden when empty instead of being left blank, so a
            // recycled view does not keep text from a previous item.
            if (!TextUtils.isEmpty(item.getDistance())) {
                ViewUtils.setVisibility(distanceView, View.VISIBLE);
                distanceView.setText("距此" + item.getDistance());
            } else {
                ViewUtils.setVisibility(distanceView, View.GONE);
            }

            if (!TextUtils.isEmpty(item.getPromoteTxt())) {
                ViewUtils.setVisibility(titleView, View.VISIBLE);
                titleView.setText(item.getPromoteTxt());
            } else {
                ViewUtils.setVisibility(titleView, View.GONE);
            }

            if (!TextUtils.isEmpty(item.getShopName())) {
                ViewUtils.setVisibility(nameView, View.VISIBLE);
                nameView.setText(item.getShopName());
            } else {
                ViewUtils.setVisibility(nameView, View.GONE);
            }

            if (!TextUtils.isEmpty(item.getHotspotVal())) {
                ViewUtils.setVisibility(hotView, View.VISIBLE);
                hotView.setText(item.getHotspotVal());
            } else {
                ViewUtils.setVisibility(hotView, View.GONE);
            }

            // The article tag is set last, after all fields are filled; the attach listener and
            // click listener both read it back.
            itemView.setTag(articleItem);
        }
    }
}
