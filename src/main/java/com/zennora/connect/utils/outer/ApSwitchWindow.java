/*
 * Shows a brief overlay banner at the top of the screen naming the access point's SSID and a
 * signal percentage. show inflates the layout and attaches it through WindowManager, using a
 * window type chosen by SDK level. It then counts the display in OnlineCountStore and posts
 * message 286326786 to the caller's handler after getShowTime milliseconds. Tapping the banner or
 * its button runs redirectToDiscover, which opens the app's Discover tab, records the redirect,
 * removes the window and dispatches a "popup" message. overlayView and isShowing are shared by
 * show and dismiss, both of which are synchronized on the instance.
 */
package com.zennora.connect.utils.outer;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbebex.connect.R;
import com.elbebex.core.Analytics;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.FeatureConfig;
import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageHandler;
import framework.core.util.Logger;
import lib.ui.util.ReflectionHelper;

import org.json.JSONObject;

/**
 * 联网连接成功之后，弹出的类似消息通知 在屏幕上半屏，快速弹出，又快速消失
 */
public class ApSwitchWindow {

    /**
     * The attached banner view, or null once dismissed.
     */
    private View overlayView;

    private WindowManager windowManager;
    /**
     * Stops show from adding a second window while one is attached. It is set only after addView
     * succeeds and cleared in dismiss.
     */
    private boolean isShowing;

    private Context context;

    public ApSwitchWindow(Context context) {
        isShowing = false;
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Display duration in milliseconds from "showtime" (in seconds) in "consusspop1", default 5,
     * clamped to at least 1. A missing config gives 5000; a value of 0 becomes 1000.
     */
    public static long getShowTime() {
        int show = 5;
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("consusspop1");
            if (json != null) {
                show = json.optInt("showtime", 5);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
        if (show < 1) {
            show = 1;
        }
        long time = (long)show * 1000;
        Logger.debug("OUTER ap swith win getShowTime:" + time, new Object[0]);;
        return time;
    }

    private void redirectToDiscover() {
        Intent intent = new Intent();
        // With the "susscon" feature on, the package's launch intent is used and marked with
        // popupConSuccSource. Otherwise an action within the app's own package is targeted.
        if (FeatureConfig.getInstance().isEnabled("susscon", false)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context
                    .getPackageName());
            intent.putExtra("popupConSuccSource", true);

            Analytics.onEvent("fsad_sconcli");
        } else {
            intent.setPackage(context.getPackageName());
            intent.setAction("wifi.intent.action.MAINACTIVITYICS");
        }
        intent.putExtra("tab", "Discover");
        intent.putExtra("openstyle", "9");
        // CLEAR_TOP brings an existing instance of the target activity forward. NEW_TASK is needed
        // because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Analytics.onEvent("dredir");
        ReflectionHelper.startActivity(context, intent);

        Analytics.onEvent("dredir1");

        // Order: the redirect is recorded, the banner is removed, and only then are listeners
        // notified.
        OuterStore.onRedirect();
        dismiss();
        OuterMessageDispatcher.dispatchOuterMessage("popup");
    }

    /**
     * Returns silently when context or ap is null, or when a banner is already showing. Any
     * exception, including one from addView, is logged and swallowed; isShowing then stays false
     * because it is set after addView.
     */
    public synchronized void show(final MessageHandler handler, WkAccessPoint ap) {
        if (context == null || ap == null) {
            return;
        }


        try {
            if (isShowing) {
                Logger.debug("isShowing", new Object[0]);
                return;
            }

            View view = View.inflate(context, R.layout.layout_outer_ap_switch_win, null);
            TextView tv1 = (TextView) view.findViewById(R.id.connect_text1);
            TextView tv2 = (TextView) view.findViewById(R.id.connect_text2);
            TextView btn = (TextView) view.findViewById(R.id.connect_btn);

            String str = context.getString(R.string.outer_online_connect_succ_tip);
            tv1.setText(String.format(str, ap.getSSID()));

            String tip2 = context.getString(R.string.outer_online_ap_succ_rate_tip);
            tv2.setText(String.format(tip2, getSignalRate(ap) + "%"));
            btn.setText(R.string.outer_online_now);
            overlayView = view;
            // The whole banner and its button both lead to the redirect. The finally block
            // dismisses even if the redirect throws; a second dismiss finds overlayView null and
            // only resets isShowing.
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Analytics.onEvent("consuswincli");
                        redirectToDiscover();
                    } catch (Exception e) {
                        Logger.error(e);
                    } finally {
                        dismiss();
                    }

                }
            });

            overlayView.findViewById(R.id.push_layout_btn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                Analytics.onEvent("consussurfcli");
                                redirectToDiscover();
                            } catch (Exception e) {
                                Logger.error(e);
                            } finally {
                                dismiss();
                            }

                        }
                    });

            // Window type by SDK: 26 and up use TYPE_APPLICATION_OVERLAY, 24 and 25 use
            // TYPE_PHONE, and older versions use TYPE_TOAST.
            int type = 0;
            if (Build.VERSION.SDK_INT >= 26) {
                // for android 8.0 or up
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= 24) {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            }

            // NOT_FOCUSABLE leaves key input with the window underneath. LAYOUT_IN_SCREEN
            // positions the banner relative to the full screen.
            int flag = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type, flag, PixelFormat.TRANSPARENT);
            wmParams.gravity = Gravity.TOP;
            wmParams.windowAnimations = R.style.ap_notice_top;

            windowManager.addView(overlayView, wmParams);
            isShowing = true;

            Logger.debug("add ap switch view", new Object[0]);
            Analytics.onEvent("consuswinshow");

            OnlineCountStore.incrementOnlineCount();

            // The delayed message is the only timing signal this class sends after showing; it
            // arrives at the handler after getShowTime milliseconds.
            handler.sendEmptyMessageDelayed(286326786, getShowTime());

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // 计算信号强度
    private int getSignalRate(WkAccessPoint ap) {
        // Maps RSSI in dBm to a percentage-like value using integer division, which truncates
        // toward zero. For example, -52 gives 100 + (-10) = 90.
        int signal = 100 + ap.getRssi() / 5;
        return signal;
    }

    /**
     * Clears the click listener before removing the view. If removeView throws, the exception is
     * logged and overlayView and isShowing keep their previous values.
     */
    public synchronized void dismiss() {
        try {
            if (overlayView != null) {
                overlayView.setOnClickListener(null);
            }
            if (overlayView != null) {
                windowManager.removeView(overlayView);
                overlayView = null;
            }
            isShowing = false;
            Logger.debug("remove ap switch view", new Object[0]);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
