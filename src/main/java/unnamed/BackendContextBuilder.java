/*
 * Collects a backend name, priority and extras and passes them to a new BackendContext on build;
 * only the name has a chaining setter, and the other two are assigned directly.
 */
package unnamed;

public final class BackendContextBuilder {
    public String backendName;
    public PriorityCodes priority;
    public byte[] extras;

    public BackendContextBuilder setBackendName(final String backendName) {
        this.backendName = backendName;
        return this;
    }

    public BackendContext build() {
        return new BackendContext(backendName, priority, extras);
    }
}
