package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * A leaf entry of the node B-tree ([MS-PST] 2.2.2.7.7.4 NBTENTRY): the node id, the block of its
 * data, the block of its subnodes and the parent node id.
 */
class PageEntry implements BTreeEntry
{
	private PackedIndex nodeId;
	private BlockRef start;
	private BlockRef end;
	private PackedIndex size;
	private long fileOffset;

	public PageEntry(byte[] data, int formatType)
	{
		if (formatType == 0)
		{
			nodeId = new PackedIndex(BitConverter.toUInt64(data, 0));
			start = new BlockRef(BitConverter.toUInt64(data, 8), formatType);
			end = new BlockRef(BitConverter.toUInt64(data, 16), formatType);
			size = new PackedIndex(BitConverter.toUInt32(data, 24));
		}
		else
		{
			nodeId = new PackedIndex(BitConverter.toUInt32(data, 0));
			start = new BlockRef(BitConverter.toUInt32(data, 4), formatType);
			end = new BlockRef(BitConverter.toUInt32(data, 8), formatType);
			size = new PackedIndex(BitConverter.toUInt32(data, 12));
		}
	}

	public PageEntry(PackedIndex nodeId, BlockRef start, long end, PackedIndex parentId, int formatType)
	{
		this.nodeId = nodeId;
		this.start = start;
		this.end = new BlockRef(end, formatType);
		this.size = parentId;
	}

	public PageEntry(long nodeId, long start, long end, long parentId, int formatType)
	{
		this(new PackedIndex(nodeId), new BlockRef(start, formatType), end, new PackedIndex(parentId), formatType);
	}

	public PackedIndex getNodeId()
	{
		return nodeId;
	}

	public BlockRef getStart()
	{
		return start;
	}

	public void setStart(BlockRef value)
	{
		start = value;
	}

	public BlockRef getEnd()
	{
		return end;
	}

	public void setEnd(BlockRef value)
	{
		end = value;
	}

	public PackedIndex getSize()
	{
		return size;
	}

	public void setFileOffset(long value)
	{
		fileOffset = value;
	}

	@Override
	public int getEntryType()
	{
		return 1;
	}

	@Override
	public long getSortKey()
	{
		return nodeId.getPackedValue() & 0xFFFFFFFFL;
	}

	@Override
	public void setSortKey(long value)
	{
		nodeId = new PackedIndex(value);
	}
}
