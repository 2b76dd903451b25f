/*
 * Builds realm Array objects from a list of elements, choosing the storage strategy by whether the
 * list is empty.
 */
package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.array.dyn.ConstantEmptyArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantObjectArray;

/**
 * Creates Array objects.
 */
public final class JSArray {

    private JSArray() {
    }

    /** CreateArrayFromList: an array of the realm holding the elements. */
    public static JSArrayObject createConstantObjectArray(JSRealm realm, Object[] elements) {
        // An empty list gets the empty constant strategy with no storage and length 0; any other
        // list keeps the elements array itself as storage, and its size becomes the array length.
        if (elements.length == 0) {
            return new JSArrayObject(realm.getArrayPrototype(), ConstantEmptyArray.INSTANCE, null, 0);
        }
        return new JSArrayObject(realm.getArrayPrototype(), ConstantObjectArray.INSTANCE, elements, elements.length);
    }
}
