package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Whether all own properties of an object are those of its property map (there are no shapes: the
 * map stands for one), so its own keys are the map's keys. An object with array elements has own
 * properties outside the map.
 */
public abstract class HasOnlyShapePropertiesNode extends JavaScriptBaseNode {

    protected HasOnlyShapePropertiesNode() {
    }

    public boolean execute(JSDynamicObject object) {
        return object.getArrayType() == null;
    }
}
