/*
 * Implements next, return and throw of generator objects with a single node class,
 * GeneratorResumeNode; each builtin entry fixes the completion type that the node sends. The first
 * resume checks the generator's state and updates it, calls the generator's body with a completion
 * built from that type and the argument, and wraps what the body gives back in an iterator result.
 * A Normal completion from the body means the generator yielded and stays suspended; any other
 * completion finishes it. The overload that takes an Object receiver throws a TypeError naming
 * that receiver.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.js.builtins.GeneratorPrototypeBuiltinsFactory.GeneratorResumeNodeGen;
import com.oracle.truffle.js.nodes.access.CreateIterResultObjectNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.builtins.JSGeneratorObject;
import com.oracle.truffle.js.runtime.builtins.JSGeneratorObject.State;
import com.oracle.truffle.js.runtime.objects.Completion;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of %GeneratorPrototype%: next, return and throw.
 */
public final class GeneratorPrototypeBuiltins {

    /**
     * The three entries differ only in the completion type they pass to the node; each takes the
     * this value and one argument, and each declares a length of 1.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("next", 1, (context, builtin) -> GeneratorResumeNodeGen.create(context, builtin, Completion.Type.Normal, JSBuiltin.createArgumentNodes(true, 1, false))),
                    new JSBuiltin("return", 1, (context, builtin) -> GeneratorResumeNodeGen.create(context, builtin, Completion.Type.Return, JSBuiltin.createArgumentNodes(true, 1, false))),
                    new JSBuiltin("throw", 1, (context, builtin) -> GeneratorResumeNodeGen.create(context, builtin, Completion.Type.Throw, JSBuiltin.createArgumentNodes(true, 1, false))),
    };

    private GeneratorPrototypeBuiltins() {
    }

    /**
     * next(value), return(value) and throw(exception), told apart by the resume type:
     * GeneratorResume for Normal, GeneratorResumeAbrupt with that completion for Return and Throw.
     * The generator's body is called with the completion (see {@link JSGeneratorObject}).
     */
    public abstract static class GeneratorResumeNode extends JSBuiltinNode {

        /**
         * This is fixed when the node is built, so one node always resumes the same way.
         */
        private final Completion.Type resumeType;
        @Child private CreateIterResultObjectNode createIterResultNode;

        protected GeneratorResumeNode(JSContext context, JSBuiltin builtin, Completion.Type resumeType) {
            super(context, builtin);
            this.resumeType = resumeType;
            this.createIterResultNode = insert(CreateIterResultObjectNode.create(context));
        }

        protected Object resume(JSGeneratorObject generator, Object value) {
            State state = generator.getState();
            if (state == State.Executing) {
                throw Errors.createTypeError("Generator is already running");
            }
            // A return or throw before the first next completes the generator without running its
            // body, so the body never receives an abrupt completion at its start.
            if (resumeType != Completion.Type.Normal && state == State.SuspendedStart) {
                generator.setState(State.Completed);
                state = State.Completed;
            }
            // In a completed generator, throw rethrows the argument, return gives {value:
            // argument, done: true}, and next gives {value: undefined, done: true}.
            if (state == State.Completed) {
                if (resumeType == Completion.Type.Throw) {
                    throw new JSException(value);
                }
                return createIterResultNode.execute(null, resumeType == Completion.Type.Return ? value : Undefined.instance, true);
            }
            // Marking the state Executing during the call makes a nested resume of the same
            // generator fail at the check above.
            generator.setState(State.Executing);
            // The default is Completed, so a body that throws leaves the generator completed when
            // the finally block runs.
            State after = State.Completed;
            try {
                Completion result = (Completion) generator.getBody().call(generator, Completion.create(resumeType, value));
                // For example, a body that hands back a Return completion carrying 5 gives {value:
                // 5, done: true} and leaves the state Completed. A Normal completion carrying 5
                // gives done false and leaves the state SuspendedYield.
                boolean yielded = result.getType() == Completion.Type.Normal;
                if (yielded) {
                    after = State.SuspendedYield;
                }
                return createIterResultNode.execute(null, result.getValue(), !yielded);
            } finally {
                generator.setState(after);
            }
        }

        protected Object resume(Object thisObj, Object value) {
            throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not a generator");
        }
    }
}
