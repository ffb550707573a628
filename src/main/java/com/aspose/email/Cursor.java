package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/// <summary>
/// Scope encoder position pointer
/// </summary>
class Cursor extends Struct
{
    /// <summary>
    /// The encoder instance
    /// </summary>
    private AbstractEncoder owner;

    /// <summary>
    /// Position in parent encoder
    /// </summary>
    private int index;

    /// <summary>
    /// Creates encoder position cursor
    /// </summary>
    /// <param name="owner">Cursor owner</param>
    /// <param name="index">Position on parent</param>
    Cursor(AbstractEncoder owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    /// <summary>
    /// Returns true if pointer is not assigned to any encoder
    /// </summary>
    /// <returns>True if pointer is not assigned to any encoder</returns>
    boolean isNull()
    {
        return this.owner == null;
    }

    /// <summary>
    /// Gets node kind of positioned node
    /// </summary>
    /// <returns>Node kind of positioned node</returns>
    byte kindOf()
    {
        if (!this.isNull())
        {
            return this.owner.slots[this.index].kind;
        }
        return (byte)0;
    }

    /// <summary>
    /// Gets tree node handle for positioned marker
    /// </summary>
    /// <returns>Tree node</returns>
    TreeNode toTreeNode()
    {
        return new TreeNode(this.owner.store, this.owner.slots[this.index].parent);
    }

    /// <summary>
    /// Writes value of item to encoder
    /// </summary>
    /// <param name="kind">The item kind tag byte</param>
    /// <param name="key">Key of item</param>
    /// <param name="value">Value of item</param>
    void putValue(byte kind, int key, Measurement value)
    {
        if (value.isType3())
        {
            this.owner.lookupNode(value.duplicate()).addRef();
        }
        else
        {
            if (value.isPercent())
            {
                this.owner.lookupEntry(value.duplicate()).addRef();
            }
        }
        this.owner.entryList.put(kind, key, value.duplicate());
    }

    /// <summary>
    /// Writes string as property value
    /// </summary>
    /// <param name="kind">The item kind tag byte</param>
    /// <param name="key">Key of item</param>
    /// <param name="value">String value of item</param>
    void putString(byte kind, int key, String value)
    {
        LabelRef v = this.owner.lookupString(false, value).copy();
        this.owner.entryList.put(kind, key, v.toKey().duplicate());
    }

    /// <summary>
    /// Writes name as property value
    /// </summary>
    /// <param name="kind">The item kind tag byte</param>
    /// <param name="key">Key of item</param>
    /// <param name="value">Name value of item</param>
    void putName(byte kind, int key, CharSlice value)
    {
        LabelRef v = this.owner.lookupByName(false, value.copy()).copy();
        this.owner.entryList.put(kind, key, v.toKey().duplicate());
    }

    void putPair(int key, int value)
    {
        this.owner.entryList.putNodes(key, value);
    }

    public void copyTo(Cursor __dst)
    {
        __dst.owner = this.owner;
        __dst.index = this.index;
    }

    public Cursor duplicate()
    {
        Cursor __dst = new Cursor();
        copyTo(__dst);
        return __dst;
    }

    @Override
    public Object clone()
    {
        return this.duplicate();
    }

    private boolean sameAs(Cursor obj)
    {
        return ObjectHelper.areEqual(obj.owner, this.owner) && obj.index == this.index;
    }

    @Override
    public int hashCode()
    {
        int __hashCode = 1;
        __hashCode = 31 * __hashCode + (owner == null ? 0 : owner.hashCode());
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

        if (!(obj instanceof Cursor))
            return false;

        return sameAs((Cursor)obj);
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object __dst)
    {
        copyTo(((Cursor)__dst));
    }

    public Cursor()
    {
    }

    /// <summary>
    /// Empty cursor.
    /// </summary>
    static Cursor EMPTY;


    static
    {
        EMPTY = new Cursor();
        EMPTY = new Cursor(null, -1);
    }
}
