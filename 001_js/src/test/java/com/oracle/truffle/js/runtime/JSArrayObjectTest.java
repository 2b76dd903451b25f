/*
 * Checks how a JS array switches its element storage type as values of wider kinds, holes and far
 * indices are written. It also checks how holes read through the prototype, what order the own
 * keys come in, and how the length property behaves under non-configurable elements and when it is
 * made non-writable. Every test starts from a constant object array made from a small literal.
 */
package com.oracle.truffle.js.runtime;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.array.dyn.ConstantObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.DoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.IntArray;
import com.oracle.truffle.js.runtime.array.dyn.JSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.ObjectArray;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.test.JSTest;

class JSArrayObjectTest {

    private final JSRealm realm = JSTest.newRealm();

    /**
     * Converts the numeric index into a property key and writes it with the strict flag set to
     * true.
     */
    private static void set(JSArrayObject array, long index, Object value) {
        JSObject.set(array, JSRuntime.arrayIndexToKey(index), value, true);
    }

    @Test
    void storageWidensIntThenDoubleThenObject() {
        // The literal array starts with constant storage, and the first write moves it to int
        // storage.
        JSArrayObject array = JSArray.createConstantObjectArray(realm, new Object[]{1, 2});
        assertSame(ConstantObjectArray.INSTANCE, array.getArrayType());
        set(array, 0, 5);
        assertSame(IntArray.INSTANCE, array.getArrayType());
        set(array, 1, 2.5);
        assertSame(DoubleArray.INSTANCE, array.getArrayType());
        set(array, 2, str("x"));
        assertSame(ObjectArray.INSTANCE, array.getArrayType());
        // After the move to double storage, the int 5 reads back as 5.0.
        assertEquals(List.of(5.0, 2.5, str("x")), List.of(JSObject.get(array, 0), JSObject.get(array, 1), JSObject.get(array, 2)));
        assertEquals(3, JSObject.get(array, Strings.LENGTH));
    }

    @Test
    void writingPastTheEndMakesHolesThatReadThroughThePrototype() {
        JSArrayObject array = JSArray.createConstantObjectArray(realm, new Object[]{1});
        set(array, 3, 4);
        assertSame(HolesIntArray.INSTANCE, array.getArrayType());
        assertEquals(4, JSObject.get(array, Strings.LENGTH));
        // A hole has no own value, so reading index 1 finds the prototype's property.
        JSObject.set(realm.getArrayPrototype(), str("1"), str("proto"), true);
        assertEquals(str("proto"), JSObject.get(array, 1));
        // The holes at 1 and 2 do not show up among the own keys.
        assertEquals(List.of(str("0"), str("3"), Strings.LENGTH), array.ownPropertyKeys());
        set(array, 1, Integer.MIN_VALUE);
        assertSame(HolesDoubleArray.INSTANCE, array.getArrayType());
        assertEquals(-2147483648.0, JSObject.get(array, 1));
    }

    @Test
    void objectElementsAndHoles() {
        // When every element is a JS object, the storage becomes a JS-object-only array, and
        // storing a number after a delete moves it to holey object storage.
        JSArrayObject array = JSArray.createConstantObjectArray(realm, new Object[]{object(realm), object(realm)});
        set(array, 0, object(realm));
        assertSame(JSObjectArray.INSTANCE, array.getArrayType());
        JSObject.delete(array, str("1"), true);
        set(array, 1, 7);
        assertSame(HolesObjectArray.INSTANCE, array.getArrayType());
    }

    @Test
    void farIndexAndNonDefaultAttributesAreOrdinaryProperties() {
        JSArrayObject array = JSArray.createConstantObjectArray(realm, new Object[]{1, 2, 3});
        set(array, 1_000_000_000L, 9);
        assertEquals(1_000_000_001, JSObject.get(array, Strings.LENGTH));
        assertEquals(9, JSObject.get(array, 1_000_000_000L));
        JSObject.freeze(array);
        // Once frozen, a non-strict write returns false and leaves element 0 unchanged.
        assertFalse(JSObject.set(array, str("0"), 5, false));
        assertEquals(1, JSObject.get(array, 0));
        // The own keys list indices in numeric order, with the far index last among them, and then
        // length.
        assertEquals(List.of(str("0"), str("1"), str("2"), str("1000000000"), Strings.LENGTH), array.ownPropertyKeys());
    }

    @Test
    void settingTheLength() {
        JSArrayObject array = JSArray.createConstantObjectArray(realm, new Object[]{1, 2, 3, 4});
        // Elements 3 and 1 are made non-configurable, so shrinking the length to 1 stops at index
        // 3: the define fails, the length stays 4, and element 2 survives.
        array.defineOwnProperty(str("3"), PropertyDescriptor.createData(4, true, true, false));
        array.defineOwnProperty(str("1"), PropertyDescriptor.createData(2, true, true, false));
        assertFalse(array.defineOwnProperty(Strings.LENGTH, PropertyDescriptor.createData(1, true, false, false)));
        assertEquals(4, JSObject.get(array, Strings.LENGTH));
        assertEquals(3, JSObject.get(array, 2));
        JSObject.set(array, Strings.LENGTH, 10, true);
        assertEquals(10, JSObject.get(array, Strings.LENGTH));
        // -1 is not a valid array length, so a strict set raises a RangeError.
        assertThrowsJS("RangeError", () -> JSObject.set(array, Strings.LENGTH, -1, true));
        // Once length is non-writable, it cannot be made writable again, and no index at or past
        // the length can be added.
        array.defineOwnProperty(Strings.LENGTH, PropertyDescriptor.createData(10, false, false, false));
        assertFalse(array.defineOwnProperty(Strings.LENGTH, PropertyDescriptor.createData(10, true, false, false)));
        assertFalse(JSObject.set(array, str("20"), 1, false));
    }
}
