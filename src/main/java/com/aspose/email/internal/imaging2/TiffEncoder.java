/*
 * Collects ARGB pixels into a rows-by-columns buffer through writePixels, then save turns each
 * pixel into the bytes of the settings' pixel format. It writes the file as an 8-byte header, the
 * strip, one IFD and an extra area. The extra area holds values too large for an IFD entry.
 * Offsets into the file are computed before anything is written, so the parts must be written in
 * exactly that order.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.tiffmodel.TiffEncodeSettings;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Encodes a block of ARGB pixels as a baseline TIFF (TIFF 6.0, little-endian, one uncompressed
 * strip) in the pixel format of its settings: grayscale, RGB, YCbCr or CMYK, with an alpha
 * channel as an unassociated extra sample when the format has one.
 */
public class TiffEncoder
{
	private final TiffEncodeSettings settings;
	private final int rows;
	private final int columns;
	private final int[] pixels;
	private EncoderOptions options = new EncoderOptions();

	public TiffEncoder(TiffEncodeSettings settings, int rows, int columns)
	{
		if (settings == null)
		{
			throw new ArgumentNullException("settings");
		}
		this.settings = settings;
		this.rows = rows;
		this.columns = columns;
		// Pixels never passed to writePixels stay 0 and are encoded as transparent black.
		this.pixels = new int[rows * columns];
	}

	public void setOptions(EncoderOptions value)
	{
		options = value;
	}

	/**
	 * Stores the pixels of an area (row by row, ARGB); the parts outside the rows and columns are
	 * dropped.
	 */
	public void writePixels(Rect area, int[] values)
	{
		// Values must hold area width times height entries, since each row starts at y times the
		// area width.
		for (int y = 0; y < area.getHeight(); y++)
		{
			int row = area.getTop() + y;
			if (row < 0 || row >= rows)
			{
				continue;
			}
			for (int x = 0; x < area.getWidth(); x++)
			{
				int column = area.getLeft() + x;
				if (column >= 0 && column < columns)
				{
					pixels[row * columns + column] = values[y * area.getWidth() + x];
				}
			}
		}
	}

