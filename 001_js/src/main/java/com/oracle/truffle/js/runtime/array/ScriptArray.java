package com.oracle.truffle.js.runtime.array;

import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * The storage strategy of an object with array elements. A strategy is a shared singleton, one per
 * kind of storage; the elements and the length live in the object. A change of storage kind puts
 * another strategy into the object.
 */
public abstract class ScriptArray {

    protected ScriptArray() {
    }

    /** The length of the array object. */
    public abstract long length(JSDynamicObject object);

    /** The element at index, or null when there is none (a hole, or beyond the end). */
    public abstract Object getElement(JSDynamicObject object, long index);

    /**
     * Stores an element at an array index, changing the storage kind and growing the length as
     * needed. Returns false when the storage cannot keep the element (e.g. far beyond the end).
     */
    public abstract boolean setElement(JSDynamicObject object, long index, Object value);

    /** Removes the element at index, leaving a hole. */
    public abstract void deleteElement(JSDynamicObject object, long index);

    /** Sets the length, removing the elements at or beyond it. */
    public abstract void setLength(JSDynamicObject object, long length);

    public boolean hasElement(JSDynamicObject object, long index) {
        return getElement(object, index) != null;
    }

    /**
     * The profile of a constant array made writable by a write. One instance serves every node of a
     * kind; its 8 state bits live in the node passed in.
     */
    public static final class CreateWritableProfileAccess {

        private final StateField state;

        private CreateWritableProfileAccess(StateField state) {
            this.state = state;
        }

        public static CreateWritableProfileAccess inline(InlineTarget target) {
            return new CreateWritableProfileAccess(target.getState(0, 8));
        }

        /** AbstractConstantArray.createWritable, noting in the node that a constant array was made writable. */
        public AbstractWritableArray createWritable(Node node, AbstractConstantArray array, JSDynamicObject object, Object value) {
            int bits = state.get(node);
            if ((bits & 1) == 0) {
                state.set(node, bits | 1);
            }
            return array.createWritable(object, value);
        }
    }
}
