/*
 * Builds the two call nodes that back the typed-array functions seen here (a from-style call with
 * four arguments and an of-style call with two). Each node evaluates its argument children, then
 * runs arrayFrom or arrayOf when the superclass's isConstructor check accepts the constructor
 * value, and runs notConstructor otherwise. Bits in an int state field record which of these paths
 * have been taken. While execute finds a matching bit set it stays on that path. Otherwise it
 * invalidates compiled code and calls executeAndSpecialize, which sets the bit and runs the path,
 * so a node's state only ever gains bits.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(TypedArrayFunctionBuiltins.class)
public final class TypedArrayFunctionBuiltinsFactory {

    @GeneratedBy(TypedArrayFunctionBuiltins.TypedArrayFromNode.class)
    public static final class TypedArrayFromNodeGen extends TypedArrayFunctionBuiltins.TypedArrayFromNode implements Introspection.Provider {

        /**
         * Gives field-level access to state_0_ through a method-handle lookup, so the inlined
         * branch profile can keep its bits in the same int as the specialization bits instead of
         * in a field of its own.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // The inlined grow profile keeps its state in bit 2 of state_0_.
        private static final InlinedBranchProfile INLINED_GROW_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(2, 1)}));

        /**
         * Bit 0 marks arrayFrom as taken and bit 1 marks notConstructor; bit 2 belongs to the grow
         * profile. Because the field is compilation-final, compiled code treats its value as a
         * constant, so every change to it is preceded by transferToInterpreterAndInvalidate.
         */
        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JavaScriptNode constructorNode;
        @Node.Child private JavaScriptNode sourceNode;
        @Node.Child private JavaScriptNode mapFnNode;
        @Node.Child private JavaScriptNode thisArgNode;

        /**
         * A null or short arguments array leaves the missing children null. execute calls all four
         * children without checks, so the node can only run when at least four argument nodes were
         * supplied.
         */
        private TypedArrayFromNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.constructorNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.sourceNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.mapFnNode = arguments != null && 2 < arguments.length ? arguments[2] : null;
            this.thisArgNode = arguments != null && 3 < arguments.length ? arguments[3] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a new array each call, in the same index order the constructor reads them:
            // constructor, source, mapFn, thisArg.
            return new JavaScriptNode[]{constructorNode, sourceNode, mapFnNode, thisArgNode};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The state is read once, and all four children are evaluated in argument order before
            // any guard runs. So their side effects happen exactly once per call, whichever path
            // is then chosen.
            int stateValue = state_0_;
            Object constructor = constructorNode.execute(frameValue);
            Object source = sourceNode.execute(frameValue);
            Object mapFn = mapFnNode.execute(frameValue);
            Object thisArg = thisArgNode.execute(frameValue);
            // The 0b11 mask ignores the profile bit at 2. A state of 0b100 therefore still counts
            // as having no path, and the call goes to executeAndSpecialize.
            if ((stateValue & 0b11) != 0) /* is-active arrayFrom || notConstructor */ {
                if ((stateValue & 0b1) != 0 /* is-active arrayFrom */ && isConstructor.executeBoolean(constructor)) {
                    return arrayFrom(constructor, source, mapFn, thisArg, INLINED_GROW_BRANCH);
                }
                // fallbackGuard_ refuses notConstructor for a constructor value while arrayFrom is
                // still off. Such a call then drops to executeAndSpecialize, which turns arrayFrom
                // on instead of wrongly reusing notConstructor.
                if ((stateValue & 0b10) != 0 /* is-active notConstructor */ && fallbackGuard_(stateValue, constructor, source, mapFn, thisArg)) {
                    return notConstructor(constructor, source, mapFn, thisArg);
                }
            }
            // The state is about to change, so compiled code built on the old constant state must
            // be thrown away before executeAndSpecialize writes the new value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(constructor, source, mapFn, thisArg);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * ORs in the bit for the chosen path and never clears one. A node that has seen both a
         * constructor and a non-constructor ends with 0b11 and checks both paths on every later
         * call.
         */
        private Object executeAndSpecialize(Object constructor, Object source, Object mapFn, Object thisArg) {
            int stateValue = state_0_;
            if (isConstructor.executeBoolean(constructor)) {
                stateValue = stateValue | 1;
                state_0_ = stateValue;
                return arrayFrom(constructor, source, mapFn, thisArg, INLINED_GROW_BRANCH);
            }
            stateValue = stateValue | 2;
            state_0_ = stateValue;
            return notConstructor(constructor, source, mapFn, thisArg);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = state_0_;
            if ((stateValue & 0b11) == 0 /* is-not-active arrayFrom || notConstructor */) {
                return NodeCost.UNINITIALIZED;
            } else if (((stateValue & 0b11) & (stateValue & 0b11) - 1) == 0 /* is-single-active arrayFrom || notConstructor */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            int stateValue = state_0_;
            // The leading 0 is followed by one entry per path: its name, an active flag of 1 or 0,
            // and its cached values. Only arrayFrom reports a cache, the shared grow profile, and
            // only once that path is active.
            return Introspection.Provider.create(new Object[]{
                            0,
                            new Object[]{
                                            "arrayFrom",
                                            (stateValue & 0b1) != 0 /* is-active */ ? Byte.valueOf((byte) 1) : (byte) 0,
                                            (stateValue & 0b1) != 0 /* is-active */ ? new ArrayList<Object>(Arrays.asList(Arrays.asList(
                                                            new Object[]{
                                                                            INLINED_GROW_BRANCH
                                                            }))) : null
                            },
                            new Object[]{
                                            "notConstructor",
                                            (stateValue & 0b10) != 0 /* is-active */ ? Byte.valueOf((byte) 1) : (byte) 0,
                                            null
                            }
            });
        }

        @NeverDefault
        public static TypedArrayFunctionBuiltins.TypedArrayFromNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            // Creates the node; the arguments array follows the constructor's rules for null and
            // short input.
            return new TypedArrayFunctionBuiltinsFactory.TypedArrayFromNodeGen(context, builtin, arguments);
        }

        /**
         * Returns false only when arrayFrom is off and the constructor passes isConstructor; in
         * every other case notConstructor may run.
         */
        private boolean fallbackGuard_(int stateValue, Object constructor, Object source, Object mapFn, Object thisArg) {
            if ((stateValue & 0b1) == 0 /* is-not-active arrayFrom */ && isConstructor.executeBoolean(constructor)) {
                return false;
            }
            return true;
        }

    }
    @GeneratedBy(TypedArrayFunctionBuiltins.TypedArrayOfNode.class)
    public static final class TypedArrayOfNodeGen extends TypedArrayFunctionBuiltins.TypedArrayOfNode implements Introspection.Provider {

        /**
         * Bit 0 marks arrayOf and bit 1 marks notConstructor. No profile shares this int, so the
         * whole value is compared with zero.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private JavaScriptNode constructorNode;
        @Node.Child private JavaScriptNode itemsNode;

        private TypedArrayOfNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.constructorNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            // Missing entries leave children null, and execute then needs both constructor and
            // items nodes present.
            this.itemsNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{constructorNode, itemsNode};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateValue = state;
            Object constructor = constructorNode.execute(frameValue);
            Object items = itemsNode.execute(frameValue);
            if (stateValue != 0) /* is-active */ {
                // arrayOf additionally needs items to be an Object[]. A constructor paired with
                // any other items value, null included, is sent to notConstructor.
                if ((stateValue & 0b1) != 0 /* is-active arrayOf */ && items instanceof Object[] && isConstructor.executeBoolean(constructor)) {
                    Object[] itemsCast = (Object[]) items;
                    return arrayOf(constructor, itemsCast);
                }
                // The guard blocks notConstructor only for inputs arrayOf would accept while
                // arrayOf is still off, so those inputs reach executeAndSpecialize and enable it.
                if ((stateValue & 0b10) != 0 /* is-active notConstructor */ && fallbackGuard_(stateValue, constructor, items)) {
                    return notConstructor(constructor, items);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(constructor, items);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private Object executeAndSpecialize(Object constructor, Object items) {
            int stateValue = state;
            // Uses the same two tests as the fast path, in the same order, so the bit that gets
            // set matches the path the fast path will later take for similar input.
            if (items instanceof Object[] && isConstructor.executeBoolean(constructor)) {
                Object[] itemsCast1 = (Object[]) items;
                stateValue = stateValue | 1;
                state = stateValue;
                return arrayOf(constructor, itemsCast1);
            }
            stateValue = stateValue | 2;
            state = stateValue;
            return notConstructor(constructor, items);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = state;
            if (stateValue == 0 /* is-not-active arrayOf || notConstructor */) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateValue & (stateValue - 1)) == 0 /* is-single-active arrayOf || notConstructor */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            int stateValue = state;
            // Neither path keeps cached values, so both entries report null after their active
            // flag.
            return Introspection.Provider.create(new Object[]{
                            0,
                            new Object[]{
                                            "arrayOf",
                                            (stateValue & 0b1) != 0 /* is-active */ ? Byte.valueOf((byte) 1) : (byte) 0,
                                            null
                            },
                            new Object[]{
                                            "notConstructor",
                                            (stateValue & 0b10) != 0 /* is-active */ ? Byte.valueOf((byte) 1) : (byte) 0,
                                            null
                            }
            });
        }

        @NeverDefault
        public static TypedArrayFunctionBuiltins.TypedArrayOfNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            // Creates the node with its two argument children.
            return new TypedArrayFunctionBuiltinsFactory.TypedArrayOfNodeGen(context, builtin, arguments);
        }

        /**
         * Mirrors the guard in execute: returns false only for Object[] items with a constructor
         * while arrayOf is off.
         */
        private boolean fallbackGuard_(int stateValue, Object constructor, Object items) {
            if ((stateValue & 0b1) == 0 /* is-not-active arrayOf */ && items instanceof Object[] && isConstructor.executeBoolean(constructor)) {
                return false;
            }
            return true;
        }

    }
}
