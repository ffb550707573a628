package com.aspose.email.internal.tiff;

import com.aspose.email.internal.readers.TiffStreamReader;
import com.aspose.email.internal.tags.TiffLongEntry;
import com.aspose.email.internal.tags.TiffShortEntry;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * One 12-byte IFD entry of the TIFF 6.0 specification: tag (2 bytes), field type (2), count (4) and
 * the value or, when the value needs more than 4 bytes, the offset of the value (4).
 * The value is kept as an array: byte[] for BYTE, SBYTE and UNDEFINED, String for ASCII, int[] for
 * SHORT, long[] for LONG and IFD, long[] numerator/denominator pairs for RATIONAL, short[] for
 * SSHORT, int[] for SLONG and SRATIONAL pairs, float[] for FLOAT, double[] for DOUBLE.
 */
public class TiffEntry
{
	public static final int TYPE_BYTE = 1;
	public static final int TYPE_ASCII = 2;
	public static final int TYPE_SHORT = 3;
	public static final int TYPE_LONG = 4;
	public static final int TYPE_RATIONAL = 5;
	public static final int TYPE_SBYTE = 6;
	public static final int TYPE_UNDEFINED = 7;
	public static final int TYPE_SSHORT = 8;
	public static final int TYPE_SLONG = 9;
	public static final int TYPE_SRATIONAL = 10;
	public static final int TYPE_FLOAT = 11;
	public static final int TYPE_DOUBLE = 12;
	public static final int TYPE_IFD = 13;

	private final int tagId;
	private final int fieldType;
	private Object value;
	private long count;
	private boolean bigEndian;

	public TiffEntry(int tagId, int fieldType)
	{
		this.tagId = tagId;
		this.fieldType = fieldType;
	}

	public int getTagId()
	{
		return this.tagId;
	}

	public int getFieldType()
	{
		return this.fieldType;
	}

	/**
	 * The number of values (for ASCII: of characters with the terminating NUL).
	 */
	/**
	 * True when the entry was read from a file in Motorola byte order ("MM").
	 */
	public boolean isBigEndian()
	{
		return this.bigEndian;
	}

	public long getCount()
	{
		return this.count;
	}

	public Object getValue()
	{
		return this.value;
	}

	public void setValue(Object value)
	{
		this.value = value;
		if (value instanceof String)
		{
			// ASCII counts include the terminating NUL, so a string of 2 characters gives a count
			// of 3.
			this.count = ((String)value).length() + 1;
		}
		else if (value != null)
		{
			int length = java.lang.reflect.Array.getLength(value);
			// RATIONAL and SRATIONAL values are held as numerator/denominator pairs, so an array
			// of 6 numbers is a count of 3.
			this.count = (this.fieldType == TYPE_RATIONAL || this.fieldType == TYPE_SRATIONAL) ? length / 2 : length;
		}
		else
		{
			this.count = 0;
		}
	}

	/**
	 * The number of bytes the value takes outside the entry: 0 when it fits in the 4-byte field.
	 */
	public long getDataSize()
	{
		// Example: a SHORT entry with count 2 takes 4 bytes and fits in the entry (0). With count
		// 3 it takes 6 bytes, which lie outside. An unknown type has size 0 and always gives 0.
		long size = this.count * getTypeSize(this.fieldType);
		return size > 4 ? size : 0;
	}

	/**
	 * The size in bytes of one value of a TIFF field type; 0 for an unknown type.
	 */
	public static int getTypeSize(int fieldType)
	{
		switch (fieldType)
		{
			case TYPE_BYTE:
			case TYPE_ASCII:
			case TYPE_SBYTE:
			case TYPE_UNDEFINED:
				return 1;
			case TYPE_SHORT:
			case TYPE_SSHORT:
				return 2;
			case TYPE_LONG:
			case TYPE_SLONG:
			case TYPE_FLOAT:
			case TYPE_IFD:
				return 4;
			case TYPE_RATIONAL:
			case TYPE_SRATIONAL:
			case TYPE_DOUBLE:
				return 8;
			default:
				return 0;
		}
	}

