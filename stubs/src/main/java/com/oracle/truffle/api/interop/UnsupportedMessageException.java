/*
 * Stand-in for the framework API that the engine was written against: thrown when the receiver does not support the message.
 */
package com.oracle.truffle.api.interop;

public final class UnsupportedMessageException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnsupportedMessageException() {
        super(null, null, false, false);
    }
}
