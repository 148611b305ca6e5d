/*
 * Pairs a FirebaseRemoteConfig with a fetched ConfigContainer so both travel together as one
 * value; it only holds the two references.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/** Fetched config values waiting to be made current (FirebaseRemoteConfig.d). */
public final class PendingConfig {
    public final FirebaseRemoteConfig config;
    public final ConfigContainer fetched;

    public PendingConfig(FirebaseRemoteConfig config, ConfigContainer fetched) {
        this.config = config;
        this.fetched = fetched;
    }
}
