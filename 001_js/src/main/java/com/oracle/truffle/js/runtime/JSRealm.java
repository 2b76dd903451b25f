/*
 * Builds one realm's whole object graph in its constructor. It creates the prototype chains rooted
 * at an object prototype that has no parent, then the error prototypes and the global object. It
 * then fills in global namespaces such as Math, Error, AsyncContext, Iterator, Temporal and JSON,
 * plus one global constructor for each typed array kind. Builtins become function objects through
 * installFunctions and are stored by putProperty as writable, configurable, non-enumerable
 * properties. Every intrinsic is held in a final field and handed out by a getter. The static get
 * reaches the realm of whichever context was created last.
 */
package com.oracle.truffle.js.runtime;

import java.util.HashMap;
import java.util.Map;

import com.oracle.truffle.js.builtins.ErrorFunctionBuiltins;
import com.oracle.truffle.js.builtins.ForInIteratorPrototypeBuiltins;
import com.oracle.truffle.js.builtins.GeneratorPrototypeBuiltins;
import com.oracle.truffle.js.builtins.IteratorPrototypeBuiltins;
import com.oracle.truffle.js.builtins.TypedArrayFunctionBuiltins;
import com.oracle.truffle.js.builtins.asynccontext.AsyncContextBuiltins;
import com.oracle.truffle.js.builtins.asynccontext.AsyncContextVariablePrototypeBuiltins;
import com.oracle.truffle.js.builtins.foreign.ForeignIterablePrototypeBuiltins;
import com.oracle.truffle.js.builtins.foreign.ForeignIteratorPrototypeBuiltins;
import com.oracle.truffle.js.builtins.json.JSONBuiltins;
import com.oracle.truffle.js.builtins.math.MinNode;
import com.oracle.truffle.js.builtins.temporal.TemporalPlainDateTimeFunctionBuiltins;
import com.oracle.truffle.js.builtins.temporal.TemporalPlainYearMonthFunctionBuiltins;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * A realm: the global object and the intrinsic objects, with every builtin installed on them.
 */
public final class JSRealm {

    /**
     * The context that created this realm and passed itself in.
     */
    private final JSContext context;
    /**
     * Root of every prototype chain built here, created with a null prototype.
     */
    private final JSObject objectPrototype;
    private final JSObject functionPrototype;
    private final JSObject arrayPrototype;
    private final JSObject errorPrototype;
    /**
     * Errors looks up these three prototypes through JSRealm.get to build thrown error objects.
     * Each has its own name and an empty message, and each inherits from errorPrototype.
     */
    private final JSObject typeErrorPrototype;
    private final JSObject rangeErrorPrototype;
    private final JSObject syntaxErrorPrototype;
    private final JSObject numberPrototype;
    private final JSObject stringPrototype;
    private final JSObject booleanPrototype;
    private final JSObject symbolPrototype;
    private final JSObject bigIntPrototype;
    /**
     * Target of every putGlobalObject call and of the typed array constructors.
     */
    private final JSObject globalObject;
    private final JSObject asyncContextSnapshotPrototype;
    private final JSObject asyncContextVariablePrototype;
    private final JSObject iteratorPrototype;
    private final JSObject iteratorHelperPrototype;
    private final JSObject asyncFromSyncIteratorPrototype;
    private final JSObject arrayBufferPrototype;
    private final JSObject typedArrayPrototype;
    /**
     * Filled during construction with one prototype for each entry of TypedArray.KINDS. Each of
     * these prototypes inherits from typedArrayPrototype.
     */
    private final Map<TypedArray, JSObject> typedArrayPrototypes = new HashMap<>();
    private final JSObject temporalPlainDatePrototype;
    private final JSObject temporalPlainDateTimePrototype;
    private final JSObject temporalPlainYearMonthPrototype;
    private final JSObject generatorPrototype;
    private final JSObject forInIteratorPrototype;
    private final JSObject foreignIterablePrototype;
    private final JSObject foreignIteratorPrototype;

