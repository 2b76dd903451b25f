package com.oracle.truffle.js.runtime.builtins.asynccontext;

import java.util.Map;

import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * An AsyncContext.Snapshot instance: the async context mapping ([[AsyncSnapshotMapping]]) that was
 * current when it was made.
 */
public final class JSAsyncContextSnapshotObject extends JSObject {

    private final Map<JSAsyncContextVariableObject, Object> mapping;

    public JSAsyncContextSnapshotObject(JSDynamicObject prototype, Map<JSAsyncContextVariableObject, Object> mapping) {
        super(prototype);
        this.mapping = mapping;
    }

    public Map<JSAsyncContextVariableObject, Object> getMapping() {
        return mapping;
    }
}
