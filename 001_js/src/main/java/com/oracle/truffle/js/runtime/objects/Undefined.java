/*
 * A single shared instance stands for undefined; the property code tests for it by identity with
 * ==.
 */
package com.oracle.truffle.js.runtime.objects;

/**
 * The JavaScript value undefined.
 */
public final class Undefined {

    public static final Undefined instance = new Undefined();

    private Undefined() {
    }

    @Override
    public String toString() {
        return "undefined";
    }
}
