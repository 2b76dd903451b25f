/*
 * Checks a value before it is used as an object: executeVoid returns normally for any value other
 * than undefined or null, and instances come only from create because the constructor is private.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * RequireObjectCoercible(value): a TypeError for undefined and null.
 */
public final class RequireObjectCoercibleNode extends JavaScriptBaseNode {

    private RequireObjectCoercibleNode() {
    }

    public static RequireObjectCoercibleNode create() {
        return new RequireObjectCoercibleNode();
    }

    public void executeVoid(Object value) {
        if (JSRuntime.isNullOrUndefined(value)) {
            // String concatenation puts the value's toString form into the message.
            throw Errors.createTypeError("Cannot convert " + value + " to object");
        }
    }
}
