package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * An object made by JSON.rawJSON: it has the [[IsRawJSON]] slot and a null prototype.
 */
public final class JSRawJSONObject extends JSObject {

    private JSRawJSONObject() {
        super(null);
    }

    public static JSRawJSONObject create() {
        return new JSRawJSONObject();
    }
}
