package com.oracle.truffle.js.nodes.function;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSFunctionData;
import com.oracle.truffle.js.runtime.JSRealm;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Describes one builtin function: its name, its length, whether it is a constructor, and how to make
 * the node that runs it.
 */
public final class JSBuiltin {

    @FunctionalInterface
    public interface NodeFactory {
        JavaScriptNode createNode(JSContext context, JSBuiltin builtin);
    }

    private final TruffleString name;
    private final int length;
    private final boolean constructor;
    private final NodeFactory factory;

    private JSBuiltin(String name, int length, boolean constructor, NodeFactory factory) {
        this.name = Strings.fromJavaString(name);
        this.length = length;
        this.constructor = constructor;
        this.factory = factory;
    }

    /** A builtin that is called. */
    public JSBuiltin(String name, int length, NodeFactory factory) {
        this(name, length, false, factory);
    }

    /** A builtin that is only constructed: calling it without new is a TypeError. */
    public static JSBuiltin createConstructor(String name, int length, NodeFactory factory) {
        return new JSBuiltin(name, length, true, factory);
    }

    public TruffleString getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    /** A function object of the realm that runs a new node of this builtin. */
    public JSFunctionObject createFunction(JSRealm realm) {
        return createFunction(realm, realm.getFunctionPrototype());
    }

    /** The same with the given [[Prototype]], e.g. a typed-array constructor inheriting from %TypedArray%. */
    public JSFunctionObject createFunction(JSRealm realm, JSDynamicObject prototype) {
        CallTarget target = new BuiltinRootNode(factory.createNode(realm.getContext(), this)).getCallTarget();
        return JSFunction.create(new JSFunctionData(name, length, constructor ? null : target, constructor ? target : null), prototype);
    }

    /**
     * Nodes that read a call's arguments: this (new.target in a construct) when withThis, then count
     * arguments (undefined when the call gave fewer), then, when rest, one node giving the remaining
     * arguments as an Object[].
     */
    public static JavaScriptNode[] createArgumentNodes(boolean withThis, int count, boolean rest) {
        int first = withThis ? 1 : 0;
        JavaScriptNode[] nodes = new JavaScriptNode[first + count + (rest ? 1 : 0)];
        if (withThis) {
            nodes[0] = new ArgumentNode(-1, false);
        }
        for (int i = 0; i < count; i++) {
            nodes[first + i] = new ArgumentNode(i, false);
        }
        if (rest) {
            nodes[first + count] = new ArgumentNode(count, true);
        }
        return nodes;
    }

    private static final class ArgumentNode extends JavaScriptNode {

        /** The user argument index, or -1 for this. */
        private final int index;
        private final boolean rest;

        ArgumentNode(int index, boolean rest) {
            this.index = index;
            this.rest = rest;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            Object[] arguments = frame.getArguments();
            if (index < 0) {
                return JSArguments.getThisObject(arguments);
            } else if (rest) {
                return JSArguments.extractUserArguments(arguments, index);
            }
            return JSArguments.getUserArgument(arguments, index);
        }
    }

    private static final class BuiltinRootNode extends RootNode {

        @Child private JavaScriptNode body;

        BuiltinRootNode(JavaScriptNode body) {
            this.body = insert(body);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return body.execute(frame);
        }
    }
}
