/*
 * Gathers static helpers used by message-store and folder-filter code: a table-driven byte cipher,
 * packing of ids and keys into bytes and integers, byte-array joining, operator-driven
 * comparisons, filter-tree matching over folder details, and builders that reshape MAPI property
 * collections. The cipher methods read the shared CRYPT_TABLE at offsets 0, 256 and 512, while
 * every comparison and filter method turns a name into an index through the shared OPERATORS map
 * and switches on that index. matchFolder walks a FilterNode tree recursively and hands each leaf
 * to matchFolderCondition, which chooses compareStrings or compareLongs by the property named in
 * the node. The property helpers build, copy, size or convert MapiPropertyCollection contents, and
 * toPropertyCollection also edits the message it reads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.conversion.Converter;
import com.aspose.email.internal.lang.LongParser;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 * Holds only static members; the two static final tables are the only shared state, and no method
 * writes static state.
 */
class ByteArrays {
	// [MS-PST] 5.1 mpbbCrypt: mpbbR (0..255), mpbbS (256..511), mpbbI (512..767).
	private static final byte[] CRYPT_TABLE = {
		65, 54, 19, 98, -88, 33, 110, -69, -12, 22, -52, 4, 127, 100, -24, 93,
		30, -14, -53, 42, 116, -59, 94, 53, -46, -107, 71, -98, -106, 45, -102, -120,
		76, 125, -124, 63, -37, -84, 49, -74, 72, 95, -10, -60, -40, 57, -117, -25,
		35, 59, 56, -114, -56, -63, -33, 37, -79, 32, -91, 70, 96, 78, -100, -5,
		-86, -45, 86, 81, 69, 124, 85, 0, 7, -55, 43, -99, -123, -101, 9, -96,
		-113, -83, -77, 15, 99, -85, -119, 75, -41, -89, 21, 90, 113, 102, 66, -65,
		38, 74, 107, -104, -6, -22, 119, 83, -78, 112, 5, 44, -3, 89, 58, -122,
		126, -50, 6, -21, -126, 120, 87, -57, -115, 67, -81, -76, 28, -44, 91, -51,
		-30, -23, 39, 79, -61, 8, 114, -128, -49, -80, -17, -11, 40, 109, -66, 48,
		77, 52, -110, -43, 14, 60, 34, 50, -27, -28, -7, -97, -62, -47, 10, -127,
		18, -31, -18, -111, -125, 118, -29, -105, -26, 97, -118, 23, 121, -92, -73, -36,
		-112, 122, 92, -116, 2, -90, -54, 105, -34, 80, 26, 17, -109, -71, 82, -121,
		88, -4, -19, 29, 55, 73, 27, 106, -32, 41, 51, -103, -67, 108, -39, -108,
		-13, 64, 84, 111, -16, -58, 115, -72, -42, 62, 101, 24, 68, 31, -35, 103,
		16, -15, 12, 25, -20, -82, 3, -95, 20, 123, -87, 11, -1, -8, -93, -64,
		-94, 1, -9, 46, -68, 36, 104, 117, 13, -2, -70, 47, -75, -48, -38, 61,
		20, 83, 15, 86, -77, -56, 122, -100, -21, 101, 72, 23, 22, 21, -97, 2,
		-52, 84, 124, -125, 0, 13, 12, 11, -94, 98, -88, 118, -37, -39, -19, -57,
		-59, -92, -36, -84, -123, 116, -42, -48, -89, -101, -82, -102, -106, 113, 102, -61,
		99, -103, -72, -35, 115, -110, -114, -124, 125, -91, 94, -47, 93, -109, -79, 87,
		81, 80, -128, -119, 82, -108, 79, 78, 10, 107, -68, -115, 127, 110, 71, 70,
		65, 64, 68, 1, 17, -53, 3, 63, -9, -12, -31, -87, -113, 60, 58, -7,
		-5, -16, 25, 48, -126, 9, 46, -55, -99, -96, -122, 73, -18, 111, 77, 109,
		-60, 45, -127, 52, 37, -121, 27, -120, -86, -4, 6, -95, 18, 56, -3, 76,
		66, 114, 100, 19, 55, 36, 106, 117, 119, 67, -1, -26, -76, 75, 54, 92,
		-28, -40, 53, 61, 69, -71, 44, -20, -73, 49, 43, 41, 7, 104, -93, 14,
		105, 123, 24, -98, 33, 57, -66, 40, 26, 91, 120, -11, 35, -54, 42, -80,
		-81, 62, -2, 4, -116, -25, -27, -104, 50, -107, -45, -10, 74, -24, -90, -22,
		-23, -13, -43, 47, 112, 32, -14, 31, 5, 103, -83, 85, 16, -50, -51, -29,
		39, 59, -38, -70, -41, -62, 38, -44, -111, 29, -46, 28, 34, 51, -8, -6,
		-15, 90, -17, -49, -112, -74, -117, -75, -67, -64, -65, 8, -105, 30, 108, -30,
		97, -32, -58, -63, 89, -85, -69, 88, -34, 95, -33, 96, 121, 126, -78, -118,
		71, -15, -76, -26, 11, 106, 114, 72, -123, 78, -98, -21, -30, -8, -108, 83,
		-32, -69, -96, 2, -24, 90, 9, -85, -37, -29, -70, -58, 124, -61, 16, -35,
		57, 5, -106, 48, -11, 55, 96, -126, -116, -55, 19, 74, 107, 29, -13, -5,
		-113, 38, -105, -54, -111, 23, 1, -60, 50, 45, 110, 49, -107, -1, -39, 35,
		-47, 0, 94, 121, -36, 68, 59, 26, 40, -59, 97, 87, 32, -112, 61, -125,
		-71, 67, -66, 103, -46, 70, 66, 118, -64, 109, 91, 126, -78, 15, 22, 41,
		60, -87, 3, 84, 13, -38, 93, -33, -10, -73, -57, 98, -51, -115, 6, -45,
		105, 92, -122, -42, 20, -9, -91, 102, 117, -84, -79, -23, 69, 33, 112, 12,
		-121, -97, 116, -92, 34, 76, 111, -65, 31, 86, -86, 46, -77, 120, 51, 80,
		-80, -93, -110, -68, -49, 25, 28, -89, 99, -53, 30, 77, 62, 75, 27, -101,
		79, -25, -16, -18, -83, 58, -75, 89, 4, -22, 64, 85, 37, 81, -27, 122,
		-119, 56, 104, 82, 123, -4, 39, -82, -41, -67, -6, 7, -12, -52, -114, 95,
		-17, 53, -100, -124, 43, 21, -43, 119, 52, 73, -74, 18, 10, 127, 113, -120,
		-3, -99, 24, 65, 125, -109, -40, 88, 44, -50, -2, 36, -81, -34, -72, 54,
		-56, -95, -128, -90, -103, -104, -88, 47, 14, -127, 101, 115, -28, -62, -94, -118,
		-44, -31, 17, -48, 8, -117, 42, -14, -19, -102, 100, 63, -63, 108, -7, -20,
	};
	
