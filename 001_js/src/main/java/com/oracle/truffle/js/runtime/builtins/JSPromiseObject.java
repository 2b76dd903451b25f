package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A promise as the result of an async iterator method: settled when it is made, holding its state
 * and result. Nothing runs promise reactions, so it has no reactions and no then method.
 */
public final class JSPromiseObject extends JSObject {

    public enum State {
        FULFILLED,
        REJECTED
    }

    private final State state;
    private final Object result;

    private JSPromiseObject(JSRealm realm, State state, Object result) {
        super(realm.getObjectPrototype());
        this.state = state;
        this.result = result;
    }

    public static JSPromiseObject createFulfilled(JSRealm realm, Object value) {
        return new JSPromiseObject(realm, State.FULFILLED, value);
    }

    public static JSPromiseObject createRejected(JSRealm realm, Object reason) {
        return new JSPromiseObject(realm, State.REJECTED, reason);
    }

    public State getState() {
        return state;
    }

    public Object getResult() {
        return result;
    }
}
