/*
 * Math.min: MinMaxNode converts and folds the arguments, this class supplies Math.min as the
 * pairwise step, and do0 covers the call with no arguments.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

/**
 * Math.min(...args); the smallest argument, +Infinity when there is none.
 */
public abstract class MinNode extends MinMaxNode {

    public static final JSBuiltin BUILTIN = new JSBuiltin("min", 2, (context, builtin) -> MinNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 0, true)));

    protected MinNode(JSContext context, JSBuiltin builtin) {
        super(context, builtin);
    }

    protected static double do0(Object[] args) {
        // +Infinity is the identity of min, so min(+Infinity, x) is x.
        return Double.POSITIVE_INFINITY;
    }

    @Override
    protected int minOrMax(int a, int b) {
        return Math.min(a, b);
    }

    @Override
    protected double minOrMax(double a, double b) {
        // Java's double Math.min returns NaN if either operand is NaN and orders -0.0 below 0.0.
        return Math.min(a, b);
    }
}
