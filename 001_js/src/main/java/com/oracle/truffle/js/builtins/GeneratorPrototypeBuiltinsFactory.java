/*
 * Resumes a generator for the resume type the node was built with. The first argument is the
 * receiver and the second is the value, and both go to one of two resume overloads. Bit 0 of
 * state_0_ marks the overload for JSGeneratorObject receivers and bit 1 the overload taking any
 * Object. execute tries them in that order and otherwise leaves compiled code, so
 * executeAndSpecialize can set a bit and answer. No profiles or helpers are cached, so the int
 * holds only these two flags.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSGeneratorObject;
import com.oracle.truffle.js.runtime.objects.Completion;

@GeneratedBy(GeneratorPrototypeBuiltins.class)
public final class GeneratorPrototypeBuiltinsFactory {

    @GeneratedBy(GeneratorPrototypeBuiltins.GeneratorResumeNode.class)
    public static final class GeneratorResumeNodeGen extends GeneratorPrototypeBuiltins.GeneratorResumeNode implements Introspection.Provider {

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        /**
         * Only bits 0 and 1 are used, and no inlined profile shares this field.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private GeneratorResumeNodeGen(JSContext context, JSBuiltin builtin, Completion.Type resumeType, JavaScriptNode[] arguments) {
            // resumeType goes to the parent unchanged; create passes it in from its caller.
            super(context, builtin, resumeType);
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arguments0_, arguments1_};
        }

        /**
         * Returns false only for a generator receiver while the generator overload is inactive, so
         * the generic path never takes a generator first. Example: state 0b10 with a generator
         * receiver gives false, and executeAndSpecialize then raises the state to 0b11.
         */
        private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
            if ((state_0 & 0b1) == 0 /* is-not resume(JSGeneratorObject, Object) */ && arguments0Value instanceof JSGeneratorObject) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Both arguments are evaluated once, before any state check, and are passed on even
            // when the call goes through executeAndSpecialize.
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            // The whole int is tested, since it holds nothing but the two flags.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active resume(JSGeneratorObject, Object) */ && arguments0Value_ instanceof JSGeneratorObject) {
                    JSGeneratorObject arguments0Value__ = (JSGeneratorObject) arguments0Value_;
                    return resume(arguments0Value__, arguments1Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active resume(Object, Object) */ && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                    return resume(arguments0Value_, arguments1Value_);
                }
            }
            // Compiled code saw the old state as a constant, so it is invalidated before a new bit
            // is set.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            if (arguments0Value instanceof JSGeneratorObject) {
                JSGeneratorObject arguments0Value_ = (JSGeneratorObject) arguments0Value;
                // Bit 0 is added to any bits already set; no bit is ever cleared.
                state_0 = state_0 | 0b1 /* add-active resume(JSGeneratorObject, Object) */;
                state_0_ = state_0;
                return resume(arguments0Value_, arguments1Value);
            }
            // Reached for every receiver that is not a generator.
            state_0 = state_0 | 0b10 /* add-active resume(Object, Object) */;
            state_0_ = state_0;
            return resume(arguments0Value, arguments1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* only-active one */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // Both entries are named "resume", so position tells them apart: data[1] is the
            // generator overload and data[2] the generic one. Each entry holds only a name and an
            // active byte.
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] specialization = new Object[3];
            specialization[0] = "resume";
            if ((state_0 & 0b1) != 0 /* is-active */) {
            specialization[1] = (byte) 1;
            }
            if (specialization[1] == null) {
                specialization[1] = (byte) 0;
            }
            data[1] = specialization;
            specialization = new Object[3];
            specialization[0] = "resume";
            if ((state_0 & 0b10) != 0 /* is-active */) {
            specialization[1] = (byte) 1;
            }
            if (specialization[1] == null) {
                specialization[1] = (byte) 0;
            }
            data[2] = specialization;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static GeneratorPrototypeBuiltins.GeneratorResumeNode create(JSContext context, JSBuiltin builtin, Completion.Type resumeType, JavaScriptNode[] arguments) {
            return new GeneratorResumeNodeGen(context, builtin, resumeType, arguments);
        }

    }
}
