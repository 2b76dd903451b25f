package com.oracle.truffle.js.nodes.temporal;

import java.util.List;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * The node class of {@link TemporalGetOptionNode}, written by hand in place of a generated one.
 */
public final class TemporalGetOptionNodeGen extends TemporalGetOptionNode {

    private TemporalGetOptionNodeGen() {
    }

    @Override
    public TruffleString execute(JSDynamicObject options, TruffleString property, List<TruffleString> values, TruffleString defaultValue) {
        return getOption(options, property, values, defaultValue);
    }

    public static TemporalGetOptionNode create() {
        return new TemporalGetOptionNodeGen();
    }
}
