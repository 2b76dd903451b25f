package com.oracle.truffle.js.runtime.builtins.temporal;

import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

/**
 * A date duration record (years, months, weeks, days; the time fields are zero): a plain value that
 * the duration operations pass around, never seen by JavaScript code.
 */
public record JSTemporalDurationRecord(double years, double months, double weeks, double days) {

    /** CreateDateDurationRecord: a RangeError unless the values form a valid duration. */
    public static JSTemporalDurationRecord createDateDurationRecord(double years, double months, double weeks, double days) {
        if (!TemporalUtil.isValidDuration(years, months, weeks, days)) {
            throw Errors.createRangeError("invalid duration");
        }
        return new JSTemporalDurationRecord(years, months, weeks, days);
    }
}
