/*
 * Shows a RecyclerView list of launcher-sourced downloads in which one entry for the
 * "com.link.browser.app" package may be pinned as the first row. Data is built by getData on
 * DeskTaskExecutor through loadData, then posted back through the handler into the shared items
 * list that the adapter also reads. A DownloadListener keeps rows in step with download events: it
 * rebinds changed rows, inserts newly seen downloads, and reloads everything when a download
 * completes. Per-download PayloadInfo records in DeskPayloadStore, with statuses 5, 6 and 7,
 * decide whether the link browser entry is pinned or shown with progress. Call initData first,
 * because refreshData only builds the adapter when it is missing.
 */
package com.elbebex.core.fullchaindesknews.mine.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.core.Analytics;
import com.elbebex.core.R;
import com.elbebex.core.deskfeed.core.manager.DeskSettings;
import com.elbebex.core.deskfeed.core.manager.DeskTabController;
import com.elbebex.core.deskfeed.core.model.DeskFullChainItem;
import com.elbebex.core.deskfeed.core.model.PayloadInfo;
import com.elbebex.core.deskfeed.core.util.DeskConfig;
import com.elbebex.core.deskfeed.core.util.DeskLog;
import com.elbebex.core.deskfeed.core.util.DeskPayloadStore;
import com.elbebex.core.deskfeed.core.util.DeskTaskExecutor;
import com.elbebex.core.download.DownloadProvider;
import com.elbebex.core.download.manager.DownloadListener;
import com.elbebex.core.download.manager.DownloadManager;
import com.elbebex.core.download.manager.model.DownloadItem;
import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.core.downloadnewguideinstall.GuideInstallStore;
import com.elbebex.core.fullchaindesknews.mine.adapter.DeskFullChainAdapter;
import com.elbebex.core.fullchaindesknews.mine.adapter.DeskWrapContentLinearLayoutManager;
import com.elbebex.util.AppUtils;
import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Des: mine tab 的 recycler view
 */

public class DeskFullChainListView extends RecyclerView {

    /**
     * Stays null until initAdapter runs, so every listener callback checks it before notifying.
     */
    private DeskFullChainAdapter adapter;

    /**
     * The same list instance is handed to the adapter in initAdapter, so any change here must be
     * followed by a notify call on the adapter.
     */
    private List<DeskFullChainItem> items = new ArrayList<>();
    /**
     * Read again in the constructor and passed to the adapter once, when initAdapter builds it.
     */
    private int displayMode = DeskConfig.getDisplayMode();

    private DownloadManager downloadManager = DownloadManager.getInstance();

    // posts loaded data back to the main thread
    private Handler handler = new Handler();

