package com.oracle.truffle.js.nodes;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.lang.JavaScriptLanguage;
import com.oracle.truffle.js.runtime.JSRealm;

/**
 * The base of the engine's nodes.
 */
public abstract class JavaScriptBaseNode extends Node {

    protected JavaScriptBaseNode() {
    }

    /** The language; it needs no parent, so a node that was never inserted may call it too. */
    public final JavaScriptLanguage getLanguage() {
        return JavaScriptLanguage.getCurrentLanguage();
    }

    public JSRealm getRealm() {
        return getLanguage().getJSContext().getRealm();
    }
}
