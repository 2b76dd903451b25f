/*
 * Stand-in for the framework API that the engine was written against: something that can be
 * called with an arguments array.
 */
package com.oracle.truffle.api;

public interface CallTarget {

    Object call(Object... arguments);
}
