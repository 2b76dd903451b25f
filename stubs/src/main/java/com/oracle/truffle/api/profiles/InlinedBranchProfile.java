/*
 * Stand-in for the framework API that the engine was written against: remembers in one state bit
 * of the node it is given whether a branch was entered.
 */
package com.oracle.truffle.api.profiles;

import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.nodes.Node;

public final class InlinedBranchProfile {

    private static final InlinedBranchProfile UNCACHED = new InlinedBranchProfile(null);

    private final StateField state;

    private InlinedBranchProfile(StateField state) {
        this.state = state;
    }

    public static InlinedBranchProfile inline(InlineTarget target) {
        return new InlinedBranchProfile(target.getState(0, 1));
    }

    public static InlinedBranchProfile getUncached() {
        return UNCACHED;
    }

    public void enter(Node node) {
        if (state != null && state.get(node) == 0) {
            state.set(node, 1);
        }
    }
}
