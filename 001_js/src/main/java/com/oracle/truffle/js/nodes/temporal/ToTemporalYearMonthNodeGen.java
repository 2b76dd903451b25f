package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;

/**
 * The node class of {@link ToTemporalYearMonthNode}, written by hand in place of a generated one.
 */
public final class ToTemporalYearMonthNodeGen extends ToTemporalYearMonthNode {

    @Child private TemporalGetOptionNode getOptionNode;

    private ToTemporalYearMonthNodeGen() {
        this.getOptionNode = insert(TemporalGetOptionNodeGen.create());
    }

    @Override
    public JSTemporalPlainYearMonthObject execute(Object item, Object options) {
        return toTemporalYearMonth(item, options, getOptionNode);
    }

    public static ToTemporalYearMonthNode create() {
        return new ToTemporalYearMonthNodeGen();
    }
}