	/**
	 * Transforms in place: each byte is shifted by the low byte of a 16-bit seed, sent through the
	 * first table part, shifted by the seed's high byte, sent through the second part, shifted
	 * back by that high byte, sent through the third part and finally shifted back by the low
	 * byte. The seed advances by one per byte, so equal input bytes at different positions use
	 * different seeds; an empty array is left unchanged.
	 */
	public static void decryptBuffer(byte[] data, long key) {
		int index = 0;
		int remaining = data.length;
		// Java precedence groups this as low32 ^ (low32 >> 16), and only the low 16 bits are used
		// afterwards, so the working seed is the key's two low 16-bit halves XORed: key 0x12345678
		// gives 0x12344444, of which 0x4444 is used, so both added bytes are 0x44.
		int seed = (int)(key & 0xFFFFFFFFL ^ (key & 0xFFFFFFFFL) >> 16);
		// Pre-decrement runs the body exactly data.length times.
		while (--remaining >= 0) {
			// Arithmetic is done on unsigned values and truncated back to a byte, so additions and
			// subtractions wrap modulo 256: input 0xF0 plus seed byte 0x44 gives index 0x34.
			byte first = (byte)((data[index] & 0xFF) + ((byte)(seed & 0xFFFF) & 0xFF));
			byte second = (byte)((CRYPT_TABLE[first & 0xFF] & 0xFF) + ((byte)((seed & 0xFFFF) >> 8) & 0xFF));
			// Adding 256 reads the second table part and 512 the third; the subtraction here
			// removes the same high byte that was added after the first lookup.
			byte third = (byte)((CRYPT_TABLE[(second & 0xFF) + 256] & 0xFF) - ((byte)((seed & 0xFFFF) >> 8) & 0xFF));
			data[index] = (byte)((CRYPT_TABLE[(third & 0xFF) + 512] & 0xFF) - ((byte)(seed & 0xFFFF) & 0xFF));
			index++;
			// Masking before the increment keeps the counter to 16 bits: after 0xFFFF the seed
			// becomes 0x10000, whose low 16 bits, the only ones read, are 0.
			seed = (seed & 0xFFFF) + 1;
		}
	}
	
