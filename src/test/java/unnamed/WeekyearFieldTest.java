/*
 * Checks WeekyearField over ISO week-based years, using a Chronology and UTC instants parsed from
 * ISO strings. The first test uses 2026, a 53-week year, to check reading, the leap flag, adding,
 * setting and rounding. The second expects adding Integer.MAX_VALUE to overflow with a message
 * naming 2026 and the amount.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.Instant;

import org.junit.Test;

public class WeekyearFieldTest {
    private static long at(String iso) {
        return Instant.parse(iso).toEpochMilli();
    }

    @Test
    public void weekyearFieldAddsSetsAndRoundsAcrossA53WeekYear() {
        WeekyearField field = new WeekyearField(new Chronology(), 0);
        long lastWeek = at("2026-12-31T10:00:00Z"); // Thursday of week 53 of 2026
        assertEquals(2026, field.getValue(lastWeek));
        // For this field, isLeap is true in a year that has 53 weeks.
        assertTrue(field.isLeap(lastWeek));
        // Week 53 does not exist in 2027, so the result is the same weekday and time in week 52,
        // the Thursday 2027-12-30.
        assertEquals(at("2027-12-30T10:00:00Z"), field.add(1, lastWeek)); // 2027 has 52 weeks
        // 2020 also has 53 weeks, so week 53's Thursday, 2020-12-31, keeps the time of day.
        assertEquals(at("2020-12-31T10:00:00Z"), field.set(2020, lastWeek)); // week 53 kept
        // The floor is the Monday starting week 1 of weekyear 2026, 2025-12-29 at midnight. The
        // ceiling is the start of weekyear 2027, 2027-01-04.
        assertEquals(at("2025-12-29T00:00:00Z"), field.roundFloor(lastWeek));
        assertEquals(at("2027-01-04T00:00:00Z"), field.roundCeiling(lastWeek));
    }

    @Test
    public void yearFieldAddPastTheMaximumOverflows() {
        WeekyearField field = new WeekyearField(new Chronology(), 1);
        ArithmeticException e = assertThrows(ArithmeticException.class,
                () -> field.add(Integer.MAX_VALUE, at("2026-06-01T00:00:00Z")));
        assertEquals("The calculation caused an overflow: 2026 + " + Integer.MAX_VALUE, e.getMessage());
    }
}
