/*
 * Recursive-descent JSON parser that works on a Java String copy of the text, with one cursor,
 * pos, shared by all its methods. parseText reads one value between optional whitespace and
 * rejects any trailing input. parseValue dispatches on the first char to the object, array,
 * string, literal or number parser, and each of these advances pos past what it consumes. When
 * records are kept, each parser leaves the record of the value it just finished in the record
 * field, and an enclosing array or object collects that record right after each nested parseValue
 * call, before the next value overwrites it.
 */
package com.oracle.truffle.js.builtins.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSArray;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Null;

/**
 * Parses a JSON text (ECMA-404) into JavaScript values: ordinary objects and arrays of the realm,
 * strings, numbers, booleans and null. Any fault is a SyntaxError. On request it also keeps a parse
 * record of every value (the source text of primitives), as a reviver's context needs.
 */
final class JSONParser {

    /** A JSON Parse Record: the value parsed at a place, and the records of its members. */
    static final class ParseRecord {
        /**
         * The parsed value: a JSObject, a JS array, a TruffleString, a number, a Boolean or
         * Null.instance.
         */
        final Object value;
        /** The source text of a primitive; null for an object or an array. */
        final TruffleString source;
        /**
         * Element records by index for an array, else null.
         */
        final List<ParseRecord> elements;
        /**
         * Member records by key for an object, in text order, else null.
         */
        final Map<TruffleString, ParseRecord> entries;

        ParseRecord(Object value, TruffleString source, List<ParseRecord> elements, Map<TruffleString, ParseRecord> entries) {
            this.value = value;
            this.source = source;
            this.elements = elements;
            this.entries = entries;
        }
    }

    private final JSRealm realm;
    private final String text;
    private final boolean keepRecords;
    /**
     * Index of the next char to read; each parse method starts at its first char and leaves pos
     * just past its input.
     */
    private int pos;
    /** The record of the value parsed last, when records are kept. */
    private ParseRecord record;

    private JSONParser(JSRealm realm, TruffleString text, boolean keepRecords) {
        this.realm = realm;
        // Converted once to a Java String so that chars can be read by index.
        this.text = Strings.toJavaString(text);
        this.keepRecords = keepRecords;
    }

    /** Parses the whole text as one JSON value. */
    static Object parse(JSRealm realm, TruffleString text) {
        JSONParser parser = new JSONParser(realm, text, false);
        return parser.parseText();
    }

    /** Parses the whole text as one JSON value and gives the value's parse record. */
    static ParseRecord parseWithRecords(JSRealm realm, TruffleString text) {
        JSONParser parser = new JSONParser(realm, text, true);
        // Afterwards the record field holds the record of the outermost value, because that value
        // is finished last.
        parser.parseText();
        return parser.record;
    }

    private Object parseText() {
        skipWhitespace();
        Object value = parseValue();
        skipWhitespace();
        // Leftover input, such as the 2 in "1 2", is a SyntaxError.
        if (pos < text.length()) {
            throw unexpected();
        }
        return value;
    }

