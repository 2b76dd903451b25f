/*
 * Reads an element by computed key, target[index], choosing a path by the kind of target. A
 * dispatch node sends JS objects to a [[Get]] handler, strings to a handler that serves their
 * characters and length, and every other kind to a cache guarded on that kind. For a JS object
 * with element storage and an array-index key, a second dispatch picks a cache for the storage
 * strategy. Most of these caches read the storage directly and fall back to the object's property
 * lookup on holes or out-of-range indices, while typed arrays give the default. Every entry
 * carries a default value for a missing property and a receiver for getters.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.BigIntReadElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.BooleanReadElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.ConstantArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.ConstantObjectArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.EmptyArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.ForeignObjectReadElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.HolesDoubleArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.HolesIntArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.HolesJSObjectArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.HolesObjectArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.LazyRegexResultArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.LazyRegexResultIndicesArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.NumberReadElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.ReadElementTypeCacheDispatchNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.SymbolReadElementTypeCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.TypedBigIntArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.TypedFloatArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.TypedIntArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.Uint32ArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.access.ReadElementNodeFactory.WritableArrayReadElementCacheNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.interop.ImportValueNode;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantEmptyArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultIndicesArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * Reads target[index]: GetValue of a property reference. Undefined and null throw a TypeError before
 * the index is converted; objects read with [[Get]] (array elements through caches keyed on the
 * storage strategy), primitives read their own string elements or through their prototype with the
 * primitive as the receiver, and foreign values read an array element or a member.
 */
public class ReadElementNode extends JavaScriptBaseNode {

    /** The kind of result a caller expects; every entry point here takes a value of any type. */
    static final int EXPECT_OBJECT = 0;

    /**
     * The array caches receive this context as a parameter, taken from here through getContext.
     */
    private final JSContext context;
    /**
     * A single dispatch child serves every call on this node, so all targets read here share its
     * handlers.
     */
    @Child private ReadElementTypeCacheDispatchNode typeCacheNode;

    protected ReadElementNode(JSContext context) {
        this.context = context;
        this.typeCacheNode = insert(ReadElementTypeCacheDispatchNodeGen.create());
    }

    public static ReadElementNode create(JSContext context) {
        return new ReadElementNode(context);
    }

    public final JSContext getContext() {
        return context;
    }

    /** target[index], undefined when the property is absent. */
    public Object executeWithTargetAndIndex(Object target, Object index) {
        // Undefined is the default, so an absent property and one holding undefined read the same.
        return executeWithTargetAndIndexOrDefault(target, index, Undefined.instance);
    }

    /** target[index] for a Number index held as a long. */
    public Object executeWithTargetAndIndex(Object target, long index) {
        // The long overload keeps the index as a number down to the array caches, so no key is
        // built for an element read; the target doubles as the receiver.
        return typeCacheNode.executeExpectReturn(target, index, target, Undefined.instance, this, EXPECT_OBJECT);
    }

    /** target[index], or defaultValue when the property is absent (the receiver is the target). */
    public Object executeWithTargetAndIndexOrDefault(Object target, Object index, Object defaultValue) {
        // With the target as receiver, a getter found on a prototype runs with this bound to the
        // target itself, for example a string primitive rather than a wrapper object.
        return typeCacheNode.executeExpectReturn(target, index, target, defaultValue, this, EXPECT_OBJECT);
    }

    /** The property key of an index, or null when the index is an array index given as a primitive. */
    static Object toPropertyKeyUnlessArrayIndex(Object index) {
        // A non-negative result of propertyKeyToArrayIndex means the index already names an array
        // element, as the int 3 does, and then no key is built. Otherwise ToPropertyKey converts
        // it, for example 1.5 to "1.5", or an object through its toString, which may run user
        // code.
        return JSRuntime.propertyKeyToArrayIndex(index) >= 0 ? null : JSRuntime.toPropertyKey(index);
    }

    /** Chooses the cache by the kind of target: JS objects, strings, or one guarded cache per other kind. */
    public abstract static class ReadElementTypeCacheDispatchNode extends JavaScriptBaseNode {

        protected ReadElementTypeCacheDispatchNode() {
        }

        /**
         * Two entry points: one takes an index of any type; the other takes a long index that
         * needs no conversion. The level argument is passed through unchanged to the handlers.
         */
        protected abstract Object executeExpectReturn(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode root, int level);

        protected abstract Object executeExpectReturn(Object target, long index, Object receiver, Object defaultValue, ReadElementNode root, int level);

        protected Object doJSObjectLongIndex(Object target, long index, Object receiver, Object defaultValue, ReadElementNode root, int level, IsJSDynamicObjectNode isObjectNode,
                        JSObjectReadElementTypeCacheNode objectHandler) {
            // The long index goes on to the object handler as it is, so it stays free of key
            // conversion down to the array caches.
            return objectHandler.executeExpectReturn(target, index, receiver, defaultValue, root, level);
        }

