// Stands in for Crashlytics' session reporting coordinator: counts the reports that were sent.
package com.google.firebase.crashlytics.internal.common;

import unnamed.RemoteTask;

public class SessionReportingCoordinator {
    public int sentReports;

    /** A report send has finished: counts it when it succeeded and tells whether it did. */
    public static Object b(SessionReportingCoordinator coordinator, RemoteTask task) {
        if (!task.isSuccessful()) return false;
        coordinator.sentReports++;
        return true;
    }
}
