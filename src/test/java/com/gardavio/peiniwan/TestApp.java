package com.gardavio.peiniwan;

import com.stone.myapplication.interfaces.PendingRequests;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application the tests run with: Robolectric takes "Test" + the manifest's application class when there is one.
 * It is the app's own App; only, as a process would at its end, each test drops the requests still on their way, so
 * that their replies reach nothing in the next test.
 */
public class TestApp extends App implements TestLifecycleApplication {

    /**
     * Robolectric calls these around each test; nothing is needed before a test, so they stay
     * empty.
     */
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Runs after every test, even a failing one, so a late reply never lands in the next
        // test's app.
        PendingRequests.cancelAll();
    }
}
