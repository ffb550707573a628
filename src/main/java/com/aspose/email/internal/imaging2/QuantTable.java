package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.ZigzagOrder;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a quantization table.
 */
public class QuantTable extends Object
{
	/**
	 * Gets the precision. 0 is 8-bit, 1 is 16-bit.
	 */
	public final byte getPrecision()
	{
		// The upper nibble of the header holds the precision.
		return (byte)(((header & 255) & 240) >> 4);
	}

	public final void setPrecision(byte value)
	{
		// Only the low nibble of the value is kept, so the index in the lower nibble is not
		// changed.
		header = (byte)((header & 15) | (((value & 255) << 4) & 240));
	}

	/**
	 * Gets the identifier of the quantization table.
	 */
	public final byte getIndex()
	{
		return (byte)(((header & 255) & 15));
	}

	public final void setIndex(byte value)
	{
		// The value is not masked to 4 bits, so an index above 15 overwrites the precision bits.
		header = (byte)(((header & 255) & 240) | (value & 255));
	}

	/** Table header: precision in the upper nibble and table index in the lower nibble. */
	public byte header;
	/** Quantization values. */
	public int[] values = new int[(JpegConstants.blockArea)];
	
	/**
	 * Scales a quantization matrix by the specified table quality.
	 * The resulting table has 8-bit precision.
	 * @param index The table identifier.
	 * @param original The original quantization table to scale.
	 * @param quality The table quality in percent; 100 keeps the original values.
	 * @param clampTo8Bit A value indicating whether the scaled values are limited to 255.
	 * @return The scaled quantization table.
	 */
	public static QuantTable scale(byte index, byte[] original, int quality, boolean clampTo8Bit)
	{
		QuantTable table = new QuantTable();
		table.setIndex(index);
		table.setPrecision((byte)0);
		for (int i = 0; i < JpegConstants.blockArea; i++)
		{
			// Rounded percentage scaling: value 16 at quality 50 gives (800 + 50) / 100 = 8.
			int q = (((original[i] & 255) * quality) + 50) / 100;
			// A zero divisor is not allowed, so the smallest result is 1.
			if (q <= 0)
			{
				q = 1;
			}
			if (q > 32767)
			{
				q = 32767;
			}
			if (clampTo8Bit && q > 255)
			{
				q = 255;
			}
			// Values stay in 1..32767, or in 1..255 when clamped.
			table.values[i] = q & 65535;
		}
		return table;
	}
	
	public static QuantTable[] read(JpegSegmentReader reader)
	{
		List<QuantTable> tables = new List<QuantTable>();
		int length;
		int[] lengthOutVal = { 0 };
		reader.readUInt16(lengthOutVal);
		length = lengthOutVal[0];
		// The segment length includes its own 2 bytes, so counting starts at 2. Several tables can
		// follow each other until the length is used up.
		for (int i = 2; i < length; )
		{
			QuantTable table = new QuantTable();
			int[] byteOutVal = { 0 };
			reader.readByte(byteOutVal);
			table.header = (byte)byteOutVal[0];
			i++;
			for (int j = 0; j < JpegConstants.blockArea; j++)
			{
				int v;
				if ((table.getPrecision() & 255) == 0)
				{
					int[] byteOutVal1 = { 0 };
					reader.readByte(byteOutVal1);
					v = byteOutVal1[0];
					i++;
				}
				else
				{
					int[] u16OutVal1 = { 0 };
					reader.readUInt16(u16OutVal1);
					v = u16OutVal1[0];
					i += 2;
				}
				// Values are stored in the zigzag order of the file and written back to natural
				// positions.
				table.values[ZigzagOrder.indices[j]] = v & 65535;
			}
			tables.addItem(table);
		}
		return tables.toArray(new QuantTable[0]);
	}
	
	static void write(JpegWriter writer, QuantTable[] tables)
	{
		writer.writeByte((byte)255);
		writer.writeByte((byte)219);
		int length = 2;
		for (final QuantTable table : tables)
		{
			// Each table adds a header byte plus 64 bytes, plus 64 more for 16-bit precision: 65
			// or 129.
			length += 65 + (JpegConstants.blockArea * (table.getPrecision() & 255));
			length = length & 65535;
		}
		writer.writeUInt16(length);
		for (final QuantTable table : tables)
		{
			writer.writeByte(table.header);
			for (int j = 0; j < JpegConstants.blockArea; j++)
			{
				if ((table.getPrecision() & 255) == 0)
				{
					// In 8-bit precision only the low byte is written, so values above 255 are
					// cut.
					writer.writeByte((byte)(table.values[ZigzagOrder.indices[j]] & 255));
				}
				else
				{
					writer.writeUInt16(table.values[ZigzagOrder.indices[j]]);
				}
			}
		}
	}
}
