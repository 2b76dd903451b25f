/*
 * Serializes a value to JSON text. stringify prepares the top value, then write dispatches on its
 * type and recurses through serializeObject and serializeArray, which prepare each member before
 * writing it. prepare runs toJSON, then the replacer, then unwraps Number and String wrappers.
 * isSerializable then decides whether a member is dropped (in objects), written as null (in
 * arrays) or written. State is shared across the recursion: stack holds the containers now open,
 * indent grows by gap on each enter and is restored on each leave, and all text goes into the one
 * builder sb.
 */
package com.oracle.truffle.js.builtins.json;

import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSNumberObject;
import com.oracle.truffle.js.runtime.builtins.JSRawJSONObject;
import com.oracle.truffle.js.runtime.builtins.JSStringObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.runtime.util.StringBuilderProfile;

/**
 * The JSON serialization of JSON.stringify (SerializeJSONProperty and its helpers): one instance per
 * call holds the serialization record (replacer function, property list, gap, indent, stack) and
 * the string being built.
 */
final class JSONStringifier {

    /**
     * Property names read from values: toJSON on objects and BigInts in prepare, and rawJSON on
     * raw JSON objects in write; package-visible, unlike the literals below.
     */
    static final TruffleString TO_JSON = Strings.constant("toJSON");
    static final TruffleString RAW_JSON = Strings.constant("rawJSON");
    /**
     * Literal texts for null, for non-finite numbers and for booleans.
     */
    private static final TruffleString NULL = Strings.constant("null");
    private static final TruffleString TRUE = Strings.constant("true");
    private static final TruffleString FALSE = Strings.constant("false");

    /**
     * Called with the holder as this and (key, value) for every property visited, including the
     * top value under the empty key; null turns that step off.
     */
    private final Object replacerFunction;
    /**
     * When non-null, the keys written for every plain object, in this list's order, instead of the
     * object's enumerable own names; arrays ignore it and use their indexes.
     */
    private final List<Object> propertyList;
    /**
     * An empty gap gives compact output: no newlines, no indent and no space after colons.
     */
    private final TruffleString gap;
    /**
     * Indentation of the current nesting level, one gap per level: at depth 2 with a two-space gap
     * it is four spaces.
     */
    private TruffleString indent = Strings.EMPTY_STRING;
    /**
     * The containers now being serialized, outermost first; it is the current path, not every
     * object seen, so one object in two sibling members is written twice and is not reported as
     * circular.
     */
    private final List<JSDynamicObject> stack = new ArrayList<>();

    /**
     * The profile wraps every append and the final toString; the nodes below are created once and
     * reused for every append of this call.
     */
    private final StringBuilderProfile profile = StringBuilderProfile.create();
    private final TruffleStringBuilder sb = profile.newStringBuilder();
    private final TruffleStringBuilder.AppendCharUTF16Node appendCharNode = TruffleStringBuilder.AppendCharUTF16Node.create();
    private final TruffleStringBuilder.AppendStringNode appendStringNode = TruffleStringBuilder.AppendStringNode.create();
    private final TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstringNode = TruffleStringBuilder.AppendSubstringByteIndexNode.create();

    /**
     * @param replacerFunction the replacer function, or null
     * @param propertyList the keys to write of every object, or null for all
     */
    JSONStringifier(Object replacerFunction, List<Object> propertyList, TruffleString gap) {
        this.replacerFunction = replacerFunction;
        this.propertyList = propertyList;
        this.gap = gap;
    }

    /**
     * SerializeJSONProperty(state, "", wrapper) for the value of the wrapper's "" property; the
     * wrapper may be null when no replacer function can see it.
     */
    Object stringify(Object value, JSDynamicObject wrapper) {
        // The wrapper is the holder, and so the replacer's this, for the top value.
        Object prepared = prepare(wrapper, Strings.EMPTY_STRING, value);
        // A top value that gives no text, such as undefined or a callable object, makes the result
        // undefined, not the string null.
        if (!isSerializable(prepared)) {
            return Undefined.instance;
        }
        write(prepared);
        return profile.toString(TruffleStringBuilder.ToStringNode.create(), sb);
    }

