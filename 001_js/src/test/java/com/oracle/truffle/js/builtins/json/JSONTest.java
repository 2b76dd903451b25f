package com.oracle.truffle.js.builtins.json;

import static com.oracle.truffle.js.test.JSTest.assertThrowsJS;
import static com.oracle.truffle.js.test.JSTest.call;
import static com.oracle.truffle.js.test.JSTest.function;
import static com.oracle.truffle.js.test.JSTest.global;
import static com.oracle.truffle.js.test.JSTest.object;
import static com.oracle.truffle.js.test.JSTest.str;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.builtins.JSNumberObject;
import com.oracle.truffle.js.runtime.builtins.JSStringObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.test.JSTest;

class JSONTest {

    private final JSRealm realm = JSTest.newRealm();

    private Object json(String name, Object... args) {
        return call(global(realm, "JSON." + name), Undefined.instance, args);
    }

    private String stringify(Object... args) {
        return json("stringify", args).toString();
    }

    private Object array(Object... elements) {
        return JSArray.createConstantObjectArray(realm, elements);
    }

    private static Object get(Object object, Object key) {
        return key instanceof Integer i ? JSObject.get((JSDynamicObject) object, (long) i) : JSObject.get((JSDynamicObject) object, str((String) key));
    }

    @Test
    void parseReadsEveryKindOfValue() {
        Object result = json("parse", str(" {\"a\" : [1, -2.5e1, \"x\\n\\u0041\\\"\\/\", true, false, null, {}],\t\"b\":{\"c\":\r\n[]}} "));
        Object a = get(result, "a");
        assertTrue(a instanceof JSArrayObject);
        assertEquals(7, get(a, "length"));
        assertEquals(1, get(a, 0));
        assertEquals(-25, get(a, 1));
        assertEquals(str("x\nA\"/"), get(a, 2));
        assertEquals(true, get(a, 3));
        assertEquals(false, get(a, 4));
        assertSame(Null.instance, get(a, 5));
        assertSame(realm.getObjectPrototype(), ((JSDynamicObject) get(a, 6)).getPrototypeOf());
        assertEquals(0, get(get(get(result, "b"), "c"), "length"));
    }

    @Test
    void parseNumbersAndKeys() {
        assertEquals(-0.0, json("parse", str("-0")));
        assertEquals(0.125, json("parse", str("1.25e-1")));
        assertEquals(1e21, json("parse", str("1E+21")));
        assertEquals(12345678901.0, json("parse", str("12345678901")));
        // the text is converted to a string first
        assertEquals(5, json("parse", 5));
        // a later duplicate wins but keeps the first position; __proto__ is an own property
        Object o = json("parse", str("{\"x\":1,\"__proto__\":2,\"x\":3}"));
        assertEquals(List.of(str("x"), str("__proto__")), JSObject.ownPropertyKeys((JSDynamicObject) o));
        assertEquals(3, get(o, "x"));
        assertSame(realm.getObjectPrototype(), ((JSDynamicObject) o).getPrototypeOf());
    }

    @Test
    void parseRejectsBadInput() {
        for (String bad : new String[]{"", " ", "[1,]", "{\"a\":1,}", "{a:1}", "01", "+1", ".5", "1.", "1e", "-", "NaN", "'a'", "\"a", "\"\u0001\"", "\"\\x\"",
                        "\"\\u12g4\"", "\"\\u\uff10\uff10\uff14\uff11\"", "tru", "nul", "1 2", "[1 2]", "{\"a\" 1}", "\u00a01", "[", "{"}) {
            assertThrowsJS("SyntaxError", () -> json("parse", str(bad)));
        }
        assertThrowsJS("TypeError", () -> json("parse", new Symbol(Undefined.instance)));
    }

