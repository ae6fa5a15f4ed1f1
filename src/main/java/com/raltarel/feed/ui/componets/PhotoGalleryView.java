/*
 * Shows a photo gallery as a black full-screen layout: a pager of photo pages, an optional ad page
 * and an optional related-items page, with a title bar on top and a description panel at the
 * bottom. setData binds a GalleyItem to the title bar and the pager adapter, shows the first
 * photo's description, and subscribes to app-wide messages. Download and install messages are
 * matched against the gallery's ad and forwarded to the ad page once it exists. Tapping a photo
 * fades the title bar and description in or out, and applyDragAlpha fades the background and
 * overlays while the gallery is dragged. unregisterListener must be called to drop the
 * subscription that setData adds.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.GalleyItem;
import com.elbebex.feed.R;

import framework.core.util.Logger;
import framework.core.base.download.model.DownloadItem;
import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图集页面
 */
public class PhotoGalleryView extends RelativeLayout {

    /**
     * Message ids this view subscribes to; dispatchMessage sends 88801000 and 88801001 to ad
     * download binding, 58000001 to install handling and 58000002 to uninstall handling.
     */
    private static final int[] messageIds = {88801001, 88801000, 58000001, 58000002};

    protected final String TAG = PhotoGalleryView.class.getSimpleName();
    private ViewPager viewPager;
    private PhotosDescScrollWrapper descScrollWrapper;
    private PhotoDescLayout descLayout;
    private TextView titleView;
    private TextView secondTitleView;
    private PhotoTitleBar titleBar;
    private PhotoLoadingView loadingView;

    /**
     * True while the title bar and description are faded out; the page listener reads it so the
     * hidden state carries over when swiping between photos.
     */
    private boolean descHidden;

    private View relatedCover;
    private GalleyItem galleyItem;
    private PhotoPagerAdapter pagerAdapter;

    public PhotoGalleryView(Context context) {
        super(context);
        initViews(context);
    }

    public View getDragContentView() {
        return viewPager;
    }

    public PhotosDescScrollWrapper getPartialScrollListener() {
        return descScrollWrapper;
    }

