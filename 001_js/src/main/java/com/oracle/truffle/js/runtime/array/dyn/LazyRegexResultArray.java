package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The array of a regular expression match (the matched substring, then the capture groups), kept as
 * its source until it is changed: element i is the input between the bounds of group i, or undefined
 * for a group that did not match. The first change materializes it into writable storage.
 */
public final class LazyRegexResultArray extends AbstractConstantArray {

    public static final LazyRegexResultArray INSTANCE = new LazyRegexResultArray();

    /** The storage of a lazy match array: the input and, per group, its start and end (start -1: no match). */
    public record Match(TruffleString input, int[] bounds) {
    }

    private LazyRegexResultArray() {
    }

    @Override
    public Object getElement(JSDynamicObject object, long index) {
        JSArrayObject array = (JSArrayObject) object;
        if (index >= array.getLength()) {
            return null;
        }
        Match match = (Match) array.getStorage();
        int start = match.bounds()[(int) index * 2];
        return start < 0 ? Undefined.instance : Strings.substring(match.input(), start, match.bounds()[(int) index * 2 + 1]);
    }

    /** Moves the elements into writable storage; returns the writable kind. */
    public AbstractWritableArray materialize(JSDynamicObject object) {
        return AbstractWritableArray.convert((JSArrayObject) object, ObjectArray.INSTANCE);
    }

    @Override
    public AbstractWritableArray createWritable(JSDynamicObject object, Object value) {
        return materialize(object);
    }
}
