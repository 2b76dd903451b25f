/*
 * Carries any thrown JavaScript value inside a Java exception. The message is computed on demand:
 * an error object gives "name: message" read through its properties, and any other value gives its
 * String.valueOf form.
 */
package com.oracle.truffle.js.runtime;

import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A thrown JavaScript value (an error object or any other value).
 */
public final class JSException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final transient Object thrownValue;

    public JSException(Object thrownValue) {
        // No message and no cause are set, suppression is disabled, and the stack trace stays
        // writable.
        super(null, null, false, true);
        this.thrownValue = thrownValue;
    }

    public Object getThrownValue() {
        return thrownValue;
    }

    @Override
    public String getMessage() {
        // JSObject.get also follows the prototype chain, so an error made by Errors shows the name
        // its prototype holds.
        if (thrownValue instanceof JSDynamicObject error) {
            return JSObject.get(error, Strings.NAME) + ": " + JSObject.get(error, Strings.MESSAGE);
        }
        return String.valueOf(thrownValue);
    }
}
