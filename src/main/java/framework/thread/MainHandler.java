/*
 * The one Handler on the main looper that posts delayed UI work.
 */
package framework.thread;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
