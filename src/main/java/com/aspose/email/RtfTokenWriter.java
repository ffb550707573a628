/*
 * Produces RTF bytes in one output window, buffer, which is either part of pending or, when a
 * block source has room and nothing is queued, the source's own read buffer. flushBuffer commits
 * what was written and ensureCapacity opens the next window. Text collected in charBuffer by the
 * write methods is turned into escaped bytes by escapeChars, while writeTextLine and writeNumbered
 * emit raw bytes and track the column. A block source pulls queued bytes through readPending and
 * consume, whereas a stream is written directly; finish must come last.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
* Writes RTF control words and escaped text to a stream or to a block source.
*/

class RtfTokenWriter implements IBlockReader, ITokenListener, IDisposable
{
	/**
	 * Holds bytes that are committed but not yet handed to the stream or block source, and
	 * supplies the window whenever the source's own buffer cannot be used.
	 */
	private ByteQueue pending = new ByteQueue();
	private CodePageCharFilter specialChars = new CodePageCharFilter();
	/**
	 * Allocated on the first encoder run with 512 bytes and reused afterwards.
	 */
	private byte[] encodeBuffer;
	private Encoder encoder;
	/**
	 * Set once a flushing encoder call reports completion, so a final flushChars with no chars can
	 * skip another encoder pass.
	 */
	private boolean encoderDone;
	private boolean closed;
	/**
	 * Set after raw control text so that the next text first gets a space delimiter.
	 */
	private boolean pendingSpace;
	/**
	 * Bytes from flushedPos to position are written into buffer but not yet committed, and limit
	 * ends the writable region.
	 */
	private byte[] buffer;
	private int position;
	private int limit;
	private int flushedPos;
	/**
	 * True when buffer belongs to pending, false when it is the block source's own read buffer.
	 */
	private boolean inBuffer;
	private ErrorHandler progressListener;
	private BlockSource filter;
	private Stream stream;
	/**
	 * While true (hold mode), committed bytes are kept back, except on a seekable stream. restart
	 * can then discard them or, for a stream, truncate them, and canReset reports this.
	 */
	private boolean flushing;
	/**
	 * Set only when the stream can seek and starts at its end, so restart can cut it back to
	 * startPosition.
	 */
	private boolean seekable;
	private long startPosition;
	/**
	 * Characters on the current source line; crossing 128 triggers a CR LF after control text.
	 */
	private int column;
	
	
	/**
	 * With canOptimize false, target must be a BlockSource that pulls data through this object's
	 * reader callbacks; otherwise bytes are written straight to the stream.
	 */
	RtfTokenWriter(Stream target, boolean canOptimize, boolean flush, ErrorHandler listener)
	{
		progressListener = listener;
		if (!canOptimize)
		{
	        filter = com.aspose.email.internal.conversion.TypeConverter.castOrNull(target, BlockSource.class);
	        filter.setReadCallback(this);
	    }
	    else
	    {
	        stream = target;
	        if (flush && stream.canSeek() && stream.getPosition() == stream.getLength())
	        {
	            seekable = true;
	            startPosition = stream.getPosition();
	        }
	    }
	    flushing = flush;
	    charBuffer = new char[512];
	}
	
