package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * An array without elements: every index below the length is a hole.
 */
public final class ConstantEmptyArray extends AbstractConstantArray {

    public static final ConstantEmptyArray INSTANCE = new ConstantEmptyArray();

    private ConstantEmptyArray() {
    }

    @Override
    public Object getElement(JSDynamicObject object, long index) {
        return null;
    }
}
