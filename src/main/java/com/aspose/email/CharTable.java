/*
 * Classifies bytes through a 256-entry flag table and measures runs in a byte buffer: flagged
 * runs, quoted words and parenthesised comments, optionally stopping at shift or escape bytes in
 * multi-byte text. Each scanner takes a buffer, a start and a remaining count, and returns how
 * many bytes it consumed. The escape helpers move position and count through one-element arrays so
 * the calling scanner sees the advanced values.
 */
package com.aspose.email;

import java.util.Arrays;

final class CharTable
{
	// flags for the first 128 byte values; all higher values have no flags
	private static final short[] charFlags = Arrays.copyOf(new short[] {
			0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x881, 0x81, 0x01, 0x01, 0x81, 0x01, 0x01,
			0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01,
			0x980, 0x218, 0x206, 0x218, 0x218, 0x218, 0x218, 0x318, 0x306, 0x306, 0x218, 0x318, 0x306, 0x318,
			0x30A, 0x314,
			0x378, 0x378, 0x378, 0x378, 0x378, 0x378, 0x378, 0x378, 0x378, 0x378, 0x106, 0x206, 0x206, 0x314,
			0x206, 0x314,
			0x206, 0x758, 0x758, 0x758, 0x758, 0x758, 0x758, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718,
			0x718, 0x718,
			0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x206, 0x206, 0x206,
			0x218, 0x318,
			0x218, 0x758, 0x758, 0x758, 0x758, 0x758, 0x758, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718,
			0x718, 0x718,
			0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x718, 0x218, 0x218, 0x218,
			0x218, 0x01 }, 256);

	/**
	 * Returns the length of the leading run whose bytes each share a bit with flags, capped at
	 * length; for example, three matching bytes followed by a non-matching one give 3.
	 */
	static int indexOfFlagged(short flags, byte[] buffer, int start, int length)
	{
		int p = start - 1;
		int bound = start + length;
		while (++p != bound && (short)(charFlags[buffer[p] & 0xFF] & flags) != 0)
			continue;
		return p - start;
	}

	static boolean isSpecialFlag(byte c)
	{
		return 0 != (short)(charFlags[c & 0xFF] & 0x400);
	}

	static boolean isLinearWhitespace(byte c)
	{
		return 0 != (short)(charFlags[c & 0xFF] & 32);
	}

	// int[] for pointers
	private static boolean skipJisEscape(byte[] buf, int[] pos, int[] bytesLeft)
	{
		// Callers make sure two bytes remain before calling; both cursors move by 2 only on a
		// match.
		byte c0 = buf[pos[0]];
		byte c1 = buf[pos[0] + 1];

		if (40 == c0 && (66 == c1 || 74 == c1 || 72 == c1))
		{
			pos[0] += 2;
			bytesLeft[0] -= 2;
			return true;
		}
		return false;
	}

	private static boolean skipShiftEscape(byte[] buf, int[] pos, int[] bytesLeft, boolean force)
	{
		byte c0 = buf[pos[0]];
		byte c1 = buf[pos[0] + 1];

		// A match returns true but moves the cursors only when force is set; a first byte of 78 or
		// 79 with three bytes left moves them by 3 yet returns false.
		if (36 == c0 && (66 == c1 || 64 == c1 || 40 == c1) ||
				40 == c0 && (73 == c1) ||
				46 == c0)
		{
			if (force)
			{
				pos[0] += 2;
				bytesLeft[0] -= 2;
			}
			return true;
		}
		else if ((78 == c0 || 79 == c0) && 3 <= bytesLeft[0])  // SS2 or SS3
		{
			pos[0] += 3;
			bytesLeft[0] -= 3;
		}
		return false;
	}

	static boolean isTokenFlag(byte c)
	{
		return 0 != (short)(charFlags[c & 0xFF] & 8);
	}

	// the nest level is passed through an array because it changes inside the method
	static int skipComment(byte[] buf, int pos, int bytesLeft, boolean multiByte, int[] nestLevelPtr)
	{
		// Counts bytes until a closing parenthesis brings nestLevelPtr[0] to exactly zero, that
		// byte included, or until bytesLeft runs out; the updated level stays in the array for the
		// caller.
		boolean inQuotedPair = false;
		int startPos = pos;

		while (bytesLeft != 0)
		{
			byte ch = buf[pos++];
			--bytesLeft;

			if (inQuotedPair)
				inQuotedPair = false;
			else if ('\\' == ch)
				inQuotedPair = true;
			else if ('(' == ch)
				++nestLevelPtr[0];
			else if (')' == ch)
			{
				if (--nestLevelPtr[0] == 0)
					break;// nest level reached 0, so comment is end
			}
			else
			{
				// integer for pointer
				int[] ppos = new int[1];
				int[] rbc = new int[1];
				ppos[0] = pos;
				rbc[0] = bytesLeft;
				boolean inEscape = multiByte && (
						ch == 0x0E ||// shift out
								ch == 0x1B && 2 <= rbc[0] && skipShiftEscape(buf, ppos, rbc, false)// escape
				);
				pos = ppos[0];
				bytesLeft = rbc[0];
				if (inEscape)
				{
					// Steps back so the byte that stopped the scan is not counted: two plain bytes
					// followed by 0x0E give 2.
					--pos;
					break;
				}
			}
		}
		return pos - startPos;
	}

	/**
	 * The first byte picks the mode: after 0x0E the run ends at a shift-in byte, which is
	 * included; otherwise it ends after an escape that skipJisEscape accepts, or at the end of the
	 * given range.
	 */
	static int skipQuotedWord(byte[] buf, int pos, int bytesLeft)
	{
		if (bytesLeft == 0)
			return 0;
		int startPos = pos;
		boolean inJIS = buf[pos] == 0x0E;
		boolean inESC = buf[pos] == 0x1B;
		pos++;
		bytesLeft--;

		if (inESC && 2 <= bytesLeft)
		{
			// integers for pointers
			int[] ppos = new int[1];
			int[] rbc = new int[1];
			ppos[0] = pos;
			rbc[0] = bytesLeft;
			skipShiftEscape(buf, ppos, rbc, true);
			pos = ppos[0];
			bytesLeft = rbc[0];
		}

		while (bytesLeft != 0)
		{
			byte ch = buf[pos++];
			--bytesLeft;

			if (inJIS)
			{
				if (ch == 0x0F)
					break;// shift in ends the section
			}
			else
			{
				// integers for pointers
				int[] ppos = new int[1];
				int[] rbc = new int[1];
				ppos[0] = pos;
				rbc[0] = bytesLeft;
				boolean inJISESC = ch == 0x1B && 2 <= rbc[0] && skipJisEscape(buf, ppos, rbc);
				pos = ppos[0];
				bytesLeft = rbc[0];
				if (inJISESC)
					break;
			}
		}
		// A quote at the very end of the range is left out: bytes a, b, c and '"' give 3.
		if (bytesLeft == 0 && buf[pos - 1] == '"')
		{
			--pos;
		}
		return pos - startPos;
	}

	static int scanToken(byte[] buf, int pos, int bytesLeft)
	{
		return indexOfFlagged((short)0x80, buf, pos, bytesLeft);
	}
}
