/*
 * Keeps an array's elements in two places: the storage strategy over its storage, and ordinary own
 * properties for elements the strategy cannot or will not hold. getOwnProperty asks the strategy
 * first and then the ordinary properties. putOwnProperty stores a plain data element through the
 * strategy and otherwise moves it to an ordinary property. The length lives in this object and is
 * passed to the strategy through setLength whenever it changes. ownPropertyKeys merges the indices
 * from both places in ascending order, followed by length and then the other keys.
 */
package com.oracle.truffle.js.runtime.builtins;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;

/**
 * An Array exotic object. Its elements are kept by its storage strategy; an element that the storage
 * cannot keep (one with other than the default attributes, or far beyond the end) is an ordinary
 * own property.
 */
public final class JSArrayObject extends JSObject {

    /**
     * The strategy reads and writes storage and may be swapped through setArray, as a lazy kind
     * does when it materializes.
     */
    private ScriptArray arrayType;
    private Object storage;
    private long length;
    /**
     * Becomes false once length is made non-writable; arraySetLength refuses every request to make
     * it true again.
     */
    private boolean lengthWritable = true;

    JSArrayObject(JSDynamicObject prototype, ScriptArray arrayType, Object storage, long length) {
        super(prototype);
        this.arrayType = arrayType;
        this.storage = storage;
        this.length = length;
    }

    @Override
    public ScriptArray getArrayType() {
        return arrayType;
    }

    public Object getStorage() {
        return storage;
    }

    /** Puts another storage strategy and its storage into this array. */
    public void setArray(ScriptArray newArrayType, Object newStorage) {
        this.arrayType = newArrayType;
        this.storage = newStorage;
    }

    public long getLength() {
        return length;
    }

    /** Sets the length field alone; the storage strategy keeps its storage consistent with it. */
    public void setLengthField(long newLength) {
        this.length = newLength;
    }

    public boolean isLengthWritable() {
        return lengthWritable;
    }

    @Override
    public PropertyDescriptor getOwnProperty(Object key) {
        if (Strings.LENGTH.equals(key)) {
            return PropertyDescriptor.createData(JSRuntime.longToIntOrDouble(length), lengthWritable, false, false);
        }
        long index = JSRuntime.propertyKeyToArrayIndex(key);
        if (index >= 0) {
            // A null element means the strategy holds nothing at that index, so the lookup falls
            // through to ordinary own properties.
            Object element = arrayType.getElement(this, index);
            if (element != null) {
                return PropertyDescriptor.createDataDefault(element);
            }
        }
        return super.getOwnProperty(key);
    }

    @Override
    public boolean defineOwnProperty(Object key, PropertyDescriptor desc) {
        if (Strings.LENGTH.equals(key)) {
            return arraySetLength(desc);
        }
        long index = JSRuntime.propertyKeyToArrayIndex(key);
        if (index >= 0) {
            // Growing past the end needs a writable length: with a frozen length, defining index 5
            // of a length-3 array fails.
            if (index >= length && !lengthWritable) {
                return false;
            }
            // The element is defined through the ordinary definition first; the length grows only
            // if that succeeds.
            if (!super.defineOwnProperty(key, desc)) {
                return false;
            }
            if (index >= length) {
                // The storage learns of the new length: a dense kind becomes one with holes.
                arrayType.setLength(this, index + 1);
                // Indices are zero-based, so defining index 4 of a length-2 array makes the length
                // 5.
                length = index + 1;
            }
            return true;
        }
        return super.defineOwnProperty(key, desc);
    }

    @Override
    protected void putOwnProperty(Object key, PropertyDescriptor desc) {
        long index = JSRuntime.propertyKeyToArrayIndex(key);
        if (index >= 0) {
            // Only a writable, enumerable, configurable data element can go into storage, and the
            // strategy may still refuse it by returning false.
            boolean plain = desc.isDataDescriptor() && desc.getWritable() && desc.getEnumerable() && desc.getConfigurable();
            if (plain && arrayType.setElement(this, index, desc.getValue())) {
                // Once storage holds the element, any ordinary property left from an earlier
                // non-plain definition is dropped, so the index lives in one place only.
                super.removeOwnProperty(key);
                return;
            }
            // Otherwise the strategy's copy is deleted before the property is stored ordinarily,
            // so getOwnProperty, which reads storage first, cannot find a stale value.
            arrayType.deleteElement(this, index);
        }
        super.putOwnProperty(key, desc);
    }

