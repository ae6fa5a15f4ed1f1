package belvodor.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 *
 */
public class SystemBarTintManager {

    static {
        // Reads the value that may override the presence of the navigation bar.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                navBarOverride = common.os.SystemPropertyReader.get("");
            } catch (Throwable e) {
                navBarOverride = null;
            }
        }
    }

    private final SystemBarConfig config;

    private boolean statusBarTintEnabled;

    private boolean navBarTintEnabled;

    private View statusBarView;

    private View navBarView;

    /**
     * @param activity
     *            The host activity.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintManager(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {
            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarTintEnabled = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTintEnabled = true;
            }
        }
        statusBarTintEnabled = true;

        config = new SystemBarConfig(activity, true,
                navBarTintEnabled);
        // device might not have virtual navigation keys
        if (!config.hasNavBar()) {
            navBarTintEnabled = false;
        }

        if (statusBarTintEnabled) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navBarTintEnabled) {
            addNavBarView(activity, decorViewGroup);
        }

    }

    /**
     * Shows or hides the status bar tint view.
     *
     * @param enabled
     */
    public void setStatusBarVisible(boolean enabled) {
        if (statusBarTintEnabled) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarBackgroundResource(int resource) {
        if (statusBarTintEnabled) {
            statusBarView.setBackgroundResource(resource);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (navBarTintEnabled && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * Sets the background color of the status bar view.
     *
     * @param color
     */
    public void setStatusBarBackgroundColor(int color) {
        if (statusBarTintEnabled) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);

        FrameLayout.LayoutParams navParams;
        if (config.isTablet()) {
            navParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    config.getNavBarHeight());
            navParams.gravity = Gravity.BOTTOM;
        } else {
            navParams = new FrameLayout.LayoutParams(config.getNavBarWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            navParams.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(navParams);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the
     * current device configuration.
     *
     */
    public static class SystemBarConfig {

        private final int statusBarHeight;

        private final boolean navBarPresent;

        private final int navBarHeight;

        private final int navBarWidth;

        private final boolean portrait;

        private final float smallestWidthDp;

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(
                        android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBar(context)) {
                    String key;
                    if (portrait) {
                        key = "navigation_bar_height";
                    } else {
                        key = "navigation_bar_height_landscape";
                    }
                    result = getSystemDimen(res, key);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBar(context)) {
                    result = getSystemDimen(res, "navigation_bar_width");
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavBar(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("config_showNavigationBar",
                    "bool", "android");
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);
                // check override flag (see static block)
                if ("1".equals(navBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNav = true;
                }
                return hasNav;
            } else { // fallback
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the
         * current device configuration? A navigation bar may appear on the
         * right side of the screen in certain configurations.
         *
         * @return True if navigation should appear at the bottom of the screen,
         *         False otherwise.
         */
        public boolean isTablet() {
            return smallestWidthDp >= 600 || this.portrait;
        }

        private SystemBarConfig(Activity activity,
                boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);

            statusBarHeight = getSystemDimen(res, "status_bar_height");
            getActionBarHeight(activity);
            navBarHeight = getNavBarHeight(activity);
            navBarWidth = getNavBarWidth(activity);
            navBarPresent = navBarHeight > 0;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the width of the navigation bar when it is placed vertically on
         * the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device
         *         does not have a navigation bar, this value will be 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        private int getSystemDimen(Resources res, String key) {
            int resourceId = res.getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            } else {
                return 0;
            }
        }

        /**
         * Get the height of the navigation bar when it is placed at the bottom
         * of the screen.
         *
         * @return The height of the navigation bar (in pixels). If the device
         *         does not have a navigation bar, this value will be 0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation while in the
         *         current orientation, False otherwise.
         */
        public boolean hasNavBar() {
            return navBarPresent;
        }

        @SuppressLint("NewApi")
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                core.util.reflect.ReflectUtils.invoke(activity.getWindowManager()
                        .getDefaultDisplay(), "getRealMetrics", metrics);
            } else {
                activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }
    }

    // Navigation bar override: "1" hides it, "0" shows it, anything else keeps the system setting
    private static String navBarOverride;
}
