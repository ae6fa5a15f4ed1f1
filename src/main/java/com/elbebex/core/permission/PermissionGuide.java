/*
 * Guides the user toward granting permissions in two ways: a pulsing animation on the host
 * activity's "Permission" menu entry, and a full-screen dialog whose confirm button opens the
 * app's permission-enabling deep link. It is a process-wide singleton. scheduleGuide posts the
 * dialog to the main handler after two seconds and cancelGuide removes that pending post, while
 * showGuideDelayed and showGuideNow start the menu animation and stopAnimation clears it. Remote
 * config gates both features, an A/B experiment group decides whether the animation repeats, and
 * analytics events record when the dialog appears, is confirmed and closes.
 */
package com.elbebex.core.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import belvodor.app.BaseActivity;
import belvodor.app.FragmentHostActivity;
import belvodor.app.MenuAdapter;
import belvodor.app.MenuHostActivity;

import com.elbebex.core.Analytics;
import com.elbebex.core.R;
import com.elbebex.core.config.EnablePermissionDialogConf;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.DeviceState;

import framework.abtest.core.config.AbTestConfig;
import lib.ui.util.ReflectionHelper;
import framework.thread.MainHandler;

public class PermissionGuide {
    /**
     * Built on the first animation and then reused, together with its listener, for every later
     * call and activity.
     */
    private AnimationSet animationSet;

    private WeakReference<View> menuViewRef;

    private PermissionGuide() {
    }

