package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.system.Array;

class RtfTokenizer {
    private int pendingRun;

    protected byte baseStyle;

    private boolean endOfInput;

    protected CharState charState = new CharState();

    protected int currentCodePage;

    protected boolean pendingSpace;

    private int dataEnd;

    private boolean atGroupStart;

    private int windowStart;

    private int skipCount;

    private int readPos;

    private byte[] buffer;

    protected int defaultCodePage;

    protected byte charSetMode;

    private byte charClass;

    protected byte styleByte;

    RtfTokenizer(int capacity) {
        this.buffer = new byte[1 + MathHelper.min(32767, capacity)];
        this.reset();
    }

    private void applyDefaultCodePage() {
        if ((this.currentCodePage & '\uffff') == 0) {
            this.setCodePage((this.defaultCodePage & '\uffff') == 0 ? 1252 : this.defaultCodePage & '\uffff',
                    (byte) 0);
        }
    }

    RtfTokenizer(int capacity, RtfTokenizer previous) {
        int required = 1 + MathHelper.min(32767, capacity);
        if (previous.getBuffer().length < required) {
            this.buffer = new byte[1 + MathHelper.min(32767, capacity)];
            ArrayHelper.copy(Array.boxing(previous.getBuffer()), 0, Array.boxing(this.buffer), 0,
                    previous.getDataEnd());
        } else {
            this.buffer = previous.getBuffer();
        }

        this.dataEnd = previous.getDataEnd();
        this.endOfInput = previous.isEndOfInput();
        this.reset();
    }

    int prepareBuffer(boolean compact, int[] dataEndOut) {
        if (compact && this.windowStart != 0) {
            int remaining = this.dataEnd - this.windowStart;
            if (remaining < 128 || this.dataEnd + 128 > this.buffer.length - 1) {
                if (this.dataEnd != this.windowStart) {
                    ArrayHelper.copy(Array.boxing(this.buffer), this.windowStart, Array.boxing(this.buffer), 0,
                            this.dataEnd - this.windowStart);
                }

                this.readPos -= this.windowStart;
                this.dataEnd -= this.windowStart;
                this.windowStart = 0;
            }
        }

        dataEndOut[0] = this.dataEnd;
        return this.buffer.length - 1 - this.dataEnd;
    }

    protected void reset() {
        this.windowStart = 0;
        this.readPos = 0;
        this.baseStyle = 1;
        this.atGroupStart = false;
        this.skipCount = 0;
        this.pendingRun = 0;
        this.defaultCodePage = 0;
        this.currentCodePage = 0;
        this.styleByte = 0;
        this.charClass = 0;
        this.pendingSpace = false;
        this.charSetMode = 9;
        this.charState.clear();
    }

    // Finds the keyword table entry matching the word at start, or 0 when none matches.
    private short lookupKeyword(short hash, int start, int length) {
        short entry = HashTables.shortTable[hash];
        if (entry == 0) {
            return entry;
        } else {
            boolean found = false;
            if (entry == 263) {
                int index;
                for (index = 1; index < length
                        && HashTables.entryTable[332].name.charAt(index) == (this.buffer[start + index] & 255); ++index) {
                }

                if (index == length) {
                    return 332;
                }
            }

            do {
                if (HashTables.entryTable[entry].name.length() == length
                        && HashTables.entryTable[entry].name.charAt(0) == (this.buffer[start] & 255)) {
                    int index;
                    for (index = 1; index < length
                            && HashTables.entryTable[entry].name.charAt(index) == (this.buffer[start + index] & 255); ++index) {
                    }

                    if (index == length) {
                        found = true;
                        break;
                    }
                }
            } while (++entry < Array.boxing(HashTables.entryTable).getLength()
                    && HashTables.entryTable[entry].hash == hash);

            if (!found) {
                entry = 0;
            }

            return entry;
        }
    }

