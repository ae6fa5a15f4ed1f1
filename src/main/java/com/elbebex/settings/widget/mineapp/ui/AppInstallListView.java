/*
 * RecyclerView that lists the downloads returned by GuideInstallQuery. Construction schedules a
 * first delayed load, and later tab selections call refreshData, which replaces the list and
 * highlights every row. Both loads share the items list with the adapter and use the loading flag
 * so only one query runs at a time. Both end by showing or hiding the head and parent views
 * depending on whether any items exist. Clicking a row hands its download to GuideInstallStore for
 * installation.
 */
package com.elbebex.settings.widget.mineapp.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.core.downloadnewguideinstall.GuideInstallQuery;
import com.elbebex.core.downloadnewguideinstall.GuideInstallStore;
import com.elbebex.settings.R;
import com.elbebex.settings.widget.mineinstall.model.AppInstallItem;
import com.elbebex.settings.widget.mineinstall.util.MineInstallUtil;

import framework.core.util.Logger;
import com.elbebex.core.v0.packet.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInstallListView extends RecyclerView {
    private View headView;
    private View parentView;
    /**
     * Shared by reference with the adapter through setItems, so adding to or clearing this list
     * changes what the adapter binds.
     */
    private final List<AppInstallItem> items = new ArrayList<>();
    private AppInstallAdapter adapter;
    /**
     * Set true when a query starts and reset in every callback path, including the catch, so a
     * failed load does not block later loads.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final GuideInstallQuery dataLoader = new GuideInstallQuery();

    public AppInstallListView(Context context) {
        this(context, null);
    }

    public AppInstallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs during construction, before setHeadView and setParentView are called; the delay
        // gives the observer time to set them before the result arrives.
        getData();
    }

    public void getData() {
        // Posts to the constructing thread's Handler with an 1800 ms delay. If a load is already
        // running when it fires, this first load is skipped entirely.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading.compareAndSet(false, true)) {
                    MineInstallUtil.log("begin get data");
                    dataLoader.queryApps(getContext(), "settings", new Callback() {
                        @Override
                        public void run(int code, String msg, Object obj) {
                            try {
                                // The result is cast unchecked; if it is not a list, the
                                // ClassCastException is caught, logged and the loading flag is
                                // cleared.
                                List<DownloadInfo> data = (List<DownloadInfo>) obj;
                                if (data != null) {
                                    MineInstallUtil.log("get data result " + data.size());
                                }
                                List<AppInstallItem> dataList = new ArrayList<AppInstallItem>();
                                if ((data != null) && (!data.isEmpty())) {
                                    for (DownloadInfo info : data) {
                                        AppInstallItem item = new AppInstallItem();
                                        item.setDownloadInfo(info);
                                        dataList.add(item);
                                    }
                                }

                                loading.set(false);

                                // Unlike refreshData, an empty result leaves items and the adapter
                                // untouched, so nothing is reported and the section stays hidden.
                                if (dataList != null && !dataList.isEmpty()) {
                                    // Reports one mine_askshowsus event per loaded item before the
                                    // rows are added.
                                    MineInstallUtil.reportInstallList("mine_askshowsus", dataList);
                                    // Replaces the rows, so a tab refresh that finished first
                                    // is not listed twice.
                                    items.clear();
                                    items.addAll(dataList);
                                    initAdapter();
                                    adapter.notifyDataSetChanged();
                                }
                                updateEmptyViews();
                            } catch (Exception e) {
                                Logger.error(e);
                                loading.set(false);
                            }
                        }
                    });
                }
            }
        }, 1800);
    }

    /**
     * Creates and attaches the adapter only once, and later calls do nothing. Refreshes therefore
     * rely on the shared items list, and the row cap read here from config is fixed from then on.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new AppInstallAdapter();
            adapter.setOnItemClickListener(new AppInstallAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the same shared list the adapter shows.
                    if (position == NO_POSITION) {
                        return;
                    }
                    AppInstallItem clickItem = items.get(position);
                    new GuideInstallStore().install(getContext(), clickItem.getDownloadInfo(), "mine");
                }
            });

            getItemAnimator().setMoveDuration(300);
            getItemAnimator().setAddDuration(300);
            getItemAnimator().setRemoveDuration(300);

            setLayoutManager(new LinearLayoutManager(getContext()));
            addItemDecoration(getDivider());
            adapter.setMaxCount(MineInstallUtil.getMaxAppsToShow());
            adapter.setItems(items);
            setAdapter(adapter);
        }
    }

    /**
     * Head and parent are hidden together when there are no items and shown otherwise, so the
     * whole section disappears on an empty result.
     */
    private void updateEmptyViews() {
        if (headView != null) {
            headView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        }
        if (parentView != null) {
            parentView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        }
    }

    private DividerItemDecoration getDivider() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.app_install_divider));
        return itemDecoration;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
        // Starts hidden so the section stays invisible until a load yields items.
        this.parentView.setVisibility(GONE);
    }

    /**
     * Unlike getData, this runs at once, replaces the whole list and marks every new item
     * highlighted so its install label flashes. An empty result clears the list, which hides the
     * section. A call made while a load is running is dropped, not queued.
     */
    public void refreshData() {
        if (loading.compareAndSet(false, true)) {
            MineInstallUtil.log("begin refresh data");
            dataLoader.queryApps(getContext(), "settings", new Callback() {
                @Override
                public void run(int code, String msg, Object obj) {
                    try {
                        List<DownloadInfo> data = (List<DownloadInfo>) obj;
                        if (data != null) {
                            MineInstallUtil.log("refresh data result " + data.size());
                        }
                        List<AppInstallItem> dataList = new ArrayList<AppInstallItem>();
                        if ((data != null) && (!data.isEmpty())) {
                            for (DownloadInfo info : data) {
                                AppInstallItem item = new AppInstallItem();
                                item.setDownloadInfo(info);
                                dataList.add(item);
                            }
                        }

                        loading.set(false);

                        if (dataList != null && !dataList.isEmpty()) {
                            // Clears and refills in place instead of assigning a new list, because
                            // the adapter holds this same list object.
                            items.clear();
                            items.addAll(dataList);
                            for (AppInstallItem item : dataList) {
                                item.setHighlight(true);
                            }
                            initAdapter();
                            adapter.notifyDataSetChanged();
                        } else {
                            items.clear();
                            // The adapter is created even for an empty list, so the following call
                            // always has one to work on.
                            initAdapter();
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyViews();
                    } catch (Exception e) {
                        Logger.error(e);
                        loading.set(false);
                    }
                }
            });
        }
    }

    /**
     * Only true triggers a refresh; false is ignored.
     */
    public void onTabSelected(boolean selected) {
        if (selected) {
            refreshData();
        }
    }
}
