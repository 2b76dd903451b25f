package com.oracle.truffle.js.nodes.access;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.helper.JSCollectionsNormalizeNode;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * GroupBy(items, callbackfn, keyCoercion): the values of the iterable grouped by the key the
 * callback gives for each (called with the value and its index), groups and their values in the
 * order met. With property-key coercion (Object.groupBy) a key is ToPropertyKey'd; without it
 * (Map.groupBy) a key is normalized so that keys compare by SameValueZero (-0 is +0). The caller
 * builds the JavaScript result from the map.
 */
public abstract class GroupByNode extends JavaScriptBaseNode {

    protected final JSContext context;
    protected final boolean toPropertyKeyCoercion;

    protected GroupByNode(JSContext context, boolean toPropertyKeyCoercion) {
        this.context = context;
        this.toPropertyKeyCoercion = toPropertyKeyCoercion;
    }

    public abstract Map<Object, List<Object>> execute(Object items, Object callbackfn);

    /**
     * The node holds the state of the inlined nodes and profile; toPropertyKeyNode is null without
     * property-key coercion and normalizeKeyNode null with it.
     */
    protected static Map<Object, List<Object>> groupBy(Object items, Object callbackfn, Node node, RequireObjectCoercibleNode requireObjectCoercibleNode,
                    IsCallableNode isCallableNode, GetIteratorNode getIteratorNode, IteratorStepNode iteratorStepNode, IteratorValueNode iteratorValueNode,
                    IteratorCloseNode iteratorCloseNode, JSFunctionCallNode callNode, LongToIntOrDoubleNode toIntOrDouble, JSToPropertyKeyNode toPropertyKeyNode,
                    JSCollectionsNormalizeNode normalizeKeyNode, InlinedBranchProfile errorBranch) {
        requireObjectCoercibleNode.executeVoid(items);
        if (!isCallableNode.executeBoolean(callbackfn)) {
            errorBranch.enter(node);
            throw Errors.createTypeErrorNotAFunction(callbackfn);
        }
        Map<Object, List<Object>> groups = new LinkedHashMap<>();
        IteratorRecord iteratorRecord = getIteratorNode.execute(node, items, Undefined.instance);
        for (long k = 0;; k++) {
            if (k >= JSRuntime.MAX_SAFE_INTEGER_LONG) {
                errorBranch.enter(node);
                JSException error = Errors.createTypeError("Too many values to group");
                iteratorCloseNode.executeAbrupt(iteratorRecord.getIterator());
                throw error;
            }
            Object next = iteratorStepNode.execute(iteratorRecord);
            if (next == Boolean.FALSE) {
                return groups;
            }
            Object value = iteratorValueNode.execute(next);
            Object key;
            try {
                key = callNode.executeCall(JSArguments.create(Undefined.instance, callbackfn, value, toIntOrDouble.execute(node, k)));
                if (toPropertyKeyNode != null) {
                    key = toPropertyKeyNode.execute(key);
                }
            } catch (JSException e) {
                errorBranch.enter(node);
                iteratorCloseNode.executeAbrupt(iteratorRecord.getIterator());
                throw e;
            }
            if (normalizeKeyNode != null) {
                key = normalizeKeyNode.execute(key);
            }
            groups.computeIfAbsent(key, unused -> new ArrayList<>()).add(value);
        }
    }

    protected static JSToPropertyKeyNode maybeCreateToPropertyKeyNode(boolean toPropertyKeyCoercion) {
        return toPropertyKeyCoercion ? JSToPropertyKeyNode.create() : null;
    }

    protected static JSCollectionsNormalizeNode maybeCreateNormalizeKeyNode(boolean toPropertyKeyCoercion) {
        return toPropertyKeyCoercion ? null : JSCollectionsNormalizeNode.create();
    }
}
