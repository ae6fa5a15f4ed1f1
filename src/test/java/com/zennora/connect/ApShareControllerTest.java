package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import belvodor.app.BaseActivity;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;
import com.zennora.connect.share.ApShareController;
import com.zennora.connect.task.ConnectServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApShareControllerTest {
    private final AtomicInteger result = new AtomicInteger(-1);
    private final Callback callback = new Callback() {
        @Override
        public void run(int code, String msg, Object data) {
            result.set(code);
        }
    };
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        ConnectTests.startServer();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private AlertDialog promptFor(WkAccessPoint ap, String password) throws Exception {
        new ApShareController(activity).shareApDelayed(ap, password, callback);
        ConnectTests.await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void promptAfterPasswordConnectionSharesThePassword() throws Exception {
        WkAccessPoint ap = new WkAccessPoint("Cafe", "aa:bb:cc:00:00:01", 2, -50);
        promptFor(ap, "latte123").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConnectTests.await(() -> result.get() != -1);

        assertEquals(1, result.get());
        assertEquals("latte123", ConnectServer.queryPassword(ap));
    }

    @Test
    public void decliningThePromptReportsTwoAndSharesNothing() throws Exception {
        WkAccessPoint ap = new WkAccessPoint("Library", "aa:bb:cc:00:00:02", 2, -60);
        promptFor(ap, "books").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2, result.get());
        assertNull(ConnectServer.queryPassword(ap));
    }

    @Test
    public void closingThePromptWithBackReportsTwo() throws Exception {
        promptFor(new WkAccessPoint("Park", "aa:bb:cc:00:00:05", 2, -55), "trees").cancel();
        ShadowLooper.idleMainLooper();

        assertEquals(2, result.get());
    }

    @Test
    public void noPromptWhenTheSamePasswordIsAlreadyShared() throws Exception {
        WkAccessPoint ap = new WkAccessPoint("Office", "aa:bb:cc:00:00:03", 2, -40);
        new ApShareController(activity).shareWithTag(true, ap, "desk42", callback);
        ConnectTests.await(() -> result.get() == 1);
        result.set(-1);

        new ApShareController(activity).shareApDelayed(ap, "desk42", callback);
        ConnectTests.await(() -> result.get() != -1);

        assertEquals(2, result.get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void directShareWithoutPasswordFailsAt4097() {
        new ApShareController(activity).shareWithFlags(true, new WkAccessPoint("Open", "aa:bb:cc:00:00:04", 0, -70),
                "", callback, false, false);

        assertEquals(4097, result.get());
    }
}
