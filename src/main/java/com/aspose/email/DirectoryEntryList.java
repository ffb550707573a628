/*
 * Looks up directory records by 32-bit record id and serializes them back to back into whole
 * blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class DirectoryEntryList extends List<DirectoryEntry> {
	
	DirectoryEntry getEntry(long index)	{
		return super.get_Item((int)(index & 0xffffffffL));
	}
	
	/**
	 * Returns null for 4294967295 or any id at or past the list size, so sibling and child links
	 * can be followed without separate range checks.
	 */
	DirectoryEntry tryGetEntry(long index) {
		if ((index != 4294967295L) && ((index & 0xffffffffL) >= 0) && ((index & 0xffffffffL) < this.size()))
			return getEntry(index);
		return null;
	}
	
	MemoryStream serialize(BlockLayout layout) {
		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getUnicode());
		for (long i = 0; ((i & 0xffffffffL) < this.size()); i += 1)
			this.getEntry(i).write(writer);
		DirectoryEntry nullEntry = new DirectoryEntry();
		// Pads with empty records until the length is a multiple of the block size; five 128-byte
		// records in 512-byte blocks are 640 bytes, so three more are written to reach 1024.
		while ((stream.getLength() % layout.getBlockSize()) != 0)
			nullEntry.write(writer);
		return stream;
	}
}
