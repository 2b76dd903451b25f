/*
 * Implements the JSON object's parse, stringify, rawJSON and isRawJSON as builtin nodes, with
 * helper nodes for the stringify gap and the array-replacer property list. Parsing goes to
 * JSONParser. With a reviver, internalize walks the parse records that the parser produces and
 * passes each primitive's source text to the reviver as context. Stringify works out its gap and
 * replacer first and then hands the work to JSONStringifier, except that a string value with no
 * replacer is quoted directly. rawJSON checks its text with the same parser before storing it on a
 * frozen object.
 */
package com.oracle.truffle.js.builtins.json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.js.builtins.json.JSONBuiltinsFactory.JSONIsRawJSONNodeGen;
import com.oracle.truffle.js.builtins.json.JSONBuiltinsFactory.JSONParseNodeGen;
import com.oracle.truffle.js.builtins.json.JSONBuiltinsFactory.JSONRawJSONNodeGen;
import com.oracle.truffle.js.builtins.json.JSONBuiltinsFactory.JSONStringifyNodeGen;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.access.CreateDataPropertyNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode;
import com.oracle.truffle.js.nodes.array.JSGetLengthNode;
import com.oracle.truffle.js.nodes.cast.JSToIntegerAsIntNode;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.cast.JSToStringNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.nodes.unary.JSIsArrayNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSNumberObject;
import com.oracle.truffle.js.runtime.builtins.JSRawJSONObject;
import com.oracle.truffle.js.runtime.builtins.JSStringObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;
import com.oracle.truffle.js.runtime.util.StringBuilderProfile;

/**
 * The functions of the JSON object: parse, stringify, rawJSON and isRawJSON.
 */
public final class JSONBuiltins {

    /**
     * Each factory builds its node with createArgumentNodes for as many arguments as the count
     * given before it.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("parse", 2, (context, builtin) -> JSONParseNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 2, false))),
                    new JSBuiltin("stringify", 3, (context, builtin) -> JSONStringifyNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 3, false))),
                    new JSBuiltin("rawJSON", 1, (context, builtin) -> JSONRawJSONNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 1, false))),
                    new JSBuiltin("isRawJSON", 1, (context, builtin) -> JSONIsRawJSONNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 1, false))),
    };

    /**
     * Key under which internalize stores a primitive's source text in the context object passed to
     * the reviver.
     */
    private static final TruffleString SOURCE = Strings.constant("source");

    private JSONBuiltins() {
    }

    /**
     * JSON.parse(text[, reviver]): the value of the JSON text; a callable reviver is then called on
     * every value bottom-up with (key, value, context) and may replace or drop it.
     */
    public abstract static class JSONParseNode extends JSBuiltinNode {

        protected JSONParseNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        /**
         * The reviver argument is not read here, so the parser keeps no records.
         */
        protected Object parseString(TruffleString text, Object reviver) {
            return JSONParser.parse(getRealm(), text);
        }

        /**
         * Converts text to a string first, which may run user code for objects, and then parses
         * without records; the reviver is not read on this path.
         */
        protected Object parseUnfiltered(Object text, Object reviver, IsCallableNode isCallable, JSToStringNode toStringNode) {
            return JSONParser.parse(getRealm(), toStringNode.executeString(text));
        }

        protected Object parse(Object text, Object reviver, IsCallableNode isCallable, JSToStringNode toStringNode, CreateDataPropertyNode createWrapperPropertyNode) {
            // Records are kept so that internalize can match each value with its source text.
            JSONParser.ParseRecord parseRecord = JSONParser.parseWithRecords(getRealm(), toStringNode.executeString(text));
            JSObject root = JSObject.create(getRealm().getObjectPrototype());
            // Puts the result under the empty key of a fresh object that serves as the root
            // holder, so the reviver's last call gets the empty string as its key.
            createWrapperPropertyNode.executeVoid(root, parseRecord.value);
            return internalize(root, Strings.EMPTY_STRING, reviver, parseRecord);
        }

