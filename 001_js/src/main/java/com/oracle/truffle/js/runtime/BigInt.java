/*
 * Immutable wrapper around a BigInteger that represents a JavaScript BigInt. Ordering, equality,
 * hashing and the string form all delegate to the wrapped number, so two instances holding the
 * same value are equal and hash alike.
 */
package com.oracle.truffle.js.runtime;

import java.math.BigInteger;

/**
 * A JavaScript BigInt value.
 */
public final class BigInt implements Comparable<BigInt> {

    private final BigInteger value;

    private BigInt(BigInteger value) {
        this.value = value;
    }

    public static BigInt valueOf(long value) {
        return new BigInt(BigInteger.valueOf(value));
    }

    public static BigInt fromBigInteger(BigInteger value) {
        return new BigInt(value);
    }

    public BigInteger bigIntegerValue() {
        return value;
    }

    /**
     * This conversion rounds to the nearest double, and magnitudes beyond the double range give an
     * infinity; for example, 2^1024 becomes positive infinity.
     */
    public double doubleValue() {
        return value.doubleValue();
    }

    @Override
    public int compareTo(BigInt other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BigInt other && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
