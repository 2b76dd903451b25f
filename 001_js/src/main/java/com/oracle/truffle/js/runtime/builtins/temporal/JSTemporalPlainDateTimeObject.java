/*
 * Holds an immutable ISO date-time plus its calendar id for a Temporal.PlainDateTime. create
 * validates the nine numeric fields and packs them into an array in the order year, month, day,
 * hour, minute, second, millisecond, microsecond, nanosecond. The private constructor unpacks that
 * array by index, so the two must keep the same order.
 */
package com.oracle.truffle.js.runtime.builtins.temporal;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

/**
 * A Temporal.PlainDateTime object: an ISO date, a wall-clock time to the nanosecond, and the calendar.
 */
public final class JSTemporalPlainDateTimeObject extends JSObject {

    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;
    private final int millisecond;
    private final int microsecond;
    private final int nanosecond;
    /**
     * The calendar id is stored as given; create does not check it.
     */
    private final TruffleString calendar;

    /**
     * Expects an array of length nine in create's order: index 0 is the year and index 8 the
     * nanosecond.
     */
    private JSTemporalPlainDateTimeObject(JSRealm realm, int[] fields, TruffleString calendar) {
        super(realm.getTemporalPlainDateTimePrototype());
        this.year = fields[0];
        this.month = fields[1];
        this.day = fields[2];
        this.hour = fields[3];
        this.minute = fields[4];
        this.second = fields[5];
        this.millisecond = fields[6];
        this.microsecond = fields[7];
        this.nanosecond = fields[8];
        this.calendar = calendar;
    }

    /** CreateTemporalDateTime: a RangeError unless a valid ISO date and time within the limits. */
    public static JSTemporalPlainDateTimeObject create(JSRealm realm, int year, int month, int day, int hour, int minute, int second, int millisecond, int microsecond, int nanosecond,
                    TruffleString calendar) {
        // The date, the time fields and the combined range are checked in that order; the || stops
        // at the first failure, so the range check only sees values that already form a valid date
        // and time.
        if (!TemporalUtil.isValidISODate(year, month, day) || !TemporalUtil.isValidTime(hour, minute, second, millisecond, microsecond, nanosecond) ||
                        !TemporalUtil.isoDateTimeWithinLimits(year, month, day, hour, minute, second, millisecond, microsecond, nanosecond)) {
            throw Errors.createRangeError("invalid or out-of-range date-time");
        }
        return new JSTemporalPlainDateTimeObject(realm, new int[]{year, month, day, hour, minute, second, millisecond, microsecond, nanosecond}, calendar);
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

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getMillisecond() {
        return millisecond;
    }

    public int getMicrosecond() {
        return microsecond;
    }

    public int getNanosecond() {
        return nanosecond;
    }

    public TruffleString getCalendar() {
        return calendar;
    }
}
