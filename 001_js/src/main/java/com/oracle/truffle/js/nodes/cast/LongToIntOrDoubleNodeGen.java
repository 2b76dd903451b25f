/*
 * Provides three forms of LongToIntOrDoubleNode: a cached node, a node inlined into a host node's
 * state bits, and a shared uncached singleton. Each execute passes the long value and a branch
 * profile to the static LongToIntOrDoubleNode.toIntOrDouble. The forms differ only in where the
 * profile keeps its state: in this node's own state_0_ field, in bits the host reserves, or
 * nowhere for the uncached profile.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(LongToIntOrDoubleNode.class)
@SuppressWarnings("javadoc")
public final class LongToIntOrDoubleNodeGen extends LongToIntOrDoubleNode implements Introspection.Provider {

    /**
     * Method-handle lookup gives the updater access to the private state_0_ field.
     */
    private static final InlineSupport.StateField STATE_0_LongToIntOrDoubleNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile uses one bit, bit 0, of state_0_. It is static and shared by all cached
     * instances, while each node keeps its own bit in its field, so calls must pass the owning
     * node.
     */
    private static final InlinedBranchProfile INLINED_TO_DOUBLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, LongToIntOrDoubleNodeGen.STATE_0_LongToIntOrDoubleNode_UPDATER.subUpdater(0, 1)));

    /**
     * The profile writes this field, and CompilationFinal lets compiled code treat its bits as
     * constants.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private LongToIntOrDoubleNodeGen() {
    }

    @Override
    public Number execute(Node node, long value) {
        // Passes this because the shared profile reads and writes its bit in this instance's
        // state_0_.
        return LongToIntOrDoubleNode.toIntOrDouble(this, value, INLINED_TO_DOUBLE_BRANCH_);
    }

    @Override
    public NodeCost getCost() {
        // There is only one specialization, so the node stays monomorphic.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Introspection getIntrospectionData() {
        // Reports specialization index 1 with the branch profile as its inlined data.
        return Introspection.Provider.create(new Object[] {
                0, new Object[] {
                        "toIntOrDouble",
                        /* specializationIndex */ (byte) 1,
                        new java.util.ArrayList<>(Arrays.asList(
                        Arrays.asList(new Object[] {
                                /* InlinedLocal */ INLINED_TO_DOUBLE_BRANCH_
                        })))
                }
        });
    }

    @NeverDefault
    public static LongToIntOrDoubleNode create() {
        return new LongToIntOrDoubleNodeGen();
    }

    @NeverDefault
    public static LongToIntOrDoubleNode inline(@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @NeverDefault
    public static LongToIntOrDoubleNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LongToIntOrDoubleNode.class)
    @DenyReplace
    private static final class Inlined extends LongToIntOrDoubleNode implements Introspection.Provider {

        private final InlineSupport.StateField state_0_;
        private final InlinedBranchProfile toDoubleBranch_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(LongToIntOrDoubleNode.class);
            // Takes one bit, starting at offset 0, from the host's state field.
            this.state_0_ = target.getState(0, 1);
            this.toDoubleBranch_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(0, 1)));
        }

        @Override
        public Number execute(Node node, long value) {
            // The node argument must be the host that owns the state field, or the profile would
            // update another node's bits.
            assert InlineSupport.validate(node, state_0_);
            return LongToIntOrDoubleNode.toIntOrDouble(node, value, toDoubleBranch_);
        }

        @Override
        public boolean isAdoptable() {
            // The node holds no state of its own, since its bits live in the host, so it is never
            // adopted into a tree.
            return false;
        }

        @Override
        public Introspection getIntrospectionData(Node node) {
            return Introspection.Provider.create(new Object[] {
                    0, new Object[] {
                            "toIntOrDouble",
                            /* specializationIndex */ (byte) 1,
                            new java.util.ArrayList<>(Arrays.asList(
                            Arrays.asList(new Object[] {
                                    /* InlinedLocal */ toDoubleBranch_
                            })))
                    }
            });
        }

    }

    @GeneratedBy(LongToIntOrDoubleNode.class)
    @DenyReplace
    private static final class Uncached extends LongToIntOrDoubleNode {

        /**
         * The boundary keeps this slow path out of partially evaluated code.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public Number execute(Node node, long value) {
            // The uncached profile records nothing, so no state is needed.
            return LongToIntOrDoubleNode.toIntOrDouble(node, value, InlinedBranchProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * One stateless instance is shared by every getUncached caller.
     */
    private static final Uncached UNCACHED = new Uncached();

}