	/**
	 * Commits the bytes between flushedPos and position. If they sit in pending, they are added to
	 * the queue and delivered at once when the queue was empty before; if they sit in the source's
	 * buffer, the source is told they are consumed.
	 */
	private void flushBuffer()
	{
	    if (position != flushedPos)
	    {
	        if (inBuffer)
	        {
	            int wasPending = pending.getSize();
	            pending.commitWritten(position - flushedPos);
	            // If older bytes were already queued, the new ones must wait behind them, so
	            // nothing is delivered now.
	            if (wasPending == 0)
	            {
	            	byte[] bytes = null;
	            	int offs = 0;
	            	int len = 0;
	            	
	                if (filter == null)
	                {
	                    // In hold mode a non-seekable stream gets nothing until writePending runs.
	                    if (flushing && !seekable)
	                    {
	                        // do nothing
	                    }
	                    else
	                    {
	                        // A seekable stream receives the whole queue even in hold mode,
	                        // because restart can truncate it.
	                        while (pending.getSize() != 0)
	                        {
	                            byte[][] bytesTemp = {bytes};
							    int[] offsTemp = {offs};
							    int[] lenTemp = {len};
								
								pending.getReadBuffer(bytesTemp, offsTemp, lenTemp);
								bytes = bytesTemp[0];
								offs = offsTemp[0];
								len = lenTemp[0];
								
	                            stream.write(bytes, offs, len);
	                            pending.skip(len);
	                            progressListener.markProgress();
	                        }
	                    }
	                }
	                else if (!flushing)
	                {
	                	byte[][] bytesTemp = {bytes};
					    int[] offsTemp = {offs};
					    int[] lenTemp = {len};
						
	                    filter.getReadState(bytesTemp, offsTemp, lenTemp);
	                    bytes = bytesTemp[0];
						offs = offsTemp[0];
						len = lenTemp[0];
						
	                    if (len != 0)
	                    {
	                        int readLen = pending.readInto(bytes, offs, len);
	                        filter.consumeRead(readLen);
	                    }
	                }
	            }
	        }
	        else
	        {
	            filter.consumeRead(position - flushedPos);
	        }
	        flushedPos = position;
	    }
	}
	
