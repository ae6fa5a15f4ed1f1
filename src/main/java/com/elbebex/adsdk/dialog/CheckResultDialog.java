/*
 * A dialog fragment with a title and a feed ad below it, opened only after an ad has loaded. The
 * caller runs showFeed, which checks FeedAdSwitch, stores the context, scene and manager, and asks
 * a FeedAdHelper to load ads for the scene with this object as listener. onAdLoaded keeps the ad
 * list and calls show with the saved manager and the tag "CheckResultDialog". onCreateView then
 * renders that list into the container through a new helper. onResume, onPause and onStop forward
 * the scene to the helper's onResume, onPause and onStop.
 */
package com.elbebex.adsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.util.FeedAdSwitch;

import framework.ad.feed.FeedAdFactory;
import framework.ad.feed.FeedAdHelper;
import framework.ad.feed.FeedAdListener;

import java.util.List;

public class CheckResultDialog extends DialogFragment implements View.OnClickListener, FeedAdListener {

    private FragmentManager fragmentManager;
    private String feedScene;
    private FeedAdHelper feedHelper;
    private Context context;
    private List feedList;

    /**
     * The title travels in the arguments Bundle under "title" and is read back in onCreateView.
     */
    public static CheckResultDialog newInstance(String title) {
        CheckResultDialog fragment = new CheckResultDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // feedHelper is null until showFeed or onCreateView assigns it, so these hooks do nothing before
        // that.
        if (feedHelper != null) {
            feedHelper.onResume(feedScene);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedHelper != null) {
            feedHelper.onPause(feedScene);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (feedHelper != null) {
            feedHelper.onStop(feedScene);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.check_result_dialog_layout, null, false);
        ImageView button = (ImageView) view.findViewById(R.id.checkout_result_close_iv);
        button.setOnClickListener(this);

        // Without arguments the title view keeps whatever text the layout gives it.
        if (args != null) {
            String title = args.getString("title", "");
            TextView textView = (TextView) view.findViewById(R.id.checkout_result_title_tv);
            textView.setText(title);
        }
        FrameLayout container_layout = (FrameLayout) view.findViewById(R.id.checkout_result_container_rl);
        // The ad is rendered only if onAdLoaded delivered a non-empty list and showFeed set a
        // scene. Otherwise the container stays empty.
        if (feedList != null && feedList.size() > 0
                && !TextUtils.isEmpty(this.feedScene)) {
            // Replaces the helper that did the loading with a new one of the same type, which does
            // the rendering.
            this.feedHelper = FeedAdFactory.create("feed_info_type");
            if (feedHelper != null) {
                feedHelper.render(getContext(), container_layout, feedList, feedScene);
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        int mScreenWidth = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 89% of the display width. Example: 1080 * 0.89 = 961.2, truncated to 961
        // pixels.
        p.width = (int) (1.0f * mScreenWidth * 0.89f);
        p.gravity = Gravity.CENTER;

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.checkout_result_close_iv) {
            getDialog().dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from super.show is printed and swallowed, so a failed show leaves no dialog
        // and does not crash the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFeed(Context context, FragmentManager ft, String sceneId) {
        if (!FeedAdSwitch.getInstance().isEnabled()) {
            return;
        }
        this.context = context;
        this.feedScene = sceneId;
        // Loading starts only when isAdded() is false and getDialog() is null or not showing. Repeated calls
        // while the dialog is visible therefore load nothing.
        if (!isAdded() && (getDialog() == null || !getDialog().isShowing())) {
            this.fragmentManager = ft;
            this.feedHelper = FeedAdFactory.create("feed_info_type");
            if (feedHelper != null) {
                feedHelper.load(context, this, sceneId);
            }
        }
    }

    @Override
    public void onAdLoaded(List adList, String tag) {
        // The cast requires the context passed to showFeed to be an Activity. If that Activity is
        // finishing, the ads are dropped and nothing is shown.
        if (context != null && !((Activity) context).isFinishing()) {
            this.feedList = adList;
            // fragmentManager is set only by showFeed, so without it the ads are kept but the
            // dialog is not shown.
            if (fragmentManager != null) {
                show(fragmentManager, "CheckResultDialog");
            }
        }
    }

    @Override
    public void onAdClosed() {

    }


}
