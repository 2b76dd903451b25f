/*
 * Stand-in for the framework API that the engine was written against: lets a node keep the state of
 * an inlined node or profile in fields of its own. A state field is a range of bits of a real int
 * field; a reference field is a real field. Both are reached through var handles, so that the host
 * node's own reads and writes of the field see the same bits.
 */
package com.oracle.truffle.api.dsl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

import com.oracle.truffle.api.nodes.Node;

public final class InlineSupport {

    private InlineSupport() {
    }

    public static boolean validate(Node node, InlinableField... fields) {
        for (InlinableField field : fields) {
            if (!field.holder.isInstance(node)) {
                return false;
            }
        }
        return true;
    }

    private static VarHandle findField(MethodHandles.Lookup lookup, String fieldName, Class<?> type) {
        try {
            return lookup.findVarHandle(lookup.lookupClass(), fieldName, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no field " + fieldName + " of type " + type.getName() + " in " + lookup.lookupClass().getName(), e);
        }
    }

    public abstract static class InlinableField {

        final Class<?> holder;
        final VarHandle handle;

        InlinableField(Class<?> holder, VarHandle handle) {
            this.holder = holder;
            this.handle = handle;
        }
    }

    public static final class StateField extends InlinableField {

        private final int offset;
        private final int bits;

        private StateField(Class<?> holder, VarHandle handle, int offset, int bits) {
            super(holder, handle);
            this.offset = offset;
            this.bits = bits;
        }

        public static StateField create(MethodHandles.Lookup lookup, String fieldName) {
            return new StateField(lookup.lookupClass(), findField(lookup, fieldName, int.class), 0, 32);
        }

        public StateField subUpdater(int bitOffset, int bitCount) {
            if (bitOffset < 0 || bitCount <= 0 || bitOffset + bitCount > bits) {
                throw new IllegalArgumentException("bits " + bitOffset + "+" + bitCount + " outside a range of " + bits);
            }
            return new StateField(holder, handle, offset + bitOffset, bitCount);
        }

        private int mask() {
            return bits == 32 ? -1 : (1 << bits) - 1;
        }

        public int get(Node node) {
            return ((int) handle.get(node) >>> offset) & mask();
        }

        public void set(Node node, int value) {
            int rangeMask = mask() << offset;
            int old = (int) handle.get(node);
            handle.set(node, (old & ~rangeMask) | ((value << offset) & rangeMask));
        }

        int bits() {
            return bits;
        }
    }

    public static final class ReferenceField<T> extends InlinableField {

        private final Class<T> type;

        private ReferenceField(Class<?> holder, VarHandle handle, Class<T> type) {
            super(holder, handle);
            this.type = type;
        }

        public static <T> ReferenceField<T> create(MethodHandles.Lookup lookup, String fieldName, Class<T> type) {
            return new ReferenceField<>(lookup.lookupClass(), findField(lookup, fieldName, type), type);
        }

        @SuppressWarnings("unchecked")
        public T get(Node node) {
            return (T) handle.get(node);
        }

        @SuppressWarnings("unchecked")
        public T getVolatile(Node node) {
            return (T) handle.getVolatile(node);
        }

        public void set(Node node, T value) {
            handle.set(node, value);
        }

        public boolean compareAndSet(Node node, T expect, T update) {
            return handle.compareAndSet(node, expect, update);
        }
    }

    public static final class InlineTarget {

        private final Class<?> targetClass;
        private final InlinableField[] fields;

        private InlineTarget(Class<?> targetClass, InlinableField[] fields) {
            this.targetClass = targetClass;
            this.fields = fields;
        }

        public static InlineTarget create(Class<?> targetClass, InlinableField... fields) {
            return new InlineTarget(targetClass, fields.clone());
        }

        public Class<?> getTargetClass() {
            return targetClass;
        }

        public StateField getState(int index, int requiredBits) {
            StateField field = (StateField) fields[index];
            if (field.bits() < requiredBits) {
                throw new IllegalArgumentException("state field " + index + " has " + field.bits() + " bits, " + requiredBits + " needed");
            }
            return field;
        }

        @SuppressWarnings("unchecked")
        public <T> ReferenceField<T> getReference(int index, Class<T> type) {
            ReferenceField<?> field = (ReferenceField<?>) fields[index];
            if (!field.type.isAssignableFrom(type)) {
                throw new IllegalArgumentException("reference field " + index + " cannot hold " + type.getName());
            }
            return (ReferenceField<T>) field;
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface UnsafeAccessedField {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    @Repeatable(RequiredFields.class)
    public @interface RequiredField {

        Class<? extends InlinableField> value();

        int bits() default 0;

        Class<?> type() default Object.class;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    public @interface RequiredFields {

        RequiredField[] value();
    }
}
