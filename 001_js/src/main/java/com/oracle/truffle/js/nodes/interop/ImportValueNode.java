package com.oracle.truffle.js.nodes.interop;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.Null;

/**
 * A value a foreign object gave, as a JavaScript value: a Java String or Character is a string, a
 * Byte, Short or Integer an Integer, a Long an Integer when it fits or else a Double, a Float or
 * Double a Double, and Java null is null. JavaScript values and other host objects stay as they
 * are.
 */
public final class ImportValueNode extends JavaScriptBaseNode {

    private ImportValueNode() {
    }

    public static ImportValueNode create() {
        return new ImportValueNode();
    }

    public Object executeWithTarget(Object value) {
        if (value == null) {
            return Null.instance;
        } else if (value instanceof String || value instanceof Character) {
            return Strings.fromJavaString(value.toString());
        } else if (value instanceof Byte || value instanceof Short) {
            return ((Number) value).intValue();
        } else if (value instanceof Long l) {
            return JSRuntime.longToIntOrDouble(l);
        } else if (value instanceof Float f) {
            return f.doubleValue();
        }
        return value;
    }
}
