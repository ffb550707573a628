/*
 * Parses and writes a JPEG start-of-frame segment. read takes the length, precision, height, width
 * and component count, rejects a bad length or sampling factor, and builds one FrameComponent per
 * entry with both Huffman selectors left at 0. It then derives the maximum horizontal and vertical
 * sampling factors. write emits the same layout from the stored fields, recomputing the length
 * from the component count. The MCU column count is separate state that read never fills.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.errors.UnsupportedOptionException;

/**
 * A JPEG frame header (ITU-T T.81, B.2.2): the SOFn marker, sample precision, size and
 * components, with the maximum sampling factors and the MCU columns of the current scan.
 */
public class FrameHeader
{
	private final byte marker;
	private byte precision = 8;
	private int width;
	private int height;
	private final FrameComponent[] components;
	private int maxHorizontalSampling;
	private int maxVerticalSampling;
	private int blockColumns;

	public FrameHeader(byte marker, FrameComponent[] components)
	{
		this.marker = marker;
		this.components = components;
	}

	/**
	 * Reads the frame header after its marker.
	 */
	public static FrameHeader read(JpegSegmentReader reader, byte marker)
	{
		int[] value = { 0 };
		reader.readUInt16(value);
		int length = value[0];
		reader.readByte(value);
		byte precision = (byte)value[0];
		reader.readUInt16(value);
		int height = value[0];
		reader.readUInt16(value);
		int width = value[0];
		reader.readByte(value);
		int count = value[0];
		// The length counts itself: 2 length + 1 precision + 2 height + 2 width + 1 count = 8,
		// plus 3 bytes per component; e.g. 3 components need 17. A count of 0 is rejected as well.
		if (count == 0 || length != 8 + 3 * count)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Invalid frame header."));
		}
		FrameComponent[] components = new FrameComponent[count];
		for (int index = 0; index < count; index++)
		{
			reader.readByte(value);
			byte id = (byte)value[0];
			reader.readByte(value);
			int sampling = value[0];
			reader.readByte(value);
			byte quant = (byte)value[0];
			// The sampling byte holds the horizontal factor in its high nibble and the vertical
			// one in its low nibble; e.g. 0x21 gives horizontal 2, vertical 1.
			components[index] = new FrameComponent(id, (byte)(sampling >> 4), (byte)(sampling & 15), quant, (byte)0, (byte)0);
			// Each factor must lie in 1..4; a throw here discards the whole component array.
			if ((sampling >> 4) < 1 || (sampling >> 4) > 4 || (sampling & 15) < 1 || (sampling & 15) > 4)
			{
				throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Invalid sampling factor."));
			}
		}
		FrameHeader header = new FrameHeader(marker, components);
		header.precision = precision;
		header.width = width;
		header.height = height;
		// The maxima start at 0, so after this loop they lie in 1..4; e.g. components 2x2, 1x1,
		// 1x1 give 2 and 2.
		for (FrameComponent component : components)
		{
			header.maxHorizontalSampling = Math.max(header.maxHorizontalSampling, component.getHorizontalSampling());
			header.maxVerticalSampling = Math.max(header.maxVerticalSampling, component.getVerticalSampling());
		}
		return header;
	}

	/**
	 * Writes the SOFn segment.
	 */
	public void write(JpegWriter writer)
	{
		writer.writeByte((byte)0xFF);
		writer.writeByte(marker);
		// The length comes from components.length, not from any value read, so it always matches
		// the bytes written after it.
		writer.writeUInt16(8 + 3 * components.length);
		writer.writeByte(precision);
		writer.writeUInt16(height);
		writer.writeUInt16(width);
		writer.writeByte((byte)components.length);
		for (FrameComponent component : components)
		{
			writer.writeByte(component.getId());
			writer.writeByte((byte)((component.getHorizontalSampling() << 4) | component.getVerticalSampling()));
			writer.writeByte(component.getQuantTable());
		}
	}

	/**
	 * Whether the frame is progressive (SOF2).
	 */
	public boolean isProgressive()
	{
		// The cast is needed because 0xC2 exceeds the signed byte range; every other SOFn marker
		// counts as not progressive.
		return marker == (byte)0xC2;
	}

	public byte getPrecision()
	{
		return precision;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public FrameComponent[] getComponents()
	{
		return components;
	}

	public int getMaxHorizontalSampling()
	{
		return maxHorizontalSampling;
	}

	public void setMaxHorizontalSampling(int value)
	{
		maxHorizontalSampling = value;
	}

	public int getMaxVerticalSampling()
	{
		return maxVerticalSampling;
	}

	public void setMaxVerticalSampling(int value)
	{
		maxVerticalSampling = value;
	}

	/**
	 * MCU columns of the current scan.
	 */
	public int getMcuColumns()
	{
		// Stays 0 until setBlockColumns is called.
		return blockColumns;
	}

	public void setBlockColumns(int value)
	{
		blockColumns = value;
	}
}
