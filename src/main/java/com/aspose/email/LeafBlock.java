/*
 * Represents a PST block whose payload is a list of references to data blocks, plus an entry count
 * and a total byte length. The static write splits a byte array into data blocks of at most 8176
 * bytes and writes a leaf over them. createEntryFromBytes appends one more data block. When the
 * leaf already holds 1021 references, it instead creates a second leaf and a ChunkedBlob over
 * both. createEntry swaps one referenced data block for new bytes. Each change rewrites the leaf
 * and updates its descriptor, through packedIndex when one is given. readData concatenates the
 * referenced blocks in list order.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.internal.core.Arrays2;

import java.util.Iterator;

class LeafBlock extends BaseEntry
{

    /**
     * Both bytes are set to 1 in the constructor and are only read, through getTypeByte and
     * getLevel.
     */
    private byte version;
    private byte flags4;
    /**
     * Kept apart from dataBlocks.size(): write sets it from the list size, createEntryFromBytes
     * increments it, and computeSize returns it.
     */
    private int blockCount;
    /**
     * Sum of the referenced blocks' data lengths, handled as an unsigned 32-bit value through the
     * 0xffffffffL masks.
     */
    private long totalLength;
    private IGenericList<BlockRef> dataBlocks;

    public IGenericList<BlockRef> getBlockRefs()
    {
        return dataBlocks;
    }

    public long getTotalSize()
    {
        return totalLength;
    }

    public void setTotalSize(long l)
    {
        totalLength = l;
    }

    public int getEntryCount()
    {
        return blockCount;
    }

    public void setEntryCount(int i)
    {
        blockCount = i;
    }

    public byte getLevel()
    {
        return flags4;
    }

    public byte getTypeByte()
    {
        return version;
    }

    @Override
    public int getSize()
    {
        // One 8-byte slot per reference plus one more; for example, 1021 references give 8 * 1022
        // = 8176 bytes.
        return 8 * (getBlockRefs().size() + 1);
    }

    @Override
    public int getBlockType()
    {
        return 1;
    }

    @Override
    public byte[] getData()
    {
        // A leaf has no single data array; readData assembles its content from the referenced
        // blocks.
        throw new NotSupportedException();
    }

    @Override
    ObjectRef createEntry(PackedIndex packedIndex, BlockRef blockRef, byte data[], PstFile pstFile)
    {
        // Rejects null, empty and over-8176-byte data, so the replacement always fits in one data
        // block.
        if (data == null || data.length == 0)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        if (data.length > 8176)
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        // The new bytes are written first; the old block's descriptor is then replaced by one that
        // points at the new block and keeps its reference count.
        ObjectRef reference = pstFile.writeBytesBlock(data, true);
        RecordHeader recordHeader = pstFile.getBlockDescriptor(blockRef);
        RecordHeader recordHeader1 = new RecordHeader(reference, Array.boxing(data).getLength(), recordHeader.getRefCount());
        pstFile.replaceDescriptor(recordHeader, recordHeader1);
        // Adjusts the total by the size difference, using the low 16 bits of each size; for
        // example, total 1000 with an old block of 100 and a new one of 300 becomes 1200.
        totalLength = (totalLength & 0xffffffffL) - (long)(recordHeader.getSize() & 0xffff) + (long)(recordHeader1.getSize() & 0xffff);
        // Every reference whose aligned value matches blockRef is redirected to the new block.
        for (int i = 0; i < dataBlocks.size(); i++)
            if (dataBlocks.get_Item(i).getAlignedValue() == blockRef.getAlignedValue())
                dataBlocks.set_Item(i, reference.getObject());

        // Because the reference list changed, the leaf itself is rewritten, and its old descriptor
        // is found through the trailer's block ref.
        BlockRef blockRef1 = getTrailer().getBlockRef();
        recordHeader = pstFile.getBlockDescriptor(blockRef1);
        reference = pstFile.writeBlockObject(this);
        recordHeader1 = new RecordHeader(reference, getSize(), recordHeader.getRefCount());
        if (packedIndex != null)
            pstFile.updateDescriptor(packedIndex, recordHeader1);
        else
            pstFile.replaceDescriptor(recordHeader, recordHeader1);
        return reference;
    }

    @Override
    ObjectRef createEntryFromBytes(PackedIndex packedIndex, byte data[], PstFile pstFile)
    {
        if (data == null || data.length == 0)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        if (data.length > 8176)
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        ObjectRef reference = pstFile.writeBytesBlock(data, true);
        // The new data block is registered with a reference count of 2, as write does for its
        // blocks.
        pstFile.addBlockDescriptor(new RecordHeader(reference, Array.boxing(data).getLength(), 2));
        // This leaf is full: put the new block in a fresh leaf and join both under a chunked blob.
        if (getBlockRefs().size() == 1021)
        {
            // The new leaf holds only the new block: count 1, and total equal to the data length.
            LeafBlock leafBlock = new LeafBlock();
            leafBlock.setEntryCount(1);
            leafBlock.setTotalSize(Array.boxing(data).getLength());
            leafBlock.getBlockRefs().addItem(reference.getObject());
            ObjectRef leafBlockRef = pstFile.writeBlockObject(leafBlock);
            pstFile.addBlockDescriptor(new RecordHeader(leafBlockRef, leafBlock.getSize(), 2));
            ChunkedBlob chunkedBlob = new ChunkedBlob();
            chunkedBlob.setEntryCount(2);
            // The blob's total is this leaf's total plus the new data, and its two references are
            // this leaf's current block and the new leaf; this leaf is left unchanged.
            chunkedBlob.setTotalSize((getTotalSize() & 0xffffffffL) + Array.boxing(data).getLength());
            chunkedBlob.getBlockRefs().addItem(getTrailer().getBlockRef());
            chunkedBlob.getBlockRefs().addItem(leafBlockRef.getObject());
            BlockRef blockRef = getTrailer().getBlockRef();
            RecordHeader recordHeader = pstFile.getBlockDescriptor(blockRef);
            reference = pstFile.writeBlockObject(chunkedBlob);
            RecordHeader recordHeader3 = new RecordHeader(reference, chunkedBlob.getSize() & 0xffff, recordHeader.getRefCount());
            // With a packedIndex, the blob's descriptor is set through it; otherwise it is added
            // as a new descriptor.
            if (packedIndex != null)
                pstFile.setDescriptor(packedIndex, recordHeader3);
            else
                pstFile.addBlockDescriptor(recordHeader3);
            return reference;
        }
        // Normal path: append the reference, bump the count and total, then rewrite this leaf and
        // update its descriptor as createEntry does.
        getBlockRefs().addItem(reference.getObject());
        blockCount++;
        totalLength = (totalLength & 0xffffffffL) + (Array.boxing(data).getLength() & 0xffffffffL);
        BlockRef blockRef1 = getTrailer().getBlockRef();
        RecordHeader recordHeader1 = pstFile.getBlockDescriptor(blockRef1);
        reference = pstFile.writeBlockObject(this);
        RecordHeader recordHeader2 = new RecordHeader(reference, getSize() & 0xffff, recordHeader1.getRefCount());
        if (packedIndex != null)
            pstFile.updateDescriptor(packedIndex, recordHeader2);
        else
            pstFile.replaceDescriptor(recordHeader1, recordHeader2);
        return reference;
    }

    @Override
    public void free(PstFile pstFile)
    {
        // The referenced blocks' descriptors are removed only when tryUpdateBlock returns true for
        // this leaf's own block.
        if (pstFile.tryUpdateBlock(pstFile.getBlockDescriptor(getTrailer().getBlockRef()), getTrailer().getSize(), getPadding()))
        {
            for (Iterator iterator = getBlockRefs().iterator(); iterator.hasNext(); pstFile.removeBlockDescriptor((BlockRef)iterator.next()));
        }
    }

    static ObjectRef write(byte data[], PstFile pstFile)
    {
        // Splits the data into 8176-byte chunks. For example, 20000 bytes become 8176, 8176 and
        // 3648, which gives three references and a leaf size of 32. Empty data writes a leaf with
        // no references, size 8 and total 0.
        byte buffer[] = new byte[8176];
        int i = 0;
        LeafBlock leafBlock = new LeafBlock();
        IGenericList list = new List();
        while (i < data.length)
        {
            // Allocates a smaller buffer when fewer than a full buffer's bytes remain, so the last
            // block holds exactly the leftover bytes.
            if (data.length - i < buffer.length)
                buffer = new byte[data.length - i];
            Arrays2.copy(Array.boxing(data), i, Array.boxing(buffer), 0, buffer.length);
            i += buffer.length;
            ObjectRef reference = pstFile.writeBytesBlock(buffer, true);
            list.addItem(new RecordHeader(reference, Array.boxing(buffer).getLength(), 2));
            leafBlock.getBlockRefs().addItem(reference.getObject());
        }

        leafBlock.setEntryCount(leafBlock.getBlockRefs().size());
        leafBlock.setTotalSize(Array.boxing(data).getLength());
        ObjectRef leafBlockRef = pstFile.writeBlockObject(leafBlock);
        list.addItem(new RecordHeader(leafBlockRef, leafBlock.getSize(), 2));
        // All descriptors, the data blocks' and the leaf's, are added in one call after the leaf
        // is written.
        pstFile.addBlockDescriptors(list);
        return leafBlockRef;
    }

    @Override
    int computeSize(PstFile pstFile)
    {
        // Returns the count of referenced blocks, not a byte size.
        return getEntryCount();
    }

    @Override
    public byte[] readData(PstFile pstFile)
    {
        IGenericList list = new List();
        DataBlock2 dataBlock;
        // Fetches each referenced block in list order and concatenates the data, so the list order
        // is the byte order; a reference to a block that is not a DataBlock2 fails on the cast.
        for (Iterator iterator = getBlockRefs().iterator(); iterator.hasNext(); list.addItem(dataBlock.getData()))
            dataBlock = (DataBlock2)pstFile.getBlockObject((BlockRef)iterator.next());

        return ByteArrays.concat(list);
    }

    @Override
    public void collectSubBlocks(PackedIndex packedIndex, PstFile pstFile, IGenericList<BlockRef> list)
    {
        // Adds only this leaf's direct references; packedIndex and pstFile are not used.
        for (Iterator iterator = getBlockRefs().iterator(); iterator.hasNext(); list.addItem((BlockRef)iterator.next()));
    }

    @Override
    BlockRef resolveRef(int i, PstFile pstFile)
    {
        return getBlockRefs().get_Item(i);
    }

    /**
     * Starts with both header bytes at 1 and an empty reference list, with count and total at 0.
     */
    public LeafBlock()
    {
        version = 1;
        flags4 = 1;
        dataBlocks = new List<>();
    }
}