    @Test
    void reviverRunsBottomUpWithSourceContext() {
        List<String> calls = new ArrayList<>();
        Object reviver = function(realm, "reviver", args -> {
            Object key = JSArguments.getUserArgument(args, 0);
            Object value = JSArguments.getUserArgument(args, 1);
            Object source = get(JSArguments.getUserArgument(args, 2), "source");
            calls.add(key + "=" + (value instanceof JSDynamicObject ? "obj" : value) + (source == Undefined.instance ? "" : " src " + source));
            if (key.toString().equals("drop")) {
                return Undefined.instance;
            } else if (key.toString().equals("a")) {
                // changes a sibling that has not been visited yet: it then has no source
                JSObject.set((JSDynamicObject) JSArguments.getThisObject(args), str("b"), 7, true);
                return 10;
            }
            return value;
        });
        Object result = json("parse", str("{\"a\":1.0,\"b\":2,\"drop\":true,\"l\":[1e0,\"s\"]}"), reviver);
        assertEquals(List.of("a=1 src 1.0", "b=7", "drop=true src true", "0=1 src 1e0", "1=s src \"s\"", "l=obj", "=obj"), calls);
        assertEquals("{\"a\":10,\"b\":7,\"l\":[1,\"s\"]}", stringify(result));
        // a reviver sees the root holder as this, and its result is the result
        Object replaced = json("parse", str("[1]"), function(realm, "r", args -> {
            Object holder = JSArguments.getThisObject(args);
            return get(holder, "") == JSArguments.getUserArgument(args, 1) ? str("root") : 2;
        }));
        assertEquals(str("root"), replaced);
        // a reviver that is not callable is ignored
        assertEquals(3, json("parse", str("3"), object(realm)));
    }

    @Test
    void stringifyWritesObjectsAndArrays() {
        Object fn = function(realm, "f", args -> 1);
        Object value = object(realm, "a", array(1, -0.0, 1.5, Double.NaN, Undefined.instance, fn, new Symbol(Undefined.instance)),
                        "b", object(realm, "s", str("q\"\\\n\t\u0001\ud800\ud83d\ude00"), "n", Null.instance, "t", true),
                        "u", Undefined.instance, "f", fn, "e", object(realm), "ea", array());
        assertEquals("{\"a\":[1,0,1.5,null,null,null,null],\"b\":{\"s\":\"q\\\"\\\\\\n\\t\\u0001\\ud800\ud83d\ude00\",\"n\":null,\"t\":true},\"e\":{},\"ea\":[]}", stringify(value));
        assertSame(Undefined.instance, json("stringify", Undefined.instance));
        assertSame(Undefined.instance, json("stringify", fn));
        assertEquals("\"a\\u001f\\udc00b\"", stringify(str("a\u001f\udc00b")));
        assertEquals("3", stringify(JSNumberObject.create(realm, 3)));
        assertEquals("\"w\"", stringify(JSStringObject.create(realm, str("w"))));
        assertThrowsJS("TypeError", () -> json("stringify", BigInt.valueOf(1)));
    }

    @Test
    void stringifyCallsToJSONThenTheReplacerFunction() {
        List<String> calls = new ArrayList<>();
        Object toJSON = function(realm, "toJSON", args -> {
            calls.add("toJSON " + JSArguments.getUserArgument(args, 0));
            return object(realm, "v", 1, "w", 2);
        });
        Object value = object(realm, "k", object(realm, "toJSON", toJSON), "drop", 0);
        Object replacer = function(realm, "replacer", args -> {
            Object key = JSArguments.getUserArgument(args, 0);
            Object holder = JSArguments.getThisObject(args);
            calls.add("replacer " + key + (get(holder, "") == value ? " wrapper" : ""));
            Object v = JSArguments.getUserArgument(args, 1);
            return key.toString().equals("drop") ? Undefined.instance : key.toString().equals("w") ? str("W") : v;
        });
        assertEquals("{\"k\":{\"v\":1,\"w\":\"W\"}}", stringify(value, replacer));
        assertEquals(List.of("replacer  wrapper", "toJSON k", "replacer k", "replacer v", "replacer w", "replacer drop"), calls);
    }

