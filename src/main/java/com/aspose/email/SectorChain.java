package com.aspose.email;

import com.aspose.email.StreamUtils;
import com.aspose.email.internal.io.BinaryWriter;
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
		byte[] sector = new byte[root.getLayout().getBlockSize()];
		// the header holds up to 109 sector ids starting at offset 76
		docStream.setPosition(76);
		int sectorsFromHeader = StreamUtils.min(root.data, 109) * 4;
		docStream.read(sector, 0, sectorsFromHeader);
		ms.write(sector, 0, sectorsFromHeader);
		long sid = (long)root.startSector;
		for (int i = 0; i < root.sectorCount; i++)
		{
			docStream.setPosition(root.getLayout().getBlockOffset(sid, true));
			docStream.read(sector, 0, root.getLayout().getBlockSize());
			int index = root.getLayout().getLastEntryIndex() * 4;
			ms.write(sector, 0, index);
			sid = (sector[index] & 0xFF) | ((sector[index + 1] & 0xFF) << 8) | ((sector[index + 2] & 0xFF) << 16) | ((sector[index + 3] & 0xFF) << 24);
		}
		return new UnsignedIntList(ms);
	}
	
	static void writeChain(Stream docStream, long firstAvailableSectorId, int sectorCount, StreamHeader root)
	{
		long sid = firstAvailableSectorId;
		BinaryWriter writer = new BinaryWriter(docStream, TextEncoding.getUnicode());
		long cur = docStream.getPosition();
		docStream.setPosition(76);
		int sectorsInHeader = StreamUtils.min(sectorCount, 109);
		for (int i = 0; i < sectorsInHeader; i++)
		{
			writer.writeUInt32(sid & 0xffffffffL);
			sid++;
		}
		root.getLayout().padToBlock(writer);
		docStream.setPosition(cur);
		int remainingSectors = sectorCount - sectorsInHeader;
		if (remainingSectors > 0)
		{
			root.startSector = root.getLayout().getBlockIndex(docStream.getPosition(), true);
			root.sectorCount = 0;
			while (remainingSectors > 0)
			{
				int sectorsInChain = StreamUtils.min(remainingSectors,  root.getLayout().getLastEntryIndex());
				for (int i = 0; i < sectorsInChain; i++)
				{
					writer.writeUInt32(sid & 0xffffffffL);
					sid++;
				}
				root.getLayout().padToBlock(writer);
				remainingSectors -= sectorsInChain;
				root.sectorCount++;
				docStream.setPosition(docStream.getPosition() - 4);
				if (remainingSectors > 0)
				{
					writer.writeUInt32((root.getLayout().getBlockIndex(docStream.getPosition(), true) & 0xffffffffL) + 1 & 0xffffffffL);
				}
				else
				{
					writer.writeUInt32(4294967294L);
				}
			}
		}
		else
		{
			root.startSector = 4294967294L;
			root.sectorCount = 0;
		}
	}
}
