package unnamed;

import java.util.ArrayList;

/**
 * Parts of a HealthMetrics record: its caller sets them all, StoreCallback fills sourceList. Only
 * sourceList is read; the code (4, client health metrics) and the flag are not needed.
 */
public final class MetricsBuilder {
    public Object timeWindow;
    public ArrayList<HealthMetrics.SourceMetrics> sourceList;
    public Object globalState;
    public String namespace;

    public MetricsBuilder(final int code, final boolean unused) {
    }
}