    /**
     * Does nothing for a finishing or destroyed activity, when config turns animation off, or for
     * hosts other than FragmentHostActivity and MenuHostActivity; a missing config object does not
     * block the animation.
     */
    private void animateMenuItem(final BaseActivity activity) {
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        EnablePermissionDialogConf enablePermissionDialogConf = ConfigManager.getInstance(activity).getConfig(EnablePermissionDialogConf.class);
        if (enablePermissionDialogConf != null && !enablePermissionDialogConf.isAnimEnabled()) {
            // Menu animation disabled by config
            return;
        }

        MenuAdapter menuAdapter;
        LinearLayout linearLayout;
        if (activity instanceof FragmentHostActivity) {
            FragmentHostActivity activity1 = (FragmentHostActivity) activity;
            menuAdapter = activity1.menuAdapter;
            linearLayout = activity1.menuLayout;
        } else if (activity instanceof MenuHostActivity) {
            MenuHostActivity activity1 = (MenuHostActivity) activity;
            menuAdapter = activity1.menuAdapter;
            linearLayout = activity1.menuLayout;
        } else {
            return;
        }

        // Find permission menu item
        if (menuAdapter != null && menuAdapter.getCount() >= 2) {
            MenuItem menuItem = menuAdapter.getItem(1);
            if (TextUtils.equals(menuItem.getTitle(), "Permission")) {
                final View menuView = linearLayout.findViewWithTag(menuItem);
                if (menuView == null) {
                    return;
                }
                // The cached set and its listener are reused; restarts from the listener target the
                // menuView from the most recent call.
                menuViewRef = new WeakReference<View>(menuView);
                if (animationSet == null) {
                    // The first step scales from 100% to 120% about the view centre over 300 ms
                    // and holds. The second starts at 300 ms and bounces from 110% to 90% over 600
                    // ms, so one pass lasts 900 ms.
                    Animation animation1 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    Animation animation2 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation1.setDuration(300);
                    animation1.setFillAfter(true);
                    animation2.setFillAfter(false);
                    animation2.setDuration(600);
                    animation2.setInterpolator(new BounceInterpolator());
                    animation2.setStartOffset(300);
                    animationSet = new AnimationSet(false);
                    animationSet.addAnimation(animation1);
                    animationSet.addAnimation(animation2);
                    String group = AbTestConfig.getExperimentGroup();

                    // Groups B and C replay the set from onAnimationEnd while count is below 3:
                    // the ends at count 0, 1 and 2 each restart it, giving four plays in all.
                    // count never resets, so once it passes 2, later calls play only once.
                    if (TextUtils.equals("B", group) || TextUtils.equals("C", group)) {
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            int count = 0;

                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                View currentView = menuViewRef != null ? menuViewRef.get() : null;
                                if (count < 3 && currentView != null) {
                                    currentView.startAnimation(animationSet);
                                }
                                count++;
                            }

                        });
                    }
                }
                menuView.startAnimation(animationSet);
            }
        }
    }

    /**
     * Reads the stored count from DeviceState and writes it back one higher.
     */
    public void increaseGuideCount() {
        int count = DeviceState.getGuideCount();
        DeviceState.setGuideCount(++count);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads SingletonHolder, and JVM
     * class initialisation makes that creation thread-safe.
     */
    static class SingletonHolder {
        private static PermissionGuide INSTANCE = new PermissionGuide();
    }

    public static PermissionGuide getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holds only the most recently scheduled dialog task and is cleared when that task runs; a
     * second scheduleGuide call replaces the reference, so cancelGuide can only remove the latest
     * task.
     */
    private Runnable pendingTask;
    public void showGuideDialog(final BaseActivity activity) {
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        final View dialogView = layoutInflater.inflate(R.layout.permission_dialog_guide, null);
        final Dialog dialog = builder.create();
        // Confirm dismisses the dialog first, then opens the auto-enable-permission deep link with
        // from=feeds, resolved only within this app's own package.
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setPackage(activity.getPackageName());
                intent.setData(Uri.parse("wk://autoenablepermission").buildUpon()
                        .appendQueryParameter("from", "feeds").build());
                ReflectionHelper.safeStartActivity(activity, intent);
                Analytics.onEvent("imppower_window_open");
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Fires on every dismissal, including the one after confirm, so a confirm logs both the
        // open and the close events.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Analytics.onEvent("imppower_window_close");
            }
        });
        
        // Window setup runs only if safeShowDialog reports success. The view is then shown
        // full-screen with zero decor padding and an 80% background dim, and the appear event is
        // logged only in that case.
        if (ReflectionHelper.safeShowDialog(dialog)) {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.8f;
            window.setAttributes(layoutParams);
            dialog.setContentView(dialogView);
            Analytics.onEvent("imppower_window_appear");
        }
    }

    /**
     * When config enables it, posts the dialog to the main handler 2000 ms later; the task uses
     * the activity passed at scheduling time, marks the guide as shown and clears pendingTask.
     * getConfig must return non-null here.
     */
    public void scheduleGuide(final BaseActivity activity) {
        if (activity == null) {
            return;
        }
        EnablePermissionDialogConf enablePermissionDialogConf = ConfigManager.getInstance(activity).getConfig(EnablePermissionDialogConf.class);

        if (enablePermissionDialogConf.isDialogEnabled()) {
            // Allow guide dialog
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    PermissionGuide.this.showGuideDialog((BaseActivity) activity);
                    DeviceState.setGuideShown(true);
                    PermissionGuide.this.pendingTask = null;
                }
            };
            MainHandler.handler.postDelayed(pendingTask, 2000);
        }
    }

    /**
     * Has no effect once the task has run, because the task clears pendingTask itself.
     */
    public void cancelGuide() {
        if (pendingTask != null) {
            MainHandler.handler.removeCallbacks(pendingTask);
        }
    }

    /**
     * Uses the same second-entry "Permission" lookup as animateMenuItem, but only for
     * FragmentHostActivity hosts, and stops any running animation on that view.
     */
    public void stopAnimation(FragmentHostActivity activity) {
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        MenuAdapter menuAdapter = activity.menuAdapter;
        if (menuAdapter != null && menuAdapter.getCount() >= 2) {
            MenuItem menuItem = activity.menuAdapter.getItem(1);
            if (TextUtils.equals(menuItem.getTitle(), "Permission")) {
                View menuView = activity.menuLayout.findViewWithTag(menuItem);
                if (menuView == null) {
                    return;
                }
                menuView.clearAnimation();
            }
        }
    }

    /**
     * With delay, the animation starts 30 ms later on the main handler; without it, it runs at
     * once on the calling thread, which must then be the UI thread.
     */
    public void showGuideDelayed(final BaseActivity activity, boolean delay) {
        if (activity == null) {
            return;
        }
        if (delay) {
            MainHandler.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateMenuItem(activity);
                }
            }, 30);
        } else {
            animateMenuItem(activity);
        }
    }

    /**
     * Starts the menu animation at once, skipping the 30 ms post.
     */
    public void showGuideNow(FragmentHostActivity activity) {
        showGuideDelayed(activity, false);
    }
}
