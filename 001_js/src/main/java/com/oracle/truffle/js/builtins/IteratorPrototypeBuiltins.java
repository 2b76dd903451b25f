/*
 * Implements the iterator helper methods and the prototypes behind the objects some of them
 * return. reduce, toArray, forEach, some, every and find run GetIteratorDirect(this) to its end,
 * or to a stop, within one call. map, filter, take, drop and flatMap only build a
 * JSIteratorHelperObject that holds the underlying iterator record, a kind, and a callback or a
 * limit. Each later next() on that object goes through IteratorFromGeneratorNode, which picks the
 * step node for the helper's kind; the step nodes keep their progress (counter, remaining limit,
 * inner iterator) on the helper and guard it with the helper's state. return() closes what a
 * helper holds open, and toAsync wraps the iterator so that each sync result becomes a settled
 * promise.
 */
package com.oracle.truffle.js.builtins;

import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorDropNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorDropNodeGen.IteratorDropNextNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorEveryNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorFilterNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorFilterNodeGen.IteratorFilterNextNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorFindNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorFlatMapNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorFlatMapNodeGen.IteratorFlatMapNextNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorForEachNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorMapNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorMapNodeGen.IteratorMapNextNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorReduceNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorSomeNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorTakeNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorTakeNodeGen.IteratorTakeNextNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorToArrayNodeGen;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltinsFactory.IteratorToAsyncNodeGen;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.CreateIterResultObjectNode;
import com.oracle.truffle.js.nodes.access.GetIteratorDirectNode;
import com.oracle.truffle.js.nodes.access.GetIteratorFlattenableNode;
import com.oracle.truffle.js.nodes.access.GetIteratorFlattenableNodeGen;
import com.oracle.truffle.js.nodes.access.IsObjectNode;
import com.oracle.truffle.js.nodes.access.IteratorCloseNode;
import com.oracle.truffle.js.nodes.access.IteratorStepNode;
import com.oracle.truffle.js.nodes.access.IteratorValueNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.builtins.JSAsyncFromSyncIteratorObject;
import com.oracle.truffle.js.runtime.builtins.JSIteratorHelperObject;
import com.oracle.truffle.js.runtime.builtins.JSIteratorHelperObject.Kind;
import com.oracle.truffle.js.runtime.builtins.JSIteratorHelperObject.State;
import com.oracle.truffle.js.runtime.builtins.JSPromiseObject;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of %Iterator.prototype% (the iterator helpers of ES2025 and toAsync), the next and
 * return of %IteratorHelperPrototype%, and the next of %AsyncFromSyncIteratorPrototype%.
 */
public final class IteratorPrototypeBuiltins {

    /**
     * Every entry builds its nodes through args, which adds the this value to the declared
     * parameters. Only reduce takes a rest array, so it can tell an omitted initial value from an
     * explicit undefined.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("map", 1, (context, builtin) -> IteratorMapNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("filter", 1, (context, builtin) -> IteratorFilterNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("take", 1, (context, builtin) -> IteratorTakeNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("drop", 1, (context, builtin) -> IteratorDropNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("flatMap", 1, (context, builtin) -> IteratorFlatMapNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("reduce", 1, (context, builtin) -> IteratorReduceNodeGen.create(context, builtin, args(1, true))),
                    new JSBuiltin("toArray", 0, (context, builtin) -> IteratorToArrayNodeGen.create(context, builtin, args(0, false))),
                    new JSBuiltin("forEach", 1, (context, builtin) -> IteratorForEachNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("some", 1, (context, builtin) -> IteratorSomeNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("every", 1, (context, builtin) -> IteratorEveryNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("find", 1, (context, builtin) -> IteratorFindNodeGen.create(context, builtin, args(1, false))),
                    new JSBuiltin("toAsync", 0, (context, builtin) -> IteratorToAsyncNodeGen.create(context, builtin, args(0, false))),
    };

    /** The functions of %IteratorHelperPrototype%. */
    public static final JSBuiltin[] HELPER_PROTOTYPE_BUILTINS = {
                    new JSBuiltin("next", 0, (context, builtin) -> IteratorFromGeneratorNode.create(context, builtin, args(0, false))),
                    new JSBuiltin("return", 0, (context, builtin) -> IteratorHelperReturnNode.create(context, builtin, args(0, false))),
    };

    /** The functions of %AsyncFromSyncIteratorPrototype%. */
    public static final JSBuiltin[] ASYNC_FROM_SYNC_ITERATOR_PROTOTYPE_BUILTINS = {
                    new JSBuiltin("next", 0, (context, builtin) -> AsyncFromSyncIteratorNextNode.create(context, builtin, args(0, true))),
    };

