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

    private byte version;
    private byte flags4;
    private int blockCount;
    private long totalLength;
    private IGenericList<BlockRef> dataBlocks;

    public IGenericList<BlockRef> getDataBlocks()
    {
        return dataBlocks;
    }

    public long getTotalLength()
    {
        return totalLength;
    }

    public void setTotalLength(long l)
    {
        totalLength = l;
    }

    public int getBlockCount()
    {
        return blockCount;
    }

    public void setBlockCount(int i)
    {
        blockCount = i;
    }

    public byte getFlags2()
    {
        return flags4;
    }

    public byte getVersion()
    {
        return version;
    }

    @Override
    public int computeSize()
    {
        return 8 * (getDataBlocks().size() + 1);
    }

    @Override
    public int getKind()
    {
        return 1;
    }

    @Override
    public byte[] toBytes()
    {
        throw new NotSupportedException();
    }

    @Override
    ObjectRef createEntry(PackedIndex packedIndex, BlockRef blockRef, byte data[], PstFile pstFile)
    {
        if (data == null || data.length == 0)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        if (data.length > 8176)
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        ObjectRef reference = pstFile.writeBytesBlock(data, true);
        RecordHeader recordHeader = pstFile.getBlockDescriptor(blockRef);
        RecordHeader recordHeader1 = new RecordHeader(reference, Array.boxing(data).getLength(), recordHeader.getIndex());
        pstFile.replaceDescriptor(recordHeader, recordHeader1);
        totalLength = (totalLength & 0xffffffffL) - (long)(recordHeader.getSequence() & 0xffff) + (long)(recordHeader1.getSequence() & 0xffff);
        for (int i = 0; i < dataBlocks.size(); i++)
            if (dataBlocks.get_Item(i).getAlignedValue() == blockRef.getAlignedValue())
                dataBlocks.set_Item(i, reference.getObject());

        BlockRef blockRef1 = getInfo().getBlockRef();
        recordHeader = pstFile.getBlockDescriptor(blockRef1);
        reference = pstFile.writeBlockObject(this);
        recordHeader1 = new RecordHeader(reference, computeSize(), recordHeader.getIndex());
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
        pstFile.addBlockDescriptor(new RecordHeader(reference, Array.boxing(data).getLength(), 2));
        // This leaf is full: put the new block in a fresh leaf and join both under a chunked blob.
        if (getDataBlocks().size() == 1021)
        {
            LeafBlock leafBlock = new LeafBlock();
            leafBlock.setBlockCount(1);
            leafBlock.setTotalLength(Array.boxing(data).getLength());
            leafBlock.getDataBlocks().addItem(reference.getObject());
            ObjectRef reference2 = pstFile.writeBlockObject(leafBlock);
            pstFile.addBlockDescriptor(new RecordHeader(reference2, leafBlock.computeSize(), 2));
            ChunkedBlob chunkedBlob = new ChunkedBlob();
            chunkedBlob.setCount(2);
            chunkedBlob.setSize((getTotalLength() & 0xffffffffL) + Array.boxing(data).getLength());
            chunkedBlob.getChildren().addItem(getInfo().getBlockRef());
            chunkedBlob.getChildren().addItem(reference2.getObject());
            BlockRef blockRef = getInfo().getBlockRef();
            RecordHeader recordHeader = pstFile.getBlockDescriptor(blockRef);
            reference = pstFile.writeBlockObject(chunkedBlob);
            RecordHeader recordHeader3 = new RecordHeader(reference, chunkedBlob.computeSize() & 0xffff, recordHeader.getIndex());
            if (packedIndex != null)
                pstFile.setDescriptor(packedIndex, recordHeader3);
            else
                pstFile.addBlockDescriptor(recordHeader3);
            return reference;
        }
        getDataBlocks().addItem(reference.getObject());
        blockCount++;
        totalLength = (totalLength & 0xffffffffL) + (Array.boxing(data).getLength() & 0xffffffffL);
        BlockRef blockRef1 = getInfo().getBlockRef();
        RecordHeader recordHeader1 = pstFile.getBlockDescriptor(blockRef1);
        reference = pstFile.writeBlockObject(this);
        RecordHeader recordHeader2 = new RecordHeader(reference, computeSize() & 0xffff, recordHeader1.getIndex());
        if (packedIndex != null)
            pstFile.updateDescriptor(packedIndex, recordHeader2);
        else
            pstFile.replaceDescriptor(recordHeader1, recordHeader2);
        return reference;
    }

    @Override
    public void save(PstFile pstFile)
    {
        if (pstFile.tryUpdateBlock(pstFile.getBlockDescriptor(getInfo().getBlockRef()), getInfo().getParentId(), getFlags()))
        {
            for (Iterator iterator = getDataBlocks().iterator(); iterator.hasNext(); pstFile.removeBlockDescriptor((BlockRef)iterator.next()));
        }
    }

    static ObjectRef writeChain(byte data[], PstFile pstFile)
    {
        byte buffer[] = new byte[8176];
        int i = 0;
        LeafBlock leafBlock = new LeafBlock();
        IGenericList list = new List();
        while (i < data.length)
        {
            if (data.length - i < buffer.length)
                buffer = new byte[data.length - i];
            Arrays2.copy(Array.boxing(data), i, Array.boxing(buffer), 0, buffer.length);
            i += buffer.length;
            ObjectRef reference = pstFile.writeBytesBlock(buffer, true);
            list.addItem(new RecordHeader(reference, Array.boxing(buffer).getLength(), 2));
            leafBlock.getDataBlocks().addItem(reference.getObject());
        }

        leafBlock.setBlockCount(leafBlock.getDataBlocks().size());
        leafBlock.setTotalLength(Array.boxing(data).getLength());
        ObjectRef reference1 = pstFile.writeBlockObject(leafBlock);
        list.addItem(new RecordHeader(reference1, leafBlock.computeSize(), 2));
        pstFile.addBlockDescriptors(list);
        return reference1;
    }

    @Override
    int computeSize(PstFile pstFile)
    {
        return getBlockCount();
    }

    @Override
    public byte[] serialize(PstFile pstFile)
    {
        IGenericList list = new List();
        DataBlock2 dataBlock;
        for (Iterator iterator = getDataBlocks().iterator(); iterator.hasNext(); list.addItem(dataBlock.getData()))
            dataBlock = (DataBlock2)pstFile.getBlockObject((BlockRef)iterator.next());

        return ByteArrayJoiner.join(list);
    }

    @Override
    public void writeChildren(PackedIndex packedIndex, PstFile pstFile, IGenericList<BlockRef> list)
    {
        for (Iterator iterator = getDataBlocks().iterator(); iterator.hasNext(); list.addItem((BlockRef)iterator.next()));
    }

    @Override
    BlockRef resolveRef(int i, PstFile pstFile)
    {
        return (BlockRef)getDataBlocks().get_Item(i);
    }

    public LeafBlock()
    {
        version = 1;
        flags4 = 1;
        dataBlocks = new List<>();
    }
}
