/*
 * The top bar of feed screens: a back button, a custom view (such as the channel strip) filling the
 * middle, the menu's icons on the right and a divider line underneath. Taps on the back button and
 * the menu icons go to the MenuListener as menu items (the back button as item 88880002); with no
 * listener the back button closes the attached activity.
 */
package com.raltarel.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.ui.MenuBuilder;

public class ActionTopBarView extends LinearLayout {
    public static final int HOME_ID = 88880002;

    private TextView homeButton;
    private FrameLayout customContainer;
    private LinearLayout menuLayout;
    private View divider;
    private Activity activity;
    private MenuListener menuListener;
    private MenuBuilder homeMenu;

    public interface MenuListener {
        boolean onMenuItemSelected(MenuItem item);
    }

    public ActionTopBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(45)));
        homeButton = new TextView(context);
        homeButton.setText("<");
        homeButton.setTextSize(20);
        homeButton.setGravity(Gravity.CENTER);
        homeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    if (homeMenu == null) {
                        homeMenu = new MenuBuilder(getContext());
                        homeMenu.add(HOME_ID, 0);
                    }
                    menuListener.onMenuItemSelected(homeMenu.getItem(0));
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
        bar.addView(homeButton, new LayoutParams(DensityUtils.dp2px(45), LayoutParams.MATCH_PARENT));
        customContainer = new FrameLayout(context);
        bar.addView(customContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        menuLayout = new LinearLayout(context);
        bar.addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        divider = new View(context);
        divider.setBackgroundColor(0xffe5e5e5);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setHomeButtonVisibility(int visibility) {
        homeButton.setVisibility(visibility);
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    public void setCustomView(View view) {
        customContainer.removeAllViews();
        customContainer.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * In immersive mode the bar also covers the status bar, so its content moves below it.
     */
    public void setImmersiveMode(boolean immersive) {
        int top = 0;
        if (immersive) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        setPadding(0, top, 0, 0);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public void setMenu(MenuBuilder menu) {
        menuLayout.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            icon.setScaleType(ImageView.ScaleType.CENTER);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuListener != null) {
                        menuListener.onMenuItemSelected(item);
                    }
                }
            });
            menuLayout.addView(icon, new LayoutParams(DensityUtils.dp2px(45), LayoutParams.MATCH_PARENT));
        }
    }
}