    private IteratorPrototypeBuiltins() {
    }

    /**
     * The argument nodes start with the this value, then come count parameters, then one
     * rest-array node when rest is true. IteratorFromGeneratorNode and the other hand-written
     * nodes depend on this order when they read arguments[0] and arguments[1].
     */
    private static JavaScriptNode[] args(int count, boolean rest) {
        return JSBuiltin.createArgumentNodes(true, count, rest);
    }

    /**
     * This builds the exception and returns it; callers write the throw themselves.
     */
    private static JSException notAnObject(Object thisObj) {
        return Errors.createTypeErrorNotAnObject(thisObj);
    }

    /**
     * The base of the %Iterator.prototype% functions: the receiver check, GetIteratorDirect,
     * IteratorStepValue and the calls of the callback that close the iterator when they throw.
     */
    public abstract static class IteratorBaseNode extends JSBuiltinNode {

        @Child private GetIteratorDirectNode getIteratorDirectNode = insert(GetIteratorDirectNode.create());
        @Child private IteratorStepNode iteratorStepNode = insert(IteratorStepNode.create());
        @Child private IteratorValueNode iteratorValueNode = insert(IteratorValueNode.create());
        @Child private JSFunctionCallNode callNode = insert(JSFunctionCallNode.createCall());
        /**
         * This is protected so the take step and the consumer loop can close the iterator when
         * they stop early.
         */
        @Child protected IteratorCloseNode iteratorCloseNode;

        protected IteratorBaseNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
            this.iteratorCloseNode = insert(IteratorCloseNode.create(context));
        }

        protected static boolean isCallable(Object value) {
            return JSRuntime.isCallable(value);
        }

        /** Steps 1-2 of every function: the this value must be an object. */
        protected static void requireObject(Object thisObj) {
            if (!JSRuntime.isObject(thisObj)) {
                throw notAnObject(thisObj);
            }
        }

        protected final IteratorRecord getIteratorDirect(Object iterator) {
            return getIteratorDirectNode.execute(iterator);
        }

        /** IteratorStepValue: the next value, or null when the iterator is done. */
        protected final Object iteratorStepValue(IteratorRecord iterated) {
            // IteratorStepNode gives Boolean.FALSE once the iterator is done, and otherwise the
            // result object, whose value is then read. null marks done and stays distinct from
            // Undefined.instance, which a yielded undefined produces.
            Object result = iteratorStepNode.execute(iterated);
            return result == Boolean.FALSE ? null : iteratorValueNode.execute(result);
        }

        /** Call(fn, undefined, args); IfAbruptCloseIterator(result, iterated). */
        protected final Object callClosingOnError(IteratorRecord iterated, Object fn, Object... args) {
            // Only a JSException from the callback closes the iterator. The same exception is then
            // rethrown, so the caller sees the callback's error and not a result of the close.
            try {
                return callNode.executeCall(JSArguments.create(Undefined.instance, fn, args));
            } catch (JSException e) {
                iteratorCloseNode.executeAbrupt(iterated.getIterator());
                throw e;
            }
        }

        /** map, filter and flatMap: a helper of that kind over GetIteratorDirect(this). */
        protected final JSIteratorHelperObject createHelper(Object thisObj, Kind kind, Object callback) {
            // The receiver is checked before GetIteratorDirect reads its next method. The callback
            // is stored unchecked; calls are made only later, from the step nodes.
            requireObject(thisObj);
            return JSIteratorHelperObject.create(getRealm(), kind, getIteratorDirect(thisObj), callback);
        }

        /** take and drop: the limit is ToNumber'd, NaN or negative is a RangeError. */
        protected final JSIteratorHelperObject createLimitedHelper(Object thisObj, Object limit, Kind kind, IsObjectNode isObjectNode, InlinedBranchProfile errorBranch) {
            if (!isObjectNode.executeBoolean(thisObj)) {
                errorBranch.enter(this);
                throw notAnObject(thisObj);
            }
            // ToNumber may run user code such as valueOf and may throw; that happens after the
            // receiver check and before the iterator's next is read.
            double numLimit = JSRuntime.toDouble(limit);
            if (Double.isNaN(numLimit)) {
                errorBranch.enter(this);
                throw Errors.createRangeError("The limit must be a number, not NaN");
            }
            // For example, 3.7 becomes 3, and -0.5 becomes -0, which passes the negative check
            // below as zero. Infinity stays Infinity, and the step nodes then never count it down.
            double integerLimit = JSRuntime.toIntegerOrInfinity(numLimit);
            if (integerLimit < 0) {
                errorBranch.enter(this);
                throw Errors.createRangeError("The limit must not be negative: " + JSRuntime.safeToString(limit));
            }
            // GetIteratorDirect runs only after the limit is valid, so a bad limit throws without
            // reading the receiver's next method.
            return JSIteratorHelperObject.createLimited(getRealm(), kind, getIteratorDirect(thisObj), integerLimit);
        }

