package com.oracle.truffle.js.runtime.builtins;

import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

/**
 * An ArrayBuffer object, holding its data block as a byte array.
 */
public final class JSArrayBufferObject extends JSObject {

    private final byte[] data;

    JSArrayBufferObject(JSDynamicObject prototype, byte[] data) {
        super(prototype);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