        protected Object doJSObject(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode root, int level, IsJSDynamicObjectNode isObjectNode,
                        JSObjectReadElementTypeCacheNode objectHandler) {
            // The index of any type goes on unconverted; the object handler decides when to run
            // ToPropertyKey.
            return objectHandler.executeExpectReturn(target, index, receiver, defaultValue, root, level);
        }

        protected Object doStringLongIndex(TruffleString target, long index, Object receiver, Object defaultValue, ReadElementNode root, int level, StringReadElementTypeCacheNode stringHandler) {
            // The string handler takes defaultValue before receiver, the reverse of the order in
            // this class, so the arguments are swapped in this call and in the ones below.
            return stringHandler.executeWithTargetAndIndexUnchecked(target, index, defaultValue, receiver, root);
        }

        protected Object doString(TruffleString target, Object index, Object receiver, Object defaultValue, ReadElementNode root, int level, StringReadElementTypeCacheNode stringHandler) {
            return stringHandler.executeWithTargetAndIndexUnchecked(target, index, defaultValue, receiver, root);
        }

        protected Object doOther(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode root, int level, GuardedReadElementTypeCacheNode otherHandler) {
            // Any other target goes to a cache that makeTypeCacheNode built for the target's kind
            // and whose guard accepts it.
            return otherHandler.executeWithTargetAndIndexUnchecked(target, index, defaultValue, receiver, root);
        }

        /** The cache for a target that is neither a JS object nor a string; its guard covers the whole kind. */
        static GuardedReadElementTypeCacheNode makeTypeCacheNode(Object target) {
            // The tests run from specific kinds to the catch-all: a value matching none of them,
            // such as a value from another language, gets the foreign-object cache.
            if (JSRuntime.isNullOrUndefined(target)) {
                return new NullOrUndefinedReadElementTypeCacheNode();
            } else if (target instanceof Integer || target instanceof Double) {
                // Integer and Double get separate caches keyed on the exact class, because the
                // number cache's guard compares getClass; a cache built for an Integer rejects a
                // Double.
                return NumberReadElementTypeCacheNodeGen.create(target.getClass());
            } else if (target instanceof Boolean) {
                return BooleanReadElementTypeCacheNodeGen.create();
            } else if (target instanceof Symbol) {
                return SymbolReadElementTypeCacheNodeGen.create();
            } else if (target instanceof BigInt) {
                return BigIntReadElementTypeCacheNodeGen.create();
            }
            return ForeignObjectReadElementTypeCacheNodeGen.create();
        }
    }

    /** O.[[Get]](key, receiver) for a JS object, with array elements read through the array caches. */
    public abstract static class JSObjectReadElementTypeCacheNode extends JavaScriptBaseNode {

        protected JSObjectReadElementTypeCacheNode() {
        }

        protected abstract Object executeExpectReturn(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode root, int level);

        protected abstract Object executeExpectReturn(Object target, long index, Object receiver, Object defaultValue, ReadElementNode root, int level);

        protected Object doLongIndex(Object target, long index, Object receiver, Object defaultValue, ReadElementNode root, int level, ArrayReadElementCacheDispatchNode arrayDispatch,
                        InlinedConditionProfile arrayIf, InlinedConditionProfile arrayIndexIf, TruffleString.FromLongNode fromLong) {
            JSDynamicObject object = (JSDynamicObject) target;
            // A null array type means the object has no element storage, so every key goes through
            // the property lookup.
            ScriptArray array = object.getArrayType();
            // Element storage is used only when both tests pass. For example, -1 is not an array
            // index, so it skips the storage and is read as the property "-1".
            if (arrayIf.profile(this, array != null) && arrayIndexIf.profile(this, JSRuntime.isArrayIndex(index))) {
                return arrayDispatch.executeExpectReturn(this, object, array, index, receiver, defaultValue, root.getContext(), level);
            }
            // The long is turned into its decimal string key only on this path, and the receiver
            // and default pass through to getOrDefault.
            return object.getOrDefault(fromLong.execute(index), receiver, defaultValue);
        }

