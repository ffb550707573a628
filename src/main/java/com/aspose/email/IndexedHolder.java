package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A block read from or written to the file: a data block, an XBLOCK/XXBLOCK or a subnode block.
 */
interface IndexedHolder
{
	int getBlockType();

	int getSize();

	byte[] getData();

	EntryInfo getTrailer();

	void setTrailer(EntryInfo value);

	int getPadding();

	byte[] readData(PstFile file);

	/**
	 * Appends the blocks found under this one to list, which the caller supplies and keeps.
	 */
	void collectSubBlocks(PackedIndex id, PstFile file, IGenericList<BlockRef> list);

	void free(PstFile file);
}
