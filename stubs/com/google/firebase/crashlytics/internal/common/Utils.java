// Stands in for Crashlytics' Utils: releases a latch when a task completes.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.CountDownLatch;

import unnamed.RemoteTask;

public class Utils {
    public static Object b(CountDownLatch latch, RemoteTask task) {
        latch.countDown();
        return null;
    }
}
