/*
 * Implements %TypedArray%.from and %TypedArray%.of, plus the length-only typed-array constructors,
 * as builtin nodes. Both from and of build their result with typedArrayCreateFromConstructor,
 * which constructs through the this value and checks that the result is a typed array at least as
 * long as requested. They then write each element through set, which goes to the target's own
 * array type. from checks mapfn first, then prefers the source's Symbol.iterator method and
 * buffers every iterated value before creating the target. Otherwise it reads the source's length
 * and then its indexed properties. The constructor node converts and range-checks its length
 * before creating the array.
 */
package com.oracle.truffle.js.builtins;

import java.util.Arrays;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.TypedArrayFunctionBuiltinsFactory.TypedArrayFromNodeGen;
import com.oracle.truffle.js.builtins.TypedArrayFunctionBuiltinsFactory.TypedArrayOfNodeGen;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.GetIteratorNode;
import com.oracle.truffle.js.nodes.access.GetIteratorNodeGen;
import com.oracle.truffle.js.nodes.access.GetMethodNode;
import com.oracle.truffle.js.nodes.access.IteratorStepNode;
import com.oracle.truffle.js.nodes.access.IteratorValueNode;
import com.oracle.truffle.js.nodes.array.JSGetLengthNode;
import com.oracle.truffle.js.nodes.cast.JSToIntegerOrInfinityNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.nodes.unary.IsConstructorNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSTypedArray;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of %TypedArray%, from and of, which the concrete typed-array constructors inherit;
 * and those constructors, construct-only with a length (slot 0 of their nodes is new.target).
 */
public final class TypedArrayFunctionBuiltins {

    /**
     * The numbers are the declared function lengths. from gets three argument nodes (source,
     * mapfn, thisArg); of gets a trailing rest argument, which arrives in arrayOf as its items
     * array.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("from", 1, (context, builtin) -> TypedArrayFromNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 3, false))),
                    new JSBuiltin("of", 0, (context, builtin) -> TypedArrayOfNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 0, true))),
    };

    private TypedArrayFunctionBuiltins() {
    }

    /** The constructor of the kind, e.g. Int8Array. */
    public static JSBuiltin createConstructor(TypedArray kind) {
        // The declared length is 3, yet only one argument node follows new.target, so arguments
        // after the length are never read.
        return JSBuiltin.createConstructor(Strings.toJavaString(kind.getName()), 3,
                        (context, builtin) -> new TypedArrayConstructorNode(context, builtin, kind, JSBuiltin.createArgumentNodes(true, 1, false)));
    }

    private static JSException notConstructorError(Object thisObj) {
        return Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not a constructor");
    }

    /**
     * TypedArrayCreateFromConstructor(C, «length»): Construct(C, «length»), then the result must be
     * a typed array (ValidateTypedArray) of at least that length.
     */
    private static JSTypedArrayObject typedArrayCreateFromConstructor(Object constructor, long length) {
        // The length is passed as an int when it fits and as a double otherwise, so a length of 5
        // reaches the constructor as the integer 5.
        Object newObject = JSFunction.construct(constructor, new Object[]{JSRuntime.longToIntOrDouble(length)});
        if (!(newObject instanceof JSTypedArrayObject typedArray)) {
            throw Errors.createTypeError(JSRuntime.safeToString(newObject) + " is not a typed array");
        }
        // A longer result is accepted and its extra elements are left as they are. A result
        // shorter than asked for (length 2 when 3 was requested) is a TypeError raised before any
        // element is written.
        if (typedArray.getLength() < length) {
            throw Errors.createTypeError("Typed array of length " + typedArray.getLength() + " is shorter than " + length);
        }
        return typedArray;
    }

    /** Set(target, k, value, true) on a typed array: TypedArraySetElement. */
    private static void set(JSTypedArrayObject target, long index, Object value) {
        // Every index written by from and of is below the length checked in
        // typedArrayCreateFromConstructor.
        target.getArrayType().setElement(target, index, value);
    }

    /**
     * %TypedArray%.from(source[, mapfn[, thisArg]]): a typed array made by the this value from the
     * values of an iterable source, or else of an array-like source, each mapped by mapfn(value,
     * index) with thisArg as this.
     */
    public abstract static class TypedArrayFromNode extends JSBuiltinNode {

        /**
         * Tests the this value; a this value that is not a constructor ends in notConstructor's
         * TypeError.
         */
        @Child protected IsConstructorNode isConstructor = insert(IsConstructorNode.create());
        @Child private IsCallableNode isCallable = insert(IsCallableNode.create());
        @Child private GetMethodNode getIteratorMethod;
        @Child private GetIteratorNode getIterator = insert(GetIteratorNodeGen.create());
        @Child private IteratorStepNode iteratorStep = insert(IteratorStepNode.create());
        @Child private IteratorValueNode iteratorValue = insert(IteratorValueNode.create());
        @Child private JSGetLengthNode getLength;
        @Child private JSFunctionCallNode mapCall = insert(JSFunctionCallNode.createCall());

        protected TypedArrayFromNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
            // These two children need the context, so they are created here rather than in field
            // initializers.
            this.getIteratorMethod = insert(GetMethodNode.create(context, Symbol.SYMBOL_ITERATOR));
            this.getLength = insert(JSGetLengthNode.create(context));
        }

