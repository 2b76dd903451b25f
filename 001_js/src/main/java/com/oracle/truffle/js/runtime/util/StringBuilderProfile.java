package com.oracle.truffle.js.runtime.util;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.js.runtime.Errors;

/**
 * Builds strings through the string builder nodes, throwing a RangeError when a string would grow
 * past the engine's string length limit.
 */
public final class StringBuilderProfile {

    /** The engine's string length limit, in UTF-16 code units. */
    private static final int MAX_STRING_LENGTH = (1 << 30) - 25;

    private StringBuilderProfile() {
    }

    public static StringBuilderProfile create() {
        return new StringBuilderProfile();
    }

    public TruffleStringBuilder newStringBuilder() {
        return TruffleStringBuilder.create(TruffleString.Encoding.UTF_16);
    }

    public void append(TruffleStringBuilder.AppendStringNode node, TruffleStringBuilder sb, TruffleString string) {
        checkLength(sb, string.toJavaStringUncached().length());
        node.execute(sb, string);
    }

    public void append(TruffleStringBuilder.AppendCharUTF16Node node, TruffleStringBuilder sb, char c) {
        checkLength(sb, 1);
        node.execute(sb, c);
    }

    /** Appends the chars [fromIndex, toIndex) of the string. */
    public void appendSubstring(TruffleStringBuilder.AppendSubstringByteIndexNode node, TruffleStringBuilder sb, TruffleString string, int fromIndex, int toIndex) {
        checkLength(sb, toIndex - fromIndex);
        node.execute(sb, string, fromIndex << 1, (toIndex - fromIndex) << 1);
    }

    public TruffleString toString(TruffleStringBuilder.ToStringNode node, TruffleStringBuilder sb) {
        return node.execute(sb);
    }

    private void checkLength(TruffleStringBuilder sb, int added) {
        if ((sb.byteLength() >> 1) + (long) added > MAX_STRING_LENGTH) {
            throw Errors.createRangeError("Invalid string length");
        }
    }
}
