/*
 * Wraps an object that already is an iterator into an iterator record, reading its next property
 * once when the record is made.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

/**
 * GetIteratorDirect(obj): the record of an iterator object and its next method.
 */
public abstract class GetIteratorDirectNode extends JavaScriptBaseNode {

    protected GetIteratorDirectNode() {
    }

    public static GetIteratorDirectNode create() {
        return GetIteratorDirectNodeGen.create();
    }

    public IteratorRecord execute(Object iterator) {
        // The record keeps the next value read here, so later steps call it even if the property
        // changes afterwards.
        return IteratorRecord.create(iterator, JSRuntime.getV(iterator, Strings.NEXT));
    }
}