    @Override
    protected void removeOwnProperty(Object key) {
        long index = JSRuntime.propertyKeyToArrayIndex(key);
        if (index >= 0) {
            // An index may live in either place, so it is removed from both.
            arrayType.deleteElement(this, index);
        }
        super.removeOwnProperty(key);
    }

    /** ArraySetLength. */
    private boolean arraySetLength(PropertyDescriptor desc) {
        // Length is never configurable, enumerable or an accessor, so a descriptor asking for any
        // of these is refused.
        if ((desc.hasConfigurable() && desc.getConfigurable()) || (desc.hasEnumerable() && desc.getEnumerable()) || desc.isAccessorDescriptor()) {
            return false;
        }
        // Without a value only writability changes, and it may go from true to false but not back.
        if (!desc.hasValue()) {
            if (desc.hasWritable() && desc.getWritable() && !lengthWritable) {
                return false;
            }
            if (desc.hasWritable()) {
                lengthWritable = desc.getWritable();
            }
            return true;
        }
        // ToUint32 must equal ToNumber: 1.5 or 4294967296 (which becomes 0) throw a RangeError,
        // while 3 passes.
        long newLength = JSRuntime.toUInt32(desc.getValue());
        if (newLength != JSRuntime.toDouble(desc.getValue())) {
            throw Errors.createRangeError("Invalid array length");
        }
        // A non-writable length accepts only the same length, and only if writability is not
        // turned on.
        if (!lengthWritable && (newLength != length || (desc.hasWritable() && desc.getWritable()))) {
            return false;
        }
        boolean success = true;
        List<Object> ownKeys = super.ownPropertyKeys();
        for (Object key : ownKeys) {
            long index = JSRuntime.propertyKeyToArrayIndex(key);
            // A non-configurable ordinary element at or past the new length stops truncation just
            // above it: with such an element at 7, shrinking to 3 ends at length 8 and returns
            // false.
            if (index >= newLength && !super.getOwnProperty(key).getConfigurable()) {
                newLength = index + 1;
                success = false;
            }
        }
        // Ordinary index properties at or past the final length are removed here; elements in
        // storage are left to the strategy's setLength.
        for (Object key : ownKeys) {
            if (JSRuntime.propertyKeyToArrayIndex(key) >= newLength) {
                super.removeOwnProperty(key);
            }
        }
        arrayType.setLength(this, newLength);
        length = newLength;
        // Writability is turned off only after truncation, so a partly failed truncation still
        // applies the length it reached.
        if (desc.hasWritable() && !desc.getWritable()) {
            lengthWritable = false;
        }
        return success;
    }

    @Override
    public List<Object> ownPropertyKeys() {
        List<Long> indices = new ArrayList<>();
        // A Java-array storage bounds the scan by its size, other storage by the array length, and
        // null storage gives no indices; length 10 over an Object[4] checks 0 to 3.
        long storageEnd = storage == null ? 0 : storage.getClass().isArray() ? Array.getLength(storage) : length;
        for (long i = 0; i < Math.min(length, storageEnd); i++) {
            if (arrayType.getElement(this, i) != null) {
                indices.add(i);
            }
        }
        List<Object> rest = new ArrayList<>();
        rest.add(Strings.LENGTH);
        // Ordinary index properties join the same list, so after the sort every index comes before
        // length and the other keys.
        for (Object key : super.ownPropertyKeys()) {
            long index = JSRuntime.propertyKeyToArrayIndex(key);
            if (index >= 0) {
                indices.add(index);
            } else {
                rest.add(key);
            }
        }
        indices.sort(null);
        List<Object> keys = new ArrayList<>(indices.size() + rest.size());
        for (long index : indices) {
            keys.add(JSRuntime.arrayIndexToKey(index));
        }
        keys.addAll(rest);
        return keys;
    }
}
