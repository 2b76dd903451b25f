/*
 * A single shared instance stands for null, so identity comparison recognises it.
 */
package com.oracle.truffle.js.runtime.objects;

/**
 * The JavaScript value null.
 */
public final class Null {

    public static final Null instance = new Null();

    private Null() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
