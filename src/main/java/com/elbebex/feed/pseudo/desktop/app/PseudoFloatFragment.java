/*
 * Hosts a feed page inside a fragment and passes lifecycle, visibility and hide/show changes on to
 * it; the page itself is created in onCreateView from the channel and arguments read in onCreate.
 * Download broadcasts and package-install broadcasts are received on the activity's base context.
 * They are registered in onCreate and unregistered in onDestroy. Download intents go to a single
 * background worker thread, which queries the download record and reports completion, status
 * changes, pauses or removal to the page's loader for the matching article. Package installs go to
 * the loader directly and, in one test group, are also sent as an analytics event.
 */
package com.elbebex.feed.pseudo.desktop.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.core.Analytics;
import com.elbebex.core.download.DownloadManagerHelper;
import com.elbebex.core.imageloader.ImageLoaderHelper;
import com.elbebex.feed.core.task.FeedTaskManager;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.core.utils.FeedCacheUtils;
import com.elbebex.feed.core.utils.FeedNetUtils;
import com.elbebex.feed.core.utils.FeedUtils;
import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.ui.WkFeedNativePage;
import com.elbebex.feed.video.VideoManager;

import framework.core.util.Logger;

import org.json.JSONObject;

public class PseudoFloatFragment extends Fragment {

    /**
     * Base context of the hosting activity, set in onCreate; both receivers are registered on it,
     * and the worker thread passes it to handleDownloadIntent.
     */
    private Context mAppContext;
    private FeedChannelInfo mChannel = null;
    /**
     * Created in onCreateView and null before that, so every lifecycle forwarder and both
     * receivers check it first.
     */
    private WkFeedNativePage mNativePage;
    /**
     * Created lazily by the first download broadcast, then stopped and cleared in onDestroy, so at
     * most one worker exists at a time.
     */
    private DownloadThread mDownloadThread;
    private BroadcastReceiver mPackageReceiver;
    private BroadcastReceiver mDownloadReceiver;
    /**
     * Once set, it is kept across onCreate calls, so a later onCreate reuses it instead of reading
     * getArguments again; it is cleared in onDestroy.
     */
    private Bundle args;
    /**
     * Last value passed to setUserVisibleHint; it lets onCreateView and onResume apply a
     * visibility that arrived before the page existed.
     */
    private boolean isUserVisible;

