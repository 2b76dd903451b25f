/*
 * Wraps a TruffleString in an object whose prototype is the realm's String prototype; the string
 * is set once at creation and returned by getString.
 */
package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A String wrapper object, holding its [[StringData]].
 */
public final class JSStringObject extends JSObject {

    private final TruffleString string;

    private JSStringObject(JSRealm realm, TruffleString string) {
        super(realm.getStringPrototype());
        this.string = string;
    }

    public static JSStringObject create(JSRealm realm, TruffleString string) {
        return new JSStringObject(realm, string);
    }

    public TruffleString getString() {
        return string;
    }
}
