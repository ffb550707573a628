package com.aspose.email.internal.ifd;

import com.aspose.email.internal.imaging.ColorTypes;
import com.aspose.email.internal.tags.TiffLongEntry;
import com.aspose.email.internal.tiff.TiffEntry;

/**
 * An image file directory (IFD) of the TIFF 6.0 specification: the entries describing one image
 * (frame), with typed access to the baseline and extension tags the decoders use. Defaults are
 * those of the specification.
 */
public class TiffIfd
{
	public static final int TAG_IMAGE_WIDTH = 256;
	public static final int TAG_IMAGE_LENGTH = 257;
	public static final int TAG_BITS_PER_SAMPLE = 258;
	public static final int TAG_COMPRESSION = 259;
	public static final int TAG_PHOTOMETRIC = 262;
	public static final int TAG_FILL_ORDER = 266;
	public static final int TAG_STRIP_OFFSETS = 273;
	public static final int TAG_SAMPLES_PER_PIXEL = 277;
	public static final int TAG_ROWS_PER_STRIP = 278;
	public static final int TAG_STRIP_BYTE_COUNTS = 279;
	public static final int TAG_PLANAR_CONFIGURATION = 284;
	public static final int TAG_T4_OPTIONS = 292;
	public static final int TAG_PREDICTOR = 317;
	public static final int TAG_COLOR_MAP = 320;
	public static final int TAG_EXTRA_SAMPLES = 338;
	public static final int TAG_SAMPLE_FORMAT = 339;

	private TiffEntry[] entries;

	public TiffIfd(TiffEntry[] entries)
	{
		// A null array becomes empty, so the lookups never need a null check.
		this.entries = entries != null ? entries : new TiffEntry[0];
	}

	public TiffIfd(TiffIfd other)
	{
		// The array is copied but its entries are shared; replacing an entry in one IFD leaves the
		// other's array unchanged.
		this.entries = other.entries.clone();
	}

	public TiffEntry[] getEntries()
	{
		return this.entries;
	}

	/**
	 * The entry with the tag, or null. When a tag repeats, the last one wins.
	 */
	public TiffEntry getEntry(int tagId)
	{
		for (int i = this.entries.length - 1; i >= 0; i--)
		{
			if (this.entries[i].getTagId() == tagId)
			{
				return this.entries[i];
			}
		}

		return null;
	}

	public boolean hasTag(int tagId)
	{
		return getEntry(tagId) != null;
	}

	/**
	 * The values of an integer entry (BYTE, SHORT, LONG, SSHORT, SLONG or IFD) as longs, or null
	 * when the tag is missing or holds no integers.
	 */
	public long[] getLongValues(int tagId)
	{
		TiffEntry entry = getEntry(tagId);
		if (entry == null)
		{
			return null;
		}

		Object value = entry.getValue();
		if (value instanceof long[])
		{
			return (long[])value;
		}

		if (value instanceof int[])
		{
			int[] values = (int[])value;
			long[] result = new long[values.length];
			for (int i = 0; i < values.length; i++)
			{
				result[i] = values[i];
			}

			return result;
		}

		if (value instanceof short[])
		{
			short[] values = (short[])value;
			long[] result = new long[values.length];
			for (int i = 0; i < values.length; i++)
			{
				// short values are sign-extended, unlike the bytes below.
				result[i] = values[i];
			}

			return result;
		}

		// byte[] is taken as integers only for the BYTE type; other byte-backed types give null.
		if (value instanceof byte[] && entry.getFieldType() == TiffEntry.TYPE_BYTE)
		{
			byte[] values = (byte[])value;
			long[] result = new long[values.length];
			for (int i = 0; i < values.length; i++)
			{
				// Masking reads 0xFF as 255 rather than -1.
				result[i] = values[i] & 0xFF;
			}

			return result;
		}

		return null;
	}

	private long getLong(int tagId, long defaultValue)
	{
		long[] values = getLongValues(tagId);
		// An empty value array falls back to the default too.
		return values != null && values.length > 0 ? values[0] : defaultValue;
	}

	private int[] getIntValues(int tagId)
	{
		long[] values = getLongValues(tagId);
		if (values == null)
		{
			return null;
		}

		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++)
		{
			// The cast keeps the low 32 bits, so a LONG above Integer.MAX_VALUE turns negative.
			result[i] = (int)values[i];
		}

