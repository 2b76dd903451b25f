/*
 * Stand-in for the framework API that the engine was written against: the node at the root of a
 * callable tree. A call runs execute with a frame that holds the call's arguments, and keeps the
 * frame on a per-thread stack while it runs.
 */
package com.oracle.truffle.api.nodes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.frame.VirtualFrame;

public abstract class RootNode extends Node {

    private static final ThreadLocal<ArrayDeque<VirtualFrame>> ACTIVE_FRAMES = ThreadLocal.withInitial(ArrayDeque::new);

    private final CallTarget callTarget = this::call;

    protected RootNode() {
    }

    public abstract Object execute(VirtualFrame frame);

    public final CallTarget getCallTarget() {
        return callTarget;
    }

    /**
     * The frames of the calls that are running on this thread, the newest first.
     */
    public static List<VirtualFrame> getActiveFrames() {
        return new ArrayList<>(ACTIVE_FRAMES.get());
    }

    private Object call(Object... arguments) {
        ArrayDeque<VirtualFrame> frames = ACTIVE_FRAMES.get();
        VirtualFrame frame = () -> arguments;
        frames.push(frame);
        try {
            return execute(frame);
        } finally {
            frames.pop();
        }
    }
}
