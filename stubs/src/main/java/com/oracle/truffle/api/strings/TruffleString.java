/*
 * Stand-in for the framework API that the engine was written against: an immutable string, here a
 * Java (UTF-16) string. Two strings are equal when their contents are. In UTF-16 a byte index is
 * twice the char index.
 */
package com.oracle.truffle.api.strings;

import java.nio.charset.StandardCharsets;

import com.oracle.truffle.api.nodes.Node;

public final class TruffleString {

    public enum Encoding {
        UTF_16,
        ISO_8859_1
    }

    private final String value;

    private TruffleString(String value) {
        this.value = value;
    }

    /**
     * The encoding argument is ignored in this stub, whereas the real method transcodes the Java
     * string into that encoding.
     */
    public static TruffleString fromJavaStringUncached(String value, Encoding encoding) {
        return new TruffleString(value);
    }

    public String toJavaStringUncached() {
        return value;
    }

    static int charIndex(int byteIndex, Encoding encoding) {
        return encoding == Encoding.UTF_16 ? byteIndex / 2 : byteIndex;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TruffleString other && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

    public static final class FromLongNode extends Node {

        public static FromLongNode create() {
            return new FromLongNode();
        }

        public TruffleString execute(long value) {
            return new TruffleString(Long.toString(value));
        }
    }

    public static final class FromByteArrayNode extends Node {

        public static FromByteArrayNode create() {
            return new FromByteArrayNode();
        }

        public TruffleString execute(byte[] bytes, Encoding encoding) {
            return new TruffleString(new String(bytes, encoding == Encoding.UTF_16 ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1));
        }
    }

    public static final class SwitchEncodingNode extends Node {

        public static SwitchEncodingNode create() {
            return new SwitchEncodingNode();
        }

        /**
         * Returns the string unchanged whatever the target encoding, unlike the real node, which
         * transcodes it.
         */
        public TruffleString execute(TruffleString string, Encoding encoding) {
            return string;
        }
    }

    public static final class SubstringByteIndexNode extends Node {

        public static SubstringByteIndexNode create() {
            return new SubstringByteIndexNode();
        }

        public TruffleString execute(TruffleString string, int fromByteIndex, int byteLength, Encoding encoding) {
            int from = charIndex(fromByteIndex, encoding);
            return new TruffleString(string.value.substring(from, from + charIndex(byteLength, encoding)));
        }
    }
}
