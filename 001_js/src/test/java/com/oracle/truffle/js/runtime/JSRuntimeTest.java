/*
 * Checks the runtime's number-to-string and string-to-number conversions, the primitive
 * conversions such as ToInt32, ToUint32, ToLength and ToPropertyKey, the array-index key test and
 * the SameValue comparisons. Each assert pins one input and its expected result.
 */
package com.oracle.truffle.js.runtime;

import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class JSRuntimeTest {

    @Test
    void numberToStringUsesTheShortestDigitsAndTheSpecFormat() {
        assertEquals("0.1", JSRuntime.numberToString(0.1));
        assertEquals("0.30000000000000004", JSRuntime.numberToString(0.1 + 0.2));
        assertEquals("123", JSRuntime.numberToString(123.0));
        // 1e21 is the smallest value written in exponent form; 1e20 is still written out as
        // digits.
        assertEquals("1e+21", JSRuntime.numberToString(1e21));
        assertEquals("100000000000000000000", JSRuntime.numberToString(1e20));
        // 1e-6 is still written as a decimal, while 1e-7 switches to exponent form.
        assertEquals("0.000001", JSRuntime.numberToString(1e-6));
        assertEquals("1e-7", JSRuntime.numberToString(1e-7));
        assertEquals("1.5e-7", JSRuntime.numberToString(1.5e-7));
        assertEquals("-1.7976931348623157e+308", JSRuntime.numberToString(-Double.MAX_VALUE));
        assertEquals("5e-324", JSRuntime.numberToString(Double.MIN_VALUE));
        // Negative zero is written as "0", with no sign.
        assertEquals("0", JSRuntime.numberToString(-0.0));
        // the round-trip interval of a power of two is narrower below it
        assertEquals("7.120236347223045e-307", JSRuntime.numberToString(Math.scalb(1.0, -1017)));
    }

    @Test
    void stringToNumberAndBigInt() {
        // A string of only whitespace converts to 0.
        assertEquals(0.0, JSRuntime.stringToNumber(" \n"));
        assertEquals(255.0, JSRuntime.stringToNumber(" 0xff "));
        assertEquals(5.0, JSRuntime.stringToNumber("0b101"));
        assertEquals(-1.5e3, JSRuntime.stringToNumber("-1.5e3"));
        assertEquals(0.5, JSRuntime.stringToNumber(".5"));
        assertEquals(Double.NEGATIVE_INFINITY, JSRuntime.stringToNumber("-Infinity"));
        assertEquals(Double.NaN, JSRuntime.stringToNumber("1d"));
        // A sign is allowed only on decimal literals, so "-0x10" gives NaN.
        assertEquals(Double.NaN, JSRuntime.stringToNumber("-0x10"));
        // Only the exact word Infinity is accepted, so the text "NaN" does not parse and the
        // result is NaN.
        assertEquals(Double.NaN, JSRuntime.stringToNumber("NaN"));
        // the digits after a radix prefix are ASCII, with no sign
        assertEquals(Double.NaN, JSRuntime.stringToNumber("0x-1"));
        assertEquals(Double.NaN, JSRuntime.stringToNumber("0x\u0661"));
        // Whitespace around the text is trimmed and a decimal sign is accepted for BigInt; an
        // invalid string gives null.
        assertEquals(BigInt.valueOf(-12), JSRuntime.stringToBigInt(" -12 "));
        assertNull(JSRuntime.stringToBigInt("\u0661"));
        assertNull(JSRuntime.stringToBigInt("0x+1"));
    }

    @Test
    void primitiveConversions() {
        JSTest.newRealm();
        assertEquals(Double.NaN, JSRuntime.toNumber(Undefined.instance));
        assertEquals(0, JSRuntime.toNumber(Null.instance));
        assertEquals(1, JSRuntime.toNumber(true));
        // 4294967294 is 2^32 - 2, which wraps to -2.
        assertEquals(-2, JSRuntime.toInt32(4294967294.0));
        // The value truncates to -4294967295, and adding 2^32 gives 1.
        assertEquals(1, JSRuntime.toInt32(-4294967295.5));
        // -1 plus 2^32 is 4294967295, which is returned as a long.
        assertEquals(4294967295L, JSRuntime.toUInt32(-1));
        // Truncating -0.5 gives zero, and the expected value is positive zero.
        assertEquals(0.0, JSRuntime.toIntegerOrInfinity(-0.5));
        // ToLength clamps at 2^53 - 1.
        assertEquals(9007199254740991L, JSRuntime.toLength(1e300));
        assertEquals(str("1.5"), JSRuntime.toPropertyKey(1.5));
        assertFalse(JSRuntime.toBoolean(str("")));
        assertFalse(JSRuntime.toBoolean(Double.NaN));
    }

    @Test
    void arrayIndexKeysAreCanonical() {
        assertEquals(7, JSRuntime.propertyKeyToArrayIndex(str("7")));
        assertEquals(4294967294L, JSRuntime.propertyKeyToArrayIndex(str("4294967294")));
        // 4294967295 is 2^32 - 1, which is not an array index, so the result is -1, as it is for
        // the leading zero in "07" and for a minus sign.
        assertEquals(-1, JSRuntime.propertyKeyToArrayIndex(str("4294967295")));
        assertEquals(-1, JSRuntime.propertyKeyToArrayIndex(str("07")));
        assertEquals(-1, JSRuntime.propertyKeyToArrayIndex(str("-1")));
        // Numeric keys are accepted too, and -0.0 maps to index 0.
        assertEquals(0, JSRuntime.propertyKeyToArrayIndex(-0.0));
        assertEquals(3, JSRuntime.propertyKeyToArrayIndex(3.0));
    }

    @Test
    void sameValueAndSameValueZero() {
        assertTrue(JSRuntime.isSameValue(Double.NaN, Double.NaN));
        // SameValue treats NaN as equal to itself but tells zero from negative zero, while
        // SameValueZero does not; int 1 and double 1.0 count as the same value.
        assertFalse(JSRuntime.isSameValue(0.0, -0.0));
        assertTrue(JSRuntime.isSameValueZero(0, -0.0));
        assertTrue(JSRuntime.isSameValue(1, 1.0));
        assertTrue(JSRuntime.isSameValue(str("a"), str("a")));
    }
}
