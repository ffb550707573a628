package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

/// <summary>
/// Handle of a node in the document store
/// </summary>
class TreeNode extends Struct
{
    /// <summary>
    /// The owner
    /// </summary>
    SegmentedTextBuffer store;

    /// <summary>
    /// The index
    /// </summary>
    private int index;

    /// <summary>
    /// Gets the index.
    /// </summary>
    /// <value>The index.</value>
    int getIndex()
    {
        return this.index;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is root.
    /// </summary>
    /// <value><c>true</c> if the index is 0; otherwise, <c>false</c>.</value>
    boolean isRoot()
    {
        return this.index == 0;
    }

    /// <summary>
    /// Gets a value indicating whether flag 8 is not set.
    /// </summary>
    /// <value><c>true</c> if flag 8 is not set; otherwise, <c>false</c>.</value>
    boolean isClosed()
    {
        return 0 == (this.store.nodes[(this.index)].flags & 8);
    }

    /// <summary>
    /// Gets a value indicating whether this instance is marked.
    /// </summary>
    /// <value><c>true</c> if this instance is marked; otherwise, <c>false</c>.</value>
    boolean isMarked()
    {
        return 0 != (this.store.nodes[(this.index)].flags & 2);
    }

    /// <summary>
    /// Gets the kind.
    /// </summary>
    /// <value>The kind.</value>
    byte getKind()
    {
        return this.store.nodes[(this.index)].kind;
    }

    /// <summary>
    /// Gets the tag.
    /// </summary>
    /// <value>The tag.</value>
    byte getTag()
    {
        return this.store.nodes[(this.index)].kind;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is end kind.
    /// </summary>
    /// <value><c>true</c> if this instance is end kind; otherwise, <c>false</c>.</value>
    boolean isEndKind()
    {
        return this.store.nodes[(this.index)].kind == (byte)30;
    }

    /// <summary>
    /// Gets the parent node.
    /// </summary>
    /// <returns>TreeNode.</returns>
    TreeNode parent()
    {
        if (this.store.nodes[(this.index)].depth != 0)
        {
            return new TreeNode(this.store, this.store.nodes[(this.index)].depth);
        }
        return TreeNode.EMPTY;
    }

    /// <summary>
    /// Gets the first child.
    /// </summary>
    /// <returns>TreeNode.</returns>
    TreeNode firstChild()
    {
        SegmentedTextBuffer.Node[] nodes = this.store.nodes;
        if (nodes[(this.index)].childCount != 0)
        {
            return new TreeNode(this.store, nodes[(nodes[(this.index)].childCount)].index);
        }
        return TreeNode.EMPTY;
    }

    /// <summary>
    /// Gets the last child.
    /// </summary>
    /// <returns>TreeNode.</returns>
    TreeNode lastChild()
    {
        SegmentedTextBuffer.Node[] nodes = this.store.nodes;
        if (nodes[(this.index)].childCount != 0)
        {
            return new TreeNode(this.store, nodes[(this.index)].childCount);
        }
        return TreeNode.EMPTY;
    }

    /// <summary>
    /// Next sibling.
    /// </summary>
    /// <returns>TreeNode.</returns>
    TreeNode nextSibling()
    {
        SegmentedTextBuffer.Node[] nodes = this.store.nodes;
        if ((nodes[(this.index)].depth == 0 || this.index == nodes[(nodes[(this.index)].depth)].childCount))
        {
            return TreeNode.EMPTY;
        }
        return new TreeNode(this.store, nodes[(this.index)].index);
    }

    /// <summary>
    /// Finds the sibling preceding this node.
    /// </summary>
    /// <returns>TreeNode.</returns>
    TreeNode findFree()
    {
        TreeNode node = this.parent().firstChild().duplicate();
        if (TreeNode.isSame(this, node))
            return TreeNode.EMPTY;
        while (TreeNode.differs(node.nextSibling(), this))
            node.nextSibling().copyTo(node);
        return node;
    }

    /// <summary>
    /// Gets the size.
    /// </summary>
    /// <value>The size.</value>
    long getSize()
    {
        return this.store.nodes[(this.index)].start;
    }

    /// <summary>
    /// Gets the hash.
    /// </summary>
    /// <value>The hash.</value>
    long getHash()
    {
        return this.store.nodes[(this.index)].end;
    }

    /// <summary>
    /// Sets the hash.
    /// </summary>
    /// <param name="value">The value.</param>
    void setHash(long value)
    {
        this.store.nodes[(this.index)].end = value;
    }

    /// <summary>
    /// Gets the keys.
    /// </summary>
    /// <value>The keys.</value>
    OffsetValue getKeys()
    {
        return this.store.nodes[(this.index)].span;
    }

    /// <summary>
    /// The stored properties (key/value entries) of the node, in key order.
    /// </summary>
    RecordStruct[] attributes()
    {
        RecordStruct[] entries = this.store.nodes[(this.index)].entries;
        return entries == null ? new RecordStruct[0] : entries;
    }

    /// <summary>
    /// Opens the writer.
    /// </summary>
    /// <returns>ForwardEntryEnumerator.</returns>
    ForwardEntryEnumerator openWriter()
    {
        return new ForwardEntryEnumerator(this.duplicate());
    }

    /// <summary>
    /// Opens the reader.
    /// </summary>
    /// <returns>ReverseEntryEnumerator.</returns>
    ReverseEntryEnumerator openReader()
    {
        return new ReverseEntryEnumerator(this.duplicate());
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <param name="key">The key.</param>
    /// <returns>The value, or <c>Measurement.ZERO</c> if not found.</returns>
    Measurement getValue(int key)
    {
        if (OffsetValue.isValidIndex(key))
        {
            return this.store.nodes[(this.index)].span.getFlag(key);
        }
        if (this.store.nodes[(this.index)].range.isSet(key))
        {
            for (int i = 0; i < this.store.nodes[(this.index)].entries.length; ++i)
            {
                RecordStruct entry = this.store.nodes[(this.index)].entries[(i)].copy();
                if (entry.getValue() == key)
                    return entry.getDetails();
                if ((entry.getValue() & 65535) > (key & 65535))
                    break;
            }
        }
        return Measurement.ZERO;
    }

    /// <summary>
    /// Sets the value.
    /// </summary>
    /// <param name="key">The key.</param>
    /// <param name="value">The value.</param>
    void setValue(int key, Measurement value)
    {
        if (OffsetValue.isValidIndex(key))
        {
            this.store.nodes[(this.index)].span.setFlagValue(key, value.duplicate());
            return;
        }
        int pos = 0;
        if (this.store.nodes[(this.index)].entries != null)
        {
            for (; pos < this.store.nodes[(this.index)].entries.length; ++pos)
            {
                RecordStruct entry = this.store.nodes[(this.index)].entries[(pos)].copy();
                if (entry.getValue() == key)
                {
                    this.store.nodes[(this.index)].entries[(pos)].set(key, value.duplicate());
                    return;
                }
                if ((entry.getValue() & 65535) > (key & 65535))
                    break;
            }
        }
        if (this.store.nodes[(this.index)].entries == null)
        {
            this.store.nodes[(this.index)].entries = (RecordStruct[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(RecordStruct.class), 1));
            this.store.nodes[(this.index)].entries[(0)].set(key, value.duplicate());
            this.store.nodes[(this.index)].range.set(key);
        }
        else
        {
            RecordStruct[] newArray = (RecordStruct[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(RecordStruct.class), Array.boxing(this.store.nodes[(this.index)].entries).getLength() + 1));
            if (pos != 0)
                Array.copy(Array.boxing(this.store.nodes[(this.index)].entries), 0, Array.boxing(newArray), 0, pos);
            if (pos != this.store.nodes[(this.index)].entries.length)
                Array.copy(Array.boxing(this.store.nodes[(this.index)].entries), pos, Array.boxing(newArray), pos + 1, Array.boxing(this.store.nodes[(this.index)].entries).getLength() - pos);
            newArray[(pos)].set(key, value.duplicate());
            this.store.nodes[(this.index)].entries = newArray;
            this.store.nodes[(this.index)].range.set(key);
        }
    }

    /// <summary>
    /// Links the child as last child of the parent.
    /// </summary>
    /// <param name="store">The store.</param>
    /// <param name="parent">The parent.</param>
    /// <param name="child">The child.</param>
    static void linkChild(SegmentedTextBuffer store, int parent, int child)
    {
        TreeNode.linkSibling(store, parent, child);
        store.nodes[(parent)].childCount = child;
    }

    /// <summary>
    /// Links the sibling into the parent's child ring.
    /// </summary>
    /// <param name="store">The store.</param>
    /// <param name="parent">The parent.</param>
    /// <param name="sibling">The sibling.</param>
    static void linkSibling(SegmentedTextBuffer store, int parent, int sibling)
    {
        SegmentedTextBuffer.Node[] nodes = store.nodes;
        if (nodes[(parent)].childCount != 0)
        {
            int next = nodes[(parent)].childCount;
            nodes[(sibling)].index = nodes[(next)].index;
            nodes[(next)].index = sibling;
            nodes[(sibling)].depth = parent;
        }
        else
        {
            nodes[(sibling)].index = sibling;
            nodes[(sibling)].depth = parent;
        }
    }

    /// <summary>
    /// Inserts the after.
    /// </summary>
    /// <param name="node">The node.</param>
    void insertAfter(TreeNode node)
    {
        TreeNode.linkChild(this.store, this.index, node.getIndex());
    }

    /// <summary>
    /// Inserts the before.
    /// </summary>
    /// <param name="node">The node.</param>
    void insertBefore(TreeNode node)
    {
        TreeNode.linkSibling(this.store, this.index, node.getIndex());
    }

    /// <summary>
    /// Moves the node after this one.
    /// </summary>
    /// <param name="node">The node.</param>
    void moveAfter(TreeNode node)
    {
        SegmentedTextBuffer.Node[] nodes = this.store.nodes;
        int dst = node.index;
        int parent = nodes[(this.index)].depth;
        nodes[(dst)].depth = parent;
        nodes[(dst)].index = nodes[(this.index)].index;
        nodes[(this.index)].index = dst;
        if (this.index == nodes[(parent)].childCount)
            nodes[(parent)].childCount = dst;
    }

    /// <summary>
    /// Unlinks this instance from tree.
    /// </summary>
    void unlink()
    {
        SegmentedTextBuffer.Node[] nodes = this.store.nodes;
        int parent = nodes[(this.index)].depth;
        int next = nodes[(this.index)].index;
        if (this.index == next)
        {
            nodes[(parent)].childCount = 0;
        }
        else
        {
            int prev = nodes[(parent)].childCount;
            while (nodes[(prev)].index != this.index)
                prev = nodes[(prev)].index;
            nodes[(prev)].index = nodes[(this.index)].index;
            if (nodes[(parent)].childCount == this.index)
                nodes[(parent)].childCount = prev;
        }
        nodes[(this.index)].depth = 0;
    }

    void seal()
    {
        this.store.nodes[(this.index)].flags |= (byte)8;
    }

    /// <summary>
    /// Determines whether both handles point to the same node.
    /// </summary>
    /// <param name="a">A.</param>
    /// <param name="b">The b.</param>
    /// <returns><c>true</c> if store and index are equal; otherwise, <c>false</c>.</returns>
    public static boolean isSame(TreeNode a, TreeNode b)
    {
        return a.store == b.store && a.index == b.index;
    }

    /// <summary>
    /// Determines whether the handles point to different nodes.
    /// </summary>
    /// <param name="a">A.</param>
    /// <param name="b">The b.</param>
    /// <returns><c>true</c> if store or index differ; otherwise, <c>false</c>.</returns>
    public static boolean differs(TreeNode a, TreeNode b)
    {
        if (a.store == b.store)
            return a.index != b.index;
        return true;
    }

    /// <summary>
    /// Indicates whether this instance and a specified object are equal.
    /// </summary>
    /// <param name="obj">Another object to compare to.</param>
    /// <returns>
    /// true if <paramref name="obj" /> and this instance are the same type and represent the same value; otherwise, false.
    /// </returns>
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof TreeNode && this.store == ((TreeNode)obj).store && this.index == ((TreeNode)obj).index;
    }

    /// <summary>
    /// Returns the hash code for this instance.
    /// </summary>
    /// <returns>
    /// A 32-bit signed integer that is the hash code for this instance.
    /// </returns>
    @Override
    public int hashCode()
    {
        return this.index;
    }

    public void copyTo(TreeNode __dst)
    {
        __dst.store = this.store;
        __dst.index = this.index;
    }

    public TreeNode duplicate()
    {
        TreeNode __dst = new TreeNode();
        copyTo(__dst);
        return __dst;
    }

    @Override
    public TreeNode clone()
    {
        return this.duplicate();
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object __dst)
    {
        copyTo(((TreeNode)__dst));
    }

    public TreeNode()
    {
    }

    TreeNode(SegmentedTextBuffer store, int index)
    {
        this.store = store;
        this.index = index;
    }

    /// <summary>
    /// Empty tree node.
    /// </summary>
    static TreeNode EMPTY;


    static
    {
        EMPTY = new TreeNode();
        EMPTY = new TreeNode();
    }
}
