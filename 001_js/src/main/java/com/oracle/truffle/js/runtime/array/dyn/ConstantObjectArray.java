package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * The elements an array was made with, in an Object[]; a hole is null.
 */
public final class ConstantObjectArray extends AbstractConstantArray {

    public static final ConstantObjectArray INSTANCE = new ConstantObjectArray();

    private ConstantObjectArray() {
    }

    @Override
    public Object getElement(JSDynamicObject object, long index) {
        JSArrayObject array = (JSArrayObject) object;
        Object[] elements = (Object[]) array.getStorage();
        return index < array.getLength() && index < elements.length ? elements[(int) index] : null;
    }
}
