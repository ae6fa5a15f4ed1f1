/*
 * The desktop feed's settings screen: it hosts PseudoFloatSettingsExpandFragment, which then labels
 * its rows with the "desktop" source.
 */
package com.elbebex.feed.pseudo.desktop.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.elbebex.feed.R;

public class PseudoDesktopSettingsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new PseudoFloatSettingsExpandFragment()).commit();
        }
    }
}
