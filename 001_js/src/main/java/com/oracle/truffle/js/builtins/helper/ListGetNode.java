package com.oracle.truffle.js.builtins.helper;

import java.util.List;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;

/**
 * The element of an internal list at an index.
 */
public abstract class ListGetNode extends JavaScriptBaseNode {

    protected ListGetNode() {
    }

    public Object execute(List<?> list, int index) {
        return list.get(index);
    }
}
