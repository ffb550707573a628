package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringComparers;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Arrays;

/// <summary>
/// Base encoder that writes nested scopes into a segmented store
/// </summary>
abstract class AbstractEncoder extends BaseElement
{
    /// <summary>
    /// Buffered entry list
    /// </summary>
    PropertyTable entryList = new PropertyTable();

    /// <summary>
    /// True if the slot above the stack top is in use but not counted
    /// </summary>
    boolean pendingTop;

    /// <summary>
    /// Node index of current enclosing block
    /// </summary>
    int currentBlock;

    /// <summary>
    /// The entry list stack
    /// </summary>
    EntryList index = new EntryList();

    /// <summary>
    /// Closed encoder flag
    /// </summary>
    boolean closed;

    /// <summary>
    /// The document store
    /// </summary>
    SegmentedTextBuffer store;

    /// <summary>
    /// Temporary property table
    /// </summary>
    PropertyTable scratch = new PropertyTable();

    /// <summary>
    /// Active flag
    /// </summary>
    boolean active;

    /// <summary>
    /// Tables flushed flag
    /// </summary>
    boolean flushed;

    /// <summary>
    /// The stack slot stored for each scope
    /// </summary>
    static class Slot extends Struct
    {
        /// <summary>
        /// The node kind
        /// </summary>
        byte kind;

        /// <summary>
        /// The slot size
        /// </summary>
        short size;

        /// <summary>
        /// Node flags
        /// </summary>
        byte flag;

        /// <summary>
        /// Index of the store node for this slot, or 0
        /// </summary>
        int parent;

        OffsetValue keys = new OffsetValue();
        BitMask values = new BitMask();
        RecordStruct[] children;

        /// <summary>
        /// Returns true if slot is scope end node
        /// </summary>
        /// <returns>True if slot is scope end node</returns>
        boolean isEndKind()
        {
            return kind == (byte)30;
        }

        /// <summary>
        /// Returns true if slot kind is 31 or 0, which get no store node
        /// </summary>
        /// <returns>True if slot kind is 31 or 0</returns>
        boolean isEmpty()
        {
            if ((kind == (byte)31))
            {
                return true;
            }
            return kind == (byte)0;
        }

        public void copyTo(Slot __dst)
        {
            __dst.kind = this.kind;
            __dst.size = this.size;
            __dst.flag = this.flag;
            __dst.parent = this.parent;
            this.keys.copyTo(__dst.keys);
            this.values.copyTo(__dst.values);
            __dst.children = this.children;
        }

        public Slot duplicate()
        {
            Slot __dst = new Slot();
            copyTo(__dst);
            return __dst;
        }

        @Override
        public Object clone()
        {
            return this.duplicate();
        }

        private boolean sameAs(Slot obj)
        {
            return obj.kind == this.kind && obj.size == this.size && obj.flag == this.flag && obj.parent == this.parent && ObjectHelper.areEqual(obj.keys, this.keys) && ObjectHelper.areEqual(obj.values, this.values) && ObjectHelper.areEqual(obj.children, this.children);
        }

        @Override
        public int hashCode()
        {
            int __hashCode = 1;
            __hashCode = 31 * __hashCode + (keys == null ? 0 : keys.hashCode());
            __hashCode = 31 * __hashCode + parent;
            __hashCode = 31 * __hashCode + Arrays.hashCode(children);
            __hashCode = 31 * __hashCode + (values == null ? 0 : values.hashCode());
            __hashCode = 31 * __hashCode + flag;
            __hashCode = 31 * __hashCode + size;
            __hashCode = 31 * __hashCode + kind;
            return __hashCode;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
                return false;

            if (ObjectHelper.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof Slot))
                return false;

            return sameAs((Slot)obj);
        }

        @Override
        public Object Clone()
        {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object __dst)
        {
            copyTo(((Slot)__dst));
        }

        static
        {
            TypeConverter.register(Slot.class, new StructFactory()
            {

                public Slot newSlot()
                {
                    return new Slot();
                }

                @Override
                public Object create()
                {
                    return newSlot();
                }
            });
        }

