/*
 * Evaluates objectNode and hands the value, together with a static inlined GetIteratorNode, to
 * doGetIterator to obtain an IteratorRecord. The inlined node keeps its active bit in bit 0 of
 * state_0_ and its holder in getIteratorNode__field1_, so each instance of this class has its own
 * specialization state while the node object itself is shared.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(GetIteratorUnaryNode.class)
@SuppressWarnings("unused")
public final class GetIteratorUnaryNodeGen extends GetIteratorUnaryNode implements Introspection.Provider {

    /**
     * Bit 0 of state_0_ is handed to the inlined GetIteratorNode as its active flag.
     */
    private static final InlineSupport.StateField STATE_0_GetIteratorUnaryNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The instance is static and shared; its per-use data lives in this class's state_0_ and
     * getIteratorNode__field1_.
     */
    private static final GetIteratorNode INLINED_GET_ITERATOR_NODE_ = GetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorNode.class, STATE_0_GetIteratorUnaryNode_UPDATER.subUpdater(0, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field1_", Node.class)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Holds the GetIteratorData holder once the inlined node has specialized; it is null before
     * that.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node getIteratorNode__field1_;

    private GetIteratorUnaryNodeGen(JavaScriptNode objectNode) {
        super(objectNode);
    }

    @Override
    public IteratorRecord execute(VirtualFrame frameValue) {
        Object objectNodeValue_ = super.objectNode.execute(frameValue);
        return doGetIterator(objectNodeValue_, INLINED_GET_ITERATOR_NODE_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The full iterator lookup still runs, so its side effects and errors happen even though
        // the result is discarded.
        execute(frameValue);
        return;
    }

    @Override
    public NodeCost getCost() {
        // The only specialization is always active.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Introspection getIntrospectionData() {
        Object[] data = new Object[2];
        data[0] = 0;

        Object[] s = new Object[3];
        /*doGetIterator*/
        s[0] = "doGetIterator";
        ArrayList<Object> doGetIterator_cache = new ArrayList<>();
        s[1] = (byte) 1;
        doGetIterator_cache.add(Arrays.asList(/*getIteratorNode*/ INLINED_GET_ITERATOR_NODE_));
        s[2] = doGetIterator_cache;
        data[1] = s;
        return Introspection.Provider.create(data);
    }

    @NeverDefault
    public static GetIteratorUnaryNode create(JavaScriptNode objectNode) {
        return new GetIteratorUnaryNodeGen(objectNode);
    }

}