	/**
	 * Reads the entry at the reader's position; the reader is left after the value when the value
	 * lies outside the entry, otherwise after the entry.
	 */
	public static TiffEntry read(TiffStreamReader reader)
	{
		int tag = reader.readUInt16();
		int type = reader.readUInt16();
		long count = reader.readUInt32();
		int typeSize = getTypeSize(type);
		long valuePosition = reader.getPosition();
		// Types of size 0 are never read out of line. Their value is taken from the 4-byte field
		// itself.
		if (typeSize > 0 && count * typeSize > 4)
		{
			long offset = reader.readUInt32();
			// Count is at most 2^32 - 1 and the type size at most 8, so the product cannot
			// overflow a long.
			if (offset + count * typeSize > reader.getLength())
			{
				throw new ArgumentOutOfRangeException("count", "The tiff entry value lies outside of the data.");
			}

			valuePosition = offset;
		}

		// An inline value starts at the 4-byte field. An out-of-line value starts at the offset.
		reader.seek(valuePosition, 0);
		TiffEntry entry;
		int n = (int)count;
		switch (type)
		{
			case TYPE_SHORT:
			{
				int[] values = new int[n];
				for (int i = 0; i < n; i++)
				{
					values[i] = reader.readUInt16();
				}

				entry = new TiffShortEntry(tag);
				entry.setValue(values);
				break;
			}
			case TYPE_LONG:
			case TYPE_IFD:
			{
				long[] values = new long[n];
				for (int i = 0; i < n; i++)
				{
					values[i] = reader.readUInt32();
				}

				entry = new TiffLongEntry(tag, type);
				entry.setValue(values);
				break;
			}
			case TYPE_ASCII:
			{
				byte[] bytes = readBytes(reader, n);
				// The string ends at the first NUL, or at the end of the bytes read.
				int length = 0;
				while (length < bytes.length && bytes[length] != 0)
				{
					length++;
				}

				entry = new TiffEntry(tag, type);
				entry.setValue(new String(bytes, 0, length, java.nio.charset.StandardCharsets.ISO_8859_1));
				// The count from the file is kept instead of the length + 1 that setValue derives.
				// This way a missing terminator or an embedded NUL does not change it.
				entry.count = count;
				break;
			}
			case TYPE_RATIONAL:
			{
				// Each RATIONAL is two LONGs, numerator first, so the array is twice the count.
				long[] values = new long[n * 2];
				for (int i = 0; i < values.length; i++)
				{
					values[i] = reader.readUInt32();
				}

				entry = new TiffEntry(tag, type);
				entry.setValue(values);
				break;
			}
			case TYPE_SSHORT:
			{
				short[] values = new short[n];
				for (int i = 0; i < n; i++)
				{
					values[i] = reader.readInt16();
				}

				entry = new TiffEntry(tag, type);
				entry.setValue(values);
				break;
			}
			case TYPE_SLONG:
			case TYPE_SRATIONAL:
			{
				// Each SRATIONAL is two SLONGs, so it takes twice as many ints as the count.
				int[] values = new int[type == TYPE_SRATIONAL ? n * 2 : n];
				for (int i = 0; i < values.length; i++)
				{
					values[i] = reader.readInt32();
				}

				entry = new TiffEntry(tag, type);
				entry.setValue(values);
				break;
			}
			case TYPE_FLOAT:
			{
				float[] values = new float[n];
				for (int i = 0; i < n; i++)
				{
					values[i] = reader.readSingle();
				}

				entry = new TiffEntry(tag, type);
				entry.setValue(values);
				break;
			}
			case TYPE_DOUBLE:
			{
				double[] values = new double[n];
				for (int i = 0; i < n; i++)
				{
					values[i] = reader.readDouble();
				}

				entry = new TiffEntry(tag, type);
				entry.setValue(values);
				break;
			}
			case TYPE_BYTE:
			case TYPE_SBYTE:
			case TYPE_UNDEFINED:
				entry = new TiffEntry(tag, type);
				entry.setValue(readBytes(reader, n));
				break;
			default:
				// A field type this reader does not know: readers skip it, as the specification
				// asks, and keep the raw 4-byte field.
				entry = new TiffEntry(tag, type);
				entry.setValue(readBytes(reader, 4));
				// setValue would give a count of 4 from the raw bytes, so the count from the file
				// is put back.
				entry.count = count;
				break;
		}

		// Records the byte order the values were read in.
		entry.bigEndian = reader.isBigEndian();
		return entry;
	}

	private static byte[] readBytes(TiffStreamReader reader, int count)
	{
		byte[] bytes = new byte[count];
		int total = 0;
		// Stops at the end of the stream. Bytes that were not read stay zero.
		while (total < count)
		{
			int read = reader.read(bytes, total, count - total);
			if (read <= 0)
			{
				break;
			}

			total += read;
		}

		return bytes;
	}
}
