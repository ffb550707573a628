package com.aspose.email;

/**
 * A receiver of text: whole strings and single code points.
 */
interface TextOutput extends CharSink
{
	void writeString(String text);

	/**
	 * Takes a code point rather than a char, so characters above U+FFFF arrive whole.
	 */
	void writeChar(int codePoint);
}