    // Reads a control word and its optional numeric parameter.
    private boolean parseControlWord(byte current) {
        StringAccumulator keyword = new StringAccumulator();
        short hash = 0;
        int pos = this.readPos + 1;

        do {
            keyword.append((char) (current & 255));
            hash = HashTables.hashStep(hash, current);
            current = this.buffer[++pos];
        } while ((current & 255) >= 65 && (current & 255) <= 90
                || (current & 255) >= 97 && (current & 255) <= 122);

        if (StringDecoder.decode(new byte[] { -68, 42, 33, 32, 45, -90, 113, -101 }).equals(keyword.toString())) {
        }

        int keywordLength = pos - (this.readPos + 1);
        boolean hasParam = false;
        boolean negative = false;
        int param = 0;
        if (current == 45) {
            hasParam = true;
            negative = true;
            ++pos;
            current = this.buffer[pos];
        }

        if ((current & 255) >= 48 && (current & 255) <= 57) {
            hasParam = true;

            do {
                param = param * 10 + ((current & 255) - 48);
                current = this.buffer[++pos];
            } while ((current & 255) >= 48 && (current & 255) <= 57);

            if (negative) {
                param = -param;
            }
        }

        if (pos > this.readPos + 128 - 1) {
            pos = this.readPos + 128 - 1;
            current = this.buffer[pos];
            param = 0;
            keywordLength = MathHelper.min(keywordLength, pos - (this.readPos + 1));
        }

        if (current == 32) {
            ++pos;
        } else if (current == 0 && pos == this.dataEnd && !this.endOfInput) {
            return false;
        }

        int skipIncrement = 0;
        if (keywordLength == 1 && ((this.buffer[this.readPos + 1] & 255) == 85
                || (this.buffer[this.readPos + 1] & 255) == 117)) {
            skipIncrement = this.baseStyle & 255;
            if (param < 0) {
                param &= '\uffff';
            } else if (param > 1114111) {
                param = 63;
            }

            if (this.charSetMode == 10 && '\uf000' <= param && param <= '\uf0ff') {
                param -= '\uf000';
            }

            if (param == 0) {
                param = 32;
            }
        } else {
            short keywordId = this.lookupKeyword(hash, this.readPos + 1, keywordLength);
            if (HashTables.entryTable[keywordId].character == '\u0000') {
                if (!hasParam) {
                    param = HashTables.entryTable[keywordId].value;
                }

                if (keywordId == 46) {
                    this.pendingRun = param > 0 ? param : 0;
                }

                boolean skipped = (keywordId != 46 || this.pendingRun == 0) && this.consumeSkip(1);
                this.charState.setControl(keywordId, param, pos - this.readPos, skipped, this.atGroupStart);
                this.readPos = pos;
                return true;
            }

            param = HashTables.entryTable[keywordId].character;
        }

        this.charState.setWithFlags(36864, pos - this.readPos, param, this.consumeSkip(1),
                CharClass.isVisibleChar((char) param));
        this.readPos = pos;
        this.skipCount += skipIncrement;
        return true;
    }

