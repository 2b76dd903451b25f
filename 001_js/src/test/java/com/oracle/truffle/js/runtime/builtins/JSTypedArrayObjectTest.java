/*
 * Checks how a typed array from JSTypedArray.create behaves as an integer-indexed object: its
 * prototype chain, how numeric string keys are found, listed, deleted and defined, how
 * JSObject.set converts a value before deciding whether to store it, and how BigInt kinds convert.
 * Each test uses a fresh realm and a two-element INT8 array held in fields.
 */
package com.oracle.truffle.js.runtime.builtins;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class JSTypedArrayObjectTest {

    /**
     * JUnit Jupiter makes a new instance per test method by default, so the prototype changes made
     * in one test stay in that test's own realm.
     */
    private final JSRealm realm = JSTest.newRealm();
    private final JSTypedArrayObject typed = JSTypedArray.create(realm, TypedArray.INT8, 2);

    @Test
    void factoryGivesTheKindsPrototypeAndAZeroedBuffer() {
        assertSame(realm.getTypedArrayPrototype(TypedArray.INT8), typed.getPrototypeOf());
        assertSame(realm.getTypedArrayPrototype(), typed.getPrototypeOf().getPrototypeOf());
        assertEquals(0, JSObject.get(typed, 1));
        // 2^31 elements of eight bytes each make 2^34 bytes, and creating that is expected to
        // throw a RangeError.
        assertThrowsJS("RangeError", () -> JSTypedArray.create(realm, TypedArray.FLOAT64, 1L << 31));
    }

    @Test
    void numericKeysAreElementsOrNothing() {
        JSObject prototype = realm.getTypedArrayPrototype(TypedArray.INT8);
        // "5" lies past the end of the two-element array and "1.5" is numeric but not an integer,
        // so the checks below expect neither key to be found on the array or through its
        // prototype, even though the prototype now has both.
        JSObject.createDataProperty(prototype, str("5"), 1);
        JSObject.createDataProperty(prototype, str("1.5"), 1);
        JSObject.set(typed, str("x"), 3, true);

        PropertyDescriptor desc = typed.getOwnProperty(str("1"));
        assertTrue(desc.getWritable() && desc.getEnumerable() && desc.getConfigurable());
        assertNull(typed.getOwnProperty(str("5")));
        assertTrue(typed.hasProperty(str("1")));
        assertFalse(typed.hasProperty(str("5")));
        assertFalse(typed.hasProperty(str("1.5")));
        assertTrue(typed.hasProperty(str("x")));
        assertSame(Undefined.instance, JSObject.get(typed, str("5")));
        assertEquals(List.of(str("0"), str("1"), str("x")), typed.ownPropertyKeys());
        // An in-range element cannot be deleted, while "5" is no element and deletes as if absent.
        assertFalse(typed.delete(str("0")));
        assertTrue(typed.delete(str("5")));

        assertTrue(typed.defineOwnProperty(str("1"), PropertyDescriptor.createDataDefault(-3)));
        assertEquals(-3, JSObject.get(typed, 1));
        // A non-configurable data descriptor, an accessor and the out-of-range index 2 are each
        // refused, and the -3 stored above stays.
        assertFalse(typed.defineOwnProperty(str("1"), PropertyDescriptor.createData(4, true, true, false)));
        assertFalse(typed.defineOwnProperty(str("1"), PropertyDescriptor.createAccessor(Undefined.instance, Undefined.instance, true, true)));
        assertFalse(typed.defineOwnProperty(str("2"), PropertyDescriptor.createDataDefault(4)));
        assertEquals(-3, JSObject.get(typed, 1));
    }

    @Test
    void setConvertsFirstAndStoresOnlyAtAValidIndex() {
        List<String> calls = new ArrayList<>();
        JSObject value = object(realm, "valueOf", function(realm, "valueOf", a -> {
            calls.add("valueOf");
            return 7;
        }));
        // Neither "2" (past the end) nor "-0" (numeric but not a valid index) gets stored, yet
        // each set reports true and still calls valueOf once, as the two recorded calls show.
        assertTrue(JSObject.set(typed, str("2"), value, true));
        assertTrue(JSObject.set(typed, str("-0"), value, true));
        assertEquals(List.of("valueOf", "valueOf"), calls);
        assertNull(typed.getOwnProperty(str("2")));
        assertNull(typed.getOwnProperty(str("-0")));

        // With another receiver, a valid index defines the property on the receiver.
        JSObject child = JSObject.create(typed);
        // For child, "0" is a valid index of typed, so an own property is made on child and typed
        // keeps 0; "2" is not valid, so nothing is made anywhere.
        JSObject.set(child, str("0"), 9, true);
        JSObject.set(child, str("2"), 9, true);
        assertEquals(9, child.getOwnProperty(str("0")).getValue());
        assertNull(child.getOwnProperty(str("2")));
        assertEquals(0, JSObject.get(typed, 0));
    }

    @Test
    void bigIntKindsConvertWithToBigInt() {
        JSTypedArrayObject bigInts = JSTypedArray.create(realm, TypedArray.BIGINT64, 1);
        // The string is trimmed and read as hex, giving 16, and true gives 1, while the Number 1,
        // the non-integer string "1.5" and a BigInt stored into the INT8 array each throw.
        JSObject.set(bigInts, str("0"), str(" 0x10 "), true);
        assertEquals(BigInt.valueOf(16), JSObject.get(bigInts, 0));
        JSObject.set(bigInts, str("0"), true, true);
        assertEquals(BigInt.valueOf(1), JSObject.get(bigInts, 0));
        assertThrowsJS("TypeError", () -> JSObject.set(bigInts, str("0"), 1, true));
        assertThrowsJS("SyntaxError", () -> JSObject.set(bigInts, str("0"), str("1.5"), true));
        assertThrowsJS("TypeError", () -> JSObject.set(typed, str("0"), BigInt.valueOf(1), true));
    }
}
