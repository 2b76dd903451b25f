/*
 * Checks ReadElementNode, the node behind target[index] reads, on every kind of target: ordinary
 * objects, arrays of each storage kind, typed arrays, strings, other primitives, foreign Java
 * values, and undefined or null. Reads go through two nodes with separate caches, one fed long
 * indices and one fed Object indices, and assertReads checks one element by long, Integer and
 * string key. Values are compared with SameValue, and several tests add properties to the realm's
 * prototypes to show when a read falls through to the prototype chain.
 */
package com.oracle.truffle.js.nodes.access;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantEmptyArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.DoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.IntArray;
import com.oracle.truffle.js.runtime.array.dyn.JSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.ObjectArray;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.builtins.JSTypedArray;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class ReadElementNodeTest {

    private final JSRealm realm = JSTest.newRealm();
    /** One node only ever gets long indices, the other only Object indices: each keeps its own caches. */
    private final ReadElementNode longNode = ReadElementNode.create(realm.getContext());
    /**
     * Takes Integer, string, Symbol and double keys; the default-value variant is only called on
     * this node.
     */
    private final ReadElementNode objectNode = ReadElementNode.create(realm.getContext());
    /**
     * Returned by the default-value variant when a property is absent, to tell it apart from a
     * stored undefined.
     */
    private final Object defaultValue = str("default");

    /** Numbers compare by value: a read may give an int element as a Double. */
    private static void assertJS(Object expected, Object actual) {
        // SameValue treats 1 and 1.0 as equal, but -0 and 0 as different.
        assertTrue(JSRuntime.isSameValue(expected, actual), () -> "expected " + expected + " but was " + actual);
    }

    /** target[index] with a long index, an Integer index and a string key. */
    private void assertReads(Object expected, Object target, long index) {
        // The int cast keeps every index these tests pass, the largest being 1000000.
        assertJS(expected, longNode.executeWithTargetAndIndex(target, index));
        assertJS(expected, objectNode.executeWithTargetAndIndex(target, (int) index));
        assertJS(expected, objectNode.executeWithTargetAndIndex(target, str(Long.toString(index))));
    }

    private JSArrayObject array(Object... elements) {
        // The array starts with a constant storage kind; a write turns it into a writable one.
        return JSArray.createConstantObjectArray(realm, elements);
    }

    private static void put(JSDynamicObject target, String key, Object value) {
        JSObject.set(target, str(key), value, true);
    }

    @Test
    void readsAsTheJSONCodeWould() {
        JSArrayObject replacer = array(str("a"), 2);
        JSTypedArrayObject typed = JSTypedArray.create(realm, TypedArray.INT16, 2);
        put(typed, "1", -7);
        assertEquals(str("a"), longNode.executeWithTargetAndIndex(replacer, 0L));
        assertEquals(2, objectNode.executeWithTargetAndIndex(replacer, 1));
        assertEquals(-7, longNode.executeWithTargetAndIndex(typed, 1L));
        // Index 1 of a string is its second character, as a string.
        assertEquals(str("b"), objectNode.executeWithTargetAndIndex(str("abc"), 1));
        assertEquals(1, objectNode.executeWithTargetAndIndex(object(realm, "x", 1), str("x")));
    }

    @Test
    void ordinaryObjects() {
        Symbol symbol = new Symbol(str("s"));
        JSObject proto = object(realm, "inherited", 1, symbol, 2);
        JSObject obj = JSObject.create(proto);
        put(obj, "own", 3);
        put(obj, "1", 4);
        put(obj, "0", 5);
        // The getter returns a[0], its this value, so reading self gives back the receiver.
        JSObject.definePropertyOrThrow(obj, str("self"), PropertyDescriptor.createAccessor(function(realm, "get", a -> a[0]), Undefined.instance, true, true));
        assertJS(3, objectNode.executeWithTargetAndIndex(obj, str("own")));
        assertJS(1, objectNode.executeWithTargetAndIndex(obj, str("inherited")));
        assertJS(2, objectNode.executeWithTargetAndIndex(obj, symbol));
        assertSame(obj, objectNode.executeWithTargetAndIndex(obj, str("self")));
        // Element 1 is found whether it arrives as a long, an Integer or the string "1".
        assertReads(4, obj, 1);
        // A double key is converted to a property key: 1.0 becomes "1" and -0.0 becomes "0".
        assertJS(4, objectNode.executeWithTargetAndIndex(obj, 1.0));
        assertJS(5, objectNode.executeWithTargetAndIndex(obj, -0.0));
        // An absent key gives undefined, or the given default from the OrDefault variant.
        assertSame(Undefined.instance, objectNode.executeWithTargetAndIndex(obj, str("absent")));
        assertSame(defaultValue, objectNode.executeWithTargetAndIndexOrDefault(obj, str("absent"), defaultValue));

        List<String> calls = new ArrayList<>();
        // An object key is converted through its toString, to "own", exactly once.
        JSObject key = object(realm, "toString", function(realm, "toString", a -> {
            calls.add("toString");
            return str("own");
        }));
        assertJS(3, objectNode.executeWithTargetAndIndex(obj, key));
        assertEquals(List.of("toString"), calls);
    }

    @Test
    void arraysOfEachStorageKind() {
        JSObject arrayPrototype = realm.getArrayPrototype();
        // Elements 1 and 7 on Array.prototype show which reads fall through to the prototype:
        // holes and indices past the end.
        put(arrayPrototype, "1", str("proto1"));
        put(arrayPrototype, "7", str("proto7"));
        JSObject o1 = JSObject.create();
        JSObject o2 = JSObject.create();
        JSObject o3 = JSObject.create();

        JSArrayObject empty = array();
        // The null element is a hole, so index 1 reads the prototype's proto1.
        JSArrayObject constant = array(1, null, str("c"));
        JSArrayObject ints = array(1, 2, 3);
        // Each write of element 0 turns the constant storage into the writable kind for its
        // values, such as an IntArray holding 7, 2, 3.
        put(ints, "0", 7);
        JSArrayObject doubles = array(1.5, 2.5, 3.5);
        put(doubles, "0", 0.5);
        JSArrayObject objects = array(o1, o2, o3);
        put(objects, "0", o3);
        JSArrayObject mixed = array(str("a"), str("b"), 3);
        put(mixed, "0", str("z"));
        JSArrayObject holesInts = array(1, 2, 3);
        JSArrayObject holesDoubles = array(1.5, 2.5, 3.5);
        JSArrayObject holesObjects = array(o1, o2, o3);
        JSArrayObject holesMixed = array(str("a"), str("b"), 3);
        // Each holes array gets element 2's value at 0 and then loses element 1: 1, 2, 3 becomes
        // 3, hole, 3.
        for (JSArrayObject holes : List.of(holesInts, holesDoubles, holesObjects, holesMixed)) {
            put(holes, "0", holes.getArrayType().getElement(holes, 2));
            JSObject.delete(holes, str("1"), true);
        }

        // Each case is {array, expected storage class, element 0, element 1}.
        Object[][] cases = {
                        {empty, ConstantEmptyArray.class, Undefined.instance, str("proto1")},
                        {constant, ConstantObjectArray.class, 1, str("proto1")},
                        {ints, IntArray.class, 7, 2},
                        {doubles, DoubleArray.class, 0.5, 2.5},
                        {objects, JSObjectArray.class, o3, o2},
                        {mixed, ObjectArray.class, str("z"), str("b")},
                        {holesInts, HolesIntArray.class, 3, str("proto1")},
                        {holesDoubles, HolesDoubleArray.class, 3.5, str("proto1")},
                        {holesObjects, HolesJSObjectArray.class, o3, str("proto1")},
                        {holesMixed, HolesObjectArray.class, 3, str("proto1")},
        };
        for (Object[] c : cases) {
            JSArrayObject arr = (JSArrayObject) c[0];
            // The class check makes sure each case really tests the storage kind it names.
            assertSame(c[1], arr.getArrayType().getClass());
            assertReads(c[2], arr, 0);
            assertReads(c[3], arr, 1);
            // Index 7 is past every length here, so the prototype's proto7 is read; index 8 is on
            // neither.
            assertReads(str("proto7"), arr, 7);
            assertReads(Undefined.instance, arr, 8);
            assertSame(defaultValue, objectNode.executeWithTargetAndIndexOrDefault(arr, 8, defaultValue));
            // length reads as a number equal to the array's length.
            assertJS((int) arr.getLength(), objectNode.executeWithTargetAndIndex(arr, str("length")));
        }
        // A write far beyond the end is kept as an ordinary own property, not in the storage.
        put(mixed, "1000000", str("own"));
        assertReads(str("own"), mixed, 1000000);
    }

    @Test
    void typedArraysOfEachKind() {
        // Each case is {kind, value written, value read}; the value wraps into the element type:
        // 200 in INT8 is 200 - 256 = -56, 300 in UINT8 is 300 - 256 = 44, -1 in UINT32 reads as
        // 4294967295.0, and 2^63 in BIGINT64 wraps to -2^63.
        Object[][] cases = {
                        {TypedArray.INT8, 200, -56},
                        {TypedArray.UINT8, 300, 44},
                        {TypedArray.INT16, 40000, -25536},
                        {TypedArray.UINT16, -1, 65535},
                        {TypedArray.INT32, 2147483648.0, Integer.MIN_VALUE},
                        {TypedArray.UINT32, -1, 4294967295.0},
                        {TypedArray.UINT32, 5, 5},
                        {TypedArray.FLOAT32, 0.1, (double) 0.1f},
                        {TypedArray.FLOAT64, 0.1, 0.1},
                        {TypedArray.BIGINT64, BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(63)), BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(63).negate())},
                        {TypedArray.BIGUINT64, BigInt.valueOf(-1), BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE))},
        };
        for (Object[] c : cases) {
            TypedArray kind = (TypedArray) c[0];
            JSTypedArrayObject typed = JSTypedArray.create(realm, kind, 2);
            // The write converts the value to the element kind before storing it.
            put(typed, "1", c[1]);
            assertReads(c[2], typed, 1);
            // Element 0 was never written, so it reads zero, a BigInt zero for the BigInt kinds.
            assertReads(kind instanceof TypedArray.TypedBigIntArray ? BigInt.valueOf(0) : 0, typed, 0);
            // Out of bounds is undefined (or the default), and the prototype is never read.
            JSObject prototype = realm.getTypedArrayPrototype(kind);
            // The prototype gets 2 and -0 to show they are not looked up: both are numeric keys of
            // the typed array, out of bounds.
            put(prototype, "2", str("proto"));
            put(prototype, "-0", str("proto"));
            assertReads(Undefined.instance, typed, 2);
            assertSame(Undefined.instance, objectNode.executeWithTargetAndIndex(typed, str("-0")));
            // Negative and fractional numbers are no valid indices and also give undefined, not a
            // prototype property.
            assertSame(Undefined.instance, objectNode.executeWithTargetAndIndex(typed, -1));
            assertSame(Undefined.instance, objectNode.executeWithTargetAndIndex(typed, 1.5));
            assertSame(defaultValue, objectNode.executeWithTargetAndIndexOrDefault(typed, 2, defaultValue));
        }
    }

    @Test
    void strings() {
        Symbol symbol = new Symbol(str("s"));
        // A read past the string's end at 5 falls through to String.prototype, as does the symbol
        // key.
        put(realm.getStringPrototype(), "5", str("proto5"));
        JSObject.createDataProperty(realm.getStringPrototype(), symbol, str("protoSymbol"));
        assertReads(str("c"), str("abc"), 2);
        assertReads(str("proto5"), str("abc"), 5);
        // length of abc reads 3.
        assertJS(3, objectNode.executeWithTargetAndIndex(str("abc"), str("length")));
        assertJS(str("protoSymbol"), objectNode.executeWithTargetAndIndex(str("abc"), symbol));
        // A negative long index gives undefined rather than throwing.
        assertSame(Undefined.instance, longNode.executeWithTargetAndIndex(str("abc"), -1L));
    }

    @Test
    void primitivesReadThroughTheirPrototypesWithThePrimitiveAsReceiver() {
        // Each case is {prototype of the primitive's kind, the primitive}.
        Object[][] cases = {
                        {realm.getNumberPrototype(), 5},
                        {realm.getNumberPrototype(), 1.5},
                        {realm.getBooleanPrototype(), true},
                        {realm.getSymbolPrototype(), new Symbol(str("d"))},
                        {realm.getBigIntPrototype(), BigInt.valueOf(10)},
        };
        for (Object[] c : cases) {
            JSObject prototype = (JSObject) c[0];
            // The getter returns a[0], its this value, so self shows which receiver the read used.
            JSObject.definePropertyOrThrow(prototype, str("self"), PropertyDescriptor.createAccessor(function(realm, "get", a -> a[0]), Undefined.instance, false, true));
            put(prototype, "3", str("three"));
            // The receiver is the primitive itself, not a wrapper object.
            assertSame(c[1], objectNode.executeWithTargetAndIndex(c[1], str("self")));
            // Index 3 is found on the prototype; index 4 is absent.
            assertReads(str("three"), c[1], 3);
            assertReads(Undefined.instance, c[1], 4);
            assertSame(defaultValue, objectNode.executeWithTargetAndIndexOrDefault(c[1], str("absent"), defaultValue));
        }
    }

    @Test
    void foreignValuesThroughInterop() {
        // A Java list is read by index through interop: a null element reads as Null, past its end
        // as undefined.
        List<Object> list = Arrays.asList(10, "x", null);
        assertReads(10, list, 0);
        assertReads(str("x"), list, 1);
        assertReads(Null.instance, list, 2);
        assertReads(Undefined.instance, list, 3);
        assertSame(defaultValue, objectNode.executeWithTargetAndIndexOrDefault(list, 3, defaultValue));

        // A Java map is read by key; index 0 finds the entry "0", whose long 2 compares equal to
        // 2.
        Map<String, Object> map = Map.of("k", 1, "0", 2L);
        assertJS(1, objectNode.executeWithTargetAndIndex(map, str("k")));
        assertReads(2, map, 0);
        assertSame(defaultValue, objectNode.executeWithTargetAndIndexOrDefault(map, str("absent"), defaultValue));
        // A symbol key finds nothing in a map.
        assertSame(Undefined.instance, objectNode.executeWithTargetAndIndex(map, new Symbol(str("s"))));
    }

    @Test
    void undefinedAndNullThrowBeforeTheIndexIsConverted() {
        // Records whether the key's toString is ever called.
        List<String> calls = new ArrayList<>();
        JSObject key = object(realm, "toString", function(realm, "toString", a -> {
            calls.add("toString");
            return str("k");
        }));
        for (Object target : List.of(Undefined.instance, Null.instance)) {
            // Both nodes throw a TypeError for undefined and for null.
            assertThrowsJS("TypeError", () -> objectNode.executeWithTargetAndIndex(target, key));
            assertThrowsJS("TypeError", () -> longNode.executeWithTargetAndIndex(target, 0L));
        }
        // toString never ran, so the target is checked before the key is converted.
        assertEquals(List.of(), calls);
    }
}
