package com.aspose.email.internal.parsing;

/**
 * A piece of text found by a pattern: its value, where it starts and whether anything was found.
 */
public interface TextSegment
{
	String getValue();

	int getIndex();

	/**
	 * When this is false, SplitResult gives an empty value and index 0.
	 */
	boolean isSuccess();
}
