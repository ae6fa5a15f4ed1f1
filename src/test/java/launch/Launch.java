/*
 * Starts one part of the app under Robolectric and prints its screen as text: each visible view's
 * class, id name and text, indented by depth. Not one of the tests; run it with
 *   mvn -q test -Dtest=Launch -Dlaunch=<class> [-Dextras=key=value,...] [-Ddata=<uri>] [-Dtap=<id name>]
 * <class> is an Activity (started with the extras and the data uri), a Fragment (in its host activity) or a View (as
 * the content of a plain activity). An extra value [a;b] is a string array, int:N an int. With -Dtap,
 * the view with that id name is tapped first and the screen printed again. Each screen is printed
 * once the main looper has run for a few seconds, so the stand-in servers' answers are shown.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import belvodor.app.FragmentHostActivity;

import com.elbebex.core.config.ConfigManager;
import com.zennora.connect.server.ConnectStubServer;

import feedserver.FeedServer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        adexchange.AdExchangeServer.start();
        new server.speedtest.SpeedTestServer(18090);
        ConnectStubServer.start();
        String target = System.getProperty("launch", "com.elbebex.launcher.ui.MainActivityICS");
        // The feed server stand-in, on the port the settings point the app at.
        FeedServer.start(Uri.parse(ConfigManager.getInstance().getSection("server").optString("feed")).getPort());
        netcheck.NetCheckServer.start(Uri.parse(ConfigManager.getInstance().getSection("store").optString("video_netcheck_url")).getPort());
        Activity activity = start(Class.forName(target), extras(System.getProperty("extras", "")),
                System.getProperty("data"));
        System.out.println(screen(activity));
        String tap = System.getProperty("tap");
        if (tap != null && !tap.isEmpty()) {
            View view = activity.getWindow().getDecorView().findViewById(
                    activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
            if (view == null) {
                throw new IllegalArgumentException("no view with id " + tap);
            }
            view.performClick();
            settle();
            System.out.println("after tapping " + tap + ":");
            System.out.println(screen(activity));
        }
    }

    static Bundle extras(String spec) {
        Bundle bundle = new Bundle();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (value.startsWith("[") && value.endsWith("]")) {
                    bundle.putStringArray(key, value.substring(1, value.length() - 1).split(";"));
                } else if (value.startsWith("int:")) {
                    bundle.putInt(key, Integer.parseInt(value.substring(4)));
                } else {
                    bundle.putString(key, value);
                }
            }
        }
        return bundle;
    }

    /** Starts the class as an activity, a fragment in its host, or a view in a plain activity. */
    public static Activity start(Class<?> type, Bundle extras, String data) throws Exception {
        Intent intent = new Intent();
        intent.putExtras(extras);
        if (data != null) {
            intent.setData(android.net.Uri.parse(data));
        }
        Activity activity;
        if (Activity.class.isAssignableFrom(type)) {
            activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        } else if (android.app.Fragment.class.isAssignableFrom(type)) {
            intent.putExtra(FragmentHostActivity.EXTRA_FRAGMENT, type.getName());
            activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        } else if (View.class.isAssignableFrom(type)) {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, intent).setup();
            activity = controller.get();
            activity.setContentView((View) type.getConstructor(android.content.Context.class).newInstance(activity));
        } else {
            throw new IllegalArgumentException(type + " is not an Activity, a Fragment or a View");
        }
        settle();
        return activity;
    }

    /** Runs the main looper for a few seconds, so that the stand-in servers' answers are handled. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The visible views of the activity's window, one per line, indented by depth. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        print(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
