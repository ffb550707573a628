/*
 * Holds one 128-byte directory record and converts it to and from its binary form: the reader
 * constructor parses the fields in stream order, and write emits them in the same order and
 * widths, ending with a zero 32-bit word. Sibling and child links are record indexes, and
 * 4294967295 is the value DirectoryEntryList.tryGetEntry turns into null. The building
 * constructors chain to the no-argument one, which sets that value on all three links and color 1.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry
{
	String name;
	int type;
	int color;
	long leftSiblingId;
	long rightSiblingId;
	long childId;
	/**
	 * Field initializers, including classId, run before this body, so copyTo has an object to
	 * fill.
	 */
	DirectoryEntry()
	{
		this.type = 0;
		this.color = 1;
		this.leftSiblingId = 4294967295L;
		this.rightSiblingId = 4294967295L;
		this.childId = 4294967295L;
		GuidGenerator.EMPTY.copyTo(this.classId);
	}
	
	/**
	 * Directories get type 5 and startSector 4294967295, other entries type 1 and sector 0;
	 * classId is copied over the empty value the chained constructor set.
	 */
	DirectoryEntry(String name, boolean isDirectory, GuidGenerator classId)
	{
		this();
		this.name = name;
		this.type = (isDirectory ? 5 : 1);
		classId.copyTo(this.classId);
		this.startSector = isDirectory ? 4294967295L : 0;
	}
	
	/**
	 * startSector gets the same all-ones value used for absent links.
	 */
	DirectoryEntry(String name, int type, long size)
	{
		this();
		this.name = name;
		this.type = type;
		this.size = size;
		this.startSector = 4294967295L;
	}
	
	/**
	 * Reads from the stream's current position and leaves it just past the record's 128 bytes. It
	 * does not chain to the no-argument constructor, so a type-0 record keeps Java defaults of 0
	 * for links, color and times.
	 */
	DirectoryEntry(BinaryReader binaryReader)
	{
		int start = (int)binaryReader.getBaseStream().getPosition();
		byte[] nameData = binaryReader.readBytes(64);
		// The stored length counts bytes including a two-byte terminator, so 22 decodes the first
		// 20 bytes as ten two-byte chars; a length above 64 gives a null name.
		int nameLength = binaryReader.readInt16() & 0xffff;
		if (nameLength > 0)
		{
			if (nameLength > nameData.length)
			{
				this.name = null;
			}
			else 
			{
				this.name = TextEncoding.getUnicode().getString(nameData, 0, nameLength - 2);
			}
		}
		else
		{
			// the library's hidden texts read as empty: the empty stream names it writes (length 0) read back as empty
			this.name = "";
		}
		this.type = binaryReader.readByte() & 0xff;
		if (this.type == 0)
		{
			// With type 0 the remaining fields are not parsed, and the seek keeps the next read
			// aligned on the following record.
			binaryReader.getBaseStream().setPosition(start + 128);
			return;
		}
		this.color = binaryReader.readByte() & 0xff;
		this.leftSiblingId = binaryReader.readUInt32();
		this.rightSiblingId = binaryReader.readUInt32();
		this.childId = binaryReader.readUInt32();
		this.classId = new GuidGenerator(binaryReader.readBytes(16));
		this.flags = binaryReader.readUInt32();
		this.creationTime = binaryReader.readInt64();
		this.modifiedTime = binaryReader.readInt64();
		this.startSector = binaryReader.readUInt32();
		this.size = binaryReader.readUInt32() & 0xffffffffL;
		// Consumes the record's last four bytes so the stream ends on the record boundary.
		binaryReader.readInt32();
	}
	
	void write(BinaryWriter writer)
	{
		int endOfName = 0;
		byte[] nameData = new byte[64];
		if (!StringFormatter.isNullOrEmpty(this.name))
		{
			byte[] nameBodyData = TextEncoding.getUnicode().getBytes(this.name);
			// 62 bytes leaves room in the 64-byte field for the terminator, so names over 31
			// two-byte chars are rejected; a null or empty name leaves the field zero with length
			// 0.
			if (nameBodyData.length > 62)
			{
				throw new InvalidOperationException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{this.name}));
			}
			Array.copy(Array.boxing(nameBodyData), 0, Array.boxing(nameData), 0, nameBodyData.length);
			// the stored length counts the two-byte terminator
			endOfName = nameBodyData.length + 2;
		}
		writer.write(nameData);
		writer.writeUInt16(endOfName);
		writer.write((byte) this.type);
		writer.write((byte) this.color);
		writer.writeUInt32(this.leftSiblingId & 0xffffffffL);
		writer.writeUInt32(this.rightSiblingId & 0xffffffffL);
		writer.writeUInt32(this.childId & 0xffffffffL);
		writer.write(this.classId.toByteArray());
		writer.writeUInt32(this.flags & 0xffffffffL);
		writer.writeInt64(this.creationTime);
		writer.writeInt64(this.modifiedTime);
		writer.writeUInt32(this.startSector & 0xffffffffL);
		writer.writeUInt32(this.size);
		writer.writeInt32(0);
	}
	
	/**
	 * The reader constructor replaces this instance with one built from the 16 stored bytes.
	 */
	GuidGenerator classId = new GuidGenerator();
	long flags;
	long creationTime;
	long modifiedTime;
	long startSector;
	long size;
	boolean dirty;
}
