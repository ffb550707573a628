/*
 * Text encoding for code page 28591 or 28599 that splits its work between two delegate encodings.
 * Character-to-byte work, byte counts and naming go to the encoding of the requested code page.
 * Byte-to-character work goes to a paired encoding: 1252 for 28591 and 1254 for 28599. Any other
 * code page is rejected at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.ac.EncodingDescriptor;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class SingleByteEncoding extends TextEncoding implements Cloneable {
	private TextEncoding charEncoding;
	private TextEncoding byteEncoding;

	@Override
	public Object deepClone() {
		try
		{
			// The class implements Cloneable, so Object.clone succeeds and returns a copy that
			// shares both delegate encodings; the fallback runs only if cloning throws.
			return (TextEncoding) super.clone();
		}
		catch (java.lang.CloneNotSupportedException exc)
		{
			return super.deepClone();
		}
	}

	public SingleByteEncoding(int codePage) {
		super(codePage);
		if (codePage == 28591) {
			this.charEncoding = EncodingUtils.getEncodingByCodePage(28591);
			this.byteEncoding = EncodingUtils.getEncodingByCodePage(1252);
		}
		else if (codePage == 28599) {
			this.charEncoding = EncodingUtils.getEncodingByCodePage(28599);
			this.byteEncoding = EncodingUtils.getEncodingByCodePage(1254);
		}
		else {
			// Only the two code pages above are accepted; for example, 1252 passed in directly
			// throws ArgumentException.
			throw new ArgumentException();
		}
	}

	@Override
	public int getByteCount(String text) {
		return charEncoding.getByteCount(text);
	}

	@Override
	public int getByteCount(char[] chars) {
		return charEncoding.getByteCount(chars);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		return charEncoding.getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return charEncoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getBytes(String text, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return charEncoding.getBytes(text, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		// Decoding uses the paired encoding, so for 28599 the counts come from 1254.
		return byteEncoding.getCharCount(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return byteEncoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public Encoder getEncoder() {
		// The encoder is taken from the paired encoding, not from the one used by getBytes.
		return byteEncoding.getEncoder();
	}

	@Override
	public EncodingDescriptor getDescriptor() {
		return charEncoding.getDescriptor();
	}

	@Override
	public int getMaxByteCount(int charCount) {
		return charEncoding.getMaxByteCount(charCount);
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		return byteEncoding.getMaxCharCount(byteCount);
	}

	@Override
	public byte[] getPreamble() {
		return charEncoding.getPreamble();
	}

	@Override
	public String getString(byte[] bytes, int index, int count) {
		// Strings are decoded through the paired encoding; getBytes encodes through the other one,
		// so one round trip involves both.
		return byteEncoding.getString(bytes, index, count);
	}

	@Override
	public int getCodePage() {
		// Reports the requested code page, 28591 or 28599, not the paired one.
		return charEncoding.getCodePage();
	}

	@Override
	public String getEncodingName() {
		return charEncoding.getEncodingName();
	}

	@Override
	public boolean isSingleByte() {
		return charEncoding.isSingleByte();
	}

	@Override
	public String getBodyName() {
		return charEncoding.getBodyName();
	}

	@Override
	public String getHeaderName() {
		return charEncoding.getHeaderName();
	}

	@Override
	public String getWebName() {
		return charEncoding.getWebName();
	}

	@Override
	public int getWindowsCodePage() {
		// Derived from the requested encoding through EncodingUtils, not from the paired one.
		return EncodingUtils.getCodePage(this.charEncoding);
	}
}
