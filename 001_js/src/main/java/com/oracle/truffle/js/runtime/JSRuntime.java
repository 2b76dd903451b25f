/*
 * Implements the engine's abstract operations on values: type tests, ToPrimitive, conversions to
 * boolean, number, BigInt, string, property key and integer forms, array-index handling, SameValue
 * comparisons and property reads on any value. Every conversion that accepts an object first
 * passes it through toPrimitive, which may call the object's own toString or valueOf and so run
 * JavaScript code. safeToString describes a value without doing that, for error messages. Numbers
 * travel as Integer or Double: doubleToNumber and longToIntOrDouble narrow a result to Integer
 * where no value or sign is lost. stringToNumber and numberToString are paired, and
 * canonicalNumericIndexString relies on their round trip.
 */
package com.oracle.truffle.js.runtime;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.regex.Pattern;

import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.builtins.JSNumberObject;
import com.oracle.truffle.js.runtime.builtins.JSStringObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The abstract operations of the specification on values: type tests and conversions.
 */
public final class JSRuntime {

    /**
     * The largest array index, 2^32 - 2; isArrayIndex and the string parse below bound indices by
     * it.
     */
    public static final long MAX_ARRAY_INDEX = 4294967294L;
    /**
     * 2^53 - 1, the largest integer for which every smaller integer is exactly representable as a
     * double; toLength caps lengths at it.
     */
    public static final long MAX_SAFE_INTEGER_LONG = 9007199254740991L;

