package com.oracle.truffle.js.runtime.builtins;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * A for-in iterator (CreateForInIterator) of %ForInIteratorPrototype%: the object whose keys it is
 * listing (null once it has passed the end of the prototype chain), whether that object's keys are
 * listed yet, the keys that remain (a list and the index of the next one) and the keys visited.
 */
public final class JSForInIteratorObject extends JSObject {

    private JSDynamicObject object;
    private boolean objectWasVisited;
    private List<Object> remainingKeys;
    private int remainingKeysIndex;
    private final Set<Object> visitedKeys = new HashSet<>();

    private JSForInIteratorObject(JSRealm realm, JSDynamicObject object) {
        super(realm.getForInIteratorPrototype());
        this.object = object;
    }

    /**
     * CreateForInIterator(object): the iterator a for-in statement takes the keys of the object
     * from.
     */
    public static JSForInIteratorObject create(JSRealm realm, JSDynamicObject object) {
        return new JSForInIteratorObject(realm, object);
    }

    public JSDynamicObject getObject() {
        return object;
    }

    /** Moves on to the object (the prototype of the previous one), whose keys are not listed yet. */
    public void setObject(JSDynamicObject object) {
        this.object = object;
        this.objectWasVisited = false;
    }

    public boolean isObjectWasVisited() {
        return objectWasVisited;
    }

    /** Lists the keys of the current object: they become the remaining keys. */
    public void setRemainingKeys(List<Object> keys) {
        this.remainingKeys = keys;
        this.remainingKeysIndex = 0;
        this.objectWasVisited = true;
    }

    public List<Object> getRemainingKeys() {
        return remainingKeys;
    }

    /** The index of the first remaining key in the remaining keys list. */
    public int getRemainingKeysIndex() {
        return remainingKeysIndex;
    }

    public void setRemainingKeysIndex(int index) {
        this.remainingKeysIndex = index;
    }

    public boolean isVisited(Object key) {
        return visitedKeys.contains(key);
    }

    public void addVisitedKey(Object key) {
        visitedKeys.add(key);
    }
}
