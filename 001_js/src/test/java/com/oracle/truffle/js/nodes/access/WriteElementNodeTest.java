/*
 * Checks WriteElementNode, the node behind target[index] = value, on the same kinds of targets as
 * the read test, reading each result back through a ReadElementNode. Writes go through a strict
 * node that throws a TypeError when a write fails, a sloppy node that must return normally, and a
 * third strict node fed only long indices. Setters from defineSetter append their this value and
 * argument to calls, and toString and valueOf hooks append their names, so tests can check
 * receivers and how often a key or value is converted. The array tests also check the storage kind
 * an array has after each write.
 */
package com.oracle.truffle.js.nodes.access;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.DoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.IntArray;
import com.oracle.truffle.js.runtime.array.dyn.JSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultIndicesArray;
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

class WriteElementNodeTest {

    private final JSRealm realm = JSTest.newRealm();
    /**
     * strict throws a TypeError when a write cannot be done; sloppy returns normally, as
     * assertWriteFails expects.
     */
    private final WriteElementNode strict = WriteElementNode.create(realm.getContext(), true);
    private final WriteElementNode sloppy = WriteElementNode.create(realm.getContext(), false);
    /** Only ever gets long indices (writeLong), so its caches take the long-index specializations. */
    private final WriteElementNode strictLong = WriteElementNode.create(realm.getContext(), true);
    /**
     * One read node for every read-back, always with Object indices.
     */
    private final ReadElementNode reader = ReadElementNode.create(realm.getContext());
    /**
     * Filled by setters with this and value pairs and by toString and valueOf hooks with their
     * names; some tests clear it between steps.
     */
    private final List<Object> calls = new ArrayList<>();

    private static void assertJS(Object expected, Object actual) {
        // SameValue: 1 and 1.0 match, -0 and 0 do not.
        assertTrue(JSRuntime.isSameValue(expected, actual), () -> "expected " + expected + " but was " + actual);
    }

    private static void write(WriteElementNode node, Object target, Object index, Object value) {
        node.executeWithTargetAndIndexAndValue(target, index, value);
    }

    private void writeLong(Object target, long index, Object value) {
        strictLong.executeWithTargetAndIndexAndValue(target, index, value);
    }

    private void assertReads(Object expected, Object target, Object index) {
        assertJS(expected, reader.executeWithTargetAndIndex(target, index));
    }

    private JSArrayObject array(Object... elements) {
        return JSArray.createConstantObjectArray(realm, elements);
    }

    /** Defines a setter that records its this value and argument. */
    private void defineSetter(JSDynamicObject target, Object key) {
        // a[0] is the this value and a[2] the first argument.
        JSObject.definePropertyOrThrow(target, key, PropertyDescriptor.createAccessor(Undefined.instance, function(realm, "set", a -> {
            calls.add(a[0]);
            calls.add(a[2]);
            return Undefined.instance;
        }), false, true));
    }

    private static void defineReadOnly(JSDynamicObject target, String key, Object value) {
        JSObject.definePropertyOrThrow(target, str(key), PropertyDescriptor.createData(value, false, true, true));
    }

    /** The write fails: a TypeError in strict mode, nothing in sloppy mode. */
    private void assertWriteFails(Object target, Object index, Object value) {
        // The sloppy write must not throw; whether it changed anything is checked by the caller.
        assertThrowsJS("TypeError", () -> write(strict, target, index, value));
        write(sloppy, target, index, value);
    }

    @Test
    void writesAsAUserWould() {
        JSObject obj = object(realm);
        JSArrayObject arr = array(1, 2);
        JSTypedArrayObject typed = JSTypedArray.create(realm, TypedArray.INT8, 2);
        write(strict, obj, str("x"), 1);
        write(strict, arr, 2, str("c"));
        // 300 in INT8 wraps to 300 - 256 = 44, which fits, so 44 is read back.
        writeLong(typed, 1L, 300);
        assertReads(1, obj, str("x"));
        assertReads(str("c"), arr, 2);
        assertReads(44, typed, 1);
    }

