/*
 * The report params of a screen: one ReportParams per activity, its source taken from the screen's
 * "source" extra, made on first use.
 */
package com.elbebex.feed.exposure.report;

import android.app.Activity;
import android.content.Context;

import com.elbebex.feed.core.model.ReportParams;

import java.util.Map;
import java.util.WeakHashMap;

public class ExposureContextHelper {
    private static final ExposureContextHelper INSTANCE = new ExposureContextHelper();
    private final Map<Context, ReportParams> params = new WeakHashMap<Context, ReportParams>();

    public static ExposureContextHelper getInstance() {
        return INSTANCE;
    }

    public synchronized ReportParams forContext(Context context) {
        ReportParams found = params.get(context);
        if (found == null) {
            found = new ReportParams();
            if (context instanceof Activity && ((Activity) context).getIntent() != null) {
                found.setSource(((Activity) context).getIntent().getStringExtra("source"));
            }
            params.put(context, found);
        }
        return found;
    }
}
