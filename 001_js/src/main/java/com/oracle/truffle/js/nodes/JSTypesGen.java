package com.oracle.truffle.js.nodes;

import com.oracle.truffle.api.nodes.UnexpectedResultException;

/**
 * Checks that a value has the type a typed execute method returns; no value is widened.
 */
public final class JSTypesGen {

    private JSTypesGen() {
    }

    public static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double d) {
            return d;
        }
        throw new UnexpectedResultException(value);
    }

    public static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer i) {
            return i;
        }
        throw new UnexpectedResultException(value);
    }
}
