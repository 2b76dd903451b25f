/*
 * Holds prebuilt TruffleString constants for the property names the runtime looks up, and
 * conversions between Java strings and UTF-16 TruffleStrings. Every helper goes through a Java
 * String with uncached calls, so lengths and indices count UTF-16 code units, as JavaScript
 * strings do.
 */
package com.oracle.truffle.js.runtime;

import com.oracle.truffle.api.strings.TruffleString;

/**
 * String constants and helpers. Every JavaScript string value is a UTF-16 TruffleString.
 */
public final class Strings {

    /**
     * All constants are built once with UTF-16 encoding, so they compare with runtime strings of
     * the same encoding.
     */
    public static final TruffleString EMPTY_STRING = constant("");
    public static final TruffleString NAME = constant("name");
    public static final TruffleString MESSAGE = constant("message");
    public static final TruffleString STACK = constant("stack");
    public static final TruffleString LENGTH = constant("length");
    public static final TruffleString PROTOTYPE = constant("prototype");
    public static final TruffleString VALUE_OF = constant("valueOf");
    public static final TruffleString TO_STRING = constant("toString");
    public static final TruffleString DEFAULT_VALUE = constant("defaultValue");
    public static final TruffleString NEXT = constant("next");
    public static final TruffleString SIZE = constant("size");
    public static final TruffleString HAS = constant("has");
    public static final TruffleString KEYS = constant("keys");
    public static final TruffleString DONE = constant("done");
    public static final TruffleString VALUE = constant("value");
    public static final TruffleString RETURN = constant("return");

    private Strings() {
    }

    public static TruffleString constant(String value) {
        return fromJavaString(value);
    }

    public static TruffleString fromJavaString(String value) {
        return TruffleString.fromJavaStringUncached(value, TruffleString.Encoding.UTF_16);
    }

    public static String toJavaString(TruffleString value) {
        return value.toJavaStringUncached();
    }

    public static int length(TruffleString value) {
        // Counts UTF-16 code units, so a character outside the BMP counts as 2.
        return value.toJavaStringUncached().length();
    }

    public static char charAt(TruffleString value, int index) {
        return value.toJavaStringUncached().charAt(index);
    }

    public static TruffleString concat(TruffleString a, TruffleString b) {
        // Builds a new string from the Java concatenation of both operands.
        return fromJavaString(a.toJavaStringUncached() + b.toJavaStringUncached());
    }

    /**
     * From is inclusive and to exclusive; out-of-range bounds throw from Java's substring.
     */
    public static TruffleString substring(TruffleString value, int from, int to) {
        return fromJavaString(value.toJavaStringUncached().substring(from, to));
    }

    public static TruffleString fromLong(long value) {
        // Gives plain decimal digits, with a leading '-' for negatives.
        return fromJavaString(Long.toString(value));
    }
}
