/*
 * Shows a horizontally scrolling gallery of feed articles under a time, weekday and date header,
 * and drives loading and reporting for it. initViews builds the scroll view and adapter, creates
 * the loader through setupFeed and issues the first request. The loader's callback fills
 * galleryList through updateGalleryList, then reports through dispatchNewsResult. The isLoading
 * flag, shared by requestFeed, the scroll listener and the handler, blocks a second request until
 * a result arrives or a 15-second message 1 clears it. A minute-tick receiver, registered in
 * onResume and removed in onStop, posts message 0 to refresh the clock.
 */
package com.elbebex.feed.pseudo.lock.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belvodor.app.Fragment;

import framework.core.util.Logger;
import com.raltarel.feed.FeedApp;

import com.elbebex.core.Analytics;
import com.elbebex.core.imageloader.ImageLoaderHelper;
import com.elbebex.feed.R;
import com.elbebex.feed.module.ads.loader.ChargingAdsLoader;
import com.elbebex.feed.charging.lock.util.ChargingDateUtils;
import com.elbebex.feed.core.manager.FeedCacheCleaner;
import com.elbebex.feed.core.manager.FeedDataCenter;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.manager.NewsLoadListener;
import com.elbebex.feed.core.model.FeedAdInfo;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChargingEvent;
import com.elbebex.feed.core.model.NewsEvent;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.pseudo.view.GalleryAdapter;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollLayoutManager;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollOrientation;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollView;
import com.elbebex.feed.pseudo.view.gtem.transform.ItemTransformerBuilder;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

import java.util.ArrayList;
import java.util.List;

public class PseudoGalleryFragment extends Fragment {
    private NewsChannelLoader feedManager;
    private ChargingAdsLoader feedHelper;
    /**
     * Holds only placeholderNews after onCreate, so the adapter has one item before any result
     * arrives; the first non-empty result drops it.
     */
    private List<FeedArticle> galleryList = new ArrayList<>(11);
    private GalleryAdapter galleryAdapter;
    private DiscreteScrollView scrollView;
    private FeedArticle placeholderNews = new FeedArticle();
    /**
     * True while a request is in flight; set by requestFeed and the load-more path, cleared by
     * onNewsLoaded or by the delayed message 1.
     */
    private boolean isLoading = false;
    private boolean firstLoad = true;
    /**
     * Armed by a result with loadType 4, so that the next loadType 0 result starts from an empty
     * list.
     */
    private boolean pendingRefresh = false;