    private boolean parseEscape() {
        if (1 == this.dataEnd - this.readPos) {
            if (this.endOfInput) {
                this.charState.setWithFlags(28672, 1, 0, this.consumeSkip(1), false);
                ++this.readPos;
                return true;
            } else {
                return false;
            }
        }

        byte current = this.buffer[this.readPos + 1];
        int value;
        switch ((char) (current & 255)) {
        case '\t':
            this.pendingSpace = false;
            this.charState.setControl((short) 125, 0, 2, this.consumeSkip(1), this.atGroupStart);
            this.readPos += 2;
            return true;
        case '\n':
        case '\r':
            this.pendingSpace = false;
            this.charState.setControl((short) 67, 0, 2, this.consumeSkip(1), this.atGroupStart);
            this.readPos += 2;
            return true;
        case '\'': {
            this.applyDefaultCodePage();
            if (this.dataEnd - this.readPos < 4) {
                if (this.endOfInput) {
                    this.charState.setWithFlags(28672, 1, 0, this.consumeSkip(1), false);
                    ++this.readPos;
                    this.pendingSpace = false;
                    return true;
                }

                return false;
            }

            int code = CodePages.parseHexPair(this.buffer[this.readPos + 2], this.buffer[this.readPos + 3]);
            if (code > 255) {
                if (this.pendingSpace) {
                    this.pendingSpace = false;
                    this.charState.setWithFlags(28672, 1, 0, this.consumeSkip(1), false);
                    ++this.readPos;
                    return true;
                }

                code = 63;
            } else {
                if ((code == 13 || code == 10) && !this.pendingSpace) {
                    this.charState.setControl((short) 67, 0, 4, this.consumeSkip(1), this.atGroupStart);
                    this.readPos += 4;
                    return true;
                }

                if (code == 0) {
                    code = 32;
                }

                this.pendingSpace = !this.pendingSpace && CharClass.matchesMask((byte) code, this.charClass);
            }

            this.charState.setWithFlags(32768, 4, code, this.consumeSkip(1), this.pendingSpace);
            this.readPos += 4;
            return true;
        }
        case '*':
            this.pendingSpace = false;
            this.charState.setControl((short) 1, 0, 2, this.consumeSkip(1), this.atGroupStart);
            this.readPos += 2;
            return true;
        case '-': {
            int symbol = 173;
            this.applyDefaultCodePage();
            this.pendingSpace = false;
            this.charState.setWithFlags(36864, 2, symbol, this.consumeSkip(1), false);
            this.readPos += 2;
            return true;
        }
        case ':':
            this.pendingSpace = false;
            this.charState.setControl((short) 3, 0, 2, this.consumeSkip(1), this.atGroupStart);
            this.readPos += 2;
            return true;
        case '\\':
        case '{':
        case '}':
            value = current & 255;
            break;
        case '_': {
            int symbol = 8209;
            this.applyDefaultCodePage();
            this.pendingSpace = false;
            this.charState.setWithFlags(36864, 2, symbol, this.consumeSkip(1), false);
            this.readPos += 2;
            return true;
        }
        case '|':
            this.pendingSpace = false;
            this.charState.setControl((short) 2, 0, 2, this.consumeSkip(1), this.atGroupStart);
            this.readPos += 2;
            return true;
        case '~': {
            int symbol = 160;
            this.applyDefaultCodePage();
            this.pendingSpace = false;
            this.charState.setWithFlags(36864, 2, symbol, this.consumeSkip(1), false);
            this.readPos += 2;
            return true;
        }
        default:
            if (CharClass.isLetter(CharClass.classOf(current))) {
                this.pendingSpace = false;
                return this.parseControlWord(current);
            }

            value = current & 255;
            if (value == 0) {
                value = 32;
            }
            break;
        }

        this.applyDefaultCodePage();
        this.pendingSpace = !this.pendingSpace && CharClass.matchesMask((byte) value, this.charClass);
        this.charState.setWithFlags(32768, 2, value, this.consumeSkip(1), this.pendingSpace);
        this.readPos += 2;
        return true;
    }

    boolean readNext() {
        if (this.dataEnd == this.readPos) {
            if (this.endOfInput) {
                this.charState.set(4096, 0, 0);
                return true;
            } else {
                return false;
            }
        }

        if (this.pendingRun != 0) {
            int runLength = MathHelper.min(this.dataEnd - this.readPos, this.pendingRun);
            this.charState.setWithFlags(16384, runLength, 0, 0 != this.skipCount, false);
            this.pendingRun -= runLength;
            this.readPos += runLength;
            if (this.pendingRun == 0 && this.skipCount != 0) {
                --this.skipCount;
            }

            return true;
        }

        int pos = this.readPos;
        switch (this.buffer[pos]) {
        case 9:
            if (this.pendingSpace) {
                break;
            }

            this.charState.setControl((short) 125, 0, 1, this.consumeSkip(1), this.atGroupStart);
            ++this.readPos;
            this.atGroupStart = false;
            return true;
        case 10:
        case 13: {
            byte current;
            do {
                current = this.buffer[++pos];
            } while (current == 13 || current == 10);

            this.charState.setWithFlags(0, pos - this.readPos, 0, false, false);
            this.readPos = pos;
            return true;
        }
        case 92:
            if (this.parseEscape()) {
                this.atGroupStart = false;
                return true;
            }

            return false;
        case 123:
            if (this.pendingSpace) {
                break;
            }

            this.charState.set(8192, 1, 0);
            ++this.readPos;
            this.atGroupStart = true;
            this.skipCount = 0;
            return true;
        case 125:
            if (this.pendingSpace) {
                break;
            }

            this.charState.set(12288, 1, 0);
            ++this.readPos;
            this.atGroupStart = false;
            this.skipCount = 0;
            return true;
        default:
            break;
        }

        this.applyDefaultCodePage();
        this.atGroupStart = false;
        return this.parseText();
    }

