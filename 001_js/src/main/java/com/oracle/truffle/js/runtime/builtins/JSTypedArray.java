package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Creates typed arrays.
 */
public final class JSTypedArray {

    private static final long MAX_BYTE_LENGTH = Integer.MAX_VALUE - 8;

    private JSTypedArray() {
    }

    /** A typed array of the kind and length over a new zeroed ArrayBuffer, with the kind's prototype. */
    public static JSTypedArrayObject create(JSRealm realm, TypedArray kind, long length) {
        return create(realm, kind, length, realm.getTypedArrayPrototype(kind));
    }

    /**
     * AllocateTypedArray with a length, given the prototype taken from new.target; a RangeError when
     * the buffer cannot be made that large.
     */
    public static JSTypedArrayObject create(JSRealm realm, TypedArray kind, long length, JSDynamicObject prototype) {
        if (length < 0 || length > MAX_BYTE_LENGTH / kind.bytesPerElement()) {
            throw Errors.createRangeError("Invalid typed array length: " + length);
        }
        JSArrayBufferObject buffer = new JSArrayBufferObject(realm.getArrayBufferPrototype(), new byte[(int) length * kind.bytesPerElement()]);
        return new JSTypedArrayObject(prototype, kind, buffer, (int) length);
    }
}
