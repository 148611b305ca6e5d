/*
 * Runs SqlEventStore against a real SQLite database under Robolectric. The clock lambda reads the
 * mutable field now, so a test moves time forward by assigning it. Rows go in through raw SQL, and
 * commands run through CallbackAdapter by number: 23 deletes stale events and returns the count,
 * 22 returns HealthMetrics, 21 on a StoreOwner clears the metrics, and 0 runs an
 * UploadRescheduler. The store is closed after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private long now = 1_000_000L;
    /**
     * Going by the assertions, 600_000 ms is the age limit: an event is dropped when its timestamp
     * is below now - 600_000. At now = 1_000_000 that boundary is 400_000.
     */
    private final SqlEventStore store = new SqlEventStore(RuntimeEnvironment.getApplication(), () -> now, new SqlEventStore.Config(600_000L));
    private final SQLiteDatabase db = store.getDatabase();

    @After
    public void closeStore() {
        store.close();
    }

    private void event(final long contextId, final String transport, final long timestamp) {
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES (?, ?, ?)", new Object[] { contextId, transport, timestamp });
    }

    private Map<String, Map<DropReason, Long>> dropped(final HealthMetrics metrics) {
        final Map<String, Map<DropReason, Long>> bySource = new TreeMap<>();
        for (final HealthMetrics.SourceMetrics source : metrics.sourceList) {
            bySource.put(source.logSource, source.dropped);
        }
        return bySource;
    }

    @Test
    public void cleanUpDropsOnlyStaleEventsAndMetricsCountThemUntilCleared() {
        // At the first cleanup the cutoff is 400_000. The rows 100_000, 399_999 and 200_000 are
        // dropped, and 400_000 survives as the exact boundary case, so 3 go and 2 stay.
        event(1, "tA", 100_000L);
        event(1, "tA", 399_999L);
        event(1, "tA", 400_000L);
        event(2, "tB", 200_000L);
        event(2, "tB", 900_000L);

        assertEquals(3, new CallbackAdapter(23, store).execute());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        // Moving the clock to 1_100_000 raises the cutoff to 500_000, which removes only the
        // 400_000 row.
        now = 1_100_000L;
        assertEquals(1, new CallbackAdapter(23, store).execute());

        final HealthMetrics metrics = (HealthMetrics)new CallbackAdapter(22, store).execute();
        // Drops are counted per transport name across both cleanups: tA lost 3 and tB lost 1, all
        // with reason MESSAGE_TOO_OLD.
        assertEquals(Map.of("tA", Map.of(DropReason.MESSAGE_TOO_OLD, 3L), "tB", Map.of(DropReason.MESSAGE_TOO_OLD, 1L)), dropped(metrics));

        now = 1_200_000L;
        // Command 21 on a StoreOwner empties the per-source counters and stores the current clock,
        // 1_200_000, as the last metrics upload time.
        new CallbackAdapter(21, new StoreOwner(store)).execute();
        final HealthMetrics cleared = (HealthMetrics)new CallbackAdapter(22, store).execute();
        assertEquals(0, cleared.sourceList.size());
        assertEquals(1_200_000L, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }

    @Test
    public void rescheduleSchedulesEachContextWithEventsOnce() {
        // Three transport contexts. Priority values 0 and 2 show up as DEFAULT and HIGHEST in the
        // expected strings, and context 3 has no events.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'b1', 0, ?)", new Object[] { "eHk=" });
        db.execSQL("INSERT INTO transport_contexts VALUES (2, 'b2', 2, NULL)");
        db.execSQL("INSERT INTO transport_contexts VALUES (3, 'idle', 1, NULL)");
        event(1, "tA", 1L);
        event(2, "tB", 2L);
        event(2, "tB", 3L);

        final List<String> scheduled = new ArrayList<>();
        // Each call to the scheduling lambda records one line made of backend, priority, extras,
        // attempt and force. Sorting the list makes the check independent of the order in which
        // contexts are visited.
        new CallbackAdapter(0, new UploadRescheduler(store, (context, attempt, force) -> scheduled.add(context.backendName + " "
                + context.priority + " " + (context.extras == null ? null : new String(context.extras)) + " " + attempt + " " + force))).execute();
        scheduled.sort(null);
        // Context 2 has two events but is scheduled once, context 3 has none and is absent, and
        // both scheduled calls use attempt 1 and force false.
        assertEquals(List.of("b1 DEFAULT xy 1 false", "b2 HIGHEST null 1 false"), scheduled);
    }
}
