package com.oracle.truffle.js.builtins;

import java.util.ArrayList;
import java.util.List;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.builtins.ForInIteratorPrototypeBuiltinsFactory.ForInIteratorPrototypeNextNodeGen;
import com.oracle.truffle.js.builtins.helper.ListGetNode;
import com.oracle.truffle.js.builtins.helper.ListSizeNode;
import com.oracle.truffle.js.nodes.access.CreateIterResultObjectNode;
import com.oracle.truffle.js.nodes.access.HasOnlyShapePropertiesNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.builtins.JSForInIteratorObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of %ForInIteratorPrototype%.
 */
public final class ForInIteratorPrototypeBuiltins {

    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("next", 0, (context, builtin) -> ForInIteratorPrototypeNextNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 0, false))),
    };

    private ForInIteratorPrototypeBuiltins() {
    }

    /**
     * %ForInIteratorPrototype%.next(): the next enumerable string key of the object or of an object
     * on its prototype chain. Each key comes once (a key seen on an object hides it on the objects
     * after it, enumerable or not), and a key deleted before its turn is skipped.
     */
    public abstract static class ForInIteratorPrototypeNextNode extends JSBuiltinNode {

        @Child private CreateIterResultObjectNode createIterResultNode;

        protected ForInIteratorPrototypeNextNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
            this.createIterResultNode = insert(CreateIterResultObjectNode.create(context));
        }

        /**
         * There are no shapes, so the key list of an object is never reused and each key is looked
         * up again before it is returned: fastOwnKeysProfile only records whether the keys came
         * from a plain property map, and valuesProfile, errorBranch and sameShapeProfile have no
         * case to profile (this iterator gives keys, not values).
         */
        protected JSObject next(VirtualFrame frame, JSForInIteratorObject iterator, InlinedConditionProfile valuesProfile, InlinedBranchProfile errorBranch,
                        InlinedBranchProfile growProfile, InlinedConditionProfile fastOwnKeysProfile, InlinedConditionProfile sameShapeProfile,
                        ListGetNode listGet, ListSizeNode listSize, HasOnlyShapePropertiesNode hasOnlyShapeProperties) {
            while (true) {
                JSDynamicObject object = iterator.getObject();
                if (object == null) {
                    return createIterResultNode.execute(frame, Undefined.instance, true);
                }
                if (!iterator.isObjectWasVisited()) {
                    fastOwnKeysProfile.profile(this, hasOnlyShapeProperties.execute(object));
                    List<Object> keys = new ArrayList<>();
                    for (Object key : object.ownPropertyKeys()) {
                        if (key instanceof TruffleString) {
                            keys.add(key);
                        }
                    }
                    iterator.setRemainingKeys(keys);
                }
                List<Object> remainingKeys = iterator.getRemainingKeys();
                for (int i = iterator.getRemainingKeysIndex(); i < listSize.execute(remainingKeys); i++) {
                    Object key = listGet.execute(remainingKeys, i);
                    if (iterator.isVisited(key)) {
                        continue;
                    }
                    PropertyDescriptor desc = object.getOwnProperty(key);
                    if (desc != null) {
                        growProfile.enter(this);
                        iterator.addVisitedKey(key);
                        if (desc.getEnumerable()) {
                            iterator.setRemainingKeysIndex(i + 1);
                            return createIterResultNode.execute(frame, key, false);
                        }
                    }
                }
                iterator.setObject(object.getPrototypeOf());
            }
        }

        protected JSObject invalidReceiver(Object thisObj) {
            throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not a for-in iterator");
        }
    }
}