    @Test
    void ordinaryObjects() {
        // proto has a setter, an inherited read-only value and a getter without setter; obj has an
        // ordinary and a read-only own property.
        Symbol symbol = new Symbol(str("s"));
        JSObject proto = object(realm);
        defineSetter(proto, str("viaSetter"));
        defineReadOnly(proto, "inheritedReadOnly", 1);
        JSObject.definePropertyOrThrow(proto, str("getterOnly"), PropertyDescriptor.createAccessor(function(realm, "get", a -> 0), Undefined.instance, false, true));
        JSObject obj = JSObject.create(proto);
        JSObject.createDataProperty(obj, str("existing"), 1);
        defineReadOnly(obj, "readOnly", 1);

        write(strict, obj, str("existing"), 2);
        write(strict, obj, str("new"), 3);
        write(strict, obj, symbol, 4);
        // Numeric keys become strings: 7 to "7", -0.0 to "0", 1.5 to "1.5" and -1 to "-1", each an
        // own property of obj.
        writeLong(obj, 7L, 5);
        write(strict, obj, -0.0, 6);
        write(strict, obj, 1.5, 7);
        writeLong(obj, -1L, 8);
        assertReads(2, obj, str("existing"));
        assertReads(3, obj, str("new"));
        assertReads(4, obj, symbol);
        assertReads(5, obj, 7);
        assertReads(6, obj, str("0"));
        assertReads(7, obj, str("1.5"));
        assertReads(8, obj, str("-1"));

        // The inherited setter runs with obj as this and takes the write, so no own property is
        // made.
        write(strict, obj, str("viaSetter"), 9);
        assertEquals(List.of(obj, 9), calls);
        assertFalse(JSObject.hasOwnProperty(obj, str("viaSetter")));

        // Read-only own, read-only inherited and getter-only properties all refuse the write.
        for (String key : List.of("readOnly", "inheritedReadOnly", "getterOnly")) {
            assertWriteFails(obj, str(key), 10);
        }
        assertReads(1, obj, str("readOnly"));
        assertReads(1, obj, str("inheritedReadOnly"));
        // After preventExtensions no new key, named or numeric, can be added, but existing
        // properties can still be written.
        obj.preventExtensions();
        assertWriteFails(obj, str("other"), 10);
        assertWriteFails(obj, 3, 10);
        assertFalse(JSObject.hasOwnProperty(obj, str("other")));
        write(strict, obj, str("existing"), 11);
        assertReads(11, obj, str("existing"));
    }

    @Test
    void theKeyIsConvertedOnceAndTheReceiverMayDiffer() {
        JSObject obj = object(realm);
        JSArrayObject arr = array(1, 2);
        // The key converts to "1" through toString, only once.
        JSObject key = object(realm, "toString", function(realm, "toString", a -> {
            calls.add("toString");
            return str("1");
        }));
        write(strict, arr, key, 5);
        assertEquals(List.of("toString"), calls);
        assertReads(5, arr, 1);

        // super[k] = v: a setter gets the receiver, a data property is created on the receiver.
        JSObject target = object(realm);
        defineSetter(target, str("s"));
        calls.clear();
        // The setter gets obj, not target, as this.
        strict.executeWithTargetAndIndexAndValueAndReceiver(target, str("s"), 1, obj);
        assertEquals(List.of(obj, 1), calls);
        // A data write goes to the receiver: arr keeps 1 at index 0 and obj gets 2.
        strict.executeWithTargetAndIndexAndValueAndReceiver(arr, 0, 2, obj);
        assertReads(1, arr, 0);
        assertReads(2, obj, 0);
        JSTypedArrayObject typed = JSTypedArray.create(realm, TypedArray.INT8, 1);
        // The same holds for a typed array target: its element stays 0.
        strict.executeWithTargetAndIndexAndValueAndReceiver(typed, 0, 3, obj);
        assertReads(0, typed, 0);
        assertReads(3, obj, 0);
    }

