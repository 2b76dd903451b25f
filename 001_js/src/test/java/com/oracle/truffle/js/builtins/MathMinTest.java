/*
 * Checks Math.min, read through the global path and called with undefined as this. The tests cover
 * the numeric result, NaN and signed zero, the order in which arguments are converted, and the
 * TypeError for a symbol. Results are compared as boxed objects, so the Java type of each result
 * matters.
 */
package com.oracle.truffle.js.builtins;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class MathMinTest {

    private final JSRealm realm = JSTest.newRealm();

    private Object min(Object... args) {
        return call(global(realm, "Math.min"), Undefined.instance, args);
    }

    @Test
    void minOfNumbers() {
        // Whole results must come back as Integer and fractional ones as Double, since
        // assertEquals here compares objects with equals.
        assertEquals(1.5, min(3, 1.5, 2));
        assertEquals(-4, min(3, -4, 2, 7, 5));
        // With no arguments the result is positive infinity.
        assertEquals(Double.POSITIVE_INFINITY, min());
        // The string is converted to a number, with the surrounding spaces ignored.
        assertEquals(7, min(str(" 7 ")));
    }

    @Test
    void nanAndNegativeZero() {
        // Double.equals treats NaN as equal to NaN, which makes these checks work; undefined
        // converts to NaN.
        assertEquals(Double.NaN, min(1, Double.NaN, 2));
        assertEquals(Double.NaN, min(1, Undefined.instance));
        // -0 counts as smaller than 0, and Double.equals tells the two zeros apart.
        assertEquals(-0.0, min(0, -0.0));
        assertEquals(-0.0, min(-0.0, 0.0, 1, 2));
    }

    @Test
    void everyArgumentIsConvertedInOrderFirst() {
        List<String> calls = new ArrayList<>();
        Object first = object(realm, "valueOf", function(realm, "valueOf", a -> {
            calls.add("first");
            return Double.NaN;
        }));
        Object second = object(realm, "valueOf", function(realm, "valueOf", a -> {
            calls.add("second");
            return 1;
        }));
        // A NaN from the first argument does not stop the second from being converted.
        assertEquals(Double.NaN, min(first, second));
        assertEquals(List.of("first", "second"), calls);
    }

    @Test
    void symbolIsATypeError() {
        assertThrowsJS("TypeError", () -> min(1, new Symbol(Undefined.instance)));
    }
}