    /** Steps 2-4 of SerializeJSONProperty: toJSON, the replacer function, unwrapping. */
    private Object prepare(JSDynamicObject holder, TruffleString key, Object value) {
        Object result = value;
        // Only objects and BigInts are checked for toJSON; getV on a BigInt reads through its
        // prototype, so a toJSON there can turn a BigInt into a value write accepts.
        if (result instanceof JSDynamicObject || result instanceof BigInt) {
            Object toJSON = JSRuntime.getV(result, TO_JSON);
            if (JSRuntime.isCallable(toJSON)) {
                // toJSON gets the value as this and the key as its only argument.
                result = JSFunction.call(toJSON, result, new Object[]{key});
            }
        }
        // The replacer sees the toJSON result rather than the original value, and its return
        // replaces the value entirely.
        if (replacerFunction != null) {
            result = JSFunction.call(replacerFunction, holder, new Object[]{key, result});
        }
        // Unwrapping comes after the replacer, so a wrapper that the replacer returns is unwrapped
        // too; ToNumber and ToString may run user valueOf or toString.
        if (result instanceof JSNumberObject) {
            result = JSRuntime.toNumber(result);
        } else if (result instanceof JSStringObject) {
            result = JSRuntime.toString(result);
        }
        return result;
    }

    /** Whether SerializeJSONProperty gives a string (not undefined) for a prepared value. */
    private static boolean isSerializable(Object value) {
        if (value instanceof JSDynamicObject) {
            // Objects pass unless callable, so functions are skipped while arrays, raw JSON
            // objects and plain objects go on to write.
            return !JSRuntime.isCallable(value);
        }
        // BigInt counts as serializable so that write reaches its TypeError instead of the member
        // being dropped; undefined and any other value give false.
        return value == Null.instance || value instanceof Boolean || value instanceof TruffleString || JSRuntime.isNumber(value) || value instanceof BigInt;
    }

    /** Steps 5-11 of SerializeJSONProperty for a serializable prepared value. */
    private void write(Object value) {
        // Raw JSON objects are tested before the other object branches, and their rawJSON text is
        // appended as is, with no quoting.
        if (value instanceof JSRawJSONObject raw) {
            append((TruffleString) JSObject.get(raw, RAW_JSON));
        } else if (value == Null.instance) {
            append(NULL);
        } else if (value instanceof Boolean b) {
            append(b ? TRUE : FALSE);
        } else if (value instanceof TruffleString string) {
            quote(profile, sb, string, appendCharNode, appendStringNode, appendSubstringNode);
        } else if (value instanceof Integer i) {
            // Integers are written without a decimal part, so 2 gives 2.
            append(Strings.fromLong(i));
        } else if (value instanceof Double d) {
            // NaN and the infinities have no JSON form and become null; finite doubles use the
            // Number-to-String text, so 2.5 gives 2.5.
            append(Double.isFinite(d) ? Strings.fromJavaString(JSRuntime.numberToString(d)) : NULL);
        } else if (value instanceof BigInt) {
            // Reaching here means neither toJSON nor the replacer turned the BigInt into something
            // else.
            throw Errors.createTypeError("Do not know how to serialize a BigInt");
        } else if (value instanceof JSArrayObject array) {
            serializeArray(array);
        } else {
            serializeObject((JSDynamicObject) value);
        }
    }

    private void enter(JSDynamicObject value) {
        // Scans the open containers by identity before pushing, so a value that contains itself,
        // directly or deeper, throws; depth n costs n comparisons.
        for (JSDynamicObject onStack : stack) {
            if (onStack == value) {
                throw Errors.createTypeError("Converting circular structure to JSON");
            }
        }
        stack.add(value);
        // Each level's indent is the enclosing indent plus one gap.
        indent = Strings.concat(indent, gap);
    }

    private void leave(TruffleString stepback) {
        // Pops the last entry, so enter and leave must pair like brackets; stepback must be the
        // indent saved before the matching enter.
        stack.remove(stack.size() - 1);
        indent = stepback;
    }

    /** Before each member: the comma, and with a gap a new line and the indent. */
    private void separate(boolean first) {
        // A comma goes only between members, never before the first.
        if (!first) {
            appendChar(',');
        }
        // With a gap each member starts on its own line at the current level's indent.
        if (!gap.equals(Strings.EMPTY_STRING)) {
            appendChar('\n');
            append(indent);
        }
    }

    /** After the last member, with a gap: a new line and the indent of the enclosing level. */
    private void close(boolean empty, TruffleString stepback, char bracket) {
        // An empty container closes on the same line, so {} and [] hold no newline even with a
        // gap.
        if (!empty && !gap.equals(Strings.EMPTY_STRING)) {
            appendChar('\n');
            append(stepback);
        }
        appendChar(bracket);
    }

