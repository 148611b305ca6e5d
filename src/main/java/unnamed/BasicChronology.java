package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.IsoFields;

// Years and week-based years of the ISO calendar on UTC millisecond instants, handed on to java.time.
public abstract class BasicChronology {
    // 1 (Monday) to 7 (Sunday)
    public static int getDayOfWeek(long instant) {
        return dateTime(instant).getDayOfWeek().getValue();
    }

    public int getYear(long instant) {
        return dateTime(instant).getYear();
    }

    public int getWeekyear(long instant) {
        return dateTime(instant).get(IsoFields.WEEK_BASED_YEAR);
    }

    public int getWeeksInYear(int weekyear) {
        // 1 July always lies in the week-based year of its own year
        return (int) LocalDate.of(weekyear, 7, 1).range(IsoFields.WEEK_OF_WEEK_BASED_YEAR).getMaximum();
    }

    public long getYearStart(int year) {
        return millis(LocalDate.of(year, 1, 1).atStartOfDay());
    }

    static LocalDateTime dateTime(long instant) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(instant), ZoneOffset.UTC);
    }

    static long millis(LocalDateTime dateTime) {
        return dateTime.toInstant(ZoneOffset.UTC).toEpochMilli();
    }
}
