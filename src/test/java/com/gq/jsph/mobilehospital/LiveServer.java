package com.gq.jsph.mobilehospital;

import android.os.Looper;

import hospital.HospitalServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The tests' one helper: starts the hospital server's replacement and waits for its replies. */
public final class LiveServer {

    public static HospitalServer start() throws Exception {
        return HospitalServer.start();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }
}
