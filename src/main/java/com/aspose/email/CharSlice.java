/*
 * Represents a window of offset and length over a char array without copying the array, so slices,
 * copies and clones all share it. trim narrows the window in place, and the text comparisons pass
 * each slice char through CharClass.foldCase before comparing it with the given string.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSlice extends Struct {
	private char[] chars;
	private int offset;
	private int length;

	public static final CharSlice EMPTY = new CharSlice();

	public CharSlice() {
	}

	public CharSlice(char[] chars, int offset, int length) {
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}

	public char charAt(int index) {
		return chars[offset + index];
	}

	public int length() {
		return length;
	}

	/**
	 * No bounds are checked, and start is relative to this slice's offset: slicing (2, 3) from a
	 * slice at offset 5 covers array positions 7 to 9.
	 */
	public CharSlice slice(int start, int length) {
		return new CharSlice(chars, offset + start, length);
	}

	/**
	 * Moves the offset past leading whitespace, then shortens the length over trailing whitespace.
	 * The early return on zero keeps the backward scan from running when the slice was all
	 * whitespace.
	 */
	public void trim() {
		while (length != 0 && CharClass.isWhitespace(chars[offset])) {
			offset += 1;
			length -= 1;
		}

		if (length == 0)
			return;

		int i = (offset + length) - 1;
		while (CharClass.isWhitespace(chars[i--]))
			length -= 1;
	}

	/**
	 * Only the slice side is folded, so value must already be in the form foldCase yields for a
	 * match.
	 */
	public boolean equalsText(String value) {
		if (this.length != value.length())
			return false;

		for (int i = 0; i < value.length(); i++) {
			if (CharClass.foldCase(chars[offset + i]) != value.charAt(i))
				return false;
		}
		return true;
	}

	public boolean startsWithText(String value) {
		if (length < value.length())
			return false;

		for (int i = 0; i < value.length(); i++) {
			if (CharClass.foldCase(chars[offset + i]) != value.charAt(i))
				return false;
		}
		return true;
	}

	@Override
	public String toString() {
		if (chars == null)
			return StringDecoder.decode(new byte[0]);
		else if (length != 0)
			return StringFormatter.fromChars(chars, offset, length);
		else
			return StringFormatter.EMPTY;
	}

	/**
	 * Shares the array reference rather than its contents, so later changes to the chars show
	 * through both slices.
	 */
	public void copyTo(CharSlice target) {
		target.chars = this.chars;
		target.offset = this.offset;
		target.length = this.length;
	}

	public CharSlice copy() {
		CharSlice copy = new CharSlice();
		this.copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean sameRange(CharSlice other) {
		return ObjectHelper.areEqual(other.chars, this.chars) && other.offset == this.offset && other.length == this.length;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(chars);
		result = prime * result + length;
		result = prime * result + offset;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof CharSlice))
			return false;

		return sameRange((CharSlice) obj);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object obj) {
		this.copyTo((CharSlice) obj);
	}
}
