package com.aspose.email;

/**
 * The header at the start of a heap-on-node block ([MS-PST] 2.3.1.2 HNHDR, 2.3.1.3 HNPAGEHDR,
 * 2.3.1.4 HNBITMAPHDR): where its page map starts, and its own size.
 */
interface BlockHeader
{
	int getLength();

	void setLength(int length);

	/**
	 * The bytes taken by the header itself, so block data begins after them.
	 */
	int getHeaderSize();
}
