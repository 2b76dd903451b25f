/*
 * Exercises the AsyncContext Variable and Snapshot builtins of a fresh realm by calling them from
 * Java. Helpers look up constructors and prototype methods by dotted global path and invoke them.
 * Each test checks a return value, a prototype or the order of side effects. Nested run calls
 * build the current mapping that get and the Snapshot constructor read. For that reason, several
 * tests wrap Java lambdas as JS functions and call get or construct from inside them. Each test
 * instance holds its own realm, so variables and mappings do not carry over between tests.
 */
package com.oracle.truffle.js.builtins.asynccontext;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextSnapshotObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class AsyncContextTest {

    /**
     * A new realm per test-class instance; every helper resolves its globals against this realm.
     */
    private final JSRealm realm = JSTest.newRealm();

    /**
     * Resolves a constructor under the AsyncContext namespace by dotted path and invokes it as a
     * constructor with the given arguments.
     */
    private Object construct(String name, Object... args) {
        return JSFunction.construct(global(realm, "AsyncContext." + name), args);
    }

    /**
     * The options object has only a defaultValue property, so the variable's name is read as
     * absent.
     */
    private Object variable(Object defaultValue) {
        return construct("Variable", object(realm, "defaultValue", defaultValue));
    }

    private Object method(String name) {
        return global(realm, "AsyncContext.Variable.prototype." + name);
    }

    /**
     * Takes the getter of the name accessor on Variable.prototype, so tests can call it with any
     * receiver, including objects that are not Variables.
     */
    private Object nameGetter() {
        JSDynamicObject prototype = (JSDynamicObject) global(realm, "AsyncContext.Variable.prototype");
        return prototype.getOwnProperty(Strings.NAME).getGet();
    }

    private Object get(Object variable) {
        return call(method("get"), variable);
    }

    /**
     * Packs the call as run(value, fn, ...args): value and fn take slots 0 and 1, and the extra
     * args are shifted to start at slot 2. For example, value 1 with args "a", 2 gives [1, fn,
     * "a", 2].
     */
    private Object run(Object variable, Object value, Object fn, Object... args) {
        Object[] all = new Object[args.length + 2];
        all[0] = value;
        all[1] = fn;
        System.arraycopy(args, 0, all, 2, args.length);
        return call(method("run"), variable, all);
    }

    @Test
    void snapshotCapturesTheCurrentMapping() {
        Object v = variable(0);
        // A snapshot built outside any run has an empty mapping. One built inside run(v, 1, ...)
        // still maps v to 1 after that run has ended, so a snapshot keeps the mapping from when it
        // was constructed.
        JSAsyncContextSnapshotObject outside = (JSAsyncContextSnapshotObject) construct("Snapshot");
        Object inside = run(v, 1, function(realm, "fn", a -> construct("Snapshot")));
        assertEquals(Map.of(), outside.getMapping());
        assertEquals(Map.of(v, 1), ((JSAsyncContextSnapshotObject) inside).getMapping());
        assertSame(global(realm, "AsyncContext.Snapshot.prototype"), outside.getPrototypeOf());
    }

    @Test
    void variableReadsNameThenDefaultValue() {
        List<String> reads = new ArrayList<>();
        JSObject options = object(realm);
        // Each option key is an accessor that logs its read. defaultValue is defined first, yet
        // the expected reads are name then defaultValue, so the constructor's read order does not
        // follow property definition order.
        for (String key : List.of("defaultValue", "name")) {
            Object getter = function(realm, key, a -> {
                reads.add(key);
                return key.equals("name") ? (Object) 42 : str("d");
            });
            JSObject.definePropertyOrThrow(options, str(key), PropertyDescriptor.createAccessor(getter, Undefined.instance, true, true));
        }
        Object v = construct("Variable", options);
        assertEquals(List.of("name", "defaultValue"), reads);
        // The name getter's result 42 is stored converted to the string "42", while the default
        // value "d" is kept as given.
        assertEquals(str("42"), JSObject.get((JSDynamicObject) v, Strings.NAME));
        assertEquals(str("d"), get(v));
        assertSame(global(realm, "AsyncContext.Variable.prototype"), ((JSDynamicObject) v).getPrototypeOf());
    }

    @Test
    void callingWithoutNewIsATypeError() {
        assertThrowsJS("TypeError", () -> call(global(realm, "AsyncContext.Snapshot"), Undefined.instance));
        assertThrowsJS("TypeError", () -> call(global(realm, "AsyncContext.Variable"), Undefined.instance, object(realm)));
    }

    @Test
    void prototypeComesFromNewTarget() {
        JSObject proto = object(realm);
        // The third argument is the new target. When its prototype property is an object, that
        // object becomes the instance's prototype. For Snapshot, a non-object prototype (1) falls
        // back to the realm's Snapshot.prototype.
        Object withProto = JSFunction.construct(global(realm, "AsyncContext.Variable"), new Object[0], object(realm, "prototype", proto));
        assertSame(proto, ((JSDynamicObject) withProto).getPrototypeOf());
        Object withoutProto = JSFunction.construct(global(realm, "AsyncContext.Snapshot"), new Object[0], object(realm, "prototype", 1));
        assertSame(global(realm, "AsyncContext.Snapshot.prototype"), ((JSDynamicObject) withoutProto).getPrototypeOf());
    }

    @Test
    void nameIsTheStringOfTheOptionOrEmpty() {
        // An explicit undefined name becomes the string "undefined" and an absent name the empty
        // string. A non-object argument counts as no options, giving an empty name and an
        // undefined default.
        assertEquals(str("undefined"), call(nameGetter(), construct("Variable", object(realm, "name", Undefined.instance))));
        assertEquals(str(""), call(nameGetter(), construct("Variable", object(realm))));
        Object plain = construct("Variable", str("not options"));
        assertEquals(str(""), call(nameGetter(), plain));
        assertSame(Undefined.instance, get(plain));
    }

    @Test
    void getGivesTheInnermostRunValueElseTheDefault() {
        Object v = variable(str("default"));
        Object w = variable(str("w default"));
        assertEquals(str("default"), get(v));
        // The inner run with 2 shadows the outer 1 for v only, while w, never run, gives its
        // default. A run of w inside a run of v leaves v at 1. After all runs end, v reads its
        // default again.
        Object result = run(v, 1, function(realm, "outer", a -> run(v, 2, function(realm, "inner",
                        b -> Arrays.asList(get(v), get(w))))));
        assertEquals(List.of(2, str("w default")), result);
        assertEquals(1, run(v, 1, function(realm, "fn", a -> run(w, 3, function(realm, "fn", b -> get(v))))));
        assertEquals(str("default"), get(v));
    }

    @Test
    void runCallsFnWithTheArgsAndUndefinedThis() {
        Object v = variable(0);
        // fn returns its this value and its user arguments. The assertion therefore shows that run
        // passes undefined as this and forwards only the arguments after value and fn.
        Object fn = function(realm, "fn", a -> Arrays.asList(JSArguments.getThisObject(a),
                        Arrays.asList(JSArguments.extractUserArguments(a, 0))));
        assertEquals(List.of(Undefined.instance, List.of(str("a"), 2)), run(v, 1, fn, str("a"), 2));
    }

    @Test
    void runRestoresTheMappingWhenFnThrows() {
        Object v = variable(0);
        // Inside fn, v reads 1 before fn throws. After the RangeError propagates out of run, v
        // reads 0 again. A non-callable fn fails with TypeError and also leaves v at 0.
        assertThrowsJS("RangeError", () -> run(v, 1, function(realm, "fn", a -> {
            assertEquals(1, get(v));
            throw Errors.createRangeError("boom");
        })));
        assertEquals(0, get(v));
        assertThrowsJS("TypeError", () -> run(v, 1, object(realm)));
        assertEquals(0, get(v));
    }

    @Test
    void receiverThatIsNotAVariableIsATypeError() {
        // A Snapshot, undefined and a plain object are each rejected with TypeError as a receiver,
        // by the name getter, get and run respectively.
        Object notVariable = construct("Snapshot");
        assertThrowsJS("TypeError", () -> call(nameGetter(), notVariable));
        assertThrowsJS("TypeError", () -> get(Undefined.instance));
        Object fn = function(realm, "fn", a -> 1);
        assertThrowsJS("TypeError", () -> run(object(realm), 1, fn));
    }
}
