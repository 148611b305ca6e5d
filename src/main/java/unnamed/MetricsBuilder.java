package unnamed;

import java.util.ArrayList;

/** Parts of a HealthMetrics record, filled by its caller and by StoreCallback. */
public final class MetricsBuilder {
    /** Kind of record: 4 is client health metrics. */
    public final int code;
    /** {start, end} in ms of the period the metrics cover. */
    public long[] timeWindow;
    public ArrayList<HealthMetrics.SourceMetrics> sourceList;
    public Object globalState;
    public String namespace;

    /** The flag is unused: the caller fills the fields itself. */
    public MetricsBuilder(final int code, final boolean unused) {
        this.code = code;
    }
}
