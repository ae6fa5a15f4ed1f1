package com.ralvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.elbebex.wifitools.R;
import com.elbebex.wifitools.thermal.ThermalCtlActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanFragmentV2Test {

    private static File junk(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static CleanMainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanMainActivity.class).putExtra("source", "mine");
        return Robolectric.buildActivity(CleanMainActivity.class, intent).setup().get();
    }

    /** Runs the main looper and the worker threads until the view with this text shows. */
    private static TextView waitFor(CleanMainActivity activity, int id, String prefix) throws Exception {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TextView view = (TextView) activity.findViewById(id);
            if (view != null && view.getText().toString().startsWith(prefix)) {
                return view;
            }
        }
        throw new AssertionError("no " + prefix);
    }

    @Test
    public void scansDeletesTheChosenJunkAndShowsTheFreedSize() throws Exception {
        File apk = junk("Download/old.apk", 3000);
        File leftover = junk("Android/data/com.gone.app/files/x.dat", 2000);

        CleanMainActivity activity = open();
        Button clean = (Button) waitFor(activity, R.id.onekeyclean1, "Clean");
        clean.performClick();
        waitFor(activity, R.id.tv_clean_result, "Freed ");

        assertFalse(apk.exists());
        assertFalse(leftover.exists());

        activity.findViewById(R.id.btn_cool).performClick();
        Intent cool = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThermalCtlActivity.class.getName(), cool.getComponent().getClassName());
        assertEquals("clean", cool.getStringExtra("themral_source"));

        activity.findViewById(R.id.btn_safe).performClick();
        assertEquals("wifi.intent.action.BROWSER", shadowOf(activity).getNextStartedActivity().getAction());

        // Opened again within the hour, the page says it was just cleaned and counts down.
        CleanMainActivity again = open();
        waitFor(again, R.id.onekeyclean1, "Done (");
    }
}
