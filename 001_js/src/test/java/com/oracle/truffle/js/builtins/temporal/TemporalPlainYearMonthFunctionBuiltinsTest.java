/*
 * Checks Temporal.PlainYearMonth.from and compare by calling the global functions in a fresh realm
 * and reading back the year, month and reference day of each result. Strings, property bags and
 * existing year-months are each converted. Invalid input must raise the named JavaScript error,
 * and the accepted range ends exactly at the months tested in limits.
 */
package com.oracle.truffle.js.builtins.temporal;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.runtime.util.TemporalUtil;
import com.oracle.truffle.js.test.JSTest;

class TemporalPlainYearMonthFunctionBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();

    /**
     * Calls the global from with undefined as this and casts the result, so a call that returns
     * anything else fails with a ClassCastException rather than an assertion.
     */
    private JSTemporalPlainYearMonthObject from(Object... args) {
        return (JSTemporalPlainYearMonthObject) call(global(realm, "Temporal.PlainYearMonth.from"), Undefined.instance, args);
    }

    private Object compare(Object one, Object two) {
        return call(global(realm, "Temporal.PlainYearMonth.compare"), Undefined.instance, one, two);
    }

    /**
     * The day is the reference day of the year-month; every accepted input in these tests expects
     * it to be 1.
     */
    private static int[] fields(JSTemporalPlainYearMonthObject ym) {
        return new int[]{ym.getYear(), ym.getMonth(), ym.getDay()};
    }

    @Test
    void fromString() {
        JSTemporalPlainYearMonthObject ym = from(str("2024-05"));
        assertArrayEquals(new int[]{2024, 5, 1}, fields(ym));
        assertEquals(TemporalUtil.ISO8601, ym.getCalendar());
        assertSame(realm.getTemporalPlainYearMonthPrototype(), ym.getPrototypeOf());
        // The compact form without a dash, and bracketed annotations, are accepted when the
        // calendar is ISO 8601.
        assertArrayEquals(new int[]{2024, 5, 1}, fields(from(str("202405[Europe/Paris][u-ca=iso8601]"))));
        // A full date-time with an offset keeps only the year and month, so the 15th becomes
        // reference day 1.
        assertArrayEquals(new int[]{2024, 5, 1}, fields(from(str("2024-05-15T10:30+02:00"))));
        // Six-digit signed years reach beyond four digits and below zero.
        assertArrayEquals(new int[]{-10000, 5, 1}, fields(from(str("-010000-05"))));
        // Rejected: a non-ISO calendar annotation, month 13, a one-digit month, a Z designator
        // with or without a time, and 29 February of a non-leap year.
        for (String bad : new String[]{"2024-05[u-ca=gregory]", "2024-13", "2024-5", "2024-05Z", "2024-05-15T10:30Z", "2023-02-29"}) {
            assertThrowsJS("RangeError", () -> from(str(bad)));
        }
    }

    @Test
    void fromPropertyBag() {
        // With the default overflow, month 13 is constrained to 12 rather than rejected.
        assertArrayEquals(new int[]{2024, 12, 1}, fields(from(object(realm, "year", 2024, "month", 13))));
        // A bag may give monthCode instead of month; its day 40 is not an error and the result
        // still has reference day 1.
        assertArrayEquals(new int[]{2024, 3, 1}, fields(from(object(realm, "year", 2024, "monthCode", str("M03"), "day", 40))));
        // The same bag as in the first line fails once overflow is reject.
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 13), object(realm, "overflow", str("reject"))));
        // A bag needs a year and either month or monthCode; a month that conflicts with monthCode
        // is a RangeError, not a TypeError.
        assertThrowsJS("TypeError", () -> from(object(realm, "month", 1)));
        assertThrowsJS("TypeError", () -> from(object(realm, "year", 2024)));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 1, "monthCode", str("M02"))));
        // A number is neither a string nor an object, so it is not parsed as a year-month.
        assertThrowsJS("TypeError", () -> from(202405));
    }

    @Test
    void fromPlainYearMonthIsANewObject() {
        JSTemporalPlainYearMonthObject ym = from(str("2024-05"));
        JSTemporalPlainYearMonthObject copy = from(ym);
        assertNotSame(ym, copy);
        assertArrayEquals(fields(ym), fields(copy));
    }

    @Test
    void options() {
        // Each kind of item goes through the same option checks: an existing year-month, a string
        // and a bag.
        for (Object item : new Object[]{from(str("2024-05")), str("2024-05"), object(realm, "year", 2024, "month", 5)}) {
            // An unknown overflow value is a RangeError; null as the options object is a
            // TypeError.
            assertThrowsJS("RangeError", () -> from(item, object(realm, "overflow", str("bad"))));
            assertThrowsJS("TypeError", () -> from(item, Null.instance));
        }
        // A string is parsed before the options are read.
        assertThrowsJS("RangeError", () -> from(str("2024-13"), object(realm, "overflow", new Symbol(Undefined.instance))));
    }

    @Test
    void limits() {
        // The earliest and latest accepted year-months; the month just outside each bound throws.
        assertArrayEquals(new int[]{-271821, 4, 1}, fields(from(str("-271821-04"))));
        assertArrayEquals(new int[]{275760, 9, 1}, fields(from(str("+275760-09"))));
        assertThrowsJS("RangeError", () -> from(str("-271821-03")));
        assertThrowsJS("RangeError", () -> from(str("+275760-10")));
    }

    @Test
    void compareOrdersByYearAndMonth() {
        // Only year and month count: the second string's day 31 is dropped, so February comes
        // after January and the result is 1.
        assertEquals(1, compare(str("2020-02"), str("2020-01-31")));
        // A year-month and a bag with the same fields compare equal, so compare converts both
        // arguments as from does.
        assertEquals(0, compare(from(str("2020-01")), object(realm, "year", 2020, "month", 1)));
        assertEquals(-1, compare(str("2019-12"), str("2020-01")));
        // Undefined is not converted, so a missing second argument throws.
        assertThrowsJS("TypeError", () -> compare(str("2020-01"), Undefined.instance));
    }
}
