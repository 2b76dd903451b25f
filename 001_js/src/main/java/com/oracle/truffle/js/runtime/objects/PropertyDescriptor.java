/*
 * Models a descriptor as six fields, each with a presence flag that its setter raises, so an
 * absent field is told apart from one set to false. The factories build complete data or accessor
 * descriptors, createEmpty builds one with nothing present, and copy duplicates every field and
 * flag. Whether a descriptor is data, accessor or neither follows from which flags are raised.
 */
package com.oracle.truffle.js.runtime.objects;

/**
 * A property descriptor. A stored property is a complete descriptor (a data or an accessor one);
 * a descriptor given to [[DefineOwnProperty]] may leave fields absent.
 */
public final class PropertyDescriptor {

    private Object value;
    private Object getter;
    private Object setter;
    private boolean writable;
    private boolean enumerable;
    private boolean configurable;
    /**
     * The has* flags are raised only by the setters and carried over by copy; no method lowers one
     * again.
     */
    private boolean hasValue;
    private boolean hasGet;
    private boolean hasSet;
    private boolean hasWritable;
    private boolean hasEnumerable;
    private boolean hasConfigurable;

    private PropertyDescriptor() {
    }

    public static PropertyDescriptor createEmpty() {
        return new PropertyDescriptor();
    }

    public static PropertyDescriptor createData(Object value, boolean writable, boolean enumerable, boolean configurable) {
        PropertyDescriptor desc = new PropertyDescriptor();
        desc.setValue(value);
        desc.setWritable(writable);
        desc.setEnumerable(enumerable);
        desc.setConfigurable(configurable);
        return desc;
    }

    /**
     * The defaults used by CreateDataProperty: writable, enumerable and configurable all true.
     */
    public static PropertyDescriptor createDataDefault(Object value) {
        return createData(value, true, true, true);
    }

    public static PropertyDescriptor createAccessor(Object getter, Object setter, boolean enumerable, boolean configurable) {
        PropertyDescriptor desc = new PropertyDescriptor();
        desc.setGet(getter);
        desc.setSet(setter);
        desc.setEnumerable(enumerable);
        desc.setConfigurable(configurable);
        return desc;
    }

    /**
     * Returns a new descriptor with the same values and flags; JSDynamicObject hands out such
     * copies so callers may change them without touching stored properties.
     */
    public PropertyDescriptor copy() {
        PropertyDescriptor desc = new PropertyDescriptor();
        desc.value = value;
        desc.getter = getter;
        desc.setter = setter;
        desc.writable = writable;
        desc.enumerable = enumerable;
        desc.configurable = configurable;
        desc.hasValue = hasValue;
        desc.hasGet = hasGet;
        desc.hasSet = hasSet;
        desc.hasWritable = hasWritable;
        desc.hasEnumerable = hasEnumerable;
        desc.hasConfigurable = hasConfigurable;
        return desc;
    }

    /**
     * A descriptor with no getter, setter, value or writable present is generic: both this test
     * and isDataDescriptor are then false, as with the descriptor freeze builds for an accessor.
     */
    public boolean isAccessorDescriptor() {
        return hasGet || hasSet;
    }

    public boolean isDataDescriptor() {
        return hasValue || hasWritable;
    }

    /**
     * An absent value, getter or setter reads as undefined rather than Java null.
     */
    public Object getValue() {
        return hasValue ? value : Undefined.instance;
    }

    public void setValue(Object value) {
        this.value = value;
        this.hasValue = true;
    }

    public Object getGet() {
        return hasGet ? getter : Undefined.instance;
    }

    public void setGet(Object getter) {
        this.getter = getter;
        this.hasGet = true;
    }

    public Object getSet() {
        return hasSet ? setter : Undefined.instance;
    }

    public void setSet(Object setter) {
        this.setter = setter;
        this.hasSet = true;
    }

    /**
     * The boolean getters return the stored field even when it is absent, which is false by
     * default, so callers check the matching has* method first; a property created from a
     * descriptor missing writable therefore gets false.
     */
    public boolean getWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
        this.hasWritable = true;
    }

    public boolean getEnumerable() {
        return enumerable;
    }

    public void setEnumerable(boolean enumerable) {
        this.enumerable = enumerable;
        this.hasEnumerable = true;
    }

    public boolean getConfigurable() {
        return configurable;
    }

    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
        this.hasConfigurable = true;
    }

    public boolean hasValue() {
        return hasValue;
    }

    public boolean hasGet() {
        return hasGet;
    }

    public boolean hasSet() {
        return hasSet;
    }

    public boolean hasWritable() {
        return hasWritable;
    }

    public boolean hasEnumerable() {
        return hasEnumerable;
    }

    public boolean hasConfigurable() {
        return hasConfigurable;
    }
}
