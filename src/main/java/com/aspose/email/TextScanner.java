package com.aspose.email;

import com.aspose.email.internal.runtime.BufferHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.types.InstanceFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class TextScanner
{
    private EncodingSlot[] encodingSlots;
    private int slotIndex;
    private Dictionary<Integer, Decoder> encodingCache;

    private int codePage;
    private byte nbspMode;
    private CharState[] spans;
    private int spanLimit;
    private byte[] source;
    private int sourceOffset;

    private int lineWidth;
    private int indent;
    private int tabSize;

    private int spanIndex;
    private int spanOffset;
    private byte[] buffer;
    private int bufferStart;
    private int bufferUsed;
    private char[] chars;
    private int charPos;
    private int charCount;
    private boolean preserveSpaces;
    private long tokenType;
    private int tokenLength;
    private int tokenStart;

    static int spanTypeOf(int spanParam)
    {
        int type = spanParam >> 12;
        if ((spanParam & 0xFFFF) >= 0x7000) {
            type = 0x7;
        }

        return type;
    }

    TextScanner(byte[] source, CharState[] spans)
    {
        this.source = source;
        this.spans = spans;
    }

    void setLayout(int lineWidth, int spanLimit, int indent, int tabSize)
    {
        this.lineWidth = lineWidth;
        this.indent = indent;
        this.tabSize = tabSize;
        this.spanLimit = spanLimit;

        resetState();
    }

    void setCodePage(int codePage, byte nbspMode)
    {
        this.codePage = codePage;
        this.nbspMode = nbspMode;
    }

    int getLineWidth()
    {
        return lineWidth;
    }

    void resetState()
    {
        charCount = 0;
        charPos = 0;
        bufferUsed = 0;
        bufferStart = 0;
        tokenStart = 0;
        tokenLength = 0;
        spanIndex = -1;
        sourceOffset = indent;
        spanOffset = 0;
    }

    void reset()
    {
        lineWidth = 0;
        indent = 0;
        tabSize = 0;
        spanLimit = 0;
        codePage = 0;

        resetState();
    }

    private void advanceSpan()
    {
        if (spanIndex >= 0)
        {
            sourceOffset += (spans[spanIndex].getParam() & 0xFFFF);
        }

        spanOffset = 0;
        spanIndex++;
    }

    // Appends the bytes of the current span to the pending byte buffer; returns whether the span was fully consumed.
    private boolean copyNextSpan()
    {
        if (buffer == null)
        {
            buffer = new byte[256];
        }

        if (buffer.length == bufferUsed)
        {
            return false;
        }

        switch (spans[spanIndex].getType())
        {
            case 32768:
                buffer[(bufferStart + bufferUsed)] = (byte) spans[spanIndex].getAuxValue();
                ++bufferUsed;
                return true;
            case 28672:
            {
                int length = spans[spanIndex].getParam() & 0xFFFF;
                int count = MathHelper.min(length - spanOffset, buffer.length - bufferUsed);
                BufferHelper.blockCopy(Array.boxing(source), sourceOffset + spanOffset, Array.boxing(buffer),
                        (bufferStart + bufferUsed), count);
                bufferUsed += count;
                spanOffset += count;
                return spanOffset == length;
            }
            case 40960:
            {
                int length = spans[spanIndex].getParam() & 0xFFFF;
                int count = MathHelper.min(length - spanOffset, buffer.length - bufferUsed);
                if (!preserveSpaces)
                {
                    for (int index = 0; index < count; ++index)
                    {
                        buffer[(bufferStart + bufferUsed)] = (byte) ' ';
                        ++bufferUsed;
                    }
                }

                spanOffset += count;
                return spanOffset == length;
            }
            default:
                return spanOffset == (spans[spanIndex].getParam() & 0xFFFF);
        }
    }

    private boolean isDataSpan()
    {
        return spans[spanIndex].isSymbol();
    }

    private boolean isInlineSpan()
    {
        return spans[spanIndex].isTextType();
    }

    private boolean isBreakSpan()
    {
        return spans[spanIndex].isVisible();
    }

    private boolean isPlainSpan(int index)
    {
        if (index != this.spanLimit)
        {
            return this.spans[index].getType() == 36864;
        }

        return true;
    }

    // Decodes pending bytes and the following spans into the char buffer; returns whether any chars were produced.
    private boolean fillChars()
    {
        if (chars == null)
        {
            chars = new char[1025];
        }

        int maxChars = chars.length - 1;
        int charsUsed = 0;
        charPos = 0;
        while (maxChars >= 32)
        {
            int bytesConsumed = 0;
            int charsConverted = 0;
            boolean completed = false;
            Decoder decoder;
            if (bufferUsed != 0 || bufferStart != 0)
            {
                decoder = selectEncoder();
                boolean flush = isPlainSpan(spanIndex);
                int[] bytesUsed = new int[]
                        {bytesConsumed};
                int[] charsProduced = new int[]
                        {charsConverted};
                boolean[] completedRef = new boolean[]
                        {completed};
                decoder.convert(this.buffer, this.bufferStart, this.bufferUsed, this.chars, charsUsed, maxChars,
                        flush, bytesUsed, charsProduced, completedRef);
                bytesConsumed = bytesUsed[0];
                charsConverted = charsProduced[0];
                completed = completedRef[0];
                charsUsed += charsConverted;
                maxChars -= charsConverted;
                bufferStart += bytesConsumed;
                bufferUsed -= bytesConsumed;
                if (!completed)
                {
                    charCount = charsUsed;
                    chars[charCount] = 0;
                    return charsUsed != 0;
                }

                bufferStart = 0;
                if (maxChars < 32)
                {
                    charCount = charsUsed;
                    chars[charCount] = 0;
                    return charsUsed != 0;
                }
            }

            if (spanIndex == spanLimit)
            {
                break;
            }

            if (spanIndex == -1 || isDataSpan())
            {
                do
                {
                    advanceSpan();
                } while (spanIndex != spanLimit && isDataSpan());

                if (spanIndex == spanLimit)
                {
                    charCount = charsUsed;
                    chars[charCount] = 0;
                    return charsUsed != 0;
                }
            }

            if (isInlineSpan())
            {
                do
                {
                    if (!isDataSpan() && (!isInlineSpan() || !copyNextSpan()))
                    {
                        break;
                    }

                    advanceSpan();
                } while (spanIndex != spanLimit);

                continue;
            }

            if (!isBreakSpan())
            {
                int sourceStart = sourceOffset + spanOffset;
                int sourceLength = (spans[spanIndex].getParam() & 0xFFFF) - spanOffset;
                decoder = selectEncoder();
                boolean flush = isPlainSpan((spanIndex + 1) % spans.length);
                int[] bytesUsed = new int[]
                        {bytesConsumed};
                int[] charsProduced = new int[]
                        {charsConverted};
                boolean[] completedRef = new boolean[]
                        {completed};
                decoder.convert(this.source, sourceStart, sourceLength, this.chars, charsUsed, maxChars,
                        flush, bytesUsed, charsProduced, completedRef);
                int sourceUsed = bytesUsed[0];
                int produced = charsProduced[0];
                boolean done = completedRef[0];
                charsUsed += produced;
                maxChars -= produced;
                sourceStart += sourceUsed;
                sourceLength -= sourceUsed;
                spanOffset += sourceUsed;
                if (!done)
                {
                    charCount = charsUsed;
                    chars[charCount] = 0;
                    return charsUsed != 0;
                }

                advanceSpan();
                continue;
            }

            do
            {
                if (!isDataSpan())
                {
                    if (!isBreakSpan())
                    {
                        break;
                    }

                    int auxValue = spans[spanIndex].getAuxValue();
                    if (maxChars < 2)
                    {
                        break;
                    }

                    if (auxValue > 65535)
                    {
                        chars[charsUsed++] = CharClass.highSurrogate(auxValue);
                        chars[charsUsed++] = CharClass.lowSurrogate(auxValue);
                        maxChars -= 2;
                    }
                    else
                    {
                        chars[charsUsed++] = (char) auxValue;
                        --maxChars;
                    }
                }

                advanceSpan();
            } while (spanIndex != spanLimit);
        }

        charCount = charsUsed;
        chars[charCount] = 0;
        return charsUsed != 0;
    }

    private boolean nextToken()
    {
        if (charCount == 0 && !fillChars())
        {
            return false;
        }

        int pos = charPos;
        tokenStart = pos;
        char c0 = this.chars[pos];
        if (c0 > ' ' && c0 != '\u00a0')
        {
            tokenType = 0x30000000L;
            char next;
            do
            {
                next = this.chars[++pos];
            } while (next > ' ' && next != '\u00a0');
        }
        else
        {
            switch (c0)
            {
                case '\t':
                case '\n':
                case '\u000b':
                case '\f':
                case '\r':
                {
                    tokenType = 0x20000000L;
                    char next;
                    while (CharClass.isWhitespace(CharClass.classOf(next = this.chars[++pos])) && next != ' ')
                    {
                    }

                    break;
                }
                case ' ':
                    tokenType = 0x08000000L;
                    while (this.chars[++pos] == ' ')
                    {
                    }

                    break;
                case '\u00a0':
                    if (nbspMode != 0)
                    {
                        tokenType = 0x30000000L;
                        char next;
                        do
                        {
                            next = this.chars[++pos];
                        } while (next > ' ' && next != '\u00a0');

                        break;
                    }

                    tokenType = 0x28000000L;
                    while (this.chars[++pos] == '\u00a0')
                    {
                    }

                    break;
                default:
                    tokenType = 0x30000000L;
                    while (CharClass.isControl(CharClass.classOf(this.chars[++pos])))
                    {
                    }

                    break;
            }
        }

        tokenLength = pos - tokenStart;
        charPos = pos;
        charCount -= tokenLength;
        return true;
    }

    private void emitTokens(ContentProcessor processor, boolean trimSpaces)
    {
        int pos = 0;
        char current = '\0';
        while (true)
        {
            if (charCount == 0)
            {
                if (!fillChars())
                {
                    return;
                }

                pos = charPos;
                current = this.chars[pos];
            }

            int start = pos;
            if (current > ' ' && current != '\u00a0')
            {
                do
                {
                    current = this.chars[++pos];
                } while (current > ' ' && current != '\u00a0');

                processor.addWord(this.chars, start, pos - start, nbspMode);
            }
            else
            {
                switch (current)
                {
                    case '\0':
                        break;
                    case '\t':
                    case '\n':
                    case '\u000b':
                    case '\f':
                    case '\r':
                        do
                        {
                            current = this.chars[++pos];
                        } while (CharClass.isWhitespace(CharClass.classOf(current)) && current != ' ');

                        processor.addSpaces(1);
                        break;
                    case ' ':
                        do
                        {
                            current = this.chars[++pos];
                        } while (current == ' ');

                        processor.addSpaces(pos - start);
                        break;
                    case '\u00a0':
                        if (nbspMode != 0)
                        {
                            do
                            {
                                current = this.chars[++pos];
                            } while (current > ' ');

                            processor.addWord(this.chars, start, pos - start, nbspMode);
                            break;
                        }

                        do
                        {
                            current = this.chars[++pos];
                        } while (current == '\u00a0');

                        if (trimSpaces)
                        {
                            processor.addSpaces(pos - start);
                            break;
                        }

                        processor.addNonBreakingSpaces(pos - start);
                        break;
                    default:
                        do
                        {
                            current = this.chars[++pos];
                        } while (CharClass.isControl(CharClass.classOf(current)));

                        processor.addWord(this.chars, start, pos - start, nbspMode);
                        break;
                }
            }

            charPos = pos;
            charCount -= pos - start;
        }
    }

    private int drainChars(CharSink consumer)
    {
        int count = 0;
        while (charCount != 0 || fillChars())
        {
            consumer.write(chars, charPos, charCount);
            count += charCount;
            charPos = 0;
            charCount = 0;
        }

        return count;
    }

    // Returns a decoder for the current code page, keeping recently used ones in a small ring of slots.
    private Decoder selectEncoder()
    {
        if (encodingSlots == null)
        {
            encodingSlots = (EncodingSlot[]) Array.unboxing(
                    Array.createInstance(TypeConverter.typeOf(EncodingSlot.class), 4));
            slotIndex = encodingSlots.length - 1;
        }

        if (codePage == 0)
        {
            codePage = 1252;
        }

        if (encodingSlots[slotIndex].codePage == codePage)
        {
            return (encodingSlots[slotIndex]).decoder;
        }
        else
        {
            for (int index = 0; index < encodingSlots.length; ++index)
            {
                if (encodingSlots[index].codePage == codePage)
                {
                    slotIndex = index;
                    return (encodingSlots[index]).decoder;
                }
            }

            Decoder encoding = null;
            if (encodingCache != null && encodingCache.containsKey(codePage))
            {
                encoding = encodingCache.get_Item(codePage);
            }

            if (encoding == null)
            {
                int codePage = this.codePage;
                if (codePage == 42)
                {
                    codePage = 28591;
                }

                encoding = EncodingInfo.encodingOf(codePage).getDecoder();
            }

            slotIndex = (slotIndex + 1) % encodingSlots.length;
            if ((encodingSlots[slotIndex]).decoder != null)
            {
                if (encodingCache == null)
                {
                    encodingCache = new Dictionary<>();
                }

                if (!encodingCache.containsKey((encodingSlots[slotIndex]).codePage))
                {
                    encodingCache.set_Item((encodingSlots[slotIndex]).codePage,
                            (encodingSlots[slotIndex]).decoder);
                }
            }

            (encodingSlots[slotIndex]).decoder = encoding;
            (encodingSlots[slotIndex]).codePage = codePage;
            return encoding;
        }
    }

    char[] getChars()
    {
        return this.chars;
    }

    int getSpanIndex()
    {
        return this.spanIndex;
    }

    long getTokenType()
    {
        return this.tokenType;
    }

    int getTokenLength()
    {
        return this.tokenLength;
    }

    int getTokenStart()
    {
        return this.tokenStart;
    }

    boolean isFinished()
    {
        return charCount == 0 && bufferUsed == 0 && spanIndex == spanLimit;
    }

    TextScanner.ScanState createState()
    {
        return new TextScanner.ScanState(this);
    }

    CharState[] getSpans()
    {
        return this.spans;
    }

    void setPreserveSpaces(boolean preserveSpaces)
    {
        this.preserveSpaces = preserveSpaces;
    }

    CharReader createCharReader()
    {
        return new CharReader(this);
    }

    TokenReader createLineReader()
    {
        return new TokenReader(this);
    }

    byte getNbspMode()
    {
        return this.nbspMode;
    }

    static class ScanState extends Struct
    {
        private TextScanner owner;

        public ScanState()
        {
        }

        ScanState(TextScanner owner)
        {
            this.owner = owner;
        }

        Operator createIterator()
        {
            return new Operator(this.owner);
        }

        boolean hasMoreSpans()
        {
            if (this.owner.spanIndex != this.owner.spanLimit)
            {
                this.owner.advanceSpan();
                if (this.owner.spanIndex != this.owner.spanLimit)
                {
                    return true;
                }
            }

            return false;
        }

        TextScanner.ScanState self()
        {
            return this;
        }

        public void copyTo(ScanState target)
        {
            target.owner = this.owner;
        }

        public ScanState copy()
        {
            TextScanner.ScanState result = new ScanState();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(ScanState other)
        {
            return ObjectHelper.areEqual(other.owner, this.owner);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            return 31 * 1 + (this.owner == null ? 0 : this.owner.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            else if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            else
            {
                return !(obj instanceof TextScanner.ScanState) ? false : this.sameAs((ScanState) obj);
            }
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((ScanState) target);
        }
    }

    static class TokenReader extends Struct
    {
        private TextScanner owner;

        public TokenReader()
        {
        }

        TokenReader(TextScanner owner)
        {
            this.owner = owner;
        }

        public TextCursor createIterator()
        {
            return new TextCursor(this.owner);
        }

        public boolean advanceToken()
        {
            return this.owner.nextToken();
        }

        public void reset()
        {
            this.owner.resetState();
        }

        public void emitTokens(ContentProcessor processor, boolean trimSpaces)
        {
            this.owner.emitTokens(processor, trimSpaces);
        }

        public void copyTo(TokenReader target)
        {
            target.owner = this.owner;
        }

        public TokenReader copy()
        {
            TextScanner.TokenReader result = new TokenReader();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(TokenReader other)
        {
            return ObjectHelper.areEqual(other.owner, this.owner);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            return 31 * 1 + (this.owner == null ? 0 : this.owner.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            else if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            else
            {
                return !(obj instanceof TextScanner.TokenReader) ? false :
                        this.sameAs((TokenReader) obj);
            }
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((TokenReader) target);
        }
    }

    static class CharReader extends Struct
    {
        private TextScanner owner;

        public CharReader()
        {
        }

        CharReader(TextScanner owner)
        {
            this.owner = owner;
        }

        public int readChars(char[] destination, int offset, int count)
        {
            int start = offset;
            if (!this.owner.isFinished())
            {
                do
                {
                    if (this.owner.charCount != 0)
                    {
                        int copied = MathHelper.min(count, this.owner.charCount);
                        BufferHelper.blockCopy(Array.boxing(this.owner.chars), this.owner.charPos * 2,
                                Array.boxing(destination), offset * 2, copied * 2);
                        offset += copied;
                        count -= copied;
                        this.owner.charPos += copied;
                        this.owner.charCount -= copied;
                        if (count == 0)
                        {
                            return offset - start;
                        }
                    }
                } while (this.owner.fillChars());

                return offset - start;
            }
            else
            {
                return offset - start;
            }
        }

        public void reset()
        {
            this.owner.resetState();
        }

        public int readInto(CharSink consumer)
        {
            return this.owner.drainChars(consumer);
        }

        public void copyTo(CharReader target)
        {
            target.owner = this.owner;
        }

        public CharReader copy()
        {
            TextScanner.CharReader result = new CharReader();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(CharReader other)
        {
            return ObjectHelper.areEqual(other.owner, this.owner);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            return 31 * 1 + (this.owner == null ? 0 : this.owner.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            else if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            else
            {
                return !(obj instanceof TextScanner.CharReader) ? false :
                        this.sameAs((CharReader) obj);
            }
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((CharReader) target);
        }
    }

    private static class EncodingSlot extends Struct
    {
        int codePage;
        Decoder decoder;

        public EncodingSlot()
        {
        }

        public void copyTo(EncodingSlot target)
        {
            target.codePage = codePage;
            target.decoder = decoder;
        }

        public EncodingSlot copy()
        {
            TextScanner.EncodingSlot result = new EncodingSlot();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(EncodingSlot other)
        {
            return other.codePage == codePage && ObjectHelper.areEqual(other.decoder, decoder);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int hash = 31 * 1 + codePage;
            hash = 31 * hash + (decoder == null ? 0 : decoder.hashCode());
            return hash;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            else if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            else
            {
                return !(obj instanceof TextScanner.EncodingSlot) ? false :
                        this.sameAs((EncodingSlot) obj);
            }
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((EncodingSlot) target);
        }

        static
        {
            TypeConverter.register(TextScanner.EncodingSlot.class,
                    new InstanceFactory() {
                        public TextScanner.EncodingSlot create() {
                            return new TextScanner.EncodingSlot();
                        }

                        public Object newInstance() {
                            return this.create();
                        }
                    });
        }
    }
}