	private int escapeChars(char[] chars, int offs, int len, boolean isFinal)
	{
	    int endPos = offs + len;
	    int i = offs;
	    while (i != endPos)
	    {
	        // Opens a fresh window before any write once the current one is full.
	        if (position == limit)
	        {
	            flushBuffer();
	            ensureCapacity(16);
	        }
	        int pos = i;
	        char ch = chars[pos];
	        if (ch < CodePages.escapeFlags.length)
	        {
	            if (CodePages.escapeFlags[ch] != 0)
	            {
	                // The longest escape in this branch is \par with CR LF, 6 bytes.
	                if (limit - position < 6)
	                {
	                    flushBuffer();
	                    ensureCapacity(16);
	                }
	                switch (ch)
	                {
	                    // In mode 2 the quote, backslash and braces get one extra backslash level;
	                    // for example, { becomes \\{ instead of \{.
	                    case '"':
	                        if (mode == 2)
	                        {
	                            buffer[position++] = (byte)'\\';
	                            buffer[position++] = (byte)'\\';
	                            buffer[position++] = (byte)'"';
	                            break;
	                        }
	                        buffer[position++] = (byte)'"';
	                        break;
	                    case '\\':
	                        if (mode == 2)
	                        {
	                            buffer[position++] = (byte)'\\';
	                            buffer[position++] = (byte)'\\';
	                        }
	                        buffer[position++] = (byte)'\\';
	                        buffer[position++] = (byte)'\\';
	                        break;
	                    case '{':
	                    case '}':
	                        if (mode == 2)
	                        {
	                            buffer[position++] = (byte)'\\';
	                        }
	                        buffer[position++] = (byte)'\\';
	                        buffer[position++] = (byte)ch;
	                        break;
	                    // A non-breaking space, char 160, is written as a plain space.
	                    case ((char)160):
	                        buffer[position++] = (byte)' ';
	                        break;
	                    default:
	                        if (ch == 160)
	                        {
	                            buffer[position++] = (byte)' ';
	                            break;
	                            
	                        }
	                        if (mode == 3 && (ch == '\r' || ch == '\n'))
	                        {
	                            buffer[position++] = (byte)'\\';
	                            buffer[position++] = (byte)'p';
	                            buffer[position++] = (byte)'a';
	                            buffer[position++] = (byte)'r';
	                            buffer[position++] = (byte)'\r';
	                            buffer[position++] = (byte)'\n';
	                            if (ch == '\r' && (pos < endPos - 1) && (chars[pos + 1] == '\n'))
	                            {
	                                pos++;
	                            }
	                        }
	                        else
	                        {
	                            // Other flagged chars become \' followed by two hex digits from
	                            // writeHex.
	                            buffer[position++] = (byte)'\\';
	                            buffer[position++] = (byte)'\'';
	                            CodePages.writeHex(ch, buffer, position);
	                            position += 2;
	                        }
	                        break;
	                }
	                i = pos + 1;
	            }
	            else
	            {
	                // Unflagged chars are copied raw in a tight loop until a flagged or
	                // out-of-table char or the end of the window.
	                buffer[position++] = (byte)ch;
	                i = pos + 1;
	                while (i != endPos && position != limit)
	                {
	                    ch = chars[i];
	                    if (ch < CodePages.escapeFlags.length && CodePages.escapeFlags[ch] == 0)
	                    {
	                        buffer[position++] = (byte)ch;
	                        i++;
	                    }
	                    else
	                    {
	                        break;
	                    }
	                }
	            }
	        }
	        else
	        {
	            if (specialChars.cannotEncode(ch))
	            {
	                if (limit - position < 8)
	                {
	                    flushBuffer();
	                    ensureCapacity(16);
	                }
	                int i2 = (int)ch;
	                int len2 = i2 < 10 ? 1 : i2 < 100 ? 2 : i2 < 1000 ? 3 : i2 < 10000 ? 4 : 5;
	                buffer[position++] = (byte)('\\');
	                buffer[position++] = (byte)('u');
	                // digits are written backwards from the end of their slot
	                int digitPos = position + len2;
	                while (i2 != 0)
	                {
	                    int j = i2 % 10;
	                    buffer[--digitPos] = (byte)('0' + j);
	                    i2 = i2 / 10;
	                }
	                position += len2;
	                buffer[position++] = (byte)'?';
	                i = pos + 1;
	                continue;
	            }
	            boolean processed = false;
	
	            // check for overflow
	            if (limit - position < 16)
	            {
	                flushBuffer();
	                ensureCapacity(16);
	            }
	            // sequence of characters that go through the encoder
	            while (++i != endPos)
	            {
	                ch = chars[i];
	                if (ch >= CodePages.escapeFlags.length && !specialChars.cannotEncode(ch))
	                {
	                }
	                else
	                {
	                    break;
	                }
	            }
	            if (encodeBuffer == null)
	            {
	                encodeBuffer = new byte[512];
	            }
	
	            // The encoder is asked to flush its state only if the run stopped before the input
	            // end or this is the final call; otherwise it may keep trailing chars for the next
	            // call.
	            boolean flush = i != endPos || isFinal;
	            // Loops until every char of the run is consumed and, when flushing, the encoder
	            // reports completion; each encoded byte is written as \'hh.
	            do
	            {
	            	int charsUsed = 0;
	            	int bytesUsed = 0;
	            	
	            	int[] charsUsedTemp = {charsUsed};
					int[] bytesUsedTemp = {bytesUsed};
					boolean[] processedTemp = {processed};
	                encoder.convert(chars, pos, i - pos, encodeBuffer, 0, encodeBuffer.length, flush, charsUsedTemp, bytesUsedTemp, processedTemp);
					charsUsed = charsUsedTemp[0];
					bytesUsed = bytesUsedTemp[0];
					processed = processedTemp[0];
					
	                encoderDone = flush && processed;
	                for (int j = 0; j < bytesUsed; j++)
	                {
	                    if (limit - position < 4)
	                    {
	                        flushBuffer();
	                        ensureCapacity(16);
	                    }
	                    buffer[position++] = (byte)'\\';
	                    buffer[position++] = (byte)'\'';
	                    CodePages.writeHex((char)((int)encodeBuffer[j] & 0xFF), buffer, position);
	                    position += 2;
	                }
	                pos += charsUsed;
	            }
	            while (pos != i || (flush && !processed));
	        }
	    }
	    return len;
	}
	
	/**
	 * Writes out all remaining text and bytes and flushes the target; later calls do nothing.
	 */
	void finish()
	{
	    if (!closed)
	    {
	        flushing = false; // force flush
	
	        // The order matters: chars must be escaped into buffer before it is committed, and
	        // committed bytes must reach pending before writePending drains it.
	        flushChars(true);
	        flushBuffer();
	        writePending();
	        if (filter == null)
            {
                stream.flush();
            }
            else if (pending.getSize() == 0)
            {
                filter.requestFlush();
            }
	        closed = true;
		}
	}
	