    /**
     * The only decimal forms StringToNumber accepts after trimming: an optional sign, then
     * Infinity, digits with an optional fraction, or a fraction with a leading dot, then an
     * optional exponent. "1.", ".5" and "-1e3" match; "." and "e5" do not. Double.parseDouble
     * alone would also take forms such as "NaN" or a trailing "d", which must give NaN here.
     */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)");

    private JSRuntime() {
    }

    public static boolean isObject(Object value) {
        // Any engine object counts, functions included; foreign values do not.
        return value instanceof JSDynamicObject;
    }

    public static boolean isNullOrUndefined(Object value) {
        return value == Undefined.instance || value == Null.instance;
    }

    public static boolean isNumber(Object value) {
        return value instanceof Integer || value instanceof Double;
    }

    /** IsCallable. */
    public static boolean isCallable(Object value) {
        return value instanceof JSFunctionObject;
    }

    /** IsConstructor. */
    public static boolean isConstructor(Object value) {
        // Only a function object whose function data is flagged as a constructor qualifies.
        return value instanceof JSFunctionObject function && function.getFunctionData().isConstructor();
    }

    /** ToPrimitive(input, hint) with hint "string" (toStringFirst) or "number"/"default". */
    public static Object toPrimitive(Object value, boolean toStringFirst) {
        // Primitives, foreign values and Java null come back unchanged.
        if (!(value instanceof JSDynamicObject obj)) {
            return value;
        }
        // Hint string tries toString before valueOf; the number and default hints try valueOf
        // first.
        TruffleString[] methodNames = toStringFirst ? new TruffleString[]{Strings.TO_STRING, Strings.VALUE_OF} : new TruffleString[]{Strings.VALUE_OF, Strings.TO_STRING};
        for (TruffleString name : methodNames) {
            // The object is the receiver, so an accessor runs with it as this; a missing property
            // gives undefined, which isCallable rejects.
            Object method = obj.getOrDefault(name, obj, Undefined.instance);
            if (isCallable(method)) {
                Object result = JSFunction.call(method, obj, new Object[0]);
                // An object result does not end the search: with valueOf returning {} the toString
                // method is tried next.
                if (!(result instanceof JSDynamicObject)) {
                    return result;
                }
            }
        }
        // Number.prototype.valueOf and String.prototype.toString are not part of this engine: a
        // wrapper object that finds no such method answers with its value, as they would.
        if (obj instanceof JSNumberObject number) {
            return number.getNumber();
        } else if (obj instanceof JSStringObject string) {
            return string.getString();
        }
        // Reached when neither method gave a primitive and the object is no number or string
        // wrapper.
        throw Errors.createTypeError("Cannot convert object to primitive value");
    }

    /** ToBoolean. */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean b) {
            return b;
        } else if (value instanceof Integer i) {
            return i != 0;
        } else if (value instanceof Double d) {
            // Both +0 and -0 compare equal to 0, so both are false, as is NaN.
            return d != 0 && !Double.isNaN(d);
        } else if (value instanceof TruffleString s) {
            return Strings.length(s) != 0;
        } else if (value instanceof BigInt b) {
            return b.bigIntegerValue().signum() != 0;
        }
        // Objects, symbols and foreign values are all true; only null and undefined are false
        // here.
        return !isNullOrUndefined(value);
    }

    /** ToNumber: an Integer or a Double. */
    public static Number toNumber(Object value) {
        // Hint number, so valueOf is tried first.
        Object primitive = toPrimitive(value, false);
        if (primitive instanceof Integer || primitive instanceof Double) {
            return (Number) primitive;
        } else if (primitive == Undefined.instance) {
            return Double.NaN;
        } else if (primitive == Null.instance) {
            return 0;
        } else if (primitive instanceof Boolean b) {
            return b ? 1 : 0;
        } else if (primitive instanceof TruffleString s) {
            // The parsed double is narrowed: "42" gives Integer 42, while " -0 " gives Double
            // -0.0, because doubleToNumber keeps the sign of zero.
            return doubleToNumber(stringToNumber(Strings.toJavaString(s)));
        } else if (primitive instanceof Long l) {
            return longToIntOrDouble(l);
        } else if (primitive instanceof Symbol) {
            throw Errors.createTypeError("Cannot convert a Symbol value to a number");
        } else if (primitive instanceof BigInt) {
            throw Errors.createTypeError("Cannot convert a BigInt value to a number");
        }
        // Remaining primitives, such as foreign values, are described through safeToString, so
        // building the message runs no JavaScript code.
        throw Errors.createTypeError("Cannot convert " + safeToString(primitive) + " to a number");
    }

    public static double toDouble(Object value) {
        return toNumber(value).doubleValue();
    }

    /** ToBigInt. */
    public static BigInt toBigInt(Object value) {
        // Numbers, undefined and null are not converted: they end in the TypeError below.
        Object primitive = toPrimitive(value, false);
        if (primitive instanceof BigInt b) {
            return b;
        } else if (primitive instanceof Boolean b) {
            return BigInt.valueOf(b ? 1 : 0);
        } else if (primitive instanceof TruffleString s) {
            BigInt result = stringToBigInt(Strings.toJavaString(s));
            // A string that is not an integer literal is a SyntaxError, not a TypeError.
            if (result == null) {
                throw Errors.createSyntaxError("Cannot convert " + s + " to a BigInt");
            }
            return result;
        }
        throw Errors.createTypeError("Cannot convert " + safeToString(primitive) + " to a BigInt");
    }

    /** StringToBigInt, or null where the string is not a StringIntegerLiteral. */
    public static BigInt stringToBigInt(String string) {
        String s = trimWhitespace(string);
        int radix = 10;
        // A prefix counts only when a digit may follow it. "0x" alone stays decimal and then fails
        // the digit check, giving null.
        if (s.length() > 2 && s.charAt(0) == '0' && "xXoObB".indexOf(s.charAt(1)) >= 0) {
            radix = switch (s.charAt(1)) {
                case 'x', 'X' -> 16;
                case 'o', 'O' -> 8;
                default -> 2;
            };
            s = s.substring(2);
        }
        // Only an empty or all-whitespace input reaches here empty, since a stripped prefix leaves
        // at least one character.
        if (s.isEmpty()) {
            return BigInt.valueOf(0);
        }
        // A sign is allowed only in decimal: "-0x10" keeps radix 10, and "0x10" then fails the
        // digit check.
        int signLength = radix == 10 && (s.startsWith("+") || s.startsWith("-")) ? 1 : 0;
        // BigInteger parses the sign itself, so the sign is skipped only for the digit check.
        return isAsciiDigits(s.substring(signLength), radix) ? BigInt.fromBigInteger(new java.math.BigInteger(s, radix)) : null;
    }

    /** Whether the string is one or more ASCII digits of the radix. */
    private static boolean isAsciiDigits(String s, int radix) {
        // Character.digit also accepts non-ASCII digits such as fullwidth ones, which the literal
        // grammar does not allow.
        return !s.isEmpty() && s.chars().allMatch(c -> c < 0x80 && Character.digit(c, radix) >= 0);
    }

    /** StringToNumber. */
    public static double stringToNumber(String string) {
        String s = trimWhitespace(string);
        // An empty or all-whitespace string converts to 0.
        if (s.isEmpty()) {
            return 0;
        }
        // Radix literals are unsigned: "0x1F" gives 31, but "-0x1F" falls through to the decimal
        // pattern, fails it, and gives NaN.
        if (s.length() > 2 && s.charAt(0) == '0') {
            int radix = switch (s.charAt(1)) {
                case 'x', 'X' -> 16;
                case 'o', 'O' -> 8;
                case 'b', 'B' -> 2;
                // A leading zero without a radix letter, as in "012" or "0.5", is parsed as a
                // decimal: "012" gives 12.
                default -> 0;
            };
            if (radix != 0) {
                // BigInteger keeps every digit and doubleValue rounds once, so a long hex literal
                // rounds to the nearest double.
                return isAsciiDigits(s.substring(2), radix) ? new java.math.BigInteger(s.substring(2), radix).doubleValue() : Double.NaN;
            }
        }
        if (!DECIMAL.matcher(s).matches()) {
            return Double.NaN;
        }
        // The pattern allows Infinity only after an optional sign, so the first character decides
        // its sign.
        if (s.endsWith("Infinity")) {
            return s.charAt(0) == '-' ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        }
        // The pattern has already limited the input, and parseDouble handles forms such as "1."
        // and ".5". Huge exponents give Infinity or 0.
        return Double.parseDouble(s);
    }

    public static boolean isWhiteSpace(char c) {
        // The ASCII and named characters cover the WhiteSpace and LineTerminator code units,
        // including the byte order mark. Any other space separator above ASCII is caught by its
        // Unicode category.
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == 0x0B || c == 0x0C || c == 0xA0 || c == 0xFEFF || c == 0x2028 || c == 0x2029 ||
                        (c > 0x7F && Character.getType(c) == Character.SPACE_SEPARATOR);
    }

    public static String trimWhitespace(String s) {
        int start = 0;
        int end = s.length();
        // A string made only of whitespace ends with start equal to end, so the second loop does
        // nothing and the result is empty.
        while (start < end && isWhiteSpace(s.charAt(start))) {
            start++;
        }
        while (end > start && isWhiteSpace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    /** ToString. */
    public static TruffleString toString(Object value) {
        // Hint string, so toString is tried before valueOf.
        Object primitive = toPrimitive(value, true);
        if (primitive instanceof TruffleString s) {
            return s;
        } else if (primitive instanceof Symbol) {
            throw Errors.createTypeError("Cannot convert a Symbol value to a string");
        }
        return Strings.fromJavaString(primitiveToJavaString(primitive));
    }

    private static String primitiveToJavaString(Object primitive) {
        if (primitive instanceof Integer || primitive instanceof Long || primitive instanceof Boolean || primitive instanceof BigInt) {
            return primitive.toString();
        } else if (primitive instanceof Double d) {
            // Java's Double.toString would give forms like "1.0E21", so doubles use the JavaScript
            // formatting.
            return numberToString(d);
        }
        return String.valueOf(primitive);
    }

    /** A description of any value for error messages; it runs no JavaScript code. */
    public static String safeToString(Object value) {
        // Functions show the name from their function data. Other objects get a fixed text, so no
        // user toString is ever called.
        if (value instanceof JSFunctionObject function) {
            return "function " + function.getFunctionData().getName();
        } else if (value instanceof JSDynamicObject) {
            return "[object]";
        } else if (value instanceof TruffleString || value instanceof Symbol) {
            return value.toString();
        }
        return primitiveToJavaString(value);
    }

    /** Number::toString(x) with radix 10: the shortest digits that read back as x. */
    public static String numberToString(double d) {
        if (Double.isNaN(d)) {
            return "NaN";
        } else if (d == 0) {
            return "0";
        } else if (d < 0) {
            return "-" + numberToString(-d);
        } else if (Double.isInfinite(d)) {
            return "Infinity";
        }
        // BigDecimal of a double is its exact binary value, e.g.
        // 0.1000000000000000055511151231257827... for 0.1.
        BigDecimal exact = new BigDecimal(d);
        BigDecimal shortest = exact;
        // Seventeen significant digits always round-trip a double, so the loop ends with a match.
        // For 0.1, precision 1 gives 0.1, which reads back equal, so the digits are "1".
        for (int precision = 1; precision <= 17; precision++) {
            shortest = exact.round(new MathContext(precision, RoundingMode.HALF_EVEN));
            if (shortest.doubleValue() == d) {
                break;
            }
            // Below a power of two the round-trip interval is narrower: the neighbour on the other side may fit.
            shortest = exact.round(new MathContext(precision, shortest.compareTo(exact) < 0 ? RoundingMode.CEILING : RoundingMode.FLOOR));
            if (shortest.doubleValue() == d) {
                break;
            }
        }
        // Dropping trailing zeros keeps the digits minimal: 100 is 1 with scale -2, not 100 with
        // scale 0.
        shortest = shortest.stripTrailingZeros();
        String digits = shortest.unscaledValue().toString();
        int k = digits.length();
        // The value is digits × 10^(n - k). For 123.45 the digits are "12345", the scale is 2, k =
        // 5 and n = 3. For 100, k = 1 and n = 3.
        int n = k - shortest.scale();
        StringBuilder sb = new StringBuilder();
        // An integer of up to 21 digits is padded with zeros: 100 gives "1" + "00". At 1e21, n =
        // 22 and exponent form follows.
        if (k <= n && n <= 21) {
            sb.append(digits).append("0".repeat(n - k));
        } else if (0 < n && n <= 21) {
            sb.append(digits, 0, n).append('.').append(digits, n, k);
        } else if (-6 < n && n <= 0) {
            sb.append("0.").append("0".repeat(-n)).append(digits);
        } else {
            // One leading digit, then the exponent: 1e21 has n = 22 and e = 21, giving "1e+21".
            // Also 1.5e-7 gives "1.5e-7".
            int e = n - 1;
            sb.append(digits.charAt(0));
            if (k > 1) {
                sb.append('.').append(digits, 1, k);
            }
            sb.append('e').append(e < 0 ? '-' : '+').append(Math.abs(e));
        }
        return sb.toString();
    }

    /** ToPropertyKey: a TruffleString or a Symbol. */
    public static Object toPropertyKey(Object value) {
        Object primitive = toPrimitive(value, true);
        if (primitive instanceof Symbol) {
            return primitive;
        }
        // The primitive passes through toPrimitive unchanged, so no user code runs a second time.
        return toString(primitive);
    }

    /** ToIntegerOrInfinity. */
    public static double toIntegerOrInfinity(Object value) {
        double d = toDouble(value);
        if (Double.isNaN(d)) {
            return 0;
        }
        // Truncation toward zero; adding +0.0 turns -0 into +0, so -0.5 gives 0.0. Infinities pass
        // through unchanged.
        return (d < 0 ? Math.ceil(d) : Math.floor(d)) + 0.0;
    }

    /** ToInt32. */
    public static int toInt32(Object value) {
        // An Integer is already a 32-bit value.
        if (value instanceof Integer i) {
            return i;
        }
        return toInt32(toDouble(value));
    }

    public static int toInt32(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return 0;
        }
        // The truncated value modulo 2^32 keeps its sign and lies strictly between -2^32 and 2^32,
        // so it fits a long. The int cast then keeps the low 32 bits: 4294967295.0 gives -1 and
        // 2147483648.0 gives -2147483648.
        return (int) (long) ((d < 0 ? Math.ceil(d) : Math.floor(d)) % 4294967296.0);
    }

    /** ToUint32. */
    public static long toUInt32(Object value) {
        // The same 32 bits read as unsigned: -1 gives 4294967295.
        return toInt32(value) & 0xFFFFFFFFL;
    }

    /** ToLength. */
    public static long toLength(Object value) {
        double len = toIntegerOrInfinity(value);
        // Negatives, zero and NaN (already 0) give 0; Infinity is capped at 2^53 - 1.
        if (len <= 0) {
            return 0;
        }
        return (long) Math.min(len, MAX_SAFE_INTEGER_LONG);
    }

    /** An Integer when the long fits, else a Double. */
    public static Number longToIntOrDouble(long value) {
        if (value == (int) value) {
            return (int) value;
        }
        return (double) value;
    }

    /** The Number for a double: an Integer when it is integral, fits and is not -0, else the Double. */
    public static Number doubleToNumber(double d) {
        int i = (int) d;
        // NaN casts to 0 but fails the equality test. Out-of-range values saturate and fail it
        // unless exactly at the int bound. The raw-bits test keeps -0 a Double, since an Integer 0
        // cannot carry the sign.
        if (i == d && (i != 0 || Double.doubleToRawLongBits(d) == 0)) {
            return i;
        }
        return d;
    }

    public static boolean isArrayIndex(long index) {
        return index >= 0 && index <= MAX_ARRAY_INDEX;
    }

    /** The array index a property key or number stands for, or -1 when it is not one. */
    public static long propertyKeyToArrayIndex(Object key) {
        if (key instanceof Integer i) {
            // Any non-negative int is below the largest array index.
            return i >= 0 ? i : -1;
        } else if (key instanceof Long l) {
            return isArrayIndex(l) ? l : -1;
        } else if (key instanceof Double d) {
            long l = (long) d.doubleValue();
            // The equality rejects fractions and NaN. -0.0 truncates to 0 and compares equal, so
            // it maps to index 0.
            return l == d && isArrayIndex(l) ? l : -1;
        } else if (key instanceof TruffleString s) {
            String str = Strings.toJavaString(s);
            int len = str.length();
            // Only the canonical decimal form is an index: an empty string, more than the 10
            // digits of 4294967294, or a leading zero such as "01" is rejected.
            if (len == 0 || len > 10 || (len > 1 && str.charAt(0) == '0')) {
                return -1;
            }
            long value = 0;
            for (int i = 0; i < len; i++) {
                char c = str.charAt(i);
                if (c < '0' || c > '9') {
                    return -1;
                }
                value = value * 10 + (c - '0');
            }
            // Ten digits can still exceed the limit: "4294967295" gives -1.
            return isArrayIndex(value) ? value : -1;
        }
        return -1;
    }

    /** CanonicalNumericIndexString: the Number a string key stands for, or null. */
    public static Double canonicalNumericIndexString(TruffleString key) {
        String s = Strings.toJavaString(key);
        // numberToString(-0) is "0", so "-0" would fail the round trip below.
        if (s.equals("-0")) {
            return -0.0;
        }
        double n = stringToNumber(s);
        // A string counts only if it is exactly how its own value prints: "1.0" reads as 1, prints
        // as "1" and gives null. "NaN" and "Infinity" reproduce themselves.
        return numberToString(n).equals(s) ? n : null;
    }

    public static TruffleString arrayIndexToKey(long index) {
        // Gives the decimal form, which propertyKeyToArrayIndex reads back for any valid index.
        return Strings.fromLong(index);
    }

    /** SameValue. */
    public static boolean isSameValue(Object a, Object b) {
        // Integer 1 and Double 1.0 compare as the same value.
        if (isNumber(a) && isNumber(b)) {
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            // NaN equals NaN. Zeros are told apart by their bits, so +0 and -0 differ, and Integer
            // 0 acts as +0.
            return Double.isNaN(x) ? Double.isNaN(y) : x == y && (x != 0 || Double.doubleToRawLongBits(x) == Double.doubleToRawLongBits(y));
        }
        return isSameValueZero(a, b);
    }

    /** SameValueZero. */
    public static boolean isSameValueZero(Object a, Object b) {
        if (isNumber(a) && isNumber(b)) {
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            // Unlike SameValue, +0 and -0 are equal here.
            return x == y || (Double.isNaN(x) && Double.isNaN(y));
        } else if (a instanceof TruffleString || a instanceof BigInt) {
            // Strings and BigInts compare with equals rather than identity.
            return a.equals(b);
        }
        // Everything else compares by identity, except Booleans, whose boxes may be distinct
        // objects.
        return a == b || (a instanceof Boolean && a.equals(b));
    }

    /**
     * The realm's prototype object for a primitive value, or for a foreign iterable or iterator the
     * prototype it reads through; null for anything else.
     */
    public static JSDynamicObject getPrimitivePrototype(Object value) {
        JSRealm realm = JSRealm.get();
        if (value instanceof TruffleString) {
            return realm.getStringPrototype();
        } else if (isNumber(value)) {
            return realm.getNumberPrototype();
        } else if (value instanceof Boolean) {
            return realm.getBooleanPrototype();
        } else if (value instanceof Symbol) {
            return realm.getSymbolPrototype();
        } else if (value instanceof BigInt) {
            return realm.getBigIntPrototype();
        } else if (value != null && !isObject(value) && !isNullOrUndefined(value)) {
            InteropLibrary interop = InteropLibrary.getUncached();
            // Iterability is checked first, so a value that is both iterable and an iterator gets
            // the iterable prototype.
            if (interop.hasIterator(value)) {
                return realm.getForeignIterablePrototype();
            } else if (interop.isIterator(value)) {
                return realm.getForeignIteratorPrototype();
            }
        }
        return null;
    }

    /** GetV(V, P): a property of any value, primitives reading through their prototype. */
    public static Object getV(Object target, Object key) {
        if (target instanceof JSDynamicObject obj) {
            return obj.getOrDefault(key, obj, Undefined.instance);
        } else if (isNullOrUndefined(target)) {
            // The key is described through safeToString, so the message runs no JavaScript code.
            throw Errors.createTypeError("Cannot read properties of " + target + " (reading '" + safeToString(key) + "')");
        } else if (target instanceof TruffleString string) {
            if (Strings.LENGTH.equals(key)) {
                // The length is the count of UTF-16 code units.
                return Strings.length(string);
            }
            // Only string keys index into a string; other keys go to the prototype lookup.
            long index = key instanceof TruffleString ? propertyKeyToArrayIndex(key) : -1;
            if (index >= 0 && index < Strings.length(string)) {
                // The element is one UTF-16 code unit, as a one-unit string.
                return Strings.substring(string, (int) index, (int) index + 1);
            }
        }
        JSDynamicObject prototype = getPrimitivePrototype(target);
        // The primitive stays the receiver, so a prototype accessor sees it as this. A value with
        // no prototype reads as undefined.
        return prototype == null ? Undefined.instance : prototype.getOrDefault(key, target, Undefined.instance);
    }
}
