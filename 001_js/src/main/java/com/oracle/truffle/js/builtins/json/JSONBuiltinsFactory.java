/*
 * Builds the executable nodes behind JSON.rawJSON, JSON.isRawJSON, JSON.parse and JSON.stringify,
 * plus two inlinable helper nodes for the stringify gap and the replacer list. Each builtin node
 * evaluates its argument child nodes, then reads a bit-set state field in which a set bit means a
 * specialization is active and its cached helper nodes are installed, so the fast path calls the
 * matching JSONBuiltins method directly. When no active specialization fits, execution drops to
 * the interpreter and executeAndSpecialize picks one by the same guards, creates and publishes its
 * caches, sets its bit and calls it. Cost and introspection methods report which bits are set.
 */
package com.oracle.truffle.js.builtins.json;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.CreateDataPropertyNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode;
import com.oracle.truffle.js.nodes.array.JSGetLengthNode;
import com.oracle.truffle.js.nodes.cast.JSToIntegerAsIntNode;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.cast.JSToStringNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.nodes.unary.JSIsArrayNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSNumberObject;
import com.oracle.truffle.js.runtime.builtins.JSStringObject;
import com.oracle.truffle.js.runtime.util.StringBuilderProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only nested classes: each builtin node class offers a static create(context, builtin,
 * arguments), and the two helper classes offer a static inline(target) instead.
 */
@GeneratedBy(JSONBuiltins.class)
public final class JSONBuiltinsFactory {

    /**
     * Node for rawJSON with one specialization, whose only cache is a JSToStringNode; state_0_
     * stays 0 until the first call installs that node and sets bit 0b1, after which every call
     * takes the direct path.
     */
    @GeneratedBy(JSONBuiltins.JSONRawJSONNode.class)
    public static final class JSONRawJSONNodeGen extends JSONBuiltins.JSONRawJSONNode implements Introspection.Provider {

        /**
         * Computes the single argument; it is taken from arguments[0], and left null when the
         * array is null or empty.
         */
        @Node.Child private JavaScriptNode argument0Node;
        /**
         * Bit 0b1 records that rawJSON is active. CompilationFinal lets compiled code fold the
         * value as a constant, so the only write to it happens in executeAndSpecialize, which is
         * entered after transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToStringNode toStringNode;

        private JSONRawJSONNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // A fresh one-element array is built on each call, so a caller changing it does not
            // touch the child field.
            return new JavaScriptNode[] {argument0Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // The argument is evaluated before the state test, so its side effects happen once
            // whichever path follows.
            Object argument0Value_ = this.argument0Node.execute(frameValue);
            // Both the bit and a non-null cache are required; executeAndSpecialize writes the
            // cache field before the bit, so a reader that sees the bit also finds the node.
            if (state_0 != 0) {
                JSToStringNode toStringNode_ = toStringNode;
                if (toStringNode_ != null) {
                    return rawJSON(argument0Value_, toStringNode_);
                }
            }
            // Reaching here means the specialization is not set up yet; leaving compiled code is
            // needed because the next step rewrites CompilationFinal state and adds a child node.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // The result is dropped, but the call still runs so argument evaluation and any
            // exception from rawJSON happen as usual.
            execute(frameValue);
        }

        private Object executeAndSpecialize(Object argument0Value) {
            int state_0 = this.state_0_;
            // insert adopts the new JSToStringNode as a child of this node, so it has a parent in
            // the tree before rawJSON uses it.
            JSToStringNode toStringNode_ = this.insert(JSToStringNode.create());
            Objects.requireNonNull(toStringNode_, "Specialization 'rawJSON(Object, JSToStringNode)' cache 'toStringNode' returned a 'null' default value. "
                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's construction before the field write, so another thread
            // that reads toStringNode never sees a partly built node.
            VarHandle.storeStoreFence();
            this.toStringNode = toStringNode_;
            // The state is written last, after the cache, which matches the order in which the
            // fast path checks them.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return rawJSON(argument0Value, toStringNode_);
        }

        @Override
        public NodeCost getCost() {
            // UNINITIALIZED until the first execution sets bit 0b1, MONOMORPHIC afterwards, as
            // there is only one specialization.
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // Layout shared by every introspection method in this class: data[0] is 0, then one
            // entry per specialization holding its name, a state byte (1 when active, 0 otherwise)
            // and, when active with caches, a list containing one list of its cached nodes.
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "rawJSON";
            if (state_0 != 0) {
                JSToStringNode toStringNode_ = toStringNode;
                if (toStringNode_ != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[] {toStringNode}));
                    s[2] = cached;
                }
            }
            // When the bit is set but the cache field is still null, s[1] was not filled above and
            // is reported as 0.
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static JSONBuiltins.JSONRawJSONNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSONRawJSONNodeGen(context, builtin, arguments);
        }
    }

    /**
     * Node for isRawJSON with a single guard-free specialization and no caches, so it keeps no
     * state field and every call goes straight to isRawJSON.
     */
    @GeneratedBy(JSONBuiltins.JSONIsRawJSONNode.class)
    public static final class JSONIsRawJSONNodeGen extends JSONBuiltins.JSONIsRawJSONNode implements Introspection.Provider {

        @Node.Child private JavaScriptNode argument0Node;

        private JSONIsRawJSONNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a new array holding the one argument child on each call.
            return new JavaScriptNode[] {argument0Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object argument0Value_ = this.argument0Node.execute(frameValue);
            return isRawJSON(argument0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC: nothing is cached, so there is no uninitialized phase to report.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] s = new Object[3];
            s[0] = "isRawJSON";
            // Reported as active unconditionally, with no cached-node list since the
            // specialization has no caches.
            s[1] = (byte) 1;
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static JSONBuiltins.JSONIsRawJSONNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSONIsRawJSONNodeGen(context, builtin, arguments);
        }
    }

    /**
     * Node for JSON.parse with three specializations chosen by the text and reviver arguments:
     * parseString (bit 0b1) for a TruffleString text with undefined reviver, parseUnfiltered (bit
     * 0b10) for any non-callable reviver, and parse (bit 0b100) for a callable one.
     * parseUnfiltered and parse share the isCallable and toStringNode caches, while parse alone
     * owns createWrapperPropertyNode.
     */
    @GeneratedBy(JSONBuiltins.JSONParseNode.class)
    public static final class JSONParseNodeGen extends JSONBuiltins.JSONParseNode implements Introspection.Provider {

