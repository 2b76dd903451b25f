/*
 * Checks Error.captureStackTrace in a fresh realm by calling it from functions built in Java and
 * then reading the stack property it defines on the target. captureIn builds an outer-to-inner
 * call chain, so the expected stack text has known frames. The tests compare that text and the
 * property's enumerability, and expect TypeErrors for bad targets.
 */
package com.oracle.truffle.js.builtins;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class ErrorCaptureStackTraceTest {

    private final JSRealm realm = JSTest.newRealm();
    private final Object captureStackTrace = global(realm, "Error.captureStackTrace");

    /** outer() calls inner(), which calls Error.captureStackTrace(target, the function in its first argument). */
    private String captureIn(JSObject target, boolean omitInner) {
        // a[1] holds inner's own function object, so omitInner passes inner as the second
        // argument; with Undefined.instance no frame is cut.
        JSFunctionObject inner = function(realm, "inner", a -> call(captureStackTrace, Undefined.instance, target, omitInner ? a[1] : Undefined.instance));
        JSFunctionObject outer = function(realm, "outer", a -> call(inner, Undefined.instance));
        call(outer, Undefined.instance);
        PropertyDescriptor stack = target.getOwnProperty(Strings.STACK);
        // The stack property must be defined as non-enumerable; its value is turned into Java text
        // for comparison.
        assertFalse(stack.getEnumerable());
        return stack.getValue().toString();
    }

    @Test
    void stackNamesTheCallingFunctions() {
        JSObject target = object(realm, "message", str("boom"));
        // The header comes from the target's message, followed by one line per frame, innermost
        // first.
        assertEquals("Error: boom\n    at inner\n    at outer", captureIn(target, false));
    }

    @Test
    void framesUpToAndIncludingTheGivenFunctionAreLeftOut() {
        JSObject target = JSObject.create(realm.getTypeErrorPrototype());
        // With no message the header is just the prototype's error name; inner is cut, leaving
        // only outer.
        assertEquals("TypeError\n    at outer", captureIn(target, true));
    }

    @Test
    void aFunctionThatIsNotOnTheStackLeavesOutEveryFrame() {
        JSObject target = object(realm);
        // The function passed is never on the stack, so no frame line remains, not even outer.
        call(function(realm, "outer", a -> call(captureStackTrace, Undefined.instance, target, function(realm, "elsewhere", b -> Undefined.instance))), Undefined.instance);
        assertEquals("Error", target.getOwnProperty(Strings.STACK).getValue().toString());
    }

    @Test
    void nonObjectTargetIsATypeError() {
        assertThrowsJS("TypeError", () -> call(captureStackTrace, Undefined.instance, 42));
    }

    @Test
    void frozenTargetIsATypeError() {
        JSObject target = object(realm);
        JSObject.freeze(target);
        assertThrowsJS("TypeError", () -> call(captureStackTrace, Undefined.instance, target));
    }
}
