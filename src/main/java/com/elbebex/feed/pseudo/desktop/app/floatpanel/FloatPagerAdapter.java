/*
 * Gives a pager one fragment per position from the supplied list, with a title from a parallel
 * list: getItem returns the fragment, getCount the count and getPageTitle the title. Both lists are held by
 * reference.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FloatPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public FloatPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields null. A position past the end throws from List.get.
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null or empty titles yield an empty string for every position.
        if (titles != null && !titles.isEmpty()) {
            return titles.get(position);
        }
        return "";
    }

}
