/*
 * Hosts PermGuideFragment under a fixed title and forwards the permission names from the launching
 * intent's g_perms extra as fragment arguments.
 */
package com.elbebex.permission.ui;

import android.content.Intent;
import android.os.Bundle;

import belvodor.app.FragmentHostActivity;

public class PermGuideActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setTitle("权限引导");

        Bundle params = new Bundle();
        Intent intent = getIntent();
        if (intent != null) {
            String[] perms = intent.getStringArrayExtra("g_perms");
            // A missing or empty array is not forwarded, so the fragment receives an empty Bundle
            // and closes itself.
            if (perms != null && perms.length > 0) {
                params.putStringArray("g_perms", perms);
            }
        }

        addFragment(PermGuideFragment.class.getName(), params, false);
    }


}
