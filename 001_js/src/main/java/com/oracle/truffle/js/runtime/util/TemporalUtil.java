package com.oracle.truffle.js.runtime.util;

import java.util.List;
import java.util.function.Predicate;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.temporal.TemporalGetOptionNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The abstract operations of the Temporal proposal that the PlainDateTime and PlainYearMonth
 * functions and the duration helpers use, for the ISO 8601 calendar only.
 */
public final class TemporalUtil {

    /** The Temporal units, largest first, so that a smaller ordinal is a larger unit. */
    public enum Unit {
        YEAR,
        MONTH,
        WEEK,
        DAY,
        HOUR,
        MINUTE,
        SECOND,
        MILLISECOND,
        MICROSECOND,
        NANOSECOND
    }

    /** The values of the overflow option. */
    public enum Overflow {
        CONSTRAIN,
        REJECT
    }

    /** An ISO date and time as a string gives it; calendar is the canonical calendar id. */
    public record ISODateTimeRecord(int year, int month, int day, int hour, int minute, int second, int millisecond, int microsecond, int nanosecond, TruffleString calendar) {
    }

    public static final TruffleString ISO8601 = Strings.constant("iso8601");
    public static final TruffleString CALENDAR = Strings.constant("calendar");
    public static final TruffleString YEAR = Strings.constant("year");
    public static final TruffleString MONTH = Strings.constant("month");
    public static final TruffleString MONTH_CODE = Strings.constant("monthCode");
    public static final TruffleString DAY = Strings.constant("day");
    public static final TruffleString HOUR = Strings.constant("hour");
    public static final TruffleString MINUTE = Strings.constant("minute");
    public static final TruffleString SECOND = Strings.constant("second");
    public static final TruffleString MILLISECOND = Strings.constant("millisecond");
    public static final TruffleString MICROSECOND = Strings.constant("microsecond");
    public static final TruffleString NANOSECOND = Strings.constant("nanosecond");
    public static final TruffleString OVERFLOW = Strings.constant("overflow");
    public static final TruffleString CONSTRAIN = Strings.constant("constrain");
    public static final TruffleString REJECT = Strings.constant("reject");
    private static final List<TruffleString> OVERFLOW_VALUES = List.of(CONSTRAIN, REJECT);

    /** The epoch days of -271821-04-20 and +275760-09-13, the days 10^8 days from the epoch. */
    private static final long MIN_EPOCH_DAYS = -100_000_000L;
    private static final long MAX_EPOCH_DAYS = 100_000_000L;
    private static final double TWO_POW_32 = 4294967296.0;
    private static final double TWO_POW_53 = 9007199254740992.0;

    private TemporalUtil() {
    }

    // ISO 8601 calendar arithmetic

