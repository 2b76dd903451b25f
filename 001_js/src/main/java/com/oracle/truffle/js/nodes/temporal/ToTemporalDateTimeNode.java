/*
 * Converts a value into a PlainDateTime in one of three ways. An existing PlainDateTime is
 * returned as it is. Any other JavaScript object is read as a property bag of date and time
 * fields. A string is parsed as ISO 8601. In both conversion paths the overflow option is read
 * through the given TemporalGetOptionNode only after the fields have been read or the string
 * parsed, so errors from those steps come first. Any other kind of value throws a TypeError.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;
import com.oracle.truffle.js.runtime.util.TemporalUtil.ISODateTimeRecord;
import com.oracle.truffle.js.runtime.util.TemporalUtil.Overflow;

/**
 * ToTemporalDateTime(item, options): a PlainDateTime from a PlainDateTime (itself), a property bag
 * or an ISO 8601 string. Options are an object or undefined.
 */
public abstract class ToTemporalDateTimeNode extends JavaScriptBaseNode {

    protected ToTemporalDateTimeNode() {
    }

    public abstract JSTemporalPlainDateTimeObject execute(Object item, Object options);

    protected JSTemporalPlainDateTimeObject toTemporalDateTime(Object item, Object options, TemporalGetOptionNode getOptionNode) {
        JSRealm realm = getRealm();
        // The same object is returned, and the options are not read at all in this case.
        if (item instanceof JSTemporalPlainDateTimeObject dateTime) {
            return dateTime;
        } else if (item instanceof JSDynamicObject bag) {
            // The calendar is looked up before any field is read.
            TruffleString calendar = TemporalUtil.getTemporalCalendarWithISODefault(bag);
            // PrepareTemporalFields reads the fields in code unit order.
            Object day = TemporalUtil.prepareTemporalField(bag, TemporalUtil.DAY);
            Object hour = TemporalUtil.prepareTemporalField(bag, TemporalUtil.HOUR);
            Object microsecond = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MICROSECOND);
            Object millisecond = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MILLISECOND);
            Object minute = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MINUTE);
            Object month = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MONTH);
            Object monthCode = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MONTH_CODE);
            Object nanosecond = TemporalUtil.prepareTemporalField(bag, TemporalUtil.NANOSECOND);
            Object second = TemporalUtil.prepareTemporalField(bag, TemporalUtil.SECOND);
            Object year = TemporalUtil.prepareTemporalField(bag, TemporalUtil.YEAR);
            // Overflow is read after all ten fields and governs both the date conversion and the
            // time regulation that follow.
            Overflow overflow = TemporalUtil.getTemporalOverflowOption(options, getOptionNode);
            // The date array holds year, month and day at indexes 0, 1 and 2, in the order
            // PlainDateTime.create takes them.
            int[] date = TemporalUtil.isoDateFromFields(year, month, monthCode, day, overflow);
            // Each time field passes through orZero. For example, a bag with hour 13 and no minute
            // gives hour 13, minute 0 and second 0, before regulation.
            int[] time = TemporalUtil.regulateTime(orZero(hour), orZero(minute), orZero(second), orZero(millisecond), orZero(microsecond), orZero(nanosecond), overflow);
            return JSTemporalPlainDateTimeObject.create(realm, date[0], date[1], date[2], time[0], time[1], time[2], time[3], time[4], time[5], calendar);
        } else if (item instanceof TruffleString string) {
            ISODateTimeRecord r = TemporalUtil.parseTemporalDateTimeString(string);
            // Read only for validation. An invalid option value can still throw after the string
            // has parsed, but the parsed fields are not regulated by it.
            TemporalUtil.getTemporalOverflowOption(options, getOptionNode);
            return JSTemporalPlainDateTimeObject.create(realm, r.year(), r.month(), r.day(), r.hour(), r.minute(), r.second(), r.millisecond(), r.microsecond(), r.nanosecond(), r.calendar());
        }
        // Reached by every value that is neither a JSDynamicObject nor a TruffleString, for
        // example a Java number or boolean.
        throw Errors.createTypeError("a PlainDateTime needs an object or a string");
    }

    /**
     * Only a Double is kept, so 1.5 stays 1.5 for regulateTime to handle. Any value of another
     * type becomes 0.
     */
    private static double orZero(Object field) {
        return field instanceof Double d ? d : 0;
    }
}
