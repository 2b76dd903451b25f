package com.oracle.truffle.js.runtime.builtins;

/**
 * A Set Record (GetSetRecord): the set-like object, its size (an integer, possibly +Infinity) and
 * its has and keys methods.
 */
public final class SetRecord {

    private final Object set;
    private final double size;
    private final Object has;
    private final Object keys;

    public SetRecord(Object set, double size, Object has, Object keys) {
        this.set = set;
        this.size = size;
        this.has = has;
        this.keys = keys;
    }

    public Object getSet() {
        return set;
    }

    public double getSize() {
        return size;
    }

    public Object getHas() {
        return has;
    }

    public Object getKeys() {
        return keys;
    }
}
