package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * An iterator helper object (the result of map, filter, take, drop and flatMap): its kind, the
 * underlying iterator, its generator state and the state of its closure (callback, counter, the
 * remaining limit of take or count to skip of drop, the inner iterator of flatMap).
 */
public final class JSIteratorHelperObject extends JSObject {

    public enum Kind {
        MAP,
        FILTER,
        TAKE,
        DROP,
        FLAT_MAP
    }

    public enum State {
        SUSPENDED_START,
        SUSPENDED_YIELD,
        EXECUTING,
        COMPLETED
    }

    private final Kind kind;
    private final IteratorRecord underlyingIterator;
    private final Object callback;
    private State state = State.SUSPENDED_START;
    private long counter;
    private double remaining;
    private IteratorRecord innerIterator;

    private JSIteratorHelperObject(JSRealm realm, Kind kind, IteratorRecord underlyingIterator, Object callback, double remaining) {
        super(realm.getIteratorHelperPrototype());
        this.kind = kind;
        this.underlyingIterator = underlyingIterator;
        this.callback = callback;
        this.remaining = remaining;
    }

    /** A helper of %IteratorHelperPrototype%; callback is the mapper or predicate, if any. */
    public static JSIteratorHelperObject create(JSRealm realm, Kind kind, IteratorRecord underlyingIterator, Object callback) {
        return new JSIteratorHelperObject(realm, kind, underlyingIterator, callback, 0);
    }

    /** A take or drop helper; remaining is the limit (may be +Infinity). */
    public static JSIteratorHelperObject createLimited(JSRealm realm, Kind kind, IteratorRecord underlyingIterator, double remaining) {
        return new JSIteratorHelperObject(realm, kind, underlyingIterator, null, remaining);
    }

    public Kind getKind() {
        return kind;
    }

    public IteratorRecord getUnderlyingIterator() {
        return underlyingIterator;
    }

    public Object getCallback() {
        return callback;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public long getCounter() {
        return counter;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public double getRemaining() {
        return remaining;
    }

    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public IteratorRecord getInnerIterator() {
        return innerIterator;
    }

    public void setInnerIterator(IteratorRecord innerIterator) {
        this.innerIterator = innerIterator;
    }
}