        @Node.Child private JavaScriptNode argument0Node;
        @Node.Child private JavaScriptNode argument1Node;
        /**
         * Bits 0b1, 0b10 and 0b100 record parseString, parseUnfiltered and parse; several may be
         * set at once, except that setting 0b10 clears 0b1.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by parseUnfiltered and parse: created by whichever activates first and reused by
         * the other.
         */
        @Node.Child private IsCallableNode isCallable;
        @Node.Child private JSToStringNode toStringNode;
        /**
         * Built with the empty string as its key; only the parse specialization receives it.
         */
        @Node.Child private CreateDataPropertyNode createWrapperPropertyNode;

        private JSONParseNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            // The reviver child is taken from arguments[1] and left null when fewer than two
            // arguments are supplied.
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {argument0Node, argument1Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // Text and reviver are evaluated in that order, both before any guard runs.
            Object argument0Value_ = this.argument0Node.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            if (state_0 != 0) {
                // parseString is tried first; it needs no cached node, only a TruffleString text
                // and an undefined reviver.
                if ((state_0 & 0b1) != 0 /* is SPECIALIZED_STRING */ && argument0Value_ instanceof TruffleString) {
                    TruffleString argument0Value__ = (TruffleString) argument0Value_;
                    if (JSGuards.isUndefined(argument1Value_)) {
                        return parseString(argument0Value__, argument1Value_);
                    }
                }
                // The combined mask skips both reviver branches with one test when neither of
                // those specializations is active.
                if ((state_0 & 0b110) != 0 /* is SPECIALIZED_UNFILTERED || SPECIALIZED_FILTERED */) {
                    if ((state_0 & 0b10) != 0 /* is SPECIALIZED_UNFILTERED */) {
                        IsCallableNode isCallable_ = isCallable;
                        if (isCallable_ != null) {
                            JSToStringNode toStringNode_ = toStringNode;
                            // The reviver's callability is tested again on every call; a callable
                            // reviver falls through to the parse branch below.
                            if (toStringNode_ != null && !isCallable_.executeBoolean(argument1Value_)) {
                                return parseUnfiltered(argument0Value_, argument1Value_, isCallable_, toStringNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is SPECIALIZED_FILTERED */) {
                        IsCallableNode isCallable_1 = isCallable;
                        if (isCallable_1 != null) {
                            JSToStringNode toStringNode_1 = toStringNode;
                            if (toStringNode_1 != null) {
                                CreateDataPropertyNode createWrapperPropertyNode_ = createWrapperPropertyNode;
                                // This guard is the negation of the parseUnfiltered one, so for a
                                // given reviver at most one of the two branches matches.
                                if (createWrapperPropertyNode_ != null && isCallable_1.executeBoolean(argument1Value_)) {
                                    return parse(argument0Value_, argument1Value_, isCallable_1, toStringNode_1, createWrapperPropertyNode_);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value_, argument1Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private Object executeAndSpecialize(Object argument0Value, Object argument1Value) {
            int state_0 = this.state_0_;
            // parseString is only activated while parseUnfiltered is inactive: once
            // parseUnfiltered exists, a string text with undefined reviver goes to it instead,
            // since undefined is not callable in JavaScript.
            if ((state_0 & 0b10) == 0 /* is not SPECIALIZED_UNFILTERED */ && argument0Value instanceof TruffleString) {
                TruffleString argument0Value_ = (TruffleString) argument0Value;
                if (JSGuards.isUndefined(argument1Value)) {
                    // parseString has no caches to install, so only its bit is set before the
                    // call.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return parseString(argument0Value_, argument1Value);
                }
            }
            {
                // Reuses the shared node if parse already created it; a newly built one is stored
                // in the field only if the reviver test below picks this specialization.
                IsCallableNode isCallable_shared = this.isCallable;
                if (isCallable_shared == null) {
                    isCallable_shared = this.insert(IsCallableNode.create());
                    if (isCallable_shared == null) {
                        throw new IllegalStateException("Specialization 'parseUnfiltered(Object, Object, IsCallableNode, JSToStringNode)' contains a shared cache with name 'isCallable' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // A non-callable reviver, undefined included, selects parseUnfiltered.
                if (!(isCallable_shared.executeBoolean(argument1Value))) {
                    // Written only while still empty, so a node already installed by parse is kept
                    // and both specializations use one instance.
                    if (this.isCallable == null) {
                        VarHandle.storeStoreFence();
                        this.isCallable = isCallable_shared;
                    }
                    JSToStringNode toStringNode_shared = this.toStringNode;
                    if (toStringNode_shared == null) {
                        toStringNode_shared = this.insert(JSToStringNode.create());
                        if (toStringNode_shared == null) {
                            throw new IllegalStateException("Specialization 'parseUnfiltered(Object, Object, IsCallableNode, JSToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNode_shared;
                    }
                    // parseUnfiltered accepts every input parseString accepts, so the parseString
                    // bit is cleared; example: state 0b1 becomes (0b1 & ~1) | 0b10 = 0b10, and
                    // later string calls without a reviver go through parseUnfiltered.
                    state_0 = state_0 & 0xfffffffe /* remove SPECIALIZED_STRING */;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return parseUnfiltered(argument0Value, argument1Value, isCallable_shared, toStringNode_shared);
                }
            }
            {
                // Same shared lookup as the block above; if that block created a node but rejected
                // the reviver, the node never reached the field, so a new one is inserted here.
                IsCallableNode isCallable__shared = this.isCallable;
                if (isCallable__shared == null) {
                    isCallable__shared = this.insert(IsCallableNode.create());
                    if (isCallable__shared == null) {
                        throw new IllegalStateException("Specialization 'parse(Object, Object, IsCallableNode, JSToStringNode, CreateDataPropertyNode)' contains a shared cache with name 'isCallable' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // A callable reviver selects the filtered parse path.
                if (isCallable__shared.executeBoolean(argument1Value)) {
                    if (this.isCallable == null) {
                        VarHandle.storeStoreFence();
                        this.isCallable = isCallable__shared;
                    }
                    JSToStringNode toStringNode__shared = this.toStringNode;
                    if (toStringNode__shared == null) {
                        toStringNode__shared = this.insert(JSToStringNode.create());
                        if (toStringNode__shared == null) {
                            throw new IllegalStateException("Specialization 'parse(Object, Object, IsCallableNode, JSToStringNode, CreateDataPropertyNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNode__shared;
                    }
                    // Unlike the shared caches this one is always new, because only parse uses it
                    // and this block runs only while bit 0b100 is clear.
                    CreateDataPropertyNode createWrapperPropertyNode_ = this.insert(CreateDataPropertyNode.create(getContext(), Strings.EMPTY_STRING));
                    Objects.requireNonNull(createWrapperPropertyNode_, "Specialization 'parse(Object, Object, IsCallableNode, JSToStringNode, CreateDataPropertyNode)' cache 'createWrapperPropertyNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.createWrapperPropertyNode = createWrapperPropertyNode_;
                    // Example: after a string call and then a call with a function reviver, the
                    // state is 0b1 | 0b100 = 0b101.
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return parse(argument0Value, argument1Value, isCallable__shared, toStringNode__shared, createWrapperPropertyNode_);
                }
            }
            // Reached only when neither reviver block returned; the exception carries both
            // argument nodes and both values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node, this.argument1Node}, argument0Value, argument1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set;
                // example: 0b110 & 0b101 = 0b100, non-zero, so parseUnfiltered plus parse reports
                // POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // Four entries: the marker, then parseString, parseUnfiltered and parse in dispatch
            // order.
            Object[] data = new Object[4];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "parseString";
            if ((state_0 & 0b1) != 0) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                // parseString gets byte 2 when it is inactive while parseUnfiltered is active,
                // marking it as displaced by that specialization rather than never used; it has no
                // caches, so s[2] stays null.
                if ((state_0 & 0b10) != 0) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "parseUnfiltered";
            if ((state_0 & 0b10) != 0) {
                IsCallableNode isCallable_ = isCallable;
                if (isCallable_ != null) {
                    JSToStringNode toStringNode_ = toStringNode;
                    if (toStringNode_ != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(new Object[] {isCallable, toStringNode}));
                        s[2] = cached;
                    }
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            s = new Object[3];
            s[0] = "parse";
            if ((state_0 & 0b100) != 0) {
                IsCallableNode isCallable_1 = isCallable;
                if (isCallable_1 != null) {
                    JSToStringNode toStringNode_1 = toStringNode;
                    if (toStringNode_1 != null) {
                        CreateDataPropertyNode createWrapperPropertyNode_ = createWrapperPropertyNode;
                        if (createWrapperPropertyNode_ != null) {
                            s[1] = (byte) 1;
                            ArrayList<Object> cached = new ArrayList<>();
                            cached.add(Arrays.asList(new Object[] {isCallable, toStringNode, createWrapperPropertyNode}));
                            s[2] = cached;
                        }
                    }
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[3] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static JSONBuiltins.JSONParseNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSONParseNodeGen(context, builtin, arguments);
        }
    }

    /**
     * Node for JSON.stringify with three specializations in bits 0 to 2 of state_0_:
     * stringifyNoReplacer (0b1) for a non-string value with undefined replacer,
     * stringifyWithReplacer (0b10) for any replacer other than undefined, and
     * stringifyAStringNoReplacer (0b100) for a TruffleString value with undefined replacer. Bits 3
     * to 8 of the same field hold the inlined gap helper's state, and the replacer and string
     * specializations keep their caches in nested data nodes.
     */
    @GeneratedBy(JSONBuiltins.JSONStringifyNode.class)
    public static final class JSONStringifyNodeGen extends JSONBuiltins.JSONStringifyNode implements Introspection.Provider {

        /**
         * Updater over this class's state_0_ field; its sub-range feeds the gap helper handed to
         * stringifyNoReplacer.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A second updater on the same state_0_ field, so the replacer path's gap helper reads and
         * writes the very same bits 3 to 8.
         */
        private static final InlineSupport.StateField STRINGIFY_WITH_REPLACER_STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Updater over the replacer data node's private state field, reached through that class's
         * own lookup so the field can stay private to it.
         */
        private static final InlineSupport.StateField STRINGIFY_WITH_REPLACER_DATA_STATE_UPDATER = InlineSupport.StateField.create(StringifyWithReplacerData.lookup(), "stringifyWithReplacer_state_0_");

        /**
         * Gap helper bound to bits 3 to 8 of state_0_ (offset 3, length 6, the six state bits
         * GetGapNodeGen.inline requires) and to the six getGapNode_field fields of the host node.
         * Example: the helper's undefined bit 0b1 is stored as 0b1000 in state_0_.
         */
        private static final JSONBuiltins.GetGapNode INLINED_GET_GAP_NODE = GetGapNodeGen.inline(InlineSupport.InlineTarget.create(JSONBuiltins.GetGapNode.class,
                        new InlineSupport.InlinableField[] {STATE_UPDATER.subUpdater(3, 6),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field5_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field6_", Node.class)}));
        /**
         * Bound to exactly the same bits and fields as INLINED_GET_GAP_NODE, so both stringify
         * paths share one gap state and one set of gap caches.
         */
        private static final JSONBuiltins.GetGapNode INLINED_STRINGIFY_WITH_REPLACER_GET_GAP_NODE = GetGapNodeGen.inline(InlineSupport.InlineTarget.create(JSONBuiltins.GetGapNode.class,
                        new InlineSupport.InlinableField[] {STRINGIFY_WITH_REPLACER_STATE_UPDATER.subUpdater(3, 6),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field5_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGapNode_field6_", Node.class)}));
        /**
         * Replacer-list helper bound to bit 0 of the data node's state and its three
         * toReplacerListNode fields, so its caches live in StringifyWithReplacerData and not in
         * this node.
         */
        private static final JSONBuiltins.ToReplacerListNode INLINED_STRINGIFY_WITH_REPLACER_TO_REPLACER_LIST_NODE = ToReplacerListNodeGen.inline(InlineSupport.InlineTarget.create(JSONBuiltins.ToReplacerListNode.class,
                        new InlineSupport.InlinableField[] {STRINGIFY_WITH_REPLACER_DATA_STATE_UPDATER.subUpdater(0, 1),
                                        InlineSupport.ReferenceField.create(StringifyWithReplacerData.lookup(), "stringifyWithReplacer_toReplacerListNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(StringifyWithReplacerData.lookup(), "stringifyWithReplacer_toReplacerListNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(StringifyWithReplacerData.lookup(), "stringifyWithReplacer_toReplacerListNode__field3_", Node.class)}));

        @Node.Child private JavaScriptNode argument0Node;
        @Node.Child private JavaScriptNode argument1Node;
        @Node.Child private JavaScriptNode argument2Node;
        /**
         * The low three bits select this node's specializations and bits 3 to 8 belong to the gap
         * helper. It is written both directly and through the StateField updaters.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Slots the gap helper fills by index: field1 holds the integer conversion node, then come
         * the byte-array, encoding-switch, substring, number-object conversion and string-object
         * conversion nodes.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGapNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGapNode_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGapNode_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGapNode_field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGapNode_field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGapNode_field6_;
        /**
         * Caches of stringifyWithReplacer, null until a replacer other than undefined is first
         * seen.
         */
        @Node.Child private StringifyWithReplacerData replacerCache;
        /**
         * Caches of stringifyAStringNoReplacer, null until a TruffleString value without a
         * replacer is first seen.
         */
        @Node.Child private StringifyAStringNoReplacerData stringCache;

        private JSONStringifyNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.argument2Node = arguments != null && 2 < arguments.length ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {argument0Node, argument1Node, argument2Node};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // All three arguments are evaluated in order before dispatch, so their side effects do
            // not depend on which path runs.
            Object argument0Value_ = this.argument0Node.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            Object argument2Value_ = this.argument2Node.execute(frameValue);
            // Only the low three bits are tested; gap-helper bits alone do not make any
            // specialization of this node active.
            if ((state_0 & 0b111) != 0) {
                if ((state_0 & 0b11) != 0 /* is SPECIALIZED_NO_REPLACER || SPECIALIZED_WITH_REPLACER */) {
                    // A non-string value with undefined replacer; the shared gap helper is passed
                    // as that method's cache.
                    if ((state_0 & 0b1) != 0 /* is SPECIALIZED_NO_REPLACER */ && !JSGuards.isString(argument0Value_)) {
                        if (JSGuards.isUndefined(argument1Value_)) {
                            return stringifyNoReplacer(argument0Value_, argument1Value_, argument2Value_, INLINED_GET_GAP_NODE);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is SPECIALIZED_WITH_REPLACER */) {
                        StringifyWithReplacerData s1_ = replacerCache;
                        if (s1_ != null) {
                            // Any replacer other than undefined, callable or not, takes this path;
                            // the data node is also handed over as the node argument, being the
                            // object whose fields the replacer-list helper is bound to.
                            if (!JSGuards.isUndefined(argument1Value_)) {
                                Node replacerNode__ = s1_;
                                return stringifyWithReplacer(argument0Value_, argument1Value_, argument2Value_, replacerNode__, INLINED_STRINGIFY_WITH_REPLACER_GET_GAP_NODE, s1_.isCallableNode, s1_.isArrayNode, INLINED_STRINGIFY_WITH_REPLACER_TO_REPLACER_LIST_NODE);
                            }
                        }
                    }
                }
                // A TruffleString value with undefined replacer uses the string-specific path with
                // its own builder nodes.
                if ((state_0 & 0b100) != 0 /* is SPECIALIZED_A_STRING_NO_REPLACER */ && argument0Value_ instanceof TruffleString) {
                    TruffleString argument0Value__ = (TruffleString) argument0Value_;
                    StringifyAStringNoReplacerData s2_ = stringCache;
                    if (s2_ != null) {
                        if (JSGuards.isUndefined(argument1Value_)) {
                            return stringifyAStringNoReplacer(argument0Value__, argument1Value_, argument2Value_, s2_.stringBuilderProfile, s2_.appendRawValueNode, s2_.appendStringNode, s2_.appendSubstringNode, s2_.builderToStringNode);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value_, argument1Value_, argument2Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private Object executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value) {
            int state_0 = this.state_0_;
            // Guard order matters: with an undefined replacer, non-string values go to
            // stringifyNoReplacer, and only string values move on to the TruffleString check
            // further down.
            if (!JSGuards.isString(argument0Value)) {
                if (JSGuards.isUndefined(argument1Value)) {
                    // No caches are created here; the gap helper creates its own nodes inside its
                    // own execute the first time it sees each kind of value.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return stringifyNoReplacer(argument0Value, argument1Value, argument2Value, INLINED_GET_GAP_NODE);
                }
            }
            {
                Node replacerNode__ = null;
                if (!JSGuards.isUndefined(argument1Value)) {
                    // A fresh data node is adopted as a child first, so the nodes inserted into it
                    // below have a parent in the tree.
                    StringifyWithReplacerData s1_ = this.insert(new StringifyWithReplacerData());
                    replacerNode__ = s1_;
                    IsCallableNode isCallableNode__ = s1_.insert(IsCallableNode.create());
                    Objects.requireNonNull(isCallableNode__, "Specialization 'stringifyWithReplacer(Object, Object, Object, Node, GetGapNode, IsCallableNode, JSIsArrayNode, ToReplacerListNode)' cache 'isCallableNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.isCallableNode = isCallableNode__;
                    s1_.isArrayNode = s1_.insert(JSIsArrayNode.createIsArrayLike());
                    // The fence makes the filled child fields visible before replacerCache itself;
                    // the bit is set last.
                    VarHandle.storeStoreFence();
                    this.replacerCache = s1_;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return stringifyWithReplacer(argument0Value, argument1Value, argument2Value, replacerNode__, INLINED_STRINGIFY_WITH_REPLACER_GET_GAP_NODE, isCallableNode__, s1_.isArrayNode, INLINED_STRINGIFY_WITH_REPLACER_TO_REPLACER_LIST_NODE);
                }
                if (argument0Value instanceof TruffleString) {
                    TruffleString argument0Value_ = (TruffleString) argument0Value;
                    if (JSGuards.isUndefined(argument1Value)) {
                        StringifyAStringNoReplacerData s2_ = this.insert(new StringifyAStringNoReplacerData());
                        // The profile comes from the superclass's createStringBuilderProfile and
                        // is held as a CompilationFinal value in the data node, not as a child.
                        s2_.stringBuilderProfile = createStringBuilderProfile();
                        TruffleStringBuilder.AppendCharUTF16Node appendRawValueNode__ = s2_.insert(TruffleStringBuilder.AppendCharUTF16Node.create());
                        Objects.requireNonNull(appendRawValueNode__, "Specialization 'stringifyAStringNoReplacer(TruffleString, Object, Object, StringBuilderProfile, AppendCharUTF16Node, AppendStringNode, AppendSubstringByteIndexNode, ToStringNode)' cache 'appendRawValueNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.appendRawValueNode = appendRawValueNode__;
                        TruffleStringBuilder.AppendStringNode appendStringNode__ = s2_.insert(TruffleStringBuilder.AppendStringNode.create());
                        Objects.requireNonNull(appendStringNode__, "Specialization 'stringifyAStringNoReplacer(TruffleString, Object, Object, StringBuilderProfile, AppendCharUTF16Node, AppendStringNode, AppendSubstringByteIndexNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.appendStringNode = appendStringNode__;
                        TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstringNode__ = s2_.insert(TruffleStringBuilder.AppendSubstringByteIndexNode.create());
                        Objects.requireNonNull(appendSubstringNode__, "Specialization 'stringifyAStringNoReplacer(TruffleString, Object, Object, StringBuilderProfile, AppendCharUTF16Node, AppendStringNode, AppendSubstringByteIndexNode, ToStringNode)' cache 'appendSubstringNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.appendSubstringNode = appendSubstringNode__;
                        TruffleStringBuilder.ToStringNode builderToStringNode__ = s2_.insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(builderToStringNode__, "Specialization 'stringifyAStringNoReplacer(TruffleString, Object, Object, StringBuilderProfile, AppendCharUTF16Node, AppendStringNode, AppendSubstringByteIndexNode, ToStringNode)' cache 'builderToStringNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.builderToStringNode = builderToStringNode__;
                        // Same publish order as the replacer cache: child nodes, fence, field,
                        // then bit 0b100.
                        VarHandle.storeStoreFence();
                        this.stringCache = s2_;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return stringifyAStringNoReplacer(argument0Value_, argument1Value, argument2Value, s2_.stringBuilderProfile, appendRawValueNode__, appendStringNode__, appendSubstringNode__, builderToStringNode__);
                    }
                }
            }
            // Reached when no guard matched; the exception carries all three argument nodes and
            // values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node, this.argument1Node, this.argument2Node}, argument0Value, argument1Value, argument2Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masked to the low three bits so gap-helper state never changes the reported cost;
            // example: state_0_ 0b1001 (no-replacer plus gap undefined) masks to 0b001, a single
            // bit, so MONOMORPHIC.
            if ((state_0 & 0b111) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // Four entries: the marker and one per specialization; the inlined helpers appear in
            // the cached lists as their static instances.
            Object[] data = new Object[4];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "stringifyNoReplacer";
            if ((state_0 & 0b1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[] {INLINED_GET_GAP_NODE}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "stringifyWithReplacer";
            if ((state_0 & 0b10) != 0) {
                // Marked active from the bit alone; its cached list stays empty if replacerCache
                // is still null.
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                StringifyWithReplacerData s1_ = replacerCache;
                if (s1_ != null) {
                    cached.add(Arrays.asList(new Object[] {INLINED_STRINGIFY_WITH_REPLACER_GET_GAP_NODE, s1_.isCallableNode, s1_.isArrayNode, INLINED_STRINGIFY_WITH_REPLACER_TO_REPLACER_LIST_NODE}));
                }
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            s = new Object[3];
            s[0] = "stringifyAStringNoReplacer";
            if ((state_0 & 0b100) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                StringifyAStringNoReplacerData s2_ = stringCache;
                if (s2_ != null) {
                    cached.add(Arrays.asList(new Object[] {s2_.stringBuilderProfile, s2_.appendRawValueNode, s2_.appendStringNode, s2_.appendSubstringNode, s2_.builderToStringNode}));
                }
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[3] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static JSONBuiltins.JSONStringifyNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            // The constructor is private, so outside code builds the node only through this
            // method.
            return new JSONStringifyNodeGen(context, builtin, arguments);
        }

        /**
         * Child node grouping the replacer specialization's caches with the fields and the state
         * bit used by the inlined replacer-list helper. DenyReplace keeps it from being replaced
         * in the tree, and its cost is NONE because it only stores data for its parent.
         */
        @GeneratedBy(JSONBuiltins.JSONStringifyNode.class)
        @DenyReplace
        private static final class StringifyWithReplacerData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Only bit 0 is used, written by the replacer-list helper through
             * STRINGIFY_WITH_REPLACER_DATA_STATE_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stringifyWithReplacer_state_0_;
            @Node.Child IsCallableNode isCallableNode;
            @Node.Child JSIsArrayNode isArrayNode;
            /**
             * Filled by index by the replacer-list helper: the length reader, the element reader,
             * then the string conversion node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node stringifyWithReplacer_toReplacerListNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node stringifyWithReplacer_toReplacerListNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node stringifyWithReplacer_toReplacerListNode__field3_;

            StringifyWithReplacerData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the enclosing node's static initializers a lookup with access to this class's
             * private fields, which the StateField and ReferenceField factories need to reach
             * them.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holds the string-value specialization's builder profile and the four
         * TruffleStringBuilder nodes it uses: append a UTF-16 char, append a string, append a
         * substring by byte index, and turn the builder into a string.
         */
        @GeneratedBy(JSONBuiltins.JSONStringifyNode.class)
        @DenyReplace
        private static final class StringifyAStringNoReplacerData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal StringBuilderProfile stringBuilderProfile;
            @Node.Child TruffleStringBuilder.AppendCharUTF16Node appendRawValueNode;
            @Node.Child TruffleStringBuilder.AppendStringNode appendStringNode;
            @Node.Child TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstringNode;
            @Node.Child TruffleStringBuilder.ToStringNode builderToStringNode;

            StringifyAStringNoReplacerData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Builds the gap helper in inlined form: the helper object keeps no state of its own and
     * stores everything in fields of the host node it is bound to.
     */
    @GeneratedBy(JSONBuiltins.GetGapNode.class)
    static final class GetGapNodeGen {

        /**
         * The RequiredFields annotation fixes the layout a host must supply: six state bits, then
         * six Node reference fields, in the order the Inlined constructor reads them.
         */
        @NeverDefault
        public static JSONBuiltins.GetGapNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Gap helper with six specializations by kind of value: undefined (0b1), JSNumberObject
         * (0b10), JSStringObject (0b100), number (0b1000), TruffleString (0b10000) and anything
         * else (0b100000). The integer conversion, byte-array and encoding nodes are shared by the
         * number and number-object cases; the substring node is shared by the string and
         * string-object cases.
         */
        @GeneratedBy(JSONBuiltins.GetGapNode.class)
        @DenyReplace
        private static final class Inlined extends JSONBuiltins.GetGapNode implements Introspection.Provider {

            /**
             * Accessors into the host; every call passes the host node, so one Inlined instance
             * held in a static field serves every host node it was bound for.
             */
            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<JSToIntegerAsIntNode> toIntegerNode;
            private final InlineSupport.ReferenceField<TruffleString.FromByteArrayNode> fromByteArrayNode;
            private final InlineSupport.ReferenceField<TruffleString.SwitchEncodingNode> switchEncodingNode;
            private final InlineSupport.ReferenceField<TruffleString.SubstringByteIndexNode> substringNode;
            private final InlineSupport.ReferenceField<JSToNumberNode> numberObjectToNumberNode;
            private final InlineSupport.ReferenceField<JSToStringNode> stringObjectToStringNode;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(JSONBuiltins.GetGapNode.class);
                // Index 0 is the six-bit state; indices 1 to 6 follow the order of the
                // RequiredFields list.
                this.stateField = target.getState(0, 6);
                this.toIntegerNode = target.getReference(1, JSToIntegerAsIntNode.class);
                this.fromByteArrayNode = target.getReference(2, TruffleString.FromByteArrayNode.class);
                this.switchEncodingNode = target.getReference(3, TruffleString.SwitchEncodingNode.class);
                this.substringNode = target.getReference(4, TruffleString.SubstringByteIndexNode.class);
                this.numberObjectToNumberNode = target.getReference(5, JSToNumberNode.class);
                this.stringObjectToStringNode = target.getReference(6, JSToStringNode.class);
            }

            /**
             * Decides whether doOther may take a value: it returns false whenever the value
             * matches the guard of a specialization that is not active yet, so such values reach
             * executeAndSpecialize and activate the right case instead of being absorbed by
             * doOther. Example: with only 0b100000 active, a TruffleString fails here, and 0b10000
             * gets set.
             */
            private boolean fallbackGuard(int state_0, Node thisNode, Object value) {
                if ((state_0 & 0b1) == 0 /* is-not SPECIALIZED_UNDEFINED */ && JSGuards.isUndefined(value)) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not SPECIALIZED_NUMBER_OBJECT */ && value instanceof JSNumberObject) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not SPECIALIZED_STRING_OBJECT */ && value instanceof JSStringObject) {
                    return false;
                }
                if ((state_0 & 0b1000) == 0 /* is-not SPECIALIZED_NUMBER */ && JSGuards.isNumber(value)) {
                    return false;
                }
                if ((state_0 & 0b10000) == 0 /* is-not SPECIALIZED_STRING */ && value instanceof TruffleString) {
                    return false;
                }
                return true;
            }

            @Override
            public TruffleString execute(Node thisNode, Object value) {
                // State is read from the host passed in, not from this object.
                int state_0 = stateField.get(thisNode);
                if (state_0 != 0) /* is-active */ {
                    // Checks run in declaration order, so undefined and the wrapper objects are
                    // tested before primitive numbers and strings.
                    if ((state_0 & 0b1) != 0 /* is-active SPECIALIZED_UNDEFINED */ && JSGuards.isUndefined(value)) {
                        return doUndefined(value);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active SPECIALIZED_NUMBER_OBJECT */ && value instanceof JSNumberObject) {
                        JSNumberObject value1_ = (JSNumberObject) value;
                        JSToNumberNode toNumberNode2_ = numberObjectToNumberNode.get(thisNode);
                        // Each cache is read again and checked for null; a null one sends the call
                        // to the specializing path.
                        if (toNumberNode2_ != null) {
                            JSToIntegerAsIntNode toIntegerNode__ = this.toIntegerNode.get(thisNode);
                            if (toIntegerNode__ != null) {
                                TruffleString.FromByteArrayNode fromByteArrayNode_ = this.fromByteArrayNode.get(thisNode);
                                if (fromByteArrayNode_ != null) {
                                    TruffleString.SwitchEncodingNode switchEncodingNode_ = this.switchEncodingNode.get(thisNode);
                                    if (switchEncodingNode_ != null) {
                                        return doNumberObject(value1_, toNumberNode2_, toIntegerNode__, fromByteArrayNode_, switchEncodingNode_);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active SPECIALIZED_STRING_OBJECT */ && value instanceof JSStringObject) {
                        JSStringObject value2_ = (JSStringObject) value;
                        JSToStringNode toStringNode3_ = stringObjectToStringNode.get(thisNode);
                        if (toStringNode3_ != null) {
                            TruffleString.SubstringByteIndexNode substringNode_ = this.substringNode.get(thisNode);
                            if (substringNode_ != null) {
                                return doStringObject(value2_, toStringNode3_, substringNode_);
                            }
                        }
                    }
                    // The caches are loaded before the isNumber test here; a failed test still
                    // falls through to the later cases.
                    if ((state_0 & 0b1000) != 0 /* is-active SPECIALIZED_NUMBER */) {
                        JSToIntegerAsIntNode toIntegerNode__1 = this.toIntegerNode.get(thisNode);
                        if (toIntegerNode__1 != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNode2__ = this.fromByteArrayNode.get(thisNode);
                            if (fromByteArrayNode2__ != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNode1_ = this.switchEncodingNode.get(thisNode);
                                if (switchEncodingNode1_ != null) {
                                    if (JSGuards.isNumber(value)) {
                                        return doNumber(value, toIntegerNode__1, fromByteArrayNode2__, switchEncodingNode1_);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active SPECIALIZED_STRING */ && value instanceof TruffleString) {
                        TruffleString value3_ = (TruffleString) value;
                        TruffleString.SubstringByteIndexNode substringNode_1 = this.substringNode.get(thisNode);
                        if (substringNode_1 != null) {
                            return doString(value3_, substringNode_1);
                        }
                    }
                    // doOther is tried last, and only when fallbackGuard confirms no other
                    // specialization should take the value.
                    if ((state_0 & 0b100000) != 0 /* is-active SPECIALIZED_OTHER */) {
                        if (fallbackGuard(state_0, thisNode, value)) {
                            return doOther(value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(thisNode, value);
            }

            /**
             * Tests the guards again in the same order and activates the first that matches; a
             * value matching none sets 0b100000 and goes to doOther, so this method never ends in
             * an unsupported-type exception.
             */
            private TruffleString executeAndSpecialize(Node thisNode, Object value) {
                int state_0 = stateField.get(thisNode);
                if (JSGuards.isUndefined(value)) {
                    state_0 = state_0 | 0b1;
                    stateField.set(thisNode, state_0);
                    return doUndefined(value);
                }
                if (value instanceof JSNumberObject) {
                    JSNumberObject value1__ = (JSNumberObject) value;
                    // numberObjectToNumberNode belongs to this case alone, so it is always created
                    // new and stored; the three nodes after it are shared with doNumber.
                    JSToNumberNode toNumberNode2_ = thisNode.insert(JSToNumberNode.create());
                    Objects.requireNonNull(toNumberNode2_, "Specialization 'doNumberObject(JSNumberObject, JSToNumberNode, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' cache 'toNumberNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.numberObjectToNumberNode.set(thisNode, toNumberNode2_);
                    // Shared caches are reused when doNumber already made them, and written only
                    // while the slot is still empty.
                    JSToIntegerAsIntNode toIntegerNode__2_shared = toIntegerNode.get(thisNode);
                    if (toIntegerNode__2_shared == null) {
                        toIntegerNode__2_shared = thisNode.insert(JSToIntegerAsIntNode.create());
                        if (toIntegerNode__2_shared == null) {
                            throw new IllegalStateException("Specialization 'doNumberObject(JSNumberObject, JSToNumberNode, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'toIntegerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toIntegerNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.toIntegerNode.set(thisNode, toIntegerNode__2_shared);
                    }
                    TruffleString.FromByteArrayNode fromByteArrayNode3_shared = fromByteArrayNode.get(thisNode);
                    if (fromByteArrayNode3_shared == null) {
                        fromByteArrayNode3_shared = thisNode.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode3_shared == null) {
                            throw new IllegalStateException("Specialization 'doNumberObject(JSNumberObject, JSToNumberNode, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode.set(thisNode, fromByteArrayNode3_shared);
                    }
                    TruffleString.SwitchEncodingNode switchEncodingNode4_shared = switchEncodingNode.get(thisNode);
                    if (switchEncodingNode4_shared == null) {
                        switchEncodingNode4_shared = thisNode.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode4_shared == null) {
                            throw new IllegalStateException("Specialization 'doNumberObject(JSNumberObject, JSToNumberNode, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode.set(thisNode, switchEncodingNode4_shared);
                    }
                    state_0 = state_0 | 0b10;
                    stateField.set(thisNode, state_0);
                    return doNumberObject(value1__, toNumberNode2_, toIntegerNode__2_shared, fromByteArrayNode3_shared, switchEncodingNode4_shared);
                }
                if (value instanceof JSStringObject) {
                    JSStringObject value2__ = (JSStringObject) value;
                    // stringObjectToStringNode belongs to doStringObject alone, so it is always
                    // created new; substringNode is shared with doString.
                    JSToStringNode toStringNode4_ = thisNode.insert(JSToStringNode.create());
                    Objects.requireNonNull(toStringNode4_, "Specialization 'doStringObject(JSStringObject, JSToStringNode, SubstringByteIndexNode)' cache 'toStringNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.stringObjectToStringNode.set(thisNode, toStringNode4_);
                    TruffleString.SubstringByteIndexNode substringNode_shared = substringNode.get(thisNode);
                    if (substringNode_shared == null) {
                        substringNode_shared = thisNode.insert(TruffleString.SubstringByteIndexNode.create());
                        if (substringNode_shared == null) {
                            throw new IllegalStateException("Specialization 'doStringObject(JSStringObject, JSToStringNode, SubstringByteIndexNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.substringNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.substringNode.set(thisNode, substringNode_shared);
                    }
                    state_0 = state_0 | 0b100;
                    stateField.set(thisNode, state_0);
                    return doStringObject(value2__, toStringNode4_, substringNode_shared);
                }
                // Reuses any integer, byte-array and encoding nodes already stored by
                // doNumberObject before creating new ones.
                if (JSGuards.isNumber(value)) {
                    JSToIntegerAsIntNode toIntegerNode__3_shared = toIntegerNode.get(thisNode);
                    if (toIntegerNode__3_shared == null) {
                        toIntegerNode__3_shared = thisNode.insert(JSToIntegerAsIntNode.create());
                        if (toIntegerNode__3_shared == null) {
                            throw new IllegalStateException("Specialization 'doNumber(Object, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'toIntegerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toIntegerNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.toIntegerNode.set(thisNode, toIntegerNode__3_shared);
                    }
                    TruffleString.FromByteArrayNode fromByteArrayNode4_shared = fromByteArrayNode.get(thisNode);
                    if (fromByteArrayNode4_shared == null) {
                        fromByteArrayNode4_shared = thisNode.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode4_shared == null) {
                            throw new IllegalStateException("Specialization 'doNumber(Object, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode.set(thisNode, fromByteArrayNode4_shared);
                    }
                    TruffleString.SwitchEncodingNode switchEncodingNode5_shared = switchEncodingNode.get(thisNode);
                    if (switchEncodingNode5_shared == null) {
                        switchEncodingNode5_shared = thisNode.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode5_shared == null) {
                            throw new IllegalStateException("Specialization 'doNumber(Object, JSToIntegerAsIntNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode.set(thisNode, switchEncodingNode5_shared);
                    }
                    state_0 = state_0 | 0b1000;
                    stateField.set(thisNode, state_0);
                    return doNumber(value, toIntegerNode__3_shared, fromByteArrayNode4_shared, switchEncodingNode5_shared);
                }
                // Reuses a substring node already stored by doStringObject before creating a new
                // one.
                if (value instanceof TruffleString) {
                    TruffleString value3__ = (TruffleString) value;
                    TruffleString.SubstringByteIndexNode substringNode_shared1 = substringNode.get(thisNode);
                    if (substringNode_shared1 == null) {
                        substringNode_shared1 = thisNode.insert(TruffleString.SubstringByteIndexNode.create());
                        if (substringNode_shared1 == null) {
                            throw new IllegalStateException("Specialization 'doString(TruffleString, SubstringByteIndexNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.substringNode.get(thisNode) == null) {
                        VarHandle.storeStoreFence();
                        this.substringNode.set(thisNode, substringNode_shared1);
                    }
                    state_0 = state_0 | 0b10000;
                    stateField.set(thisNode, state_0);
                    return doString(value3__, substringNode_shared1);
                }
                // No guard and no cache: any value not matched above takes this case.
                state_0 = state_0 | 0b100000;
                stateField.set(thisNode, state_0);
                return doOther(value);
            }

            /**
             * Returns false so the shared helper instance is never adopted as a child of one host;
             * the nodes it creates are inserted under the host through thisNode.insert instead.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Same layout as the other introspection methods, with state read from the given host
             * and seven entries: the marker, then the six cases in dispatch order.
             */
            public Introspection getIntrospectionData(Node thisNode) {
                Object[] data = new Object[7];
                data[0] = 0;
                int state_0 = stateField.get(thisNode);
                Object[] s = new Object[3];
                s[0] = "doUndefined";
                if ((state_0 & 0b1) != 0) {
                    s[1] = (byte) 1;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
                s = new Object[3];
                s[0] = "doNumberObject";
                if ((state_0 & 0b10) != 0) {
                    JSToNumberNode toNumberNode_ = numberObjectToNumberNode.get(thisNode);
                    if (toNumberNode_ != null) {
                        JSToIntegerAsIntNode toIntegerNode_ = toIntegerNode.get(thisNode);
                        if (toIntegerNode_ != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNode_ = fromByteArrayNode.get(thisNode);
                            if (fromByteArrayNode_ != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNode_ = switchEncodingNode.get(thisNode);
                                if (switchEncodingNode_ != null) {
                                    s[1] = (byte) 1;
                                    ArrayList<Object> cached = new ArrayList<>();
                                    cached.add(Arrays.asList(new Object[] {numberObjectToNumberNode.get(thisNode), toIntegerNode.get(thisNode), fromByteArrayNode.get(thisNode), switchEncodingNode.get(thisNode)}));
                                    s[2] = cached;
                                }
                            }
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
                s = new Object[3];
                s[0] = "doStringObject";
                if ((state_0 & 0b100) != 0) {
                    JSToStringNode toStringNode_ = stringObjectToStringNode.get(thisNode);
                    if (toStringNode_ != null) {
                        TruffleString.SubstringByteIndexNode substringNode_ = substringNode.get(thisNode);
                        if (substringNode_ != null) {
                            s[1] = (byte) 1;
                            ArrayList<Object> cached = new ArrayList<>();
                            cached.add(Arrays.asList(new Object[] {stringObjectToStringNode.get(thisNode), substringNode.get(thisNode)}));
                            s[2] = cached;
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[3] = s;
                s = new Object[3];
                s[0] = "doNumber";
                if ((state_0 & 0b1000) != 0) {
                    JSToIntegerAsIntNode toIntegerNode_1 = toIntegerNode.get(thisNode);
                    if (toIntegerNode_1 != null) {
                        TruffleString.FromByteArrayNode fromByteArrayNode_1 = fromByteArrayNode.get(thisNode);
                        if (fromByteArrayNode_1 != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode_1 = switchEncodingNode.get(thisNode);
                            if (switchEncodingNode_1 != null) {
                                s[1] = (byte) 1;
                                ArrayList<Object> cached = new ArrayList<>();
                                cached.add(Arrays.asList(new Object[] {toIntegerNode.get(thisNode), fromByteArrayNode.get(thisNode), switchEncodingNode.get(thisNode)}));
                                s[2] = cached;
                            }
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[4] = s;
                s = new Object[3];
                s[0] = "doString";
                if ((state_0 & 0b10000) != 0) {
                    TruffleString.SubstringByteIndexNode substringNode_1 = substringNode.get(thisNode);
                    if (substringNode_1 != null) {
                        s[1] = (byte) 1;
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(new Object[] {substringNode.get(thisNode)}));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[5] = s;
                s = new Object[3];
                s[0] = "doOther";
                if ((state_0 & 0b100000) != 0) {
                    s[1] = (byte) 1;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[6] = s;
                return Introspection.Provider.create(data);
            }
        }
    }

    /**
     * Builds the replacer-list helper in inlined form, needing one state bit and three Node fields
     * from its host.
     */
    @GeneratedBy(JSONBuiltins.ToReplacerListNode.class)
    static final class ToReplacerListNodeGen {

        @NeverDefault
        public static JSONBuiltins.ToReplacerListNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Single specialization makeReplacerList with three caches: a length reader, an element
         * reader and a string conversion node. The state bit is set only after all three are
         * stored, and state and caches live in the host passed to each call.
         */
        @GeneratedBy(JSONBuiltins.ToReplacerListNode.class)
        @DenyReplace
        private static final class Inlined extends JSONBuiltins.ToReplacerListNode implements Introspection.Provider {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<JSGetLengthNode> getLengthNode;
            private final InlineSupport.ReferenceField<ReadElementNode> getElementNode;
            private final InlineSupport.ReferenceField<JSToStringNode> toStringNode;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(JSONBuiltins.ToReplacerListNode.class);
                this.stateField = target.getState(0, 1);
                this.getLengthNode = target.getReference(1, JSGetLengthNode.class);
                this.getElementNode = target.getReference(2, ReadElementNode.class);
                this.toStringNode = target.getReference(3, JSToStringNode.class);
            }

            @Override
            public List<Object> execute(Node thisNode, Object replacer) {
                int s0_ = stateField.get(thisNode);
                // All three caches must be present for the direct call; otherwise the call goes
                // through specialization again.
                if (s0_ != 0 /* is-active */) {
                    JSGetLengthNode getLengthNode_ = getLengthNode.get(thisNode);
                    if (getLengthNode_ != null) {
                        ReadElementNode getElementNode_ = getElementNode.get(thisNode);
                        if (getElementNode_ != null) {
                            JSToStringNode toStringNode_ = toStringNode.get(thisNode);
                            if (toStringNode_ != null) {
                                return makeReplacerList(replacer, getLengthNode_, getElementNode_, toStringNode_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(thisNode, replacer);
            }

            private List<Object> executeAndSpecialize(Node thisNode, Object replacer) {
                int state_0 = stateField.get(thisNode);
                // The length and element readers take the context from getLanguage(); each new
                // node is inserted under the host, fenced, then stored in its slot.
                JSGetLengthNode getLengthNode_ = thisNode.insert(JSGetLengthNode.create(getLanguage().getJSContext()));
                Objects.requireNonNull(getLengthNode_, "Specialization 'makeReplacerList(Object, JSGetLengthNode, ReadElementNode, JSToStringNode)' cache 'getLengthNode' returned a 'null' default value. "
                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getLengthNode.set(thisNode, getLengthNode_);
                ReadElementNode getElementNode_ = thisNode.insert(ReadElementNode.create(getLanguage().getJSContext()));
                Objects.requireNonNull(getElementNode_, "Specialization 'makeReplacerList(Object, JSGetLengthNode, ReadElementNode, JSToStringNode)' cache 'getElementNode' returned a 'null' default value. "
                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getElementNode.set(thisNode, getElementNode_);
                JSToStringNode toStringNode_ = thisNode.insert(JSToStringNode.create());
                Objects.requireNonNull(toStringNode_, "Specialization 'makeReplacerList(Object, JSGetLengthNode, ReadElementNode, JSToStringNode)' cache 'toStringNode' returned a 'null' default value. "
                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toStringNode.set(thisNode, toStringNode_);
                // The bit is set last, so the fast path never sees it set while a cache is still
                // null.
                state_0 = state_0 | 0b1;
                stateField.set(thisNode, state_0);
                return makeReplacerList(replacer, getLengthNode_, getElementNode_, toStringNode_);
            }

            /**
             * Returns false so this helper, shared across hosts through a static field, is never
             * adopted; its nodes are inserted under the host instead.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Two entries: the marker and makeReplacerList, reported active only when the bit and
             * all three caches are present.
             */
            public Introspection getIntrospectionData(Node thisNode) {
                Object[] data = new Object[2];
                data[0] = 0;
                int state_0 = stateField.get(thisNode);
                Object[] s = new Object[3];
                s[0] = "makeReplacerList";
                if (state_0 != 0) {
                    JSGetLengthNode getLengthNode_ = getLengthNode.get(thisNode);
                    if (getLengthNode_ != null) {
                        ReadElementNode getElementNode_ = getElementNode.get(thisNode);
                        if (getElementNode_ != null) {
                            JSToStringNode toStringNode_ = toStringNode.get(thisNode);
                            if (toStringNode_ != null) {
                                s[1] = (byte) 1;
                                ArrayList<Object> cached = new ArrayList<>();
                                cached.add(Arrays.asList(new Object[] {getLengthNode.get(thisNode), getElementNode.get(thisNode), toStringNode.get(thisNode)}));
                                s[2] = cached;
                            }
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
                return Introspection.Provider.create(data);
            }
        }
    }
}
