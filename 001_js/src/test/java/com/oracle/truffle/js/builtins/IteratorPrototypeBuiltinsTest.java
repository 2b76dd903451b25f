/*
 * Checks the iterator helper builtins on Iterator.prototype: the lazy ones such as map and take
 * that return a helper object, the eager ones such as reduce and some, and toAsync. Underlying
 * iterators are plain objects whose next and return functions log each call to the shared log, so
 * the tests can see how many values were pulled and when the iterator was closed. fn adapts a Java
 * lambda to a callback's first two arguments, helper calls a builtin by name with an explicit
 * receiver, and drain pulls from a helper object until it is done.
 */
package com.oracle.truffle.js.builtins;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.builtins.JSPromiseObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class IteratorPrototypeBuiltinsTest {

    private final JSRealm realm = JSTest.newRealm();
    /** The calls of next and return on the iterators made by iterator(), in order. */
    private final List<String> log = new ArrayList<>();

    /** An iterator over the values that logs its next and return calls. */
    private JSObject iterator(Object... values) {
        int[] index = {0};
        return object(realm, "next", function(realm, "next", a -> {
            log.add("next");
            // Each call gives the next value until the values run out, and done results after
            // that.
            return index[0] < values.length ? result(values[index[0]++], false) : result(Undefined.instance, true);
        }), "return", function(realm, "return", a -> {
            log.add("return");
            return object(realm);
        }));
    }

    private JSObject result(Object value, boolean done) {
        return object(realm, "value", value, "done", done);
    }

    private Object fn(Function<Object[], Object> body) {
        // a[2] and a[3] are the first two user arguments: the value and counter for map-like
        // callbacks, or the accumulator and value for reduce.
        return function(realm, "fn", a -> body.apply(new Object[]{a[2], a[3]}));
    }

    private Object helper(String name, Object thisObj, Object... args) {
        // Reads the builtin through the global path Iterator.prototype.<name> and calls it with
        // thisObj as receiver, so non-iterator receivers can be tried.
        return call(global(realm, "Iterator.prototype." + name), thisObj, args);
    }

    private Object next(Object helperObject) {
        return call(JSObject.get((JSDynamicObject) helperObject, str("next")), helperObject);
    }

    /** The values the helper object yields through its next until it is done. */
    private List<Object> drain(Object helperObject) {
        List<Object> values = new ArrayList<>();
        // Stops at the first result whose done is not exactly Boolean.FALSE, which includes a
        // missing done.
        for (JSObject r = (JSObject) next(helperObject); r.getOrDefault(Strings.DONE, r, null) == Boolean.FALSE; r = (JSObject) next(helperObject)) {
            values.add(JSObject.get(r, Strings.VALUE));
        }
        return values;
    }

    private static int num(Object value) {
        // Callback arguments arrive as JS values; toInt32 turns them into Java ints for
        // arithmetic.
        return JSRuntime.toInt32(value);
    }

    @Test
    void mapYieldsLazily() {
        List<Object> indices = new ArrayList<>();
        Object mapped = helper("map", iterator(1, 2, 3), fn(a -> {
            indices.add(a[1]);
            return num(a[0]) * 10;
        }));
        // Creating the helper pulls nothing; the first next call comes from drain.
        assertEquals(List.of(), log);
        assertEquals(List.of(10, 20, 30), drain(mapped));
        // The counter starts at 0 and rises by one per value.
        assertEquals(List.of(0, 1, 2), indices);
        assertEquals(List.of(), drain(mapped));
    }

    @Test
    void filterYieldsSelectedValues() {
        assertEquals(List.of(2, 4), drain(helper("filter", iterator(1, 2, 3, 4), fn(a -> num(a[0]) % 2 == 0))));
    }

    @Test
    void takeClosesAtItsLimit() {
        assertEquals(List.of(1, 2), drain(helper("take", iterator(1, 2, 3), 2)));
        // After its second value, take closes the underlying iterator with return instead of
        // pulling a third value.
        assertEquals(List.of("next", "next", "return"), log);
        assertEquals(List.of(1, 2, 3), drain(helper("take", iterator(1, 2, 3), Double.POSITIVE_INFINITY)));
    }

    @Test
    void dropSkipsValues() {
        // 2.5 drops two values, leaving 3.
        assertEquals(List.of(3), drain(helper("drop", iterator(1, 2, 3), 2.5)));
        assertEquals(List.of(), drain(helper("drop", iterator(1), 5)));
    }

    @Test
    void flatMapYieldsInnerValues() {
        JSObject iterable = object(realm, Symbol.SYMBOL_ITERATOR, function(realm, "it", a -> iterator(7)));
        Object flat = helper("flatMap", iterator(1, 2, 3), fn(a -> num(a[0]) == 2 ? iterable : iterator(a[0], a[1])));
        // Trace: 1 maps to an iterator over 1 and its counter 0; 2 maps to an iterable whose
        // iterator method gives 7; 3 maps to an iterator over 3 and 2.
        assertEquals(List.of(1, 0, 7, 3, 2), drain(flat));
    }

    @Test
    void reduceWithAndWithoutInitialValue() {
        Object sum = fn(a -> num(a[0]) + num(a[1]));
        // Without an initial value the first value is the accumulator: 1 + 2 = 3, then 3 + 3 = 6;
        // starting from 10 the sum is 16.
        assertEquals(6, helper("reduce", iterator(1, 2, 3), sum));
        assertEquals(16, helper("reduce", iterator(1, 2, 3), sum, 10));
        // An empty iterator returns the initial value as is; with no initial value there is
        // nothing to return, hence the TypeError.
        assertEquals(str("x"), helper("reduce", iterator(), sum, str("x")));
        assertThrowsJS("TypeError", () -> helper("reduce", iterator(), sum));
    }

    @Test
    void toArrayCollectsValues() {
        JSArrayObject array = (JSArrayObject) helper("toArray", iterator(1, str("a")));
        assertEquals(2L, array.getLength());
        assertEquals(str("a"), JSObject.get(array, 1));
    }

    @Test
    void forEachCallsWithValueAndIndex() {
        List<Object> seen = new ArrayList<>();
        // forEach returns undefined; each callback gets the value and its counter.
        assertSame(Undefined.instance, helper("forEach", iterator(5, 6), fn(a -> seen.add(a[0] + "@" + a[1]))));
        assertEquals(List.of("5@0", "6@1"), seen);
    }

    @Test
    void someEveryFindCloseWhenTheyStopEarly() {
        Object isTwo = fn(a -> num(a[0]) == 2);
        assertEquals(true, helper("some", iterator(1, 2, 3), isTwo));
        assertEquals(false, helper("every", iterator(1, 2, 3), isTwo));
        assertEquals(2, helper("find", iterator(1, 2, 3), isTwo));
        // some pulls 1 and 2 and closes at the match; every closes after 1 fails; find pulls 1 and
        // 2 and closes, giving eight entries in that order.
        assertEquals(List.of("next", "next", "return", "next", "return", "next", "next", "return"), log);
        log.clear();
        assertEquals(false, helper("some", iterator(1), isTwo));
        assertEquals(true, helper("every", iterator(2), isTwo));
        assertSame(Undefined.instance, helper("find", iterator(1), isTwo));
        // When none stops early, each pulls its one value and then the done result, two nexts
        // each, and return is never called.
        assertEquals(List.of("next", "next", "next", "next", "next", "next"), log);
    }

    @Test
    void toAsyncNextGivesAFulfilledPromise() {
        Object async = helper("toAsync", iterator(1));
        JSPromiseObject promise = (JSPromiseObject) next(async);
        // The promise is already fulfilled when next returns, and its value is a {value, done}
        // result.
        assertEquals(JSPromiseObject.State.FULFILLED, promise.getState());
        JSObject r = (JSObject) promise.getResult();
        assertEquals(1, JSObject.get(r, Strings.VALUE));
        assertEquals(false, JSObject.get(r, Strings.DONE));
        JSObject throwing = object(realm, "next", function(realm, "next", a -> {
            throw new JSException(str("bad"));
        }));
        JSPromiseObject rejected = (JSPromiseObject) next(helper("toAsync", throwing));
        assertEquals(JSPromiseObject.State.REJECTED, rejected.getState());
        // A throw from the underlying next becomes a rejected promise holding the thrown value,
        // not a Java exception.
        assertEquals(str("bad"), rejected.getResult());
    }

    @Test
    void argumentsAreCheckedWhenTheHelperIsCalled() {
        assertThrowsJS("TypeError", () -> helper("map", iterator(), 1));
        assertThrowsJS("TypeError", () -> helper("flatMap", 1, fn(a -> a[0])));
        assertThrowsJS("TypeError", () -> helper("forEach", iterator(), Undefined.instance));
        assertThrowsJS("TypeError", () -> helper("reduce", iterator(), str("f")));
        // A negative limit and a limit of undefined, which converts to NaN, are RangeErrors rather
        // than TypeErrors.
        assertThrowsJS("RangeError", () -> helper("take", iterator(), -1));
        assertThrowsJS("RangeError", () -> helper("drop", iterator(), Undefined.instance));
        assertThrowsJS("TypeError", () -> helper("take", Undefined.instance, 1));
        // None of these checks pulled a value from any iterator.
        assertEquals(List.of(), log);
    }

    @Test
    void aThrowingCallbackClosesTheIteratorAndCompletesTheHelper() {
        Object mapped = helper("map", iterator(1, 2), fn(a -> {
            throw new JSException(str("boom"));
        }));
        // The callback's exception passes through next unchanged, after the underlying iterator
        // has been closed.
        JSException e = assertThrows(JSException.class, () -> next(mapped));
        assertEquals(str("boom"), e.getThrownValue());
        assertEquals(List.of("next", "return"), log);
        // The helper is finished after the failure, so further next calls give done.
        assertEquals(List.of(), drain(mapped));
        log.clear();
        assertThrows(JSException.class, () -> helper("every", iterator(1), fn(a -> {
            throw new JSException(str("boom"));
        })));
        assertEquals(List.of("next", "return"), log);
    }

    @Test
    void flatMapRejectsPrimitivesAndClosesTheOuterIterator() {
        Object flat = helper("flatMap", iterator(1), fn(a -> str("ab")));
        assertThrowsJS("TypeError", () -> next(flat));
        // A string from the mapper is rejected even though strings are iterable, and the outer
        // iterator is closed.
        assertEquals(List.of("next", "return"), log);
    }

    @Test
    void helperReturnClosesAndNextRejectsOtherReceivers() {
        Object mapped = helper("map", iterator(1, 2), fn(a -> a[0]));
        Object returnFn = JSObject.get((JSDynamicObject) mapped, str("return"));
        call(returnFn, mapped);
        // return before any next closes the underlying iterator without pulling from it.
        assertEquals(List.of("return"), log);
        assertEquals(List.of(), drain(mapped));
        call(returnFn, mapped);
        // A second return on the finished helper does not call the underlying return again.
        assertEquals(List.of("return"), log);
        assertThrowsJS("TypeError", () -> call(JSObject.get((JSDynamicObject) mapped, str("next")), iterator()));
    }

    @Test
    void helperReturnAtTheStartCompletesTheHelperBeforeClosing() {
        Object[] mapped = new Object[1];
        List<Object> doneSeenByReturn = new ArrayList<>();
        JSObject underlying = object(realm, "next", function(realm, "next", a -> result(1, false)), "return", function(realm, "return", a -> {
            // Calling the helper's next from inside the underlying return shows the helper's state
            // while it is closing.
            doneSeenByReturn.add(JSObject.get((JSObject) next(mapped[0]), Strings.DONE));
            return object(realm);
        }));
        mapped[0] = helper("map", underlying, fn(a -> a[0]));
        call(JSObject.get((JSDynamicObject) mapped[0], str("return")), mapped[0]);
        // done was already true, so the helper is marked finished before the underlying return
        // runs.
        assertEquals(List.of(true), doneSeenByReturn);
    }
}