    private void skipWhitespace() {
        while (pos < text.length() && isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    /** JSON whitespace: tab, line feed, carriage return, space. */
    static boolean isWhitespace(char c) {
        // Only these four chars count as whitespace; other Unicode spaces are not skipped.
        return c == '\t' || c == '\n' || c == '\r' || c == ' ';
    }

    private Object parseValue() {
        if (pos >= text.length()) {
            throw unexpected();
        }
        // Start of the value, kept so its source text can be cut out once pos has moved.
        int start = pos;
        Object value;
        switch (text.charAt(pos)) {
            // Objects and arrays return at once, because their parsers build their own records,
            // which have no source text.
            case '{':
                return parseObject();
            case '[':
                return parseArray();
            case '"':
                value = parseString();
                break;
            case 't':
                value = parseLiteral("true", Boolean.TRUE);
                break;
            case 'f':
                value = parseLiteral("false", Boolean.FALSE);
                break;
            case 'n':
                value = parseLiteral("null", Null.instance);
                break;
            default:
                // Anything not matched above goes to parseNumber, which rejects chars that cannot
                // start a number.
                value = parseNumber();
                break;
        }
        if (keepRecords) {
            // The source is the exact text consumed, e.g. "1e2" for the value 100.
            record = new ParseRecord(value, Strings.fromJavaString(text.substring(start, pos)), null, null);
        }
        return value;
    }

    private Object parseObject() {
        pos++;
        JSObject object = JSObject.create(realm.getObjectPrototype());
        // LinkedHashMap keeps member records in text order. For a duplicate key both the property
        // and the entry are overwritten, so the last occurrence wins.
        Map<TruffleString, ParseRecord> entries = keepRecords ? new LinkedHashMap<>() : null;
        skipWhitespace();
        if (!tryConsume('}')) {
            do {
                skipWhitespace();
                // Keys must be double-quoted strings; {a:1}, or a trailing comma as in {"a":1,},
                // fails here.
                if (pos >= text.length() || text.charAt(pos) != '"') {
                    throw unexpected();
                }
                TruffleString key = parseString();
                skipWhitespace();
                expect(':');
                skipWhitespace();
                Object value = parseValue();
                JSObject.createDataProperty(object, key, value);
                if (keepRecords) {
                    entries.put(key, record);
                }
                skipWhitespace();
            } while (tryConsume(','));
            expect('}');
        }
        if (keepRecords) {
            record = new ParseRecord(object, null, null, entries);
        }
        return object;
    }

    private Object parseArray() {
        pos++;
        // Elements are collected first, and the array is created once at the end.
        List<Object> elements = new ArrayList<>();
        List<ParseRecord> records = keepRecords ? new ArrayList<>() : null;
        skipWhitespace();
        if (!tryConsume(']')) {
            do {
                skipWhitespace();
                elements.add(parseValue());
                // The record is read right after parseValue, before the next element overwrites
                // it.
                if (keepRecords) {
                    records.add(record);
                }
                skipWhitespace();
            } while (tryConsume(','));
            expect(']');
        }
        Object array = JSArray.createConstantObjectArray(realm, elements.toArray());
        if (keepRecords) {
            record = new ParseRecord(array, null, records, null);
        }
        return array;
    }

    private TruffleString parseString() {
        pos++;
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (pos >= text.length()) {
                throw unexpected();
            }
            char c = text.charAt(pos);
            if (c == '"') {
                pos++;
                return Strings.fromJavaString(sb.toString());
            } else if (c < 0x20) {
                throw unexpected();
            } else if (c != '\\') {
                sb.append(c);
                pos++;
                continue;
            }
            pos++;
            if (pos >= text.length()) {
                throw unexpected();
            }
            char escaped = text.charAt(pos);
            switch (escaped) {
                case '"', '\\', '/' -> sb.append(escaped);
                case 'b' -> sb.append('\b');
                case 'f' -> sb.append('\f');
                case 'n' -> sb.append('\n');
                case 'r' -> sb.append('\r');
                case 't' -> sb.append('\t');
                case 'u' -> {
                    int code = 0;
                    for (int i = 1; i <= 4; i++) {
                        int digit = pos + i < text.length() && text.charAt(pos + i) < 0x80 ? Character.digit(text.charAt(pos + i), 16) : -1;
                        if (digit < 0) {
                            // Moves pos to the bad digit so that the error message points at it.
                            pos += i;
                            throw unexpected();
                        }
                        code = code * 16 + digit;
                    }
                    sb.append((char) code);
                    // Together with the pos++ after the switch, this steps past the u and its four
                    // digits.
                    pos += 4;
                }
                default -> throw unexpected();
            }
            pos++;
        }
    }

    private Object parseLiteral(String literal, Object value) {
        // The whole literal must match, so "tru" or "nul" fails; text right after it, as in
        // "truex", is left for the caller to reject.
        if (!text.startsWith(literal, pos)) {
            throw unexpected();
        }
        pos += literal.length();
        return value;
    }

    /** -?(0|[1-9][0-9]*)(\.[0-9]+)?([eE][+-]?[0-9]+)? */
    private Object parseNumber() {
        int start = pos;
        tryConsume('-');
        // A leading zero ends the integer part, so in "01" parsing stops after the 0 and the 1 is
        // left over as an error.
        if (tryConsume('0')) {
            // no further integer digits after a leading zero
        } else if (!consumeDigits()) {
            throw unexpected();
        }
        boolean integral = true;
        if (tryConsume('.')) {
            integral = false;
            if (!consumeDigits()) {
                throw unexpected();
            }
        }
        if (tryConsume('e') || tryConsume('E')) {
            integral = false;
            // The exponent sign is optional, and at most one + or - is taken.
            if (!tryConsume('+')) {
                tryConsume('-');
            }
            if (!consumeDigits()) {
                throw unexpected();
            }
        }
        String number = text.substring(start, pos);
        // An integer of at most 10 chars always fits in a long and is parsed exactly, so "-123"
        // becomes -123.
        if (integral && pos - start <= 10) {
            long value = Long.parseLong(number);
            // A long has no negative zero, so "-0" is returned explicitly as the double -0.0.
            if (value == 0 && number.charAt(0) == '-') {
                return -0.0;
            }
            return JSRuntime.longToIntOrDouble(value);
        }
        // Fractions, exponents and longer integers go through Double.parseDouble, and
        // doubleToNumber then produces the number value returned.
        return JSRuntime.doubleToNumber(Double.parseDouble(number));
    }

    private boolean consumeDigits() {
        int start = pos;
        while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
            pos++;
        }
        // True only if at least one digit was read.
        return pos > start;
    }

    private boolean tryConsume(char c) {
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(char c) {
        if (!tryConsume(c)) {
            throw unexpected();
        }
    }

    /**
     * At the end of input the message says so; otherwise it names the char at pos and its index.
     */
    private JSException unexpected() {
        if (pos >= text.length()) {
            return Errors.createSyntaxError("Unexpected end of JSON input");
        }
        return Errors.createSyntaxError("Unexpected token '" + text.charAt(pos) + "' in JSON at position " + pos);
    }
}
