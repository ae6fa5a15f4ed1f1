/*
 * Shows the related items under a detail page in a RecyclerView, and keeps the download, install
 * and ad state of the visible cells in step with app-wide messages. bindData or updateDetail
 * clears the adapter and starts a RelateRequestTask, whose result arrives in handleMessage2 under
 * id 58202003; onRelateItemsLoaded then reports exposure and hands the list to
 * RelateAdapter.setItems, which inserts ad header items and the hot-word item. The adapter's
 * getItemCount sets the reportStart/reportEnd window that onShow uses to report shown items. Ad
 * objects loaded while binding headers collect in adItems, so onResume, onPause and onDestroy can
 * forward to them. bindData must run before onShow or any message, because it registers the
 * handler and sets detail.
 */
package com.raltarel.feed.ui.componets;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltarel.feed.FeedApp;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.FeedSearchWordItem;
import com.raltarel.feed.model.NewsItem;
import com.raltarel.feed.model.RelateTitleItem;
import com.raltarel.feed.model.RelativeModel;
import com.raltarel.feed.ui.cells.BaseCell;
import com.elbebex.feed.R;
import com.elbebex.feed.core.model.ReportParams;
import com.elbebex.feed.core.model.HotWordResult;
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.elbebex.search.bean.KeyWordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.raltarel.feed.detail.DetailFeedItem;
import com.raltarel.feed.detail.DetailBodyItem;
import com.raltarel.feed.detail.DetailReport;
import com.raltarel.feed.detail.DetailNewsReporter;
import com.raltarel.feed.detail.RelateHeaderItem;
import com.raltarel.feed.ad.task.AdLoadTask;
import com.raltarel.feed.ad.event.AdEvent;
import com.raltarel.feed.task.RelateRequestTask;
import com.raltarel.feed.track.ItemExposureTracker;
import com.raltarel.feed.ui.cells.FeedCell;
import com.raltarel.feed.ui.cells.DownloadCell;
import com.raltarel.feed.ui.cells.AdCell;
import com.raltarel.feed.ui.cells.PausableCell;
import com.raltarel.feed.ui.cells.LineDividerCell;
import com.raltarel.feed.ui.cells.ListDividerCell;
import com.raltarel.feed.ui.cells.RowDividerCell;
import com.raltarel.feed.ui.cells.GroupDividerCell;
import framework.core.base.msg.MessageHandler;
import framework.core.base.msg.MessageCenter;
import framework.core.util.Logger;
import com.elbebex.core.Analytics;
import framework.core.base.msg.MessageSession;
import lib.core.base.util.TaskExecutor;
import lib.core.base.ViewWarmup;
import framework.core.base.download.model.DownloadItem;
import lib.ads.sdk.manager.AdManager;
import lib.ads.sdk.manager.item.AdItemInfo;
import com.elbebex.feed.exposure.report.ExposureInfo;
import com.elbebex.feed.exposure.report.ExposureReporter;
import com.elbebex.feed.exposure.report.ExposureContextHelper;
import com.elbebex.feed.exposure.report.ExposureCallback;
import com.elbebex.feed.core.helper.JsonHelper;
import com.elbebex.feed.core.task.FeedHandler;
import com.elbebex.feed.core.FeedCache;
import com.raltarel.feed.FeedConfig;
import com.elbebex.feed.core.utils.FeatureSwitch;
import com.elbebex.feed.launcher.desktop.config.FeedStatistics;
import com.elbebex.feed.request.task.HotWordRequest;
import lib.event.callback.RequestCallback;

public class RelateListView extends DetailBaseView {

  /**
   * Created in initRecyclerView from the constructor, so it exists before bindData and before any
   * message can reach a handler that uses it.
   */
  private RelateAdapter adapter;
  /**
   * Detail whose related items are listed; set by bindData and updateDetail and read when building
   * requests, header items, ad scenes and body reports.
   */
  protected DetailFeedItem detail;
  /**
   * Target for MessageCenter.sendMessage when load results (58202400, 58202401) are forwarded, and
   * the key looked up in MessageSession for the delayed report.
   */
  protected String requestKey;
  protected int loadType;
  /**
   * Cleared by the first load result that meets the report condition in handleMessage2, so that
   * branch runs at most once per bindData.
   */
  protected boolean needsReport;
  /**
   * Outer scroll offset supplied through setScrollY; findLastVisiblePosition adds it to the
   * negated top of the list to find the item at the viewport edge.
   */
  protected int scrollY;
  protected DetailRecyclerView recyclerView;

  private int pendingIndex = -1;
  /**
   * Window of adapter.items indexes that may be reported, with -1 meaning no non-empty list has
   * been counted since the last bindData or updateDetail; getItemCount sets it to 0 and size minus
   * 1.
   */
  private int reportStart = -1;
  private int reportEnd = -1;

  private boolean hasCachedTop;
  private boolean hasCachedBottom;
  private DetailWrapperLayout wrapperLayout;
  /**
   * Each ad object loaded in bindItem is added here so lifecycle calls reach it; onDestroy
   * destroys and clears them.
   */
  private List<AdItemInfo> adItems = new ArrayList<>();

