/*
 * Gives every JavaScript object its prototype, extensible flag and own-property map, and
 * implements the ordinary internal methods on them. Lookups walk the prototype chain by recursion
 * through getPrototypeOf, so a subclass that overrides getOwnProperty or getPrototypeOf also
 * changes hasProperty, getOrDefault, set and delete. Descriptors written by defineOwnProperty are
 * complete, and getOwnProperty hands out copies, so any change to a stored property has to end in
 * putOwnProperty.
 */
package com.oracle.truffle.js.runtime.objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.builtins.JSFunction;

/**
 * The base of every JavaScript object: a prototype, an extensible flag and an insertion-ordered map
 * of own properties, with the ordinary internal methods. Exotic objects override the internal
 * methods that the specification gives them. Property keys are TruffleStrings or Symbols.
 */
public abstract class JSDynamicObject {

    private JSDynamicObject prototype;
    private boolean extensible = true;
    /**
     * LinkedHashMap keeps insertion order, which ownPropertyKeys relies on for the string and
     * symbol keys.
     */
    private final Map<Object, PropertyDescriptor> properties = new LinkedHashMap<>();

    protected JSDynamicObject(JSDynamicObject prototype) {
        this.prototype = prototype;
    }

    /** The storage strategy of an object with array elements, or null for any other object. */
    public ScriptArray getArrayType() {
        return null;
    }

    /** [[GetPrototypeOf]]; Java null stands for the JavaScript null prototype. */
    public JSDynamicObject getPrototypeOf() {
        return prototype;
    }

    public boolean isExtensible() {
        return extensible;
    }

    /**
     * The ordinary version cannot fail and returns true; callers such as JSObject.freeze still
     * test the result.
     */
    public boolean preventExtensions() {
        extensible = false;
        return true;
    }

    /** [[GetOwnProperty]]: a copy of the own property, or null. */
    public PropertyDescriptor getOwnProperty(Object key) {
        PropertyDescriptor desc = properties.get(key);
        return desc == null ? null : desc.copy();
    }

    /** [[DefineOwnProperty]] (ValidateAndApplyPropertyDescriptor). */
    public boolean defineOwnProperty(Object key, PropertyDescriptor desc) {
        // current is a copy, so the attribute changes made to it below affect nothing until
        // putOwnProperty stores it.
        PropertyDescriptor current = getOwnProperty(key);
        if (current == null) {
            if (!isExtensible()) {
                return false;
            }
            // A missing attribute reads as false from the descriptor getters, and a missing value,
            // getter or setter reads as undefined, so defining a key with only a value gives a
            // non-writable, non-enumerable, non-configurable property.
            PropertyDescriptor created;
            if (desc.isAccessorDescriptor()) {
                created = PropertyDescriptor.createAccessor(desc.getGet(), desc.getSet(), desc.getEnumerable(), desc.getConfigurable());
            } else {
                created = PropertyDescriptor.createData(desc.getValue(), desc.getWritable(), desc.getEnumerable(), desc.getConfigurable());
            }
            putOwnProperty(key, created);
            return true;
        }
        // A non-configurable property refuses four kinds of change: becoming configurable, a
        // change of enumerable, a switch between data and accessor, and a different getter or
        // setter. A non-writable data property also refuses becoming writable and any value that
        // is not the SameValue of the current one.
        if (!current.getConfigurable()) {
            if (desc.hasConfigurable() && desc.getConfigurable()) {
                return false;
            }
            if (desc.hasEnumerable() && desc.getEnumerable() != current.getEnumerable()) {
                return false;
            }
            // A generic descriptor, with neither data nor accessor fields, never counts as a
            // switch of kind; the descriptor that freeze builds for an accessor, holding only
            // configurable, is such a case.
            boolean generic = !desc.isAccessorDescriptor() && !desc.isDataDescriptor();
            if (!generic && desc.isAccessorDescriptor() != current.isAccessorDescriptor()) {
                return false;
            }
            if (current.isAccessorDescriptor()) {
                if ((desc.hasGet() && desc.getGet() != current.getGet()) || (desc.hasSet() && desc.getSet() != current.getSet())) {
                    return false;
                }
            } else if (!current.getWritable()) {
                if ((desc.hasWritable() && desc.getWritable()) || (desc.hasValue() && !JSRuntime.isSameValue(desc.getValue(), current.getValue()))) {
                    return false;
                }
            }
        }
        PropertyDescriptor result;
        // Switching kinds keeps only enumerable and configurable from the old property and drops
        // its value, writable flag or accessor functions. Otherwise the fields present in desc are
        // merged into the copy.
        if (current.isDataDescriptor() && desc.isAccessorDescriptor()) {
            result = PropertyDescriptor.createAccessor(desc.getGet(), desc.getSet(), current.getEnumerable(), current.getConfigurable());
        } else if (current.isAccessorDescriptor() && desc.isDataDescriptor()) {
            result = PropertyDescriptor.createData(desc.getValue(), desc.getWritable(), current.getEnumerable(), current.getConfigurable());
        } else {
            result = current;
            if (desc.hasValue()) {
                result.setValue(desc.getValue());
            }
            if (desc.hasWritable()) {
                result.setWritable(desc.getWritable());
            }
            if (desc.hasGet()) {
                result.setGet(desc.getGet());
            }
            if (desc.hasSet()) {
                result.setSet(desc.getSet());
            }
        }
        if (desc.hasEnumerable()) {
            result.setEnumerable(desc.getEnumerable());
        }
        if (desc.hasConfigurable()) {
            result.setConfigurable(desc.getConfigurable());
        }
        putOwnProperty(key, result);
        return true;
    }

