/*
 * Wraps a primitive number in an object whose prototype is the realm's Number prototype; the value
 * is fixed at creation and read back through getNumber.
 */
package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A Number wrapper object, holding its [[NumberData]].
 */
public final class JSNumberObject extends JSObject {

    private final Number number;

    private JSNumberObject(JSRealm realm, Number number) {
        super(realm.getNumberPrototype());
        this.number = number;
    }

    public static JSNumberObject create(JSRealm realm, Number number) {
        return new JSNumberObject(realm, number);
    }

    public Number getNumber() {
        return number;
    }
}
