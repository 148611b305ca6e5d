package unnamed;

// The kind of value a date-time field holds.
public enum DateTimeFieldType {
    YEAR, WEEKYEAR
}
