package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Represents XBLOCK block
 */
class ChunkedBlob extends BaseEntry
{
	private byte typeCode = 0x01;
	private byte headerSize = 0x02;

	/**
	 * Gets count of XBLOCK BID values
	 */
	private int count;
	/**
	 * Gets total size of data stored in leaf blocks
	 */
	private long size;
	/**
	 * Gets BID values for data blocks
	 */
	private IGenericList<BlockRef> children = new List<>();

	public IGenericList<BlockRef> getBlockRefs() { return this.children; }

	public byte getTypeByte() { return this.typeCode; }

	public byte getLevel() { return this.headerSize; }

	public int getEntryCount() { return this.count; }

	public void setEntryCount(int value) { this.count = value; }

	public long getTotalSize() { return this.size; }

	public void setTotalSize(long value) { this.size = value; }

	/**
	 * Gets size of entry data block required.
	 */
	@Override
	public int getSize()
	{
		return 8 * (getBlockRefs().size() + 1);
	}

	/**
	 * Kind of the entry.
	 */
	@Override
	public int getBlockType()
	{
		return 2;
	}

	/**
	 * Returns binary representation of the object.
	 */
	@Override
	public byte[] getData()
	{
		throw new NotSupportedException();
	}

	/**
	 * Creates serialized object from given data and append to the block.
	 *
	 * @param key
	 * @param blockRef
	 * @param data
	 * @param file
	 * @return ObjectRef with serialized object position and updated file content
	 */
	@Override
	ObjectRef createEntry(PackedIndex key, BlockRef blockRef, byte[] data, PstFile file)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// Iterate through DATA blocks
		for (int index = 0; index < this.children.size(); index++)
		{
			// Get the leaf block referenced by XBLOCK
			LeafBlock leafBlock = (LeafBlock) file.getBlockObject(this.children.get_Item(index));
			long oldSize = leafBlock.getTotalSize();
			// If reference of old block found
			for (BlockRef r : leafBlock.getBlockRefs())
			{
				// Is this the data being updated?
				if (r.getAlignedValue() == blockRef.getAlignedValue())
				{
					// Create a new block storing replacement data
					ObjectRef newRef = leafBlock.createEntry(null, blockRef, data, file);

					// Update size by calculating the difference between old total size and the new size
					this.size = (this.size & 0xffffffffL) - (oldSize & 0xffffffffL) + (leafBlock.getTotalSize() & 0xffffffffL);

					// Update leaf block reference to point to new block
					this.children.set_Item(index, newRef.getObject());

					// Get the current descriptor for this entry
					RecordHeader descriptor = file.getBlockDescriptor(this.getTrailer().getBlockRef());

					// Create a new reference by writing the entry block
					ObjectRef nRef = file.writeBlockObject(this);

					// Create a new descriptor based on the new block position and the updated metadata
					RecordHeader newDescriptor = new RecordHeader(nRef, this.getSize() & 0xffff, descriptor.getRefCount());

					// If a key was given, update the descriptor stored under it
					if (key != null)
					{
						file.updateDescriptor(key, newDescriptor);
					}
					// Otherwise update the current descriptor to no longer point to the old block,
					// but instead point to the updated block
					else
					{
						file.replaceDescriptor(descriptor, newDescriptor);
					}

					// Return new item reference
					return nRef;
				}
			}
		}