    // set once initData has loaded, so the listener is registered while attached to the window
    private boolean listenerWanted = false;
    /**
     * Registered after initData while the view is attached, removed on detach. It keeps rows in
     * step with DownloadManager events, matching them to rows by download id.
     */
    private final DownloadListener downloadListener = new DownloadListener() {

        // Scans linearly and returns the first row whose download item has this id. Rows without a
        // download item are skipped, and it returns null when the list is empty or nothing
        // matches.
        private DeskFullChainItem findItem(long downloadId) {
            DeskFullChainItem item = null;
            if (items == null || items.isEmpty()) {
                return item;
            }

            for (DeskFullChainItem deskItem : items) {
                if (deskItem.getDownloadItem() == null) {
                    continue;
                }

                if (deskItem.getDownloadItem().getId() == downloadId) {
                    item = deskItem;
                    break;
                }
            }
            return item;
        }

        @Override
        public void onStart(long id) {


            Logger.debug("download lifecycle onstart");
            // This lookup only feeds the debug log; the lookup further down is the one whose
            // result is used.
            DownloadItem itemDebug = downloadManager.getDownloadItem(id);
            if (itemDebug != null) {
                Logger.debug("download lifecycle onstart status " + itemDebug.getStatus());
                Logger.debug("download lifecycle onstart pkg " + itemDebug.getPackageName());
            }
            DeskFullChainItem item = findItem(id);
            if (item != null) {
                DownloadItem info = downloadManager.getDownloadItem(id);
                if (info != null) {
                    // Downloads of other packages show progress at once. For the link browser,
                    // only a stored payload at status 5 is moved to 7, which later lets onProgress
                    // show its progress.
                    if (!isLinkBrowser(info)) {
                        Logger.debug("download lifecycle onstart show the progress");
                        item.setDownloadItem(info);

                        if (adapter != null) {
                            // The "payload" argument asks the adapter for a partial rebind of this
                            // one row rather than a full redraw.
                            adapter.notifyItemChanged(item.getPosition(), "payload");
                        }
                    } else {
                        PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), id);
                        if (payloadInfo != null && payloadInfo.getStatus() == 5) {
                            payloadInfo.setStatus(7);
                            DeskPayloadStore.save(getContext(), payloadInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onRemove(long id) {
            // The items list is not changed here; every visible row just rebinds from the current
            // items.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPause(long id) {
            Logger.debug("download lifecycle onPause");
            DeskFullChainItem item = findItem(id);
            if (item != null) {
                DownloadItem info = downloadManager.getDownloadItem(id);
                if (info != null) {
                    item.setDownloadItem(info);
                    if (adapter != null) {
                        adapter.notifyItemChanged(item.getPosition(), "payload");
                    }
                }
            }
        }

        @Override
        public void onComplete(long id) {


            Logger.debug("download lifecycle onComplete");
            DownloadItem info = downloadManager.getDownloadItem(id);
            // For the link browser, an existing payload moves to status 6, and a missing one is
            // created active at status 5. getData then pins the entry on the next load when it
            // sees status 5.
            if (info != null) {
                // only support link browser
                if (isLinkBrowser(info)) {
                    PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), id);
                    if (payloadInfo != null) {
                        payloadInfo.setStatus(6);
                    } else {
                        payloadInfo = new PayloadInfo();
                        payloadInfo.setStatus(5);
                        payloadInfo.setDownloadId(id);
                        payloadInfo.setActive(true);
                    }
                    DeskPayloadStore.save(getContext(), payloadInfo);
                }
            }
            // Runs for every completed download, whatever its package, so completion always
            // triggers a full asynchronous reload.
            refreshData();
        }

        @Override
        public void onError(long id, Throwable e) {

            Logger.debug("download lifecycle onError");
        }

        @Override
        public void onWaiting(long id) {

            Logger.debug("download lifecycle onWaiting");
        }

        @Override
        public void onProgress(long id, long current, long total) {

            Logger.debug("download lifecycle onProgress");
            DownloadItem itemDebug = downloadManager.getDownloadItem(id);
            if (itemDebug != null) {
                Logger.debug("download lifecycle onProgress status " + itemDebug.getStatus());
                Logger.debug("download lifecycle onProgress pkg " + itemDebug.getPackageName());
                Logger.debug("download lifecycle onProgress currentBytes " + current);
                Logger.debug("download lifecycle onProgress totalbytes " + total);
            }

            DeskFullChainItem item = findItem(id);
            if (item != null && item.getDownloadItem() != null) {
                DownloadItem info = itemDebug;
                if (info != null) {
                    if (!isLinkBrowser(info)) {
                        Logger.debug("download lifecycle onProgress without payload show the progress");
                        item.setDownloadItem(info);

                        if (adapter != null) {
                            Logger.debug("on progress with payload position=" + item.getPosition());
                            adapter.notifyItemChanged(item.getPosition(), "payload");
                        }
                    } else {
                        PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), id);
                        // Link browser progress appears only after its payload reaches status 7,
                        // which onStart or the install action sets.
                        if (payloadInfo != null && payloadInfo.getStatus() == 7) {
                            item.setDownloadItem(info);

                            if (adapter != null) {
                                Logger.debug("on progress with payload position=" + item.getPosition());
                                adapter.notifyItemChanged(item.getPosition(), "payload");
                            }

                        }
                    }
                }
            } else {
                DownloadItem info = itemDebug;
                if (info != null) {
                    // Allows any package other than the link browser, and the link browser only
                    // when it has no stored payload yet.
                    if (!isLinkBrowser(info) || isLinkBrowser(info) && !DeskPayloadStore.exists(id, getContext())) {
                        Logger.debug("download lifecycle onProgress with payload show the progress");
                        if (isStatusValid(info.getStatus())) {
                            Logger.debug("on progress without payload app name=" + info.getTitle());
                            Logger.debug("on progress without payload app status=" + info.getStatus());
                            item = new DeskFullChainItem();
                            item.setDownloadItem(info);
                            // insert target position
                            int targetPosition = DeskSettings.getInstance().isFirstAppPinned() ? 1 : 0;
                            if (targetPosition == 1 && (items == null || items.isEmpty())) {
                                // at least contain one app
                                return;
                            }

                            item.setPosition(targetPosition);
                            items.add(targetPosition, item);
                            if (adapter != null) {
                                adapter.notifyItemInserted(targetPosition);
                            }

                        }
                    }
                }
            }
        }
    };

