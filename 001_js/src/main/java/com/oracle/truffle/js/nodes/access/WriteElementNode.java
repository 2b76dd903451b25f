package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.BigIntWriteElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.BooleanWriteElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.ConstantArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.DoubleArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.ForeignObjectWriteElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.HolesDoubleArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.HolesIntArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.HolesJSObjectArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.HolesObjectArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.IntArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.JSObjectArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.LazyRegexResultArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.LazyRegexResultIndicesArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.NumberWriteElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.ObjectArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.StringWriteElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.SymbolWriteElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.TypedBigIntArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.TypedFloatArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.TypedIntArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.WritableArrayWriteElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.WriteElementNodeFactory.WriteElementTypeCacheDispatchNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToInt32Node;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNode;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.ScriptArray.CreateWritableProfileAccess;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractIntArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray.SetSupportedProfileAccess;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultIndicesArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Writes target[index] = value: PutValue of a property reference. Undefined and null throw a
 * TypeError before the index is converted; objects write with [[Set]] (array elements through caches
 * keyed on the storage strategy), primitives write through their prototype with the primitive as the
 * receiver, and foreign values write an array element or a member. A write that fails throws a
 * TypeError in strict mode and does nothing in sloppy mode.
 */
public class WriteElementNode extends JavaScriptBaseNode {

    private final boolean isStrict;
    @Child private WriteElementTypeCacheDispatchNode typeCacheNode;

    protected WriteElementNode(boolean isStrict) {
        this.isStrict = isStrict;
        this.typeCacheNode = insert(WriteElementTypeCacheDispatchNodeGen.create());
    }

    public static WriteElementNode create(JSContext context, boolean isStrict) {
        return new WriteElementNode(isStrict);
    }

    public final boolean isStrict() {
        return isStrict;
    }

    /** target[index] = value (the receiver is the target). */
    public void executeWithTargetAndIndexAndValue(Object target, Object index, Object value) {
        executeWithTargetAndIndexAndValueAndReceiver(target, index, value, target);
    }

    /** target[index] = value for a Number index held as a long. */
    public void executeWithTargetAndIndexAndValue(Object target, long index, Object value) {
        requireObjectCoercible(target, index);
        typeCacheNode.executeWithTargetAndIndexUnguarded(target, index, value, target, this);
    }

    /** target[index] = value with another receiver (thisValue of [[Set]]), as for super[index] = value. */
    public void executeWithTargetAndIndexAndValueAndReceiver(Object target, Object index, Object value, Object receiver) {
        requireObjectCoercible(target, index);
        typeCacheNode.executeWithTargetAndIndexUnguarded(target, index, value, receiver, this);
    }

    /** PutValue: ToObject of undefined or null throws before the index is converted. */
    private static void requireObjectCoercible(Object target, Object index) {
        if (JSRuntime.isNullOrUndefined(target)) {
            throw Errors.createTypeError("Cannot set properties of " + target + " (setting '" + JSRuntime.safeToString(index) + "')");
        }
    }

    /** A [[Set]] that returned false: a TypeError in strict mode, nothing in sloppy mode. */
    static void setFailed(WriteElementNode root, Object key, Object receiver) {
        if (root.isStrict()) {
            throw Errors.createTypeError("Cannot assign to property '" + JSRuntime.safeToString(key) + "' of " + JSRuntime.safeToString(receiver));
        }
    }

    /** object.[[Set]](key, value, receiver), failing as the mode says. */
    static void set(JSDynamicObject object, Object key, Object value, Object receiver, WriteElementNode root) {
        if (!object.set(key, value, receiver)) {
            setFailed(root, key, receiver);
        }
    }

    /** The write of one kind of target; the arguments after the index are passed through. */
    public abstract static class WriteElementTypeCacheNode extends JavaScriptBaseNode {

        protected WriteElementTypeCacheNode() {
        }

        protected abstract void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root);

