/*
 * Abstract base for builders that make record entries from a PST file, either from a packed index
 * or from a block count. Subclasses also build child entries under a parent header and list
 * children. The base itself only stores the trailer EntryInfo and the padding value exposed
 * through IndexedHolder.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class IndexedNodeBuilder implements IndexedHolder
{
    abstract RecordEntry createNode(PackedIndex startVal, PstFile pstFile);

    abstract RecordEntry createNodeAt(int blockCount, PstFile pstFile);

    abstract void buildChildren(PackedIndex id, RecordHeader parent, RecordEntry record, IGenericList<RecordEntry> entries, PstFile pstFile);

    private EntryInfo context;

    @Override
    public EntryInfo getTrailer()
    {
        return context;
    }

    @Override
    public void setTrailer(EntryInfo value)
    {
        context = value;
    }

    private int priority;

    @Override
    public int getPadding()
    {
        return priority;
    }

    public void setPadding(int value)
    {
        priority = value;
    }

    abstract IGenericList<RecordEntry> listChildren(PstFile pstFile);
}
