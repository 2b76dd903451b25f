/*
 * Stand-in for the framework API that the engine was written against: makes library nodes. Each
 * library here answers for every receiver, so a dispatched node is simply a new node.
 */
package com.oracle.truffle.api.library;

import com.oracle.truffle.api.nodes.Node;

public final class LibraryFactory<T extends Node> {

    private final Class<T> libraryClass;

    private LibraryFactory(Class<T> libraryClass) {
        this.libraryClass = libraryClass;
    }

    public static <T extends Node> LibraryFactory<T> resolve(Class<T> libraryClass) {
        return new LibraryFactory<>(libraryClass);
    }

    public T createDispatched(int limit) {
        try {
            return libraryClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
