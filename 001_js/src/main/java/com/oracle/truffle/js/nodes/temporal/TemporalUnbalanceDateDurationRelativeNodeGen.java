/*
 * Supplies the concrete node for the superclass's unbalanceDurationRelative operation, keeping
 * four inlined profiles whose state is packed into one int field. execute passes the date duration
 * fields, largest unit, relative date and calendar record straight through, together with the
 * profiles. Each profile reads and writes its own bit range of state_0_ through a shared updater.
 * The private constructor leaves create as the only way to obtain an instance, and the
 * introspection data reports the single specialization along with those profiles.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.runtime.builtins.temporal.CalendarMethodsRecord;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalDurationRecord;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(TemporalUnbalanceDateDurationRelativeNode.class)
@SuppressWarnings("unused")
public final class TemporalUnbalanceDateDurationRelativeNodeGen extends TemporalUnbalanceDateDurationRelativeNode implements Introspection.Provider {

    /**
     * The updater finds state_0_ by name, and each profile takes a disjoint slice through
     * subUpdater(offset, count): the error branch uses bit 0, the year profile bits 1–2, the week
     * profile bits 3–4 and the month profile bits 5–6. A new profile would need bits from 7 up so
     * it does not corrupt these.
     */
    private static final InlineSupport.StateField STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER.subUpdater(0, 1)));
    private static final InlinedConditionProfile INLINED_UNIT_IS_YEAR_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER.subUpdater(1, 2)));
    private static final InlinedConditionProfile INLINED_UNIT_IS_WEEK_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER.subUpdater(3, 2)));
    private static final InlinedConditionProfile INLINED_UNIT_IS_MONTH_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER.subUpdater(5, 2)));

    // Looked up by name through STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER.
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private TemporalUnbalanceDateDurationRelativeNodeGen() {
    }

    /**
     * There is no guard or specialization choice here, so every call goes to the same method; this
     * is why getCost can report a fixed monomorphic cost.
     */
    @Override
    public JSTemporalDurationRecord execute(double years, double months, double weeks, double days, TemporalUtil.Unit largestUnit, JSTemporalPlainDateObject relativeTo, CalendarMethodsRecord calendarRecord) {
        return unbalanceDurationRelative(years, months, weeks, days, largestUnit, relativeTo, calendarRecord, INLINED_ERROR_BRANCH_, INLINED_UNIT_IS_YEAR_, INLINED_UNIT_IS_WEEK_, INLINED_UNIT_IS_MONTH_);
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Introspection getIntrospectionData() {
        // The second entry describes the one specialization by its method name, a state byte and
        // the list of its cached profiles.
        Object[] data = new Object[2];
        data[0] = 0;
        Object[] s = new Object[3];
        s[0] = "unbalanceDurationRelative";
        s[1] = (byte) 1;
        ArrayList<Object> cached = new ArrayList<>();
        cached.add(Arrays.asList(new Object[]{INLINED_ERROR_BRANCH_, INLINED_UNIT_IS_YEAR_, INLINED_UNIT_IS_WEEK_, INLINED_UNIT_IS_MONTH_}));
        s[2] = cached;
        data[1] = s;
        return Introspection.Provider.create(data);
    }

    /**
     * Never returns null, because it always constructs a fresh node.
     */
    @NeverDefault
    public static TemporalUnbalanceDateDurationRelativeNode create() {
        return new TemporalUnbalanceDateDurationRelativeNodeGen();
    }

}
