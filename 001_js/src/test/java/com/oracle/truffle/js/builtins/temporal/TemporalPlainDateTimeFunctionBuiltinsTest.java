/*
 * Drives Temporal.PlainDateTime.from and compare of a fresh realm with strings, property bags and
 * existing Temporal objects. Each result's nine ISO fields are compared against expected arrays.
 * Some property bags use logging accessors, so tests can check both the values read and the order
 * of reads, including that the overflow option comes after all fields. Other tests pin down the
 * ISO string grammar, the calendar property, the representable range, and which inputs give
 * RangeError rather than TypeError.
 */
package com.oracle.truffle.js.builtins.temporal;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.runtime.util.TemporalUtil;
import com.oracle.truffle.js.test.JSTest;

class TemporalPlainDateTimeFunctionBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();

    /**
     * Calls from with undefined as this and casts the result to a PlainDateTime object.
     */
    private JSTemporalPlainDateTimeObject from(Object... args) {
        return (JSTemporalPlainDateTimeObject) call(global(realm, "Temporal.PlainDateTime.from"), Undefined.instance, args);
    }

    private Object compare(Object one, Object two) {
        return call(global(realm, "Temporal.PlainDateTime.compare"), Undefined.instance, one, two);
    }

    /**
     * Flattens a result into year, month, day, hour, minute, second, millisecond, microsecond and
     * nanosecond, the order every expected array uses.
     */
    private static int[] fields(JSTemporalPlainDateTimeObject dt) {
        return new int[]{dt.getYear(), dt.getMonth(), dt.getDay(), dt.getHour(), dt.getMinute(), dt.getSecond(), dt.getMillisecond(), dt.getMicrosecond(), dt.getNanosecond()};
    }

    /**
     * Uses the input string as the failure message, so a failing case in a table of strings can be
     * identified.
     */
    private void assertFrom(String string, int... expected) {
        assertArrayEquals(expected, fields(from(str(string))), string);
    }

    @Test
    void fromString() {
        JSTemporalPlainDateTimeObject dt = from(str("2024-02-29T13:45:10.5"));
        assertArrayEquals(new int[]{2024, 2, 29, 13, 45, 10, 500, 0, 0}, fields(dt));
        assertEquals(TemporalUtil.ISO8601, dt.getCalendar());
        assertSame(realm.getTemporalPlainDateTimePrototype(), dt.getPrototypeOf());
        // A numeric offset and bracketed annotations are accepted and do not change the fields,
        // but a Z designator is a RangeError.
        assertFrom("2024-02-29T13:45:10.5+01:00[Europe/Paris][u-ca=iso8601]", 2024, 2, 29, 13, 45, 10, 500, 0, 0);
        assertThrowsJS("RangeError", () -> from(str("2024-02-29T13:45:10.5Z")));
    }

    @Test
    void fromPropertyBag() {
        // Without options, out-of-range values are constrained: day 30 of a 29-day February
        // becomes 29 and hour 25 becomes 23. With overflow set to reject, the same out-of-range
        // day or hour throws.
        assertArrayEquals(new int[]{2024, 2, 29, 23, 0, 0, 0, 0, 0}, fields(from(object(realm, "year", 2024, "month", 2, "day", 30, "hour", 25))));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 2, "day", 30), object(realm, "overflow", str("reject"))));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 1, "day", 1, "hour", 25), object(realm, "overflow", str("reject"))));
    }

    @Test
    void fromPlainDateTimeIsANewObject() {
        JSTemporalPlainDateTimeObject dt = from(str("2024-02-29T13:45"));
        // A PlainDateTime argument yields a distinct object with equal fields.
        JSTemporalPlainDateTimeObject copy = from(dt);
        assertNotSame(dt, copy);
        assertArrayEquals(fields(dt), fields(copy));
    }

    @Test
    void optionsAreValidatedOnEveryPath() {
        JSTemporalPlainDateTimeObject dt = from(str("2024-02-29"));
        // Options are still validated for each input kind: an existing object, a string and a bag.
        // An unknown overflow value is a RangeError, and null or a string as the options argument
        // is a TypeError.
        for (Object item : new Object[]{dt, str("2024-02-29"), object(realm, "year", 2024, "month", 2, "day", 29)}) {
            assertThrowsJS("RangeError", () -> from(item, object(realm, "overflow", str("bad"))));
            assertThrowsJS("TypeError", () -> from(item, Null.instance));
            assertThrowsJS("TypeError", () -> from(item, str("reject")));
        }
    }

    @Test
    void compareOrdersByTheISOFields() {
        // A time one nanosecond later compares greater, and a bag with only date fields equals
        // midnight of that day. The order follows the ISO fields whatever the input kind. A number
        // as an argument is a TypeError.
        assertEquals(-1, compare(str("2024-02-29T13:45"), str("2024-02-29T13:45:00.000000001")));
        assertEquals(0, compare(str("2024-02-29T00:00"), object(realm, "year", 2024, "month", 2, "day", 29)));
        assertEquals(1, compare(from(str("2024-03-01")), str("2024-02-29T23:59:59.999999999")));
        assertThrowsJS("TypeError", () -> compare(str("2024-02-29"), 20240229));
    }

    @Test
    void stringGrammar() {
        // Accepted forms include basic format without separators, a comma before nine fraction
        // digits, a lowercase t with an uppercase calendar value, a space separator with only an
        // hour, and a date alone.
        assertFrom("20240229T134510,123456789", 2024, 2, 29, 13, 45, 10, 123, 456, 789);
        assertFrom("2024-02-29t13:45[u-ca=ISO8601]", 2024, 2, 29, 13, 45, 0, 0, 0, 0);
        assertFrom("2024-02-29 13", 2024, 2, 29, 13, 0, 0, 0, 0, 0);
        assertFrom("2024-02-29", 2024, 2, 29, 0, 0, 0, 0, 0, 0);
        // Second 60 is read as 59. A compact offset, a bracketed offset time zone, an unknown
        // non-critical annotation and a repeated identical calendar annotation are all tolerated.
        assertFrom("2024-12-31T23:59:60-0530[+01:00][foo=bar][u-ca=iso8601][u-ca=iso8601]", 2024, 12, 31, 23, 59, 59, 0, 0, 0);
        // A six-digit signed year, a sub-minute offset with a fraction and a critical time zone
        // annotation are accepted.
        assertFrom("+002024-02-29T13:45:10-01:00:30.5[!America/Argentina/Buenos_Aires]", 2024, 2, 29, 13, 45, 10, 0, 0, 0);
        // Rejected forms include an invalid day, hour 24, a negative zero year, a critical unknown
        // annotation, a non-ISO calendar, an uppercase annotation key, ten fraction digits, and
        // mixed basic and extended time. Also rejected are a date missing its month-day separator,
        // a trailing T, an offset without a time, a critical repeated calendar, a time zone after
        // another annotation, and a path segment of two dots.
        for (String bad : new String[]{"2023-02-29", "2024-01-15T24:00", "-000000-01-01", "2024-01-15[!foo=bar]", "2024-01-15[u-ca=gregory]",
                        "2024-01-15[U-CA=iso8601]", "2024-01-15T10:30:45.1234567890", "2024-01-15T10:3045", "2024-0115", "2024-01-15T",
                        "2024-01-15+01:00", "2024-01-15[u-ca=iso8601][!u-ca=iso8601]", "2024-01-15[foo=bar][Europe/Paris]", "2024-01-15[Europe/../x]"}) {
            assertThrowsJS("RangeError", () -> from(str(bad)));
        }
    }

    @Test
    void limits() {
        // At the lower limit, the first instant is out of range but one nanosecond later is in. At
        // the upper limit, the last nanosecond is in but the next minute is out. A bag year of
        // 1e10 is also a RangeError.
        assertThrowsJS("RangeError", () -> from(str("-271821-04-19T00:00")));
        assertFrom("-271821-04-19T00:00:00.000000001", -271821, 4, 19, 0, 0, 0, 0, 0, 1);
        assertFrom("+275760-09-13T23:59:59.999999999", 275760, 9, 13, 23, 59, 59, 999, 999, 999);
        assertThrowsJS("RangeError", () -> from(str("+275760-09-14T00:00")));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 1e10, "month", 1, "day", 1)));
    }

    @Test
    void propertyBagErrors() {
        // A missing year, month or day, a numeric monthCode, a Symbol year and a primitive number
        // item are TypeErrors. An infinite year, month 0, month code M13 and a month that
        // contradicts monthCode are RangeErrors.
        assertThrowsJS("TypeError", () -> from(object(realm, "year", 2024, "day", 1)));
        assertThrowsJS("TypeError", () -> from(object(realm, "year", 2024, "month", 1)));
        assertThrowsJS("TypeError", () -> from(object(realm, "month", 1, "day", 1)));
        assertThrowsJS("TypeError", () -> from(object(realm, "year", 2024, "monthCode", 1, "day", 1)));
        assertThrowsJS("TypeError", () -> from(object(realm, "year", new Symbol(Undefined.instance), "month", 1, "day", 1)));
        assertThrowsJS("TypeError", () -> from(20240229));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", Double.POSITIVE_INFINITY, "month", 1, "day", 1)));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 0, "day", 1)));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "monthCode", str("M13"), "day", 1)));
        assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 2, "monthCode", str("M01"), "day", 1)));
        // Fractional numbers are truncated and numeric strings converted: year 2024.9 gives 2024,
        // second 1.7 gives 1 and day "1" gives 1. monthCode M03 alone sets month 3.
        assertArrayEquals(new int[]{2024, 3, 1, 0, 0, 1, 0, 0, 0},
                        fields(from(object(realm, "year", 2024.9, "monthCode", str("M03"), "day", str("1"), "second", 1.7))));
    }

    @Test
    void calendarOfAPropertyBag() {
        JSTemporalPlainDateTimeObject dt = from(str("2024-02-29"));
        // Each accepted calendar value resolves to ISO 8601: an id in another letter case,
        // date-time and time strings with a calendar annotation, a month-day string, or a
        // PlainDateTime. A non-ISO id and a time string with Z are RangeErrors, and a plain object
        // is a TypeError.
        for (Object calendar : new Object[]{str("ISO8601"), str("2020-01-01T00:00Z[u-ca=iso8601]"), str("T1030+01[u-ca=iso8601]"), str("--12-25"), dt}) {
            assertEquals(TemporalUtil.ISO8601, from(object(realm, "year", 2024, "month", 1, "day", 1, "calendar", calendar)).getCalendar());
        }
        for (String bad : new String[]{"gregory", "T10:30Z"}) {
            assertThrowsJS("RangeError", () -> from(object(realm, "year", 2024, "month", 1, "day", 1, "calendar", str(bad))));
        }
        assertThrowsJS("TypeError", () -> from(object(realm, "year", 2024, "month", 1, "day", 1, "calendar", object(realm))));
    }

    @Test
    void temporalObjectsAsPropertyBags() {
        JSTemporalPlainDateTimeObject dt = from(str("2024-02-29T13:45"));
        Object ymFrom = global(realm, "Temporal.PlainYearMonth.from");
        // PlainYearMonth.from accepts a PlainDateTime and yields day 1. PlainDateTime.from rejects
        // that PlainYearMonth with a TypeError.
        JSTemporalPlainYearMonthObject ym = (JSTemporalPlainYearMonthObject) call(ymFrom, Undefined.instance, dt);
        assertArrayEquals(new int[]{2024, 2, 1}, new int[]{ym.getYear(), ym.getMonth(), ym.getDay()});
        assertThrowsJS("TypeError", () -> from(ym));
    }

    @Test
    void fieldsAreReadInOrderBeforeTheOverflowOption() {
        List<String> reads = new ArrayList<>();
        JSObject bag = object(realm);
        // The names are in alphabetical order, which is the order the expected reads follow.
        // calendar and monthCode return undefined, so every other field, month included, is 1.
        String[] names = {"calendar", "day", "hour", "microsecond", "millisecond", "minute", "month", "monthCode", "nanosecond", "second", "year"};
        for (String name : names) {
            Object value = name.equals("calendar") || name.equals("monthCode") ? Undefined.instance : 1;
            getter(bag, name, reads, value);
        }
        JSObject options = object(realm);
        getter(options, "overflow", reads, str("reject"));
        from(bag, options);
        List<String> expected = new ArrayList<>(List.of(names));
        expected.add("overflow");
        assertEquals(expected, reads);
    }

    /**
     * Defines an accessor on target that appends name to reads on every get and returns the fixed
     * value.
     */
    private void getter(JSObject target, String name, List<String> reads, Object value) {
        JSObject.definePropertyOrThrow(target, str(name), PropertyDescriptor.createAccessor(function(realm, name, a -> {
            reads.add(name);
            return value;
        }), Undefined.instance, true, true));
    }
}
