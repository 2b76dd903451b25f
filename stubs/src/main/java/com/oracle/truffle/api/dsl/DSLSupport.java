/*
 * Stand-in for the framework API that the engine was written against.
 */
package com.oracle.truffle.api.dsl;

public final class DSLSupport {

    private DSLSupport() {
    }

    /**
     * Marks a node that holds the cached data of one specialization.
     */
    public interface SpecializationDataNode {
    }
}
