// Stands in for Firebase sessions' SessionEvent: one session event to log.
package com.google.firebase.sessions;

public class SessionEvent {
}
