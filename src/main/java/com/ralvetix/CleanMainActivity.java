/*
 * Screen of the one-screen junk clean: hosts CleanFragmentV2 and lends its fragment manager to the
 * result dialog. The intent's "source" extra names where the clean was opened from.
 */
package com.ralvetix;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class CleanMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CleanFragmentV2()).commit();
        }
    }

    public FragmentManager getFeedManager() {
        return getSupportFragmentManager();
    }
}