    private boolean parseText() {
        int pos = this.readPos;
        int limit = this.dataEnd;
        byte current = this.buffer[pos];
        if (this.skipCount != 0) {
            limit = MathHelper.min(limit, pos + this.skipCount);
        }

        if (current == 0) {
            this.pendingSpace = false;
            byte next;
            do {
                next = this.buffer[++pos];
            } while (next == 0 && pos != limit);

            CharClass.classOf(next);
            boolean skipped = this.consumeSkip(pos - this.readPos);
            this.charState.setWithFlags(40960, pos - this.readPos, 0, skipped, this.pendingSpace);
            this.readPos = pos;
            return true;
        }

        if ((this.charClass & 255) == 0) {
            this.pendingSpace = false;
            boolean skipped;
            if (this.skipCount != 0) {
                long charKind;
                do {
                    charKind = CharClass.classOf(this.buffer[++pos]);
                } while (pos != limit && !CharClass.isBoundary(charKind));

                skipped = this.consumeSkip(pos - this.readPos);
            } else {
                while (!CharClass.isBoundary(CharClass.classOf(this.buffer[++pos]))) {
                }

                skipped = false;
            }

            this.charState.setWithFlags(28672, pos - this.readPos, 0, skipped, this.pendingSpace);
            this.readPos = pos;
            return true;
        }

        while (true) {
            this.pendingSpace = !this.pendingSpace && CharClass.matchesMask(current, this.charClass);
            current = this.buffer[++pos];
            long charKind = CharClass.classOf(current);
            if (pos != limit && !CharClass.isBoundary(charKind)) {
                continue;
            }

            if (!this.pendingSpace) {
                boolean skipped = this.consumeSkip(pos - this.readPos);
                this.charState.setWithFlags(28672, pos - this.readPos, 0, skipped, this.pendingSpace);
                this.readPos = pos;
                return true;
            }

            if (pos == limit || current != 123 && current != 125) {
                break;
            }
        }

        if (pos - this.readPos > 1) {
            --pos;
            this.pendingSpace = false;
            CharClass.classOf(this.buffer[pos]);
        } else if (pos == limit && !this.endOfInput && limit == this.dataEnd) {
            this.pendingSpace = false;
            return false;
        }

        boolean skipped = this.consumeSkip(pos - this.readPos);
        this.charState.setWithFlags(28672, pos - this.readPos, 0, skipped, this.pendingSpace);
        this.readPos = pos;
        return true;
    }

    protected void advance(int count) {
        this.windowStart += count;
    }

    void appendData(int count, boolean endOfInput) {
        this.dataEnd += count;
        this.buffer[this.dataEnd] = 0;
        this.endOfInput = endOfInput;
    }

    protected void setCodePage(int codePage, byte style) {
        if (codePage != this.currentCodePage) {
            this.currentCodePage = codePage;
            this.charClass = CharClass.maskOf(codePage & '\uffff');
        }

        if (style != this.styleByte) {
            this.styleByte = style;
        }

    }

    private boolean consumeSkip(int count) {
        if (this.skipCount != 0) {
            this.skipCount -= count;
            return true;
        } else {
            return false;
        }
    }

    boolean isEndOfInput() {
        return this.endOfInput;
    }

    short currentControlCode() {
        return this.charState.getControlCode();
    }

    int currentAuxValue() {
        return this.charState.getAuxValue();
    }

    byte[] getBuffer() {
        return this.buffer;
    }

    boolean isNearlyFull() {
        return this.dataEnd + 128 >= this.buffer.length;
    }

    boolean hasLittleData() {
        return this.dataEnd - this.readPos < 128;
    }

    int getDataEnd() {
        return this.dataEnd;
    }

    int getReadPos() {
        return this.readPos;
    }

    int getWindowStart() {
        return this.windowStart;
    }

    int currentType() {
        return this.charState.getType();
    }
}
