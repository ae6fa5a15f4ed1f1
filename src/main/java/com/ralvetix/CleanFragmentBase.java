/*
 * Base of the junk-clean pages: takes the page's source from the host's intent, starts the
 * subclass's initData once the view exists, and closes the page. A closed page sets stopped, which
 * the scan and clean threads check; finishing with jump opens the main screen's feed page first.
 */
package com.ralvetix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elbebex.core.Analytics;

import lib.ui.util.ReflectionHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CleanFragmentBase extends Fragment {
    protected String source;
    protected volatile boolean stopped;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        source = getActivity().getIntent().getStringExtra("source");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopped = true;
    }

    protected abstract void initData();

    public boolean isPageClosed() {
        Activity activity = getActivity();
        return stopped || activity == null || activity.isFinishing();
    }

    /**
     * May be called from a worker thread; the activity is finished on the main thread.
     */
    public void finishPage(final boolean jump) {
        stopped = true;
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (jump) {
                    Intent intent = new Intent("wifi.intent.action.MAINACTIVITYICS");
                    intent.setPackage(activity.getPackageName());
                    intent.putExtra("tab", "Discover");
                    ReflectionHelper.startActivity(activity, intent);
                }
                activity.finish();
            }
        });
    }

    public void onEvent(String event) {
        onEvent(event, null);
    }

    public void onEvent(String event, Map<String, String> params) {
        JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
        try {
            json.put("source", source);
        } catch (JSONException e) {
            // a string value always fits
        }
        Analytics.onEvent(event, json);
    }
}
