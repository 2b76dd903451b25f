package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.builtins.temporal.CalendarMethodsRecord;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalDurationRecord;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;
import com.oracle.truffle.js.runtime.util.TemporalUtil.Unit;

/**
 * UnbalanceDateDurationRelative: converts the years, months and weeks of a date duration that are
 * larger than the largest unit into the next smaller unit kept, adding the whole date part to the
 * start date in one step (ISO 8601 calendar). A null relativeTo stands for undefined.
 */
public abstract class TemporalUnbalanceDateDurationRelativeNode extends JavaScriptBaseNode {

    protected TemporalUnbalanceDateDurationRelativeNode() {
    }

    public abstract JSTemporalDurationRecord execute(double years, double months, double weeks, double days, TemporalUtil.Unit largestUnit, JSTemporalPlainDateObject relativeTo,
                    CalendarMethodsRecord calendarRecord);

    protected JSTemporalDurationRecord unbalanceDurationRelative(double years, double months, double weeks, double days, TemporalUtil.Unit largestUnit, JSTemporalPlainDateObject relativeTo,
                    CalendarMethodsRecord calendarRecord, InlinedBranchProfile errorBranch, InlinedConditionProfile unitIsYear, InlinedConditionProfile unitIsWeek,
                    InlinedConditionProfile unitIsMonth) {
        Unit defaultLargestUnit = TemporalUtil.defaultTemporalLargestUnit(years, months, weeks, days);
        Unit effectiveLargestUnit = TemporalUtil.largerOfTwoTemporalUnits(largestUnit, Unit.DAY);
        if (unitIsYear.profile(this, effectiveLargestUnit == Unit.YEAR) ||
                        TemporalUtil.largerOfTwoTemporalUnits(defaultLargestUnit, effectiveLargestUnit) == effectiveLargestUnit) {
            return JSTemporalDurationRecord.createDateDurationRecord(years, months, weeks, days);
        }
        if (relativeTo == null || calendarRecord == null) {
            errorBranch.enter(this);
            throw Errors.createRangeError("a starting point is required to balance calendar units");
        }
        if (unitIsMonth.profile(this, effectiveLargestUnit == Unit.MONTH)) {
            calendarDateAdd(relativeTo, years, 0, 0);
            // CalendarDateUntil(relativeTo, later, "month"): in the ISO calendar, a date and the date
            // whole years later (its day constrained to the month) lie exactly 12 months per year apart.
            double yearsInMonths = 12 * years;
            return JSTemporalDurationRecord.createDateDurationRecord(0, months + yearsInMonths, weeks, days);
        } else if (unitIsWeek.profile(this, effectiveLargestUnit == Unit.WEEK)) {
            long yearsMonthsInDays = daysUntil(relativeTo, calendarDateAdd(relativeTo, years, months, 0));
            return JSTemporalDurationRecord.createDateDurationRecord(0, 0, weeks, days + yearsMonthsInDays);
        }
        long yearsMonthsWeeksInDays = daysUntil(relativeTo, calendarDateAdd(relativeTo, years, months, weeks));
        return JSTemporalDurationRecord.createDateDurationRecord(0, 0, 0, days + yearsMonthsWeeksInDays);
    }

    /** CalendarDateAdd of the ISO calendar with overflow "constrain"; a RangeError past the limits. */
    private static long[] calendarDateAdd(JSTemporalPlainDateObject date, double years, double months, double weeks) {
        return TemporalUtil.addISODate(date.getYear(), date.getMonth(), date.getDay(), (long) years, (long) months, (long) weeks, 0);
    }

    private static long daysUntil(JSTemporalPlainDateObject from, long[] to) {
        return TemporalUtil.epochDays(to[0], to[1], to[2]) - TemporalUtil.epochDays(from.getYear(), from.getMonth(), from.getDay());
    }
}
