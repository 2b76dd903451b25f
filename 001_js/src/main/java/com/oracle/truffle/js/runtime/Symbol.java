/*
 * Represents a JavaScript symbol as an object with an optional description; equality is identity,
 * so two symbols with equal descriptions differ.
 */
package com.oracle.truffle.js.runtime;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * A JavaScript symbol value. Symbols compare by identity.
 */
public final class Symbol {

    public static final Symbol SYMBOL_ITERATOR = new Symbol(Strings.fromJavaString("Symbol.iterator"));
    public static final Symbol SYMBOL_ASYNC_ITERATOR = new Symbol(Strings.fromJavaString("Symbol.asyncIterator"));

    /** A TruffleString, or undefined. */
    private final Object description;

    public Symbol(Object description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // An undefined description prints as "Symbol()"; the iterator symbol prints as
        // "Symbol(Symbol.iterator)".
        return "Symbol(" + (description == Undefined.instance ? "" : description) + ")";
    }
}
