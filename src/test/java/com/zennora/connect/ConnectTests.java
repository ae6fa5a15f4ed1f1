/*
 * Shared steps of the connect tests: starts the share server stand-in and runs the main looper
 * (moving its clock on) until a condition holds, while the tasks work on their own threads.
 */
package com.zennora.connect;

import static org.junit.Assert.assertTrue;

import com.zennora.connect.server.ConnectStubServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public class ConnectTests {

    public static void startServer() throws Exception {
        ConnectStubServer.start();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