	/**
	 * Outside hold mode, drains pending into the stream completely, or gives the block source as
	 * much as its window takes. It returns whether anything was pending.
	 */
	private boolean writePending()
	{
	    if (!flushing && pending.getSize() != 0)
	    {
	        if (filter == null)
	        {
	        	byte[] bytes = null;
            	int offs = 0;
            	int len = 0;
				while (pending.getSize() != 0)
	            {
	                byte[][] bytesTemp = {bytes};
				    int[] offsTemp = {offs};
				    int[] lenTemp = {len};
					
					pending.getReadBuffer(bytesTemp, offsTemp, lenTemp);
					bytes = bytesTemp[0];
					offs = offsTemp[0];
					len = lenTemp[0];

	                stream.write(bytes, offs, len);
	                pending.skip(len);
	                progressListener.markProgress();
	            }
	        }
	        else
	        {
	        	byte[] bytes = null;
            	int offs = 0;
            	int len = 0;
				
				byte[][] bytesTemp = {bytes};
				int[] offsTemp = {offs};
				int[] lenTemp = {len};
				
	            filter.getReadState(bytesTemp, offsTemp, lenTemp);
	            bytes = bytesTemp[0];
				offs = offsTemp[0];
				len = lenTemp[0];

	            int l = pending.readInto(bytes, offs, len);
	            filter.consumeRead(l);
	        }
	        return true;
	    }
	    return false;
	}
	
	private char[] charBuffer;
	private int charCount;
	// 0 after control words, 1 or 2 while text is buffered in charBuffer
	private int mode;
	/**
	 * On the final call it runs even with no buffered chars, so that the encoder can emit any
	 * state it still holds, unless encoderDone shows this already happened.
	 */
	private void flushChars(boolean isFinal)
	{
	    if (charCount != 0 || (isFinal && !encoderDone))
	    {
	        int l = escapeChars(charBuffer, 0, charCount, isFinal);
	        if (l != charCount)
	        {
	            // move rest of a character to the beginning of the buffer
	            charBuffer[0] = charBuffer[l];
	            charCount = 1;
	        }
	        else
	        {
	            charCount = 0;
	        }
	    }
	}
	
	/**
	 * Makes at least amount bytes writable at position. The block source's read window is used
	 * only outside hold mode with nothing queued, which keeps byte order; otherwise, or when that
	 * window is smaller than amount, pending supplies the buffer.
	 */
	private void ensureCapacity(int amount)
	{
	    if (!flushing && filter != null && pending.getSize() == 0)
	    {
	        int available = 0;
			
	        byte[][] bufferTemp = {buffer};
		    int[] fpTemp = {flushedPos};
		    int[] availableTemp = {available};
			
	        filter.getReadState(bufferTemp, fpTemp, availableTemp);
	    	buffer = bufferTemp[0];
			flushedPos = fpTemp[0];
			available = availableTemp[0];
			
	        limit = flushedPos + available;
	        if (available < amount)
	        {
	            bufferTemp[0] = buffer;
				fpTemp[0] =  flushedPos;
				
	            pending.getWriteBuffer(amount, bufferTemp, fpTemp);
	        	buffer = bufferTemp[0];
				flushedPos = fpTemp[0];
				
	            limit = buffer.length;
	            inBuffer = true;
	        }
	        else
	        {
	            inBuffer = false;
	        }
	    }
	    else
	    {
	        byte[][] bufferTemp = {buffer};
		    int[] fpTemp = {flushedPos};
	        
		    pending.getWriteBuffer(amount, bufferTemp, fpTemp);
	    	buffer = bufferTemp[0];
			flushedPos = fpTemp[0];
	        
			limit = buffer.length;
	        inBuffer = true;
	    }
	    // The new window starts empty: nothing is written yet past flushedPos.
	    position = flushedPos;
	}
	
	/**
	 * Called by the block source to pull queued bytes. It commits uncommitted bytes first and
	 * returns nothing while in hold mode.
	 */
	@Override
	public boolean readPending(byte[][] buffer, int[] offs, int[] len)
	{
	    if (position != flushedPos)
	    {
	        flushBuffer();
	    }
	    if (pending.getSize() != 0 && !flushing)
	    {
	        pending.getReadBuffer(buffer, offs, len);
	        return true;
	    }
	    else
	    {
	        buffer[0] = null;
	        offs[0] = 0;
	        len[0] = 0;
	        return false;
	    }
	}
	
