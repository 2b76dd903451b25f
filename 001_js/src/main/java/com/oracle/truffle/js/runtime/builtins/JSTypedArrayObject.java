/*
 * Routes each property operation by key. A key that stands for a canonical numeric string goes to
 * the element strategy over the buffer, and any other key goes to the ordinary object. An index
 * counts only when it is an integer, is not -0 and is valid for the strategy. An invalid numeric
 * key is simply absent: writes to it are dropped and never become ordinary properties. Element
 * keys are listed before ordinary keys.
 */
package com.oracle.truffle.js.runtime.builtins;

import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;

/**
 * A typed array: an integer-indexed exotic object whose elements live in an ArrayBuffer and are read
 * and written through its TypedArray strategy. A key that is a canonical numeric string never
 * reaches the prototype chain or the ordinary properties.
 */
public final class JSTypedArrayObject extends JSObject {

    private final TypedArray arrayType;
    private final JSArrayBufferObject buffer;
    /**
     * Element count, fixed at creation; ownPropertyKeys lists exactly this many index keys.
     */
    private final int length;

    JSTypedArrayObject(JSDynamicObject prototype, TypedArray arrayType, JSArrayBufferObject buffer, int length) {
        super(prototype);
        this.arrayType = arrayType;
        this.buffer = buffer;
        this.length = length;
    }

    @Override
    public TypedArray getArrayType() {
        return arrayType;
    }

    public JSArrayBufferObject getBuffer() {
        return buffer;
    }

    public int getLength() {
        return length;
    }

    /** The numeric index a string key stands for (CanonicalNumericIndexString), or null. */
    private static Double numericIndex(Object key) {
        // A key that is not a TruffleString is never numeric, so it always takes the ordinary
        // path.
        return key instanceof TruffleString s ? JSRuntime.canonicalNumericIndexString(s) : null;
    }

    /** IsValidIntegerIndex. */
    public boolean isValidIntegerIndex(double index) {
        // The round trip through long rejects fractions and NaN, since 1.5 and NaN differ from
        // their cast; -0.0 equals 0 numerically, so its raw bits are compared to reject it.
        return index == (long) index && Double.doubleToRawLongBits(index) != Double.doubleToRawLongBits(-0.0) && arrayType.isValidIndex(this, (long) index);
    }

    /** TypedArraySetElement: converts the value, then stores it if the index is valid. */
    private void setElement(double index, Object value) {
        // Conversion happens before the index check, so it runs even for an out-of-range index, in
        // the order TypedArraySetElement gives.
        Object converted = arrayType.convertValue(value);
        if (isValidIntegerIndex(index)) {
            arrayType.setElementValue(this, (int) index, converted);
        }
    }

    @Override
    public PropertyDescriptor getOwnProperty(Object key) {
        Double index = numericIndex(key);
        if (index == null) {
            return super.getOwnProperty(key);
        }
        // A valid element is reported as writable, enumerable and configurable; an invalid numeric
        // index has no property at all.
        return isValidIntegerIndex(index) ? PropertyDescriptor.createData(arrayType.getElementValue(this, index.intValue()), true, true, true) : null;
    }

    @Override
    public boolean hasProperty(Object key) {
        Double index = numericIndex(key);
        return index == null ? super.hasProperty(key) : isValidIntegerIndex(index);
    }

    @Override
    public boolean defineOwnProperty(Object key, PropertyDescriptor desc) {
        Double index = numericIndex(key);
        if (index == null) {
            return super.defineOwnProperty(key, desc);
        }
        // An element can only be plain writable, enumerable, configurable data, so a descriptor
        // asking otherwise, or an invalid index, is refused.
        if (!isValidIntegerIndex(index) || (desc.hasConfigurable() && !desc.getConfigurable()) || (desc.hasEnumerable() && !desc.getEnumerable()) ||
                        desc.isAccessorDescriptor() || (desc.hasWritable() && !desc.getWritable())) {
            return false;
        }
        // A descriptor without a value, such as just {enumerable: true}, succeeds without touching
        // the element.
        if (desc.hasValue()) {
            setElement(index, desc.getValue());
        }
        return true;
    }

    /** [[Get]]: an invalid numeric index has no element and gives defaultValue (undefined for Get). */
    @Override
    public Object getOrDefault(Object key, Object receiver, Object defaultValue) {
        Double index = numericIndex(key);
        if (index == null) {
            return super.getOrDefault(key, receiver, defaultValue);
        }
        return isValidIntegerIndex(index) ? arrayType.getElementValue(this, index.intValue()) : defaultValue;
    }

    @Override
    public boolean set(Object key, Object value, Object receiver) {
        Double index = numericIndex(key);
        if (index != null) {
            // Writing through the array itself sets the element, or drops the value for an invalid
            // index, and reports success either way; another receiver with a valid index falls
            // through to the ordinary [[Set]].
            if (receiver == this) {
                setElement(index, value);
                return true;
            } else if (!isValidIntegerIndex(index)) {
                // With another receiver, an invalid index is a silent success.
                return true;
            }
        }
        return super.set(key, value, receiver);
    }

    @Override
    public boolean delete(Object key) {
        Double index = numericIndex(key);
        // Deleting an element fails while the index is valid and succeeds when there is no
        // element; delete of index 10 on a length-4 array returns true.
        return index == null ? super.delete(key) : !isValidIntegerIndex(index);
    }

    @Override
    public List<Object> ownPropertyKeys() {
        List<Object> keys = new ArrayList<>();
        // Indices 0 to length-1 come first as string keys, followed by the other own keys in their
        // ordinary order.
        for (long i = 0; i < length; i++) {
            keys.add(JSRuntime.arrayIndexToKey(i));
        }
        keys.addAll(super.ownPropertyKeys());
        return keys;
    }
}
