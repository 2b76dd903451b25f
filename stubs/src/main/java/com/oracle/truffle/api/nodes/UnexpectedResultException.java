/*
 * Stand-in for the framework API that the engine was written against: thrown when a typed execute
 * method produced a value of another type; it carries that value.
 */
package com.oracle.truffle.api.nodes;

public final class UnexpectedResultException extends Exception {

    private static final long serialVersionUID = 1L;

    private final Object result;

    public UnexpectedResultException(Object result) {
        super(null, null, false, false);
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
