package com.oracle.truffle.js.runtime.array;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.math.BigInteger;
import java.nio.ByteOrder;
import java.util.List;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * The storage strategy of a typed array: one shared singleton per element type, reading and writing
 * the elements in the typed array's ArrayBuffer (little-endian). An index is valid when it is below
 * the typed array's length; the length is fixed.
 */
public abstract class TypedArray extends ScriptArray {

    private static final VarHandle SHORT = MethodHandles.byteArrayViewVarHandle(short[].class, ByteOrder.LITTLE_ENDIAN);
    private static final VarHandle INT = MethodHandles.byteArrayViewVarHandle(int[].class, ByteOrder.LITTLE_ENDIAN);
    private static final VarHandle LONG = MethodHandles.byteArrayViewVarHandle(long[].class, ByteOrder.LITTLE_ENDIAN);
    private static final VarHandle FLOAT = MethodHandles.byteArrayViewVarHandle(float[].class, ByteOrder.LITTLE_ENDIAN);
    private static final VarHandle DOUBLE = MethodHandles.byteArrayViewVarHandle(double[].class, ByteOrder.LITTLE_ENDIAN);

    public static final TypedIntArray INT8 = new TypedIntArray("Int8Array", 1, true);
    public static final TypedIntArray UINT8 = new TypedIntArray("Uint8Array", 1, false);
    public static final AbstractUint8ClampedArray UINT8_CLAMPED = new AbstractUint8ClampedArray() {
    };
    public static final TypedIntArray INT16 = new TypedIntArray("Int16Array", 2, true);
    public static final TypedIntArray UINT16 = new TypedIntArray("Uint16Array", 2, false);
    public static final TypedIntArray INT32 = new TypedIntArray("Int32Array", 4, true);
    public static final AbstractUint32Array UINT32 = new AbstractUint32Array() {
    };
    public static final TypedBigIntArray BIGINT64 = new TypedBigIntArray("BigInt64Array", true);
    public static final TypedBigIntArray BIGUINT64 = new TypedBigIntArray("BigUint64Array", false);
    public static final TypedFloatArray FLOAT32 = new TypedFloatArray("Float32Array", 4);
    public static final TypedFloatArray FLOAT64 = new TypedFloatArray("Float64Array", 8);

    /** Every kind, in the order of the specification's table of TypedArray constructors. */
    public static final List<TypedArray> KINDS = List.of(INT8, UINT8, UINT8_CLAMPED, INT16, UINT16, INT32, UINT32, BIGINT64, BIGUINT64, FLOAT32, FLOAT64);

    private final TruffleString name;
    private final int bytesPerElement;

    protected TypedArray(String name, int bytesPerElement) {
        this.name = Strings.constant(name);
        this.bytesPerElement = bytesPerElement;
    }

    /** The name of the kind's constructor, e.g. "Int8Array". */
    public final TruffleString getName() {
        return name;
    }

    public final int bytesPerElement() {
        return bytesPerElement;
    }

    protected static byte[] data(JSDynamicObject object) {
        return ((JSTypedArrayObject) object).getBuffer().getData();
    }

    @Override
    public final long length(JSDynamicObject object) {
        return ((JSTypedArrayObject) object).getLength();
    }

    /** IsValidIntegerIndex for an integral index. */
    public final boolean isValidIndex(JSDynamicObject object, long index) {
        return index >= 0 && index < length(object);
    }

    /** The element at a valid index, as a JavaScript value. */
    public abstract Object getElementValue(JSDynamicObject object, int index);

    /** Stores a value already converted to the content type (a Number, or a BigInt) at a valid index. */
    public abstract void setElementValue(JSDynamicObject object, int index, Object converted);

    /** The conversion of TypedArraySetElement: ToNumber, or ToBigInt for the BigInt kinds. */
    public Object convertValue(Object value) {
        return JSRuntime.toNumber(value);
    }

    @Override
    public final Object getElement(JSDynamicObject object, long index) {
        return isValidIndex(object, index) ? getElementValue(object, (int) index) : null;
    }

    /** TypedArraySetElement: converts the value, then stores it if the index is valid. */
    @Override
    public final boolean setElement(JSDynamicObject object, long index, Object value) {
        Object converted = convertValue(value);
        if (isValidIndex(object, index)) {
            setElementValue(object, (int) index, converted);
        }
        return true;
    }

    /** The elements of a typed array cannot be deleted. */
    @Override
    public final void deleteElement(JSDynamicObject object, long index) {
    }

    /** The length of a typed array is fixed. */
    @Override
    public final void setLength(JSDynamicObject object, long length) {
    }

    /** Int8, Uint8, Uint8Clamped, Int16, Uint16, Int32 and Uint32 elements, read and written as int bits. */
    public static class TypedIntArray extends TypedArray {

        private final boolean signed;

