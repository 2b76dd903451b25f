/*
 * Converts a value into a PlainYearMonth in one of three ways. An existing PlainYearMonth is
 * returned unchanged. Any other object is read for month, monthCode and year. A string is parsed
 * as an ISO 8601 year-month. Both conversion paths create the result with reference day 1,
 * whatever the input held. The overflow option is read after the fields or the parse, and any
 * other kind of value throws a TypeError.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;
import com.oracle.truffle.js.runtime.util.TemporalUtil.ISODateTimeRecord;
import com.oracle.truffle.js.runtime.util.TemporalUtil.Overflow;

/**
 * ToTemporalYearMonth(item, options): a PlainYearMonth from a PlainYearMonth (itself), a property
 * bag or an ISO 8601 string; the reference ISO day is 1. Options are an object or undefined.
 */
public abstract class ToTemporalYearMonthNode extends JavaScriptBaseNode {

    protected ToTemporalYearMonthNode() {
    }

    public abstract JSTemporalPlainYearMonthObject execute(Object item, Object options);

    protected JSTemporalPlainYearMonthObject toTemporalYearMonth(Object item, Object options, TemporalGetOptionNode getOptionNode) {
        JSRealm realm = getRealm();
        // The same object is returned, and the options are not read.
        if (item instanceof JSTemporalPlainYearMonthObject yearMonth) {
            return yearMonth;
        } else if (item instanceof JSDynamicObject bag) {
            TruffleString calendar = TemporalUtil.getTemporalCalendarWithISODefault(bag);
            // The three fields are read in code unit order: month, then monthCode, then year.
            Object month = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MONTH);
            Object monthCode = TemporalUtil.prepareTemporalField(bag, TemporalUtil.MONTH_CODE);
            Object year = TemporalUtil.prepareTemporalField(bag, TemporalUtil.YEAR);
            // Overflow is read after all three fields and before isoYearMonthFromFields checks
            // them.
            Overflow overflow = TemporalUtil.getTemporalOverflowOption(options, getOptionNode);
            // The result holds the ISO year at index 0 and the month at index 1. For example, year
            // 2024 and month 2 give {2024, 2} and a PlainYearMonth of 2024-02 with day 1.
            int[] result = TemporalUtil.isoYearMonthFromFields(year, month, monthCode, overflow);
            return JSTemporalPlainYearMonthObject.create(realm, result[0], result[1], calendar, 1);
        } else if (item instanceof TruffleString string) {
            ISODateTimeRecord r = TemporalUtil.parseTemporalYearMonthString(string);
            // Read only for validation. An invalid option value can still throw after a good
            // parse.
            TemporalUtil.getTemporalOverflowOption(options, getOptionNode);
            // Any day in the string is dropped in favour of reference day 1.
            return JSTemporalPlainYearMonthObject.create(realm, r.year(), r.month(), r.calendar(), 1);
        }
        throw Errors.createTypeError("a PlainYearMonth needs an object or a string");
    }
}
