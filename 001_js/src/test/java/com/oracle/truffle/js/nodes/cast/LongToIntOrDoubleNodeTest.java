/*
 * Checks that converting a long gives a boxed Integer when the value fits in 32 bits and a Double
 * otherwise, using both a created node and the uncached instance, which is executed with a null
 * node.
 */
package com.oracle.truffle.js.nodes.cast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LongToIntOrDoubleNodeTest {

    @Test
    void intRangeGivesIntegerBeyondGivesDouble() {
        LongToIntOrDoubleNode node = LongToIntOrDoubleNodeGen.create();
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), node.execute(node, Integer.MIN_VALUE));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), node.execute(node, Integer.MAX_VALUE));
        // Integer.MAX_VALUE + 1 is 2147483648, one past the int range, so the result comes back as
        // a Double.
        assertEquals(Double.valueOf(2147483648.0), node.execute(node, Integer.MAX_VALUE + 1L));
        assertEquals(Double.valueOf(-9007199254740991.0), LongToIntOrDoubleNodeGen.getUncached().execute(null, -9007199254740991L));
    }
}