    /**
     * Runs while JSContext.getCurrent already returns the new context but that context's getRealm
     * still returns null. Code reached from here must therefore use this realm directly rather
     * than JSRealm.get or Errors.
     */
    JSRealm(JSContext context) {
        this.context = context;
        // Created from null, so lookups on objects from this realm stop here.
        this.objectPrototype = JSObject.create(null);
        this.functionPrototype = JSObject.create(objectPrototype);
        this.arrayPrototype = JSObject.create(objectPrototype);
        // Error inherits from Object, and TypeError, RangeError and SyntaxError inherit from
        // Error. An error object made from typeErrorPrototype therefore reads the name
        // "TypeError".
        this.errorPrototype = createErrorPrototype("Error", objectPrototype);
        this.typeErrorPrototype = createErrorPrototype("TypeError", errorPrototype);
        this.rangeErrorPrototype = createErrorPrototype("RangeError", errorPrototype);
        this.syntaxErrorPrototype = createErrorPrototype("SyntaxError", errorPrototype);
        this.numberPrototype = JSObject.create(objectPrototype);
        this.stringPrototype = JSObject.create(objectPrototype);
        this.booleanPrototype = JSObject.create(objectPrototype);
        this.symbolPrototype = JSObject.create(objectPrototype);
        this.bigIntPrototype = JSObject.create(objectPrototype);
        this.globalObject = JSObject.create(objectPrototype);

        // Math receives only the single builtin from MinNode.
        JSObject math = putGlobalObject("Math");
        installFunctions(math, MinNode.BUILTIN);
        JSObject error = putGlobalObject("Error");
        // Error is an ordinary object from putGlobalObject. Its prototype property points at
        // errorPrototype, and its function builtins are installed on it.
        putProperty(error, Strings.PROTOTYPE, errorPrototype);
        installFunctions(error, ErrorFunctionBuiltins.BUILTINS);

        // Both AsyncContext prototypes exist before their constructors are made, so they can be
        // attached right after each createFunction call.
        this.asyncContextSnapshotPrototype = JSObject.create(objectPrototype);
        this.asyncContextVariablePrototype = JSObject.create(objectPrototype);
        JSObject asyncContext = putGlobalObject("AsyncContext");
        JSDynamicObject snapshot = AsyncContextBuiltins.SNAPSHOT.createFunction(this);
        // This prototype property is non-writable, non-enumerable and non-configurable, unlike the
        // properties that putProperty defines.
        snapshot.defineOwnProperty(Strings.PROTOTYPE, PropertyDescriptor.createData(asyncContextSnapshotPrototype, false, false, false));
        putProperty(asyncContext, AsyncContextBuiltins.SNAPSHOT.getName(), snapshot);
        JSDynamicObject variable = AsyncContextBuiltins.VARIABLE.createFunction(this);
        variable.defineOwnProperty(Strings.PROTOTYPE, PropertyDescriptor.createData(asyncContextVariablePrototype, false, false, false));
        putProperty(asyncContext, AsyncContextBuiltins.VARIABLE.getName(), variable);
        // The name property of Variable.prototype is an accessor with a getter function and an
        // undefined setter.
        asyncContextVariablePrototype.defineOwnProperty(Strings.NAME,
                        PropertyDescriptor.createAccessor(AsyncContextVariablePrototypeBuiltins.NAME_GETTER.createFunction(this), Undefined.instance, false, true));
        installFunctions(asyncContextVariablePrototype, AsyncContextVariablePrototypeBuiltins.BUILTINS);

        this.iteratorPrototype = JSObject.create(objectPrototype);
        // Helper objects inherit from iteratorPrototype, so they see both sets of builtins. The
        // async-from-sync prototype inherits straight from objectPrototype.
        this.iteratorHelperPrototype = JSObject.create(iteratorPrototype);
        this.asyncFromSyncIteratorPrototype = JSObject.create(objectPrototype);
        JSObject iterator = putGlobalObject("Iterator");
        putProperty(iterator, Strings.PROTOTYPE, iteratorPrototype);
        installFunctions(iteratorPrototype, IteratorPrototypeBuiltins.BUILTINS);
        installFunctions(iteratorHelperPrototype, IteratorPrototypeBuiltins.HELPER_PROTOTYPE_BUILTINS);
        installFunctions(asyncFromSyncIteratorPrototype, IteratorPrototypeBuiltins.ASYNC_FROM_SYNC_ITERATOR_PROTOTYPE_BUILTINS);

        this.arrayBufferPrototype = JSObject.create(objectPrototype);
        this.typedArrayPrototype = JSObject.create(objectPrototype);
        // Each kind's prototype is created here, before the constructor loop below reads them back
        // through getTypedArrayPrototype(kind).
        for (TypedArray kind : TypedArray.KINDS) {
            typedArrayPrototypes.put(kind, JSObject.create(typedArrayPrototype));
        }

        this.temporalPlainDatePrototype = JSObject.create(objectPrototype);
        this.temporalPlainDateTimePrototype = JSObject.create(objectPrototype);
        this.temporalPlainYearMonthPrototype = JSObject.create(objectPrototype);
        JSObject temporal = putGlobalObject("Temporal");
        // PlainDateTime and PlainYearMonth are ordinary objects that carry a prototype property
        // and their static builtins.
        JSObject plainDateTime = JSObject.create(objectPrototype);
        putProperty(temporal, Strings.fromJavaString("PlainDateTime"), plainDateTime);
        putProperty(plainDateTime, Strings.PROTOTYPE, temporalPlainDateTimePrototype);
        installFunctions(plainDateTime, TemporalPlainDateTimeFunctionBuiltins.BUILTINS);
        JSObject plainYearMonth = JSObject.create(objectPrototype);
        putProperty(temporal, Strings.fromJavaString("PlainYearMonth"), plainYearMonth);
        putProperty(plainYearMonth, Strings.PROTOTYPE, temporalPlainYearMonthPrototype);
        installFunctions(plainYearMonth, TemporalPlainYearMonthFunctionBuiltins.BUILTINS);

        JSObject json = putGlobalObject("JSON");
        installFunctions(json, JSONBuiltins.BUILTINS);

        // %TypedArray% is a plain object holding from, of and prototype; the kinds' constructors inherit from it.
        JSObject typedArrayConstructor = JSObject.create(functionPrototype);
        typedArrayConstructor.defineOwnProperty(Strings.PROTOTYPE, PropertyDescriptor.createData(typedArrayPrototype, false, false, false));
        installFunctions(typedArrayConstructor, TypedArrayFunctionBuiltins.BUILTINS);
        for (TypedArray kind : TypedArray.KINDS) {
            // Each kind gets its own constructor on the global object under the kind's name, with
            // its prototype locked to that kind's entry in the map.
            JSDynamicObject constructor = TypedArrayFunctionBuiltins.createConstructor(kind).createFunction(this, typedArrayConstructor);
            constructor.defineOwnProperty(Strings.PROTOTYPE, PropertyDescriptor.createData(getTypedArrayPrototype(kind), false, false, false));
            putProperty(globalObject, kind.getName(), constructor);
        }

        // The generator and for-in iterator prototypes inherit from iteratorPrototype, so they
        // pick up its builtins.
        this.generatorPrototype = JSObject.create(iteratorPrototype);
        installFunctions(generatorPrototype, GeneratorPrototypeBuiltins.BUILTINS);

        this.forInIteratorPrototype = JSObject.create(iteratorPrototype);
        installFunctions(forInIteratorPrototype, ForInIteratorPrototypeBuiltins.BUILTINS);

        this.foreignIterablePrototype = JSObject.create(objectPrototype);
        // The key is the Symbol.iterator symbol itself, not a string, and this function is the
        // only property defined here.
        putProperty(foreignIterablePrototype, Symbol.SYMBOL_ITERATOR, ForeignIterablePrototypeBuiltins.ITERATOR.createFunction(this));

        this.foreignIteratorPrototype = JSObject.create(iteratorPrototype);
        // The foreign iterator prototype also inherits from iteratorPrototype, so its own builtins
        // sit in front of the shared iterator builtins.
        installFunctions(foreignIteratorPrototype, ForeignIteratorPrototypeBuiltins.BUILTINS);
    }

