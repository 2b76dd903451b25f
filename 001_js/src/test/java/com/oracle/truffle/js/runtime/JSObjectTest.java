/*
 * Checks the ordinary object operations: the order of own keys, how non-configurable and read-only
 * properties refuse redefinition and assignment, how assignment calls an inherited setter, and
 * what freeze does. Objects come from the JSTest helpers or from JSObject.create with a given
 * prototype.
 */
package com.oracle.truffle.js.runtime;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class JSObjectTest {

    private final JSRealm realm = JSTest.newRealm();

    @Test
    void ownKeysComeIndicesFirstThenStringsThenSymbols() {
        Symbol symbol = new Symbol(Undefined.instance);
        // Arguments alternate between key and value.
        JSObject obj = object(realm, "b", 1, symbol, 2, "10", 3, "a", 4, "2", 5, "01", 6);
        // Canonical array-index keys come first in numeric order, then the other strings in the
        // order they were inserted, then symbols; "01" is not canonical, so it counts as an
        // ordinary string.
        assertEquals(List.of(str("2"), str("10"), str("b"), str("a"), str("01"), symbol), obj.ownPropertyKeys());
    }

    @Test
    void nonConfigurablePropertiesRefuseChanges() {
        JSObject obj = object(realm);
        // The property is made neither writable nor configurable, so a define with a different
        // value must fail.
        assertTrue(obj.defineOwnProperty(str("x"), PropertyDescriptor.createData(1, false, true, false)));
        assertFalse(obj.defineOwnProperty(str("x"), PropertyDescriptor.createDataDefault(2)));
        // A descriptor that only carries the value 1.0 matches the stored 1 under SameValue, so
        // the define succeeds and changes nothing.
        PropertyDescriptor sameValue = PropertyDescriptor.createEmpty();
        sameValue.setValue(1.0);
        assertTrue(obj.defineOwnProperty(str("x"), sameValue));
        assertFalse(obj.delete(str("x")));
        assertThrowsJS("TypeError", () -> JSObject.set(obj, str("x"), 3, true));
        assertFalse(JSObject.set(obj, str("x"), 3, false));
        assertEquals(1.0, JSObject.get(obj, str("x")));
    }

    @Test
    void setCallsAnInheritedSetterWithTheReceiver() {
        Object[] seen = new Object[2];
        JSObject proto = object(realm);
        // The setter's argument array holds the receiver at index 0 and the assigned value at
        // index 2, as the asserts on seen below show.
        proto.defineOwnProperty(str("v"), PropertyDescriptor.createAccessor(Undefined.instance, function(realm, "set", a -> {
            seen[0] = a[0];
            seen[1] = a[2];
            return Undefined.instance;
        }), true, true));
        JSObject obj = JSObject.create(proto);
        assertTrue(JSObject.set(obj, str("v"), 5, true));
        assertSame(obj, seen[0]);
        assertEquals(5, seen[1]);
        // The write went to the inherited setter, so the receiver gets no own property.
        assertFalse(JSObject.hasOwnProperty(obj, str("v")));
    }

    @Test
    void inheritedReadOnlyPropertyBlocksAssignment() {
        JSObject proto = object(realm);
        proto.defineOwnProperty(str("r"), PropertyDescriptor.createData(1, false, true, true));
        JSObject obj = JSObject.create(proto);
        // A non-writable data property on the prototype blocks the assignment, and no own property
        // is created on the object.
        assertFalse(JSObject.set(obj, str("r"), 2, false));
        assertFalse(JSObject.hasOwnProperty(obj, str("r")));
    }

    @Test
    void freezeMakesPropertiesReadOnlyAndTheObjectNotExtensible() {
        JSObject obj = object(realm, "a", 1);
        JSObject.freeze(obj);
        assertFalse(obj.isExtensible());
        assertFalse(obj.getOwnProperty(str("a")).getWritable());
        // The object is no longer extensible, so adding a new data property fails.
        assertFalse(JSObject.createDataProperty(obj, str("b"), 2));
    }
}
