package com.oracle.truffle.js.lang;

import com.oracle.truffle.js.runtime.JSContext;

/**
 * The language: it gives nodes the current context, also to nodes that have no parent.
 */
public final class JavaScriptLanguage {

    private static final JavaScriptLanguage INSTANCE = new JavaScriptLanguage();

    private JavaScriptLanguage() {
    }

    public static JavaScriptLanguage getCurrentLanguage() {
        return INSTANCE;
    }

    public JSContext getJSContext() {
        return JSContext.getCurrent();
    }
}