    /**
     * Bound to the main looper so the clock views and isLoading are changed on the UI thread; what
     * 1 is the 15-second load timeout and what 0 is the clock tick.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    isLoading = false;
                    break;
                case 0:
                    updateClock();
                    break;
                default:
                    Logger.debug("msg:" + msg.what);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_TIME_TICK is forwarded, as message 0; any other action is ignored.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // 每分钟更新一次时间和日期
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    };
    private TextView timeView;
    private TextView weekView;
    private TextView dateView;

    private void setupFeed() {
        // A loader is created only when FeedApp does not request the feed directly; otherwise
        // feedManager stays null and requestFeed and the load-more path do nothing.
        if (!FeedApp.getSingleton().requestFeedDirectly()) {
            feedManager = new NewsChannelLoader("88888");
            feedManager.setChannelId("gallery");
            feedManager.setScene("gallery");
            feedManager.setListener(new NewsLoadListener() {

                @Override
                public void onNewsLoaded(int loadType, int loadMode, NewsFeedResult result) {
                    isLoading = false;
                    // Cancelling the pending timeout keeps a stale message 1 from clearing the
                    // flag of a later request.
                    if (handler != null && handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    // The list is updated before reporting, so the adapter already holds the new
                    // articles when the events are sent.
                    updateGalleryList(loadType, result.getArticles());
                    dispatchNewsResult(loadType, result.getArticles());
                }

                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFailed(int errorCode) {
                }

                @Override
                public void onArticleUpdated(FeedArticle item) {
                }

                @Override
                public void onAdShown(FeedAdInfo ad) {
                }

                @Override
                public void onAdClicked(FeedAdInfo ad) {
                }

                @Override
                public void onDownloadStatusChanged(FeedArticle news) {
                    // Walks only the children currently laid out, matching by article id or, when
                    // the shown article has a package name, by that package, then copies status
                    // and progress and redraws the view.
                    int itemCount = scrollView.getLayoutManager().getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View view = scrollView.getLayoutManager().getChildAt(i);
                        if (view != null && view instanceof WkFeedAbsItemBaseView) {
                            WkFeedAbsItemBaseView item = (WkFeedAbsItemBaseView) view;
                            String pk = item.getNewsData().getPackageName();
                            if (item.getNewsData().getId().equals(news.getId()) ||
                                    (!TextUtils.isEmpty(pk) && pk.equals(news.getPackageName()))) {
                                item.getNewsData().setDownloadStatus(news.getDownloadStatus());
                                item.getNewsData().setDownloadProgress(news.getDownloadProgress());
                                Logger.debug("dddd ex listView onDownloadStatusChanged " + pk);
                                item.refreshStatus();
                            }
                        }
                    }
                }
            });
        }
    }

    private void requestFeed() {
        if (feedManager != null) {
            // The timeout is queued before the request, so a loader that never calls back still
            // frees isLoading after 15000 ms.
            handler.sendEmptyMessageDelayed(1, 15 * 1000); // 15s后还没收到消息就回复状态
            feedManager.requestNews("");
            isLoading = true;
        }
    }

    private void registerTimeReceiver() {
        // Errors are only logged; if registration fails, the clock is refreshed only on resume.
        try {
            final IntentFilter intFilter = new IntentFilter();
            intFilter.addAction(Intent.ACTION_TIME_TICK);
            context.registerReceiver(timeTickReceiver, intFilter);
        } catch (Exception e) {
            Logger.error("Register Receiver FAILURE!");
        }
    }

    private void unregisterTimeReceiver() {
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after a
            // failed registration; that is logged and ignored.
            context.unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            Logger.error("UnRegister Receiver FAILURE!");
        }
    }

    private void updateClock() {
        // Each view is checked because a tick can arrive before initViews has looked the views up.
        if (timeView != null) {
            timeView.setText(ChargingDateUtils.getTime());
        }

        if (weekView != null) {
            weekView.setText(ChargingDateUtils.getWeek());
        }

        if (dateView != null) {
            dateView.setText(ChargingDateUtils.getDate());
        }
    }

    private void updateGalleryList(int loadType, List<FeedArticle> articles) {
        // Null or empty results leave the list untouched. Example: a first result of 5 with
        // loadType 0 drops the placeholder and holds 5; a later loadType 2 with 3 appends to 8;
        // any other loadType replaces the whole list.
        if (galleryList != null && articles != null && articles.size() > 0) {
            if (firstLoad) {
                firstLoad = false;
                // Drops the placeholder at index 0 once, guarded by firstLoad.
                galleryList.remove(0);
            }

            if (pendingRefresh && loadType == 0) {
                pendingRefresh = false;
                galleryList.clear();
            }

            // Armed after the check above, so it affects the next result and not this one.
            if (4 == loadType) {
                pendingRefresh = true;
            }

            if (loadType == 2) {
                galleryList.addAll(articles);
            } else {
                galleryList.clear();
                galleryList.addAll(articles);
            }

            galleryAdapter.notifyDataSetChanged();
        } else {
            Logger.debug("mGalleryList is null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the adapter is built, so the gallery shows one item until data arrives.
        galleryList.add(placeholderNews);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pseudo_gallery_fragment_layout, container, false);
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (galleryList != null) {
            galleryList.clear();
            // Nulled so that later callbacks such as updateGalleryList and refreshVisibleItems see
            // null and skip their work.
            galleryList = null;
        }

        if (feedManager != null) {
            // The listener is detached before release so no load callback reaches a destroyed
            // fragment.
            feedManager.setListener(null);
            feedManager.release();
            feedManager = null;
        }

        if (handler != null) {
            // A null token removes every queued message, including a pending timeout and clock
            // ticks.
            handler.removeCallbacksAndMessages(null);
        }

        if (feedHelper != null) {
            feedHelper.release();
        }

        ImageLoaderHelper.release(context);
        FeedCacheCleaner.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedManager != null) {
            feedManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerTimeReceiver();
        // Refreshes at once because ticks were not received while stopped.
        updateClock();
        sendLockEvent();

        // Syncs from the loader only when not already loading, so a request still in flight stays
        // blocked.
        if (feedManager != null && !isLoading) {
            isLoading = feedManager.isLoading();
        }
    }

    @Override
    public void onStop() {
        unregisterTimeReceiver();
        super.onStop();
    }

    private void sendLockEvent() {
        // Assumes the host is PseudoGalleryFeedActivity; an eventType 0 event is reported only
        // while its lock screen is visible.
        if (((PseudoGalleryFeedActivity) getActivity()).isLockScreenVisible()) {
            FeedChargingEvent event = new FeedChargingEvent();
            event.eventType = 0;
            event.channelId = "88888";
            FeedDataCenter.getInstance().report(event);
        }
    }

    private void dispatchNewsResult(int loadType, List<FeedArticle> articles) {
        // Example: loadType 0 or 4 with 6 articles goes to reportNewsExposure, loadType 2 goes to
        // onMoreNewsReceived, and any other type reports nothing.
        if (articles == null || articles.size() <= 0)
            return;

        int showSize = articles.size();
        switch (loadType) {
            default:
                break;
            case 0:
            case 4:
                if (showSize > 0) {
                    reportNewsExposure(articles);
                }
                break;
            case 2:
                onMoreNewsReceived(showSize, articles);
                break;
        }
    }

    /**
     * Sends an eventType 1 report carrying the whole batch, then a "down" NewsEvent whose value is
     * the first article's type and whose channel comes from the loader.
     */
    public void onMoreNewsReceived(int showSize, List<FeedArticle> models) {
        Logger.info("onMoreNewsReceived models.size():" + showSize);
        if (showSize > 0) {
            FeedChargingEvent pvEvent = new FeedChargingEvent();
            pvEvent.channelId = "88888";
            pvEvent.articles = models;
            pvEvent.eventType = 1;
            FeedDataCenter.getInstance().report(pvEvent);

            NewsEvent event = new NewsEvent();
            event.action = "down";
            event.value = String.valueOf(models.get(0).getType());
            event.channelId = feedManager.getChannelId();
            FeedDataCenter.getInstance().onEvent(event);
        }
    }

