package unnamed;

// A unit of time of a chronology (a week, a day).
public final class DurationField {
}
