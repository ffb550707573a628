package com.aspose.email;

import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.Converter;
import com.aspose.email.internal.lang.LongParser;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.NameIndexMap;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

class ByteArrays {
	private static final byte[] EMPTY_BYTES = {};
	
	public static void decryptBuffer(byte[] data, long key) {
		int index = 0;
		int remaining = data.length;
		int seed = (int)(key & 0xFFFFFFFFL ^ (key & 0xFFFFFFFFL) >> 16);
		while (--remaining >= 0) {
			byte first = (byte)((data[index] & 0xFF) + ((byte)(seed & 0xFFFF) & 0xFF));
			byte second = (byte)((EMPTY_BYTES[first & 0xFF] & 0xFF) + ((byte)((seed & 0xFFFF) >> 8) & 0xFF));
			byte third = (byte)((EMPTY_BYTES[(second & 0xFF) + 256] & 0xFF) - ((byte)((seed & 0xFFFF) >> 8) & 0xFF));
			data[index] = (byte)((EMPTY_BYTES[(third & 0xFF) + 512] & 0xFF) - ((byte)(seed & 0xFFFF) & 0xFF));
			index++;
			seed = (seed & 0xFFFF) + 1;
		}
	}
	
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
				data[position] = EMPTY_BYTES[(data[position] & 0xFF) + tableOffset];
				position++;
				remaining--;
			}
			int readOffset = position;
			for (; remaining >= 4; remaining -= 4) {
				long word = BitConverter.toUInt32(data, readOffset);
				data[position] = EMPTY_BYTES[((byte)(int)(word & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				long shifted = (word & 0xFFFFFFFFL) >> 8;
				data[position] = EMPTY_BYTES[((byte)(int)(shifted & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				long shiftedTwice = (shifted & 0xFFFFFFFFL) >> 8;
				data[position] = EMPTY_BYTES[((byte)(int)(shiftedTwice & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				data[position] = EMPTY_BYTES[((byte)(int)((shiftedTwice & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 0xFFL) & 0xFF) + tableOffset];
				position++;
				readOffset += 4;
			}
			position = readOffset;
		}
		while (--remaining >= 0) {
			data[position] = EMPTY_BYTES[(data[position] & 0xFF) + tableOffset];
			position++;
		}
	}
	
	public static long readChecksum(byte[] data) {
		long checksum = BitConverter.toUInt32(data, 20);
		return checksum;
	}
	
	public static byte[] buildRecord(PackedIndex index, byte[] data) {
		byte[] record = new byte[24];
		ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(record), 4, data.length);
		ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(index.getPackedValue())), 0, Array.boxing(record), 20, 4);
		return record;
	}
	
	public static long packInts(int high, int low) {
		return (high & 0xFFFF) << 16 | (low & 0xFFFF);
	}
	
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
	
	public static int foldLong(long first, long second) {
		long combined = first ^ second;
		return (((int)combined >> 16 & 0xFFFF) ^ (int)combined & 0xFFFF);
	}
	
	public static int hashTag(long value, BlockRef ref) {
		return foldLong(value, ref.getRawValue());
	}
	
	private static byte[] skipBytes(byte[] data, int count) {
		if (data == null) {
			throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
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
	
	public static boolean compareStrings(String value, String operator, String operand, boolean ignoreCase) {
		if (StringHelper.isNullOrEmpty(value)) {
			return false;
		}
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
		} else {
			switch (OPERATORS.indexOf(operator)) {
			case 0:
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
			throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { operator }));
		}
	}
	
	public static boolean compareFlags(long value, String operator, long mask, String mode) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
		} else if (!ByteStringConverter.decode(new byte[]{}).equals(StringHelper.toLower(mode)) && !ByteStringConverter.decode(new byte[]{}).equals(StringHelper.toLower(mode))) {
			throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { mode }));
		} else {
			switch (OPERATORS.indexOf(operator)) {
			case 2:
				if (ByteStringConverter.decode(new byte[]{}).equals(StringHelper.toLower(mode))) {
					return (value & mask) == mask;
				} else if (ByteStringConverter.decode(new byte[]{}).equals(StringHelper.toLower(mode))) {
					return (value & mask) != mask;
				} else {
					return false;
				}
			}
			throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { operator }));
		}
	}
	
	public static boolean compareLongs(long value, String operator, long operand) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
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
				throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { operator }));
			}
		}
	}

	public static String tagToName(long tag) {
		switch((int)(tag & 0xFFFF)) {
		case 72:
			return PropertyNames.getName(tag);
		case 13:
			return PropertyNames.getName(tag);
		case 30:
			return PropertyNames.getName(tag);
		case 31:
			return PropertyNames.getName(tag);
		case 4160:
			return PropertyNames.getName(tag);
		case 4098:
			return PropertyNames.getName(tag);
		case 4099:
			return PropertyNames.getName(tag);
		case 4168:
			return PropertyNames.getName(tag);
		case 4103:
			return PropertyNames.getName(tag);
		case 4126:
			return PropertyNames.getName(tag);
		case 4116:
			return PropertyNames.getName(tag);
		case 258:
			return PropertyNames.getName(tag);
		case 4100:
			return PropertyNames.getName(tag);
		case 4102:
			return PropertyNames.getName(tag);
		case 4101:
			return PropertyNames.getName(tag);
		}
		return StringHelper.EMPTY;
	}
	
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
					do {
						if (!andChildren.hasNext()) break;
						FilterNode child = (FilterNode)andChildren.next();
						matched = matchFolder(child, info);
					} while (matched);
					break;
				case 11:
					Iterator orChildren = node.getChildNodes().iterator();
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
	
	private static boolean matchFolderCondition(FilterNode node, FolderInfo info) {
		if (node.getAttributes() != null) {
			boolean ignoreCase = false;
			String property = "";
			String operator = "";
			String value = "";
			if (node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute) != null) {
				property = node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute).getValue();
			} else {
				throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
			}
			if (node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute) != null) {
				operator = node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute).getValue();
			} else {
				throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
			}
			if (node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null) {
				ignoreCase = BooleanHelper.parse(node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue());
			}
			if (node.getAttributes().getNamedItem(ImapKeywords.valueAttribute) != null) {
				value = node.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();
			} else {
				throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
			}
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
				switch (OPERATORS.indexOf(operator)) {
				case 2:
					if (ByteStringConverter.decode(new byte[]{}).equals(StringHelper.toLower(value))) {
						return info.hasSubFolders();
					} else if (ByteStringConverter.decode(new byte[]{}).equals(StringHelper.toLower(value))) {
						return !info.hasSubFolders();
					}
					break;
				default:
					throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { operator }));
				}
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { property }));
			}
		}
		return false;
	}

	// Converts 8-bit string properties to Unicode using the message code page
	public static void fixStringProperties(MapiPropertyCollection properties) {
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
			if (property.getDataType() != 30 && (int)(tag & 0xFFFFL) != 30) {
				continue;
			}
			long unicodeTag = tag & 0xFFFF0000L | 0x1FL;
			if (property.getData().length > 0) {
				property.updateData(TextEncoding.getUnicode().getBytes((encoding == null ? property.getString() : encoding.getString(property.getData()))));
			} else {
				property.updateData(property.getData());
			}
			property.updateTag(unicodeTag);
			oldTags.addItem(TypeConverter.box(Long.valueOf(tag)));
			converted.addItem(property);
		}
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

	public static boolean compareDates(DateTime value, String operator, DateTime operand, int mode) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(ByteStringConverter.decode(new byte[]{}));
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
				throw new NotSupportedException(StringHelper.format(ByteStringConverter.decode(new byte[]{}), new Object[] { operator }));
			}
		}
	}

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
				if ((property.getTag() == 269025538L) && message.getProperties().containsKey(269680898L)) {
					continue;
				}
				MapiProperty copy = null;
				if (property.getTag() == 3604511L) {
					byte[] subject = concat(new byte[] {}, message.getProperties().get_Item(3604511L).getData());
					copy = new MapiProperty(property.getTag(), subject);
				} else {
					copy = new MapiProperty(property.getTag(), property.getData());
				}
				Iterator entries = property.getMVEntries().iterator();
				while (entries.hasNext()) {
					Object entry = entries.next();
					copy.getMVEntries().addItem(entry);
				}
				if (copy.isNamed()) {
					MapiNamedProperty named = message.getNamedPropertyMapping().resolveNamedProperty(copy);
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
		if (!result.containsKey(235405315L)) {
			result.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, (message.calculateMessageSize() + 4)));
		}
		return result;
	}
	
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

	static MapiProperty buildMultiValueProperty(long tag, byte[] data) {
		int type = (int)(tag & 0x0000FFFFL);
		IList values = parseMultiValues(data, type);
		if (values == null || values.size() == 0) {
			return null;
		}
		MapiProperty property = new MapiProperty(tag, values);
		byte[] lengths = null;
		if (type == 0x1102) {
			for (byte[] value : (Iterable<byte[]>) values) {
				byte[] entry = new byte[8];
				ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(value.length)), 0, Array.boxing(entry), 0, 4);
				lengths = concat(lengths, entry);
			}
		}
		else if (type == 0x101F || type == 0x101E) {
			for (String value : (Iterable<String>) values) {
				lengths = concat(lengths, BitConverter.getBytesInt32(((type == 0x101F) ? TextEncoding.getUnicode().getBytes(value) :
                    TextEncoding.getDefault().getBytes(StringHelper.concat(new Object[] { value,
                    TypeConverter.box(Character.valueOf('\0')) }))).length));
			}
		}
		property.setData(lengths);
		return property;
	}
	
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
		if (data.length < 4) {
			return values;
		}
		long count = BitConverter.toUInt32(data, 0);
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
	private static final NameIndexMap OPERATORS = new NameIndexMap(ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}), ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}),
			ByteStringConverter.decode(new byte[]{}));
}