        protected Object doObjectIndex(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode root, int level, ArrayReadElementCacheDispatchNode arrayDispatch,
                        InlinedConditionProfile arrayIf, InlinedConditionProfile arrayIndexIf) {
            JSDynamicObject object = (JSDynamicObject) target;
            // ToPropertyKey may run user code, so the storage strategy is read after it.
            Object key = toPropertyKeyUnlessArrayIndex(index);
            // When the key is null, the original index is already the array index; otherwise the
            // converted key is tested, so a key produced by conversion can still select element
            // storage when it names an array index.
            long arrayIndex = key == null ? JSRuntime.propertyKeyToArrayIndex(index) : JSRuntime.propertyKeyToArrayIndex(key);
            ScriptArray array = object.getArrayType();
            if (arrayIf.profile(this, array != null) && arrayIndexIf.profile(this, arrayIndex >= 0)) {
                return arrayDispatch.executeExpectReturn(this, object, array, arrayIndex, receiver, defaultValue, root.getContext(), level);
            }
            // A null key is rebuilt from the array index only here, so the element path never
            // builds a key.
            return object.getOrDefault(key == null ? JSRuntime.arrayIndexToKey(arrayIndex) : key, receiver, defaultValue);
        }
    }

    /** An array element read for an object whose storage strategy is known. */
    public abstract static class ReadElementArrayDispatchNode extends ArrayReadElementCacheNode {

        protected ReadElementArrayDispatchNode() {
        }

        protected Object doDispatch(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        ArrayReadElementCacheDispatchNode dispatcher) {
            // Fixes the level at EXPECT_OBJECT and passes this node as the one that holds the
            // dispatcher's state.
            return dispatcher.executeExpectReturn(this, target, array, index, receiver, defaultValue, context, EXPECT_OBJECT);
        }
    }

    /**
     * Dispatches an element read to the cache of the storage strategy, matched by identity (the
     * strategies are shared singletons); its state lives in the host node passed in.
     */
    public abstract static class ArrayReadElementCacheDispatchNode extends JavaScriptBaseNode {

        protected ArrayReadElementCacheDispatchNode() {
        }

        protected abstract Object executeExpectReturn(Node node, JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context, int level);

        /** Every caller here expects a value of any type (EXPECT_OBJECT), so the generic entry answers. */
        static Object doDispatch(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context, int level, ScriptArray cachedArrayType,
                        ArrayReadElementCacheNode handler) {
            // The handler gets the live array rather than cachedArrayType, and it reads through
            // the untyped entry, so the level does not change the result.
            return handler.executeArrayGet(target, array, index, receiver, defaultValue, context);
        }

        /** The cache for a storage strategy, most specific kind first. */
        static ArrayReadElementCacheNode makeHandler(JSDynamicObject target, ScriptArray arrayType) {
            // The first matching instanceof test wins. So wherever one tested class is a subclass
            // of a later one, the more specific cache must be tested first, or the broader cache
            // would claim that strategy.
            if (arrayType instanceof ConstantEmptyArray) {
                return EmptyArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof ConstantObjectArray) {
                return ConstantObjectArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof LazyRegexResultArray) {
                return LazyRegexResultArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof LazyRegexResultIndicesArray) {
                return LazyRegexResultIndicesArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractConstantArray) {
                return ConstantArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesIntArray) {
                return HolesIntArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesDoubleArray) {
                return HolesDoubleArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesJSObjectArray) {
                return HolesJSObjectArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof HolesObjectArray) {
                return HolesObjectArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof AbstractWritableArray) {
                return WritableArrayReadElementCacheNodeGen.create();
            } else if (arrayType instanceof TypedArray.AbstractUint32Array) {
                // The Uint32 test comes before the general int test, so a Uint32 kind gets the
                // cache that turns values of 2^31 and above into doubles, even if it would also
                // match the int kind.
                return Uint32ArrayReadElementCacheNodeGen.create((TypedArray) arrayType);
            } else if (arrayType instanceof TypedArray.TypedIntArray) {
                return TypedIntArrayReadElementCacheNodeGen.create((TypedArray) arrayType);
            } else if (arrayType instanceof TypedArray.TypedFloatArray) {
                return TypedFloatArrayReadElementCacheNodeGen.create((TypedArray) arrayType);
            } else if (arrayType instanceof TypedArray.TypedBigIntArray) {
                return TypedBigIntArrayReadElementCacheNodeGen.create((TypedArray) arrayType);
            }
            // Any other strategy gets the generic cache, which reads every index through the
            // object's full [[Get]].
            return new GenericArrayReadElementCacheNode();
        }
    }

    /** The element read of one storage kind. */
    public abstract static class ArrayReadElementCacheNode extends JavaScriptBaseNode {

        /** Marks a read that found no property. */
        private static final Object NOT_FOUND = new Object();

        protected ArrayReadElementCacheNode() {
        }

        protected abstract Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context);

        protected int executeArrayGetInt(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            // If the generic result is not an int, expectInteger throws UnexpectedResultException,
            // through which a typed caller still receives the actual value; the double entry below
            // works the same way.
            return JSTypesGen.expectInteger(executeArrayGet(target, array, index, receiver, defaultValue, context));
        }

        protected double executeArrayGetDouble(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            return JSTypesGen.expectDouble(executeArrayGet(target, array, index, receiver, defaultValue, context));
        }