    /** The realm of the current context. */
    public static JSRealm get() {
        // Throws NullPointerException if no context has been created yet, and returns null while
        // the current context's realm is still being built. Once a newer context exists, this
        // returns the newer context's realm to all callers.
        return JSContext.getCurrent().getRealm();
    }

    private static JSObject createErrorPrototype(String name, JSObject prototype) {
        // Each error prototype gets an own name and an own empty message, so lookups never fall
        // through to errorPrototype for these two keys.
        JSObject errorPrototype = JSObject.create(prototype);
        putProperty(errorPrototype, Strings.NAME, Strings.fromJavaString(name));
        putProperty(errorPrototype, Strings.MESSAGE, Strings.EMPTY_STRING);
        return errorPrototype;
    }

    /** Defines a writable, configurable, not enumerable property, as builtins are. */
    public static void putProperty(JSDynamicObject target, Object key, Object value) {
        target.defineOwnProperty(key, PropertyDescriptor.createData(value, true, false, true));
    }

    /** Makes a function object for each builtin and puts it on the target. */
    public void installFunctions(JSDynamicObject target, JSBuiltin... builtins) {
        for (JSBuiltin builtin : builtins) {
            // The property key is the builtin's own name, and each function is created for this
            // realm.
            putProperty(target, builtin.getName(), builtin.createFunction(this));
        }
    }