    public static boolean isLeapYear(long year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public static int isoDaysInMonth(long year, long month) {
        if (month == 2) {
            return isLeapYear(year) ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    public static boolean isValidISODate(double year, double month, double day) {
        return month >= 1 && month <= 12 && day >= 1 && day <= isoDaysInMonth((long) year, (long) month);
    }

    public static boolean isValidTime(double hour, double minute, double second, double millisecond, double microsecond, double nanosecond) {
        return hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59 && second >= 0 && second <= 59 &&
                        millisecond >= 0 && millisecond <= 999 && microsecond >= 0 && microsecond <= 999 && nanosecond >= 0 && nanosecond <= 999;
    }

    /** The days from 1970-01-01 to the ISO date (proleptic Gregorian, any year). */
    public static long epochDays(long year, long month, long day) {
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    /** The ISO date {year, month, day} of a count of days from 1970-01-01. */
    public static long[] epochDaysToISODate(long epochDays) {
        long z = epochDays + 719468;
        long era = Math.floorDiv(z, 146097);
        long dayOfEra = z - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        long mp = (5 * dayOfYear + 2) / 153;
        long day = dayOfYear - (153 * mp + 2) / 5 + 1;
        long month = mp < 10 ? mp + 3 : mp - 9;
        return new long[]{yearOfEra + era * 400 + (month <= 2 ? 1 : 0), month, day};
    }

    /** ISODateWithinLimits: from -271821-04-19 to +275760-09-13. */
    public static boolean isoDateWithinLimits(long year, long month, long day) {
        if (Math.abs(year) > 300000) {
            return false;
        }
        long days = epochDays(year, month, day);
        return days >= MIN_EPOCH_DAYS - 1 && days <= MAX_EPOCH_DAYS;
    }

    /** ISODateTimeWithinLimits: after -271821-04-19T00:00 and before +275760-09-14T00:00. */
    public static boolean isoDateTimeWithinLimits(long year, long month, long day, int hour, int minute, int second, int millisecond, int microsecond, int nanosecond) {
        if (!isoDateWithinLimits(year, month, day)) {
            return false;
        }
        boolean midnight = hour == 0 && minute == 0 && second == 0 && millisecond == 0 && microsecond == 0 && nanosecond == 0;
        return epochDays(year, month, day) != MIN_EPOCH_DAYS - 1 || !midnight;
    }

    /** ISOYearMonthWithinLimits: from -271821-04 to +275760-09. */
    public static boolean isoYearMonthWithinLimits(long year, long month) {
        return (year > -271821 || (year == -271821 && month >= 4)) && (year < 275760 || (year == 275760 && month <= 9));
    }

    public static int compareISODate(long y1, long m1, long d1, long y2, long m2, long d2) {
        int result = Long.compare(y1, y2);
        if (result == 0) {
            result = Long.compare(m1, m2);
        }
        if (result == 0) {
            result = Long.compare(d1, d2);
        }
        return Integer.signum(result);
    }

    public static int compareISODateTime(JSTemporalPlainDateTimeObject one, JSTemporalPlainDateTimeObject two) {
        int result = compareISODate(one.getYear(), one.getMonth(), one.getDay(), two.getYear(), two.getMonth(), two.getDay());
        int[] a = {one.getHour(), one.getMinute(), one.getSecond(), one.getMillisecond(), one.getMicrosecond(), one.getNanosecond()};
        int[] b = {two.getHour(), two.getMinute(), two.getSecond(), two.getMillisecond(), two.getMicrosecond(), two.getNanosecond()};
        for (int i = 0; result == 0 && i < a.length; i++) {
            result = Integer.compare(a[i], b[i]);
        }
        return Integer.signum(result);
    }

    /**
     * AddISODate with overflow "constrain": years and months first (the day clamped to the month),
     * then weeks and days. RangeError when the result is outside the PlainDate limits.
     */
    public static long[] addISODate(long year, long month, long day, long years, long months, long weeks, long days) {
        long monthIndex = month - 1 + months;
        long newYear = year + years + Math.floorDiv(monthIndex, 12);
        long newMonth = Math.floorMod(monthIndex, 12) + 1;
        long newDay = Math.min(day, isoDaysInMonth(newYear, newMonth));
        long[] result = epochDaysToISODate(epochDays(newYear, newMonth, newDay) + 7 * weeks + days);
        if (!isoDateWithinLimits(result[0], result[1], result[2])) {
            throw Errors.createRangeError("date outside the supported range");
        }
        return result;
    }

    /** RegulateISODate: clamps month and day ("constrain") or rejects an invalid date. */
    public static int[] regulateISODate(double year, double month, double day, Overflow overflow) {
        if (overflow == Overflow.REJECT && !isValidISODate(year, month, day)) {
            throw Errors.createRangeError("invalid ISO date");
        }
        int y = toYear(year);
        int m = (int) Math.min(Math.max(month, 1), 12);
        int d = (int) Math.min(Math.max(day, 1), isoDaysInMonth(y, m));
        return new int[]{y, m, d};
    }

    /** RegulateISOYearMonth: clamps the month ("constrain") or rejects one outside 1..12. */
    public static int[] regulateISOYearMonth(double year, double month, Overflow overflow) {
        if (overflow == Overflow.REJECT && (month < 1 || month > 12)) {
            throw Errors.createRangeError("invalid ISO month");
        }
        return new int[]{toYear(year), (int) Math.min(Math.max(month, 1), 12)};
    }

    /** RegulateTime: clamps every field ("constrain") or rejects an invalid time. */
    public static int[] regulateTime(double hour, double minute, double second, double millisecond, double microsecond, double nanosecond, Overflow overflow) {
        if (overflow == Overflow.REJECT && !isValidTime(hour, minute, second, millisecond, microsecond, nanosecond)) {
            throw Errors.createRangeError("invalid time");
        }
        double[] values = {hour, minute, second, millisecond, microsecond, nanosecond};
        double[] max = {23, 59, 59, 999, 999, 999};
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (int) Math.min(Math.max(values[i], 0), max[i]);
        }
        return result;
    }

    /** A year as an int; any year this far out is outside every Temporal limit. */
    private static int toYear(double year) {
        if (Math.abs(year) > 1_000_000) {
            throw Errors.createRangeError("date outside the supported range");
        }
        return (int) year;
    }

    // Durations and units

    public static Unit largerOfTwoTemporalUnits(Unit u1, Unit u2) {
        return u1.ordinal() <= u2.ordinal() ? u1 : u2;
    }

    /** DefaultTemporalLargestUnit of a date duration. */
    public static Unit defaultTemporalLargestUnit(double years, double months, double weeks, double days) {
        if (years != 0) {
            return Unit.YEAR;
        } else if (months != 0) {
            return Unit.MONTH;
        } else if (weeks != 0) {
            return Unit.WEEK;
        } else if (days != 0) {
            return Unit.DAY;
        }
        return Unit.NANOSECOND;
    }

    /** IsValidDuration of a date duration (the time fields 0). */
    public static boolean isValidDuration(double years, double months, double weeks, double days) {
        double[] values = {years, months, weeks, days};
        int sign = 0;
        for (double v : values) {
            if (!Double.isFinite(v) || v != Math.rint(v) || (sign != 0 && v != 0 && (v > 0 ? 1 : -1) != sign)) {
                return false;
            }
            if (v != 0) {
                sign = v > 0 ? 1 : -1;
            }
        }
        return Math.abs(years) < TWO_POW_32 && Math.abs(months) < TWO_POW_32 && Math.abs(weeks) < TWO_POW_32 && Math.abs(days) * 86400 < TWO_POW_53;
    }

    // Options and property bags

    /** GetOptionsObject: undefined gives a new empty object, an object itself, anything else a TypeError. */
    public static JSDynamicObject getOptionsObject(Object options, Node node, InlinedBranchProfile errorBranch, InlinedConditionProfile optionUndefined) {
        if (optionUndefined.profile(node, options == Undefined.instance)) {
            return JSObject.create(null);
        } else if (options instanceof JSDynamicObject object) {
            return object;
        }
        errorBranch.enter(node);
        throw Errors.createTypeError("options must be an object or undefined");
    }

    /** GetTemporalOverflowOption; undefined options give "constrain" without a read. */
    public static Overflow getTemporalOverflowOption(Object options, TemporalGetOptionNode getOptionNode) {
        if (options == Undefined.instance) {
            return Overflow.CONSTRAIN;
        }
        TruffleString value = getOptionNode.execute((JSDynamicObject) options, OVERFLOW, OVERFLOW_VALUES, CONSTRAIN);
        return value.equals(REJECT) ? Overflow.REJECT : Overflow.CONSTRAIN;
    }

    /** GetTemporalCalendarSlotValueWithISODefault. */
    public static TruffleString getTemporalCalendarWithISODefault(JSDynamicObject item) {
        TruffleString slot = calendarSlot(item);
        if (slot != null) {
            return slot;
        }
        Object calendarLike = JSObject.get(item, CALENDAR);
        return calendarLike == Undefined.instance ? ISO8601 : toTemporalCalendarSlotValue(calendarLike);
    }

    /**
     * ToTemporalCalendarSlotValue: the calendar of a Temporal object, or the id a string names
     * (bare or as the annotation of an ISO 8601 string); only "iso8601" is built in.
     * Objects without a calendar (custom calendars) are a TypeError.
     */
    private static TruffleString toTemporalCalendarSlotValue(Object calendarLike) {
        if (calendarLike instanceof JSDynamicObject object) {
            TruffleString slot = calendarSlot(object);
            if (slot == null) {
                throw Errors.createTypeError("calendar must be a string or a Temporal object");
            }
            return slot;
        }
        if (!(calendarLike instanceof TruffleString string)) {
            throw Errors.createTypeError("calendar must be a string");
        }
        String id = Strings.toJavaString(string);
        if (isISO8601(id)) {
            return ISO8601;
        }
        Parser parser = parse(id, true, List.of(Parser::dateTime, Parser::yearMonth, Parser::monthDay, Parser::timeOnly));
        if (parser != null) {
            return parser.calendar();
        }
        throw Errors.createRangeError("unsupported calendar: " + id);
    }

    /** Whether the id is "iso8601" in any ASCII case. */
    private static boolean isISO8601(String id) {
        StringBuilder lower = new StringBuilder(id.length());
        for (char c : id.toCharArray()) {
            lower.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return lower.toString().equals("iso8601");
    }

    private static TruffleString calendarSlot(JSDynamicObject item) {
        if (item instanceof JSTemporalPlainDateTimeObject dateTime) {
            return dateTime.getCalendar();
        } else if (item instanceof JSTemporalPlainYearMonthObject yearMonth) {
            return yearMonth.getCalendar();
        }
        return null;
    }

    /**
     * One field of PrepareTemporalFields: Get(item, name) converted at once (monthCode to a string,
     * month and day to positive integers, the others to integers); undefined when absent. The
     * fields of a Temporal object are read from its slots, as its prototype getters would answer.
     */
    public static Object prepareTemporalField(JSDynamicObject item, TruffleString name) {
        Object value = temporalObjectField(item, name);
        if (value == null) {
            value = JSObject.get(item, name);
        }
        if (value == Undefined.instance) {
            return Undefined.instance;
        } else if (name.equals(MONTH_CODE)) {
            Object primitive = JSRuntime.toPrimitive(value, true);
            if (!(primitive instanceof TruffleString)) {
                throw Errors.createTypeError("monthCode must be a string");
            }
            return primitive;
        }
        double number = JSRuntime.toDouble(value);
        if (!Double.isFinite(number)) {
            throw Errors.createRangeError(name + " must be finite");
        }
        number = number < 0 ? Math.ceil(number) : Math.floor(number);
        if ((name.equals(MONTH) || name.equals(DAY)) && number <= 0) {
            throw Errors.createRangeError(name + " must be positive");
        }
        return number + 0.0;
    }

    /** The field of a Temporal object, undefined for one it does not have, null for other objects. */
    private static Object temporalObjectField(JSDynamicObject item, TruffleString name) {
        long year;
        long month;
        long day = -1;
        int[] time = null;
        if (item instanceof JSTemporalPlainDateTimeObject dt) {
            year = dt.getYear();
            month = dt.getMonth();
            day = dt.getDay();
            time = new int[]{dt.getHour(), dt.getMinute(), dt.getSecond(), dt.getMillisecond(), dt.getMicrosecond(), dt.getNanosecond()};
        } else if (item instanceof JSTemporalPlainYearMonthObject yearMonth) {
            year = yearMonth.getYear();
            month = yearMonth.getMonth();
        } else {
            return null;
        }
        if (name.equals(YEAR)) {
            return (int) year;
        } else if (name.equals(MONTH)) {
            return (int) month;
        } else if (name.equals(MONTH_CODE)) {
            return Strings.fromJavaString(String.format("M%02d", month));
        } else if (name.equals(DAY) && day > 0) {
            return (int) day;
        }
        List<TruffleString> timeNames = List.of(HOUR, MINUTE, SECOND, MILLISECOND, MICROSECOND, NANOSECOND);
        int index = timeNames.indexOf(name);
        return time != null && index >= 0 ? time[index] : Undefined.instance;
    }

    /** ISODateFromFields: year and day required, the month resolved, the date regulated. */
    public static int[] isoDateFromFields(Object year, Object month, Object monthCode, Object day, Overflow overflow) {
        if (year == Undefined.instance) {
            throw Errors.createTypeError("year is required");
        } else if (day == Undefined.instance) {
            throw Errors.createTypeError("day is required");
        }
        double resolvedMonth = resolveISOMonth(month, monthCode);
        return regulateISODate((Double) year, resolvedMonth, (Double) day, overflow);
    }

    /** ISOYearMonthFromFields: year required, the month resolved and regulated; the day is 1. */
    public static int[] isoYearMonthFromFields(Object year, Object month, Object monthCode, Overflow overflow) {
        if (year == Undefined.instance) {
            throw Errors.createTypeError("year is required");
        }
        return regulateISOYearMonth((Double) year, resolveISOMonth(month, monthCode), overflow);
    }

    /** ResolveISOMonth: the month, or the one monthCode "M01".."M12" names, which must agree. */
    private static double resolveISOMonth(Object month, Object monthCode) {
        if (monthCode == Undefined.instance) {
            if (month == Undefined.instance) {
                throw Errors.createTypeError("month or monthCode is required");
            }
            return (Double) month;
        }
        String code = Strings.toJavaString((TruffleString) monthCode);
        if (!code.matches("M(0[1-9]|1[0-2])")) {
            throw Errors.createRangeError("invalid monthCode: " + code);
        }
        double number = Integer.parseInt(code.substring(1));
        if (month != Undefined.instance && (Double) month != number) {
            throw Errors.createRangeError("month and monthCode disagree");
        }
        return number;
    }

    // Strings

    /** ParseTemporalDateTimeString (TemporalDateTimeString[~Zoned]); a valid date is checked. */
    public static ISODateTimeRecord parseTemporalDateTimeString(TruffleString string) {
        Parser parser = parse(Strings.toJavaString(string), false, List.of(Parser::dateTime));
        if (parser == null) {
            throw Errors.createRangeError("invalid ISO 8601 date-time string: " + string);
        }
        return parser.result();
    }

    /** ParseTemporalYearMonthString: a year-month, or any date-time string. */
    public static ISODateTimeRecord parseTemporalYearMonthString(TruffleString string) {
        Parser parser = parse(Strings.toJavaString(string), false, List.of(Parser::dateTime, Parser::yearMonth));
        if (parser == null) {
            throw Errors.createRangeError("invalid ISO 8601 year-month string: " + string);
        }
        return parser.result();
    }

    /** The parser that read the whole string as the first form that fits it, then annotations; or null. */
    private static Parser parse(String s, boolean allowZ, List<Predicate<Parser>> forms) {
        for (Predicate<Parser> form : forms) {
            Parser parser = new Parser(s, allowZ);
            if (form.test(parser) && parser.annotations() && parser.atEnd()) {
                return parser;
            }
        }
        return null;
    }

    /**
     * A parser of the ISO 8601 / RFC 9557 forms: each production method answers whether it matched
     * and advances; what is well-formed but not allowed (year -000000, an invalid date, a critical
     * annotation it does not know, a second critical calendar) is a RangeError at once.
     */
    private static final class Parser {

        private final String s;
        /** Whether a UTC designator may follow the time (calendar strings only). */
        private final boolean allowZ;
        private int pos;
        private final int[] fields = {0, 0, 1, 0, 0, 0, 0, 0, 0};
        private String calendar;
        private int calendarCount;
        private boolean calendarCritical;

        Parser(String s, boolean allowZ) {
            this.s = s;
            this.allowZ = allowZ;
        }

        boolean atEnd() {
            return pos == s.length();
        }

        private char peek() {
            return pos < s.length() ? s.charAt(pos) : 0;
        }

        private boolean eat(char c) {
            if (peek() == c) {
                pos++;
                return true;
            }
            return false;
        }

        private static boolean isDigit(char c) {
            return c >= '0' && c <= '9';
        }

        private static boolean isAlpha(char c) {
            return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        }

        /** n digits as a number, or -1 (nothing consumed) when there are fewer. */
        private int digits(int n) {
            if (pos + n > s.length()) {
                return -1;
            }
            int value = 0;
            for (int i = 0; i < n; i++) {
                char c = s.charAt(pos + i);
                if (!isDigit(c)) {
                    return -1;
                }
                value = value * 10 + (c - '0');
            }
            pos += n;
            return value;
        }

        /** Two digits from min to max, stored in fields[index]. */
        private boolean twoDigits(int index, int min, int max) {
            int value = digits(2);
            if (value < min || value > max) {
                return false;
            }
            fields[index] = value;
            return true;
        }

        private boolean year() {
            char sign = peek();
            if (sign == '+' || sign == '-') {
                pos++;
                int value = digits(6);
                if (value < 0) {
                    return false;
                } else if (value == 0 && sign == '-') {
                    throw Errors.createRangeError("-000000 is not a valid year");
                }
                fields[0] = sign == '-' ? -value : value;
                return true;
            }
            fields[0] = digits(4);
            return fields[0] >= 0;
        }

        /** DateSpecYearMonth: YYYY-MM or YYYYMM; the day is 1. */
        boolean yearMonth() {
            if (!year()) {
                return false;
            }
            eat('-');
            return twoDigits(1, 1, 12);
        }

        /** DateSpecMonthDay: an optional "--", then MM-DD or MMDD, a day of a leap year. */
        boolean monthDay() {
            if ((eat('-') && !eat('-')) || !twoDigits(1, 1, 12)) {
                return false;
            }
            eat('-');
            if (!twoDigits(2, 1, 31)) {
                return false;
            }
            if (!isValidISODate(1972, fields[1], fields[2])) {
                throw Errors.createRangeError("invalid ISO month and day");
            }
            return true;
        }

        /** TemporalTimeString: an optional T, a time, an optional UTC offset (never Z). */
        boolean timeOnly() {
            if (!eat('T')) {
                eat('t');
            }
            return time() && (peek() != '+' && peek() != '-' || utcOffset(true));
        }

        /** Date, then optionally a separator, a time and a UTC offset (no Z unless allowed). */
        boolean dateTime() {
            if (!year()) {
                return false;
            }
            boolean extended = eat('-');
            if (!twoDigits(1, 1, 12) || (extended && !eat('-')) || !twoDigits(2, 1, 31)) {
                return false;
            }
            if (!isValidISODate(fields[0], fields[1], fields[2])) {
                throw Errors.createRangeError("invalid ISO date");
            }
            char c = peek();
            if (c == 'T' || c == 't' || c == ' ') {
                pos++;
                if (!time()) {
                    return false;
                }
                c = peek();
                if (c == '+' || c == '-') {
                    return utcOffset(true);
                } else if (allowZ && (c == 'Z' || c == 'z')) {
                    pos++;
                }
            }
            return true;
        }

        /** HH, HH:MM, HHMM, HH:MM:SS(.f), HHMMSS(.f); second 60 becomes 59. */
        private boolean time() {
            if (!twoDigits(3, 0, 23)) {
                return false;
            }
            boolean extended = eat(':');
            if (!extended && !isDigit(peek())) {
                return true;
            }
            if (!twoDigits(4, 0, 59)) {
                return false;
            }
            if (extended ? !eat(':') : !isDigit(peek())) {
                return true;
            }
            if (!twoDigits(5, 0, 60)) {
                return false;
            }
            fields[5] = Math.min(fields[5], 59);
            return fraction(true);
        }

        /** An optional fraction of 1 to 9 digits, stored as ms, µs, ns when store is set. */
        private boolean fraction(boolean store) {
            if (!eat('.') && !eat(',')) {
                return true;
            }
            int start = pos;
            while (isDigit(peek()) && pos - start < 9) {
                pos++;
            }
            if (pos == start) {
                return false;
            }
            if (store) {
                String digits = (s.substring(start, pos) + "00000000").substring(0, 9);
                fields[6] = Integer.parseInt(digits.substring(0, 3));
                fields[7] = Integer.parseInt(digits.substring(3, 6));
                fields[8] = Integer.parseInt(digits.substring(6, 9));
            }
            return true;
        }

        /** UTCOffset: ±HH, ±HH:MM, ±HHMM, and with subMinute also seconds and a fraction. */
        private boolean utcOffset(boolean subMinute) {
            if (!eat('+') && !eat('-')) {
                return false;
            }
            if (digitsInRange(23) < 0) {
                return false;
            }
            boolean extended = eat(':');
            if (!extended && !isDigit(peek())) {
                return true;
            }
            if (digitsInRange(59) < 0) {
                return false;
            }
            if (!subMinute || (extended ? !eat(':') : !isDigit(peek()))) {
                return true;
            }
            return digitsInRange(59) >= 0 && fraction(false);
        }

        private int digitsInRange(int max) {
            int value = digits(2);
            return value > max ? -1 : value;
        }

        /** An optional time zone annotation, then annotations; the u-ca value is kept. */
        boolean annotations() {
            boolean first = true;
            while (eat('[')) {
                boolean critical = eat('!');
                int close = s.indexOf(']', pos);
                if (close < 0) {
                    return false;
                }
                String content = s.substring(pos, close);
                int equals = content.indexOf('=');
                if (equals < 0) {
                    if (!first || !timeZoneIdentifier(content)) {
                        return false;
                    }
                } else {
                    String key = content.substring(0, equals);
                    String value = content.substring(equals + 1);
                    if (!key.matches("[a-z_][a-z0-9_-]*") || !value.matches("[A-Za-z0-9]+(-[A-Za-z0-9]+)*")) {
                        return false;
                    }
                    if (key.equals("u-ca")) {
                        if (calendarCount++ == 0) {
                            calendar = value;
                        }
                        calendarCritical |= critical;
                    } else if (critical) {
                        throw Errors.createRangeError("unknown critical annotation: " + key);
                    }
                }
                first = false;
                pos = close + 1;
            }
            if (calendarCount > 1 && calendarCritical) {
                throw Errors.createRangeError("more than one calendar annotation with a critical one");
            }
            return true;
        }

        /** A UTC offset to the minute or an IANA-style name; neither is looked up. */
        private static boolean timeZoneIdentifier(String id) {
            if (id.startsWith("+") || id.startsWith("-")) {
                Parser offset = new Parser(id, false);
                return offset.utcOffset(false) && offset.atEnd();
            }
            for (String component : id.split("/", -1)) {
                if (component.isEmpty() || component.equals(".") || component.equals("..")) {
                    return false;
                }
                for (int i = 0; i < component.length(); i++) {
                    char c = component.charAt(i);
                    boolean leading = isAlpha(c) || c == '.' || c == '_';
                    if (!(leading || (i > 0 && (isDigit(c) || c == '-' || c == '+')))) {
                        return false;
                    }
                }
            }
            return true;
        }

        /** The canonical calendar: the annotation ASCII-lowercased, or iso8601; others are a RangeError. */
        TruffleString calendar() {
            if (calendar == null || isISO8601(calendar)) {
                return ISO8601;
            }
            throw Errors.createRangeError("unsupported calendar: " + calendar);
        }

        ISODateTimeRecord result() {
            int[] f = fields;
            return new ISODateTimeRecord(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], calendar());
        }
    }
}
