/*
 * Screen sizes and dp, dimension and text-size conversions for the UI code, from the app's display
 * metrics and resources.
 */
package com.raltarel.core.android;

import android.content.Context;
import android.util.DisplayMetrics;

import framework.core.app.AppContextHolder;

public final class DensityUtils {
    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return AppContextHolder.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenEdgeSize() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static float getTextSize(Context context, int resId) {
        return context.getResources().getDimension(resId) / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }
}
