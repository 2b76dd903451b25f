/*
 * Stand-in for the framework API that the engine was written against: the messages the engine sends
 * to foreign values. The foreign values here are plain Java objects: an Iterable has an iterator, an
 * Iterator is one, a List or a Java array has array elements, and a Map has members.
 */
package com.oracle.truffle.api.interop;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.oracle.truffle.api.nodes.Node;

/**
 * Concrete here with a public constructor, whereas the real InteropLibrary is an abstract Library
 * that callers obtain through its factory or getUncached.
 */
public class InteropLibrary extends Node {

    private static final InteropLibrary UNCACHED = new InteropLibrary();

    public InteropLibrary() {
    }

    public static InteropLibrary getUncached() {
        return UNCACHED;
    }

    public boolean hasIterator(Object receiver) {
        return receiver instanceof Iterable || isJavaArray(receiver);
    }

    public Object getIterator(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof Iterable<?> iterable) {
            return iterable.iterator();
        } else if (isJavaArray(receiver)) {
            return Arrays.asList(toObjectArray(receiver)).iterator();
        }
        throw new UnsupportedMessageException();
    }

    public boolean isIterator(Object receiver) {
        return receiver instanceof Iterator;
    }

    public boolean hasIteratorNextElement(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof Iterator<?> iterator) {
            return iterator.hasNext();
        }
        throw new UnsupportedMessageException();
    }

    public Object getIteratorNextElement(Object receiver) throws UnsupportedMessageException, StopIterationException {
        if (receiver instanceof Iterator<?> iterator) {
            try {
                return iterator.next();
            } catch (NoSuchElementException e) {
                throw new StopIterationException();
            }
        }
        throw new UnsupportedMessageException();
    }

    public boolean hasArrayElements(Object receiver) {
        return receiver instanceof List || isJavaArray(receiver);
    }

    /**
     * Private in this stub, whereas the real InteropLibrary offers getArraySize as a public
     * message.
     */
    private long getArraySize(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof List<?> list) {
            return list.size();
        } else if (isJavaArray(receiver)) {
            return Array.getLength(receiver);
        }
        throw new UnsupportedMessageException();
    }

    public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
        long size = getArraySize(receiver);
        if (index < 0 || index >= size) {
            throw new InvalidArrayIndexException();
        }
        return receiver instanceof List<?> list ? list.get((int) index) : Array.get(receiver, (int) index);
    }

    @SuppressWarnings("unchecked")
    public void writeArrayElement(Object receiver, long index, Object value) throws UnsupportedMessageException, InvalidArrayIndexException {
        long size = getArraySize(receiver);
        try {
            if (receiver instanceof List<?> list && index == size) {
                ((List<Object>) list).add(value);
            } else if (index < 0 || index >= size) {
                throw new InvalidArrayIndexException();
            } else if (receiver instanceof List<?> list) {
                ((List<Object>) list).set((int) index, value);
            } else {
                Array.set(receiver, (int) index, value);
            }
        } catch (UnsupportedOperationException | IllegalArgumentException | ClassCastException e) {
            throw new UnsupportedMessageException();
        }
    }

    public boolean hasMembers(Object receiver) {
        return receiver instanceof Map;
    }

    public Object readMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
        if (receiver instanceof Map<?, ?> map) {
            if (!map.containsKey(member)) {
                throw new UnknownIdentifierException();
            }
            return map.get(member);
        }
        throw new UnsupportedMessageException();
    }

    @SuppressWarnings("unchecked")
    public void writeMember(Object receiver, String member, Object value) throws UnsupportedMessageException {
        if (receiver instanceof Map<?, ?> map) {
            try {
                ((Map<Object, Object>) map).put(member, value);
                return;
            } catch (UnsupportedOperationException | ClassCastException e) {
                throw new UnsupportedMessageException();
            }
        }
        throw new UnsupportedMessageException();
    }

    private static boolean isJavaArray(Object receiver) {
        return receiver != null && receiver.getClass().isArray();
    }

    private static Object[] toObjectArray(Object array) {
        Object[] result = new Object[Array.getLength(array)];
        for (int i = 0; i < result.length; i++) {
            result[i] = Array.get(array, i);
        }
        return result;
    }
}