	/**
	 * Once the queue is empty, position equals limit, so the next write calls ensureCapacity,
	 * which may again use the source's window. If finish already ran, its deferred flush is
	 * requested here.
	 */
	@Override
	public void consume(int length)
	{
	    pending.skip(length);
	    if (pending.getSize() == 0)
	    {
	        inBuffer = false;
	        position = flushedPos = limit;
	        if (closed)
            {
                filter.requestFlush();
            }
	    }
	}
	
	@Override
	public boolean canReset()
	{
	    return flushing;
	}
	
	/**
	 * Leaving hold mode releases all queued bytes at once.
	 */
	@Override
	public void disableReset()
	{
	    flushing = false;
	    writePending();
	}
	
	/**
	 * Discards queued bytes and buffered text, and a seekable stream is truncated back to where
	 * writing began; bytes already handed to a block source are not touched.
	 */
	@Override
	public void restart()
	{
	    closed = false;
	    pending.clear();
	    charCount = 0;
	    mode = 0;
	    pendingSpace = false;
	    if (filter == null && seekable)
	    {
	        stream.setPosition(startPosition);
	        stream.setLength(startPosition);
	    }
	    flushing = false;
	}
	
	/**
	 * Must be called before any char outside the escape table is written, since escapeChars uses
	 * both encoder and specialChars for such chars.
	 */
	void setEncoding(com.aspose.email.internal.text.TextEncoding charset)
	{
	    specialChars.selectCodePage(charset.getCodePage());
	    encoder = charset.getEncoder();
	}
	
	@Override
	public void dispose()
	{
	    pending = null;
	    stream = null;
	    filter = null;
	    charBuffer = null;
	    encodeBuffer = null;
	    encoder = null;
	    com.aspose.email.internal.runtime.GarbageCollector.suppressFinalize(this);
	}
	
	
	/**
	 * Writes text as raw bytes, one per char, without escaping, after flushing any buffered text;
	 * empty text only sets pendingSpace.
	 */
	void writeTextLine(String text, boolean eol)
	{
	    if (mode != 0)
	    {
	        flushChars(true);
	        mode = 0;
	    }
	
	    if (text.length() > 0)
	    {
	        int i = 0;
	        // If the text does not fit, it fills the rest of the window, commits it, and requests
	        // room for the remainder.
	        if (limit - position < text.length())
	        {
	            while (position != limit)
	            {
	                buffer[position++] = (byte)text.charAt(i++);
	            }
	            flushBuffer();
	            ensureCapacity(text.length() - i);
	        }
	        while (i < text.length())
	        {
	            buffer[position++] = (byte)text.charAt(i);
	            i++;
	        }
	        column += text.length();
	        // Past column 128 and when eol asks for it, a CR LF ends the line and also serves as
	        // the delimiter, so pendingSpace stays false.
	        if (column > 128 && text.charAt(text.length() - 1) != '\n' && limit - position >= 2)
	        {
	            if (eol)
	            {
	                buffer[position++] = (byte)'\r';
	                buffer[position++] = (byte)'\n';
	                column = 0;
	                eol = false;
	            }
	        }
	    }
	    pendingSpace = eol;
	}
	
	/**
	 * Buffers text in mode 2, which adds an extra escape level. A change of mode or an overflowing
	 * buffer first flushes the chars, or writes the pending delimiter space when coming from mode
	 * 0.
	 */
	void writeStringRange(String str, int offset, int count)
	{
	    if (mode != 2 || charCount > charBuffer.length - count)
	    {
	        if (mode == 0)
	        {
	            if (pendingSpace)
	                writeTextLine(" ", false);
	        }
	        else
	        {
	            flushChars(mode != 1);
	        }
	        mode = 2;
	    }
	    column += count;
	    do
	    {
	        int len = MathHelper.min(count, charBuffer.length - charCount);
	        com.aspose.email.internal.core.StringFormatter.copyTo(str, offset, charBuffer, charCount, len);
	        offset += len;
	        count -= len;
	        charCount += len;
	        if (count == 0)
	            break;
	        // The buffer is full, so it is escaped now and copying continues with the rest.
	        flushChars(false);
	    }
	    while (true);
	}
	