        /** A callback that is not callable: a TypeError, after the receiver check. */
        protected static Object notCallable(Object thisObj, Object callback) {
            // The receiver check comes first, so a primitive receiver reports that it is not an
            // object even when the callback is also not callable. This method never returns
            // normally.
            requireObject(thisObj);
            throw Errors.createTypeErrorNotAFunction(callback);
        }
    }

    /** Iterator.prototype.map(mapper). */
    public abstract static class IteratorMapNode extends IteratorBaseNode {

        protected IteratorMapNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object map(Object thisObj, Object mapper) {
            return createHelper(thisObj, Kind.MAP, mapper);
        }

        /**
         * This ends in the TypeError thrown by notCallable; the declared return value is never
         * produced.
         */
        protected Object unsupported(Object thisObj, Object mapper) {
            return notCallable(thisObj, mapper);
        }

        /** One step of a map helper: the next value mapped. */
        public abstract static class IteratorMapNextNode extends IteratorFromGeneratorNode.IteratorFromGeneratorImplNode {

            protected IteratorMapNextNode(JSContext context) {
                super(context);
            }

            @Override
            protected Object step(JSIteratorHelperObject helper) {
                IteratorRecord iterated = helper.getUnderlyingIterator();
                Object value = iteratorStepValue(iterated);
                if (value == null) {
                    return null;
                }
                // The counter is the index passed as the callback's second argument. It grows only
                // after the callback returns, so a throwing mapper leaves it unchanged while its
                // call closes the iterator.
                long counter = helper.getCounter();
                // longToIntOrDouble turns the long index into a JS number: an int while it fits, a
                // double beyond that.
                Object mapped = callClosingOnError(iterated, helper.getCallback(), value, JSRuntime.longToIntOrDouble(counter));
                helper.setCounter(counter + 1);
                return mapped;
            }
        }
    }

    /** Iterator.prototype.filter(predicate). */
    public abstract static class IteratorFilterNode extends IteratorBaseNode {

        protected IteratorFilterNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object filter(Object thisObj, Object predicate) {
            return createHelper(thisObj, Kind.FILTER, predicate);
        }

        protected Object unsupported(Object thisObj, Object predicate) {
            return notCallable(thisObj, predicate);
        }

        /** One step of a filter helper: the next value the predicate selects. */
        public abstract static class IteratorFilterNextNode extends IteratorFromGeneratorNode.IteratorFromGeneratorImplNode {

            protected IteratorFilterNextNode(JSContext context) {
                super(context);
            }

            @Override
            protected Object step(JSIteratorHelperObject helper) {
                IteratorRecord iterated = helper.getUnderlyingIterator();
                while (true) {
                    Object value = iteratorStepValue(iterated);
                    if (value == null) {
                        return null;
                    }
                    // Every value tested uses up an index, selected or not. For example, with
                    // values a, b, c and a predicate that selects only c, the predicate sees
                    // indices 0, 1, 2 and next returns c.
                    long counter = helper.getCounter();
                    Object selected = callClosingOnError(iterated, helper.getCallback(), value, JSRuntime.longToIntOrDouble(counter));
                    helper.setCounter(counter + 1);
                    if (JSRuntime.toBoolean(selected)) {
                        return value;
                    }
                }
            }
        }
    }

    /** Iterator.prototype.take(limit). */
    public abstract static class IteratorTakeNode extends IteratorBaseNode {

        protected IteratorTakeNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected JSDynamicObject take(Object thisObj, Object limit, IsObjectNode isObjectNode, InlinedBranchProfile errorBranch) {
            return createLimitedHelper(thisObj, limit, Kind.TAKE, isObjectNode, errorBranch);
        }

        /** One step of a take helper: the next value, or the close of the iterator at the limit. */
        public abstract static class IteratorTakeNextNode extends IteratorFromGeneratorNode.IteratorFromGeneratorImplNode {

            protected IteratorTakeNextNode(JSContext context) {
                super(context);
            }

            @Override
            protected Object step(JSIteratorHelperObject helper) {
                IteratorRecord iterated = helper.getUnderlyingIterator();
                double remaining = helper.getRemaining();
                // Once the limit is used up, the underlying iterator is closed and the helper
                // reports done, without reading a further value.
                if (remaining == 0) {
                    iteratorCloseNode.executeVoid(iterated.getIterator());
                    return null;
                }
                // The count goes down before the step. For take(2): the first next goes 2 to 1 and
                // steps, the second goes 1 to 0 and steps, and the third finds 0 and closes. An
                // Infinity limit never changes.
                if (remaining != Double.POSITIVE_INFINITY) {
                    helper.setRemaining(remaining - 1);
                }
                return iteratorStepValue(iterated);
            }
        }
    }

    /** Iterator.prototype.drop(limit). */
    public abstract static class IteratorDropNode extends IteratorBaseNode {

        protected IteratorDropNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected JSDynamicObject drop(Object thisObj, Object limit, IsObjectNode isObjectNode, InlinedBranchProfile errorBranch) {
            return createLimitedHelper(thisObj, limit, Kind.DROP, isObjectNode, errorBranch);
        }

        /** One step of a drop helper: skips the values still to drop, then the next value. */
        public abstract static class IteratorDropNextNode extends IteratorFromGeneratorNode.IteratorFromGeneratorImplNode {

            protected IteratorDropNextNode(JSContext context) {
                super(context);
            }

            @Override
            protected Object step(JSIteratorHelperObject helper) {
                IteratorRecord iterated = helper.getUnderlyingIterator();
                // The dropped values are only stepped; iteratorStepNode is used directly, so their
                // value properties are never read. For drop(2), the first next steps twice
                // (remaining 2 to 1 to 0) and returns the third value; later calls find 0 and just
                // step once.
                while (helper.getRemaining() > 0) {
                    if (helper.getRemaining() != Double.POSITIVE_INFINITY) {
                        helper.setRemaining(helper.getRemaining() - 1);
                    }
                    // If the underlying iterator ends while values are still being dropped, the
                    // helper is done and the remaining count is left where it stood.
                    if (iteratorStepNode.execute(iterated) == Boolean.FALSE) {
                        return null;
                    }
                }
                return iteratorStepValue(iterated);
            }
        }
    }

    /** Iterator.prototype.flatMap(mapper). */
    public abstract static class IteratorFlatMapNode extends IteratorBaseNode {

        protected IteratorFlatMapNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object flatMap(Object thisObj, Object mapper) {
            return createHelper(thisObj, Kind.FLAT_MAP, mapper);
        }

        protected Object unsupported(Object thisObj, Object mapper) {
            return notCallable(thisObj, mapper);
        }

        /**
         * One step of a flatMap helper: the next value of the inner iterator, which is
         * GetIteratorFlattenable(mapper(value), reject-primitives) of the next outer value.
         */
        public abstract static class IteratorFlatMapNextNode extends IteratorFromGeneratorNode.IteratorFromGeneratorImplNode {

            @Child private GetIteratorFlattenableNode getIteratorFlattenableNode;

            protected IteratorFlatMapNextNode(JSContext context) {
                super(context);
                this.getIteratorFlattenableNode = insert(GetIteratorFlattenableNodeGen.create(true, false, context));
            }

            @Override
            protected Object step(JSIteratorHelperObject helper) {
                // The helper keeps the current inner iterator between calls, so one outer value
                // can feed many next results. For example, with outer values 1 and 2 and a mapper
                // that returns [x, x], the results are 1, 1, 2, 2, and the mapper sees indices 0
                // and 1.
                IteratorRecord iterated = helper.getUnderlyingIterator();
                while (true) {
                    IteratorRecord inner = helper.getInnerIterator();
                    if (inner != null) {
                        Object innerValue;
                        try {
                            innerValue = iteratorStepValue(inner);
                        } catch (JSException e) {
                            iteratorCloseNode.executeAbrupt(iterated.getIterator());
                            throw e;
                        }
                        if (innerValue != null) {
                            return innerValue;
                        }
                        // Clearing the inner iterator lets the loop pull the next outer value, and
                        // it keeps return() from closing an exhausted inner iterator. The counter
                        // grows only here, so it counts outer values whose inner iterators have
                        // finished.
                        helper.setInnerIterator(null);
                        helper.setCounter(helper.getCounter() + 1);
                        continue;
                    }
                    Object value = iteratorStepValue(iterated);
                    if (value == null) {
                        return null;
                    }
                    Object mapped = callClosingOnError(iterated, helper.getCallback(), value, JSRuntime.longToIntOrDouble(helper.getCounter()));
                    try {
                        // A mapper result that GetIteratorFlattenable rejects closes the outer
                        // iterator before the error propagates.
                        helper.setInnerIterator(getIteratorFlattenableNode.execute(mapped));
                    } catch (JSException e) {
                        iteratorCloseNode.executeAbrupt(iterated.getIterator());
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * forEach, some, every and find: calls fn with each value and its index until the iterator is
     * done or a result stops the loop, which closes the iterator. The rules are forEach's; the
     * subclasses override them.
     */
    public abstract static class IteratorConsumerWithCallableNode extends IteratorBaseNode {

        protected IteratorConsumerWithCallableNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        /**
         * The receiver check, the loop and the close are shared. Subclasses change only the two
         * result hooks below, so forEach, some, every and find run through one code path.
         */
        protected Object compatible(Object thisObj, Object fn, InlinedBranchProfile errorBranch) {
            if (!JSRuntime.isObject(thisObj)) {
                errorBranch.enter(this);
                throw notAnObject(thisObj);
            }
            IteratorRecord iterated = getIteratorDirect(thisObj);
            long counter = 0;
            while (true) {
                Object value = iteratorStepValue(iterated);
                if (value == null) {
                    // An iterator that runs out is not closed, since it is already done.
                    return resultWhenDone();
                }
                Object result = callClosingOnError(iterated, fn, value, JSRuntime.longToIntOrDouble(counter));
                // A non-null answer ends the loop; every override returns either null or a
                // non-null value, with find returning the matched value itself.
                Object stop = resultWhenStopped(value, result);
                if (stop != null) {
                    // An early stop closes the iterator normally before the result is returned.
                    // For example, some over 1, 2, 3 with x => x > 1 calls the predicate twice,
                    // closes, and returns true.
                    iteratorCloseNode.executeVoid(iterated.getIterator());
                    return stop;
                }
                counter++;
            }
        }

        /**
         * The result is discarded because notCallable always throws.
         */
        protected void incompatible(Object thisObj, Object fn) {
            notCallable(thisObj, fn);
        }

        /** The result when fn's result stops the loop for this value, or null to go on. */
        protected Object resultWhenStopped(Object value, Object fnResult) {
            // The base never stops, which is the rule forEach relies on to visit every value.
            return null;
        }

        protected Object resultWhenDone() {
            return Undefined.instance;
        }
    }

    /** Iterator.prototype.forEach(fn). */
    public abstract static class IteratorForEachNode extends IteratorConsumerWithCallableNode {

        protected IteratorForEachNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }
    }

    /** Iterator.prototype.some(predicate). */
    public abstract static class IteratorSomeNode extends IteratorConsumerWithCallableNode {

        protected IteratorSomeNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        @Override
        protected Object resultWhenStopped(Object value, Object fnResult) {
            // The first truthy result gives true; exhaustion without one gives false from
            // resultWhenDone.
            return JSRuntime.toBoolean(fnResult) ? Boolean.TRUE : null;
        }

        @Override
        protected Object resultWhenDone() {
            return Boolean.FALSE;
        }
    }

    /** Iterator.prototype.every(predicate). */
    public abstract static class IteratorEveryNode extends IteratorConsumerWithCallableNode {

        protected IteratorEveryNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        @Override
        protected Object resultWhenStopped(Object value, Object fnResult) {
            // The first falsy result gives false; only exhaustion gives true.
            return JSRuntime.toBoolean(fnResult) ? null : Boolean.FALSE;
        }

        @Override
        protected Object resultWhenDone() {
            return Boolean.TRUE;
        }
    }

    /** Iterator.prototype.find(predicate). */
    public abstract static class IteratorFindNode extends IteratorConsumerWithCallableNode {

        protected IteratorFindNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        @Override
        protected Object resultWhenStopped(Object value, Object fnResult) {
            // find returns the first value whose predicate result is truthy, and it inherits
            // undefined for the case where nothing matches.
            return JSRuntime.toBoolean(fnResult) ? value : null;
        }
    }

    /** Iterator.prototype.reduce(reducer [, initialValue]). */
    public abstract static class IteratorReduceNode extends IteratorBaseNode {

        protected IteratorReduceNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object reduce(Object thisObj, Object reducer, Object[] args, LongToIntOrDoubleNode counterToNumber) {
            requireObject(thisObj);
            IteratorRecord iterated = getIteratorDirect(thisObj);
            Object accumulator;
            long counter;
            // An empty rest array means no initial value was passed; an explicit undefined still
            // counts as one. Without it, the first value becomes the accumulator and the indices
            // start at 1. For example, 1, 2, 3 with (a, b) => a + b calls (1, 2, 1) then (3, 3, 2)
            // and returns 6.
            if (args.length == 0) {
                accumulator = iteratorStepValue(iterated);
                if (accumulator == null) {
                    throw Errors.createTypeError("Reduce of empty iterator with no initial value");
                }
                counter = 1;
            } else {
                accumulator = args[0];
                counter = 0;
            }
            while (true) {
                Object value = iteratorStepValue(iterated);
                if (value == null) {
                    // With an initial value and an empty iterator, the initial value is returned
                    // and the reducer is never called.
                    return accumulator;
                }
                accumulator = callClosingOnError(iterated, reducer, accumulator, value, counterToNumber.execute(this, counter));
                counter++;
            }
        }

        protected void incompatible(Object thisObj, Object reducer, Object[] args) {
            notCallable(thisObj, reducer);
        }
    }

    /** Iterator.prototype.toArray(). */
    public abstract static class IteratorToArrayNode extends IteratorBaseNode {

        protected IteratorToArrayNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object toArray(VirtualFrame frame, Object thisObj) {
            requireObject(thisObj);
            IteratorRecord iterated = getIteratorDirect(thisObj);
            List<Object> items = new ArrayList<>();
            // No callback runs here, so nothing needs closing on error. An iterator that never
            // finishes keeps this loop running, and the list growing, without end.
            for (Object value = iteratorStepValue(iterated); value != null; value = iteratorStepValue(iterated)) {
                items.add(value);
            }
            return JSArray.createConstantObjectArray(getRealm(), items.toArray());
        }
    }

    /**
     * Iterator.prototype.toAsync() (async iterator helpers proposal): an async-from-sync iterator
     * over GetIteratorDirect(this), given without the proposal's wrapper object.
     */
    public abstract static class IteratorToAsyncNode extends IteratorBaseNode {

        protected IteratorToAsyncNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object toAsync(Object thisObj) {
            requireObject(thisObj);
            // Only the receiver check and GetIteratorDirect happen now; the sync iterator's next
            // is called later, by AsyncFromSyncIteratorNextNode.
            return JSAsyncFromSyncIteratorObject.create(getRealm(), getIteratorDirect(thisObj));
        }
    }

    /**
     * %IteratorHelperPrototype%.next(): resumes the helper with the next node of its own kind.
     */
    public static final class IteratorFromGeneratorNode extends JSBuiltinNode {

        /**
         * There is one step node per helper kind, all built in the constructor, so the dispatch
         * below never has to create a node.
         */
        @Child private JavaScriptNode thisNode;
        @Child private IteratorMapNode.IteratorMapNextNode mapNextNode;
        @Child private IteratorFilterNode.IteratorFilterNextNode filterNextNode;
        @Child private IteratorTakeNode.IteratorTakeNextNode takeNextNode;
        @Child private IteratorDropNode.IteratorDropNextNode dropNextNode;
        @Child private IteratorFlatMapNode.IteratorFlatMapNextNode flatMapNextNode;

        private IteratorFromGeneratorNode(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.thisNode = insert(arguments[0]);
            this.mapNextNode = insert(IteratorMapNextNodeGen.create(context));
            this.filterNextNode = insert(IteratorFilterNextNodeGen.create(context));
            this.takeNextNode = insert(IteratorTakeNextNodeGen.create(context));
            this.dropNextNode = insert(IteratorDropNextNodeGen.create(context));
            this.flatMapNextNode = insert(IteratorFlatMapNextNodeGen.create(context));
        }

        public static IteratorFromGeneratorNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFromGeneratorNode(context, builtin, arguments);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            Object thisObj = thisNode.execute(frame);
            if (!(thisObj instanceof JSIteratorHelperObject helper)) {
                // incompatibleReceiver always throws, so no value is returned here.
                return IteratorFromGeneratorImplNode.incompatibleReceiver(thisObj);
            }
            // The switch has no default, so it must name every Kind, and adding a kind requires a
            // new branch and a new step node.
            return switch (helper.getKind()) {
                case MAP -> mapNextNode.execute(frame, helper);
                case FILTER -> filterNextNode.execute(frame, helper);
                case TAKE -> takeNextNode.execute(frame, helper);
                case DROP -> dropNextNode.execute(frame, helper);
                case FLAT_MAP -> flatMapNextNode.execute(frame, helper);
            };
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Only the this node is reported; next declares no parameters.
            return new JavaScriptNode[]{thisNode};
        }

        /**
         * The base of the next nodes of the helper kinds: GeneratorResume of a helper around the
         * kind's step, which runs its closure up to the next yield.
         */
        public abstract static class IteratorFromGeneratorImplNode extends JavaScriptBaseNode {

            @Child protected IteratorStepNode iteratorStepNode = insert(IteratorStepNode.create());
            @Child private IteratorValueNode iteratorValueNode = insert(IteratorValueNode.create());
            @Child private JSFunctionCallNode callNode = insert(JSFunctionCallNode.createCall());
            @Child protected IteratorCloseNode iteratorCloseNode;
            @Child private CreateIterResultObjectNode createIterResultNode;

            protected IteratorFromGeneratorImplNode(JSContext context) {
                this.iteratorCloseNode = insert(IteratorCloseNode.create(context));
                this.createIterResultNode = insert(CreateIterResultObjectNode.create(context));
            }

            /**
             * The dispatcher calls this with a receiver it has already checked to be a helper of
             * the matching kind.
             */
            protected abstract Object execute(VirtualFrame frame, Object thisObj);

            /** Runs the closure to its next yield: the value it yields, or null when it returns. */
            protected abstract Object step(JSIteratorHelperObject helper);

            /**
             * next keeps a state machine on the helper. It rejects a nested call while the helper
             * is EXECUTING (for example, a mapper calling next on the same helper). It gives done
             * for COMPLETED without stepping. Otherwise it runs step once and leaves
             * SUSPENDED_YIELD after a value, or COMPLETED after done or a throw.
             */
            protected final Object next(VirtualFrame frame, JSIteratorHelperObject helper) {
                State state = helper.getState();
                if (state == State.EXECUTING) {
                    throw Errors.createTypeError("Iterator helper is already running");
                } else if (state == State.COMPLETED) {
                    return createIterResultNode.execute(frame, Undefined.instance, true);
                }
                helper.setState(State.EXECUTING);
                // The default is COMPLETED, so a step that throws leaves the helper completed when
                // the finally block runs; later calls only report done.
                State after = State.COMPLETED;
                try {
                    Object value = step(helper);
                    if (value == null) {
                        return createIterResultNode.execute(frame, Undefined.instance, true);
                    }
                    after = State.SUSPENDED_YIELD;
                    return createIterResultNode.execute(frame, value, false);
                } finally {
                    helper.setState(after);
                }
            }

            protected static Object incompatibleReceiver(Object thisObj) {
                throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not an iterator helper");
            }

            /** IteratorStepValue: the next value, or null when the iterator is done. */
            protected final Object iteratorStepValue(IteratorRecord iterated) {
                // This is the same IteratorStepValue as in IteratorBaseNode: Boolean.FALSE from
                // the step becomes null.
                Object result = iteratorStepNode.execute(iterated);
                return result == Boolean.FALSE ? null : iteratorValueNode.execute(result);
            }

            /** Call(fn, undefined, args); IfAbruptCloseIterator(result, iterated). */
            protected final Object callClosingOnError(IteratorRecord iterated, Object fn, Object... args) {
                // As in IteratorBaseNode, only a JSException closes the iterator, and the same
                // exception is rethrown.
                try {
                    return callNode.executeCall(JSArguments.create(Undefined.instance, fn, args));
                } catch (JSException e) {
                    iteratorCloseNode.executeAbrupt(iterated.getIterator());
                    throw e;
                }
            }
        }
    }

    /**
     * %IteratorHelperPrototype%.return(): completes the helper and closes the iterators it holds
     * open, the inner one of a flatMap first, then the underlying one; a completed helper closes
     * nothing.
     */
    public static final class IteratorHelperReturnNode extends JSBuiltinNode {

        @Child private JavaScriptNode thisNode;
        @Child private IteratorCloseNode iteratorCloseNode;
        @Child private CreateIterResultObjectNode createIterResultNode;

        private IteratorHelperReturnNode(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.thisNode = insert(arguments[0]);
            this.iteratorCloseNode = insert(IteratorCloseNode.create(context));
            this.createIterResultNode = insert(CreateIterResultObjectNode.create(context));
        }

        public static IteratorHelperReturnNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorHelperReturnNode(context, builtin, arguments);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            Object thisObj = thisNode.execute(frame);
            if (!(thisObj instanceof JSIteratorHelperObject helper)) {
                return IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(thisObj);
            }
            if (helper.getState() == State.EXECUTING) {
                throw Errors.createTypeError("Iterator helper is already running");
            } else if (helper.getState() != State.COMPLETED) {
                // A helper that has not started is completed before the close; a suspended one
                // runs the close as its resumption.
                helper.setState(helper.getState() == State.SUSPENDED_START ? State.COMPLETED : State.EXECUTING);
                // The underlying iterator is read before the inner one, because the inner close
                // may need to close it abruptly on failure.
                Object iterator = helper.getUnderlyingIterator().getIterator();
                try {
                    // Only a flatMap helper in the middle of an inner iterator holds one. A
                    // failing inner close closes the outer iterator abruptly and passes the inner
                    // error on, so the normal outer close below is skipped.
                    IteratorRecord inner = helper.getInnerIterator();
                    if (inner != null) {
                        try {
                            iteratorCloseNode.executeVoid(inner.getIterator());
                        } catch (JSException e) {
                            iteratorCloseNode.executeAbrupt(iterator);
                            throw e;
                        }
                    }
                    // The normal close lets an error from the iterator's return method propagate
                    // to the caller of return().
                    iteratorCloseNode.executeVoid(iterator);
                } finally {
                    // The helper ends completed whether or not a close threw, so a later next or
                    // return only reports done.
                    helper.setState(State.COMPLETED);
                }
            }
            // Every call that gets this far, including one on an already completed helper, returns
            // {value: undefined, done: true}.
            return createIterResultNode.execute(frame, Undefined.instance, true);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{thisNode};
        }
    }

    /**
     * %AsyncFromSyncIteratorPrototype%.next([value]): the sync iterator's next result as a promise,
     * fulfilled with an iterator result, or rejected with what the sync iterator threw. The value
     * is not awaited: promises are settled when they are made.
     */
    public static final class AsyncFromSyncIteratorNextNode extends JSBuiltinNode {

        @Child private JavaScriptNode thisNode;
        @Child private JavaScriptNode argumentsNode;
        @Child private JSFunctionCallNode callNode = insert(JSFunctionCallNode.createCall());
        @Child private CreateIterResultObjectNode createIterResultNode;

        private AsyncFromSyncIteratorNextNode(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.thisNode = insert(arguments[0]);
            this.argumentsNode = insert(arguments[1]);
            this.createIterResultNode = insert(CreateIterResultObjectNode.create(context));
        }

        public static AsyncFromSyncIteratorNextNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncFromSyncIteratorNextNode(context, builtin, arguments);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            Object thisObj = thisNode.execute(frame);
            Object[] args = (Object[]) argumentsNode.execute(frame);
            JSRealm realm = getRealm();
            // The receiver check sits inside the try, so a wrong receiver, like any error thrown
            // below, becomes a rejected promise instead of a thrown exception.
            try {
                if (!(thisObj instanceof JSAsyncFromSyncIteratorObject asyncIterator)) {
                    throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not an async-from-sync iterator");
                }
                IteratorRecord syncIteratorRecord = asyncIterator.getSyncIteratorRecord();
                // When no argument was passed, the empty array is reused so the sync next is
                // called with no arguments at all; otherwise only the first argument is forwarded.
                Object[] nextArgs = args.length == 0 ? args : new Object[]{args[0]};
                // The sync next is called with the stored iterator as this and the next method
                // held in the record.
                Object result = callNode.executeCall(JSArguments.create(syncIteratorRecord.getIterator(), syncIteratorRecord.getNextMethod(), nextArgs));
                if (!JSRuntime.isObject(result)) {
                    throw Errors.createTypeErrorNotAnObject(result);
                }
                // done is read before value, so any getters on the result run in that order.
                boolean done = JSRuntime.toBoolean(JSRuntime.getV(result, Strings.DONE));
                Object value = JSRuntime.getV(result, Strings.VALUE);
                // Both the value and the done flag are copied into a new iterator result before it
                // is wrapped in the promise.
                return JSPromiseObject.createFulfilled(realm, createIterResultNode.execute(frame, value, done));
            } catch (JSException e) {
                return JSPromiseObject.createRejected(realm, e.getThrownValue());
            }
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // The reported arguments match the order used in the constructor: the this node first,
            // then the rest array.
            return new JavaScriptNode[]{thisNode, argumentsNode};
        }
    }
}