    /**
     * With a two-space gap, {a:1,b:[2]} is traced as: "{", newline, two spaces, "a": 1, comma,
     * newline, two spaces, "b": [, newline, four spaces, 2, newline, two spaces, "]", newline,
     * "}".
     */
    private void serializeObject(JSDynamicObject value) {
        // Saved before enter grows the indent; it is the indent of the closing line and what leave
        // restores.
        TruffleString stepback = indent;
        enter(value);
        // With a property list, its keys are used for every object in the list's order.
        List<?> keys = propertyList != null ? propertyList : JSObject.enumerableOwnPropertyNames(value);
        appendChar('{');
        // empty stays true until a member is written, so skipped members leave no stray comma.
        boolean empty = true;
        for (Object key : keys) {
            TruffleString name = (TruffleString) key;
            Object prepared = prepare(value, name, JSObject.get(value, name));
            if (!isSerializable(prepared)) {
                // Unserializable members, such as undefined or functions, are omitted together
                // with their key.
                continue;
            }
            separate(empty);
            empty = false;
            // Keys are quoted the same way as string values.
            quote(profile, sb, name, appendCharNode, appendStringNode, appendSubstringNode);
            appendChar(':');
            // With a gap a space follows the colon, as in "a": 1; compact output gives "a":1.
            if (!gap.equals(Strings.EMPTY_STRING)) {
                appendChar(' ');
            }
            write(prepared);
        }
        close(empty, stepback, '}');
        leave(stepback);
    }

    private void serializeArray(JSArrayObject value) {
        TruffleString stepback = indent;
        enter(value);
        // length is read with get and ToLength, so it is a non-negative integer; each element is
        // then read by its index key.
        long length = JSRuntime.toLength(JSObject.get(value, Strings.LENGTH));
        appendChar('[');
        for (long index = 0; index < length; index++) {
            // Every index gets a separator, including elements that become null, so positions stay
            // aligned.
            separate(index == 0);
            TruffleString key = JSRuntime.arrayIndexToKey(index);
            Object prepared = prepare(value, key, JSObject.get(value, key));
            if (isSerializable(prepared)) {
                write(prepared);
            } else {
                // Unlike object members, unserializable elements keep their slot as null: [1,
                // undefined, function] gives [1,null,null].
                append(NULL);
            }
        }
        // A length of 0 closes as [] with no newline.
        close(length == 0, stepback, ']');
        leave(stepback);
    }

    private void append(TruffleString string) {
        profile.append(appendStringNode, sb, string);
    }

    private void appendChar(char c) {
        profile.append(appendCharNode, sb, c);
    }

    /**
     * QuoteJSONString: the string in double quotes, with the short escapes, and \\u escapes (lowercase
     * hex) for the other control characters and for lone surrogates. Runs without escapes are copied
     * whole.
     */
    static void quote(StringBuilderProfile profile, TruffleStringBuilder sb, TruffleString string, TruffleStringBuilder.AppendCharUTF16Node appendCharNode,
                    TruffleStringBuilder.AppendStringNode appendStringNode, TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstringNode) {
        // The scan keeps runStart, the first index not yet copied; each escape first flushes the
        // pending run, then appends its escape text.
        profile.append(appendCharNode, sb, '"');
        int length = Strings.length(string);
        int runStart = 0;
        for (int i = 0; i < length; i++) {
            char c = Strings.charAt(string, i);
            // Neighbours are passed for surrogate pairing; 0 stands for no neighbour at the ends
            // and is not a surrogate, so a high surrogate at the last index counts as lone.
            String escape = escape(c, i > 0 ? Strings.charAt(string, i - 1) : 0, i + 1 < length ? Strings.charAt(string, i + 1) : 0);
            if (escape != null) {
                if (runStart < i) {
                    profile.appendSubstring(appendSubstringNode, sb, string, runStart, i);
                }
                profile.append(appendStringNode, sb, Strings.fromJavaString(escape));
                // For abc"d the run abc is copied when the quote at index 3 is met, then \" is
                // appended and runStart moves to 4.
                runStart = i + 1;
            }
        }
        // The final run, or the whole string when nothing needed escaping.
        if (runStart < length) {
            profile.appendSubstring(appendSubstringNode, sb, string, runStart, length);
        }
        profile.append(appendCharNode, sb, '"');
    }

    /** The escape of a char between two others (0 at the ends), or null when it is copied. */
    private static String escape(char c, char before, char after) {
        // Quote and backslash take two-character forms, and the five short control escapes come
        // before the generic control-character case.
        switch (c) {
            case '\b':
                return "\\b";
            case '\t':
                return "\\t";
            case '\n':
                return "\\n";
            case '\f':
                return "\\f";
            case '\r':
                return "\\r";
            case '"':
                return "\\\"";
            case '\\':
                return "\\\\";
            default:
                // A high surrogate is lone unless a low one follows, and a low one is lone unless
                // a high one precedes, so neither half of a valid pair is escaped.
                boolean lone = (Character.isHighSurrogate(c) && !Character.isLowSurrogate(after)) || (Character.isLowSurrogate(c) && !Character.isHighSurrogate(before));
                if (c < 0x20 || lone) {
                    return String.format("\\u%04x", (int) c);
                }
                return null;
        }
    }
}
