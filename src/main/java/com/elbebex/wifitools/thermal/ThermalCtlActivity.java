/*
 * Runs a phone-cooling screen that moves through scanning, a scan result, cooling progress and a
 * completed state by showing one of three panels at a time. onCreate binds the views, registers
 * the activity as the CoolingCallback of all three views and starts the scan. The views then
 * report back through the callbacks, and ThermalManager tracks whether cooling is running or was
 * done recently. When cooling completes, a finish card with ads, a dialog and a banner is shown
 * after a delay. Extras passed by start decide whether leaving the screen also opens the main
 * screen. A full-screen ad is queued on resume and dropped on pause.
 */
package com.elbebex.wifitools.thermal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.ad.outer.config.FullScreenVideoOuterAdConfig;
import com.elbebex.adsdk.dialog.CheckResultDialog;
import com.elbebex.core.R;
import com.elbebex.core.Analytics;
import com.elbebex.sqgj.thermal_control.ThermalManager;
import com.elbebex.sqgj.thermal_control.views.FunctionCardView;
import com.elbebex.sqgj.thermal_control.views.ThermalCoolingCompleteView;
import com.elbebex.sqgj.thermal_control.views.ThermalCoolingScanResultView;
import com.elbebex.sqgj.thermal_control.views.ThermalCoolingScanView;
import com.elbebex.sqgj.thermal_control.views.CoolingCallback;

