/*
 * Shows a full-screen feed over the lock screen. The feed fragment stays added for the activity's
 * whole life, with at most one detail or settings fragment on top of it. All navigation goes
 * through switchFragmentWithArgs, which picks the fragment class from a tag, hides the feed or
 * replaces the previous detail, and updates currentFragment, the unlock panel and the status bar
 * colour. The lifecycle callbacks keep the shared lock state in PseudoLockUtils, PhoneCallState
 * and PseudoLockStateManager in step. The download listener, registered in onResume and removed in
 * onDestroy, shows or hides an install button when the install-guide flag is on, and uiHandler
 * runs deferred work on the main looper.
 */
package com.elbebex.feed.pseudo.lock.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.SystemBarTintManager;

import com.elbebex.core.Analytics;
import belvodor.app.BaseActivity;
import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.feed.R;
import com.elbebex.feed.module.lock.install.LockInstallHelper;
import com.elbebex.feed.module.lock.util.LockScreenState;
import com.elbebex.feed.module.lock.util.LockWindowHelper;
import com.elbebex.feed.module.lock.util.PseudoLockFlags;
import com.elbebex.feed.module.lock.util.PseudoLockNotifier;
import com.elbebex.feed.module.lock.util.PseudoLockStateManager;
import com.elbebex.feed.module.lock.util.PseudoLockUtils;
import com.elbebex.feed.module.stats.charging.ChargingPreloadStats;
import com.elbebex.feed.pseudo.lock.config.PseudoLockConfig;
import com.elbebex.util.PhoneCallState;

import framework.core.util.Logger;
import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageHandler;
import framework.plugin.ui.bar.StatusBarColorHelper;

/**
 * 锁屏信息流页面
 */
public class PseudoLockFeedActivity extends BaseActivity {

    private Context appContext;
    private FrameLayout fragmentContainer;
    private RelativeLayout unlockPanel;
    /**
     * Stays 0 when status bar tinting is off, so the fragment container then gets no top margin.
     */
    private int statusBarHeight = 0;
    /**
     * True while a web, video or ad detail is added over the feed. It suppresses the charging
     * notification in onStop and is cleared on return to the feed.
     */
    private boolean isInDetail = false;
    /**
     * Set for the length of one switchFragmentWithArgs call, so a nested switch started during it
     * is dropped.
     */
    private boolean isSwitching;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private Fragment feedFragment;
    /**
     * Zero means no pending reset check; onPause records the time and onResume consumes it.
     */
    private long pausedAtMillis;
    private SystemBarTintManager statusBarHelper;
    private LockInstallHelper installHelper;
    private View installButton;

