package com.oracle.truffle.js.runtime;

/**
 * An engine context. It creates its realm; the context created last is the current one.
 */
public final class JSContext {

    private static volatile JSContext current;

    private final JSRealm realm;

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
}
