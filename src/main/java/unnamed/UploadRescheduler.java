package unnamed;

/** Schedules an upload for every backend context that still has stored events (CallbackAdapter execute default). */
public final class UploadRescheduler {
    public interface Scheduler {
        void schedule(BackendContext context, int attempt, boolean force);
    }

    public final SqlEventStore eventStore;
    public final Scheduler scheduler;

    public UploadRescheduler(final SqlEventStore eventStore, final Scheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
