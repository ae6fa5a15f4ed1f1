/*
 * Hosts the single-news lock screen: it marks the pseudo lock active for its lifetime, shows over
 * the keyguard and loads PseudoOneNewsFeedFragment by class name into the container. The static
 * flag holds lock-screen visibility for any caller.
 */
package com.elbebex.feed.pseudo.lock.app.singlenews;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.WindowManager;

import belvodor.app.BaseActivity;
import com.elbebex.feed.R;
import com.elbebex.feed.module.lock.util.PseudoLockUtils;

public class PseudoLockOneNewsActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and stays false until setLockScreenVisible is
     * called.
     */
    private static boolean lockScreenVisible = false;

    public static void setLockScreenVisible(boolean visible) {
        lockScreenVisible = visible;
    }

    public static boolean isLockScreenVisible() {
        return lockScreenVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 打开伪锁屏开关
        PseudoLockUtils.setActive(true);

        // The window flags are added before setContentView, so the content is shown over the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_message_lockscreen);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, Fragment.instantiate(this, "com.elbebex.feed.pseudo.lock.app.singlenews.PseudoOneNewsFeedFragment"));
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Pairs with setActive(true) in onCreate, so the pseudo lock stays active only while this
        // activity exists.
        super.onDestroy();
        // 设置伪锁屏关闭
        PseudoLockUtils.setActive(false);
    }
}
