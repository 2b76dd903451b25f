package com.oracle.truffle.js.runtime.builtins.asynccontext;

/**
 * The AsyncContext.Variable builtin kind: tells its instances apart from other values.
 */
public final class JSAsyncContextVariable {

    private JSAsyncContextVariable() {
    }

    public static boolean isJSAsyncContextVariable(Object value) {
        return value instanceof JSAsyncContextVariableObject;
    }
}
