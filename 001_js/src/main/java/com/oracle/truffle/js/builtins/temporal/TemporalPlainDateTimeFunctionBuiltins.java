/*
 * Holds the two static builtins of the PlainDateTime constructor as node classes, registered in
 * BUILTINS with lengths 1 for from and 2 for compare. from resolves its options first, then either
 * copies an existing PlainDateTime field by field or passes the item to the ToTemporalDateTime
 * conversion. compare converts both arguments through that same conversion with undefined options
 * and then compares the two results.
 */
package com.oracle.truffle.js.builtins.temporal;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.builtins.temporal.TemporalPlainDateTimeFunctionBuiltinsFactory.JSTemporalPlainDateTimeCompareNodeGen;
import com.oracle.truffle.js.builtins.temporal.TemporalPlainDateTimeFunctionBuiltinsFactory.JSTemporalPlainDateTimeFromNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.temporal.TemporalGetOptionNode;
import com.oracle.truffle.js.nodes.temporal.ToTemporalDateTimeNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

/**
 * The functions of the Temporal.PlainDateTime constructor: from and compare.
 */
public final class TemporalPlainDateTimeFunctionBuiltins {

    /**
     * Each entry pairs a name and function length with a factory for its generated node.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("from", 1, (context, builtin) -> JSTemporalPlainDateTimeFromNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 2, false))),
                    new JSBuiltin("compare", 2, (context, builtin) -> JSTemporalPlainDateTimeCompareNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 2, false))),
    };

    /**
     * Not instantiable; only the static members are used.
     */
    private TemporalPlainDateTimeFunctionBuiltins() {
    }

    /**
     * Temporal.PlainDateTime.from(item[, options]): a new PlainDateTime, a copy when item is one.
     */
    public abstract static class JSTemporalPlainDateTimeFromNode extends JSBuiltinNode {

        protected JSTemporalPlainDateTimeFromNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected JSTemporalPlainDateTimeObject from(Object item, Object options, ToTemporalDateTimeNode toTemporalDateTime, TemporalGetOptionNode getOptionNode,
                        InlinedBranchProfile errorBranch, InlinedConditionProfile optionUndefined) {
            // Options are resolved before item is examined, so this step runs for every kind of
            // item.
            JSDynamicObject resolvedOptions = TemporalUtil.getOptionsObject(options, this, errorBranch, optionUndefined);
            if (item instanceof JSTemporalPlainDateTimeObject dt) {
                // For an existing PlainDateTime the overflow option is still read, for its effects
                // only; its result is unused.
                TemporalUtil.getTemporalOverflowOption(resolvedOptions, getOptionNode);
                // A new object in the current realm holding all nine date and time fields and the
                // same calendar, so from never returns item itself.
                return JSTemporalPlainDateTimeObject.create(getRealm(), dt.getYear(), dt.getMonth(), dt.getDay(), dt.getHour(), dt.getMinute(), dt.getSecond(), dt.getMillisecond(),
                                dt.getMicrosecond(), dt.getNanosecond(), dt.getCalendar());
            }
            // Any other item is converted with the resolved options.
            return toTemporalDateTime.execute(item, resolvedOptions);
        }
    }

    /**
     * Temporal.PlainDateTime.compare(one, two): -1, 0 or 1 by the ISO date and time; the calendars
     * take no part.
     */
    public abstract static class JSTemporalPlainDateTimeCompareNode extends JSBuiltinNode {

        protected JSTemporalPlainDateTimeCompareNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected int compare(Object one, Object two, ToTemporalDateTimeNode toTemporalDateTime) {
            // one is converted before two, and both with undefined options, so compare accepts no
            // options.
            JSTemporalPlainDateTimeObject first = toTemporalDateTime.execute(one, Undefined.instance);
            JSTemporalPlainDateTimeObject second = toTemporalDateTime.execute(two, Undefined.instance);
            return TemporalUtil.compareISODateTime(first, second);
        }
    }
}
