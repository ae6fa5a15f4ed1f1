/*
 * The lock-screen feed settings in their expanded form (feature pseudo_lock_expand_settings): the
 * same switch, with its explanation shown below it.
 */
package com.elbebex.feed.pseudo.lock.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.R;

public class PseudoLockSettingsExpandFragment extends PseudoLockSettingsFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        root.findViewById(R.id.pseudo_lock_settings_desc).setVisibility(View.VISIBLE);
        return root;
    }
}