    /** Stores a complete own property; an existing key keeps its position. */
    protected void putOwnProperty(Object key, PropertyDescriptor desc) {
        properties.put(key, desc);
    }

    /** Removes an own property from storage, whatever its attributes. */
    protected void removeOwnProperty(Object key) {
        properties.remove(key);
    }

    /** [[HasProperty]]. */
    public boolean hasProperty(Object key) {
        if (getOwnProperty(key) != null) {
            return true;
        }
        JSDynamicObject parent = getPrototypeOf();
        return parent != null && parent.hasProperty(key);
    }

    /** [[Get]], giving defaultValue when no object on the prototype chain has the property. */
    public Object getOrDefault(Object key, Object receiver, Object defaultValue) {
        PropertyDescriptor desc = getOwnProperty(key);
        if (desc == null) {
            JSDynamicObject parent = getPrototypeOf();
            return parent == null ? defaultValue : parent.getOrDefault(key, receiver, defaultValue);
        }
        if (desc.isAccessorDescriptor()) {
            Object getter = desc.getGet();
            // The getter runs with receiver as this, not with the object that holds the accessor,
            // so a getter found on a prototype sees the object the lookup started from.
            return getter == Undefined.instance ? Undefined.instance : JSFunction.call(getter, receiver, new Object[0]);
        }
        return desc.getValue();
    }

    /** [[Set]] (OrdinarySet). */
    public boolean set(Object key, Object value, Object receiver) {
        PropertyDescriptor ownDesc = getOwnProperty(key);
        if (ownDesc == null) {
            JSDynamicObject parent = getPrototypeOf();
            if (parent != null) {
                return parent.set(key, value, receiver);
            }
            // With no property anywhere on the chain, the lookup acts as if it had found a
            // writable data property, so the value is created on the receiver.
            ownDesc = PropertyDescriptor.createDataDefault(Undefined.instance);
        }
        if (ownDesc.isDataDescriptor()) {
            // Writability is checked on the property that was found, possibly on a prototype. A
            // receiver that is not an object cannot take a property. Both cases return false.
            if (!ownDesc.getWritable() || !(receiver instanceof JSDynamicObject target)) {
                return false;
            }
            PropertyDescriptor existing = target.getOwnProperty(key);
            if (existing != null) {
                if (existing.isAccessorDescriptor() || !existing.getWritable()) {
                    return false;
                }
                // An existing writable data property on the receiver gets only its value replaced;
                // its enumerable and configurable attributes stay as they were.
                PropertyDescriptor valueDesc = PropertyDescriptor.createEmpty();
                valueDesc.setValue(value);
                return target.defineOwnProperty(key, valueDesc);
            }
            // A new property on the receiver is created with all three attributes true;
            // defineOwnProperty still returns false if the receiver is not extensible.
            return target.defineOwnProperty(key, PropertyDescriptor.createDataDefault(value));
        }
        Object setter = ownDesc.getSet();
        if (setter == Undefined.instance) {
            return false;
        }
        JSFunction.call(setter, receiver, new Object[]{value});
        return true;
    }

    /** [[Delete]]. */
    public boolean delete(Object key) {
        PropertyDescriptor desc = getOwnProperty(key);
        if (desc == null) {
            // Deleting a key that is not an own property succeeds without looking at the
            // prototype.
            return true;
        }
        if (!desc.getConfigurable()) {
            return false;
        }
        removeOwnProperty(key);
        return true;
    }

    /** [[OwnPropertyKeys]]: array indices ascending, then strings in insertion order, then symbols. */
    public List<Object> ownPropertyKeys() {
        List<Long> indices = new ArrayList<>();
        List<Object> strings = new ArrayList<>();
        List<Object> symbols = new ArrayList<>();
        for (Object key : properties.keySet()) {
            // Only string keys are passed to propertyKeyToArrayIndex; other keys get -1. Index
            // keys are sorted as numbers below, so keys added as "b", "10", a symbol, "a", "2"
            // come out as "2", "10", "b", "a", the symbol.
            long index = key instanceof TruffleString ? JSRuntime.propertyKeyToArrayIndex(key) : -1;
            if (index >= 0) {
                indices.add(index);
            } else if (key instanceof Symbol) {
                symbols.add(key);
            } else {
                strings.add(key);
            }
        }
        indices.sort(null);
        List<Object> keys = new ArrayList<>(indices.size() + strings.size() + symbols.size());
        for (long index : indices) {
            keys.add(JSRuntime.arrayIndexToKey(index));
        }
        keys.addAll(strings);
        keys.addAll(symbols);
        return keys;
    }
}
