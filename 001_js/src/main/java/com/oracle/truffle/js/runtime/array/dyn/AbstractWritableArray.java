package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * The writable storage kinds: int, double, JS-object and object elements, each dense (every index
 * below the length holds an element) or with holes. A value that the kind cannot hold, or a hole in
 * a dense kind, changes the array to the kind that can hold it.
 */
public abstract class AbstractWritableArray extends ScriptArray {

    /** How far beyond the end of the storage a write may go; a write further out is not kept here. */
    public static final int MAX_GAP = 1 << 16;

    private static final int MAX_CAPACITY = Integer.MAX_VALUE - 8;

    protected AbstractWritableArray() {
    }

    public abstract boolean isHolesType();

    /** The same element kind, with holes. */
    public abstract AbstractWritableArray toHoles();

    /** The kind with the same holes-ness that can also hold the value. */
    public abstract AbstractWritableArray generalize(Object value);

    /** Whether the element kind can hold the value. */
    public abstract boolean canStore(Object value);

    protected abstract Object newStorage(int capacity);

    protected abstract int capacity(Object storage);

    /** The element at an index below the capacity, or null for a hole. */
    protected abstract Object read(Object storage, int index);

    /** Writes a storable value, or a hole for null. */
    protected abstract void write(Object storage, int index, Object value);

    @Override
    public long length(JSDynamicObject object) {
        return ((JSArrayObject) object).getLength();
    }

    @Override
    public Object getElement(JSDynamicObject object, long index) {
        JSArrayObject array = (JSArrayObject) object;
        Object storage = array.getStorage();
        return index < array.getLength() && index < capacity(storage) ? read(storage, (int) index) : null;
    }

    /** Whether index is below the length and the capacity of the storage. */
    public boolean isInBounds(JSDynamicObject object, long index) {
        JSArrayObject array = (JSArrayObject) object;
        return index >= 0 && index < array.getLength() && index < capacity(array.getStorage());
    }

    /** Whether a write at index may be kept in the storage, growing it (never far beyond the storage, whatever the length). */
    public boolean isSupported(JSDynamicObject object, long index) {
        JSArrayObject array = (JSArrayObject) object;
        return index >= 0 && index < MAX_CAPACITY && index <= capacity(array.getStorage()) + MAX_GAP;
    }

    @Override
    public boolean setElement(JSDynamicObject object, long index, Object value) {
        JSArrayObject array = (JSArrayObject) object;
        long length = array.getLength();
        if (!isSupported(array, index)) {
            return false;
        }
        if (!canStore(value)) {
            return convert(array, generalize(value)).setElement(array, index, value);
        }
        if (index > length && !isHolesType()) {
            return convert(array, toHoles()).setElement(array, index, value);
        }
        Object storage = array.getStorage();
        int capacity = capacity(storage);
        if (index >= capacity) {
            Object grown = newStorage((int) Math.min(MAX_CAPACITY, Math.max(index + 1, Math.max(8L, capacity * 2L))));
            System.arraycopy(storage, 0, grown, 0, capacity);
            storage = grown;
            array.setArray(this, storage);
        }
        write(storage, (int) index, value);
        if (index >= length) {
            array.setLengthField(index + 1);
        }
        return true;
    }

    @Override
    public void deleteElement(JSDynamicObject object, long index) {
        JSArrayObject array = (JSArrayObject) object;
        if (getElement(array, index) == null) {
            return;
        }
        AbstractWritableArray holes = isHolesType() ? this : convert(array, toHoles());
        holes.write(array.getStorage(), (int) index, null);
    }

    @Override
    public void setLength(JSDynamicObject object, long newLength) {
        JSArrayObject array = (JSArrayObject) object;
        long length = array.getLength();
        if (newLength < length) {
            Object storage = array.getStorage();
            for (int i = (int) newLength; i < Math.min(length, capacity(storage)); i++) {
                write(storage, i, null);
            }
        } else if (newLength > length && !isHolesType()) {
            convert(array, toHoles());
        }
        array.setLengthField(newLength);
    }

    /** The dense kind whose elements are of the value's kind. */
    public static AbstractWritableArray kindFor(Object value) {
        if (value instanceof Integer) {
            return IntArray.INSTANCE;
        } else if (value instanceof Double) {
            return DoubleArray.INSTANCE;
        } else if (value instanceof JSDynamicObject) {
            return JSObjectArray.INSTANCE;
        }
        return ObjectArray.INSTANCE;
    }

    /**
     * Moves the elements of the array into storage of the target kind, or of a wider kind where the
     * target cannot hold an element or a hole; returns the kind the array has then.
     */
    public static AbstractWritableArray convert(JSArrayObject array, AbstractWritableArray target) {
        ScriptArray source = array.getArrayType();
        // Only writable storage can be shorter than the length; the indices beyond it are holes.
        long used = source instanceof AbstractWritableArray writable ? writable.capacity(array.getStorage()) : array.getLength();
        int length = (int) Math.min(array.getLength(), used);
        AbstractWritableArray kind = target;
        retry: while (true) {
            Object storage = kind.newStorage(length);
            for (int i = 0; i < length; i++) {
                Object element = source.getElement(array, i);
                if (element == null && !kind.isHolesType()) {
                    kind = kind.toHoles();
                    continue retry;
                } else if (element != null && !kind.canStore(element)) {
                    kind = kind.generalize(element);
                    continue retry;
                }
                kind.write(storage, i, element);
            }
            array.setArray(kind, storage);
            return kind;
        }
    }

    /**
     * The profile of a write at or beyond the end that the storage supports (setElement grows it and
     * changes its kind as needed). One instance serves every node of a kind; its 21 state bits live
     * in the node passed in.
     */
    public static final class SetSupportedProfileAccess {

        private final StateField state;

        private SetSupportedProfileAccess(StateField state) {
            this.state = state;
        }

        public static SetSupportedProfileAccess inline(InlineTarget target) {
            return new SetSupportedProfileAccess(target.getState(0, 21));
        }

        /** setElement at a supported index, noting in the node that the storage grew. */
        public boolean setSupported(Node node, AbstractWritableArray array, JSDynamicObject object, long index, Object value) {
            int bits = state.get(node);
            if ((bits & 1) == 0) {
                state.set(node, bits | 1);
            }
            return array.setElement(object, index, value);
        }
    }
}
