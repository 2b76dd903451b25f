/*
 * Holds an immutable ISO year, month and day for a Temporal.PlainDate. The only way in is create,
 * which validates the date before the private constructor runs and takes the prototype from the
 * realm it is given.
 */
package com.oracle.truffle.js.runtime.builtins.temporal;

import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

/**
 * A Temporal.PlainDate object: an ISO date (the calendar, ISO 8601, travels in a CalendarMethodsRecord).
 */
public final class JSTemporalPlainDateObject extends JSObject {

    private final int year;
    private final int month;
    private final int day;

    private JSTemporalPlainDateObject(JSRealm realm, int year, int month, int day) {
        super(realm.getTemporalPlainDatePrototype());
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** CreateTemporalDate: a RangeError unless a valid ISO date within the PlainDate limits. */
    public static JSTemporalPlainDateObject create(JSRealm realm, int year, int month, int day) {
        // Both checks go through TemporalUtil: the first rejects a date that does not exist, the
        // second one outside the PlainDate range; either failure throws before any object is
        // built.
        if (!TemporalUtil.isValidISODate(year, month, day) || !TemporalUtil.isoDateWithinLimits(year, month, day)) {
            throw Errors.createRangeError("invalid or out-of-range date");
        }
        return new JSTemporalPlainDateObject(realm, year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
