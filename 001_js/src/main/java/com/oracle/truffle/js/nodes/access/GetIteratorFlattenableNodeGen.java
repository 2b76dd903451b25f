/*
 * Builds an IteratorRecord for a value by running the superclass's getIteratorFlattenable with a
 * fixed set of child nodes: two object checks, a callable check, lookups of the async-iterator and
 * iterator symbol methods, a function call node and a getter for the property named by
 * Strings.NEXT. The int state_ is shared by every method here: bit 0 records that the children
 * exist, and bit 1 belongs to the inlined error branch profile. The first execute finds bit 0
 * clear, leaves compiled code and calls executeAndSpecialize, which creates and publishes each
 * child before setting the bit. Later calls take the fast path, while getCost and
 * getIntrospectionData only read the state to report it.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@GeneratedBy(GetIteratorFlattenableNode.class)
public final class GetIteratorFlattenableNodeGen extends GetIteratorFlattenableNode implements Introspection.Provider {

    /**
     * Gives access to state_ by field name through a method-handle lookup, so an inlined profile
     * can keep its bits inside this same int instead of in a field of its own.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
    /**
     * subUpdater(1, 1) hands the branch profile one bit starting at bit 1, which leaves bit 0 free
     * for the specialization flag; any new state bit must stay out of that range.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(1, 1)));

    /**
     * CompilationFinal lets compiled code fold the value read here into a constant, so a write to
     * it must come after an invalidation, as execute does before it specializes.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_;
    /**
     * Each child stays null until executeAndSpecialize inserts it; a null in any one of the seven
     * sends execute to the slow path.
     */
    @Node.Child private IsObjectNode isObjectNode;
    @Node.Child private IsObjectNode isIteratorObjectNode;
    @Node.Child private IsCallableNode isCallableNode;
    /**
     * Both symbol lookups are created whatever the async flag is; which one is used is left to
     * getIteratorFlattenable.
     */
    @Node.Child private GetMethodNode getAsyncIteratorMethodNode;
    @Node.Child private GetMethodNode getIteratorMethodNode;
    @Node.Child private JSFunctionCallNode iteratorCallNode;
    @Node.Child private PropertyGetNode getNextMethodNode;

    private GetIteratorFlattenableNodeGen(boolean rejectStrings, boolean async, JSContext context) {
        super(rejectStrings, async, context);
    }

    /**
     * Fast path: runs the specialization only when bit 0 is set and all seven children read as
     * non-null; any other case falls through to specialization.
     */
    @Override
    public IteratorRecord execute(Object iterated) {
        int state = state_;
        if ((state & 0b1) != 0 /* is-active getIteratorFlattenable */) {
            IsObjectNode isObjectNodeValue = this.isObjectNode;
            if (isObjectNodeValue != null) {
                IsObjectNode isIteratorObjectNodeValue = this.isIteratorObjectNode;
                if (isIteratorObjectNodeValue != null) {
                    IsCallableNode isCallableNodeValue = this.isCallableNode;
                    if (isCallableNodeValue != null) {
                        GetMethodNode getAsyncIteratorMethodNodeValue = this.getAsyncIteratorMethodNode;
                        if (getAsyncIteratorMethodNodeValue != null) {
                            GetMethodNode getIteratorMethodNodeValue = this.getIteratorMethodNode;
                            if (getIteratorMethodNodeValue != null) {
                                JSFunctionCallNode iteratorCallNodeValue = this.iteratorCallNode;
                                if (iteratorCallNodeValue != null) {
                                    PropertyGetNode getNextMethodNodeValue = this.getNextMethodNode;
                                    if (getNextMethodNodeValue != null) {
                                        // The locals read above are passed on, so each child field
                                        // is read once per call and cannot change between the null
                                        // check and its use.
                                        return getIteratorFlattenable(iterated, isObjectNodeValue, isIteratorObjectNodeValue, isCallableNodeValue, getAsyncIteratorMethodNodeValue, getIteratorMethodNodeValue, iteratorCallNodeValue, getNextMethodNodeValue, INLINED_ERROR_BRANCH);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Compiled code that assumed the earlier state is discarded here, because
        // executeAndSpecialize is about to write fields marked CompilationFinal.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(iterated);
    }

    /**
     * Builds all seven children anew, whichever of them were already set, stores each one, then
     * marks the specialization active and runs it on the same value.
     */
    private IteratorRecord executeAndSpecialize(Object iterated) {
        int state = state_;
        // insert adopts the new node as a child of this node, so it is part of the tree before the
        // field points to it.
        IsObjectNode isObjectNodeValue = insert(IsObjectNode.create());
        // Enforces that the factory never yields null; on a null it throws NullPointerException
        // with this message before anything is stored for this cache.
        Objects.requireNonNull(isObjectNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'isObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the node's construction writes before the field write, so a thread that
        // sees the field non-null also sees a fully built node; the same pattern repeats for each
        // child below.
        VarHandle.storeStoreFence();
        this.isObjectNode = isObjectNodeValue;
        IsObjectNode isIteratorObjectNodeValue = insert(IsObjectNode.create());
        Objects.requireNonNull(isIteratorObjectNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'isIteratorObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.isIteratorObjectNode = isIteratorObjectNodeValue;
        IsCallableNode isCallableNodeValue = insert(IsCallableNode.create());
        Objects.requireNonNull(isCallableNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'isCallableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.isCallableNode = isCallableNodeValue;
        // The two method lookups differ only in the symbol key, and both take the context the node
        // was built with.
        GetMethodNode getAsyncIteratorMethodNodeValue = insert(GetMethodNode.create(context, Symbol.SYMBOL_ASYNC_ITERATOR));
        Objects.requireNonNull(getAsyncIteratorMethodNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'getAsyncIteratorMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getAsyncIteratorMethodNode = getAsyncIteratorMethodNodeValue;
        GetMethodNode getIteratorMethodNodeValue = insert(GetMethodNode.create(context, Symbol.SYMBOL_ITERATOR));
        Objects.requireNonNull(getIteratorMethodNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'getIteratorMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getIteratorMethodNode = getIteratorMethodNodeValue;
        JSFunctionCallNode iteratorCallNodeValue = insert(JSFunctionCallNode.createCall());
        Objects.requireNonNull(iteratorCallNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'iteratorCallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.iteratorCallNode = iteratorCallNodeValue;
        // The getter for the property named by Strings.NEXT also needs the context.
        PropertyGetNode getNextMethodNodeValue = insert(PropertyGetNode.create(Strings.NEXT, context));
        Objects.requireNonNull(getNextMethodNodeValue, "Specialization 'getIteratorFlattenable(Object, IsObjectNode, IsObjectNode, IsCallableNode, GetMethodNode, GetMethodNode, JSFunctionCallNode, PropertyGetNode, InlinedBranchProfile)' cache 'getNextMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getNextMethodNode = getNextMethodNodeValue;
        // The flag is set only after all seven fields are stored, so a reader that sees bit 0 also
        // finds the children; the bits read into state at the start, bit 1 among them, are kept.
        state |= 0b1 /* add-active getIteratorFlattenable */;
        state_ = state;
        // The first result comes from the locals just created rather than a second read of the
        // fields.
        return getIteratorFlattenable(iterated, isObjectNodeValue, isIteratorObjectNodeValue, isCallableNodeValue, getAsyncIteratorMethodNodeValue, getIteratorMethodNodeValue, iteratorCallNodeValue, getNextMethodNodeValue, INLINED_ERROR_BRANCH);
    }

    @Override
    public NodeCost getCost() {
        int state = state_;
        if ((state & 0b1) == 0 /* is-not-active getIteratorFlattenable */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @Override
    public Introspection getIntrospectionData() {
        Object[] data = new Object[2];
        data[0] = 0;
        int _state = state_;
        Object[] specializationData = new Object[3];
        specializationData[0] = "getIteratorFlattenable";
        if ((_state & 0b1) != 0 /* is-active getIteratorFlattenable */) {
            IsObjectNode isObjectNodeValue = this.isObjectNode;
            if (isObjectNodeValue != null) {
                IsObjectNode isIteratorObjectNodeValue = this.isIteratorObjectNode;
                if (isIteratorObjectNodeValue != null) {
                    IsCallableNode isCallableNodeValue = this.isCallableNode;
                    if (isCallableNodeValue != null) {
                        GetMethodNode getAsyncIteratorMethodNodeValue = this.getAsyncIteratorMethodNode;
                        if (getAsyncIteratorMethodNodeValue != null) {
                            GetMethodNode getIteratorMethodNodeValue = this.getIteratorMethodNode;
                            if (getIteratorMethodNodeValue != null) {
                                JSFunctionCallNode iteratorCallNodeValue = this.iteratorCallNode;
                                if (iteratorCallNodeValue != null) {
                                    PropertyGetNode getNextMethodNodeValue = this.getNextMethodNode;
                                    if (getNextMethodNodeValue != null) {
                                        // Byte 1 reports the specialization as active, and it is
                                        // written only when the bit and all seven non-null checks
                                        // pass.
                                        specializationData[1] = (byte) 1;
                                        ArrayList<Object> cacheData = new ArrayList<>();
                                        // A single entry holds the eight cached values in the
                                        // order getIteratorFlattenable takes them, the shared
                                        // branch profile last.
                                        cacheData.add(Arrays.asList(isObjectNode, isIteratorObjectNode, isCallableNode, getAsyncIteratorMethodNode, getIteratorMethodNode, iteratorCallNode, getNextMethodNode, INLINED_ERROR_BRANCH));
                                        specializationData[2] = cacheData;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Left null when the bit is clear or a child is missing, and then reported as inactive
        // with byte 0; slot 2 stays null in that case.
        if (specializationData[1] == null) {
            specializationData[1] = (byte) 0;
        }
        data[1] = specializationData;
        return Introspection.Provider.create(data);
    }

    /**
     * Factory for callers, which passes rejectStrings, async and context straight to the
     * superclass constructor; the returned node starts with state_ at zero, so its first execute
     * specializes.
     */
    @NeverDefault
    public static GetIteratorFlattenableNode create(boolean rejectStrings, boolean async, JSContext context) {
        return new GetIteratorFlattenableNodeGen(rejectStrings, async, context);
    }

}