        /** InternalizeJSONProperty(holder, name, reviver, parseRecord); the record may be null. */
        private Object internalize(JSDynamicObject holder, TruffleString name, Object reviver, JSONParser.ParseRecord parseRecord) {
            // Reads the value from the holder again, because an earlier reviver call may have
            // replaced or deleted it.
            Object value = JSObject.get(holder, name);
            JSObject context = JSObject.create(getRealm().getObjectPrototype());
            List<JSONParser.ParseRecord> elementRecords = null;
            Map<TruffleString, JSONParser.ParseRecord> entryRecords = null;
            // The record applies only while the holder still holds the very value that was parsed.
            // If a reviver replaced it, for instance with a new object, no records go further down
            // and the context gets no source.
            if (parseRecord != null && JSRuntime.isSameValue(parseRecord.value, value)) {
                // Only primitives get a source entry: for 42 parsed from 4.2e1, the context is
                // {source: "4.2e1"}.
                if (!JSRuntime.isObject(value)) {
                    JSObject.createDataPropertyOrThrow(context, SOURCE, parseRecord.source);
                }
                elementRecords = parseRecord.elements;
                entryRecords = parseRecord.entries;
            }
            if (value instanceof JSArrayObject array) {
                // The length is read again through get, so an array changed by earlier reviver
                // calls is walked to its current length.
                long length = JSRuntime.toLength(JSObject.get(array, Strings.LENGTH));
                for (long i = 0; i < length; i++) {
                    // Indexes beyond the recorded elements get no record; an array that grew from
                    // 2 to 3 elements passes null for index 2.
                    JSONParser.ParseRecord elementRecord = elementRecords != null && i < elementRecords.size() ? elementRecords.get((int) i) : null;
                    internalizeMember(array, JSRuntime.arrayIndexToKey(i), reviver, elementRecord);
                }
            } else if (value instanceof JSDynamicObject object) {
                // Only own enumerable keys are visited, and a key with no entry in the records
                // gets null.
                for (TruffleString key : JSObject.enumerableOwnPropertyNames(object)) {
                    internalizeMember(object, key, reviver, entryRecords != null ? entryRecords.get(key) : null);
                }
            }
            // The reviver runs after all members, so it sees already revived children; its result
            // is what the caller stores or deletes.
            return JSFunction.call(reviver, holder, new Object[]{name, value, context});
        }

        private void internalizeMember(JSDynamicObject object, TruffleString key, Object reviver, JSONParser.ParseRecord parseRecord) {
            Object newElement = internalize(object, key, reviver, parseRecord);
            // An undefined result removes the member instead of storing undefined; any other
            // result is defined as a data property and replaces the old one.
            if (newElement == Undefined.instance) {
                object.delete(key);
            } else {
                JSObject.createDataProperty(object, key, newElement);
            }
        }
    }

    /**
     * JSON.stringify(value[, replacer[, space]]): the JSON text of the value, or undefined.
     */
    public abstract static class JSONStringifyNode extends JSBuiltinNode {

        protected JSONStringifyNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object stringifyNoReplacer(Object value, Object replacer, Object space, GetGapNode getGapNode) {
            TruffleString gap = getGapNode.execute(this, space);
            // Without a replacer no holder object is built, and null is passed in its place.
            return new JSONStringifier(null, null, gap).stringify(value, null);
        }

        protected Object stringifyWithReplacer(Object value, Object replacer, Object space, Node node, GetGapNode getGapNode, IsCallableNode isCallableNode, JSIsArrayNode isArrayNode,
                        ToReplacerListNode toReplacerListNode) {
            Object replacerFunction = null;
            List<Object> propertyList = null;
            // A callable replacer wins over an array replacer; a value that is neither leaves both
            // null and acts as if no replacer were given.
            if (isCallableNode.executeBoolean(replacer)) {
                replacerFunction = replacer;
            } else if (isArrayNode.execute(replacer)) {
                // The inlined list node keeps its state in the specialization data node.
                propertyList = toReplacerListNode.execute(node, replacer);
            }
            // The inlined gap node keeps its state in this node.
            TruffleString gap = getGapNode.execute(this, space);
            // Builds the holder object {"": value}, which goes to the stringifier together with
            // the value.
            JSObject wrapper = JSObject.create(getRealm().getObjectPrototype());
            JSObject.createDataPropertyOrThrow(wrapper, Strings.EMPTY_STRING, value);
            return new JSONStringifier(replacerFunction, propertyList, gap).stringify(value, wrapper);
        }

