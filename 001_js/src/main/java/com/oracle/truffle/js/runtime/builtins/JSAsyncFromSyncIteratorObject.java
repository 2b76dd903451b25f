/*
 * Holds the sync iterator record that an async-from-sync iterator wraps, with the realm's
 * %AsyncFromSyncIteratorPrototype% as its prototype; the record is set at creation and never
 * replaced.
 */
package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * An async-from-sync iterator (CreateAsyncFromSyncIterator): an object of
 * %AsyncFromSyncIteratorPrototype% holding the record of a sync iterator.
 */
public final class JSAsyncFromSyncIteratorObject extends JSObject {

    /**
     * Final: the object stays bound to the one sync iterator record it was made with.
     */
    private final IteratorRecord syncIteratorRecord;

    private JSAsyncFromSyncIteratorObject(JSRealm realm, IteratorRecord syncIteratorRecord) {
        super(realm.getAsyncFromSyncIteratorPrototype());
        this.syncIteratorRecord = syncIteratorRecord;
    }

    public static JSAsyncFromSyncIteratorObject create(JSRealm realm, IteratorRecord syncIteratorRecord) {
        return new JSAsyncFromSyncIteratorObject(realm, syncIteratorRecord);
    }

    public IteratorRecord getSyncIteratorRecord() {
        return syncIteratorRecord;
    }
}
