/*
 * Defines a data property on a given object under a key fixed when the node is made. The context
 * passed to create is not kept; only the key is.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * CreateDataPropertyOrThrow(O, key, V) for a property key fixed when the node is made.
 */
public final class CreateDataPropertyNode extends JavaScriptBaseNode {

    private final Object key;

    private CreateDataPropertyNode(Object key) {
        this.key = key;
    }

    public static CreateDataPropertyNode create(JSContext context, Object key) {
        return new CreateDataPropertyNode(key);
    }

    public void executeVoid(JSDynamicObject object, Object value) {
        // Each call passes the same stored key, and only the object and value vary.
        JSObject.createDataPropertyOrThrow(object, key, value);
    }
}
