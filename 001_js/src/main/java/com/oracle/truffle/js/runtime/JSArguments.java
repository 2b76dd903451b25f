package com.oracle.truffle.js.runtime;

import java.util.Arrays;

import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The layout of a call's arguments array: {this (new.target for a construct), function, arguments...}.
 */
public final class JSArguments {

    public static final int RUNTIME_ARGUMENT_COUNT = 2;

    private JSArguments() {
    }

    public static Object[] create(Object thisObject, Object function, Object... userArguments) {
        Object[] arguments = new Object[RUNTIME_ARGUMENT_COUNT + userArguments.length];
        arguments[0] = thisObject;
        arguments[1] = function;
        System.arraycopy(userArguments, 0, arguments, RUNTIME_ARGUMENT_COUNT, userArguments.length);
        return arguments;
    }

    public static Object getThisObject(Object[] arguments) {
        return arguments[0];
    }

    public static Object getFunctionObject(Object[] arguments) {
        return arguments[1];
    }

    /** The user argument at index, or undefined when the call gave fewer. */
    public static Object getUserArgument(Object[] arguments, int index) {
        int i = RUNTIME_ARGUMENT_COUNT + index;
        return i < arguments.length ? arguments[i] : Undefined.instance;
    }

    /** The user arguments from index on. */
    public static Object[] extractUserArguments(Object[] arguments, int index) {
        int from = Math.min(RUNTIME_ARGUMENT_COUNT + index, arguments.length);
        return Arrays.copyOfRange(arguments, from, arguments.length);
    }
}
