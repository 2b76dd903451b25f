package com.oracle.truffle.js.runtime;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.strings.TruffleString;

/**
 * What a function object runs: its name, its length, the target of a [[Call]] and the target of a
 * [[Construct]]. A function without a construct target is not a constructor; one without a call
 * target throws a TypeError when it is called without new.
 */
public final class JSFunctionData {

    private final TruffleString name;
    private final int length;
    private final CallTarget callTarget;
    private final CallTarget constructTarget;

    public JSFunctionData(TruffleString name, int length, CallTarget callTarget, CallTarget constructTarget) {
        this.name = name;
        this.length = length;
        this.callTarget = callTarget;
        this.constructTarget = constructTarget;
    }

    public TruffleString getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public CallTarget getCallTarget() {
        return callTarget;
    }

    public CallTarget getConstructTarget() {
        return constructTarget;
    }

    public boolean isConstructor() {
        return constructTarget != null;
    }
}