        protected TypedIntArray(String name, int bytesPerElement, boolean signed) {
            super(name, bytesPerElement);
            this.signed = signed;
        }

        /** The element, sign- or zero-extended to an int (Uint32 gives its bits). */
        public int getInt(JSDynamicObject object, int index) {
            byte[] data = data(object);
            int offset = index * bytesPerElement();
            switch (bytesPerElement()) {
                case 1:
                    return signed ? data[offset] : data[offset] & 0xFF;
                case 2:
                    short s = (short) SHORT.get(data, offset);
                    return signed ? s : s & 0xFFFF;
                default:
                    return (int) INT.get(data, offset);
            }
        }

        /** Stores the low bits of the value. */
        public void setInt(JSDynamicObject object, int index, int value) {
            byte[] data = data(object);
            int offset = index * bytesPerElement();
            switch (bytesPerElement()) {
                case 1:
                    data[offset] = (byte) value;
                    break;
                case 2:
                    SHORT.set(data, offset, (short) value);
                    break;
                default:
                    INT.set(data, offset, value);
            }
        }

        @Override
        public Object getElementValue(JSDynamicObject object, int index) {
            return getInt(object, index);
        }

        @Override
        public void setElementValue(JSDynamicObject object, int index, Object converted) {
            setInt(object, index, JSRuntime.toInt32(converted));
        }
    }

    /** Uint32 elements: the int bits read as an unsigned value. */
    public abstract static class AbstractUint32Array extends TypedIntArray {

        protected AbstractUint32Array() {
            super("Uint32Array", 4, false);
        }

        @Override
        public Object getElementValue(JSDynamicObject object, int index) {
            return JSRuntime.longToIntOrDouble(getInt(object, index) & 0xFFFFFFFFL);
        }
    }

    /** Uint8Clamped elements: a stored value is clamped to 0..255 (ToUint8Clamp). */
    public abstract static class AbstractUint8ClampedArray extends TypedIntArray {

        protected AbstractUint8ClampedArray() {
            super("Uint8ClampedArray", 1, false);
        }

        @Override
        public void setInt(JSDynamicObject object, int index, int value) {
            super.setInt(object, index, Math.max(0, Math.min(255, value)));
        }

        @Override
        public void setElementValue(JSDynamicObject object, int index, Object converted) {
            double d = JSRuntime.toDouble(converted);
            // ToUint8Clamp: NaN is 0, and a value between two integers rounds half to even.
            setInt(object, index, Double.isNaN(d) ? 0 : (int) Math.rint(Math.max(0, Math.min(255, d))));
        }
    }

    /** Float32 and Float64 elements. */
    public static class TypedFloatArray extends TypedArray {

        protected TypedFloatArray(String name, int bytesPerElement) {
            super(name, bytesPerElement);
        }

        public double getDouble(JSDynamicObject object, int index) {
            byte[] data = data(object);
            int offset = index * bytesPerElement();
            return bytesPerElement() == 4 ? (float) FLOAT.get(data, offset) : (double) DOUBLE.get(data, offset);
        }

        /** Stores the value, rounded to a float for Float32. */
        public void setDouble(JSDynamicObject object, int index, double value) {
            byte[] data = data(object);
            int offset = index * bytesPerElement();
            if (bytesPerElement() == 4) {
                FLOAT.set(data, offset, (float) value);
            } else {
                DOUBLE.set(data, offset, value);
            }
        }

        @Override
        public Object getElementValue(JSDynamicObject object, int index) {
            return getDouble(object, index);
        }

        @Override
        public void setElementValue(JSDynamicObject object, int index, Object converted) {
            setDouble(object, index, JSRuntime.toDouble(converted));
        }
    }

    /** BigInt64 and BigUint64 elements. */
    public static class TypedBigIntArray extends TypedArray {

        private static final BigInteger TWO_TO_64 = BigInteger.ONE.shiftLeft(64);

        private final boolean signed;

        protected TypedBigIntArray(String name, boolean signed) {
            super(name, 8);
            this.signed = signed;
        }

        public BigInt getBigInt(JSDynamicObject object, int index) {
            long bits = (long) LONG.get(data(object), index * 8);
            BigInteger value = BigInteger.valueOf(bits);
            return BigInt.fromBigInteger(signed || bits >= 0 ? value : value.add(TWO_TO_64));
        }

        /** Stores the low 64 bits of the value (BigInt.asIntN / asUintN). */
        public void setBigInt(JSDynamicObject object, int index, BigInt value) {
            LONG.set(data(object), index * 8, value.bigIntegerValue().longValue());
        }

        @Override
        public Object getElementValue(JSDynamicObject object, int index) {
            return getBigInt(object, index);
        }

        @Override
        public void setElementValue(JSDynamicObject object, int index, Object converted) {
            setBigInt(object, index, (BigInt) converted);
        }

        @Override
        public Object convertValue(Object value) {
            return JSRuntime.toBigInt(value);
        }
    }
}