    @Test
    void arraysChangeTheirStorageKindAsTheValuesNeed() {
        JSObject o1 = JSObject.create();
        JSObject o2 = JSObject.create();
        // {array, index, value, storage kind afterwards}
        Object[][] cases = {
                        {array(), 0, 1, IntArray.class},
                        {array(1, 2), 1, 3, IntArray.class},
                        {array(1.5), 0, 2, DoubleArray.class},
                        {array(o1), 0, o2, JSObjectArray.class},
                        {array(1, str("a")), 1, 2, ObjectArray.class},
                        {array(1, null), 1, 2, HolesIntArray.class},
                        {ints(1, 2), 1, 2.5, DoubleArray.class},
                        {ints(1, 2), 1, -0.0, DoubleArray.class},
                        {ints(1, 2), 2, str("s"), ObjectArray.class},
                        {ints(1, 2), 1, o1, ObjectArray.class},
                        {doubles(1.5, 2.5), 1, 3, DoubleArray.class},
                        {doubles(1.5, 2.5), 0, Null.instance, ObjectArray.class},
                        {objects(o1, o2), 0, o2, JSObjectArray.class},
                        {objects(o1, o2), 2, 1, ObjectArray.class},
                        {ints(1, 2), 4, 5, HolesIntArray.class},
                        {ints(1, 2), 0, Integer.MIN_VALUE, IntArray.class},
                        {doubles(1.5, 2.5), 4, 3.5, HolesDoubleArray.class},
                        {objects(o1, o2), 4, o1, HolesJSObjectArray.class},
                        {objects(o1, str("a")), 4, 1, HolesObjectArray.class},
                        {withHole(ints(1, 2, 3)), 1, 5, HolesIntArray.class},
                        {withHole(ints(1, 2, 3)), 1, Integer.MIN_VALUE, HolesDoubleArray.class},
                        {withHole(ints(1, 2, 3)), 1, 1.5, HolesDoubleArray.class},
                        {withHole(doubles(1.5, 2.5, 3.5)), 1, Double.NaN, HolesDoubleArray.class},
                        {withHole(doubles(1.5, 2.5, 3.5)), 5, str("s"), HolesObjectArray.class},
                        {withHole(objects(o1, o2, o1)), 1, o2, HolesJSObjectArray.class},
                        {withHole(objects(o1, o2, o1)), 1, true, HolesObjectArray.class},
                        {withHole(objects(str("a"), 1, 2)), 1, 3, HolesObjectArray.class},
        };
        // Worked cases: ints(1, 2) with 2.5 or -0.0 at index 1 needs doubles, so the storage
        // becomes DoubleArray; a write at 4 leaves 2 and 3 as holes, so the kind becomes
        // HolesIntArray and the length 5. Integer.MIN_VALUE stays in an IntArray, but the table
        // expects a holes int array to become HolesDoubleArray for it.
        for (Object[] c : cases) {
            JSArrayObject arr = (JSArrayObject) c[0];
            // Indices are boxed Integers in the table; writeLong needs a long.
            long index = ((Integer) c[1]).longValue();
            long oldLength = arr.getLength();
            writeLong(arr, index, c[2]);
            assertSame(c[3], arr.getArrayType().getClass(), () -> Arrays.toString(c));
            assertReads(c[2], arr, index);
            // The length becomes index + 1 when the index is at or past the end, otherwise it is
            // unchanged.
            assertEquals(Math.max(oldLength, index + 1), arr.getLength());
            // Indices skipped by a write past the end are holes, not properties.
            for (long i = oldLength; i < index; i++) {
                assertFalse(JSObject.hasOwnProperty(arr, JSRuntime.arrayIndexToKey(i)));
            }
        }

        // A write far beyond the storage is kept as an own property; the storage is not grown to it,
        // and the indices between are holes.
        JSArrayObject sparse = ints(1, 2);
        write(strict, sparse, 1_000_000, 3);
        // The kind still changes to holes, and the length follows the index, to 1_000_001.
        assertSame(HolesIntArray.class, sparse.getArrayType().getClass());
        assertReads(3, sparse, 1_000_000);
        assertEquals(1_000_001, sparse.getLength());
        // A later write near the start does not fill the gap: index 2 stays a hole.
        write(strict, sparse, 5, 4);
        assertReads(Undefined.instance, sparse, 2);
        JSArrayObject longHoles = ints(1, 2);
        // The length is raised first, so the later write at 1.5 billion lies within it.
        write(strict, longHoles, str("length"), 2_000_000_000);
        write(strict, longHoles, 1_500_000_000, 3);
        // A double at 0 turns the kind into HolesDoubleArray.
        write(strict, longHoles, 0, 1.5);
        assertSame(HolesDoubleArray.class, longHoles.getArrayType().getClass());
        // The double storage stays under a million slots, far below the length of two billion.
        assertTrue(((double[]) longHoles.getStorage()).length < 1_000_000);
        assertReads(1.5, longHoles, 0);
        assertReads(3, longHoles, 1_500_000_000);
        assertEquals(2_000_000_000, longHoles.getLength());
    }

