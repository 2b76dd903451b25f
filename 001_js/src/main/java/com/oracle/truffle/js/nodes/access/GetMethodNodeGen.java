/*
 * Resolves a method named by propertyKey on a target through doGetMethod. The two profiles handed
 * to it keep their bits in this node's state_0_: bits 0–1 belong to the undefined-or-null
 * condition profile and bit 2 to the not-callable branch profile. There is one specialization and
 * no specialization step, so the node always reports MONOMORPHIC.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(GetMethodNode.class)
@SuppressWarnings("unused")
public final class GetMethodNodeGen extends GetMethodNode implements Introspection.Provider {

    private static final InlineSupport.StateField STATE_0_GetMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * A condition profile needs two bits, one recording that true was seen and one recording that
     * false was seen, so it takes bits 0 and 1.
     */
    private static final InlinedConditionProfile INLINED_UNDEFINED_OR_NULL_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GetMethodNode_UPDATER.subUpdater(0, 2)));
    /**
     * Bit 2 records that the not-callable branch was reached.
     */
    private static final InlinedBranchProfile INLINED_NOT_CALLABLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetMethodNode_UPDATER.subUpdater(2, 1)));

    /**
     * Packs both profiles: bits 0–1 for the condition profile and bit 2 for the branch profile.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private GetMethodNodeGen(JSContext context, Object propertyKey) {
        super(context, propertyKey);
    }

    @Override
    public Object executeWithTarget(Object arg0Value) {
        // The static profiles are shared, and their bits are resolved against the node that
        // doGetMethod passes to them.
        return doGetMethod(arg0Value, INLINED_UNDEFINED_OR_NULL_, INLINED_NOT_CALLABLE_BRANCH_);
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Introspection getIntrospectionData() {
        Object[] data = new Object[2];
        data[0] = 0;

        Object[] s = new Object[3];
        /*doGetMethod*/
        s[0] = "doGetMethod";
        ArrayList<Object> doGetMethod_cache = new ArrayList<>();
        s[1] = (byte) 1;
        doGetMethod_cache.add(Arrays.asList(/*undefinedOrNull*/ INLINED_UNDEFINED_OR_NULL_, /*notCallableBranch*/ INLINED_NOT_CALLABLE_BRANCH_));
        s[2] = doGetMethod_cache;
        data[1] = s;
        return Introspection.Provider.create(data);
    }

    @NeverDefault
    public static GetMethodNode create(JSContext context, Object propertyKey) {
        return new GetMethodNodeGen(context, propertyKey);
    }
}