        protected Object arrayFrom(Object thisObj, Object source, Object mapfn, Object thisArg, InlinedBranchProfile growBranch) {
            // Undefined means no mapping. Any other mapfn must be callable, and this is checked
            // before the source is touched, so a bad mapfn throws even for an empty source.
            boolean mapping = mapfn != Undefined.instance;
            if (mapping && !isCallable.executeBoolean(mapfn)) {
                throw Errors.createTypeErrorNotAFunction(mapfn);
            }
            // A source with no iterator method falls through to the array-like path below.
            Object usingIterator = getIteratorMethod.executeWithTarget(source);
            if (usingIterator != Undefined.instance) {
                // IteratorToList(GetIteratorFromMethod(source, usingIterator)).
                IteratorRecord iterator = getIterator.execute(this, source, usingIterator);
                // The buffer starts at 8 slots and doubles when full, so the 9th value grows it to
                // 16. All values are gathered first because the constructor must be given the
                // final count.
                Object[] values = new Object[8];
                int length = 0;
                // iteratorStep yields false when the iterator is done; otherwise it yields the
                // result object, and iteratorValue reads the value from it.
                for (Object next = iteratorStep.execute(iterator); next != Boolean.FALSE; next = iteratorStep.execute(iterator)) {
                    if (length == values.length) {
                        growBranch.enter(this);
                        values = Arrays.copyOf(values, length * 2);
                    }
                    values[length++] = iteratorValue.execute(next);
                }
                // mapfn runs only after the target exists, during the copy loop, in index order. A
                // throwing mapfn therefore leaves a created but partly filled array.
                JSTypedArrayObject target = typedArrayCreateFromConstructor(thisObj, length);
                for (int k = 0; k < length; k++) {
                    set(target, k, mapping ? map(mapfn, thisArg, values[k], k) : values[k]);
                }
                return target;
            }
            // An array-like: Get on the source reads a primitive through its wrapper's prototype.
            long length = getLength.executeLong(source);
            JSTypedArrayObject target = typedArrayCreateFromConstructor(thisObj, length);
            for (long k = 0; k < length; k++) {
                Object value = JSRuntime.getV(source, JSRuntime.arrayIndexToKey(k));
                set(target, k, mapping ? map(mapfn, thisArg, value, k) : value);
            }
            return target;
        }

        private Object map(Object mapfn, Object thisArg, Object value, long index) {
            // Argument order is this, function, then the call arguments: mapfn is called with
            // thisArg as this and with (value, index), the index as an int when it fits.
            return mapCall.executeCall(JSArguments.create(thisArg, mapfn, value, JSRuntime.longToIntOrDouble(index)));
        }

        protected Object notConstructor(Object thisObj, Object source, Object mapfn, Object thisArg) {
            throw notConstructorError(thisObj);
        }
    }

    /**
     * %TypedArray%.of(...items): a typed array made by the this value holding the items in order.
     */
    public abstract static class TypedArrayOfNode extends JSBuiltinNode {

        @Child protected IsConstructorNode isConstructor = insert(IsConstructorNode.create());

        protected TypedArrayOfNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object arrayOf(Object thisObj, Object[] items) {
            // of(1, 2, 3) asks the constructor for length 3; a call with no items asks for length
            // 0 and writes nothing.
            JSTypedArrayObject newObj = typedArrayCreateFromConstructor(thisObj, items.length);
            for (int k = 0; k < items.length; k++) {
                set(newObj, k, items[k]);
            }
            return newObj;
        }

        protected Object notConstructor(Object thisObj, Object items) {
            throw notConstructorError(thisObj);
        }
    }

    /**
     * new Int8Array(length) and the other kinds: ToIndex of the length (a RangeError when it is
     * negative or too large), then a zeroed typed array whose prototype comes from new.target, by
     * default the kind's prototype of the realm. Only this form of the constructors is written.
     */
    public static final class TypedArrayConstructorNode extends JSBuiltinNode {

        /**
         * Chooses both the element kind of the created array and which realm prototype is the
         * default.
         */
        private final TypedArray kind;
        @Child private JavaScriptNode newTargetNode;
        @Child private JavaScriptNode lengthNode;
        @Child private JSToIntegerOrInfinityNode toIntegerOrInfinity = insert(JSToIntegerOrInfinityNode.create());

        TypedArrayConstructorNode(JSContext context, JSBuiltin builtin, TypedArray kind, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.kind = kind;
            this.newTargetNode = insert(arguments[0]);
            this.lengthNode = insert(arguments[1]);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns the nodes in slot order, new.target first.
            return new JavaScriptNode[]{newTargetNode, lengthNode};
        }

        @Override
        public Object execute(VirtualFrame frame) {
            Object newTarget = newTargetNode.execute(frame);
            // ToIntegerOrInfinity truncates and maps NaN to 0: 3.7 becomes 3, undefined becomes 0,
            // and -0.5 becomes 0 and passes the check.
            double length = toIntegerOrInfinity.executeDouble(lengthNode.execute(frame));
            // The upper bound is 2^53-1, so Infinity and 2^53 throw the RangeError, as does -1.
            if (length < 0 || length > JSRuntime.MAX_SAFE_INTEGER_LONG) {
                throw Errors.createRangeError("Invalid typed array length: " + JSRuntime.numberToString(length));
            }
            // The prototype comes from new.target's prototype property when that is an object,
            // otherwise from the realm's prototype for this kind.
            JSDynamicObject prototype = JSFunction.getPrototypeFromConstructor(newTarget, getRealm().getTypedArrayPrototype(kind));
            // The cast to long is exact because the value is integral and at most 2^53-1.
            return JSTypedArray.create(getRealm(), kind, (long) length, prototype);
        }
    }
}