    @Test
    void lazyMatchArraysAreMaterializedOnTheFirstWrite() {
        // One match feeds both a lazy result array and a lazy indices array.
        LazyRegexResultArray.Match match = new LazyRegexResultArray.Match(str("abc"), new int[]{0, 3, -1, -1});
        JSArrayObject result = array(0, 0);
        // setArray puts the lazy storage kind in place with the match as its storage.
        result.setArray(LazyRegexResultArray.INSTANCE, match);
        JSArrayObject indices = array(0, 0);
        indices.setArray(LazyRegexResultIndicesArray.INSTANCE, match);
        for (JSArrayObject arr : List.of(result, indices)) {
            // The first write turns each into an ObjectArray holding its elements.
            writeLong(arr, 1L, str("x"));
            assertSame(ObjectArray.class, arr.getArrayType().getClass());
            assertReads(str("x"), arr, 1);
        }
        // Elements not written survive: result[0] is abc, and indices[0][1] is 3.
        assertReads(str("abc"), result, 0);
        assertReads(3, reader.executeWithTargetAndIndex(indices, 0), 1);
        // Shortening reads the elements first, which materializes an indices array on the way.
        JSArrayObject shortened = array(0, 0);
        shortened.setArray(LazyRegexResultIndicesArray.INSTANCE, match);
        // Setting length to 1 removes element 1 and leaves element 0 an array whose first element
        // is 0.
        write(strict, shortened, str("length"), 1);
        assertReads(Undefined.instance, shortened, 1);
        assertReads(0, reader.executeWithTargetAndIndex(shortened, 0), 0);
    }

    @Test
    void holesAndAppendsAskThePrototypeChainAndTheArray() {
        JSObject arrayPrototype = realm.getArrayPrototype();
        // Array.prototype gets a setter at 1 and a read-only value at 5.
        defineSetter(arrayPrototype, str("1"));
        defineReadOnly(arrayPrototype, "5", str("proto"));
        // Arrays with a hole at 1, a constant null at 1, length 1 and length 0 all lack an own
        // element 1, so the write at 1 reaches the setter with the array as this.
        for (JSArrayObject arr : List.of(withHole(ints(1, 2, 3)), array(1, null), ints(1), array())) {
            calls.clear();
            write(strict, arr, 1, 7);
            assertEquals(List.of(arr, 7), calls);
            assertFalse(JSObject.hasOwnProperty(arr, str("1")));
            // The inherited read-only 5 blocks the write, and the prototype's value still reads
            // through.
            assertWriteFails(arr, 5, 8);
            assertReads(str("proto"), arr, 5);
        }

        // An element kept outside the storage (read-only) is not overwritten.
        JSArrayObject readOnlyElement = ints(1, 2, 3);
        defineReadOnly(readOnlyElement, "0", 1);
        assertWriteFails(readOnlyElement, 0, 9);
        assertReads(1, readOnlyElement, 0);

        // Not extensible, or a length that cannot grow: elements are overwritten, none is added.
        JSArrayObject fixedLength = ints(1, 2, 3);
        // length becomes non-writable at 3.
        JSObject.definePropertyOrThrow(fixedLength, str("length"), PropertyDescriptor.createData(3, false, false, false));
        JSArrayObject notExtensible = ints(1, 2, 3, 4);
        // Element 2 is deleted before preventExtensions, so it cannot be refilled later.
        JSObject.delete(notExtensible, str("2"), true);
        notExtensible.preventExtensions();
        for (JSArrayObject arr : List.of(fixedLength, notExtensible)) {
            write(strict, arr, 0, 5);
            assertReads(5, arr, 0);
            assertWriteFails(arr, 4, 6);
            assertFalse(JSObject.hasOwnProperty(arr, str("4")));
        }
        // The failed append did not raise the fixed length.
        assertEquals(3, fixedLength.getLength());
        assertWriteFails(notExtensible, 2, 6);
        assertFalse(JSObject.hasOwnProperty(notExtensible, str("2")));

        JSArrayObject frozen = array(1, 2);
        // Frozen elements are read-only, so the write fails and 1 stays.
        JSObject.freeze(frozen);
        assertWriteFails(frozen, 0, 3);
        assertReads(1, frozen, 0);
    }