        protected Object stringifyAStringNoReplacer(TruffleString value, Object replacer, Object space, StringBuilderProfile stringBuilderProfile,
                        TruffleStringBuilder.AppendCharUTF16Node appendRawValueNode, TruffleStringBuilder.AppendStringNode appendStringNode,
                        TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstringNode, TruffleStringBuilder.ToStringNode builderToStringNode) {
            // The gap goes unused, but turning a wrapper object into it may run user code.
            if (space instanceof JSNumberObject) {
                JSRuntime.toNumber(space);
            } else if (space instanceof JSStringObject) {
                JSRuntime.toString(space);
            }
            // A string value needs only quoting, so the stringifier is skipped and the quoted text
            // is built and returned directly.
            TruffleStringBuilder sb = stringBuilderProfile.newStringBuilder();
            JSONStringifier.quote(stringBuilderProfile, sb, value, appendRawValueNode, appendStringNode, appendSubstringNode);
            return stringBuilderProfile.toString(builderToStringNode, sb);
        }

        protected StringBuilderProfile createStringBuilderProfile() {
            return StringBuilderProfile.create();
        }
    }

    /**
     * The gap of JSON.stringify from its space argument: up to 10 spaces for a number, the first 10
     * chars of a string, Number and String objects converted first, otherwise the empty string.
     */
    public abstract static class GetGapNode extends JavaScriptBaseNode {

        /**
         * Upper bound on the gap: spaces for a number, chars for a string.
         */
        private static final int MAX_GAP = 10;

        protected GetGapNode() {
        }

        public abstract TruffleString execute(Node node, Object space);

        protected TruffleString doUndefined(Object value) {
            return Strings.EMPTY_STRING;
        }

        protected TruffleString doNumberObject(JSNumberObject value, JSToNumberNode toNumberNode, JSToIntegerAsIntNode toIntegerNode, TruffleString.FromByteArrayNode fromByteArrayNode,
                        TruffleString.SwitchEncodingNode switchEncodingNode) {
            // ToNumber on the wrapper may run user code; the primitive number then takes the
            // doNumber path.
            return doNumber(toNumberNode.executeNumber(value), toIntegerNode, fromByteArrayNode, switchEncodingNode);
        }

        protected TruffleString doStringObject(JSStringObject value, JSToStringNode toStringNode, TruffleString.SubstringByteIndexNode substringNode) {
            return doString(toStringNode.executeString(value), substringNode);
        }

        protected TruffleString doNumber(Object value, JSToIntegerAsIntNode toIntegerNode, TruffleString.FromByteArrayNode fromByteArrayNode,
                        TruffleString.SwitchEncodingNode switchEncodingNode) {
            // The integer value is capped at 10: space 3.7 gives 3 spaces, 25 gives 10, and 0 or a
            // negative number gives the empty string below.
            int count = Math.min(MAX_GAP, toIntegerNode.executeInt(value));
            if (count < 1) {
                return Strings.EMPTY_STRING;
            }
            // The spaces are built as Latin-1 bytes and then converted to UTF-16.
            byte[] spaces = new byte[count];
            Arrays.fill(spaces, (byte) ' ');
            return switchEncodingNode.execute(fromByteArrayNode.execute(spaces, TruffleString.Encoding.ISO_8859_1), TruffleString.Encoding.UTF_16);
        }

