/*
 * Checks the static from and of builtins of the typed array constructors, and the constructors
 * themselves. invoke calls such a builtin with its own constructor as this, elements reads a
 * result back through JSObject.get, and iterable and arrayLike build the two kinds of source for
 * from. constructor wraps a Java body as a function that can serve as this or as new.target. The
 * tests cover element conversion, mapFn calls, argument checks and what the this constructor must
 * provide.
 */
package com.oracle.truffle.js.builtins;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSFunctionData;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSTypedArray;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class TypedArrayFunctionBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();

    /** Calls C.from or C.of with the global constructor C as this. */
    private Object invoke(String path, Object... args) {
        // The text before the first dot names the constructor, such as Int16Array in
        // Int16Array.from.
        String constructor = path.substring(0, path.indexOf('.'));
        return call(global(realm, path), global(realm, constructor), args);
    }

    private static List<Object> elements(Object typedArray) {
        JSTypedArrayObject array = (JSTypedArrayObject) typedArray;
        List<Object> values = new ArrayList<>();
        for (long i = 0; i < array.getLength(); i++) {
            values.add(JSObject.get(array, i));
        }
        return values;
    }

    /** An iterable whose iterator yields the values. */
    private JSObject iterable(Object... values) {
        int[] next = {0};
        JSObject iterator = object(realm, "next", function(realm, "next",
                        a -> next[0] < values.length ? object(realm, "value", values[next[0]++], "done", false) : object(realm, "done", true)));
        // The iterator method always hands back the same iterator object.
        return object(realm, Symbol.SYMBOL_ITERATOR, function(realm, "iterator", a -> iterator));
    }

    private JSObject arrayLike(Object... values) {
        // length is set first; the index properties 0, 1 and so on are then added as data
        // properties.
        JSObject arrayLike = object(realm, "length", values.length);
        for (int i = 0; i < values.length; i++) {
            JSObject.createDataProperty(arrayLike, str(String.valueOf(i)), values[i]);
        }
        return arrayLike;
    }

    /** A constructor that runs body with the arguments array {new.target, function, arguments...}. */
    private JSDynamicObject constructor(Function<Object[], Object> body) {
        RootNode root = new RootNode() {
            @Override
            public Object execute(VirtualFrame frame) {
                // The raw frame arguments go to body, which reads user arguments with JSArguments.
                return body.apply(frame.getArguments());
            }
        };
        return JSFunction.create(realm, new JSFunctionData(str("C"), 0, null, root.getCallTarget()));
    }

    @Test
    void fromIterable() {
        Object result = invoke("Int16Array.from", iterable(1, 40000, 2.7, str("-3")));
        // 40000 does not fit in 16 bits and wraps to 40000 - 65536 = -25536; 2.7 truncates to 2;
        // the string -3 converts to -3.
        assertEquals(List.of(1, -25536, 2, -3), elements(result));
        assertSame(realm.getTypedArrayPrototype(TypedArray.INT16), ((JSDynamicObject) result).getPrototypeOf());
        Object[] many = IntStream.range(0, 20).boxed().toArray();
        // A source of twenty values also comes through in order.
        assertEquals(List.of(many), elements(invoke("Int16Array.from", iterable(many))));
    }

    @Test
    void fromArrayLikeAndArrayWithAndWithoutMapFn() {
        // The undefined at index 1 converts to NaN, which is stored as 0.
        assertEquals(List.of(5, 0, 7), elements(invoke("Int16Array.from", arrayLike(5, Undefined.instance, 7))));
        List<Object> calls = new ArrayList<>();
        Object thisArg = object(realm);
        Object mapFn = function(realm, "map", a -> {
            calls.add(JSArguments.getThisObject(a));
            // User argument 1 is the index; the value is argument 0 and is multiplied by ten.
            calls.add(JSArguments.getUserArgument(a, 1));
            return (int) JSArguments.getUserArgument(a, 0) * 10;
        });
        Object array = JSArray.createConstantObjectArray(realm, new Object[]{1, 2});
        assertEquals(List.of(10, 20), elements(invoke("Int16Array.from", array, mapFn, thisArg)));
        // Each mapFn call had thisArg as this and got the indexes 0 and 1.
        assertEquals(List.of(thisArg, 0, thisArg, 1), calls);
        assertEquals(List.of(30), elements(invoke("Int16Array.from", iterable(3), mapFn)));
        // Without a thisArg, the third call's this, recorded at position 4, is undefined.
        assertSame(Undefined.instance, calls.get(4));
    }

    @Test
    void fromConvertsToTheElementType() {
        // Clamping: 300 to 255, -5 to 0, 1.5 to 2, 2.5 also to 2 because halves round to even, and
        // NaN to 0.
        assertEquals(List.of(255, 0, 2, 2, 0), elements(invoke("Uint8ClampedArray.from", arrayLike(300, -5, 1.5, 2.5, Double.NaN))));
        // Uint8Array wraps instead: -1 to 255 and 256 to 0.
        assertEquals(List.of(255, 0), elements(invoke("Uint8Array.from", arrayLike(-1, 256))));
        BigInt minusOne = BigInt.valueOf(-1);
        assertEquals(List.of(minusOne), elements(invoke("BigInt64Array.from", iterable(minusOne))));
        // BigUint64Array stores -1 modulo 2^64, which is 2^64 - 1.
        assertEquals(List.of(BigInt.fromBigInteger(BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE))), elements(invoke("BigUint64Array.from", arrayLike(minusOne))));
        // Numbers and BigInts do not mix: a number into a BigInt array or a BigInt into a number
        // array is a TypeError.
        assertThrowsJS("TypeError", () -> invoke("BigInt64Array.from", arrayLike(1)));
        assertThrowsJS("TypeError", () -> invoke("Int8Array.from", arrayLike(BigInt.valueOf(1))));
    }

    @Test
    void fromChecksMapFnBeforeReadingTheSource() {
        List<String> reads = new ArrayList<>();
        JSObject source = object(realm);
        source.defineOwnProperty(Symbol.SYMBOL_ITERATOR, PropertyDescriptor.createAccessor(function(realm, "get", a -> {
            reads.add("iterator");
            return Undefined.instance;
        }), Undefined.instance, true, true));
        // A mapFn of 1 is not callable; the error comes before the source's iterator getter runs,
        // so reads stays empty.
        assertThrowsJS("TypeError", () -> invoke("Int16Array.from", source, 1));
        assertEquals(List.of(), reads);
        assertThrowsJS("TypeError", () -> invoke("Int16Array.from", Undefined.instance));
    }

    @Test
    void fromAndOfNeedAConstructorMakingALongEnoughTypedArray() {
        for (String name : List.of("from", "of")) {
            Object builtin = global(realm, "Int16Array." + name);
            Object source = arrayLike(1, 2);
            // As this, a plain object and Math.min are not constructors, a constructor returning a
            // plain object gives no typed array, and one returning a zero-length Int8Array is too
            // short for the one or two items.
            assertThrowsJS("TypeError", () -> call(builtin, object(realm), source));
            assertThrowsJS("TypeError", () -> call(builtin, global(realm, "Math.min"), source));
            assertThrowsJS("TypeError", () -> call(builtin, constructor(a -> object(realm)), source));
            assertThrowsJS("TypeError", () -> call(builtin, constructor(a -> JSTypedArray.create(realm, TypedArray.INT8, 0)), source));
        }
        List<Object> lengths = new ArrayList<>();
        Object longer = constructor(a -> {
            lengths.add(JSArguments.getUserArgument(a, 0));
            // The constructor ignores the requested length and returns a longer Float32Array,
            // which is accepted.
            return JSTypedArray.create(realm, TypedArray.FLOAT32, 3);
        });
        // Only the first element is written and the other two stay 0; the values sit in the
        // Float32Array that longer made, not in a Float64Array.
        assertEquals(List.of(1.5, 0.0, 0.0), elements(call(global(realm, "Float64Array.of"), longer, 1.5)));
        // of asked for a length equal to its item count, 1.
        assertEquals(List.of(1), lengths);
    }

    @Test
    void ofGivesTheItemsInOrder() {
        // Items are converted in order, the string 3 becoming 3.0.
        assertEquals(List.of(1.0, 2.5, 3.0), elements(invoke("Float64Array.of", 1, 2.5, str("3"))));
        assertEquals(List.of(), elements(invoke("Float64Array.of")));
    }

    @Test
    void constructorsTakeALengthOnlyWithNew() {
        Object int16Array = global(realm, "Int16Array");
        // With new, 2.9 becomes length 2, filled with zeros.
        assertEquals(List.of(0, 0), elements(JSFunction.construct(int16Array, new Object[]{2.9})));
        // Negative and infinite lengths are RangeErrors.
        assertThrowsJS("RangeError", () -> JSFunction.construct(int16Array, new Object[]{-1}));
        assertThrowsJS("RangeError", () -> JSFunction.construct(int16Array, new Object[]{Double.POSITIVE_INFINITY}));
        // Calling the constructor without new is a TypeError.
        assertThrowsJS("TypeError", () -> call(int16Array, Undefined.instance, 2));
        JSObject prototype = object(realm);
        Object newTarget = constructor(a -> Undefined.instance);
        JSObject.set((JSDynamicObject) newTarget, str("prototype"), prototype, true);
        // The new object's prototype is read from new.target's prototype property, not from
        // Int16Array.
        assertSame(prototype, ((JSDynamicObject) JSFunction.construct(int16Array, new Object[]{1}, newTarget)).getPrototypeOf());
    }
}
