/*
 * A JUnit rule that gives each test a fresh stub server, plus helpers that step Robolectric's main
 * looper until asynchronous work shows up.
 */
package com.nordavex.leinster;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import club.stub.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server for each test and launches the app the way a user does: the launcher
 * first, then the MainActivity it opens.
 */
public class AppRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // Started before each test, so routes the test adds apply to this test only.
        server = StubServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Holds each call under {@code prefix} until the returned latch is released, then answers it. */
    public CountDownLatch hold(String prefix, StubServer.Handler answer) {
        // The route blocks the server's handling thread on the latch, letting a test observe the
        // app mid-request; an interruption is rethrown as an IOException, which the handler may
        // throw.
        CountDownLatch release = new CountDownLatch(1);
        server.route(prefix, call -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return answer.handle(call);
        });
        return release;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs answers posted back to it; the short sleep gives
            // background request threads time to progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts SplashActivity, waits for the intent it sends and starts MainActivity with it. */
    public ActivityController<MainActivity> launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in next[0]
        // the moment it appears.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // A component shows that the splash named its target explicitly.
        assertNotNull(next[0].getComponent());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // Runs work MainActivity posted during setup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
