/*
 * Base of the app's screens: knows whether it has been destroyed or is no longer running, and can
 * make the status bar translucent where the platform allows it.
 */
package belvodor.app;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class BaseActivity extends Activity {
    private boolean activityDestroyed;

    public boolean isActivityDestroyed() {
        return activityDestroyed;
    }

    public boolean isNotRunning() {
        return activityDestroyed || isFinishing();
    }

    public boolean supportsTintedStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public boolean isStatusBarTintEnabled() {
        return supportsTintedStatusBar();
    }

    public void setTranslucentStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        activityDestroyed = true;
        super.onDestroy();
    }
}
