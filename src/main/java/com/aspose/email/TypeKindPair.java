/*
 * Value type pairing a kind with a flags word, compared and hashed on both fields. toString
 * renders kind by the names of RecordTable.StatusFlags and flags by RecordTable.LayoutMasks,
 * joined by fixed separators.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;

class TypeKindPair extends Struct
{
    private short kind;
    private short flags;

    /**
     * Arguments come kind first, although flags is assigned first; the order of assignment has no
     * effect.
     */
    TypeKindPair(short kind, short flags)
    {
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public String toString()
    {
        // The separators are decoded on every call.
        return StringHelper.concat(new String[]{
                EnumExtensions.toString(RecordTable.StatusFlags.class, kind),
                StringDecoder.decode(new byte[]{-6, 102}),
                EnumExtensions.toString(RecordTable.LayoutMasks.class, flags),
                StringDecoder.decode(new byte[]{-11})
        });
    }

    public TypeKindPair()
    {

    }

    /**
     * Copies both fields into e; Duplicate and both clone forms build their new pair through this.
     */
    public void copyTo(TypeKindPair e)
    {
        e.kind = this.kind;
        e.flags = this.flags;
    }

    public TypeKindPair Duplicate()
    {
        TypeKindPair res = new TypeKindPair();
        copyTo(res);
        return res;
    }

    @Override
    public Object Clone()
    {
        return Duplicate();
    }

    @Override
    public Object clone()
    {
        return Duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((TypeKindPair)target);
    }

    /**
     * Example: kind 1 and flags 2 give 31 * (31 + 1) + 2 = 994.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + kind;
        result = prime * result + flags;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof TypeKindPair))
            return false;

        return sameAs(((TypeKindPair)obj));
    }

    /**
     * Two pairs are equal only when both kind and flags match.
     */
    private boolean sameAs(TypeKindPair e)
    {
        return e.kind == this.kind && e.flags == this.flags;
    }
}
