package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSFunctionData;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A function object: an object that runs its function data when it is called.
 */
public final class JSFunctionObject extends JSObject {

    private final JSFunctionData functionData;

    JSFunctionObject(JSDynamicObject prototype, JSFunctionData functionData) {
        super(prototype);
        this.functionData = functionData;
    }

    public JSFunctionData getFunctionData() {
        return functionData;
    }
}
