package com.elbebex.core.downloadnewguideinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.elbebex.core.CoreActions;
import com.elbebex.core.download.DownloadProvider;

import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideInstallReceiverTest {
    private final Context context = AppContextHolder.getAppContext();
    private final GuideInstallStore store = new GuideInstallStore();

    @Test
    public void downloadCompleteAndPackageAddedUpdateTheTrackedRecord() throws Exception {
        final List<Message> messages = new ArrayList<>();
        AppContextHolder.addListener(new MessageHandler(new int[]{CoreActions.MSG_DOWNLOAD_COMPLETE, CoreActions.MSG_TASK_UPDATE}) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj != null) {
                    messages.add(Message.obtain(msg));
                }
            }
        });
        long id = DownloadRows.insert("com.game", 192, "feed", "game.apk");

        // The download finishing is broadcast to the receiver that the app started.
        DownloadRows.update(id, "status", 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, GuideInstallManager.getInstance().queryTaskId("com.game"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.game";
        shadowOf(context.getPackageManager()).installPackage(info);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game"))
                .putExtra(Intent.EXTRA_UID, 10001));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(store.findByPackage(context, "com.game"));
        assertEquals(500, store.findById(context, id).getStatus());
        assertEquals(CoreActions.MSG_DOWNLOAD_COMPLETE, messages.get(0).what);
        assertEquals(CoreActions.MSG_TASK_UPDATE, messages.get(messages.size() - 1).what);
        assertEquals(id, ((DownloadInfo) messages.get(messages.size() - 1).obj).getId());
    }

    @Test
    public void startupSweepMarksInstalledRecordsAndDropsExpiredOnes() throws Exception {
        long installed = DownloadRows.insert("com.done", 200, "feed", "done.apk");
        long expired = DownloadRows.insert("com.old", 200, "feed", "old.apk");
        long waiting = DownloadRows.insert("com.wait", 200, "feed", "wait.apk");
        ContentValues old = new ContentValues();
        old.put("start_time", System.currentTimeMillis() - 48L * 3600 * 1000);
        context.getContentResolver().update(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, expired), old, null, null);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.done";
        shadowOf(context.getPackageManager()).installPackage(info);

        GuideInstallReceiver receiver = new GuideInstallReceiver();
        for (int i = 0; i < 100 && store.findById(context, expired) != null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        receiver.unregister();

        assertEquals(500, store.findById(context, installed).getStatus());
        assertNull(store.findById(context, expired));
        assertEquals(200, store.findById(context, waiting).getStatus());
    }
}
