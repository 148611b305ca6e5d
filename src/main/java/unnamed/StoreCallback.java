package unnamed;

import android.database.Cursor;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a cursor of (log_source, reason, events_dropped_count) rows to HealthMetrics (code 11, the
 * only one): counts grouped by log source and reason. The store and the code are not needed for that.
 */
public final class StoreCallback implements MappingFunction {
    public final HashMap<String, Map<DropReason, Long>> droppedBySource;
    public final MetricsBuilder builder;

    public StoreCallback(final SqlEventStore store, final HashMap<String, Map<DropReason, Long>> droppedBySource, final int code, final MetricsBuilder builder) {
        this.droppedBySource = droppedBySource;
        this.builder = builder;
    }

    @Override
    public Object apply(final Object o) {
        final Cursor cursor = (Cursor)o;
        while (cursor.moveToNext()) {
            Map<DropReason, Long> dropped = droppedBySource.get(cursor.getString(0));
            if (dropped == null) {
                dropped = new EnumMap<>(DropReason.class);
                droppedBySource.put(cursor.getString(0), dropped);
            }
            dropped.put(DropReason.values()[cursor.getInt(1)], cursor.getLong(2));
        }
        for (final Map.Entry<String, Map<DropReason, Long>> entry : droppedBySource.entrySet()) {
            builder.sourceList.add(new HealthMetrics.SourceMetrics(entry.getKey(), entry.getValue()));
        }
        return new HealthMetrics(builder);
    }
}
