package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;

/**
 * The factory of {@link JSNumberToDoubleNode}; the node keeps no state in its host.
 */
public final class JSNumberToDoubleNodeGen extends JSNumberToDoubleNode {

    private JSNumberToDoubleNodeGen() {
    }

    public static JSNumberToDoubleNode inline(InlineTarget target) {
        return new JSNumberToDoubleNodeGen();
    }

    @Override
    public boolean isAdoptable() {
        return false;
    }
}
