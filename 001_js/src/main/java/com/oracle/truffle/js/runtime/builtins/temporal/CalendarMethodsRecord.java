package com.oracle.truffle.js.runtime.builtins.temporal;

import com.oracle.truffle.api.strings.TruffleString;

/**
 * The Calendar Methods Record of a calendar. Only the built-in ISO 8601 calendar exists, whose
 * methods are the ISO algorithms themselves, so the record carries just the calendar id.
 */
public record CalendarMethodsRecord(TruffleString receiver) {
}
