package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSFunctionData;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;

/**
 * Creates function objects and calls them. A call hands the target the arguments array
 * {this, function, arguments...}; a construct hands it {new.target, function, arguments...}.
 */
public final class JSFunction {

    private JSFunction() {
    }

    /** A function object of the realm, with its own length and name properties. */
    public static JSFunctionObject create(JSRealm realm, JSFunctionData functionData) {
        return create(functionData, realm.getFunctionPrototype());
    }

    /** A function object whose [[Prototype]] is the given one instead of %Function.prototype%. */
    public static JSFunctionObject create(JSFunctionData functionData, JSDynamicObject prototype) {
        JSFunctionObject function = new JSFunctionObject(prototype, functionData);
        function.defineOwnProperty(Strings.LENGTH, PropertyDescriptor.createData(functionData.getLength(), false, false, true));
        function.defineOwnProperty(Strings.NAME, PropertyDescriptor.createData(functionData.getName(), false, false, true));
        return function;
    }

    /** A function object that runs callTarget when it is called, e.g. a callback a host hands in. */
    public static JSFunctionObject create(JSRealm realm, String name, int length, CallTarget callTarget) {
        return create(realm, new JSFunctionData(Strings.fromJavaString(name), length, callTarget, null));
    }

    /** Call(F, thisValue, args). */
    public static Object call(Object function, Object thisObject, Object[] args) {
        return call(JSArguments.create(thisObject, function, args));
    }

    /** Call with an arguments array in the call layout. */
    public static Object call(Object[] arguments) {
        Object function = JSArguments.getFunctionObject(arguments);
        if (!(function instanceof JSFunctionObject f)) {
            throw Errors.createTypeErrorNotAFunction(function);
        }
        CallTarget target = f.getFunctionData().getCallTarget();
        if (target == null) {
            throw Errors.createTypeError("Constructor " + f.getFunctionData().getName() + " requires 'new'");
        }
        return target.call(arguments);
    }

    /** Construct(F, args), with F as the new target. */
    public static Object construct(Object function, Object[] args) {
        return construct(function, args, function);
    }

    /** Construct(F, args, newTarget). */
    public static Object construct(Object function, Object[] args, Object newTarget) {
        if (!JSRuntime.isConstructor(function)) {
            throw Errors.createTypeError(JSRuntime.safeToString(function) + " is not a constructor");
        }
        return ((JSFunctionObject) function).getFunctionData().getConstructTarget().call(JSArguments.create(newTarget, function, args));
    }

    /** GetPrototypeFromConstructor(newTarget, intrinsicDefaultProto). */
    public static JSDynamicObject getPrototypeFromConstructor(Object newTarget, JSDynamicObject intrinsicDefaultPrototype) {
        Object prototype = newTarget instanceof JSDynamicObject target ? JSObject.get(target, Strings.PROTOTYPE) : null;
        return prototype instanceof JSDynamicObject proto ? proto : intrinsicDefaultPrototype;
    }
}
