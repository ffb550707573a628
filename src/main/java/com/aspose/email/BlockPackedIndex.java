/*
 * Unpacks slot like PackedIndex2 but reads block from bit 19, not 16.
 */
package com.aspose.email;

class BlockPackedIndex extends PackedIndex2
{
	BlockPackedIndex(long packed)
	{
		this.slot = ((int)(((packed & 0xFFFFFFFF & 0xFFE0) >> 5)));
		this.block = ((int)(((packed & 0xFFFFFFFFL) >> 19)));
		this.packed = packed;
	}
}