	/**
	 * Writes the prefix followed by the decimal number; for example, a two-char prefix and 12 need
	 * 2 + 2 + 1 + 2 = 7 bytes, counting a sign and CR LF.
	 */
	void writeNumbered(String prefix, int number)
	{
	    if (mode != 0)
	    {
	        flushChars(true);
	        mode = 0;
	    }
	    // Counts the digits; zero still counts as one.
	    int i = number;
	    int length = 0;
	    do
	    {
	        i /= 10;
	        length++;
	    }
	    while (i != 0);
	
	    if (limit - position < prefix.length() + length + 1 + 2)
	    {
	        flushBuffer();
	        ensureCapacity(prefix.length() + length + 1 + 2);
	    }
	
	    int pos = 0;
	    while (pos < prefix.length())
	        buffer[position++] = (byte)prefix.charAt(pos++);
	
	    if (number < 0)
	    {
	        buffer[position++] = (byte)'-';
	        number = -number;
	    }
	
	    // Moves position past the digit slot, then writes the digits right to left into it.
	    pos = (position += length);
	    do
	    {
	        buffer[--pos] = (byte)('0' + number % 10);
	        number = number / 10;
	    }
	    while (number != 0);
	
	    // The +1 counts the delimiter space that pendingSpace adds later; past 128 a CR LF takes
	    // its place.
	    column += prefix.length() + length + 1;
	    if (column > 128)
	    {
	        buffer[position++] = (byte)'\r';
	        buffer[position++] = (byte)'\n';
	        column = 0;
	        pendingSpace = false;
	    }
	    else
	    {
	        pendingSpace = true;
	    }
	}
	
	void writeString(String str)
	{
	    writeSubstring(str, 0, str.length());
	}
	
	/**
	 * Buffers text in mode 1 with normal escaping. Up to 64 chars are copied raw into charBuffer,
	 * and longer input is escaped straight from the caller's array once charBuffer is empty.
	 */
	void writeCharArray(char[] str, int offset, int count)
	{
	    if (mode != 1 || charCount > charBuffer.length - count)
	    {
	        if (mode == 0)
	        {
	            if (pendingSpace)
	                writeTextLine(" ", false);
	        }
	        else
	        {
	            flushChars(mode != 1);
	        }
	        mode = 1;
	    }
	
	    column += count;
	    if (count <= 64)
	    {
	        // copy chars
	        com.aspose.email.internal.runtime.BufferHelper.blockCopy(Array.boxing(str), offset * 2, Array.boxing(charBuffer), charCount * 2, count * 2);
	        charCount += count;
	    }
	    else
	    {
	        if (charCount != 0)
	        {
	            flushChars(false);
	            // A char left over by flushChars is sent together with the first caller char, so
	            // the output keeps its order.
	            if (charCount != 0)
	            {
	                charBuffer[charCount++] = str[offset++];
	                count--;
	                flushChars(false);
	            }
	        }
	        int l = escapeChars(str, offset, count, false);
	        if (l != count)
	        {
	            charBuffer[0] = charBuffer[offset + l];
	            charCount = 1;
	        }
	        else
	        {
	            charCount = 0;
	        }
	    }
	
	}
	
	/**
	 * Works like writeStringRange but in mode 1. It copies in chunks of the free charBuffer space
	 * and escapes each full buffer.
	 */
	void writeSubstring(String str, int offset, int count)
	{
		if (mode != 1 || charCount > charBuffer.length - count)
	    {
	        if (mode == 0)
	        {
	            if (pendingSpace)
	                writeTextLine(" ", false);
	        }
	        else
	        {
	            flushChars(mode != 1);
	        }
	        mode = 1;
	    }
	
	    column += count;
	    while (count != 0)
	    {
	        int len = MathHelper.min(count, charBuffer.length - charCount);
	        com.aspose.email.internal.core.StringFormatter.copyTo(str, offset, charBuffer, charCount, len);
	        offset += len;
	        count -= len;
	        charCount += len;
	        if (count == 0)
	            break;
	        flushChars(false);
	    }
	}
	
	/**
	 * Returns false only for a block source outside hold mode with bytes still queued; callers
	 * should then wait until the source consumes them.
	 */
	boolean canWrite()
	{
	    return flushing || filter == null ? true : pending.getSize() == 0;
	}
	
	void setColumn(int col)
	{
	    column = col;
	}

	/**
	 * Ends the line of RTF source (a line break is not content in RTF) and sets the column.
	 */
	void endLine(int col)
	{
	    writeTextLine("\r\n", false);
	    setColumn(col);
	}
}
