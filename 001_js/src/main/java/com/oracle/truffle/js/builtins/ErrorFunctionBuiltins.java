package com.oracle.truffle.js.builtins;

import java.util.List;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.ErrorFunctionBuiltinsFactory.ErrorCaptureStackTraceNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of the Error constructor.
 */
public final class ErrorFunctionBuiltins {

    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("captureStackTrace", 2, (context, builtin) -> ErrorCaptureStackTraceNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(false, 2, false))),
    };

    private ErrorFunctionBuiltins() {
    }

    /**
     * Error.captureStackTrace(targetObject[, constructorOpt]): defines on the target an own stack
     * property whose first line is the target's description and whose further lines name the
     * calling functions, newest first, leaving out the frames up to and including constructorOpt (all
     * of them when constructorOpt is a function that is not on the stack).
     */
    public abstract static class ErrorCaptureStackTraceNode extends JSBuiltinNode {

        protected ErrorCaptureStackTraceNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object captureStackTrace(VirtualFrame frame, Object object, Object constructorOpt, InlinedBranchProfile errorProfile) {
            if (!(object instanceof JSDynamicObject target)) {
                errorProfile.enter(this);
                throw Errors.createTypeErrorNotAnObject(object);
            }
            // The newest frame is the call of captureStackTrace itself.
            List<VirtualFrame> frames = RootNode.getActiveFrames();
            int first = constructorOpt instanceof JSFunctionObject ? frames.size() : 1;
            for (int i = 1; i < first; i++) {
                if (JSArguments.getFunctionObject(frames.get(i).getArguments()) == constructorOpt) {
                    first = i + 1;
                }
            }
            StringBuilder stack = new StringBuilder(header(target));
            for (int i = first; i < frames.size(); i++) {
                Object function = JSArguments.getFunctionObject(frames.get(i).getArguments());
                String name = function instanceof JSFunctionObject f ? Strings.toJavaString(f.getFunctionData().getName()) : "";
                stack.append("\n    at ").append(name.isEmpty() ? "<anonymous>" : name);
            }
            JSObject.definePropertyOrThrow(target, Strings.STACK, PropertyDescriptor.createData(Strings.fromJavaString(stack.toString()), true, false, true));
            return Undefined.instance;
        }

        /** The name and the message of the object, as Error.prototype.toString joins them. */
        private static String header(JSDynamicObject target) {
            Object name = JSObject.get(target, Strings.NAME);
            Object message = JSObject.get(target, Strings.MESSAGE);
            String nameString = name == Undefined.instance ? "Error" : Strings.toJavaString(JSRuntime.toString(name));
            String messageString = message == Undefined.instance ? "" : Strings.toJavaString(JSRuntime.toString(message));
            if (nameString.isEmpty()) {
                return messageString;
            }
            return messageString.isEmpty() ? nameString : nameString + ": " + messageString;
        }
    }
}
