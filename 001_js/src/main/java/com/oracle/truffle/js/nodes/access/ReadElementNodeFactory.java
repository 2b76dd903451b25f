package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.access.ReadElementNode.GuardedReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.JSObjectReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ReadElementTypeCacheDispatchNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.StringReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.runtime.JSContext;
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
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Holder with no state of its own. It groups nested node classes, and each one is reached through
 * a static create method or, for the array-cache dispatcher, a static inline method that returns a
 * shared inlined instance.
 */
@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    /**
     * Routes a read by the kind of target. The bits of state_0_ are 0b1 doJSObjectLongIndex, 0b10
     * doJSObject, 0b100 doStringLongIndex, 0b1000 doString and 0b10000 doOther. The two JS-object
     * specializations share isObjectNode and objectHandler, and the two string ones share
     * stringHandler. Switching from a long-index variant to its general form therefore keeps the
     * same child nodes and whatever they have cached.
     */
    @GeneratedBy(ReadElementNode.ReadElementTypeCacheDispatchNode.class)
    static final class ReadElementTypeCacheDispatchNodeGen extends ReadElementTypeCacheDispatchNode implements Introspection.Provider {

        /**
         * Field handle used for the volatile read and compareAndSet on other_cache. Plain field
         * access would not give the atomic head replacement needed in executeAndSpecialize.
         */
        static final InlineSupport.ReferenceField<ReadElementTypeCacheDispatchNodeGen.OtherData> OTHER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "other_cache", ReadElementTypeCacheDispatchNodeGen.OtherData.class);

        /**
         * CompilationFinal, so compiled code folds these bits into constants. Every change is made
         * after transferToInterpreterAndInvalidate has discarded code that relied on the old bits.
         * executeAndSpecialize keeps at most one bit of the pair 0b1/0b10 set, and at most one of
         * the pair 0b100/0b1000. Bits from different pairs, and 0b10000, can be set together.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Created on first use and shared by both JS-object specializations. It is stored only
         * after a target has passed its check, so it stays null while every target seen so far has
         * been something other than a JS dynamic object.
         */
        @Child private IsJSDynamicObjectNode isObjectNode;
        /**
         * Shared JS-object handler. It survives the switch from doJSObjectLongIndex to doJSObject,
         * so the array caches it has built up are not lost at that point.
         */
        @Child private JSObjectReadElementTypeCacheNode objectHandler;
        /**
         * Shared by doStringLongIndex and doString in the same way objectHandler is shared. It is
         * created the first time a TruffleString target reaches specialization.
         */
        @Child private StringReadElementTypeCacheNode stringHandler;
        /**
         * Head of a singly linked list of OtherData entries, newest first. It is written only
         * through compareAndSet on OTHER_CACHE_UPDATER and read with a plain load on the fast path
         * and with a volatile load during specialization. Null means no guarded handler has been
         * added yet.
         */
        @InlineSupport.UnsafeAccessedField @Child private ReadElementTypeCacheDispatchNodeGen.OtherData other_cache;

        /**
         * Private; new nodes come from create() and start with every state bit clear.
         */
        private ReadElementTypeCacheDispatchNodeGen() {
            super();
        }

        /**
         * Fast path for a boxed index. The checks run in a fixed order: JS object with a Long
         * index, JS object with any index, TruffleString with a Long index, TruffleString with any
         * index, then each guarded handler in list order. The first check that matches returns. If
         * none matches, for example when state is 0 on the very first call, control deoptimizes
         * and specializes.
         */
        @ExplodeLoop
        @Override
        protected Object executeExpectReturn(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            // The state is read once into a local, so every check below sees the same bits during
            // this call even if specialization elsewhere changes the field.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b11) != 0) /* contains-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) || doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                    // The long-index variant needs a boxed Long. Any other index, such as a string
                    // key, falls through to the 0b10 check; if that bit is clear, it goes on to
                    // specialization, which then moves this node to doJSObject.
                    if ((state_0 & 0b1) != 0 && index instanceof Long) {
                        long indexLong = (long)index;
                        IsJSDynamicObjectNode isObjectLong__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerLong__ = this.objectHandler;
                        // Besides the IsJSDynamicObjectNode test, the null checks cover a thread
                        // that sees the state bit before the child fields it depends on. Such a
                        // call falls through to specialization instead of using a missing child.
                        if (isObjectLong__ != null && objectHandlerLong__ != null && isObjectLong__.executeBoolean(target)) {
                            return doJSObjectLongIndex(target, indexLong, receiver, defaultValue, node, level, isObjectLong__, objectHandlerLong__);
                        }
                    }
                    // Checked after the long-index variant. Because executeAndSpecialize never
                    // leaves both bits set, at most one of these two blocks can match for a given
                    // state.
                    if ((state_0 & 0b10) != 0) /* is-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                        IsJSDynamicObjectNode isObjectPlain__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerPlain__ = this.objectHandler;
                        // The same shared children as the long-index variant. The test on the
                        // target is repeated here because the block above may have been skipped
                        // for a non-Long index.
                        if (isObjectPlain__ != null && objectHandlerPlain__ != null && isObjectPlain__.executeBoolean(target)) {
                            return doJSObject(target, index, receiver, defaultValue, node, level, isObjectPlain__, objectHandlerPlain__);
                        }
                    }
                }
                // String checks come after the JS-object checks. A target that passed none of
                // those reaches this block only when one of the two string bits is set.
                if ((state_0 & 0b1100) != 0 /* contains-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) || doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                    // The cast is done once and used by both string specializations below.
                    if (target instanceof TruffleString) {
                        TruffleString target1 = (TruffleString)target;
                        if ((state_0 & 0b100) != 0 /* is-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            // A non-Long index with only doStringLongIndex active falls through
                            // and, with doString inactive, reaches specialization, which swaps the
                            // long-index string variant for doString.
                            if (index instanceof Long) {
                                long indexLong1 = (long)index;
                                StringReadElementTypeCacheNode stringHandlerLong = this.stringHandler;
                                // A null child here means the bit was seen before the child became
                                // visible, so the call falls through to specialization.
                                if (stringHandlerLong != null) {
                                    return doStringLongIndex(target1, indexLong1, receiver, defaultValue, node, level, stringHandlerLong);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            StringReadElementTypeCacheNode stringHandlerPlain = this.stringHandler;
                            if (stringHandlerPlain != null) {
                                return doString(target1, index, receiver, defaultValue, node, level, stringHandlerPlain);
                            }
                        }
                    }
                }
                // Guarded handlers are tried last. A target that matches an active JS-object or
                // string specialization never reaches the list, so handlers in the list mainly
                // serve other kinds of targets.
                if ((state_0 & 0b10000) != 0 /* is-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */) {
                    // @ExplodeLoop unrolls this walk in compiled code. Each OtherData is a child
                    // node, so the list shape is constant there and every guard becomes
                    // straight-line code.
                    for (ReadElementTypeCacheDispatchNodeGen.OtherData s = this.other_cache; s != null; s = s.next_) {
                        // The first handler whose guard accepts the target wins. New entries are
                        // prepended, so a newer handler is tried before an older one that would
                        // also accept the same target.
                        if (s.otherHandler_.guard(target)) {
                            return doOther(target, index, receiver, defaultValue, node, level, s.otherHandler_);
                        }
                    }
                }
            }
            {
                // Deoptimizes and invalidates compiled code before any state or child changes,
                // because that code was built on the bits that just failed to match.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(target, index, receiver, defaultValue, node, level);
            }
        }

        /**
         * Same dispatch for a primitive long index, which avoids boxing on the fast path. The
         * index is boxed only when nothing matches, because executeAndSpecialize takes it as an
         * Object.
         */
        @ExplodeLoop
        @Override
        protected Object executeExpectReturn(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            // Read once for the whole call, as in the boxed-index overload.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b11) != 0) /* contains-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) || doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                    // The index here is always a long, so no instanceof check is needed, unlike in
                    // the Object-index overload above.
                    if ((state_0 & 0b1) != 0) /* is-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                        IsJSDynamicObjectNode isObjectLong__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerLong__ = this.objectHandler;
                        // If the target is not a JS dynamic object, or a child is still null,
                        // control moves on to the doJSObject check and then to the string checks.
                        if (isObjectLong__ != null && objectHandlerLong__ != null && isObjectLong__.executeBoolean(target)) {
                            return doJSObjectLongIndex(target, index, receiver, defaultValue, node, level, isObjectLong__, objectHandlerLong__);
                        }
                    }
                    // Under executeAndSpecialize this bit and 0b1 are never set together, so
                    // reaching here means the long-index variant is inactive or its test failed.
                    if ((state_0 & 0b10) != 0 /* is-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                        IsJSDynamicObjectNode isObjectPlain__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerPlain__ = this.objectHandler;
                        if (isObjectPlain__ != null && objectHandlerPlain__ != null && isObjectPlain__.executeBoolean(target)) {
                            return doJSObject(target, index, receiver, defaultValue, node, level, isObjectPlain__, objectHandlerPlain__);
                        }
                    }
                }
                // Reached when the JS-object checks did not apply. The TruffleString test guards
                // both string variants.
                if ((state_0 & 0b1100) != 0 /* contains-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) || doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                    if (target instanceof TruffleString) {
                        TruffleString target1 = (TruffleString)target;
                        // No Long check is needed, since the index is already a primitive long.
                        if ((state_0 & 0b100) != 0 /* is-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            StringReadElementTypeCacheNode stringHandlerLong = this.stringHandler;
                            if (stringHandlerLong != null) {
                                return doStringLongIndex(target1, index, receiver, defaultValue, node, level, stringHandlerLong);
                            }
                        }
                        // doString also accepts this long index, and it is the one used once it
                        // has replaced the long-index string variant.
                        if ((state_0 & 0b1000) != 0 /* is-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            StringReadElementTypeCacheNode stringHandlerPlain = this.stringHandler;
                            if (stringHandlerPlain != null) {
                                return doString(target1, index, receiver, defaultValue, node, level, stringHandlerPlain);
                            }
                        }
                    }
                }
                // The same unrolled walk over the guarded handlers as in the boxed-index overload,
                // with the same newest-first order.
                if ((state_0 & 0b10000) != 0 /* is-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */) {
                    for (ReadElementTypeCacheDispatchNodeGen.OtherData s = this.other_cache; s != null; s = s.next_) {
                        if (s.otherHandler_.guard(target)) {
                            return doOther(target, index, receiver, defaultValue, node, level, s.otherHandler_);
                        }
                    }
                }
            }
            {
                // Nothing matched; compiled code is invalidated before specialization changes the
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The long index is boxed here because executeAndSpecialize takes an Object. Its
                // instanceof Long checks then succeed, so a long-index specialization can still be
                // chosen.
                return executeAndSpecialize(target, index, receiver, defaultValue, node, level);
            }
        }

        /**
         * Chooses and records a specialization, then runs it. Candidates are tried in priority
         * order: doJSObjectLongIndex, doJSObject, doStringLongIndex, doString, and last a matching
         * or newly built guarded handler. It throws UnsupportedSpecializationException when no
         * handler accepts the target, for example when the handler from makeTypeCacheNode rejects
         * it.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            // Bits are combined into this local and written back in one store just before the
            // chosen do* method runs.
            int state_0 = state_0_;
            // The long-index variant is considered only while doJSObject is inactive. Once the
            // general variant handles JS objects, a Long index never brings the narrow variant
            // back.
            if ((state_0 & 0b10) == 0 /* doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) not active */ && index instanceof Long) {
                long indexLong = (long)index;
                IsJSDynamicObjectNode isObjectLong__shared = this.isObjectNode;
                // The shared child is created lazily, and null is what marks it as not yet
                // created. A factory that returned null could not be told apart from that state,
                // so it is rejected with IllegalStateException.
                if (isObjectLong__shared == null) {
                    // insert adopts the new node as a child of this node, so it belongs to the
                    // tree before it is executed.
                    isObjectLong__shared = insert(IsJSDynamicObjectNode.create());
                    if (isObjectLong__shared == null) {
                        throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                IsJSDynamicObjectNode isObjectLong__ = isObjectLong__shared;
                // If the target is not a JS dynamic object, the node just created is not stored in
                // the field. The next block then finds the field still null and creates another
                // one for its own check.
                if (isObjectLong__.executeBoolean(target)) {
                    if (isObjectNode == null) {
                        // The fence orders the stores that built the child before the store that
                        // publishes it, so a thread that reads a non-null field sees a fully built
                        // node.
                        VarHandle.storeStoreFence();
                        this.isObjectNode = isObjectLong__;
                    }
                    JSObjectReadElementTypeCacheNode objectHandlerLong__shared = this.objectHandler;
                    // The handler is created only once a target has proven to be a JS dynamic
                    // object. Both JS-object variants then share it.
                    if (objectHandlerLong__shared == null) {
                        objectHandlerLong__shared = insert(JSObjectReadElementTypeCacheNodeGen.create());
                        if (objectHandlerLong__shared == null) {
                            throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'objectHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    JSObjectReadElementTypeCacheNode objectHandlerLong__ = objectHandlerLong__shared;
                    if (objectHandler == null) {
                        // Same publication order as for isObjectNode: the handler is fully built
                        // before the field points to it.
                        VarHandle.storeStoreFence();
                        this.objectHandler = objectHandlerLong__;
                    }
                    // Only bit 0b1 is added. String or doOther bits set by earlier calls stay
                    // active, so one node can serve several target kinds.
                    state_0 = state_0 | 0b1 /* add-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doJSObjectLongIndex(target, indexLong, receiver, defaultValue, node, level, isObjectLong__, objectHandlerLong__);
                }
            }
            {
                // Reached when the index is not a Long, when doJSObject is already active, or when
                // the target failed the check above. In the last case the check is repeated, with
                // a new node if the field is still null.
                IsJSDynamicObjectNode isObjectPlain__shared = this.isObjectNode;
                if (isObjectPlain__shared == null) {
                    isObjectPlain__shared = insert(IsJSDynamicObjectNode.create());
                    if (isObjectPlain__shared == null) {
                        throw new IllegalStateException("Specialization 'doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                IsJSDynamicObjectNode isObjectPlain__ = isObjectPlain__shared;
                // A target that passes here is handled by doJSObject for every index type from now
                // on.
                if (isObjectPlain__.executeBoolean(target)) {
                    if (isObjectNode == null) {
                        VarHandle.storeStoreFence();
                        this.isObjectNode = isObjectPlain__;
                    }
                    JSObjectReadElementTypeCacheNode objectHandlerPlain__shared = this.objectHandler;
                    if (objectHandlerPlain__shared == null) {
                        objectHandlerPlain__shared = insert(JSObjectReadElementTypeCacheNodeGen.create());
                        if (objectHandlerPlain__shared == null) {
                            throw new IllegalStateException("Specialization 'doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'objectHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    JSObjectReadElementTypeCacheNode objectHandlerPlain__ = objectHandlerPlain__shared;
                    if (objectHandler == null) {
                        VarHandle.storeStoreFence();
                        this.objectHandler = objectHandlerPlain__;
                    }
                    // Switching to doJSObject clears the long-index bit: from then on the general
                    // specialization handles all indices for JS objects, and the check at the top
                    // of this method never re-enables the long-index variant.
                    state_0 = state_0 & ~(0b1 /* remove-inactive doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */);
                    // Written together with the bit cleared above in one store, so no reader sees
                    // both JS-object bits set through this path.
                    state_0 = state_0 | 0b10 /* add-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doJSObject(target, index, receiver, defaultValue, node, level, isObjectPlain__, objectHandlerPlain__);
                }
            }
            // Only targets that are not JS dynamic objects get here. The string child is created
            // and shared the same way as the JS-object children.
            if (target instanceof TruffleString) {
                TruffleString target1 = (TruffleString)target;
                // Mirrors the JS-object case: the Long-index string variant is eligible only while
                // doString is inactive.
                if ((state_0 & 0b1000) == 0 /* doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) not active */ && index instanceof Long) {
                    long indexLong1 = (long)index;
                    StringReadElementTypeCacheNode stringHandlerLong__shared = this.stringHandler;
                    if (stringHandlerLong__shared == null) {
                        // Created on the first TruffleString target. A null from the factory is
                        // rejected for the same reason as for the JS-object children.
                        stringHandlerLong__shared = insert(StringReadElementTypeCacheNodeGen.create());
                        if (stringHandlerLong__shared == null) {
                            throw new IllegalStateException("Specialization 'doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode)' contains a shared cache with name 'stringHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    StringReadElementTypeCacheNode stringHandlerLong__ = stringHandlerLong__shared;
                    if (stringHandler == null) {
                        VarHandle.storeStoreFence();
                        this.stringHandler = stringHandlerLong__;
                    }
                    // Only the long-index string bit is added, so any JS-object or doOther bits
                    // stay set.
                    state_0 = state_0 | 0b100 /* add-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doStringLongIndex(target1, indexLong1, receiver, defaultValue, node, level, stringHandlerLong__);
                }
                {
                    // Reached for a non-Long index, or when doString is already active. The
                    // general string specialization handles this and every later string read.
                    StringReadElementTypeCacheNode stringHandlerPlain__shared = this.stringHandler;
                    if (stringHandlerPlain__shared == null) {
                        stringHandlerPlain__shared = insert(StringReadElementTypeCacheNodeGen.create());
                        if (stringHandlerPlain__shared == null) {
                            throw new IllegalStateException("Specialization 'doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode)' contains a shared cache with name 'stringHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    StringReadElementTypeCacheNode stringHandlerPlain__ = stringHandlerPlain__shared;
                    if (stringHandler == null) {
                        VarHandle.storeStoreFence();
                        this.stringHandler = stringHandlerPlain__;
                    }
                    // Same replacement for strings: once doString is active, the long-index string
                    // variant stays off and the doString check above skips it.
                    state_0 = state_0 & ~(0b100 /* remove-inactive doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */);
                    state_0 = state_0 | 0b1000 /* add-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doString(target1, index, receiver, defaultValue, node, level, stringHandlerPlain__);
                }
            }
            // Targets that are neither JS dynamic objects nor TruffleStrings end up here. The list
            // is searched and extended in a compare-and-set retry loop, so two threads
            // specializing at once cannot lose each other's entries.
            ReadElementTypeCacheDispatchNodeGen.OtherData s;
            while (true) {
                // Counts the entries scanned. The count is compared with Integer.MAX_VALUE before
                // a new entry is added, and that is the only limit on the list length checked
                // here.
                int count0_ = 0;
                {
                    // A volatile read, so entries published by other threads through compareAndSet
                    // are seen. s_ keeps this head as the expected value for the compareAndSet
                    // below.
                    s = OTHER_CACHE_UPDATER.getVolatile(this);
                    ReadElementTypeCacheDispatchNodeGen.OtherData s_ = s;
                    while (s != null) {
                        // A matching handler from an earlier call, possibly added by another
                        // thread, is reused without any state change.
                        if (s.otherHandler_.guard(target)) {
                            {
                                break;
                            }
                        }
                        s = s.next_;
                        count0_++;
                    }
                    if (s == null) {
                        // makeTypeCacheNode chooses a handler for this target. It is inserted
                        // before its guard is tested, and if the guard rejects the target the
                        // handler is not kept anywhere.
                        GuardedReadElementTypeCacheNode newNode = insert(ReadElementTypeCacheDispatchNode.makeTypeCacheNode(target));
                        // If the new handler's guard rejects the target, s stays null, the loop
                        // exits, and the method ends in UnsupportedSpecializationException.
                        if (newNode.guard(target)) {
                            if (count0_ < Integer.MAX_VALUE) {
                                // The new entry links to the head read above, so it is prepended.
                                // Example: with list [A] and a new handler B, the list becomes [B,
                                // A] and B is tried first on later calls.
                                s = insert(new ReadElementTypeCacheDispatchNodeGen.OtherData(s_));
                                s.otherHandler_ = s.insert(newNode);
                                // If another thread changed the head since the volatile read, the CAS
                                // fails and the loop rescans the list from the new head. That thread may
                                // already have added a handler that matches this target.
                                if (OTHER_CACHE_UPDATER.compareAndSet(this, s_, s)) {
                                    // The doOther bit is set only after the new entry has been
                                    // published, so the fast path does not rely on this bit before
                                    // the list holds the entry.
                                    state_0 = state_0 | 0b10000 /* add-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */;
                                    state_0_ = state_0;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                    // Leaves the retry loop both when a matching entry was found and when the new
                    // handler rejected the target. Only a failed compareAndSet repeats the loop.
                    break;
                }
            }
            if (s != null) {
                // Runs the found or newly added handler. A handler found during the scan leaves
                // the state unchanged.
                return doOther(target, index, receiver, defaultValue, node, level, s.otherHandler_);
            }
            // Reached only with s null, meaning no handler accepts the target. The Node array
            // holds one null per argument, since none of the arguments come from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, index, receiver, defaultValue, node, level);
        }

        /**
         * Derives the cost from the state: no bits is UNINITIALIZED; exactly one bit, with at most
         * one list entry, is MONOMORPHIC; anything else is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) clears the lowest set bit, so it is zero exactly when one bit is
            // set. Example: 0b01000 & 0b00111 = 0, a single bit; 0b01001 & 0b01000 != 0, so a node
            // serving both JS objects and strings is POLYMORPHIC.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                ReadElementTypeCacheDispatchNodeGen.OtherData c = this.other_cache;
                // With only doOther active, a list of two or more handlers still counts as
                // POLYMORPHIC, because each entry is a separate guarded path.
                if (c == null || c.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds the Introspection report. data[0] is 0, followed by one Object[3] per
         * specialization in priority order: the name, a state byte, and a list of cached values
         * when the specialization is active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[6];
            data[0] = 0;
            int state_0 = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doJSObjectLongIndex";
                // doJSObjectLongIndex reports 1 with its shared children when active, 2 when
                // doJSObject has replaced it, and 0 when neither has happened.
                if ((state_0 & 0b1) != 0 /* is-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    IsJSDynamicObjectNode isObjectLong__ = this.isObjectNode;
                    JSObjectReadElementTypeCacheNode objectHandlerLong__ = this.objectHandler;
                    if (isObjectLong__ != null && objectHandlerLong__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cache = new ArrayList<>();
                        // The shared children are listed as one cached entry. The same pair also
                        // appears under doJSObject whenever that variant is active.
                        cache.add(Arrays.asList(isObjectNode, objectHandler));
                        s[2] = cache;
                    }
                }
                if (s[1] == null) {
                    if ((state_0 & 0b10) != 0 /* is-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doJSObject";
                // doJSObject has nothing that replaces it, so its byte is only ever 1 or 0.
                if ((state_0 & 0b10) != 0 /* is-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    IsJSDynamicObjectNode isObjectPlain__ = this.isObjectNode;
                    JSObjectReadElementTypeCacheNode objectHandlerPlain__ = this.objectHandler;
                    if (isObjectPlain__ != null && objectHandlerPlain__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cache = new ArrayList<>();
                        cache.add(Arrays.asList(isObjectNode, objectHandler));
                        s[2] = cache;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doStringLongIndex";
                // The string pair follows the same scheme: a 2 for doStringLongIndex means
                // doString has taken over the shared stringHandler.
                if ((state_0 & 0b100) != 0 /* is-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                    StringReadElementTypeCacheNode stringHandlerLong__ = this.stringHandler;
                    if (stringHandlerLong__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cache = new ArrayList<>();
                        cache.add(Arrays.asList(stringHandler));
                        s[2] = cache;
                    }
                }
                if (s[1] == null) {
                    if ((state_0 & 0b1000) != 0 /* is-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[3] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doString";
                if ((state_0 & 0b1000) != 0 /* is-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                    StringReadElementTypeCacheNode stringHandlerPlain__ = this.stringHandler;
                    if (stringHandlerPlain__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cache = new ArrayList<>();
                        cache.add(Arrays.asList(stringHandler));
                        s[2] = cache;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[4] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doOther";
                // Lists every guarded handler, newest first, as one cached entry each, by walking
                // the same list the fast path walks.
                if ((state_0 & 0b10000) != 0 /* is-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cache = new ArrayList<>();
                    ReadElementTypeCacheDispatchNodeGen.OtherData s0 = this.other_cache;
                    while (s0 != null) {
                        cache.add(Arrays.asList(s0.otherHandler_));
                        s0 = s0.next_;
                    }
                    s[2] = cache;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[5] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Starts with state 0 and no children, so the first execution always goes through
         * executeAndSpecialize.
         */
        @NeverDefault
        public static ReadElementNode.ReadElementTypeCacheDispatchNode create() {
            return new ReadElementTypeCacheDispatchNodeGen();
        }

        @GeneratedBy(ReadElementNode.ReadElementTypeCacheDispatchNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Set once in the constructor. Nothing in this class unlinks an entry, so the list
             * only ever grows.
             */
            @Child ReadElementTypeCacheDispatchNodeGen.OtherData next_;
            /**
             * Assigned through s.insert right after construction, before the entry is published by
             * compareAndSet, so a reader that reaches an entry through the list finds the handler
             * set.
             */
            @Child GuardedReadElementTypeCacheNode otherHandler_;

            OtherData(ReadElementTypeCacheDispatchNodeGen.OtherData next) {
                this.next_ = next;
            }

            /**
             * NONE keeps list entries out of the cost report; the owning dispatch node reports the
             * cost for the whole list.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Reads an element from a JS dynamic object through an inlined array-cache dispatcher. In
     * state_0_, bit 0 is doLongIndex, bit 1 doObjectIndex, bit 2 the dispatcher's own state, bits
     * 3-4 INLINED_ARRAY_IF and bits 5-6 INLINED_ARRAY_INDEX_IF. The inlined helpers are static and
     * shared by every instance, while their per-node data lives in this node's state_0_ and
     * arrayDispatch_field1_.
     */
    @GeneratedBy(ReadElementNode.JSObjectReadElementTypeCacheNode.class)
    static final class JSObjectReadElementTypeCacheNodeGen extends ReadElementNode.JSObjectReadElementTypeCacheNode implements Introspection.Provider {

        /**
         * A single updater over state_0_. Each inlined helper receives a subUpdater(offset,
         * length) window of it, so the windows and the specialization bits must not overlap.
         */
        private static final InlineSupport.StateField STATE_JSObjectReadElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Takes bit 2 as its one state bit and arrayDispatch_field1_ as the head of its cache
         * list, matching the two RequiredFields that inline() declares.
         */
        private static final ReadElementNode.ArrayReadElementCacheDispatchNode INLINED_ARRAY_DISPATCH = ArrayReadElementCacheDispatchNodeGen.inline(InlineSupport.InlineTarget.create(ReadElementNode.ArrayReadElementCacheDispatchNode.class, JSObjectReadElementTypeCacheNodeGen.STATE_JSObjectReadElementTypeCacheNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayDispatch_field1_", Node.class)));
        /**
         * Two bits starting at bit 3, that is bits 3 and 4, right above the dispatcher bit.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_IF = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, JSObjectReadElementTypeCacheNodeGen.STATE_JSObjectReadElementTypeCacheNode_UPDATER.subUpdater(3, 2)));
        /**
         * Bits 5 and 6, so bits 0 through 6 of state_0_ are in use.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_INDEX_IF = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, JSObjectReadElementTypeCacheNodeGen.STATE_JSObjectReadElementTypeCacheNode_UPDATER.subUpdater(5, 2)));

        /**
         * Shared by the specialization bits and the inlined helpers. executeAndSpecialize
         * therefore starts from a fresh read and changes only bits 0 and 1 before writing back.
         */
        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Holds the inlined dispatcher's list head. It is declared as Node here and is read and
         * written as DispatchData through the ReferenceField the dispatcher was given.
         */
        @SuppressWarnings("unused") @Node.Child @InlineSupport.UnsafeAccessedField private Node arrayDispatch_field1_;

        /**
         * Cached only for doLongIndex. It is set back to null when doObjectIndex replaces that
         * variant.
         */
        @SuppressWarnings("unused") @Node.Child private TruffleString.FromLongNode longIndex_fromLong_;

        private JSObjectReadElementTypeCacheNodeGen() {
        }

        /**
         * Entry for a boxed index. doLongIndex needs a Long index and an already created
         * FromLongNode; otherwise doObjectIndex runs if it is active, and the remaining cases
         * specialize.
         */
        @Override
        protected Object executeExpectReturn(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            int state = state_0_;
            // Masks out the dispatcher and profile bits, which say nothing about which
            // specialization is active.
            if ((state & 0b11) != 0 /* is-active doLongIndex || doObjectIndex */) {
                if ((state & 0b1) != 0 /* is-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */ && index instanceof Long) {
                    long indexLong__ = (long) index;
                    TruffleString.FromLongNode fromLong__ = this.longIndex_fromLong_;
                    // A null child means bit 0 was seen before the child became visible; the call
                    // then moves on to the doObjectIndex check.
                    if (fromLong__ != null) {
                        return doLongIndex(target, indexLong__, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, fromLong__);
                    }
                }
                // doObjectIndex has no index check, so once it is active every index is accepted
                // here.
                if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    return doObjectIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                }
            }
            // Nothing active matched; compiled code is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, level);
        }

        /**
         * Entry for a primitive long index. No instanceof check is needed before doLongIndex.
         */
        @Override
        protected Object executeExpectReturn(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doLongIndex || doObjectIndex */) {
                if ((state & 0b1) != 0 /* is-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */) {
                    TruffleString.FromLongNode fromLong__ = this.longIndex_fromLong_;
                    if (fromLong__ != null) {
                        return doLongIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, fromLong__);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    return doObjectIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The index is boxed into a Long here, so executeAndSpecialize takes its doLongIndex
            // branch unless doObjectIndex is already active.
            return executeAndSpecialize(target, index, receiver, defaultValue, node, level);
        }

        /**
         * Example trace: a first call with index 3L sets bit 0 and creates the FromLongNode. A
         * later call with a string key clears bit 0, sets bit 1 and drops that node. From then on
         * even 3L goes through doObjectIndex.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            int state = state_0_;
            // Mirrors the dispatch node: the long-index variant is offered only while the general
            // one is inactive.
            if ((state & 0b10) == 0 /* is-not doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */ && index instanceof Long) {
                long indexLong__ = (long) index;
                // Creates the FromLongNode for doLongIndex. requireNonNull rejects a null because
                // the field uses null to mean not yet created.
                TruffleString.FromLongNode fromLong__ = super.insert(TruffleString.FromLongNode.create());
                Objects.requireNonNull(fromLong__, "Specialization 'doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode)' cache 'fromLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully built child before the field store, so readers of the field
                // see a complete node.
                VarHandle.storeStoreFence();
                this.longIndex_fromLong_ = fromLong__;
                state |= 0b1 /* add-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */;
                // The state is written before doLongIndex runs. The profiles used inside the call
                // store their bits in this same field, so writing afterwards could overwrite their
                // updates.
                state_0_ = state;
                return doLongIndex(target, indexLong__, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, fromLong__);
            }
            // The long-index child is released because doObjectIndex does not use it and
            // doLongIndex will not be chosen again.
            this.longIndex_fromLong_ = null;
            state = state & ~0b1 /* remove-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */;
            state |= 0b10 /* add-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */;
            // As in the long-index branch, the store happens before the call, so profile updates
            // made during doObjectIndex are kept.
            state_0_ = state;
            return doObjectIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
        }

        /**
         * Only bits 0 and 1 count. (state & 0b11) & ((state & 0b11) - 1) is zero when just one of
         * them is set; for example 0b0101001 masks to 0b01 and gives MONOMORPHIC whatever the
         * profile bits hold.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b11) == 0 /* is-not doLongIndex || doObjectIndex */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active doLongIndex || doObjectIndex */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * doLongIndex reports 2 once doObjectIndex has replaced it. The shared inlined helpers are
         * listed as cached values even though their data lives in this node's fields.
         */
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doLongIndex";
            if ((state & 0b1) != 0 /* is-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */) {
                TruffleString.FromLongNode fromLong__ = this.longIndex_fromLong_;
                if (fromLong__ != null) {
                    info[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, this.longIndex_fromLong_}));
                    info[2] = cached;
                }
            }
            if (info[1] == null) {
                if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    info[1] = (byte) 2;
                } else {
                    info[1] = (byte) 0;
                }
            }
            data[1] = info;
            info = new Object[3];
            info[0] = "doObjectIndex";
            if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF}));
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[2] = info;
            return Introspection.Provider.create(data);
        }

        /**
         * Starts with state 0, so the first read always specializes.
         */
        @NeverDefault
        public static ReadElementNode.JSObjectReadElementTypeCacheNode create() {
            return new JSObjectReadElementTypeCacheNodeGen();
        }
    }

    /**
     * Has a single specialization, doDispatch, which forwards an array read to the inlined
     * dispatcher. Bit 0 of state_0_ belongs to that dispatcher and dispatcher__field1_ holds its
     * cache list, so this node has no specialization bits of its own.
     */
    @GeneratedBy(ReadElementNode.ReadElementArrayDispatchNode.class)
    public static final class ReadElementArrayDispatchNodeGen extends ReadElementNode.ReadElementArrayDispatchNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_ReadElementArrayDispatchNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(0, 1): the dispatcher owns bit 0, since no other state lives in this node.
         */
        private static final ReadElementNode.ArrayReadElementCacheDispatchNode INLINED_DISPATCHER = ArrayReadElementCacheDispatchNodeGen.inline(InlineSupport.InlineTarget.create(ReadElementNode.ArrayReadElementCacheDispatchNode.class, ReadElementArrayDispatchNodeGen.STATE_ReadElementArrayDispatchNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dispatcher__field1_", Node.class)));

        /**
         * Written only by the inlined dispatcher through its StateField.
         */
        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @SuppressWarnings("unused") @Node.Child @InlineSupport.UnsafeAccessedField private Node dispatcher__field1_;

        private ReadElementArrayDispatchNodeGen() {
        }

        /**
         * There is nothing to check here, so there is no fast and slow path; all caching happens
         * inside the dispatcher, which receives this node's fields.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            return doDispatch(target, array, index, receiver, defaultValue, context, INLINED_DISPATCHER);
        }

        /**
         * Always MONOMORPHIC because doDispatch is the only path. How many array entries the
         * dispatcher holds is not reflected in this value.
         */
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Reports doDispatch as always active, with the shared inlined dispatcher as its only
         * cached value.
         */
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] info = new Object[3];
            info[0] = "doDispatch";
            info[1] = (byte) 1;
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(new Object[]{INLINED_DISPATCHER}));
            info[2] = cached;
            data[1] = info;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.ReadElementArrayDispatchNode create() {
            return new ReadElementArrayDispatchNodeGen();
        }
    }

    /**
     * Supplies an inlined ArrayReadElementCacheDispatchNode. The returned object holds only field
     * handles, and the host nodes here keep it in a static field and pass themselves in as node on
     * each call.
     */
    @GeneratedBy(ReadElementNode.ArrayReadElementCacheDispatchNode.class)
    public static final class ArrayReadElementCacheDispatchNodeGen {

        /**
         * The target must provide one state bit and one Node reference field in the host. Inlined
         * reads and writes them on whichever node is passed to each call.
         */
        @NeverDefault
        public static ReadElementNode.ArrayReadElementCacheDispatchNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Per-host data is one state bit, set once any entry exists, and a list of DispatchData
         * entries. Each entry maps one ScriptArray instance, compared by identity, to the handler
         * built for it.
         */
        @GeneratedBy(ReadElementNode.ArrayReadElementCacheDispatchNode.class)
        @DenyReplace
        private static final class Inlined extends ReadElementNode.ArrayReadElementCacheDispatchNode implements Introspection.Provider {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<DispatchData> dispatchCache;

            private Inlined(InlineSupport.InlineTarget target) {
                // Guards against an InlineTarget made for some other node class.
                assert target.getTargetClass().isAssignableFrom(ReadElementNode.ArrayReadElementCacheDispatchNode.class);
                // getState(0, 1) is the first required field, one bit; getReference(1, ...) is the
                // second, read as DispatchData.
                this.state_0_ = target.getState(0, 1);
                this.dispatchCache = target.getReference(1, DispatchData.class);
            }

            @Override
            @ExplodeLoop
            protected Object executeExpectReturn(Node node, JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context, int level) {
                // State 0 means the list has never had an entry published, so the walk is skipped.
                int state = state_0_.get(node);
                if (state != 0 /* is-active doDispatch(JSDynamicObject, ScriptArray, long, Object, Object, JSContext, int, ScriptArray, ArrayReadElementCacheNode) */) {
                    for (DispatchData s0 = dispatchCache.get(node); s0 != null; s0 = s0.next_) {
                        // Identity, not equals or class: two different ScriptArray instances get
                        // separate entries even when they belong to the same class.
                        if (array == s0.cachedArrayType_) {
                            return ReadElementNode.ArrayReadElementCacheDispatchNode.doDispatch(target, array, index, receiver, defaultValue, context, level, s0.cachedArrayType_, s0.handler_);
                        }
                    }
                }
                // No entry matched, or this is the first use; deoptimize, then add an entry.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, target, array, index, receiver, defaultValue, context, level);
            }

            /**
             * Adds an entry for array unless one exists. Example: with list [X] and array Y, the
             * scan ends with s0 null and offset 1; an entry Y mapped to makeHandler(target, Y) is
             * prepended, giving [Y, X], and doDispatch runs with Y's handler.
             */
            private Object executeAndSpecialize(Node node, JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context, int level) {
                int state = state_0_.get(node);
                DispatchData s0;
                // Retry until the new cache entry is published or an existing one is found.
                while (true) {
                    int offset = 0;
                    // A volatile read, so entries published by other threads are seen. s0_original
                    // is the expected head for compareAndSet.
                    s0 = dispatchCache.getVolatile(node);
                    DispatchData s0_original = s0;
                    while (s0 != null) {
                        if (array == s0.cachedArrayType_) {
                            break;
                        }
                        s0 = s0.next_;
                        offset++;
                    }
                    // Stops once an entry exists. offset reaching Integer.MAX_VALUE also stops the
                    // loop, leaving s0 null, which ends in UnsupportedSpecializationException.
                    if (s0 != null || offset >= Integer.MAX_VALUE) {
                        break;
                    }
                    // node.insert adopts the entry under the host node, since this inlined object
                    // is not part of any tree (isAdoptable is false).
                    s0 = node.insert(new DispatchData(s0_original));
                    s0.cachedArrayType_ = array;
                    // The handler is built from the target and this array and adopted by the
                    // entry, so it is tied to that entry.
                    s0.handler_ = s0.insert(ReadElementNode.ArrayReadElementCacheDispatchNode.makeHandler(target, s0.cachedArrayType_));
                    // If compareAndSet fails, another thread changed the head. The loop repeats,
                    // rescans from the new head, and may find that thread's entry for the same
                    // array, in which case the entry built here is not used.
                    if (dispatchCache.compareAndSet(node, s0_original, s0)) {
                        // Set only after publication. Nothing here removes entries, so once set
                        // the bit stays set.
                        state |= 0b1 /* add-active doDispatch(JSDynamicObject, ScriptArray, long, Object, Object, JSContext, int, ScriptArray, ArrayReadElementCacheNode) */;
                        state_0_.set(node, state);
                        break;
                    }
                }
                if (s0 != null) {
                    // Uses the matching entry from the scan or the entry just published.
                    return ReadElementNode.ArrayReadElementCacheDispatchNode.doDispatch(target, array, index, receiver, defaultValue, context, level, s0.cachedArrayType_, s0.handler_);
                }
                // The arguments go in one explicit Object array, with node first, matching the
                // eight null Node slots.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null}, new Object[] {node, target, array, index, receiver, defaultValue, context, level});
            }

            /**
             * false because one static instance serves many host nodes; adopting it would tie it
             * to a single parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Takes the host node because all data is stored there. Each entry is listed as its
             * cachedArrayType_ and handler_.
             */
            public Introspection getIntrospectionData(Node node) {
                Object[] data = new Object[2];
                data[0] = 0;
                int state = state_0_.get(node);
                Object[] info = new Object[3];
                info[0] = "doDispatch";
                if (state != 0 /* is-active doDispatch(JSDynamicObject, ScriptArray, long, Object, Object, JSContext, int, ScriptArray, ArrayReadElementCacheNode) */) {
                    info[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    for (DispatchData cur = this.dispatchCache.get(node); cur != null; cur = cur.next_) {
                        cached.add(Arrays.asList(new Object[]{cur.cachedArrayType_, cur.handler_}));
                    }
                    info[2] = cached;
                }
                if (info[1] == null) {
                    info[1] = (byte) 0;
                }
                data[1] = info;
                return Introspection.Provider.create(data);
            }

        }

        /**
         * One cache entry. A host's list grows only by prepending, and entries are never changed
         * after publication apart from what their handler does internally.
         */
        @GeneratedBy(ReadElementNode.ArrayReadElementCacheDispatchNode.class)
        @DenyReplace
        private static final class DispatchData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Link to the next older entry, fixed at construction.
             */
            @Node.Child DispatchData next_;
            /**
             * CompilationFinal: it does not change after the entry is published, so compiled code
             * folds it into a constant for the identity check.
             */
            @CompilerDirectives.CompilationFinal ScriptArray cachedArrayType_;
            /**
             * A child of the entry, so the handler is adopted into the tree under the host node.
             */
            @Node.Child ReadElementNode.ArrayReadElementCacheNode handler_;

            DispatchData(DispatchData next_) {
                this.next_ = next_;
            }

            /**
             * NONE keeps list entries out of cost accounting.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Reads from AbstractConstantArray storage through doConstantArray. state_0_ holds bit 0 for
     * the specialization, bits 1-2 for INLINED_IN_BOUNDS and bits 3-4 for
     * INLINED_NEED_GET_PROPERTY.
     */
    @GeneratedBy(ReadElementNode.ConstantArrayReadElementCacheNode.class)
    static final class ConstantArrayReadElementCacheNodeGen extends ReadElementNode.ConstantArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_ConstantArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ConstantArrayReadElementCacheNodeGen.STATE_ConstantArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ConstantArrayReadElementCacheNodeGen.STATE_ConstantArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));

        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private ConstantArrayReadElementCacheNodeGen() {
        }

        /**
         * Checks the bit and the array class on every call. An array of any other class
         * deoptimizes and ends in UnsupportedSpecializationException.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            // The instanceof check makes the cast below valid even though the dispatcher already
            // picked this handler for one array instance.
            if ((state & 0b1) != 0 /* is-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof AbstractConstantArray) {
                AbstractConstantArray arrayCast__ = (AbstractConstantArray) array;
                return doConstantArray(target, arrayCast__, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        /**
         * There is only one specialization; OR-ing bit 0 again when it is already set changes
         * nothing, and any other ScriptArray class is rejected.
         */
        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof AbstractConstantArray) {
                AbstractConstantArray arrayCast__ = (AbstractConstantArray) array;
                state |= 0b1 /* add-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                // The state is stored before the read so that profile bits set inside
                // doConstantArray, which share this field, are not overwritten.
                state_0_ = state;
                return doConstantArray(target, arrayCast__, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            // Six null Node slots match the six arguments, none of which comes from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, new Object[] {target, array, index, receiver, defaultValue, context});
        }

        /**
         * Profile bits are ignored; only bit 0 decides between UNINITIALIZED and MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0 /* is-not doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * When doConstantArray is active, its two inlined profiles are listed as its cached
         * values; otherwise it reports 0.
         */
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doConstantArray";
            if ((state & 0b1) != 0 /* is-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY}));
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[1] = info;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0, so the first read specializes.
         */
        @NeverDefault
        public static ReadElementNode.ConstantArrayReadElementCacheNode create() {
            return new ConstantArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Reads from ConstantEmptyArray through doEmptyArray. Bit 0 is the specialization and bits 1-2
     * hold INLINED_NEED_GET_PROPERTY_, the only profile this node uses.
     */
    @GeneratedBy(ReadElementNode.EmptyArrayReadElementCacheNode.class)
    static final class EmptyArrayReadElementCacheNodeGen extends ReadElementNode.EmptyArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_EmptyArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_EmptyArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private EmptyArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            // The class is checked on every call; another array class falls through to
            // specialization and is rejected there.
            if ((state_0 & 0b1) != 0 /* is-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */ && array instanceof ConstantEmptyArray) {
                return doEmptyArray(object, (ConstantEmptyArray) array, index, receiver, defaultValue, context, INLINED_NEED_GET_PROPERTY_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            if (array instanceof ConstantEmptyArray) {
                // The chained assignment stores the new bits in the field before the read runs, so
                // the profile inside doEmptyArray updates a state that already includes bit 0.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                return doEmptyArray(object, (ConstantEmptyArray) array, index, receiver, defaultValue, context, INLINED_NEED_GET_PROPERTY_);
            }
            // Any array that is not a ConstantEmptyArray ends here.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            // Only bit 0 matters; the profile bits above it do not affect the cost.
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doEmptyArray";
            if ((state_0 & 0b1) != 0 /* is-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start unspecialized.
         */
        @NeverDefault
        public static ReadElementNode.EmptyArrayReadElementCacheNode create() {
            return new EmptyArrayReadElementCacheNodeGen();
        }

    }

    /**
     * Reads from ConstantObjectArray through doConstantObjectArray with four profiles. Bit 0 is
     * the specialization, and the profiles occupy bits 1-2, 3-4, 5-6 and 7-8, so nine bits of
     * state_0_ are in use.
     */
    @GeneratedBy(ReadElementNode.ConstantObjectArrayReadElementCacheNode.class)
    static final class ConstantObjectArrayReadElementCacheNodeGen extends ReadElementNode.ConstantObjectArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Each profile takes a two-bit window right above the previous one; subUpdater(7, 2) ends
         * at bit 8.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_ARRAY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(7, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private ConstantObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            // A single check covers both the bit and the array class.
            if ((state_0 & 0b1) != 0 /* is-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof ConstantObjectArray) {
                return doConstantObjectArray(object, (ConstantObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_ARRAY_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            if (array instanceof ConstantObjectArray) {
                // The field is written before doConstantObjectArray runs, so the four profiles,
                // which share state_0_, start from a state that already includes bit 0.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                return doConstantObjectArray(object, (ConstantObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_ARRAY_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Reached for any array class other than ConstantObjectArray.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            // Profile bits are ignored, as only bit 0 marks the specialization.
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * All four profiles appear as cached values while the specialization is active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doConstantObjectArray";
            if ((state_0 & 0b1) != 0 /* is-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_ARRAY_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.ConstantObjectArrayReadElementCacheNode create() {
            return new ConstantObjectArrayReadElementCacheNodeGen();
        }

    }

    /**
     * Reads from LazyRegexResultArray through doLazyRegexResultArray. Bit 0 is the specialization,
     * bits 1-2 INLINED_IN_BOUNDS_ and bits 3-4 INLINED_NEED_GET_PROPERTY_.
     */
    @GeneratedBy(ReadElementNode.LazyRegexResultArrayReadElementCacheNode.class)
    static final class LazyRegexResultArrayReadElementCacheNodeGen extends ReadElementNode.LazyRegexResultArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            // A matching bit and class go straight to the read; anything else specializes.
            if ((state_0 & 0b1) != 0 /* is-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof LazyRegexResultArray) {
                return doLazyRegexResultArray(object, (LazyRegexResultArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            if (array instanceof LazyRegexResultArray) {
                // The state is stored before the read so that profile updates during the call are
                // kept.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                return doLazyRegexResultArray(object, (LazyRegexResultArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
            }
            // A different array class cannot be handled here and is reported as unsupported.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            // Only bit 0 is tested, so profile bits never affect the reported cost.
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Reports the two profiles as cached values while active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexResultArray";
            if ((state_0 & 0b1) != 0 /* is-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.LazyRegexResultArrayReadElementCacheNode create() {
            return new LazyRegexResultArrayReadElementCacheNodeGen();
        }

    }

    /**
     * Has no specialization bit. The profiles start at bit 0 (bits 0-1 INLINED_IN_BOUNDS_, bits
     * 2-3 INLINED_NEED_GET_PROPERTY_), and executeArrayGet passes the array to
     * doLazyRegexResultIndicesArray uncast.
     */
    @GeneratedBy(ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode.class)
    static final class LazyRegexResultIndicesArrayReadElementCacheNodeGen extends ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultIndicesArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            // No guard and no specialization step; any check on the array kind is left to
            // doLazyRegexResultIndicesArray, and nothing here throws
            // UnsupportedSpecializationException.
            return doLazyRegexResultIndicesArray(object, array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, since there is no uninitialized state to report.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexResultIndicesArray";
            s[1] = (byte) 1;
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_));
            s[2] = cached;
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * The new node is ready to read at once, with no specialization step.
         */
        @NeverDefault
        public static ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode create() {
            return new LazyRegexResultIndicesArrayReadElementCacheNodeGen();
        }

    }

    /**
     * Same layout as the regex-indices node: no specialization bit, INLINED_IN_BOUNDS_ at bits 0-1
     * and INLINED_NEED_GET_PROPERTY_ at bits 2-3.
     */
    @GeneratedBy(ReadElementNode.LazyArrayReadElementCacheNode.class)
    static final class LazyArrayReadElementCacheNodeGen extends ReadElementNode.LazyArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            // Every call goes to doLazyArray with the array uncast; the profiles are its only
            // state.
            return doLazyArray(object, array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, as there is a single unconditional path.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] s = new Object[3];
            s[0] = "doLazyArray";
            s[1] = (byte) 1;
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_));
            s[2] = cached;
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * The node needs no specialization before its first read.
         */
        @NeverDefault
        public static ReadElementNode.LazyArrayReadElementCacheNode create() {
            return new LazyArrayReadElementCacheNodeGen();
        }

    }

    /**
     * Reads from AbstractWritableArray storage by trying an int read first, then a double read,
     * then the generic Object read. The bits of state_0_ are 0b1 int active, 0b10 int excluded,
     * 0b100 double active, 0b1000 double excluded and 0b10000 generic active, with
     * INLINED_IN_BOUNDS at bits 5-6 and INLINED_NEED_GET_PROPERTY at bits 7-8.
     */
    @GeneratedBy(ReadElementNode.WritableArrayReadElementCacheNode.class)
    static final class WritableArrayReadElementCacheNodeGen extends ReadElementNode.WritableArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(5, 2) puts this profile directly above the five specialization bits.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, WritableArrayReadElementCacheNodeGen.STATE_0_UPDATER.subUpdater(5, 2)));
        /**
         * Bits 7 and 8, right above the in-bounds profile.
         */
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, WritableArrayReadElementCacheNodeGen.STATE_0_UPDATER.subUpdater(7, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private WritableArrayReadElementCacheNodeGen() {
        }

        /**
         * Trace from state 0: the first call specializes to 0b1. If the int read later throws, the
         * state becomes 0b10 and the carried value is returned. The next call specializes to the
         * double read (0b110); if that also throws, the state becomes 0b1010, and the following
         * call installs the generic read, giving 0b11010. An excluded variant is never chosen
         * again.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            // Mask 0b10101 selects the three active bits. A state holding only excluded bits and
            // profile bits leaves this test false, which is how a node that has just excluded a
            // variant reaches specialization.
            if ((state_0 & 0b10101) != 0 /* is-active doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if ((state_0 & 0b00001) != 0 /* is-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    if (array instanceof AbstractWritableArray) {
                        AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) array;
                        try {
                            // When doWritableArrayInt throws UnexpectedResultException, the
                            // exception carries the value that was read.
                            return doWritableArrayInt(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Reads state_0_ again instead of the local, because the profiles
                            // passed to the call keep their bits in this field and may have
                            // changed them. 0xfffffffe clears bit 0 and 0b10 marks the int variant
                            // excluded.
                            state_0_ = state_0 = state_0_ & 0xfffffffe | 0b00010 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            // The carried value is the answer for this call, so the read is not
                            // repeated.
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0b00100) != 0 /* is-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    if (array instanceof AbstractWritableArray) {
                        AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) array;
                        try {
                            // Tried only when the int variant is inactive or did not apply; after
                            // the int variant is excluded, this is the next variant to become
                            // active.
                            return doWritableArrayDouble(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // 0xfffffffb clears bit 2, the active double bit, and 0b1000 excludes
                            // the double variant for good.
                            state_0_ = state_0 = state_0_ & 0xfffffffb | 0b01000 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    if (array instanceof AbstractWritableArray) {
                        AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) array;
                        // The generic read returns any value as an Object and has no exception
                        // path.
                        return doWritableArray(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        /**
         * Double-typed entry for callers that want a primitive double. With the generic read
         * active it calls executeArrayGet and checks the type with expectDouble; with the double
         * read active it calls that read directly; otherwise it specializes. A node whose only
         * active variant is the int read has no direct path here and goes through
         * executeAndSpecialize.
         */
        @Override
        protected double executeArrayGetDouble(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0b10000) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                // expectDouble can throw UnexpectedResultException carrying the value, and that
                // exception passes to the caller.
                return JSTypesGen.expectDouble(executeArrayGet(object, array, index, receiver, defaultValue, context));
            }
            if ((state_0 & 0b00100) != 0 /* is-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (array instanceof AbstractWritableArray) {
                    AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) array;
                    try {
                        return doWritableArrayDouble(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0_ = state_0 = state_0_ & 0xfffffffb | 0b01000 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        // The state change is stored before expectDouble runs, so the exclusion is
                        // kept even if expectDouble then throws.
                        return JSTypesGen.expectDouble(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The specialized result is checked the same way; a value that expectDouble refuses
            // reaches the caller through the exception.
            return JSTypesGen.expectDouble(executeAndSpecialize(object, array, index, receiver, defaultValue, context));
        }

        /**
         * Int-typed counterpart: the generic read with expectInteger, the int read directly, or
         * specialization. A node with only the double variant active has no direct path here.
         */
        @Override
        protected int executeArrayGetInt(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0b10000) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                // expectInteger can throw UnexpectedResultException carrying the value, which
                // passes to the caller.
                return JSTypesGen.expectInteger(executeArrayGet(object, array, index, receiver, defaultValue, context));
            }
            if ((state_0 & 0b00001) != 0 /* is-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (array instanceof AbstractWritableArray) {
                    AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) array;
                    try {
                        return doWritableArrayInt(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // Same exclusion as on the Object path; the carried value is then checked
                        // with expectInteger.
                        state_0_ = state_0 = state_0_ & 0xfffffffe | 0b00010 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        return JSTypesGen.expectInteger(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(object, array, index, receiver, defaultValue, context));
        }

        /**
         * Picks the most specific variant not yet excluded: the int read unless 0b10 is set,
         * otherwise the double read unless 0b1000 is set, otherwise the generic read. The new bit
         * is stored before the read runs.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) array;
                if ((state_0 & 0b00010) == 0 /* is-not-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    // Setting bit 0 again is harmless when it is already set, for example when
                    // executeArrayGetDouble arrives here with only the int variant active.
                    state_0_ = state_0 = state_0 | 0b00001 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    try {
                        return doWritableArrayInt(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // Uses a fresh read of the field for the same reason as on the fast path:
                        // the profiles may have changed their bits during the call.
                        state_0_ = state_0 = state_0_ & 0xfffffffe | 0b00010 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        return ex.getResult();
                    }
                } else if ((state_0 & 0b01000) == 0 /* is-not-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    // Reached once the int variant is excluded.
                    state_0_ = state_0 = state_0 | 0b00100 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    try {
                        return doWritableArrayDouble(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0_ = state_0 = state_0_ & 0xfffffffb | 0b01000 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        return ex.getResult();
                    }
                } else {
                    // Both typed variants are excluded; the generic read has no exception path, so
                    // it stays active.
                    state_0_ = state_0 = state_0 | 0b10000 /* add-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    return doWritableArray(object, writableArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                }
            }
            // Only arrays outside AbstractWritableArray reach this point.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            // Only active bits count; for example 0b11010 masks to 0b10000, a single bit, which is
            // MONOMORPHIC.
            int state_0 = state_0_;
            if ((state_0 & 0b10101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0b10101 & (state_0 & 0b10101) - 1) == 0 /* is-single-active doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // data[0] is 0, followed by one entry per specialization: its name, a state byte and
            // its cached profiles. Byte 1 means active, 2 means excluded, and 0 means not chosen
            // yet.
            Object[] data = new Object[4];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doWritableArrayInt";
            if ((state_0 & 0b00001) != 0 /* is-active doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY));
                s[2] = cached;
            }
            if (s[1] == null) {
                // For the int and double variants, a 2 comes from the excluded bit.
                if ((state_0 & 0b00010) != 0 /* is-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doWritableArrayDouble";
            if ((state_0 & 0b00100) != 0 /* is-active doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY));
                s[2] = cached;
            }
            if (s[1] == null) {
                if ((state_0 & 0b01000) != 0 /* is-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[2] = s;
            s = new Object[3];
            s[0] = "doWritableArray";
            if ((state_0 & 0b10000) != 0 /* is-active doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY));
                s[2] = cached;
            }
            // doWritableArray cannot be excluded, so it reports only 1 or 0.
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[3] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0 and try the int read first.
         */
        @NeverDefault
        public static ReadElementNode.WritableArrayReadElementCacheNode create() {
            return new WritableArrayReadElementCacheNodeGen();
        }

    }
    /**
     * Reads from HolesIntArray through doHolesIntArray, with INLINED_NOT_HOLE_VALUE_ among its
     * three profiles. Bit 0 is the specialization, and the profiles occupy bits 1-2, 3-4 and 5-6.
     */
    @GeneratedBy(ReadElementNode.HolesIntArrayReadElementCacheNode.class)
    static final class HolesIntArrayReadElementCacheNodeGen extends ReadElementNode.HolesIntArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesIntArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesIntArrayReadElementCacheNodeGen.STATE_0_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesIntArrayReadElementCacheNodeGen.STATE_0_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesIntArrayReadElementCacheNodeGen.STATE_0_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private HolesIntArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            // The specialization bit is checked before the array class; either one failing leads
            // to specialization.
            if ((state_0 & 0b001) != 0 /* is-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (array instanceof HolesIntArray) {
                    HolesIntArray holesIntArrayCast0 = (HolesIntArray) array;
                    return doHolesIntArray(object, holesIntArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
                }
            }
            // Deoptimize before the state changes, as on every slow path here.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof HolesIntArray) {
                HolesIntArray holesIntArrayCast0 = (HolesIntArray) array;
                // The field is updated before the read so that the profiles, which share state_0_,
                // build on the new value.
                state_0_ = state_0 = state_0 | 0b001 /* add-state_0 doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                return doHolesIntArray(object, holesIntArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Any array class other than HolesIntArray is rejected.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only bit 0 decides the cost; profile bits are ignored.
            if ((state_0 & 0b001) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesIntArray";
            if ((state_0 & 0b001) != 0 /* is-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.HolesIntArrayReadElementCacheNode create() {
            return new HolesIntArrayReadElementCacheNodeGen();
        }

    }
    /**
     * Same layout as the int variant: bit 0 for doHolesDoubleArray and three two-bit profiles at
     * bits 1-2, 3-4 and 5-6.
     */
    @GeneratedBy(ReadElementNode.HolesDoubleArrayReadElementCacheNode.class)
    static final class HolesDoubleArrayReadElementCacheNodeGen extends ReadElementNode.HolesDoubleArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesDoubleArrayReadElementCacheNodeGen.STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesDoubleArrayReadElementCacheNodeGen.STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesDoubleArrayReadElementCacheNodeGen.STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private HolesDoubleArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            // Bit check first, then the class check; either one failing specializes.
            if ((state_0 & 0b001) != 0 /* is-active doHolesDoubleArray(JSDynamicObject, HolesDoubleArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (array instanceof HolesDoubleArray) {
                    HolesDoubleArray holesDoubleArrayCast0 = (HolesDoubleArray) array;
                    return doHolesDoubleArray(object, holesDoubleArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof HolesDoubleArray) {
                HolesDoubleArray holesDoubleArrayCast0 = (HolesDoubleArray) array;
                // Stored before the read so that profile updates made during doHolesDoubleArray
                // are kept.
                state_0_ = state_0 = state_0 | 0b001 /* add-state_0 doHolesDoubleArray(JSDynamicObject, HolesDoubleArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                return doHolesDoubleArray(object, holesDoubleArrayCast0, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Any array class other than HolesDoubleArray is rejected.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Profile bits do not affect the cost.
            if ((state_0 & 0b001) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesDoubleArray";
            if ((state_0 & 0b001) != 0 /* is-active doHolesDoubleArray(JSDynamicObject, HolesDoubleArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start unspecialized.
         */
        @NeverDefault
        public static ReadElementNode.HolesDoubleArrayReadElementCacheNode create() {
            return new HolesDoubleArrayReadElementCacheNodeGen();
        }

    }

    /**
     * Reads from HolesJSObjectArray through doHolesJSObjectArray. Bit 0 is the specialization, and
     * the three profiles use bits 1-2, 3-4 and 5-6.
     */
    @GeneratedBy(ReadElementNode.HolesJSObjectArrayReadElementCacheNode.class)
    static final class HolesJSObjectArrayReadElementCacheNodeGen extends ReadElementNode.HolesJSObjectArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesJSObjectArrayReadElementCacheNodeGen.STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)}));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesJSObjectArrayReadElementCacheNodeGen.STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)}));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesJSObjectArrayReadElementCacheNodeGen.STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private HolesJSObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            // A single test combines the bit and the array class.
            if ((state & 0b1) != 0 && array instanceof HolesJSObjectArray) {
                return doHolesJSObjectArray(target, (HolesJSObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof HolesJSObjectArray) {
                // The bit is set and stored before the read, so profile updates inside the call
                // start from the new state.
                state = state | 0b1;
                state_0_ = state;
                return doHolesJSObjectArray(target, (HolesJSObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Any other array class is reported as unsupported.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only bit 0 is tested, as the profile bits carry no specialization information.
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] parts = new Object[2];
            parts[0] = 0;
            int state = state_0_;
            Object[] parts0 = new Object[3];
            parts0[0] = "doHolesJSObjectArray";
            if ((state & 0b1) != 0) {
                parts0[1] = (byte) 1;
                ArrayList<Object> cached0 = new ArrayList<>();
                cached0.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_}));
                parts0[2] = cached0;
            } else {
                parts0[1] = (byte) 0;
            }
            parts[1] = parts0;
            return Introspection.Provider.create(parts);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.HolesJSObjectArrayReadElementCacheNode create() {
            return new HolesJSObjectArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Reads from HolesObjectArray through doHolesObjectArray, with the same bit layout as the
     * JS-object variant: bit 0 plus three two-bit profiles from bit 1 up to bit 6.
     */
    @GeneratedBy(ReadElementNode.HolesObjectArrayReadElementCacheNode.class)
    static final class HolesObjectArrayReadElementCacheNodeGen extends ReadElementNode.HolesObjectArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayReadElementCacheNodeGen.STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)}));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayReadElementCacheNodeGen.STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)}));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayReadElementCacheNodeGen.STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private HolesObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            // The bit and the class are checked together; a mismatch specializes.
            if ((state & 0b1) != 0 && array instanceof HolesObjectArray) {
                return doHolesObjectArray(target, (HolesObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof HolesObjectArray) {
                // The bit is stored before the read so profile updates during the call are kept.
                state = state | 0b1;
                state_0_ = state;
                return doHolesObjectArray(target, (HolesObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Rejects array classes other than HolesObjectArray.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Cost depends only on bit 0.
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] parts = new Object[2];
            parts[0] = 0;
            int state = state_0_;
            Object[] parts0 = new Object[3];
            parts0[0] = "doHolesObjectArray";
            if ((state & 0b1) != 0) {
                parts0[1] = (byte) 1;
                ArrayList<Object> cached0 = new ArrayList<>();
                cached0.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_}));
                parts0[2] = cached0;
            } else {
                parts0[1] = (byte) 0;
            }
            parts[1] = parts0;
            return Introspection.Provider.create(parts);
        }

        /**
         * New nodes start unspecialized.
         */
        @NeverDefault
        public static ReadElementNode.HolesObjectArrayReadElementCacheNode create() {
            return new HolesObjectArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Reads from TypedArray.TypedIntArray; arrayType is passed to the superclass unchanged. Uses
     * the same bit scheme as the writable-array node (0b1/0b10 int active or excluded,
     * 0b100/0b1000 double active or excluded, 0b10000 generic), with INLINED_IN_BOUNDS at bits
     * 5-6.
     */
    @GeneratedBy(ReadElementNode.TypedIntArrayReadElementCacheNode.class)
    static final class TypedIntArrayReadElementCacheNodeGen extends ReadElementNode.TypedIntArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(5, 2) keeps the profile clear of the five specialization bits.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{TypedIntArrayReadElementCacheNodeGen.STATE_0_UPDATER.subUpdater(5, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * arrayType is handed to the superclass unchanged; this class keeps no copy.
         */
        private TypedIntArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            // The class check is done once for all three variants, unlike the writable-array node,
            // which repeats it for each variant.
            if ((state & 0b10101) != 0 && array instanceof TypedArray.TypedIntArray) {
                if ((state & 0b1) != 0) {
                    try {
                        return doTypedIntArrayInt(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // Re-reads the field because INLINED_IN_BOUNDS keeps its bits there and
                        // may have changed them during the call; the int variant is then marked
                        // excluded.
                        state = state_0_;
                        state = state & (~0b1);
                        state = state | 0b10;
                        state_0_ = state;
                        // The value carried by the exception answers this call without a second
                        // read.
                        return ex.getResult();
                    }
                }
                if ((state & 0b100) != 0) {
                    try {
                        return doTypedIntArrayDouble(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // Same pattern for the double variant: clear 0b100, set 0b1000, keep the
                        // profile bits.
                        state = state_0_;
                        state = state & (~0b100);
                        state = state | 0b1000;
                        state_0_ = state;
                        return ex.getResult();
                    }
                }
                if ((state & 0b10000) != 0) {
                    // The generic variant has no exception path and stays once installed.
                    return doTypedIntArray(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        /**
         * With the generic read active, the Object result is checked by expectDouble. With the
         * double read active, it is called directly. Anything else specializes.
         */
        @Override
        protected double executeArrayGetDouble(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state = state_0_;
            if ((state & 0b10000) != 0) {
                return JSTypesGen.expectDouble(executeArrayGet(target, array, index, receiver, defaultValue, context));
            }
            if ((state & 0b100) != 0 && array instanceof TypedArray.TypedIntArray) {
                try {
                    return doTypedIntArrayDouble(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Fresh read of the field for the same reason as on the Object path.
                    state = state_0_;
                    {
                        state = state & (~0b100);
                        state = state | 0b1000;
                        state_0_ = state;
                        // The state is already stored when expectDouble runs, so the exclusion
                        // stays even if expectDouble throws.
                        return JSTypesGen.expectDouble(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectDouble(executeAndSpecialize(target, array, index, receiver, defaultValue, context));
        }

        /**
         * Int-typed counterpart: the generic read with expectInteger, the int read directly, or
         * specialization.
         */
        @Override
        protected int executeArrayGetInt(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state = state_0_;
            if ((state & 0b10000) != 0) {
                return JSTypesGen.expectInteger(executeArrayGet(target, array, index, receiver, defaultValue, context));
            }
            if ((state & 0b1) != 0 && array instanceof TypedArray.TypedIntArray) {
                try {
                    return doTypedIntArrayInt(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state = state_0_;
                    {
                        state = state & (~0b1);
                        state = state | 0b10;
                        state_0_ = state;
                        // If expectInteger throws here, the exclusion has already been recorded.
                        return JSTypesGen.expectInteger(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(target, array, index, receiver, defaultValue, context));
        }

        /**
         * Picks the int read unless it is excluded, then the double read unless it is excluded,
         * then the generic read. Example: state 0b1010 (both excluded) installs 0b10000, giving
         * 0b11010.
         */
        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof TypedArray.TypedIntArray) {
                if ((state & 0b10) == 0) {
                    state = state | 0b1;
                    // Stored before the read so that profile bits written during the call are not
                    // overwritten afterwards.
                    state_0_ = state;
                    try {
                        return doTypedIntArrayInt(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        {
                            state = state & (~0b1);
                            state = state | 0b10;
                            state_0_ = state;
                            return ex.getResult();
                        }
                    }
                }
                // Reached only once the int variant is excluded, because the block above returns
                // in every other case.
                if ((state & 0b1000) == 0) {
                    state = state | 0b100;
                    state_0_ = state;
                    try {
                        return doTypedIntArrayDouble(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        {
                            state = state & (~0b100);
                            state = state | 0b1000;
                            state_0_ = state;
                            return ex.getResult();
                        }
                    }
                }
                // Both typed variants are excluded, so the generic read is installed.
                state = state | 0b10000;
                state_0_ = state;
                return doTypedIntArray(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            // Only TypedIntArray instances can be read here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only the three active bits (mask 0b10101) are tested, so excluded and profile bits
            // do not affect the cost.
            if ((state & 0b10101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One active bit gives MONOMORPHIC; otherwise control falls through to POLYMORPHIC
                // below.
                if ((state & 0b10101 & ((state & 0b10101) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] parts = new Object[4];
            parts[0] = 0;
            int state = state_0_;
            Object[] parts0 = new Object[3];
            parts0[0] = "doTypedIntArrayInt";
            // The int entry reports 1 while active, 2 once excluded, and 0 before it was ever
            // chosen.
            if ((state & 0b1) != 0) {
                parts0[1] = (byte) 1;
                ArrayList<Object> cached0 = new ArrayList<>();
                cached0.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS}));
                parts0[2] = cached0;
            } else if ((state & 0b10) != 0) {
                parts0[1] = (byte) 2;
            } else {
                parts0[1] = (byte) 0;
            }
            parts[1] = parts0;
            Object[] parts1 = new Object[3];
            parts1[0] = "doTypedIntArrayDouble";
            // The double entry follows the same 1/2/0 scheme using bits 0b100 and 0b1000.
            if ((state & 0b100) != 0) {
                parts1[1] = (byte) 1;
                ArrayList<Object> cached1 = new ArrayList<>();
                cached1.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS}));
                parts1[2] = cached1;
            } else if ((state & 0b1000) != 0) {
                parts1[1] = (byte) 2;
            } else {
                parts1[1] = (byte) 0;
            }
            parts[2] = parts1;
            Object[] parts2 = new Object[3];
            parts2[0] = "doTypedIntArray";
            // The generic entry cannot be excluded, so it reports 1 or 0.
            if ((state & 0b10000) != 0) {
                parts2[1] = (byte) 1;
                ArrayList<Object> cached2 = new ArrayList<>();
                cached2.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS}));
                parts2[2] = cached2;
            } else {
                parts2[1] = (byte) 0;
            }
            parts[3] = parts2;
            return Introspection.Provider.create(parts);
        }

        /**
         * Passes arrayType through to the constructor; the node starts with state 0.
         */
        @NeverDefault
        public static ReadElementNode.TypedIntArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedIntArrayReadElementCacheNodeGen(arrayType);
        }

    }

    /**
     * Reads from TypedArray.AbstractUint32Array with the same scheme as the typed int node,
     * written in hex: 0x1/0x2 doTypedUint32Array active or excluded, 0x4/0x8 the double variant,
     * 0x10 generic, so the mask 0x15 equals 0b10101. INLINED_IN_BOUNDS uses bits 5-6 and
     * INLINED_NOT_NEGATIVE bits 7-8; the double variant receives only INLINED_IN_BOUNDS.
     */
    @GeneratedBy(ReadElementNode.Uint32ArrayReadElementCacheNode.class)
    static final class Uint32ArrayReadElementCacheNodeGen extends ReadElementNode.Uint32ArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(5, 2)));
        /**
         * Bits 7 and 8, directly above the in-bounds profile.
         */
        private static final InlinedConditionProfile INLINED_NOT_NEGATIVE = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(7, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private Uint32ArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            // Tests the three active bits; a state with only excluded or profile bits goes to
            // specialization.
            if ((state_0 & 0x15) != 0 /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if ((state_0 & 0x1) != 0) /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    // Pattern-matching instanceof binds typedArray_ only when array is an
                    // AbstractUint32Array; otherwise this variant is skipped.
                    if (array instanceof TypedArray.AbstractUint32Array typedArray_) {
                        try {
                            return doTypedUint32Array(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // A fresh read of the field keeps the profile bits written during the
                            // call; 0xfffffffe clears bit 0 and 0x2 excludes the variant.
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffffe /* remove doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            state_0 = state_0 | 0x2 /* exclude doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0x4) != 0) /* is-active doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.AbstractUint32Array typedArray_) {
                        try {
                            // The double variant takes only the in-bounds profile, so
                            // INLINED_NOT_NEGATIVE is left untouched on this path.
                            return doTypedUint32ArrayDouble(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = state_0_;
                            // 0xfffffffb clears the active double bit and 0x8 excludes it.
                            state_0 = state_0 & 0xfffffffb /* remove doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0 = state_0 | 0x8 /* exclude doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0x10) != 0) /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.AbstractUint32Array typedArray_) {
                        // The generic read takes both profiles and has no exception path.
                        return doTypedUint32ArrayGet(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        /**
         * With the generic read active, the Object result is checked by expectDouble. With the
         * double variant active, it is called directly. Otherwise specialization runs.
         */
        @Override
        protected double executeArrayGetDouble(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0x10) != 0 /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return JSTypesGen.expectDouble(executeArrayGet(object, array, index, receiver, defaultValue, context));
            } else if ((state_0 & 0x4) != 0 /* is-active doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */ && array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array typedArray_ = (TypedArray.AbstractUint32Array) array;
                try {
                    return doTypedUint32ArrayDouble(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Re-reads the field before the exclusion is stored, so profile bits updated
                    // during the call are kept.
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffb /* remove doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0 = state_0 | 0x8 /* exclude doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return JSTypesGen.expectDouble(ex.getResult());
                }
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The result of specialization is checked with expectDouble, which can throw to
                // the caller.
                return JSTypesGen.expectDouble(executeAndSpecialize(object, array, index, receiver, defaultValue, context));
            }
        }

        /**
         * Int-typed counterpart using doTypedUint32Array, the generic read with expectInteger, or
         * specialization.
         */
        @Override
        protected int executeArrayGetInt(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0x10) != 0 /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return JSTypesGen.expectInteger(executeArrayGet(object, array, index, receiver, defaultValue, context));
            } else if ((state_0 & 0x1) != 0 /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array typedArray_ = (TypedArray.AbstractUint32Array) array;
                try {
                    return doTypedUint32Array(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Re-reads the field, clears 0x1 and sets 0x2 before the carried value is
                    // checked with expectInteger.
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffe /* remove doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0 = state_0 | 0x2 /* exclude doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return JSTypesGen.expectInteger(ex.getResult());
                }
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return JSTypesGen.expectInteger(executeAndSpecialize(object, array, index, receiver, defaultValue, context));
            }
        }

        /**
         * Chooses doTypedUint32Array unless 0x2 is set, then the double variant unless 0x8 is set,
         * then the generic read. Example: from 0x2 the double variant is installed, giving 0x6.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array typedArray_ = (TypedArray.AbstractUint32Array) array;
                if ((state_0 & 0x2) == 0 /* is-not-excluded doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    state_0 = state_0 | 0x1 /* add doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    // Stored before the read so profile updates made inside the call are kept.
                    state_0_ = state_0;
                    try {
                        return doTypedUint32Array(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffe /* remove doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        state_0 = state_0 | 0x2 /* exclude doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return ex.getResult();
                    }
                } else if ((state_0 & 0x8) == 0 /* is-not-excluded doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                    state_0 = state_0 | 0x4 /* add doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    // Same ordering for the double variant.
                    state_0_ = state_0;
                    try {
                        return doTypedUint32ArrayDouble(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffb /* remove doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0 = state_0 | 0x8 /* exclude doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return ex.getResult();
                    }
                } else {
                    // Both typed variants are excluded, so the generic read is installed for good.
                    state_0 = state_0 | 0x10 /* add doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return doTypedUint32ArrayGet(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                }
            }
            // Only AbstractUint32Array instances can be read here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            // The mask 0x15 selects the three active bits; excluded bits and profile bits are
            // ignored.
            int state_0 = state_0_;
            if ((state_0 & 0x15) == 0 /* is-uninitialized doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0x15 & (state_0 & 0x15) - 1) == 0 /* only one specialization active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * data[0] is 0, and data[1..3] hold one entry per specialization in install order. s[1] is
         * 1 when the specialization is active, 2 when it is excluded, and 0 when it has not been
         * chosen. s[2] lists its cached profiles.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[4];
            data[0] = 0;
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedUint32Array";
                if ((state_0 & 0x1) != 0) /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    if ((state_0 & 0x2) != 0 /* is-excluded doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[1] = s;
            }
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedUint32ArrayDouble";
                if ((state_0 & 0x4) != 0) /* is-active doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    if ((state_0 & 0x8) != 0 /* is-excluded doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[2] = s;
            }
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedUint32ArrayGet";
                if ((state_0 & 0x10) != 0) /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[3] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Passes arrayType through unchanged; the new node starts with state 0.
         */
        @NeverDefault
        public static ReadElementNode.Uint32ArrayReadElementCacheNode create(TypedArray arrayType) {
            return new Uint32ArrayReadElementCacheNodeGen(arrayType);
        }

    }

    /**
     * Reads from TypedArray.TypedFloatArray. 0x1 is doTypedFloatArrayDouble active, 0x2 marks it
     * excluded, 0x4 is the generic doTypedFloatArray, and INLINED_IN_BOUNDS sits at bits 3-4.
     * There is no int variant and no executeArrayGetInt override.
     */
    @GeneratedBy(ReadElementNode.TypedFloatArrayReadElementCacheNode.class)
    static final class TypedFloatArrayReadElementCacheNodeGen extends ReadElementNode.TypedFloatArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(3, 2) places the profile right above the three specialization bits.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(3, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private TypedFloatArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        /**
         * Trace: the first call sets 0x1; if the double read throws, the state becomes 0x2 and the
         * carried value is returned; the next call installs the generic read, giving 0x6.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            // Mask 0x5 selects the two active bits; excluded or profile bits alone lead to
            // specialization.
            if ((state_0 & 0x5) != 0 /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                if ((state_0 & 0x1) != 0) /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.TypedFloatArray) {
                        TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                        try {
                            return doTypedFloatArrayDouble(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Fresh read of the field to keep the profile bits, then 0x1 is
                            // cleared and 0x2 set.
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffffe /* remove doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0 = state_0 | 0x2 /* exclude doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0x4) != 0) /* is-active doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.TypedFloatArray) {
                        TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                        // The generic read cannot fail with UnexpectedResultException and stays
                        // once installed.
                        return doTypedFloatArray(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        /**
         * With the generic read active, its Object result is checked by expectDouble. With the
         * double variant active, it is called directly. Otherwise specialization runs.
         */
        @Override
        protected double executeArrayGetDouble(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0x4) != 0 /* is-active doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return JSTypesGen.expectDouble(executeArrayGet(object, array, index, receiver, defaultValue, context));
            } else if ((state_0 & 0x1) != 0 /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ && array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                try {
                    return doTypedFloatArrayDouble(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // The exclusion is stored before expectDouble runs, so it stays even if
                    // expectDouble throws.
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffe /* remove doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0 = state_0 | 0x2 /* exclude doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return JSTypesGen.expectDouble(ex.getResult());
                }
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The result of specialization is checked with expectDouble, which may throw to
                // the caller.
                return JSTypesGen.expectDouble(executeAndSpecialize(object, array, index, receiver, defaultValue, context));
            }
        }

        /**
         * Chooses the double variant unless it is excluded, otherwise the generic read; the new
         * bit is stored before either read runs.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                if ((state_0 & 0x2) == 0 /* is-not-excluded doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                    state_0 = state_0 | 0x1 /* add doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    try {
                        return doTypedFloatArrayDouble(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffe /* remove doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0 = state_0 | 0x2 /* exclude doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return ex.getResult();
                    }
                } else {
                    // The double variant was excluded earlier, so only the generic read is left.
                    state_0 = state_0 | 0x4 /* add doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return doTypedFloatArray(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                }
            }
            // Only TypedFloatArray instances can be read here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only the two active bits count toward the cost.
            if ((state_0 & 0x5) == 0 /* is-uninitialized doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0x5 & (state_0 & 0x5) - 1) == 0 /* only one specialization active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedFloatArrayDouble";
                if ((state_0 & 0x1) != 0) /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    if ((state_0 & 0x2) != 0 /* is-excluded doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[1] = s;
            }
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedFloatArray";
                if ((state_0 & 0x4) != 0) /* is-active doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Passes arrayType through unchanged; the new node starts unspecialized.
         */
        @NeverDefault
        public static ReadElementNode.TypedFloatArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedFloatArrayReadElementCacheNodeGen(arrayType);
        }

    }

    /**
     * Reads from TypedArray.TypedBigIntArray through doTypedBigIntArray. Bit 0 is the
     * specialization and bits 1-2 hold INLINED_IN_BOUNDS_; there is no typed-result variant.
     */
    @GeneratedBy(ReadElementNode.TypedBigIntArrayReadElementCacheNode.class)
    static final class TypedBigIntArrayReadElementCacheNodeGen extends ReadElementNode.TypedBigIntArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_TypedBigIntArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedBigIntArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private TypedBigIntArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            // Bit check first, then the class check; either one failing specializes.
            if ((state_0 & 0x1) != 0 /* is-active doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                if (array instanceof TypedArray.TypedBigIntArray) {
                    TypedArray.TypedBigIntArray typedArray_ = (TypedArray.TypedBigIntArray) array;
                    return doTypedBigIntArray(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedBigIntArray) {
                TypedArray.TypedBigIntArray typedArray_ = (TypedArray.TypedBigIntArray) array;
                // Stored before the read so that the profile's updates during the call are not
                // overwritten.
                state_0 = state_0 | 0x1 /* add doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                state_0_ = state_0;
                return doTypedBigIntArray(object, typedArray_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_);
            }
            // Any other array class is rejected.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only bit 0 decides the cost.
            if ((state_0 & 0x1) == 0 /* is-uninitialized doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedBigIntArray";
                if ((state_0 & 0x1) != 0) /* is-active doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS_));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Passes arrayType through; the new node starts with state 0.
         */
        @NeverDefault
        public static ReadElementNode.TypedBigIntArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedBigIntArrayReadElementCacheNodeGen(arrayType);
        }

    }

    /**
     * Reads an element from a TruffleString target. 0b1 is doStringLongIndex and 0b10 doString;
     * unlike the dispatch node, these two can be active together, as neither clears the other.
     * Bits 2-3 hold INLINED_STRING_INDEX_IN_BOUNDS and bits 4-5 INLINED_STRING_ARRAY_INDEX_IF_.
     */
    @GeneratedBy(ReadElementNode.StringReadElementTypeCacheNode.class)
    static final class StringReadElementTypeCacheNodeGen extends ReadElementNode.StringReadElementTypeCacheNode implements Introspection.Provider {

        /**
         * Two updaters over the same state_0_ field. Each profile takes a window from one of them,
         * and the windows (bits 2-3 and 4-5) do not overlap.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_0_StringReadElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_STRING_INDEX_IN_BOUNDS = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ReadElementNodeFactory.StringReadElementTypeCacheNodeGen.STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_STRING_ARRAY_INDEX_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ReadElementNodeFactory.StringReadElementTypeCacheNodeGen.STATE_0_StringReadElementTypeCacheNode_UPDATER.subUpdater(4, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created the first time a non-Long index reaches specialization and used only by
         * doString.
         */
        @Child private JSToPropertyKeyNode string_indexToPropertyKeyNode_;

        private StringReadElementTypeCacheNodeGen() {
        }

        /**
         * A Long index goes to doStringLongIndex when bit 0 is set. Any other index, or a Long
         * while only doString is active, goes to doString with the key conversion node.
         */
        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, Object indexObject, Object defaultValue, Object receiver, ReadElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) || doString(Object, Object, Object, Object, ReadElementNode) */) {
                // With both bits set, a Long index always takes this cheaper path first.
                if ((state_0 & 0b1) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */ && indexObject instanceof Long) {
                    long indexObject_long = (long) indexObject;
                    return doStringLongIndex(targetObject, indexObject_long, defaultValue, receiver, root, INLINED_STRING_INDEX_IN_BOUNDS);
                }
                if ((state_0 & 0b10) != 0 /* is-active doString(Object, Object, Object, Object, ReadElementNode) */) {
                    JSToPropertyKeyNode stringIndexKeyNode__ = this.string_indexToPropertyKeyNode_;
                    if (stringIndexKeyNode__ != null) {
                        // doString receives both profiles and the key node.
                        // INLINED_STRING_INDEX_IN_BOUNDS is shared with doStringLongIndex, so both
                        // variants update the same two bits.
                        return doString(targetObject, indexObject, defaultValue, receiver, root, INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexObject, defaultValue, receiver, root);
        }

        /**
         * Primitive long index: doStringLongIndex needs no check when active; otherwise doString
         * handles it.
         */
        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, long indexLong, Object defaultValue, Object receiver, ReadElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) || doString(Object, Object, Object, Object, ReadElementNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */) {
                    return doStringLongIndex(targetObject, indexLong, defaultValue, receiver, root, INLINED_STRING_INDEX_IN_BOUNDS);
                }
                if ((state_0 & 0b10) != 0 /* is-active doString(Object, Object, Object, Object, ReadElementNode) */) {
                    JSToPropertyKeyNode stringIndexKeyNode__ = this.string_indexToPropertyKeyNode_;
                    if (stringIndexKeyNode__ != null) {
                        return doString(targetObject, indexLong, defaultValue, receiver, root, INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The long is boxed to a Long here, so specialization adds the long-index bit.
            return executeAndSpecialize(targetObject, indexLong, defaultValue, receiver, root);
        }

        /**
         * No exclusion takes place: a Long index always adds bit 0, and any other index adds bit 1
         * with a new key node. Example: index 0L and then a string key give state 0b11, and both
         * variants stay active.
         */
        private Object executeAndSpecialize(Object targetObject, Object indexObject, Object defaultValue, Object receiver, ReadElementNode root) {
            int state_0 = state_0_;
            if (indexObject instanceof Long) {
                long indexLong = (long) indexObject;
                state_0 = state_0 | 0b1 /* add-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */;
                // Stored before the read so that in-bounds profile updates during the call are
                // kept.
                this.state_0_ = state_0;
                return doStringLongIndex(targetObject, indexLong, defaultValue, receiver, root, INLINED_STRING_INDEX_IN_BOUNDS);
            }
            {
                // A new JSToPropertyKeyNode is created each time this branch runs. requireNonNull
                // rejects a null because the field uses null to mean not yet created.
                JSToPropertyKeyNode stringIndexKeyNode__ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(stringIndexKeyNode__, "Specialization 'doString(Object, Object, Object, Object, ReadElementNode, InlinedConditionProfile, InlinedConditionProfile, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the built child before the field store, so a reader seeing a non-null
                // field sees a complete node.
                VarHandle.storeStoreFence();
                this.string_indexToPropertyKeyNode_ = stringIndexKeyNode__;

                state_0 = state_0 | 0b10 /* add-active doString(Object, Object, Object, Object, ReadElementNode) */;
                // The state store comes after the child is published, and the fast path also
                // null-checks the child.
                this.state_0_ = state_0;
                return doString(targetObject, indexObject, defaultValue, receiver, root, INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Tests only the two specialization bits; profile bits alone leave the node
            // UNINITIALIZED.
            if ((state_0 & 0b11) == 0 /* is-not-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) && doString(Object, Object, Object, Object, ReadElementNode) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (0b11 & (state_0 - 1))) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doStringLongIndex";
                if ((state_0 & 0b1) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_STRING_INDEX_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doString";
                if ((state_0 & 0b10) != 0 /* is-active doString(Object, Object, Object, Object, ReadElementNode) */) {
                    JSToPropertyKeyNode stringIndexKeyNode__ = this.string_indexToPropertyKeyNode_;
                    if (stringIndexKeyNode__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0, so the first read specializes.
         */
        @NeverDefault
        public static ReadElementNode.StringReadElementTypeCacheNode create() {
            return new ReadElementNodeFactory.StringReadElementTypeCacheNodeGen();
        }

    }

    /**
     * Reads an element from a number target; numberClass is passed to the superclass unchanged.
     * 0b1 is the long-index doNumber and 0b10 the general doNumber with a cached key node, and
     * both can be active at once. There are no inlined profiles, so state_0_ holds only these two
     * bits.
     */
    @GeneratedBy(ReadElementNode.NumberReadElementTypeCacheNode.class)
    static final class NumberReadElementTypeCacheNodeGen extends ReadElementNode.NumberReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Key conversion node for the general doNumber, created on its first use.
         */
        @Child private JSToPropertyKeyNode number1_indexToPropertyKeyNode_;

        /**
         * numberClass is handed to the superclass unchanged.
         */
        private NumberReadElementTypeCacheNodeGen(Class<?> numberClass) {
            super(numberClass);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, Object indexObject, Object defaultValue, Object receiver, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) || doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                // A Long index takes the long-index overload when bit 0 is set; other indices need
                // the general overload.
                if ((state & 0b1) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) */ && indexObject instanceof Long) {
                    long indexObject_long = (long) indexObject;
                    return doNumber(targetObject, indexObject_long, defaultValue, receiver, root);
                }
                if ((state & 0b10) != 0 /* is-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode numberIndexKeyNode__ = this.number1_indexToPropertyKeyNode_;
                    // A null child means bit 1 was seen before the child became visible; the call
                    // then specializes.
                    if (numberIndexKeyNode__ != null) {
                        return doNumber(targetObject, indexObject, defaultValue, receiver, root, numberIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexObject, defaultValue, receiver, root);
        }

        /**
         * Primitive long index. When only the general overload is active, it gets
         * Long.valueOf(indexLong), since it is called with a boxed index.
         */
        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, long indexLong, Object defaultValue, Object receiver, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) || doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) */) {
                    return doNumber(targetObject, indexLong, defaultValue, receiver, root);
                }
                if ((state & 0b10) != 0 /* is-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode numberIndexKeyNode__ = this.number1_indexToPropertyKeyNode_;
                    if (numberIndexKeyNode__ != null) {
                        return doNumber(targetObject, Long.valueOf(indexLong), defaultValue, receiver, root, numberIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Boxed here so specialization sees a Long and adds the long-index bit.
            return executeAndSpecialize(targetObject, indexLong, defaultValue, receiver, root);
        }

        /**
         * A Long index adds bit 0; any other index adds bit 1 with a new key node. Neither bit is
         * ever cleared.
         */
        private Object executeAndSpecialize(Object targetObject, Object indexObject, Object defaultValue, Object receiver, ReadElementNode root) {
            int state = state_0_;
            if (indexObject instanceof Long) {
                long indexLong = (long) indexObject;
                state = state | 0b1 /* add-active doNumber(Object, long, Object, Object, ReadElementNode) */;
                this.state_0_ = state;
                return doNumber(targetObject, indexLong, defaultValue, receiver, root);
            }
            {
                // The key node is created for the general overload; a null from create is rejected
                // because null marks the uncreated state.
                JSToPropertyKeyNode numberIndexKeyNode__ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(numberIndexKeyNode__, "Specialization 'doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the child only after it is fully built.
                VarHandle.storeStoreFence();
                this.number1_indexToPropertyKeyNode_ = numberIndexKeyNode__;

                state = state | 0b10 /* add-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                this.state_0_ = state;
                return doNumber(targetObject, indexObject, defaultValue, receiver, root, numberIndexKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // With no profile bits, the whole state is tested: 0 is UNINITIALIZED, 0b01 or 0b10 is
            // MONOMORPHIC, and 0b11 is POLYMORPHIC.
            if (state == 0 /* is-not-active doNumber(Object, long, Object, Object, ReadElementNode) && doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doNumber";
                if ((state & 0b1) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) */) {
                    s[1] = (byte) 1;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doNumber";
                if ((state & 0b10) != 0 /* is-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode numberIndexKeyNode__ = this.number1_indexToPropertyKeyNode_;
                    if (numberIndexKeyNode__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(numberIndexKeyNode__));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Passes numberClass through unchanged; the new node starts with state 0.
         */
        @NeverDefault
        public static ReadElementNode.NumberReadElementTypeCacheNode create(Class<?> numberClass) {
            return new ReadElementNodeFactory.NumberReadElementTypeCacheNodeGen(numberClass);
        }

    }

    /**
     * Reads an element from a boolean target with the same two-bit scheme as the number node: 0b1
     * the long-index doBoolean, 0b10 the general doBoolean with a cached key node. No profiles
     * share the field.
     */
    @GeneratedBy(ReadElementNode.BooleanReadElementTypeCacheNode.class)
    static final class BooleanReadElementTypeCacheNodeGen extends ReadElementNode.BooleanReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Key conversion node used only by the general doBoolean.
         */
        @Child private JSToPropertyKeyNode boolean1_indexToPropertyKeyNode_;

        private BooleanReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, Object indexObject, Object defaultValue, Object receiver, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) || doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                // A Long index uses the long-index overload while bit 0 is set; anything else goes
                // to the general overload.
                if ((state & 0b1) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) */ && indexObject instanceof Long) {
                    long indexObject_long = (long) indexObject;
                    return doBoolean(targetObject, indexObject_long, defaultValue, receiver, root);
                }
                if ((state & 0b10) != 0 /* is-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode booleanIndexKeyNode__ = this.boolean1_indexToPropertyKeyNode_;
                    // Falls through to specialization if the child is not yet visible.
                    if (booleanIndexKeyNode__ != null) {
                        return doBoolean(targetObject, indexObject, defaultValue, receiver, root, booleanIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexObject, defaultValue, receiver, root);
        }

        /**
         * Primitive long index; the general overload receives it boxed through Long.valueOf.
         */
        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, long indexLong, Object defaultValue, Object receiver, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) || doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) */) {
                    return doBoolean(targetObject, indexLong, defaultValue, receiver, root);
                }
                if ((state & 0b10) != 0 /* is-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode booleanIndexKeyNode__ = this.boolean1_indexToPropertyKeyNode_;
                    if (booleanIndexKeyNode__ != null) {
                        return doBoolean(targetObject, Long.valueOf(indexLong), defaultValue, receiver, root, booleanIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Boxing here lets specialization see a Long and add bit 0.
            return executeAndSpecialize(targetObject, indexLong, defaultValue, receiver, root);
        }

        /**
         * A Long index adds bit 0; any other index adds bit 1 together with a key node. Both bits
         * stay set once added.
         */
        private Object executeAndSpecialize(Object targetObject, Object indexObject, Object defaultValue, Object receiver, ReadElementNode root) {
            int state = state_0_;
            if (indexObject instanceof Long) {
                long indexLong = (long) indexObject;
                state = state | 0b1 /* add-active doBoolean(Object, long, Object, Object, ReadElementNode) */;
                this.state_0_ = state;
                return doBoolean(targetObject, indexLong, defaultValue, receiver, root);
            }
            {
                // A null from create is rejected, since null marks the uncreated state.
                JSToPropertyKeyNode booleanIndexKeyNode__ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(booleanIndexKeyNode__, "Specialization 'doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the child's construction before its publication in the field.
                VarHandle.storeStoreFence();
                this.boolean1_indexToPropertyKeyNode_ = booleanIndexKeyNode__;

                state = state | 0b10 /* add-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                this.state_0_ = state;
                return doBoolean(targetObject, indexObject, defaultValue, receiver, root, booleanIndexKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // The whole state is tested, as no profile bits share the field.
            if (state == 0 /* is-not-active doBoolean(Object, long, Object, Object, ReadElementNode) && doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doBoolean";
                if ((state & 0b1) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) */) {
                    s[1] = (byte) 1;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doBoolean";
                if ((state & 0b10) != 0 /* is-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode booleanIndexKeyNode__ = this.boolean1_indexToPropertyKeyNode_;
                    if (booleanIndexKeyNode__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(booleanIndexKeyNode__));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.BooleanReadElementTypeCacheNode create() {
            return new ReadElementNodeFactory.BooleanReadElementTypeCacheNodeGen();
        }

    }

    /**
     * Reads an element from a symbol target. 0b1 is the long-index doSymbol and 0b10 the general
     * doSymbol with a cached key node; both can be active and no profiles share state_0_.
     */
    @GeneratedBy(ReadElementNode.SymbolReadElementTypeCacheNode.class)
    static final class SymbolReadElementTypeCacheNodeGen extends ReadElementNode.SymbolReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Key conversion node for the general doSymbol, created on first use.
         */
        @Node.Child private JSToPropertyKeyNode symbol1_indexToPropertyKeyNode_;

        private SymbolReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            // Any set bit means at least one overload is active; the individual checks follow.
            if (state_0 != 0 /* is-active */) {
                // A Long index with bit 0 set uses the long-index overload; otherwise the general
                // overload is tried.
                if ((state_0 & 0b1) != 0 /* is-active doSymbol(Object, long, Object, Object, ReadElementNode) */ && index instanceof Long) {
                    long indexLong__ = (long) index;
                    return doSymbol(target, indexLong__, defaultValue, receiver, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.symbol1_indexToPropertyKeyNode_;
                    // If the child is not yet visible, the call falls through to specialization.
                    if (indexToPropertyKeyNode__ != null) {
                        return doSymbol(target, index, defaultValue, receiver, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, defaultValue, receiver, readNode);
        }

        /**
         * Primitive long index. The general overload is called with Long.valueOf(index) when it is
         * the only active one.
         */
        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doSymbol(Object, long, Object, Object, ReadElementNode) */) {
                    return doSymbol(target, index, defaultValue, receiver, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.symbol1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode__ != null) {
                        return doSymbol(target, Long.valueOf(index), defaultValue, receiver, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Boxed so that specialization takes the Long branch.
            return executeAndSpecialize(target, index, defaultValue, receiver, readNode);
        }

        /**
         * A Long index adds bit 0, and anything else adds bit 1 with a new key node; no bit is
         * ever cleared.
         */
        private Object executeAndSpecialize(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (index instanceof Long) {
                long indexLong__ = (long) index;
                {
                    // The chained assignment stores the bit before the read, in the field and the
                    // local alike.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSymbol(Object, long, Object, Object, ReadElementNode) */;
                    return doSymbol(target, indexLong__, defaultValue, receiver, readNode);
                }
            }
            {
                // Created for the general overload; a null is rejected below.
                JSToPropertyKeyNode indexToPropertyKeyNode__ = this.insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully built child before the field store.
                VarHandle.storeStoreFence();
                this.symbol1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                return doSymbol(target, index, defaultValue, receiver, readNode, indexToPropertyKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // No profile bits here, so state 0 means nothing has been chosen yet.
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one of the two bits set is MONOMORPHIC; both set is POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0_;
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doSymbol";
                if ((state_0 & 0b1) != 0 /* is-active doSymbol(Object, long, Object, Object, ReadElementNode) */) {
                    specializationData_[1] = (byte) 1;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[1] = specializationData_;
            }
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doSymbol";
                if ((state_0 & 0b10) != 0 /* is-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */ && this.symbol1_indexToPropertyKeyNode_ != null) {
                    specializationData_[1] = (byte) 1;
                    ArrayList<Object> cached_ = new ArrayList<>();
                    cached_.add(Arrays.asList(new Object[]{this.symbol1_indexToPropertyKeyNode_}));
                    specializationData_[2] = cached_;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[2] = specializationData_;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.SymbolReadElementTypeCacheNode create() {
            return new SymbolReadElementTypeCacheNodeGen();
        }

    }

    /**
     * Reads an element from a BigInt target with the same two-bit scheme: 0b1 the long-index
     * doBigInt and 0b10 the general doBigInt with a cached key node, both able to be active at
     * once.
     */
    @GeneratedBy(ReadElementNode.BigIntReadElementTypeCacheNode.class)
    static final class BigIntReadElementTypeCacheNodeGen extends ReadElementNode.BigIntReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Key conversion node for the general doBigInt.
         */
        @Node.Child private JSToPropertyKeyNode bigInt1_indexToPropertyKeyNode_;

        private BigIntReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                // A Long index uses the long-index overload while bit 0 is set; otherwise the
                // general overload is tried.
                if ((state_0 & 0b1) != 0 /* is-active doBigInt(Object, long, Object, Object, ReadElementNode) */ && index instanceof Long) {
                    long indexLong__ = (long) index;
                    return doBigInt(target, indexLong__, defaultValue, receiver, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.bigInt1_indexToPropertyKeyNode_;
                    // A missing child sends the call to specialization.
                    if (indexToPropertyKeyNode__ != null) {
                        return doBigInt(target, index, defaultValue, receiver, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, defaultValue, receiver, readNode);
        }

        /**
         * Primitive long index; the general overload gets it boxed through Long.valueOf.
         */
        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doBigInt(Object, long, Object, Object, ReadElementNode) */) {
                    return doBigInt(target, index, defaultValue, receiver, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.bigInt1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode__ != null) {
                        return doBigInt(target, Long.valueOf(index), defaultValue, receiver, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The index is boxed here so specialization takes the Long branch.
            return executeAndSpecialize(target, index, defaultValue, receiver, readNode);
        }

        /**
         * A Long index adds bit 0; any other index adds bit 1 with a new key node. Both bits then
         * stay set.
         */
        private Object executeAndSpecialize(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (index instanceof Long) {
                long indexLong__ = (long) index;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doBigInt(Object, long, Object, Object, ReadElementNode) */;
                    return doBigInt(target, indexLong__, defaultValue, receiver, readNode);
                }
            }
            {
                // Created for the general overload; null is rejected because it marks the
                // uncreated state.
                JSToPropertyKeyNode indexToPropertyKeyNode__ = this.insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before its publication.
                VarHandle.storeStoreFence();
                this.bigInt1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                return doBigInt(target, index, defaultValue, receiver, readNode, indexToPropertyKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // The whole state is tested, since no profiles share it.
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One bit set is MONOMORPHIC; both bits set is POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0_;
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doBigInt";
                if ((state_0 & 0b1) != 0 /* is-active doBigInt(Object, long, Object, Object, ReadElementNode) */) {
                    specializationData_[1] = (byte) 1;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[1] = specializationData_;
            }
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doBigInt";
                if ((state_0 & 0b10) != 0 /* is-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */ && this.bigInt1_indexToPropertyKeyNode_ != null) {
                    specializationData_[1] = (byte) 1;
                    ArrayList<Object> cached_ = new ArrayList<>();
                    cached_.add(Arrays.asList(new Object[]{this.bigInt1_indexToPropertyKeyNode_}));
                    specializationData_[2] = cached_;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[2] = specializationData_;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * New nodes start with state 0.
         */
        @NeverDefault
        public static ReadElementNode.BigIntReadElementTypeCacheNode create() {
            return new BigIntReadElementTypeCacheNodeGen();
        }

    }

    /**
     * Reads from any target it is given through doForeignObject only, with no specialization bits.
     * Bits 0-1 of state_0_ belong to INLINED_CLASS_PROFILE_, with classProfile__field1_ holding
     * the profiled Class, and bit 2 belongs to INLINED_ERROR_BRANCH_.
     */
    @GeneratedBy(ReadElementNode.ForeignObjectReadElementTypeCacheNode.class)
    static final class ForeignObjectReadElementTypeCacheNodeGen extends ReadElementNode.ForeignObjectReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Storage for the exact-class profile; it is read and written only through the
         * ReferenceField that INLINED_CLASS_PROFILE_ was built with.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> classProfile__field1_;

        private static final InlineSupport.StateField STATE_0_ForeignObjectReadElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Takes bits 0-1 and the Class field, the state and reference fields that
         * InlinedExactClassProfile needs.
         */
        private static final InlinedExactClassProfile INLINED_CLASS_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class,
                        STATE_0_ForeignObjectReadElementTypeCacheNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Class.class)));
        /**
         * A one-bit branch profile at bit 2, directly above the class profile.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        STATE_0_ForeignObjectReadElementTypeCacheNode_UPDATER.subUpdater(2, 1)));

        private ForeignObjectReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            // No guard: every call goes to doForeignObject with both profiles, and there is no
            // specialization step.
            return this.doForeignObject(target, index, defaultValue, receiver, readNode, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object defaultValue, Object receiver, ReadElementNode readNode) {
            // The long-index overload goes to the same method.
            return this.doForeignObject(target, index, defaultValue, receiver, readNode, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, since there is one unconditional path.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doForeignObject";
                specializationData_[1] = (byte) 1;
                ArrayList<Object> cached_ = new ArrayList<>();
                cached_.add(Arrays.asList(new Object[]{INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_}));
                specializationData_[2] = cached_;
                data[1] = specializationData_;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * The new node needs no specialization before its first read.
         */
        @NeverDefault
        public static ReadElementNode.ForeignObjectReadElementTypeCacheNode create() {
            return new ForeignObjectReadElementTypeCacheNodeGen();
        }

    }

}
