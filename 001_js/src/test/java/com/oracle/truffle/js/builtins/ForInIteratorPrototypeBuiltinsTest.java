/*
 * Checks the next builtin of the for-in iterator prototype. The iterator is made directly with
 * JSForInIteratorObject.create, next is read from it and called, and keys collects the results as
 * strings. The tests fix the key order and the skipping of symbols, non-enumerable keys and
 * shadowed keys, and they also cover keys deleted while iteration is under way.
 */
package com.oracle.truffle.js.builtins;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSForInIteratorObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.test.JSTest;

class ForInIteratorPrototypeBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();

    private Object next(Object iterator) {
        // next is looked up on the iterator itself, so the lookup goes through the for-in iterator
        // prototype.
        return call(JSObject.get((JSDynamicObject) iterator, str("next")), iterator);
    }

    /** The keys that next gives, as strings, up to at most count of them or to done. */
    private List<String> keys(JSForInIteratorObject iterator, int count) {
        List<String> keys = new ArrayList<>();
        while (keys.size() < count) {
            JSObject result = (JSObject) next(iterator);
            // Only identity with Boolean.TRUE ends the loop; any other done value, including a
            // missing one, counts as not done.
            if (JSObject.get(result, Strings.DONE) == Boolean.TRUE) {
                break;
            }
            keys.add(JSObject.get(result, Strings.VALUE).toString());
        }
        return keys;
    }

    private static void defineNotEnumerable(JSObject object, String key) {
        // Value 0 with the enumerable flag false, so the key exists but for-in must not give it.
        JSObject.definePropertyOrThrow(object, str(key), PropertyDescriptor.createData(0, true, false, true));
    }

    @Test
    void nextGivesOwnThenInheritedEnumerableKeysOnce() {
        JSObject proto = object(realm, "p", 1, "shared", 2, "hidden", 3);
        defineNotEnumerable(proto, "notEnumerable");
        JSObject obj = JSObject.create(proto);
        JSObject.createDataProperty(obj, str("own"), 1);
        JSObject.createDataProperty(obj, str("2"), 1);
        JSObject.createDataProperty(obj, str("1"), 1);
        JSObject.createDataProperty(obj, str("shared"), 1);
        JSObject.createDataProperty(obj, Symbol.SYMBOL_ITERATOR, 1);
        defineNotEnumerable(obj, "hidden");
        JSForInIteratorObject iterator = JSForInIteratorObject.create(realm, obj);
        // Integer keys come first in ascending order, then string keys in creation order, then
        // prototype keys; the symbol, both non-enumerable keys and the prototype's shared and
        // hidden, which own keys shadow, never appear.
        assertEquals(List.of("1", "2", "own", "shared", "p"), keys(iterator, 10));
        // An exhausted iterator keeps reporting done.
        assertEquals(List.of(), keys(iterator, 10));
    }

    @Test
    void keysDeletedBeforeTheirTurnAreSkipped() {
        JSObject proto = object(realm, "p", 1, "q", 2);
        JSObject obj = JSObject.create(proto);
        JSObject.createDataProperty(obj, str("a"), 1);
        JSObject.createDataProperty(obj, str("b"), 1);
        JSObject.createDataProperty(obj, str("c"), 1);
        JSForInIteratorObject iterator = JSForInIteratorObject.create(realm, obj);
        assertEquals(List.of("a"), keys(iterator, 1));
        JSObject.delete(obj, str("b"), true);
        JSObject.delete(proto, str("p"), true);
        // After a is given, b is deleted from the object and p from the prototype before their
        // turn, so only c and q remain.
        assertEquals(List.of("c", "q"), keys(iterator, 10));
    }

    @Test
    void nextOfAnotherObjectIsATypeError() {
        assertThrowsJS("TypeError", () -> call(JSObject.get(realm.getForInIteratorPrototype(), str("next")), object(realm)));
    }
}