    @Test
    void typedArraysConvertTheValueFirstAndStoreOnlyInBounds() {
        // valueOf returns 258 and records each call; 258 in INT8 wraps to 258 - 256 = 2.
        JSObject valueOf = object(realm, "valueOf", function(realm, "valueOf", a -> {
            calls.add("valueOf");
            return 258;
        }));
        // {kind, value, element read back}
        Object[][] cases = {
                        {TypedArray.INT8, 200, -56},
                        {TypedArray.INT8, valueOf, 2},
                        {TypedArray.UINT8, 257.7, 1},
                        {TypedArray.UINT8_CLAMPED, 300, 255},
                        {TypedArray.UINT8_CLAMPED, 2.5, 2},
                        {TypedArray.UINT8_CLAMPED, str("3.5"), 4},
                        {TypedArray.INT16, 40000, -25536},
                        {TypedArray.UINT16, true, 1},
                        {TypedArray.INT32, 2147483648.0, Integer.MIN_VALUE},
                        {TypedArray.UINT32, -1, 4294967295.0},
                        {TypedArray.UINT32, str("7"), 7},
                        {TypedArray.FLOAT32, 0.1, (double) 0.1f},
                        {TypedArray.FLOAT64, Undefined.instance, Double.NaN},
                        {TypedArray.BIGINT64, BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(63)), BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(63).negate())},
                        {TypedArray.BIGUINT64, BigInt.valueOf(-1), BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE))},
                        {TypedArray.BIGUINT64, str("12"), BigInt.valueOf(12)},
        };
        // More worked cases: 257.7 in UINT8 truncates to 257, which wraps to 1; UINT8_CLAMPED caps
        // 300 at 255 and rounds halves to even, 2.5 to 2 and 3.5 to 4; true is 1, undefined is NaN
        // in FLOAT64, and the string 12 becomes the BigInt 12.
        for (Object[] c : cases) {
            TypedArray kind = (TypedArray) c[0];
            JSTypedArrayObject typed = JSTypedArray.create(realm, kind, 2);
            writeLong(typed, 1L, c[1]);
            assertReads(c[2], typed, 1);
            write(strict, typed, 0, c[1]);
            assertReads(c[2], typed, 0);
            // Out of bounds nothing is stored, even in strict mode, and no property is made.
            for (Object index : List.of(2, -1, 1.5, str("-0"), str("2"))) {
                write(strict, typed, index, c[1]);
                assertSame(Undefined.instance, reader.executeWithTargetAndIndex(typed, index));
                // Only the two element keys 0 and 1 exist; no out-of-bounds key was added.
                assertEquals(2, JSObject.ownPropertyKeys(typed).size());
            }
        }
        // The valueOf case makes 7 calls: two in-bounds writes plus one for each of the five
        // out-of-bounds indices.
        assertEquals(7, calls.size(), "valueOf runs for every write, in bounds or not");

        JSTypedArrayObject ints = JSTypedArray.create(realm, TypedArray.INT32, 1);
        JSTypedArrayObject bigInts = JSTypedArray.create(realm, TypedArray.BIGINT64, 1);
        // These throw even in sloppy mode and out of bounds: a BigInt cannot go into a number
        // array, a Symbol cannot become a number, and a number cannot go into a BigInt array.
        assertThrowsJS("TypeError", () -> write(sloppy, ints, 5, BigInt.valueOf(1)));
        assertThrowsJS("TypeError", () -> write(sloppy, ints, 0, new Symbol(str("s"))));
        assertThrowsJS("TypeError", () -> write(sloppy, bigInts, 5, 1));
        // 1.5 as a string is no valid BigInt literal, so converting it is a SyntaxError.
        assertThrowsJS("SyntaxError", () -> write(sloppy, bigInts, 0, str("1.5")));
    }

    @Test
    void strings() {
        JSObject stringPrototype = realm.getStringPrototype();
        // String.prototype gets setters at 5 and s.
        defineSetter(stringPrototype, str("5"));
        defineSetter(stringPrototype, str("s"));
        Object abc = str("abc");
        // The string's own index 1, its length and index 2.0 are read-only parts of the primitive,
        // so writes fail.
        for (Object index : List.of(1, str("1"), str("length"), 2.0)) {
            assertWriteFails(abc, index, 1);
        }
        // strictLong is strict, so writing index 0 of the string throws.
        assertThrowsJS("TypeError", () -> writeLong(abc, 0L, 1));
        assertWriteFails(abc, str("other"), 1);
        // A key with no setter on the way, named or index 3 just past the end, cannot be stored on
        // a primitive.
        assertWriteFails(abc, 3, 1);
        assertSame(Undefined.instance, reader.executeWithTargetAndIndex(abc, str("other")));

        // Index 5 and key s reach the String.prototype setters, which get the primitive string as
        // this.
        writeLong(abc, 5L, 1);
        write(strict, abc, str("s"), 2);
        assertEquals(List.of(abc, 1, abc, 2), calls);
    }

    @Test
    void primitivesWriteThroughTheirPrototypes() {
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
            Object primitive = c[1];
            defineSetter(prototype, str("s"));
            defineSetter(prototype, str("3"));
            calls.clear();
            write(strict, primitive, str("s"), 1);
            writeLong(primitive, 3L, 2);
            // Both setters ran with the primitive as this, not a wrapper.
            assertEquals(List.of(primitive, 1, primitive, 2), calls);
            // No setter: the primitive cannot hold a property.
            assertWriteFails(primitive, str("other"), 1);
            // A long index with no setter throws as well, since strictLong is strict.
            assertThrowsJS("TypeError", () -> writeLong(primitive, 4L, 1));
            assertFalse(JSObject.hasOwnProperty(prototype, str("other")));
        }
    }

    @Test
    void foreignValuesThroughInterop() {
        // A mutable Java list: index 0 is replaced, and index 2, equal to its size, appends.
        List<Object> list = new ArrayList<>(List.of(1, 2));
        write(strict, list, 0, str("a"));
        writeLong(list, 2L, 3);
        // List equality shows the stored value is the Java string a.
        assertEquals(List.of("a", 2, 3), list);
        assertReads(str("a"), list, 0);

        Map<String, Object> map = new HashMap<>();
        // A Java map takes a string key, and index 0 is stored under the key "0".
        write(strict, map, str("k"), 1);
        write(strict, map, 0, 2);
        assertEquals(Map.of("k", 1, "0", 2), map);
        assertReads(1, map, str("k"));

        // Rejected: index 5 past the list's size 3, a string key on a list, any write to an
        // immutable list, a symbol key on a map, and a plain Java object.
        for (Object[] c : new Object[][]{{list, 5}, {list, str("k")}, {List.of(1), 0}, {map, new Symbol(str("s"))}, {new Object(), 0}}) {
            assertWriteFails(c[0], c[1], 9);
        }
        // The failed writes did not grow the list.
        assertEquals(3, list.size());
    }

    @Test
    void undefinedAndNullThrowBeforeTheIndexIsConverted() {
        // Records whether the key's toString runs.
        JSObject key = object(realm, "toString", function(realm, "toString", a -> {
            calls.add("toString");
            return str("k");
        }));
        for (Object target : List.of(Undefined.instance, Null.instance)) {
            assertThrowsJS("TypeError", () -> write(sloppy, target, key, 1));
            assertThrowsJS("TypeError", () -> write(sloppy, target, 0L, 1));
            // The receiver form also throws for these targets.
            assertThrowsJS("TypeError", () -> sloppy.executeWithTargetAndIndexAndValueAndReceiver(target, key, 1, target));
        }
        // toString never ran, so the target is checked before the key is converted.
        assertEquals(List.of(), calls);
    }

    private JSArrayObject ints(Object... elements) {
        // ints, doubles and objects build an array and assert its storage kind is the one named.
        return writable(IntArray.class, elements);
    }

    private JSArrayObject doubles(Object... elements) {
        return writable(DoubleArray.class, elements);
    }

    private JSArrayObject objects(Object... elements) {
        // JSObjectArray is expected when element 1 is a JavaScript object and ObjectArray
        // otherwise, as for objects(o1, str("a")).
        return writable(elements[1] instanceof JSDynamicObject ? JSObjectArray.class : ObjectArray.class, elements);
    }

    /** An array made writable by rewriting its first element. */
    private JSArrayObject writable(Class<?> kind, Object... elements) {
        JSArrayObject arr = array(elements);
        // Writing element 0 with its own value turns the constant storage into a writable kind.
        JSObject.set(arr, str("0"), elements[0], true);
        assertSame(kind, arr.getArrayType().getClass());
        return arr;
    }

    /** The array with its element 1 deleted. */
    private static JSArrayObject withHole(JSArrayObject arr) {
        // Deleting element 1 leaves a hole there; the arrays in this test then take a holes kind.
        JSObject.delete(arr, str("1"), true);
        return arr;
    }
}
