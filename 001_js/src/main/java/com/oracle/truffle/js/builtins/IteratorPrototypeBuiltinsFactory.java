/*
 * Implements the execution nodes for the iterator prototype builtins. Each nested class evaluates
 * its argument child nodes, chooses a case from an int stateBits field and calls the matching
 * method of the builtin class it extends. The map, filter, take, drop and flatMap nodes each nest
 * a next-node. That next-node runs next for a JSIteratorHelperObject and hands any other value to
 * a shared incompatibleReceiver method. On a first call, or for an input the set bits do not
 * cover, execution leaves compiled code, records the chosen case as a bit and calls it; later
 * calls take the bit-guarded fast path. Several nodes share their stateBits int with an inlined
 * branch profile or conversion node at a higher bit, so bit masks and cost checks must keep those
 * bits apart.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.IsObjectNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSIteratorHelperObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Only holds nested node classes. Each one is built through its static create method, which wraps
 * a private constructor and returns a new node.
 */
@GeneratedBy(IteratorPrototypeBuiltins.class)
public final class IteratorPrototypeBuiltinsFactory {

    /**
     * Node for the map builtin with two cases. Bit 0b1 in stateBits records that map ran for a
     * callable arg1, and bit 0b10 records that unsupported ran for a non-callable one.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorMapNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorMapNodeGen extends IteratorPrototypeBuiltins.IteratorMapNode implements Introspection.Provider {

        // Child nodes that produce the two argument values. Either one stays null if the
        // constructor's array was null or too short.
        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Zero until the first call; afterwards it holds 0b1, 0b10 or both. CompilationFinal lets
        // compiled code fold the value, so execute invalidates compiled code before every change
        // it makes to this field.
        @CompilerDirectives.CompilationFinal private int stateBits;

        // Assigns argument nodes by position. A null array or a missing slot leaves the matching
        // child null instead of failing here.
        private IteratorMapNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Builds a new array on each call, so changing the returned array does not replace the
            // children.
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads the field once, so both checks below test the same value even if
            // specialization changes the field later.
            int stateBits = this.stateBits;
            // Both arguments are evaluated before any dispatch, arg0 first, so their side effects
            // happen once whichever branch runs.
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Zero means no case was ever chosen, so both checks are skipped and the node goes
            // straight to specialization.
            if (stateBits != 0) {
                // Map runs only if its bit is set and arg1 is still callable. A callable value on
                // a node that has seen only non-callable ones falls through to specialization.
                if ((stateBits & 0b1) != 0 /* is-active map(Object, Object) */ && isCallable(arg1Value)) {
                    return map(arg0Value, arg1Value);
                }
                // This guard negates the one above, so for a given arg1 at most one of the two
                // active branches can apply.
                if ((stateBits & 0b10) != 0 /* is-active unsupported(Object, Object) */ && !isCallable(arg1Value)) {
                    return unsupported(arg0Value, arg1Value);
                }
            }
            // The set bits did not cover this input. Compiled code is discarded before stateBits
            // is changed, because compiled code may have folded the old value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Runs the same dispatch as execute and drops the result.
            execute(frameValue);
            return;
        }

        // Uses the same callable test as the fast path, records the chosen case in stateBits and
        // then calls it. Example: with stateBits 0b10 and a callable arg1, bit 0b1 is added,
        // giving 0b11, and from then on both fast-path branches are live.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                // Clearing bit 0 and then setting it leaves every other bit as it was; the net
                // effect is stateBits | 0b1.
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active map(Object, Object) */;
                return map(arg0Value, arg1Value);
            }
            if (!isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active unsupported(Object, Object) */;
                return unsupported(arg0Value, arg1Value);
            }
            // The two guards above are complementary, so this line is reached only if isCallable
            // answers differently to its two calls.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if (stateBits == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        // Factory used in place of the private constructor. The arguments array is passed through
        // unchecked.
        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorMapNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorMapNodeGen(context, builtin, arguments);
        }

        // Next-node for the map helper. A JSIteratorHelperObject goes to next together with the
        // frame, and any other value goes to incompatibleReceiver. Bit 0b1 marks next as active
        // and bit 0b10 marks incompatibleReceiver.
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorMapNode.IteratorMapNextNode.class)
        protected static final class IteratorMapNextNodeGen extends IteratorPrototypeBuiltins.IteratorMapNode.IteratorMapNextNode implements Introspection.Provider {

            @CompilerDirectives.CompilationFinal private int stateBits;

            private IteratorMapNextNodeGen(JSContext context) {
                super(context);
            }

            @Override
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (stateBits != 0) {
                    // The instanceof test both guards the branch and narrows the type, so next
                    // receives a JSIteratorHelperObject.
                    if ((stateBits & 0b1) != 0 /* is-active next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                        return next(frameValue, arg0Cast0);
                    }
                    // fallbackGuard keeps a helper object away from incompatibleReceiver while
                    // next is inactive. Such an object specializes next instead of being reported
                    // as incompatible.
                    if ((stateBits & 0b10) != 0 /* is-active incompatibleReceiver(Object) */ && fallbackGuard(stateBits, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Every value that is not a JSIteratorHelperObject, null included, takes the
             * incompatibleReceiver branch, so this method has no unsupported-input exit.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                    this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active next(VirtualFrame, JSIteratorHelperObject) */;
                    return next(frameValue, arg0Cast0);
                }
                // Records incompatibleReceiver as active while keeping bit 0b1, then hands the
                // value to the static method on IteratorFromGeneratorImplNode.
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatibleReceiver(Object) */;
                return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
            }

            /**
             * Returns false only when next is inactive and the value is a JSIteratorHelperObject.
             * Example: stateBits 0b10 with a helper object gives false, so execute falls through
             * and adds 0b1. With stateBits 0b11 it gives true, but the next branch is tested first
             * and has already taken the object.
             */
            private boolean fallbackGuard(int stateBits, Object arg0Value) {
                if ((stateBits & 0b1) == 0 /* is-not next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.stateBits;
                if (stateBits == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorMapNode.IteratorMapNextNode create(JSContext context) {
                return new IteratorMapNextNodeGen(context);
            }

            @Override
            public Introspection getIntrospectionData() {
                // Lists each case as its name, an active flag of 1 or 0, and null in place of
                // cached values, since neither case keeps a cache. The leading 0 comes before the
                // entries.
                return Introspection.Provider.create(new Object[]{0, new Object[]{"next", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"incompatibleReceiver", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
            }

        }

        @Override
        public Introspection getIntrospectionData() {
            // Reports map and unsupported with their active flags taken from bits 0b1 and 0b10.
            // Neither case has cached values.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"map", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"unsupported", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for the filter builtin with the map node's dispatch. Bit 0b1 selects filter when arg1
     * is callable, and bit 0b10 selects unsupported when it is not.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorFilterNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorFilterNodeGen extends IteratorPrototypeBuiltins.IteratorFilterNode implements Introspection.Provider {

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Starts at zero and gains 0b1 for filter and 0b10 for unsupported. Bits are only ever
        // added, never cleared.
        @CompilerDirectives.CompilationFinal private int stateBits;

        private IteratorFilterNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Missing positions leave the child null; nothing here checks the array length against
            // the two arguments.
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // arg0 is evaluated before arg1 and before any guard, so both evaluations happen on
            // every call.
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            if (stateBits != 0) {
                // Each branch still tests arg1, because a node with one bit set can receive an
                // argument of the other kind.
                if ((stateBits & 0b1) != 0 /* is-active filter(Object, Object) */ && isCallable(arg1Value)) {
                    return filter(arg0Value, arg1Value);
                }
                if ((stateBits & 0b10) != 0 /* is-active unsupported(Object, Object) */ && !isCallable(arg1Value)) {
                    return unsupported(arg0Value, arg1Value);
                }
            }
            // Leaves compiled code before executeAndSpecialize writes stateBits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        // Adds the bit for the case that matches this arg1 while keeping any earlier bit, then
        // runs that case. The node reaches two bits only after it has seen both a callable and a
        // non-callable arg1.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active filter(Object, Object) */;
                return filter(arg0Value, arg1Value);
            }
            if (!isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active unsupported(Object, Object) */;
                return unsupported(arg0Value, arg1Value);
            }
            // Reachable only if isCallable gives different answers to the two calls above.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if (stateBits == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorFilterNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFilterNodeGen(context, builtin, arguments);
        }

        // Next-node for the filter helper. It uses the same receiver split as the map next-node
        // and calls the shared incompatibleReceiver for any value that is not a helper object.
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorFilterNode.IteratorFilterNextNode.class)
        protected static final class IteratorFilterNextNodeGen extends IteratorPrototypeBuiltins.IteratorFilterNode.IteratorFilterNextNode implements Introspection.Provider {

            @CompilerDirectives.CompilationFinal private int stateBits;

            private IteratorFilterNextNodeGen(JSContext context) {
                super(context);
            }

            @Override
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (stateBits != 0) {
                    // The object is cast only after the instanceof check succeeds, so next never
                    // receives another type.
                    if ((stateBits & 0b1) != 0 /* is-active next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                        return next(frameValue, arg0Cast0);
                    }
                    // With next already active, fallbackGuard returns true for every value, but
                    // helper objects have already been taken by the branch above.
                    if ((stateBits & 0b10) != 0 /* is-active incompatibleReceiver(Object) */ && fallbackGuard(stateBits, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * A helper object always specializes next. Anything else specializes
             * incompatibleReceiver and is passed to it unchanged.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                    this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active next(VirtualFrame, JSIteratorHelperObject) */;
                    return next(frameValue, arg0Cast0);
                }
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatibleReceiver(Object) */;
                return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
            }

            /**
             * Example: stateBits 0b10 with a JSIteratorHelperObject gives false, which sends the
             * object to specialization rather than to incompatibleReceiver.
             */
            private boolean fallbackGuard(int stateBits, Object arg0Value) {
                if ((stateBits & 0b1) == 0 /* is-not next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.stateBits;
                if (stateBits == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorFilterNode.IteratorFilterNextNode create(JSContext context) {
                return new IteratorFilterNextNodeGen(context);
            }

            @Override
            public Introspection getIntrospectionData() {
                // Both cases have null cache entries because neither one holds cached nodes or
                // profiles.
                return Introspection.Provider.create(new Object[]{0, new Object[]{"next", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"incompatibleReceiver", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
            }

        }

        @Override
        public Introspection getIntrospectionData() {
            // filter is reported active when bit 0b1 is set and unsupported when bit 0b10 is set.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"filter", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"unsupported", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for the take builtin with a single case. take always runs, with a cached IsObjectNode
     * child and an inlined branch profile, so the node makes no callable test of its own.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorTakeNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorTakeNodeGen extends IteratorPrototypeBuiltins.IteratorTakeNode implements Introspection.Provider {

        // StateField over this class's own stateBits int, found through a method-handle lookup. It
        // lets the inlined profile below read and write bits of that field in each node.
        private static final InlineSupport.StateField STATE_BITS_TAKE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // Branch profile kept in one bit at offset 1 of stateBits (mask 0b10), next to the case
        // bit 0b1. The static instance is shared by all nodes of this class, but its state lives
        // in each node's own field.
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorTakeNodeGen.STATE_BITS_TAKE_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Bit 0b1 marks take as active and bit 0b10 belongs to the profile. UnsafeAccessedField
        // marks that the profile updates this field through the StateField rather than by plain
        // field access.
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;
        // Set once during specialization and adopted as a child. It stays null until then.
        @Child private IsObjectNode cachedIsObjectNode;

        private IteratorTakeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Only bit 0b1 is tested; the profile bit does not affect dispatch.
            if ((stateBits & 0b1) != 0 /* is-active take(Object, Object, IsObjectNode, InlinedBranchProfile) */) {
                // The cache is read into a local and checked before use, so a null field leads to
                // specialization instead of being passed to take.
                IsObjectNode isObjectNodeValue = this.cachedIsObjectNode;
                if (isObjectNodeValue != null) {
                    return take(arg0Value, arg1Value, isObjectNodeValue, INLINED_ERROR_BRANCH);
                }
            }
            // Reached on the first call, or whenever the bit or the cache is missing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        // Creates the IsObjectNode, publishes it and only then sets the active bit, so code that
        // sees the bit finds the cache already in place.
        private JSDynamicObject executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            // insert adopts the new node as a child of this node before it is stored in the field.
            IsObjectNode isObjectNodeValue = super.insert(IsObjectNode.create());
            // Requires a non-null cache value. The message names the case and the cache that
            // failed.
            Objects.requireNonNull(isObjectNodeValue, "Specialization 'take(Object, Object, IsObjectNode, InlinedBranchProfile)' cache 'isObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Store-store fence: the writes that set up the new child are ordered before the store
            // that publishes it, so another thread reading cachedIsObjectNode does not see a
            // half-built node.
            VarHandle.storeStoreFence();
            this.cachedIsObjectNode = isObjectNodeValue;
            // OR adds bit 0b1 and leaves the profile bit as it was. Example: 0b10 becomes 0b11.
            this.stateBits = stateBits |= 0b1 /* add-active take(Object, Object, IsObjectNode, InlinedBranchProfile) */;
            return take(arg0Value, arg1Value, isObjectNodeValue, INLINED_ERROR_BRANCH);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if ((stateBits & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorTakeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorTakeNodeGen(context, builtin, arguments);
        }

        // Next-node for the take helper, with the same next/incompatibleReceiver dispatch as the
        // other next-nodes. It has no inlined profile, so its stateBits holds only the two case
        // bits.
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorTakeNode.IteratorTakeNextNode.class)
        protected static final class IteratorTakeNextNodeGen extends IteratorPrototypeBuiltins.IteratorTakeNode.IteratorTakeNextNode implements Introspection.Provider {

            @CompilerDirectives.CompilationFinal private int stateBits;

            private IteratorTakeNextNodeGen(JSContext context) {
                super(context);
            }

            @Override
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (stateBits != 0) {
                    // The frame is forwarded to next unchanged; only this branch uses it.
                    if ((stateBits & 0b1) != 0 /* is-active next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                        return next(frameValue, arg0Cast0);
                    }
                    // fallbackGuard holds back a helper object while next is inactive, so it is
                    // not reported as an incompatible receiver.
                    if ((stateBits & 0b10) != 0 /* is-active incompatibleReceiver(Object) */ && fallbackGuard(stateBits, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Adds the matching bit and runs that case. A value that is not a helper object always
             * counts as incompatible.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                    this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active next(VirtualFrame, JSIteratorHelperObject) */;
                    return next(frameValue, arg0Cast0);
                }
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatibleReceiver(Object) */;
                return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
            }

            /**
             * Returns true for every value once bit 0b1 is set, and for every value that is not a
             * helper object.
             */
            private boolean fallbackGuard(int stateBits, Object arg0Value) {
                if ((stateBits & 0b1) == 0 /* is-not next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.stateBits;
                if (stateBits == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorTakeNode.IteratorTakeNextNode create(JSContext context) {
                return new IteratorTakeNextNodeGen(context);
            }

            @Override
            public Introspection getIntrospectionData() {
                // Neither case keeps cached state, so both cache entries are null.
                return Introspection.Provider.create(new Object[]{0, new Object[]{"next", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"incompatibleReceiver", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
            }

        }

        @Override
        public Introspection getIntrospectionData() {
            // take counts as active only when its bit is set and the cache exists. In that case
            // the cached IsObjectNode and the shared profile are listed as one cache entry;
            // otherwise the entry is null.
            boolean active = (stateBits & 0b1) != 0 && cachedIsObjectNode != null;
            return Introspection.Provider.create(new Object[]{0, new Object[]{"take", active ? (byte) 1 : (byte) 0, active ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{cachedIsObjectNode, INLINED_ERROR_BRANCH}))) : null}});
        }

    }

    /**
     * Node for the drop builtin, laid out like the take node. One case calls drop with a cached
     * IsObjectNode and an inlined branch profile stored in bit 0b10 of stateBits.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorDropNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorDropNodeGen extends IteratorPrototypeBuiltins.IteratorDropNode implements Introspection.Provider {

        // StateField over stateBits, used to give the inlined profile its own bit of this int.
        private static final InlineSupport.StateField STATE_BITS_DROP_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // subUpdater(1, 1) reserves one bit at offset 1, mask 0b10, for the profile, leaving bit
        // 0b1 for the drop case.
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorDropNodeGen.STATE_BITS_DROP_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Shared by the case bit 0b1 and the profile bit 0b10, and written both directly and
        // through the StateField.
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;
        // Null until the first call; after that it holds the adopted IsObjectNode passed to every
        // drop call.
        @Child private IsObjectNode cachedIsObjectNode;

        private IteratorDropNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Dispatch depends only on bit 0b1 and the cache, because drop has no guard on its
            // arguments.
            if ((stateBits & 0b1) != 0 /* is-active drop(Object, Object, IsObjectNode, InlinedBranchProfile) */) {
                IsObjectNode isObjectNodeValue = this.cachedIsObjectNode;
                if (isObjectNodeValue != null) {
                    return drop(arg0Value, arg1Value, isObjectNodeValue, INLINED_ERROR_BRANCH);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The first call always comes here, since stateBits starts at zero and the cache
            // starts null.
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        // Runs once per node in normal use. It installs the cache, publishes it behind a fence,
        // sets the bit and calls drop with the new child.
        private JSDynamicObject executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            // The new node is adopted before anything else refers to it.
            IsObjectNode isObjectNodeValue = super.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNodeValue, "Specialization 'drop(Object, Object, IsObjectNode, InlinedBranchProfile)' cache 'isObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the child's setup writes before the field store that makes it visible.
            VarHandle.storeStoreFence();
            this.cachedIsObjectNode = isObjectNodeValue;
            // Sets only bit 0b1, so the profile state in bit 0b10 survives specialization.
            this.stateBits = stateBits |= 0b1 /* add-active drop(Object, Object, IsObjectNode, InlinedBranchProfile) */;
            return drop(arg0Value, arg1Value, isObjectNodeValue, INLINED_ERROR_BRANCH);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if ((stateBits & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorDropNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorDropNodeGen(context, builtin, arguments);
        }

        // Next-node for the drop helper. Bit 0b1 routes JSIteratorHelperObject values to next, and
        // bit 0b10 routes everything else to incompatibleReceiver.
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorDropNode.IteratorDropNextNode.class)
        protected static final class IteratorDropNextNodeGen extends IteratorPrototypeBuiltins.IteratorDropNode.IteratorDropNextNode implements Introspection.Provider {

            @CompilerDirectives.CompilationFinal private int stateBits;

            private IteratorDropNextNodeGen(JSContext context) {
                super(context);
            }

            @Override
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (stateBits != 0) {
                    // Tested before the fallback branch, so a helper object reaches next whenever
                    // next is active.
                    if ((stateBits & 0b1) != 0 /* is-active next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                        return next(frameValue, arg0Cast0);
                    }
                    // A helper object on a node with only bit 0b10 set fails fallbackGuard and
                    // goes to specialization.
                    if ((stateBits & 0b10) != 0 /* is-active incompatibleReceiver(Object) */ && fallbackGuard(stateBits, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Bits are only added, so after both kinds of value have been seen, stateBits is 0b11
             * and the node reports POLYMORPHIC.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                    this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active next(VirtualFrame, JSIteratorHelperObject) */;
                    return next(frameValue, arg0Cast0);
                }
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatibleReceiver(Object) */;
                return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
            }

            /**
             * Example: with stateBits 0b10 and a JSIteratorHelperObject this returns false; with a
             * plain value, or with bit 0b1 set, it returns true.
             */
            private boolean fallbackGuard(int stateBits, Object arg0Value) {
                if ((stateBits & 0b1) == 0 /* is-not next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.stateBits;
                if (stateBits == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorDropNode.IteratorDropNextNode create(JSContext context) {
                return new IteratorDropNextNodeGen(context);
            }

            @Override
            public Introspection getIntrospectionData() {
                // The active flags come directly from bits 0b1 and 0b10, and no cache is reported.
                return Introspection.Provider.create(new Object[]{0, new Object[]{"next", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"incompatibleReceiver", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
            }

        }

        @Override
        public Introspection getIntrospectionData() {
            // The cached IsObjectNode and the profile are reported only when drop's bit is set and
            // the cache is non-null.
            boolean active = (stateBits & 0b1) != 0 && cachedIsObjectNode != null;
            return Introspection.Provider.create(new Object[]{0, new Object[]{"drop", active ? (byte) 1 : (byte) 0, active ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{cachedIsObjectNode, INLINED_ERROR_BRANCH}))) : null}});
        }

    }

    /**
     * Node for the flatMap builtin with the same callable split as map and filter. Bit 0b1 runs
     * flatMap for a callable arg1, and bit 0b10 runs unsupported otherwise.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorFlatMapNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorFlatMapNodeGen extends IteratorPrototypeBuiltins.IteratorFlatMapNode implements Introspection.Provider {

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Holds only the two case bits; this class has no inlined profile.
        @CompilerDirectives.CompilationFinal private int stateBits;

        private IteratorFlatMapNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // Both arguments are evaluated before dispatch, in the order arg0 then arg1.
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Skips the guards entirely while no case has been chosen.
            if (stateBits != 0) {
                // The bit alone is not enough; arg1 must also pass isCallable on this call.
                if ((stateBits & 0b1) != 0 /* is-active flatMap(Object, Object) */ && isCallable(arg1Value)) {
                    return flatMap(arg0Value, arg1Value);
                }
                if ((stateBits & 0b10) != 0 /* is-active unsupported(Object, Object) */ && !isCallable(arg1Value)) {
                    return unsupported(arg0Value, arg1Value);
                }
            }
            // Discards compiled code before the bit is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        // Records flatMap for a callable arg1 or unsupported for any other value, then returns
        // that case's result.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active flatMap(Object, Object) */;
                return flatMap(arg0Value, arg1Value);
            }
            if (!isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active unsupported(Object, Object) */;
                return unsupported(arg0Value, arg1Value);
            }
            // Not reachable while isCallable gives the same answer to both calls.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if (stateBits == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorFlatMapNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFlatMapNodeGen(context, builtin, arguments);
        }

        // Next-node for the flatMap helper. It dispatches the same way as the other next-nodes and
        // shares their incompatibleReceiver method.
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorFlatMapNode.IteratorFlatMapNextNode.class)
        protected static final class IteratorFlatMapNextNodeGen extends IteratorPrototypeBuiltins.IteratorFlatMapNode.IteratorFlatMapNextNode implements Introspection.Provider {

            @CompilerDirectives.CompilationFinal private int stateBits;

            private IteratorFlatMapNextNodeGen(JSContext context) {
                super(context);
            }

            @Override
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (stateBits != 0) {
                    // Casts to JSIteratorHelperObject only after the type test, so next is never
                    // called with another type.
                    if ((stateBits & 0b1) != 0 /* is-active next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                        return next(frameValue, arg0Cast0);
                    }
                    // For a helper object this guard fails unless next is active, which forces the
                    // object into specialization.
                    if ((stateBits & 0b10) != 0 /* is-active incompatibleReceiver(Object) */ && fallbackGuard(stateBits, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * There is no exception path: every value is either a helper object or handled by
             * incompatibleReceiver.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int stateBits = this.stateBits;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Cast0 = (JSIteratorHelperObject) arg0Value;
                    this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active next(VirtualFrame, JSIteratorHelperObject) */;
                    return next(frameValue, arg0Cast0);
                }
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatibleReceiver(Object) */;
                return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
            }

            /**
             * Returns false only for a helper object while bit 0b1 is clear.
             */
            private boolean fallbackGuard(int stateBits, Object arg0Value) {
                if ((stateBits & 0b1) == 0 /* is-not next(VirtualFrame, JSIteratorHelperObject) */ && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.stateBits;
                if (stateBits == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & (stateBits - 1)) == 0) /* is-single-active */ {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorFlatMapNode.IteratorFlatMapNextNode create(JSContext context) {
                return new IteratorFlatMapNextNodeGen(context);
            }

            @Override
            public Introspection getIntrospectionData() {
                // Both cases are reported without caches.
                return Introspection.Provider.create(new Object[]{0, new Object[]{"next", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"incompatibleReceiver", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
            }

        }

        @Override
        public Introspection getIntrospectionData() {
            // flatMap's flag comes from bit 0b1 and unsupported's from bit 0b10.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"flatMap", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, null}, new Object[]{"unsupported", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for a builtin that consumes the iterator with a callable. compatible runs when arg1 is
     * callable and incompatible when it is not. Bit 0b1 marks compatible, bit 0b10 marks
     * incompatible, and bit 2 (0b100) holds an inlined branch profile that is passed to
     * compatible.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorConsumerWithCallableNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorConsumerWithCallableNodeGen extends IteratorPrototypeBuiltins.IteratorConsumerWithCallableNode implements Introspection.Provider {

        // StateField over this class's stateBits, from which the profile's bit is carved.
        private static final InlineSupport.StateField STATE_BITS_CONSUMER_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // subUpdater(2, 1) gives the profile one bit at offset 2, mask 0b100, above both case
        // bits, so profile updates never change which case is active.
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorConsumerWithCallableNodeGen.STATE_BITS_CONSUMER_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Three bits in use: 0b1 compatible, 0b10 incompatible and 0b100 for the profile.
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;

        private IteratorConsumerWithCallableNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Only compatible has a fast path here. A non-callable arg1 always goes through
            // executeAndSpecialize, which returns null after calling incompatible.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */ && isCallable(arg1Value)) {
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // With compatible active, this delegates wholly to execute, which evaluates the
            // arguments itself. Otherwise the arguments are evaluated here, once, so that
            // incompatible can run without producing a value.
            int stateBits = this.stateBits;
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */) {
                execute(frameValue);
                return;
            }
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // The fast path for incompatible exists only in this void form.
            if ((stateBits & 0b10) != 0 /* is-active incompatible(Object, Object) */ && !isCallable(arg1Value)) {
                incompatible(arg0Value, arg1Value);
                return;
            }
            // Neither fast path matched, so compiled code is dropped before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
            return;
        }

        // Picks a case by isCallable and records it. compatible's result is returned, while
        // incompatible has none, so that branch returns null.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                // Adds bit 0b1 while leaving bit 0b10 and the profile bit 0b100 untouched.
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active compatible(Object, Object, InlinedBranchProfile) */;
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            if (!isCallable(arg1Value)) {
                // Adds bit 0b10 and keeps the other bits.
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatible(Object, Object) */;
                incompatible(arg0Value, arg1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if ((stateBits & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & 0b11 & ((stateBits & 0b11) - 1)) == 0) /* is-single */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorConsumerWithCallableNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorConsumerWithCallableNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // The profile is listed as compatible's cached value whenever bit 0b1 is set.
            // incompatible reports no cache.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"compatible", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, (stateBits & 0b1) != 0 ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{INLINED_COMPATIBLE_ERROR_BRANCH}))) : null}, new Object[]{"incompatible", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for toArray with one argument and no specializations. Every call evaluates arg0 and
     * passes it, together with the frame, to toArray, so the node keeps no state and never
     * invalidates compiled code itself.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorToArrayNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    protected static final class IteratorToArrayNodeGen extends IteratorPrototypeBuiltins.IteratorToArrayNode implements Introspection.Provider {

        // The only child. It stays null if the arguments array is null or empty.
        @Child private JavaScriptNode arg0Node;

        private IteratorToArrayNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arg0Value = arg0Node.execute(frameValue);
            // The frame is forwarded because toArray takes it as its first parameter.
            return toArray(frameValue, arg0Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorToArrayNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorToArrayNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // toArray is always reported active, with no cached values.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"toArray", (byte) 1, null}});
        }

    }

    /**
     * Node for toAsync with one argument and a single unconditional path. Every call evaluates
     * arg0 and returns whatever toAsync returns for it.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorToAsyncNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    public static final class IteratorToAsyncNodeGen extends IteratorPrototypeBuiltins.IteratorToAsyncNode implements Introspection.Provider {

        @Child private JavaScriptNode arg0Node;

        private IteratorToAsyncNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arg0Value = arg0Node.execute(frameValue);
            // No guard or type test stands before the call, so any value of arg0 reaches toAsync.
            return toAsync(arg0Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorToAsyncNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorToAsyncNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // The single case is always reported active and has no cache.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"toAsync", (byte) 1, null}});
        }

    }

    /**
     * Node for forEach with the compatible/incompatible split used by the other consumer nodes.
     * The inlined branch profile for compatible lives at bit 0b100 of stateBits.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorForEachNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    public static final class IteratorForEachNodeGen extends IteratorPrototypeBuiltins.IteratorForEachNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_BITS_FOREACH_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // One profile bit at offset 2, kept clear of the case bits 0b1 and 0b10.
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorForEachNodeGen.STATE_BITS_FOREACH_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Updated directly for the case bits and through the StateField for the profile bit.
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;

        private IteratorForEachNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Only compatible is checked here, so non-callable input always falls to
            // specialization on this path.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */ && isCallable(arg1Value)) {
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // execute re-evaluates both arguments, so this branch must return before the
            // evaluations below to avoid running them twice.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */) {
                execute(frameValue);
                return;
            }
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // incompatible is called without a result, which is why this shortcut exists only in
            // executeVoid.
            if ((stateBits & 0b10) != 0 /* is-active incompatible(Object, Object) */ && !isCallable(arg1Value)) {
                incompatible(arg0Value, arg1Value);
                return;
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
            return;
        }

        // Example: the first call with a callable arg1 sets stateBits to 0b1 and returns
        // compatible's result; a later non-callable arg1 adds 0b10, runs incompatible and returns
        // null.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active compatible(Object, Object, InlinedBranchProfile) */;
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            if (!isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatible(Object, Object) */;
                incompatible(arg0Value, arg1Value);
                return null;
            }
            // The guards are complementary, so this is reached only if isCallable changes its
            // answer between the two calls.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if ((stateBits & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & 0b11 & ((stateBits & 0b11) - 1)) == 0) /* is-single */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorForEachNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorForEachNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // Lists the profile as compatible's cache when bit 0b1 is set; otherwise the cache
            // entry is null.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"compatible", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, (stateBits & 0b1) != 0 ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{INLINED_COMPATIBLE_ERROR_BRANCH}))) : null}, new Object[]{"incompatible", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for some, with the consumer split: compatible for a callable arg1 and incompatible for
     * any other value. Case bits are 0b1 and 0b10, and bit 0b100 holds the inlined profile passed
     * to compatible.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorSomeNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    public static final class IteratorSomeNodeGen extends IteratorPrototypeBuiltins.IteratorSomeNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_BITS_SOME_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // subUpdater(2, 1) maps the profile to mask 0b100 within this node's stateBits.
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorSomeNodeGen.STATE_BITS_SOME_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;

        private IteratorSomeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // compatible needs both its bit and a callable arg1.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */ && isCallable(arg1Value)) {
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            // The first call, a non-callable arg1, or a callable one on a node without bit 0b1 all
            // end up here.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // Delegating to execute keeps argument evaluation to one pass once compatible is
            // active.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */) {
                execute(frameValue);
                return;
            }
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Reached only while compatible is inactive, so the node has seen just non-callable
            // values or none at all.
            if ((stateBits & 0b10) != 0 /* is-active incompatible(Object, Object) */ && !isCallable(arg1Value)) {
                incompatible(arg0Value, arg1Value);
                return;
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
            return;
        }

        // Results follow the chosen case: compatible's value, or null after incompatible.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active compatible(Object, Object, InlinedBranchProfile) */;
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            if (!isCallable(arg1Value)) {
                // Keeps bit 0b1 and the profile bit while adding 0b10.
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatible(Object, Object) */;
                incompatible(arg0Value, arg1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            if ((stateBits & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & 0b11 & ((stateBits & 0b11) - 1)) == 0) /* is-single */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorSomeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorSomeNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // incompatible never reports a cache; compatible reports the profile when active.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"compatible", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, (stateBits & 0b1) != 0 ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{INLINED_COMPATIBLE_ERROR_BRANCH}))) : null}, new Object[]{"incompatible", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for every, with the same two cases and the same bit layout as the other consumer nodes:
     * 0b1 compatible, 0b10 incompatible and 0b100 for the profile.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorEveryNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    public static final class IteratorEveryNodeGen extends IteratorPrototypeBuiltins.IteratorEveryNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_BITS_EVERY_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // The inlined profile is a shared static whose state sits in bit 2 of each node's
        // stateBits.
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorEveryNodeGen.STATE_BITS_EVERY_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;

        private IteratorEveryNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // A callable arg1 on a node with bit 0b1 set takes this path; anything else
            // specializes.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */ && isCallable(arg1Value)) {
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // execute evaluates the arguments, so this path returns without touching the children
            // again.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */) {
                execute(frameValue);
                return;
            }
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Skips specialization for a repeated non-callable arg1 while compatible is still
            // inactive.
            if ((stateBits & 0b10) != 0 /* is-active incompatible(Object, Object) */ && !isCallable(arg1Value)) {
                incompatible(arg0Value, arg1Value);
                return;
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
            return;
        }

        // Sets the bit for the matching case, keeping existing bits, and runs it.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active compatible(Object, Object, InlinedBranchProfile) */;
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            if (!isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatible(Object, Object) */;
                incompatible(arg0Value, arg1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            // Only the two low bits count toward cost.
            int stateBits = this.stateBits;
            if ((stateBits & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & 0b11 & ((stateBits & 0b11) - 1)) == 0) /* is-single */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorEveryNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorEveryNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // Flags come from bits 0b1 and 0b10, and the profile is reported under compatible.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"compatible", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, (stateBits & 0b1) != 0 ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{INLINED_COMPATIBLE_ERROR_BRANCH}))) : null}, new Object[]{"incompatible", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for find with the consumer dispatch. compatible receives the inlined profile stored at
     * bit 0b100, and incompatible handles a non-callable arg1.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorFindNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    public static final class IteratorFindNodeGen extends IteratorPrototypeBuiltins.IteratorFindNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_BITS_FIND_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // Reserves mask 0b100 of stateBits for the profile.
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, IteratorFindNodeGen.STATE_BITS_FIND_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;

        private IteratorFindNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Fast path for a callable arg1 once compatible has been recorded.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */ && isCallable(arg1Value)) {
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // Once compatible is active, the void form runs the full execute, including its fast
            // path and fallback.
            if ((stateBits & 0b1) != 0 /* is-active compatible(Object, Object, InlinedBranchProfile) */) {
                execute(frameValue);
                return;
            }
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // Handles a non-callable arg1 without leaving compiled code, provided incompatible was
            // recorded earlier.
            if ((stateBits & 0b10) != 0 /* is-active incompatible(Object, Object) */ && !isCallable(arg1Value)) {
                incompatible(arg0Value, arg1Value);
                return;
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
            return;
        }

        // isCallable is called again here rather than reusing the fast path's answer, because the
        // fast path may not have run.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int stateBits = this.stateBits;
            if (isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active compatible(Object, Object, InlinedBranchProfile) */;
                return compatible(arg0Value, arg1Value, INLINED_COMPATIBLE_ERROR_BRANCH);
            }
            if (!isCallable(arg1Value)) {
                this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatible(Object, Object) */;
                // incompatible has no return value, so this branch yields null.
                incompatible(arg0Value, arg1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            // The profile bit 0b100 alone still counts as UNINITIALIZED.
            if ((stateBits & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & 0b11 & ((stateBits & 0b11) - 1)) == 0) /* is-single */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorFindNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFindNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // Same report shape as the other consumer nodes: compatible with the profile as cache,
            // and incompatible without one.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"compatible", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, (stateBits & 0b1) != 0 ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{INLINED_COMPATIBLE_ERROR_BRANCH}))) : null}, new Object[]{"incompatible", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

    /**
     * Node for reduce with three arguments, where the third must be an Object[] for either case.
     * reduce runs when arg1 is callable and incompatible when it is not. An inlined
     * LongToIntOrDoubleNode whose state is in bit 0b100 is passed to reduce.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorReduceNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    public static final class IteratorReduceNodeGen extends IteratorPrototypeBuiltins.IteratorReduceNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_BITS_REDUCE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
        // Inlined LongToIntOrDoubleNode whose state occupies one bit at offset 2, mask 0b100, of
        // stateBits; it is handed to reduce on every call.
        private static final LongToIntOrDoubleNode INLINED_REDUCE_COUNTER_TO_NUMBER = LongToIntOrDoubleNodeGen.inline(InlineSupport.InlineTarget.create(LongToIntOrDoubleNode.class, IteratorReduceNodeGen.STATE_BITS_REDUCE_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arg0Node;
        @Child private JavaScriptNode arg1Node;
        // Third child. Its value is tested with instanceof Object[] before either case may run.
        @Child private JavaScriptNode arg2Node;
        // 0b1 marks reduce, 0b10 marks incompatible and 0b100 belongs to the inlined conversion
        // node.
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;

        private IteratorReduceNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            // A missing third argument node leaves this child null.
            this.arg2Node = arguments != null && 2 < arguments.length ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arg0Node, arg1Node, arg2Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            // All three arguments are evaluated, in order, before any guard.
            Object arg2Value = arg2Node.execute(frameValue);
            // The fast path needs a callable arg1 and an Object[] third value; failing either
            // leads to specialization.
            if ((stateBits & 0b1) != 0 /* is-active reduce(Object, Object, Object[], LongToIntOrDoubleNode) */ && isCallable(arg1Value)) {
                if (arg2Value instanceof Object[]) {
                    Object[] arg2Value_ = (Object[]) arg2Value;
                    return reduce(arg0Value, arg1Value, arg2Value_, INLINED_REDUCE_COUNTER_TO_NUMBER);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            int stateBits = this.stateBits;
            // With reduce active, the whole call is delegated to execute to avoid evaluating the
            // arguments twice.
            if ((stateBits & 0b1) != 0 /* is-active reduce(Object, Object, Object[], LongToIntOrDoubleNode) */) {
                execute(frameValue);
                return;
            }
            Object arg0Value = arg0Node.execute(frameValue);
            Object arg1Value = arg1Node.execute(frameValue);
            Object arg2Value = arg2Node.execute(frameValue);
            // The incompatible shortcut also requires the third value to be an Object[], matching
            // the guard used when specializing.
            if ((stateBits & 0b10) != 0 /* is-active incompatible(Object, Object, Object[]) */ && !isCallable(arg1Value)) {
                if (arg2Value instanceof Object[]) {
                    Object[] arg2Value_ = (Object[]) arg2Value;
                    incompatible(arg0Value, arg1Value, arg2Value_);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            return;
        }

        // The Object[] test wraps both cases, so a third value of any other type, null included,
        // falls through to the exception with all three nodes and values.
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int stateBits = this.stateBits;
            if (arg2Value instanceof Object[]) {
                Object[] arg2Value_ = (Object[]) arg2Value;
                if (isCallable(arg1Value)) {
                    // Adds bit 0b1 and keeps the conversion node's bit 0b100.
                    this.stateBits = stateBits = (stateBits & 0xfffffffe) | 0b1 /* add-active reduce(Object, Object, Object[], LongToIntOrDoubleNode) */;
                    return reduce(arg0Value, arg1Value, arg2Value_, INLINED_REDUCE_COUNTER_TO_NUMBER);
                }
                if (!isCallable(arg1Value)) {
                    this.stateBits = stateBits = (stateBits & 0xfffffffd) | 0b10 /* add-active incompatible(Object, Object, Object[]) */;
                    incompatible(arg0Value, arg1Value, arg2Value_);
                    // incompatible has no result, so null is returned.
                    return null;
                }
            }
            // Thrown for a non-Object[] third value, or if isCallable answers differently to its
            // two calls.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node, this.arg2Node}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int stateBits = this.stateBits;
            // Masks with 0b11 so the conversion node's bit does not count as a case.
            if ((stateBits & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateBits & 0b11 & ((stateBits & 0b11) - 1)) == 0) /* is-single */ {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorReduceNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorReduceNodeGen(context, builtin, arguments);
        }

        @Override
        public Introspection getIntrospectionData() {
            // When reduce is active, the inlined conversion node is reported as its cached value;
            // incompatible has none.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"reduce", (stateBits & 0b1) != 0 ? (byte) 1 : (byte) 0, (stateBits & 0b1) != 0 ? new ArrayList<Object>(Arrays.asList(Arrays.asList(new Object[]{INLINED_REDUCE_COUNTER_TO_NUMBER}))) : null}, new Object[]{"incompatible", (stateBits & 0b10) != 0 ? (byte) 1 : (byte) 0, null}});
        }

    }

}