  private TaskExecutor executor;

  /**
   * Ids the handler subscribes to through MessageCenter.register in bindData. Tasks started here
   * also receive handler.getHandler() with ids 58202003 and 58202026, which handleMessage2
   * dispatches as well.
   */
  private static final int[] MSG_IDS =
      new int[] {88801001, 88801000, 58000001, 58000002, 15802033, 58202405};

  private MessageHandler handler =
      new MessageHandler(MSG_IDS) {

        @Override
        public void handleMessage(Message msg) {
          // Hands the Message fields to handleMessage2, where all dispatch happens.
          handleMessage2(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
      };

  public RelateListView(Context context, TaskExecutor executor) {
    super(context, executor);
    this.context = context;
    this.executor = executor;
    initRecyclerView(context);
  }

  @Override
  public DetailRecyclerView getRecyclerView() {
    return recyclerView;
  }

  private void loadAds() {
    // Runs AdLoadTask on the executor with the handler and id 58202026; handleMessage2 passes a
    // non-null result of that id to onAdEvent.
    executor.execute(new AdLoadTask(handler.getHandler(), 58202026));
  }

  @Override
  public void bindData(
      DetailFeedItem detail,
      int loadType,
      String source,
      String requestKey,
      boolean needsReport) {

    this.detail = detail;
    this.loadType = loadType;
    this.requestKey = requestKey;
    this.needsReport = needsReport;
    // Subscribes the handler to the MSG_IDS messages; onDestroy unregisters it, so every bindData
    // should be matched by an onDestroy.
    MessageCenter.register(handler);

    // The lock-screen flag decides whether header ads are enabled in getItemViewType and bindItem,
    // whether hot words are requested here and whether updateDetail loads ads.
    this.isLockScreen =
        "lockscreen".equals(detail.mScene) || FeedStatistics.isLockScene(detail.mScene);
    if (RelateListView.isNewDetailStyle()) {
      loadRelateItems();
    }

    if (!RelateListView.isNewDetailStyle()) {
      loadRelateItems();
    }
    // Unlike updateDetail, ads load here even on the lock screen.
    if (FeedConfig.isPreloadEnabled()) {
      // load ads
      loadAds();
    }

    // Reset after the reload, so reportVisibleItems does nothing until getItemCount next sees a
    // non-empty list.
    reportStart = reportEnd = -1;
    pendingIndex = -1;
    // Hot words are requested only when the feature is on and the detail is not on the lock
    // screen; the request runs on FeedHandler.getExecutor(1).
    if (WkFeedUtils.isDetailHotWordEnabled() && !isLockScreen) {
      // 热词埋点
      HotWordRequest hotWordRequest =
          new HotWordRequest(
              20, this.detail.getID(), this.detail.getTitle(), new RequestCallback() {
                @Override
                public void run(int code, String msg, Object data) {
                  // Only result code 1 with at least one word builds a search-word item; other
                  // codes and empty word lists leave the adapter unchanged.
                  if (1 == code) {
                    HotWordResult result = (HotWordResult) data;
                    if (result.words != null && result.words.size() > 0) {
                      Analytics.onEvent("detailhotword", result.words.get(0).getWordSrc());
                      final FeedSearchWordItem searchWord = new FeedSearchWordItem();
                      searchWord.setWords(result.words);
                      searchWord.setID(RelateListView.this.detail.getID());
                      // The adapter is changed through FeedHandler.post rather than directly
                      // inside the request callback; setSearchWord then puts the item at index 0
                      // and notifies.
                      FeedHandler.post(new Runnable() {
                        @Override
                        public void run() {
                          adapter.setSearchWord(searchWord, true);
                        }
                      });
                    }
                  }
                }
              });
      FeedHandler.getExecutor(1).execute(hotWordRequest);
    }
  }

  @Override
  public void updateDetail(DetailFeedItem detail) {
    this.detail = detail;
    if (RelateListView.isNewDetailStyle()) {
      loadRelateItems();
    }

    if (!RelateListView.isNewDetailStyle()) {
      loadRelateItems();
    }
    // Here ads load only off the lock screen; isLockScreen keeps the value from the last bindData
    // because it is not recomputed for the new detail.
    if (FeedConfig.isPreloadEnabled() && !isLockScreen) {
      loadAds();
    }

    // Same reset as in bindData, so reports wait for the reloaded list to be counted.
    reportStart = reportEnd = -1;
    pendingIndex = -1;
  }

  /**
   * Read from FeatureSwitch on every call; bindData and updateDetail both query it.
   */
  public static boolean isNewDetailStyle() {
    return FeatureSwitch.isEnabled("V1_LSKEY_74910");
  }

  @Override
  public void setScrollY(int scrollY) {
    this.scrollY = scrollY;
  }

  public void setWrapperLayout(DetailWrapperLayout wrapperLayout) {
    this.wrapperLayout = wrapperLayout;
  }

  /**
   * Casts obj for each id without type checks, so senders must pass the matching type:
   * DownloadItem, package name String, RelativeModel, AdItemInfo or AdEvent. Ids not listed fall
   * to the default and are ignored.
   */
  @Override
  public void handleMessage2(int what, int arg1, int arg2, Object obj) {
    switch (what) {
      case 88801001:
      case 88801000:
        onDownloadChanged((DownloadItem) obj);
        break;
      case 58000001:
        onPackageInstalled((String) obj);
        break;
      case 58000002:
        onPackageRemoved((String) obj);
        break;
      case 58202003:
        {
          // A null model means the request returned nothing; the header is refreshed with empty
          // ids and without notify, so the list keeps what loadRelateItems put there.
          if (obj != null) {
            RelativeModel model = (RelativeModel) obj;
            onRelateItemsLoaded(arg1, model.mFeedItems, model.mRequestId);
            // The model is forwarded to requestKey listeners only after the adapter holds the new
            // items; shop data goes out as a second message only when present.
            MessageCenter.sendMessage(requestKey, 58202400, 0, 0, model);

            final String shopData = model.mShopData;
            if (shopData != null) {
              MessageCenter.sendMessage(requestKey, 58202401, 0, 0, shopData);
            }
          } else {
            adapter.updateHeaderItem("", "", false);
          }
          // Runs when a report is still wanted and either an index is pending or no cached top or
          // bottom exists; needsReport is cleared first so later results skip this.
          // sendPendingReport sends nothing unless a cached part exists.
          if (needsReport && (pendingIndex != -1 || (!hasCachedTop && !hasCachedBottom))) {
            // 显示详情报告
            needsReport = false;
            sendPendingReport();
          }
          break;
        }
      case 58202405:
        {
          onAdItemUpdated((AdItemInfo) obj);
          break;
        }
      case 58202026:
        {
          if (obj != null) {
            onAdEvent((AdEvent) obj);
          }
          break;
        }
      default:
        break;
    }
  }

  private void onAdEvent(AdEvent event) {}

  /**
   * Walks only attached child views, so an ad header off screen is not notified here; it gets
   * current data when bound again.
   */
  private void onAdItemUpdated(AdItemInfo info) {

    final int count = recyclerView.getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = recyclerView.getChildAt(i);
      if (child instanceof AdCell) {
        final FeedItem item = ((FeedCell) child).getItem();
        if (item instanceof RelateHeaderItem) {
          RelateHeaderItem headerItem = (RelateHeaderItem) item;
          if (info.equals(headerItem.getAdInfo())) {
            headerItem.getAdInfo().notifyChanged();
          }
        }
      }
    }
  }

  /**
   * Unregisters first so no message reaches the views while cells are paused and ads destroyed;
   * adItems is cleared so a second call destroys nothing twice.
   */
  @Override
  public void onDestroy() {
    MessageCenter.unregister(handler);
    if (adapter != null) {
      adapter.pauseCells();
    }
    if (adItems != null) {
      for (AdItemInfo item : adItems) {
        item.onDestroy();
      }
      adItems.clear();
    }
  }

  /**
   * The adapter updates the model of every matching ad item, and refreshDownloadState pushes the
   * state into cells on screen, since no notify is issued.
   */
  private void onDownloadChanged(DownloadItem event) {
    adapter.updateDownloadItem(event);
    refreshDownloadState(event);
  }

  /**
   * Updates only visible views that are both FeedCell and DownloadCell, holding an AdItem whose
   * download id equals the event's.
   */
  private void refreshDownloadState(DownloadItem event) {
    final int count = recyclerView.getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = recyclerView.getChildAt(i);
      if (child instanceof FeedCell && child instanceof DownloadCell) {
        final FeedItem otherItem = ((FeedCell) child).getItem();
        if (otherItem instanceof AdItem) {
          final AdItem adItem = (AdItem) otherItem;
          if (event.downloadId == adItem.getDownloadId()) {
            ((DownloadCell) child).updateDownload(adItem.getDownloadItem());
          }
        }
      }
    }
  }

