package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * The iterator that [Symbol.iterator]() of a foreign iterable gives: an object of the realm's
 * foreign iterator prototype holding the foreign iterator, whose next steps that iterator.
 */
public final class JSForeignIteratorObject extends JSObject {

    private final Object iterator;

    private JSForeignIteratorObject(JSRealm realm, Object iterator) {
        super(realm.getForeignIteratorPrototype());
        this.iterator = iterator;
    }

    public static JSForeignIteratorObject create(JSRealm realm, Object iterator) {
        return new JSForeignIteratorObject(realm, iterator);
    }

    /** The foreign iterator. */
    public Object getIterator() {
        return iterator;
    }
}
