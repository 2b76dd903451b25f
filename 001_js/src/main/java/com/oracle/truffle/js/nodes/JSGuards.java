/*
 * Static predicates for specialization guards. Undefined is tested by identity with its singleton,
 * strings by the TruffleString type, and numbers by JSRuntime.isNumber.
 */
package com.oracle.truffle.js.nodes;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * Guards of the nodes' specializations.
 */
public final class JSGuards {

    private JSGuards() {
    }

    public static boolean isUndefined(Object value) {
        return value == Undefined.instance;
    }

    public static boolean isString(Object value) {
        return value instanceof TruffleString;
    }

    public static boolean isNumber(Object value) {
        return JSRuntime.isNumber(value);
    }
}
