/*
 * Tests GroupByNode in its two modes: with toPropertyKey true each key from the callback becomes a
 * property key, with false keys stay values except that -0 becomes 0. Items come from iterable(),
 * whose iterators append each next and return call to log, so the tests can check that a throw
 * from the callback or from key conversion closes the iterator, and that argument errors throw
 * before any next. The result maps each key to its items, keys in order of first appearance.
 */
package com.oracle.truffle.js.nodes.access;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class GroupByNodeTest {

    private final JSRealm realm = JSTest.newRealm();
    /** The calls of next and return on the iterators of iterable(), in order. */
    private final List<String> log = new ArrayList<>();

    /** An iterable over the values whose iterator logs its next and return calls. */
    private JSObject iterable(Object... values) {
        // Each call of @@iterator makes a new iterator with its own position, so each iteration
        // starts at the first value; the position sits in a one-element array because the lambda
        // cannot assign a local.
        return object(realm, Symbol.SYMBOL_ITERATOR, function(realm, "iterator", x -> {
            int[] index = {0};
            return object(realm, "next", function(realm, "next", a -> {
                log.add("next");
                // Yields each value with done false, then done true with no value once all are
                // given.
                return index[0] < values.length ? object(realm, "value", values[index[0]++], "done", false) : object(realm, "done", true);
            }), "return", function(realm, "return", a -> {
                log.add("return");
                return object(realm);
            }));
        }));
    }

    /** A callback that gets (value, index). */
    private JSFunctionObject callback(Function<Object[], Object> body) {
        // Passes on a[2] and a[3], which the tests use as the item and its index.
        return function(realm, "callback", a -> body.apply(new Object[]{a[2], a[3]}));
    }

    private static Map<Object, List<Object>> groupBy(boolean toPropertyKey, Object items, Object callback) {
        // A new node for each call, so no cache is shared between calls.
        return GroupByNodeGen.create(JSContext.getCurrent(), toPropertyKey).execute(items, callback);
    }

    @Test
    void objectGroupByModeGroupsByPropertyKey() {
        List<Object> indices = new ArrayList<>();
        // Odd numbers give the number 1, even ones the string even.
        Map<Object, List<Object>> groups = groupBy(true, iterable(1, 2, 3, 4), callback(a -> {
            indices.add(a[1]);
            return JSRuntime.toInt32(a[0]) % 2 == 0 ? str("even") : 1;
        }));
        // The number 1 was turned into the property key "1"; that group comes first because item 1
        // came first.
        assertEquals(List.of(str("1"), str("even")), new ArrayList<>(groups.keySet()));
        assertEquals(List.of(1, 3), groups.get(str("1")));
        assertEquals(List.of(2, 4), groups.get(str("even")));
        // The callback saw indices 0 to 3, one per item.
        assertEquals(List.of(0, 1, 2, 3), indices);
    }

    @Test
    void mapGroupByModeKeepsKeysAndNormalizesMinusZero() {
        JSObject key = object(realm);
        // A Java list is iterated too; 5 maps to an object key, and every other item maps to
        // itself.
        Map<Object, List<Object>> groups = groupBy(false, List.of(-0.0, 0, 1.0, 1, 5), callback(a -> JSRuntime.toInt32(a[0]) == 5 ? key : a[0]));
        // -0.0 and 0 fall in one group under the key 0, and 1.0 and 1 in one group under 1; the
        // object key stays as is.
        assertEquals(List.of(0, 1, key), new ArrayList<>(groups.keySet()));
        assertEquals(List.of(-0.0, 0), groups.get(0));
        assertEquals(List.of(1.0, 1), groups.get(1));
    }

    @Test
    void aThrowingCallbackClosesTheIterator() {
        // The callback throws on the first item, after one next.
        JSException error = assertThrows(JSException.class, () -> groupBy(true, iterable(1, 2), callback(a -> {
            throw new JSException(str("boom"));
        })));
        assertEquals(str("boom"), error.getThrownValue());
        // The iterator was closed with return right after that next.
        assertEquals(List.of("next", "return"), log);
        // A key whose toString throws makes property-key conversion fail on the first item.
        Object throwingKey = object(realm, "toString", function(realm, "toString", a -> {
            throw new JSException(str("key"));
        }));
        assertEquals(str("key"), assertThrows(JSException.class, () -> groupBy(true, iterable(1), callback(a -> throwingKey))).getThrownValue());
        // The second iterator was closed as well, appending another next and return.
        assertEquals(List.of("next", "return", "next", "return"), log);
    }

    @Test
    void errorsBeforeIterating() {
        // Undefined items, a non-callable callback and an object without @@iterator each throw a
        // TypeError.
        assertThrowsJS("TypeError", () -> groupBy(true, Undefined.instance, callback(a -> 1)));
        assertThrowsJS("TypeError", () -> groupBy(false, iterable(1), 1));
        assertThrowsJS("TypeError", () -> groupBy(false, object(realm), callback(a -> 1)));
        // No next was logged, so the callback check comes before iterable(1) is stepped.
        assertEquals(List.of(), log);
    }
}
