/*
 * Holds an immutable ISO year and month for a Temporal.PlainYearMonth, together with a reference
 * day and the calendar id; create validates the values before the private constructor stores them.
 */
package com.oracle.truffle.js.runtime.builtins.temporal;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

/**
 * A Temporal.PlainYearMonth object: an ISO year and month, the reference ISO day, and the calendar.
 */
public final class JSTemporalPlainYearMonthObject extends JSObject {

    private final int year;
    private final int month;
    /**
     * The reference day passed to create as referenceDay, kept so that year, month and day form a
     * valid ISO date.
     */
    private final int day;
    private final TruffleString calendar;

    private JSTemporalPlainYearMonthObject(JSRealm realm, int year, int month, int day, TruffleString calendar) {
        super(realm.getTemporalPlainYearMonthPrototype());
        this.year = year;
        this.month = month;
        this.day = day;
        this.calendar = calendar;
    }

    /** CreateTemporalYearMonth: a RangeError unless a valid ISO date within the year-month limits. */
    public static JSTemporalPlainYearMonthObject create(JSRealm realm, int year, int month, TruffleString calendar, int referenceDay) {
        // The reference day takes part only in the date check; the range check looks at year and
        // month alone. Note that create takes the calendar before the reference day, while the
        // constructor takes the day first.
        if (!TemporalUtil.isValidISODate(year, month, referenceDay) || !TemporalUtil.isoYearMonthWithinLimits(year, month)) {
            throw Errors.createRangeError("invalid or out-of-range year-month");
        }
        return new JSTemporalPlainYearMonthObject(realm, year, month, referenceDay, calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** The reference ISO day. */
    public int getDay() {
        return day;
    }

    public TruffleString getCalendar() {
        return calendar;
    }
}
