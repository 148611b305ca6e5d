package unnamed;

import java.util.concurrent.CancellationException;

/** A running reload; cancel marks it cancelled. */
public class ReloadJob {
    public volatile boolean cancelled;

    public void cancel(final CancellationException cause) {
        this.cancelled = true;
    }
}
