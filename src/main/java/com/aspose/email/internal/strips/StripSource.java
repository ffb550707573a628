package com.aspose.email.internal.strips;

import com.aspose.email.internal.ccitt.CodeLookupResult;
import com.aspose.email.internal.codec.ColorModelProvider;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.ReadResult;
import com.aspose.email.internal.imaging.StreamChunkReader;
import com.aspose.email.internal.unpacking.StripLayout;
import com.aspose.email.system.io.Stream;

/**
 * The compressed data of the strips of a TIFF frame. A strip is opened by a row it holds; its bytes
 * are then handed out either as chunks ({@link #getColorModel}, for the byte-oriented codecs) or as
 * bits, most significant first, for the CCITT decoders (FillOrder 2 data is bit-reversed first).
 */
public class StripSource implements ColorModelProvider
{
	/**
	 * Maps each byte to its bit-mirrored value, for example 0x01 to 0x80 and 0x0B (00001011) to
	 * 0xD0 (11010000).
	 */
	private static final byte[] REVERSED = new byte[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			// Integer.reverse moves bit 0 to bit 31, and the shift by 24 brings the mirrored low
			// byte down: 1 becomes 0x80000000, then 0x80.
			REVERSED[i] = (byte)(Integer.reverse(i) >>> 24);
		}
	}

	private final Stream stream;
	private final StripLayout layout;
	private final long[] stripOffsets;
	private final long[] stripByteCounts;
	private final boolean reverseBits;
	/**
	 * This is -1 until openStrip is first called, so getStripStartRow then names the start row of
	 * strip 0.
	 */
	private int stripIndex = -1;
	private StreamChunkReader chunkReader;
	private byte[] data;
	private int dataLength;
	private String loadError;
	/**
	 * Bit offset into data, counted from the strip's first byte, most significant bit first.
	 */
	private long bitPosition;

	public StripSource(Stream stream, TiffIfd frame, int height, int stripCount, int rowsPerStrip)
	{
		this.stream = stream;
		this.layout = new StripLayout(height, stripCount, rowsPerStrip);
		this.stripOffsets = frame.getStripOffsets();
		this.stripByteCounts = frame.getStripByteCounts();
		this.reverseBits = frame.getFillOrder() == 2;
	}

	public int getStripIndex()
	{
		return this.stripIndex;
	}

	/**
	 * The first row of the strip after the open one: the row where the data of the next strip
	 * begins.
	 */
	public int getStripStartRow()
	{
		return this.layout.getStripStartRow(this.stripIndex + 1);
	}

	/**
	 * The row after the last row of the strip holding the row.
	 */
	public int getStripEndRow(int row)
	{
		return this.layout.getStripEndRow(row);
	}

	/**
	 * Opens the strip holding the row and returns the strip's first row, where decoding has to
	 * start.
	 */
	public int openStrip(int row)
	{
		this.stripIndex = this.layout.getStripIndex(row);
		// Only the low 32 bits are kept, read as unsigned; for example -1 becomes 4294967295.
		long offset = this.stripOffsets[this.stripIndex] & 0xFFFFFFFFL;
		long count;
		// When there is no byte count for this strip, the strip runs to the end of the stream.
		if (this.stripByteCounts != null && this.stripIndex < this.stripByteCounts.length)
		{
			count = this.stripByteCounts[this.stripIndex] & 0xFFFFFFFFL;
		}
		else
		{
			count = Math.max(this.stream.getLength() - offset, 0);
		}

		// a byte count running past the data is cut at its end
		count = Math.max(Math.min(count, this.stream.getLength() - offset), 0);
		// An offset past the end leaves count at 0, so the strip reads as empty. With length 1000,
		// offset 900 and count 500, count becomes 100.
		this.chunkReader = new StreamChunkReader(this.stream, offset, count);
		// The previous strip's state is cleared so that loadBits reloads and bit reading restarts
		// at 0.
		this.data = null;
		this.dataLength = 0;
		this.loadError = null;
		this.bitPosition = 0;
		// This start row may lie before the requested row, and callers decode from here.
		return this.layout.getStripStartRow(this.stripIndex);
	}

	/**
	 * The next chunk of the open strip's bytes; status 1 once they are all handed out.
	 */
	@Override
	public ReadResult getColorModel()
	{
		ReadResult result = this.chunkReader.readChunk().copy();
		// Only a chunk with status 0 is mirrored. With FillOrder 2 every byte is reversed, for
		// example 0x80 becomes 0x01.
		if (result.status == 0 && this.reverseBits)
		{
			for (int i = 0; i < result.length; i++)
			{
				result.data[i] = REVERSED[result.data[i] & 0xFF];
			}
		}

		return result;
	}

	private boolean loadBits()
	{
		// Data is loaded once per strip, and later calls reuse it.
		if (this.data != null)
		{
			return true;
		}

		// A failed load is remembered, so later calls fail at once without reading again.
		if (this.loadError != null)
		{
			return false;
		}

		// Collects all chunks into one array whose capacity doubles or grows to fit. Two 4096-byte
		// chunks give 4096 and then 8192.
		byte[] bytes = new byte[0];
		int length = 0;
		while (true)
		{
			ReadResult chunk = getColorModel();
			// Status 1 ends the strip, and any status other than 0 or 1 is an error.
			if (chunk.status == 1)
			{
				break;
			}

			if (chunk.status != 0)
			{
				this.loadError = chunk.error;
				return false;
			}

			if (length + chunk.length > bytes.length)
			{
				byte[] grown = new byte[Math.max(bytes.length * 2, length + chunk.length)];
				System.arraycopy(bytes, 0, grown, 0, length);
				bytes = grown;
			}

			System.arraycopy(chunk.data, 0, bytes, length, chunk.length);
			length += chunk.length;
		}

		// The array can be longer than dataLength, and only the first dataLength bytes are strip
		// data.
		this.data = bytes;
		this.dataLength = length;
		return true;
	}

	/**
	 * Looks at the next bitCount bits (at most 24) as a code. Status 0: the code; 1: not enough bits
	 * left (with padWithZeros, only when no bit is left: missing bits then read as zero); 2: the
	 * strip could not be read.
	 */
	public CodeLookupResult readCode(int bitCount, boolean padWithZeros)
	{
		CodeLookupResult result = new CodeLookupResult();
		if (!loadBits())
		{
			result.status = 2;
			result.message = this.loadError;
			return result;
		}

		// Counts the bits left in the strip; for example, 10 bytes with bitPosition 75 leave 5.
		long available = (long)this.dataLength * 8 - this.bitPosition;
		// With padWithZeros, a short tail still yields a code whose missing low bits are zero.
		// When no bit is left, the status is always 1.
		if (available <= 0 || (available < bitCount && !padWithZeros))
		{
			result.status = 1;
			result.message = "There is no more data to read.";
			return result;
		}

		// bitPosition does not move here, so the caller skips the bits the code used.
		result.code = peekBits(bitCount);
		return result;
	}

	/**
	 * The next bitCount bits (at most 24) without moving on; bits past the end read as zero.
	 */
	public int peekBits(int bitCount)
	{
		if (!loadBits())
		{
			return 0;
		}

		int value = 0;
		long position = this.bitPosition;
		int remaining = bitCount;
		while (remaining > 0)
		{
			// Example with position 13 and bitCount 6: byte 1 gives its low 3 bits, then byte 2
			// gives its top 3.
			int byteIndex = (int)(position >> 3);
			int bitInByte = (int)(position & 7);
			int take = Math.min(remaining, 8 - bitInByte);
			// Bytes past dataLength read as 0, which is the zero padding readCode allows.
			int current = byteIndex < this.dataLength ? this.data[byteIndex] & 0xFF : 0;
			// Takes take bits starting bitInByte from the top. With bitInByte 5 and take 3, shift
			// 0 and mask 0x7 give the low three bits.
			int part = (current >> (8 - bitInByte - take)) & ((1 << take) - 1);
			value = (value << take) | part;
			position += take;
			remaining -= take;
		}

		return value;
	}

	public void skipBits(int bitCount)
	{
		// This is not checked against the data; a position past the end makes readCode return
		// status 1.
		this.bitPosition += bitCount;
	}

	/**
	 * Moves on to the next byte boundary, where a byte-aligned row begins.
	 */
	public void reset()
	{
		// Rounds up to a multiple of 8, so 13 becomes 16 and 16 stays 16.
		this.bitPosition = (this.bitPosition + 7) & ~7L;
	}
}