	/**
	 * Substitutes every byte in place through one 256-entry table part, the one at offset 0 when
	 * encode is true and the one at offset 512 when false; the middle part is not used here. Bytes
	 * are handled four at a time from a 32-bit read while at least four remain, then one at a
	 * time, so 10 bytes give two word steps and a 2-byte tail, and a 3-byte array goes straight to
	 * the tail loop.
	 */
	public static void transformBlocks(byte[] data, boolean encode) {
		int remaining = data.length;
		int tableOffset = 0;
		int position = 0;
		// The direction flag selects which part of the substitution table is used
		if (!encode) {
			tableOffset = 512;
		}
		if (remaining >= 4) {
			while (0L != position % 4L) {
				data[position] = CRYPT_TABLE[(data[position] & 0xFF) + tableOffset];
				position++;
				remaining--;
			}
			int readOffset = position;
			// Each pass reads the whole word before writing, so overwriting those same four bytes
			// cannot disturb values still to be looked up; the word's lowest byte goes to the
			// first slot and each 8-bit shift supplies the next slot.
			for (; remaining >= 4; remaining -= 4) {
				long word = BitConverter.toUInt32(data, readOffset);
				data[position] = CRYPT_TABLE[((byte)(int)(word & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				long shifted = (word & 0xFFFFFFFFL) >> 8;
				data[position] = CRYPT_TABLE[((byte)(int)(shifted & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				long shiftedTwice = (shifted & 0xFFFFFFFFL) >> 8;
				data[position] = CRYPT_TABLE[((byte)(int)(shiftedTwice & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				data[position] = CRYPT_TABLE[((byte)(int)((shiftedTwice & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				readOffset += 4;
			}
			// readOffset and position advance in step, so this leaves position at the first byte
			// of the tail.
			position = readOffset;
		}
		// Handles the 0 to 3 bytes left after the word loop, or the whole array when it had fewer
		// than four bytes.
		while (--remaining >= 0) {
			data[position] = CRYPT_TABLE[(data[position] & 0xFF) + tableOffset];
			position++;
		}
	}
	
	/**
	 * Reads the unsigned 32-bit value at offset 20, the slot where toEntryId stores the packed
	 * index, so data needs at least 24 bytes.
	 */
	public static long toNodeId(byte[] data) {
		long checksum = BitConverter.toUInt32(data, 20);
		return checksum;
	}
	
	/**
	 * Builds a 24-byte record: bytes 0 to 3 stay zero, data starts at offset 4 and the packed
	 * index is written as a 32-bit value at offset 20. Data fits between the two only when it is
	 * at most 16 bytes long.
	 */
	public static byte[] toEntryId(PackedIndex index, byte[] data) {
		byte[] record = new byte[24];
		ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(record), 4, data.length);
		ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(index.getPackedValue())), 0, Array.boxing(record), 20, 4);
		return record;
	}
	
	/**
	 * Keeps the low 16 bits of each argument and places high above low: high 0x12345 and low
	 * 0x6789A give 0x2345789A.
	 */
	public static long packInts(int high, int low) {
		return (high & 0xFFFF) << 16 | (low & 0xFFFF);
	}
	
	/**
	 * A null side returns the other argument itself, so both null yields null; only when both are
	 * present is a new array of the combined length allocated, first followed by second.
	 */
	public static byte[] concat(byte[] first, byte[] second) {
		if (first == null) {
			return second;
		} else if (second == null) {
			return first;
		} else {
			byte[] result = new byte[first.length + second.length];
			ArrayHelper.copy(Array.boxing(first), 0, Array.boxing(result), 0, first.length);
			ArrayHelper.copy(Array.boxing(second), 0, Array.boxing(result), first.length, second.length);
			return result;
		}
	}
	
	/**
	 * Sums the lengths in a first pass so the result is allocated once, then copies the parts in
	 * list order; an empty list gives a zero-length array.
	 */
	public static byte[] concat(IGenericList<byte[]> parts) {
		int length = 0;
		for (byte[] part : parts) {
			length += part.length;
		}
		byte[] result = new byte[length];
		int offset = 0;
		for (byte[] part : parts) {
			ArrayHelper.copy(Array.boxing(part), 0, Array.boxing(result), offset, part.length);
			offset += part.length;
		}
		return result;
	}

	/**
	 * Writes count zero bytes one at a time; zero or a negative count writes nothing.
	 */
	public static void pad(Stream stream, int count) {
		for (int i = 0; i < count; i++) {
			stream.writeByte((byte) 0);
		}
	}

	/**
	 * XORs the inputs, keeps the low 32 bits and XORs their two 16-bit halves, giving 0 to 65535:
	 * first 0x12345678 and second 0 give 0x1234 ^ 0x5678 = 0x444C. Any difference above bit 31 has
	 * no effect on the result.
	 */
	public static int foldLong(long first, long second) {
		long combined = first ^ second;
		return (((int)combined >> 16 & 0xFFFF) ^ (int)combined & 0xFFFF);
	}
	
	/**
	 * Folds value with the raw value of ref through foldLong, so the result is also a 16-bit
	 * number.
	 */
	public static int hashTag(long value, BlockRef ref) {
		return foldLong(value, ref.getRawValue());
	}
	
	/**
	 * Returns a new array without the first count bytes, or data itself when count is 0; count
	 * must not exceed data.length.
	 */
	private static byte[] skipBytes(byte[] data, int count) {
		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else if (count == 0) {
			return data;
		} else {
			byte[] result = new byte[data.length - count];
			ArrayHelper.copy(Array.boxing(data), count, Array.boxing(result), 0, result.length);
			return result;
		}
	}
	
	public static long hashBytes(byte[] data) {
		return Hasher.create(0L, 0L).computeHash(data);
	}
	
	/**
	 * Drops a leading header when its marker is present: for kind 1 a first byte of 1 removes 2
	 * bytes, and for any other kind a 16-bit value of 1 at offset 0 removes 4 bytes; otherwise
	 * data is returned unchanged, and null gives null. For kind 1, {1, 0, 7, 8} becomes {7, 8}.
	 */
	public static byte[] stripHeader(byte[] data, int kind) {
		if (data != null) {
			switch (kind) {
			case 1:
				if (data[0] == 1) {
					return skipBytes(data, 2);
				} else {
					return data;
				}
			default:
				if (BitConverter.toInt16(data, 0) == 1) {
					return skipBytes(data, 4);
				} else {
					return data;
				}
			}
		}
		return null;
	}	
	
	/**
	 * Returns false for a null or empty value before the operator is checked, so an empty value
	 * never throws. The operator maps through OPERATORS: index 0 tests that operand is contained,
	 * 3 that it is not, 2 and 5 test equality and inequality through StringHelper.compare with
	 * ignoreCase, and 1 and 4 test value against the empty string without reading operand. Any
	 * other index reaches the NotSupportedException.
	 */
	public static boolean compareStrings(String value, String operator, String operand, boolean ignoreCase) {
		if (StringHelper.isNullOrEmpty(value)) {
			return false;
		}
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else {
			switch (OPERATORS.indexOf(operator)) {
			case 0:
				// With ignoreCase the containment test goes through StringHelper.indexOf with a
				// comparison-mode argument, where a non-negative position means found; without it
				// StringHelper.contains is used.
				if (ignoreCase) {
					return StringHelper.indexOf(value, operand, (short)5) >= 0;
				} else {
					return StringHelper.contains(value, operand);
				}
			case 1:
				return StringHelper.areEqual(value, StringHelper.EMPTY);
			case 2:
				return StringHelper.compare(value, operand, ignoreCase) == 0;
			case 3:
				if (ignoreCase) {
					return StringHelper.indexOf(value, operand, (short)5) < 0;
				} else {
					return !StringHelper.contains(value, operand);
				}
			case 4:
				return !StringHelper.areEqual(value, StringHelper.EMPTY);
			case 5:
				return StringHelper.compare(value, operand, ignoreCase) != 0;
			}
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { operator }));
		}
	}
	
	/**
	 * Tests a bit mask: the lowercased mode must equal one of two accepted names, and only the
	 * operator at index 2 is allowed. The first mode name returns true when every bit of mask is
	 * set in value, the second when at least one is clear: value 0b1011 with mask 0b0011 gives
	 * true in the first mode and false in the second.
	 */
	public static boolean compareFlags(long value, String operator, long mask, String mode) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(mode)) && !StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(mode))) {
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { mode }));
		} else {
			switch (OPERATORS.indexOf(operator)) {
			case 2:
				if (StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(mode))) {
					return (value & mask) == mask;
				} else if (StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(mode))) {
					return (value & mask) != mask;
				} else {
					return false;
				}
			}
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { operator }));
		}
	}
	
	/**
	 * Signed comparison of value with operand chosen by operator index: 2 equal, 5 not equal, 6
	 * less, 7 greater or equal, 8 greater, 9 less or equal; compareDates uses the same numbering.
	 * Other indexes throw NotSupportedException, and a null or empty operator throws
	 * ArgumentNullException.
	 */
	public static boolean compareLongs(long value, String operator, long operand) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else {
			switch (OPERATORS.indexOf(operator)) {
			case 2:
				return value == operand;
			case 5:
				return value != operand;
			case 6:
				return value < operand;
			case 7:
				return value >= operand;
			case 8:
				return value > operand;
			case 9:
				return value <= operand;
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { operator }));
			}
		}
	}

	/**
	 * Looks only at the low 16 bits of tag; fifteen listed values send the full tag to
	 * PropertyNames.getStreamName and every other value yields the empty string, so a low word of
	 * 31 gets a stream name while 3 does not.
	 */
	public static String tagToName(long tag) {
		switch((int)(tag & 0xFFFF)) {
		case 72:
			return PropertyNames.getStreamName(tag);
		case 13:
			return PropertyNames.getStreamName(tag);
		case 30:
			return PropertyNames.getStreamName(tag);
		case 31:
			return PropertyNames.getStreamName(tag);
		case 4160:
			return PropertyNames.getStreamName(tag);
		case 4098:
			return PropertyNames.getStreamName(tag);
		case 4099:
			return PropertyNames.getStreamName(tag);
		case 4168:
			return PropertyNames.getStreamName(tag);
		case 4103:
			return PropertyNames.getStreamName(tag);
		case 4126:
			return PropertyNames.getStreamName(tag);
		case 4116:
			return PropertyNames.getStreamName(tag);
		case 258:
			return PropertyNames.getStreamName(tag);
		case 4100:
			return PropertyNames.getStreamName(tag);
		case 4102:
			return PropertyNames.getStreamName(tag);
		case 4101:
			return PropertyNames.getStreamName(tag);
		}
		return StringHelper.EMPTY;
	}
	
	/**
	 * Gives other classes in the package the same index numbering that the switches here rely on.
	 */
	static int operatorIndex(String name) {
		return OPERATORS.indexOf(name);
	}

	/**
	 * Evaluates a filter node for one folder. A node whose logical-operator attribute maps to
	 * index 10 requires all children to match, index 11 any child; a node without that attribute
	 * but with a property attribute is a single condition. Null info, null attributes, neither
	 * attribute, another logical index, or a logical node with no children all give false.
	 */
	static boolean matchFolder(FilterNode node, FolderInfo info) {
		boolean matched = false;
		if (info == null) {
			return false;
		}
		if (node.getAttributes() != null) {
			if (node.getAttributes().getNamedItem(ImapKeywords.logicalOperatorAttribute) != null) {
				String logicalOperator = node.getAttributes().getNamedItem(ImapKeywords.logicalOperatorAttribute).getValue();
				switch (OPERATORS.indexOf(logicalOperator)) {
				case 10:
					Iterator andChildren = node.getChildNodes().iterator();
					// The loop stops at the first child that gives false and otherwise ends when
					// children run out, so the result is that of the last child evaluated.
					do {
						if (!andChildren.hasNext()) break;
						FilterNode child = (FilterNode)andChildren.next();
						matched = matchFolder(child, info);
					} while (matched);
					break;
				case 11:
					Iterator orChildren = node.getChildNodes().iterator();
					// Mirror of the loop above: it stops at the first child that matches.
					do {
						if (!orChildren.hasNext()) break;
						FilterNode child = (FilterNode)orChildren.next();
						matched = matchFolder(child, info);
					} while (!matched);
					break;
				}
			} else if (node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute) != null) {
				matched = matchFolderCondition(node, info);
			}
		}
		return matched;
	}
	
	/**
	 * Reads the property, operator and value attributes, each required, throwing
	 * ArgumentNullException for the first one missing; the ignore-case attribute is optional and
	 * defaults to false. Property index 12 compares the container class and 13 the display name as
	 * strings, 14 and 15 compare content and unread counts as numbers, and 16 tests for
	 * subfolders; any other property index throws NotSupportedException.
	 */
	private static boolean matchFolderCondition(FilterNode node, FolderInfo info) {
		if (node.getAttributes() != null) {
			boolean ignoreCase = false;
			String property = "";
			String operator = "";
			String value = "";
			if (node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute) != null) {
				property = node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute).getValue();
			} else {
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			if (node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute) != null) {
				operator = node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute).getValue();
			} else {
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			if (node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null) {
				ignoreCase = BooleanHelper.parse(node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue());
			}
			if (node.getAttributes().getNamedItem(ImapKeywords.valueAttribute) != null) {
				value = node.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();
			} else {
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			// Attributes that exist but are empty do not throw; they end the match with false.
			if (StringHelper.isNullOrEmpty(property) || StringHelper.isNullOrEmpty(operator)) {
				return false;
			}
			switch (OPERATORS.indexOf(property)) {
			case 12:
				return compareStrings(info.getContainerClass(), operator, value, ignoreCase);
			case 13:
				return compareStrings(info.getDisplayName(), operator, value, ignoreCase);
			case 14:
				long count = 0L;
				// tryParse reports the number through this one-element array, which is read back
				// right after the call; a negative count ends the match with false before any
				// comparison.
				long[] parsedCount = new long[] { count };
				LongParser.tryParse(value, parsedCount);
				count = parsedCount[0];
				if (count < 0) {
					return false;
				} else {
					return compareLongs(info.getContentCount(), operator, count);
				}
			case 15:
				long unreadCount = 0L;
				long[] parsedUnreadCount = new long[] { unreadCount };
				LongParser.tryParse(value, parsedUnreadCount);
				unreadCount = parsedUnreadCount[0];
				if (unreadCount < 0) {
					return false;
				} else {
					return compareLongs(info.getContentUnreadCount(), operator, unreadCount);
				}
			case 16:
				// For the subfolder test only the operator at index 2 is allowed; the lowercased
				// value selects hasSubFolders or its negation, and a value equal to neither name
				// leaves the switch and returns false.
				switch (OPERATORS.indexOf(operator)) {
				case 2:
					if (StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(value))) {
						return info.hasSubFolders();
					} else if (StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(value))) {
						return !info.hasSubFolders();
					}
					break;
				default:
					throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { operator }));
				}
				break;
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { property }));
			}
		}
		return false;
	}

	// Converts 8-bit string properties to Unicode using the message code page
	public static void fixStringProperties(MapiPropertyCollection properties) {
		// Without a code-page property, or with code page 0, the default encoding is used; if the
		// code-page lookup returns null, each property's own getString decodes it instead.
		TextEncoding encoding = TextEncoding.getDefault();
		if (properties.containsKey(1073545219L)) {
			int codePage = properties.get_Item(1073545219L).getInt32();
			encoding = codePage != 0 ? EncodingUtils.getEncodingByCodePage(codePage) : TextEncoding.getDefault();
		}
		ArrayList oldTags = new ArrayList();
		ArrayList converted = new ArrayList();
		Iterator keys = properties.getKeys().iterator();
		while (keys.hasNext()) {
			long tag = (Long)keys.next();
			MapiProperty property = properties.get_Item(tag);
			// Only properties whose data type or tag low word is 30 are converted; all others stay
			// as they are.
			if (property.getDataType() != 30 && (int)(tag & 0xFFFFL) != 30) {
				continue;
			}
			// Keeps the high 16 bits of the tag and sets the low word to 0x1F: tag 0x0037001E
			// becomes 0x0037001F.
			long unicodeTag = tag & 0xFFFF0000L | 0x1FL;
			// Non-empty data is decoded with the chosen encoding and re-encoded with the Unicode
			// encoding; empty data is passed through updateData unchanged.
			if (property.getData().length > 0) {
				property.updateData(TextEncoding.getUnicode().getBytes((encoding == null ? property.getString() : encoding.getString(property.getData()))));
			} else {
				property.updateData(property.getData());
			}
			property.setTag(unicodeTag);
			// Removing and re-adding wait until the key iteration is over so the collection is not
			// changed while its keys are walked; until then each converted property stays stored
			// under its old tag although its tag already changed.
			oldTags.addItem(TypeConverter.box(Long.valueOf(tag)));
			converted.addItem(property);
		}
		// Old tags are removed first and the converted properties added afterwards under their new
		// tags.
		Iterator oldTagIterator = oldTags.iterator();
		while (oldTagIterator.hasNext()) {
			Long oldTag = (Long)oldTagIterator.next();
			properties.remove((long)oldTag);
		}
		Iterator convertedIterator = converted.iterator();
		while (convertedIterator.hasNext()) {
			MapiProperty property = (MapiProperty)convertedIterator.next();
			properties.add(property.getTag(), property);
		}
	}

	/**
	 * Compares value with operand using the same operator indexes as compareLongs. With mode 0
	 * value is cut to its year, month and day before comparing, so a value late in a day equals an
	 * operand at midnight of that day; operand is used as given. Other modes compare a clone of
	 * the full value.
	 */
	public static boolean compareDates(DateTime value, String operator, DateTime operand, int mode) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else {
			DateTime compared = value.Clone();
			if (mode == 0) {
				compared = new DateTime(value.getYear(), value.getMonth(), value.getDay());
			}
			switch (OPERATORS.indexOf(operator)) {
			case 2:
				return DateTime.op_Equality(compared, operand);
			case 5:
				return DateTime.op_Inequality(compared, operand);
			case 6:
				return DateTime.op_LessThan(compared, operand);
			case 7:
				return DateTime.op_GreaterThanOrEqual(compared, operand);
			case 8:
				return DateTime.op_GreaterThan(compared, operand);
			case 9:
				return DateTime.op_LessThanOrEqual(compared, operand);
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { operator }));
			}
		}
	}

	/**
	 * Builds a new collection with four fixed properties: the display name as Unicode bytes, two
	 * long properties set to 0 and a long converted from hasSubFolders. A fifth property holding
	 * containerClass as Unicode bytes is added only when it is neither null nor empty.
	 */
	public static MapiPropertyCollection createMessageProperties(String displayName, boolean hasSubFolders, String containerClass) {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		byte[] nameBytes = TextEncoding.getUnicode().getBytes(displayName);
		properties.add(805371935L, new MapiProperty(805371935L, nameBytes));
		properties.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
		properties.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
		properties.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L, Converter.toLong(Boolean.valueOf(hasSubFolders))));
		if (!StringHelper.isNullOrEmpty(containerClass)) {
			byte[] classBytes = TextEncoding.getUnicode().getBytes(containerClass);
			properties.add(907214879L, new MapiProperty(907214879L, classBytes));
		}
		return properties;
	}
	
	/**
	 * Copies the message's properties into a new collection. It first removes two properties,
	 * chosen by tag, from the message itself when getSubject or getConversationTopic returns null,
	 * so the input changes as a side effect. Only properties with data are copied, named ones are
	 * swapped for their mapped named property, and a property holding getMessageSize() plus 4 is
	 * added when its tag is absent.
	 */
	public static MapiPropertyCollection toPropertyCollection(MapiMessage message) {
		MapiPropertyCollection result = new MapiPropertyCollection();
		if (message.getSubject() == null) {
			message.removeProperty(3604511L);
		}
		if (message.getConversationTopic() == null) {
			message.removeProperty(7340063L);
		}
		Iterator values = message.getProperties().getValues().iterator();
		while (values.hasNext()) {
			MapiProperty property = (MapiProperty)values.next();
			if (property.getData() != null) {
				// When the second of these two tags is present, the property under the first is
				// left out of the result.
				if ((property.getTag() == 269025538L) && message.getProperties().containsKey(269680898L)) {
					continue;
				}
				MapiProperty copy = null;
				if (property.getTag() == 3604511L) {
					// Concatenating onto an empty array returns a new array, so this copy does not
					// hold the message's own data array for that tag.
					byte[] subject = concat(new byte[] {}, message.getProperties().get_Item(3604511L).getData());
					copy = new MapiProperty(property.getTag(), subject);
				} else {
					copy = new MapiProperty(property.getTag(), property.getData());
				}
				// Multi-value entries are copied one by one onto the new property.
				Iterator entries = property.getMVEntries().iterator();
				while (entries.hasNext()) {
					Object entry = entries.next();
					copy.getMVEntries().addItem(entry);
				}
				// A named property is replaced by its entry from the message's named-property
				// mapping; it is dropped when the mapping returns null, and empty data is replaced
				// by a single zero byte.
				if (copy.isNamed()) {
					MapiNamedProperty named = message.getNamedPropertyMapping().getNamedProperty(copy);
					if (named != null) {
						if (named.getData().length == 0) {
							named.setData(new byte[1]);
						}
						result.add(named.getTag(), named);
					}
				} else {
					result.add(copy.getTag(), copy);
				}
			}
		}
		// Added only when the collection lacks that tag, so a value already copied from the
		// message wins.
		if (!result.containsKey(235405315L)) {
			result.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, (message.getMessageSize() + 4)));
		}
		return result;
	}
	
	/**
	 * Estimates a byte size: 8 per property plus 20, then the data length of each property with
	 * non-empty data whose type is not 2, 3, 4, 10 or 11, each such property also adding one to an
	 * entry count that starts at 2; the last step adds 4 plus 2 for each of entryCount + 1. Three
	 * properties, one of type 3 with 4 bytes, one of type 31 with 10 bytes and one empty, give 44
	 * + 10 + 4 + 8 = 66.
	 */
	public static int calculateSize(MapiPropertyCollection properties) {
		int size = 8 * properties.size() + 20;
		int entryCount = 2;
		Iterator values = properties.getValues().iterator();
		while (values.hasNext()) {
			MapiProperty property = (MapiProperty)values.next();
			if (property.getData() != null && property.getData().length != 0) {
				switch (property.getDataType()) {
				case 10:
					continue;
				case 2:
					continue;
				case 3:
					continue;
				case 4:
					continue;
				case 11:
					continue;
				default:
					size += property.getData().length;
					entryCount += 1;
					break;
				}
			}
		}
		size += 4 + (1 + entryCount) * 2;
		return size;
	}

	/**
	 * Parses data into a list by the type in the tag's low word and wraps it in a property; a null
	 * or empty list yields null, which covers every type other than 0x101E, 0x101F and 0x1102. The
	 * property's data is then replaced by a table of lengths, one per value.
	 */
	static MapiProperty buildMultiValueProperty(long tag, byte[] data) {
		int type = (int)(tag & 0x0000FFFFL);
		IList values = parseMultiValues(data, type);
		if (values == null || values.size() == 0) {
			return null;
		}
		MapiProperty property = new MapiProperty(tag, values);
		byte[] lengths = null;
		// Binary values give 8-byte entries whose first 4 bytes hold the value's length and whose
		// other 4 stay zero: values of 3 and 5 bytes give 16 bytes with 3 at offset 0 and 5 at
		// offset 8. concat(null, entry) returns entry itself, which starts the chain.
		if (type == 0x1102) {
			for (byte[] value : (Iterable<byte[]>) values) {
				byte[] entry = new byte[8];
				ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(value.length)), 0, Array.boxing(entry), 0, 4);
				lengths = concat(lengths, entry);
			}
		}
		else if (type == 0x101F || type == 0x101E) {
			// String lengths count encoded bytes: Unicode bytes for 0x101F, and for 0x101E
			// default-encoding bytes of the value with a NUL character appended; each length
			// becomes a 4-byte field.
			for (String value : (Iterable<String>) values) {
				lengths = concat(lengths, BitConverter.getBytesInt32(((type == 0x101F) ? TextEncoding.getUnicode().getBytes(value) :
                    TextEncoding.getDefault().getBytes(StringHelper.concat(new Object[] { value,
                    TypeConverter.box(Character.valueOf('\0')) }))).length));
			}
		}
		property.setData(lengths);
		return property;
	}
	
	/**
	 * Reads an unsigned 32-bit count at offset 0, then that many 32-bit offsets after it; item i
	 * runs from its offset to the next one, and the last item to the end of data. Types 4126 and
	 * 4127 become default-encoding and Unicode strings and 4354 stays as bytes; for other types no
	 * list is created and null is returned.
	 */
	private static IList parseMultiValues(byte[] data, int type) {
		IList values = null;
		switch (type) {
		case 4126:
		case 4127:
			values = new ArrayList();
			break;
		case 4354:
			values = new ArrayList();
			break;
		}
		// Too short to hold a count: the empty list, or null for other types, comes back.
		if (data.length < 4) {
			return values;
		}
		long count = BitConverter.toUInt32(data, 0);
		// A count larger than the number of 4-byte slots after it is rejected before offsets is
		// allocated: 14 bytes allow at most (14 - 4) / 4 = 2.
		if ((count & 0xFFFFFFFFL) > (data.length - 4) / 4) {
			return values;
		}
		long[] offsets = new long[(int)(count & 0xFFFFFFFFL)];
		for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
			if (4 + 4 * i >= data.length) {
				return values;
			}
			offsets[i] = BitConverter.toUInt32(data, 4 + 4 * i);
		}
		for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
			long end = i == (count & 0xFFFFFFFFL) - 1L ? (Array.boxing(data).getLength() & 0xFFFFFFFFL) : (offsets[i + 1] & 0xFFFFFFFFL);
			// An offset past its end or an end past the array stops parsing and returns the items
			// read so far. With 14 bytes, count 2 and offsets 12 and 13, item 0 is byte 12 and
			// item 1 is byte 13.
			if ((offsets[i] & 0xFFFFFFFFL) > end || end > data.length) {
				return values;
			}
			long length = end - (offsets[i] & 0xFFFFFFFFL);
			byte[] item = new byte[(int)(length & 0xFFFFFFFFL)];
			ArrayHelper.copy(Array.boxing(data), (int)(offsets[i] & 0xFFFFFFFFL), Array.boxing(item), 0, (int)(length & 0xFFFFFFFFL));
			switch (type) {
			case 4126:
				values.addItem(TextEncoding.getDefault().getString(item));
				break;
			case 4127:
				values.addItem(TextEncoding.getUnicode().getString(item));
				break;
			case 4354:
				values.addItem(item);
				break;
			}
		}
		return values;
	}
	
	// Operator and folder property names, looked up by index
	private static final NameIndexMap OPERATORS = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
