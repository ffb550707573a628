package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.runtime.BufferHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

/**
 Encodes chars into a stream or a block sink. Chars are buffered; while writes are held back the encoded
 bytes stay in a queue, from which they can be read through PendingBytesSource.
*/
class EncodedStreamWriter extends DocumentSink implements IBlockReader, ITokenListener {

	/**
	 * Notified of encoding changes with kind 1 for this writer; the reader uses 0.
	 */
	Notifiable listener;

	/**
	 * The target stream. Exactly one of stream and byteSink is set.
	 */
	private Stream stream;

	private BlockSource byteSink;

	private ByteQueue pendingBytes = new ByteQueue();

	/**
	 * Set for escape-based code pages; buffered chars are then flushed at
	 * line breaks.
	 */
	private boolean escapeEncoding;

	private boolean unicode;

	private char[] charBuffer;

	/**
	 * Number of buffered chars.
	 */
	private int charCount;
	// Position just after the last buffered line break.
	private int lastBreak;

	/**
	 * Space kept free at the end of the char buffer.
	 */
	private int reserve;

	private ErrorHandler flushCallback;

	private CodePageCharFilter charFilter = new CodePageCharFilter();

	private TextEncoding encoding;

	private Encoder encoder;

	/**
	 * While set, encoded bytes are held in the queue instead of being
	 * written out.
	 */
	private boolean flushPending;

	/**
	 * Set when the stream can be rewound to startPosition on reset.
	 */
	private boolean seekable;

	/**
	 * The position this stream was in, if seekable...
	 */
	private long startPosition;

	/**
	 * Set once flush has run.
	 */
	private boolean closed;

	private boolean autoFlush;

	/**
	 * Creates the writer over a stream or a block sink.
	 */
	EncodedStreamWriter(Stream stream, boolean isBlockSink, boolean pendingBytes, TextEncoding encoding, boolean autoFlush, Notifiable progressListener,
			ErrorHandler flushCallback) {
		this.listener = progressListener;
		this.flushCallback = flushCallback;
		if (!isBlockSink) {
			// When isBlockSink is false, the stream must be a BlockSource, and this writer becomes
			// the sink's source of pending bytes.
			this.byteSink = TypeConverter.cast(stream, BlockSource.class);
			this.byteSink.setReadCallback(this);
		} else {
			this.stream = stream;

			// Only a stream positioned at its end can be rewound and truncated on reset without
			// losing earlier data.
			if (pendingBytes && stream.canSeek() && stream.getPosition() == stream.getLength()) {
				seekable = true;
				startPosition = stream.getPosition();
			}
		}

		this.flushPending = pendingBytes;
		charBuffer = new char[65536];
		reserve = 256;
		this.autoFlush = autoFlush;
		setEncoding(encoding);
		if (this.listener != null) {
			this.listener.dispatch(1, this.encoding);
		}
	}

