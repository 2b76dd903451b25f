package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * GetMethod(V, P) for one property key: undefined when the property is undefined or null, else the
 * function; a TypeError when it is not callable (and, through GetV, when V is undefined or null).
 */
public abstract class GetMethodNode extends JavaScriptBaseNode {

    @Child private PropertyGetNode propertyGetNode;
    @Child private IsCallableNode isCallableNode;

    protected GetMethodNode(JSContext context, Object propertyKey) {
        this.propertyGetNode = insert(PropertyGetNode.create(propertyKey, context));
        this.isCallableNode = insert(IsCallableNode.create());
    }

    public static GetMethodNode create(JSContext context, Object propertyKey) {
        return GetMethodNodeGen.create(context, propertyKey);
    }

    public abstract Object executeWithTarget(Object target);

    protected Object doGetMethod(Object target, InlinedConditionProfile undefinedOrNull, InlinedBranchProfile notCallableBranch) {
        Object method = propertyGetNode.getValue(target);
        if (undefinedOrNull.profile(this, JSRuntime.isNullOrUndefined(method))) {
            return Undefined.instance;
        }
        if (!isCallableNode.executeBoolean(method)) {
            notCallableBranch.enter(this);
            throw Errors.createTypeErrorNotAFunction(method);
        }
        return method;
    }
}
