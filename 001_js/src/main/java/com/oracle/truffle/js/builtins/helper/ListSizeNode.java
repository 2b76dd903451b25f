/*
 * Gives the element count of a Java List through a node, by calling List.size on it.
 */
package com.oracle.truffle.js.builtins.helper;

import java.util.List;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;

/**
 * The size of an internal list.
 */
public abstract class ListSizeNode extends JavaScriptBaseNode {

    protected ListSizeNode() {
    }

    public int execute(List<?> list) {
        return list.size();
    }
}
