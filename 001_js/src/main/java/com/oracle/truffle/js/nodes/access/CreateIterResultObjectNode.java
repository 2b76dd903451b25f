/*
 * Builds the plain result object that iterator next methods return: a fresh object whose prototype
 * is Object.prototype of the context's current realm, with a value property and a done property.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * CreateIterResultObject(value, done): an ordinary object with the data properties value and done.
 */
public final class CreateIterResultObjectNode extends JavaScriptBaseNode {

    private final JSContext context;

    private CreateIterResultObjectNode(JSContext context) {
        this.context = context;
    }

    public static CreateIterResultObjectNode create(JSContext context) {
        return new CreateIterResultObjectNode(context);
    }

    public JSObject execute(VirtualFrame frame, Object value, boolean done) {
        // The realm is looked up on each call. The value property is defined before done, so the
        // result lists its keys in that order.
        JSObject result = JSObject.create(context.getRealm().getObjectPrototype());
        JSObject.createDataProperty(result, Strings.VALUE, value);
        JSObject.createDataProperty(result, Strings.DONE, done);
        return result;
    }
}
