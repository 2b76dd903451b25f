package com.oracle.truffle.js.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.function.Function;

import org.junit.jupiter.api.function.Executable;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * What the tests do as a host: make a context, reach builtins from the global object, call them, and
 * hand in callbacks.
 */
public final class JSTest {

    private JSTest() {
    }

    public static JSRealm newRealm() {
        return JSContext.create().getRealm();
    }

    public static TruffleString str(String value) {
        return Strings.fromJavaString(value);
    }

    /** The value at a dotted path from the global object, e.g. "Math.min". */
    public static Object global(JSRealm realm, String path) {
        Object value = realm.getGlobalObject();
        for (String name : path.split("\\.")) {
            value = JSObject.get((JSDynamicObject) value, str(name));
        }
        return value;
    }

    public static Object call(Object function, Object thisObject, Object... arguments) {
        return JSFunction.call(function, thisObject, arguments);
    }

    /** A function whose body gets the call's arguments array {this, function, arguments...}. */
    public static JSFunctionObject function(JSRealm realm, String name, Function<Object[], Object> body) {
        RootNode root = new RootNode() {
            @Override
            public Object execute(VirtualFrame frame) {
                return body.apply(frame.getArguments());
            }
        };
        return JSFunction.create(realm, name, 0, root.getCallTarget());
    }

    public static JSObject object(JSRealm realm, Object... keysAndValues) {
        JSObject object = JSObject.create(realm.getObjectPrototype());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object key = keysAndValues[i] instanceof String s ? str(s) : keysAndValues[i];
            JSObject.createDataProperty(object, key, keysAndValues[i + 1]);
        }
        return object;
    }

    /** Asserts that the code throws a JavaScript error of that name; returns its message. */
    public static String assertThrowsJS(String errorName, Executable code) {
        JSException e = assertThrows(JSException.class, code);
        JSDynamicObject error = (JSDynamicObject) e.getThrownValue();
        assertEquals(errorName, JSObject.get(error, Strings.NAME).toString(), e.getMessage());
        return JSObject.get(error, Strings.MESSAGE).toString();
    }
}
