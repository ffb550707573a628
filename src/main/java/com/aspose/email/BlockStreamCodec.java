/*
 * Reads and writes a table of unsigned 32-bit entries stored in blocks that are chained through
 * SectorChain. readRecords follows the chain and appends every entry of each block. writeRecords
 * writes the list at the current stream position and adds marker entries for the table's own
 * blocks. It then pads to a block boundary, records the new chain, and updates
 * layout.fatSectorCount.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BlockStreamCodec extends UnsignedIntList
{

	private Stream stream;
	private StreamHeader layout;

	BlockStreamCodec(Stream stream, StreamHeader layout)
	{
		this.stream = stream;
		this.layout = layout;
	}

	void readRecords()
	{
		UnsignedIntList list = SectorChain.readChain(stream, layout);

		byte[] data = new byte[layout.getSectorInfo().getBlockSize()];

		MemoryStream tempStream = new MemoryStream(data);
		BinaryReader reader = new BinaryReader(tempStream, TextEncoding.getBinaryEncoding());

		// the counter is compared as an unsigned 32-bit value
		for (long i = 0; (i & 0xffffffffL) < layout.fatSectorCount; i++)
		{
			// Each chain entry is a block index that is turned into a byte offset; a short read
			// only logs a debug message.
			long offset = layout.getSectorInfo().getBlockOffset(list.getEntry(i), true);

			stream.setPosition(offset);

			if (stream.read(data, 0, layout.getSectorInfo().getBlockSize()) != layout.getSectorInfo().getBlockSize())
			{
				Debug.writeMessage(StringDecoder.decode(new byte[]{}));
			}

			// The reader is rewound so that each block's entries are parsed from the start of the
			// buffer.
			reader.getBaseStream().setPosition(0);
			for (int j = 0; j < layout.getSectorInfo().getEntriesPerBlock(); ++j)
			{
				addItem(reader.readUInt32());
			}
		}
	}

	void writeRecords()
	{
		MemoryStream dataStream = toStream();
		LittleEndianWriter writer = new LittleEndianWriter(stream, TextEncoding.getBinaryEncoding());

		// This is taken before anything is written, so the chain starts at the block where the
		// table begins.
		long chainOffset = layout.getSectorInfo().getBlockIndex(stream.getPosition(), true);

		int count = size();

		// Estimates the entry total including one entry per table block. For example, 1000 entries
		// at 128 per block give 1000 + 8 = 1008, which means 8 table blocks.
		int fat = count + MathUtils.divideCeil(count, layout.getSectorInfo().getEntriesPerBlock());

		int fatSectors = MathUtils.divideCeil(fat, layout.getSectorInfo().getEntriesPerBlock());

		stream.write(dataStream.getBuffer(), 0, (int)dataStream.getLength());

		// mark the sectors that hold the table itself
		for (int i = 0; i < fatSectors; i++)
		{
			writer.writeUInt32(4294967293L);
		}

		// Recomputed using the actual number of markers. In the example, 1000 + 8 gives a chain of
		// 8 blocks, well under 109.
		fat = count + fatSectors;

		int chainLen = MathUtils.divideCeil(fat, layout.getSectorInfo().getEntriesPerBlock());

		// more table sectors than the header can list need extra index sectors
		if (chainLen > 109)
		{
			// For example, 111 chain blocks with getLastEntryIndex() of 127 give ceil(2 / 127) = 1
			// extra block, which is marked by each of the two runs below.
			int countDif = MathUtils.divideCeil(chainLen - 109, layout.getSectorInfo().getLastEntryIndex());

			for (int i = 0; i < countDif; i++)
			{
				writer.writeUInt32(4294967293L);
			}

			for (int i = 0; i < countDif; i++)
			{
				writer.writeUInt32(4294967292L);
			}

			fat = count + fatSectors + countDif;

			chainLen = MathUtils.divideCeil(fat, layout.getSectorInfo().getEntriesPerBlock());
		}

		layout.fatSectorCount = chainLen;

		layout.getSectorInfo().padToBlock(writer);

		SectorChain.writeChain(stream, chainOffset, chainLen, layout);
	}
}
