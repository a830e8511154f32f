package com.dorteto.where;

import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the in-process backend stand-in on a free port before each test and points the app at it
 * (where.baseUrl, where.ossEndpoint); stops it after. Subclasses add @RunWith(RobolectricTestRunner.class).
 */
public abstract class BackendTestBase {

    protected BackendServer server;

    static {
        // The JDK server sends headers and body in two writes; without TCP_NODELAY ~40% of replies
        // stall 40 ms (Nagle + delayed ACK) and land out of order. Read once, at the first server.
        System.setProperty("sun.net.httpserver.nodelay", "true");
    }

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("where.baseUrl", server.getBaseUrl());
        System.setProperty("where.ossEndpoint", server.getOssEndpoint());
    }

    @After
    public void stopBackend() {
        // ButterKnife re-enables clicks by a task on the main looper: run it, or the next test's clicks are dead.
        shadowOf(getMainLooper()).idle();
        // LoginDialog shows one dialog at a time app-wide: close what this test left open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        server.stop();
        System.clearProperty("where.baseUrl");
        System.clearProperty("where.ossEndpoint");
    }

    /** Runs the paused main looper until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }
}
