/*
 * Decodes a line-oriented text stream of 6-bit characters with run-length escapes and CRC-checked
 * fields, driven by the Base64Codec framework through transformBlock and reset. processLines
 * gathers input into a line buffer, and transformBlock decodes one buffered character at a time
 * into a pending byte run. fillOutput delivers runs to the caller or into headerBuffer, and
 * processHeader advances the state as each field completes. States run 0 (signature line), 1 (wait
 * for 0x3A), 3 and 4 (header), 6 and 7 (first field and checksum), 8 and 9 (second field and
 * checksum) and 10 (done). Plain mode emits only the first field; otherwise the reserialized
 * header, both fields and zero padding are emitted.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.ArrayUtils;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class EncodedStreamDecoder extends Base64Codec implements Cloneable
{
	private static final byte[] decodeTable = new byte[]
	{
	};

	/**
	 * Right shift applied after the second, third and fourth character of a group: with 12, 18 and
	 * 24 bits collected, shifts of 4, 2 and 0 leave the newest complete byte in the low 8 bits.
	 * Entry 0 is never used, because the first character only seeds the accumulator.
	 */
	private static final int[] shiftTable = new int[]
	{
		0, 4, 2, 0
	};

	private int state;
	/**
	 * Caps a line at 128 bytes; processLines throws on longer lines.
	 */
	private byte[] lineBuffer = new byte[128];
	private int lineReadPos;
	private int lineLength;
	/**
	 * Holds bytes queued ahead of decoded data, either the reserialized header or zero padding;
	 * outputPos and outputPending track the part not yet copied out.
	 */
	private byte[] outputBuffer = new byte[128];
	private int outputPos;
	private int outputPending;
	private StreamHeader2 header;
	/**
	 * True while lineBuffer holds a trimmed line that is not fully decoded; it does not mean the
	 * stream has ended.
	 */
	private boolean finished;
	/**
	 * pendingByte and pendingCount form the current run; pendingEscape means the last byte was
	 * 0x90, so the next byte is a repeat count.
	 */
	private byte pendingByte;
	private boolean pendingEscape;
	private int pendingCount;
	private int accumulator;
	private int quadIndex;
	/**
	 * Bytes still expected in the current field; when fillOutput brings it to 0, processHeader
	 * moves to the next state.
	 */
	private int remaining;
	/**
	 * checksum is the expected CRC of a finished field, and checksumAcc accumulates the CRC of
	 * bytes as fillOutput delivers them.
	 */
	private int checksum;
	private int checksumAcc;
	/**
	 * Receives header and checksum bytes, which never reach the caller directly.
	 */
	private byte[] headerBuffer = new byte[128];
	private int headerPos;
	private int headerLength;
	private static final byte[] signature;
	private boolean plainMode;

	static
	{
		signature = TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]
			{}));
	}

	public EncodedStreamDecoder()
	{
		plainMode = true;
	}

	public EncodedStreamDecoder(boolean plainMode)
	{
		setPlainMode(plainMode);
	}

	@Override
	final Base64Codec copyState() throws CloneNotSupportedException
	{
		// The clone is given buffers from deepClone and a header from copy in place of the
		// references super.clone would leave shared.
		EncodedStreamDecoder result = TypeConverter.cast(super.clone(), EncodedStreamDecoder.class);
		result.lineBuffer = TypeConverter.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
		result.headerBuffer = TypeConverter.cast(Array.boxing(headerBuffer).deepClone(), byte[].class);
		result.outputBuffer = TypeConverter.cast(Array.boxing(outputBuffer).deepClone(), byte[].class);
		result.header = header != null ? header.copy() : null;
		return result;
	}

	@Override
	final void transformBlock(byte[] input, int inputOffset, int inputLength, 
            byte[] output, int outputOffset, int outputLength, boolean finish, 
            LimitState limitState)
	{
		Base64Codec.validateArguments(input, inputOffset, inputLength, output, outputOffset, outputLength);

		// Starting offsets are stored first; at the end they are subtracted to report input
		// consumed and output produced.
		limitState.setCount(inputOffset);
		limitState.setLimit(outputOffset);

		while (true)
		{
			step:
			{
				// Flush pending output
				if (outputPending != 0)
				{
					// Queued bytes drain first so the header and padding precede later data; if
					// the output fills, the rest stays queued and this step ends.
					int length = MathUtils.min(outputPending, outputLength);
					ArrayUtils.copy(Array.boxing(outputBuffer), outputPos, Array.boxing(output), outputOffset, length);
					outputLength -= length;
					outputOffset += length;
					outputPending -= length;
					if (outputPending != 0)
					{
						outputPos += length;
						break step;
					}
					outputPos = 0;
				}

				if (pendingCount == 0)
				{
					if (finished)
					{
						// Process 1 line
						byte b = lineBuffer[lineReadPos++];
						lineLength--;
						if (lineLength == 0)
						{
							finished = false;
						}
						if (!Base64Codec.isWhitespace(b))
						{
							if (this.state == 1)
							{
								// The first non-whitespace character after the signature line must
								// be 0x3A. It starts the header with remaining 1, so only the
								// length byte is read first, and it resets the CRC.
								if (0x3A != b)
								{
									throw new EmailException2(StringDecoder.decode(
			                            new byte[]{}));
								}
								this.state = 3;
								remaining = 1;

								headerLength = headerBuffer.length;
								headerPos = 0;
								checksumAcc = 0;
								continue;
							}

							// Characters are looked up at their value minus 32; bytes below 32
							// wrap to 224 or more after masking. Values past the table or equal to
							// 0x7F are rejected.
							byte index = (byte)((b & 0xFF) - 32);
							byte y = (index & 0xFF) >= decodeTable.length ? (byte)0x7F : decodeTable[index & 0xFF];
							if (y == 0x7F)
							{
								throw new EmailException2(StringDecoder.decode(
			                        new byte[]{}));
							}

							if (0 == quadIndex)
							{
								accumulator = y & 0xFF;
								quadIndex++;
							}
							else
							{
								accumulator = (accumulator << 6) | (y & 0xFF);
								byte col = (byte)((accumulator >> shiftTable[quadIndex]) & 0xFF);
								quadIndex = (quadIndex + 1) % shiftTable.length;

								// A byte after 0x90 is a count: 0 means a literal 0x90, and n
								// repeats the previous byte n - 1 more times, since it was already
								// emitted once. Example: 41 90 04 yields four 0x41 bytes.
								if (pendingEscape)
								{
									pendingEscape = false;

									if (0 == (col & 0xFF))
									{
										pendingByte = (byte)0x90;
										pendingCount = 1;
									}
									else
									{
										pendingCount = (col & 0xFF) - 1;
									}
								}
								else if (0x90 == (col & 0xFF))
								{
									pendingEscape = true;
								}
								else
								{
									pendingByte = col;
									pendingCount = 1;
								}
							}
						}
						continue;
					}
				}
				else
				{
					// Generate output data
					BufferCursor cursor = new BufferCursor();
					// Fields 6 and 8 are decoded data written to the caller; every other state
					// fills headerBuffer.
					switch (state)
					{
						case 6:
						case 8:
							cursor.setPosition(outputOffset);
							cursor.setRemaining(outputLength);
							fillOutput(output, cursor);
							outputOffset = cursor.getPosition();
							outputLength = cursor.getRemaining();
							break;
						default:
							cursor.setPosition(headerPos);
							cursor.setRemaining(headerLength);
							fillOutput(headerBuffer, cursor);
							headerPos = cursor.getPosition();
							headerLength = cursor.getRemaining();
							break;
					}
					if (0 == remaining)
					{
						processHeader();
					}
					// With room left decoding continues; otherwise a buffered line ends the call
					// and resumes on the next one.
					if (outputLength != 0)
					{
						continue;
					}
				}
			}

			// Check finished
			if (finished)
			{
				break;
			}

			// Extract lines
			BufferCursor cursor2 = new BufferCursor();
			cursor2.setPosition(inputOffset);
			cursor2.setRemaining(inputLength);
			// True once a non-empty line is buffered; false means more input is needed, so the
			// call returns.
			finished = processLines(input, cursor2, finish);
			inputOffset = cursor2.getPosition();
			inputLength = cursor2.getRemaining();
			if (!finished)
			{
				break;
			}
		}

		limitState.setLimit(outputOffset - limitState.getLimit());
		limitState.setCount(inputOffset - limitState.getCount());
		// Enabled only when all input was consumed and nothing is queued, pending or buffered.
		limitState.setEnabled((0 == inputLength) && (0 == outputPending) && (0 == pendingCount) && !finished);

		// At the end of input a completed stream resets for reuse, while an incomplete one throws.
		if (finish && limitState.isEnabled() && state == 10)
		{
			reset();
		}
		else if (finish && limitState.isEnabled())
		{
			throw new EmailException2(StringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	protected void dispose(boolean value)
	{
		super.dispose(value);
	}

	/**
	 * Delivers the smallest of the caller's room, the field's remaining bytes and the run length.
	 * With a null output nothing is written, but the CRC, remaining and run still advance.
	 */
	private void fillOutput(byte[] output, BufferCursor cursor)
	{
		int count =
			MathUtils.min(MathUtils.min(cursor.getRemaining(),
				remaining), pendingCount);

		if (output != null)
		{
			for (int i = 0; i < count; i++)
			{
				output[nextOutputIndex(cursor)] = pendingByte;
			}
			cursor.setRemaining(cursor.getRemaining() - count);
		}

		// The CRC covers every delivered byte, including header and checksum bytes read into
		// headerBuffer.
		checksumAcc = Crc16.updateRepeated(pendingByte, count, checksumAcc);
		remaining -= count;
		pendingCount -= count;
	}

	private int nextOutputIndex(BufferCursor cursor)
	{
		int position = cursor.getPosition();
		cursor.setPosition(position + 1);
		return position;
	}

	private boolean processLines(byte[] input, BufferCursor cursor, boolean finish)
	{
		// After the stream is complete, further input is consumed and ignored.
		if (this.state == 10)
		{
			cursor.setPosition(cursor.getPosition() + cursor.getRemaining());
			cursor.setRemaining(0);
			return false;
		}

		do
		{
			// With no input left, a partial line is completed only when finish is set; a synthetic
			// '\n' then terminates it.
			if (0 == cursor.getRemaining() && (!finish || 0 == lineLength))
			{
				return false;
			}

			byte b;
			if (0 == cursor.getRemaining())
			{
				b = '\n';
				// force-finish
			}
			else
			{
				cursor.setRemaining(cursor.getRemaining() - 1);
				b = input[nextOutputIndex(cursor)];
			}

			if (b != '\n')
			{
				// not end of line
				if (lineLength >= lineBuffer.length)
				{
					throw new EmailException2(StringDecoder.decode(new byte[]{}));
				}
				lineBuffer[lineLength++] = b;
			}
			else if (this.state == 0)
			{
				// first line
				for (long i = 0; (i & 0xFFFFFFFFL) < lineLength; i++)
				{
					byte ch = lineBuffer[(int)i];
					if (Base64Codec.isWhitespace(ch))
					{
						continue;
					}

					if (((int)((long)lineLength - (i & 0xFFFFFFFFL))) >= 
						signature.length && Base64Codec.regionMatches(lineBuffer, (int)(i & 0xFFFFFFFFL), signature,
						signature.length))
					{
						// go to next state
						this.state = 1;
						pendingEscape = false;
						quadIndex = 0;
						accumulator = 0;
						header = null;
					}
					else
					{
						// signature not found
						throw new EmailException2(StringDecoder.decode(new byte[]{}));
					}

					break;
				}
				lineLength = 0;
			}
			else
			{
				// remove trailing whitespace
				while (0 != lineLength)
				{
					// Trailing CR, space and tab are trimmed, so CRLF input works and blank lines
					// are skipped.
					if (lineBuffer[lineLength - 1] != '\r' && lineBuffer[lineLength - 1] != ' ' && lineBuffer[lineLength - 1] != '\t')
					{
						break;
					}
					lineLength--;
				}

				// line is non-empty
				if (0 != lineLength)
				{
					lineReadPos = 0;
					return true;
				}
			}
		}
		while (true);
	}

	@Override
	final void reset()
	{
		// Returns to signature search; the remaining decoding fields are reinitialised when the
		// signature and then 0x3A are found.
		state = 0;
		finished = false;
		lineLength = 0;
		pendingCount = 0;
		outputPos = 0;
		outputPending = 0;
	}

	private void processHeader()
	{
		switch (this.state)
		{
			case 3:
				// first byte of a header
				if ((headerBuffer[0] & 0xFF) > 63)
				{
					throw new EmailException2(StringDecoder.decode(
                        new byte[]{}));
				}
				state = 4;
				remaining = (headerBuffer[0] & 0xFF) + 21;
				break;
			case 4:
				// normal header
				header = new StreamHeader2(headerBuffer);

				// Outside plain mode the header is reserialized into outputBuffer so it is emitted
				// before the first field.
				if (!plainMode)
				{
					byte[] headerBytes = header.toBytes();
					ArrayUtils.copy(Array.boxing(headerBytes), 0, Array.boxing(outputBuffer), 0, Array.boxing(headerBytes).getLength());
					outputPos = 0;
					outputPending = headerBytes.length;
				}

				// An empty first field goes straight to its checksum.
				if (0L != header.getTotalSize())
				{
					state = 6;
					remaining = (int)header.getTotalSize();
					checksumAcc = 0;
				}
				else
				{
					checksum = checksumAcc;
					checksum = Crc16.crcOfZeros(checksum);
					state = 7;
					remaining = 2;

					headerLength = headerBuffer.length;
					headerPos = 0;
				}

				break;
			case 6:
				// finalize data field
				checksum = checksumAcc;
				checksum = Crc16.crcOfZeros(checksum);
				state = 7;
				remaining = 2;

				headerLength = headerBuffer.length;
				headerPos = 0;
				break;
			case 7:
			{
				// first checksum of a header
				if ((checksum & 0xFFFF & 0xFF00) >> 8 != (headerBuffer[0] &
					0xFF) || (checksum & 0xFFFF & 0xFF) != (headerBuffer[1] & 0xFF))
				{
					throw new EmailException2(StringDecoder.decode(new byte[] { }));
				}
				// Plain mode stops after the first field and ignores the rest of the input.
				if (plainMode)
				{
					state = 10;
					pendingCount = 0;
					lineLength = 0;
					finished = false;
					break;
				}
				int padding = 0;
				{
					// Pads the first field with zeros to a multiple of 128, so 300 bytes gets 84;
					// the padding is flushed before the second field's data.
					if (header.getTotalSize() % 128L != 0)
					{
						padding = (int)(128L - header.getTotalSize() % 128L);
					}

					if (padding != 0)
					{
						Array.clear(Array.boxing(outputBuffer), 0, padding);
						outputPending = padding;
					}
				}
				if (header.getDataSize() > 0L)
				{
					state = 8;
					remaining = (int)header.getDataSize();
					checksumAcc = 0;
				}
				else
				{
					checksum = 0;
					checksum = Crc16.crcOfZeros(checksum);
					state = 9;
					remaining = 2;

					headerLength = headerBuffer.length;
					headerPos = 0;
				}

				break;
			}
			case 8:
				// finalize application data field
				checksum = checksumAcc;
				checksum = Crc16.crcOfZeros(checksum);
				state = 9;
				remaining = 2;
				headerLength = headerBuffer.length;
				headerPos = 0;
				break;
			case 9:
			{
				// secondary checksum of a header
				if ((checksum & 0xFFFF & 0xFF00) >> 8 != (headerBuffer[0] &
					0xFF) || (checksum & 0xFFFF & 0xFF) != (headerBuffer[1] & 0xFF))
				{
					throw new EmailException2(StringDecoder.decode(new byte[] { }));
				}
				int padding = 0;
				{
					// Same 128-byte padding for the second field, flushed before the decoder
					// reaches its final state.
					if (header.getDataSize() % 128L != 0)
					{
						padding = (int)(128L - header.getDataSize() % 128L);
					}

					if (padding != 0)
					{
						Array.clear(Array.boxing(outputBuffer), 0, padding);
						outputPending = padding;
					}
				}
				state = 10;
				pendingCount = 0;
				lineLength = 0;
				finished = false;
				break;
			}
			// Only states 3, 4 and 6 to 9 complete a field, so any other state throws.
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
		}
	}

	public void setPlainMode(boolean value)
	{
		plainMode = value;
	}
}
