package unnamed;

public abstract class BasicGJChronology extends BasicChronology {
    // Same month, day and time in the other year; 29 February becomes the 28th where the year has none.
    public long setYear(int year, long instant) {
        return millis(dateTime(instant).withYear(year));
    }
}
