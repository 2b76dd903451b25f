/*
 * Exercises the nodes that obtain an iterator record, plus the GetMethod lookup, by executing
 * generated nodes directly on values from one realm. The iterable field returns the shared
 * iterator from its @@iterator function, so assertRecord can compare the record's iterator and
 * next method by identity. Wrong inputs must raise a JavaScript TypeError, checked through
 * assertThrowsJS.
 */
package com.oracle.truffle.js.nodes.access;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSAsyncFromSyncIteratorObject;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class GetIteratorNodeTest {

    private final JSRealm realm = JSTest.newRealm();
    /**
     * The next method of the shared iterator; it is never called here, only compared by identity.
     */
    private final JSFunctionObject next = function(realm, "next", a -> Undefined.instance);
    private final JSObject iterator = object(realm, "next", next);
    /** An iterable whose [Symbol.iterator] method gives iterator. */
    private final JSObject iterable = object(realm, Symbol.SYMBOL_ITERATOR, function(realm, "it", a -> iterator));

    /**
     * Wraps a fixed value in a JavaScript node, so the unary node's operand evaluates to it
     * without any parsing.
     */
    private static JavaScriptNode constant(Object value) {
        return new JavaScriptNode() {
            @Override
            public Object execute(VirtualFrame frame) {
                return value;
            }
        };
    }

    /**
     * Compares both fields by identity, since the record must hold the very objects returned, not
     * wrappers.
     */
    private static void assertRecord(Object iterator, Object next, IteratorRecord record) {
        assertSame(iterator, record.getIterator());
        assertSame(next, record.getNextMethod());
    }

    @Test
    void getIteratorCallsTheIteratorMethod() {
        // With undefined as the method argument, the node looks up @@iterator on the value and
        // calls it.
        GetIteratorNode node = GetIteratorNodeGen.create();
        assertRecord(iterator, next, node.execute(node, iterable, Undefined.instance));
        // The created function's a[0] is its this value, so the returned object's next is the
        // iterated value itself.
        JSFunctionObject method = function(realm, "m", a -> object(realm, "next", a[0]));
        // An explicit method is called with 1 as this, and its result's next is taken as is even
        // though 1 is not callable.
        assertEquals(1, node.execute(node, 1, method).getNextMethod());
        // A plain object has no @@iterator; a method that returns a primitive is a TypeError too.
        assertThrowsJS("TypeError", () -> node.execute(node, object(realm), Undefined.instance));
        assertThrowsJS("TypeError", () -> node.execute(node, 1, function(realm, "m", a -> 1)));
    }

    @Test
    void getIteratorUnaryIteratesTheOperand() {
        // The constant operands never read the frame, so a minimal one is enough.
        VirtualFrame frame = () -> new Object[0];
        assertRecord(iterator, next, GetIteratorUnaryNodeGen.create(constant(iterable)).execute(frame));
        // Undefined has no iterator, so the unary node throws.
        assertThrowsJS("TypeError", () -> GetIteratorUnaryNodeGen.create(constant(Undefined.instance)).execute(frame));
    }

    @Test
    void getIteratorFlattenableRejectsOrIteratesStrings() {
        // Gives String.prototype an @@iterator, so a string that is iterated yields the shared
        // iterator.
        JSObject.set(realm.getStringPrototype(), Symbol.SYMBOL_ITERATOR, function(realm, "it", a -> iterator), true);
        // The first flag decides whether strings are rejected; the second, false here, is the
        // async mode tested below.
        GetIteratorFlattenableNode rejecting = GetIteratorFlattenableNodeGen.create(true, false, realm.getContext());
        GetIteratorFlattenableNode iterating = GetIteratorFlattenableNodeGen.create(false, false, realm.getContext());
        assertThrowsJS("TypeError", () -> rejecting.execute(str("ab")));
        assertRecord(iterator, next, iterating.execute(str("ab")));
        // A number is rejected in both modes; only strings get the special case.
        assertThrowsJS("TypeError", () -> iterating.execute(1));
        // An object without @@iterator is taken as the iterator itself with its next read
        // directly, while an object with one is iterated.
        assertRecord(iterator, next, rejecting.execute(iterator));
        assertRecord(iterator, next, rejecting.execute(iterable));
    }

    @Test
    void getIteratorFlattenableAsyncWrapsSyncIterators() {
        // Async mode: an object with only @@iterator gets its sync iterator wrapped.
        GetIteratorFlattenableNode async = GetIteratorFlattenableNodeGen.create(true, true, realm.getContext());
        IteratorRecord record = async.execute(iterable);
        // The wrapper keeps the sync record, whose iterator is still the shared one.
        assertSame(iterator, ((JSAsyncFromSyncIteratorObject) record.getIterator()).getSyncIteratorRecord().getIterator());
        // The next method is the wrapper's own function, not the sync next.
        assertInstanceOf(JSFunctionObject.class, record.getNextMethod());
        JSObject asyncIterable = object(realm, Symbol.SYMBOL_ASYNC_ITERATOR, function(realm, "it", a -> iterator));
        // An object with @@asyncIterator is used directly, with no wrapper.
        assertRecord(iterator, next, async.execute(asyncIterable));
    }

    @Test
    void getMethodGivesTheFunctionOrUndefined() {
        // Looks up property m on whatever target each call gives.
        GetMethodNode node = GetMethodNodeGen.create(realm.getContext(), str("m"));
        assertSame(next, node.executeWithTarget(object(realm, "m", next)));
        // Null and an absent property both give undefined, and a primitive is looked up without
        // throwing.
        assertSame(Undefined.instance, node.executeWithTarget(object(realm, "m", Null.instance)));
        assertSame(Undefined.instance, node.executeWithTarget(1));
        // A present but non-callable value is a TypeError, as is a null target.
        assertThrowsJS("TypeError", () -> node.executeWithTarget(object(realm, "m", 1)));
        assertThrowsJS("TypeError", () -> node.executeWithTarget(Null.instance));
    }
}
