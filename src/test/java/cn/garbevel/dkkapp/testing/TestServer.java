/*
 * Gives the whole test run one backend and lets asynchronous work finish between test steps. get
 * starts the backend on first use and publishes its URL as the server.host system property, so it
 * must run before the app reads that property. newDevice first waits out earlier requests, then
 * asks the channel config for a mid and stores it in the app's config. settle and await both drive
 * the Robolectric main looper in a loop, because responses arrive on other threads and their
 * callbacks are posted to the main thread.
 */
package cn.garbevel.dkkapp.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * One backend replacement for the whole test run: the app reads server.host once, when its URL table loads.
 */
public final class TestServer {
    /**
     * Null until the first get; it is static, so later calls return the same backend.
     */
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                // If start throws, the field stays null and the next get tries again.
                server = BackendServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("server.host", server.url());
        }
        return server;
    }

    /** A new install: the channel config hands out the device's mid, kept as the app's config loader keeps it. */
    public static long newDevice() {
        settle(); // the app's own start-up config request answers first

        java.util.concurrent.atomic.AtomicLong mid = new java.util.concurrent.atomic.AtomicLong();
        cn.garbevel.dkkapp.api.TaskApi.channelAb(new cn.talmevo.common.base.ResultCallback<cn.garbevel.dkkapp.discover.bean.ChannelAbBean>() {
            @Override
            public void onSuccess(cn.garbevel.dkkapp.discover.bean.ChannelAbBean bean) {
                mid.set(bean.data.user_info.mid);
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        // A mid of 0 counts as no answer yet, so a device handed 0 fails here after await's ten
        // seconds.
        await(() -> mid.get() != 0);
        lib.base.data.config.AbConfigReader.put("userinfo_mid_l", mid.get());
        return mid.get();
    }

    /** Lets requests in flight answer: runs the main looper for half a second. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads first). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more after the loop, so one that turns true right at the
        // deadline still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
