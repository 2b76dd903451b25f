/*
 * Makes the captureStackTrace builtin into a node. The node evaluates its two argument nodes in
 * order and passes both values, the frame and a branch profile to captureStackTrace. There is one
 * specialization with no type guard, so the node never rewrites itself and its cost report and
 * introspection data are fixed. The constructor is private, so the static create method is the
 * only way to build the node.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;

@GeneratedBy(ErrorFunctionBuiltins.class)
public final class ErrorFunctionBuiltinsFactory {

    @GeneratedBy(ErrorFunctionBuiltins.ErrorCaptureStackTraceNode.class)
    public static final class ErrorCaptureStackTraceNodeGen extends ErrorFunctionBuiltins.ErrorCaptureStackTraceNode implements Introspection.Provider {

        /**
         * Handle onto the int field state_0_. The name string must match that field exactly,
         * because the lookup finds the field by name.
         */
        private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_ErrorCaptureStackTraceNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The error profile keeps its state in one bit of state_0_, at offset 0. This way it needs
         * no node of its own.
         */
        private static final com.oracle.truffle.api.profiles.InlinedBranchProfile INLINED_ERROR_PROFILE_ = com.oracle.truffle.api.profiles.InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.api.profiles.InlinedBranchProfile.class, ErrorCaptureStackTraceNodeGen.STATE_0_ErrorCaptureStackTraceNode_UPDATER.subUpdater(0, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private ErrorCaptureStackTraceNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // A slot that is missing from a short or null array stays null instead of throwing, so
            // a caller can pass fewer than two argument nodes.
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Builds a new array on every call, in the constructor's slot order, so changing the
            // result does not touch the child fields.
            return new JavaScriptNode[] {arguments0_, arguments1_};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The first argument runs before the second, so its side effects happen first.
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            return captureStackTrace(frameValue, arguments0Value_, arguments1Value_, INLINED_ERROR_PROFILE_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        @Override
        public NodeCost getCost() {
            // With one unguarded specialization there is never an uninitialized or polymorphic
            // state to report.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // A leading 0 followed by one entry per specialization. Each entry holds the name, the
            // active flag (always 1 here) and the list of cached values, which is only the
            // profile.
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] specialization = new Object[3];
            specialization[0] = "captureStackTrace";
            specialization[1] = (byte) 1;
            java.util.ArrayList<Object> cached = new java.util.ArrayList<>();
            cached.add(java.util.Arrays.asList(INLINED_ERROR_PROFILE_));
            specialization[2] = cached;
            data[1] = specialization;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ErrorFunctionBuiltins.ErrorCaptureStackTraceNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ErrorCaptureStackTraceNodeGen(context, builtin, arguments);
        }

    }
}
