package unnamed;

// A date-time field of a type; the length of its unit in milliseconds is given but not needed. Values come before instants.
public abstract class PreciseField {
    public final DateTimeFieldType type;

    public PreciseField(DateTimeFieldType type, long unitMillis) {
        this.type = type;
    }

    public abstract long add(int value, long instant);

    public abstract long addLong(long instant, long value);

    public abstract int getMaximumValue();

    public abstract int getMinimumValue();

    public abstract DurationField getLeapDurationField();

    public abstract DurationField getRangeDurationField();

    public abstract int getValue(long instant);

    public abstract boolean isLeap(long instant);

    // The first instant at or after this one that roundFloor keeps.
    public long roundCeiling(long instant) {
        long floor = roundFloor(instant);
        return floor == instant ? floor : add(1, floor);
    }

    public abstract long remainder(long instant);

    public abstract long roundFloor(long instant);

    public abstract long set(int value, long instant);
}
