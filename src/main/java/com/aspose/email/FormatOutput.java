/*
 * Walks the node tree of a SegmentedTextBuffer depth first as a resumable state machine and calls
 * a hook when a node is entered and when it is left, so a subclass can produce its output by
 * overriding only the hooks it needs. begin stores the buffer and starts at its root. process then
 * advances the walk until the start node reaches Ended or isActive returns false, and a later call
 * continues from the same place. The current node's entry lives in current, the entries of its
 * ancestors are saved on a growable stack array, and each node on that path is flagged in the
 * buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FinalizeHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.InstanceFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Call begin before process, because the walk reads its nodes and flags from the buffer that begin
 * stores.
 */
abstract class FormatOutput implements IDisposable
{
    /**
     * Entry for the node being processed: its state, the node, its index among its siblings and
     * how many of its own children have finished. It is updated in place and copied into stack
     * slots, but the field itself is never reassigned.
     */
    private com.aspose.email.FormatOutput.OutputStackEntry current = new com.aspose.email.FormatOutput.OutputStackEntry();
    
    protected com.aspose.email.FormatOutput.OutputStackEntry getCurrent()
    {
        return current;
    }
    /**
     * Tree being walked, set by begin and cleared by close; its nodes array also holds the on-path
     * flag bit that pushStack and popStack maintain.
     */
    private com.aspose.email.SegmentedTextBuffer buffer;
    
    protected com.aspose.email.SegmentedTextBuffer getBuffer()
    {
        return buffer;
    }
    /**
     * Text handed to begin; this class only stores it and exposes it to subclasses through
     * getText.
     */
    private String text;
    
    protected String getText()
    {
        return text;
    }
    /**
     * Base index handed to begin; this class only stores it and exposes it to subclasses through
     * getBaseIndex.
     */
    private int baseIndex;
    
    protected int getBaseIndex()
    {
        return baseIndex;
    }
    /**
     * Copy of the root given to the last initialize, so restart can walk the same tree again from
     * its start.
     */
    private com.aspose.email.TreeNode endNode = new com.aspose.email.TreeNode();
    /**
     * Saved entries of the ancestors of current, with the outermost ancestor at index 0; the array
     * is created on the first push with 32 slots and doubled when full.
     */
    private com.aspose.email.FormatOutput.OutputStackEntry[] stack;
    /**
     * Number of saved ancestors; 0 means current is the node the walk started at.
     */
    private int depth;
    
    /**
     * process checks this before every step, so a subclass can return false to pause the walk and
     * resume it later with another call to process.
     */
    boolean isActive()
    {
        return true;
    }
    
    /**
     * Defaults to false; it matches setEncoding, which refuses every value in this base class.
     */
    boolean canWriteCodePage()
    {
        return false;
    }
    
    /**
     * Runs steps until the start node is Ended or isActive is false, and reports whether the walk
     * has finished. A NotStarted node gets its enter hook: on true the walk moves to its first
     * child, otherwise to its next sibling without any exit hook. An EndPending node gets its exit
     * hook and is marked Ended, and unless it is the start node the walk then moves on to its next
     * sibling.
     */
    public boolean process()
    {
        // The literal 3 is OutputState.Ended.
        while (isActive() && getCurrent().state != 3)
        {
            if (getCurrent().state == OutputState.NotStarted)
            {
                if (dispatchEnter())
                {
                    enterFirstChild();
                }
                else
                {
                    // Either entering was refused or the node is a leaf handled by a visit hook,
                    // so its children and its exit hook are skipped.
                    descend();
                }
            }
            else if (getCurrent().state == OutputState.Started)
            {
                // The only node that stays current in Started is a childless node whose isEndKind
                // is true; it ends only once shouldEnter returns true, and each pass of the loop
                // asks again until then.
                if (shouldAdvance())
                {
                    current.state = OutputState.EndPending;
                }
            }
            else
            {
                dispatchNode();
                current.state = OutputState.Ended;
                // At depth 0 the start node itself has ended, so the loop stops and process
                // returns true.
                if (depth != 0)
                    descend();
            }
        }
        return getCurrent().state == OutputState.Ended;
    }
    
    /**
     * Always throws InvalidOperationException in this base class.
     */
    void setEncoding(TextEncoding value)
    {
        throw new InvalidOperationException();
    }
    
    @Override
    public void dispose()
    {
        // Releases the tree references through close(true), then tells the runtime this object
        // needs no finalization.
        close(true);
        FinalizeHelper.suppressFinalize(this);
    }
    
