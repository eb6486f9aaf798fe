package com.zendenia.legendsofruneterradictionary;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the local server in stubs/: starts it once and points the address settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private static AppServer server;

    @Before
    public void pointAtServer() {
        if (server == null) server = AppServer.start(0);
        APIService.Address.server = server.url();
        APIService.Address.rankHost = server.url() + "rank/%s/";
        // ButterKnife takes one click until the main looper runs again: a click the last test left must not swallow this one's.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds; fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
