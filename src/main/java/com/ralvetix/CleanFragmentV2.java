/*
 * Runs a one-screen junk-clean flow by swapping four views in one container: a scan view, a list
 * of items the user can select, a result page, and a short page shown after a recent clean.
 * initData decides on a background thread whether to scan. ScanTask workers report through
 * scanListener, and a pacing loop on TaskScheduler posts numbered messages to mainHandler, which
 * makes every view change on the main thread. A clean tap builds ScanResultHolder's clean list
 * from the checked items and deletes it on a plain thread; that thread waits for the list
 * animation to end before posting the finished message. cleanState records the phase and decides
 * what the shared click handler does.
 */
package com.ralvetix;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elbebex.ad.outer.config.FullScreenVideoOuterAdConfig;
import com.elbebex.adsdk.dialog.CheckResultDialog;
import com.elbebex.core.Analytics;
import com.elbebex.core.config.ConfigHelper;
import com.raltarel.core.android.StatusBarUtils;
import com.elbebex.wifitools.R;
import com.elbebex.wifitools.thermal.ThermalCtlActivity;
import com.ralvetix.core.CoreManger;
import com.ralvetix.core.PathOrFileInfo;
import com.ralvetix.holder.ScanResultHolder;
import com.ralvetix.model.clean.CleanItem;
import com.ralvetix.prefs.ScanPrefs;
import com.ralvetix.result.ScanCategory;
import com.ralvetix.scan.ScanListener;
import com.ralvetix.scan.task.LoadVersionTask;
import com.ralvetix.scan.task.ScanTask;
import com.ralvetix.store.ScanStore;
import com.ralvetix.task.TaskScheduler;
import com.raltarel.feed.ViewUtils;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;
import lib.ui.util.ReflectionHelper;
import frame.safe.check.entry.SafeEntryHelper;
import lib.ads.banner.BannerAds;
import lib.ads.base.manager.AdManager;
import lib.ads.base.manager.AdManagers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cleanState moves through 0 while scanning, 1 once the scan has finished and the list is shown, 2
 * while deleting, 3 after deletion, and 4 on the recent-clean page. handleCleanClick, the
 * back-button event and the countdowns all depend on these values.
 */
