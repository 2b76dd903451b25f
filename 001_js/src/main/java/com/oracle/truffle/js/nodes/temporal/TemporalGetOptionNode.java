/*
 * Reads one string option from an options object. An undefined value yields the caller's default.
 * Any other value is converted to a string and must be one of the allowed values, or a RangeError
 * is thrown. Subclasses implement execute by calling getOption.
 */
package com.oracle.truffle.js.nodes.temporal;

import java.util.List;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * GetOption(options, property, "string", values, default): reads a string option of an options
 * object and checks it against the allowed values.
 */
public abstract class TemporalGetOptionNode extends JavaScriptBaseNode {

    protected TemporalGetOptionNode() {
    }

    public abstract TruffleString execute(JSDynamicObject options, TruffleString property, List<TruffleString> values, TruffleString defaultValue);

    protected TruffleString getOption(JSDynamicObject options, TruffleString property, List<TruffleString> values, TruffleString defaultValue) {
        Object value = JSObject.get(options, property);
        // Only undefined selects the default. Any other value, null included, goes through the
        // conversion and the check. The default is returned unchecked, so it need not appear in
        // values.
        if (value == Undefined.instance) {
            return defaultValue;
        }
        TruffleString string = JSRuntime.toString(value);
        // The check is List.contains on the converted string. For example, with values
        // ["constrain", "reject"], only those two exact strings pass.
        if (!values.contains(string)) {
            throw Errors.createRangeError("invalid value for option " + property + ": " + string);
        }
        return string;
    }
}
