package unnamed;

// A unit of time of a chronology (a week, a day), in milliseconds.
public final class DurationField {
    public final long unitMillis;

    public DurationField(long unitMillis) {
        this.unitMillis = unitMillis;
    }
}
