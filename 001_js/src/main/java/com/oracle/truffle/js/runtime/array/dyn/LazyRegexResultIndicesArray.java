package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The indices array of a regular expression match with the d flag, kept as its source (a
 * {@link LazyRegexResultArray.Match}) until first use: element i is the array [start, end] of group
 * i, or undefined for a group that did not match. The first read or change materializes all
 * elements into writable storage, so that each pair is made once.
 */
public final class LazyRegexResultIndicesArray extends AbstractConstantArray {

    public static final LazyRegexResultIndicesArray INSTANCE = new LazyRegexResultIndicesArray();

    private LazyRegexResultIndicesArray() {
    }

    @Override
    public Object getElement(JSDynamicObject object, long index) {
        return index < length(object) ? materialize(object).getElement(object, index) : null;
    }

    /** Makes the elements and puts them into writable storage; returns the writable kind. */
    public AbstractWritableArray materialize(JSDynamicObject object) {
        JSArrayObject array = (JSArrayObject) object;
        int[] bounds = ((LazyRegexResultArray.Match) array.getStorage()).bounds();
        Object[] elements = new Object[(int) array.getLength()];
        JSRealm realm = JSRealm.get();
        for (int i = 0; i < elements.length; i++) {
            int start = bounds[i * 2];
            elements[i] = start < 0 ? Undefined.instance : JSArray.createConstantObjectArray(realm, new Object[]{start, bounds[i * 2 + 1]});
        }
        array.setArray(ObjectArray.INSTANCE, elements);
        return ObjectArray.INSTANCE;
    }

    /** A change that read an element first finds the array materialized already. */
    @Override
    public AbstractWritableArray createWritable(JSDynamicObject object, Object value) {
        ScriptArray current = ((JSArrayObject) object).getArrayType();
        return current == this ? materialize(object) : (AbstractWritableArray) current;
    }
}
