/*
 * Reads and writes the list of sector ids held in the file header and its chain of extension
 * sectors. readChain takes ids from the header area at offset 76, then from difatSectorCount
 * extension sectors, following the next-sector id after each sector's entries. writeChain lays out
 * consecutive ids in the same arrangement and updates the header's firstDifatSector and
 * difatSectorCount.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * CFB sector chain helpers.
 */
class SectorChain
{
	static UnsignedIntList readChain(Stream docStream, StreamHeader root)
	{
		MemoryStream ms = new MemoryStream();
		byte[] sector = new byte[root.getSectorInfo().getBlockSize()];
		// the header holds up to 109 sector ids starting at offset 76
		docStream.setPosition(76);
		// With fatSectorCount 150 the header supplies 109 ids, 436 bytes.
		int sectorsFromHeader = Math.min(root.fatSectorCount, 109) * 4;
		docStream.read(sector, 0, sectorsFromHeader);
		ms.write(sector, 0, sectorsFromHeader);
		long sid = root.firstDifatSector;
		for (int i = 0; i < root.difatSectorCount; i++)
		{
			docStream.setPosition(root.getSectorInfo().getBlockOffset(sid, true));
			docStream.read(sector, 0, root.getSectorInfo().getBlockSize());
			// Ids fill the sector up to lastEntryIndex; the four bytes after them, read
			// little-endian, give the next extension sector's id.
			int index = root.getSectorInfo().getLastEntryIndex() * 4;
			ms.write(sector, 0, index);
			sid = (sector[index] & 0xFF) | ((sector[index + 1] & 0xFF) << 8) | ((sector[index + 2] & 0xFF) << 16) | ((sector[index + 3] & 0xFF) << 24);
		}
		return new UnsignedIntList(ms);
	}
	
	static void writeChain(Stream docStream, long firstAvailableSectorId, int sectorCount, StreamHeader root)
	{
		long sid = firstAvailableSectorId;
		LittleEndianWriter writer = new LittleEndianWriter(docStream, TextEncoding.getUnicode());
		// The caller's position is where extension sectors go, so it is saved and restored around
		// the header pass.
		long cur = docStream.getPosition();
		docStream.setPosition(76);
		// Ids run consecutively from firstAvailableSectorId; with sectorCount 200 the header takes
		// 109 and 91 remain for extension sectors.
		int sectorsInHeader = Math.min(sectorCount, 109);
		for (int i = 0; i < sectorsInHeader; i++)
		{
			writer.writeUInt32(sid & 0xffffffffL);
			sid++;
		}
		root.getSectorInfo().padToBlock(writer);
		docStream.setPosition(cur);
		int remainingSectors = sectorCount - sectorsInHeader;
		if (remainingSectors > 0)
		{
			root.firstDifatSector = root.getSectorInfo().getBlockIndex(docStream.getPosition(), true);
			root.difatSectorCount = 0;
			while (remainingSectors > 0)
			{
				int sectorsInChain = Math.min(remainingSectors,  root.getSectorInfo().getLastEntryIndex());
				for (int i = 0; i < sectorsInChain; i++)
				{
					writer.writeUInt32(sid & 0xffffffffL);
					sid++;
				}
				root.getSectorInfo().padToBlock(writer);
				remainingSectors -= sectorsInChain;
				root.difatSectorCount++;
				// Steps back over the last slot padToBlock left so it holds the link: the current
				// block index plus one, where the next extension sector is written, or 4294967294
				// on the last one.
				docStream.setPosition(docStream.getPosition() - 4);
				if (remainingSectors > 0)
				{
					writer.writeUInt32((root.getSectorInfo().getBlockIndex(docStream.getPosition(), true) & 0xffffffffL) + 1 & 0xffffffffL);
				}
				else
				{
					writer.writeUInt32(4294967294L);
				}
			}
		}
		else
		{
			// Without extension sectors the count of zero makes readChain skip its loop.
			root.firstDifatSector = 4294967294L;
			root.difatSectorCount = 0;
		}
	}
}
