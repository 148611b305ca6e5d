package unnamed;

/** Holds the event store for work that runs on it (CallbackAdapter execute 21). */
public final class StoreOwner {
    public final SqlEventStore store;

    public StoreOwner(final SqlEventStore store) {
        this.store = store;
    }
}