@SuppressLint("NewApi")
public class CleanFragmentV2 extends CleanFragmentBase {
    /**
     * Set when the delayed full-screen ad load starts, so showAdDelayed triggers it at most once
     * per fragment instance even though onResume calls it each time.
     */
    private boolean adShown;
    /**
     * Kept apart from mainHandler so that onPause can drop the pending ad runnable without
     * cancelling the flow messages queued on mainHandler.
     */
    private Handler uiHandler;
    private Toolbar toolbar;
    private LottieAnimationView windowBgView;
    private FrameLayout container;
    private ScanView scanView;
    private CleanView cleanView;
    private View toolbarBgImage;
    private ResultView resultView;
    private UncleanView unCleanView;
    private AdManager adHelper;
    private ScrollView scrollContainer;
    private FrameLayout adMiddleContainer;
    private ScanBootstrap bootstrap = null;
    private int cleanState = 0;
    /**
     * 0 runs a full scan and 1 shows the recent-clean page. It is written in the background step
     * of initData and read in its onPostExecute.
     */
    private int cleanType = 0;
    /**
     * Bytes still offered for cleaning. refreshSummary recomputes it as a sum of category sizes,
     * and the cleaning thread lowers it for each deleted entry so that the size text counts down.
     */
    private long totalSize = 0;
    /**
     * Used RAM in bytes times 0.4129, fixed in initData. It replaces the size of category type 5
     * and is added to cleanedSize before any file is deleted.
     */
    private double memoryFactor = 0;
    /**
     * Sum of the sizes reported in sampled scan callbacks only. refreshSummary uses it for
     * category type 1 when that category reports less than one byte.
     */
    private long scanSize = 0;
    /**
     * Bytes reported as freed: memoryFactor plus the fileSize of every entry passed to
     * scanAndDelete. Message 12 formats it as the result title.
     */
    private long cleanedSize = 0;
    /**
     * Path from the latest sampled scan callback, shown under the size while scanning.
     */
    private String currentPath = "";
    /**
     * Set when the auto-return countdown ends while the window lacks focus. onResume then finishes
     * the page instead of resuming ads.
     */
    private boolean pendingReturn = false;
    /**
     * Worker threads only post message codes here, and this handler, created on the thread that
     * constructs the fragment, applies them to the views. Most cases check isPageClosed or a view
     * field first, because a message can arrive after the page closed or after that view was
     * replaced and set to null.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Posted by scanListener for each sampled callback; updates the total and the path
                // text while scanning.
                case 0:
                    Logger.debug("recv msg", new Object[0]);
                    if (!CleanFragmentV2.this.isPageClosed()) {
                        CleanFragmentV2.this.refreshSummary(false);
                        return;
                    }
                    return;
                // Posted on every tenth pacing tick that finds a finished category. The category
                // key in obj is not read by animateNextItem, so rows appear in a fixed order.
                case 1:
                    if (CleanFragmentV2.this.scanView != null) {
                        CleanFragmentV2.this.scanView.animateNextItem();
                        return;
                    }
                    return;
                // Posted once per pacing tick.
                case 2:
                    if (CleanFragmentV2.this.scanView != null) {
                        CleanFragmentV2.this.scanView.advanceProgress();
                        return;
                    }
                    return;
                // End of scan. showCleanAnim nulls scanView first, so refreshSummary(true) only
                // recomputes totalSize and sets cleanState to 1. CleanView.showIn reads that
                // totalSize once the background animation ends.
                case 3:
                    if (!CleanFragmentV2.this.isPageClosed()) {
                        CleanFragmentV2.this.showCleanAnim();
                        CleanFragmentV2.this.refreshSummary(true);
                        return;
                    }
                    return;
                // Countdown label sent by the cleaning thread after deletion, shown on the result
                // page button.
                case 4:
                    if (!CleanFragmentV2.this.isPageClosed() && CleanFragmentV2.this.resultView != null) {
                        CleanFragmentV2.this.resultView.setSubtitle((String) message.obj);
                        return;
                    }
                    return;
                // Remaining-size text sent by the cleaning thread.
                case 10:
                    String str = (String) message.obj;
                    if (CleanFragmentV2.this.cleanView != null) {
                        CleanFragmentV2.this.cleanView.setSizeText(str);
                        return;
                    }
                    return;
                // Continues the chained slide-out: arg1 is the next index into the view list
                // carried in obj.
                case 11:
                    int i = message.arg1;
                    List list = (List) message.obj;
                    if (CleanFragmentV2.this.cleanView != null) {
                        CleanFragmentV2.this.cleanView.startViewAnim(list, i);
                        return;
                    }
                    return;
                // Posted by the cleaning thread only after the list animation ended.
                // resetScanStates then sets all five category states back to 2.
                case 12:
                    Logger.debug("Confbase.MSG_TYPE_CLEARFINISHED", new Object[0]);
                    if (!CleanFragmentV2.this.isPageClosed()) {
                        CleanFragmentV2.this.animateToResult(CleanFragmentV2.this.getActivity(), CleanFragmentV2.this.formatSize(CleanFragmentV2.this.cleanedSize));
                        CleanFragmentV2.this.resetScanStates();
                        return;
                    }
                    return;
                // Countdown on the recent-clean page; arg1 holds the seconds left. With
                // button_time1 = 3 the button shows 3, 2 and 1 one second apart, and the message
                // with arg1 0, arriving at three seconds, ends the page.
                case 100:
                    if (!CleanFragmentV2.this.isPageClosed()) {
                        int secondsLeft = message.arg1;
                        if (secondsLeft > 0) {
                            String buttonText = CleanFragmentV2.this.getString(R.string.wifitools_clean_btn_jump1, Integer.valueOf(secondsLeft));
                            if (CleanFragmentV2.this.unCleanView != null) {
                                CleanFragmentV2.this.unCleanView.setButtonText(buttonText);
                            }
                            // count down once per second until auto return
                            Message obtain = Message.obtain(CleanFragmentV2.this.mainHandler, 100);
                            obtain.arg1 = secondsLeft - 1;
                            CleanFragmentV2.this.mainHandler.sendMessageDelayed(obtain, 1000L);
                            return;
                        }
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "2");
                        CleanFragmentV2.this.onEvent("cleanabutton_finished_autoreturnPre", hashMap);
                        // The page finishes at once only when the window has focus, for example
                        // when no other window covers it. Otherwise pendingReturn defers the
                        // finish to onResume.
                        if (CleanFragmentV2.this.getActivity().hasWindowFocus()) {
                            CleanFragmentV2.this.finishPage(true);
                            return;
                        } else {
                            CleanFragmentV2.this.pendingReturn = true;
                            return;
                        }
                    }
                    return;
                // Delayed click posted by resetReturnTimer.
                case 101:
                    CleanFragmentV2.this.handleCleanClick();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Called from ScanTask workers. The static counter samples calls 0, 10, 20 and so on, and only
     * those calls store the path, add their size to scanSize and post message 0, which keeps
     * main-thread messages few. The counter is never reset, so sampling carries over between
     * instances.
     */
    ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanned(long j, String str) {
            int i = CleanFragmentV2.callbackCounter;
            CleanFragmentV2.callbackCounter = i + 1;
            if (i % 10 == 0) {
                CleanFragmentV2.this.currentPath = str;
                CleanFragmentV2.this.scanSize += j;
                Message obtain = Message.obtain(CleanFragmentV2.this.mainHandler, 0);
                CleanFragmentV2.this.mainHandler.sendMessage(obtain);
            }
        }
    };

    static int callbackCounter = 0;
    /**
     * Filled from ScanPrefs.getVersion in initData's background step and later passed to
     * LoadVersionTask and saveCleanRecord. It is static, so every instance sees the last value
     * read.
     */
    private static long lastCleanTime = 0;

    /**
     * Called from onCreateView, so the toolbar and container exist before initData shows any view.
     * The back button logs the current cleanState and finishes with false, unlike the countdown
     * and clean paths, which pass true.
     */
    protected void initViews(View view) {
        Context context = getContext();
        FragmentActivity activity = getActivity();
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar1);
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(this.toolbar);
        }
        // keep the toolbar below the status bar
        ((RelativeLayout.LayoutParams) this.toolbar.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(context);
        this.toolbarBgImage = view.findViewById(R.id.toolbarbgimg);
        this.windowBgView = (LottieAnimationView) view.findViewById(R.id.windowbg);
        this.windowBgView.setImageResource(R.drawable.wifitools_clean_v2_result_bg);
        this.toolbar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("status", String.valueOf(CleanFragmentV2.this.cleanState));
                CleanFragmentV2.this.onEvent("cleanback_finished_userreturnPre", hashMap);
                CleanFragmentV2.this.finishPage(false);
            }
        });
        this.container = (FrameLayout) view.findViewById(R.id.container);
    }

    /**
     * Runs the decision step off the main thread and then starts one of two branches in
     * onPostExecute. The branch is either a full scan with its views and pacing, or the
     * recent-clean page. ScanStore.appContext and memoryFactor are set first, before any ScanTask
     * starts or any view formats sizes.
     */
    @Override
    protected void initData() {
        ScanStore.appContext = getContext().getApplicationContext();
        // estimated amount of memory that can be released
        this.memoryFactor = 0.4129d * getUsedMemory();
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] objArr) {
                // Preference reads happen here on a pool thread; the field writes are read
                // afterwards in onPostExecute on the main thread.
                CleanFragmentV2.lastCleanTime = ScanPrefs.getInstance().getVersion();
                int e = ScanPrefs.getInstance().getCleanTime();
                int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
                Logger.debug(String.format("aanet, get v:%d,t:%d,c:%d", Long.valueOf(CleanFragmentV2.lastCleanTime), Integer.valueOf(e), Integer.valueOf(currentTimeMillis)), new Object[0]);
                // Times are whole seconds cast to int. Example: last clean at 1000 and now 4700
                // gives 3700, which is over 3600, so a full scan runs. Now 2000 gives 1000, so the
                // recent-clean page is shown unless the source is uninstall or desktop.
                if (currentTimeMillis - e > 3600 || "uninstall".equals(CleanFragmentV2.this.source)) {
                    CleanFragmentV2.this.cleanType = 0;
                } else {
                    CleanFragmentV2.this.cleanType = 1;
                }
                if (!TextUtils.isEmpty(CleanFragmentV2.this.source) && "desktop".equals(CleanFragmentV2.this.source)) {
                    CleanFragmentV2.this.cleanType = 0;
                    return null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                // The fragment may have closed while the background step ran; nothing is started
                // in that case.
                if (!CleanFragmentV2.this.isPageClosed()) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("source", CleanFragmentV2.this.source);
                        jSONObject.put("type", CleanFragmentV2.this.cleanType == 0 ? 1 : 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Analytics.onEvent("clean_null", jSONObject.toString());
                    // Results are cleared before new scans start, so categories from an earlier
                    // run do not mix in.
                    ScanResultHolder.getInstance().clear();
                    if (CleanFragmentV2.this.cleanType == 0) {
                        // Order matters. startScans fills ScanStore.items before
                        // scheduleScanProgress iterates the map, and showScanView creates scanView
                        // before messages 1 and 2 can arrive.
                        CleanFragmentV2.this.startLoadVersionTask();
                        CleanFragmentV2.this.startScans();
                        CleanFragmentV2.this.startBootstrap();
                        CleanFragmentV2.this.showScanView();
                        CleanFragmentV2.this.scheduleScanProgress();
                        return;
                    }
                    CleanFragmentV2.this.cleanState = 4;
                    CleanFragmentV2.this.showUncleanView();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
    }

    /**
     * Returns system-wide used memory in bytes as total minus available; "activity" is
     * Context.ACTIVITY_SERVICE. totalMem needs API 16, so older devices report 0.
     */
    private long getUsedMemory() {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (Build.VERSION.SDK_INT >= 16) {
            return memoryInfo.totalMem - memoryInfo.availMem;
        }
        return 0L;
    }

    /**
     * Shown when the last clean was less than an hour ago. It starts the message 100 countdown
     * from button_time1, default 3. A value of 0 or less starts no countdown, so only a tap ends
     * the page.
     */
    private void showUncleanView() {
        this.windowBgView.setImageResource(R.drawable.wifitools_clean_v2_result_bg);
        this.unCleanView = new UncleanView();
        this.unCleanView.showIn(this.container);
        int seconds = ConfigHelper.getInt("clean", "button_time1", 3);
        if (seconds > 0) {
            Message obtain = Message.obtain(this.mainHandler, 100);
            obtain.arg1 = seconds;
            this.mainHandler.sendMessage(obtain);
        }
    }

    /**
     * Reached directly from the clean list button and, debounced, from message 101. States 4 and 3
     * finish the page. State 1 switches to 2 first, so a repeated call cannot start a second
     * clean; it then collects the types of the checked child rows and rebuilds the clean list from
     * them.
     */
    private void handleCleanClick() {
        getContext();
        if (4 == this.cleanState) {
            onEvent("cleanbutton_jump_feedpage");
            finishPage(true);
        }
        if (3 == this.cleanState) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            onEvent("cleanbutton_finished_userreturnPre", hashMap);
            finishPage(true);
        }
        if (1 == this.cleanState) {
            this.cleanState = 2;
            onEvent("cleanbutton_click_cleanfiles");
            ScanResultHolder.getInstance().getCleanList().clear();
            ArrayList<Integer> arrayList = new ArrayList<>();
            CleanView cleanView = this.cleanView;
            if (cleanView != null) {
                List<CleanItem> selectedItems = cleanView.getSelectedItems();
                for (int i = 0; i < selectedItems.size(); i++) {
                    arrayList.add(Integer.valueOf(selectedItems.get(i).getType()));
                }
            }
            // Keys of getDetails group the detail categories. Key 1 adds every file of a checked
            // entry individually. Any other key adds one entry built from the category path, with
            // the size cast to int.
            for (Map.Entry<Integer, ArrayList<ScanCategory>> entry : ScanResultHolder.getInstance().getDetails().entrySet()) {
                int intValue = entry.getKey().intValue();
                Iterator<ScanCategory> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    ScanCategory next = it.next();
                    if (arrayList.contains(next.getType())) {
                        if (1 == intValue) {
                            Iterator<PathOrFileInfo> it2 = next.getFiles().iterator();
                            while (it2.hasNext()) {
                                ScanResultHolder.getInstance().getCleanList().add(it2.next());
                            }
                        } else {
                            PathOrFileInfo pathOrFileInfo = new PathOrFileInfo();
                            pathOrFileInfo.filePath = next.getPath();
                            pathOrFileInfo.fileSize = (int) next.getSize();
                            ScanResultHolder.getInstance().getCleanList().add(pathOrFileInfo);
                        }
                    }
                }
            }
            // startCleanTask reads the clean list that was just built.
            startCleanTask();
        }
    }

    /**
     * Resets ScanStore.items to the same five titled entries startScans uses and schedules the
     * list slide-out one second later. It then deletes on a new thread. That thread stops early
     * when stopped is set and blocks on waitForCleanAnim, so message 12 never comes before the
     * last slide-out starts. It then saves the clean record, broadcasts the finish time, and
     * optionally counts down to an automatic finish.
     */
    private void startCleanTask() {
        getContext();
        ScanStore.items.clear();
        CleanItem cleanItem = new CleanItem("\u7f13\u5b58\u5783\u573e", null, 3);
        ScanStore.items.put(1, cleanItem);
        CleanItem cleanItem2 = new CleanItem("\u5378\u8f7d\u6b8b\u7559", null, 3);
        ScanStore.items.put(2, cleanItem2);
        CleanItem cleanItem3 = new CleanItem("\u591a\u4f59\u5b89\u88c5\u5305", null, 3);
        ScanStore.items.put(3, cleanItem3);
        CleanItem cleanItem4 = new CleanItem("\u5e7f\u544a\u5783\u573e", null, 3);
        ScanStore.items.put(4, cleanItem4);
        CleanItem cleanItem5 = new CleanItem("\u6e05\u7406\u5185\u5b58", null, 3);
        ScanStore.items.put(5, cleanItem5);
        if (this.cleanView != null) {
            // playResultAnim starts one second after the clean starts; its final step releases
            // waitForCleanAnim in the cleaning thread.
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CleanFragmentV2.this.cleanView.playResultAnim();
                }
            }, 1000L);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                CleanFragmentV2.this.onEvent("cleanaction_start");
                try {
                    // memoryFactor is added before any deletion, so cleanedSize is non-zero even
                    // when the clean list is empty. The compound assignment truncates the double
                    // sum to long.
                    CleanFragmentV2.this.cleanedSize += CleanFragmentV2.this.memoryFactor;
                    int size = ScanResultHolder.getInstance().getCleanList().size();
                    // stopped is checked before each entry, so leaving the page halts deletion
                    // part-way through the list.
                    for (int i = 0; i < size && !CleanFragmentV2.this.stopped && ScanResultHolder.getInstance().getCleanList() != null; i++) {
                        PathOrFileInfo pathOrFileInfo = (PathOrFileInfo) ScanResultHolder.getInstance().getCleanList().get(i);
                        // Entries with an empty path are skipped and add nothing to either size.
                        if (!pathOrFileInfo.filePath.isEmpty()) {
                            CoreManger.getInstance().scanAndDelete(pathOrFileInfo.filePath);
                            CleanFragmentV2.this.cleanedSize += pathOrFileInfo.fileSize;
                            CleanFragmentV2.this.totalSize -= pathOrFileInfo.fileSize;
                            // The size text is sent only at indexes 0, 10, 20 and so on, which
                            // limits messages; sizes deducted after the last such index are not
                            // shown before the result page.
                            if (i % 10 == 0) {
                                Message obtain = Message.obtain(CleanFragmentV2.this.mainHandler, 10);
                                obtain.obj = CleanFragmentV2.this.formatSize(CleanFragmentV2.this.totalSize);
                                CleanFragmentV2.this.mainHandler.sendMessage(obtain);
                            }
                        }
                    }
                    if (CleanFragmentV2.this.cleanView != null) {
                        // This wait blocks the worker thread only; the animation it waits for runs
                        // through main-thread messages.
                        CleanFragmentV2.this.cleanView.waitForCleanAnim();
                    }
                    Logger.debug("waitCleanAnim end", new Object[0]);
                    CleanFragmentV2.this.cleanState = 3;
                    int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
                    // Stores lastCleanTime as read in initData together with the current time in
                    // seconds, which initData compares against the next time the page opens.
                    ScanPrefs.getInstance().saveCleanRecord((int) CleanFragmentV2.lastCleanTime, currentTimeMillis);
                    Message obtain2 = Message.obtain(CleanFragmentV2.this.mainHandler, 12);
                    CleanFragmentV2.this.mainHandler.sendMessage(obtain2);
                    CleanFragmentV2.this.onEvent("cleanaction_finished");
                    // Broadcast through the app observer with the finish time in arg1 so that
                    // other listeners can react.
                    Message finishedMessage = Message.obtain();
                    finishedMessage.what = 128906;
                    finishedMessage.arg1 = currentTimeMillis;
                    AppContextHolder.getObsever().dispatch(finishedMessage);
                    // Auto-return countdown after the clean; the default 0 disables it. With 3:
                    // after one second the label shows 3, after two seconds 2, after three seconds
                    // 1; seconds then drops to 0, the loop ends, and the page finishes unless
                    // stopped was set.
                    int seconds = ConfigHelper.getInt("clean", "button_time", 0);
                    if (seconds != 0) {
                        while (!CleanFragmentV2.this.stopped) {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message obtain3 = Message.obtain(CleanFragmentV2.this.mainHandler, 4);
                            obtain3.obj = CleanFragmentV2.this.getString(R.string.wifitools_clean_btn_jump1, Integer.valueOf(seconds));
                            CleanFragmentV2.this.mainHandler.sendMessage(obtain3);
                            seconds--;
                            if (1 > seconds) {
                                break;
                            }
                        }
                        if (!CleanFragmentV2.this.stopped) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "1");
                            CleanFragmentV2.this.onEvent("cleanabutton_finished_autoreturnPre", hashMap);
                            CleanFragmentV2.this.finishPage(true);
                        }
                    }
                } catch (Exception e2) {
                    Logger.error(e2);
                }
            }
        }).start();
    }

    /**
     * LoadVersionTask receives the lastCleanTime value read in initData.
     */
    private void startLoadVersionTask() {
        new LoadVersionTask(lastCleanTime).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    protected void startBootstrap() {
        this.bootstrap = new ScanBootstrap();
        this.bootstrap.start();
    }

    /**
     * Debounces taps: each tap removes a pending message 101 and posts a new one 800 ms later, so
     * several taps within 800 ms lead to a single handleCleanClick.
     */
    private void resetReturnTimer() {
        if (this.mainHandler.hasMessages(101)) {
            this.mainHandler.removeMessages(101);
        }
        this.mainHandler.sendEmptyMessageDelayed(101, 800L);
    }

    /**
     * For keys 1 to 5, each titled CleanItem is put into ScanStore.items before its ScanTask is
     * queued. The map therefore already holds every key when scheduleScanProgress counts it. The
     * keys must stay in step with the five keys resetScanStates sets.
     */
    private void startScans() {
        onEvent("scanaction_start");
        CleanItem cleanItem = new CleanItem("\u7f13\u5b58\u5783\u573e", null, 3);
        ScanStore.items.put(1, cleanItem);
        TaskScheduler.getInstance().execute(new ScanTask(1, this.scanListener));
        CleanItem cleanItem2 = new CleanItem("\u5378\u8f7d\u6b8b\u7559", null, 3);
        ScanStore.items.put(2, cleanItem2);
        TaskScheduler.getInstance().execute(new ScanTask(2, this.scanListener));
        CleanItem cleanItem3 = new CleanItem("\u591a\u4f59\u5b89\u88c5\u5305", null, 3);
        ScanStore.items.put(3, cleanItem3);
        TaskScheduler.getInstance().execute(new ScanTask(3, this.scanListener));
        CleanItem cleanItem4 = new CleanItem("\u5e7f\u544a\u5783\u573e", null, 3);
        ScanStore.items.put(4, cleanItem4);
        TaskScheduler.getInstance().execute(new ScanTask(4, this.scanListener));
        CleanItem cleanItem5 = new CleanItem("\u6e05\u7406\u5185\u5b58", null, 3);
        ScanStore.items.put(5, cleanItem5);
        TaskScheduler.getInstance().execute(new ScanTask(5, this.scanListener));
    }

    /**
     * Called from message 3. It takes the scan content group into a local and nulls scanView, so
     * any later message 1 or 2 does nothing. It then gives the background view the wkclean_bg.json
     * animation. When that animation ends, the listener removes itself, swaps the background
     * image, slides the scan content out, and 300 ms later puts a new CleanView into the
     * container.
     */
    protected void showCleanAnim() {
        FragmentActivity activity = getActivity();
        final View scanContent = this.scanView.contentGroup;
        final Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.wifitools_clean_translate_bottom_out);
        this.scanView = null;
        this.windowBgView.setAnimation("wkclean_bg.json");
        this.windowBgView.playAnimation();
        this.windowBgView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                CleanFragmentV2.this.windowBgView.removeAnimatorListener(this);
                if (!CleanFragmentV2.this.isPageClosed()) {
                    CleanFragmentV2.this.windowBgView.setImageResource(R.drawable.wifitools_clean_v2_clean_bg);
                    scanContent.startAnimation(loadAnimation);
                    CleanFragmentV2.this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!CleanFragmentV2.this.isPageClosed()) {
                                CleanFragmentV2.this.cleanView = new CleanView();
                                CleanFragmentV2.this.cleanView.showIn(CleanFragmentV2.this.container);
                            }
                        }
                    }, 300L);
                }
            }
        });
    }

    protected void showScanView() {
        this.scanView = new ScanView();
        this.scanView.showIn(this.container);
    }

    /**
     * Pacing loop on TaskScheduler. One tick lasts clean_length seconds (0 read as 5) divided by
     * 50, so 100 ms by default. Every tick posts message 2. Every tenth tick reveals at most one
     * category whose state is 2 and marks it 3. With five categories the scan view lasts at least
     * 50 ticks, five seconds at the default. If stopped ends the loop first, message 3 is never
     * sent.
     */
    protected void scheduleScanProgress() {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                int tick = 0;
                boolean scanning = true;
                Set<Integer> hashSet = new HashSet<>();
                int scanLength = ConfigHelper.getInt("clean", "clean_length", 0);
                if (scanLength == 0) {
                    scanLength = 5;
                }
                long tickMillis = (scanLength * 1000) / 50;
                while (true) {
                    tick++;
                    Iterator<Map.Entry<Integer, CleanItem>> it = ScanStore.items.entrySet().iterator();
                    Logger.debug(String.format("scan status.mapsize:%d", Integer.valueOf(ScanStore.items.size())), new Object[0]);
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry<Integer, CleanItem> next = it.next();
                        int intValue = next.getKey().intValue();
                        CleanItem value = next.getValue();
                        Logger.debug(String.format("name:%s,state:%d", value.getTitle(), Integer.valueOf(value.getState())), new Object[0]);
                        // every tenth tick, reveal one finished category
                        if (tick % 10 == 0 && 2 == value.getState() && !hashSet.contains(Integer.valueOf(intValue))) {
                            hashSet.add(Integer.valueOf(intValue));
                            // moreLeft stays true while some keys in the map are still unrevealed; it
                            // becomes false when the set size reaches the map size.
                            boolean moreLeft = hashSet.size() != ScanStore.items.size();
                            Message obtain = Message.obtain(CleanFragmentV2.this.mainHandler, 1, Integer.valueOf(intValue));
                            CleanFragmentV2.this.mainHandler.sendMessage(obtain);
                            ScanStore.setState(next.getKey().intValue(), 3);
                            scanning = moreLeft;
                            // The break limits each tenth tick to revealing one category.
                            break;
                        }
                    }
                    try {
                        Thread.sleep(tickMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message obtain2 = Message.obtain(CleanFragmentV2.this.mainHandler, 2);
                    CleanFragmentV2.this.mainHandler.sendMessage(obtain2);
                    // If the map is empty, scanning never turns false, so this loop ends only when
                    // stopped is set.
                    if (CleanFragmentV2.this.stopped) {
                        break;
                    } else if (!scanning) {
                        break;
                    }
                }
                // After the last reveal, message 3 is posted 300 ms later and the scan length in
                // milliseconds is logged.
                if (!scanning) {
                    Logger.debug(String.format("scan finished.", new Object[0]), new Object[0]);
                    Message obtain3 = Message.obtain(CleanFragmentV2.this.mainHandler, 3);
                    CleanFragmentV2.this.mainHandler.sendMessageDelayed(obtain3, 300L);
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("length", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                    CleanFragmentV2.this.onEvent("scanaction_finished", hashMap);
                }
            }
        });
    }

    /**
     * Sums the ScanResultHolder category sizes into totalSize, forcing type 5 to memoryFactor and
     * replacing type 1 with scanSize when it is below one byte. Once the scan is finished,
     * cleanState becomes 1 and no text changes. Before that cleanState is 0, and the path line is
     * built only when the fragment is added. The scan view is updated only when that line is non-empty.
     */
    private void refreshSummary(boolean finished) {
        this.totalSize = 0L;
        for (Map.Entry<Integer, ScanCategory> entry : ScanResultHolder.getInstance().getCategories().entrySet()) {
            ScanCategory value = entry.getValue();
            if (value.getType() == 5) {
                value.setSize((long) this.memoryFactor);
            }
            if (value.getType() == 1 && value.getSize() < 1) {
                value.setSize(this.scanSize);
            }
            this.totalSize += value.getSize();
        }
        String formatSize = formatSize(this.totalSize);
        this.cleanState = 0;
        String str = "";
        if (finished) {
            this.cleanState = 1;
        } else if (isAdded()) {
            str = getString(R.string.wifitools_clean_can_path, this.currentPath);
        }
        if (this.scanView != null && !TextUtils.isEmpty(str)) {
            this.scanView.setSizeAndPath(formatSize, str);
        }
    }

    /**
     * Slides the clean list background out and fades its header to invisible. The ResultView is
     * created, titled with str, when the slide ends. cleanView is nulled at once, after its views
     * are read, so late messages 10 and 11 do nothing; the running animations keep their own view
     * references.
     */
    protected void animateToResult(Context context, final String str) {
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.wifitools_clean_translate_bottom_out);
        loadAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!CleanFragmentV2.this.isPageClosed()) {
                    CleanFragmentV2.this.resultView = new ResultView();
                    CleanFragmentV2.this.resultView.showIn(CleanFragmentV2.this.container);
                    CleanFragmentV2.this.resultView.setTitle(str);
                }
            }
        });
        this.cleanView.bgView.startAnimation(loadAnimation);
        final View view = this.cleanView.headerBg;
        Animation loadAnimation2 = AnimationUtils.loadAnimation(context, R.anim.wifitools_clean_alpha_out);
        view.startAnimation(loadAnimation2);
        loadAnimation2.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        this.cleanView = null;
    }

    /**
     * Decimal units with strict greater-than tests. 1,500,000 bytes gives 0.0015 G, which is not
     * over 1, then 1.5 M, giving "1.50M". Exactly 1,000,000 gives "1000.00K", and 999 gives
     * "1.00K". The last character is always the unit letter, which the size text views enlarge.
     */
    protected String formatSize(long bytes) {
        double gigabytes = bytes / 1.0E9d;
        if (gigabytes > 1.0d) {
            return String.format("%.2fG", gigabytes);
        }
        double megabytes = bytes / 1000000.0d;
        if (megabytes > 1.0d) {
            return String.format("%.2fM", megabytes);
        }
        return String.format("%.2fK", bytes / 1000.0d);
    }

    /**
     * Scan page: size and path text, a progress bar, and five category rows that are inflated
     * hidden and revealed one by one by message 1.
     */
    private class ScanView {
        private TextView captionText;
        private TextView sizeText;
        private LinearLayout itemContainer;
        private ProgressBar progressBar;
        private TextView pathText;
        private ViewGroup contentGroup;
        private View loadingView;
        private LayoutInflater inflater;
        /**
         * progressStep is the amount each message 2 adds; stepIndex counts the rows revealed so
         * far; itemHeight is one row in pixels.
         */
        private int progressStep = 0;
        private int stepIndex = 0;
        private int itemHeight = 0;

        ScanView() {
        }

        public void showIn(FrameLayout frameLayout) {
            final Context context = frameLayout.getContext();
            this.inflater = LayoutInflater.from(context);
            this.stepIndex = 0;
            this.progressStep = 2;
            View inflate = this.inflater.inflate(R.layout.wifitools_clean_v2_stub_scan, (ViewGroup) frameLayout, false);
            frameLayout.removeAllViews();
            frameLayout.addView(inflate);
            this.sizeText = (TextView) inflate.findViewById(R.id.number);
            this.captionText = (TextView) inflate.findViewById(R.id.clearCaption);
            this.pathText = (TextView) inflate.findViewById(R.id.clearpaths);
            this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar);
            this.itemContainer = (LinearLayout) inflate.findViewById(R.id.layout_content);
            this.contentGroup = (ViewGroup) inflate.findViewById(R.id.layout_content1);
            ViewUtils.setRoundCorner(this.contentGroup, ReflectionHelper.dp2px(context, 8.0f));
            // The size starts at the memory estimate with no path until the first sampled callback
            // arrives.
            setSizeAndPath(CleanFragmentV2.this.formatSize((long) CleanFragmentV2.this.memoryFactor), "");
            this.captionText.setText(R.string.wifitools_clean_recommend);
            this.itemHeight = CleanFragmentV2.this.getResources().getDimensionPixelSize(R.dimen.wifitools_clean_scan_item);
            // Starting five rows up lets each animateNextItem step set the translation one row
            // lower than before.
            this.itemContainer.setTranslationY(this.itemHeight * (-5));
            addScanItems();
            this.contentGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_up));
        }

        private void addScanItems() {
            int[] iArr = {R.string.wifitools_clean_process, R.string.wifitools_clean_ad, R.string.wifitools_clean_apk, R.string.wifitools_clean_uninstall, R.string.wifitools_clean_cache};
            int[] iArr2 = {R.drawable.wifitools_clean_v2_process, R.drawable.wifitools_clean_v2_ad, R.drawable.wifitools_clean_v2_apk, R.drawable.wifitools_clean_v2_uninstall, R.drawable.wifitools_clean_v2_cache};
            for (int i = 0; i < 5; i++) {
                View inflate = this.inflater.inflate(R.layout.wifitools_clean_v2_item_scan, (ViewGroup) this.itemContainer, false);
                // Inserting at index 0 reverses the order: the cache row ends at index 0 and the
                // process row at index 4, and animateNextItem shows index 4 first.
                this.itemContainer.addView(inflate, 0);
                inflate.setVisibility(View.INVISIBLE);
                ((ImageView) inflate.findViewById(R.id.img)).setImageResource(iArr2[i]);
                ((TextView) inflate.findViewById(R.id.tv_title)).setText(iArr[i]);
            }
        }

        public void advanceProgress() {
            this.progressBar.incrementProgressBy(this.progressStep);
        }

        /**
         * Stops the previous row's spinner and gives it the selected checkbox. It then shows row 5
         * minus stepIndex, sets the container translation so that row sits at the top, and plays a
         * one-row drop over 200 ms, starting the new row's spinner when the drop ends. Example,
         * first call: row 4 appears with translation of minus four rows. Calls after the fifth
         * only finish the last spinner.
         */
        public void animateNextItem() {
            final Context context = this.itemContainer.getContext();
            if (this.loadingView != null) {
                this.loadingView.clearAnimation();
                this.loadingView.setBackgroundResource(R.drawable.wifitools_clean_v2_checkbox_selected);
            }
            this.stepIndex++;
            if (this.stepIndex <= 5) {
                int i = 5 - this.stepIndex;
                View childAt = this.itemContainer.getChildAt(i);
                childAt.setVisibility(View.VISIBLE);
                this.loadingView = childAt.findViewById(R.id.loading);
                this.itemContainer.setTranslationY(i * (-this.itemHeight));
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -this.itemHeight, 0.0f);
                translateAnimation.setDuration(200L);
                translateAnimation.setRepeatCount(0);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ScanView.this.loadingView.setVisibility(View.VISIBLE);
                        ScanView.this.loadingView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wifitools_clean_rotate));
                    }
                });
                this.itemContainer.startAnimation(translateAnimation);
            }
        }

        /**
         * The span enlarges only the last character, the unit letter from formatSize, to 22 dip;
         * 33 is SPAN_EXCLUSIVE_EXCLUSIVE. An empty string skips the span, whose start index would
         * otherwise be -1.
         */
        public void setSizeAndPath(String size, String path) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(size);
            if (!TextUtils.isEmpty(size)) {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(22, true), size.length() - 1, size.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            this.sizeText.setText(spannableStringBuilder);
            this.pathText.setText(path);
        }
    }

    /**
     * Makes the start and repeat callbacks no-ops, so anonymous subclasses only supply
     * onAnimationEnd.
     */
    abstract static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Same for Animator listeners: everything except onAnimationEnd is a no-op, including the
     * two-argument start overload.
     */
    abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator, boolean z) {
        }
    }

    /**
     * Reports a child row's new checked value to the group row that owns its adapter.
     */
    interface ItemCheckListener {
        void onChecked(boolean checked);
    }

    /**
     * Clean list page. categories keeps the group items for getSelectedItems. cleanDone is the
     * hand-off between the main-thread slide-out chain and the cleaning thread: it is volatile,
     * and it is set under this object's monitor so notifyAll can wake waitForCleanAnim.
     */
    private class CleanView {
        private ViewGroup contentGroup;
        private TextView numberText;
        private Button cleanButton;
        private LayoutInflater inflater;
        private View bgView;
        private View headerBg;
        private volatile boolean cleanDone = false;
        private List<CleanItem> categories = new ArrayList<>();

        CleanView() {
        }

        /**
         * Replaces the container content with the list page, wires the layout, scroll and
         * clean-button listeners, fills the category cards from ScanResultHolder, and slides the
         * page in from the bottom.
         */
        public void showIn(FrameLayout frameLayout) {
            final Context context = frameLayout.getContext();
            this.inflater = LayoutInflater.from(frameLayout.getContext());
            View inflate = this.inflater.inflate(R.layout.wifitools_clean_v2_stub_clean, (ViewGroup) frameLayout, false);
            frameLayout.removeAllViews();
            frameLayout.addView(inflate);
            this.numberText = (TextView) inflate.findViewById(R.id.number);
            this.contentGroup = (ViewGroup) inflate.findViewById(R.id.layout_content);
            this.cleanButton = (Button) inflate.findViewById(R.id.onekeyclean1);
            this.headerBg = inflate.findViewById(R.id.header_bg);
            this.bgView = inflate.findViewById(R.id.layout_background);
            ViewGroup viewGroup = (ViewGroup) inflate.findViewById(R.id.layout_child);
            NestedScrollView nestedScrollView = (NestedScrollView) inflate.findViewById(R.id.scrollView);
            // Keeps bgView as tall as the child layout minus the clean header dimension. Only a
            // changed height triggers requestLayout, which stops the layout pass from retriggering
            // itself.
            viewGroup.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                int lastHeight = 0;

                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Logger.debug("onLayoutChange", new Object[0]);
                    int bgHeight = (bottom - top) - CleanFragmentV2.this.getResources().getDimensionPixelSize(R.dimen.wifitools_clean_clean_header);
                    if (bgHeight != this.lastHeight) {
                        CleanView.this.bgView.getLayoutParams().height = bgHeight;
                        CleanView.this.bgView.requestLayout();
                        this.lastHeight = bgHeight;
                    }
                }
            });
            // Toolbar background alpha is 0 at the top, scroll divided by 50 dp below 50 dp, and 1
            // beyond that. Example: scrolling 25 dp gives 0.5.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView2, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int fullAlphaScroll = ReflectionHelper.dp2px(context, 50.0f);
                    float f = 0.0f;
                    if (scrollY != 0) {
                        if (scrollY < fullAlphaScroll) {
                            f = (float) scrollY / fullAlphaScroll;
                        } else {
                            f = 1.0f;
                        }
                    }
                    CleanFragmentV2.this.toolbarBgImage.setAlpha(f);
                }
            });
            this.cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CleanView.this.headerBg.setVisibility(View.VISIBLE);
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.wifitools_clean_alpha_in);
                    CleanView.this.headerBg.startAnimation(loadAnimation);
                    // The button is disabled before handleCleanClick so the same tap cannot start
                    // another clean; with cleanState 1 the call starts cleaning.
                    CleanView.this.cleanButton.setEnabled(false);
                    CleanView.this.cleanButton.setText(R.string.wifitools_clean_btn_clean1);
                    CleanFragmentV2.this.handleCleanClick();
                }
            });
            // totalSize was already recomputed by refreshSummary(true) in message 3 before this
            // view was created.
            String formatSize = CleanFragmentV2.this.formatSize(CleanFragmentV2.this.totalSize);
            setSizeText(formatSize);
            this.cleanButton.setText(CleanFragmentV2.this.getString(R.string.wifitools_clean_btn_clean, formatSize));
            addCategories(this.contentGroup);
            Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.wifitools_clean_translate_bottom_in);
            inflate.startAnimation(loadAnimation);
        }

        /**
         * Builds the slide-out order: for each category card, the rows of its expanded list from
         * bottom to top, then the card itself; a collapsed card adds only the card. It also hides
         * the toolbar background and replays the background animation, restoring the result
         * background image when that animation ends.
         */
        public void playResultAnim() {
            List<View> arrayList = new ArrayList<>();
            for (int i = 0; i < this.contentGroup.getChildCount(); i++) {
                View childAt2 = this.contentGroup.getChildAt(i);
                RecyclerView recyclerView = (RecyclerView) childAt2.findViewById(R.id.recycleview);
                if (recyclerView.getVisibility() == 0) {
                    for (int childCount = recyclerView.getChildCount() - 1; childCount >= 0; childCount--) {
                        arrayList.add(recyclerView.getChildAt(childCount));
                    }
                }
                arrayList.add(childAt2);
            }
            startViewAnim(arrayList, 0);
            CleanFragmentV2.this.toolbarBgImage.setAlpha(0.0f);
            CleanFragmentV2.this.windowBgView.setAnimation("wkclean_bg.json");
            CleanFragmentV2.this.windowBgView.cancelAnimation();
            CleanFragmentV2.this.windowBgView.playAnimation();
            CleanFragmentV2.this.windowBgView.addAnimatorListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    CleanFragmentV2.this.windowBgView.removeAnimatorListener(this);
                    CleanFragmentV2.this.windowBgView.setImageResource(R.drawable.wifitools_clean_v2_result_bg);
                }
            });
        }

        /**
         * Called on the cleaning thread. It waits in 100 ms slices until startViewAnim sets
         * cleanDone, so it also returns if notifyAll came before the wait began.
         */
        public void waitForCleanAnim() {
            while (!this.cleanDone) {
                Logger.debug("waitCleanAnim %s %s", Boolean.valueOf(this.cleanDone), this);
                synchronized (this) {
                    try {
                        wait(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Same span rule as setSizeAndPath: the trailing unit letter is enlarged, and an empty
         * string is set without a span.
         */
        public void setSizeText(String str) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            if (!TextUtils.isEmpty(str)) {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(22, true), str.length() - 1, str.length(), 33);
            }
            this.numberText.setText(spannableStringBuilder);
        }

        /**
         * Category 5 is first given memoryFactor as its size and written back. Each category then
         * becomes a checked, expanded group item, and its detail entries of at least one byte
         * become checked child rows. Category 5 details are also forced to memoryFactor.
         */
        private void addCategories(ViewGroup viewGroup) {
            if (ScanResultHolder.getInstance().getCategories().containsKey(5)) {
                ScanCategory scanCategory = (ScanCategory) ScanResultHolder.getInstance().getCategories().get(5);
                scanCategory.setSize((long) CleanFragmentV2.this.memoryFactor);
                ScanResultHolder.getInstance().putCategory(5, scanCategory);
            }
            for (Map.Entry<Integer, ScanCategory> entry : ScanResultHolder.getInstance().getCategories().entrySet()) {
                ScanCategory value = entry.getValue();
                CleanItem cleanItem = new CleanItem(value.getName(), CleanFragmentV2.this.formatSize(value.getSize()), 0);
                cleanItem.setType(value.getType());
                cleanItem.setChecked(true);
                cleanItem.setExpanded(true);
                if (ScanResultHolder.getInstance().getDetails().containsKey(entry.getKey())) {
                    Iterator<ScanCategory> it = ScanResultHolder.getInstance().getDetails().get(entry.getKey()).iterator();
                    while (it.hasNext()) {
                        ScanCategory next = it.next();
                        if (5 == entry.getKey().intValue()) {
                            next.setSize((long) CleanFragmentV2.this.memoryFactor);
                        }
                        if (next.getSize() >= 1) {
                            String name = next.getName();
                            // Detail entries with an empty or null name are shown as
                            // "Application".
                            if (TextUtils.isEmpty(name) || name == "" || name == null) {
                                name = "Application";
                            }
                            CleanItem cleanItem2 = new CleanItem(name, CleanFragmentV2.this.formatSize(next.getSize()), 1);
                            // An icon type of 1 means a resource id; any other type uses the
                            // drawable from the scan result.
                            if (next.getIconType() == 1) {
                                cleanItem2.setIconRes(next.getIconRes());
                            } else {
                                cleanItem2.setIcon(next.getIcon());
                            }
                            cleanItem2.setType(next.getType());
                            cleanItem2.setChecked(true);
                            cleanItem.addChild(cleanItem2);
                        }
                    }
                }
                addCategoryView(viewGroup, cleanItem);
                this.categories.add(cleanItem);
            }
        }

        /**
         * Inflates one card with a title, size, group checkbox, expand arrow and a child
         * RecyclerView. Scrolling is handed to the outer NestedScrollView by disabling nested
         * scrolling on the list.
         */
        void addCategoryView(ViewGroup viewGroup, final CleanItem cleanItem) {
            Context context = viewGroup.getContext();
            View inflate = this.inflater.inflate(R.layout.wifitools_clean_v2_item_clean, viewGroup, false);
            ViewUtils.setRoundCorner(inflate, ReflectionHelper.dp2px(context, 8.0f));
            viewGroup.addView(inflate);
            final RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleview);
            final View findViewById = inflate.findViewById(R.id.divider);
            final ImageView imageView = (ImageView) inflate.findViewById(R.id.img_checked);
            final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.arrow_img);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_size);
            // Unchecking any child clears the group's checkbox image. Checking one sets the image
            // only when every child is checked. The group item's own checked flag follows the
            // image.
            final ItemAdapter itemAdapter = new ItemAdapter(cleanItem.getChildren(), new ItemCheckListener() {
                @Override
                public void onChecked(boolean checked) {
                    boolean hasUnchecked = false;
                    if (checked) {
                        for (CleanItem cleanItem2 : cleanItem.getChildren()) {
                            if (!cleanItem2.isChecked()) {
                                hasUnchecked = true;
                                break;
                            }
                        }
                        // the group is checked again only when all its children are
                        if (!hasUnchecked) {
                            cleanItem.setChecked(true);
                            CleanView.this.setCheckImage(imageView, true);
                        }
                        return;
                    }
                    cleanItem.setChecked(false);
                    CleanView.this.setCheckImage(imageView, false);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(context, 1);
            dividerDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.wifitools_clean_v2_clean_divider));
            recyclerView.addItemDecoration(dividerDecoration);
            recyclerView.setAdapter(itemAdapter);
            textView.setText((String) cleanItem.getTitle());
            textView2.setText((String) cleanItem.getSizeText());
            setCheckImage(imageView, cleanItem.isChecked());
            findViewById.setVisibility(cleanItem.isExpanded() ? 0 : 8);
            recyclerView.setVisibility(cleanItem.isExpanded() ? 0 : 8);
            recyclerView.setNestedScrollingEnabled(false);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the card toggles expansion, turning the arrow to 90 degrees when
                    // open, and shows or hides the divider and the list together.
                    cleanItem.setExpanded(!cleanItem.isExpanded());
                    imageView2.setRotation(cleanItem.isExpanded() ? 90.0f : 0.0f);
                    findViewById.setVisibility(cleanItem.isExpanded() ? 0 : 8);
                    recyclerView.setVisibility(cleanItem.isExpanded() ? 0 : 8);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group checkbox sets the same value on the group and on every child, then
                    // rebinds all rows so their checkboxes match.
                    boolean checked = !cleanItem.isChecked();
                    cleanItem.setChecked(checked);
                    for (CleanItem cleanItem2 : cleanItem.getChildren()) {
                        cleanItem2.setChecked(checked);
                    }
                    CleanView.this.setCheckImage(imageView, checked);
                    itemAdapter.notifyDataSetChanged();
                }
            });
            setCheckImage(imageView, cleanItem.isChecked());
        }

        private void setCheckImage(ImageView imageView, boolean checked) {
            imageView.setImageResource(checked ? R.drawable.wifitools_clean_v2_checkbox_selected : R.drawable.wifitools_clean_v2_checkbox_normal);
        }

        /**
         * Slides list item i out to the left and hides it when its animation ends. It then posts
         * message 11 for i plus 1 after shortAnimTime, so item starts are spaced by that delay.
         * The list must not be empty. Example with three views and delay t: starts at 0, t and 2t.
         * cleanDone is set when the last slide starts, not when it ends.
         */
        void startViewAnim(final List<View> list, final int i) {
            Logger.debug("startViewAnim1 %d %d", Integer.valueOf(i), Integer.valueOf(list.size()));
            final View view = list.get(i);
            Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.wifitools_clean_translate_left_out);
            loadAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.debug("onAnimationEnd %d", Integer.valueOf(i));
                    view.setVisibility(View.INVISIBLE);
                }
            });
            view.startAnimation(loadAnimation);
            int next = i + 1;
            if (next >= list.size()) {
                Logger.debug("startViewAnim begin %s %s", Boolean.valueOf(this.cleanDone), this);
                synchronized (this) {
                    this.cleanDone = true;
                    notifyAll();
                }
                Logger.debug("startViewAnim end %s", Boolean.valueOf(this.cleanDone));
                return;
            }
            long integer = CleanFragmentV2.this.getResources().getInteger(R.integer.araapp_config_shortAnimTime);
            Message obtainMessage = CleanFragmentV2.this.mainHandler.obtainMessage(11, next, 0, list);
            CleanFragmentV2.this.mainHandler.sendMessageDelayed(obtainMessage, integer);
        }

        /**
         * Returns only the checked child rows of every group; group items themselves are never
         * added, so a group with no child rows contributes nothing to the clean.
         */
        public List<CleanItem> getSelectedItems() {
            List<CleanItem> arrayList = new ArrayList<>();
            for (CleanItem cleanItem : this.categories) {
                arrayList.addAll(cleanItem.getCheckedChildren());
            }
            return arrayList;
        }

        class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
            private List<CleanItem> items;
            private ItemCheckListener listener;

            public ItemAdapter(List<CleanItem> list, ItemCheckListener itemCheckListener) {
                this.items = list;
                this.listener = itemCheckListener;
            }

            @Override
            public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
                itemViewHolder.bind(this.items.get(i));
            }

            @Override
            public int getItemCount() {
                // A null child list counts as zero rows.
                List<CleanItem> list = this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wifitools_clean_v2_item1_clean, viewGroup, false), this.listener);
            }
        }

        /**
         * Only the checkbox image is a click target; tapping elsewhere on a row does nothing here.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private CleanItem cleanItem;
            private ItemCheckListener listener;
            private ImageView checkImage;
            private ImageView icon;
            private TextView titleView;
            private TextView sizeView;
            private TextView subtitleView;

            public ItemViewHolder(View view, ItemCheckListener itemCheckListener) {
                super(view);
                this.listener = itemCheckListener;
                this.checkImage = (ImageView) view.findViewById(R.id.img_checked);
                this.icon = (ImageView) view.findViewById(R.id.img);
                this.titleView = (TextView) view.findViewById(R.id.tv_title);
                this.sizeView = (TextView) view.findViewById(R.id.tv_size);
                this.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
                this.checkImage.setOnClickListener(this);
            }

            /**
             * Icon priority: a non-zero resource id, then the drawable, then the default launcher
             * image when both are missing.
             */
            public void bind(CleanItem cleanItem) {
                this.cleanItem = cleanItem;
                if (cleanItem.getIconRes() != 0) {
                    this.icon.setImageResource(cleanItem.getIconRes());
                } else if (cleanItem.getIcon() == null) {
                    this.icon.setImageResource(R.drawable.wifitools_clean_default_launcher);
                } else {
                    this.icon.setImageDrawable(cleanItem.getIcon());
                }
                this.titleView.setText((String) cleanItem.getTitle());
                this.sizeView.setText((String) cleanItem.getSizeText());
                CleanView.this.setCheckImage(this.checkImage, cleanItem.isChecked());
            }

            /**
             * Flips the row's flag, redraws its checkbox, and tells the group so its checkbox
             * image can follow.
             */
            @Override
            public void onClick(View view) {
                CleanItem cleanItem = this.cleanItem;
                cleanItem.setChecked(!cleanItem.isChecked());
                CleanView.this.setCheckImage(this.checkImage, this.cleanItem.isChecked());
                this.listener.onChecked(this.cleanItem.isChecked());
            }
        }
    }

    /**
     * Called from message 12 after a clean; sets all five category keys used by startScans back to
     * state 2.
     */
    private void resetScanStates() {
        ScanStore.setState(5, 2);
        ScanStore.setState(4, 2);
        ScanStore.setState(3, 2);
        ScanStore.setState(2, 2);
        ScanStore.setState(1, 2);
    }

    /**
     * The ad helper and uiHandler are created here, before any view exists, so onPause and
     * onResume can rely on them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adHelper = AdManagers.newManager();
        this.uiHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.wifitools_clean_activity_clean_v2, viewGroup, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager helper = this.adHelper;
        if (helper != null) {
            helper.onDestroy();
        }
    }

    /**
     * Only uiHandler is cleared, which cancels a pending ad load. mainHandler messages and the
     * worker threads continue while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdManager helper = this.adHelper;
        if (helper != null) {
            helper.onPause();
            AdManagers.setPausedKey(this.adHelper.getKey(15));
        }
    }

    /**
     * A deferred auto-return takes priority and finishes the page. Otherwise ads resume and the
     * delayed full-screen ad is scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.pendingReturn) {
                finishPage(true);
            } else {
                if (this.adHelper != null) {
                    this.adHelper.onResume();
                    AdManagers.setPausedKey((String) null);
                }
                showAdDelayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full-screen ad once, after the configured minimum time, when the global switch is
     * on. Ad type 24 is used when the activity was woken with wake_type "out", and 18 otherwise.
     * The runnable rechecks that the activity is alive and that no ad was started meanwhile.
     */
    private void showAdDelayed() {
        FullScreenVideoOuterAdConfig fullScreenVideoOuterAdConfig = FullScreenVideoOuterAdConfig.getInstance();
        if (!this.adShown && this.uiHandler != null && fullScreenVideoOuterAdConfig.isWholeSwitchOn()) {
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = CleanFragmentV2.this.getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                            && !CleanFragmentV2.this.adShown && CleanFragmentV2.this.adHelper != null) {
                        CleanFragmentV2.this.adShown = true;
                        CleanFragmentV2.this.adHelper.showAd(activity, null, CleanFragmentV2.this.isWakeFromOut(activity) ? 24 : 18);
                    }
                }
            }, fullScreenVideoOuterAdConfig.getMinShowTime());
        }
    }

    /**
     * True only when the launching intent carries a wake_type extra equal to "out"; a missing
     * extra gives false.
     */
    public boolean isWakeFromOut(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra("wake_type")) {
            return intent.getStringExtra("wake_type").equals("out");
        }
        return false;
    }

    /**
     * Loads the middle ad and scrolls to the given view after layout. The global layout listener
     * removes itself on its first call, so the scroll is posted only once.
     */
    private void scrollToViewWhenReady(final View view) {
        AdManager helper = this.adHelper;
        if (helper != null && this.adMiddleContainer != null) {
            helper.showAd(getActivity(), this.adMiddleContainer, 21);
            this.scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (CleanFragmentV2.this.scrollContainer != null) {
                        CleanFragmentV2.this.scrollContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        CleanFragmentV2.this.scrollContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CleanFragmentV2.this.scrollContainer.smoothScrollTo(0, view.getTop());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Result page shown after cleaning. Its layout includes the freed-size title, a feature entry
     * controlled by config, the cooling entry, the middle ad area, and a button that debounces a
     * return tap.
     */
    private class ResultView {
        private Button cleanButton;
        private TextView titleText;

        ResultView() {
        }

        public void showIn(FrameLayout frameLayout) {
            final Context context = frameLayout.getContext();
            View inflate = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.wifitools_clean_v2_stub_result, (ViewGroup) frameLayout, false);
            frameLayout.removeAllViews();
            frameLayout.addView(inflate);
            this.titleText = (TextView) inflate.findViewById(R.id.tv_clean_result);
            this.cleanButton = (Button) inflate.findViewById(R.id.onekeyclean1);
            ImageView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.iv_header);
            Button button = (Button) inflate.findViewById(R.id.btn_safe);
            Button button2 = (Button) inflate.findViewById(R.id.btn_cool);
            final View content = inflate.findViewById(R.id.layout_content);
            final View contentContainer = inflate.findViewById(R.id.layout_content_container);
            View safeLayout = inflate.findViewById(R.id.layout_safe);
            // These fragment fields are set before scrollToViewWhenReady, which needs them to be
            // non-null.
            CleanFragmentV2.this.adMiddleContainer = (FrameLayout) inflate.findViewById(R.id.ad_middle_container);
            CleanFragmentV2.this.scrollContainer = (ScrollView) inflate.findViewById(R.id.scroll_container);
            ViewUtils.setRoundCorner(content, ReflectionHelper.dp2px(context, 8.0f));
            int cleanEntry = ConfigHelper.getInt("qxyd", "feature_clean_entry", 1);
            // The safe entry is visible only when feature_clean_entry is 1, the default, and
            // SafeEntryHelper reports it enabled.
            if (cleanEntry == 1 && SafeEntryHelper.isEnabled(context)) {
                safeLayout.setVisibility(View.VISIBLE);
                CleanFragmentV2.this.onEvent("clean_qxyd_show");
            } else {
                safeLayout.setVisibility(View.GONE);
            }
            CleanFragmentV2.this.onEvent("clean_thermal_show");
            CleanFragmentV2.this.scrollToViewWhenReady(lottieAnimationView);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.btn_safe) {
                        ResultView.this.onSafeClick();
                    } else if (id == R.id.btn_cool) {
                        ResultView.this.onCoolClick();
                    } else if (id == R.id.onekeyclean1) {
                        ResultView.this.onOneKeyClick();
                    }
                }
            };
            button.setOnClickListener(clickListener);
            button2.setOnClickListener(clickListener);
            this.cleanButton.setOnClickListener(clickListener);
            // The header drops 40 dp over 250 ms after an 800 ms offset.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -ReflectionHelper.dp2px(context, 40.0f), 0.0f);
            translateAnimation.setDuration(250L);
            translateAnimation.setStartOffset(800L);
            lottieAnimationView.startAnimation(translateAnimation);
            // The content container slides in at 800 ms, in step with the header's start offset.
            CleanFragmentV2.this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.wifitools_clean_translate_bottom_in);
                    contentContainer.startAnimation(loadAnimation);
                    contentContainer.setVisibility(View.VISIBLE);
                }
            }, 800L);
        }

        private void onCoolClick() {
            ThermalCtlActivity.start(CleanFragmentV2.this.getActivity(), "clean", false);
            CleanFragmentV2.this.onEvent("clean_thermal_cli");
        }

        private void onSafeClick() {
            SafeEntryHelper.open(CleanFragmentV2.this.getActivity(), "clean");
            CleanFragmentV2.this.onEvent("clean_qxyd_cli");
        }

        private void onOneKeyClick() {
            CleanFragmentV2.this.resetReturnTimer();
        }

        /**
         * Sets the button text; message 4 uses it for the post-clean countdown label.
         */
        public void setSubtitle(String str) {
            this.cleanButton.setText(str);
        }

        /**
         * Shows the freed size in the title. Only when the host is CleanMainActivity does it also
         * open the result dialog with the feed and show the banner.
         */
        public void setTitle(String str) {
            this.titleText.setText(CleanFragmentV2.this.getString(R.string.wifitools_clean_result_title, str));
            if (CleanFragmentV2.this.getActivity() instanceof CleanMainActivity) {
                CheckResultDialog dialog = CheckResultDialog.newInstance(CleanFragmentV2.this.getResources().getString(R.string.tools_clean_finish, str));
                dialog.showFeed(CleanFragmentV2.this.getActivity(), ((CleanMainActivity) CleanFragmentV2.this.getActivity()).getFeedManager(), "feed_clean_pop");
                BannerAds.show(CleanFragmentV2.this.getActivity(), "banner_clean");
            }
        }
    }

    /**
     * Page shown after a recent clean. Its one button goes through resetReturnTimer, and
     * handleCleanClick then finishes the page because cleanState is 4.
     */
    private class UncleanView {
        private Button button;

        UncleanView() {
        }

        public void showIn(FrameLayout frameLayout) {
            View inflate = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.wifitools_clean_v2_stub_unclean, (ViewGroup) frameLayout, false);
            frameLayout.removeAllViews();
            frameLayout.addView(inflate);
            this.button = (Button) inflate.findViewById(R.id.onekeyclean1);
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CleanFragmentV2.this.resetReturnTimer();
                }
            });
        }

        /**
         * Private to this inner class, yet the outer handler's message 100 case calls it, which
         * Java allows within the same top-level class.
         */
        private void setButtonText(String str) {
            this.button.setText(str);
        }
    }
}
