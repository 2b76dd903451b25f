/*
 * Implements the specializing nodes that write a value at an index or key of a target. A
 * type-cache dispatch node picks a handler by target kind. The JS-object handler sends
 * array-backed objects through an identity cache keyed by the array strategy, and one cache node
 * per strategy does the actual store using inlined profiles. Each class keeps its active
 * specializations as bits in a compilation-final int (with profile bits packed above them, and
 * sometimes in a second int). Its fast path tests those bits and guards; on a miss it invalidates
 * compiled code and calls executeAndSpecialize, which sets bits, creates cached children and runs
 * the chosen do-method.
 */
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
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.js.nodes.cast.JSToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToInt32Node;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNode;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractIntArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultIndicesArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the nested node classes only. Callers obtain instances through each class's static
 * create method, or through inline for the array dispatch that lives inside a host node; the
 * constructors are private.
 */
@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    /**
     * Top-level dispatch over target kinds, with three specializations: a JS dynamic object with a
     * long index, a JS dynamic object with any index, and a chain of guarded handlers for all
     * other targets. The first two share the isObjectNode and objectHandler children, so switching
     * between them never creates a second object handler.
     */
    @GeneratedBy(WriteElementNode.WriteElementTypeCacheDispatchNode.class)
    static final class WriteElementTypeCacheDispatchNodeGen extends WriteElementNode.WriteElementTypeCacheDispatchNode
                    implements
                        Introspection.Provider {

        /**
         * Gives volatile reads and compare-and-set on other_cache. executeAndSpecialize uses it to
         * prepend chain entries without a lock; a losing thread re-reads the head and retries.
         */
        static final InlineSupport.ReferenceField<OtherData> OTHER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "other_cache", OtherData.class);

        /**
         * Bit 0 marks doJSObjectLongIndex, bit 1 marks doJSObject and bit 2 marks the other-target
         * chain. The value is compilation-final, so compiled code treats it as a constant and each
         * change must be preceded by an invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Shared by both JS-object specializations. It is only stored once its test has accepted a
         * target, so a non-null value means an object write has succeeded at least once.
         */
        @Node.Child private IsJSDynamicObjectNode isObjectNode;
        /**
         * Shared handler for JS dynamic object targets. It is created lazily on the first object
         * write and reused by whichever object specialization is active.
         */
        @Node.Child private WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler;
        /**
         * Head of a singly linked list of guarded handlers for targets that are not JS dynamic
         * objects. New entries are prepended, so the most recently added handler is tested first.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private OtherData other_cache;

        private WriteElementTypeCacheDispatchNodeGen() {
        }

        /**
         * Fast path for a boxed index. It tries the long-index object specialization, then the
         * generic object one, then each chain handler whose guard accepts the target. If none
         * applies, it deoptimizes and specializes.
         */
        @Override
        @ExplodeLoop
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            // The state is read once into a local, so every test below sees the same snapshot even
            // if another thread specializes concurrently.
            int s = state_0_;
            if (s != 0) {
                // The long-index specialization needs an unboxed long. A boxed Long index
                // qualifies; any other index type skips to the generic object check.
                if ((s & 0b1) != 0 && index instanceof Long) {
                    long indexLong = (Long) index;
                    IsJSDynamicObjectNode isObjectNodeVar = this.isObjectNode;
                    // Both shared children are assigned before the state bit is written in
                    // executeAndSpecialize. These null checks still send control to the slow path
                    // instead of dereferencing a missing child.
                    if (isObjectNodeVar != null) {
                        WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler = this.objectHandler;
                        if (objectHandler != null) {
                            // For a target that is not a JS dynamic object, control falls through
                            // to the generic object check. That check fails for the same reason,
                            // and the target then reaches the handler chain.
                            if (isObjectNodeVar.executeBoolean(target)) {
                                doJSObjectLongIndex(target, indexLong, value, receiver, node, isObjectNodeVar, objectHandler);
                                return;
                            }
                        }
                    }
                }
                // A single mask test skips both remaining branches when neither the generic object
                // specialization nor the chain has been activated.
                if ((s & 0b110) != 0) {
                    if ((s & 0b10) != 0) {
                        IsJSDynamicObjectNode isObjectNodeVar1 = this.isObjectNode;
                        if (isObjectNodeVar1 != null) {
                            WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler1 = this.objectHandler;
                            if (objectHandler1 != null) {
                                if (isObjectNodeVar1.executeBoolean(target)) {
                                    doJSObject(target, index, value, receiver, node, isObjectNodeVar1, objectHandler1);
                                    return;
                                }
                            }
                        }
                    }
                    if ((s & 0b100) != 0) {
                        // @ExplodeLoop unrolls this walk during partial evaluation, so each cached
                        // handler's guard becomes straight-line code. The first handler that
                        // accepts the target wins.
                        for (OtherData currentOther_ = other_cache; currentOther_ != null; currentOther_ = currentOther_.next_) {
                            if (currentOther_.otherHandler_.guard(target)) {
                                doOther(target, index, value, receiver, node, currentOther_.otherHandler_);
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when no active specialization accepts the arguments. Because state_0_ is
            // compilation-final, compiled code must be invalidated before executeAndSpecialize
            // changes it; otherwise the compiled code would keep the stale constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
            return;
        }

        /**
         * Overload for an index that is already a primitive long. The long-index specialization
         * needs no instanceof test here, and the other paths mirror the boxed overload.
         */
        @Override
        @ExplodeLoop
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object receiver, WriteElementNode node) {
            int s = state_0_;
            if (s != 0) {
                // Only the state bit is checked; the primitive parameter already satisfies the
                // long guard.
                if ((s & 0b1) != 0) {
                    IsJSDynamicObjectNode isObjectNodeVar2 = this.isObjectNode;
                    if (isObjectNodeVar2 != null) {
                        WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler2 = this.objectHandler;
                        if (objectHandler2 != null) {
                            if (isObjectNodeVar2.executeBoolean(target)) {
                                doJSObjectLongIndex(target, index, value, receiver, node, isObjectNodeVar2, objectHandler2);
                                return;
                            }
                        }
                    }
                }
                if ((s & 0b110) != 0) {
                    if ((s & 0b10) != 0) {
                        IsJSDynamicObjectNode isObjectNodeVar3 = this.isObjectNode;
                        if (isObjectNodeVar3 != null) {
                            WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler3 = this.objectHandler;
                            if (objectHandler3 != null) {
                                if (isObjectNodeVar3.executeBoolean(target)) {
                                    // doJSObject takes an Object index, so the primitive long is
                                    // boxed into a Long at this call.
                                    doJSObject(target, index, value, receiver, node, isObjectNodeVar3, objectHandler3);
                                    return;
                                }
                            }
                        }
                    }
                    if ((s & 0b100) != 0) {
                        for (OtherData currentOther_ = other_cache; currentOther_ != null; currentOther_ = currentOther_.next_) {
                            if (currentOther_.otherHandler_.guard(target)) {
                                doOther(target, index, value, receiver, node, currentOther_.otherHandler_);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The long index is boxed into a Long here. The instanceof Long test in
            // executeAndSpecialize therefore succeeds, and a first write through this overload can
            // activate the long-index specialization.
            executeAndSpecialize(target, index, value, receiver, node);
            return;
        }

        /**
         * Slow path that runs in the interpreter. It selects the first specialization whose guards
         * hold, records it in state_0_, creates any missing shared children, and executes it. Once
         * doJSObject is active, the long-index specialization is never chosen again, and other
         * targets are resolved through the handler chain.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int oldState = state_0_;
            // doJSObject excludes doJSObjectLongIndex: once bit 1 is set, long indices also go
            // through the generic object path instead of re-adding bit 0.
            if ((oldState & 0b10) == 0 && index instanceof Long) {
                long indexLong1 = (Long) index;
                IsJSDynamicObjectNode isObjectNodeInit;
                if (this.isObjectNode != null) {
                    isObjectNodeInit = this.isObjectNode;
                } else {
                    // The candidate node is adopted as a child now but is not stored in the field
                    // yet. If the target test below fails, the field stays null, and the next
                    // attempt creates another node.
                    isObjectNodeInit = this.insert(IsJSDynamicObjectNode.create());
                    if (isObjectNodeInit == null) {
                        throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The shared fields are written only when the target really is a JS dynamic
                // object. A non-object target with a long index therefore leaves no object
                // children behind before the generic and chain checks.
                if (isObjectNodeInit.executeBoolean(target)) {
                    if (this.isObjectNode == null) {
                        // Makes the writes that built and adopted the child visible before the
                        // field store. A thread that reads the field on the fast path without
                        // locking then sees an initialized node.
                        VarHandle.storeStoreFence();
                        this.isObjectNode = isObjectNodeInit;
                    }
                    WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandlerInit;
                    if (this.objectHandler != null) {
                        objectHandlerInit = this.objectHandler;
                    } else {
                        objectHandlerInit = this.insert(JSObjectWriteElementTypeCacheNodeGen.create());
                        if (objectHandlerInit == null) {
                            throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode)' contains a shared cache with name 'objectHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.objectHandler == null) {
                        VarHandle.storeStoreFence();
                        this.objectHandler = objectHandlerInit;
                    }
                    // Updates the local copy and the field together, so later code in this call
                    // works from the same state value.
                    state_0_ = oldState |= 0b1;
                    doJSObjectLongIndex(target, indexLong1, value, receiver, node, isObjectNodeInit, objectHandlerInit);
                    return;
                }
            }
            // Generic JS-object specialization for any index. If the long-index attempt above ran
            // but its target test failed, isObjectNode is still null here, and a fresh node is
            // created for this test.
            IsJSDynamicObjectNode isObjectNodeInit2;
            if (this.isObjectNode != null) {
                isObjectNodeInit2 = this.isObjectNode;
            } else {
                isObjectNodeInit2 = this.insert(IsJSDynamicObjectNode.create());
                if (isObjectNodeInit2 == null) {
                    throw new IllegalStateException("Specialization 'doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (isObjectNodeInit2.executeBoolean(target)) {
                if (this.isObjectNode == null) {
                    VarHandle.storeStoreFence();
                    this.isObjectNode = isObjectNodeInit2;
                }
                WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandlerInit2;
                if (this.objectHandler != null) {
                    objectHandlerInit2 = this.objectHandler;
                } else {
                    objectHandlerInit2 = this.insert(JSObjectWriteElementTypeCacheNodeGen.create());
                    if (objectHandlerInit2 == null) {
                        throw new IllegalStateException("Specialization 'doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode)' contains a shared cache with name 'objectHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.objectHandler == null) {
                    VarHandle.storeStoreFence();
                    this.objectHandler = objectHandlerInit2;
                }
                // doJSObject replaces doJSObjectLongIndex. For example, state 0b001 becomes 0b010
                // and 0b101 becomes 0b110, so the chain bit is preserved and the long-index bit is
                // dropped.
                oldState = (oldState & ~0b1) | 0b10;
                state_0_ = oldState;
                doJSObject(target, index, value, receiver, node, isObjectNodeInit2, objectHandlerInit2);
                return;
            }
            // others: find a cached handler whose guard accepts the target, or add a new one (retried if the chain changed concurrently)
            OtherData currentOther;
            // The retry loop ends in one of three ways: a matching entry is found, a new handler's
            // guard rejects the target, or this thread's compare-and-set succeeds. A failed
            // compare-and-set means another thread changed the head, so the chain is scanned
            // again.
            while (true) {
                int otherChainLength_ = 0;
                // The head is read with volatile semantics, so this scan sees entries that other
                // threads have published with compare-and-set.
                currentOther = (OtherData) OTHER_CACHE_UPDATER.getVolatile(this);
                OtherData originalOther = currentOther;
                // The loop counts entries while it skips handlers whose guard rejects the target.
                // For example, two rejecting entries give a length of 2 and a null currentOther.
                while (currentOther != null && !currentOther.otherHandler_.guard(target)) {
                    currentOther = currentOther.next_;
                    otherChainLength_++;
                }
                if (currentOther != null) {
                    break;
                }
                // makeHandler builds a handler for this target, and it is adopted before its own
                // guard is checked. A handler that then rejects the target is not linked into the
                // chain.
                WriteElementNode.GuardedWriteElementTypeCacheNode otherHandlerInit = this.insert(makeHandler(target));
                // If even a freshly made handler rejects the target, the loop exits with
                // currentOther null, and the write fails with UnsupportedSpecializationException
                // below. The length limit is Integer.MAX_VALUE, so the chain grows by one entry
                // for each distinct guard.
                if (!otherHandlerInit.guard(target) || otherChainLength_ >= Integer.MAX_VALUE) {
                    break;
                }
                // The new entry's next_ is the head read before the scan, so it is prepended. The
                // handler is adopted by the entry rather than by this node.
                currentOther = this.insert(new OtherData(originalOther));
                currentOther.otherHandler_ = currentOther.insert(otherHandlerInit);
                // The publish succeeds only if no other thread changed the head since the volatile
                // read. Otherwise the loop rescans, and it may then find an equivalent handler
                // another thread just added.
                if (OTHER_CACHE_UPDATER.compareAndSet(this, originalOther, currentOther)) {
                    oldState |= 0b100;
                    state_0_ = oldState;
                    break;
                }
            }
            // currentOther is non-null either from a cache hit or from a successful publish. Both
            // cases run the write through that entry's handler.
            if (currentOther != null) {
                doOther(target, index, value, receiver, node, currentOther.otherHandler_);
                return;
            }
            // Reached only when makeHandler produced a handler whose guard rejects the target. The
            // argument array carries the five inputs for the error report; the node array is all
            // nulls.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, index, value, receiver, node});
        }

        /**
         * Reports polymorphism for tooling. A state of 0 is UNINITIALIZED. The node is MONOMORPHIC
         * only when exactly one specialization bit is set and the chain holds at most one handler:
         * state 0b100 with one entry is MONOMORPHIC, while 0b100 with two entries or 0b110 is
         * POLYMORPHIC.
         */
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // s & (s - 1) clears the lowest set bit, so the result is zero only when at most
                // one bit is set. For example, 0b010 & 0b001 = 0 and 0b110 & 0b101 = 0b100.
                if ((s & (s - 1)) == 0) {
                    OtherData owner = other_cache;
                    if (owner == null || owner.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Builds the array that Introspection.Provider.create reads: a leading 0, then one entry
         * per specialization holding its name, a state byte and its cached values. In the state
         * byte, 1 means active, 0 inactive and 2 excluded.
         */
        public Introspection getIntrospectionData() {
            Object[] data = new Object[4];
            data[0] = 0;
            int s = state_0_;
            Object[] c = new Object[3];
            c[0] = "doJSObjectLongIndex";
            if ((s & 0b1) != 0) {
                IsJSDynamicObjectNode isObjectNodeVar4 = this.isObjectNode;
                if (isObjectNodeVar4 != null) {
                    WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler4 = this.objectHandler;
                    if (objectHandler4 != null) {
                        c[1] = (byte) 0b1;
                        ArrayList<Object> p1_sharing_ = new ArrayList<>();
                        p1_sharing_.add(Arrays.asList(this.isObjectNode, this.objectHandler));
                        c[2] = p1_sharing_;
                    }
                }
            }
            // When doJSObject is active, the long-index specialization is reported with 2
            // (excluded), matching the guard in executeAndSpecialize that stops it from being
            // re-added.
            if (c[1] == null) {
                if ((s & 0b10) != 0) {
                    c[1] = (byte) 0b10;
                } else {
                    c[1] = (byte) 0b0;
                }
            }
            data[1] = c;
            c = new Object[3];
            c[0] = "doJSObject";
            if ((s & 0b10) != 0) {
                IsJSDynamicObjectNode isObjectNodeVar5 = this.isObjectNode;
                if (isObjectNodeVar5 != null) {
                    WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler5 = this.objectHandler;
                    if (objectHandler5 != null) {
                        c[1] = (byte) 0b1;
                        ArrayList<Object> p1_sharing_ = new ArrayList<>();
                        p1_sharing_.add(Arrays.asList(this.isObjectNode, this.objectHandler));
                        c[2] = p1_sharing_;
                    }
                }
            }
            if (c[1] == null) {
                c[1] = (byte) 0b0;
            }
            data[2] = c;
            c = new Object[3];
            c[0] = "doOther";
            // For the chain, each cached value list holds one handler per entry, listed in chain
            // order from the most recently prepended.
            if ((s & 0b100) != 0) {
                c[1] = (byte) 0b1;
                ArrayList<Object> other_imports_ = new ArrayList<>();
                OtherData other_child0_ = this.other_cache;
                while (other_child0_ != null) {
                    other_imports_.add(Arrays.asList(other_child0_.otherHandler_));
                    other_child0_ = other_child0_.next_;
                }
                c[2] = other_imports_;
            }
            if (c[1] == null) {
                c[1] = (byte) 0b0;
            }
            data[3] = c;
            return Introspection.Provider.create(data);
        }

        /**
         * Creates an unspecialized node with state 0. Its first execution goes straight to
         * executeAndSpecialize.
         */
        @NeverDefault
        public static WriteElementNode.WriteElementTypeCacheDispatchNode create() {
            return new WriteElementTypeCacheDispatchNodeGen();
        }

        @GeneratedBy(WriteElementNode.WriteElementTypeCacheDispatchNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Child reference to the next older entry, or null at the tail. It is set once in the
             * constructor.
             */
            @Node.Child OtherData next_;
            /**
             * Assigned after construction, but before the entry is published by compare-and-set,
             * so readers reaching the entry through the head find the handler set.
             */
            @Node.Child WriteElementNode.GuardedWriteElementTypeCacheNode otherHandler_;

            OtherData(OtherData next_) {
                this.next_ = next_;
            }

            /**
             * The link itself does no work, so it reports NONE and its cost is not counted
             * separately from its handler.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }

    /**
     * Handles writes to JS dynamic objects. There are two specializations, one for long indices
     * and one for any index, and both receive the same three inlined objects: an array-condition
     * profile, an index-kind profile and the array-strategy dispatch. All three keep their data in
     * this node's own fields.
     */
    @GeneratedBy(WriteElementNode.JSObjectWriteElementTypeCacheNode.class)
    static final class JSObjectWriteElementTypeCacheNodeGen extends WriteElementNode.JSObjectWriteElementTypeCacheNode
                    implements
                        Introspection.Provider {

        /**
         * Gives bit-range access to state_0_. The subUpdater calls below carve out the ranges that
         * the inlined profiles and the dispatch use, so one int holds both the specialization bits
         * and the profile data.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Condition profile stored in bits 2 and 3 of state_0_, one bit per outcome it has seen.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_IF = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));
        /**
         * Second condition profile, stored in bits 4 and 5, directly above the array profile.
         */
        private static final InlinedConditionProfile INLINED_INT_OR_STRING_INDEX_IF = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(4, 2)));
        /**
         * Array-strategy dispatch inlined into this node. Its single state bit is bit 6 of
         * state_0_, and its cache chain head is kept in arrayDispatch_field1_.
         */
        private static final WriteElementNode.ArrayWriteElementCacheDispatchNode INLINED_ARRAY_DISPATCH = ArrayWriteElementCacheDispatchNodeGen.inline(
                        InlineSupport.InlineTarget.create(WriteElementNode.ArrayWriteElementCacheDispatchNode.class, STATE_0_UPDATER.subUpdater(6, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayDispatch_field1_", Node.class)));

        /**
         * Bits 0 and 1 select the specializations, and bits 2 to 6 belong to the inlined objects
         * above. Specialization tests therefore mask with 0b11, so profile activity never counts
         * as a specialization.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Reference slot that the inlined array dispatch uses as the head of its cache chain. It
         * is declared as Node because the inlining framework only needs it to be a child field.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node arrayDispatch_field1_;

        private JSObjectWriteElementTypeCacheNodeGen() {
        }

        /**
         * Fast path for a boxed index. A Long goes to the integer-index specialization when bit 0
         * is set; otherwise the generic specialization is used when bit 1 is set.
         */
        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int s = state_0_;
            if ((s & 0b11) != 0) {
                // Both bits can be set at once. The integer-index variant is tried first, so Long
                // indices keep using it after the generic variant is added.
                if ((s & 0b1) != 0 && index instanceof Long) {
                    long indexLong = (Long) index;
                    doJSObjectIntegerIndex(target, indexLong, value, receiver, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
                if ((s & 0b10) != 0) {
                    doJSObject(target, index, value, receiver, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
            }
            // Neither specialization matched the current index type, so compiled code is
            // invalidated before the state bits change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
            return;
        }

        /**
         * Overload for a primitive long index. With only bit 1 set, the long is boxed and passed
         * to the generic specialization.
         */
        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object receiver, WriteElementNode node) {
            int s = state_0_;
            if ((s & 0b11) != 0) {
                if ((s & 0b1) != 0) {
                    doJSObjectIntegerIndex(target, index, value, receiver, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
                if ((s & 0b10) != 0) {
                    doJSObject(target, index, value, receiver, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
            return;
        }

        /**
         * A Long index adds bit 0; any other index adds bit 1. Neither specialization excludes the
         * other, so after mixed index types both bits stay set, and the node reports POLYMORPHIC.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int oldState = state_0_;
            if (index instanceof Long) {
                long indexLong1 = (Long) index;
                // The bit is ORed in without clearing bit 1, because this node has no replacement
                // relation between its two specializations.
                state_0_ = oldState |= 0b1;
                doJSObjectIntegerIndex(target, indexLong1, value, receiver, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                return;
            }
            state_0_ = oldState |= 0b10;
            doJSObject(target, index, value, receiver, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
            return;
        }

        /**
         * Only bits 0 and 1 are considered. For example, state 0b0001101 masks to 0b01 and is
         * MONOMORPHIC even though profile bits are set, while a masked value of 0b11 is
         * POLYMORPHIC.
         */
        public NodeCost getCost() {
            int s = state_0_;
            if ((s & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((s & 0b11 & ((s & 0b11) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Both entries list the same three shared inlined objects as their cached values, because
         * each specialization receives all three.
         */
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int s = state_0_;
            Object[] c = new Object[3];
            c[0] = "doJSObjectIntegerIndex";
            if ((s & 0b1) != 0) {
                c[1] = (byte) 0b1;
                ArrayList<Object> p1_sharing_ = new ArrayList<>();
                p1_sharing_.add(Arrays.asList(INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH));
                c[2] = p1_sharing_;
            }
            if (c[1] == null) {
                c[1] = (byte) 0b0;
            }
            data[1] = c;
            c = new Object[3];
            c[0] = "doJSObject";
            if ((s & 0b10) != 0) {
                c[1] = (byte) 0b1;
                ArrayList<Object> p1_sharing_ = new ArrayList<>();
                p1_sharing_.add(Arrays.asList(INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH));
                c[2] = p1_sharing_;
            }
            if (c[1] == null) {
                c[1] = (byte) 0b0;
            }
            data[2] = c;
            return Introspection.Provider.create(data);
        }

        /**
         * New instances start with state 0, so every profile and the inlined dispatch cache begin
         * empty.
         */
        @NeverDefault
        public static WriteElementNode.JSObjectWriteElementTypeCacheNode create() {
            return new JSObjectWriteElementTypeCacheNodeGen();
        }

    }

    /**
     * Caches one handler per array strategy object. Lookup compares the strategy by reference, and
     * each hit calls doDispatch with the cached strategy and its handler. Entries are never
     * removed, so the chain grows by one entry for each distinct strategy seen at this site.
     */
    @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
    static final class ArrayWriteElementCacheDispatchNodeGen extends WriteElementNode.ArrayWriteElementCacheDispatchNode implements Introspection.Provider {

        /**
         * Allows volatile reads and compare-and-set on dispatch_cache. The standalone node and the
         * Inlined variant use the same prepend-and-retry protocol.
         */
        static final InlineSupport.ReferenceField<DispatchData> DISPATCH_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dispatch_cache", DispatchData.class);

        /**
         * Only bit 0 is used. It is set once the first entry is published, and the fast path skips
         * the chain walk while the bit is still clear.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Head of the entry chain, newest entry first. Entries link through next_ and are never
         * unlinked.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private DispatchData dispatch_cache;

        private ArrayWriteElementCacheDispatchNodeGen() {
        }

        @Override
        @ExplodeLoop
        protected boolean executeSetArray(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                for (DispatchData s0_ = dispatch_cache; s0_ != null; s0_ = s0_.next_) {
                    // The test is reference equality on the ScriptArray strategy, not a type
                    // check. Two distinct strategy instances of the same class get separate
                    // entries.
                    if (array == s0_.cachedArrayType_) {
                        return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
                    }
                }
            }
            // No cached strategy matched, so compiled code is invalidated before a new entry is
            // added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, target, array, index, value, writeNode);
        }

        /**
         * Finds an existing entry for this strategy, or builds one with makeHandler(target, array)
         * and prepends it by compare-and-set, then dispatches through it. A failed compare-and-set
         * restarts the scan from the new head.
         */
        private boolean executeAndSpecialize(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            DispatchData s0_;
            // Prepend a cache entry for this array type unless one exists; retry if another thread changed the head.
            while (true) {
                int count0_ = 0;
                // The volatile read makes entries published by other threads visible before the
                // scan decides that a new entry is needed.
                s0_ = DISPATCH_CACHE_UPDATER.getVolatile(this);
                DispatchData s0_original = s0_;
                // count0_ records how many entries were skipped. The limit compared below is
                // Integer.MAX_VALUE, so it does not stop growth in practice.
                for (; s0_ != null && array != s0_.cachedArrayType_; s0_ = s0_.next_) {
                    count0_++;
                }
                // A match ends the loop with s0_ pointing at that entry; otherwise s0_ is null
                // here, and a new entry is built.
                if (s0_ != null || count0_ >= Integer.MAX_VALUE) {
                    break;
                }
                // The new entry links to the head read before the scan, so a successful
                // compare-and-set places it in front of all existing entries.
                s0_ = insert(new DispatchData(s0_original));
                s0_.cachedArrayType_ = array;
                // The handler is created for this particular target and strategy, and it is
                // adopted by the entry node, so it becomes part of the tree under this dispatch.
                s0_.handler_ = s0_.insert(WriteElementNode.ArrayWriteElementCacheDispatchNode.makeHandler(target, s0_.cachedArrayType_));
                // If another thread prepended first, this attempt is discarded and the loop
                // re-reads the head. It may then find that thread's entry for the same strategy.
                if (DISPATCH_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state_0 |= 1;
                    state_0_ = state_0;
                    break;
                }
            }
            // s0_ is non-null after either a cache hit or a successful publish.
            if (s0_ != null) {
                return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
            }
            // Only reachable if the loop ends without an entry, which the length limit would
            // cause. The arguments are captured for the error report.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null }, new Object[] { node, target, array, index, value, writeNode });
        }

        /**
         * UNINITIALIZED before the first entry. MONOMORPHIC while the chain has at most one entry,
         * and POLYMORPHIC from the second distinct strategy onward.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                DispatchData data = this.dispatch_cache;
                if (data == null || data.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Lists every cached strategy with its handler, in chain order, under the single
         * doDispatch entry.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doDispatch";
            if (state_0 != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                for (DispatchData s0_ = dispatch_cache; s0_ != null; s0_ = s0_.next_) {
                    cached.add(Arrays.asList(new Object[]{s0_.cachedArrayType_, s0_.handler_}));
                }
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * A standalone dispatch that stores its state and chain in its own fields.
         */
        @NeverDefault
        public static WriteElementNode.ArrayWriteElementCacheDispatchNode create() {
            return new ArrayWriteElementCacheDispatchNodeGen();
        }

        /**
         * Returns a variant with no state of its own. It uses one state bit and one Node reference
         * field of a host node, supplied through InlineTarget; the annotation declares that
         * requirement.
         */
        @NeverDefault
        public static WriteElementNode.ArrayWriteElementCacheDispatchNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new ArrayWriteElementCacheDispatchNodeGen.Inlined(target);
        }

        /**
         * Flyweight form of the dispatch. A single instance can be shared statically, and every
         * read or write goes through the host node passed as node, so each host keeps its own
         * cache.
         */
        @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
        @DenyReplace
        private static final class Inlined extends WriteElementNode.ArrayWriteElementCacheDispatchNode implements Introspection.Provider {

            /**
             * Accessor for the host's state bit. The value lives in the host, not in this object.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Accessor for the host's reference field, which holds the chain head.
             */
            private final InlineSupport.ReferenceField<DispatchData> dispatch_cache;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                // Checks that the InlineTarget was built for this node type, so the slot indexes
                // used below match the declared fields.
                assert inlineTarget.getTargetClass().isAssignableFrom(WriteElementNode.ArrayWriteElementCacheDispatchNode.class);
                // Slot 0 of the target is the one-bit state range that the host reserved.
                this.state_0_ = inlineTarget.getState(0, 1);
                // Slot 1 of the target is the host field that stores the chain head.
                this.dispatch_cache = inlineTarget.getReference(1, DispatchData.class);
            }

            /**
             * Same lookup as the standalone node, but the state and head are read from the host
             * node passed in. Passing the wrong host would consult another node's cache.
             */
            @Override
            @ExplodeLoop
            protected boolean executeSetArray(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
                // Reads the host's state bit; zero means no entry has been published for this
                // host.
                int state_0 = this.state_0_.get(node);
                if (state_0 != 0) {
                    // The chain head is read from the host field, so entries are per host even
                    // though this object is shared.
                    for (DispatchData s0_ = this.dispatch_cache.get(node); s0_ != null; s0_ = s0_.next_) {
                        if (array == s0_.cachedArrayType_) {
                            return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, target, array, index, value, writeNode);
            }

            /**
             * Mirrors the standalone specialization loop, with all reads, compare-and-sets and
             * state writes going through the host node.
             */
            private boolean executeAndSpecialize(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
                int state_0 = this.state_0_.get(node);
                DispatchData s0_;
                while (true) {
                    int count0_ = 0;
                    s0_ = this.dispatch_cache.getVolatile(node);
                    DispatchData s0_original = s0_;
                    for (; s0_ != null && array != s0_.cachedArrayType_; s0_ = s0_.next_) {
                        count0_++;
                    }
                    if (s0_ != null || count0_ >= Integer.MAX_VALUE) {
                        break;
                    }
                    // The new entry is adopted by the host node because this flyweight is not part
                    // of the tree and cannot own children.
                    s0_ = node.insert(new DispatchData(s0_original));
                    s0_.cachedArrayType_ = array;
                    s0_.handler_ = s0_.insert(WriteElementNode.ArrayWriteElementCacheDispatchNode.makeHandler(target, s0_.cachedArrayType_));
                    // The compare-and-set targets the host's reference field. The state bit is set
                    // on the host only after the entry is visible there.
                    if (this.dispatch_cache.compareAndSet(node, s0_original, s0_)) {
                        state_0 |= 1;
                        this.state_0_.set(node, state_0);
                        break;
                    }
                }
                if (s0_ != null) {
                    return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null }, new Object[] { node, target, array, index, value, writeNode });
            }

            /**
             * Returning false keeps the tree from adopting this shared flyweight as a child; the
             * per-host data lives in the host's own fields.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Takes the host node explicitly because the data to report is stored there rather
             * than in this object.
             */
            public Introspection getIntrospectionData(Node node) {
                Object[] data = new Object[2];
                data[0] = 0;
                int state_0 = this.state_0_.get(node);
                Object[] s = new Object[3];
                s[0] = "doDispatch";
                if (state_0 != 0) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    for (DispatchData s0_ = this.dispatch_cache.get(node); s0_ != null; s0_ = s0_.next_) {
                        cached.add(Arrays.asList(new Object[]{s0_.cachedArrayType_, s0_.handler_}));
                    }
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
                return Introspection.Provider.create(data);
            }

        }

        @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
        @DenyReplace
        private static final class DispatchData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child DispatchData next_;
            /**
             * Compilation-final, so compiled code treats the cached strategy as a constant in the
             * reference test. It is written once before the entry is published.
             */
            @CompilerDirectives.CompilationFinal ScriptArray cachedArrayType_;
            @Node.Child WriteElementNode.ArrayWriteElementCacheNode handler_;

            DispatchData(DispatchData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }

    /**
     * Single-specialization handler for one lazily materialized array strategy. The only cached
     * value is an in-bounds profile packed above the activation bit.
     */
    @GeneratedBy(WriteElementNode.LazyRegexResultArrayWriteElementCacheNode.class)
    static final class LazyRegexResultArrayWriteElementCacheNodeGen extends WriteElementNode.LazyRegexResultArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Exposes state_0_ so the in-bounds profile can claim its own bit range.
         */
        private static final InlineSupport.StateField STATE_0_LazyRegexResultArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 1 and 2 of state_0_ hold the in-bounds profile; bit 0 is the activation flag.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                new InlineSupport.InlinableField[]{LazyRegexResultArrayWriteElementCacheNodeGen.STATE_0_LazyRegexResultArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        /**
         * Bit 0 activates doLazyRegexResultArray; bits 1 and 2 belong to the profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultArrayWriteElementCacheNodeGen() {
        }

        /**
         * Fast path: with bit 0 set and a matching strategy, it calls doLazyRegexResultArray. Any
         * other strategy invalidates compiled code, and executeAndSpecialize then throws, because
         * there is no second specialization.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 && array instanceof LazyRegexResultArray) {
                LazyRegexResultArray arrayCast0 = (LazyRegexResultArray) array;
                return doLazyRegexResultArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, writeNode);
        }

        /**
         * Activates the only specialization when the strategy matches. Otherwise it throws
         * UnsupportedSpecializationException, which carries the five inputs.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if (array instanceof LazyRegexResultArray) {
                LazyRegexResultArray arrayCast0 = (LazyRegexResultArray) array;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return doLazyRegexResultArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, new Object[] { target, array, index, value, writeNode });
        }

        /**
         * Only bit 0 matters, so the node moves straight from UNINITIALIZED to MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Reports the single specialization and, when it is active, its profile as the only cached
         * value.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexResultArray";
            if ((state_0 & 0b1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_IF_}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Creates an instance with state 0; the first write activates it.
         */
        @NeverDefault
        public static WriteElementNode.LazyRegexResultArrayWriteElementCacheNode create() {
            return new LazyRegexResultArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * Counterpart of the previous handler for the indices variant of the lazy result array. It has
     * the same bit layout: activation at bit 0 and the in-bounds profile at bits 1 and 2.
     */
    @GeneratedBy(WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode.class)
    static final class LazyRegexResultIndicesArrayWriteElementCacheNodeGen extends WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range accessor over this node's own state_0_; it is not shared with the previous
         * class.
         */
        private static final InlineSupport.StateField STATE_0_LazyRegexResultIndicesArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * In-bounds profile in bits 1 and 2, above the activation bit.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                new InlineSupport.InlinableField[]{LazyRegexResultIndicesArrayWriteElementCacheNodeGen.STATE_0_LazyRegexResultIndicesArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        /**
         * Bit 0 activates doLazyRegexResultIndicesArray; the rest of the low bits belong to the
         * profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultIndicesArrayWriteElementCacheNodeGen() {
        }

        /**
         * A matching strategy with bit 0 set goes straight to the do-method. Anything else leads
         * to invalidation followed by a specialization attempt that throws for a non-matching
         * strategy.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 && array instanceof LazyRegexResultIndicesArray) {
                LazyRegexResultIndicesArray arrayCast0 = (LazyRegexResultIndicesArray) array;
                return doLazyRegexResultIndicesArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, writeNode);
        }

        /**
         * The instanceof test is the only guard, and it is also the only way this node can
         * specialize.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if (array instanceof LazyRegexResultIndicesArray) {
                LazyRegexResultIndicesArray arrayCast0 = (LazyRegexResultIndicesArray) array;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return doLazyRegexResultIndicesArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, new Object[] { target, array, index, value, writeNode });
        }

        /**
         * MONOMORPHIC once bit 0 is set, since there is only one specialization.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Same report shape as the other lazy-array handler: one entry holding the profile when
         * active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexResultIndicesArray";
            if ((state_0 & 0b1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_IF_}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Factory for a fresh, unspecialized instance.
         */
        @NeverDefault
        public static WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode create() {
            return new LazyRegexResultIndicesArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * Handler for any AbstractWritableArray strategy. There is one specialization, and an
     * in-bounds profile in bits 1 and 2.
     */
    @GeneratedBy(WriteElementNode.WritableArrayWriteElementCacheNode.class)
    static final class WritableArrayWriteElementCacheNodeGen extends WriteElementNode.WritableArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_ for the in-bounds profile.
         */
        private static final InlineSupport.StateField STATE_0_WritableArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile claims bits 1 and 2, so bit 0 stays free as the activation flag.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {WritableArrayWriteElementCacheNodeGen.STATE_0_WritableArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        /**
         * Bit 0 activates doWritableArray; bits 1 and 2 hold the in-bounds profile.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private WritableArrayWriteElementCacheNodeGen() {
        }

        /**
         * The strategy test is nested inside the bit test. An inactive node skips the instanceof
         * and goes to specialization.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, WriteElementNode, InlinedConditionProfile) */) {
                if (array instanceof AbstractWritableArray) {
                    AbstractWritableArray writableArray = (AbstractWritableArray) array;
                    return doWritableArray(target, writableArray, index, value, node, INLINED_IN_BOUNDS_IF_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        /**
         * The bit and the local are updated in one expression. A strategy that is not an
         * AbstractWritableArray throws instead of specializing.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray writableArray = (AbstractWritableArray) array;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, WriteElementNode, InlinedConditionProfile) */;
                return doWritableArray(target, writableArray, index, value, node, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        /**
         * UNINITIALIZED until bit 0 is set, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-active doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, WriteElementNode, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Reports doWritableArray as active with the profile as its cached value, or inactive with
         * a null cache list.
         */
        @Override
        public Introspection getIntrospectionData() {
            int state_0 = state_0_;
            return Introspection.Provider.create(new Object[] {
                            0,
                            new Object[] {
                                            "doWritableArray",
                                            (state_0 & 0b1) != 0 ? Byte.valueOf((byte) 1) /* active */ : Byte.valueOf((byte) 0) /* inactive */,
                                            (state_0 & 0b1) == 0 ? null : new ArrayList<>(
                                                            Arrays.asList(new Object[] {
                                                                            Arrays.asList(new Object[] {
                                                                                            INLINED_IN_BOUNDS_IF_
                                                                            })
                                                            }))
                            }
            });
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.WritableArrayWriteElementCacheNode create() {
            return new WritableArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * Handler for AbstractIntArray strategies. It passes eleven profiles to doIntArray. Ten are
     * packed into state_0_ above the activation bit; the set-supported profile needs 21 bits and
     * is kept in state_1_.
     */
    @GeneratedBy(WriteElementNode.IntArrayWriteElementCacheNode.class)
    static final class IntArrayWriteElementCacheNodeGen extends WriteElementNode.IntArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_, shared by every profile below except the set-supported one.
         */
        private static final InlineSupport.StateField STATE_0_IntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Second state word, used only by the set-supported profile access.
         */
        private static final InlineSupport.StateField STATE_1_IntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Branch profile at bit 1. A branch profile needs one bit, recording whether the branch
         * was ever entered.
         */
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)}));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)}));
        /**
         * Branch profile at bit 3.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)}));
        /**
         * Condition profiles need two bits each, so this one takes bits 4 and 5.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)}));
        /**
         * Bits 6 and 7.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)}));
        /**
         * Bits 8 and 9.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_NON_ZERO_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)}));
        /**
         * Bits 10 and 11.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_ZERO_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)}));
        /**
         * Bits 12 and 13.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)}));
        /**
         * Bits 14 and 15.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(14, 2)}));
        /**
         * Branch profile at bit 16, the last bit used in state_0_.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(16, 1)}));
        /**
         * Takes bits 0 to 20 of state_1_. With 21 bits, it cannot fit into the bits left over in
         * state_0_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class,
                                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_1_IntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)}));

        /**
         * Bit 0 activates doIntArray; bits 1 to 16 hold the profiles declared above.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Used only through the STATE_1 bit-range accessor.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_1_;

        private IntArrayWriteElementCacheNodeGen() {
        }

        /**
         * With bit 0 set and an AbstractIntArray strategy, the store runs with every profile.
         * Otherwise compiled code is invalidated and specialization is attempted.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doIntArray(JSDynamicObject, AbstractIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, SetSupportedProfileAccess) */) {
                if (array instanceof AbstractIntArray) {
                    AbstractIntArray intArray = (AbstractIntArray) array;
                    return doIntArray(target, intArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_,
                                    INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_,
                                    INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        /**
         * Sets bit 0 and runs doIntArray for an AbstractIntArray. Any other strategy throws
         * UnsupportedSpecializationException.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractIntArray) {
                AbstractIntArray intArray = (AbstractIntArray) array;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doIntArray(JSDynamicObject, AbstractIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, SetSupportedProfileAccess) */;
                return doIntArray(target, intArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_,
                                INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_,
                                INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        /**
         * UNINITIALIZED before the first int-array write, MONOMORPHIC afterwards; profile bits do
         * not affect the result.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-active doIntArray(JSDynamicObject, AbstractIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * The cached list holds all eleven inlined profiles in the order doIntArray receives them.
         */
        @Override
        public Introspection getIntrospectionData() {
            int state_0 = state_0_;
            return Introspection.Provider.create(new Object[] {
                            0,
                            new Object[] {
                                            "doIntArray",
                                            (state_0 & 0b1) != 0 ? Byte.valueOf((byte) 1) /* active */ : Byte.valueOf((byte) 0) /* inactive */,
                                            (state_0 & 0b1) == 0 ? null : new ArrayList<>(
                                                            Arrays.asList(new Object[] {
                                                                            Arrays.asList(new Object[] {
                                                                                            INLINED_INT_VALUE_BRANCH_,
                                                                                            INLINED_DOUBLE_VALUE_BRANCH_,
                                                                                            INLINED_OBJECT_VALUE_BRANCH_,
                                                                                            INLINED_IN_BOUNDS_FAST_IF_,
                                                                                            INLINED_IN_BOUNDS_IF_,
                                                                                            INLINED_SUPPORTED_NON_ZERO_IF_,
                                                                                            INLINED_SUPPORTED_ZERO_IF_,
                                                                                            INLINED_SUPPORTED_CONTIGUOUS_IF_,
                                                                                            INLINED_SUPPORTED_HOLES_IF_,
                                                                                            INLINED_NEED_PROTOTYPE_BRANCH_,
                                                                                            INLINED_SET_SUPPORTED_PROFILE_
                                                                            })
                                                            }))
                            }
            });
        }

        /**
         * Factory for a fresh instance; all profiles start empty.
         */
        @NeverDefault
        public static WriteElementNode.IntArrayWriteElementCacheNode create() {
            return new IntArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * Handler for AbstractConstantArray strategies. Besides value-kind branch profiles and an
     * in-bounds profile, it holds a create-writable profile. That name suggests a write converts
     * the array to a writable strategy, but the conversion itself happens in doConstantArray.
     */
    @GeneratedBy(WriteElementNode.ConstantArrayWriteElementCacheNode.class)
    static final class ConstantArrayWriteElementCacheNodeGen extends WriteElementNode.ConstantArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Every profile of this node, including the 8-bit create-writable profile, fits into this
         * one state word.
         */
        private static final InlineSupport.StateField STATE_0_ConstantArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Branch profile at bit 1.
         */
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)}));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)}));
        /**
         * Branch profile at bit 3.
         */
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)}));
        /**
         * Branch profile at bit 4.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(4, 1)}));
        /**
         * In-bounds condition profile at bits 5 and 6.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)}));
        /**
         * Takes bits 7 to 14, which leaves 17 free bits, so no second state word is needed.
         */
        private static final ScriptArray.CreateWritableProfileAccess INLINED_CREATE_WRITABLE_PROFILE_ = ScriptArray.CreateWritableProfileAccess.inline(
                        InlineSupport.InlineTarget.create(ScriptArray.CreateWritableProfileAccess.class,
                                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(7, 8)}));

        /**
         * Bit 0 activates doConstantArray; bits 1 to 14 hold its six profiles.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private ConstantArrayWriteElementCacheNodeGen() {
        }

        /**
         * Takes the fast path only when bit 0 is set and the strategy is an AbstractConstantArray;
         * any other case invalidates compiled code.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, CreateWritableProfileAccess) */) {
                if (array instanceof AbstractConstantArray) {
                    AbstractConstantArray constantArray = (AbstractConstantArray) array;
                    return doConstantArray(target, constantArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_,
                                    INLINED_IN_BOUNDS_IF_, INLINED_CREATE_WRITABLE_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        /**
         * Activates doConstantArray for a constant strategy, or throws for anything else.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractConstantArray) {
                AbstractConstantArray constantArray = (AbstractConstantArray) array;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, CreateWritableProfileAccess) */;
                return doConstantArray(target, constantArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_,
                                INLINED_IN_BOUNDS_IF_, INLINED_CREATE_WRITABLE_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        /**
         * MONOMORPHIC once active; profile bits above bit 0 are ignored.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, CreateWritableProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Lists the six profiles in the order doConstantArray receives them.
         */
        @Override
        public Introspection getIntrospectionData() {
            int state_0 = state_0_;
            return Introspection.Provider.create(new Object[] {
                            0,
                            new Object[] {
                                            "doConstantArray",
                                            (state_0 & 0b1) != 0 ? Byte.valueOf((byte) 1) /* active */ : Byte.valueOf((byte) 0) /* inactive */,
                                            (state_0 & 0b1) == 0 ? null : new ArrayList<>(
                                                            Arrays.asList(new Object[] {
                                                                            Arrays.asList(new Object[] {
                                                                                            INLINED_INT_VALUE_BRANCH_,
                                                                                            INLINED_DOUBLE_VALUE_BRANCH_,
                                                                                            INLINED_JS_OBJECT_VALUE_BRANCH_,
                                                                                            INLINED_OBJECT_VALUE_BRANCH_,
                                                                                            INLINED_IN_BOUNDS_IF_,
                                                                                            INLINED_CREATE_WRITABLE_PROFILE_
                                                                            })
                                                            }))
                            }
            });
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.ConstantArrayWriteElementCacheNode create() {
            return new ConstantArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * @see WriteElementNode
     */
    @GeneratedBy(WriteElementNode.DoubleArrayWriteElementCacheNode.class)
    static final class DoubleArrayWriteElementCacheNodeGen extends WriteElementNode.DoubleArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Handler for AbstractDoubleArray strategies. Ten profiles are passed to doDoubleArray,
         * with nine packed into state_0_ and the 21-bit set-supported profile in state_1_.
         */
        private static final InlineSupport.StateField STATE_0_DoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Second state word, used only by the set-supported profile.
         */
        private static final InlineSupport.StateField STATE_1_DoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Branch profile at bit 1.
         */
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        /**
         * Branch profile at bit 3.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)));
        /**
         * Condition profile at bits 4 and 5.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        /**
         * Bits 6 and 7.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        /**
         * Bits 8 and 9.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        /**
         * Bits 10 and 11.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        /**
         * Bits 12 and 13.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        /**
         * Branch profile at bit 14, the highest bit used in state_0_.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(14, 1)));
        /**
         * Takes bits 0 to 20 of state_1_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        /**
         * Bit 0 activates doDoubleArray; bits 1 to 14 hold the packed profiles.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Reached only through the STATE_1 accessor.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        private DoubleArrayWriteElementCacheNodeGen() {
        }

        /**
         * The activation bit and the strategy type are tested in one condition; if either fails,
         * compiled code is invalidated.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */ && array instanceof AbstractDoubleArray) {
                AbstractDoubleArray arrayCast_ = (AbstractDoubleArray) array;
                return doDoubleArray(object, arrayCast_, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, value, node);
        }

        /**
         * The pattern-matching instanceof binds the cast strategy directly, then bit 0 is set
         * before the store runs.
         */
        private boolean executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            {
                if (array instanceof AbstractDoubleArray arrayCast) {
                    state_0_ = state = state | 0b1 /* add-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doDoubleArray(object, arrayCast, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, object, array, index, value, node);
        }

        /**
         * Ignores profile bits, so any state with bit 0 set is MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0b0 /* is-not-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * The report has one specialization entry; when active, its cached list holds all ten
         * profiles.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];

            data[0] = 0; // rather reserved
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doDoubleArray";
            if ((state & 0b1) != 0 /* is-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                {
                    cached.add(Arrays.asList(INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                }
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[1] = info;
            return Introspection.Provider.create(data);
        }
        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.DoubleArrayWriteElementCacheNode create() {
            return new DoubleArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * Handler for AbstractObjectArray strategies. It needs no value-kind branch profiles, so it
     * keeps five condition profiles and one branch profile in state_0_, plus the set-supported
     * profile in state_1_.
     */
    @GeneratedBy(WriteElementNode.ObjectArrayWriteElementCacheNode.class)
    static final class ObjectArrayWriteElementCacheNodeGen extends WriteElementNode.ObjectArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_ for the packed profiles.
         */
        private static final InlineSupport.StateField STATE_0_ObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Second state word for the 21-bit set-supported profile.
         */
        private static final InlineSupport.StateField STATE_1_ObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Condition profile at bits 1 and 2.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)));
        /**
         * Bits 3 and 4.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        /**
         * Bits 5 and 6.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        /**
         * Bits 7 and 8.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        /**
         * Bits 9 and 10.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        /**
         * Branch profile at bit 11.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(11, 1)));
        /**
         * Takes bits 0 to 20 of state_1_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        /**
         * Bit 0 activates doObjectArray; bits 1 to 11 are profiles.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Accessed through the STATE_1 updater only.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        private ObjectArrayWriteElementCacheNodeGen() {
        }

        /**
         * Uses the fast path when bit 0 is set and the strategy is an AbstractObjectArray;
         * otherwise it deoptimizes and specializes.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */ && array instanceof AbstractObjectArray) {
                AbstractObjectArray arrayCast_ = (AbstractObjectArray) array;
                return doObjectArray(object, arrayCast_, index, value, node, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, value, node);
        }

        /**
         * The only specialization; a non-object strategy throws.
         */
        private boolean executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            {
                if (array instanceof AbstractObjectArray arrayCast) {
                    state_0_ = state = state | 0b1 /* add-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doObjectArray(object, arrayCast, index, value, node, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, object, array, index, value, node);
        }

        /**
         * A single activation bit means the only possible results are UNINITIALIZED and
         * MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0b0 /* is-not-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * The cached list mirrors the seven profile arguments of doObjectArray.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];

            data[0] = 0; // rather reserved
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doObjectArray";
            if ((state & 0b1) != 0 /* is-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                {
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                }
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[1] = info;
            return Introspection.Provider.create(data);
        }
        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.ObjectArrayWriteElementCacheNode create() {
            return new ObjectArrayWriteElementCacheNodeGen();
        }

    }

    /**
     * Handler for AbstractJSObjectArray strategies. Its profile constants are declared after the
     * methods, but the layout follows the same scheme: two branch profiles, five condition
     * profiles and one more branch profile in state_0_, with the set-supported profile in
     * state_1_.
     */
    @GeneratedBy(WriteElementNode.JSObjectArrayWriteElementCacheNode.class)
    static final class JSObjectArrayWriteElementCacheNodeGen extends WriteElementNode.JSObjectArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_, used by the profile constants at the end of the class.
         */
        private static final InlineSupport.StateField STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit-range view of state_1_ for the set-supported profile.
         */
        private static final InlineSupport.StateField STATE_1_JSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Bit 0 activates doJSObjectArray; bits 1 to 13 are profile bits.
         */
        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * No code reads this field directly; it is reached by name through the STATE_1 accessor,
         * which is why the unused-warning suppression is present.
         */
        @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_1_;

        private JSObjectArrayWriteElementCacheNodeGen() {
        }

        /**
         * Takes the fast path only when bit 0 is set and the strategy is an AbstractJSObjectArray.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doJSObjectArray(JSDynamicObject, AbstractJSObjectArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                if (array instanceof AbstractJSObjectArray) {
                    AbstractJSObjectArray jsObjectArray = (AbstractJSObjectArray) array;
                    return doJSObjectArray(target, jsObjectArray, index, value, node, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        /**
         * The else branch throws for any other strategy, so this handler never records a second
         * specialization.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractJSObjectArray) {
                AbstractJSObjectArray jsObjectArray = (AbstractJSObjectArray) array;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doJSObjectArray(JSDynamicObject, AbstractJSObjectArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doJSObjectArray(target, jsObjectArray, index, value, node, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            } else {
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, target, array, index, value, node);
            }
        }

        /**
         * UNINITIALIZED or MONOMORPHIC, decided by bit 0 alone.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doJSObjectArray(JSDynamicObject, AbstractJSObjectArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Reports the single specialization with its nine profiles when active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doJSObjectArray";
            if ((state_0 & 0b1) != 0 /* is-active */) {
                s[1] = (byte)1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte)0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Branch profile at bit 1. Static fields initialize in textual order, but these constants
         * depend only on the updaters declared at the top, which are already set.
         */
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        /**
         * Condition profile at bits 3 and 4.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        /**
         * Bits 5 and 6.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        /**
         * Bits 7 and 8.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        /**
         * Bits 9 and 10.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        /**
         * Bits 11 and 12.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        /**
         * Branch profile at bit 13.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(13, 1)));
        /**
         * Takes bits 0 to 20 of state_1_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.JSObjectArrayWriteElementCacheNode create() {
            return new JSObjectArrayWriteElementCacheNodeGen();
        }
    }

    /**
     * Handler for HolesIntArray strategies. Compared with the plain int handler, it adds condition
     * profiles for hole-related outcomes. Twelve profiles in total are passed to doHolesIntArray:
     * eleven in state_0_ and the set-supported profile in state_1_.
     */
    @GeneratedBy(WriteElementNode.HolesIntArrayWriteElementCacheNode.class)
    static final class HolesIntArrayWriteElementCacheNodeGen extends WriteElementNode.HolesIntArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_ for the profiles declared at the end of the class.
         */
        private static final InlineSupport.StateField STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit-range view of state_1_.
         */
        private static final InlineSupport.StateField STATE_1_HolesIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Bit 0 activates doHolesIntArray; bits 1 to 18 hold profiles.
         */
        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Reached by name only through the STATE_1 updater.
         */
        @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_1_;

        private HolesIntArrayWriteElementCacheNodeGen() {
        }

        /**
         * Requires bit 0 and a HolesIntArray strategy; a plain int strategy does not match here.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                if (array instanceof HolesIntArray) {
                    HolesIntArray holesArray = (HolesIntArray) array;
                    return doHolesIntArray(target, holesArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        /**
         * Records bit 0 for a HolesIntArray, or throws for any other strategy.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof HolesIntArray) {
                HolesIntArray holesArray = (HolesIntArray) array;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doHolesIntArray(target, holesArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            } else {
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, target, array, index, value, node);
            }
        }

        /**
         * Two outcomes only, since there is one specialization bit.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Lists all twelve profiles in argument order when active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesIntArray";
            if ((state_0 & 0b1) != 0 /* is-active */) {
                s[1] = (byte)1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte)0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Branch profile at bit 1.
         */
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        /**
         * Branch profile at bit 3.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)));
        /**
         * Condition profile at bits 4 and 5.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        /**
         * Bits 6 and 7.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        /**
         * Bits 8 and 9.
         */
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        /**
         * Bits 10 and 11.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        /**
         * Bits 12 and 13.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        /**
         * Bits 14 and 15.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(14, 2)));
        /**
         * Bits 16 and 17.
         */
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(16, 2)));
        /**
         * Branch profile at bit 18.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(18, 1)));
        /**
         * Takes bits 0 to 20 of state_1_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.HolesIntArrayWriteElementCacheNode create() {
            return new HolesIntArrayWriteElementCacheNodeGen();
        }
    }

    /**
     * Handler for HolesDoubleArray strategies, with the same twelve-profile layout as the holes
     * int handler: bits 1 to 18 of state_0_ and bits 0 to 20 of state_1_.
     */
    @GeneratedBy(WriteElementNode.HolesDoubleArrayWriteElementCacheNode.class)
    static final class HolesDoubleArrayWriteElementCacheNodeGen extends WriteElementNode.HolesDoubleArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_.
         */
        private static final InlineSupport.StateField STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit-range view of state_1_.
         */
        private static final InlineSupport.StateField STATE_1_HolesDoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Bit 0 activates doHolesDoubleArray.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Holds only the set-supported profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        private HolesDoubleArrayWriteElementCacheNodeGen() {
        }

        /**
         * A pattern-matching instanceof binds the cast strategy only when bit 0 is already set.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray arr, long index, Object value, WriteElementNode node) {
            int stateSnapshot = state_0_;
            if ((stateSnapshot & 0b1) != 0 && arr instanceof HolesDoubleArray arrCast0) {
                return doHolesDoubleArray(target, arrCast0, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, arr, index, value, node);
        }

        /**
         * Sets bit 0 for a HolesDoubleArray before the store; other strategies throw.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray arr, long index, Object value, WriteElementNode node) {
            int stateSnapshot = state_0_;
            if (arr instanceof HolesDoubleArray) {
                HolesDoubleArray arrCast0 = (HolesDoubleArray) arr;
                state_0_ = stateSnapshot = stateSnapshot | 0b1;
                return doHolesDoubleArray(target, arrCast0, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, arr, index, value, node);
        }

        /**
         * MONOMORPHIC once bit 0 is set.
         */
        @Override
        public NodeCost getCost() {
            int stateSnapshot = state_0_;
            if ((stateSnapshot & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.HolesDoubleArrayWriteElementCacheNode create() {
            return new HolesDoubleArrayWriteElementCacheNodeGen();
        }

        /**
         * The state byte starts at 0 in the array literal and becomes 1 when active, so the later
         * null check is never true here.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0_ = this.state_0_;
            Object[] specialization = new Object[] {null, (byte) 0, null};
            specialization[0] = "doHolesDoubleArray";
            if ((state_0_ & 0b1) != 0) {
                specialization[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                specialization[2] = cached;
            }
            if (specialization[1] == null) {
                specialization[1] = (byte) 0;
            }
            data[1] = specialization;
            return Introspection.Provider.create(data);
        }

        /**
         * Branch profile at bit 1.
         */
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        /**
         * Branch profile at bit 3.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)));
        /**
         * Condition profile at bits 4 and 5.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        /**
         * Bits 6 and 7.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        /**
         * Bits 8 and 9.
         */
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        /**
         * Bits 10 and 11.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        /**
         * Bits 12 and 13.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        /**
         * Bits 14 and 15.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(14, 2)));
        /**
         * Bits 16 and 17.
         */
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(16, 2)));
        /**
         * Branch profile at bit 18.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(18, 1)));
        /**
         * Takes bits 0 to 20 of state_1_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

    }

    /**
     * Handler for HolesJSObjectArray strategies. It calls the inherited doJSObjectArray overload
     * with eleven profiles; without an int-value branch, the packed range ends at bit 17.
     */
    @GeneratedBy(WriteElementNode.HolesJSObjectArrayWriteElementCacheNode.class)
    static final class HolesJSObjectArrayWriteElementCacheNodeGen extends WriteElementNode.HolesJSObjectArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_.
         */
        private static final InlineSupport.StateField STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit-range view of state_1_.
         */
        private static final InlineSupport.StateField STATE_1_HolesJSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Bit 0 activates the specialization; bits 1 to 17 are profiles.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Holds the set-supported profile only.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        private HolesJSObjectArrayWriteElementCacheNodeGen() {
        }

        /**
         * Requires bit 0 and a HolesJSObjectArray strategy before the store is attempted.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray arr, long index, Object value, WriteElementNode node) {
            int stateSnapshot = state_0_;
            if ((stateSnapshot & 0b1) != 0 && arr instanceof HolesJSObjectArray) {
                HolesJSObjectArray arrCast0 = (HolesJSObjectArray) arr;
                return doJSObjectArray(target, arrCast0, index, value, node, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, arr, index, value, node);
        }

        /**
         * Activates the only specialization or throws.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray arr, long index, Object value, WriteElementNode node) {
            int stateSnapshot = state_0_;
            if (arr instanceof HolesJSObjectArray) {
                HolesJSObjectArray arrCast0 = (HolesJSObjectArray) arr;
                state_0_ = stateSnapshot = stateSnapshot | 0b1;
                return doJSObjectArray(target, arrCast0, index, value, node, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, arr, index, value, node);
        }

        /**
         * Single-bit cost report.
         */
        @Override
        public NodeCost getCost() {
            int stateSnapshot = state_0_;
            if ((stateSnapshot & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.HolesJSObjectArrayWriteElementCacheNode create() {
            return new HolesJSObjectArrayWriteElementCacheNodeGen();
        }

        /**
         * Reports the entry under the name doJSObjectArray, the do-method this handler calls.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0_ = this.state_0_;
            Object[] specialization = new Object[] {null, (byte) 0, null};
            specialization[0] = "doJSObjectArray";
            if ((state_0_ & 0b1) != 0) {
                specialization[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                specialization[2] = cached;
            }
            if (specialization[1] == null) {
                specialization[1] = (byte) 0;
            }
            data[1] = specialization;
            return Introspection.Provider.create(data);
        }

        /**
         * Branch profile at bit 1.
         */
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        /**
         * Branch profile at bit 2.
         */
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        /**
         * Condition profile at bits 3 and 4.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        /**
         * Bits 5 and 6.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        /**
         * Bits 7 and 8.
         */
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        /**
         * Bits 9 and 10.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        /**
         * Bits 11 and 12.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        /**
         * Bits 13 and 14.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(13, 2)));
        /**
         * Bits 15 and 16.
         */
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(15, 2)));
        /**
         * Branch profile at bit 17.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(17, 1)));
        /**
         * Takes bits 0 to 20 of state_1_.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

    }

    /**
     * Handler for HolesObjectArray strategies. With only six profiles, the 21-bit set-supported
     * profile still fits into state_0_, so this class has a single state word.
     */
    @GeneratedBy(WriteElementNode.HolesObjectArrayWriteElementCacheNode.class)
    static final class HolesObjectArrayWriteElementCacheNodeGen extends WriteElementNode.HolesObjectArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_, shared by all six profiles.
         */
        private static final InlineSupport.StateField STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        // Bit 0 of state_0_ marks the active specialization; the following bits hold the inlined profiles.
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));
        /**
         * Condition profile at bits 3 and 4.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)}));
        /**
         * Bits 5 and 6.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)}));
        /**
         * Bits 7 and 8.
         */
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)}));
        /**
         * Branch profile at bit 9.
         */
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 1)}));
        /**
         * Takes bits 10 to 30 of state_0_. Together with bit 0 and the lower profiles, that uses
         * 31 of the 32 bits.
         */
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class,
                                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(10, 21)}));

        /**
         * Holds the activation bit and every profile of this handler.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private HolesObjectArrayWriteElementCacheNodeGen() {
        }

        /**
         * Fast path for an active node with a HolesObjectArray strategy.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 1) != 0 && array instanceof HolesObjectArray holesArray) {
                return doHolesObjectArray(target, holesArray, index, value, root,
                                INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_,
                                INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, root);
        }

        /**
         * Sets bit 0 through the local and the field, then stores; any other strategy throws.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state_0 = state_0_;
            if (array instanceof HolesObjectArray holesArray) {
                state_0 |= 1;
                state_0_ = state_0;
                return doHolesObjectArray(target, holesArray, index, value, root,
                                INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_,
                                INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, array, index, value, root});
        }

        /**
         * Profile bits are ignored; only bit 0 decides between UNINITIALIZED and MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Lists the six profiles in argument order when active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesObjectArray";
            if ((state_0 & 1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_,
                                INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_,
                                INLINED_SET_SUPPORTED_PROFILE_}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.HolesObjectArrayWriteElementCacheNode create() {
            return new HolesObjectArrayWriteElementCacheNodeGen();
        }
    }

    /**
     * Handler for integer-typed typed arrays, with four specializations. One stores an Integer
     * value directly. One converts through JSToInt32 for a TypedIntArray that isSpecial does not
     * flag. Two more use JSToNumber for Uint32 arrays and JSToDouble for Uint8Clamped arrays. Each
     * conversion node is created only when its specialization is first used.
     */
    @GeneratedBy(WriteElementNode.TypedIntArrayWriteElementCacheNode.class)
    static final class TypedIntArrayWriteElementCacheNodeGen extends WriteElementNode.TypedIntArrayWriteElementCacheNode implements Introspection.Provider {

        /**
         * Bit-range view of state_0_ for the in-bounds profile.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // Bits 0-3 of state_0_ mark the active specializations; bits 4-5 hold the in-bounds profile.
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{TypedIntArrayWriteElementCacheNodeGen.STATE_0_UPDATER.subUpdater(4, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Conversion child for bit 1. It is assigned before that bit is set.
         */
        @Child private JSToInt32Node typedIntArray0_toIntNode_;
        /**
         * Conversion child for bit 2, used with Uint32 strategies.
         */
        @Child private JSToNumberNode typedIntArray1_toNumberNode_;
        /**
         * Conversion child for bit 3, used with Uint8Clamped strategies.
         */
        @Child private JSToDoubleNode typedIntArray2_toDoubleNode_;

        /**
         * The array type is passed up to the superclass, so each instance is tied to one
         * typed-array kind.
         */
        private TypedIntArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        /**
         * Tries the active specializations in order: direct Integer, generic int conversion,
         * Uint32, then Uint8Clamped. The first whose bit, strategy type and value guard all hold
         * performs the store.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 0xf) != 0) {
                if ((state_0 & 3) != 0 && array instanceof TypedArray.TypedIntArray intArray) {
                    // The direct path needs a boxed Integer value. Any other value falls to the
                    // converting specialization if bit 1 is set.
                    if ((state_0 & 1) != 0 && value instanceof Integer) {
                        int intValue = (Integer) value;
                        return doTypedIntArrayIntValue(target, intArray, index, intValue, root, INLINED_IN_BOUNDS_IF);
                    }
                    if ((state_0 & 2) != 0) {
                        JSToInt32Node toIntNode = typedIntArray0_toIntNode_;
                        // Strategies that isSpecial flags are skipped here, so they can only be
                        // handled by the Uint32 or Uint8Clamped checks below.
                        if (toIntNode != null && !WriteElementNode.TypedIntArrayWriteElementCacheNode.isSpecial(intArray)) {
                            return doTypedIntArray(target, intArray, index, value, root, toIntNode, INLINED_IN_BOUNDS_IF);
                        }
                    }
                }
                if ((state_0 & 0xc) != 0) {
                    // Pattern matching binds the Uint32 strategy only when bit 2 is set.
                    if ((state_0 & 4) != 0 && array instanceof TypedArray.AbstractUint32Array uint32Array) {
                        JSToNumberNode toNumberNode = typedIntArray1_toNumberNode_;
                        if (toNumberNode != null) {
                            return doTypedIntArray(target, uint32Array, index, value, root, toNumberNode, INLINED_IN_BOUNDS_IF);
                        }
                    }
                    // Pattern matching binds the Uint8Clamped strategy only when bit 3 is set.
                    if ((state_0 & 8) != 0 && array instanceof TypedArray.AbstractUint8ClampedArray clampedArray) {
                        JSToDoubleNode toDoubleNode = typedIntArray2_toDoubleNode_;
                        if (toDoubleNode != null) {
                            return doTypedIntArray(target, clampedArray, index, value, root, toDoubleNode, INLINED_IN_BOUNDS_IF);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, root);
        }

        /**
         * Chooses the first applicable specialization and records it. Each converting
         * specialization clears bit 0, so after any conversion has been needed, Integer values
         * also go through the converting path.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedIntArray intArray) {
                // The direct Integer specialization is only added while none of bits 1 to 3 is
                // set. For example, state 0b0100 blocks it even for an Integer value.
                if ((state_0 & 0xe) == 0 && value instanceof Integer) {
                    int intValue = (Integer) value;
                    state_0 |= 1;
                    state_0_ = state_0;
                    return doTypedIntArrayIntValue(target, intArray, index, intValue, root, INLINED_IN_BOUNDS_IF);
                }
                // Only a TypedIntArray that isSpecial does not flag gets the JSToInt32 path. A
                // flagged array continues to the Uint32 and Uint8Clamped checks below.
                if (!WriteElementNode.TypedIntArrayWriteElementCacheNode.isSpecial(intArray)) {
                    JSToInt32Node toIntNode = insert(JSToInt32Node.create());
                    Objects.requireNonNull(toIntNode,
                                    "Specialization 'doTypedIntArray(JSDynamicObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile)' cache 'toIntNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    typedIntArray0_toIntNode_ = toIntNode;
                    // Replaces the direct specialization: state 0b0001 becomes 0b0010, and profile
                    // bits from bit 4 up are kept.
                    state_0 &= ~1;
                    state_0 |= 2;
                    state_0_ = state_0;
                    return doTypedIntArray(target, intArray, index, value, root, toIntNode, INLINED_IN_BOUNDS_IF);
                }
            }
            // Reached for a Uint32 strategy whenever the TypedIntArray branch above did not
            // return.
            if (array instanceof TypedArray.AbstractUint32Array uint32Array) {
                JSToNumberNode toNumberNode = insert(JSToNumberNode.create());
                Objects.requireNonNull(toNumberNode,
                                "Specialization 'doTypedIntArray(JSDynamicObject, AbstractUint32Array, long, Object, WriteElementNode, JSToNumberNode, InlinedConditionProfile)' cache 'toNumberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                typedIntArray1_toNumberNode_ = toNumberNode;
                // Clears bit 0 before setting bit 2, so this specialization also replaces the
                // direct Integer one.
                state_0 &= ~1;
                state_0 |= 4;
                state_0_ = state_0;
                return doTypedIntArray(target, uint32Array, index, value, root, toNumberNode, INLINED_IN_BOUNDS_IF);
            }
            // Last candidate before the exception.
            if (array instanceof TypedArray.AbstractUint8ClampedArray clampedArray) {
                JSToDoubleNode toDoubleNode = insert(JSToDoubleNode.create());
                Objects.requireNonNull(toDoubleNode,
                                "Specialization 'doTypedIntArray(JSDynamicObject, AbstractUint8ClampedArray, long, Object, WriteElementNode, JSToDoubleNode, InlinedConditionProfile)' cache 'toDoubleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                typedIntArray2_toDoubleNode_ = toDoubleNode;
                // Clears bit 0 before setting bit 3, in the same way as the branches above.
                state_0 &= ~1;
                state_0 |= 8;
                state_0_ = state_0;
                return doTypedIntArray(target, clampedArray, index, value, root, toDoubleNode, INLINED_IN_BOUNDS_IF);
            }
            // No strategy matched any of the four guards.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, array, index, value, root});
        }

        /**
         * Masks with 0xf so the profile bits are ignored. State 0b110010 masks to 0b0010 and is
         * MONOMORPHIC. State 0b0110 masks to 6, and 6 & 5 = 4 is non-zero, so it is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0xf) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & 0xf & (state_0 & 0xf) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Four entries follow, one per specialization; the three converting ones are all named
         * doTypedIntArray and differ in their cached conversion node.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[5];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doTypedIntArrayIntValue";
            if ((state_0 & 1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_IF}));
                s[2] = cached;
            }
            if (s[1] == null) {
                // Any converting specialization excludes the direct Integer one, so that entry
                // reports 2.
                if ((state_0 & 0xe) != 0) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doTypedIntArray";
            if ((state_0 & 2) != 0) {
                JSToInt32Node toIntNode = typedIntArray0_toIntNode_;
                if (toIntNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{typedIntArray0_toIntNode_, INLINED_IN_BOUNDS_IF}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            s = new Object[3];
            s[0] = "doTypedIntArray";
            if ((state_0 & 4) != 0) {
                JSToNumberNode toNumberNode = typedIntArray1_toNumberNode_;
                if (toNumberNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{typedIntArray1_toNumberNode_, INLINED_IN_BOUNDS_IF}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[3] = s;
            s = new Object[3];
            s[0] = "doTypedIntArray";
            if ((state_0 & 8) != 0) {
                JSToDoubleNode toDoubleNode = typedIntArray2_toDoubleNode_;
                if (toDoubleNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{typedIntArray2_toDoubleNode_, INLINED_IN_BOUNDS_IF}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[4] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * The array type argument selects which typed-array kind this instance serves.
         */
        @NeverDefault
        public static WriteElementNode.TypedIntArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedIntArrayWriteElementCacheNodeGen(arrayType);
        }
    }

    /**
     * Handler for BigInt typed arrays, with one specialization whose only cached value is the
     * in-bounds profile.
     */
    @GeneratedBy(WriteElementNode.TypedBigIntArrayWriteElementCacheNode.class)
    static final class TypedBigIntArrayWriteElementCacheNodeGen extends WriteElementNode.TypedBigIntArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        // Bit 0 of state_0_ marks the active specialization; bits 1-2 hold the in-bounds profile.
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{TypedBigIntArrayWriteElementCacheNodeGen.STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        /**
         * Bit 0 activates doBigIntArray.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * The array type is forwarded to the superclass constructor.
         */
        private TypedBigIntArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        /**
         * Fast path for an active node with a TypedBigIntArray strategy.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 1) != 0 && array instanceof TypedArray.TypedBigIntArray bigIntArray) {
                return doBigIntArray(target, bigIntArray, index, value, root, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, root);
        }

        /**
         * Activates or throws; no conversion node is created here.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedBigIntArray bigIntArray) {
                state_0 |= 1;
                state_0_ = state_0;
                return doBigIntArray(target, bigIntArray, index, value, root, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, array, index, value, root});
        }

        /**
         * Single specialization, so the cost is either UNINITIALIZED or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Reports the profile as the sole cached value when active.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doBigIntArray";
            if ((state_0 & 1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_IF_}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Factory bound to one typed-array kind.
         */
        @NeverDefault
        public static WriteElementNode.TypedBigIntArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedBigIntArrayWriteElementCacheNodeGen(arrayType);
        }
    }

    /**
     * Handler for float typed arrays. Its one specialization converts values through a cached
     * JSToDouble node, with an in-bounds profile in bits 1 and 2.
     */
    @GeneratedBy(WriteElementNode.TypedFloatArrayWriteElementCacheNode.class)
    static final class TypedFloatArrayWriteElementCacheNodeGen extends WriteElementNode.TypedFloatArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 1 and 2 of state_0_; bit 0 is the activation flag.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)));

        /**
         * Bit 0 activates doTypedFloatArray.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Conversion child, created on the first float-array write and assigned before bit 0 is
         * set.
         */
        @Node.Child private JSToDoubleNode toDouble_;

        /**
         * Forwards the array type to the superclass.
         */
        private TypedFloatArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        /**
         * Requires bit 0, a TypedFloatArray strategy and a non-null conversion node.
         */
        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */ && array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray = (TypedArray.TypedFloatArray) array;
                JSToDoubleNode toDoubleNode__ = toDouble_;
                if (toDoubleNode__ != null) {
                    return doTypedFloatArray(target, typedArray, index, value, node, INLINED_IN_BOUNDS_IF_, toDoubleNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray = (TypedArray.TypedFloatArray) array;
                // The conversion node is inserted as a child, null-checked, and published after
                // the store-store fence.
                JSToDoubleNode toDoubleNode__ = insert(JSToDoubleNode.create());
                Objects.requireNonNull(toDoubleNode__, "Specialization 'doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode)' cache 'toDouble' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                toDouble_ = toDoubleNode__;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */;
                return doTypedFloatArray(target, typedArray, index, value, node, INLINED_IN_BOUNDS_IF_, toDoubleNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        /**
         * Single-specialization cost report.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * When active, lists the profile and the conversion node in the order doTypedFloatArray
         * receives them.
         */
        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doTypedFloatArray";
            if ((state_0 & 0b1) != 0 /* is-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */) {
                if (toDouble_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS_IF_, toDouble_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        /**
         * Factory bound to one typed-array kind.
         */
        @NeverDefault
        public static WriteElementNode.TypedFloatArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedFloatArrayWriteElementCacheNodeGen(arrayType);
        }
    }

    /**
     * Handles writes whose target is a string. One specialization takes long indices directly; the
     * generic one uses ToArrayIndexNode and JSToPropertyKeyNode and replaces the first once it is
     * needed. Both receive an immutability condition profile.
     */
    @GeneratedBy(WriteElementNode.StringWriteElementTypeCacheNode.class)
    static final class StringWriteElementTypeCacheNodeGen extends WriteElementNode.StringWriteElementTypeCacheNode implements Introspection.Provider {

        private StringWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            // Bit 0 is doStringIntegerIndex and bit 1 is doString. The profile bits above them are
            // excluded by the 0b11 mask.
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                // The index-specialized path needs a boxed Long. Other index types go to the
                // generic path when bit 1 is set.
                if ((state_0 & 0b1) != 0 /* is-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doStringIntegerIndex(target, indexLong, value, receiver, node, INLINED_IS_IMMUTABLE);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                    // Both children are assigned before bit 1 is written, and each must be present
                    // for the generic path to run.
                    if (string_toArrayIndexNode_ != null && string_indexToPropertyKeyNode_ != null) {
                        doString(target, index, value, receiver, node, INLINED_IS_IMMUTABLE, INLINED_STRING_IS_INDEX_PROFILE_, string_toArrayIndexNode_, string_indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
        }

        /**
         * A Long index adds bit 0 only while doString is inactive. Otherwise both conversion
         * children are created, bit 0 is cleared and bit 1 is set, so every later index uses
         * doString.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */ && index instanceof Long) {
                long indexLong = (long) index;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */;
                doStringIntegerIndex(target, indexLong, value, receiver, node, INLINED_IS_IMMUTABLE);
                return;
            }
            // The index conversion node is built with createNoToPropertyKey; property-key
            // conversion is done by the separate JSToPropertyKeyNode below.
            ToArrayIndexNode toArrayIndexNode__ = insert(ToArrayIndexNode.createNoToPropertyKey());
            Objects.requireNonNull(toArrayIndexNode__, "Specialization 'doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode)' cache 'toArrayIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            string_toArrayIndexNode_ = toArrayIndexNode__;
            JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            string_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
            // Masking with 0xfffffffe clears only bit 0 and keeps the profile bits. For example,
            // 0b000101 becomes 0b000100, and after bit 1 is ORed in, 0b000110.
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */;
            state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */;
            doString(target, index, value, receiver, node, INLINED_IS_IMMUTABLE, INLINED_STRING_IS_INDEX_PROFILE_, toArrayIndexNode__, indexToPropertyKeyNode__);
        }

        /**
         * Masks with 0b11 to exclude profile bits. Because doString clears bit 0, the POLYMORPHIC
         * branch is not reached through executeAndSpecialize.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else // is-active doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode)
            if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* has-exactly-1-states doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * The first entry reports 2 when doString is active, since doString excludes the
         * index-specialized variant.
         */
        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doStringIntegerIndex";
            if ((state_0 & 0b1) != 0 /* is-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                List<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IS_IMMUTABLE));
                s[2] = cached;
            }
            if (s[1] == null) {
                if ((state_0 & 0b10) != 0 /* is-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doString";
            if ((state_0 & 0b10) != 0 /* is-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                if (string_toArrayIndexNode_ != null && string_indexToPropertyKeyNode_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IS_IMMUTABLE, INLINED_STRING_IS_INDEX_PROFILE_, string_toArrayIndexNode_, string_indexToPropertyKeyNode_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.StringWriteElementTypeCacheNode create() {
            return new StringWriteElementTypeCacheNodeGen();
        }

        /**
         * Both of these updaters bind the same state_0_ field. Each profile takes a different bit
         * range, so they do not overlap.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_0_StringWriteElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Immutability profile in bits 2 and 3, passed to both specializations.
         */
        private static final InlinedConditionProfile INLINED_IS_IMMUTABLE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));
        /**
         * Index-kind profile in bits 4 and 5, used only by doString.
         */
        private static final InlinedConditionProfile INLINED_STRING_IS_INDEX_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_StringWriteElementTypeCacheNode_UPDATER.subUpdater(4, 2)));

        /**
         * Bits 0 and 1 select specializations; bits 2 to 5 are profile data.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Assigned when doString is first activated; null until then.
         */
        @Node.Child private ToArrayIndexNode string_toArrayIndexNode_;
        /**
         * Assigned right after the index node, before bit 1 is set.
         */
        @Node.Child private JSToPropertyKeyNode string_indexToPropertyKeyNode_;
    }

    /**
     * Handles writes whose target is a number. One specialization takes long indices directly and
     * one converts other indices with JSToPropertyKeyNode. They do not exclude each other, so both
     * can be active.
     */
    @GeneratedBy(WriteElementNode.NumberWriteElementTypeCacheNode.class)
    static final class NumberWriteElementTypeCacheNodeGen extends WriteElementNode.NumberWriteElementTypeCacheNode implements Introspection.Provider {

        /**
         * The number class is passed to the superclass, so each instance is tied to one boxed
         * number type.
         */
        private NumberWriteElementTypeCacheNodeGen(Class<?> numberClass) {
            super(numberClass);
        }

        /**
         * The long-index path is tried first; any other index uses the property-key path if it is
         * active.
         */
        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (state_0 != 0) /* is-active doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */ {
                if ((state_0 & 0b1) != 0 /* is-state_0 doNumber(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doNumber(target, indexLong, value, receiver, node);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    if (number1_indexToPropertyKeyNode_ != null) {
                        doNumber(target, index, value, receiver, node, number1_indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
        }

        /**
         * A Long index sets bit 0; anything else creates the property-key node and sets bit 1. Bit
         * 0 is never cleared.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doNumber(Object, long, Object, Object, WriteElementNode) */;
                doNumber(target, indexLong, value, receiver, node);
                return;
            }
            // The conversion node is inserted, null-checked and published after the fence, and
            // only then is bit 1 recorded.
            JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            number1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
            state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doNumber(target, index, value, receiver, node, indexToPropertyKeyNode__);
        }

        /**
         * Uses the whole state because this node has no profile bits. State 0b11, after both index
         * kinds have been seen, gives 3 & 2 = 2, so it reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-state_0 doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else // is-active doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)
            if ((state_0 & (state_0 - 1)) == 0 /* has-exactly-1-states doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Both entries are named doNumber; the first has no cached values, and the second lists
         * the property-key node.
         */
        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doNumber";
            if ((state_0 & 0b1) != 0 /* is-state_0 doNumber(Object, long, Object, Object, WriteElementNode) */) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doNumber";
            if ((state_0 & 0b10) != 0 /* is-state_0 doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                if (number1_indexToPropertyKeyNode_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(number1_indexToPropertyKeyNode_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        /**
         * Factory bound to one number class.
         */
        @NeverDefault
        public static WriteElementNode.NumberWriteElementTypeCacheNode create(Class<?> numberClass) {
            return new NumberWriteElementTypeCacheNodeGen(numberClass);
        }

        /**
         * Bit 0 marks the long-index variant and bit 1 the property-key variant.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Assigned on first use of the property-key variant.
         */
        @Node.Child private JSToPropertyKeyNode number1_indexToPropertyKeyNode_;
    }

    /**
     * Handles writes whose target is a boolean, with the same two-specialization scheme as the
     * number handler. Long indices are passed directly; other indices go through a cached
     * JSToPropertyKeyNode.
     */
    @GeneratedBy(WriteElementNode.BooleanWriteElementTypeCacheNode.class)
    static final class BooleanWriteElementTypeCacheNodeGen extends WriteElementNode.BooleanWriteElementTypeCacheNode implements Introspection.Provider {

        private BooleanWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            // Reads the state once and tries the long-index variant before the property-key
            // variant.
            int state_0 = state_0_;
            if (state_0 != 0) /* is-active doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */ {
                if ((state_0 & 0b1) != 0 /* is-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doBoolean(target, indexLong, value, receiver, node);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    if (boolean1_indexToPropertyKeyNode_ != null) {
                        doBoolean(target, index, value, receiver, node, boolean1_indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
        }

        /**
         * Both specializations can become active, and neither clears the other's bit.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) */;
                doBoolean(target, indexLong, value, receiver, node);
                return;
            }
            // Created only when a non-Long index is first seen.
            JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            boolean1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
            state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doBoolean(target, index, value, receiver, node, indexToPropertyKeyNode__);
        }

        /**
         * No profile bits share this state, so the whole value is tested; both bits set means
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else // is-active doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)
            if ((state_0 & (state_0 - 1)) == 0 /* has-exactly-1-states doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * The long-index entry carries no cached values; the other lists its conversion node.
         */
        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doBoolean";
            if ((state_0 & 0b1) != 0 /* is-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) */) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doBoolean";
            if ((state_0 & 0b10) != 0 /* is-state_0 doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                if (boolean1_indexToPropertyKeyNode_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(boolean1_indexToPropertyKeyNode_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.BooleanWriteElementTypeCacheNode create() {
            return new BooleanWriteElementTypeCacheNodeGen();
        }

        /**
         * Bit 0 is the long-index variant and bit 1 the property-key variant.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Published before bit 1 is set, so the fast path finds it non-null.
         */
        @Node.Child private JSToPropertyKeyNode boolean1_indexToPropertyKeyNode_;
    }

    /**
     * Handles writes whose target is a symbol, split into long-index and property-key
     * specializations that can both be active.
     */
    @GeneratedBy(WriteElementNode.SymbolWriteElementTypeCacheNode.class)
    static final class SymbolWriteElementTypeCacheNodeGen extends WriteElementNode.SymbolWriteElementTypeCacheNode implements Introspection.Provider {

        /**
         * Bit 0 is the long-index variant and bit 1 the property-key variant; there are no profile
         * bits.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Assigned when the first non-Long index is seen.
         */
        @Node.Child private JSToPropertyKeyNode symbol1_indexToPropertyKeyNode_;

        private SymbolWriteElementTypeCacheNodeGen() {
        }

        /**
         * Tries the long-index variant, then the property-key variant; anything else deoptimizes
         * and specializes.
         */
        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state_ = state_0_;
            if (state_ != 0 /* is-active */) {
                if ((state_ & 0b1) != 0 /* is-state_0 doSymbol(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doSymbol(target, indexLong, value, receiver, root);
                    return;
                }
                if ((state_ & 0b10) != 0 /* is-state_0 doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode = this.symbol1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode != null) {
                        doSymbol(target, index, value, receiver, root, indexToPropertyKeyNode);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        /**
         * A Long index adds bit 0; otherwise the conversion node is created and bit 1 is added,
         * leaving bit 0 untouched.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state_ = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_ |= 0b1; /* add-active doSymbol(Object, long, Object, Object, WriteElementNode) */
                state_0_ = state_;
                doSymbol(target, indexLong, value, receiver, root);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode = this.insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode, "Specialization 'doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.symbol1_indexToPropertyKeyNode_ = indexToPropertyKeyNode;
            state_ |= 0b10; /* add-active doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */
            state_0_ = state_;
            doSymbol(target, index, value, receiver, root, indexToPropertyKeyNode);
        }

        /**
         * A state of 0b01 or 0b10 is MONOMORPHIC; 0b11 is POLYMORPHIC.
         */
        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            int state_ = state_0_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.SymbolWriteElementTypeCacheNode create() {
            return new SymbolWriteElementTypeCacheNodeGen();
        }

        /**
         * The state byte of the first entry comes straight from bit 0; the second entry starts at
         * 0 and becomes 1 only when the conversion node exists.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_ = state_0_;
            Object[] s = new Object[3];
            s[0] = "doSymbol";
            s[1] = (state_ & 0b1) != 0 /* is-state_0 doSymbol(Object, long, Object, Object, WriteElementNode) */ ? (byte) 1 : (byte) 0;
            data[1] = s;
            s = new Object[3];
            s[0] = "doSymbol";
            s[1] = (byte) 0;
            if ((state_ & 0b10) != 0 /* is-state_0 doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                JSToPropertyKeyNode indexToPropertyKeyNode = this.symbol1_indexToPropertyKeyNode_;
                if (indexToPropertyKeyNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{indexToPropertyKeyNode}));
                    s[2] = cached;
                }
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }
    }

    /**
     * Handles writes whose target is a BigInt, with separately named long-index and property-key
     * specializations that can both be active.
     */
    @GeneratedBy(WriteElementNode.BigIntWriteElementTypeCacheNode.class)
    static final class BigIntWriteElementTypeCacheNodeGen extends WriteElementNode.BigIntWriteElementTypeCacheNode implements Introspection.Provider {

        /**
         * Bit 0 is doBigIntIntegerIndex and bit 1 is doBigInt.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Conversion child for doBigInt, set on first use.
         */
        @Node.Child private JSToPropertyKeyNode bigInt_indexToPropertyKeyNode_;

        private BigIntWriteElementTypeCacheNodeGen() {
        }

        /**
         * Tries the long-index variant, then the property-key variant; anything else deoptimizes
         * and specializes.
         */
        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state_ = state_0_;
            if (state_ != 0 /* is-active */) {
                if ((state_ & 0b1) != 0 /* is-state_0 doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doBigIntIntegerIndex(target, indexLong, value, receiver, root);
                    return;
                }
                if ((state_ & 0b10) != 0 /* is-state_0 doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode = this.bigInt_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode != null) {
                        doBigInt(target, index, value, receiver, root, indexToPropertyKeyNode);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        /**
         * Mirrors the symbol handler: a Long index adds bit 0, and any other index adds bit 1
         * after creating the conversion node.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state_ = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_ |= 0b1; /* add-active doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */
                state_0_ = state_;
                doBigIntIntegerIndex(target, indexLong, value, receiver, root);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode = this.insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode, "Specialization 'doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bigInt_indexToPropertyKeyNode_ = indexToPropertyKeyNode;
            state_ |= 0b10; /* add-active doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */
            state_0_ = state_;
            doBigInt(target, index, value, receiver, root, indexToPropertyKeyNode);
        }

        /**
         * Whole-state test, since there are no profile bits; both bits set gives POLYMORPHIC.
         */
        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            int state_ = state_0_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Factory for a fresh instance.
         */
        @NeverDefault
        public static WriteElementNode.BigIntWriteElementTypeCacheNode create() {
            return new BigIntWriteElementTypeCacheNodeGen();
        }

        /**
         * Reports doBigIntIntegerIndex from bit 0, and doBigInt with its conversion node when bit
         * 1 is set and the node exists.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_ = state_0_;
            Object[] s = new Object[3];
            s[0] = "doBigIntIntegerIndex";
            s[1] = (state_ & 0b1) != 0 /* is-state_0 doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */ ? (byte) 1 : (byte) 0;
            data[1] = s;
            s = new Object[3];
            s[0] = "doBigInt";
            s[1] = (byte) 0;
            if ((state_ & 0b10) != 0 /* is-state_0 doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                JSToPropertyKeyNode indexToPropertyKeyNode = this.bigInt_indexToPropertyKeyNode_;
                if (indexToPropertyKeyNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{indexToPropertyKeyNode}));
                    s[2] = cached;
                }
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }
    }

    /**
     * Handles writes to targets outside the JS object model. There is a single unguarded
     * specialization that receives an exact-class profile and an error branch profile.
     */
    @GeneratedBy(WriteElementNode.ForeignObjectWriteElementTypeCacheNode.class)
    static final class ForeignObjectWriteElementTypeCacheNodeGen extends WriteElementNode.ForeignObjectWriteElementTypeCacheNode implements Introspection.Provider {

        /**
         * state_0_ here holds only profile data, because there is no specialization to record.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The class profile uses bits 0 and 1 of state_0_ and keeps the profiled class in
         * classProfile__field1_.
         */
        private static final InlinedExactClassProfile INLINED_CLASS_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Class.class)));
        /**
         * Branch profile at bit 2, above the class profile's bits.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(2, 1)));

        /**
         * Profile-only state; nothing in this class tests it before dispatching.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Holds the class recorded by the exact-class profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> classProfile__field1_;

        private ForeignObjectWriteElementTypeCacheNodeGen() {
        }

        /**
         * Every call goes straight to doForeignObject, so there is no slow path and no
         * invalidation in this method.
         */
        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            doForeignObject(target, index, value, receiver, root, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        /**
         * Reports MONOMORPHIC unconditionally, because the single specialization needs no
         * activation.
         */
        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static WriteElementNode.ForeignObjectWriteElementTypeCacheNode create() {
            return new ForeignObjectWriteElementTypeCacheNodeGen();
        }

        /**
         * Reports doForeignObject as active with both profiles, whatever the current state value.
         */
        @Override
        public Introspection getIntrospectionData() {
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(new Object[]{INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_}));
            return Introspection.Provider.create(new Object[]{0, new Object[]{"doForeignObject", (byte) 1, cached}});
        }

    }

}
