/*
 * Builds JSException instances whose thrown value is a fresh error object. That object inherits
 * from the current realm's TypeError, RangeError or SyntaxError prototype and carries the message
 * as an own property. The realm comes from JSRealm.get, so a context must exist and its realm must
 * be fully built.
 */
package com.oracle.truffle.js.runtime;

import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;

/**
 * Creates the exceptions that carry the realm's error objects.
 */
public final class Errors {

    private Errors() {
    }

    public static JSException createTypeError(String message) {
        return create(JSRealm.get().getTypeErrorPrototype(), message);
    }

    public static JSException createRangeError(String message) {
        return create(JSRealm.get().getRangeErrorPrototype(), message);
    }

    public static JSException createSyntaxError(String message) {
        return create(JSRealm.get().getSyntaxErrorPrototype(), message);
    }

    /**
     * The value is rendered with safeToString; for example, a value printing as "x" gives "x is
     * not a function".
     */
    public static JSException createTypeErrorNotAFunction(Object value) {
        return createTypeError(JSRuntime.safeToString(value) + " is not a function");
    }

    public static JSException createTypeErrorNotAnObject(Object value) {
        return createTypeError(JSRuntime.safeToString(value) + " is not an object");
    }

    private static JSException create(JSDynamicObject prototype, String message) {
        JSObject error = JSObject.create(prototype);
        // The message is writable, not enumerable and configurable. The name is not set here and
        // is read from the prototype.
        error.defineOwnProperty(Strings.MESSAGE, PropertyDescriptor.createData(Strings.fromJavaString(message), true, false, true));
        return new JSException(error);
    }
}