    public DeskFullChainListView(Context context) {
        this(context, null);
    }

    public DeskFullChainListView(Context context, AttributeSet attrs) {
        // The two-argument constructor is the one the layout inflater calls; both constructors end
        // here.
        super(context, attrs);

        displayMode = DeskConfig.getDisplayMode();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listenerWanted) {
            downloadManager.removeListener(downloadListener);
            downloadManager.addListener(downloadListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        downloadManager.removeListener(downloadListener);
        super.onDetachedFromWindow();
    }

    /**
     * Builds the adapter only once, guarded by the null check. It wires the install action,
     * animator timings, layout manager, divider and the shared items list, in that order.
     */
    private void initAdapter() {

        if (adapter == null) {
            adapter = new DeskFullChainAdapter(getContext());
            adapter.setOnItemActionListener(new DeskFullChainAdapter.OnItemActionListener() {
                @Override
                public void onItemAction(int action, int position) {
                    // The position comes from the adapter and indexes items directly, so the
                    // adapter and this list must stay the same size.
                    DeskFullChainItem item = items.get(position);
                    if (item == null || item.getDownloadItem() == null) {
                        return;
                    }
                    GuideInstallStore store = new GuideInstallStore();
                    // Action 0 does nothing. Any other value starts an install through
                    // GuideInstallStore tagged "mytab".
                    if (action != 0) {
                        DownloadInfo downloadInfo = fillInfo(item.getDownloadItem(), new DownloadInfo());
                        store.install(getContext(), downloadInfo, "mytab");


                        // For the link browser, the payload ends up inactive at status 7 whether
                        // or not the APK file checks as valid, and it is created if missing.
                        if (isLinkBrowser(item.getDownloadItem())) {
                            PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), item.getDownloadItem().getId());

                            downloadInfo = fillInfo(item.getDownloadItem(), new DownloadInfo());
                            if (downloadInfo.getLocalPath() != null && AppUtils.isApkFileValid(getContext(), downloadInfo.getLocalPath())) {
                                if (payloadInfo != null) {
                                    payloadInfo.setActive(false);
                                    payloadInfo.setStatus(7);
                                    DeskPayloadStore.save(getContext(), payloadInfo);
                                } else {
                                    payloadInfo = new PayloadInfo();
                                    payloadInfo.setDownloadId(item.getDownloadItem().getId());
                                    payloadInfo.setActive(false);
                                    payloadInfo.setStatus(7);
                                    DeskPayloadStore.save(getContext(), payloadInfo);
                                }
                            } else {
                                if (payloadInfo != null) {
                                    payloadInfo.setActive(false);
                                    payloadInfo.setStatus(7);
                                    DeskPayloadStore.save(getContext(), payloadInfo);
                                } else {
                                    payloadInfo = new PayloadInfo();
                                    payloadInfo.setDownloadId(item.getDownloadItem().getId());
                                    payloadInfo.setActive(false);
                                    payloadInfo.setStatus(7);
                                    DeskPayloadStore.save(getContext(), payloadInfo);
                                }
                            }
                        }
                        Analytics.onEvent("launcherfeed_installbutton", DeskLog.toEventParams(item.getDownloadItem()));

                        // After the link browser install is started, the tab controller is
                        // refreshed so it can react to the change.
                        if ("com.link.browser.app".equals(item.getDownloadItem().getPackageName())) {
                            DeskTabController.getInstance().refresh();
                        }
                    }
                }
            });
            // All three calls receive ANIMATION_DURATION, which is 300 ms.
            getItemAnimator().setMoveDuration(ANIMATION_DURATION);
            getItemAnimator().setAddDuration(ANIMATION_DURATION);
            getItemAnimator().setRemoveDuration(ANIMATION_DURATION);
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);

