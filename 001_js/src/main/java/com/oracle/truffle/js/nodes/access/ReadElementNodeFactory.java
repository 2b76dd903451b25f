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
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.access.ReadElementNode.GuardedReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.JSObjectReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ReadElementTypeCacheDispatchNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.StringReadElementTypeCacheNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    @GeneratedBy(ReadElementNode.ReadElementTypeCacheDispatchNode.class)
    static final class ReadElementTypeCacheDispatchNodeGen extends ReadElementTypeCacheDispatchNode implements Introspection.Provider {

        /**
         * Field handle used for the volatile read and compareAndSet on other_cache. Plain field
         * access would not give the atomic head replacement needed at 279.
         */
        static final InlineSupport.ReferenceField<ReadElementTypeCacheDispatchNodeGen.OtherData> OTHER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "other_cache", ReadElementTypeCacheDispatchNodeGen.OtherData.class);

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private IsJSDynamicObjectNode isObjectNode;
        @Child private JSObjectReadElementTypeCacheNode objectHandler;
        @Child private StringReadElementTypeCacheNode stringHandler;
        /**
         * Head of a singly linked list of per-type handlers. The list only grows, and a null head
         * means no doOther handler exists yet.
         */
        @InlineSupport.UnsafeAccessedField @Child private ReadElementTypeCacheDispatchNodeGen.OtherData other_cache;

        /**
         * Instances come only from create().
         */
        private ReadElementTypeCacheDispatchNodeGen() {
            super();
        }

        /**
         * Runs on the fast path: the checks go from object to string to other handlers, and the
         * first one that matches wins. Any miss, or a state of 0, falls through to
         * executeAndSpecialize.
         */
        @ExplodeLoop
        @Override
        protected Object executeExpectReturn(Object target, Object index, Object receiver, Object value, ReadElementNode node, int flags) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // state_0_ bits: 0b1 doJSObjectLongIndex, 0b10 doJSObject, 0b100
                // doStringLongIndex, 0b1000 doString, 0b10000 doOther. Bits 0b1 and 0b10 share
                // isObjectNode and objectHandler, and bits 0b100 and 0b1000 share stringHandler.
                if ((state_0 & 0b11) != 0) /* contains-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) || doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                    if ((state_0 & 0b1) != 0 && index instanceof Long) {
                        long indexLong = (long)index;
                        IsJSDynamicObjectNode isObjectLong__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerLong__ = this.objectHandler;
                        // The null checks cover a race: another thread may have set a state bit
                        // before the shared children became visible.
                        if (isObjectLong__ != null && objectHandlerLong__ != null && isObjectLong__.executeBoolean(target)) {
                            return doJSObjectLongIndex(target, indexLong, receiver, value, node, flags, isObjectLong__, objectHandlerLong__);
                        }
                    }
                    if ((state_0 & 0b10) != 0) /* is-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                        IsJSDynamicObjectNode isObjectPlain__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerPlain__ = this.objectHandler;
                        if (isObjectPlain__ != null && objectHandlerPlain__ != null && isObjectPlain__.executeBoolean(target)) {
                            return doJSObject(target, index, receiver, value, node, flags, isObjectPlain__, objectHandlerPlain__);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* contains-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) || doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                    if (target instanceof TruffleString) {
                        TruffleString target1 = (TruffleString)target;
                        if ((state_0 & 0b100) != 0 /* is-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            if (index instanceof Long) {
                                long indexLong1 = (long)index;
                                StringReadElementTypeCacheNode stringHandlerLong = this.stringHandler;
                                if (stringHandlerLong != null) {
                                    return doStringLongIndex(target1, indexLong1, receiver, value, node, flags, stringHandlerLong);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            StringReadElementTypeCacheNode stringHandlerPlain = this.stringHandler;
                            if (stringHandlerPlain != null) {
                                return doString(target1, index, receiver, value, node, flags, stringHandlerPlain);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */) {
                    // ExplodeLoop unrolls this walk in compiled code. Each list entry is a child
                    // node, so the chain is fixed for a given compilation.
                    for (ReadElementTypeCacheDispatchNodeGen.OtherData s = this.other_cache; s != null; s = s.next_) {
                        if (s.otherHandler_.guard(target)) {
                            return doOther(target, index, receiver, value, node, flags, s.otherHandler_);
                        }
                    }
                }
            }
            {
                // The state bits and cached children are compilation-final. Compiled code that
                // relied on the old state must be invalidated before executeAndSpecialize changes
                // them.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(target, index, receiver, value, node, flags);
            }
        }

        /**
         * Same dispatch for a primitive long index. The long-index variants receive the primitive
         * index. doJSObject, doString and doOther receive it boxed, so they see a Long.
         */
        @ExplodeLoop
        @Override
        protected Object executeExpectReturn(Object target, long index, Object receiver, Object value, ReadElementNode node, int flags) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b11) != 0) /* contains-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) || doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                    // The index here is always a long, so no instanceof check is needed, unlike at
                    // 51.
                    if ((state_0 & 0b1) != 0) /* is-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ {
                        IsJSDynamicObjectNode isObjectLong__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerLong__ = this.objectHandler;
                        if (isObjectLong__ != null && objectHandlerLong__ != null && isObjectLong__.executeBoolean(target)) {
                            return doJSObjectLongIndex(target, index, receiver, value, node, flags, isObjectLong__, objectHandlerLong__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                        IsJSDynamicObjectNode isObjectPlain__ = this.isObjectNode;
                        JSObjectReadElementTypeCacheNode objectHandlerPlain__ = this.objectHandler;
                        if (isObjectPlain__ != null && objectHandlerPlain__ != null && isObjectPlain__.executeBoolean(target)) {
                            return doJSObject(target, index, receiver, value, node, flags, isObjectPlain__, objectHandlerPlain__);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* contains-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) || doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                    if (target instanceof TruffleString) {
                        TruffleString target1 = (TruffleString)target;
                        if ((state_0 & 0b100) != 0 /* is-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            StringReadElementTypeCacheNode stringHandlerLong = this.stringHandler;
                            if (stringHandlerLong != null) {
                                return doStringLongIndex(target1, index, receiver, value, node, flags, stringHandlerLong);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */) {
                            StringReadElementTypeCacheNode stringHandlerPlain = this.stringHandler;
                            if (stringHandlerPlain != null) {
                                return doString(target1, index, receiver, value, node, flags, stringHandlerPlain);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */) {
                    for (ReadElementTypeCacheDispatchNodeGen.OtherData s = this.other_cache; s != null; s = s.next_) {
                        if (s.otherHandler_.guard(target)) {
                            return doOther(target, index, receiver, value, node, flags, s.otherHandler_);
                        }
                    }
                }
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The index is boxed here, so executeAndSpecialize sees a Long and can choose the
                // long-index variants.
                return executeAndSpecialize(target, index, receiver, value, node, flags);
            }
        }

        /**
         * Picks and activates a specialization for these arguments, creating any shared children
         * it needs. It then runs that specialization once. Object targets are tried first, then
         * TruffleString, then the per-type handler list.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object value, ReadElementNode node, int flags) {
            int state_0 = state_0_;
            // The long-index object specialization is only tried while doJSObject is inactive and
            // the index is boxed as a Long. Any other index type falls through to doJSObject.
            if ((state_0 & 0b10) == 0 /* doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) not active */ && index instanceof Long) {
                long indexLong = (long)index;
                IsJSDynamicObjectNode isObjectLong__shared = this.isObjectNode;
                if (isObjectLong__shared == null) {
                    isObjectLong__shared = insert(IsJSDynamicObjectNode.create());
                    if (isObjectLong__shared == null) {
                        // The cache is shared with doJSObject, and null marks it as not yet
                        // created. A factory that returned null would look uninitialized forever,
                        // so it is rejected here.
                        throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                IsJSDynamicObjectNode isObjectLong__ = isObjectLong__shared;
                // If the target is not a JS object, isObjectNode stays inserted but unpublished
                // until a later call matches. The string and other checks then get their turn.
                if (isObjectLong__.executeBoolean(target)) {
                    if (isObjectNode == null) {
                        // The fence orders the child's construction before its publication in the
                        // field. Without it, a thread running the fast path could see a non-null
                        // but not fully initialized node.
                        VarHandle.storeStoreFence();
                        this.isObjectNode = isObjectLong__;
                    }
                    JSObjectReadElementTypeCacheNode objectHandlerLong__shared = this.objectHandler;
                    if (objectHandlerLong__shared == null) {
                        objectHandlerLong__shared = insert(JSObjectReadElementTypeCacheNodeGen.create());
                        if (objectHandlerLong__shared == null) {
                            throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'objectHandler' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    JSObjectReadElementTypeCacheNode objectHandlerLong__ = objectHandlerLong__shared;
                    if (objectHandler == null) {
                        VarHandle.storeStoreFence();
                        this.objectHandler = objectHandlerLong__;
                    }
                    state_0 = state_0 | 0b1 /* add-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doJSObjectLongIndex(target, indexLong, receiver, value, node, flags, isObjectLong__, objectHandlerLong__);
                }
            }
            {
                IsJSDynamicObjectNode isObjectPlain__shared = this.isObjectNode;
                if (isObjectPlain__shared == null) {
                    isObjectPlain__shared = insert(IsJSDynamicObjectNode.create());
                    if (isObjectPlain__shared == null) {
                        throw new IllegalStateException("Specialization 'doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                IsJSDynamicObjectNode isObjectPlain__ = isObjectPlain__shared;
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
                    // specialization handles all indices for JS objects, and the check at 155
                    // never re-enables the long-index variant.
                    state_0 = state_0 & ~(0b1 /* remove-inactive doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */);
                    state_0 = state_0 | 0b10 /* add-active doJSObject(Object, Object, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doJSObject(target, index, receiver, value, node, flags, isObjectPlain__, objectHandlerPlain__);
                }
            }
            // Reached only when the target is not a JS object, so the string bits never shadow the
            // object bits for the same target.
            if (target instanceof TruffleString) {
                TruffleString target1 = (TruffleString)target;
                if ((state_0 & 0b1000) == 0 /* doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) not active */ && index instanceof Long) {
                    long indexLong1 = (long)index;
                    StringReadElementTypeCacheNode stringHandlerLong__shared = this.stringHandler;
                    if (stringHandlerLong__shared == null) {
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
                    state_0 = state_0 | 0b100 /* add-active doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doStringLongIndex(target1, indexLong1, receiver, value, node, flags, stringHandlerLong__);
                }
                {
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
                    // variant stays off and the check at 221 skips it.
                    state_0 = state_0 & ~(0b100 /* remove-inactive doStringLongIndex(TruffleString, long, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */);
                    state_0 = state_0 | 0b1000 /* add-active doString(TruffleString, Object, Object, Object, ReadElementNode, int, StringReadElementTypeCacheNode) */;
                    state_0_ = state_0;
                    return doString(target1, index, receiver, value, node, flags, stringHandlerPlain__);
                }
            }
            ReadElementTypeCacheDispatchNodeGen.OtherData s;
            while (true) {
                int count0_ = 0;
                {
                    // other_cache is read with volatile semantics and replaced only by
                    // compareAndSet, so concurrent specializers never lose each other's entries.
                    // Each new entry is prepended and points at the head that was read here.
                    s = OTHER_CACHE_UPDATER.getVolatile(this);
                    ReadElementTypeCacheDispatchNodeGen.OtherData s_ = s;
                    while (s != null) {
                        if (s.otherHandler_.guard(target)) {
                            {
                                break;
                            }
                        }
                        s = s.next_;
                        count0_++;
                    }
                    if (s == null) {
                        // makeTypeCacheNode chooses the handler for this target. Its guard decides
                        // which later targets reuse the entry on the fast path.
                        GuardedReadElementTypeCacheNode newNode = insert(ReadElementTypeCacheDispatchNode.makeTypeCacheNode(target));
                        // A freshly made handler is kept only if its own guard accepts the target.
                        // Otherwise s stays null and the call ends in
                        // UnsupportedSpecializationException.
                        if (newNode.guard(target)) {
                            // The count is compared against Integer.MAX_VALUE, so in practice the
                            // number of handlers in other_cache is not bounded.
                            if (count0_ < Integer.MAX_VALUE) {
                                s = insert(new ReadElementTypeCacheDispatchNodeGen.OtherData(s_));
                                // The handler is adopted by the list entry, not by this node, so
                                // it is a child of the OtherData that holds it.
                                s.otherHandler_ = s.insert(newNode);
                                // If another thread changed the head since 262, the CAS fails and
                                // the loop rescans the list from the new head. That thread may
                                // already have added a handler that matches this target.
                                if (OTHER_CACHE_UPDATER.compareAndSet(this, s_, s)) {
                                    state_0 = state_0 | 0b10000 /* add-active doOther(Object, Object, Object, Object, ReadElementNode, int, GuardedReadElementTypeCacheNode) */;
                                    state_0_ = state_0;
                                } else {
                                    // The retry discards the OtherData built in this attempt. The
                                    // next pass creates a fresh one linked to the current head.
                                    continue;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            if (s != null) {
                return doOther(target, index, receiver, value, node, flags, s.otherHandler_);
            }
            // Six null child nodes match the six execute arguments reported with the exception.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, index, receiver, value, node, flags);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) is 0 only when at most one bit is set. Example: 0b10000 with two
            // handlers in other_cache is polymorphic. 0b10000 with one handler, or 0b1000 alone,
            // is monomorphic.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                ReadElementTypeCacheDispatchNodeGen.OtherData c = this.other_cache;
                if (c == null || c.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // data[0] is 0, and data[1..5] hold one entry per specialization: {name, status,
            // cached values}. The status is 1 when active and 0 when inactive. It is 2 for a
            // long-index variant that is off because its general variant is active.
            Object[] data = new Object[6];
            data[0] = 0;
            int state_0 = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doJSObjectLongIndex";
                if ((state_0 & 0b1) != 0 /* is-active doJSObjectLongIndex(Object, long, Object, Object, ReadElementNode, int, IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    IsJSDynamicObjectNode isObjectLong__ = this.isObjectNode;
                    JSObjectReadElementTypeCacheNode objectHandlerLong__ = this.objectHandler;
                    if (isObjectLong__ != null && objectHandlerLong__ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cache = new ArrayList<>();
                        // The shared fields are listed for both object specializations, since both
                        // read the same two children.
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
                // One cache entry is listed per handler, in list order, which is newest first
                // because entries are prepended.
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
         * Never returns null, so callers may use the result as a cached value.
         */
        @NeverDefault
        public static ReadElementNode.ReadElementTypeCacheDispatchNode create() {
            return new ReadElementTypeCacheDispatchNodeGen();
        }

        /**
         * One entry of the doOther list: a guarded handler plus a link to the older entries.
         * DenyReplace keeps node rewriting from swapping an entry out of the chain.
         */
        @GeneratedBy(ReadElementNode.ReadElementTypeCacheDispatchNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

            @Child ReadElementTypeCacheDispatchNodeGen.OtherData next_;
            @Child GuardedReadElementTypeCacheNode otherHandler_;

            OtherData(ReadElementTypeCacheDispatchNodeGen.OtherData next) {
                this.next_ = next;
            }

            /**
             * List entries report no cost of their own, so the cost comes from the dispatch node's
             * getCost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
