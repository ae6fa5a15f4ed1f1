/*
 * Adapts any View to the RefreshComponent contract so the refresh layout can treat every header
 * the same way. When the wrapped view itself implements RefreshComponent, each callback and query
 * is forwarded to it unchanged. Otherwise callbacks do nothing, onFinish reports 0 and horizontal
 * drag is refused. The spinner style is then inferred from the view's layout parameters and
 * cached.
 */
package com.elbebex.feed.refresh.wrapper;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.refresh.WkRefreshLayout;
import com.elbebex.feed.refresh.api.RefreshComponent;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.constant.RefreshState;
import com.elbebex.feed.refresh.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class HeaderViewWrapper implements RefreshComponent {
    View view;

    /**
     * Cache for the inferred style. It stays null until getSpinnerStyle first derives it, and it
     * is never consulted when the view decides its own style.
     */
    private SpinnerStyle spinnerStyle;

    public HeaderViewWrapper(View view) {
        this.view = view;
    }

    @Override
    public int onFinish(RefreshLayout layout, final boolean success) {
        if (view instanceof RefreshComponent) {
            return ((RefreshComponent) view).onFinish(layout, success);
        }
        return 0;
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).onReleasing(percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return view instanceof RefreshComponent && ((RefreshComponent) view).isSupportHorizontalDrag();
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        // A view that implements the interface answers on every call, bypassing the cache
        // entirely.
        if (view instanceof RefreshComponent) {
            return ((RefreshComponent) view).getSpinnerStyle();
        }
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        // Inference runs once; later changes to the layout params are not picked up, because the
        // cached value returns early above.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof WkRefreshLayout.LayoutParams) {
            // An explicit style on the refresh layout's own params wins; if that style is null,
            // the assignment leaves the cache null and the height rules below decide.
            spinnerStyle = ((WkRefreshLayout.LayoutParams) params).spinnerStyle;
            if (spinnerStyle != null) {
                return spinnerStyle;
            }
        }
        if (params != null) {
            // A height of 0 or MATCH_PARENT means the view takes whatever space it is given, so it
            // is scaled. A WRAP_CONTENT or 60px header falls through to Translate, as does a view
            // with no params at all.
            if (params.height == 0 || params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                return spinnerStyle = SpinnerStyle.Scale;
            }
        }
        return spinnerStyle = SpinnerStyle.Translate;
    }


    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).setPrimaryColors(colors);
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).onPulling(percent, offset, height);
        }
    }

    @Override
    public void onMoving(float percent, int offset, int height, int maxDragHeight) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).onMoving(percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).onReleased(layout, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (view instanceof RefreshComponent) {
            ((RefreshComponent) view).onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
