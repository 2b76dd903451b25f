/*
 * Stand-in for the framework API that the engine was written against: the base of every node. A
 * node gets its parent when it is inserted.
 */
package com.oracle.truffle.api.nodes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class Node {

    private Node parent;

    protected Node() {
    }

    public final <T extends Node> T insert(T newChild) {
        if (newChild != null && newChild.isAdoptable()) {
            ((Node) newChild).parent = this;
        }
        return newChild;
    }

    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    public boolean isAdoptable() {
        return true;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Child {
    }
}
