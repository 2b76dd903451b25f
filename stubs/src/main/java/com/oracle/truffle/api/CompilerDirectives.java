/*
 * Stand-in for the framework API that the engine was written against. There is no compiler here:
 * the directives do nothing and the annotations are markers.
 */
package com.oracle.truffle.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class CompilerDirectives {

    private CompilerDirectives() {
    }

    public static void transferToInterpreterAndInvalidate() {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface CompilationFinal {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    public @interface TruffleBoundary {
    }
}
