/*
 * Stand-in for the framework API that the engine was written against: thrown when an iterator has no further element.
 */
package com.oracle.truffle.api.interop;

public final class StopIterationException extends Exception {

    private static final long serialVersionUID = 1L;

    public StopIterationException() {
        super(null, null, false, false);
    }
}