  /**
   * Both package paths update the model first, then the visible cells.
   */
  private void onPackageInstalled(String packageName) {
    adapter.setPackageInstalled(packageName, true);
    updatePackageState(packageName, true);
  }

  private void onPackageRemoved(String packageName) {
    adapter.setPackageInstalled(packageName, false);
    updatePackageState(packageName, false);
  }

  /**
   * An install resets the cell's download view; a removal shows the item's stored download item
   * again. packageName must be non-null, since equals is called on it.
   */
  private void updatePackageState(String packageName, boolean installed) {
    final int count = recyclerView.getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = recyclerView.getChildAt(i);
      if (child instanceof FeedCell && child instanceof DownloadCell) {
        final FeedItem otherItem = ((FeedCell) child).getItem();
        if (otherItem instanceof AdItem) {
          final AdItem adItem = (AdItem) otherItem;

          if (packageName.equals(adItem.getPackageName())) {
            if (installed) {
              ((DownloadCell) child).resetDownload();
            } else {
              ((DownloadCell) child).updateDownload(adItem.getDownloadItem());
            }
          }
        }
      }
    }
  }

  /**
   * Sends 15802040 to the session found for requestKey after 20 ms, only when a cached top or
   * bottom part exists.
   */
  private void sendPendingReport() {
    if (hasCachedTop || hasCachedBottom) {
      MessageCenter.sendMessageDelayed(
          MessageSession.get().find(requestKey),
          15802040,
          0,
          0,
          null,
          20L);
    }
  }

  /**
   * Builds the recycler view and adapter; the scroll listener only logs.
   */
  @Override
  protected void initRecyclerView(final Context context) {
    recyclerView = new DetailRecyclerView(context);
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Logger.log("onScrolled:" + dx + " " + dy + " state:" + recyclerView.getScrollState());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.log("onScrollStateChanged:" + newState);
            }
        });
    adapter = new RelateAdapter(context);
    recyclerView.setAdapter(adapter);
    new ViewWarmup();
  }

  private int findFirstVisiblePosition() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    return layoutManager.findFirstVisibleItemPosition();
  }

  /**
   * Returns the index of the item at the viewport edge: from the layout manager when the list sits
   * at top 0, otherwise by summing item heights until the running total reaches the scrolled
   * offset.
   */
  private int findLastVisiblePosition() {
    int firstVisibleItem = -1;
    if (recyclerView.getTop() == 0) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      firstVisibleItem = layoutManager.findLastVisibleItemPosition();
    } else {
      // Example: top 300 and scrollY 500 give translation 200; heights 120 then 150 give totals
      // 120 and 270, so index 1 is returned. If the totals never reach translation the result
      // stays -1 and nothing is reported.
      int translation = -recyclerView.getTop() + scrollY;
      int adapterCount = adapter.getItemCount();
      int accumulHeight = 0;
      for (int i = 0; i < adapterCount; i++) {
        int itemHeight = recyclerView.getItemHeight(i);
        accumulHeight += itemHeight;
        if (translation <= accumulHeight) {
          firstVisibleItem = i;
          break;
        }
      }
    }
    return firstVisibleItem;
  }

  /**
   * The only path into exposure reporting of visible items in this class.
   */
  @Override
  public void onShow() {
    reportVisibleItems();
  }

  /**
   * Forwards resume to every ad loaded in bindItem.
   */
  @Override
  public void onResume() {
    if (adItems != null) {
      for (AdItemInfo info : adItems) {
        info.onResume();
      }
    }
  }

  /**
   * Forwards pause to every ad loaded in bindItem.
   */
  @Override
  public void onPause() {
    // pause all ad banner
    if (adItems != null) {
      for (AdItemInfo info : adItems) {
        info.onPause();
      }
    }
  }

  @Override
  public void onVisibilityChanged(boolean visible) {}

  /**
   * Reports only when the window is set, the first visible position is not past reportEnd and the
   * last found position is not before reportStart; a -1 from either finder stops it.
   */
  private void reportVisibleItems() {
    int firstVisibleItem = -1;
    int lastVisibleItem = -1;

    if (reportStart != -1 && reportEnd != -1) {
      firstVisibleItem = findFirstVisiblePosition();
      if (firstVisibleItem != -1 && firstVisibleItem <= reportEnd) {
        lastVisibleItem = findLastVisiblePosition();
        if (lastVisibleItem != -1 && lastVisibleItem >= reportStart) {
          reportShowItems(firstVisibleItem, lastVisibleItem);
        }
      }
    }
  }

  /*
   * Reports exposure of the items between the given visible positions.
   */
  private void reportShowItems(int startPosition, int endPosition) {
    Logger.log("relate show report");
    if (adapter.items != null && adapter.items.size() > 0) {
      // Turns adapter positions into list indexes relative to reportStart and clamps the end.
      // Example: reportStart 0, reportEnd 9, visible 2 to 5 give start 2 and end 6, so indexes 2
      // to 5 are reported; an endPosition past reportEnd reports to the list end.
      int start = startPosition >= reportStart ? startPosition - reportStart : 0;
      int end = endPosition <= reportEnd ? endPosition - reportStart + 1 : adapter.items.size();
      for (int i = start; i < end; i++) {
        FeedItem item = adapter.items.get(i);
        // Exposure for an ExtFeedItem is skipped once isReportShow is true, but the host-app call,
        // tracker call and shown mark below run on every pass.
        if (item instanceof ExtFeedItem) {
          final ExtFeedItem extItem = (ExtFeedItem) item;
          if (!extItem.isReportShow()) {
            final ExposureInfo.Builder builder = ExposureInfo.builder();
            builder.setScene("relative");
            final ExposureInfo exposureInfo = builder.build();
            ReportParams params = ExposureContextHelper.getInstance().forContext(context);
            ExposureReporter.getInstance().reportShow(params, item, exposureInfo);

            // News items also get a detail news report, using a clone of the params with position,
            // page number, cpvid, source "related" and show count plus one; when params is null
            // the reporter receives null.
            if (item instanceof NewsItem) {
              if (params != null) {
                params = params.clone();
                params.setPos(Integer.toString(extItem.mPos));
                params.setPageNo(Integer.toString(extItem.mPageNo));
                params.setCpvid(item.getExtInfo("cpvid"));
                params.setSource("related");
                params.setShowCount(params.getShowCount() + 1);
                params.setTraceId((String) null);
              }
              DetailNewsReporter.getInstance().reportNewsItem((NewsItem) item, params);
            }
          }
          FeedApp.callHostApp("reportItemShow", adapter.items.get(i), 2000);
          ItemExposureTracker.getInstance().reportShow(adapter.items.get(i), 2000);
          if (WkFeedUtils.isShownMarkEnabled()) {
            FeedCache.getInstance().markShown(item.getID());
          }
        } else if (item instanceof FeedSearchWordItem) {
          // Reported once per item, flagged before reporting, and for at most the first six words.
          final FeedSearchWordItem searchWordItem = (FeedSearchWordItem) item;
          if (!searchWordItem.isReportShow()) {
            searchWordItem.setShowReported();
            if (searchWordItem.getWords() != null) {
              final int c = Math.min(6, searchWordItem.getWords().size());
              for (int j = 0; j < c; j++) {
                ((KeyWordItem) searchWordItem.getWords().get(j)).reportInviewUrl();
                Analytics.onEvent(
                    "detailhotword", ((KeyWordItem) searchWordItem.getWords().get(j)).getKw());
              }
            }
          }
        } else if (item instanceof DetailBodyItem) {
          // The body section, a dislike report when the detail has dislike entries, and the detail
          // report are sent once per body item.
          final DetailBodyItem bodyItem = (DetailBodyItem) item;
          if (!bodyItem.isReportShow()) {
            bodyItem.setShowReported();
            DetailReport.reportSection(detail.getID(), "body");
            if (detail.getDislikeDetail() != null && detail.getDislikeDetail().size() > 0) {
              DetailReport.reportDislike(detail.getID());
            }
            DetailReport.reportDetail(detail);
          }
        }
      }
    }
  }

  /**
   * Clears the list first, with setItems reinserting header and search word, so old items vanish
   * while the request runs. Requests when onVideoPlayerChanged(detail) is true or mUrl is
   * non-empty; otherwise sends 58202400 with a null model so requestKey listeners learn nothing
   * will load.
   */
  private void loadRelateItems() {
    adapter.setItems(new ArrayList<FeedItem>(), true);
    boolean isAdDetail = !TextUtils.isEmpty(detail.mUrl);
    if (onVideoPlayerChanged(detail) || isAdDetail) {
      requestRelateItems(detail, loadType, needsReport);
    } else {
      MessageCenter.sendMessage(requestKey, 58202400, 0, 0, null);
    }
  }

  private static class RelateViewHolder extends RecyclerView.ViewHolder {

    public RelateViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Positions in items are adapter positions, and items also holds the inserted header and
   * hot-word items. setItems, setSearchWord and updateHeaderItem change it and, when asked, call
   * notifyDataSetChanged and then postUpdateHeights on the recycler view.
   */
  public class RelateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<FeedItem> items;
    /**
     * Every PausableCell created in onCreateViewHolder is kept for pauseCells; the list only
     * grows.
     */
    public ArrayList<BaseCell> cells;

    private Context context;

    private FeedSearchWordItem searchWord;
    /**
     * One header kept across reloads; updateHeaderItem places it at index 0 of each new list.
     */
    private RelateHeaderItem headerItem;

    public RelateAdapter(Context context) {
      new DetailBodyItem();
      this.context = context;
      this.items = new ArrayList<FeedItem>();
      new ArrayList<FeedItem>();
      cells = new ArrayList<BaseCell>();
    }

    /**
     * Views come from the content manager by the view type from getItemViewType; all share
     * clickListener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Logger.log("onCreateViewHolder viewType:" + viewType);

      View view =
          FeedApp.getSingleton()
              .getContentManager()
              .createCellView(parent.getContext(), viewType, 2);

      if (view instanceof PausableCell) {
        cells.add((PausableCell) view);
      }
      view.setOnClickListener(clickListener);
      return new RelateViewHolder(view);
    }

    /**
     * Entries were added only when they were PausableCell, so the cast matches what was stored.
     */
    public void pauseCells() {
      if (cells != null && cells.size() > 0) {
        for (BaseCell cell : cells) {
          ((PausableCell) cell).pause();
        }
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      Logger.log("position:" + position + " " + holder.itemView);

      bindItem(holder.itemView, position);
    }

    /**
     * Also sets the report window: 10 items give reportStart 0 and reportEnd 9. An empty list
     * leaves the previous window.
     */
    @Override
    public int getItemCount() {
      int itemCount = items.size();
      if (itemCount > 0) {
          reportStart = 0;
          reportEnd = itemCount - 1;
      }
      return itemCount;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * Header items use their display template only when header ads are on: on the lock screen only
     * for scene exactly "lockscreen" with lock detail ads on, elsewhere when detail ads are on.
     * Otherwise item.getTemplate() is used; an empty list or out-of-range position gives 0.
     */
    @Override
    public int getItemViewType(int position) {
      int itemCount = items.size();
      boolean headerEnabled = false;
      if (itemCount > 0 && position < items.size()) {
        FeedItem item = items.get(position);
        if (item instanceof RelateHeaderItem) {
          if (isLockScreen) {
            if ("lockscreen".equals(detail.mScene)) {
              headerEnabled = WkFeedUtils.isLockDetailAdEnabled();
            }
          } else {
            headerEnabled = WkFeedUtils.isDetailAdEnabled();
          }
          if (headerEnabled) {
            return ((RelateHeaderItem) item).getDisplayTemplate();
          }
        }
        return item.getTemplate();
      }
      return 0;
    }

    /**
     * Keeps and inserts into the caller's list itself. Six items get a header at 4, then at 2, so
     * the first insert is not shifted; then header and search word go to 0, giving search, header,
     * i0, i1, H, i2, i3, H, i4, i5. A null list is ignored without notify.
     */
    public void setItems(ArrayList<FeedItem> items, boolean notify) {
      if (items == null) {
        return;
      }

      this.items = items;
      String cpvid = "";
      String requestId = "";
      // cpvid and requestId come from the first item and go into every header created here; an
      // empty list leaves both empty.
      if (items.size() > 0) {
        cpvid = items.get(0).getPvId();
        requestId = items.get(0).getExtInfo("requestId");
      }

      if (items.size() >= 4) {
        RelateHeaderItem firstItem = createHeaderItem(cpvid, requestId);
        items.add(4, firstItem);
        RelateHeaderItem twinItem = createHeaderItem(cpvid, requestId);
        items.add(2, twinItem);
      } else if (items.size() >= 2) {
        RelateHeaderItem firstItem = createHeaderItem(cpvid, requestId);
        items.add(2, firstItem);
      }

      updateHeaderItem(cpvid, requestId, false);
      if (searchWord != null) {
        items.add(0, searchWord);
      }

      if (notify) {
        notifyDataSetChanged();
        recyclerView.postUpdateHeights();
      }
    }

    /**
     * Kept so later setItems calls put it back at index 0; inserted now only if the list lacks it.
     * Null is ignored.
     */
    public void setSearchWord(FeedSearchWordItem searchWord, boolean notify) {
      if (searchWord == null) {
        return;
      }
      this.searchWord = searchWord;
      if (items != null && !items.contains(searchWord)) {
        this.items.add(0, this.searchWord);
      }
      if (notify) {
        notifyDataSetChanged();
        recyclerView.postUpdateHeights();
      }
    }

    /**
     * Creates the header on first call; later calls change its ID to cnewsId plus "%40" plus cpvid
     * only when cpvid is non-empty, while pvid, cpvid and requestId are always overwritten, even
     * with empty strings.
     */
    public void updateHeaderItem(String cpvid, String requestId, boolean notify) {
      if (headerItem == null) {
        headerItem = createHeaderItem(cpvid, requestId);
      } else {
        if (!TextUtils.isEmpty(cpvid)) {
          headerItem.setID(headerItem.getExtInfo("cnewsId") + "%40" + cpvid);
        }
        headerItem.setPvId(cpvid);
        headerItem.addExtInfo("cpvid", cpvid);
        headerItem.addExtInfo("requestId", requestId);
      }
      if (items == null) {
        this.items = new ArrayList<FeedItem>();
      }
      if (!items.contains(headerItem)) {
        this.items.add(0, headerItem);
      }

      if (notify) {
        notifyDataSetChanged();
        recyclerView.postUpdateHeights();
      }
    }

    /*
     * Matches the download to ad items by md5, else by news id, else by download id.
     */
    public void updateDownloadItem(DownloadItem event) {
      String md5 = null, cid = null, newsId = null;
      JSONObject object = null;
      // optString yields an empty string for a missing key, and a parse failure leaves all three
      // null; both count as empty in the checks below.
      if (!TextUtils.isEmpty(event.extra)) {
        try {
          object = new JSONObject(event.extra);
          md5 = object.optString("md5");
          cid = object.optString("cid");
          newsId = object.optString("newsId");
        } catch (JSONException e) {
          Logger.logException(e);
        }
      }

      if (!TextUtils.isEmpty(md5)) {
        for (int i = 0; i < items.size(); i++) {
          FeedItem item = items.get(i);
          if (item instanceof AdItem) {
            AdItem adItem = (AdItem) item;
            if (md5.equals(adItem.getAppMd5())) {
              adItem.setDownloadItem(event);
            }
          }
        }
      } else if (TextUtils.isEmpty(cid) || detail.mChannelId.equals(cid)) {
        if (!TextUtils.isEmpty(newsId)) {
          for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item instanceof AdItem) {
              AdItem adItem = (AdItem) item;
              if (newsId.equals(adItem.getID())) {
                adItem.setDownloadItem(event);
              }
            }
          }
        } else {
          long downloadId = event.downloadId;
          for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item instanceof AdItem) {
              AdItem adItem = (AdItem) item;
              if (downloadId == adItem.getDownloadId()) {
                adItem.setDownloadItem(event);
              }
            }
          }
        }
      }
    }

    /**
     * Changes only the models; the caller refreshes visible cells.
     */
    public void setPackageInstalled(String packageName, boolean installed) {
      for (int i = 0; i < items.size(); i++) {
        FeedItem item = items.get(i);
        if (item instanceof AdItem) {
          AdItem adItem = (AdItem) item;
          if (packageName.equals(adItem.getPackageName())) {
            adItem.setInstalled(installed);
          }
        }
      }
    }

    /**
     * For enabled headers that need an ad, loads one with scene "feed_detail_lock" or
     * "feed_detail"; a loaded ad is attached, its show reported with the item's requestId, and
     * kept in adItems.
     */
    private void bindItem(View holder, int position) {


      Logger.log("position:" + position);
      if (holder instanceof FeedCell && position < items.size()) {
        FeedItem item = items.get(position);
        boolean headerAdEnabled = false;
        if (isLockScreen) {
          if ("lockscreen".equals(detail.mScene)) {
            headerAdEnabled = WkFeedUtils.isLockDetailAdEnabled();
          }
        } else {
          headerAdEnabled = WkFeedUtils.isDetailAdEnabled();
        }
        if (headerAdEnabled && item instanceof RelateHeaderItem) {
          RelateHeaderItem headerItem = (RelateHeaderItem) item;
          if (headerItem.needsAdLoad()) {
            String scene =
                "lockscreen".equals(detail.mScene)
                    ? "feed_detail_lock"
                    : "feed_detail";
            AdItemInfo ad =
                AdManager.getInstance()
                    .loadAd(
                        MessageSession.getContext(),
                        scene,
                        headerItem.getAdSlot());
            if (ad != null) {
              ad.attach(item);
              final ReportParams params = ExposureContextHelper.getInstance().forContext(context);
              final ExposureInfo.Builder builder = ExposureInfo.builder();
              builder.setScene("ad");
              final ExposureInfo exposureInfo = builder.build();
              exposureInfo.setRequestId(item.getExtInfo("requestId"));
              ExposureReporter.getInstance().reportAdShow(item, params, exposureInfo);
              adItems.add(ad);
            }
          }
        }

        if (item instanceof RelateHeaderItem) {
          final RelateHeaderItem relateHeader = (RelateHeaderItem) item;
          // Layout params are reset on every bind because views are recycled: no ad info collapses
          // the header to GONE and 1 pixel, an ad restores wrap content.
          if (relateHeader.getAdInfo() == null) {
            WkFeedUtils.setViewVisibility(holder, View.GONE);
            holder.setLayoutParams(
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
          } else {
            WkFeedUtils.setViewVisibility(holder, View.VISIBLE);
            holder.setLayoutParams(
                new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          }
        }

        ((FeedCell) holder).bind(item);
        if (holder instanceof BaseCell) {
          BaseCell cell = (BaseCell) holder;
          cell.setChildListener(childListener);
          if (holder instanceof LineDividerCell
              || holder instanceof ListDividerCell
              || holder instanceof RowDividerCell
              || holder instanceof GroupDividerCell) {
            // Divider cells show their divider except at the last position; other cells hide it,
            // and dislike is always hidden.
            if (position != items.size() - 1) {
              cell.setDividerVisibility(View.VISIBLE);
            } else {
              cell.setDividerVisibility(View.INVISIBLE);
            }
          } else {
            cell.setDividerVisibility(View.INVISIBLE);
          }
          cell.setDislikeVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Each call makes a new random id: cnewsId is "2~", 32 hex chars from a UUID without hyphens,
   * then "%402"; pageId "p1" gives ID cnewsId plus "%40p1". Detail fields are copied when set, and
   * sourcePvid falls back to the detail pvid.
   */
  private RelateHeaderItem createHeaderItem(String pageId, String requestId) {
    RelateHeaderItem headerItem = new RelateHeaderItem();
    headerItem.setType(4);
    String cnewsId = "2~" + UUID.randomUUID().toString().replace("-", "") + "%402";
    headerItem.addExtInfo("cnewsId", cnewsId);
    if (!TextUtils.isEmpty(pageId)) {
      headerItem.setID(cnewsId + "%40" + pageId);
    } else {
      headerItem.setID(cnewsId);
    }
    headerItem.setCategory(92);
    headerItem.setPvId(pageId);
    headerItem.addExtInfo("cpvid", pageId);
    headerItem.addExtInfo("requestId", requestId);

    if (detail != null) {
      headerItem.setRelativeId(detail.getID());
      headerItem.mScene = detail.mScene;
      headerItem.mAction = detail.mAction;
      headerItem.mTabId = detail.mTabId;
      headerItem.mChannelId = detail.mChannelId;

      String sourcePvId = detail.getExtInfo("sourcePvid");
      headerItem.addExtInfo(
          "sourcePvid", TextUtils.isEmpty(sourcePvId) ? detail.getPvId() : sourcePvId);
      headerItem.addExtInfo("prePvid", detail.getPvId());
    }

    return headerItem;
  }

  /**
   * Passes the handler with id 58202003 so the result reaches handleMessage2; adds an exposure
   * callback with scene "relative" and the params' extra when params exist.
   */
  private void requestRelateItems(FeedItem fromItem, int loadType, boolean needsReport) {
    RelateRequestTask task =
        new RelateRequestTask(
            handler.getHandler(),
            58202003,
            fromItem,
            loadType,
            needsReport);

    ReportParams params = ExposureContextHelper.getInstance().forContext(context);
    task.setReportCallback(new ExposureCallback(params, "relative"));
    if (params != null) {
      task.setExtra(params.getExtra());
    }
    executor.execute(task);
  }

  /**
   * With items and a non-finishing Activity, reports the list before setItems and the page with
   * context after; otherwise only reportPage. A null list leaves the adapter unchanged, since
   * setItems ignores null.
   */
  private void onRelateItemsLoaded(int loadType, ArrayList<FeedItem> items, String requestId) {
    final ReportParams params = ExposureContextHelper.getInstance().forContext(context);

    final ExposureInfo.Builder builder = ExposureInfo.builder();
    builder.setScene("relative");
    builder.setRequestId(requestId);

    final ExposureInfo exposureInfo = builder.build();
    boolean hasItems = items != null && !items.isEmpty();
    boolean handled = false;
    if (hasItems) {
      if (adapter != null
          && context instanceof Activity
          && !((Activity) context).isFinishing()) {
        ExposureReporter.getInstance().reportList(items, params, exposureInfo);
        handled = true;
      } else {
        ExposureReporter.getInstance().reportPage(params, exposureInfo);
      }
    }

    ItemExposureTracker.getInstance().reportList(items);

    adapter.setItems(items, true);

    if (hasItems && handled) {
      ExposureReporter.getInstance()
          .reportPageWithContext(params, exposureInfo, context);
    }
  }

  /**
   * Resets pressed state, then routes the cell's item to onItemClick.
   */
  private View.OnClickListener clickListener =
      new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (v instanceof BaseCell) {
            ((BaseCell) v).resetPressed();
          }
          if (v instanceof FeedCell) {
            onItemClick(((FeedCell) v).getItem());
          }
        }
      };

  /**
   * Reacts only to the attach-info layout of ad items: reports the click with scene "cmt" or
   * "relative", adds encoded ad params when the attach button type is "3", then opens via
   * clickAttachButton.
   */
  private FeedCell.ChildListener childListener =
      new FeedCell.ChildListener() {

          @Override
          public void onAttachInfoClick(View v, FeedCell feedCell) {
              if (v.getId() == R.id.feed_item_attach_info_layout) {
                  final FeedItem item = feedCell.getItem();
                  if (item instanceof AdItem) {
                      final ReportParams params = ExposureContextHelper.getInstance().forContext(context);
                      final ExposureInfo.Builder builder = ExposureInfo.builder();
                      builder.setScene("cmt".equals(((ExtFeedItem) item).mAction)
                              ? "cmt"
                              : "relative");
                      builder.setReportable(true);

                      final AdItem adItem = (AdItem) item;
                      if (adItem.getAttachItem() != null && "3".equals(adItem.getAttachItem().getBtnType())) {
                          builder.setAttachParams(JsonHelper.toJson(ExposureInfo.fromAd(adItem)));
                      }

                      ExposureReporter.getInstance().reportClick(params, item, builder.build());
                      OpenHelper.clickAttachButton(v.getContext(), 2003, adItem);
                  }
              }
          }
      };

  /**
   * Title, body and hot-word items are ignored; other items are cast to ExtFeedItem for scene and
   * position. Changes go on the clone from clone(), not on the object from forContext, before
   * opening and telling the host app.
   */
  private void onItemClick(FeedItem item) {
    if (item instanceof RelateTitleItem
            || item instanceof DetailBodyItem
            || item instanceof FeedSearchWordItem) {
      return;
    }
    ReportParams params = ExposureContextHelper.getInstance().forContext(context);
    final ExposureInfo.Builder builder = ExposureInfo.builder();
    ExtFeedItem extItem = (ExtFeedItem) item;
    builder.setScene("cmt".equals(extItem.mAction)
            ? "cmt"
            : "relative");
    if (item instanceof AdItem) {
      final AdItem adItem = (AdItem) item;
      if (adItem.getAttachItem() != null && "3".equals(adItem.getAttachItem().getBtnType())) {
          builder.setAttachParams(JsonHelper.toJson(ExposureInfo.fromAd(adItem)));
      }
    }
    ExposureReporter.getInstance().reportClick(params, item, builder.build());
    if (params != null) {
      params = params.clone();
      if (item instanceof ExtFeedItem) {
        params.setPos(Integer.toString(extItem.mPos));
        params.setPageNo(Integer.toString(extItem.mPageNo));
        params.setCpvid(item.getExtInfo("cpvid"));
      }
      params.setSource("related");
    }
    OpenHelper.open(context, 2000, item, params);
    FeedApp.callHostApp("reportItemClick", item, 2000);
  }
}
