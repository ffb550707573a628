/*
 * Holds a binary file header and moves it to or from a BinaryReader or BinaryWriter in one fixed
 * field order. The reading constructor checks the 64-bit signature and the major version, which
 * sets the block size in sectorInfo. The default constructor fills version 3 defaults but leaves
 * the block size as BlockLayout sets it. write emits the fields in the order the reader expects
 * and puts fixed values where the reader discards bytes.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class StreamHeader
{
	private BlockLayout sectorInfo;
	int minorVersion;
	int majorVersion;
	int sectorShift;
	int miniSectorShift;
	int fatSectorCount;
	int directoryFirstSector;
	long transactionSignature;
	long miniStreamCutoff;
	long firstMiniFatSector;
	int miniFatSectorCount;
	long firstDifatSector;
	int difatSectorCount;

	StreamHeader()
	{
		sectorInfo = new BlockLayout();

		// sectorShift 9 means 2^9 = 512-byte sectors, miniSectorShift 6 means 64 bytes, and the
		// cutoff 0x1000 is 4096 bytes.
		minorVersion = 0x21;
		majorVersion = 3;
		sectorShift = 9;
		miniSectorShift = 6;
		miniStreamCutoff = 0x00001000;
	}

	StreamHeader(com.aspose.email.internal.io.BinaryReader reader)
	{
		sectorInfo = new BlockLayout();

		// Any other signature aborts before further bytes are read.
		if (reader.readInt64() != -2226271756974174256L)
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		// These 16 bytes are ignored here, and write emits them as zeros.
		reader.skip(16);

		minorVersion = reader.readUInt16();
		majorVersion = reader.readUInt16();

		// Only the low 16 bits are compared. A value of 4 selects 4096-byte blocks, 3 selects 512,
		// and anything else is unsupported.
		if ((majorVersion & 0xFFFF) == 4)
			sectorInfo.setBlockSize(0x1000);
		else if ((majorVersion & 0xFFFF) == 3)
			sectorInfo.setBlockSize(0x200);
		else
			throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));

		// This field is read and dropped, and write puts 0xFFFE in its place.
		reader.readUInt16();

		sectorShift = reader.readUInt16();
		miniSectorShift = reader.readUInt16();

		// These 10 bytes are discarded, and write fills them with one Int16 and two Int32 zeros.
		reader.readUInt16();
		reader.readInt64();
		fatSectorCount = reader.readInt32();
		directoryFirstSector = reader.readInt32();
		// Unsigned 32-bit fields are held in longs, so values of 2^31 and above stay positive.
		transactionSignature = reader.readUInt32();
		miniStreamCutoff = reader.readUInt32();
		firstMiniFatSector = reader.readUInt32();
		miniFatSectorCount = reader.readInt32();
		this.firstDifatSector = reader.readUInt32();
		this.difatSectorCount = reader.readInt32();
	}

	void write(com.aspose.email.internal.io.BinaryWriter writer)
	{
		writer.writeInt64(-2226271756974174256L);
		writer.writeBytes(new byte[16]);

		writer.writeUInt16(minorVersion & 0xFFFF);
		writer.writeUInt16(majorVersion & 0xFFFF);
		writer.writeUInt16(0xFFFE);
		writer.writeUInt16(sectorShift & 0xFFFF);
		writer.writeUInt16(miniSectorShift & 0xFFFF);
		writer.writeInt16((short) 0);
		writer.writeInt32(0);
		writer.writeInt32(0);
		writer.writeInt32(fatSectorCount);
		writer.writeInt32(directoryFirstSector);
		// Masking keeps only the low 32 bits, which mirrors the unsigned read.
		writer.writeUInt32(transactionSignature & 0xFFFFFFFFL);
		writer.writeUInt32(miniStreamCutoff & 0xFFFFFFFFL);
		writer.writeUInt32(firstMiniFatSector & 0xFFFFFFFFL);
		writer.writeInt32(miniFatSectorCount);
		writer.writeUInt32(this.firstDifatSector & 0xFFFFFFFFL);
		writer.writeInt32(this.difatSectorCount);
	}

	boolean isLargeStream(long size)
	{
		// A size equal to the cutoff already counts as large. With a cutoff of 4096, 4096 is large
		// and 4095 is not.
		return size >= (miniStreamCutoff & 0xFFFFFFFFL);
	}

	int getMiniFatByteSize()
	{
		// The mini FAT sector count is multiplied by the block size, so 2 sectors at 512 bytes
		// give 1024.
		return miniFatSectorCount * sectorInfo.getBlockSize();
	}

	BlockLayout getSectorInfo()
	{
		return sectorInfo;
	}
}