	/**
	 * Buffered chars are encoded with the old encoding before the switch; incomplete set flushes
	 * the encoder state.
	 */
	void setEncoding(TextEncoding encoding) {
		if (this.encoding != null) {
			writeEncoded(charBuffer, 0, charCount, true);
			charCount = 0;
			lastBreak = 0;
		}
		this.encoding = encoding;
		encoder = this.encoding.getEncoder();
		switch (this.encoding.getCodePage()) {
		case 1200: // UTF-16
		case 65001: // UTF-8
		case 12000: // UTF-32
		case 65006:
		case 12001: // UTF-32 big endian
		case 65000: // UTF-7
		case 65005:
		case 1201: // UTF-16 big endian
		case 54936: // GB18030
			escapeEncoding = false;
			unicode = true;
			charFilter.selectCodePage(1200);
			break;
		default:
			unicode = false;
			charFilter.selectCodePage(this.encoding.getCodePage());
			switch (this.encoding.getCodePage()) {
			case 52936: // hz-gb-2312
			case 50227: // ISO-2022 simplified Chinese
			case 50225: // iso-2022-kr
			case 50229: // ISO-2022 traditional Chinese
			case 50222: // iso-2022-jp
			case 50221: // csISO2022JP
			case 50220: // iso-2022-jp
				// Escape-based code pages keep shift state, so chars are flushed only at line
				// breaks to keep escape sequences whole.
				escapeEncoding = true;
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void release() {
		pendingBytes = null;
		stream = null;
		byteSink = null;
		charBuffer = null;
		encoding = null;
		encoder = null;
		charFilter = null;
		super.release();
	}

	/**
	 * Encodes the chars straight into the sink's block when it is large
	 * enough, otherwise into the pending queue, which is then passed on to
	 * the sink or the stream unless writes are held back.
	 */
	private void writeEncoded(char[] data, int start, int len, boolean incomplete) {
		byte[] writeData = null;
		int writeStart = 0;

		// Allocate enough space for the entire target.
		int encodedLen = encodedByteCount(len);
		boolean encodeImmediately = false;
		byte[] writeTarget = null;
		int writeTargetIndex = 0;
		int writeTargetLen = 0;

		if (!flushPending && byteSink != null) //DirectTarget
		{
			// Writing straight into the sink block is only allowed when nothing is queued;
			// otherwise bytes would be out of order.
			if (pendingBytes.getSize() == 0) {
				byte[][] byteData = new byte[1][];
				int[] byteIndex = new int[1];
				int[] byteLen = new int[1];

				byteSink.getReadState(byteData, byteIndex, byteLen);

				writeTarget = byteData[0];
				writeTargetIndex = byteIndex[0];
				writeTargetLen = byteLen[0];

				if (writeTargetLen >= encodedLen) {
					writeData = writeTarget;
					writeStart = writeTargetIndex;
					encodeImmediately = true;
				} else {
					byte[][] queueData = new byte[1][];
					int[] queueIndex = new int[1];
					pendingBytes.getWriteBuffer(encodedLen, queueData, queueIndex);
					writeData = queueData[0];
					writeStart = queueIndex[0];
				}
			} else {
				//No choice but to write to the pending queue to ensure the correct order.
				byte[][] queueData = new byte[1][];
				int[] queueIndex = new int[1];
				pendingBytes.getWriteBuffer(encodedLen, queueData, queueIndex);
				writeData = queueData[0];
				writeStart = queueIndex[0];
			}
		} else {
			byte[][] queueData = new byte[1][];
			int[] queueIndex = new int[1];
			pendingBytes.getWriteBuffer(encodedLen, queueData, queueIndex);
			writeData = queueData[0];
			writeStart = queueIndex[0];
		}

		int encoded = encoder.getBytes(data, start, len, writeData, writeStart, incomplete);

		if (encodeImmediately) {
			byteSink.consumeRead(encoded);
		} else {
			pendingBytes.commitWritten(encoded);

			if (byteSink != null) {
				//Read and commit as many bytes as possible into the available sink
				if (!flushPending) {
					// Moves as much of the queue as fits into the block obtained earlier; the rest
					// stays queued.
					int readCount = pendingBytes.readInto(writeTarget, writeTargetIndex, writeTargetLen);
					byteSink.consumeRead(readCount);
				}
			} else if (!flushPending || seekable) {
				while (pendingBytes.getSize() != 0) {
					byte[][] byteData = new byte[1][];
					int[] byteIndex = new int[1];
					int[] byteLen = new int[1];

					pendingBytes.getReadBuffer(byteData, byteIndex, byteLen);
					writeData = byteData[0];
					writeStart = byteIndex[0];

					stream.write(writeData, writeStart, byteLen[0]);
					pendingBytes.skip(byteLen[0]);

					flushCallback.markProgress();
				}
			}
		}
	}

	@Override
	void flush() {
		if (!closed) {
			flushPending = false;
			drainPending();

			//Flush chars
			writeEncoded(charBuffer, 0, charCount, true);
			charCount = 0;
			lastBreak = 0;

			// A block sink ends only once the queue is empty; otherwise consume ends it
			// when the last bytes are taken.
			if (byteSink == null) {
				stream.flush();
			} else if (pendingBytes.getSize() == 0) {
				byteSink.requestFlush();
			}

			closed = true;
		}
	}

	private boolean drainPending() {
		//Writes queued bytes out unless writes are held back.
		byte[] writeData = null;
		int writeStart = 0;
		int writeCount = 0;

		if ((flushPending) || (pendingBytes.getSize() == 0)) {
			return false;
		} else {
			if (byteSink == null) {
				while (pendingBytes.getSize() != 0) {
					byte[][] byteData = new byte[1][];
					int[] byteIndex = new int[1];
					int[] byteLen = new int[1];

					pendingBytes.getReadBuffer(byteData, byteIndex, byteLen);
					writeData = byteData[0];
					writeStart = byteIndex[0];
					writeCount = byteLen[0];

					stream.write(writeData, writeStart, writeCount);
					pendingBytes.skip(writeCount);

					flushCallback.markProgress();
				}
			} else {
				byte[][] byteData = new byte[1][];
				int[] byteIndex = new int[1];
				int[] byteLen = new int[1];
				byteSink.getReadState(byteData, byteIndex, byteLen);
				writeData = byteData[0];
				writeStart = byteIndex[0];
				writeCount = byteLen[0];
				int readCount = pendingBytes.readInto(writeData, writeStart, writeCount);
				byteSink.consumeRead(readCount);
			}
			return true;
		}
	}

	private int encodedByteCount(int chars) {
		return encoding.getMaxByteCount(chars);
	}
	
	/**
	 Gets the queued bytes unless writes are held back.
	*/
	@Override
	public boolean readPending(byte[][] data, int[] offset, int[] len) {
		if (pendingBytes.getSize() == 0 || flushPending) {
			data[0] = null;
			offset[0] = 0;
			len[0] = 0;
			return false;
		} else {
			pendingBytes.getReadBuffer(data, offset, len);
			return true;
		}
	}

	/**
	 Consume len bytes from the buffer acquired by previous calls to readPending(...)
	*/
	@Override
	public void consume(int len) {
		pendingBytes.skip(len);
		// closed means flush has run, so the last consumed bytes end the write.
		if (pendingBytes.getSize() == 0 && closed) {
			byteSink.requestFlush();
		}
	}
	
    @Override
    public boolean canReset() {
		return flushPending;
    }

    @Override
    public void disableReset() {
        flushPending = false;
        drainPending();
    }

    @Override
    public void restart() {
        closed = false;
		charCount = 0;
		lastBreak = 0;
		pendingBytes.clear();
		//The stream is reset to its starting position
		if (byteSink == null) {
			if (seekable) {
				stream.setPosition(startPosition);
				stream.setLength(startPosition);
			}
		}
		flushPending = false;
    }

    @Override
    boolean isDrained() {
        //Drained unless a block sink is in use, writes are not held back and bytes are still queued.
        return flushPending || byteSink == null || (pendingBytes.getSize() == 0);
    }

    boolean getAutoFlush() {
		return autoFlush;
    }
   
    TextEncoding getEncoding() {
        return encoding;
    }
    
    void setEncodingIfChanged(TextEncoding value) {
        if (encoding != value) {
            setEncoding(value);
            if (listener != null) {
                listener.dispatch(1, encoding);
            }
        }
    }

    /**
     Buffers the string directly when it fits; other cases go to the base implementation.
    */
    @Override
    void writeString(String value) {
        int stringLen = value.length();

        if (stringLen == 0) {
            return;
        }
		// Escape encodings and strings that would cut into the reserve go through the base path.
		if (escapeEncoding || ((charCount + value.length()) > (charBuffer.length - reserve))) {
		    super.writeSubstring(value, 0, value.length());
            return;
        }


        // Strings of up to 4 chars are copied one at a time.
        if (value.length() <= 4) {
            int remainingLen = value.length();
            charBuffer[charCount++] = value.charAt(0);
            if (--remainingLen != 0) {
                charBuffer[charCount++] = value.charAt(1);
                if (--remainingLen != 0) {

                    charBuffer[charCount++] = value.charAt(2);
                    if (--remainingLen != 0) {
                        charBuffer[charCount++] = value.charAt(3);
                    }
                }
            }
        } else {
            StringFormatter.copyTo(value, 0, charBuffer, charCount, value.length());
            charCount += value.length();
        }
        
    }

	/**
	 * Buffers short runs of chars directly; everything else goes through
	 * writeCharsSlow.
	 */
    @Override
    void writeChars(char[] charData, int start, int len, EscapeFilter escapeFilter)
    {
        if (escapeFilter == null && !escapeEncoding && (charCount + len <= charBuffer.length - reserve)) {
            //Optimize the single-char and short cases
            if (len == 1) {
                charBuffer[charCount++] = charData[start];
                return;
            }
            if (len < 16 ) {
               // Copies len as a sum of 8, 4, 2 and 1 using its bits; 13 is copied as 8, 4 and 1.
               if ((len & 8) != 0) {
                    charBuffer[charCount] = charData[start];
                    charBuffer[charCount + 1] = charData[start + 1];
                    charBuffer[charCount + 2] = charData[start + 2];
                    charBuffer[charCount + 3] = charData[start + 3];
                    
                    charBuffer[charCount + 4] = charData[start + 4];
                    charBuffer[charCount + 5] = charData[start + 5];
                    charBuffer[charCount + 6] = charData[start + 6];
                    charBuffer[charCount + 7] = charData[start + 7];

                    charCount += 8;
                    start += 8;
                }
                if ((len & 4) != 0) {
                    charBuffer[charCount] = charData[start];
                    charBuffer[charCount + 1] = charData[start + 1];
                    charBuffer[charCount + 2] = charData[start + 2];
					charBuffer[charCount + 3] = charData[start + 3];
                    charCount += 4;
                    start += 4;
                }
                if ((len & 2) != 0) {
                    charBuffer[charCount] = charData[start];
                    charBuffer[charCount + 1] = charData[start + 1];
                    charCount += 2;
                    start += 2;
                }
                if ((len & 1) != 0) {
                    charBuffer[charCount++] = charData[start];
                }
                return;
            }
		}
		writeCharsSlow(charData, start, len, escapeFilter);
	}

	void writeCharsSlow(char[] charData, int start, int len, EscapeFilter escapeFilter)
    {
        //normal case

        if(escapeFilter == null && !escapeEncoding)
        {

            // A run longer than the reserve is encoded directly after the buffered chars, to keep
            // the order, without being copied.
            if(len > reserve)
            {
                if (charCount != 0) 
                {
                    writeEncoded(charBuffer,0,charCount,false);
                    charCount = 0;
                    lastBreak = 0;
                }

                writeEncoded(charData,start,len,false);
            } 
            else
            {
                if(charCount + len > charBuffer.length)
                {
                    writeEncoded(charBuffer,0,charCount,false);
                    charCount = 0;
                    lastBreak = 0;
                }

                BufferHelper.blockCopy(Array.boxing(charData), start << 1, Array.boxing(charBuffer), charCount << 1, len << 1);
                charCount += len;

            // Keeps the reserve free after each buffered run.
            if(charCount + reserve > charBuffer.length)
            {
                    writeEncoded(charBuffer,0,charCount,false);
                    charCount = 0;
                    lastBreak = 0;
                }                   
            }
            return;
        }

        byte escapeMask = 0;
        byte[] escapeTable = null;
        long retest = 0;
        boolean tail = false;

        if(escapeFilter != null)
        {
       		byte[] localEscapeMask = new byte[1];
            localEscapeMask[0] = escapeMask;
       		escapeTable = escapeFilter.encodeStatus(localEscapeMask);
            escapeMask = localEscapeMask[0];

            //Chars from this value up are not covered by escapeTable.
			retest = escapeTable == null ? 0 : TypeConverter.toInt64(
					escapeTable.length, 9);
            tail = escapeFilter.isAsciiOnly();
        }
        
        while(len != 0) 
        {
            if(len != 0 && charCount != charBuffer.length) 
            {
                char ch = charData[start];

                //The char can be buffered as it is
                if(escapeFilter == null || (ch >= retest || (escapeTable[ch] & escapeMask) == 0)
                        && (unicode || ch < '\u007f' && ch >= ' ' || !charFilter.cannotEncode(ch))
                        && (!tail || ch < '\u007f' || !escapeFilter.needsEscape(ch)) && ch != '\u00a7' && ch != '\u00b7')
                {
                    charBuffer[charCount++] = ch;

                    if(escapeEncoding)
                    {
                        switch(ch)
                        {
                        case '\n':
                        case '\r':
                            // Records the split point after each line break for escape encodings.
                            lastBreak = charCount;
                            len--;
                            start++;
                            continue;
                        default:
                            if(lastBreak + 256 > charBuffer.length)
                            {
                                len--;
                                start++;
                                // Send what is before lastBreak to the encoder and move the rest to the beginning.
                                if(escapeEncoding && ((charCount + 32 > charBuffer.length && lastBreak !=0) || lastBreak+256 > charBuffer.length))
                                {
                                    writeEncoded(charBuffer,0,lastBreak,false);
                                    charCount = charCount-lastBreak;
                                    if (charCount != 0)
                                    {
                                        BufferHelper.blockCopy(Array.boxing(charBuffer), lastBreak * 2, Array.boxing(charBuffer), 0, charCount * 2);
                                    }
                                }
                                else if(charCount + MathHelper.max(reserve,32) > charBuffer.length) 
                                {
                                    writeEncoded(charBuffer,0,charCount,false);
                                    charCount = 0;
                                }
                                lastBreak = 0;
                                continue;
                            }
                            break;
                        }
                    }

                    len--;
                    start++;
                    continue;
                }

                //Let the filter write the escaped form of the char
				int[] localCharCount = new int[1];
                localCharCount[0] = charCount;
                // When the filter cannot escape the char into the remaining space, the loop below
                // makes room and the same char is tried again.
                boolean escaped = escapeFilter.escapeChar(ch, charBuffer, localCharCount, charBuffer.length);
                charCount = localCharCount[0];

                if (escaped) 
                {
                    len--;
                    start++;
                    continue;
                }
            }

            //Make room in the buffer, splitting at the last line break where possible
            if(escapeEncoding && ((charCount>charBuffer.length-32 && lastBreak !=0) || lastBreak > charBuffer.length-256))
            {
                writeEncoded(charBuffer,0,lastBreak,false);
                charCount = charCount-lastBreak;
                if (charCount != 0) {
                    BufferHelper.blockCopy(Array.boxing(charBuffer), lastBreak * 2, Array.boxing(charBuffer), 0, charCount * 2);
                }
            }
            else if(charCount + MathHelper.max(reserve,32) > charBuffer.length) {
                writeEncoded(charBuffer,0,charCount,false);
                charCount = 0;
            }
            lastBreak = 0;
        }
    } 
}
