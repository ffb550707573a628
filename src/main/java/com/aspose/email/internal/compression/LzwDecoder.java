/*
 * Reads LZW codes most significant bit first from byte chunks. When a chunk runs out, it gets the
 * next chunk from the reader's getColorModel().copy(). codeMask tracks the current code width, and
 * onCodeSizeChanged rebuilds it.
 */
package com.aspose.email.internal.compression;

public class LzwDecoder extends LzwDecoderBase
{

	private final com.aspose.email.internal.codec.ColorModelProvider reader;
	private byte[] buffer;
	private int bufferLength;
	private int bitBuffer;
	/**
	 * Holds 8 minus the number of unread bits left in bitBuffer, so the starting value 8 means no
	 * bits are buffered.
	 */
	private int bitsAvailable = 8;
	private int bufferPos;
	private int codeMask;

	public LzwDecoder(com.aspose.email.internal.codec.ColorModelProvider bufferReader, int codeSize)
	{
		super(codeSize, 2);
		if (bufferReader == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("bufferReader");
		}

		reader = bufferReader;
		codeMask = (1 << getCodeBits()) - 1;
	}

	@Override
	protected int adjustMaxCode(int maxCode)
	{
		return maxCode - 1;
	}

	@Override
	protected com.aspose.email.internal.imaging.DecodeResult readCode()
	{
		// Example with 9-bit codes from the start: 8+9=17, two bytes are read (17→9→1), and the
		// shift by 7 leaves the top 9 of the 16 buffered bits, with 7 bits still unread.
		bitsAvailable += getCodeBits();
		com.aspose.email.internal.imaging.DecodeResult result = new com.aspose.email.internal.imaging.DecodeResult();
		result.signedFlag = true;
		while (bitsAvailable > 8)
		{
			if (bufferPos < bufferLength)
			{
				byte value = buffer[bufferPos++];

				bitBuffer = (bitBuffer << 8) | com.aspose.email.internal.conversion.TypeConverter.toInt32(value, 0x6);

				bitsAvailable -= 8;
			}
			else
			{
				com.aspose.email.internal.imaging.ReadResult readResult = reader.getColorModel().copy();
				// On a nonzero status the loop stops with signedFlag false and the reader's error.
				// The value is still computed from whatever bits are buffered.
				if (readResult.status != 0)
				{
					result.signedFlag = false;
					result.error = readResult.error;
					break;
				}
				else
				{
					buffer = readResult.data;
					bufferLength = readResult.length;
					bufferPos = 0;
				}
			}
		}

		result.value = (bitBuffer >> (8 - bitsAvailable)) & codeMask;
		return result;
	}

	@Override
	protected void onCodeSizeChanged()
	{
		codeMask = (1 << getCodeBits()) - 1;
	}
}
