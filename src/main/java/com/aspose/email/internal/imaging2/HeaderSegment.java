package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imageoptions.ImageDescriptor;
import com.aspose.email.system.collections.generic.List;

/**
 * The segments that open a JPEG: SOI, the JFIF (APP0) or Adobe (APP14) header, the ICC profile
 * (APP2), the quantization tables (DQT) and the frame header (SOFn).
 */
public class HeaderSegment
{
	/** Profile bytes per APP2 segment: 65535 less the length, the tag and the chunk numbers. */
	private static final int ICC_CHUNK = 65519;

	private final JpegWriter writer;

	public HeaderSegment(JpegWriter writer)
	{
		this.writer = writer;
	}

	public JpegWriter getWriter()
	{
		return writer;
	}

	public void write(JpegFrame frame)
	{
		writer.writeMarker(0xD8);
		ImageDescriptor descriptor = frame.getDescriptor();
		// With no descriptor the type is taken as 1. Types 0 and 1 get JFIF, and higher types get
		// Adobe with transform 0.
		int colorType = descriptor == null ? 1 : descriptor.getColorType();
		if (colorType <= 1)
		{
			writeJfif();
		}
		else
		{
			writeAdobe();
		}
		if (descriptor != null && descriptor.getIccProfileData() != null)
		{
			writeIccProfile(descriptor.getIccProfileData());
		}
		List<QuantTable> tables = new List<QuantTable>();
		// Tables are gathered in id order 0 to 15 and written in one DQT call. Ids with no table
		// are skipped.
		for (int index = 0; index < 16; index++)
		{
			Byte key = Byte.valueOf((byte)index);
			if (frame.getQuantTables().containsKey(key))
			{
				tables.addItem(frame.getQuantTables().get_Item(key));
			}
		}
		if (tables.size() > 0)
		{
			QuantTable.write(writer, tables.toArray(new QuantTable[0]));
		}
		// The frame header goes last, after the tables it refers to.
		frame.getFrameHeader().write(writer);
	}

	private void writeJfif()
	{
		writer.writeMarker(0xE0);
		// Length 16 is the two length bytes plus the 14 bytes that follow.
		writer.writeUInt16(16);
		writer.write(new byte[] { 'J', 'F', 'I', 'F', 0 }, 0, 5);
		writer.writeUInt16(0x0101); // version 1.01
		writer.writeByte((byte)1); // dots per inch
		writer.writeUInt16(96);
		writer.writeUInt16(96);
		writer.writeByte((byte)0); // no thumbnail
		writer.writeByte((byte)0);
	}

	private void writeAdobe()
	{
		writer.writeMarker(0xEE);
		// Length 14 covers itself, "Adobe", the version, two flag words and the transform byte.
		writer.writeUInt16(14);
		writer.write(new byte[] { 'A', 'd', 'o', 'b', 'e' }, 0, 5);
		writer.writeUInt16(100); // version
		writer.writeUInt16(0); // flags0
		writer.writeUInt16(0); // flags1
		writer.writeByte((byte)0); // transform: none (RGB or CMYK)
	}

	private void writeIccProfile(byte[] data)
	{
		// Rounds up, so a 70000-byte profile needs 2 chunks of 65519 and 4481 bytes.
		int chunks = (data.length + ICC_CHUNK - 1) / ICC_CHUNK;
		byte[] tag = new byte[] { 'I', 'C', 'C', '_', 'P', 'R', 'O', 'F', 'I', 'L', 'E', 0 };
		for (int chunk = 0; chunk < chunks; chunk++)
		{
			int offset = chunk * ICC_CHUNK;
			int count = Math.min(ICC_CHUNK, data.length - offset);
			writer.writeMarker(0xE2);
			// Counts itself, the 12-byte tag, two chunk-number bytes and the data, so a full chunk
			// gives exactly 65535.
			writer.writeUInt16(2 + tag.length + 2 + count);
			writer.write(tag, 0, tag.length);
			writer.writeByte((byte)(chunk + 1));
			// Chunk numbers start at 1, and every segment repeats the total.
			writer.writeByte((byte)chunks);
			writer.write(data, offset, count);
		}
	}
}
