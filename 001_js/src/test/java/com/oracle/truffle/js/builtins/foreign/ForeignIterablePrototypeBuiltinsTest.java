/*
 * Checks that Java values handed to JavaScript as foreign objects can be iterated through the
 * JavaScript protocol. iterate fetches the Symbol.iterator method with GetV and calls it. drain
 * then calls next repeatedly and collects each result's value. The tests cover how Java element
 * types convert to JS values and the TypeError paths of the foreign iterable and iterator
 * prototypes.
 */
package com.oracle.truffle.js.builtins.foreign;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.test.JSTest;

class ForeignIterablePrototypeBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();

    /** The values that the iterator's next (read with GetV) gives until it is done. */
    private static List<Object> drain(Object iterator) {
        Object next = JSRuntime.getV(iterator, Strings.NEXT);
        List<Object> values = new ArrayList<>();
        // The loop continues only while done is the Boolean.FALSE instance, compared by reference,
        // and stops at the first result whose done is anything else.
        for (JSObject r = (JSObject) call(next, iterator); JSObject.get(r, Strings.DONE) == Boolean.FALSE; r = (JSObject) call(next, iterator)) {
            values.add(JSObject.get(r, Strings.VALUE));
        }
        return values;
    }

    private static Object iterate(Object iterable) {
        return call(JSRuntime.getV(iterable, Symbol.SYMBOL_ITERATOR), iterable);
    }

    @Test
    void aJavaListIsIteratedThroughSymbolIteratorAndNext() {
        assertEquals(List.of(str("a"), 2, 3), drain(iterate(List.of("a", 2, 3))));
    }

    @Test
    void elementsBecomeJavaScriptValues() {
        Object host = new Object();
        // Expected conversions: a char becomes a one-character string and byte and short become
        // ints. A long in int range becomes an int, while 2^40 becomes a double. A float widens to
        // double, Java null becomes JS null, and a host object passes through unchanged.
        List<Object> list = Arrays.asList('c', (byte) 1, (short) 2, 4L, 1L << 40, 1.5f, 2.0, true, null, host);
        assertEquals(Arrays.asList(str("c"), 1, 2, 4, (double) (1L << 40), 1.5, 2.0, true, Null.instance, host), drain(iterate(list)));
    }

    @Test
    void aJavaIteratorHasNextAndOtherValuesAreTypeErrors() {
        // A Java Iterator is iterated directly through next. The foreign Symbol.iterator method
        // rejects a plain JS object, and the foreign next rejects a Java List, which is not an
        // iterator.
        assertEquals(List.of(1), drain(List.of(1).iterator()));
        Object iterator = JSObject.get(realm.getForeignIterablePrototype(), Symbol.SYMBOL_ITERATOR);
        assertThrowsJS("TypeError", () -> call(iterator, object(realm)));
        assertThrowsJS("TypeError", () -> call(JSObject.get(realm.getForeignIteratorPrototype(), Strings.NEXT), List.of()));
    }
}
