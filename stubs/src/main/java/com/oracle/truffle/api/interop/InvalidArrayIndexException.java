/*
 * Stand-in for the framework API that the engine was written against: thrown when an array element index is out of range.
 */
package com.oracle.truffle.api.interop;

public final class InvalidArrayIndexException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidArrayIndexException() {
        super(null, null, false, false);
    }
}
