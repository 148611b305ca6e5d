package unnamed;

/** The backend a group of events is uploaded to, with its priority and extras. */
public final class BackendContext {
    public final String backendName;
    public final PriorityCodes priority;
    public final byte[] extras;

    BackendContext(final String backendName, final PriorityCodes priority, final byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static BackendContextBuilder builder() {
        return new BackendContextBuilder();
    }
}
