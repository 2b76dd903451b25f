/*
 * Stand-in for the framework API that the engine was written against: the frame of one call,
 * holding the arguments the call was made with.
 */
package com.oracle.truffle.api.frame;

public interface VirtualFrame {

    Object[] getArguments();
}
