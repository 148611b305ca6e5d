package unnamed;

import java.util.List;
import java.util.Map;

/** Dropped-event counts per log source and reason, and the period they cover. */
public final class HealthMetrics {
    public static final class SourceMetrics {
        public final String logSource;
        public final Map<DropReason, Long> dropped;

        public SourceMetrics(final String logSource, final Map<DropReason, Long> dropped) {
            this.logSource = logSource;
            this.dropped = dropped;
        }
    }

    public final long[] timeWindow;
    public final List<SourceMetrics> sourceList;
    public final Object globalState;
    public final String namespace;

    public HealthMetrics(final MetricsBuilder builder) {
        this.timeWindow = builder.timeWindow;
        this.sourceList = builder.sourceList;
        this.globalState = builder.globalState;
        this.namespace = builder.namespace;
    }
}