    public PseudoFloatFragment() {
        super();
        mPackageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                        // The package name is the scheme-specific part of the "package:" data URI
                        // that the filter in registerReceivers requires.
                        String pkgName = intent.getData().getSchemeSpecificPart();
                        reportPackageAdded(pkgName);
                    }
                }
            }
        };

        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    // The first broadcast starts the worker; later ones only replace its pending
                    // intent and wake it, so the worker handles the most recent intent, and
                    // intents that arrive while it is busy overwrite one another.
                    if (mDownloadThread == null) {
                        Logger.debug("Pseudo Fragment Download task start", new Object[0]);
                        mDownloadThread = new DownloadThread();
                        mDownloadThread.setIntent(intent);
                        mDownloadThread.start();
                    } else {
                        Logger.debug("Pseudo Fragment Download task has been start, to notify!",
                                new Object[0]);
                        mDownloadThread.setIntent(intent);
                        mDownloadThread.notifyWorker();
                    }
                }
            }
        };
    }

    private void registerReceivers() {
        try {
            // All three download actions go to the same receiver; handleDownloadIntent tells them
            // apart by action.
            IntentFilter downloadIF = new IntentFilter();
            downloadIF.addAction("android.intent.action.DOWNLOAD_COMPLETE");
            downloadIF.addAction("android.intent.action.DOWNLOAD_STATUS_CHANGED");
            downloadIF.addAction("android.intent.action.DOWNLOAD_REMOVE");
            mAppContext.registerReceiver(mDownloadReceiver, downloadIF);

            IntentFilter pkgIF = new IntentFilter();
            pkgIF.addAction("android.intent.action.PACKAGE_ADDED");
            pkgIF.addDataScheme("package");
            mAppContext.registerReceiver(mPackageReceiver, pkgIF);
        } catch (Exception e) {
            Logger.logException(e);
        } catch (Throwable e) {
            // ignored
        }
    }

    private void unregisterReceivers() {
        try {
            // The catch keeps onDestroy going if unregistering throws, though a failure on the
            // first call skips the second.
            mAppContext.unregisterReceiver(mDownloadReceiver);
            mAppContext.unregisterReceiver(mPackageReceiver);
        } catch (Exception e) {
            Logger.logException(e);
        } catch (Throwable e) {
            // ignored
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("xxxx fragment onDestroy", new Object[0]);
        if (mNativePage != null) {
            mNativePage.onDestroy();
        }
        unregisterReceivers();

        FeedCacheUtils.getInstance().onActivityDestroy(getActivity());
        // Same test-group and switch checks as onCreate, so the task manager stopped and FeedUtils
        // released here match what was started and initialised there.
        if (FeedNetUtils.TEST_GROUP.equalsIgnoreCase(FeedNetUtils.getPseudoTestGroup())) {
            if (FeedUtils.isEnabled(9251)) {
                FeedTaskManager.getInstance().stop();
            }
            FeedUtils.release();
        }

        // stopThread sets running to false and wakes the worker so its loop exits; the reference
        // is then dropped.
        if (mDownloadThread != null) {
            mDownloadThread.stopThread();
            mDownloadThread = null;
        }

        args = null;

        ImageLoaderHelper.release(mAppContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("xxxx fragment onPause", new Object[0]);
        if (mNativePage != null) {
            mNativePage.onPause();
        }
    }

    @Override
    public void onResume() {
        Logger.debug("xxxx fragment onResume", new Object[0]);
        super.onResume();
        // The page resumes only while the fragment is the visible one; an invisible page stays
        // paused until it is selected.
        if (mNativePage != null && isUserVisible) {
            mNativePage.onResume();
        }
        // This analytics event fires on every resume, whether or not the page is visible.
        Analytics.onEvent("disin");
    }


    @Override
    public void onStop() {
        Logger.debug("xxxx fragment onStop", new Object[0]);
        if (mNativePage != null) {
            mNativePage.onStop();
        }
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("xxxx fragment onCreate", new Object[0]);
        super.onCreate(savedInstanceState);

        // Must be set before registerReceivers runs at the end of this method, because that method
        // uses this context.
        mAppContext = getActivity().getBaseContext();

        // Reset first so a source set by an earlier fragment does not carry over; only a
        // "Discover" tab sets it again.
        FeedRequestUtils.setSource("");
        if (args == null) {
            args = getArguments();
        }

        if (args != null) {
            String tab = args.getString("tab");
            if ("Discover".equals(tab)) {
                FeedRequestUtils.setSource(args.getString("source"));
            }
            // The channel is built only when arguments exist; otherwise mChannel stays null and
            // the page is created without one.
            mChannel = new FeedChannelInfo();
            String id = args.getString("key_channel_id");
            String name = args.getString("key_channel_name");
            mChannel.setName(name);
            mChannel.setId(id);
        }

        // The numeric switch is checked only after FeedUtils.init; onDestroy checks it again
        // before calling release.
        if (FeedNetUtils.TEST_GROUP.equalsIgnoreCase(FeedNetUtils.getPseudoTestGroup())) {
            FeedUtils.init();
            if (FeedUtils.isEnabled(9251)) {
                FeedTaskManager task = FeedTaskManager.getInstance();
                task.start();
            }
        }
        registerReceivers();
    }

    /**
     * Blocks on the monitor of o, so callers must hold it; an interrupt is logged and the method
     * returns, leaving the caller's loop to decide whether to wait again.
     */
    private static void waitQuietly(Object o) {
        try {
            o.wait();
        } catch (InterruptedException e) {
            // Tries again
            Logger.error("unexpected interrupt: " + o);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when the page does not exist yet, so that onCreateView can apply it later.
        isUserVisible = isVisibleToUser;
        if (mNativePage == null) {
            return;
        }
        if (isVisibleToUser) {
            mNativePage.onSelected(null);
        } else {
            mNativePage.onUnSelected();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on only when VideoManager has an instance.
        if (VideoManager.getInstance() != null) {
            VideoManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null here, because its context builds the page; mChannel may be
        // null when no arguments were given.
        mNativePage = new WkFeedNativePage(container.getContext(), mChannel);
        mNativePage.setScene("launcher");
        mNativePage.setIsSearchLayoutVisible(false);
        if (args != null) {
            mNativePage.setArguments(args);
        } else {
            // Without arguments the page still gets a "scene" of "launcher", matching setScene
            // above.
            Bundle argsDefault = new Bundle();
            argsDefault.putString("scene", "launcher");
            mNativePage.setArguments(argsDefault);
        }
        // Applies a visibility hint that arrived before the page existed.
        if (isUserVisible) {
            mNativePage.onSelected(null);
        } else {
            mNativePage.onUnSelected();
        }
        return mNativePage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mNativePage != null) {
            // Showing the page again calls onReSelected, not onSelected as setUserVisibleHint
            // does.
            if (hidden) {
                mNativePage.onUnSelected();
            } else {
                mNativePage.onReSelected();
            }
        }
    }

    /**
     * Worker that handles download intents one at a time off the main thread. notified starts
     * true, so the intent set before start is handled at once without waiting; notified is cleared
     * before each pass, so a wake during the pass brings another, and otherwise the loop waits
     * until notifyWorker or stopThread wakes it. The volatile fields are read outside the lock in
     * run.
     */
    private class DownloadThread extends Thread {
        private volatile boolean notified;
        private volatile boolean running;
        private volatile Intent intent;

        public DownloadThread() {
            notified = true;
            running = true;
        }

        public synchronized void setIntent(Intent i) {
            intent = i;
        }

        public synchronized void stopThread() {
            running = false;
            notifyAll();
        }

        // Handles the latest intent, then waits until notified again or stopped.
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Trace: start, notified is true, notified becomes false, handle intent, wait;
            // notifyWorker sets notified to true and wakes the thread, the check passes, and the
            // latest intent is handled. stopThread sets running to false, so both the inner check
            // and the outer loop end.
            while (running) {
                synchronized (this) {
                    if (running && !notified) {
                        waitQuietly(this);
                        continue;
                    }
                    notified = false;
                }
                // Reads the intent field at this moment, so a newer intent set while waiting
                // replaces the one that caused the wake.
                handleDownloadIntent(mAppContext, intent);
            }
        }

        public synchronized void notifyWorker() {
            notified = true;
            notifyAll();
        }
    }

    private void reportPackageAdded(String pkgName) {
        // Null or empty names are ignored.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }

        // The loader may be absent before onCreateView; then only the analytics branch runs.
        if (mNativePage != null && mNativePage.getLoader() != null) {
            mNativePage.getLoader().onAppInstalled(pkgName);
        }
        if (FeedNetUtils.TEST_GROUP.equalsIgnoreCase(FeedNetUtils.getInstallTestGroup())) {
            try {
                JSONObject extValue = new JSONObject();
                extValue.put("pkgName", pkgName);
                Analytics.onExtEvent("adAllInstallPost",
                        extValue);
                Logger.info("PACKAGE_ADDED " + extValue.toString());
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * Runs on the worker thread. It looks up the download record by the id from the intent, reads
     * the article reference stored in the record's description, finds the article in the loader,
     * and reports an event chosen by the action and the status.
     */
    private void handleDownloadIntent(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // A missing id extra gives 0 and a missing status extra gives -1; the status extra is used
        // only in the final branch for other actions.
        long id = intent.getLongExtra("extra_download_id", 0);
        int status = intent.getIntExtra("status", -1);

        Logger.debug("Pseudo fragment downloadReceiver action:" + action + " id:" + id,
                new Object[0]);

        DownloadManagerHelper helper = new DownloadManagerHelper(context);
        DownloadManagerHelper.Query query = new DownloadManagerHelper.Query();
        query.setFilterById(new long[]{id});
        Cursor cursor = helper.query(query);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int cursorStatus = cursor.getInt(cursor.getColumnIndex("status"));
                // The description column holds JSON with newsId and appMd5; if parsing fails,
                // newsId stays the raw description text and appMd5 stays null.
                String newsId = cursor.getString(cursor.getColumnIndex("description"));
                if (!TextUtils.isEmpty(newsId)) {
                    String appMd5 = null;
                    try {
                        JSONObject descObject = new JSONObject(newsId);
                        newsId = descObject.optString("newsId");
                        appMd5 = descObject.optString("appMd5");
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    if(mNativePage != null) {
                        NewsChannelLoader loader = mNativePage.getLoader();
                        if (loader == null) {
                            Logger.info("Pseudo Loader is NULL!");
                            return;
                        }
                        // Falls back to the md5 lookup only when the id lookup finds nothing and
                        // an md5 was read.
                        FeedArticle news = loader.findByNewsId(newsId);
                        if (news == null && !TextUtils.isEmpty(appMd5)) {
                            news = loader.findByMd5(appMd5);
                        }

                        if (news != null) {
                            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                                // A completed record whose cursor status is 8 and which has a
                                // local_uri column ends here: a non-empty uri is stored on the
                                // article and reported as complete, and an empty one reports
                                // nothing. Any other completed record is reported as a status
                                // change.
                                if (cursorStatus == 8) {
                                    int uriCol = cursor.getColumnIndex("local_uri");
                                    if (uriCol != -1) {
                                        String uri = cursor.getString(uriCol);
                                        if (!TextUtils.isEmpty(uri)) {
                                            news.setDownloadUri(Uri.parse(uri));
                                            loader.onDownloadComplete(news);
                                        }
                                        // Returning inside try still runs finally, so the cursor
                                        // is closed.
                                        return;
                                    }
                                }
                                loader.onDownloadStatusChanged(news);
                            } else if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                                loader.onDownloadRemoved(news);
                            } else {
                                // Example: a status extra of 190 or 192 reports a pause, 200 or -1
                                // reports nothing, and any other value, such as 193, reports a
                                // status change.
                                if (status == 190 ||
                                        status == 192) {
                                    loader.onDownloadPaused(news);
                                } else if (status != 200 &&
                                        status != -1) {
                                    loader.onDownloadStatusChanged(news);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            // Closed on every path, including the early returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
