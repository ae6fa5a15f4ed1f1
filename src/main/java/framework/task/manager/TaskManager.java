/*
 * Tells whether the app has download tasks waiting or running in its download table, when popups
 * should keep out of the way.
 */
package framework.task.manager;

import android.database.Cursor;

import com.elbebex.core.download.DownloadProvider;

import framework.core.app.AppContextHolder;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public boolean isBusy() {
        Cursor c = AppContextHolder.getAppContext().getContentResolver().query(
                DownloadProvider.CONTENT_URI, new String[]{"_id"}, "status IN (190, 192)", null, null);
        if (c == null) {
            return false;
        }
        boolean busy = c.getCount() > 0;
        c.close();
        return busy;
    }
}