    /**
     * Stores the inputs and restarts the walk at a clone of the buffer's root; buffer must not be
     * null, since its root is read at once.
     */
    void begin(com.aspose.email.SegmentedTextBuffer buffer, int baseIndex, String text)
    {
        this.baseIndex = baseIndex;
        this.text = text;
        this.buffer = buffer;
        initialize(this.buffer.root().clone());
    }
    
    /**
     * Resets depth and makes root the current node in state NotStarted, also keeping a copy in
     * endNode for restart. The stack array is kept and reused.
     */
    void initialize(com.aspose.email.TreeNode root)
    {
        depth = 0;
        root.copyTo(current.node);
        current.state = OutputState.NotStarted;
        root.copyTo(endNode);
    }
    
    /**
     * Called only for a childless end-kind node held in Started; returning false keeps that node
     * in Started.
     */
    protected boolean shouldEnter(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    /**
     * Sets the current node to TreeNode.EMPTY and releases the stack and the buffer; this
     * implementation does not read disposing.
     */
    protected void close(boolean disposing)
    {
        com.aspose.email.TreeNode.EMPTY.copyTo(current.node);
        stack = null;
        buffer = null;
    }
    
    /**
     * Exit hooks are called from dispatchNode once a node's children are done. They run only for
     * nodes whose enter step returned true, and the defaults do nothing.
     */
    protected void exitBlock(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitDocument(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitBody(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitSection(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitSpan(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitLink(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitFont(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitList(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitListItem(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitEmphasis(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitStrong(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitRoot(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitSubscript(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitSuperscript(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitCode(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitTable(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitCell(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitPreformatted(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitRow(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void exitParagraph(com.aspose.email.TreeNode node, int index)
    {
    }
    
    /**
     * Walks again from the root stored by the last initialize, not from the buffer's current root.
     */
    protected void restart()
    {
        initialize(endNode.clone());
    }
    
    /**
     * Enter hooks: returning false skips the node's children and its exit hook, and the defaults
     * return true.
     */
    protected boolean enterBlock(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterDocument(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterBody(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    /**
     * Visit hooks for leaf tags: dispatchEnter calls one once and then treats the node as refused,
     * so the node gets no exit hook and its children are not walked.
     */
    protected void visitComment(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void visitScript(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void visitHorizontalRule(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void visitImage(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void visitSeparator(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected boolean enterSection(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterSpan(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterLink(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterFont(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterList(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterListItem(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterEmphasis(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterStrong(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterRoot(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterSubscript(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterSuperscript(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterCode(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterTable(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterCell(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterPreformatted(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterRow(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean enterParagraph(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    /**
     * Passes the current node and its index among its siblings to shouldEnter.
     */
    private boolean shouldAdvance()
    {
        return shouldEnter(getCurrent().node.clone(), getCurrent().position);
    }
    
    /**
     * Maps the node tag to its exit hook. The tags of visited leaves and of nodes with no hooks do
     * nothing here. The same tag numbers select the enter hooks in dispatchEnter, so adding a node
     * kind needs a case in both switches.
     */
    private void dispatchNode()
    {
        switch (getCurrent().node.getTag())
        {
            case 1:
                exitRoot(getCurrent().node.clone(), getCurrent().position);
                break;
            case 2:
                exitSpan(getCurrent().node.clone(), getCurrent().position);
                break;
            case 3:
                exitDocument(getCurrent().node.clone(), getCurrent().position);
                break;
            case 4:
                exitBody(getCurrent().node.clone(), getCurrent().position);
                break;
            case 6:
                exitBlock(getCurrent().node.clone(), getCurrent().position);
                break;
            case 7:
                exitSuperscript(getCurrent().node.clone(), getCurrent().position);
                break;
            case 8:
                exitCode(getCurrent().node.clone(), getCurrent().position);
                break;
            case 9:
                exitCell(getCurrent().node.clone(), getCurrent().position);
                break;
            case 13:
                exitPreformatted(getCurrent().node.clone(), getCurrent().position);
                break;
            case 14:
                exitTable(getCurrent().node.clone(), getCurrent().position);
                break;
            case 15:
                exitList(getCurrent().node.clone(), getCurrent().position);
                break;
            case 16:
                exitListItem(getCurrent().node.clone(), getCurrent().position);
                break;
            case 18:
                exitFont(getCurrent().node.clone(), getCurrent().position);
                break;
            case 19:
                exitLink(getCurrent().node.clone(), getCurrent().position);
                break;
            case 24:
                exitEmphasis(getCurrent().node.clone(), getCurrent().position);
                break;
            case 26:
                exitSection(getCurrent().node.clone(), getCurrent().position);
                break;
            case 27:
                exitSubscript(getCurrent().node.clone(), getCurrent().position);
                break;
            case 28:
                exitStrong(getCurrent().node.clone(), getCurrent().position);
                break;
            case 30:
                exitRow(getCurrent().node.clone(), getCurrent().position);
            case 5:
            case 10:
            case 11:
            case 12:
            case 17:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
            case 29:
                break;
            case 32:
                exitParagraph(getCurrent().node.clone(), getCurrent().position);
                break;
        }
    }
    
    /**
     * Returns to the parent by copying its saved entry over current. The on-path flag of the node
     * being left is cleared first, because after the copy current no longer names that node. At
     * depth 0 nothing is saved, so current stays unchanged.
     */
    private void popStack()
    {
        if (depth != 0)
        {
            // clear the "on stack" mark of the node being left
            buffer.nodes[getCurrent().node.getIndex()].flags = (byte)(buffer.nodes[getCurrent().node.getIndex()].flags & ~2);
            stack[--depth].CloneTo(current);
        }
    }
    
    private void descend()
    {
        // The sibling is read before popStack, because after the pop current names the parent.
        com.aspose.email.TreeNode node = getCurrent().node.nextSibling().clone();
        popStack();
        // The parent's counter counts its finished children and becomes the next child's position;
        // for example, after children 0 and 1 have finished, the third child is pushed with
        // position 2.
        current.counter++;
        // A root result is taken to mean there is no further sibling, so the parent becomes
        // EndPending and gets its exit hook on the next step.
        if (!node.isRoot())
            pushStack(node.clone());
        else
            current.state = OutputState.EndPending;
    }
    
    /**
     * Saves current, the parent, into the next stack slot and makes node the current entry in
     * state NotStarted. Its position comes from the parent's counter and its own counter starts at
     * zero.
     */
    private void pushStack(com.aspose.email.TreeNode node)
    {
        if (stack == null)
        {
            // Created lazily, with 32 slots, on the first push.
            stack = (com.aspose.email.FormatOutput.OutputStackEntry[])Array.unboxing(Array.createInstance(TypeConverter.getType(com.aspose.email.FormatOutput.OutputStackEntry.class), 32));
        }
        else if (depth == stack.length)
        {
            // When the stack is full, the depth saved entries are copied into an array twice as
            // long, for example from 32 slots to 64.
            com.aspose.email.FormatOutput.OutputStackEntry[] copy = (com.aspose.email.FormatOutput.OutputStackEntry[])Array.unboxing(Array.createInstance(TypeConverter.getType(com.aspose.email.FormatOutput.OutputStackEntry.class), stack.length * 2));
            Array.copy(Array.boxing(stack), 0, Array.boxing(copy), 0, depth);
            stack = copy;
        }
        // CloneTo copies the fields into the slot's existing entry, so later changes to current
        // leave the saved parent intact.
        getCurrent().CloneTo(stack[depth++]);
        node.copyTo(current.node);
        current.state = OutputState.NotStarted;
        // The parent's counter is read here, before the next line resets it for the child.
        current.position = getCurrent().counter;
        current.counter = 0;
        // mark the node as being on the stack
        buffer.nodes[node.getIndex()].flags = (byte)(buffer.nodes[node.getIndex()].flags | 2);
    }
    
    /**
     * Called after an enter hook returned true. If there is a child, the parent is saved as
     * Started and the child becomes current. If there is none, an end-kind node waits in Started
     * for shouldEnter and any other node goes straight to EndPending.
     */
    private void enterFirstChild()
    {
        com.aspose.email.TreeNode node = getCurrent().node.firstChild().clone();
        if (!node.isRoot())
        {
            current.state = OutputState.Started;
            pushStack(node.clone());
        }
        else
        {
            if (getCurrent().node.isEndKind())
                current.state = OutputState.Started;
            else
                current.state = OutputState.EndPending;
        }
    }
    
    /**
     * Calls the enter hook for the current node's tag and returns its result. Image, horizontal
     * rule, comment, script and separator tags get their visit hook and return false, so they are
     * never descended into or exited. The listed tags without hooks, and any tag not listed,
     * return true and are walked with no hook.
     */
    private boolean dispatchEnter()
    {
        switch (getCurrent().node.getTag())
        {
            case 1:
                return enterRoot(getCurrent().node.clone(), getCurrent().position);
            case 2:
                return enterSpan(getCurrent().node.clone(), getCurrent().position);
            case 3:
                return enterDocument(getCurrent().node.clone(), getCurrent().position);
            case 4:
                return enterBody(getCurrent().node.clone(), getCurrent().position);
            case 6:
                return enterBlock(getCurrent().node.clone(), getCurrent().position);
            case 7:
                return enterSuperscript(getCurrent().node.clone(), getCurrent().position);
            case 8:
                return enterCode(getCurrent().node.clone(), getCurrent().position);
            case 9:
                return enterCell(getCurrent().node.clone(), getCurrent().position);
            case 13:
                return enterPreformatted(getCurrent().node.clone(), getCurrent().position);
            case 14:
                return enterTable(getCurrent().node.clone(), getCurrent().position);
            case 15:
                return enterList(getCurrent().node.clone(), getCurrent().position);
            case 16:
                return enterListItem(getCurrent().node.clone(), getCurrent().position);
            case 18:
                return enterFont(getCurrent().node.clone(), getCurrent().position);
            case 19:
                return enterLink(getCurrent().node.clone(), getCurrent().position);
            case 24:
                return enterEmphasis(getCurrent().node.clone(), getCurrent().position);
            case 26:
                return enterSection(getCurrent().node.clone(), getCurrent().position);
            case 27:
                return enterSubscript(getCurrent().node.clone(), getCurrent().position);
            case 28:
                return enterStrong(getCurrent().node.clone(), getCurrent().position);
            case 30:
                return enterRow(getCurrent().node.clone(), getCurrent().position);
            case 32:
                return enterParagraph(getCurrent().node.clone(), getCurrent().position);
            case 20:
                visitImage(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 22:
                visitHorizontalRule(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 23:
                visitComment(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 25:
                visitScript(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 10:
                visitSeparator(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 5:
            case 11:
            case 12:
            case 17:
            case 21:
            case 29:
                break;
        }
        return true;
    }
    
    protected FormatOutput()
    {
    }
    /**
     * Node states in walk order: NotStarted, then Started while children are visited or an
     * end-kind node waits, EndPending once the node may be exited, and Ended after its exit hook.
     * The constants are registered with the Enum helper under the same names and values.
     */
    protected static final class OutputState extends com.aspose.email.system.Enum
    {
        private OutputState()
        {
            
        }
        
        static
                {
                    com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutputState.class, Byte.class) {
                {
                    addConstant("Ended", 3L);
                    addConstant("EndPending", 2L);
                    addConstant("NotStarted", 0L);
                    addConstant("Started", 1L);
                }});
                }
        public static final byte Ended = 3;
        public static final byte EndPending = 2;
        public static final byte NotStarted = 0;
        public static final byte Started = 1;
    }
    /**
     * Value-style entry that is copied with CloneTo rather than shared; position is the node's
     * index among its parent's children and counter is the number of its own children finished so
     * far.
     */
    protected static class OutputStackEntry extends Struct<OutputStackEntry>
    {
        byte state;
        
        com.aspose.email.TreeNode node = new com.aspose.email.TreeNode();
        int position;
        int counter;
        
        @Override
        public void CloneTo(OutputStackEntry z)
        {
            z.state = state;
            node.copyTo(z.node);
            z.position = position;
            z.counter = counter;
        }
        
        @Override
        public OutputStackEntry Clone()
        {
            OutputStackEntry v = new OutputStackEntry();
            this.CloneTo(v);
            return v;
        }
        
        @Override
        public Object clone()
        {
            return Clone();
        }
        
        /**
         * Two distinct entries are equal when sameAs finds the same state, node, position and
         * counter, with the node compared through ObjectHelper.areEqual.
         */
        @Override
        public boolean equals(Object obj)
        {
            assert (obj != null);
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof OutputStackEntry))
                return false;
            return sameAs((OutputStackEntry)obj);
        }
        
        private boolean sameAs(OutputStackEntry other)
        {
            return (other.state == state &&
                    ObjectHelper.areEqual(other.node, node) &&
                    other.position == position &&
                    other.counter == counter);
        }
        
        public static boolean equals(OutputStackEntry obj1, OutputStackEntry obj2)
        {
            return obj1.equals(obj2);
        }
        
        /**
         * Combines counter, position, node and state, the fields sameAs compares, each step
         * multiplying the running result by 31 before adding the next field.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + counter;
            result = prime * result + position;
            result = prime * result + (node == null ? 0 : node.hashCode());
            result = prime * result + state;
            return result;
        }
        public OutputStackEntry()
        {
            
        }
        
    }
    
    /**
     * Registers a factory that creates empty entries for this class with TypeConverter, the type
     * lookup that pushStack uses when it builds its stack arrays.
     */
    static
            {
                TypeConverter.registerFactory(com.aspose.email.FormatOutput.OutputStackEntry.class, new InstanceFactory() {
            public com.aspose.email.FormatOutput.OutputStackEntry createEntry()
            {
                return new com.aspose.email.FormatOutput.OutputStackEntry();
            }
            
            @Override
            public Object create()
            {
                return createEntry();
            }
        });
            }
}
