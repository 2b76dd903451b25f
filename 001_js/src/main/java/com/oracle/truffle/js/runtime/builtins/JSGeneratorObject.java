package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.Completion;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A generator object of %GeneratorPrototype%: its generator state and the body that runs its code.
 * <p>
 * The body is a {@link CallTarget} called as {@code body.call(generator, completion)} with a
 * {@link Completion}. It runs from where the generator last suspended (its start the first time)
 * and keeps that place itself, e.g. as a state machine. The completion is the result of the yield
 * it resumes at: Normal gives the value that next was called with (ignored at the start), Return
 * makes that yield return (finally blocks run) and Throw makes it throw the value. Return and Throw
 * reach the body only after it has started. The body answers with a Completion: Normal with the
 * value it yields, or Return with the value it returns (undefined when it runs off its end); what
 * it throws completes the generator and propagates.
 */
public final class JSGeneratorObject extends JSObject {

    public enum State {
        SuspendedStart,
        SuspendedYield,
        Executing,
        Completed
    }

    private final CallTarget body;
    private State state = State.SuspendedStart;

    private JSGeneratorObject(JSRealm realm, CallTarget body) {
        super(realm.getGeneratorPrototype());
        this.body = body;
    }

    /** A generator in the state suspended-start over the body. */
    public static JSGeneratorObject create(JSRealm realm, CallTarget body) {
        return new JSGeneratorObject(realm, body);
    }

    public CallTarget getBody() {
        return body;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
