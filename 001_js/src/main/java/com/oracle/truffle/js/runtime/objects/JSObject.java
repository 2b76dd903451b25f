/*
 * Wraps the internal methods of JSDynamicObject in the static object operations of the
 * specification. Each helper calls one internal method, passes the object itself as receiver where
 * one is needed, and turns a false result into a TypeError when the caller asks for throwing. Key
 * lists come from ownPropertyKeys, so enumerableOwnPropertyNames and freeze visit properties in
 * that order.
 */
package com.oracle.truffle.js.runtime.objects;

import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * An ordinary JavaScript object, and the object operations of the specification that the nodes use.
 */
public class JSObject extends JSDynamicObject {

    protected JSObject(JSDynamicObject prototype) {
        super(prototype);
    }

    /** OrdinaryObjectCreate(%Object.prototype%) of the current realm. */
    public static JSObject create() {
        // Needs a current realm, since JSRealm.get() is read at call time; the overload that takes
        // a prototype does not.
        return new JSObject(JSRealm.get().getObjectPrototype());
    }

    /** OrdinaryObjectCreate(prototype); a null prototype is the JavaScript null. */
    public static JSObject create(JSDynamicObject prototype) {
        return new JSObject(prototype);
    }

    /** Get(O, P). */
    public static Object get(JSDynamicObject obj, Object key) {
        return obj.getOrDefault(key, obj, Undefined.instance);
    }

    /** Get(O, ToString(index)). */
    public static Object get(JSDynamicObject obj, long index) {
        return get(obj, JSRuntime.arrayIndexToKey(index));
    }

    /** Set(O, P, V, Throw). */
    public static boolean set(JSDynamicObject obj, Object key, Object value, boolean throwOnFailure) {
        // The object is its own receiver, so setters run with it as this and new properties land
        // on it.
        boolean success = obj.set(key, value, obj);
        if (!success && throwOnFailure) {
            throw Errors.createTypeError("Cannot assign to read only property '" + JSRuntime.safeToString(key) + "'");
        }
        return success;
    }

    public static boolean hasProperty(JSDynamicObject obj, Object key) {
        return obj.hasProperty(key);
    }

    public static boolean hasOwnProperty(JSDynamicObject obj, Object key) {
        return obj.getOwnProperty(key) != null;
    }

    /** CreateDataProperty(O, P, V). */
    public static boolean createDataProperty(JSDynamicObject obj, Object key, Object value) {
        // Returns false instead of throwing when the existing property is non-configurable and
        // cannot take the new data property, or when the key is missing on a non-extensible
        // object.
        return obj.defineOwnProperty(key, PropertyDescriptor.createDataDefault(value));
    }

    /** CreateDataPropertyOrThrow(O, P, V). */
    public static void createDataPropertyOrThrow(JSDynamicObject obj, Object key, Object value) {
        definePropertyOrThrow(obj, key, PropertyDescriptor.createDataDefault(value));
    }

    /** DefinePropertyOrThrow(O, P, desc). */
    public static void definePropertyOrThrow(JSDynamicObject obj, Object key, PropertyDescriptor desc) {
        if (!obj.defineOwnProperty(key, desc)) {
            throw Errors.createTypeError("Cannot define property '" + JSRuntime.safeToString(key) + "'");
        }
    }

    /** O.[[Delete]](P), throwing a TypeError on failure when asked to. */
    public static boolean delete(JSDynamicObject obj, Object key, boolean throwOnFailure) {
        boolean success = obj.delete(key);
        if (!success && throwOnFailure) {
            throw Errors.createTypeError("Cannot delete property '" + JSRuntime.safeToString(key) + "'");
        }
        return success;
    }

    public static List<Object> ownPropertyKeys(JSDynamicObject obj) {
        return obj.ownPropertyKeys();
    }

    /** EnumerableOwnProperties(O, key): the enumerable own string keys, in order. */
    public static List<TruffleString> enumerableOwnPropertyNames(JSDynamicObject obj) {
        List<TruffleString> names = new ArrayList<>();
        for (Object key : obj.ownPropertyKeys()) {
            // Symbol keys are skipped, and the descriptor of each name is read again so that only
            // the enumerable ones are kept.
            if (key instanceof TruffleString name) {
                PropertyDescriptor desc = obj.getOwnProperty(name);
                if (desc != null && desc.getEnumerable()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** SetIntegrityLevel(O, frozen). */
    public static boolean freeze(JSDynamicObject obj) {
        // A false result from preventExtensions ends the operation with false and leaves every
        // property unchanged.
        if (!obj.preventExtensions()) {
            return false;
        }
        for (Object key : obj.ownPropertyKeys()) {
            PropertyDescriptor current = obj.getOwnProperty(key);
            if (current != null) {
                // The descriptor holds only configurable, plus writable set to false for a data
                // property, so values and accessor functions are kept; for an accessor it is
                // generic and passes the kind check in defineOwnProperty.
                PropertyDescriptor desc = PropertyDescriptor.createEmpty();
                desc.setConfigurable(false);
                if (current.isDataDescriptor()) {
                    desc.setWritable(false);
                }
                definePropertyOrThrow(obj, key, desc);
            }
        }
        return true;
    }
}
