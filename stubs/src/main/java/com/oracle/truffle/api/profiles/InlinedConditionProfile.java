/*
 * Stand-in for the framework API that the engine was written against: remembers in two state bits
 * of the node it is given which outcomes a condition has had, and returns the condition.
 */
package com.oracle.truffle.api.profiles;

import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.nodes.Node;

public final class InlinedConditionProfile {

    private final StateField state;

    private InlinedConditionProfile(StateField state) {
        this.state = state;
    }

    public static InlinedConditionProfile inline(InlineTarget target) {
        return new InlinedConditionProfile(target.getState(0, 2));
    }

    public boolean profile(Node node, boolean value) {
        int seen = value ? 1 : 2;
        int bits = state.get(node);
        if ((bits & seen) == 0) {
            state.set(node, bits | seen);
        }
        return value;
    }
}
