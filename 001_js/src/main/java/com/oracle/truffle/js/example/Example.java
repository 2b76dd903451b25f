/*
 * Runnable demo: main creates a context, takes its realm, and runs four builtin calls. Each call
 * looks up a function along a dotted path from the global object and invokes it. print then writes
 * the expression next to its result.
 */
package com.oracle.truffle.js.example;

import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The library's example: the host creates a context and its realm, takes builtin functions from the
 * global object and calls them.
 */
public final class Example {

    private Example() {
    }

    public static void main(String[] args) {
        JSRealm realm = JSContext.create().getRealm();
        // Mixes ints and a double, so the result is a double.
        print("Math.min(3, 1.5, 2)", call(realm, "Math.min", Undefined.instance, 3, 1.5, 2));
        // With no arguments the result is +Infinity.
        print("Math.min()", call(realm, "Math.min", Undefined.instance));
        // The result of JSON.parse is passed directly to JSON.stringify, so the text makes a round
        // trip.
        print("JSON.stringify(JSON.parse('{\"a\":[1,2.5]}'))", call(realm, "JSON.stringify", Undefined.instance, call(realm, "JSON.parse", Undefined.instance, Strings.fromJavaString("{\"a\":[1,2.5]}"))));
        print("Temporal.PlainYearMonth.compare('2024-05', '2023-12')", call(realm, "Temporal.PlainYearMonth.compare", Undefined.instance, Strings.fromJavaString("2024-05"), Strings.fromJavaString("2023-12")));
    }

    /** Calls the function found at a dotted path from the global object. */
    private static Object call(JSRealm realm, String path, Object thisObject, Object... arguments) {
        Object value = realm.getGlobalObject();
        // Each dot-separated name is read from the previous value, which is cast to an object; the
        // last value read is the function that is called.
        for (String name : path.split("\\.")) {
            value = JSObject.get((JSDynamicObject) value, Strings.fromJavaString(name));
        }
        return JSFunction.call(value, thisObject, arguments);
    }

    private static void print(String expression, Object result) {
        // Results go through JSRuntime.toString, so numbers print in their JavaScript form.
        System.out.println(expression + " = " + JSRuntime.toString(result));
    }
}
