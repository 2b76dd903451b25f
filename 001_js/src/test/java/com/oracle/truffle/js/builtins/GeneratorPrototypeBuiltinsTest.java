/*
 * Checks the generator prototype's next, return and throw against generators whose bodies are Java
 * state machines. generator wraps a BiFunction in a root node, so each resume calls it with a step
 * count and the Completion passed in. The root node records that completion in log and returns the
 * completion the body picks; in the tests, Normal acts as a yield and Return as finishing. resume
 * calls the prototype's methods with the generator as receiver, and the tests compare {value,
 * done} pairs and the log, which shows when the body actually ran.
 */
package com.oracle.truffle.js.builtins;

import static com.oracle.truffle.js.runtime.objects.Completion.Type.Normal;
import static com.oracle.truffle.js.runtime.objects.Completion.Type.Return;
import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSGeneratorObject;
import com.oracle.truffle.js.runtime.objects.Completion;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class GeneratorPrototypeBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();
    /** The completions the bodies were called with, in order. */
    private final List<String> log = new ArrayList<>();

    /** A generator whose body is a state machine: it answers for its step and the completion. */
    private JSGeneratorObject generator(BiFunction<Integer, Completion, Completion> body) {
        // A one-element array lets the anonymous class advance the step; each generator has its
        // own counter.
        int[] step = {0};
        RootNode root = new RootNode() {
            @Override
            public Object execute(VirtualFrame frame) {
                // The second frame argument carries the resumption completion; its type and value
                // make one log entry, such as Normal 41.
                Completion completion = (Completion) frame.getArguments()[1];
                log.add(completion.getType() + " " + JSRuntime.safeToString(completion.getValue()));
                // The step is read and then incremented, so the first run sees 0.
                return body.apply(step[0]++, completion);
            }
        };
        return JSGeneratorObject.create(realm, root.getCallTarget());
    }

    /** Calls next, return or throw, read from the generator, and gives {value, done}. */
    private List<Object> resume(Object generator, String method, Object... args) {
        // The method comes from the realm's generator prototype, not from the receiver, so a
        // non-generator receiver still reaches the builtin.
        JSObject result = (JSObject) call(JSObject.get(realm.getGeneratorPrototype(), str(method)), generator, args);
        return Arrays.asList(JSObject.get(result, Strings.VALUE), JSObject.get(result, Strings.DONE));
    }

    private static List<Object> result(Object value, boolean done) {
        return Arrays.asList(value, done);
    }

    private static JSException thrown(Runnable code) {
        return assertThrows(JSException.class, code::run);
    }

    @Test
    void nextRunsTheBodyFromYieldToYield() {
        // function* () { const x = yield 1; return x + 1; }
        JSGeneratorObject g = generator((step, c) -> step == 0 ? Completion.create(Normal, 1) : Completion.create(Return, (int) c.getValue() + 1));
        assertSame(realm.getIteratorPrototype(), realm.getGeneratorPrototype().getPrototypeOf());
        assertEquals(result(1, false), resume(g, "next"));
        // The 41 passed to the second next becomes the completion value, so the body returns 41 +
        // 1 = 42 and the generator is done.
        assertEquals(result(42, true), resume(g, "next", 41));
        assertEquals(result(Undefined.instance, true), resume(g, "next"));
        // The last next, on a finished generator, does not run the body, so there are only two
        // entries; the first is undefined because the first next had no argument.
        assertEquals(List.of("Normal undefined", "Normal 41"), log);
    }

    @Test
    void returnAndThrowAtTheStartCompleteWithoutRunningTheBody() {
        JSGeneratorObject g = generator((step, c) -> Completion.create(Normal, 1));
        assertEquals(result(5, true), resume(g, "return", 5));
        assertEquals(result(Undefined.instance, true), resume(g, "next"));
        JSGeneratorObject h = generator((step, c) -> Completion.create(Normal, 1));
        assertEquals(str("t"), thrown(() -> resume(h, "throw", str("t"))).getThrownValue());
        assertEquals(result(Undefined.instance, true), resume(h, "next"));
        // Neither return nor throw on a not-started generator runs the body, and afterwards the
        // generator is finished.
        assertEquals(List.of(), log);
    }

    @Test
    void returnAndThrowAtAYieldResumeTheBody() {
        // function* () { try { yield 1; } finally { yield "cleanup"; } }
        Object[] pending = new Object[1];
        JSGeneratorObject g = generator((step, c) -> switch (step) {
            case 0 -> Completion.create(Normal, 1);
            case 1 -> {
                // Keeps the 7 from the Return completion so the last step can finish with it after
                // the cleanup yield.
                pending[0] = c.getValue();
                yield Completion.create(Normal, str("cleanup"));
            }
            default -> Completion.create(Return, pending[0]);
        });
        resume(g, "next");
        // return at the yield runs the body with Return 7; the body yields cleanup instead, so the
        // generator is not done.
        assertEquals(result(str("cleanup"), false), resume(g, "return", 7));
        // This resume reaches the default case and completes with the saved 7.
        assertEquals(result(7, true), resume(g, "next"));
        // function* () { try { yield 1; } catch (e) { yield e; } }, then one that does not catch
        JSGeneratorObject h = generator((step, c) -> step == 0 ? Completion.create(Normal, 1) : Completion.create(Normal, c.getValue()));
        resume(h, "next");
        // The Throw completion reaches the body, which answers by yielding the thrown value.
        assertEquals(result(str("e"), false), resume(h, "throw", str("e")));
        JSGeneratorObject u = generator((step, c) -> {
            if (step == 0) {
                return Completion.create(Normal, 1);
            }
            throw new JSException(c.getValue());
        });
        resume(u, "next");
        // The body rethrows the Throw value, which leaves resume as a JSException and finishes u,
        // so the following next logs nothing.
        assertEquals(str("f"), thrown(() -> resume(u, "throw", str("f"))).getThrownValue());
        assertEquals(result(Undefined.instance, true), resume(u, "next"));
        assertEquals(List.of("Normal undefined", "Return 7", "Normal undefined", "Normal undefined", "Throw e", "Normal undefined", "Throw f"), log);
    }

    @Test
    void aCompletedGeneratorReturnsOrThrowsTheValue() {
        JSGeneratorObject g = generator((step, c) -> Completion.create(Return, Undefined.instance));
        resume(g, "next");
        // Once completed, return hands back its argument with done true and throw rethrows its
        // argument; neither enters the body again, as the single log entry shows.
        assertEquals(result(3, true), resume(g, "return", 3));
        assertEquals(str("x"), thrown(() -> resume(g, "throw", str("x"))).getThrownValue());
        assertEquals(1, log.size());
    }

    @Test
    void resumingARunningGeneratorOrANonGeneratorIsATypeError() {
        JSGeneratorObject[] self = new JSGeneratorObject[1];
        self[0] = generator((step, c) -> {
            // The body resumes its own generator while it is running; that nested next throws a
            // TypeError, which passes out of the body.
            resume(self[0], "next");
            return Completion.create(Normal, 1);
        });
        assertThrowsJS("TypeError", () -> resume(self[0], "next"));
        // That error finished the generator, so it now reports done.
        assertEquals(result(Undefined.instance, true), resume(self[0], "next"));
        for (String method : List.of("next", "return", "throw")) {
            // An object made from the generator prototype is not a generator, so each method
            // rejects it.
            assertThrowsJS("TypeError", () -> resume(JSObject.create(realm.getGeneratorPrototype()), method, 1));
        }
    }
}
