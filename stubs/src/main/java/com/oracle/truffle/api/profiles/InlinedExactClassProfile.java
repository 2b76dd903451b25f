/*
 * Stand-in for the framework API that the engine was written against: remembers in the node it is
 * given the one class of the values seen so far, and returns each value unchanged.
 */
package com.oracle.truffle.api.profiles;

import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.nodes.Node;

public final class InlinedExactClassProfile {

    private static final int UNINITIALIZED = 0;
    private static final int MONOMORPHIC = 1;
    private static final int GENERIC = 2;

    private final StateField state;
    private final ReferenceField<Class> cachedClass;

    private InlinedExactClassProfile(StateField state, ReferenceField<Class> cachedClass) {
        this.state = state;
        this.cachedClass = cachedClass;
    }

    public static InlinedExactClassProfile inline(InlineTarget target) {
        return new InlinedExactClassProfile(target.getState(0, 2), target.getReference(1, Class.class));
    }

    public <T> T profile(Node node, T value) {
        Class<?> valueClass = value == null ? null : value.getClass();
        int s = state.get(node);
        if (s == UNINITIALIZED) {
            cachedClass.set(node, valueClass);
            state.set(node, MONOMORPHIC);
        } else if (s == MONOMORPHIC && cachedClass.get(node) != valueClass) {
            cachedClass.set(node, null);
            state.set(node, GENERIC);
        }
        return value;
    }
}