	/**
	 * Writes the TIFF file.
	 */
	public void save(Stream stream)
	{
		if (options.getCompression() != 1)
		{
			throw new NotSupportedException("TIFF compression " + options.getCompression() + " is not supported");
		}
		PixelFormat format = settings.getPixelFormat();
		int channels = format.getChannelCount();
		int photometric;
		boolean alpha = false;
		switch (format.getColorMode())
		{
			case 0:
				photometric = 1; // BlackIsZero
				alpha = channels == 2;
				break;
			case 1:
			case 2:
				photometric = 2; // RGB
				alpha = channels == 4;
				break;
			case 3:
				photometric = 6; // YCbCr
				break;
			case 4:
				photometric = 5; // Separated (CMYK)
				break;
			default:
				throw new NotSupportedException("Pixel format " + format + " is not supported for TIFF");
		}
		// Each channel must be 8 bits; a 3-channel format passes at 24 bits per pixel and fails at
		// 48.
		if (format.getBitsPerPixel() != channels * 8)
		{
			throw new NotSupportedException("Pixel format " + format + " is not supported for TIFF");
		}

		byte[] data = new byte[rows * columns * channels];
		int p = 0;
		for (int argb : pixels)
		{
			int a = (argb >>> 24) & 255;
			int r = (argb >> 16) & 255;
			int g = (argb >> 8) & 255;
			int b = argb & 255;
			switch (photometric)
			{
				case 1:
					// Luma weights; pure red (255, 0, 0) gives round(76.245) = 76.
					data[p++] = (byte)clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
					break;
				case 2:
					data[p++] = (byte)r;
					data[p++] = (byte)g;
					data[p++] = (byte)b;
					break;
				case 6:
					// Clamping matters for Cr: pure red gives 255.5, which rounds to 256 and is
					// clamped to 255.
					data[p++] = (byte)clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
					data[p++] = (byte)clamp(Math.round(-0.168736f * r - 0.331264f * g + 0.5f * b + 128));
					data[p++] = (byte)clamp(Math.round(0.5f * r - 0.418688f * g - 0.081312f * b + 128));
					break;
				default:
				{
					// K is 255 minus the brightest channel, and C, M and Y scale the gap to it;
					// (200, 100, 0) gives K 55, C 0, M 127, Y 255, and black gives CMY 0 with K
					// 255.
					int max = Math.max(r, Math.max(g, b));
					int k = 255 - max;
					data[p++] = (byte)(max == 0 ? 0 : (max - r) * 255 / max);
					data[p++] = (byte)(max == 0 ? 0 : (max - g) * 255 / max);
					data[p++] = (byte)(max == 0 ? 0 : (max - b) * 255 / max);
					data[p++] = (byte)k;
					break;
				}
			}
			if (alpha)
			{
				data[p++] = (byte)a;
			}
		}

		MemoryStream ifd = new MemoryStream();
		MemoryStream extra = new MemoryStream();
		// The 13 tags always written are 256 to 296; each optional tag adds one.
		int entries = 13 + (alpha ? 1 : 0) + (photometric == 6 ? 1 : 0) + (photometric == 5 ? 1 : 0);
		// The strip follows the 8-byte header and is padded to even length so the IFD starts on a
		// word boundary; a 3x1 RGB strip of 9 bytes puts the IFD at 18.
		long ifdOffset = 8 + data.length + (data.length & 1);
		// The IFD takes 2 bytes of entry count, 12 per entry and 4 for the next-IFD offset.
		long extraOffset = ifdOffset + 2 + entries * 12L + 4;

		writeShort(ifd, entries);
		writeEntry(ifd, 256, 4, 1, columns);
		writeEntry(ifd, 257, 4, 1, rows);
		if (channels <= 2)
		{
			// One or two 8-bit samples fit in the entry itself, the second packed in the high
			// half.
			writeEntry(ifd, 258, 3, channels, channels == 1 ? 8 : (8 | (8 << 16)));
		}
		else
		{
			// The entry offset is taken before its shorts are appended, so it points at them; the
			// same holds for both resolutions.
			writeEntry(ifd, 258, 3, channels, extraOffset + extra.getLength());
			for (int c = 0; c < channels; c++)
			{
				writeShort(extra, 8);
			}
		}
		writeEntry(ifd, 259, 3, 1, 1);
		writeEntry(ifd, 262, 3, 1, photometric);
		writeEntry(ifd, 273, 4, 1, 8);
		writeEntry(ifd, 277, 3, 1, channels);
		writeEntry(ifd, 278, 4, 1, rows);
		writeEntry(ifd, 279, 4, 1, data.length);
		// Resolutions are RATIONALs of 72/1, 8 bytes each, too large to store in place.
		writeEntry(ifd, 282, 5, 1, extraOffset + extra.getLength());
		writeInt(extra, 72);
		writeInt(extra, 1);
		writeEntry(ifd, 283, 5, 1, extraOffset + extra.getLength());
		writeInt(extra, 72);
		writeInt(extra, 1);
		writeEntry(ifd, 284, 3, 1, 1);
		writeEntry(ifd, 296, 3, 1, 2);
		if (photometric == 5)
		{
			writeEntry(ifd, 332, 3, 1, 1); // InkSet: CMYK
		}
		if (alpha)
		{
			writeEntry(ifd, 338, 3, 1, 2); // ExtraSamples: unassociated alpha
		}
		if (photometric == 6)
		{
			writeEntry(ifd, 530, 3, 2, 1 | (1 << 16)); // YCbCrSubSampling 1, 1
		}
		// A zero next-IFD offset ends the chain after this one image.
		writeInt(ifd, 0);

		MemoryStream header = new MemoryStream();
		header.writeByte((byte)'I');
		header.writeByte((byte)'I');
		writeShort(header, 42);
		writeInt(header, ifdOffset);
		// The order header, strip, pad, IFD, extra must match ifdOffset and extraOffset.
		write(stream, header);
		stream.write(data, 0, data.length);
		if ((data.length & 1) != 0)
		{
			stream.writeByte((byte)0);
		}
		write(stream, ifd);
		write(stream, extra);
	}

	private static void write(Stream stream, MemoryStream part)
	{
		byte[] bytes = part.toArray();
		stream.write(bytes, 0, bytes.length);
	}

	/**
	 * One IFD entry; a value that fits in four bytes is stored in place (two shorts packed low
	 * first), else value is the offset of the values.
	 */
	private static void writeEntry(MemoryStream ifd, int tag, int type, int count, long value)
	{
		writeShort(ifd, tag);
		writeShort(ifd, type);
		writeInt(ifd, count);
		// Only SHORT values with count 1 or 2 fit in four bytes; RATIONAL and larger counts get an
		// offset.
		if (type == 3 && count <= 2)
		{
			writeShort(ifd, (int)(value & 0xFFFF));
			writeShort(ifd, (int)((value >> 16) & 0xFFFF));
		}
		else
		{
			writeInt(ifd, value);
		}
	}

	/**
	 * Low byte first, matching the 'II' byte order in the header.
	 */
	private static void writeShort(MemoryStream stream, int value)
	{
		stream.writeByte((byte)value);
		stream.writeByte((byte)(value >> 8));
	}

	private static void writeInt(MemoryStream stream, long value)
	{
		stream.writeByte((byte)value);
		stream.writeByte((byte)(value >> 8));
		stream.writeByte((byte)(value >> 16));
		stream.writeByte((byte)(value >> 24));
	}

	private static int clamp(int v)
	{
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
