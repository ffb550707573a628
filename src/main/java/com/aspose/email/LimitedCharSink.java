/*
 * Collects characters into one buffer up to a limit, with each write path enforcing the limit in
 * its own way.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.MathHelper;

/**
 * <p>Char buffer sink that drops data Beyond limit.</p>
 * 
 */
class LimitedCharSink implements CharSink, TextSink {

	/**
	 * Also empties the buffer, so it must be called before writing; with the default limit of 0,
	 * isFull is true from the start.
	 */
	public void setLimit(int limit) {
		this.limit = limit;
		buffer.setLength(0);
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

	@Override
	public void writeChar(int codePoint) {
		if (isFull()) {
			return;
		}
		if (com.aspose.email.EncoderState.charCount(codePoint) == 1) {
			buffer.appendChar((char) codePoint);
		} else {
			// A code point outside the basic plane is written as two surrogates, and the low one
			// only if room remains, so the buffer can end in a high surrogate.
			buffer.appendChar(com.aspose.email.EncoderState.highSurrogate(codePoint));
			if (!isFull()) {
				buffer.appendChar(com.aspose.email.EncoderState.lowSurrogate(codePoint));
			}
		}
	}

	@Override
	public void append(String s) {
		buffer.append(s);
		// The whole string is appended and then cut back: limit 5, buffer "abc", append "defg"
		// gives "abcdefg", trimmed to "abcde".
		buffer.setLength(MathHelper.min(buffer.length(), limit));
	}

	@Override
	public void write(char[] chars, int offset, int length) {
		// Only the remaining room is copied: limit 10 with 7 buffered copies at most 3 chars.
		final int min = MathHelper.min(length, limit - buffer.length());
		buffer.appendChars(chars, offset, min);
	}

	@Override
	public boolean isFull() {
		return buffer.length() >= limit;
	}

	private StringAccumulator buffer = new StringAccumulator();
	private int limit;
}
