/*
 * Shows a horizontally scrolling gallery of feed articles on a charging screen, along with a
 * clock, weekday and date. onCreate builds a NewsChannelLoader for the configured channel and
 * starts the first load. The loader's listener refills galleryItems, posts the articles to
 * FeedDataCenter and schedules auto-scroll. All deferred work goes through one main-looper
 * Handler, keyed by the MSG_ constants: clock refreshes from the minute-tick receiver, the
 * 15-second load timeout, retries after empty results, and the one-second auto-scroll step. The
 * loading flag and retryCount are shared by the listener, onResume and the handler to prevent
 * overlapping requests and to bound retries.
 */
package com.elbebex.feed.pseudo.charging.app.gallery;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.Fragment;

import com.elbebex.core.Analytics;
import com.elbebex.core.imageloader.ImageLoaderHelper;
import com.elbebex.feed.R;
import com.elbebex.feed.module.ads.loader.ChargingAdsLoader;
import com.elbebex.feed.module.stats.charging.ChargingPreloadStats;
import com.elbebex.feed.charging.lock.util.ChargingDateUtils;
import com.elbebex.feed.core.manager.FeedDataCenter;
import com.elbebex.feed.core.manager.FeedRequestCallback;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.manager.NewsLoadListener;
import com.elbebex.feed.core.model.FeedAdInfo;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChargingEvent;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.pseudo.charging.app.adapter.ChargingGalleryAdapter;
import com.elbebex.feed.pseudo.charging.ui.WkFeedChargingGalleryCardView;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollLayoutManager;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollOrientation;
import com.elbebex.feed.pseudo.view.gtem.DiscreteScrollView;
import com.elbebex.feed.pseudo.view.gtem.transform.ItemTransformerBuilder;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.util.NetworkUtils;

import framework.core.util.Logger;
import lib.lock.ad.PBXLockAdLogicManager;

import java.util.ArrayList;
import java.util.List;

public class WkFeedChargingGalleryFragment extends Fragment {

   
    private DiscreteScrollView galleryView;

 
    private TextView timeView;

    private TextView weekView;

   
    private TextView dateView;

    private ChargingGalleryAdapter galleryAdapter;

    private NewsChannelLoader newsLoader;
    private ChargingAdsLoader adsLoader;
    /**
     * Holds the articles currently shown; updateGalleryList clears and refills this same instance
     * instead of replacing it, because this is the list handed to the adapter when it was created.
     */
    private List<FeedArticle> galleryItems = new ArrayList<>(3);
    /**
     * True while a load is outstanding. initAdsAndAdapter and checkNeedVerify set it;
     * onNewsLoadFinished or MSG_REQUEST_TIME_OUT clear it. checkNeedVerify does nothing while it
     * is set.
     */
    private boolean loading = false;
    /**
     * Counts consecutive reloads after empty results; MSG_RETRY increments it, and a non-empty
     * load or checkNeedVerify resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Gates MSG_AUTO_SCROLL: while false, the handler drops that message without rescheduling it.
     */
    private boolean autoScrollEnabled = false;

    // 当前请求的频道id
    private String channelId = "91005";