    private void initViews(View rootView) {
        scrollView = (DiscreteScrollView) rootView.findViewById(R.id.dsv);
        scrollView.setOrientation(DiscreteScrollOrientation.HORIZONTAL);
        // setupFeed must run before the adapter and ChargingAdsLoader are built, since both
        // receive feedManager.
        setupFeed();
        galleryAdapter = new GalleryAdapter(context, feedManager, galleryList);
        scrollView.setAdapter(galleryAdapter);
        ItemTransformerBuilder transformerBuilder = new ItemTransformerBuilder();
        transformerBuilder.setScale(0.8f);
        scrollView.setItemTransformer(transformerBuilder.build());
        scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records the direction of the last horizontal scroll delta, read when scrolling
            // settles.
            private boolean scrolledRight = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int positionInLayout = -1;
                    if (layoutManager instanceof DiscreteScrollLayoutManager) {
                        positionInLayout = ((DiscreteScrollLayoutManager) layoutManager).getCurrentPosition();
                    }

                    // When the centered item is the last one, for example position 9 of 10 items,
                    // logs the edge event and loads more unless a request is already in flight.
                    if (positionInLayout == recyclerView.getLayoutManager().getItemCount() - 1) {
                        Analytics.onEvent("loscrfeed_leftdamp");
                        if (!isLoading && feedManager != null) {
                            handler.sendEmptyMessageDelayed(1, 15 * 1000); // 15s后还没收到消息就回复状态
                            feedManager.loadMore("pullup");
                            isLoading = true;
                        }
                    }
                    // A positive dx on the last scroll logs leftstroke; zero or negative logs
                    // rightstroke.
                    Analytics.onEvent(scrolledRight ? "loscrfeed_leftstroke" : "loscrfeed_rightstroke");
                }
                // Runs on every state change, not only on idle.
                refreshVisibleItems(scrollState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledRight = dx > 0;
            }
        });
        timeView = (TextView) rootView.findViewById(R.id.action_time);
        weekView = (TextView) rootView.findViewById(R.id.action_week);
        dateView = (TextView) rootView.findViewById(R.id.action_date);
        // Fills the header at once instead of waiting for the first minute tick.
        timeView.setText(ChargingDateUtils.getTime());
        weekView.setText(ChargingDateUtils.getWeek());
        dateView.setText(ChargingDateUtils.getDate());
        feedHelper = new ChargingAdsLoader(context, feedManager);

        // The first request is sent last, after the listener, adapter and views are in place.
        requestFeed();
    }

    private void refreshVisibleItems(int scrollState) {
        // Asks scrollView for indices up to galleryList.size(); indices past its laid-out children
        // return null and are skipped. Content refresh runs on idle or dragging, and lock-state
        // refresh runs whenever the lock screen is visible.
        boolean lockScreenVisible = ((PseudoGalleryFeedActivity) getActivity()).isLockScreenVisible();
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || lockScreenVisible) {
            if (galleryList == null) {
                return;
            }

            int size = galleryList.size();
            for (int i = 0; i < size; i++) {
                View view = scrollView.getChildAt(i);
                if (view != null && view instanceof WkFeedAbsItemBaseView) {
                    WkFeedAbsItemBaseView item = (WkFeedAbsItemBaseView) view;
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView
                            .SCROLL_STATE_DRAGGING) {
                        item.refreshContent();
                    }

                    if (lockScreenVisible) {
                        item.refreshLockState();
                    }
                }
            }
        }

        // Each time scrolling settles with a loader present, an eventType 0 event is reported.
        if (feedManager != null && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            FeedChargingEvent event = new FeedChargingEvent();
            event.eventType = 0;
            event.channelId = "88888";
            FeedDataCenter.getInstance().report(event);
        }
    }

    public void reportNewsExposure(List<FeedArticle> articles) {
        // Skips empty batches and batches whose first article has type 0; only the first article's
        // type is checked.
        if (articles.size() <= 0 || articles.get(0).getType() == 0) {
            return;
        }

        FeedChargingEvent pvEvent = new FeedChargingEvent();
        pvEvent.channelId = "88888";
        pvEvent.articles = articles;
        pvEvent.eventType = 1;
        FeedDataCenter.getInstance().report(pvEvent);
    }
}
