/*
 * Stand-in for the framework API that the engine was written against: thrown when a member does not exist.
 */
package com.oracle.truffle.api.interop;

public final class UnknownIdentifierException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnknownIdentifierException() {
        super(null, null, false, false);
    }
}