    @Test
    void stringifyWithAReplacerList() {
        Object value = object(realm, "1", 1, "b", object(realm, "b", 2, "c", 3), "c", 4, "d", 5);
        Object list = array(str("b"), 1, str("b"), JSStringObject.create(realm, str("c")), JSNumberObject.create(realm, 1), true, Null.instance, object(realm));
        assertEquals("{\"b\":{\"b\":2,\"c\":3},\"1\":1,\"c\":4}", stringify(value, list));
        // a replacer that is neither callable nor an array is ignored
        assertEquals("{\"1\":1}", stringify(object(realm, "1", 1), object(realm)));
    }

    @Test
    void stringifyIndentsWithTheGap() {
        Object value = object(realm, "a", array(1, object(realm)), "b", object(realm, "c", true));
        assertEquals("{\n  \"a\": [\n    1,\n    {}\n  ],\n  \"b\": {\n    \"c\": true\n  }\n}", stringify(value, Undefined.instance, 2));
        Object small = array(1);
        assertEquals("[\n          1\n]", stringify(small, Undefined.instance, 99));
        assertEquals("[\n" + "0123456789" + "1\n]", stringify(small, Undefined.instance, str("0123456789abc")));
        assertEquals("[1]", stringify(small, Undefined.instance, -3));
        assertEquals("[1]", stringify(small, Undefined.instance, true));
        assertEquals("[\n   1\n]", stringify(small, Null.instance, JSNumberObject.create(realm, 3.7)));
        assertEquals("[\nxy1\n]", stringify(small, Undefined.instance, JSStringObject.create(realm, str("xy"))));
        // a Number object's space goes through ToNumber, which calls its valueOf
        JSNumberObject space = JSNumberObject.create(realm, 3);
        List<String> calls = new ArrayList<>();
        JSObject.createDataProperty(space, str("valueOf"), function(realm, "valueOf", args -> {
            calls.add("valueOf");
            return 1;
        }));
        assertEquals("[\n 1\n]", stringify(small, Undefined.instance, space));
        assertEquals("\"s\"", stringify(str("s"), Undefined.instance, space));
        assertEquals(List.of("valueOf", "valueOf"), calls);
    }

    @Test
    void stringifyRejectsCycles() {
        JSObject a = object(realm);
        JSObject.createDataProperty(a, str("self"), array(a));
        assertThrowsJS("TypeError", () -> json("stringify", a));
        // the same object twice, not nested in itself, is no cycle
        Object shared = object(realm);
        assertEquals("[{},{}]", stringify(array(shared, shared)));
    }

    @Test
    void rawJSONMakesAFrozenNullPrototypeObject() {
        Object raw = json("rawJSON", str("1e1000"));
        JSDynamicObject object = (JSDynamicObject) raw;
        assertNull(object.getPrototypeOf());
        assertFalse(object.isExtensible());
        assertEquals(str("1e1000"), get(raw, "rawJSON"));
        assertFalse(object.getOwnProperty(str("rawJSON")).getWritable());
        assertEquals("{\"n\":1e1000,\"s\":\"\\u0041\"}", stringify(object(realm, "n", raw, "s", json("rawJSON", str("\"\\u0041\"")))));
        assertEquals(str("12"), get(json("rawJSON", 12), "rawJSON"));
        for (String bad : new String[]{"", "{}", "[]", " 1", "1 ", "\t1", "1\n", "1,", "x", "\"a"}) {
            assertThrowsJS("SyntaxError", () -> json("rawJSON", str(bad)));
        }
    }

    @Test
    void isRawJSONOnlyForRawJSONObjects() {
        assertEquals(true, json("isRawJSON", json("rawJSON", str("null"))));
        assertEquals(false, json("isRawJSON", object(realm, "rawJSON", str("1"))));
        assertEquals(false, json("isRawJSON", str("1")));
    }
}
