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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.WriteElementTypeCacheDispatchNode.class)
    static final class WriteElementTypeCacheDispatchNodeGen extends WriteElementNode.WriteElementTypeCacheDispatchNode
                    implements
                        Introspection.Provider {

        static final InlineSupport.ReferenceField<OtherData> OTHER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "other_cache", OtherData.class);

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private IsJSDynamicObjectNode isObjectNode;
        @Node.Child private WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler;
        @Node.Child @InlineSupport.UnsafeAccessedField private OtherData other_cache;

        private WriteElementTypeCacheDispatchNodeGen() {
        }

        @Override
        @ExplodeLoop
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object extraArg, WriteElementNode node) {
            int s = state_0_;
            if (s != 0) {
                if ((s & 0b1) != 0 && index instanceof Long) {
                    long indexLong = (Long) index;
                    IsJSDynamicObjectNode isObjectNodeVar = this.isObjectNode;
                    if (isObjectNodeVar != null) {
                        WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler = this.objectHandler;
                        if (objectHandler != null) {
                            if (isObjectNodeVar.executeBoolean(target)) {
                                doJSObjectLongIndex(target, indexLong, value, extraArg, node, isObjectNodeVar, objectHandler);
                                return;
                            }
                        }
                    }
                }
                if ((s & 0b110) != 0) {
                    if ((s & 0b10) != 0) {
                        IsJSDynamicObjectNode isObjectNodeVar1 = this.isObjectNode;
                        if (isObjectNodeVar1 != null) {
                            WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler1 = this.objectHandler;
                            if (objectHandler1 != null) {
                                if (isObjectNodeVar1.executeBoolean(target)) {
                                    doJSObject(target, index, value, extraArg, node, isObjectNodeVar1, objectHandler1);
                                    return;
                                }
                            }
                        }
                    }
                    if ((s & 0b100) != 0) {
                        for (OtherData currentOther_ = other_cache; currentOther_ != null; currentOther_ = currentOther_.next_) {
                            if (currentOther_.otherHandler_.guard(target)) {
                                doOther(target, index, value, extraArg, node, currentOther_.otherHandler_);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, extraArg, node);
            return;
        }

        @Override
        @ExplodeLoop
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object extraArg, WriteElementNode node) {
            int s = state_0_;
            if (s != 0) {
                if ((s & 0b1) != 0) {
                    IsJSDynamicObjectNode isObjectNodeVar2 = this.isObjectNode;
                    if (isObjectNodeVar2 != null) {
                        WriteElementNode.JSObjectWriteElementTypeCacheNode objectHandler2 = this.objectHandler;
                        if (objectHandler2 != null) {
                            if (isObjectNodeVar2.executeBoolean(target)) {
                                doJSObjectLongIndex(target, index, value, extraArg, node, isObjectNodeVar2, objectHandler2);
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
                                    doJSObject(target, index, value, extraArg, node, isObjectNodeVar3, objectHandler3);
                                    return;
                                }
                            }
                        }
                    }
                    if ((s & 0b100) != 0) {
                        for (OtherData currentOther_ = other_cache; currentOther_ != null; currentOther_ = currentOther_.next_) {
                            if (currentOther_.otherHandler_.guard(target)) {
                                doOther(target, index, value, extraArg, node, currentOther_.otherHandler_);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, extraArg, node);
            return;
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object extraArg, WriteElementNode node) {
            int oldState = state_0_;
            if ((oldState & 0b10) == 0 && index instanceof Long) {
                long indexLong1 = (Long) index;
                IsJSDynamicObjectNode isObjectNodeInit;
                if (this.isObjectNode != null) {
                    isObjectNodeInit = this.isObjectNode;
                } else {
                    isObjectNodeInit = this.insert(IsJSDynamicObjectNode.create());
                    if (isObjectNodeInit == null) {
                        throw new IllegalStateException("Specialization 'doJSObjectLongIndex(Object, long, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode)' contains a shared cache with name 'isObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isObjectNodeInit.executeBoolean(target)) {
                    if (this.isObjectNode == null) {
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
                    state_0_ = oldState |= 0b1;
                    doJSObjectLongIndex(target, indexLong1, value, extraArg, node, isObjectNodeInit, objectHandlerInit);
                    return;
                }
            }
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
                oldState = (oldState & ~0b1) | 0b10;
                state_0_ = oldState;
                doJSObject(target, index, value, extraArg, node, isObjectNodeInit2, objectHandlerInit2);
                return;
            }
            // others: find a cached handler whose guard accepts the target, or add a new one (retried if the chain changed concurrently)
            OtherData currentOther;
            while (true) {
                int otherChainLength_ = 0;
                currentOther = (OtherData) OTHER_CACHE_UPDATER.getVolatile(this);
                OtherData originalOther = currentOther;
                while (currentOther != null && !currentOther.otherHandler_.guard(target)) {
                    currentOther = currentOther.next_;
                    otherChainLength_++;
                }
                if (currentOther != null) {
                    break;
                }
                WriteElementNode.GuardedWriteElementTypeCacheNode otherHandlerInit = (WriteElementNode.GuardedWriteElementTypeCacheNode) this.insert(makeHandler(target));
                if (!otherHandlerInit.guard(target) || otherChainLength_ >= Integer.MAX_VALUE) {
                    break;
                }
                currentOther = this.insert(new OtherData(originalOther));
                currentOther.otherHandler_ = currentOther.insert(otherHandlerInit);
                if (OTHER_CACHE_UPDATER.compareAndSet(this, originalOther, currentOther)) {
                    oldState |= 0b100;
                    state_0_ = oldState;
                    break;
                }
            }
            if (currentOther != null) {
                doOther(target, index, value, extraArg, node, currentOther.otherHandler_);
                return;
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, index, value, extraArg, node});
        }

        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((s & (s - 1)) == 0) {
                    OtherData owner = other_cache;
                    if (owner == null || owner.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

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
                        c[1] = (byte) (0b1);
                        ArrayList<Object> p1_sharing_ = new ArrayList<>();
                        p1_sharing_.add(Arrays.asList(this.isObjectNode, this.objectHandler));
                        c[2] = p1_sharing_;
                    }
                }
            }
            if (c[1] == null) {
                if ((s & 0b10) != 0) {
                    c[1] = (byte) (0b10);
                } else {
                    c[1] = (byte) (0b0);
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
                        c[1] = (byte) (0b1);
                        ArrayList<Object> p1_sharing_ = new ArrayList<>();
                        p1_sharing_.add(Arrays.asList(this.isObjectNode, this.objectHandler));
                        c[2] = p1_sharing_;
                    }
                }
            }
            if (c[1] == null) {
                c[1] = (byte) (0b0);
            }
            data[2] = c;
            c = new Object[3];
            c[0] = "doOther";
            if ((s & 0b100) != 0) {
                c[1] = (byte) (0b1);
                ArrayList<Object> other_imports_ = new ArrayList<>();
                OtherData other_child0_ = this.other_cache;
                while (other_child0_ != null) {
                    other_imports_.add(Arrays.asList(other_child0_.otherHandler_));
                    other_child0_ = other_child0_.next_;
                }
                c[2] = other_imports_;
            }
            if (c[1] == null) {
                c[1] = (byte) (0b0);
            }
            data[3] = c;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.WriteElementTypeCacheDispatchNode create() {
            return new WriteElementTypeCacheDispatchNodeGen();
        }

        @GeneratedBy(WriteElementNode.WriteElementTypeCacheDispatchNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child OtherData next_;
            @Node.Child WriteElementNode.GuardedWriteElementTypeCacheNode otherHandler_;

            OtherData(OtherData next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }

    @GeneratedBy(WriteElementNode.JSObjectWriteElementTypeCacheNode.class)
    static final class JSObjectWriteElementTypeCacheNodeGen extends WriteElementNode.JSObjectWriteElementTypeCacheNode
                    implements
                        Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_ARRAY_IF = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_INT_OR_STRING_INDEX_IF = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(4, 2)));
        private static final WriteElementNode.ArrayWriteElementCacheDispatchNode INLINED_ARRAY_DISPATCH = ArrayWriteElementCacheDispatchNodeGen.inline(
                        InlineSupport.InlineTarget.create(WriteElementNode.ArrayWriteElementCacheDispatchNode.class, STATE_0_UPDATER.subUpdater(6, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayDispatch_field1_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node arrayDispatch_field1_;

        private JSObjectWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object extraArg, WriteElementNode node) {
            int s = state_0_;
            if ((s & 0b11) != 0) {
                if ((s & 0b1) != 0 && index instanceof Long) {
                    long indexLong = (Long) index;
                    doJSObjectIntegerIndex(target, indexLong, value, extraArg, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
                if ((s & 0b10) != 0) {
                    doJSObject(target, index, value, extraArg, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, extraArg, node);
            return;
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object extraArg, WriteElementNode node) {
            int s = state_0_;
            if ((s & 0b11) != 0) {
                if ((s & 0b1) != 0) {
                    doJSObjectIntegerIndex(target, index, value, extraArg, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
                if ((s & 0b10) != 0) {
                    doJSObject(target, index, value, extraArg, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, extraArg, node);
            return;
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object extraArg, WriteElementNode node) {
            int oldState = state_0_;
            if (index instanceof Long) {
                long indexLong1 = (Long) index;
                state_0_ = oldState |= 0b1;
                doJSObjectIntegerIndex(target, indexLong1, value, extraArg, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                return;
            }
            state_0_ = oldState |= 0b10;
            doJSObject(target, index, value, extraArg, node, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
            return;
        }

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

        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int s = state_0_;
            Object[] c = new Object[3];
            c[0] = "doJSObjectIntegerIndex";
            if ((s & 0b1) != 0) {
                c[1] = (byte) (0b1);
                ArrayList<Object> p1_sharing_ = new ArrayList<>();
                p1_sharing_.add(Arrays.asList(INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH));
                c[2] = p1_sharing_;
            }
            if (c[1] == null) {
                c[1] = (byte) (0b0);
            }
            data[1] = c;
            c = new Object[3];
            c[0] = "doJSObject";
            if ((s & 0b10) != 0) {
                c[1] = (byte) (0b1);
                ArrayList<Object> p1_sharing_ = new ArrayList<>();
                p1_sharing_.add(Arrays.asList(INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH));
                c[2] = p1_sharing_;
            }
            if (c[1] == null) {
                c[1] = (byte) (0b0);
            }
            data[2] = c;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.JSObjectWriteElementTypeCacheNode create() {
            return new JSObjectWriteElementTypeCacheNodeGen();
        }

    }

}
