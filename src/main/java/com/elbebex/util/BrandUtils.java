/*
 * Whether the app runs as the alternative brand (settings feature "altbrand"), which has its own
 * web pages.
 */
package com.elbebex.util;

import com.elbebex.core.FeatureConfig;

public class BrandUtils {

    public static boolean isAltBrand() {
        return FeatureConfig.getInstance().isEnabled("altbrand", false);
    }
}
