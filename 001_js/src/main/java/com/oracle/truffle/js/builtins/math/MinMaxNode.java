/*
 * Base for min/max-style builtins. Subclasses supply the pairwise minOrMax for ints and for
 * doubles. do1 through do4OrMore convert the arguments with ToNumber, each through its own node,
 * and then fold them left to right in combine. Every argument is converted before any comparison,
 * so user valueOf calls run in argument order for all of them.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.runtime.JSContext;

/**
 * The parent of Math.min's node (MinNode gives the comparison): every argument is converted with
 * ToNumber first, in order; then the result is an int when all of them are ints, else a double.
 */
public abstract class MinMaxNode extends JSBuiltinNode {

    protected MinMaxNode(JSContext context, JSBuiltin builtin) {
        super(context, builtin);
    }

    protected abstract int minOrMax(int a, int b);

    protected abstract double minOrMax(double a, double b);

    protected static Object do1(Object[] args, JSToNumberNode toNumber0Node) {
        // A single argument is returned just as converted, with no int-or-double choice, so
        // Math.min(x) is ToNumber(x).
        return toNumber0Node.executeNumber(args[0]);
    }

    protected Object do2(Object[] args, InlinedBranchProfile isIntBranch, JSNumberToDoubleNode numberToDouble, JSToNumberNode toNumber0, JSToNumberNode toNumber1) {
        Number n0 = toNumber0.executeNumber(args[0]);
        Number n1 = toNumber1.executeNumber(args[1]);
        return combine(new Number[]{n0, n1}, isIntBranch, numberToDouble);
    }

    protected Object do3(Object[] args, InlinedBranchProfile isIntBranch, JSNumberToDoubleNode numberToDouble, JSToNumberNode toNumber0, JSToNumberNode toNumber1,
                    JSToNumberNode toNumber2) {
        Number n0 = toNumber0.executeNumber(args[0]);
        Number n1 = toNumber1.executeNumber(args[1]);
        Number n2 = toNumber2.executeNumber(args[2]);
        return combine(new Number[]{n0, n1, n2}, isIntBranch, numberToDouble);
    }

    protected Object do4OrMore(Object[] args, InlinedBranchProfile isIntBranch, JSToNumberNode toNumber0, JSToNumberNode toNumber1, JSToNumberNode toNumber2,
                    JSNumberToDoubleNode numberToDouble) {
        Number[] numbers = new Number[args.length];
        numbers[0] = toNumber0.executeNumber(args[0]);
        numbers[1] = toNumber1.executeNumber(args[1]);
        // Arguments from index 2 on all share the toNumber2 node.
        for (int i = 2; i < args.length; i++) {
            numbers[i] = toNumber2.executeNumber(args[i]);
        }
        return combine(numbers, isIntBranch, numberToDouble);
    }

    private Object combine(Number[] numbers, InlinedBranchProfile isIntBranch, JSNumberToDoubleNode numberToDouble) {
        boolean allInts = true;
        for (Number n : numbers) {
            // &= checks every element instead of stopping at the first non-int.
            allInts &= n instanceof Integer;
        }
        // For (3, 1, 2) all are ints and the fold min(min(3,1),2) gives 1 as an int; (3, 1.5, 2)
        // fails the test and takes the double fold below.
        if (allInts) {
            isIntBranch.enter(this);
            int result = (Integer) numbers[0];
            for (int i = 1; i < numbers.length; i++) {
                result = minOrMax(result, (int) (Integer) numbers[i]);
            }
            return result;
        }
        // Mixed inputs are widened through numberToDouble and folded as doubles, so (3, 1.5, 2)
        // yields 1.5 as a Double.
        double result = numberToDouble.execute(this, numbers[0]);
        for (int i = 1; i < numbers.length; i++) {
            result = minOrMax(result, numberToDouble.execute(this, numbers[i]));
        }
        return result;
    }
}