    /** Puts a new ordinary object on the global object. */
    public JSObject putGlobalObject(String name) {
        // The new object inherits from objectPrototype and is stored under a key converted from
        // the Java string.
        JSObject object = JSObject.create(objectPrototype);
        putProperty(globalObject, Strings.fromJavaString(name), object);
        return object;
    }

    public JSContext getContext() {
        return context;
    }

    public JSObject getGlobalObject() {
        return globalObject;
    }

    public JSObject getObjectPrototype() {
        return objectPrototype;
    }

    public JSObject getFunctionPrototype() {
        return functionPrototype;
    }

    public JSObject getArrayPrototype() {
        return arrayPrototype;
    }

    public JSObject getTypeErrorPrototype() {
        return typeErrorPrototype;
    }

    public JSObject getRangeErrorPrototype() {
        return rangeErrorPrototype;
    }

    public JSObject getSyntaxErrorPrototype() {
        return syntaxErrorPrototype;
    }

    public JSObject getNumberPrototype() {
        return numberPrototype;
    }

    public JSObject getStringPrototype() {
        return stringPrototype;
    }

    public JSObject getBooleanPrototype() {
        return booleanPrototype;
    }

    public JSObject getSymbolPrototype() {
        return symbolPrototype;
    }

    public JSObject getBigIntPrototype() {
        return bigIntPrototype;
    }

    public JSObject getAsyncContextSnapshotPrototype() {
        return asyncContextSnapshotPrototype;
    }

    public JSObject getAsyncContextVariablePrototype() {
        return asyncContextVariablePrototype;
    }

    /** %Iterator.prototype%. */
    public JSObject getIteratorPrototype() {
        return iteratorPrototype;
    }

    /** %IteratorHelperPrototype%. */
    public JSObject getIteratorHelperPrototype() {
        return iteratorHelperPrototype;
    }

    /** %AsyncFromSyncIteratorPrototype%. */
    public JSObject getAsyncFromSyncIteratorPrototype() {
        return asyncFromSyncIteratorPrototype;
    }

    public JSObject getArrayBufferPrototype() {
        return arrayBufferPrototype;
    }

    /** %TypedArray.prototype%, the prototype of every kind's prototype. */
    public JSObject getTypedArrayPrototype() {
        return typedArrayPrototype;
    }

    /** The prototype of the kind's typed arrays, e.g. %Int8Array.prototype%. */
    public JSObject getTypedArrayPrototype(TypedArray kind) {
        // Returns null for a kind that is not in TypedArray.KINDS, since no prototype was stored
        // for it.
        return typedArrayPrototypes.get(kind);
    }

    public JSObject getTemporalPlainDatePrototype() {
        return temporalPlainDatePrototype;
    }

    public JSObject getTemporalPlainDateTimePrototype() {
        return temporalPlainDateTimePrototype;
    }

    public JSObject getTemporalPlainYearMonthPrototype() {
        return temporalPlainYearMonthPrototype;
    }

    /** %GeneratorPrototype%. */
    public JSObject getGeneratorPrototype() {
        return generatorPrototype;
    }

    /** %ForInIteratorPrototype%. */
    public JSObject getForInIteratorPrototype() {
        return forInIteratorPrototype;
    }

    /** The prototype that foreign iterables read through: it has [Symbol.iterator]. */
    public JSObject getForeignIterablePrototype() {
        return foreignIterablePrototype;
    }

    /** The prototype that foreign iterators read through: it has next. */
    public JSObject getForeignIteratorPrototype() {
        return foreignIteratorPrototype;
    }
}