    /**
     * Reacts only to the message codes listed in the constructor. Each install-related case ends
     * early when the install-guide flag is off, so with the flag off only the forced-finish case
     * does anything.
     */
    private MessageHandler downloadListener = new MessageHandler(new int[]{1280902, 1280905, 1280906, 128904, 1280911}) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 1280911:
                    // Closes the lock screen on request from elsewhere in the app, recording the
                    // reason first.
                    Analytics.onEvent("loscrfeed_charging_finish");
                    ChargingPreloadStats.record("MSG_PSEUDO_LOCK_FORCE_FINISH_SELF");
                    finish();
                    break;
                case 128904:
                    if (!PseudoLockFlags.isInstallGuideEnabled()){
                        return;
                    }
                    if (installHelper == null){
                        return;
                    }
                    DownloadInfo current = installHelper.getCurrentInfo();
                    DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                    // The button is hidden only when the message's download id matches the
                    // helper's current one. For example, current id "a" with message id "b" leaves
                    // the button visible, and so does an update that names no download.
                    if (installButton != null && current != null && downloadInfo != null && !TextUtils.isEmpty(current.getDownloadId()) && current.getDownloadId().equals(downloadInfo.getDownloadId())){
                        installButton.setVisibility(View.GONE);
                    }
                    break;
                case 1280902:
                    if (installButton != null && PseudoLockFlags.isInstallGuideEnabled()){
                        installButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1280905:
                    if (!PseudoLockFlags.isInstallGuideEnabled()){
                        return;
                    }
                    DownloadInfo callbackInfo = (DownloadInfo) msg.obj;
                    installHelper.showGuide(PseudoLockFeedActivity.this, callbackInfo, false);
                    break;
                case 1280906:
                    if (!PseudoLockFlags.isInstallGuideEnabled()){
                        return;
                    }
                    DownloadInfo downloadInfo1 = (DownloadInfo) msg.obj;
                    if (downloadInfo1 == null){
                        return;
                    }
                    if (installHelper == null){
                        return;
                    }
                    if (installButton == null){
                        return;
                    }
                    // The info is stored before the button is shown, so a later tap installs this
                    // download through install().
                    installHelper.setDownloadInfo(downloadInfo1);
                    installButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles three deferred tasks. Code 1 runs the delayed resume work. Code 2 re-dispatches the
     * message as 1280900 while the screen is off. Code 3 shows the install button again if an
     * install is still pending.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            switch (msg.what) {
                case 1:
                    PseudoLockUtils.handleResumeDelayed();
                    break;
                case 2:
                    if (!PseudoLockUtils.isScreenOn()) {
                        // The same Message is relabelled and dispatched to app-wide listeners;
                        // while the screen is on, nothing is sent.
                        msg.what = 1280900;
                        AppContextHolder.dispatch(msg);
                    }
                    break;
                case 3:
                    if (!PseudoLockFlags.isInstallGuideEnabled()){
                        return;
                    }
                    if (PseudoLockFeedActivity.this.installButton == null){
                        return;
                    }
                    if (installHelper == null){
                        return;
                    }
                    if (installHelper.hasPendingInstall()) {
                        PseudoLockFeedActivity.this.installButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };
    @Override
    public void finish() {
        PseudoLockUtils.setLockShowing(false);
        uiHandler.removeCallbacksAndMessages(null);
        PseudoLockStateManager.getInstance().setFinished(true);
        PhoneCallState.setShowing(false);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment == feedFragment) {
            super.onBackPressed();
            return;
        }
        switchFragment("", "feed");
        Analytics.onEvent("loscrfeed_detailback");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PseudoLockUtils.log("PseudoLockFeedActivity onCreate");
        super.onCreate(savedInstanceState);
        appContext = getBaseContext();
        StatusBarColorHelper.with(this).apply(this, true, R.color.framework_transparent);

        // The lock state is set on creation and again on every resume, and it is reset with false,
        // "0", 0 in onStop.
        PseudoLockUtils.setLockState(true, "5", 5);

        fragmentManager = getFragmentManager();
        // The window flags are applied before setContentView so the first layout already uses
        // them.
        setupWindowFlags();

        setContentView(R.layout.pseudo_lock_new_activity_layout);

        // Must run before initViews, which reads statusBarHeight for the container's top margin.
        initStatusBar();

        initFeedFragment();
        initViews();
        PseudoLockUtils.onLockCreated();
        // installHelper exists only when the flag is on; every later use checks the flag or null.
        if (PseudoLockFlags.isInstallGuideEnabled()){
            initInstallHelper();
        }
    }

    @Override
    protected void onDestroy() {
        PseudoLockUtils.log("PseudoLockFeedActivity onDestroy");
        AppContextHolder.removeListener(downloadListener);
        uiHandler.removeCallbacksAndMessages(null);
        if (PseudoLockFlags.isInstallGuideEnabled() && installHelper != null){
            installHelper.release();
            installHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a video detail the back key goes to the superclass. On any other detail or on
        // settings it returns to the feed and gives false. On the feed it stays put and gives
        // false unless back-exit is enabled, in which case the superclass handles it.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (currentFragment != null && "video".equals(currentFragment.getTag())) {
                    // do nothing
                } else {
                    if (currentFragment == feedFragment) {
                        if (!PseudoLockUtils.isBackExitEnabled()) {
                            switchFragment("", "feed");
                            return false;
                        }
                    } else {
                        switchFragment("", "feed");
                        return false;
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // 屏蔽MENU键
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tells app-wide listeners that the activity was brought forward again with a new intent.
        sendNewIntentMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedAtMillis = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        PseudoLockUtils.log("PseudoLockFeedActivity onResume");
        super.onResume();

        PhoneCallState.setResumed(true);
        // While a call is active and the call check is enabled, the activity closes at once
        // instead of covering the call screen.
        if (PseudoLockConfig.getInstance(getBaseContext()).isCallCheckEnabled() && PhoneCallState.isCalling(getBaseContext())) {
            PseudoLockUtils.log("Is Calling Now");
            Analytics.onEvent("loscr_lock_call_resume");
            finish();
            return;
        }

        // With a reset interval of 60000 ms, a 90 s pause returns to the feed and a 30 s pause
        // keeps the current page. The timestamp is then cleared, so each pause is checked only
        // once.
        if (pausedAtMillis > 0) {
            if ((System.currentTimeMillis() - pausedAtMillis) >= PseudoLockConfig.getInstance(getBaseContext()).getResetInterval()) {
                switchFragment("", "feed");
            }
            pausedAtMillis = 0;
        }

        // Removing before adding keeps exactly one registration across repeated resumes.
        AppContextHolder.removeListener(downloadListener);
        AppContextHolder.addListener(downloadListener);
        PseudoLockUtils.setLockState(true, "5", 5);
        PhoneCallState.setShowing(true);
        // sendDelayedMessage drops any pending code 1 first, so quick repeated resumes lead to one
        // call 500 ms after the last.
        sendDelayedMessage(1, 500);
    }

    @Override
    public void onStop() {
        PseudoLockUtils.log("PseudoLockFeedActivity onStop");
        LockScreenState.onLockStop(appContext);
        // Clears the state set in onCreate and onResume, because the activity is no longer
        // visible.
        PseudoLockUtils.setLockState(false, "0", 0);

        if (PseudoLockFlags.isForceSleepEnabled() && uiHandler != null) {
            // The message is posted rather than run directly, so the screen-off check happens
            // after onStop has finished.
            sendDelayedMessage(2, 0);
        }
        // The charging notification is shown only when the user left from the feed, not from a
        // detail page.
        if (!isInDetail) {
            if (PseudoLockFlags.isNotifyEnabled() && PseudoLockUtils.isCharging(appContext)) {
                PseudoLockNotifier.showNotification(appContext);
            }
        }
        // After the helper stops, code 3 checks whether a pending install should bring the button
        // back.
        if (PseudoLockFlags.isInstallGuideEnabled() && installHelper != null){
            installHelper.onStop();
            sendDelayedMessage(3, 0);
        }
        super.onStop();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    private void initViews() {
        if (PseudoLockFlags.isInstallGuideEnabled()){
            // Looked up only when the flag is on; otherwise installButton stays null, which the
            // message handlers check.
            this.installButton = findViewById(R.id.pseudo_lock_install_btn);
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LockInstallHelper.reportEvent("loscrfeed_installbutton",
                            LockInstallHelper.buildExtra(LockInstallHelper.isDownloadSucceeded() ? "downloadsus" : "downloadsus1"));
                    if (installHelper == null){
                        return;
                    }
                    installHelper.install(PseudoLockFeedActivity.this);
                }
            });
        }

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
        // The container is pushed below the translucent status bar by its measured height, which
        // is 0 when tinting is off.
        params.topMargin = statusBarHeight;
        fragmentContainer.setLayoutParams(params);

        unlockPanel = (RelativeLayout) findViewById(R.id.unlock_panel);
        TextView unlockText = (TextView) unlockPanel.findViewById(R.id.pseudo_unlock_text);
        unlockText.setText(PseudoLockConfig.getInstance(appContext).getUnlockText());
        // Tapping the unlock panel is the explicit way out, ending the lock screen through
        // finish().
        findViewById(R.id.unlock_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("loscrfeed_deblock");
                finish();
            }
        });
    }

    private void setupWindowFlags() {
        if (getWindow() != null) {
            Window window = getWindow();
            // Simple window mode only lays the window out across the full screen. Otherwise the
            // window is also shown over the keyguard and asks to dismiss it.
            if (LockWindowHelper.isSimpleWindowMode()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            } else {
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
        }
    }

    private void sendNewIntentMessage() {
        Logger.debug("sendNewIntentMsg");
        Message message = new Message();
        message.what = 15802024;
        AppContextHolder.dispatch(message);
    }

    private void initStatusBar() {
        // When tinting is off, statusBarHelper stays null and updateTabUi skips its colour
        // changes.
        if (!isStatusBarTintEnabled()) return;

        setTranslucentStatus(true);
        statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarVisible(true);
        statusBarHelper.setStatusBarBackgroundResource(R.color.pseudo_lock_feed_status_bar_color);

        statusBarHeight = statusBarHelper.getConfig().getStatusBarHeight();
    }

    private void initFeedFragment() {
        // The feed is added under the tag "feed". On API 17 and above a destroyed fragment manager
        // is checked first, and any failure to add finishes the activity. currentFragment is set
        // to the feed in every case.
        feedFragment = instantiateFragment("com.elbebex.feed.pseudo.lock.app.PseudoFeedFragment", null);
        Bundle defaultBundle = new Bundle();
        defaultBundle.putString("scene", "lockscreen");
        feedFragment.setArguments(defaultBundle);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    fragmentManager.beginTransaction().add(R.id.fragment_container, feedFragment, "feed").commitAllowingStateLoss();
                } else {
                    finish();
                }
            } else {
                fragmentManager.beginTransaction().add(R.id.fragment_container, feedFragment, "feed").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.exception(e);
            finish();
        } catch (Throwable e) {
            Logger.error(e.getMessage());
            finish();
        }
        currentFragment = feedFragment;
    }

    private void initInstallHelper(){
        installHelper = new LockInstallHelper();
        installHelper.init();
    }

    /**
     * Any queued message with the same code is removed first, so only the most recent delay
     * applies; a null handler makes this a no-op.
     */
    private void sendDelayedMessage(int what, int delayed) {
        if (uiHandler == null) {
            return;
        }
        if (uiHandler.hasMessages(what)) {
            uiHandler.removeMessages(what);
        }
        uiHandler.sendEmptyMessageDelayed(what, delayed);
    }

    public void switchFragment(String from, String to) {
        switchFragmentWithArgs(from, to, null);
    }

    /**
     * Example: from the feed to "web" with native=1 and toutiao=0 adds LockArticleDetailFragment
     * tagged "web", hides the feed, sets isInDetail and hides the unlock panel. Then going to
     * "video" removes that detail and adds the video detail while the feed stays hidden. An
     * unknown tag, or "feed" while the feed is current, leaves everything unchanged.
     */
    public void switchFragmentWithArgs(String from, String to, Bundle args) {
        if (isSwitching) return;
        isSwitching = true;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newFragment = null;
        if ("web".equals(to) || "video".equals(to) || "ad".equals(to)) {
            // The existing detail is found by its tag, checking "web", then "video", then "ad";
            // the first match is the one replaced.
            Fragment curr = fragmentManager.findFragmentByTag("web");
            if (curr == null) {
                curr = fragmentManager.findFragmentByTag("video");
            }
            if (curr == null) {
                curr = fragmentManager.findFragmentByTag("ad");
            }
            if ("web".equals(to)) {
                // Bundle.getInt returns 0 for a missing key, so args without "native" open the
                // browser fragment.
                if (args != null && args.getInt("native") == 1) {
                    if (args.getInt("toutiao") == 1) {
                        newFragment = instantiateFragment("com.elbebex.feed.pseudo.lock.app.detail.LockToutiaoDetailFragment", args);
                    } else {
                        newFragment = instantiateFragment("com.elbebex.feed.pseudo.lock.app.detail.LockArticleDetailFragment", args);
                    }
                } else {
                    newFragment = instantiateFragment("com.elbebex.browser.pseudo.app.PseudoLockBrowserFragment", args);
                }
            } else if ("ad".equals(to)) {
                newFragment = instantiateFragment("com.elbebex.feed.pseudo.lock.app.detail.PseudoVideoAdDetailFragment", args);
            } else {
                newFragment = instantiateFragment("com.elbebex.feed.pseudo.lock.app.detail.PseudoVideoDetailFragment", args);
            }
            // The feed is hidden and the click recorded only when no detail is present yet;
            // otherwise the old detail is removed, so at most one detail exists.
            if (curr == null) {
                transaction.add(R.id.fragment_container, newFragment, to).hide(feedFragment).commitAllowingStateLoss();
                Analytics.onEvent("loscrfeed_newscli");
                isInDetail = true;
                PseudoLockNotifier.onNewsClick(appContext);
            } else {
                // 防止Detail界面叠加
                transaction.remove(curr).add(R.id.fragment_container, newFragment, to).commitAllowingStateLoss();
            }
            updateTabUi(to);
        } else if ("settings".equals(to)) {
            Fragment fragment = PseudoLockFlags.isExpandSettingsEnabled() ?
                    new PseudoLockSettingsExpandFragment() : new PseudoLockSettingsFragment();
            // Settings is added untagged and the feed is not hidden; returning to "feed" later
            // removes it as currentFragment.
            transaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            newFragment = fragment;
            updateTabUi("settings");
        } else if ("feed".equals(to)) {
            if (currentFragment != feedFragment) {
                // Whatever is current, detail or settings, is removed and the hidden feed shown,
                // so one path covers both.
                transaction.remove(currentFragment).show(feedFragment).commitAllowingStateLoss();
                isInDetail = false;
                newFragment = feedFragment;
                updateTabUi("feed");
            }
        }
        if (newFragment != null) {
            // currentFragment changes only when a switch actually produced a fragment.
            currentFragment = newFragment;
        }

        // The commits are posted to run later, so the flag blocks only calls made while this
        // method is running.
        isSwitching = false;
    }

    private Fragment instantiateFragment(String path, Bundle args) {
        // Any exception while instantiating is logged and turned into a null result.
        Fragment fragment = null;
        try {
            fragment = Fragment.instantiate(appContext, path, args);
        } catch (Exception e) {
            Logger.debug("Instantiate Feed Fragment FAIL!" + e.getMessage());
        }
        if (fragment == null) {
            Logger.debug("fragment is NULL!");
            return null;
        }
        return fragment;
    }

    private void updateTabUi(String tab) {
        // The unlock panel is visible only on the "feed" tab. The status bar takes the detail
        // colour for settings, web, video and ad, and the feed colour for any other tab.
        boolean isFeed = !"feed".equals(tab);
        boolean isLocalVideo = "video".equals(tab);
        unlockPanel.setVisibility(isFeed ? View.GONE : View.VISIBLE);
        if ("settings".equals(tab) || "web".equals(tab) || "video".equals(tab) || "ad".equals(tab)) {
            if (statusBarHelper != null) {
                statusBarHelper.setStatusBarBackgroundResource(R.color.pseudo_lock_status_bar_color);
            }
        } else {
            if (statusBarHelper != null) {
                statusBarHelper.setStatusBarBackgroundResource(R.color.pseudo_lock_feed_status_bar_color);
            }
        }
    }

}
