package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.elbebex.launcher.ui.MainActivityICS;
import com.zennora.connect.utils.outer.AllocateTimeHelper;
import com.zennora.connect.utils.outer.OuterStore;

import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OuterPacingTest {

    @Test
    public void leavingTheAppFromTheConnectTabSendsTheOuterMessage() {
        final List<Object> sent = new ArrayList<>();
        AppContextHolder.addListener(new MessageHandler(new int[]{15802020}) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.obj);
            }
        });
        ActivityController<MainActivityICS> main = Robolectric.buildActivity(MainActivityICS.class).setup();
        main.pause().stop();
        ShadowLooper.idleMainLooper();

        assertEquals("background", sent.get(0));
    }

    @Test
    public void popupsWaitForTheAllowedHourOnTheDayOfTheLastRedirect() {
        assertTrue(AllocateTimeHelper.canPopInAllocateTime());
        OuterStore.onRedirect();
        AllocateTimeHelper.saveAllocateTime(0);
        assertTrue(AllocateTimeHelper.canPopInAllocateTime());
        AllocateTimeHelper.saveAllocateTime(24);
        assertFalse(AllocateTimeHelper.canPopInAllocateTime());
        assertFalse(AllocateTimeHelper.needRefresh());
    }
}