		// Nothing found
		return null;
	}

	/**
	 * Creates intermediate data blocks and sets the reference to new block
	 *
	 * @param key
	 * @param data
	 * @param file
	 */
	@Override
	ObjectRef createEntryFromBytes(PackedIndex key, byte[] data, PstFile file)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// Write this data to the PST file and create the descriptor
		ObjectRef dataBlockRef = file.writeBytesBlock(data, true);
		RecordHeader dataBlockDesc = new RecordHeader(dataBlockRef, Array.boxing(data).getLength(), 2);
		file.addBlockDescriptor(dataBlockDesc);

		// Find the first DATA block with space
		LeafBlock leafBlock = findLeafWithSpace(file);
		if (leafBlock != null)
		{
			// Add this BID to the block
			leafBlock.getBlockRefs().addItem(dataBlockRef.getObject());
			leafBlock.setEntryCount(leafBlock.getEntryCount() + 1);

			// Update the size of the leaf block with the size of the new data block
			leafBlock.setTotalSize(leafBlock.getTotalSize() + Array.boxing(data).getLength());

			// The modified leaf block gets written back to the PST file at a new record
			RecordHeader old = file.getBlockDescriptor(leafBlock.getTrailer().getBlockRef());
			ObjectRef newRef = file.writeBlockObject(leafBlock);
			file.replaceDescriptor(old, new RecordHeader(newRef, leafBlock.getSize(), 2));
			// Update the reference inside the current block
			for (int intRef = 0; intRef < this.children.size(); intRef++)
			{
				if (this.children.get_Item(intRef).getAlignedValue() == old.getObjectRef().getObject().getAlignedValue())
				{
					this.children.set_Item(intRef, newRef.getObject());
				}
			}

			// Update the total size with the size of the new data block
			this.setTotalSize(this.getTotalSize() + Array.boxing(data).getLength());
		}
		// All data blocks full; add a new DATA block to current XBLOCK
		else
		{
			// Sanity check: the current XBLOCK should not contain more than 64 references
			if (this.getBlockRefs().size() == 64)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			// Create the new DATA block
			LeafBlock newLeaf = new LeafBlock();
			newLeaf.setEntryCount(1);
			newLeaf.setTotalSize(Array.boxing(data).getLength());
			newLeaf.getBlockRefs().addItem(dataBlockRef.getObject());

			// Write the new block
			ObjectRef br = file.writeBlockObject(newLeaf);
			file.addBlockDescriptor(new RecordHeader(br, newLeaf.getSize(), 2));

			// Update the count and size based on the new leaf block data
			this.setEntryCount(this.getEntryCount() + 1);
			this.setTotalSize((this.getTotalSize() & 0xffffffffL) + Array.boxing(data).getLength());

			// Append the new leaf reference
			this.getBlockRefs().addItem(br.getObject());
		}

		// Get the current descriptor for this entry
		RecordHeader xDesc = file.getBlockDescriptor(this.getTrailer().getBlockRef());

		// Create a new reference by writing the entry block
		ObjectRef bRef = file.writeBlockObject(this);

		// Create a new descriptor based on the new block position and the updated metadata
		RecordHeader newXBlockDescriptor = new RecordHeader(bRef, this.getSize() & 0xffff, xDesc.getRefCount());

		// If a key was given, update the descriptor stored under it
		if (key != null)
		{
			file.updateDescriptor(key, newXBlockDescriptor);
		}
		// Otherwise update the current descriptor to no longer point to the old block,
		// but instead point to the updated block
		else
		{
			file.replaceDescriptor(xDesc, newXBlockDescriptor);
		}

		// Return newRef
		return bRef;
	}

	/**
	 * Saves entry to the file
	 *
	 * @param file The file to be used for saving.
	 */
	@Override
	public void free(PstFile file)
	{
		if (file.tryUpdateBlock(file.getBlockDescriptor(this.getTrailer().getBlockRef()), this.getTrailer().getSize(), this.getPadding()))
		{
			for (BlockRef leaf : this.getBlockRefs())
			{
				file.getBlockObject(leaf).free(file);
			}
		}
	}

	/**
	 * Build XBLOCK and DATA blocks for the data and return reference to XBLOCK
	 *
	 * @param data
	 * @param file
	 * @return reference to the written XBLOCK
	 */
	static ObjectRef buildTree(byte[] data, PstFile file)
	{
		// Chunks of at most 8176 bytes per data block
		byte[] c = new byte[8176];
		int bytesScanned = 0;
		int dataBlockSize = 0;

		// The XBLOCK to be returned. First, allocate and reference inside it all DATA blocks
		ChunkedBlob xblock = new ChunkedBlob();
		xblock.setTotalSize(Array.boxing(data).getLength());

		// Loop through all bytes
		LeafBlock leafBlock = new LeafBlock();
		while (bytesScanned < data.length)
		{
			// Get a slice of the data to copy inside a DATA block
			if (data.length - bytesScanned < c.length)
			{
				c = new byte[data.length - bytesScanned];
			}
			ArrayHelper.copy(Array.boxing(data), bytesScanned, Array.boxing(c), 0, c.length);
			bytesScanned += c.length;
			dataBlockSize += c.length;

			// Write this data to the PST file and create the descriptor
			ObjectRef dataBlockRef = file.writeBytesBlock(c, true);
			RecordHeader dataBlockDesc = new RecordHeader(dataBlockRef, Array.boxing(c).getLength(), 2);
			file.addBlockDescriptor(dataBlockDesc);

			// Add this BID to the current block
			leafBlock.getBlockRefs().addItem(dataBlockRef.getObject());

			// If the current block is completed (1021 references) or all data is consumed, write it
			// and reference it from the XBLOCK
			if (leafBlock.getBlockRefs().size() == 1021 || bytesScanned == data.length)
			{
				// Update the memory block structure with the number of children and the total size of the
				// data referenced by leaf block
				leafBlock.setEntryCount(leafBlock.getBlockRefs().size());
				leafBlock.setTotalSize(dataBlockSize);

				// Write this leaf block to PST file and create the descriptor
				ObjectRef leafBlockRef = file.writeBlockObject(leafBlock);
				RecordHeader leafBlockDesc = new RecordHeader(leafBlockRef, leafBlock.getSize(), 2);
				file.addBlockDescriptor(leafBlockDesc);

				// Append the leaf block reference to the XBLOCK
				xblock.getBlockRefs().addItem(leafBlockRef.getObject());

				// Reset counters
				dataBlockSize = 0;

				// Start filling another leaf block
				if (bytesScanned != data.length)
				{
					leafBlock = new LeafBlock();
				}
			}
		}

		// Update the XBLOCK structure with the count of leaf blocks it carries
		xblock.setEntryCount(xblock.getBlockRefs().size());

		// Write this block to file and create the descriptor
		ObjectRef xBlockRef = file.writeBlockObject(xblock);
		RecordHeader xBlockDesc = new RecordHeader(xBlockRef, xblock.getSize(), 2);
		file.addBlockDescriptor(xBlockDesc);

		// Return XBLOCK reference
		return xBlockRef;
	}

	/**
	 * Gets the sum of the counts of the leaf blocks referenced by entry.
	 *
	 * @param file The file hosting the entry.
	 * @return the summed count, kept within 16 bits
	 */
	@Override
	int computeSize(PstFile file)
	{
		int totalSize = 0;
		for (BlockRef r : this.getBlockRefs())
		{
			LeafBlock l = (LeafBlock) file.getBlockObject(r);
			totalSize = (totalSize & 0xffff) + (l.getEntryCount() & 0xffff);
		}

		return totalSize;
	}

	/**
	 * Returns blob binary representation.
	 *
	 * @param file The file where the entry is being held.
	 * @return Blob binary representation.
	 */
	@Override
	public byte[] readData(PstFile file)
	{
		IGenericList<byte[]> buffers = new List<>();
		for (BlockRef r : this.getBlockRefs())
		{
			IndexedHolder bl = file.getBlockObject(r);
			byte[] buffer = bl.readData(file);
			buffers.addItem(buffer);
		}

		return ByteArrays.concat(buffers);
	}

	/**
	 * Gets list of references to the children objects linked to entry.
	 *
	 * @param key
	 * @param file The file hosting the entry.
	 * @param children The list of child references to be filled.
	 */
	@Override
	public void collectSubBlocks(PackedIndex key, PstFile file, IGenericList<BlockRef> children)
	{
		for (BlockRef r : this.getBlockRefs())
		{
			IndexedHolder bl = file.getBlockObject(r);
			bl.collectSubBlocks(key, file, children);
		}
	}

	/**
	 * Identifies the data BID by the index inside the tree block.
	 *
	 * @param index
	 * @param file
	 * @return the data block reference, or null if the index is out of range
	 */
	@Override
	BlockRef resolveRef(int index, PstFile file)
	{
		BlockRef dataBlockRef = null;

		// Index for current xblock
		int xblockIndex = index;

		// Iterate over all children (DATA blocks)
		for (BlockRef child : this.getBlockRefs())
		{
			// Read the data block
			LeafBlock dataBlock = TypeConverter.safeCast(file.getBlockObject(child), LeafBlock.class);

			// Verify block is valid
			if (dataBlock != null)
			{
				// Check if data we're looking for is within this block
				if (xblockIndex < dataBlock.getBlockRefs().size())
				{
					// Get identifier for the block containing data at current xblock index
					dataBlockRef = dataBlock.getBlockRefs().get_Item(xblockIndex);
					break;
				}
				else
				{
					xblockIndex -= dataBlock.getBlockRefs().size();
				}
			}
		}

		return dataBlockRef;
	}

	/**
	 * Get a DATA block with space left for new data to be attached
	 *
	 * @param file
	 * @return a leaf block with capacity left, or null if there is none
	 */
	private LeafBlock findLeafWithSpace(PstFile file)
	{
		// The function will return if the entry has within a leaf reference with capacity left; if
		// no such leaf is found, the return will be null and meaning we have to create a new leaf

		// First, check if last leaf can accept data
		LeafBlock l = (LeafBlock) file.getBlockObject(this.getBlockRefs().get_Item(this.getBlockRefs().size() - 1));
		if (l.getBlockRefs().size() < 1021)
		{
			return l;
		}
		else
		{
			// Check all leafs for space
			for (BlockRef leafRef : this.getBlockRefs())
			{
				l = (LeafBlock) file.getBlockObject(leafRef);

				if (l.getBlockRefs().size() < 1021)
				{
					return l;
				}
			}
		}

		return null;
	}
}