        /** A long index as the Number it is; the caches that know no long form take it boxed. */
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            executeWithTargetAndIndexUnguarded(target, (Object) index, value, receiver, root);
        }
    }

    /** Chooses the cache by the kind of target: JS objects, or one guarded cache per other kind. */
    public abstract static class WriteElementTypeCacheDispatchNode extends WriteElementTypeCacheNode {

        protected WriteElementTypeCacheDispatchNode() {
        }

        protected void doJSObjectLongIndex(Object target, long index, Object value, Object receiver, WriteElementNode root, IsJSDynamicObjectNode isObjectNode,
                        JSObjectWriteElementTypeCacheNode objectHandler) {
            objectHandler.executeWithTargetAndIndexUnguarded(target, index, value, receiver, root);
        }

        protected void doJSObject(Object target, Object index, Object value, Object receiver, WriteElementNode root, IsJSDynamicObjectNode isObjectNode,
                        JSObjectWriteElementTypeCacheNode objectHandler) {
            objectHandler.executeWithTargetAndIndexUnguarded(target, index, value, receiver, root);
        }

        protected void doOther(Object target, Object index, Object value, Object receiver, WriteElementNode root, GuardedWriteElementTypeCacheNode otherHandler) {
            otherHandler.executeWithTargetAndIndexUnguarded(target, index, value, receiver, root);
        }

        /** The cache for a target that is not a JS object (nor undefined or null); its guard covers the whole kind. */
        static GuardedWriteElementTypeCacheNode makeHandler(Object target) {
            if (target instanceof TruffleString) {
                return StringWriteElementTypeCacheNodeGen.create();
            } else if (target instanceof Integer || target instanceof Double) {
                return NumberWriteElementTypeCacheNodeGen.create(target.getClass());
            } else if (target instanceof Boolean) {
                return BooleanWriteElementTypeCacheNodeGen.create();
            } else if (target instanceof Symbol) {
                return SymbolWriteElementTypeCacheNodeGen.create();
            } else if (target instanceof BigInt) {
                return BigIntWriteElementTypeCacheNodeGen.create();
            }
            return ForeignObjectWriteElementTypeCacheNodeGen.create();
        }
    }

    /**
     * O.[[Set]](key, value, receiver) for a JS object. An array index of an object with array
     * elements, written to the object itself, goes to the array caches first (a typed array takes any
     * integer index); what they do not handle, and every other key, takes the full [[Set]].
     */
    public abstract static class JSObjectWriteElementTypeCacheNode extends WriteElementTypeCacheNode {

        protected JSObjectWriteElementTypeCacheNode() {
        }

        protected void doJSObjectIntegerIndex(Object target, long index, Object value, Object receiver, WriteElementNode root, InlinedConditionProfile arrayIf,
                        InlinedConditionProfile intOrStringIndexIf, ArrayWriteElementCacheDispatchNode arrayDispatch) {
            setIndex((JSDynamicObject) target, index, value, receiver, root, arrayIf, arrayDispatch);
        }

        protected void doJSObject(Object target, Object index, Object value, Object receiver, WriteElementNode root, InlinedConditionProfile arrayIf,
                        InlinedConditionProfile intOrStringIndexIf, ArrayWriteElementCacheDispatchNode arrayDispatch) {
            JSDynamicObject object = (JSDynamicObject) target;
            long arrayIndex = JSRuntime.propertyKeyToArrayIndex(index);
            if (intOrStringIndexIf.profile(this, arrayIndex >= 0)) {
                setIndex(object, arrayIndex, value, receiver, root, arrayIf, arrayDispatch);
                return;
            }
            // ToPropertyKey may run user code, so the storage strategy is read after it.
            Object key = JSRuntime.toPropertyKey(index);
            long keyIndex = JSRuntime.propertyKeyToArrayIndex(key);
            if (keyIndex >= 0) {
                setIndex(object, keyIndex, value, receiver, root, arrayIf, arrayDispatch);
            } else {
                set(object, key, value, receiver, root);
            }
        }

        private void setIndex(JSDynamicObject object, long index, Object value, Object receiver, WriteElementNode root, InlinedConditionProfile arrayIf,
                        ArrayWriteElementCacheDispatchNode arrayDispatch) {
            ScriptArray array = object.getArrayType();
            if (arrayIf.profile(this, array != null && receiver == object && (array instanceof TypedArray || JSRuntime.isArrayIndex(index)))) {
                if (arrayDispatch.executeSetArray(this, object, array, index, value, root)) {
                    return;
                }
            }
            set(object, Strings.fromLong(index), value, receiver, root);
        }
    }

    /**
     * Dispatches an element write to the cache of the storage strategy, matched by identity (the
     * strategies are shared singletons); its state lives in the host node passed in.
     */
    public abstract static class ArrayWriteElementCacheDispatchNode extends JavaScriptBaseNode {

        protected ArrayWriteElementCacheDispatchNode() {
        }

        protected abstract boolean executeSetArray(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root);

        static boolean doDispatch(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root, ScriptArray cachedArrayType,
                        ArrayWriteElementCacheNode handler) {
            return handler.executeSetArray(target, cachedArrayType, index, value, root);
        }

        /** The cache for a storage strategy, most specific kind first. */
        static ArrayWriteElementCacheNode makeHandler(JSDynamicObject target, ScriptArray arrayType) {
            if (arrayType instanceof LazyRegexResultIndicesArray) {
                return LazyRegexResultIndicesArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof LazyRegexResultArray) {
                return LazyRegexResultArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractConstantArray) {
                return ConstantArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesIntArray) {
                return HolesIntArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesDoubleArray) {
                return HolesDoubleArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesJSObjectArray) {
                return HolesJSObjectArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesObjectArray) {
                return HolesObjectArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractIntArray) {
                return IntArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractDoubleArray) {
                return DoubleArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractJSObjectArray) {
                return JSObjectArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractObjectArray) {
                return ObjectArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractWritableArray) {
                return WritableArrayWriteElementCacheNodeGen.create();
            } else if (arrayType instanceof TypedArray.TypedIntArray) {
                return TypedIntArrayWriteElementCacheNodeGen.create((TypedArray) arrayType);
            } else if (arrayType instanceof TypedArray.TypedFloatArray) {
                return TypedFloatArrayWriteElementCacheNodeGen.create((TypedArray) arrayType);
            } else if (arrayType instanceof TypedArray.TypedBigIntArray) {
                return TypedBigIntArrayWriteElementCacheNodeGen.create((TypedArray) arrayType);
            }
            return new GenericArrayWriteElementCacheNode();
        }
    }

    /**
     * The element write of one storage kind: true when the write is done, false when the full [[Set]]
     * must do it.
     */
    public abstract static class ArrayWriteElementCacheNode extends JavaScriptBaseNode {

        protected ArrayWriteElementCacheNode() {
        }

        protected abstract boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root);

        /**
         * Whether the storage may take an element at an index where it holds none (a hole, or at or
         * beyond the end) as [[Set]] would: the array is extensible, its length may grow to the index,
         * no own property kept outside the storage has the index, and no object on the prototype
         * chain has it (a setter or a read-only value there decides the write) or is a typed array.
         */
        protected static boolean canAddElement(JSDynamicObject target, long index) {
            JSArrayObject array = (JSArrayObject) target;
            if (!array.isExtensible() || (index >= array.getLength() && !array.isLengthWritable())) {
                return false;
            }
            TruffleString key = JSRuntime.arrayIndexToKey(index);
            for (JSDynamicObject object = array; object != null; object = object.getPrototypeOf()) {
                if (object.getOwnProperty(key) != null || object.getArrayType() instanceof TypedArray) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The write of a writable storage kind. An element the storage holds is overwritten
         * (inBoundsFastIf). Where canAddElement allows it, a hole below the length is filled
         * (inBoundsIf; inBoundsFastHoleIf: the hole lies within the storage) and a write at or beyond
         * the end that the storage supports grows it (supportedIf; supportedHolesIf: leaving a gap of
         * holes). setElement changes the storage kind as the value needs. Anything else is left to
         * the full [[Set]].
         */
        protected final boolean setWritableElement(JSDynamicObject target, AbstractWritableArray array, long index, Object value, InlinedConditionProfile inBoundsFastIf,
                        InlinedConditionProfile inBoundsIf, InlinedConditionProfile inBoundsFastHoleIf, InlinedConditionProfile supportedIf,
                        InlinedConditionProfile supportedHolesIf, InlinedBranchProfile needPrototypeBranch, SetSupportedProfileAccess setSupportedProfile) {
            if (inBoundsFastIf.profile(this, array.hasElement(target, index))) {
                return array.setElement(target, index, value);
            }
            if (!canAddElement(target, index)) {
                needPrototypeBranch.enter(this);
                return false;
            }
            long length = array.length(target);
            if (inBoundsIf.profile(this, index < length)) {
                if (inBoundsFastHoleIf != null) {
                    inBoundsFastHoleIf.profile(this, array.isInBounds(target, index));
                }
                return array.setElement(target, index, value);
            }
            if (supportedIf.profile(this, array.isSupported(target, index))) {
                if (supportedHolesIf != null) {
                    supportedHolesIf.profile(this, index > length);
                }
                return setSupportedProfile.setSupported(this, array, target, index, value);
            }
            return false;
        }

        /**
         * The storage kinds with holes grow by an append (supportedNotContainsHolesIf) or past a gap
         * (supportedContainsHolesIf, containsHolesIf). This storage does not count its holes, so
         * hasExplicitHolesIf, the profile of turning it dense again when its last hole is filled, stays
         * unused.
         */
        protected final boolean setHolesElement(JSDynamicObject target, AbstractWritableArray array, long index, Object value,
                        InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf, InlinedConditionProfile containsHolesIf, InlinedConditionProfile inBoundsFastHoleIf,
                        InlinedConditionProfile supportedContainsHolesIf, InlinedConditionProfile supportedNotContainsHolesIf, InlinedBranchProfile needPrototypeBranch,
                        SetSupportedProfileAccess setSupportedProfile) {
            InlinedConditionProfile supportedIf = index > array.length(target) ? supportedContainsHolesIf : supportedNotContainsHolesIf;
            return setWritableElement(target, array, index, value, inBoundsFastIf, inBoundsIf, inBoundsFastHoleIf, supportedIf, containsHolesIf, needPrototypeBranch,
                            setSupportedProfile);
        }

        /** Profiles the kind of the value written (a branch may be null where the kind has none). */
        protected final void profileValue(Object value, InlinedBranchProfile intValueBranch, InlinedBranchProfile doubleValueBranch, InlinedBranchProfile jsObjectValueBranch,
                        InlinedBranchProfile objectValueBranch) {
            if (intValueBranch != null && value instanceof Integer) {
                intValueBranch.enter(this);
            } else if (doubleValueBranch != null && value instanceof Double) {
                doubleValueBranch.enter(this);
            } else if (jsObjectValueBranch != null && value instanceof JSDynamicObject) {
                jsObjectValueBranch.enter(this);
            } else {
                objectValueBranch.enter(this);
            }
        }
    }

    /** A storage kind that no other cache knows: the full [[Set]] writes it. */
    static final class GenericArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            return false;
        }
    }

    /** A regular expression match array: materialized on the first write, then overwritten in place. */
    public abstract static class LazyRegexResultArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doLazyRegexResultArray(JSDynamicObject target, LazyRegexResultArray array, long index, Object value, WriteElementNode root, InlinedConditionProfile inBoundsIf) {
            AbstractWritableArray writable = array.materialize(target);
            return inBoundsIf.profile(this, index < writable.length(target)) && writable.setElement(target, index, value);
        }
    }

    /** The indices array of a match: materialized on the first write, then overwritten in place. */
    public abstract static class LazyRegexResultIndicesArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doLazyRegexResultIndicesArray(JSDynamicObject target, LazyRegexResultIndicesArray array, long index, Object value, WriteElementNode root,
                        InlinedConditionProfile inBoundsIf) {
            AbstractWritableArray writable = array.materialize(target);
            return inBoundsIf.profile(this, index < writable.length(target)) && writable.setElement(target, index, value);
        }
    }

    /** A writable storage kind that has no cache of its own: an element it holds is overwritten. */
    public abstract static class WritableArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doWritableArray(JSDynamicObject target, AbstractWritableArray writableArray, long index, Object value, WriteElementNode root, InlinedConditionProfile inBoundsIf) {
            return inBoundsIf.profile(this, writableArray.hasElement(target, index)) && writableArray.setElement(target, index, value);
        }
    }

    /**
     * Constant storage: the first write of an element it holds, or one canAddElement allows, moves
     * the elements into the writable kind that the value needs (inBoundsIf: an element is replaced).
     */
    public abstract static class ConstantArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doConstantArray(JSDynamicObject target, AbstractConstantArray constantArray, long index, Object value, WriteElementNode root, InlinedBranchProfile intValueBranch,
                        InlinedBranchProfile doubleValueBranch, InlinedBranchProfile jsObjectValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsIf,
                        CreateWritableProfileAccess createWritableProfile) {
            profileValue(value, intValueBranch, doubleValueBranch, jsObjectValueBranch, objectValueBranch);
            if (inBoundsIf.profile(this, constantArray.hasElement(target, index)) || canAddElement(target, index)) {
                return createWritableProfile.createWritable(this, constantArray, target, value).setElement(target, index, value);
            }
            return false;
        }
    }

    /**
     * Dense int elements. The storage is empty (supportedZeroIf) or not (supportedNonZeroIf) when it
     * grows; arrays here always start at index 0, so supportedContiguousIf, the profile of storage
     * that starts further on, stays unused.
     */
    public abstract static class IntArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doIntArray(JSDynamicObject target, AbstractIntArray intArray, long index, Object value, WriteElementNode root, InlinedBranchProfile intValueBranch,
                        InlinedBranchProfile doubleValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf,
                        InlinedConditionProfile supportedNonZeroIf, InlinedConditionProfile supportedZeroIf, InlinedConditionProfile supportedContiguousIf,
                        InlinedConditionProfile supportedHolesIf, InlinedBranchProfile needPrototypeBranch, SetSupportedProfileAccess setSupportedProfile) {
            profileValue(value, intValueBranch, doubleValueBranch, null, objectValueBranch);
            InlinedConditionProfile supportedIf = intArray.length(target) == 0 ? supportedZeroIf : supportedNonZeroIf;
            return setWritableElement(target, intArray, index, value, inBoundsFastIf, inBoundsIf, null, supportedIf, supportedHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** Dense double elements (supportedContiguousIf stays unused, as for int elements). */
    public abstract static class DoubleArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doDoubleArray(JSDynamicObject target, AbstractDoubleArray doubleArray, long index, Object value, WriteElementNode root, InlinedBranchProfile intValueBranch,
                        InlinedBranchProfile doubleValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf,
                        InlinedConditionProfile supportedIf, InlinedConditionProfile supportedContiguousIf, InlinedConditionProfile supportedHolesIf,
                        InlinedBranchProfile needPrototypeBranch, SetSupportedProfileAccess setSupportedProfile) {
            profileValue(value, intValueBranch, doubleValueBranch, null, objectValueBranch);
            return setWritableElement(target, doubleArray, index, value, inBoundsFastIf, inBoundsIf, null, supportedIf, supportedHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** Dense elements of any kind (supportedContiguousIf stays unused, as for int elements). */
    public abstract static class ObjectArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doObjectArray(JSDynamicObject target, AbstractObjectArray objectArray, long index, Object value, WriteElementNode root, InlinedConditionProfile inBoundsFastIf,
                        InlinedConditionProfile inBoundsIf, InlinedConditionProfile supportedIf, InlinedConditionProfile supportedContiguousIf, InlinedConditionProfile supportedHolesIf,
                        InlinedBranchProfile needPrototypeBranch, SetSupportedProfileAccess setSupportedProfile) {
            return setWritableElement(target, objectArray, index, value, inBoundsFastIf, inBoundsIf, null, supportedIf, supportedHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** Dense JS object elements (supportedContiguousIf stays unused, as for int elements). */
    public abstract static class JSObjectArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doJSObjectArray(JSDynamicObject target, AbstractJSObjectArray jsObjectArray, long index, Object value, WriteElementNode root,
                        InlinedBranchProfile jsObjectValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf,
                        InlinedConditionProfile supportedIf, InlinedConditionProfile supportedContiguousIf, InlinedConditionProfile supportedHolesIf,
                        InlinedBranchProfile needPrototypeBranch, SetSupportedProfileAccess setSupportedProfile) {
            profileValue(value, null, null, jsObjectValueBranch, objectValueBranch);
            return setWritableElement(target, jsObjectArray, index, value, inBoundsFastIf, inBoundsIf, null, supportedIf, supportedHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** Int elements with holes (see setHolesElement). */
    public abstract static class HolesIntArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doHolesIntArray(JSDynamicObject target, HolesIntArray holesIntArray, long index, Object value, WriteElementNode root, InlinedBranchProfile intValueBranch,
                        InlinedBranchProfile doubleValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf,
                        InlinedConditionProfile containsHolesIf, InlinedConditionProfile inBoundsFastHoleIf, InlinedConditionProfile supportedContainsHolesIf,
                        InlinedConditionProfile supportedNotContainsHolesIf, InlinedConditionProfile hasExplicitHolesIf, InlinedBranchProfile needPrototypeBranch,
                        SetSupportedProfileAccess setSupportedProfile) {
            profileValue(value, intValueBranch, doubleValueBranch, null, objectValueBranch);
            return setHolesElement(target, holesIntArray, index, value, inBoundsFastIf, inBoundsIf, containsHolesIf, inBoundsFastHoleIf, supportedContainsHolesIf,
                            supportedNotContainsHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** Double elements with holes (see setHolesElement). */
    public abstract static class HolesDoubleArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doHolesDoubleArray(JSDynamicObject target, HolesDoubleArray holesDoubleArray, long index, Object value, WriteElementNode root, InlinedBranchProfile intValueBranch,
                        InlinedBranchProfile doubleValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf,
                        InlinedConditionProfile containsHolesIf, InlinedConditionProfile inBoundsFastHoleIf, InlinedConditionProfile supportedContainsHolesIf,
                        InlinedConditionProfile supportedNotContainsHolesIf, InlinedConditionProfile hasExplicitHolesIf, InlinedBranchProfile needPrototypeBranch,
                        SetSupportedProfileAccess setSupportedProfile) {
            profileValue(value, intValueBranch, doubleValueBranch, null, objectValueBranch);
            return setHolesElement(target, holesDoubleArray, index, value, inBoundsFastIf, inBoundsIf, containsHolesIf, inBoundsFastHoleIf, supportedContainsHolesIf,
                            supportedNotContainsHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** JS object elements with holes (see setHolesElement). */
    public abstract static class HolesJSObjectArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doJSObjectArray(JSDynamicObject target, HolesJSObjectArray holesJSObjectArray, long index, Object value, WriteElementNode root,
                        InlinedBranchProfile jsObjectValueBranch, InlinedBranchProfile objectValueBranch, InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf,
                        InlinedConditionProfile containsHolesIf, InlinedConditionProfile inBoundsFastHoleIf, InlinedConditionProfile supportedContainsHolesIf,
                        InlinedConditionProfile supportedNotContainsHolesIf, InlinedConditionProfile hasExplicitHolesIf, InlinedBranchProfile needPrototypeBranch,
                        SetSupportedProfileAccess setSupportedProfile) {
            profileValue(value, null, null, jsObjectValueBranch, objectValueBranch);
            return setHolesElement(target, holesJSObjectArray, index, value, inBoundsFastIf, inBoundsIf, containsHolesIf, inBoundsFastHoleIf, supportedContainsHolesIf,
                            supportedNotContainsHolesIf, needPrototypeBranch, setSupportedProfile);
        }
    }

    /** Elements of any kind with holes. */
    public abstract static class HolesObjectArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        protected boolean doHolesObjectArray(JSDynamicObject target, HolesObjectArray holesObjectArray, long index, Object value, WriteElementNode root,
                        InlinedConditionProfile inBoundsFastIf, InlinedConditionProfile inBoundsIf, InlinedConditionProfile inBoundsFastHoleIf, InlinedConditionProfile supportedIf,
                        InlinedBranchProfile needPrototypeBranch, SetSupportedProfileAccess setSupportedProfile) {
            return setWritableElement(target, holesObjectArray, index, value, inBoundsFastIf, inBoundsIf, inBoundsFastHoleIf, supportedIf, null, needPrototypeBranch,
                            setSupportedProfile);
        }
    }

    /**
     * The element write of a typed array kind (TypedArraySetElement): the value is converted first,
     * then stored if the index is valid. The write never fails, even out of bounds.
     */
    public abstract static class TypedArrayWriteElementCacheNode extends ArrayWriteElementCacheNode {

        /** The kind this cache serves reaches every specialization as its array (the dispatch is by identity). */
        protected TypedArrayWriteElementCacheNode(TypedArray arrayType) {
        }
    }

    /** Int8, Uint8, Int16, Uint16 and Int32 (ToInt32), Uint32 (ToNumber) and Uint8Clamped (ToUint8Clamp) elements. */
    public abstract static class TypedIntArrayWriteElementCacheNode extends TypedArrayWriteElementCacheNode {

        protected TypedIntArrayWriteElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        /** The kinds that do not take ToInt32 of the value. */
        static boolean isSpecial(TypedArray.TypedIntArray typedArray) {
            return typedArray instanceof TypedArray.AbstractUint32Array || typedArray instanceof TypedArray.AbstractUint8ClampedArray;
        }

        /** An int value needs no conversion: setInt keeps its low bits, or clamps it for Uint8Clamped. */
        protected boolean doTypedIntArrayIntValue(JSDynamicObject target, TypedArray.TypedIntArray typedArray, long index, int value, WriteElementNode root,
                        InlinedConditionProfile inBoundsIf) {
            if (inBoundsIf.profile(this, typedArray.isValidIndex(target, index))) {
                typedArray.setInt(target, (int) index, value);
            }
            return true;
        }

        protected boolean doTypedIntArray(JSDynamicObject target, TypedArray.TypedIntArray typedArray, long index, Object value, WriteElementNode root, JSToInt32Node toIntNode,
                        InlinedConditionProfile inBoundsIf) {
            int intValue = toIntNode.executeInt(value);
            return doTypedIntArrayIntValue(target, typedArray, index, intValue, root, inBoundsIf);
        }

        protected boolean doTypedIntArray(JSDynamicObject target, TypedArray.AbstractUint32Array typedArray, long index, Object value, WriteElementNode root, JSToNumberNode toNumberNode,
                        InlinedConditionProfile inBoundsIf) {
            int bits = JSRuntime.toInt32(toNumberNode.executeNumber(value));
            return doTypedIntArrayIntValue(target, typedArray, index, bits, root, inBoundsIf);
        }

        protected boolean doTypedIntArray(JSDynamicObject target, TypedArray.AbstractUint8ClampedArray typedArray, long index, Object value, WriteElementNode root,
                        JSToDoubleNode toDoubleNode, InlinedConditionProfile inBoundsIf) {
            double doubleValue = toDoubleNode.executeDouble(value);
            if (inBoundsIf.profile(this, typedArray.isValidIndex(target, index))) {
                typedArray.setElementValue(target, (int) index, doubleValue);
            }
            return true;
        }
    }

    /** BigInt64 and BigUint64 elements (ToBigInt). */
    public abstract static class TypedBigIntArrayWriteElementCacheNode extends TypedArrayWriteElementCacheNode {

        protected TypedBigIntArrayWriteElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        protected boolean doBigIntArray(JSDynamicObject target, TypedArray.TypedBigIntArray typedArray, long index, Object value, WriteElementNode root, InlinedConditionProfile inBoundsIf) {
            BigInt bigIntValue = JSRuntime.toBigInt(value);
            if (inBoundsIf.profile(this, typedArray.isValidIndex(target, index))) {
                typedArray.setBigInt(target, (int) index, bigIntValue);
            }
            return true;
        }
    }

    /** Float32 and Float64 elements (ToNumber). */
    public abstract static class TypedFloatArrayWriteElementCacheNode extends TypedArrayWriteElementCacheNode {

        protected TypedFloatArrayWriteElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        protected boolean doTypedFloatArray(JSDynamicObject target, TypedArray.TypedFloatArray typedArray, long index, Object value, WriteElementNode root, InlinedConditionProfile inBoundsIf,
                        JSToDoubleNode toDouble) {
            double doubleValue = toDouble.executeDouble(value);
            if (inBoundsIf.profile(this, typedArray.isValidIndex(target, index))) {
                typedArray.setDouble(target, (int) index, doubleValue);
            }
            return true;
        }
    }

    /** A type cache that serves every target its guard accepts. */
    public abstract static class GuardedWriteElementTypeCacheNode extends WriteElementTypeCacheNode {

        protected abstract boolean guard(Object target);
    }

    /**
     * A string: its index properties below the length and its length are read-only (isImmutable);
     * any other key is set through String.prototype with the string as the receiver.
     */
    public abstract static class StringWriteElementTypeCacheNode extends GuardedWriteElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof TruffleString;
        }

        protected void doStringIntegerIndex(Object target, long index, Object value, Object receiver, WriteElementNode root, InlinedConditionProfile isImmutable) {
            TruffleString key = Strings.fromLong(index);
            if (isImmutable.profile(this, index >= 0 && index < Strings.length((TruffleString) target))) {
                setFailed(root, key, target);
                return;
            }
            set(getRealm().getStringPrototype(), key, value, receiver, root);
        }

        protected void doString(Object target, Object index, Object value, Object receiver, WriteElementNode root, InlinedConditionProfile isImmutable,
                        InlinedConditionProfile stringIsIndexProfile, ToArrayIndexNode toArrayIndexNode, JSToPropertyKeyNode indexToPropertyKeyNode) {
            Object arrayIndex = toArrayIndexNode.execute(index);
            if (stringIsIndexProfile.profile(this, arrayIndex instanceof Long)) {
                doStringIntegerIndex(target, (Long) arrayIndex, value, receiver, root, isImmutable);
                return;
            }
            Object key = indexToPropertyKeyNode.execute(arrayIndex);
            long keyIndex = JSRuntime.propertyKeyToArrayIndex(key);
            if (keyIndex >= 0) {
                doStringIntegerIndex(target, keyIndex, value, receiver, root, isImmutable);
            } else if (isImmutable.profile(this, Strings.LENGTH.equals(key))) {
                setFailed(root, key, target);
            } else {
                set(getRealm().getStringPrototype(), key, value, receiver, root);
            }
        }
    }

    /** A Number of one class (Integer or Double): Number.prototype with the primitive as the receiver. */
    public abstract static class NumberWriteElementTypeCacheNode extends GuardedWriteElementTypeCacheNode {

        private final Class<?> numberClass;

        protected NumberWriteElementTypeCacheNode(Class<?> numberClass) {
            this.numberClass = numberClass;
        }

        @Override
        protected boolean guard(Object target) {
            return target != null && target.getClass() == numberClass;
        }

        protected void doNumber(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            set(getRealm().getNumberPrototype(), Strings.fromLong(index), value, receiver, root);
        }

        protected void doNumber(Object target, Object index, Object value, Object receiver, WriteElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            set(getRealm().getNumberPrototype(), indexToPropertyKeyNode.execute(index), value, receiver, root);
        }
    }

    /** A Boolean: Boolean.prototype with the primitive as the receiver. */
    public abstract static class BooleanWriteElementTypeCacheNode extends GuardedWriteElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof Boolean;
        }

        protected void doBoolean(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            set(getRealm().getBooleanPrototype(), Strings.fromLong(index), value, receiver, root);
        }

        protected void doBoolean(Object target, Object index, Object value, Object receiver, WriteElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            set(getRealm().getBooleanPrototype(), indexToPropertyKeyNode.execute(index), value, receiver, root);
        }
    }

    /** A Symbol: Symbol.prototype with the primitive as the receiver. */
    public abstract static class SymbolWriteElementTypeCacheNode extends GuardedWriteElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof Symbol;
        }

        protected void doSymbol(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            set(getRealm().getSymbolPrototype(), Strings.fromLong(index), value, receiver, root);
        }

        protected void doSymbol(Object target, Object index, Object value, Object receiver, WriteElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            set(getRealm().getSymbolPrototype(), indexToPropertyKeyNode.execute(index), value, receiver, root);
        }
    }

    /** A BigInt: BigInt.prototype with the primitive as the receiver. */
    public abstract static class BigIntWriteElementTypeCacheNode extends GuardedWriteElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof BigInt;
        }

        protected void doBigIntIntegerIndex(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            set(getRealm().getBigIntPrototype(), Strings.fromLong(index), value, receiver, root);
        }

        protected void doBigInt(Object target, Object index, Object value, Object receiver, WriteElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            set(getRealm().getBigIntPrototype(), indexToPropertyKeyNode.execute(index), value, receiver, root);
        }
    }

    /**
     * A foreign value: an array index writes an array element, any other key a member (a string is
     * handed over as a Java String). A value that has neither, or a failed write, fails the write.
     */
    public abstract static class ForeignObjectWriteElementTypeCacheNode extends GuardedWriteElementTypeCacheNode {

        private static final LibraryFactory<InteropLibrary> INTEROP = LibraryFactory.resolve(InteropLibrary.class);

        @Child private InteropLibrary interop;

        protected ForeignObjectWriteElementTypeCacheNode() {
            this.interop = insert(INTEROP.createDispatched(3));
        }

        @Override
        protected boolean guard(Object target) {
            return !(target instanceof JSDynamicObject || target instanceof TruffleString || JSRuntime.isNumber(target) || target instanceof Boolean || target instanceof Symbol ||
                            target instanceof BigInt || JSRuntime.isNullOrUndefined(target));
        }

        protected void doForeignObject(Object target, Object index, Object value, Object receiver, WriteElementNode root, InlinedExactClassProfile classProfile,
                        InlinedBranchProfile errorBranch) {
            Object foreign = classProfile.profile(this, target);
            Object key = ReadElementNode.toPropertyKeyUnlessArrayIndex(index);
            long arrayIndex = key == null ? JSRuntime.propertyKeyToArrayIndex(index) : JSRuntime.propertyKeyToArrayIndex(key);
            Object exported = value instanceof TruffleString s ? Strings.toJavaString(s) : value;
            try {
                if (arrayIndex >= 0 && interop.hasArrayElements(foreign)) {
                    interop.writeArrayElement(foreign, arrayIndex, exported);
                    return;
                } else if (interop.hasMembers(foreign) && !(key instanceof Symbol)) {
                    Object name = key == null ? JSRuntime.arrayIndexToKey(arrayIndex) : key;
                    interop.writeMember(foreign, Strings.toJavaString((TruffleString) name), exported);
                    return;
                }
            } catch (UnsupportedMessageException | InvalidArrayIndexException e) {
                // the write failed
            }
            errorBranch.enter(this);
            setFailed(root, key == null ? JSRuntime.arrayIndexToKey(arrayIndex) : key, target);
        }
    }
}
