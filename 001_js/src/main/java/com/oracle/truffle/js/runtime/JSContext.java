package com.oracle.truffle.js.runtime;

import java.util.Map;

import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariableObject;

/**
 * An engine context. It creates its realm; the context created last is the current one.
 */
public final class JSContext {

    private static volatile JSContext current;

    private final JSRealm realm;
    /** The current async context mapping: an immutable map from AsyncContext.Variable to value. */
    private Map<JSAsyncContextVariableObject, Object> asyncContextMapping = Map.of();

    private JSContext() {
        current = this;
        this.realm = new JSRealm(this);
    }

    /** Creates a context with its realm, and makes it the current context. */
    public static JSContext create() {
        return new JSContext();
    }

    public static JSContext getCurrent() {
        return current;
    }

    public JSRealm getRealm() {
        return realm;
    }

    public Map<JSAsyncContextVariableObject, Object> getAsyncContextMapping() {
        return asyncContextMapping;
    }

    /** AsyncContextSwap: makes the mapping current and returns the one it replaces. */
    public Map<JSAsyncContextVariableObject, Object> swapAsyncContextMapping(Map<JSAsyncContextVariableObject, Object> mapping) {
        Map<JSAsyncContextVariableObject, Object> previous = asyncContextMapping;
        asyncContextMapping = mapping;
        return previous;
    }
}
