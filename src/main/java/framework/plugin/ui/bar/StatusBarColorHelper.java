/*
 * Colours an activity's status bar, with light or dark icons.
 */
package framework.plugin.ui.bar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarColorHelper {
    private StatusBarColorHelper() {
    }

    public static StatusBarColorHelper with(Activity activity) {
        return new StatusBarColorHelper();
    }

    /**
     * dark asks for dark status bar icons over the given colour resource.
     */
    public void apply(Activity activity, boolean dark, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
