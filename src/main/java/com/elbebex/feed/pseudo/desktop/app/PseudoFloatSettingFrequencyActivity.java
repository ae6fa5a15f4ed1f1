/*
 * Settings screen for the frequency choice. It picks one of two themes from the launching intent,
 * lays out a top bar with a back arrow and a title, tints the status bar where supported, and
 * moves the top bar below the status bar. onCreate must call readTheme before setTheme and
 * setContentView, and initStatusBar before applyTopMargin, which uses the status-bar height that
 * initStatusBar measures.
 */
package com.elbebex.feed.pseudo.desktop.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.BaseActivity;
import belvodor.app.SystemBarTintManager;

import com.elbebex.feed.R;

public class PseudoFloatSettingFrequencyActivity extends BaseActivity {

    private RelativeLayout statusLayout;
    private ImageView back;
    private int statusHeight = 0;
    /**
     * Used when there is no intent or no extras; once extras exist, any value other than
     * "desktop", including a missing key, selects the float theme.
     */
    private int theme = R.style.Desktop_FreSettings;
    private SystemBarTintManager stbTintMg;


    private void readTheme() {
        int default_theme = R.style.Float_FreSettings;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bd = intent.getExtras();
        if (bd != null) {
            String t = bd.getString("float_settings_theme", "float");
            theme = "desktop".equals(t) ? R.style.Desktop_FreSettings : default_theme;
        }
    }

    private void initViews() {
        statusLayout = (RelativeLayout) findViewById(R.id.action_top_bar);

        back = (ImageView) findViewById(R.id.pseudo_float_arrow_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The refresh button is hidden on this screen.
        ImageView reload = (ImageView) findViewById(R.id.pseudo_float_refresh);
        reload.setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.pseudo_float_title);
        title.setText(R.string.pseudo_float_frequency);
    }

    private void initStatusBar() {
        if (!supportsTintedStatusBar()) {
            return;
        }
        setTranslucentStatus(true);
        stbTintMg = new SystemBarTintManager(this);
        stbTintMg.setStatusBarVisible(true);
        // The desktop theme gets a white status bar; the float theme gets the pseudo status-bar
        // colour.
        stbTintMg.setStatusBarBackgroundResource(theme == R.style.Desktop_FreSettings ?
                R.color.white : R.color.pseudo_status_bar_color);
        // Stays 0 when tinting is not supported, so the top bar then gets no extra margin.
        statusHeight = stbTintMg.getConfig().getStatusBarHeight();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTheme();
        setTheme(theme);
        setContentView(R.layout.pseudo_float_setting_frequency_layout);
        initViews();
        initStatusBar();
        applyTopMargin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void applyTopMargin() {
        if (statusLayout == null) {
            return;
        }

        // The new params replace those from the layout; for example, a 144-pixel bar under a
        // 72-pixel status bar ends up 144 pixels tall with a 72-pixel top margin.
        int h = (int) getResources().getDimension(R.dimen.framework_action_top_bar_height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
        params.topMargin = statusHeight;
        statusLayout.setLayoutParams(params);
    }
}
