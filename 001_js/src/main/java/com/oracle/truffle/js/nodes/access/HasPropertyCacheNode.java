package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * HasProperty(O, P) for one property key; a value that is not an object has no properties.
 */
public final class HasPropertyCacheNode extends JavaScriptBaseNode {

    private final Object key;

    private HasPropertyCacheNode(Object key) {
        this.key = key;
    }

    public static HasPropertyCacheNode create(Object key, JSContext context) {
        return new HasPropertyCacheNode(key);
    }

    public boolean hasProperty(Object target) {
        return target instanceof JSDynamicObject object && object.hasProperty(key);
    }
}
