// Stands in for Firebase inject's Deferred: a dependency that becomes available later.
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
