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

abstract class FormatOutput implements IDisposable
{
    private com.aspose.email.FormatOutput.OutputStackEntry current = new com.aspose.email.FormatOutput.OutputStackEntry();
    
    protected com.aspose.email.FormatOutput.OutputStackEntry getCurrent()
    {
        return current;
    }
    private com.aspose.email.SegmentedTextBuffer buffer;
    
    protected com.aspose.email.SegmentedTextBuffer getBuffer()
    {
        return buffer;
    }
    private String text;
    
    protected String getText()
    {
        return text;
    }
    private int baseIndex;
    
    protected int getBaseIndex()
    {
        return baseIndex;
    }
    private com.aspose.email.TreeNode endNode = new com.aspose.email.TreeNode();
    private com.aspose.email.FormatOutput.OutputStackEntry[] stack;
    private int depth;
    
    boolean isActive()
    {
        return true;
    }
    
    boolean isSkipping()
    {
        return false;
    }
    
    public boolean process()
    {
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
                    descend();
                }
            }
            else if (getCurrent().state == OutputState.Started)
            {
                if (shouldAdvance())
                {
                    current.state = OutputState.EndPending;
                }
            }
            else
            {
                dispatchNode();
                current.state = OutputState.Ended;
                if (depth != 0)
                    descend();
            }
        }
        return getCurrent().state == OutputState.Ended;
    }
    
    void setEncoding(TextEncoding value)
    {
        throw new InvalidOperationException();
    }
    
    @Override
    public void dispose()
    {
        close(true);
        FinalizeHelper.suppressFinalize(this);
    }
    
    void begin(com.aspose.email.SegmentedTextBuffer buffer, int baseIndex, String text)
    {
        this.baseIndex = baseIndex;
        this.text = text;
        this.buffer = buffer;
        initialize(this.buffer.getRoot().clone());
    }
    
    void initialize(com.aspose.email.TreeNode root)
    {
        depth = 0;
        root.copyTo(current.node);
        current.state = OutputState.NotStarted;
        root.copyTo(endNode);
    }
    
    protected boolean shouldEnter(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected void close(boolean disposing)
    {
        com.aspose.email.TreeNode.EMPTY.copyTo(current.node);
        stack = null;
        buffer = null;
    }
    
    protected void onKind6(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind3(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind4(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind26(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind2(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind19(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind18(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind15(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind16(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind24(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind28(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind1(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind27(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind7(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind8(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind14(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind9(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind13(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind30(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind32(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void restart()
    {
        initialize(endNode.clone());
    }
    
    protected boolean allowKind6(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind3(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind4(com.aspose.email.TreeNode node, int index)
    {
        return false;
    }
    
    protected void onKind23(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind25(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind22(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind20(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected void onKind10(com.aspose.email.TreeNode node, int index)
    {
    }
    
    protected boolean allowKind26(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind2(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind19(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind18(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind15(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind16(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind24(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind28(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind1(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind27(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind7(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind8(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind14(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind9(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind13(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind30(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    protected boolean allowKind32(com.aspose.email.TreeNode node, int index)
    {
        return true;
    }
    
    private boolean shouldAdvance()
    {
        return shouldEnter(getCurrent().node.clone(), getCurrent().position);
    }
    
    private void dispatchNode()
    {
        switch (getCurrent().node.getTag())
        {
            case 1:
                onKind1(getCurrent().node.clone(), getCurrent().position);
                break;
            case 2:
                onKind2(getCurrent().node.clone(), getCurrent().position);
                break;
            case 3:
                onKind3(getCurrent().node.clone(), getCurrent().position);
                break;
            case 4:
                onKind4(getCurrent().node.clone(), getCurrent().position);
                break;
            case 6:
                onKind6(getCurrent().node.clone(), getCurrent().position);
                break;
            case 7:
                onKind7(getCurrent().node.clone(), getCurrent().position);
                break;
            case 8:
                onKind8(getCurrent().node.clone(), getCurrent().position);
                break;
            case 9:
                onKind9(getCurrent().node.clone(), getCurrent().position);
                break;
            case 13:
                onKind13(getCurrent().node.clone(), getCurrent().position);
                break;
            case 14:
                onKind14(getCurrent().node.clone(), getCurrent().position);
                break;
            case 15:
                onKind15(getCurrent().node.clone(), getCurrent().position);
                break;
            case 16:
                onKind16(getCurrent().node.clone(), getCurrent().position);
                break;
            case 18:
                onKind18(getCurrent().node.clone(), getCurrent().position);
                break;
            case 19:
                onKind19(getCurrent().node.clone(), getCurrent().position);
                break;
            case 24:
                onKind24(getCurrent().node.clone(), getCurrent().position);
                break;
            case 26:
                onKind26(getCurrent().node.clone(), getCurrent().position);
                break;
            case 27:
                onKind27(getCurrent().node.clone(), getCurrent().position);
                break;
            case 28:
                onKind28(getCurrent().node.clone(), getCurrent().position);
                break;
            case 30:
                onKind30(getCurrent().node.clone(), getCurrent().position);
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
                onKind32(getCurrent().node.clone(), getCurrent().position);
                break;
        }
    }
    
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
        com.aspose.email.TreeNode node = getCurrent().node.nextSibling().clone();
        popStack();
        current.counter++;
        if (!node.isRoot())
            pushStack(node.clone());
        else
            current.state = OutputState.EndPending;
    }
    
    private void pushStack(com.aspose.email.TreeNode node)
    {
        if (stack == null)
        {
            stack = (com.aspose.email.FormatOutput.OutputStackEntry[])Array.unboxing(Array.createInstance(TypeConverter.getType(com.aspose.email.FormatOutput.OutputStackEntry.class), 32));
        }
        else if (depth == stack.length)
        {
            com.aspose.email.FormatOutput.OutputStackEntry[] copy = (com.aspose.email.FormatOutput.OutputStackEntry[])Array.unboxing(Array.createInstance(TypeConverter.getType(com.aspose.email.FormatOutput.OutputStackEntry.class), stack.length * 2));
            Array.copy(Array.boxing(stack), 0, Array.boxing(copy), 0, depth);
            stack = copy;
        }
        getCurrent().CloneTo(stack[depth++]);
        node.copyTo(current.node);
        current.state = OutputState.NotStarted;
        current.position = getCurrent().counter;
        current.counter = 0;
        // mark the node as being on the stack
        buffer.nodes[node.getIndex()].flags = (byte)(buffer.nodes[node.getIndex()].flags | 2);
    }
    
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
    
    private boolean dispatchEnter()
    {
        switch (getCurrent().node.getTag())
        {
            case 1:
                return allowKind1(getCurrent().node.clone(), getCurrent().position);
            case 2:
                return allowKind2(getCurrent().node.clone(), getCurrent().position);
            case 3:
                return allowKind3(getCurrent().node.clone(), getCurrent().position);
            case 4:
                return allowKind4(getCurrent().node.clone(), getCurrent().position);
            case 6:
                return allowKind6(getCurrent().node.clone(), getCurrent().position);
            case 7:
                return allowKind7(getCurrent().node.clone(), getCurrent().position);
            case 8:
                return allowKind8(getCurrent().node.clone(), getCurrent().position);
            case 9:
                return allowKind9(getCurrent().node.clone(), getCurrent().position);
            case 13:
                return allowKind13(getCurrent().node.clone(), getCurrent().position);
            case 14:
                return allowKind14(getCurrent().node.clone(), getCurrent().position);
            case 15:
                return allowKind15(getCurrent().node.clone(), getCurrent().position);
            case 16:
                return allowKind16(getCurrent().node.clone(), getCurrent().position);
            case 18:
                return allowKind18(getCurrent().node.clone(), getCurrent().position);
            case 19:
                return allowKind19(getCurrent().node.clone(), getCurrent().position);
            case 24:
                return allowKind24(getCurrent().node.clone(), getCurrent().position);
            case 26:
                return allowKind26(getCurrent().node.clone(), getCurrent().position);
            case 27:
                return allowKind27(getCurrent().node.clone(), getCurrent().position);
            case 28:
                return allowKind28(getCurrent().node.clone(), getCurrent().position);
            case 30:
                return allowKind30(getCurrent().node.clone(), getCurrent().position);
            case 32:
                return allowKind32(getCurrent().node.clone(), getCurrent().position);
            case 20:
                onKind20(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 22:
                onKind22(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 23:
                onKind23(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 25:
                onKind25(getCurrent().node.clone(), getCurrent().position);
                return false;
            case 10:
                onKind10(getCurrent().node.clone(), getCurrent().position);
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
    
    static
            {
                TypeConverter.registerFactory(com.aspose.email.FormatOutput.OutputStackEntry.class, new InstanceFactory() {
            public com.aspose.email.FormatOutput.OutputStackEntry createEntry()
            {
                return new com.aspose.email.FormatOutput.OutputStackEntry();
            }
            
            @Override
            public Object createInstance()
            {
                return createEntry();
            }
        });
            }
}
