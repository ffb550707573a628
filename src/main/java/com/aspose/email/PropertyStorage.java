/*
 * Converts between a block-structured storage stream and a tree of MappingContext storages holding
 * named MemoryStream values. Loading reads the header, then the FAT, the mini FAT, the directory
 * chain and the root entry's mini stream, and then walks the directory tree through two parallel
 * stacks. Writing lays out directory entries depth-first and copies each stream as a block chain
 * into either the main stream or the mini stream. It then writes the mini stream, the mini FAT,
 * the directory and the FAT, and finally writes the header into the block it reserved at position
 * 0.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.AdaptedStreamReader;
import com.aspose.email.internal.io.AdaptedStreamWriter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class PropertyStorage
{
	/**
	 * Kept in step with pendingNames: each pending entry is paired with the storage it belongs
	 * under, which is null for the root.
	 */
	private GenericStack<DirectoryEntry> pendingEntries = new GenericStack<DirectoryEntry>();
	
	private GenericStack<MappingContext> pendingNames = new GenericStack<MappingContext>();
	
	private Stream stream;

	private StreamHeader header;

	private BlockStreamCodec fat;

	private UnsignedIntList miniFat;

	private DirectoryEntryList directory;

	private MemoryStream miniStream = new MemoryStream(); // a file without a mini stream (root start sector 0xFFFFFFFF) reads as an empty one

	private MappingContext rootEntry;

	public PropertyStorage(GuidGenerator id)
	{
		this(new MappingContext(id.copy()));
	}
	
	public PropertyStorage(MappingContext rootEntry)
	{
		this.rootEntry = rootEntry;
	}
	
	public PropertyStorage(String fileName)
	{
		loadFromFile(fileName);
	}
	
	public PropertyStorage(Stream source)
	{
		loadFromStream(source);
	}
	
	public void loadFromFile(String fileName)
	{
		FileStream source = FileHelper.openRead(fileName);
		try
		{
			loadFromStream(source);
		}
		finally
		{
			// The file is disposed even when loading throws.
			if (source != null) source.dispose();
		}
	}
	
	public void loadFromStream(Stream source)
	{
		Assertions.check(source != null);
		this.stream = source;
		// The header is read from the very start of the source.
		this.stream.setPosition(0);

		// Read header
		this.header = new StreamHeader(new AdaptedStreamReader(this.stream, TextEncoding.getDefaultEncoding()));

		// Read FAT
		this.fat = new BlockStreamCodec(this.stream, this.header);
		this.fat.readRecords();
		// The mini FAT is an ordinary chain in the main FAT; its length is clamped by
		// boundedStreamSize.
		this.miniFat = new UnsignedIntList(this.readStream(this.header.firstMiniFatSector, this.boundedStreamSize(this.header.getMiniFatByteSize()), true));

		// Read directory
		this.readDirectory();

		// Read MiniStream
		DirectoryEntry rootDirectoryEntry = this.directory.get_Item(0);
		// Small streams are read later from this copy, so it must be loaded before processQueue
		// runs.
		if (rootDirectoryEntry.startSector != 0xFFFFFFFFL)
			this.miniStream = this.readStream(rootDirectoryEntry.startSector, this.boundedStreamSize(rootDirectoryEntry.size), true);

		// The traversal starts at directory entry 0 with no parent.
		this.queueEntry(rootDirectoryEntry, null);
		this.processQueue();
	}
		
	public void writeToStream(Stream source)
	{
		Assertions.check(source != null);
		this.stream = source;

		this.header = new StreamHeader();
		// Skip one block for the header, which is written last, once every sector number it stores
		// is known.
		this.stream.setPosition(this.header.getSectorInfo().getBlockSize());

		this.fat = new BlockStreamCodec(this.stream, this.header);
		this.miniFat = new UnsignedIntList();
		this.miniStream = new MemoryStream();
		this.directory = new DirectoryEntryList();

		// Entries receive ids equal to their position in directory, in depth-first order.
		this.writeEntries(this.rootEntry, null);

		// The mini stream is written into main sectors only after every small stream has been
		// appended to it; the root entry points to it.
		if (this.miniStream.getLength() > 0)
		{
			this.directory.get_Item(0).startSector = this.writeStreamDefault(this.miniStream, true);
			this.directory.get_Item(0).size = this.miniStream.getLength();

			int[] miniFatSectorCount = new int[] {this.header.miniFatSectorCount};
			this.header.firstMiniFatSector = this.writeStream(this.miniFat.toStream(), true, miniFatSectorCount);
			this.header.miniFatSectorCount = miniFatSectorCount[0];
		}
		else
		{
			// With no mini stream, the mini FAT start is set to the end-of-chain marker.
			this.header.firstMiniFatSector = 0xFFFFFFFEL;
		}

		// The directory start sector is stored in transactionSignature, which readDirectory
		// follows when loading.
		this.header.transactionSignature = this.writeStreamDefault(this.directory.serialize(this.header.getSectorInfo()), true);
		// The FAT is written after every chain has been added to it.
		this.fat.writeRecords();

		this.stream.setPosition(0);
		this.header.write(new AdaptedStreamWriter(this.stream, TextEncoding.getDefaultEncoding()));
		this.stream.setPosition(this.stream.getLength());
	}

	public MappingContext getRootEntry()
	{			
		return rootEntry;
	}

	private void writeEntries(MappingContext dict, DirectoryEntry parent)
	{
		if (parent == null)
		{
			// The root entry always sits at directory index 0.
			parent = new DirectoryEntry(StringDecoder.decodeString(new byte[] {}), true, dict.getClassId().copy());
			this.directory.addItem(parent);
		}

		if (dict.size() > 0)
		{
			// childId is the id the next added entry will receive, which is this storage's first
			// child.
			parent.childId = this.directory.size();
		}

		for (int i = 0; i < dict.size(); ++i)
		{
			DirectoryEntry entry = null;
			String key = TypeConverter.castTo(dict.getKey(i), String.class);
			Object value = dict.getByIndex(i);
			if (value instanceof MappingContext)
			{
				MappingContext dictionary = TypeConverter.castTo(value, MappingContext.class);
				entry = new DirectoryEntry(key, false, dictionary.getClassId().copy());
				this.directory.addItem(entry);
				this.writeEntries(dictionary, entry);
			}
			else if (value instanceof MemoryStream)
			{
				MemoryStream stream = TypeConverter.castTo(value, MemoryStream.class);
				// Type 2 marks a stream entry, the same type processQueue reads back.
				entry = new DirectoryEntry(key, 2, stream.getLength());
				this.directory.addItem(entry);
				entry.startSector = this.writeStreamDefault(stream, false);
			}
			else throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));

			// Set after the recursive call, so the sibling id skips past this entry's subtree. For
			// example, with root at 0, storage A at 1, and its child A1 at 2, the next sibling B
			// gets 3.
			if (i < dict.size() - 1)
				entry.rightSiblingId = this.directory.size();
		}
	}

	private long writeStream(MemoryStream stream, boolean useMain, int[] sectorCount)
	{
		// An empty stream writes nothing and returns the end-of-chain marker with a count of 0.
		sectorCount[0] = 0;
		if (stream.getLength() == 0)
			return 0xFFFFFFFEL;

		// Streams not forced into the main stream, and not large, go into the mini stream with
		// 64-byte blocks.
		boolean isFat = this.header.isLargeStream(stream.getLength()) || useMain;
		UnsignedIntList map = isFat ? this.fat : this.miniFat;
		Stream baseStream = isFat ? this.stream : this.miniStream;
		int blockSize = isFat ? this.header.getSectorInfo().getBlockSize() : 64;
		// Data is written sequentially, so the chain is contiguous from beginId.
		long beginId = this.header.getSectorInfo().getBlockIndex(baseStream.getPosition(), isFat);
		stream.setPosition(0);

		StreamUtils.copyStream(stream, baseStream);
		StreamUtils.alignStream(baseStream, blockSize);

		sectorCount[0] = StreamUtils.divideCeil(stream.getLength(), blockSize);
		// Each block points to the next one, and the last gets the end marker. For example, 150
		// bytes in 64-byte blocks is 3 sectors, so starting at b the entries added are b+1, b+2
		// and then 0xFFFFFFFE.
		for (long i = 1; (i & 0xFFFFFFFFL) < sectorCount[0]; ++i)
			map.addItem((beginId & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));

		map.addItem(0xFFFFFFFEL);

		return beginId;
	}

	private long writeStreamDefault(MemoryStream stream, boolean useMain)
	{
		return this.writeStream(stream, useMain, new int[] {0});
	}

	private void readDirectory()
	{
		Assertions.checkWithMessage(this.header != null, StringDecoder.decodeString(new byte[] {}));
		Assertions.checkWithMessage(this.fat != null, StringDecoder.decodeString(new byte[] {}));

		// Object to read doubleword value from stream
		AdaptedStreamReader reader = new AdaptedStreamReader(this.stream, TextEncoding.getDefaultEncoding());

		// Create struct directory 
		this.directory = new DirectoryEntryList();

		// Read all directory entries
		int entriesInSector = this.header.getSectorInfo().getBlockSize() / 128;
		// Entries per sector is the block size divided by 128; for example, 512-byte blocks hold
		// 4. The chain is followed through the FAT until the end marker.
		for (long streamPosition = this.header.transactionSignature; streamPosition != 0xFFFFFFFEL; streamPosition = this.fat.getEntry(streamPosition))
		{
			// Jump to physical position in stream
			this.stream.setPosition(this.header.getSectorInfo().getBlockOffset(streamPosition, true));

			// Read veriable size entries. Numbers of entries depend on blocksize.
			for (int i = 0; i < entriesInSector; ++i)
			{
				// Read entry
				this.directory.addItem(new DirectoryEntry(reader));
			}

			// If the FAT contains a reference to an endless loop - the end of directory will be reference to itself.
			// We need break endless loop here
			if (this.fat.getEntry(streamPosition) == streamPosition) break;
		}
	}

	/**
	 * Clamps a declared size to the range from 0 to the smaller of the stream length and
	 * Integer.MAX_VALUE. For example, a declared 10,000 bytes in a 4,096-byte file reads 4,096.
	 */
	private int boundedStreamSize(long size)
	{
		if (size <= 0) return 0;
		long limit = Math.min(this.stream.getLength(), (long) Integer.MAX_VALUE);
		return (int) Math.min(size, limit);
	}

	private MemoryStream readStream(long sid, int streamSize, boolean useMain)
	{
		// Create new stream
		MemoryStream stream = new MemoryStream(streamSize);
		stream.setLength(streamSize);

		// The same choice between main and mini storage that writeStream makes.
		boolean fullStream = this.header.isLargeStream(streamSize) || useMain;
		UnsignedIntList map = fullStream ? this.fat : this.miniFat;
		Stream baseStream = fullStream ? this.stream : this.miniStream;
		int blockSize = fullStream ? this.header.getSectorInfo().getBlockSize() : 64;

		int pos = 0;
		long oldPos = baseStream.getPosition();

		for (long i = sid; i != 0xFFFFFFFEL; i = map.getEntry(i))
		{
			long newPos = this.header.getSectorInfo().getBlockOffset(i, fullStream);
			// Seek only when the next block is not contiguous; an offset past the end leaves the
			// position where it is.
			if (oldPos != newPos)
			{
				if (newPos < baseStream.getLength())
				{
					oldPos = newPos;
					baseStream.setPosition(oldPos);
				}
			}
			int toWrite = streamSize - pos;
			// Stop once streamSize bytes are filled, even if the chain continues.
			if (toWrite == 0) break;
			toWrite = MathHelper.min(blockSize, toWrite);
			// A short read is only logged, and the remaining bytes of the buffer are left as they
			// are.
			if (baseStream.read(stream.getBuffer(), pos, toWrite) != toWrite)
			{
				Debug.writeMessage(StringDecoder.decodeString(new byte[] {}));
			}
			pos += toWrite;
			oldPos += toWrite;
		}
		return stream;
	}

	private void queueEntry(DirectoryEntry de, MappingContext parent)
	{
		this.pendingEntries.push(de);
		this.pendingNames.push(parent);
	}

	private void processQueue()
	{
		while (this.pendingEntries.size() != 0)
		{
			DirectoryEntry de = this.pendingEntries.pop();
			MappingContext parent = this.pendingNames.pop();

			// dirty marks entries already visited; meeting one again ends the whole traversal,
			// which stops a cyclic directory from looping.
			if (de.dirty)
			{
				Debug.writeMessage(StringDecoder.decodeString(new byte[] {}));
				break;
			}

			de.dirty = true;

			// queue siblings
			DirectoryEntry child = this.directory.tryGetEntry(de.rightSiblingId);
			if (child != null) this.queueEntry(child, parent);
			child = this.directory.tryGetEntry(de.leftSiblingId);
			if (child != null) this.queueEntry(child, parent);

			// Process the entry
			switch (de.type)
			{
				case 1:
				case 5:
				{
					MappingContext subEntry = new MappingContext(de.classId.copy());

					// The type-5 entry becomes rootEntry; type-1 storages are added to their
					// parent by name.
					if (de.type == 5)
					{
						this.rootEntry = subEntry;
					}
					else
					{
						// Add the dictionary to the parent
						parent.addStorage(de.name, subEntry);
					}

					// Queue children
					child = this.directory.tryGetEntry(de.childId);
					if (child != null) this.queueEntry(child, subEntry);
				}

				break;

				case 2:
					// When two streams share a name, only the first one read is kept.
					if ((parent.get_Item(de.name) == null))
					{
						parent.addStream(de.name, this.readStream(de.startSector, this.boundedStreamSize(de.size), false));
					}
					break;

				default:
					// Any other entry type aborts loading.
					throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
			}
		}
	}
}
