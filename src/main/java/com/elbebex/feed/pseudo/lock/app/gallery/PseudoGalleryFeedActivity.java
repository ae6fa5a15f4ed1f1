/*
 * The lock-screen gallery screen: shown over the keyguard, it hosts PseudoGalleryFragment and
 * tells it whether the lock screen is what the user sees (resumed while the keyguard is locked).
 */
package com.elbebex.feed.pseudo.lock.app.gallery;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elbebex.feed.R;
import com.elbebex.feed.module.lock.util.PseudoLockStateManager;

public class PseudoGalleryFeedActivity extends Activity {
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new PseudoGalleryFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void finish() {
        PseudoLockStateManager.getInstance().setFinished(true);
        super.finish();
    }

    public boolean isLockScreenVisible() {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return resumed && km != null && km.isKeyguardLocked();
    }
}
