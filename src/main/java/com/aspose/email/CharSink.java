package com.aspose.email;

/**
 * A receiver of decoded characters: runs of chars, single code points, and whether it has
 * taken all it wants.
 */
interface CharSink
{
	void write(char[] buffer, int offset, int count);

	void writeChar(int codePoint);

	/**
	 * Lets a producer stop feeding characters once the sink wants no more.
	 */
	boolean isFull();
}
