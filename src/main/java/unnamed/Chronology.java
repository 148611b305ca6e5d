package unnamed;

import java.time.LocalDate;
import java.time.Year;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalField;

// The ISO chronology in UTC: weeks start on Monday, week 1 is the week holding 4 January.
public final class Chronology extends BasicGJChronology {
    public final DurationField weeksDuration = new DurationField();
    public final DurationField daysDuration = new DurationField();
    public final WeekField weekOfWeekyearField = new WeekField(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    public final WeekField dayOfWeekField = new WeekField(ChronoField.DAY_OF_WEEK);

    public boolean isLeapYear(int year) {
        return Year.isLeap(year);
    }

    // year is the instant's calendar year; java.time needs only the instant
    public int getWeekOfWeekyear(int year, long instant) {
        return dateTime(instant).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    // A field of the week-based calendar (week of weekyear, day of week).
    public static final class WeekField {
        public final TemporalField field;

        WeekField(TemporalField field) {
            this.field = field;
        }

        // Start of the first day that has this instant's value of the field
        public long roundFloor(long instant) {
            LocalDate day = dateTime(instant).toLocalDate();
            return millis((field.getBaseUnit() == ChronoUnit.WEEKS ? day.with(ChronoField.DAY_OF_WEEK, 1) : day).atStartOfDay());
        }

        public long set(int value, long instant) {
            return millis(dateTime(instant).with(field, value));
        }
    }
}