        public Slot()
        {
        }
    }


    /// <summary>
    /// The nested entry stack
    /// </summary>
    AbstractEncoder.Slot[] slots;
    int count;
    private Dictionary<String, Measurement> stringCache;
    private boolean finished;

    /// <summary>
    /// Initializes a new instance of the <see cref="AbstractEncoder"/> class.
    /// </summary>
    AbstractEncoder()
    {
        this.store = new SegmentedTextBuffer();
        this.slots = (Slot[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(AbstractEncoder.Slot.class), 16));
        this.entryList = new PropertyTable(this.store);
        this.scratch = new PropertyTable(this.store);
        this.index = new EntryList(this.store);
        this.stringCache = new Dictionary<String, Measurement>(StringComparers.getDefault());
    }

    /// <summary>
    /// Writes an integer value to the store
    /// </summary>
    /// <param name="value">The value.</param>
    void writeInt(int value)
    {
        this.ensureOpen();
        if (!this.flushed)
            this.flushEntry(this.count);
        this.store.appendSmallCount(value);
    }

    /// <summary>
    /// Writes an integer value to the store
    /// </summary>
    /// <param name="value">The value.</param>
    void writeShort(int value)
    {
        this.ensureOpen();
        if (!this.flushed)
            this.flushEntry(this.count);
        this.store.appendLargeCount(value);
    }

    /// <summary>
    /// Writes text data buffer
    /// </summary>
    /// <param name="data">Data buffer</param>
    /// <param name="index">Start position in data</param>
    /// <param name="length">Length of data to write</param>
    void writeChars(char[] data, int index, int length)
    {
        this.ensureOpen();
        if (!this.flushed)
            this.flushEntry(this.count);
        this.store.appendChars(data, index, length);
    }

    /// <summary>
    /// Writes a marker value to the store
    /// </summary>
    /// <param name="value">The value.</param>
    void writeByte(int value)
    {
        this.ensureOpen();
        if (!this.flushed)
            this.flushEntry(this.count);
        this.store.appendMarker(value);
    }

    /// <summary>
    /// Writes a value to the store
    /// </summary>
    /// <param name="value">The value.</param>
    void writeBoolean(int value)
    {
        this.ensureOpen();
        if (!this.flushed)
            this.flushEntry(this.count);
        this.store.appendValue(value);
    }

    /// <summary>
    /// Ends all scopes and marks document as completed
    /// </summary>
    void finish()
    {
        while (this.count > 1)
            this.closeTop();
        this.store.nodes[(this.slots[0].parent)].end = this.store.currentOffset();
        this.store.nodes[(this.slots[0].parent)].flags = (byte)((int)this.store.nodes[(this.slots[0].parent)].flags & 254);
        this.store.nodes[(this.slots[0].parent)].flags |= (byte)4;
        this.finished = true;
    }

    /// <summary>
    /// Ends inner-most scope
    /// </summary>
    void closeTop()
    {
        if (!this.flushed)
            this.flushEntry(this.pendingTop ? this.count : this.count - 1);
        if (this.pendingTop)
            this.releaseEntry(this.count);
        this.popLast();
    }

    /// <summary>
    /// Removes the stack entry at the given depth below the top
    /// </summary>
    /// <param name="level">Depth below the stack top</param>
    void unwindTo(int level)
    {
        if (!this.flushed)
            this.flushEntry(this.pendingTop ? this.count : this.count - 1);
        if (this.pendingTop)
            this.releaseEntry(this.count);
        this.removeRange(this.count - 1 - level);
    }

    /// <summary>
    /// Allocates a sealed store node of the given kind
    /// </summary>
    /// <param name="kind">The node kind</param>
    /// <returns>The new node</returns>
    protected TreeNode startNode(byte kind)
    {
        TreeNode node = this.store.allocNode(kind, null).duplicate();
        node.setHash(node.getSize());
        node.seal();
        return node;
    }

    /// <summary>
    /// Flushes the buffered entries into the slot at the given index
    /// </summary>
    private void flushEntry(int index)
    {
        RecordStruct[][] childrenHolder = new RecordStruct[][]{this.slots[index].children};
        OffsetValue[] keysHolder = new OffsetValue[]{this.slots[index].keys};
        BitMask[] valuesHolder = new BitMask[]{this.slots[index].values};
        this.entryList.extract(childrenHolder, keysHolder, valuesHolder);
        this.slots[index].children = childrenHolder[0];
        keysHolder[0].copyTo(this.slots[index].keys);
        valuesHolder[0].copyTo(this.slots[index].values);
        if (this.slots[index].parent != 0)
        {
            SegmentedTextBuffer.Node[] nodes = this.store.nodes;
            int parent = this.slots[index].parent;
            int i = index - 1;
            for (; i >= 0 && this.slots[i].parent == 0; --i){}
            if (++i < index)
            {
                for (; i <= index; ++i)
                {
                    this.entryList.putRange(-2, this.slots[i].keys.copy(), this.slots[i].children);
                }
                RecordStruct[][] parentChildren = new RecordStruct[][]{nodes[(parent)].entries};
                OffsetValue[] parentKeys = new OffsetValue[]{nodes[(parent)].span};
                BitMask[] parentValues = new BitMask[]{nodes[(parent)].range};
                this.entryList.extract(parentChildren, parentKeys, parentValues);
                nodes[(parent)].entries = parentChildren[0];
                parentKeys[0].copyTo(nodes[(parent)].span);
                parentValues[0].copyTo(nodes[(parent)].range);
            }
            else
            {
                RecordStruct[] children = this.slots[index].children;
                if (children != null)
                {
                    for (int k = 0; k < children.length; ++k)
                    {
                        if (children[(k)].getDetails().isLengthLike())
                            this.store.addReference(children[(k)].getDetails().duplicate());
                    }
                }
                this.slots[index].keys.copyTo(nodes[(parent)].span);
                this.slots[index].values.copyTo(nodes[(parent)].range);
                nodes[(parent)].entries = this.slots[index].children;
            }
        }
        this.entryList.clear();
        this.flushed = true;
    }

    /// <summary>
    /// Begins new scope on stack
    /// </summary>
    /// <param name="kind">Scope kind</param>
    /// <param name="pending">If true, the stack count is not incremented</param>
    /// <returns>Position of new scope</returns>
    Cursor startEntry(byte kind, boolean pending)
    {
        if (!this.flushed)
            this.flushEntry(this.pendingTop ? this.count : this.count - 1);
        if (this.pendingTop)
            this.releaseEntry(this.count);
        return new Cursor(this, this.allocEntry(kind, pending, null));
    }

    /// <summary>
    /// Begins new scope on stack that refers to a node descriptor
    /// </summary>
    /// <param name="kind">Scope kind</param>
    /// <param name="pending">If true, the stack count is not incremented</param>
    /// <param name="ps">Inheritance mask passed to the store node</param>
    /// <param name="classEntry">Descriptor referenced by the scope</param>
    /// <param name="flags">Slot flags</param>
    /// <returns>Position of new scope</returns>
    Cursor startEntryWithRef(byte kind, boolean pending, BitMask ps, NodeRef classEntry, byte flags)
    {
        if (!this.flushed)
            this.flushEntry(this.pendingTop ? this.count : this.count - 1);
        if (this.pendingTop)
            this.releaseEntry(this.count);
        int index = this.allocEntry(kind, pending, ps);
        if (!classEntry.isNull())
        {
            classEntry.addRef();
            this.entryList.putNodes(10, classEntry.getIndex());
        }
        this.slots[index].flag = flags;
        return new Cursor(this, index);
    }

    /// <summary>
    /// Flushes current scope and opens an end scope
    /// </summary>
    void endEntry()
    {
        if (!this.flushed)
            this.flushEntry(this.pendingTop ? this.count : this.count - 1);
        if (this.pendingTop)
            this.releaseEntry(this.count);
        this.ensureOpen();
    }

    /// <summary>
    /// Pops last entry
    /// </summary>
    private void popLast()
    {
        this.releaseEntry(this.count - 1);
        --this.count;
    }

    /// <summary>
    /// Removes one entry stack slot
    /// </summary>
    /// <param name="index">Index.</param>
    private void removeRange(int index)
    {
        this.releaseEntry(index);
        Array.copy(Array.boxing(this.slots), index + 1, Array.boxing(this.slots), index, this.count - index - 1);
        --this.count;
    }

    /// <summary>
    /// Ensures a pending end scope is open for write
    /// </summary>
    private void ensureOpen()
    {
        if (this.pendingTop && this.slots[this.count].isEndKind())
            return;
        if (!this.flushed)
            this.flushEntry(this.pendingTop ? this.count : this.count - 1);
        if (this.pendingTop)
            this.releaseEntry(this.count);
        this.allocEntry((byte)30, true, null);
    }

    /// <summary>
    /// Releases entry slot resources
    /// </summary>
    /// <param name="index">Index.</param>
    private void releaseEntry(int index)
    {
        if (this.slots[index].children != null)
        {
            for (int k = 0; k < this.slots[index].children.length; ++k)
            {
                if (this.slots[index].children[(k)].getDetails().isLengthLike())
                    this.store.releaseReference(this.slots[index].children[(k)].getDetails().duplicate());
            }
            this.slots[index].children = null;
        }
        if (this.slots[index].parent != 0)
        {
            this.store.nodes[(this.slots[index].parent)].end = this.store.currentOffset();
            this.store.nodes[(this.slots[index].parent)].flags = (byte)((int)this.store.nodes[(this.slots[index].parent)].flags & 254);
            this.store.nodes[(this.slots[index].parent)].flags |= (byte)4;
            if (this.slots[index].parent == this.currentBlock)
            {
                for (int i = index - 1; i >= 0; --i)
                {
                    if (this.slots[i].parent != 0)
                    {
                        this.currentBlock = this.slots[i].parent;
                        break;
                    }
                }
            }
        }
        this.store.resetKind();
        this.pendingTop = false;
    }

    /// <summary>
    /// Allocs entry slot
    /// </summary>
    /// <param name="kind">The record kind</param>
    /// <param name="pending">If true, will not increment count</param>
    /// <param name="node">Inheritance mask passed to the store node</param>
    /// <returns>Index of new slot</returns>
    private int allocEntry(byte kind, boolean pending, BitMask node)
    {
        int off = this.count;
        if (off == this.slots.length)
        {
            int newLength = 2048 > this.slots.length ? this.slots.length * 2 : 4096;
            AbstractEncoder.Slot[] newArray = (AbstractEncoder.Slot[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(AbstractEncoder.Slot.class), newLength));
            Array.copy(Array.boxing(this.slots), 0, Array.boxing(newArray), 0, this.count);
            this.slots = newArray;
            newArray = null;
        }
        this.store.resetKind();
        this.slots[off].kind = kind;
        this.slots[off].size = (short)0;
        this.slots[off].flag = (byte)0;
        this.slots[off].keys.clear();
        this.slots[off].values.reset();
        this.slots[off].children = null;
        if (!this.slots[off].isEmpty())
        {
            TreeNode created = this.store.allocNode(kind, node).duplicate();
            this.store.nodes[(created.getIndex())].flags |= (byte)1;
            this.slots[off].parent = created.getIndex();
            TreeNode.linkChild(this.store, this.currentBlock, created.getIndex());
            this.currentBlock = created.getIndex();
        }
        else
        {
            this.slots[off].parent = 0;
        }
        if (!pending)
            ++this.count;
        this.pendingTop = pending;
        this.flushed = false;
        return off;
    }

    /// <summary>
    /// Interns the name.
    /// </summary>
    /// <param name="alloc">If no name in store create it.</param>
    /// <param name="name">Name to intern.</param>
    /// <returns>Name token marker.</returns>
    Measurement internName(boolean alloc, CharSlice name)
    {
        if (name.length() == 0)
            return Measurement.ZERO;
        return this.internString(alloc, name.toString());
    }

    /// <summary>
    /// Interns the string; up to 100 strings are cached.
    /// </summary>
    /// <param name="alloc">If no string in store create it.</param>
    /// <param name="text">String to intern.</param>
    /// <returns>String token marker.</returns>
    Measurement internString(boolean alloc, String text)
    {
        Measurement val = new Measurement();
        if (StringFormatter.isNullOrEmpty(text))
            return Measurement.ZERO;
        Measurement[] cached = new Measurement[]{val};
        boolean isCached = this.stringCache.tryGetValue(text, cached);
        cached[0].copyTo(val);
        if (isCached)
        {
            if (val.isType3())
                this.store.addReference(val.duplicate());
            return val;
        }
        LabelRef l = this.lookupString(alloc, text).copy();
        l.toKey().copyTo(val);
        if (this.stringCache.size() < 100)
        {
            l.addRef();
            this.stringCache.addItem(text, val.duplicate());
        }
        return val;
    }

    /// <summary>
    /// Looks up label entry by text slice range
    /// </summary>
    /// <param name="create">If not found entry created</param>
    /// <param name="label">The label.</param>
    /// <param name="start">Start.</param>
    /// <param name="len">Number of characters to use</param>
    /// <returns>Label entry</returns>
    LabelRef lookupSubstring(boolean create, String label, int start, int len)
    {
        String lbl = label;
        if (start != 0 || len != label.length())
            lbl = StringFormatter.substring(label, start, len);
        return this.store.allocNamedLabel(create, lbl);
    }

    /// <summary>
    /// Allocates a block and creates its cursor
    /// </summary>
    /// <param name="create">Passed to the store allocation</param>
    /// <param name="cur">Block cursor output</param>
    /// <returns>Block reference</returns>
    PropertyRef openNode(boolean create, EntryListRef[] cur)
    {
        PropertyRef block = this.store.allocBlock(create).copy();
        cur[0] = new EntryListRef(this, block.getIndex());
        return block;
    }

    /// <summary>
    /// Looks up label entry by name
    /// </summary>
    /// <param name="create">If not found entry created</param>
    /// <param name="name">Name to use</param>
    /// <returns>Positioned label entry</returns>
    LabelRef lookupByName(boolean create, CharSlice name)
    {
        return this.store.allocNamedLabel(create, name.toString());
    }

    /// <summary>
    /// Looks up label entry by name
    /// </summary>
    /// <param name="create">If not found entry created</param>
    /// <param name="name">Name to use</param>
    /// <returns>Positioned label entry</returns>
    LabelRef lookupString(boolean create, String name)
    {
        return this.store.allocNamedLabel(create, name);
    }

    /// <summary>
    /// Allocates a node descriptor and creates its cursor
    /// </summary>
    /// <param name="create">Passed to the store allocation</param>
    /// <param name="cur">Node descriptor cursor output</param>
    /// <returns>Node descriptor reference</returns>
    NodeRef openRef(boolean create, TableRowCursor[] cur)
    {
        NodeRef n = this.store.allocDescriptor(create).duplicate();
        cur[0] = new TableRowCursor(this, n.getIndex());
        return n;
    }

    /// <summary>
    /// Releases key value reference in store
    /// </summary>
    /// <param name="key">The key to release</param>
    void removeKey(Measurement key)
    {
        this.store.releaseReference(key.duplicate());
    }

    /// <summary>
    /// Resets this instance.
    /// </summary>
    private void reset()
    {
        this.count = 0;
        this.entryList.clear();
        this.scratch.clear();
        this.active = false;
        this.index.releaseEntries();
        this.closed = false;
        this.stringCache.clear();
        this.currentBlock = this.store.root().getIndex();
        this.slots[this.count].kind = (byte)1;
        this.slots[this.count].parent = this.store.root().getIndex();
        ++this.count;
        this.pendingTop = false;
        this.flushed = true;
        this.finished = false;
    }

    /// <summary>
    /// Begins write of document tree
    /// </summary>
    /// <returns>The document node</returns>
    TreeNode beginDocument()
    {
        this.reset();
        Cursor pos = this.startEntry((byte)3, false);
        return pos.toTreeNode();
    }

    /// <summary>
    /// Gets current enclosing entry position
    /// </summary>
    /// <returns>The position</returns>
    Cursor currentPos()
    {
        return new Cursor(this, this.pendingTop ? this.count : this.count - 1);
    }

    /// <summary>
    /// Gets entry position at top of stack
    /// </summary>
    Cursor lastPos()
    {
        return new Cursor(this, this.count - 1);
    }

    /// <summary>
    /// Gets value indicating encoder has finished the document
    /// </summary>
    /// <value><c>true</c> if finished; otherwise, <c>false</c>.</value>
    protected boolean isFinished()
    {
        return this.finished;
    }

    protected void setFinished(boolean value)
    {
        this.finished = value;
    }

    /// <summary>
    /// Gets the store.
    /// </summary>
    /// <value>The store.</value>
    SegmentedTextBuffer getStore()
    {
        return this.store;
    }

    /// <summary>
    /// Gets the block reference for a value
    /// </summary>
    /// <param name="ps">Entry mark</param>
    /// <returns>Block reference</returns>
    PropertyRef lookupEntry(Measurement ps)
    {
        return this.store.blockOf(ps.duplicate());
    }

    /// <summary>
    /// Gets the label reference for a value
    /// </summary>
    /// <param name="ps">Entry mark</param>
    /// <returns>Label reference</returns>
    LabelRef lookupNode(Measurement ps)
    {
        return this.store.labelOf(ps.duplicate());
    }

    /// <summary>
    /// Gets node descriptor handle by index
    /// </summary>
    /// <param name="index">The index</param>
    /// <returns>Node descriptor handle</returns>
    NodeRef nodeAt(int index)
    {
        return this.store.descriptorAt(index);
    }

}