            setLayoutManager(new DeskWrapContentLinearLayoutManager(getContext()));
            addItemDecoration(getDivider());
            adapter.setDisplayMode(displayMode);
            adapter.setData(items);
            setAdapter(adapter);
        }
    }

    /**
     * A vertical divider that takes its drawable from R.drawable.desk_app_install_divider.
     */
    private DividerItemDecoration getDivider() {
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.desk_app_install_divider));
        return divider;
    }

    private static final long ANIMATION_DURATION = 300L;


    /**
     * Returns the first link browser record with status 200 that has not expired, or null.
     * isAppAvailable also runs its expiry side effects on each record it checks before the match.
     */
    private DownloadItem getFirstApp() {
        GuideInstallStore store = new GuideInstallStore();
        List<DownloadItem> downloadItemList = store.queryByPackage("com.link.browser.app");
        DownloadItem first = null;
        if (downloadItemList != null && !downloadItemList.isEmpty()) {
            for (DownloadItem item : downloadItemList) {
                if (item.getStatus() == 200 && isAppAvailable(item)) {
                    first = item;
                    break;
                }
            }
        }
        return first;
    }

    /**
     * Like getFirstApp, but accepts any status that passes isStatusValid, and requires a stored
     * PayloadInfo for the download id.
     */
    private DownloadItem getFirstAppWithDownloadItem() {
        GuideInstallStore store = new GuideInstallStore();
        List<DownloadItem> downloadItemList = store.queryByPackage("com.link.browser.app");
        DownloadItem first = null;
        if (downloadItemList != null && !downloadItemList.isEmpty()) {
            for (DownloadItem item : downloadItemList) {
                if (isStatusValid(item.getStatus()) && isAppAvailable(item)) {
                    PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), item.getId());
                    if (payloadInfo != null) {
                        first = item;
                        break;
                    }
                }
            }
        }

        return first;
    }

    /**
     * 过期时间的计算：超过设置的存活小时数即视为过期，过期时标记并上报
     *
     * @return true: 存活 false: 过期
     */
    private boolean isAppAvailable(DownloadItem info) {
        // Expired means older than expireHours. For example, expireHours 24 gives 86,400,000 ms,
        // so an item last modified 25 hours ago is expired. An expired item gets install status
        // 502 in GuideInstallStore, and its payload is saved inactive at status 7.
        boolean overTime = (System.currentTimeMillis() - info.getLastModified()) > info.getExpireHours() * 60 * 60 * 1000;
        if (overTime) {
            DownloadInfo downFo = fillInfo(info, new DownloadInfo());
            downFo.setInstallStatus(502);
            GuideInstallStore store = new GuideInstallStore();
            store.update(getContext(), downFo);

            PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), info.getId());
            if (payloadInfo != null) {
                payloadInfo.setActive(false);
                payloadInfo.setStatus(7);
                DeskPayloadStore.save(getContext(), payloadInfo);
            } else {
                payloadInfo = new PayloadInfo();
                payloadInfo.setDownloadId(info.getId());
                payloadInfo.setActive(false);
                payloadInfo.setStatus(7);
                DeskPayloadStore.save(getContext(), payloadInfo);
            }
        }
        return !overTime;
    }

    /**
     * Selects downloads that are visible in the downloads UI and have source "launcher", newest
     * start_time first.
     */
    private Cursor getRunningCursor() {
        Context ctx = getContext();
        return ctx.getContentResolver().query(DownloadProvider.CONTENT_URI, null,
                "is_visible_in_downloads_ui!='0' AND source_id='launcher'",
                null, "start_time DESC");
    }


    public void refreshData() {
        // Before the adapter exists, this only builds the adapter and loads nothing.
        if (adapter == null) {
            initAdapter();
            return;
        }

        loadData(new OnDataLoadedListener() {
            @Override
            public void onDataLoaded(final List<DeskFullChainItem> data) {
                // getData runs off this thread, so the list swap and notify are posted to the
                // thread that created the handler. Clearing first means the list is replaced, not
                // appended.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                        DeskTabController.getInstance().refresh();
                        updateHeadVisibility();
                    }
                });
            }
        });
    }

    /**
     * Called on the DeskTaskExecutor thread by loadData. It builds a new list and leaves items
     * untouched.
     */
    public List<DeskFullChainItem> getData() {
        Logger.debug("begin get data");
        DownloadItem.Parser parser = new DownloadItem.Parser();
        List<DownloadItem> itemList = parser.parse(getRunningCursor());

        List<DeskFullChainItem> itemsLatest = new ArrayList<>();
        // The pinned first row is tried first, from a link browser download that already has a
        // payload.
        DownloadItem firstWithDI = getFirstAppWithDownloadItem();
        if (firstWithDI != null) {
            PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), firstWithDI.getId());
            if (payloadInfo != null) {
                // Status 5 also sets the pinned flag that onProgress reads, status 6 only commits
                // settings, and status 7 just adds the row. Any other status adds no first row.
                if (payloadInfo.getStatus() == 5) {
                    DeskSettings.getInstance().setFirstAppPinned(true);
                    DeskSettings.getInstance().commit();
                    DeskFullChainItem item = new DeskFullChainItem();
                    item.setDownloadItem(firstWithDI);
                    itemsLatest.add(item);
                } else if (payloadInfo.getStatus() == 6) {
                    DeskSettings.getInstance().commit();
                    DeskFullChainItem item = new DeskFullChainItem();
                    item.setDownloadItem(firstWithDI);
                    itemsLatest.add(item);
                } else if (payloadInfo.getStatus() == 7) {
                    DeskFullChainItem item = new DeskFullChainItem();
                    item.setDownloadItem(firstWithDI);
                    itemsLatest.add(item);
                }
            }
        } else {
            // Fallback: a status-200 link browser record with no payload gets one in the same way
            // onComplete does, at status 5 when new or status 6 when it already exists.
            DownloadItem firstD = getFirstApp();
            firstWithDI = firstD;
            if (firstD != null) {
                PayloadInfo payloadInfo = DeskPayloadStore.get(getContext(), firstD.getId());
                if (payloadInfo != null) {
                    payloadInfo.setStatus(6);
                } else {
                    payloadInfo = new PayloadInfo();
                    payloadInfo.setStatus(5);
                    payloadInfo.setDownloadId(firstD.getId());
                    payloadInfo.setActive(true);
                }
                DeskPayloadStore.save(getContext(), payloadInfo);
                DeskFullChainItem item = new DeskFullChainItem();
                item.setDownloadItem(firstD);
                itemsLatest.add(item);
            }
        }

        // With no first app from either path, every stored payload is marked inactive and the
        // whole map is saved back.
        if (firstWithDI == null) {
            HashMap<String, PayloadInfo> infoHashMap = DeskPayloadStore.getAll(AppContextHolder.getAppContext());
            if (infoHashMap != null) {
                for (Map.Entry<String, PayloadInfo> entry : infoHashMap.entrySet()) {
                    PayloadInfo payload = entry.getValue();
                    payload.setActive(false);
                }
                DeskPayloadStore.saveAll(getContext(), infoHashMap);
            }
        }

        if (itemList != null) {
            for (DownloadItem info : itemList) {
                // 条件不满足的则过滤掉
                if (isStatusValid(info.getStatus()) && isAppAvailable(info) && !"com.link.browser.app".equals(info.getPackageName())) {
                    DeskFullChainItem item = new DeskFullChainItem();
                    item.setDownloadItem(info);
                    itemsLatest.add(item);
                }
            }
        }

        Logger.debug("begin get data , the data size is " + itemsLatest.size());

        if (itemsLatest.isEmpty()) {
            // A count is saved only when the result is empty.
            DeskPayloadStore.saveItemCount(getContext(), 0);
        }

        return itemsLatest;
    }

    private View headView;

    /**
     * Exact package comparison, so a null package name returns false.
     */
    private boolean isLinkBrowser(DownloadItem info) {
        return "com.link.browser.app".equals(info.getPackageName());
    }

    public void setHeadView(View head) {
        this.headView = head;
    }

    /**
     * The header shows only when the list has rows.
     */
    private void updateHeadVisibility() {
        if (headView != null) {
            headView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        }
    }

    /**
     * loadData calls this from the executor thread, so implementations have to post any UI work
     * themselves.
     */
    public interface OnDataLoadedListener {
        void onDataLoaded(List<DeskFullChainItem> items);
    }

    public void onVisibilityChanged(boolean visible) {
        // On becoming visible, the list rows are rebound with the "payload" hint and one show
        // event is logged for each row that has a download item.
        if (visible && adapter != null && items != null && !items.isEmpty()) {
            adapter.notifyItemRangeChanged(0, items.size(), "payload");
            updateHeadVisibility();
            for (DeskFullChainItem item : items) {
                if (item.getDownloadItem() != null) {
                    Analytics.onEvent("launcherfeed_mineaskshowsus", DeskLog.toEventParams(item.getDownloadItem()));
                }
            }
        }
    }


    // loads the data, creates the adapter and registers the download listener
    public void initData() {
        // Data is appended, not cleared. Removing the listener before adding it keeps repeated
        // calls from registering it twice.
        loadData(new OnDataLoadedListener() {
            @Override
            public void onDataLoaded(final List<DeskFullChainItem> data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        items.addAll(data);
                        initAdapter();
                        listenerWanted = true;
                        if (ViewCompat.isAttachedToWindow(DeskFullChainListView.this)) {
                            downloadManager.removeListener(downloadListener);
                            downloadManager.addListener(downloadListener);
                        }
                        adapter.notifyDataSetChanged();
                        DeskTabController.getInstance().refresh();
                        updateHeadVisibility();
                    }
                });
            }
        });
    }

    /**
     * 异步加载数据并回调
     */
    public void loadData(final OnDataLoadedListener listener) {
        // getData and the callback both run on the executor, so the callback must not touch views
        // directly.
        DeskTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<DeskFullChainItem> data = getData();
                if (listener != null) {
                    listener.onDataLoaded(data);
                }
            }
        });
    }

    /**
     * Rejects exactly the statuses 500 to 503; any other value, such as 200, passes.
     */
    private boolean isStatusValid(int status) {
        return status != 500 &&
                status != 501 &&
                status != 502 &&
                status != 503;
    }

    /**
     * Copies a DownloadItem into the given DownloadInfo and returns that same object. Hint and
     * local path are set only when they are present.
     */
    private DownloadInfo fillInfo(DownloadItem item, DownloadInfo info) {
        String appName = item.getTitle();
        if (!TextUtils.isEmpty(appName) && appName.contains(".apk")) {
            // The title is cut at its first ".apk", so "game.apk" becomes "game" and "a.apk.apk"
            // becomes "a". The result is used as both title and app name.
            appName = appName.substring(0, appName.indexOf(".apk"));
        }
        info.setUrl(item.getUrl());
        info.setMimeType(item.getMimeType());
        if (item.getHint() != null) {
            info.setHint(item.getHint().toString());
        }
        if (item.getLocalUri() != null) {
            info.setLocalPath(item.getLocalUri().getPath());
        }
        info.setSource(item.getSource());
        info.setTitle(appName);
        info.setDownloadId(item.getId());
        info.setExpireHours((long) item.getExpireHours());
        info.setAppName(appName);
        info.setPackageName(item.getPackageName());
        info.setExtras(item.getExtras());
        info.setIconUrl(item.getIconUrl());
        info.setCurrentBytes(item.getCurrentBytes());
        info.setSource(item.getSource());
        info.setLastModified(item.getLastModified());
        info.setTotalBytes(item.getTotalBytes());
        info.setDescription(item.getDescription());
        info.setStatus(item.getStatus());
        info.setSourceType(item.getSourceType());
        return info;
    }
}
