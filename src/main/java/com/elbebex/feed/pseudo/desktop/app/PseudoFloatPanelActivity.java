/*
 * The float panel: a pager with the panel's feed page (PseudoFloatFragment on the panel channel)
 * and its settings page, one FloatPagerAdapter page each.
 */
package com.elbebex.feed.pseudo.desktop.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.elbebex.feed.R;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.FloatPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PseudoFloatPanelActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.pseudo_float_pager);
        setContentView(pager);

        Bundle args = new Bundle();
        args.putString("tab", "Discover");
        args.putString("source", "float");
        args.putString("key_channel_id", "99997");
        args.putString("key_channel_name", getString(R.string.pseudo_float_home_title));
        Fragment feed = new PseudoFloatFragment();
        feed.setArguments(args);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(feed);
        fragments.add(new PseudoFloatSettingsExpandFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.pseudo_float_home_title));
        titles.add(getString(R.string.pseudo_float_settings_title));
        pager.setAdapter(new FloatPagerAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
