/*
 * Holds the two static builtins of the PlainYearMonth constructor as node classes, registered in
 * BUILTINS with lengths 1 for from and 2 for compare. from resolves its options first, then either
 * copies an existing PlainYearMonth or passes the item to the ToTemporalYearMonth conversion.
 * compare converts both arguments through that conversion with undefined options and compares
 * their year, month and day fields.
 */
package com.oracle.truffle.js.builtins.temporal;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.builtins.temporal.TemporalPlainYearMonthFunctionBuiltinsFactory.JSTemporalPlainYearMonthCompareNodeGen;
import com.oracle.truffle.js.builtins.temporal.TemporalPlainYearMonthFunctionBuiltinsFactory.JSTemporalPlainYearMonthFromNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.temporal.TemporalGetOptionNode;
import com.oracle.truffle.js.nodes.temporal.ToTemporalYearMonthNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

/**
 * The functions of the Temporal.PlainYearMonth constructor: from and compare.
 */
public final class TemporalPlainYearMonthFunctionBuiltins {

    /**
     * Each entry pairs a name and function length with a factory for its generated node.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("from", 1, (context, builtin) -> JSTemporalPlainYearMonthFromNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 2, false))),
                    new JSBuiltin("compare", 2, (context, builtin) -> JSTemporalPlainYearMonthCompareNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 2, false))),
    };

    /**
     * Not instantiable; only the static members are used.
     */
    private TemporalPlainYearMonthFunctionBuiltins() {
    }

    /**
     * Temporal.PlainYearMonth.from(item[, options]): a new PlainYearMonth, a copy when item is one.
     */
    public abstract static class JSTemporalPlainYearMonthFromNode extends JSBuiltinNode {

        protected JSTemporalPlainYearMonthFromNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected JSTemporalPlainYearMonthObject from(Object item, Object options, ToTemporalYearMonthNode toTemporalYearMonthNode, TemporalGetOptionNode getOptionNode,
                        InlinedBranchProfile errorBranch, InlinedConditionProfile optionUndefined) {
            // Options are resolved before item is examined, so this step runs for every kind of
            // item.
            JSDynamicObject resolvedOptions = TemporalUtil.getOptionsObject(options, this, errorBranch, optionUndefined);
            if (item instanceof JSTemporalPlainYearMonthObject ym) {
                // For an existing PlainYearMonth the overflow option is still read, for its
                // effects only; its result is unused.
                TemporalUtil.getTemporalOverflowOption(resolvedOptions, getOptionNode);
                // create takes the calendar before the day, unlike the order of the getters; the
                // day is passed so the copy keeps the same reference day.
                return JSTemporalPlainYearMonthObject.create(getRealm(), ym.getYear(), ym.getMonth(), ym.getCalendar(), ym.getDay());
            }
            // Any other item is converted with the resolved options.
            return toTemporalYearMonthNode.execute(item, resolvedOptions);
        }
    }

    /**
     * Temporal.PlainYearMonth.compare(one, two): -1, 0 or 1 by the ISO year, month and reference
     * day; the calendars take no part.
     */
    public abstract static class JSTemporalPlainYearMonthCompareNode extends JSBuiltinNode {

        protected JSTemporalPlainYearMonthCompareNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected int compare(Object one, Object two, ToTemporalYearMonthNode toTemporalYearMonthNode) {
            // one is converted before two, and both with undefined options, so compare accepts no
            // options.
            JSTemporalPlainYearMonthObject first = toTemporalYearMonthNode.execute(one, Undefined.instance);
            JSTemporalPlainYearMonthObject second = toTemporalYearMonthNode.execute(two, Undefined.instance);
            // Only the ISO year, month and day are passed, so the calendars never reach the
            // comparison.
            return TemporalUtil.compareISODate(first.getYear(), first.getMonth(), first.getDay(), second.getYear(), second.getMonth(), second.getDay());
        }
    }
}
