/*
 * Stand-in for the framework API that the engine was written against: a growing UTF-16 string. In
 * UTF-16 a byte index is twice the char index.
 */
package com.oracle.truffle.api.strings;

import com.oracle.truffle.api.nodes.Node;

public final class TruffleStringBuilder {

    private final StringBuilder builder = new StringBuilder();

    private TruffleStringBuilder() {
    }

    /**
     * The encoding is ignored, so this stub builder is always UTF-16, unlike the real one.
     */
    public static TruffleStringBuilder create(TruffleString.Encoding encoding) {
        return new TruffleStringBuilder();
    }

    /**
     * Counts two bytes per char even for an ISO-8859-1 builder, where the real one counts one.
     */
    public int byteLength() {
        return builder.length() * 2;
    }

    public static final class AppendCharUTF16Node extends Node {

        public static AppendCharUTF16Node create() {
            return new AppendCharUTF16Node();
        }

        public void execute(TruffleStringBuilder sb, char c) {
            sb.builder.append(c);
        }
    }

    public static final class AppendStringNode extends Node {

        public static AppendStringNode create() {
            return new AppendStringNode();
        }

        public void execute(TruffleStringBuilder sb, TruffleString string) {
            sb.builder.append(string.toJavaStringUncached());
        }
    }

    public static final class AppendSubstringByteIndexNode extends Node {

        public static AppendSubstringByteIndexNode create() {
            return new AppendSubstringByteIndexNode();
        }

        public void execute(TruffleStringBuilder sb, TruffleString string, int fromByteIndex, int byteLength) {
            int from = fromByteIndex / 2;
            sb.builder.append(string.toJavaStringUncached(), from, from + byteLength / 2);
        }
    }

    public static final class ToStringNode extends Node {

        public static ToStringNode create() {
            return new ToStringNode();
        }

        public TruffleString execute(TruffleStringBuilder sb) {
            return TruffleString.fromJavaStringUncached(sb.builder.toString(), TruffleString.Encoding.UTF_16);
        }
    }
}
