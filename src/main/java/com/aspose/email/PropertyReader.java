/*
 * Converts between a MapiPropertyCollection and its stored form: a table of 8-byte slots (2-byte
 * id, 2-byte type, 4-byte value) in a BlockChainStore heap, plus a list of RecordEntry items for
 * values too large for the heap. The public constructors open an existing node, and
 * PropertyEnumerator walks the heap's index levels to decode each slot, fetching heap or subnode
 * data by the slot's value. The private constructor does the reverse: it fills slots, appends
 * small values to the heap, and writes large values and embedded messages as separate entries. The
 * static serialize and write methods run that constructor and hand the committed heap reference
 * and entry list to the store; encodeProperties is a simpler variant that returns the heap
 * uncommitted.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class PropertyReader
{
	/**
	 * The reading constructors set this from the store; the writing constructor sets it only when
	 * it wrote at least one entry, so it can stay null.
	 */
	private BlockRef listRef = null;

	public BlockRef getListRef()
	{
		return listRef;
	}

	/**
	 * The heap holding the slot table and small values; readValue and the enumerator read through
	 * it.
	 */
	private final BlockChainStore heap;
	/**
	 * Stays 0 unless an embedded Outlook message made the writing constructor correct the stored
	 * message size; serializeAsObject copies it into the entry flags.
	 */
	private int messageSize = 0;
	/**
	 * Set only by the writing constructor, from committing the heap after all values were
	 * appended.
	 */
	private BlockRef propsRef = null;

	public PropertyReader(PackedIndex nodeId, PstFile file)
	{
		// Builds the heap over the node itself and takes the entry list from the node's data
		// reference.
		this.heap = new BlockChainStore(nodeId, file);
		this.listRef = file.getNodeDataRef(nodeId);
	}
	public PropertyReader(BlockRef blockRef, PackedIndex nodeId, PstFile file)
	{
		// Looks up the node's record under blockRef, then builds the heap from its page id and
		// reference and takes the list from its next reference.
		RecordEntry record = file.getNodeItem(blockRef, nodeId);
		this.heap = new BlockChainStore(record.getPageId(), record.getPageRef(), file);
		this.listRef = record.getNextRef();
	}

	/**
	 * Writing constructor: encodes props into a fresh heap, adds large values and embedded
	 * messages to entries, writes the list and commits the heap.
	 */
	private PropertyReader(MapiPropertyCollection props, IGenericList<RecordEntry> entries, MessageStorage storage)
	{
		if (entries == null)
		{
			// writeToObject passes null, so a local list collects any subnode entries.
			entries = new List<RecordEntry>();
		}
		// reserve space for writing heap
		this.heap = new BlockChainStore(188, storage.getStore());
		int propCount = props.size();
		// Reserves one zero-filled 8-byte slot per property; properties skipped for null data
		// leave their slots as trailing zero bytes.
		long root = this.heap.appendData(new byte[8 * propCount]);
		// write properties
		byte[] buffer = this.heap.readEntryData(root);
		int position = 0;
		// Stays -1 until the message-size property's slot is reached; the embedded-message
		// correction writes at this offset.
		int messageSizePos = - 1;
		((List) props.getKeys()).sort(HighWordComparator.highWordComparator());
		{
			byte[] bytes;
			boolean isNull;
			// Keys were sorted with HighWordComparator just above, so slots follow that
			// comparator's order.
			for (long key : props.getKeys())
			{
				MapiProperty prop = props.get_Item(key);
				if (prop.getData() == null)
				{
					continue;
				}

				// Values of this tag longer than 512 bytes are cut to their first 512 bytes, and
				// the property itself is updated; a 700-byte value keeps bytes 0 to 511.
				if (prop.getTag() == 3604511L && prop.getData().length > 512)
				{
					bytes = new byte[512];
					Arrays2.copy(Array.boxing(prop.getData()), 0, Array.boxing(bytes), 0, 512);
					prop.updateData(bytes);
				}

				switch (prop.getDataType())
				{
					case 4126:
					case 4127:
					case 4354:
						// These three multi-value types replace their data with the
						// encodeMultiValue output when entries exist and the encoding is not null.
						if (prop.getMVEntries() != null && prop.getMVEntries().size() != 0)
						{
							bytes = encodeMultiValue(prop.getMVEntries(), prop.getDataType());

							if (bytes != null)
							{
								prop.updateData(bytes);
							}

						}
						break;
				}

				// write property id
				Arrays2.copy(Array.boxing(BitConverter.getBytesUInt16((int) prop.getIdentifier())), 0, Array.boxing(buffer), position, 2);

				position += 2;

				// write property type
				Arrays2.copy(Array.boxing(BitConverter.getBytesUInt16(prop.getDataType())), 0, Array.boxing(buffer), position, 2);

				position += 2;

				// remember where the message size value is written
				if (prop.getTag() == 236978179L)
				{
					messageSizePos = position;
				}

				// The classifySize result picks the value slot's form: 0 copies 4 data bytes, 1
				// and 2 store a heap id, 3 writes a separate entry.
				switch (classifySize(prop.getDataType(), prop.getData().length))
				{
					case 0:

						// fixed-width type
						Arrays2.copy(Array.boxing(prop.getData()), 0, Array.boxing(buffer), position, 4);

						position += 4;
						break;
					case 1:
					case 2:

						// An empty value on a property that is not named is stored as a zero slot,
						// with nothing appended to the heap.
						isNull = prop.getData().length == 0 && !prop.isNamed();
						if (isNull)
						{
							Arrays2.copy(Array.boxing(new byte[4]), 0, Array.boxing(buffer), position, 4);

							position += 4;
							break;
						}

						// variable-width type
						Arrays2.copy(Array.boxing(BitConverter.getBytesUInt32(this.heap.appendData(prop.getData()))), 0, Array.boxing(buffer), position, 4);

						position += 4;
						break;
					case 3:

						// large variable-length type
						int hidType = 31;
						MapiObjectProperty objProp = null;
						if (prop.getDataType() == 13)
						{
							objProp = (prop instanceof MapiObjectProperty) ? (MapiObjectProperty)prop : null;
							hidType = (objProp != null && objProp.isOutlookMessage()) ? 4 : 9;
						}

						// embedded Outlook messages are written as nodes of their own, other values as subnodes
						if (hidType != 4)
						{
							// write the value to a data block
							BlockRef recordRef = storage.getStore().writeData(prop.getData());
							PackedIndex recordId = storage.getStore().createNodeId((short)hidType);

							// The index is bumped after taking the id, so the next value of the
							// same node type gets a new id.
							storage.getStore().incrementNodeIndex((short)hidType);

							// add record to node list
							RecordEntry rentry = new RecordEntry(recordId.getPackedValue(), recordRef.getRawValue(), 0L, storage.getVersion());
							entries.addItem(rentry);
							// For type 13 the slot holds the heap id of an 8-byte value with the
							// data length in the high 32 bits and the record id in the low 32; a
							// 2000-byte value gives (2000 << 32) | id.
							if (prop.getDataType() == 13)
							{

								// assign local data descriptor id to property
								Arrays2.copy(Array.boxing(BitConverter.getBytesUInt32(this.heap.appendData(BitConverter.getBytesUInt64(((long)prop.getData().length << 32) | (recordId.getPackedValue() & 0xFFFFFFFFL))))), 0, Array.boxing(buffer), position, 4);

								position += 4;
							}
							else
							{

								// assign subnode id to record
								Arrays2.copy(Array.boxing(BitConverter.getBytesUInt32(recordId.getPackedValue())), 0, Array.boxing(buffer), position, 4);

								position += 4;
							}
						}
						else
						{
							// The embedded message is converted into its own node, and its entry
							// is added to this node's list.
							RecordEntry child = storage.convertMessage(MapiMessage.readEmbeddedMessage(objProp), false);
							entries.addItem(child);
							// assign local data descriptor id to message
							Arrays2.copy(Array.boxing(BitConverter.getBytesUInt32(this.heap.appendData(BitConverter.getBytesUInt64(((long)child.getSize() << 32) | (child.getPageId().getPackedValue() & 0xFFFFFFFFL))))), 0, Array.boxing(buffer), position, 4);

							position += 4;

							// correct the stored message size by the size of the written embedded message
							if (objProp != null && objProp.getData() != null)
							{
								// Adjusts the collection's stored message size by swapping the
								// embedded data length for the written size: 10000 - 3000 + 3500
								// gives 10500.
								int actualSize = props.get_Item(236978179L).getInt32() - objProp.getData().length + child.getSize();

								Arrays2.copy(Array.boxing(BitConverter.getBytesInt32(actualSize)), 0, Array.boxing(buffer), messageSizePos, 4);
								this.messageSize = actualSize;
							}
						}

						break;
				}
			}
		}
		// write entries
		if (entries.size() != 0)
		{
			// Entries are written only when non-empty, so listRef stays null for a node without
			// subnodes.
			this.listRef = storage.getStore().writeEntries(entries, null);
		}

		// Committing has to come last, because every case above may still append data to the heap.
		this.propsRef = getRootRef();
	}

	/**
	 * The returned enumerator reads the header and loads the first block as soon as it is built.
	 */
	IGenericEnumerator<StoreRecord> enumerate(PstFile file)
	{
		return new PropertyEnumerator(this, file);
	}

	MapiPropertyCollection readProperties(PstFile file)
	{
		MapiPropertyCollection collection = new MapiPropertyCollection();
		IGenericEnumerator<StoreRecord> en = new PropertyEnumerator(this, file);
		// hasNext decodes the next slot into current and next only returns it, so both next calls
		// in the loop body return the same record.
		while (en.hasNext())
		{
			collection.add(en.next().getTag(), en.next().getProperty());
		}
		return collection;
	}

	static RecordEntry serializeAsObject(MapiPropertyCollection properties, IGenericList<RecordEntry> entries, short nid, MessageStorage storage)
	{
		PropertyReader propertyReader = new PropertyReader(properties, entries, storage);
		// Builds the node entry from the committed heap and list, then stores the corrected
		// message size, or 0, in its flags.
		RecordEntry nodeEntry = storage.getStore().createEntry(propertyReader.propsRef, propertyReader.listRef, nid);
		nodeEntry.setFlags(propertyReader.messageSize);
		return nodeEntry;
	}

	static PackedIndex serializeWithRef(MapiPropertyCollection properties, IGenericList<RecordEntry> entries, short nodeType, PackedIndex parentId, MessageStorage storage)
	{
		PropertyReader propertyReader = new PropertyReader(properties, entries, storage);
		// The list is passed as its aligned value, or 0 when no entries were written.
		return storage.getStore().addNodeWithId(propertyReader.propsRef, nodeType, parentId, propertyReader.listRef == null ? 0L : propertyReader.listRef.getAlignedValue());
	}

	static void writeToObject(MapiPropertyCollection properties, PackedIndex anyNodeId, PackedIndex parentId, MessageStorage storage, boolean isExisting)
	{
		PropertyReader propertyReader = new PropertyReader(properties, null, storage);
		// add property heap
		if (isExisting)
		{
			// isExisting decides whether the node's record is replaced or a new node entry is
			// added under parentId.
			storage.getStore().updateNodeRecord(anyNodeId, propertyReader.propsRef, propertyReader.listRef);

		}
		else
		{
			storage.getStore().addNodeEntry(anyNodeId, propertyReader.propsRef, propertyReader.listRef, parentId);
		}
	}

	// encodes the property collection into a new property heap; large values
	// are written as subnodes and added to entries
	static BlockChainStore encodeProperties(MapiPropertyCollection properties, IGenericList<RecordEntry> entries, MessageStorage storage)
	{
		// encode properties in the heap
		BlockChainStore heap = new BlockChainStore(188, storage.getStore());
		// One zero-filled 8-byte slot is reserved per property, as in the writing constructor, but
		// tags are not truncated and multi-value data is not re-encoded here.
		long heapRoot = heap.appendData(new byte[8 * properties.size()]);
		byte[] buffer = heap.readEntryData(heapRoot);



		int pos = 0;
		((List) properties.getKeys()).sort(HighWordComparator.highWordComparator());
		{
			for (long key : properties.getKeys())
			{
				MapiProperty prop = properties.get_Item(key);
				if (prop.getData() == null)
				{
					continue;
				}

				// write property id
				Arrays2.copy(Array.boxing(BitConverter.getBytesUInt16((int) prop.getIdentifier())), 0, Array.boxing(buffer), pos, 2);

				pos += 2;

				// write property type
				Arrays2.copy(Array.boxing(BitConverter.getBytesUInt16(prop.getDataType())), 0, Array.boxing(buffer), pos, 2);

				pos += 2;

				switch (classifySize(prop.getDataType(), prop.getData().length))
				{
					case 0:

						// fixed width type
						Arrays2.copy(Array.boxing(prop.getData()), 0, Array.boxing(buffer), pos, 4);

						pos += 4;
						break;
					case 1:
					case 2:

						// blank/hid variable width type
						if (prop.getData().length == 0 && !prop.isNamed())
						{
							Arrays2.copy(Array.boxing(new byte[4]), 0, Array.boxing(buffer), pos, 4);

							pos += 4;
							break;
						}
						// a 4-byte value that names an already written entry is stored as is
						if (prop.getData().length == 4)
						{
							boolean isUint = false;
							Iterator<RecordEntry> en = entries.iterator();
							// The loop stops on the first entry whose page id equals the value
							// read as UInt32, leaving isUint true; if the iterator runs out,
							// isUint ends false and the value goes to the heap.
							while ((isUint = en.hasNext()) && en.next().getPageId().getPackedValue() != BitConverter.toUInt32(prop.getData(), 0)) {}
							if (isUint)
							{
								Arrays2.copy(Array.boxing(prop.getData()), 0, Array.boxing(buffer), pos, 4);

								pos += 4;
								break;
							}
						}

						// small variable width type (simple hid)
						Arrays2.copy(Array.boxing(BitConverter.getBytesUInt32(heap.appendData(prop.getData()))), 0, Array.boxing(buffer), pos, 4);

						pos += 4;
						break;
					case 3:

						// large variable-length type (hnid)
						// write the value to a data block
						BlockRef recordRef = storage.getStore().writeData(prop.getData());
						// Unlike the writing constructor, large values here always use node type
						// 31 and store the subnode id directly, type 13 included.
						PackedIndex recordId = storage.getStore().createNodeId((short)31);

						storage.getStore().incrementNodeIndex((short)31);

						// add record to node list
						RecordEntry recordEntry = new RecordEntry(recordId.getPackedValue(), recordRef.getRawValue(), 0L, storage.getVersion());
						entries.addItem(recordEntry);
						// assign subnode id to record
						Arrays2.copy(Array.boxing(BitConverter.getBytesUInt32(recordId.getPackedValue())), 0, Array.boxing(buffer), pos, 4);

						pos += 4;
						break;
				}
			}
		}
		// The heap is returned without commitBlock having been called in this method.
		return heap;
	}

	// Type classification methods
	static boolean isFixedWidthType(int type)
	{
		// The five listed types are treated as 4-byte values held in the slot itself.
		return type == 0x0002 || type == 0x0003 || type == 0x0004 || type == 0x000A || type == 0x000B;
	}

	static boolean isVariableWidthType(int type)
	{
		// The six listed types always go to the heap, whatever their size.
		return type == 0x0005 || type == 0x0006 || type == 0x0007 || type == 0x0014 || type == 0x0040 || type == 0x0048;
	}

	/**
	 * For example, a type from neither list gives 2 for a value of 1000 bytes and 3 for one of
	 * 1001 bytes.
	 */
	private static int classifySize(int propertyType, int valueSize)
	{
		if (isFixedWidthType(propertyType))
		{
			return 0;
		}
		else if (isVariableWidthType(propertyType))
		{
			return 1;
		}
		else
		{
			return (valueSize <= 1000) ? 2 : 3;
		}
	}

	/**
	 * Writes the value count, then the start offset of each value from the stream start, then all
	 * values joined. Two binary values of 3 and 5 bytes give 2, 12, 15 and then 8 data bytes, 20
	 * bytes in all.
	 */
	private byte[] encodeMultiValue(IList values, int dataType)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryStreamWriter writer = new BinaryStreamWriter(stream);
			writer.writeInt32(values.size());

			int size = 4 + values.size() * 4;
			writer.writeInt32(size);
			byte[] bytes = null;
			for (int j = 0; j < values.size(); j++)
			{
				switch (dataType)
				{
					case 4126:
						size += ((String)values.get_Item(j)).length();
						bytes = ByteArrays.concat(bytes, TextEncoding.getAnsi().getBytes((String)values.get_Item(j)));
						break;
					case 4127:
						size += TextEncoding.getUnicode().getBytes((String)values.get_Item(j)).length;
						bytes = ByteArrays.concat(bytes, TextEncoding.getUnicode().getBytes((String)values.get_Item(j)));
						break;
					case 4354:
						size += ((byte[])values.get_Item(j)).length;
						bytes = ByteArrays.concat(bytes, (byte[])values.get_Item(j));
						break;
				}
				// The offset after the last value is not written, so the header keeps one offset
				// per value.
				if (j != values.size() - 1)
				{
					writer.writeInt32(size);
				}
			}
			// When no bytes were collected, null is returned and the caller keeps the old data.
			if (bytes != null)
			{
				writer.write(bytes);

				writer.flush();
				return stream.toArray();
			}
			else
			{
				return null;
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	private BlockRef getRootRef()
	{
		return this.heap.commitBlock();
	}

	/**
	 * Walks the heap's index to the leaf blocks in order and decodes one 8-byte slot per hasNext
	 * call.
	 */
	private static class PropertyEnumerator implements IGenericEnumerator<StoreRecord>
	{
		private final PstFile store;
		private final PropertyReader owner;
		private final IGenericList<Long> ids = new List<Long>();
		private byte[] block;
		private int blockIndex = 0;
		private int pos;

		PropertyEnumerator(PropertyReader owner, PstFile store)
		{
			this.store = store;
			this.owner = owner;
			readHeader();
		}

		private StoreRecord current;
		public StoreRecord getCurrent()
		{
			return current;
		}

		/**
		 * The fixed and variable type lists decide the case; for other types a zero PackedIndex
		 * tag means a heap id (case 2) and a non-zero tag means a subnode (case 3).
		 */
		private byte[] readValue(int type, long value)
		{
			// determine how the value is stored
			int bytes;
			if (isFixedWidthType(type & 0xFFFF))
			{
				bytes = 0;
			}
			else if (isVariableWidthType(type & 0xFFFF))
			{
				bytes = new PackedIndex(value).getTag() == 0 ? 1 : 3;
			}
			else
			{
				bytes = new PackedIndex(value).getTag() == 0 ? 2 : 3;
			}

			switch (bytes)
			{
				case 0:
					// Only the low 32 bits of the slot are kept, returned as 8 bytes.
					return BitConverter.getBytesInt64(value & 0xFFFFFFFFL);
				case 1:
				case 2:
					// A zero value stands for the empty value stored by the writer and reads back
					// as null.
					return value == 0 ? null : this.owner.heap.readEntryData(value);
				case 3:
					if (value != 0)
					{
						// A value of 0 falls through to default and gives null.
						PackedIndex id = new CompactTimestamp(value).toTicks();
						BlockRef listRef = this.owner.listRef;
						if (listRef == null)
						{
							// With no list reference, the list is looked up through the node
							// behind the heap.
							listRef = (this.store.getNodeDataRef(this.owner.heap.getSource()));
						}
						return this.store.readNodeBlockData(listRef, id);
					}
				default:
					return null;
			}
		}

		private void readHeader()
		{
			byte[] header = this.owner.heap.readEntryData(this.owner.heap.getRootId());
			PageHeader page = new PageHeader(header);
			// Level and key size are masked to unsigned bytes before walking the index.
			collectIds(page.getNextPage(), (int)page.getLevel() & 0xFF, page.getKeySize() & 0xFF);
			blockIndex = 0;
			advanceBlock();
		}

		/**
		 * Level 0 addresses are data items. Higher levels hold entries of a key of the header's key
		 * size followed by the 4-byte child address.
		 */
		private void collectIds(long address, int hierarchy, int keySize)
		{
			if (hierarchy == 0)
			{
				this.ids.addItem(address);
			}
			else
			{
				byte[] block = this.owner.heap.readEntryData(address);
				// With a key size of 2 each entry is 6 bytes, so a 12-byte block yields child
				// addresses at offsets 2 and 8; a trailing partial entry is ignored.
				for (int i = 0; i + keySize + 4 <= block.length; i += keySize + 4)
				{
					collectIds(BitConverter.toUInt32(block, i + keySize), hierarchy - 1, keySize);
				}
			}
		}

		/**
		 * Loads the next leaf block and resets pos; returns false once every collected id has been
		 * read.
		 */
		private boolean advanceBlock()
		{
			if (blockIndex < this.ids.size())
			{
				this.block = this.owner.heap.readEntryData(this.ids.get_Item(blockIndex));
				this.pos = 0;
				blockIndex++;
				return true;
			}
			return false;
		}

		public void dispose()
		{
			throw new NotImplementedException();
		}

		/**
		 * At the end of a block it moves to the next one, then decodes the slot at pos and
		 * advances by 8, so each call consumes a record whether or not next is called.
		 */
		public boolean hasNext()
		{
			if (pos >= this.block.length)
			{
				if (!advanceBlock())
				{
					return false;
				}
			}

			long val = BitConverter.toUInt64(this.block, pos);
			int propId = (int)(val & 0xFFFF);
			int dataType = (int)((val & 0xFFFFFFFFL) >> 16);
			// The low 16 bits give the property id, the next 16 the type, and the high 32 the
			// value passed to readValue.
			long dataValue = val >> 32;
			byte[] data = readValue(dataType, dataValue);
			this.current = new StoreRecord(ByteArrays.packInts(propId, dataType) & 0xFFFFFFFFL, data);
			pos += 8;
			return true;
		}

		public void reset()
		{
			// Reloads the first leaf block with pos at 0; current keeps the last decoded record
			// until hasNext is called again.
			this.blockIndex = 0;
			advanceBlock();
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public StoreRecord next()
		{
			// Returns the record decoded by the last hasNext call, without moving on.
			return this.getCurrent();
		}
	}
}
