/*
 * Checks the node that rewrites a years, months, weeks and days duration so that no unit is larger
 * than the requested largest unit. A relative start date is needed whenever a calendar unit must
 * become days. Each test builds its input through the unbalance helper.
 */
package com.oracle.truffle.js.nodes.temporal;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.builtins.temporal.CalendarMethodsRecord;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalDurationRecord;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;
import com.oracle.truffle.js.runtime.util.TemporalUtil.Unit;
import com.oracle.truffle.js.test.JSTest;

class TemporalUnbalanceDateDurationRelativeNodeTest {

    private final JSRealm realm = JSTest.newRealm();
    private final CalendarMethodsRecord iso = new CalendarMethodsRecord(TemporalUtil.ISO8601);

    private JSTemporalDurationRecord unbalance(double y, double m, double w, double d, Unit largestUnit, String relativeTo) {
        JSTemporalPlainDateObject date = null;
        if (relativeTo != null) {
            // Splits only on hyphens that follow a digit, so a leading sign such as the one in
            // "+275760" stays part of the year.
            String[] parts = relativeTo.split("(?<=\\d)-");
            date = JSTemporalPlainDateObject.create(realm, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        // The ISO calendar record is passed only when a start date exists, so calls without
        // relativeTo get null for both.
        return TemporalUnbalanceDateDurationRelativeNodeGen.create().execute(y, m, w, d, largestUnit, date, date == null ? null : iso);
    }

    @Test
    void convertsLargerUnitsRelativeToTheStart() {
        assertEquals(new JSTemporalDurationRecord(0, 14, 0, 0), unbalance(1, 2, 0, 0, Unit.MONTH, "2020-01-01"));
        // With WEEK as the largest unit, the weeks stay as they are and the year and month become
        // days: 2020-01-01 plus one year and one month is 2021-02-01, which is 366 + 31 = 397
        // days.
        assertEquals(new JSTemporalDurationRecord(0, 0, 2, 397), unbalance(1, 1, 2, 0, Unit.WEEK, "2020-01-01"));
        // One month from 2020-01-31 is clamped to 2020-02-29, which is 29 days, and then 7 + 3
        // more days gives 39.
        assertEquals(new JSTemporalDurationRecord(0, 0, 0, 39), unbalance(0, 1, 1, 3, Unit.DAY, "2020-01-31"));
        // Two months from 2020-01-31 end on 2020-03-31, which is 29 + 31 = 60 days; a unit below
        // DAY still gives days.
        assertEquals(new JSTemporalDurationRecord(0, 0, 0, 60), unbalance(0, 2, 0, 0, Unit.HOUR, "2020-01-31"));
    }

    @Test
    void unchangedWhenNothingIsLargerThanTheLargestUnit() {
        // No unit is larger than the largest unit here, so no start date is needed.
        assertEquals(new JSTemporalDurationRecord(1, 2, 3, 4), unbalance(1, 2, 3, 4, Unit.YEAR, null));
        assertEquals(new JSTemporalDurationRecord(0, 2, 3, 4), unbalance(0, 2, 3, 4, Unit.MONTH, null));
        assertEquals(new JSTemporalDurationRecord(0, 0, 0, 4), unbalance(0, 0, 0, 4, Unit.NANOSECOND, null));
    }

    @Test
    void errors() {
        // Weeks must become days, but there is no start date to count from, so this raises a
        // RangeError.
        assertThrowsJS("RangeError", () -> unbalance(0, 0, 1, 0, Unit.DAY, null));
        // The start year is at the edge of the supported date range, so adding a year goes past
        // it.
        assertThrowsJS("RangeError", () -> unbalance(1, 0, 0, 0, Unit.MONTH, "+275760-01-01"));
        assertThrowsJS("RangeError", () -> unbalance(1, 4294967290.0, 0, 0, Unit.MONTH, "2020-01-01"));
    }
}
