package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;

/**
 * The node class of {@link ToTemporalDateTimeNode}, written by hand in place of a generated one.
 */
public final class ToTemporalDateTimeNodeGen extends ToTemporalDateTimeNode {

    @Child private TemporalGetOptionNode getOptionNode;

    private ToTemporalDateTimeNodeGen() {
        this.getOptionNode = insert(TemporalGetOptionNodeGen.create());
    }

    @Override
    public JSTemporalPlainDateTimeObject execute(Object item, Object options) {
        return toTemporalDateTime(item, options, getOptionNode);
    }

    public static ToTemporalDateTimeNode create() {
        return new ToTemporalDateTimeNodeGen();
    }
}
