package com.aspose.email;

/**
 * A receiver of whole strings.
 */
interface TextSink
{
	/**
	 * Takes one string at a time. There is no per-character method.
	 */
	void append(String text);
}
