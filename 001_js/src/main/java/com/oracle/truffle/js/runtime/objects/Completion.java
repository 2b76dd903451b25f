package com.oracle.truffle.js.runtime.objects;

/**
 * A Completion Record: its type and its value. The generator resume node hands one to a generator's
 * body, and the body answers with one (see {@code JSGeneratorObject}).
 */
public final class Completion {

    public enum Type {
        Normal,
        Return,
        Throw
    }

    private final Type type;
    private final Object value;

    private Completion(Type type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static Completion create(Type type, Object value) {
        return new Completion(type, value);
    }

    public Type getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