import lib.ads.banner.BannerAds;
import lib.ads.base.manager.AdManager;
import lib.ads.base.manager.AdManagers;
import framework.core.util.Logger;
import lib.ui.util.ReflectionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ThermalCtlActivity extends AppCompatActivity implements CoolingCallback {

    public Boolean negativeScreen = false;
    private ThermalCoolingScanView scanView;
    private ThermalCoolingScanResultView scanResultView;
    private LinearLayout completeContainer;
    private ThermalCoolingCompleteView completeView;
    private View mainLayout;

    private String source ;
    private FrameLayout insertAdContainer;
    private TextView finishButton;
    /**
     * Runs for getCountdownSeconds seconds and ticks once a second. Each tick writes the remaining
     * whole seconds into the online row, but only after showFinishCard has created that row. When
     * it runs out it behaves like tapping the row.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ThermalManager.getInstance().getCountdownSeconds() * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (onlineCountView != null) {
                String format =
                        getString(R.string.sqgj_online_now_count, millisUntilFinished / 1000);
                onlineCountView.setText(format);
            }
        }

        @Override
        public void onFinish() {
            // endJumpMain comes from the intent and is true when the extra is missing.
            if (endJumpMain) {
                jumpToMain();
            }
            finish();
        }
    };

    private FrameLayout bottomAdContainer;
    private AdManager adManager;
    private boolean adShown;
    private boolean endJumpMain;
    private Handler handler;
    private TextView onlineCountView;
    private void startScan() {
        showScanning();
    }

    private void jumpToMain() {
        // Targets the main screen by action, limited to this package, and opens it on the Discover
        // tab. openstyle "28" matches the value that reportAppOpen reports for this screen.
        // FLAG_ACTIVITY_NEW_TASK is added because this activity is usually finishing at the same
        // time.
        Intent intent = new Intent("wifi.intent.action.MAINACTIVITYICS");
        intent.setPackage(getPackageName());
        intent.putExtra("source", getPackageName());
        intent.putExtra("tab", "Discover");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("openstyle", "28");
        // Passes on the negative-screen launch flag read in parseIntent.
        if (negativeScreen) {
            intent.putExtra("flag", "negative_screen");
        }
        ReflectionHelper.startActivity(this, intent);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.thermal_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainLayout = findViewById(R.id.mainLayout);
        scanView = (ThermalCoolingScanView) findViewById(R.id.cooling_scan_view);
        scanResultView = (ThermalCoolingScanResultView) findViewById(R.id.cooling_scan_result_view);
        completeContainer = (LinearLayout) findViewById(R.id.cooling_complete_container);
        completeView = (ThermalCoolingCompleteView) findViewById(R.id.cooling_complete_view);
        scanView.setCoolingCallback(this);
        scanResultView.setCoolingCallback(this);
        completeView.setCoolingCallback(this);
        insertAdContainer = (FrameLayout) findViewById(R.id.insert_ad_container);
        finishButton = (TextView) findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The key keeps the same spelling as in start, and onBackPressed later compares the value
        // with "desktop".
        if (getIntent()!=null) {
            source = getIntent().getStringExtra("themral_source");
        }
        // This handler is used only for the delayed full-screen ad, which loadFullScreenAd skips
        // while it is null.
        handler = new Handler();
        adManager = AdManagers.newManager();
        startScan();
    }

    private void showFinishCard() {
        // Clears any earlier card so that repeated calls do not stack cards in the container.
        insertAdContainer.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(ThermalCtlActivity.this);
        View view = layoutInflater.inflate(R.layout.sqgj_layout_finish_card_view, null);
        onlineCountView = (TextView) view.findViewById(R.id.tvOnline);
        onlineCountView.setText(R.string.sqgj_online_now);
        onlineCountView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Analytics.onEvent("thermal_clk_net");
                if (endJumpMain) {
                    jumpToMain();
                }
                finish();
            }
        });

        // The card has to be attached before loadBottomAd, because that method looks up
        // ad_bottom_container inside this container.
        insertAdContainer.addView(view);
        loadBottomAd();
        // 增加一层弹框
        CheckResultDialog.newInstance(getResources().getString(com.elbebex.wifitools.R.string.tools_thermal_finish)).showFeed(ThermalCtlActivity.this, getSupportFragmentManager(), "feed_cool_pop");
        BannerAds.show(ThermalCtlActivity.this, "banner_cool");
        countDownTimer.start();
    }

    private void loadFullScreenAd() {
        FullScreenVideoOuterAdConfig innerAdConfig =
                FullScreenVideoOuterAdConfig.getInstance();
        // Does nothing if an ad was already shown, if initViews has not run, or if the remote
        // switch is off.
        if (adShown || handler == null || !innerAdConfig.isWholeSwitchOn()) {
            return;
        }
        // The ad waits getMinShowTime milliseconds. onPause clears this handler, so leaving the
        // screen drops a pending ad, and the next onResume queues it again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state is checked again because the activity may have finished, or an ad may
                // have been shown, during the delay.
                if (isFinishing() || isDestroyed() || adShown || adManager == null) {
                    return;
                }
                adShown = true;
                // Uses ad slot 25 when the launch intent has wake_type "out", otherwise slot 19.
                adManager.showAd(ThermalCtlActivity.this, null,
                        isWakeFromOut(ThermalCtlActivity.this) ? 25 : 19);
            }
        }, innerAdConfig.getMinShowTime());
    }

    private void showScanResultDelayed() {
        // A separate main-looper handler is used, so the removeCallbacksAndMessages call in
        // onPause does not cancel this 800 ms result step.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.postDelayed(new Runnable() {
            @Override public void run() {
                Analytics.onEvent("thermal_show_result");
                // Ends the cooling session only if one is still marked as running.
                if (ThermalManager.getInstance().isCooling()) {
                    ThermalManager.getInstance().finishCooling();
                }
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                insertAdContainer.setVisibility(View.VISIBLE);
                // When the card type is 1536, the completion animation and finish card are skipped
                // and only the finish button appears.
                if (FunctionCardView.getFcType() != 1536) {
                    completeView.stopCoolingAnimation();
                    completeView.playCompleteAnimation();
                    showFinishCard();
                } else {
                    finishButton.setVisibility(View.VISIBLE);
                }

            }
        }, 800);
    }

    @Override
    public void onCoolingProgress(int percent) {
        // Every progress report first switches to the cooling panel, so the first call hides the
        // scan and result panels.
        showCoolingView();
        completeView.showCooling(percent);

    }

    @Override
    public void onScanComplete() {
        // Posting to the main looper keeps the view changes on the UI thread whatever thread the
        // scan view calls from.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(new Runnable() {
            @Override public void run() {
                // If a cooling ran recently, the screen goes straight to the cooled state and does
                // not start cooling or show a scan result.
                if(ThermalManager.getInstance().isCooledRecently()){
                    showCoolingDone();
                    return ;
                }
                // Starts cooling only when none is running, so a second scan completion does not
                // restart it.
                if (!ThermalManager.getInstance().isCooling()) {
                    ThermalManager.getInstance().startCooling();
                }
                 showScanResult();
            }
        });

    }

    @Override
    public void onCoolingComplete() {
        showScanResultDelayed();

    }

    @Override
    public void onCoolingFinished() {

    }

    public void resetBackground() {
        mainLayout.setBackgroundResource(R.color.framework_primary_color);
    }

    @Override
    public void showCoolingDone() {
        showCoolingView();
        completeView.showCooled();
    }

    /**
     * Together with showScanResult and showScanning, this keeps exactly one of the scan, result
     * and cooling panels visible.
     */
    public void showCoolingView() {
        resetBackground();
        scanView.setVisibility(View.GONE);
        scanResultView.setVisibility(View.GONE);
        completeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrangeBackground() {
        mainLayout.setBackgroundResource(R.drawable.sqgj_thermal_bg_orange_gradient);
    }

    public void showScanResult() {
        Analytics.onEvent("thermal_scan_reslut");
        scanView.setVisibility(View.GONE);
        scanResultView.setVisibility(View.VISIBLE);
        completeContainer.setVisibility(View.GONE);
        scanResultView.showResult();
    }

    public void showScanning() {
        scanView.setVisibility(View.VISIBLE);
        scanResultView.setVisibility(View.GONE);
        completeContainer.setVisibility(View.GONE);
        scanView.startScan();
    }

    private void loadBottomAd() {
        if (adManager == null) {
            adManager = AdManagers.newManager();
        }

        if (insertAdContainer != null) {
            // If the inflated card has no ad container, the method returns without showing an ad.
            bottomAdContainer = (FrameLayout) insertAdContainer.findViewById(R.id.ad_bottom_container);
            if (bottomAdContainer == null) {
                return;
            }
            // Fills the bottom container from ad slot 22.
            adManager.showAd(ThermalCtlActivity.this, bottomAdContainer, 22);
        }
    }

    /**
     * Every exit path, whether the finish button, the online row or the countdown, comes through
     * here, so the complete view is released on each of them.
     */
    @Override public void finish() {
        super.finish();
        completeView.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A screen opened with source "desktop" (in any case) also opens the main screen when the
        // user goes back.
        if ("desktop".equalsIgnoreCase(source)){
            jumpToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sqgj_mk_thermal_ctl_activity_layout);
        initViews();
        Analytics.onEvent("thermal_enter");
        reportAppOpen(28);
        // Reads the extras after initViews, which is fine because negativeScreen and endJumpMain
        // are only read later, on exit.
        parseIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting the main screen or calling finish after the
        // activity is destroyed.
        countDownTimer.cancel();
        if (adManager != null) {
            adManager.onDestroy();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar's up arrow goes through onBackPressed, so the "desktop" rule applies
                // to it too.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops the pending full-screen ad runnable posted by loadFullScreenAd.
            handler.removeCallbacksAndMessages(null);
        }
        if (adManager != null) {
            adManager.onPause();
            // Records this manager's key 16 as paused, and onResume clears it again.
            AdManagers.setPausedKey(adManager.getKey(16));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.onResume();
            AdManagers.setPausedKey(null);
        }
        loadFullScreenAd();
    }

    private void parseIntent(Intent intent) {
        if ("negative_screen".equals(intent.getStringExtra("flag"))){
            negativeScreen = true;
        }
        // When the extra is missing this defaults to true, so leaving the screen opens the main
        // screen unless the caller turned that off.
        endJumpMain = intent.getBooleanExtra("themralEndJumpMain",true);
    }

    public boolean isWakeFromOut(Activity activity) {
        Intent intent = activity.getIntent();
        // Returns true only when wake_type is present and equals "out" exactly.
        if (intent.hasExtra("wake_type")) {
            String stringExtra = intent.getStringExtra("wake_type");
            return stringExtra.equals("out");
        }
        return false;
    }

    /**
     * Sets the open style and sends an appopen event with openstyle, isactive "1" and the class's
     * simple name. A JSONException is ignored, and the event is still sent with whatever fields
     * were added.
     */
    private void reportAppOpen(int openType) {
        Analytics.setOpenStyle(openType);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("openstyle", Integer.toString(openType));
            jSONObject.put("isactive", "1");
            jSONObject.put("activity", getClass().getSimpleName());
        } catch (JSONException e) {
        }
        Analytics.onEventJson("appopen", jSONObject);
        Logger.debug("appopenlog:" + jSONObject.toString(), new Object[0]);
    }
    /**
     * Starts this screen with the source and jump-to-main extras under the keys that initViews and
     * parseIntent read. NEW_TASK is added when the context is not an Activity, because Android
     * requires it then. Any failure to start is printed, not thrown.
     */
    public static void start(Context context, String source ,boolean endJumpMain) {
        try {
            Intent intent = new Intent(context, ThermalCtlActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("themral_source", source);
            intent.putExtra("themralEndJumpMain",endJumpMain);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
