package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/// <summary>
/// Encoder node descriptor handle.
/// </summary>
class NodeRef extends Struct
{
    /// <summary>
    /// The store
    /// </summary>
    SegmentedTextBuffer store;

    /// <summary>
    /// The offset
    /// </summary>
    int index;

    /// <summary>
    /// Gets the offset.
    /// </summary>
    /// <value>The offset.</value>
    int getIndex()
    {
        return this.index;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is null.
    /// </summary>
    /// <value><c>true</c> if this instance is null; otherwise, <c>false</c>.</value>
    boolean isNull()
    {
        return this.index == 0;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is releasable.
    /// </summary>
    /// <value><c>true</c> if this instance is releasable; otherwise, <c>false</c>.</value>
    boolean isReleasable()
    {
        if (!this.store.descriptorTable[(this.index)].sizeInfo.isEmpty())
            return false;
        if (this.store.descriptorTable[(this.index)].entries != null)
            return this.store.descriptorTable[(this.index)].entries.length == 0;
        return true;
    }

    /// <summary>
    /// Gets the keys.
    /// </summary>
    /// <value>The keys.</value>
    OffsetValue getKeys()
    {
        return this.store.descriptorTable[(this.index)].offsetInfo;
    }

    /// <summary>
    /// Gets the children.
    /// </summary>
    /// <value>The children.</value>
    RecordStruct[] getChildren()
    {
        return this.store.descriptorTable[(this.index)].entries;
    }

    /// <summary>
    /// Adds the ref.
    /// </summary>
    void addRef()
    {
        if (this.store.descriptorTable[(this.index)].link != 2147483647)
            ++this.store.descriptorTable[(this.index)].link;
    }

    /// <summary>
    /// Releases this instance.
    /// </summary>
    void release()
    {
        if (this.store.descriptorTable[(this.index)].link != 2147483647 && --this.store.descriptorTable[(this.index)].link == 0)
            this.store.freeDescriptorRef(this.duplicate());
        this.index = -1;
    }

    public void copyTo(NodeRef __dst)
    {
        __dst.store = this.store;
        __dst.index = this.index;
    }

    public NodeRef duplicate()
    {
        NodeRef __dst = new NodeRef();
        copyTo(__dst);
        return __dst;
    }

    @Override
    public Object clone()
    {
        return this.duplicate();
    }

    private boolean sameAs(NodeRef obj)
    {
        return ObjectHelper.areEqual(obj.store, this.store) && obj.index == this.index;
    }

    @Override
    public int hashCode()
    {
        int __hashCode = 1;
        __hashCode = 31 * __hashCode + (store == null ? 0 : store.hashCode());
        __hashCode = 31 * __hashCode + index;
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

        if (!(obj instanceof NodeRef))
            return false;

        return sameAs((NodeRef)obj);
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object __dst)
    {
        copyTo(((NodeRef)__dst));
    }

    public NodeRef()
    {
    }

    NodeRef(SegmentedTextBuffer store, int offset)
    {
        this.store = store;
        this.index = offset;
    }

    /// <summary>
    /// The null node descriptor
    /// </summary>
    static final NodeRef NULL;


    static
    {
        NULL = new NodeRef();
    }
}