        protected TruffleString doString(TruffleString value, TruffleString.SubstringByteIndexNode substringNode) {
            // A string of at most 10 chars is used as the gap unchanged.
            if (Strings.length(value) <= MAX_GAP) {
                return value;
            }
            // Byte indices in UTF-16 count two bytes per char, so MAX_GAP << 1 = 20 bytes keeps
            // the first 10 chars.
            return substringNode.execute(value, 0, MAX_GAP << 1, TruffleString.Encoding.UTF_16);
        }

        /**
         * Any other space value gives no gap.
         */
        protected TruffleString doOther(Object value) {
            return Strings.EMPTY_STRING;
        }
    }

    /**
     * The property list of JSON.stringify from an array replacer: its strings, numbers and Number or
     * String objects as strings, each once, in order.
     */
    public abstract static class ToReplacerListNode extends JavaScriptBaseNode {

        protected ToReplacerListNode() {
        }

        public abstract List<Object> execute(Node node, Object replacer);

        protected List<Object> makeReplacerList(Object replacer, JSGetLengthNode getLengthNode, ReadElementNode getElementNode, JSToStringNode toStringNode) {
            // list.contains does a linear scan per item and keeps the first occurrence only, so
            // ["a", "b", "a"] yields ["a", "b"].
            List<Object> list = new ArrayList<>();
            long length = getLengthNode.executeLong(replacer);
            for (long k = 0; k < length; k++) {
                Object v = getElementNode.executeWithTargetAndIndex(replacer, k);
                Object item = null;
                // Other element types, such as booleans, null or plain objects, are skipped.
                // Numbers and wrapper objects go through ToString, which may run user code for the
                // wrappers.
                if (v instanceof TruffleString) {
                    item = v;
                } else if (JSRuntime.isNumber(v) || v instanceof JSNumberObject || v instanceof JSStringObject) {
                    item = toStringNode.executeString(v);
                }
                if (item != null && !list.contains(item)) {
                    list.add(item);
                }
            }
            return list;
        }
    }

    /**
     * JSON.rawJSON(text): a frozen object with a null prototype whose rawJSON property holds the
     * text, which must be the JSON text of a primitive value.
     */
    public abstract static class JSONRawJSONNode extends JSBuiltinNode {

        protected JSONRawJSONNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object rawJSON(Object text, JSToStringNode toStringNode) {
            TruffleString jsonString = toStringNode.executeString(text);
            int length = Strings.length(jsonString);
            // Empty text, and text with leading or trailing JSON whitespace such as " 1" or "1\n",
            // is rejected before parsing.
            if (length == 0 || JSONParser.isWhitespace(Strings.charAt(jsonString, 0)) || JSONParser.isWhitespace(Strings.charAt(jsonString, length - 1))) {
                throw Errors.createSyntaxError("Invalid value for JSON.rawJSON");
            }
            char first = Strings.charAt(jsonString, 0);
            // Checking the first char is enough, since with leading whitespace ruled out any JSON
            // text of an object or an array starts with { or [.
            if (first == '{' || first == '[') {
                throw Errors.createSyntaxError("JSON.rawJSON cannot hold an object or an array");
            }
            // Parses only to check the text; the result is discarded, and a SyntaxError from the
            // parser propagates.
            JSONParser.parse(getRealm(), jsonString);
            JSRawJSONObject object = JSRawJSONObject.create();
            // The property holds the original string, not the parsed value, under the key
            // JSONStringifier.RAW_JSON.
            JSObject.createDataPropertyOrThrow(object, JSONStringifier.RAW_JSON, jsonString);
            // Freezing after the property is defined makes it non-writable and non-configurable
            // and the object non-extensible.
            JSObject.freeze(object);
            return object;
        }
    }

    /**
     * JSON.isRawJSON(O): whether O is an object made by JSON.rawJSON.
     */
    public abstract static class JSONIsRawJSONNode extends JSBuiltinNode {

        protected JSONIsRawJSONNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object isRawJSON(Object object) {
            // Checks the Java class only, so an ordinary object that has a rawJSON property
            // answers false.
            return object instanceof JSRawJSONObject;
        }
    }
}
