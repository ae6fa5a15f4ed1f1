/*
 * A page of the feed home showing one channel: it keeps the channel, its loader and the arguments
 * (with the scene the feed is shown in), knows whether it is on screen, and tells the exposure monitor
 * when it is shown or hidden. Each show counts as a read of the feed for the scroll guide, which it
 * puts up when the guide is due. Subclasses load and draw the channel.
 */
package com.elbebex.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elbebex.feed.core.manager.FeedWarmup;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.exposure.FeedExposureMonitor;

public class WkFeedPage extends FrameLayout {
    public static final String EXTRA_SCENE = "scene";
    private static final String DEFAULT_SCENE = "default";

    protected FeedChannelInfo mTabModel;
    protected NewsChannelLoader mLoader;
    private Bundle mArguments;
    private boolean mVisible;

    public WkFeedPage(Context context, FeedChannelInfo tabModel) {
        super(context);
        mTabModel = tabModel;
    }

    public String getChannelId() {
        return mTabModel.getId();
    }

    public String getScene() {
        return mArguments != null ? mArguments.getString(EXTRA_SCENE, DEFAULT_SCENE) : DEFAULT_SCENE;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    /**
     * Gives the loader the scene the page is shown in before it loads.
     */
    protected void prepareTab() {
        if (mLoader != null) {
            mLoader.setScene(getScene());
        }
    }

    protected String buildFeedAction(String source) {
        return FeedWarmup.buildAction(source);
    }

    public boolean isPageVisible() {
        return mVisible && isShown();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void onShow() {
        mVisible = true;
        FeedExposureMonitor.getInstance().onTargetChanged(this);
        FeedExposureMonitor.getInstance().scheduleStayCheck();
        ScrollTipDialog.recordGuideRead();
        if (ScrollTipDialog.shouldShowGuide() && getContext() instanceof Activity) {
            new ScrollTipDialog(getContext()).show();
        }
    }

    public void onHide() {
        mVisible = false;
        FeedExposureMonitor.getInstance().onTargetChanged(null);
    }

    public void onPause() {
    }

    public void onDestroy() {
        mVisible = false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onFold() {
        return false;
    }

    public void onTopTabClicked() {
    }

    public void onMainTabClicked() {
    }
}
