package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of pending transport events, their backend contexts, the counts of events dropped
 * unsent and the time health metrics were last uploaded.
 */
public final class SqlEventStore extends SQLiteOpenHelper {
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        /** Events older than this many milliseconds are dropped by the clean-up. */
        public final long maxEventAge;

        public Config(final long maxEventAge) {
            this.maxEventAge = maxEventAge;
        }
    }

    public final Clock clock;
    public final Config config;

    public SqlEventStore(final Context context, final Clock clock, final Config config) {
        super(context, "transport_events.db", null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] { clock.getTime() });
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Adds count to the dropped counter of this transport and reason. */
    public void recordDroppedEvent(final long count, final DropReason reason, final String transportName) {
        final SQLiteDatabase db = getDatabase();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[] { transportName, reason.ordinal() });
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] { count, transportName, reason.ordinal() });
    }

    /** Applies function to the cursor and closes the cursor, also when function throws. */
    public static Object tryWithCursor(final Cursor cursor, final MappingFunction function) {
        try {
            return function.apply(cursor);
        }
        finally {
            cursor.close();
        }
    }
}
