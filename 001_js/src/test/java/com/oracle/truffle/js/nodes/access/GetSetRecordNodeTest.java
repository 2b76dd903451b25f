/*
 * Checks GetSetRecordNode, which reads size, has and keys from a set-like object into a SetRecord.
 * The size is converted to a number and then truncated to an integer, while has and keys must be
 * callable; each wrong piece raises its own error kind, as listed in errors.
 */
package com.oracle.truffle.js.nodes.access;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.builtins.SetRecord;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class GetSetRecordNodeTest {

    private final JSRealm realm = JSTest.newRealm();
    /**
     * The has and keys functions are only compared by identity, never called.
     */
    private final JSFunctionObject has = function(realm, "has", a -> false);
    private final JSFunctionObject keys = function(realm, "keys", a -> Undefined.instance);
    private final GetSetRecordNode node = GetSetRecordNodeGen.create(JSContext.getCurrent());

    /**
     * Builds a plain object with the three properties the record reads; any of them may be given a
     * wrong value.
     */
    private JSObject setLike(Object size, Object hasMethod, Object keysMethod) {
        return object(realm, "size", size, "has", hasMethod, "keys", keysMethod);
    }

    @Test
    void recordOfASetLikeObject() {
        // A string size goes through number conversion: "2.5" becomes 2.5, truncated to 2.0.
        JSObject set = setLike(str("2.5"), has, keys);
        SetRecord record = node.execute(set);
        assertSame(set, record.getSet());
        assertEquals(2.0, record.getSize());
        assertSame(has, record.getHas());
        assertSame(keys, record.getKeys());
        // Infinity is kept as the size, not clamped.
        assertEquals(Double.POSITIVE_INFINITY, node.execute(setLike(Double.POSITIVE_INFINITY, has, keys)).getSize());
    }

    @Test
    void errors() {
        // A primitive is not set-like.
        assertThrowsJS("TypeError", () -> node.execute(3));
        // A missing size reads as undefined, which converts to NaN and is a TypeError, as is the
        // string x.
        assertThrowsJS("TypeError", () -> node.execute(object(realm, "has", has, "keys", keys)));
        assertThrowsJS("TypeError", () -> node.execute(setLike(str("x"), has, keys)));
        // A size that converts fine but is negative is a RangeError instead.
        assertThrowsJS("RangeError", () -> node.execute(setLike(-1, has, keys)));
        // A non-callable has, or keys that is undefined, is a TypeError.
        assertThrowsJS("TypeError", () -> node.execute(setLike(1, 1, keys)));
        assertThrowsJS("TypeError", () -> node.execute(setLike(1, has, Undefined.instance)));
    }
}