    /**
     * Reads the channel id from ChargingPreloadStats, replacing the field's initial value, and
     * wires the loader's listener. Must run before initAdsAndAdapter, which starts loading and
     * hands this loader to the ads loader and the adapter.
     */
    private void initNewsLoader() {
        channelId = ChargingPreloadStats.getChannelId();
        newsLoader = new NewsChannelLoader(channelId);
        newsLoader.setScene("loscrcharge_gallery");
        newsLoader.setSource("loscrcharge_gallery");

        FeedRequestCallback requestCallback = new FeedRequestCallback.FeedRequestCallbackAdapter() {
        };
        newsLoader.setRequestCallback(requestCallback);
        newsLoader.setActivity(getActivity());

        newsLoader.setNewsLoadListener(new NewsLoadListener() {

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadError(int i) {
            }

            @Override
            public void onNewsLoadFinished(int type, int count, NewsFeedResult newsFeedResult) {
                Logger.debug("onNewsLoadFinished type:" + type + "; count:" + count, new Object[0]);
                loading = false;
                if (handler != null && handler.hasMessages(MSG_REQUEST_TIME_OUT)) {
                    handler.removeMessages(MSG_REQUEST_TIME_OUT);
                }
                // A null result or a zero count ends here without reporting and without a retry.
                if (newsFeedResult == null || count == 0) {
                    return;
                }
                List<FeedArticle> workList = newsFeedResult.getNewsList();
                if (workList == null || workList.isEmpty()) {
                    reportLoadResult(type, 0, workList); // 加载失败
                    Logger.debug("RETRY, mRetryRequestTimes:" + retryCount, new Object[0]);
                    // The limit is tested before MSG_RETRY increments retryCount, so retries are
                    // posted at counts 0, 1, 2 and 3. The fifth empty result in a row arrives with
                    // count 4 and stops retrying.
                    if (retryCount <= 3) {
                        handler.sendEmptyMessage(MSG_RETRY);
                    }
                } else {
					// Filterable articles are collected first and removed afterwards, because
					// removing inside the for-each would throw ConcurrentModificationException. If
					// every article is removed, updateGalleryList leaves the previous gallery
					// contents untouched.
					if (PBXLockAdLogicManager.getInstance().isFilterEnabled()) {
						List<FeedArticle> removeExtList = new ArrayList<>();
						for (FeedArticle tmp : workList) {
							if (tmp != null && tmp.isFilterable()) {
								removeExtList.add(tmp);
							}
						}
						workList.removeAll(removeExtList);
					}
					updateGalleryList(type, workList);
                    dispatchNewsToFeed(type, workList);

                    // Restarts the auto-scroll countdown one second after new data arrives. Any
                    // pending step is removed first, so only one MSG_AUTO_SCROLL chain is queued.
                    if (handler != null) {
                        handler.removeMessages(MSG_AUTO_SCROLL);
                        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 1000);
                    }

                    retryCount = 0;
                }
            }

            @Override
            public void onNewsUpdated(final FeedArticle feedArticle) {
                if (galleryView == null || feedArticle == null) {
                    return;
                }
                int count = galleryView.getLayoutManager().getChildCount();

                for (int i = 0; i < count; i++) {
                    ViewGroup viewGroup = (ViewGroup) galleryView
                            .getLayoutManager().getChildAt(i);
                    if (viewGroup == null //
                            || !(viewGroup instanceof RelativeLayout)//
                            || viewGroup.getChildCount() <= 0) {
                        continue;
                    }

                    WkFeedChargingGalleryCardView cardView = (WkFeedChargingGalleryCardView) viewGroup
                            .getChildAt(0);
                    if (cardView.getChildCount() <= 0
                            || !(cardView.getChildAt(0) instanceof WkFeedAbsItemBaseView)) {
                        continue;
                    }

                    WkFeedAbsItemBaseView itemView = (WkFeedAbsItemBaseView) cardView
                            .getChildAt(0);
                    if (itemView == null || itemView.getNewsData() == null) {
                        continue;
                    }

                    String title = itemView.getNewsData().getTitle();
                    // A card matches by equal id, or by equal title when its own title is
                    // non-empty. Status and state are copied, and refreshStatus redraws that card
                    // in place without rebinding the adapter.
                    if (itemView.getNewsData().getId()
                            .equals(feedArticle.getId())
                            || (!TextUtils.isEmpty(title) && title
                            .equals(feedArticle.getTitle()))) {
                        itemView.getNewsData().setStatus(
                                feedArticle.getStatus());
                        itemView.getNewsData().setState(
                                feedArticle.getState());
                        itemView.refreshStatus();
                    }
                }
            }

            @Override
            public void onAdLoaded(FeedAdInfo feedAdInfo) {
            }

            @Override
            public void onAdRemoved(FeedAdInfo feedAdInfo) {
            }

            @Override
            public void onNewsRemoved(FeedArticle feedArticle) {
            }
        });
    }

    /**
     * The 15-second timeout is posted before loadNews, so a request that never finishes still
     * clears loading. The ads loader and the adapter are built even when newsLoader is null.
     */
    private void initAdsAndAdapter() {
        if (newsLoader != null) {
            handler.sendEmptyMessageDelayed(MSG_REQUEST_TIME_OUT, 15000);
            newsLoader.loadNews("");
            loading = true;
        }
        adsLoader = new ChargingAdsLoader(mContext, newsLoader);
        galleryAdapter = new ChargingGalleryAdapter(mContext, newsLoader, galleryItems);
    }

    private void registerTimeTickReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            // ACTION_TIME_TICK is sent once a minute and is only delivered to receivers registered
            // in code, so it is registered in onResume and removed in onStop.
            mContext.registerReceiver(timeTickReceiver, filter);
        } catch (Exception e) {
            Logger.error("Register Receiver FAILURE!");
        }
    }

    private void unregisterTimeTickReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example after a failed registration; the catch logs the failure and
            // continues.
            mContext.unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            Logger.error("UnRegister Receiver FAILURE!");
        }
    }

    /**
     * Forwards each minute tick to the handler as MSG_UPDATE_TIME, so refreshDateViews runs on the
     * main looper.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_UPDATE_TIME);
                }
            }
        }
    };

    /**
     * The null checks let this run safely before onCreateView has looked up the views.
     */
    private void refreshDateViews() {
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

    // 校验广告是否过期，需要重新请求时标记为加载中
    private void checkNeedVerify() {
        // Runs only when no load is outstanding. retryCount is reset so a new empty result gets
        // the full retry budget. loading stays true when verifyAdsExpired returns true, which
        // blocks further checks until onNewsLoadFinished or a timeout clears it.
        if (newsLoader != null && !loading) {
            retryCount = 0;
            boolean isNeed = newsLoader.verifyAdsExpired();
            Logger.debug("verifyAdsExpired isNeedVerify:" + isNeed, new Object[0]);
            loading = isNeed;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("onCreate", new Object[0]);
        super.onCreate(savedInstanceState);
        // Order matters: initAdsAndAdapter reads newsLoader to start the first load.
        initNewsLoader();
        initAdsAndAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug("onCreateView", new Object[0]);

        View view = inflater.inflate(R.layout.feed_charging_gallery_fragment_layout, container,
                false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        Logger.debug("xxxx onDestroy", new Object[0]);
        if (handler != null) {
            // A null token removes every pending message, including timeouts, retries and
            // auto-scroll steps, so none of them runs after the loader is released.
            handler.removeCallbacksAndMessages(null);
        }
        if (newsLoader != null) {
            // The listener and callback are detached before release, so no load result reaches
            // this fragment afterwards. newsLoader is then nulled, which turns checkNeedVerify and
            // MSG_RETRY into no-ops.
            newsLoader.setNewsLoadListener((NewsLoadListener) null);
            newsLoader.setRequestCallback((FeedRequestCallback) null);
            newsLoader.release();
            newsLoader = null;
        }
        if (adsLoader != null) {
            adsLoader.destroy();
        }
        ImageLoaderHelper.clear(mContext);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (handler == null) {
            return;
        }
        // Hiding stops auto-scroll; showing again restarts it after one second. A pending step is
        // removed first, so two chains never run at once.
        if (hidden) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        } else {
            handler.removeMessages(MSG_AUTO_SCROLL);
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 1000);
        }
    }

    @Override
    public void onPause() {
        Logger.debug("onPause", new Object[0]);
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug("xxxx onResume", new Object[0]);
        super.onResume();

        // The clock is refreshed immediately because ticks sent while stopped were not received.
        // checkNeedVerify may then start a new load.
        registerTimeTickReceiver();
        refreshDateViews();

        checkNeedVerify();
    }


    @Override
    public void onStop() {
        Logger.debug("xxxx onStop", new Object[0]);
        unregisterTimeTickReceiver();
        super.onStop();
    }

    private void dispatchNewsToFeed(final int type, List<FeedArticle> workList) {
        if (workList != null && workList.size() > 0) {
            int count = workList.size();
            // Only load types 0 and 4 are forwarded to the feed.
            if ((type == 0 || type == 4) && count > 0) {
                sendNewsEvent(workList);
            }
        }

    }

    private void updateGalleryList(int type, List<FeedArticle> articles) {
        // Returns early on null or empty input, so the gallery keeps its previous items rather
        // than going blank.
        if (galleryItems == null || articles == null || articles.size() <= 0) {
            Logger.warn("mGalleryList is null");
            return;
        }
        galleryItems.clear();
        galleryItems.addAll(articles);
        galleryAdapter.notifyDataSetChanged();
    }

    private void initViews(View view) {

        galleryView = (DiscreteScrollView) view.findViewById(R.id.feed_charging_dsv);
        galleryView.setOrientation(DiscreteScrollOrientation.HORIZONTAL);

        timeView = (TextView) view.findViewById(R.id.action_time);
        weekView = (TextView) view.findViewById(R.id.action_week);
        dateView = (TextView) view.findViewById(R.id.action_date);

        timeView.setText(ChargingDateUtils.getTime());
        weekView.setText(ChargingDateUtils.getWeek());
        dateView.setText(ChargingDateUtils.getDate());

        // The adapter was created in onCreate, so it already exists when the view is bound.
        galleryView.setAdapter(galleryAdapter);
        ItemTransformerBuilder transformerBuilder = new ItemTransformerBuilder();
        transformerBuilder.setMinScale(0.9f);
        galleryView.setItemTransformer(transformerBuilder.build());
        // Records the scroll direction from the latest onScrolled delta. Each time scrolling
        // settles, it reports one analytics event and refreshes the visible cards.
        galleryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at -1 so the first settle can never equal a real position and is never
            // reported as a damp.
            private int lastPosition = -1;
            private boolean scrollingRight = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change cancels the pending auto-scroll step, and the step is
                // re-armed for one second only when the gallery comes to rest. User interaction
                // therefore pauses auto-scroll.
                handler.removeMessages(MSG_AUTO_SCROLL);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeMessages(MSG_AUTO_SCROLL);
                    handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 1000);

                    RecyclerView.LayoutManager layoutManager = recyclerView
                            .getLayoutManager();
                    int currentItemPosition = -1;
                    if (layoutManager instanceof DiscreteScrollLayoutManager) {
                        currentItemPosition = ((DiscreteScrollLayoutManager) layoutManager)
                                .getCurrentPosition();
                    }
                    // Settling on the same position as the previous settle counts as a damp:
                    // leftdamp at the last item, rightdamp at item 0. For example, with 3 items,
                    // two settles in a row at position 2 report leftdamp. With a single item,
                    // position 0 is also the last, so leftdamp wins. Otherwise the event follows
                    // the last direction: dx > 0 gives leftstroke, else rightstroke.
                    if (currentItemPosition == recyclerView.getLayoutManager()
                            .getItemCount() - 1 && currentItemPosition == lastPosition) {
                        Analytics.onEvent("loscr_charge_leftdamp");
                        Logger.debug("loscr_charge_leftdamp", new Object[0]);
                    } else if (currentItemPosition == 0
                            && currentItemPosition == lastPosition) {
                        Analytics.onEvent("loscr_charge_rightdamp");
                        Logger.debug("loscr_charge_rightdamp", new Object[0]);
                    } else {
                        if (scrollingRight) {
                            Analytics.onEvent("loscr_charge_leftstroke");
                            Logger.debug("loscr_charge_leftstroke", new Object[0]);
                        } else {
                            Analytics.onEvent("loscr_charge_rightstroke");
                            Logger.debug("loscr_charge_rightstroke", new Object[0]);
                        }
                    }
                    lastPosition = currentItemPosition;
                }
                // Called on every state change, passing the position stored at the last settle.
                updateVisibleCards(recyclerView, newState, lastPosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingRight = dx > 0;
            }
        });

    }

    /**
     * Message codes for handler; they only need to be distinct.
     */
    private static final int MSG_AUTO_SCROLL = 0x0003;
    private static final int MSG_UPDATE_TIME = 0x0000;
    private static final int MSG_REQUEST_TIME_OUT = 0x0001;
    private static final int MSG_RETRY = 0x0002;

    /**
     * Bound to the main looper, so every case, including view updates, runs on the UI thread
     * whichever thread posted the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    refreshDateViews();
                    break;
                case MSG_REQUEST_TIME_OUT:
                    // The timeout only clears the flag. The request itself keeps running, and its
                    // result is still handled by the listener if it arrives.
                    loading = false;
                    break;
                case MSG_RETRY:
                    if (newsLoader != null) {
                        // Incremented before reloading, so the limit test in onNewsLoadFinished
                        // sees how many retries were already made.
                        retryCount++;
                        Logger.debug("PULL_DOWN, mRetryRequestTimes:" + retryCount, new Object[0]);
                        newsLoader.reloadNews("pulldown");
                    }
                    break;
                case MSG_AUTO_SCROLL:
                    // Checked in order: the flag, Wi-Fi, then items. Any failed check ends the
                    // chain; it restarts only on a new load result, a scroll settle, or the
                    // fragment becoming visible.
                    if (!autoScrollEnabled) {
                        break;
                    }
                    if (!NetworkUtils.isWifiConnected()) {
                        break;
                    }
                    if (galleryItems == null || galleryItems.isEmpty()) {
                        break;
                    }
                    // The next position wraps to the start: with 3 items and current item 2, (2 +
                    // 1) % 3 = 0. The empty check above prevents a modulo by zero.
                    int currentItem = (galleryView.getCurrentItem() + 1) % galleryItems.size();
                    galleryView.smoothScrollToPosition(currentItem);

                    // Reposts itself, so while the conditions hold the gallery advances about once
                    // a second. The settle after this smooth scroll also re-arms the step through
                    // the scroll listener.
                    handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 1000);
                    break;
                default:
                    Logger.warn("msg:" + msg.what);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 滑动停止或拖动时（或处于wifi下）刷新可见卡片
    private void updateVisibleCards(RecyclerView recyclerView, int state, int last) {
        // Enters for idle, dragging or Wi-Fi, but cards only get updateShow and autoPlay when the
        // state is idle or dragging.
        boolean isWifi = NetworkUtils.isWifiConnected();

        if (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_DRAGGING || isWifi) {
            if (galleryItems == null || galleryItems.isEmpty()) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView
                    .getLayoutManager();
            if (layoutManager instanceof DiscreteScrollLayoutManager) {
                ((DiscreteScrollLayoutManager) layoutManager)
                        .getCurrentPosition();
            }

            int itemCount = layoutManager.getChildCount();
            for (int i = 0; i < itemCount; i ++) {
                if (galleryView == null) {
                    break;
                }
                // Children are read from galleryView by index and are expected to have the same
                // RelativeLayout, card view, item view nesting as in onNewsUpdated.
                ViewGroup cardView = (ViewGroup)galleryView.getChildAt(i);
                if (cardView == null //
                        || !(cardView instanceof RelativeLayout)
                        || cardView.getChildCount() <= 0) {
                    continue;
                }

                WkFeedChargingGalleryCardView cardContent = (WkFeedChargingGalleryCardView) cardView.getChildAt(0);
                if (cardContent.getChildCount() <= 0
                        || !(cardContent.getChildAt(0) instanceof WkFeedAbsItemBaseView)) {
                    continue;
                }

                WkFeedAbsItemBaseView itemView = (WkFeedAbsItemBaseView) cardContent.getChildAt(0);

                if (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_DRAGGING) {
					if (itemView != null) {
							itemView.updateShow();
						itemView.autoPlay();
					}
                }
            }

        }
    }

    /**
     * Reports to ChargingPreloadStats for every load type except 4. A null or empty list reports 0
     * whatever count says.
     */
    private void reportLoadResult(int type, int count, List<FeedArticle> workList) {
        if (workList == null || workList.isEmpty()) {
            if (type != 4) {
                ChargingPreloadStats.reportNewsCount(0);
            }
        } else {
            if (type != 4) {
                ChargingPreloadStats.reportNewsCount(count);
            }
        }
    }

    private void sendNewsEvent(List<FeedArticle> list) {
        if (list != null && list.size() > 0) {
            // Only the first article is checked: if it is null or has type 0, nothing is posted.
            // Otherwise the whole list goes to FeedDataCenter as an event of type 1, tagged with
            // the current channelId.
            FeedArticle ext = list.get(0);
            if (ext == null || ext.getType() == 0) {
                return;
            }
            FeedChargingEvent object = new FeedChargingEvent();
            object.channelId = channelId;
            object.newsList = list;
            object.type = 1;
            FeedDataCenter.getInstance().post(object);
        }
    }

}