    /**
     * Subscribed in setData and removed in unregisterListener; every message it receives goes to
     * dispatchMessage.
     */
    private MessageHandler messageHandler = new MessageHandler(messageIds) {
        @Override
        public void handleMessage(Message msg) {
            PhotoGalleryView.this.dispatchMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // 滚动状态变化
        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.debug(TAG, "scrollStateChanged: " + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 页面选中
        @Override
        public void onPageSelected(int position) {
            Logger.debug(TAG, "onPageSelected: " + position);
            // Pages run photos first, then the ad, then the related page last, so the last two
            // positions are checked before the photo branch. With 5 photos, an ad and related
            // items, position 6 shows the related title, 5 shows the ad title, and 0 to 4 show the
            // photo description, whose index is passed 1-based (position 2 shows 3 of 5).
            if (pagerAdapter.isRelatePosition(position)) {
                titleBar.setVisibility(VISIBLE);
                titleBar.setCenterTitle(getResources().getString(R.string.appara_feed_photo_relate_title));
                titleBar.showCenterTitle();
                descScrollWrapper.setVisibility(GONE);
                showGuideAnimation();
            } else if (pagerAdapter.isAdPosition(position)) {
                titleBar.setVisibility(VISIBLE);
                titleBar.setCenterTitle(getResources().getString(R.string.appara_feed_ad));
                titleBar.showCenterTitle();
                descScrollWrapper.setVisibility(GONE);
                pagerAdapter.notifyAdPageSelected();
            } else {
                titleBar.hideCenterTitle();
                if (descHidden) {
                    descScrollWrapper.setVisibility(GONE);
                    titleBar.setVisibility(GONE);
                } else {
                    descScrollWrapper.setVisibility(VISIBLE);
                    titleBar.setVisibility(VISIBLE);
                }
                if (galleyItem.getPhotos() != null && position < galleyItem.getPhotos().size()) {
                    descLayout.setContent(position + 1, galleyItem.getPhotos().size(), galleyItem.getTag(),
                            galleyItem.getPhotos().get(position).mDes);
                }
            }
        }
    };

    /**
     * Fades the title bar and description out when shown and back in when hidden, then flips
     * descHidden so the next tap reverses it.
     */
    private android.view.View.OnClickListener toggleClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!descHidden) {
                // Two separate animations are needed because fadeTo binds one instance to a single
                // target view and listener.
                FadeAnimation animation = new FadeAnimation(1, 0, true);
                FadeAnimation animation1 = new FadeAnimation(1, 0, true);
                animation.fadeTo(titleBar);
                animation1.fadeTo(descScrollWrapper);
            } else {
                FadeAnimation animation = new FadeAnimation(0, 1, false);
                FadeAnimation animation1 = new FadeAnimation(0, 1, false);
                animation.fadeTo(titleBar);
                animation1.fadeTo(descScrollWrapper);
            }
            descHidden = !descHidden;
        }
    };

    /**
     * Alpha animation of 200 ms with an accelerating curve that starts itself on a view through
     * fadeTo.
     */
    public class FadeAnimation extends AlphaAnimation {

        private View targetView;
        private boolean hideOnEnd;

        public FadeAnimation(float fromAlpha, float toAlpha, boolean hideOnEnd) {
            super(fromAlpha, toAlpha);
            this.hideOnEnd = hideOnEnd;
            setDuration(200);
            setInterpolator(new AccelerateInterpolator(1.5f));
        }

        public void fadeTo(View view) {
            targetView = view;
            if (hideOnEnd) {
                setAnimationListener(new VisibilityAnimationListener(view, GONE));
            } else {
                setAnimationListener(new VisibilityAnimationListener(view, VISIBLE));
                // A fade-in target is made visible before starting, otherwise a view left GONE by
                // an earlier fade-out would not show the animation.
                targetView.setVisibility(VISIBLE);
            }
            // Clearing first cancels a fade still running on the view, so quick repeated taps
            // restart from the new alpha range.
            targetView.clearAnimation();
            targetView.startAnimation(this);
        }

    }

    /**
     * Children are added in drawing order: pager at the bottom, then the description panel, title
     * bar, related cover and finally the loading view on top.
     */
    private void initViews(Context context) {
        setBackgroundColor(0xff000000);


        viewPager = new ViewPager(context);
        pagerAdapter = new PhotoPagerAdapter(context) ;
        viewPager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter.setOnImageClickListener(toggleClickListener);
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager);

        PhotoDescContainer descLayoutWrapper = new PhotoDescContainer(context);
        RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(0, 0);
        descLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        descLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        descLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(descLayoutWrapper, descLayoutParams);
        descScrollWrapper = descLayoutWrapper.getScrollWraperView();
        descLayout = descLayoutWrapper.getDescLayout();

        titleBar = new PhotoTitleBar(context);
        // The id is required because the loading view is laid out with a BELOW rule against the
        // title bar.
        titleBar.setId(R.id.araapp_photo_title_bar);
        titleBar.init();
        RelativeLayout.LayoutParams titleBarParam = new RelativeLayout.LayoutParams(0, 0);
        titleBarParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the status bar height plus 45 dp, and the equal top padding keeps the bar's
        // content below the status bar; with a 24 px status bar and 3x density the bar is 24 + 135
        // = 159 px tall.
        titleBarParam.height = com.raltarel.core.android.StatusBarUtils.getStatusBarHeight(context)
                + (int) DensityUtils.dp2px(45);
        titleBar.setPadding(0, com.raltarel.core.android.StatusBarUtils.getStatusBarHeight(context), 0, 0);
        titleBarParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(titleBar, titleBarParam);

        // These two text views take default layout params and only have their alpha changed in
        // applyDragAlpha.
        titleView = new TextView(context);
        addView(titleView);
        secondTitleView = new TextView(context);
        addView(secondTitleView);

        LayoutInflater inflater = LayoutInflater.from(context);
        relatedCover = inflater.inflate(R.layout.araapp_feed_photo_related_cover, null);
        relatedCover.setVisibility(GONE);
        RelativeLayout.LayoutParams relatedParams = new RelativeLayout.LayoutParams(0, 0);
        relatedParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relatedParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The cover fills the layout except for a top margin equal to the status bar height, and
        // stays GONE until the guide animation uses it.
        relatedParams.topMargin =  com.raltarel.core.android.StatusBarUtils.getStatusBarHeight(getContext());
        addView(relatedCover, relatedParams);

        loadingView = new PhotoLoadingView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.BELOW, titleBar.getId());
        addView(loadingView, layoutParams);
        // Loading is shown from construction until setData hides it, or until
        // setRetryClickListener switches it to the retry state.
        loadingView.showLoading();
    }

    /**
     * Matches a download to this gallery's ad using the JSON in the download's extra field. A
     * non-empty md5 alone decides; otherwise a non-empty channel id that differs rejects;
     * otherwise a non-empty news id decides; otherwise the download ids are compared. For example,
     * an extra with no md5, cid equal to the ad's channel and newsId "42" matches only if the ad's
     * ID is "42". Missing keys come back from optString as empty strings, and unparsable JSON
     * leaves all three null, so both cases fall through to the download id comparison.
     */
    private boolean isSameAd(DownloadItem downloadItem) {
        AdItem adItem = galleyItem.getPhotoAdInfo();
        if (adItem == null) {
            return false;
        }
        String md5 = null;
        String channelId = null;
        String id = null;
        if (!TextUtils.isEmpty(downloadItem.extra)) {
            try {
                JSONObject jsonObject = new JSONObject(downloadItem.extra);
                md5 = jsonObject.optString("md5");
                channelId = jsonObject.optString("cid");
                id = jsonObject.optString("newsId");
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        if (!TextUtils.isEmpty(md5)) {
            return md5.equals(adItem.getAppMd5());
        }
        if (!TextUtils.isEmpty(channelId) && !channelId.equals(adItem.mChannelId)) {
            return false;
        }
        if (!TextUtils.isEmpty(id)) {
            return id.equals(adItem.getID());
        }
        return downloadItem.downloadId == adItem.getDownloadId();
    }

    /**
     * False when the gallery has no ad, so install messages for other packages are ignored.
     */
    private boolean isSamePackage(String packageName) {
        AdItem adItem = galleyItem.getPhotoAdInfo();
        return adItem != null && packageName.equals(adItem.getPackageName());
    }

    private void showGuideAnimation() {
        boolean show = com.raltarel.core.android.PreferenceUtils.getBoolean(getContext(), "feedsdk", "guide_first_show", true);
        // Returns early when the preference says the guide was already shown or when there is no
        // cover to animate.
        if (!show || relatedCover == null) {
            return;
        }
        // The flag is written before animating so later calls return at the check above.
        com.raltarel.core.android.PreferenceUtils.putBoolean(getContext(), "feedsdk", "guide_first_show", false);
        Animation animationTopEnter = AnimationUtils.loadAnimation(getContext(), R.anim.araapp_feed_top_enter);
        // The enter animation waits 300 ms, and the exit animation, started when the enter one
        // ends, waits 3500 ms before sliding the cover away and hiding it.
        animationTopEnter.setStartOffset(300);
        final Animation animationTopExit = AnimationUtils.loadAnimation(getContext(), R.anim.araapp_feed_top_exit);
        animationTopExit.setAnimationListener(new VisibilityAnimationListener(relatedCover, GONE));
        animationTopExit.setStartOffset(3500);
        animationTopEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relatedCover.startAnimation(animationTopExit);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        relatedCover.setVisibility(VISIBLE);
        relatedCover.startAnimation(animationTopEnter);
    }

    public void startLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * The ad page is created lazily by the adapter, so before the ad page is instantiated only the
     * ad item is updated and the page picks up the download state when it binds.
     */
    private void bindAdDownload(DownloadItem downloadItem) {
        if (!isSameAd(downloadItem)) {
            return;
        }
        galleyItem.getPhotoAdInfo().setDownloadItem(downloadItem);
        if (pagerAdapter.getAdCallback() != null) {
            pagerAdapter.getAdCallback().updateDownloadItem(galleyItem.getPhotoAdInfo()
                    .getDownloadItem());
        }
    }

    /**
     * Marks the ad as installed and notifies the ad page if it exists.
     */
    private void onAdInstalled(String packageName) {
        if (!isSamePackage(packageName)) {
            return;
        }
        galleyItem.getPhotoAdInfo().setInstalled(true);
        if (pagerAdapter.getAdCallback() != null) {
            pagerAdapter.getAdCallback().onAppInstalled();
        }
    }

    private void onAdUninstalled(String packageName) {
        if (!isSamePackage(packageName)) {
            return;
        }
        galleyItem.getPhotoAdInfo().setInstalled(false);
        if (pagerAdapter.getAdCallback() != null) {
            // After uninstall the ad page is refreshed from the stored download item instead of an
            // uninstall callback.
            pagerAdapter.getAdCallback().updateDownloadItem(galleyItem.getPhotoAdInfo()
                    .getDownloadItem());
        }
    }

    /**
     * obj must be a DownloadItem for the download ids and a package name String for the install
     * ids, since it is cast without a check.
     */
    public void dispatchMessage(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 88801000:
            case 88801001:
               bindAdDownload((DownloadItem) obj);
                break;
            case 58000001:
                onAdInstalled((String) obj);
                break;
            case 58000002:
                onAdUninstalled((String) obj);
                break;
            default:
                break;
        }
    }

    /**
     * A null item is ignored, leaving the loading view shown.
     */
    public void setData(GalleyItem galleyItem) {
        if (galleyItem != null) {
            // Registration happens here and not in the constructor, so the listener is only active
            // once there is an ad to match against.
            MessageCenter.addListener(messageHandler);
            // The field must be set before the selection call below because the page listener
            // reads the photos and tag from it.
            this.galleyItem = galleyItem;
            titleBar.setData(galleyItem);
            // Simulates selecting the first page so the title bar and description are filled
            // before the user swipes.
            pageChangeListener.onPageSelected(0);
            pagerAdapter.setData(galleyItem);
            loadingView.hideLoading();
        }
    }

    public void setRetryClickListener(OnClickListener listener) {
        if (loadingView != null) {
            // Also replaces the loading indicator with the retry state before attaching the
            // listener.
            loadingView.showRetry();
            loadingView.setRetryClickListener(listener);
        }
    }

    public void applyDragAlpha(float alpha) {
        // The drag distance is scaled so a drag of one third of the screen height gives 1. On a
        // 1920 px screen a 160 px drag gives 0.25, so the background alpha is (1 - 0.0625) x 255 =
        // 239 and the overlays get alpha 0.5; at 320 px the overlays reach 0 and the background
        // 191.
        float matchAlpha = Math.abs(alpha * 3 / DensityUtils.getScreenHeight());
        if (matchAlpha > 1.0f) {
            matchAlpha = 1.0f;
        }
        //设置拖动时背景透明
        int a = (int) ((1.0f - matchAlpha * matchAlpha) * 255);
        int color = Color.argb(a, 0, 0, 0);
        setBackgroundColor(color);
        // Overlays fade twice as fast as the scaled drag and are clamped at 0, so they disappear
        // at one sixth of the screen height.
        float textAlpha = 1 - 2 * matchAlpha;
        if (textAlpha < 0.0f) {
            textAlpha = 0.0f;
        }

        titleView.setAlpha(textAlpha);
        secondTitleView.setAlpha(textAlpha);
        descScrollWrapper.setAlpha(textAlpha);
        titleBar.setAlpha(textAlpha);
    }

    /**
     * Also lets the title bar release its resources; call once when the gallery is torn down.
     */
    public void unregisterListener() {
        MessageCenter.removeListener(messageHandler);
        titleBar.onDestroy();
    }

    public int getPercent() {
        return 0;
    }

    /**
     * Pager adapter whose positions are all photos, then one ad page if the item has ad info, then
     * one related page if there are at least three related items.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Pool of detached photo pages reused by instantiateItem; the ad and related pages are
         * single cached instances and never pooled.
         */
        private ArrayList<PhotoImagePage> recycledViews = new ArrayList<PhotoImagePage>();
        private Context context;
        private GalleyItem galleyItem;
        private View.OnClickListener clickListener;
        private boolean hasRelate;
        private boolean hasAd;
        private PhotoRelatePage relateView;
        private PhotoAdPage adView;

        public PhotoPagerAdapter(Context ctx) {
            context = ctx;
        }

        /**
         * Flags are reset on every call, but the stored item is only replaced when it has at least
         * one photo; the pager is notified in both cases.
         */
        public void setData(GalleyItem galleyItem) {
            hasRelate = false;
            hasAd = false;
            if (galleyItem != null && galleyItem.getPhotos() != null && galleyItem.getPhotos().size() > 0) {
                // Fewer than three related entries means no related page at all.
                if (galleyItem.getPhotoRelate() != null && galleyItem.getPhotoRelate().size() >= 3) {
                    hasRelate = true;
                }
                if (galleyItem.getPhotoAdInfo() != null) {
                    hasAd = true;
                }
                this.galleyItem = galleyItem;
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }

        /**
         * With a related page the ad sits second to last, otherwise last; with 5 photos, an ad and
         * a related page the count is 7 and the ad is at 5.
         */
        public boolean isAdPosition(int position) {
            return hasAd && (hasRelate ? (position + 2 == getCount()) : (position + 1 == getCount()));
        }

        public boolean isRelatePosition(int position) {
            return hasRelate && position + 1 == getCount();
        }


        /**
         * Does nothing until the ad page has been instantiated at least once.
         */
        public void notifyAdPageSelected() {
            if (adView != null) {
                if (!hasRelate) {
                    adView.onPageSelected();
                } else {
                    adView.onPageSelected();
                }
            }
        }

        public PhotoAdPage getAdCallback() {
            return adView;
        }

        @Override
        public int getCount() {
            // Photos count plus one for the ad and one for the related page; a missing item or
            // photo list counts as zero photos.
            return (galleyItem == null || galleyItem.getPhotos() == null ? 0 : galleyItem.getPhotos().size()) + (hasAd ? 1 : 0) + (hasRelate ? 1 : 0);
        }

        public void setOnImageClickListener(OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Delegates to the superclass and ignores any exception it throws.
            try {
                super.finishUpdate(container);
            } catch (Exception e) {}
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            BasePhotoPage view = null;
            // Positions inside the photo range always get a photo page; the branches below only
            // apply to the trailing extra positions.
            if (galleyItem.getPhotos() == null || position < galleyItem.getPhotos().size()) {
                view = null;
            } else if (hasRelate && (position + 1) == getCount()) {
                if (relateView == null) {
                    relateView = new PhotoRelatePage(context);
                }
                relateView.setData(galleyItem.getPhotoRelate());
                view = relateView;
            } else if (hasAd) {
                if (adView == null) {
                    adView = new PhotoAdPage(context);
                }
                adView.setData(galleyItem.getPhotoAdInfo(),hasRelate);
                view = adView;
            }
            if (view == null) {
                PhotoImagePage imageView;
                // Takes the oldest pooled page when one exists and rebinds it to the photo at this
                // position.
                if (recycledViews.size() > 0) {
                    imageView = recycledViews.remove(0);
                } else {
                    imageView = new PhotoImagePage(context);
                }
                imageView.setImage(galleyItem.getPhotos().get(position).mUrl, position);
                imageView.setOnImageClickListener(clickListener);
                view = imageView;
            }
            view.setNews(galleyItem);
            // The cached ad and related pages may still be attached from an earlier instantiation,
            // and adding a view that already has a parent throws, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, final Object object) {
            // Only photo pages go back to the pool, and the contains check keeps one page from
            // being pooled twice.
            if (object instanceof View && container != null) {
                container.removeView((View) object);
                if (object instanceof PhotoImagePage) {
                    if (!recycledViews.contains(object)) {
                        recycledViews.add((PhotoImagePage) object);
                    }
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so identity comparison is enough.
            return view == object;
        }
    }
}