		return result;
	}

	public long getImageWidth()
	{
		// 0 stands for a missing width.
		return getLong(TAG_IMAGE_WIDTH, 0);
	}

	public long getImageLength()
	{
		return getLong(TAG_IMAGE_LENGTH, 0);
	}

	/**
	 * Bits of each sample, or null when the tag is missing.
	 */
	public int[] getBitsPerSample()
	{
		return getIntValues(TAG_BITS_PER_SAMPLE);
	}

	public int getCompression()
	{
		// Missing compression reads as 1, no compression.
		return (int)getLong(TAG_COMPRESSION, 1);
	}

	/**
	 * 0 WhiteIsZero, 1 BlackIsZero, 2 RGB, 3 palette, 4 transparency mask, 5 separated (CMYK),
	 * 6 YCbCr, 8 CIELab. A missing tag reads as WhiteIsZero, the bilevel default.
	 */
	public int getPhotometric()
	{
		return (int)getLong(TAG_PHOTOMETRIC, 0);
	}

	/**
	 * 1: the most significant bit of a byte comes first; 2: the least significant bit does.
	 */
	public int getFillOrder()
	{
		return (int)getLong(TAG_FILL_ORDER, 1);
	}

	public int getSamplesPerPixel()
	{
		return (int)getLong(TAG_SAMPLES_PER_PIXEL, 1);
	}

	/**
	 * Rows in each strip; the default (2^32 - 1) means the whole image is one strip.
	 */
	public long getRowsPerStrip()
	{
		return getLong(TAG_ROWS_PER_STRIP, 0xFFFFFFFFL);
	}

	/**
	 * 1 chunky (samples of a pixel together), 2 planar (each sample in its own plane).
	 */
	public int getPlanarConfiguration()
	{
		return (int)getLong(TAG_PLANAR_CONFIGURATION, 1);
	}

	public long getT4Options()
	{
		return getLong(TAG_T4_OPTIONS, 0);
	}

	/**
	 * 1 no prediction, 2 horizontal differencing.
	 */
	public int getPredictor()
	{
		return (int)getLong(TAG_PREDICTOR, 1);
	}

	/**
	 * The palette: 3 * 2^BitsPerSample 16-bit values, all reds, then greens, then blues; or null.
	 */
	public int[] getColorMap()
	{
		return getIntValues(TAG_COLOR_MAP);
	}

	/**
	 * The meaning of the samples past the colour samples: 0 unspecified, 1 associated alpha,
	 * 2 unassociated alpha; or null.
	 */
	public int[] getExtraSamples()
	{
		return getIntValues(TAG_EXTRA_SAMPLES);
	}

	public long[] getStripOffsets()
	{
		return getLongValues(TAG_STRIP_OFFSETS);
	}

	public long[] getStripByteCounts()
	{
		return getLongValues(TAG_STRIP_BYTE_COUNTS);
	}

	public void setStripByteCounts(long[] value)
	{
		// An existing entry is replaced in place, keeping the entry order; a missing tag is
		// appended at the end.
		TiffLongEntry entry = new TiffLongEntry(TAG_STRIP_BYTE_COUNTS);
		entry.setValue(value);
		for (int i = 0; i < this.entries.length; i++)
		{
			if (this.entries[i].getTagId() == TAG_STRIP_BYTE_COUNTS)
			{
				this.entries[i] = entry;
				return;
			}
		}

		TiffEntry[] grown = new TiffEntry[this.entries.length + 1];
		System.arraycopy(this.entries, 0, grown, 0, this.entries.length);
		grown[this.entries.length] = entry;
		this.entries = grown;
	}

	/**
	 * True when the IFD comes from a file in Motorola byte order ("MM"), whose 16- and 32-bit
	 * samples are stored most significant byte first.
	 */
	public boolean isBigEndian()
	{
		// Byte order is taken from the first entry; an empty IFD reads as little-endian.
		return this.entries.length > 0 && this.entries[0].isBigEndian();
	}

	/**
	 * Bits of one pixel: the bits of all samples together (one sample of 1 bit by default).
	 */
	public int getBitsPerPixel()
	{
		int[] bits = getBitsPerSample();
		int samples = getSamplesPerPixel();
		// Without BitsPerSample each sample counts as 1 bit.
		if (bits == null || bits.length == 0)
		{
			return samples;
		}

		int total = 0;
		for (int i = 0; i < samples; i++)
		{
			// When there are fewer counts than samples the last repeats, e.g. {8} with 3 samples
			// gives 24.
			total += bits[i < bits.length ? i : bits.length - 1];
		}

		return total;
	}

	/**
	 * The colour type of the frame (see {@link ColorTypes}) from its photometric interpretation.
	 */
	public int getColorType()
	{
		return ColorTypes.fromPhotometric(getPhotometric());
	}
}
