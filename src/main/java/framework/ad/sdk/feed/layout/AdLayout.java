/*
 * A template of a feed ad: init inflates the template's layout (the default, then the fallback layout
 * when a template gives none), finds the ad container in it and lets the template place it.
 */
package framework.ad.sdk.feed.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elbebex.feed.R;

public abstract class AdLayout {
    protected View view;
    protected View container;

    protected abstract int getLayoutId();

    protected abstract int getDefaultLayoutId();

    protected abstract int getFallbackLayoutId();

    protected abstract void applyLayoutParams();

    public void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getDefaultLayoutId();
        }
        if (layoutId == 0) {
            layoutId = getFallbackLayoutId();
        }
        view = LayoutInflater.from(context).inflate(layoutId, null);
        container = view.findViewById(R.id.feed_ad_container);
        if (container != null) {
            applyLayoutParams();
        }
    }

    public View getView() {
        return view;
    }
}
