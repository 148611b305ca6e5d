// Stands in for Firebase sessions' event logger: encodes a session event for the transport.
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public class EventGDTLogger {
    /** The bytes sent for an event. */
    public static Object a(EventGDTLogger logger, SessionEvent event) {
        return event.toString().getBytes(StandardCharsets.UTF_8);
    }
}