        /**
         * The element is not in the storage (a hole, or beyond it): [[Get]] on the target, which finds
         * an own property kept outside the storage or reads the prototype chain. The profile records
         * whether such reads found a property.
         */
        protected final Object getProperty(JSDynamicObject target, long index, Object receiver, Object defaultValue, InlinedConditionProfile needGetProperty) {
            // NOT_FOUND is passed as the default so that a property which exists and holds
            // undefined is told apart from a missing one, and only a missing one is replaced by
            // defaultValue. For example, with a default of null, a hole at index 3 whose prototype
            // defines 3 as undefined reads undefined, not null.
            Object value = target.getOrDefault(JSRuntime.arrayIndexToKey(index), receiver, NOT_FOUND);
            return needGetProperty.profile(this, value != NOT_FOUND) ? value : defaultValue;
        }

        /** The element in the storage, or else the property read from the object. */
        protected final Object getElementOrProperty(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, InlinedConditionProfile notHoleValue,
                        InlinedConditionProfile needGetProperty) {
            // getElement gives null where the storage holds no element, and that sends the read to
            // the object's own properties and prototype chain.
            Object value = array.getElement(target, index);
            return notHoleValue.profile(this, value != null) ? value : getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** The full [[Get]] for a storage kind that no other cache knows. */
    static final class GenericArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            // The index is turned back into a property key here, so this path builds a key and
            // does a full lookup on every read.
            return target.getOrDefault(JSRuntime.arrayIndexToKey(index), receiver, defaultValue);
        }
    }

    /** A constant storage kind that has no cache of its own. */
    public abstract static class ConstantArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doConstantArray(JSDynamicObject target, AbstractConstantArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) {
            // The inBounds profile records value != null, so a null element stands for any index
            // this storage cannot answer, hole or beyond the end, and sends the read to the
            // object.
            Object value = array.getElement(target, index);
            return inBounds.profile(this, value != null) ? value : getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** An array without elements: every read goes to the object. */
    public abstract static class EmptyArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doEmptyArray(JSDynamicObject target, ConstantEmptyArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile needGetProperty) {
            // Empty storage holds no element at any index. So arr[0] on [] goes straight to the
            // object, which finds 0 on the prototype chain if it is defined there, or else gives
            // the default.
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** The elements an array was made with; a hole reads the object. */
    public abstract static class ConstantObjectArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        /** This storage does not count its holes (notHoleArray), so every element is checked. */
        protected Object doConstantObjectArray(JSDynamicObject target, ConstantObjectArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notHoleArray, InlinedConditionProfile notHoleValue, InlinedConditionProfile needGetProperty) {
            // The length test comes before getElement, so an index past the end reads the object
            // without touching the storage.
            if (inBounds.profile(this, index < array.length(target))) {
                return getElementOrProperty(target, array, index, receiver, defaultValue, notHoleValue, needGetProperty);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** Reads a capture group from the match without materializing the array. */
    public abstract static class LazyRegexResultArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doLazyRegexResultArray(JSDynamicObject target, LazyRegexResultArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) {
            if (inBounds.profile(this, index < array.length(target))) {
                // An in-range index is answered from the match alone: whatever the storage gives
                // is returned, with no fallback to the object's properties.
                return array.getElement(target, index);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** Materializes the indices array on the first read, so that each [start, end] pair is made once. */
    public abstract static class LazyRegexResultIndicesArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doLazyRegexResultIndicesArray(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) {
            if (inBounds.profile(this, index < array.length(target))) {
                // Each in-range read calls materialize and reads from the storage it returns, not
                // from the lazy array passed in.
                return ((LazyRegexResultIndicesArray) array).materialize(target).getElement(target, index);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** A lazily filled storage kind (none is made in this engine). */
    public abstract static class LazyArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doLazyArray(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) {
            Object value = array.getElement(target, index);
            return inBounds.profile(this, value != null) ? value : getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** The dense writable kinds; a result that is not of the expected type is thrown with the correct value. */
    public abstract static class WritableArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected int doWritableArrayInt(JSDynamicObject target, AbstractWritableArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) throws UnexpectedResultException {
            // The int entry runs the generic read and then unboxes. A non-int result, such as 1.5
            // from double storage or undefined from a hole, is thrown in UnexpectedResultException
            // and so still reaches the caller.
            Object value = doWritableArray(target, array, index, receiver, defaultValue, context, inBounds, needGetProperty);
            if (value instanceof Integer i) {
                return i;
            }
            throw new UnexpectedResultException(value);
        }

        protected double doWritableArrayDouble(JSDynamicObject target, AbstractWritableArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) throws UnexpectedResultException {
            Object value = doWritableArray(target, array, index, receiver, defaultValue, context, inBounds, needGetProperty);
            // Integer and Double are both accepted and widened, so 3 becomes 3.0. Anything else,
            // for example a string found on the prototype, is thrown as the unexpected result.
            if (value instanceof Integer || value instanceof Double) {
                return ((Number) value).doubleValue();
            }
            throw new UnexpectedResultException(value);
        }

        protected Object doWritableArray(JSDynamicObject target, AbstractWritableArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile needGetProperty) {
            // The bounds test guards getElement, so an index beyond the storage never reaches it.
            // A null element inside the bounds is a hole, and both cases go to getProperty.
            Object value = inBounds.profile(this, array.isInBounds(target, index)) ? array.getElement(target, index) : null;
            return value != null ? value : getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** Int elements with holes; a hole or a read beyond the storage reads the object. */
    public abstract static class HolesIntArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doHolesIntArray(JSDynamicObject target, HolesIntArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notHoleValue, InlinedConditionProfile needGetProperty) {
            // Bounds first, then the hole test inside getElementOrProperty. For example, index 1
            // of [1, , 3] is in bounds but finds no element, so it reads the object and its
            // prototype chain.
            if (inBounds.profile(this, array.isInBounds(target, index))) {
                return getElementOrProperty(target, array, index, receiver, defaultValue, notHoleValue, needGetProperty);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** Double elements with holes; a hole or a read beyond the storage reads the object. */
    public abstract static class HolesDoubleArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doHolesDoubleArray(JSDynamicObject target, HolesDoubleArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notHoleValue, InlinedConditionProfile needGetProperty) {
            // As with int storage, a hole and an index past the end both end in getProperty, so
            // they read the prototype chain in the same way.
            if (inBounds.profile(this, array.isInBounds(target, index))) {
                return getElementOrProperty(target, array, index, receiver, defaultValue, notHoleValue, needGetProperty);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** JS object elements with holes; a hole or a read beyond the storage reads the object. */
    public abstract static class HolesJSObjectArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doHolesJSObjectArray(JSDynamicObject target, HolesJSObjectArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notHoleValue, InlinedConditionProfile needGetProperty) {
            // Elements of this kind are JS objects; a hole inside the bounds is detected by
            // getElementOrProperty and read through the object like an index past the end.
            if (inBounds.profile(this, array.isInBounds(target, index))) {
                return getElementOrProperty(target, array, index, receiver, defaultValue, notHoleValue, needGetProperty);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /** Elements of any kind with holes; a hole or a read beyond the storage reads the object. */
    public abstract static class HolesObjectArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        protected Object doHolesObjectArray(JSDynamicObject target, HolesObjectArray array, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notHoleValue, InlinedConditionProfile needGetProperty) {
            // This storage takes values of any type, so only a null element from
            // getElementOrProperty counts as a hole; a stored undefined is returned as is.
            if (inBounds.profile(this, array.isInBounds(target, index))) {
                return getElementOrProperty(target, array, index, receiver, defaultValue, notHoleValue, needGetProperty);
            }
            return getProperty(target, index, receiver, defaultValue, needGetProperty);
        }
    }

    /**
     * The element read of a typed array kind (TypedArrayGetElement): an index that is not valid has
     * no element and gives the default value, without reading the prototype chain.
     */
    public abstract static class TypedArrayReadElementCacheNode extends ArrayReadElementCacheNode {

        /** The kind this cache serves reaches every specialization as its array (the dispatch is by identity). */
        protected TypedArrayReadElementCacheNode(TypedArray arrayType) {
        }
    }

    /** Int8, Uint8, Uint8Clamped, Int16, Uint16 and Int32 elements. */
    public abstract static class TypedIntArrayReadElementCacheNode extends TypedArrayReadElementCacheNode {

        protected TypedIntArrayReadElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        protected int doTypedIntArrayInt(JSDynamicObject target, TypedArray.TypedIntArray typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) throws UnexpectedResultException {
            // isValidIndex alone decides, and no prototype is consulted. For example, reading
            // index 10 of a 4-element Int8Array gives the default even if Object.prototype has a
            // property "10"; the default is thrown because an int cannot hold it.
            if (inBounds.profile(this, typedArray.isValidIndex(target, index))) {
                return typedArray.getInt(target, (int) index);
            }
            throw new UnexpectedResultException(defaultValue);
        }

        protected double doTypedIntArrayDouble(JSDynamicObject target, TypedArray.TypedIntArray typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) throws UnexpectedResultException {
            // Every int element fits a double exactly, so the double entry just widens the int
            // result; an invalid index still throws with the default value.
            return doTypedIntArrayInt(target, typedArray, index, receiver, defaultValue, context, inBounds);
        }

        protected Object doTypedIntArray(JSDynamicObject target, TypedArray.TypedIntArray typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) {
            // The generic entry boxes the int, so every kind this cache serves comes back as an
            // Integer, or as the default for an invalid index.
            return inBounds.profile(this, typedArray.isValidIndex(target, index)) ? typedArray.getInt(target, (int) index) : defaultValue;
        }
    }

    /** Uint32 elements, an Integer while they fit and a Double beyond int range. */
    public abstract static class Uint32ArrayReadElementCacheNode extends TypedArrayReadElementCacheNode {

        protected Uint32ArrayReadElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        /** An int while the value fits; a value beyond int range is thrown as a double. */
        protected int doTypedUint32Array(JSDynamicObject target, TypedArray.AbstractUint32Array typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notNegative) throws UnexpectedResultException {
            if (inBounds.profile(this, typedArray.isValidIndex(target, index))) {
                // The storage gives the 32 bits as a signed int, so a value of 2^31 or more reads
                // negative. Masking with 0xFFFFFFFFL restores it: bits -1 become 4294967295.0.
                int bits = typedArray.getInt(target, (int) index);
                if (notNegative.profile(this, bits >= 0)) {
                    return bits;
                }
                // Such a value does not fit an int result, so it is thrown as a double and the
                // caller still gets the exact number.
                throw new UnexpectedResultException((double) (bits & 0xFFFFFFFFL));
            }
            throw new UnexpectedResultException(defaultValue);
        }

        protected double doTypedUint32ArrayDouble(JSDynamicObject target, TypedArray.AbstractUint32Array typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) throws UnexpectedResultException {
            if (inBounds.profile(this, typedArray.isValidIndex(target, index))) {
                // The double entry always masks, so every element comes back as its unsigned
                // value; for example bits -2 give 4294967294.0.
                return typedArray.getInt(target, (int) index) & 0xFFFFFFFFL;
            }
            throw new UnexpectedResultException(defaultValue);
        }

        protected Object doTypedUint32ArrayGet(JSDynamicObject target, TypedArray.AbstractUint32Array typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds, InlinedConditionProfile notNegative) {
            if (inBounds.profile(this, typedArray.isValidIndex(target, index))) {
                int bits = typedArray.getInt(target, (int) index);
                // The generic entry boxes an Integer below 2^31 and a Double from there on, so 5
                // reads as 5 while 3000000000 reads as 3.0E9.
                return notNegative.profile(this, bits >= 0) ? (Object) bits : (Object) (double) (bits & 0xFFFFFFFFL);
            }
            return defaultValue;
        }
    }

    /** Float32 and Float64 elements, read as Doubles. */
    public abstract static class TypedFloatArrayReadElementCacheNode extends TypedArrayReadElementCacheNode {

        protected TypedFloatArrayReadElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        protected double doTypedFloatArrayDouble(JSDynamicObject target, TypedArray.TypedFloatArray typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) throws UnexpectedResultException {
            if (inBounds.profile(this, typedArray.isValidIndex(target, index))) {
                // Both float kinds come back as doubles. An invalid index throws the default
                // value, since a double cannot hold undefined.
                return typedArray.getDouble(target, (int) index);
            }
            throw new UnexpectedResultException(defaultValue);
        }

        protected Object doTypedFloatArray(JSDynamicObject target, TypedArray.TypedFloatArray typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) {
            // An invalid index gives defaultValue itself, for example undefined, and not NaN.
            return inBounds.profile(this, typedArray.isValidIndex(target, index)) ? (Object) typedArray.getDouble(target, (int) index) : defaultValue;
        }
    }

    /** BigInt64 and BigUint64 elements. */
    public abstract static class TypedBigIntArrayReadElementCacheNode extends TypedArrayReadElementCacheNode {

        protected TypedBigIntArrayReadElementCacheNode(TypedArray arrayType) {
            super(arrayType);
        }

        protected Object doTypedBigIntArray(JSDynamicObject target, TypedArray.TypedBigIntArray typedArray, long index, Object receiver, Object defaultValue, JSContext context,
                        InlinedConditionProfile inBounds) {
            // Elements come from getBigInt; this cache has no int or double entry, so each read
            // gives the BigInt or the default.
            return inBounds.profile(this, typedArray.isValidIndex(target, index)) ? typedArray.getBigInt(target, (int) index) : defaultValue;
        }
    }

    /** The read of a target that is not a JS object; the arguments after the index are passed through. */
    public abstract static class ReadElementTypeCacheNode extends JavaScriptBaseNode {

        protected ReadElementTypeCacheNode() {
        }

        /**
         * root is the reading node; each overload takes defaultValue before receiver.
         */
        protected abstract Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root);

        protected abstract Object executeWithTargetAndIndexUnchecked(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root);
    }

    /** A type cache that serves every target its guard accepts. */
    public abstract static class GuardedReadElementTypeCacheNode extends ReadElementTypeCacheNode {

        /**
         * Tells whether a target is of the kind this cache was built for.
         */
        protected abstract boolean guard(Object target);
    }

    /** GetValue on undefined or null: ToObject throws a TypeError before the index is converted. */
    static final class NullOrUndefinedReadElementTypeCacheNode extends GuardedReadElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return JSRuntime.isNullOrUndefined(target);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root) {
            // The index is never passed to ToPropertyKey on this path, so an object index's
            // toString does not run before the TypeError.
            throw Errors.createTypeError("Cannot read properties of " + target + " (reading '" + JSRuntime.safeToString(index) + "')");
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root) {
            // The long index is boxed and sent to the generic overload, so both entries raise the
            // same error.
            return executeWithTargetAndIndexUnchecked(target, (Object) index, defaultValue, receiver, root);
        }
    }

    /** The own index and length properties of a string, then String.prototype. */
    public abstract static class StringReadElementTypeCacheNode extends ReadElementTypeCacheNode {

        protected Object doStringLongIndex(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root, InlinedConditionProfile stringIndexInBounds) {
            TruffleString string = (TruffleString) target;
            // A long index within the string gives a one-character string, so "abc" at 1 gives
            // "b". A negative index, or one at or past the length, reads String.prototype by its
            // decimal key.
            if (stringIndexInBounds.profile(this, index >= 0 && index < Strings.length(string))) {
                return Strings.substring(string, (int) index, (int) index + 1);
            }
            // The string primitive is the receiver, so a getter on String.prototype sees the
            // primitive as this.
            return getRealm().getStringPrototype().getOrDefault(Strings.fromLong(index), receiver, defaultValue);
        }

        protected Object doString(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root, InlinedConditionProfile stringArrayIndexIf,
                        InlinedConditionProfile stringIndexInBounds, JSToPropertyKeyNode indexToPropertyKeyNode) {
            TruffleString string = (TruffleString) target;
            // Unlike the long path, every index is converted first, so an object index runs its
            // toString even when the string has that character.
            Object key = indexToPropertyKeyNode.execute(index);
            long arrayIndex = JSRuntime.propertyKeyToArrayIndex(key);
            // Only a key that names an array index is looked up among the characters, and one past
            // the end skips the length test and goes to the prototype. A key that is not an array
            // index is first compared with "length", so "abc"["length"] is 3.
            if (stringArrayIndexIf.profile(this, arrayIndex >= 0)) {
                if (stringIndexInBounds.profile(this, arrayIndex < Strings.length(string))) {
                    return Strings.substring(string, (int) arrayIndex, (int) arrayIndex + 1);
                }
            } else if (Strings.LENGTH.equals(key)) {
                return Strings.length(string);
            }
            // Everything else, for example "abc"[5] or "abc"["slice"], is read from
            // String.prototype with the string as receiver, falling back to defaultValue.
            return getRealm().getStringPrototype().getOrDefault(key, receiver, defaultValue);
        }
    }

    /** A Number of one class (Integer or Double): Number.prototype with the primitive as the receiver. */
    public abstract static class NumberReadElementTypeCacheNode extends GuardedReadElementTypeCacheNode {

        private final Class<?> numberClass;

        protected NumberReadElementTypeCacheNode(Class<?> numberClass) {
            this.numberClass = numberClass;
        }

        @Override
        protected boolean guard(Object target) {
            // The exact class is compared, so an Integer cache rejects a Double target; the null
            // test comes first because getClass cannot run on null.
            return target != null && target.getClass() == numberClass;
        }

        protected Object doNumber(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root) {
            // A number has no own elements, so every index, for example (5)[0], is looked up on
            // Number.prototype by its decimal key, with the number as receiver.
            return getRealm().getNumberPrototype().getOrDefault(Strings.fromLong(index), receiver, defaultValue);
        }

        protected Object doNumber(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            // The index goes through ToPropertyKey first, which may run user code for an object
            // index, then Number.prototype is read.
            return getRealm().getNumberPrototype().getOrDefault(indexToPropertyKeyNode.execute(index), receiver, defaultValue);
        }
    }

    /** A Boolean: Boolean.prototype with the primitive as the receiver. */
    public abstract static class BooleanReadElementTypeCacheNode extends GuardedReadElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof Boolean;
        }

        protected Object doBoolean(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root) {
            // A boolean has no own properties, so the key goes straight to Boolean.prototype; for
            // example true["toString"] finds the method there.
            return getRealm().getBooleanPrototype().getOrDefault(Strings.fromLong(index), receiver, defaultValue);
        }

        protected Object doBoolean(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            // A key of any other type is converted by ToPropertyKey before Boolean.prototype is
            // read.
            return getRealm().getBooleanPrototype().getOrDefault(indexToPropertyKeyNode.execute(index), receiver, defaultValue);
        }
    }

    /** A Symbol: Symbol.prototype with the primitive as the receiver. */
    public abstract static class SymbolReadElementTypeCacheNode extends GuardedReadElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof Symbol;
        }

        protected Object doSymbol(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root) {
            // A long index is read from Symbol.prototype by its decimal key, with the symbol as
            // receiver.
            return getRealm().getSymbolPrototype().getOrDefault(Strings.fromLong(index), receiver, defaultValue);
        }

        protected Object doSymbol(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            // ToPropertyKey keeps a symbol index as a symbol, so reading Symbol.toStringTag on a
            // symbol reads that symbol-keyed property of Symbol.prototype.
            return getRealm().getSymbolPrototype().getOrDefault(indexToPropertyKeyNode.execute(index), receiver, defaultValue);
        }
    }

    /** A BigInt: BigInt.prototype with the primitive as the receiver. */
    public abstract static class BigIntReadElementTypeCacheNode extends GuardedReadElementTypeCacheNode {

        @Override
        protected boolean guard(Object target) {
            return target instanceof BigInt;
        }

        protected Object doBigInt(Object target, long index, Object defaultValue, Object receiver, ReadElementNode root) {
            // The BigInt primitive is the receiver, so a getter on BigInt.prototype sees the
            // BigInt itself as this.
            return getRealm().getBigIntPrototype().getOrDefault(Strings.fromLong(index), receiver, defaultValue);
        }

        protected Object doBigInt(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root, JSToPropertyKeyNode indexToPropertyKeyNode) {
            return getRealm().getBigIntPrototype().getOrDefault(indexToPropertyKeyNode.execute(index), receiver, defaultValue);
        }
    }

    /**
     * A foreign value: an array index reads an array element, any other key a member; a value that
     * has neither, or a failed read, gives the default value.
     */
    public abstract static class ForeignObjectReadElementTypeCacheNode extends GuardedReadElementTypeCacheNode {

        /**
         * The library factory is resolved once for the class; each cache node then makes its own
         * dispatched library with a limit of 3.
         */
        private static final LibraryFactory<InteropLibrary> INTEROP = LibraryFactory.resolve(InteropLibrary.class);

        @Child private InteropLibrary interop;
        /**
         * Every value read from the foreign object passes through ImportValueNode before it is
         * returned to JavaScript code.
         */
        @Child private ImportValueNode importValue = insert(ImportValueNode.create());

        protected ForeignObjectReadElementTypeCacheNode() {
            this.interop = insert(INTEROP.createDispatched(3));
        }

        @Override
        protected boolean guard(Object target) {
            // The guard rejects every kind the other caches serve (JS objects, strings, numbers,
            // booleans, symbols, BigInts, undefined and null), so only values of other kinds take
            // this path.
            return !(target instanceof JSDynamicObject || target instanceof TruffleString || JSRuntime.isNumber(target) || target instanceof Boolean || target instanceof Symbol ||
                            target instanceof BigInt || JSRuntime.isNullOrUndefined(target));
        }

        protected Object doForeignObject(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode root, InlinedExactClassProfile classProfile,
                        InlinedBranchProfile errorBranch) {
            // The class profile records the exact class of the foreign values seen, and the
            // profiled value is the one passed to the interop calls.
            Object foreign = classProfile.profile(this, target);
            // The key is worked out as for JS objects: none for a primitive that already names an
            // array index, otherwise ToPropertyKey, which may run user code.
            Object key = toPropertyKeyUnlessArrayIndex(index);
            long arrayIndex = key == null ? JSRuntime.propertyKeyToArrayIndex(index) : JSRuntime.propertyKeyToArrayIndex(key);
            try {
                // An array index reads an element only if the value has array elements. Otherwise,
                // for example index 0 on a foreign value with members only, it falls to the member
                // read with the name "0".
                if (arrayIndex >= 0 && interop.hasArrayElements(foreign)) {
                    return importValue.executeWithTarget(interop.readArrayElement(foreign, arrayIndex));
                } else if (interop.hasMembers(foreign) && !(key instanceof Symbol)) {
                    Object name = key == null ? JSRuntime.arrayIndexToKey(arrayIndex) : key;
                    // A property key that is not a symbol is a string, so the cast holds, and the
                    // member is looked up by its Java string name.
                    return importValue.executeWithTarget(interop.readMember(foreign, Strings.toJavaString((TruffleString) name)));
                }
            } catch (UnsupportedMessageException | InvalidArrayIndexException | UnknownIdentifierException e) {
                // A missing element or member, or a value that refuses the read, gives
                // defaultValue rather than an error; for example index 7 of a 3-element foreign
                // list reads undefined.
                errorBranch.enter(this);
            }
            return defaultValue;
        }
    }
}
