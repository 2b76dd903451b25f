package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Storage that is read as it was made: the first change moves the elements into the narrowest
 * writable kind that holds them, which then makes the change.
 */
public abstract class AbstractConstantArray extends ScriptArray {

    protected AbstractConstantArray() {
    }

    @Override
    public long length(JSDynamicObject object) {
        return ((JSArrayObject) object).getLength();
    }

    /**
     * Moves the elements into the narrowest writable storage that holds them and the value about to
     * be written; returns the writable kind.
     */
    public AbstractWritableArray createWritable(JSDynamicObject object, Object value) {
        return AbstractWritableArray.convert((JSArrayObject) object, AbstractWritableArray.kindFor(value));
    }

    @Override
    public boolean setElement(JSDynamicObject object, long index, Object value) {
        return createWritable(object, value).setElement(object, index, value);
    }

    @Override
    public void deleteElement(JSDynamicObject object, long index) {
        Object element = getElement(object, index);
        if (element != null) {
            createWritable(object, element).deleteElement(object, index);
        }
    }

    @Override
    public void setLength(JSDynamicObject object, long length) {
        Object first = getElement(object, 0);
        createWritable(object, first == null ? 0 : first).setLength(object, length);
    }
}
