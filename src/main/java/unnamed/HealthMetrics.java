/*
 * Holds dropped-event counts grouped by log source, taking its source list from a MetricsBuilder.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Dropped-event counts per log source and reason. */
public final class HealthMetrics {
    public static final class SourceMetrics {
        public final String logSource;
        public final Map<DropReason, Long> dropped;

        public SourceMetrics(final String logSource, final Map<DropReason, Long> dropped) {
            this.logSource = logSource;
            this.dropped = dropped;
        }
    }

    public final List<SourceMetrics> sourceList;

    public HealthMetrics(final MetricsBuilder builder) {
        // Keeps the builder's list by reference without copying it, so later changes to that list
        // show here.
        this.sourceList = builder.sourceList;
    }
}
