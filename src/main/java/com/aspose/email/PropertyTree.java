/*
 * Keeps key/value records, sorted by key within each page, in pages stored in a BlockChainStore,
 * under a header that gives key size, value size, level and the top page offset. The constructor
 * loads the header, then the rightmost leaf, found by following the largest key at each index
 * level. writeValue appends into that leaf, and commitPage stores it and adds or updates index
 * pages at levels 0 and 1. Both fields are mutable shared state, so flush must follow the last
 * writeValue.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class PropertyTree {
	private final BlockChainStore store;
	private final PageHeader header;
	/**
	 * The leaf currently being filled; its nextPage is 0 until it has been stored, and then holds
	 * its store offset.
	 */
	private Page page;

	public PropertyTree(BlockChainStore blocks, long offset) {
		this.store = blocks;
		this.header = this.loadHeader(offset);
		this.page = this.loadRootPage();
	}

	public PageHeader getHeader() {
		return this.header;
	}

	public BlockChainStore getStore() {
		return this.store;
	}

	/**
	 * Turns a raw property value into bytes. encType picks a category, and the tag of
	 * PackedIndex(value) decides whether a reference is read from this store or from node block
	 * data.
	 */
	byte[] encodeValue(PstFile file, int encType, long value, RecordEntry client) {
		int type;
		switch (encType) {
		case 2:
		case 3:
		case 4:
		case 10:
		case 11:
			type = 0;
			break;
		case 5:
		case 6:
		case 7:
		case 20:
		case 64:
		case 72:
			// A zero tag selects reading from this store; any other tag selects node block data.
			type = (new PackedIndex(value).getTag() == 0) ? 1 : 3;
			break;
		default:
			type = (new PackedIndex(value).getTag() == 0) ? 2 : 3;
			break;
		}
		switch (type) {
		case 1:
		case 2:
			return this.getStore().readEntryData(value);
		case 3:
			PackedIndex offset = new CompactTimestamp(value).toTicks();
			// Reads at the offset CompactTimestamp(value).toTicks() gives, under client's next
			// reference when client is given, otherwise under the file's reference for this
			// store's source.
			return file.readNodeBlockData(client == null ? file.getNodeDataRef(this.getStore().getSource()) : client.getNextRef(), offset);
		case 0:
			// Inline values keep only the low 32 bits, widened to eight bytes: 0x100000005 yields
			// the bytes of 5.
			return BitConverter.getBytesInt64(value & 0x00000000FFFFFFFFL);
		default:
			return null;
		}
	}

	IGenericEnumerator<PageEntry2> iterator() {
		return new PageIterator(this, this.header.getLevel(), this.header.getNextPage());
	}

	/**
	 * Each entry costs key size plus value size bytes. With 4-byte keys and 8-byte values, a page
	 * of size 3576 takes no more, because 3576 + 12 exceeds 0xDFC (3580).
	 */
	void writeValue(Decimal key, byte[] value) {
		if (page.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) <= 0xDFC) {
			page.addEntry(key.copy(), value, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
		} else {
			// The full page is written and indexed before it is replaced, and the new page starts
			// with a size of one entry.
			commitPage(false);
			this.page = new Page((header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF), new Dictionary<Decimal, Object>());
			page.addEntry(key.copy(), value, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
		}
	}

	/**
	 * Passes flush as true, so a full level-0 page does not get a new index page.
	 */
	void flush() {
		this.commitPage(true);
	}

	/**
	 * Stores the current page and keeps the header and index in step with it.
	 */
	private void commitPage(boolean flush) {
		if ((this.page.getNextPage() & 0x00000000FFFFFFFFL) == 0) {
			// A page not yet stored is appended as a leaf (level byte 0) and its new offset is
			// recorded.
			long offset = this.store.appendData(this.page.serialize(this.header.getKeySize(), (byte) 0));
			this.page.setNextPage(offset);
			if (this.header.getLevel() == 0) {
				// When the leaf is full and this is not a flush, a one-entry index page mapping
				// the leaf's largest key to its offset is appended. The level then rises to 1 and
				// the header points at that index page; otherwise the header points straight at
				// the leaf.
				if (page.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) > 0xDFC && !flush) {
					Page newPage = new Page(0, new Dictionary<Decimal, Object>());
					newPage.addEntry(this.page.findLastKey().copy(), offset, (header.getKeySize() & 0xFF) + 4);
					header.incrementLevel();
					long newOffset = this.store.appendData(newPage.serialize(header.getKeySize(), header.getLevel()));
					this.header.setNextPage(newOffset);
				} else {
					this.header.setNextPage(offset);
				}
			} else if (this.header.getLevel() == 1) {
				// At level 1, the index page on the rightmost path gets the new leaf's largest key
				// and offset and is rewritten in place. If writeData returns false, it is appended
				// instead and the header moves to it.
				IGenericDictionary<Byte, Long> pages = this.buildDictionary();
				byte[] data = this.store.readEntryData(pages.get_Item(this.header.getLevel()));
				IGenericDictionary<Decimal, Object> values = this.readValues(data, this.header.getKeySize());
				values.addItem(page.findLastKey().copy(), offset);
				Page newPage = new Page(data.length + (header.getKeySize() & 0xFF) + 4, values);
				if (!this.store.writeData(pages.get_Item(this.header.getLevel()), newPage.serialize(this.header.getKeySize(), this.header.getLevel()))) {
					offset = this.store.appendData(newPage.serialize(this.header.getKeySize(), this.header.getLevel()));
					this.header.setNextPage(offset);
				}
			}
		} else {
			// A page already stored is rewritten at its offset, falling back to an append whose
			// offset replaces the old one.
			long offset = page.getNextPage();
			if (!this.store.writeData(page.getNextPage(), page.serialize(this.header.getKeySize(), (byte) 0))) {
				offset = this.store.appendData(this.page.serialize(this.header.getKeySize(), (byte) 0));
			}
			if (this.header.getLevel() == 0) {
				if (this.page.getSize() + (this.header.getKeySize() & 0xFF) + (this.header.getValueSize() & 0xFF) > 0xDFC && !flush) {
					Page newPage = new Page(0, new Dictionary<Decimal, Object>());
					newPage.addEntry(this.page.findLastKey().copy(), offset, (this.header.getKeySize() & 0xFF) + 4);
					this.header.incrementLevel();
					long newOffset = this.store.appendData(newPage.serialize(this.header.getKeySize(), this.header.getLevel()));
					this.header.setNextPage(newOffset);
				} else {
					this.header.setNextPage(offset);
				}
			} else if (header.getLevel() == 1) {
				if (this.page.getNextPage() != offset) {
					IGenericDictionary<Byte, Long> pages = this.buildDictionary();
					byte[] data = this.store.readEntryData(pages.get_Item(this.header.getLevel()));
					IGenericDictionary<Decimal, Object> values = this.readValues(data, this.header.getKeySize());
					// -1 marks no match. Only an index key equal to the leaf's current largest key
					// is repointed; otherwise the index is written back unchanged.
					Decimal out_value = Decimal.fromInt32(-1).copy();

					for (Decimal key : values.getKeys()) {
						if (Decimal.isEqual(key, this.page.findLastKey())) {
							key.copyTo(out_value);
							break;
						}
					}

					if (Decimal.isNotEqual(out_value, Decimal.fromInt32(-1))) {
						values.set_Item(out_value.copy(), offset);
					}

					Page newPage = new Page(data.length, pages.get_Item(this.header.getLevel()), values);
					this.store.writeData(pages.get_Item(this.header.getLevel()), newPage.serialize(this.header.getKeySize(), this.header.getLevel()));
				}
			}
			this.page.setNextPage(offset);
		}
	}

	/**
	 * Maps each level, from the header's level down to 0, to the page offset on the rightmost
	 * path, following the pointer of the largest key in each index page. With no top page, the map
	 * is empty.
	 */
	private Dictionary<Byte, Long> buildDictionary() {
		 Dictionary<Byte, Long> pages = new Dictionary<Byte, Long>();

		if ((this.header.getNextPage() & 0x00000000FFFFFFFFL) == 0) {
			return pages;
		}
			byte level = this.header.getLevel();
			long offset = this.header.getNextPage();
			 pages.addItem(level, offset);
			while ((level & 0xFF) > 0) {
				 IGenericDictionary<Decimal, Object> values = this.readValues(this.store.readEntryData(offset), this.header.getKeySize());
			     // The search starts at zero, so only a key greater than zero is chosen; otherwise
			     // the pointer stored under key 0 is looked up.
			     Decimal out_value = Decimal.fromInt32(0).copy();

				for (Decimal key : values.getKeys()) {
					if (Decimal.isGreaterThan(key, out_value)) {
						key.copyTo(out_value);
					}
				}

				offset = (long)values.get_Item(out_value.copy());
				level--;
				pages.addItem(level, offset);
			}
			return pages;
	 }

	/**
	 * Follows the same rightmost path as buildDictionary and returns the leaf with its byte length
	 * as size and its offset as nextPage, so later commits rewrite it in place. Without a top
	 * page, it returns an empty, unstored page sized as one entry.
	 */
	private Page loadRootPage() {
		if ((this.header.getNextPage() & 0x00000000FFFFFFFFL) == 0) {
			return new Page((this.header.getKeySize() & 0xFF) + (this.header.getValueSize() & 0xFF),
					new Dictionary<Decimal, Object>());
		}

		byte[] data = this.store.readEntryData(this.header.getNextPage());
		byte level = this.header.getLevel();
		long offset = this.header.getNextPage();
		while ((level & 0xFF) > 0) {
			IGenericDictionary<Decimal, Object> values = this.readValues(data, this.header.getKeySize());
			Decimal out_value = Decimal.fromInt32(0).copy();

			for (Decimal key : values.getKeys()) {
				if (Decimal.isGreaterThan(key, out_value)) {
					key.copyTo(out_value);
				}
			}

			offset = (long) values.get_Item(out_value.copy());
			data = this.store.readEntryData(offset);
			level--;
		}
		 IGenericDictionary<Decimal, Object> records = this.readRecords(data, this.header.getKeySize(), this.header.getValueSize());
		return new PropertyTree.Page(data.length, offset, records);
	}

	/**
	 * Splits a leaf into records of headType key bytes followed by depthType value bytes until the
	 * stream ends. For example, 24 bytes with 4-byte keys and 8-byte values give 2 entries.
	 */
	private IGenericDictionary<Decimal, Object> readRecords(byte[] data, byte headType, byte depthType) {
		IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();
		MemoryStream stream = new MemoryStream(data);
		try {
			BinaryReader reader = new BinaryReader(stream);
			try {
				Decimal itemType = Decimal.fromInt32(0).copy();
				while (stream.getPosition() != stream.getLength()) {
					switch (headType) {
					case 16:
						reader.readDecimal().copyTo(itemType);
						break;
					case 8:
						itemType = Decimal.fromInt64(reader.readInt64());
						break;
					case 4:
						itemType = Decimal.fromUInt32(reader.readUInt32());
						break;
					case 2:
						itemType = Decimal.fromInt16(reader.readInt16());
						break;
					// For any other key size, no key bytes are read and the previous key is used
					// again.
					default:
						break;
					}
					byte[] value = reader.readBytes(depthType & 0xFF);
					entries.addItem(itemType.copy(), value);
				}
			} finally {
				reader.dispose();
			}
		} finally {
			stream.dispose();
		}
		return entries;
	}

	/**
	 * Reads index pages the same way, but each value is a 32-bit unsigned child page offset.
	 */
	private IGenericDictionary<Decimal, Object> readValues(byte[] data, byte key) {
		 IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();
		MemoryStream stream = new MemoryStream(data);
		try {
			BinaryReader reader = new BinaryReader(stream);
			try {
			    Decimal itemType = Decimal.fromInt32(0).copy();
				while (stream.getPosition() != stream.getLength()) {
					switch (key) {
					case 16:
						reader.readDecimal().copyTo(itemType);
						break;
					case 8:
						itemType = Decimal.fromInt64(reader.readInt64());
						break;
					case 4:
						itemType = Decimal.fromUInt32(reader.readUInt32());
						break;
					case 2:
						itemType = Decimal.fromInt16(reader.readInt16());
						break;
					default:
						break;
					}
					long value = reader.readUInt32();
					entries.addItem(itemType.copy(), value);
				}
			} finally {
				reader.dispose();
			}
		} finally {
			stream.dispose();
		}
		return entries;
	}

	private PageHeader loadHeader(long offset) {
		return new PageHeader(this.store.readEntryData(offset));
	}

	/**
	 * One page in memory: entries map keys to byte arrays in leaves or to long offsets in index
	 * pages, and size counts bytes against the 0xDFC limit checked by PropertyTree.
	 */
	static class Page {
		private int size;
		private long nextPage;
		private final IGenericDictionary<Decimal, Object> entries;

		public Page(int size, long next, IGenericDictionary<Decimal, Object> entries) {
			this.size = size;
			this.nextPage = next;
			this.entries = entries;
		}

		public Page(int size, IGenericDictionary<Decimal, Object> entries) {
			this.size = size;
			this.nextPage = 0;
			this.entries = entries;
		}

		public int getSize() {
			return this.size;
		}

		private void setSize(int value) {
			this.size = value;
		}

		public long getNextPage() {
			return this.nextPage;
		}

		public void setNextPage(long value) {
			this.nextPage = value;
		}

		public void addEntry(Decimal key, Object value, int headSize) {
			entries.addItem(key.copy(), value);
			setSize(getSize() + headSize);
		}

		public Decimal findLastKey() {
			Decimal bestValue = Decimal.MIN_VALUE.copy();
			for (Decimal currentValue : this.entries.getKeys()) {
				if (Decimal.isGreaterThanOrEqual(currentValue, bestValue)) {
					currentValue.copyTo(bestValue);
				}
			}
			return bestValue;
		}

		/**
		 * Writes entries sorted by key, each as headerType key bytes followed by the value.
		 * keyType is the level: 0 writes the raw value bytes, and any other level writes a 4-byte
		 * unsigned offset.
		 */
		public byte[] serialize(byte headerType, byte keyType) {
			if (this.entries.size() == 0) {
				return new byte[] {};
			}
			List<Decimal> keys = new List<Decimal>(this.entries.getKeys());
			keys.sort();
			int offset = 0;
			// Every record gets the width of the first one: a 4-byte key with 8-byte leaf values
			// gives 12, so three entries take 36 bytes.
			int totalBlockSize = (headerType & 0xFF) + ((keyType == 0) ? Array
					.boxing((byte[]) this.entries.get_Item(keys.get_Item(0).copy())).getLength() : 4);
			byte[] data = new byte[this.entries.size() * totalBlockSize];
			for (Decimal key : keys) {
				ArrayHelper.copy(Array.boxing(this.encodeKey(key.copy(), headerType)), 0, Array.boxing(data), offset, headerType & 0xFF);
				if (keyType == 0) {
					byte[] bytes = (byte[]) this.entries.get_Item(key.copy());
					ArrayHelper.copy(Array.boxing(bytes), 0, Array.boxing(data), offset + (headerType & 0xFF), Array.boxing(bytes).getLength());
				} else {
					ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(((long) this.entries.get_Item(key.copy())))), 0, Array.boxing(data),
							offset + (headerType & 0xFF), 4);
				}
				offset += totalBlockSize;
			}
			return data;
		}

		/**
		 * The key width follows the key size. 16 writes the four ints of Decimal.getBits in order,
		 * 8, 4 and 2 write an integer of that width, and any other size writes 4 bytes.
		 */
		private byte[] encodeKey(Decimal value, byte keyType) {
			switch (keyType) {
			case 16:
				int[] gValue = Decimal.getBits(value.copy());
				byte[] bytesGuidValue = new byte[keyType & 0xFF];
				ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(gValue[0])), 0, Array.boxing(bytesGuidValue), 0, 4);
				ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(gValue[1])), 0, Array.boxing(bytesGuidValue), 4, 4);
				ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(gValue[2])), 0, Array.boxing(bytesGuidValue), 8, 4);
				ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(gValue[3])), 0, Array.boxing(bytesGuidValue), 12, 4);
				return bytesGuidValue;
			case 8:
				return BitConverter.getBytesInt64(IntParser.toInt64(value.copy()));
			case 4:
				return BitConverter.getBytesInt32(IntParser.toInt32(value.copy()));
			case 2:
				return BitConverter.getBytesInt16(IntParser.toInt16(value.copy()));
			default:
				return BitConverter.getBytesInt32(IntParser.toInt32(value.copy()));
			}
		}
	}

	/**
	 * Lists the leaf offsets at construction, then reads one entry at a time from each leaf in
	 * that order; hasNext must run before each next, since only hasNext reads.
	 */
	private static class PageIterator implements IGenericEnumerator {
		private final PropertyTree owner;
		private IGenericEnumerator<Long> pageIds = null;
		private BinaryReader reader;
		private PageEntry2 current;

		public PageIterator(PropertyTree pt, byte level, long offset) {
			this.owner = pt;
			if ((this.owner.getHeader().getNextPage() & 0x00000000FFFFFFFFL) != 0) {
				IGenericList<Long> ids = new List<Long>();
				this.collectPages(level, offset, ids);
				this.pageIds = ids.iterator();
			}
		}

		@Override
		public boolean hasNext() {
			if (this.pageIds == null) {
				return false;
			}
			if (this.reader == null && this.pageIds.hasNext()) {
				byte[] pageData = this.owner.store.readEntryData(this.pageIds.next());
				MemoryStream stream = new MemoryStream(pageData);
				this.reader = new BinaryReader(stream);
			}
			if (this.reader != null) {
				Decimal itemType = Decimal.fromInt32(0).copy();
				if (this.reader.getBaseStream().getPosition() != this.reader.getBaseStream().getLength()) {
					switch (this.owner.getHeader().getKeySize()) {
					case 16:
						reader.readDecimal().copyTo(itemType);
						break;
					case 8:
						itemType = Decimal.fromInt64(reader.readInt64());
						break;
					case 4:
						itemType = Decimal.fromUInt32(reader.readUInt32());
						break;
					case 2:
						itemType = Decimal.fromInt16(reader.readInt16());
						break;
					default:
						break;
					}
					byte[] value = reader.readBytes(this.owner.getHeader().getValueSize() & 0xFF);
					this.current = new PageEntry2(itemType.copy(), value);
					return true;
				} else {
					// Closing and clearing the reader lets the recursive call open the next leaf.
					this.reader.close();
					this.reader = null;
					return hasNext();
				}
			}
			return false;
		}

		/**
		 * Key bytes in index pages are read and dropped. At level 1 each pointer is added as a
		 * leaf offset, while at higher levels the pointer is followed recursively.
		 */
		private void collectPages(byte level, long offset, IGenericList<Long> pages) {
			if (level == 0) {
				pages.addItem(offset);
				return;
			}

			byte[] data = this.owner.store.readEntryData(offset);
			MemoryStream stream = new MemoryStream(data);
			try {
				BinaryReader reader2 = new BinaryReader(stream);
				try {
					while (stream.getPosition() != stream.getLength()) {
						switch (this.owner.getHeader().getKeySize()) {
						case 16:
							reader2.readDecimal();
							break;
						case 8:
							reader2.readInt64();
							break;
						case 4:
							reader2.readUInt32();
							break;
						case 2:
							reader2.readInt16();
							break;
						default:
							break;
						}
						if (level == 1) {
							pages.addItem(reader2.readUInt32());
						} else {
							level--;
							this.collectPages(level, reader2.readUInt32(), pages);
						}
					}
				} finally {
					reader2.dispose();
				}
			} finally {
				stream.dispose();
			}
		}

		public PageEntry2 getCurrent() {
			return current;
		}

		@Override
		public void reset() {
			this.pageIds.reset();
			this.reader.close();
			this.reader = null;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void dispose() {
			if (this.pageIds != null)
				this.pageIds.dispose();
			if(this.reader != null)
				this.reader.dispose();
			this.reader = null;
		}

		@Override
		public Object next() {
			return this.getCurrent();
		}
	}
}
