/*
 * Parses an ICC profile. read rewinds the stream, reads the fixed header field by field through
 * IccReader, checks the signature, and then records the tag directory without reading any tag
 * data. getTag finds an entry by signature, then reads and caches its data on the first request by
 * seeking within the same stream, so the reader must still be set at that point. close only drops
 * the reader.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

public class IccProfile
{
	private IccReader reader;
	private ProfileHeader header = new ProfileHeader();
	private ArrayList tags;
	
	public IccProfile()
	{
		reader = null;
		header = new ProfileHeader();
		tags = new ArrayList();
	}
	
	public void read(Stream stream)
	{
		reader = new IccReader(stream);
		readHeaderAndTags();
	}
	
	public void close()
	{
		reader = null;
	}
	
	private void readHeaderAndTags()
	{
		header.size = reader.readUInt32();
		header.cmmType = reader.readUInt32();
		header.version = reader.readUInt32();
		// Signatures are kept as 32-bit ints; the mask keeps the unsigned value's low 32 bits
		// before the cast.
		header.deviceClass = (int)(reader.readUInt32() & 0xFFFFFFFFL);
		header.colorSpace = (int)(reader.readUInt32() & 0xFFFFFFFFL);
		header.pcs = (int)(reader.readUInt32() & 0xFFFFFFFFL);
	header.creationDate.year = reader.readUInt16();
		header.creationDate.month = reader.readUInt16();
		header.creationDate.day = reader.readUInt16();
		header.creationDate.hours = reader.readUInt16();
		header.creationDate.minutes = reader.readUInt16();
		header.creationDate.seconds = reader.readUInt16();
		header.magic = reader.readUInt32();
		header.platform = reader.readUInt32() & 0xFFFFFFFFL;
		header.flags = reader.readUInt32() & 0xFFFFFFFFL;
		header.manufacturer = reader.readUInt32();
		header.model = reader.readUInt32();
		header.attributes = reader.readUInt64();
		header.renderingIntent = (int)(reader.readUInt32() & 0xFFFFFFFFL);
		// Each illuminant component is read as unsigned fixed point with 16 fractional bits: 65536
		// reads as 1.0 and 98304 as 1.5.
		header.illuminant.x = (reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
		header.illuminant.y = (reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
		header.illuminant.z = (reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
		header.creator = reader.readUInt32();
		header.profileId = reader.readBytes(16);
		header.reserved = reader.readBytes(28);
		
		// 'acsp' profile file signature
		if (header.magic != 1633907568L)
	{
		// A wrong signature stops parsing before any tag entry is read.
		throw new InvalidHeaderException();
	}

	tags.clear();
		// One scratch entry is filled for each tag, and each record keeps the result of its
		// copy().
		TagEntry tagEntry = new TagEntry();
	long count = reader.readUInt32();
		// The count is treated as unsigned, and the entries are read back to back after it.
		for (int index = 0; index < (count & 0xFFFFFFFFL); index++)
		{
			tagEntry.signature = (int)(reader.readUInt32() & 0xFFFFFFFFL);
			tagEntry.offset = reader.readUInt32();
			tagEntry.size = reader.readUInt32();
			tags.addItem(new TagRecord(tagEntry.copy()));
		}
	}
	
	public IccTag getTag(int signature)
	{
		// Find tag by signature
		TagRecord found = null;
		// Linear search; when signatures are duplicated, the first entry wins.
		for (TagRecord tagRecord : (Iterable<TagRecord>) tags)
	{
		if (tagRecord.getEntry().signature == signature)
		{
			found = tagRecord;
			break;
		}
	}
	if (found == null)
		{
			return null;
		}
	
	// Lazy load of the tag data
	if (found.getTag() == null)
	{
		loadTag(found);
	}
	
	return found.getTag();
	}
	
	private void loadTag(TagRecord tagRecord)
	{
		// Read type signature and create new tag accordingly.
		reader.setPosition(tagRecord.getEntry().offset);
		// The type signature at the tag's offset chooses the class, and TagFactory throws for
		// unsupported types.
		IccTag tag = IccTag.create((int)(reader.readUInt32() & 0xFFFFFFFFL));
		
		// Read the tag.
		reader.setPosition(tagRecord.getEntry().offset);
		// read starts with the reader positioned back at the tag start, so it sees the type
		// signature too.
		tag.read(reader);
	switch (tagRecord.getEntry().signature)
	{
		case 1093812784: // 'A2B0'
		case 1093812785: // 'A2B1'
		case 1093812786: // 'A2B2'
		// A2B tables get the range from color space to connection space; the B2A tags below get
		// the reverse.
		if (tag instanceof LutTag)
		{
			((LutTag)tag).setRange(
					getHeader().colorSpace,
					getHeader().pcs);
		}
		break;
		case 1110589744: // 'B2A0'
		case 1110589745: // 'B2A1'
		case 1110589746: // 'B2A2'
		if (tag instanceof LutTag)
		{
			((LutTag)tag).setRange(
					getHeader().pcs,
					getHeader().colorSpace);
		}
		break;
	}

	// Caching the tag means later getTag calls skip the stream.
	tagRecord.setTag(tag);
	}

	public ProfileHeader getHeader()
	{
		return header;
	}
}
