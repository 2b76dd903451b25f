package com.oracle.truffle.js.runtime.builtins.asynccontext;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * An AsyncContext.Variable instance: its [[AsyncVariableName]] and [[AsyncVariableDefaultValue]].
 * The variable itself is the key of its value in the async context mapping.
 */
public final class JSAsyncContextVariableObject extends JSObject {

    private final TruffleString name;
    private final Object defaultValue;

    public JSAsyncContextVariableObject(JSDynamicObject prototype, TruffleString name, Object defaultValue) {
        super(prototype);
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public TruffleString getName() {
        return name;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
