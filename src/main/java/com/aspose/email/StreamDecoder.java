/*
 * Turns a byte stream of control-word tokens into runs of same-class tokens, and tracks the
 * group-scoped formatting state that decides how text bytes are read. fillBuffer moves bytes into
 * the inherited tokenizer buffer, either from a plain Stream or from a BlockSource. parseRun then
 * reads tokens with readNext, groups them into a run that it publishes through the TextScanner
 * writer, and feeds group-start, group-end and state-affecting keyword tokens into DecoderState. A
 * table of font Slots, reached through codeIndex for small handles, holds each font's char set,
 * code page, family and pitch, and updateFontState pushes the resulting code page back into the
 * tokenizer. reset2 runs in both constructors and in restart, so every parse starts with a single
 * placeholder slot and a fresh state stack.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.BufferHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;

import java.util.Arrays;

class StreamDecoder extends RtfTokenizer {
    /**
     * Handle named by keyword 279. When keyword 112 later creates a slot with this same handle,
     * that new slot's index becomes the state's default font.
     */
    private short defaultFontHandle;
    /**
     * Direct map from small font handles to slot indices, where -1 marks a handle with no slot.
     * Handles at or beyond its length are never stored here; findSlot finds them by a linear scan
     * instead.
     */
    private short[] codeIndex;
    /**
     * Gathers bytes while a font definition is open in destination 1. Its result becomes that font
     * slot's codePageMode, and a fresh collector replaces it each time a definition ends or a new
     * one starts.
     */
    private ByteCollector byteCollector = new ByteCollector();
    /**
     * Font table. reset2 sets entry 0 to a placeholder with handle -1; entries below slotCount are
     * live, and keyword 112 doubles the array when it is full.
     */
    private Slot[] slots;
    private short slotCount;
    /**
     * True when charState still holds a token that was read in an earlier call but belongs to the
     * next run; parseRun replays it before reading anything new.
     */
    private boolean hasPendingToken;
    private ErrorHandler handler;
    /**
     * Exactly one of inputStream and blockSource is set by the first constructor, and fillBuffer
     * picks its read path by testing blockSource for null.
     */
    private Stream inputStream;
    private BlockSource blockSource;
    /**
     * Token buffer shared with writer; parseRun refills it from index 0 on every call, so tokens
     * published by one run are overwritten by the next.
     */
    private CharState[] tokens;
    private int tokenCount;
    /**
     * Formatting state of the current group, kept as a copy-on-write snapshot stack.
     */
    private DecoderState state = new DecoderState();
    private boolean compactMode = false;
    private boolean holdLastToken = false;
    private TextScanner writer;

    /**
     * With isBlockStream the stream is cast to BlockSource, so it must be one. compactMode is
     * still false here, so the arrays get 256 tokens, 16 slots and 65 index entries.
     */
    StreamDecoder(Stream inputStream, boolean isBlockStream, int defaultCodePage, ErrorHandler handler) {
        super(defaultCodePage);
        this.handler = handler;
        if (isBlockStream) {
            blockSource = (BlockSource) inputStream;
        } else {
            this.inputStream = inputStream;
        }

        tokens = (CharState[]) Array.unboxing(Array.createInstance(TypeConverter.getType(CharState.class),
                compactMode ? 15 : 256));
        // writer takes both the tokenizer buffer and the tokens array, so the tokens array must
        // exist before it is built.
        writer = new TextScanner(super.getBuffer(), tokens);
        slots = (Slot[]) Array.unboxing(Array.createInstance(TypeConverter.getType(Slot.class), compactMode ? 5 : 16));
        codeIndex = new short[compactMode ? 9 : 65];
        // reset2 must run after the arrays exist, because it initialises slots[0], fills codeIndex
        // with -1 and resets writer.
        reset2();
    }

    /**
     * Builds a decoder that reads a plain stream and hands an existing RtfTokenizer to the base
     * constructor. The array sizes here are always the full ones.
     */
    StreamDecoder(Stream inputStream, int defaultCodePage, ErrorHandler handler, RtfTokenizer source) {
        super(defaultCodePage, source);
        this.handler = handler;
        this.inputStream = inputStream;
        tokens = (CharState[]) Array.unboxing(Array.createInstance(TypeConverter.getType(CharState.class), 256));
        writer = new TextScanner(super.getBuffer(), tokens);
        slots = (Slot[]) Array.unboxing(Array.createInstance(TypeConverter.getType(Slot.class), 16));
        codeIndex = new short[65];
        reset2();
    }

    /**
     * The last element is left unused, so the read loop in parseRun gathers at most tokens.length
     * - 1 tokens, which is 255 with the usual array.
     */
    private boolean hasMoreTokens() {
        return tokenCount < tokens.length - 1;
    }

    /**
     * index must be a valid slot index. Passing the -1 that findSlot returns for an unknown handle
     * throws ArrayIndexOutOfBoundsException.
     */
    byte getSlotCharSet(short index) {
        return slots[index].charSet;
    }

    byte getSlotFamily(short index) {
        return slots[index].family;
    }

    /**
     * Negative handles always give -1. A handle below codeIndex.length is answered in one step,
     * including -1 when it was never registered. Larger handles are matched by scanning live slots
     * from the newest back. For example, with handle 3 stored as slot 2, the result is
     * codeIndex[3] = 2, while handle 100 is found only by the scan.
     */
    short findSlot(short handle) {
        if (handle >= 0) {
            if (handle < codeIndex.length) {
                return codeIndex[handle];
            }

            for (int i = slotCount - 1; i >= 0; i--) {
                if (slots[i].handle == handle) {
                    return (short) i;
                }
            }
        }

        return -1;
    }

    /**
     * Empties the token buffer and clears any held token. Slot 0 becomes the placeholder with
     * handle -1 and code page 1252, and all direct-index entries are cleared.
     */
    private void reset2() {
        tokenCount = 0;
        hasPendingToken = false;
        writer.reset();
        slots[0].init((short) -1, 1252);
        slotCount = 1;
        for (int i = 0; i < codeIndex.length; i++) {
            codeIndex[i] = -1;
        }

        state.reset();
    }

    /**
     * This gathers consecutive tokens of one class into a single run in tokens and publishes it
     * through writer. It returns the run class, 0 when more input is needed but none could be
     * read, and 5 for an empty run. One token of a different class may be held back in
     * charState and becomes the first token of the next call.
     */
    int parseRun() {
        // runKind stays 0 until the first token with a nonzero class fixes the class of the run.
        int runKind = 0;
        tokenCount = 0;
        if (hasPendingToken) {
            // The held token is replayed first: its class starts the run, and its group or keyword
            // effects are applied now rather than when it was read.
            runKind = TextScanner.spanTypeOf(charState.getType());
            charState.copyTo(tokens[tokenCount++]);
            hasPendingToken = false;
            if (charState.getType() == 8192) {
                state.pushGroup();
            } else if (charState.getType() == 12288) {
                tryFinishState();
            } else if (charState.getType() == 20480 && RtfKeywords.descriptors[charState.getControlCode()].affectsState) {
                handleKeyword();
            }

            // A class of 4 or less, judged on the low 16 bits, is published at once as a one-token
            // run. It spans from the window start to the read position, which covers the held
            // token's bytes that the previous call left in the window.
            if ((runKind & 0xffff) <= 4) {
                int length = super.getReadPos() - super.getWindowStart();
                writer.setLayout(runKind, tokenCount, super.getWindowStart(), super.getReadPos() - super.getWindowStart());
                super.advance(length);
                return runKind;
            }
        }

        // Refills only when the tokenizer reports little buffered data and input has not ended. If
        // the refill fails, a replayed token is marked pending again, the writer is cleared, and 0
        // tells the caller to try once more data can arrive.
        if (!super.isEndOfInput() && super.hasLittleData() && !fillBuffer(true)) {
            if (tokenCount != 0) {
                hasPendingToken = true;
            }

            writer.reset();
            return 0;
        }

        int heldLength = 0;
        while (hasMoreTokens() && super.readNext()) {
            int kind = TextScanner.spanTypeOf(charState.getType());
            // Class-0 tokens join a run of any class, and the first nonzero class fixes the class
            // of the run.
            if (runKind == 0) {
                runKind = kind;
            } else if (kind != runKind && kind != 0) {
                // a token of another kind starts the next run; keep it for the next call
                hasPendingToken = true;
                // The held token has already been read. Its length is subtracted below so its
                // bytes stay in the window for the next call. For example, with window start 100,
                // read position 130 and held length 6, the run covers 24 bytes and the next window
                // starts at 124.
                heldLength = charState.getParam();
                break;
            }

            charState.copyTo(tokens[tokenCount++]);
            // Group start pushes state, group end may pop it, and keywords whose descriptor sets
            // affectsState are applied. This happens in token order, so each later token sees the
            // effects of the earlier ones.
            if (charState.getType() == 8192) {
                state.pushGroup();
            } else if (charState.getType() == 12288) {
                tryFinishState();
            } else if (charState.getType() == 20480 && RtfKeywords.descriptors[charState.getControlCode()].affectsState) {
                handleKeyword();
            }

            // Classes up to 4 always form a run of exactly one token.
            if ((runKind & 0xffff) <= 4) {
                break;
            }
        }

        // A call that gathered no token reports class 5 with an empty run.
        if (runKind == 0) {
            runKind = 5;
        } else if (runKind == 7) {
            // For class-7 runs the writer receives the current code page, masked to 16 bits, and
            // the style byte needed to interpret the run's bytes.
            writer.setCodePage(currentCodePage & 0xffff, styleByte);
            // While a font definition is open, the run's bytes go to the collector. Each token
            // takes getParam() bytes from the window start onward. Type 28672 adds its raw bytes,
            // types 0 and 40960 add nothing, and every other type adds one -1 marker. For example,
            // a 3-byte type-28672 token followed by a 1-byte type-0 token adds three bytes and
            // moves the offset to window start + 4.
            if (state.getDestination() == 1 && !byteCollector.isComplete()) {
                int offset = super.getWindowStart();
                for (int tokenIndex = 0; tokenIndex < tokenCount; tokenIndex++) {
                    if (tokens[tokenIndex].getType() == 28672) {
                        for (int byteIndex = 0; byteIndex < (tokens[tokenIndex].getParam() & 0xffff); byteIndex++) {
                            byteCollector.add(super.getBuffer()[offset + byteIndex]);
                        }
                    } else if (tokens[tokenIndex].getType() != 0 && tokens[tokenIndex].getType() != 40960) {
                        byteCollector.add((byte) -1);
                    }

                    offset += tokens[tokenIndex].getParam() & 0xffff;
                }
            } else if (!hasPendingToken && holdLastToken) {
                int last = tokenCount - 1;
                if (tokens[last].getType() != 0) {
                    hasPendingToken = true;
                    heldLength = charState.getParam();
                    tokenCount--;
                }
            }
        }

        // The held length is masked to 16 bits like every token length, and only the bytes of the
        // published run are consumed from the window.
        int length = super.getReadPos() - (heldLength & 0xffff) - super.getWindowStart();
        writer.setLayout(runKind, tokenCount, super.getWindowStart(), length);
        super.advance(length);
        return runKind;
    }

    private void tryFinishState() {
        // Runs on a group-end token. A depth of 0 means no group was ever opened, so nothing is
        // popped or resynchronised.
        if (state.depth != 0) {
            // Font and destination must be read before popGroup, because popping can restore the
            // enclosing snapshot and overwrite both values.
            short font = state.getFont();
            byte destination = state.getDestination();
            state.popGroup();
            // Leaving the outermost destination-1 group ends a font definition. The collected
            // bytes set the font's codePageMode, and mode 0 on a charSet-10 slot becomes 3, the
            // same rule keyword 112 applies.
            if (destination == 1) {
                if (state.getDestination() != 1) {
                    if (font >= 0) {
                        slots[font].codePageMode = byteCollector.getResult();
                        if (slots[font].codePageMode == 0 && slots[font].charSet == 10) {
                            slots[font].codePageMode = 3;
                        }
                    }

                    // After a definition ends, font and high-ANSI font go back to slot 0. When no
                    // default code page is set yet, one is derived from the secondary language, or
                    // failing that the default language, skipping -1 and 1033.
                    byteCollector = new ByteCollector();
                    state.setFont((short) 0);
                    state.setHighAnsiFont((short) 0);
                    if ((defaultCodePage & 0xffff) == 0) {
                        if (state.getSecondaryLanguage() != -1 && state.getSecondaryLanguage() != 1033) {
                            defaultCodePage = CodePages.codePageFromCharSet(CodePages.charSetFromLanguage(state.getSecondaryLanguage()));
                        } else if (state.getDefaultLanguage() != -1 && state.getDefaultLanguage() != 1033) {
                            defaultCodePage = CodePages.codePageFromCharSet(CodePages.charSetFromLanguage(state.getDefaultLanguage()));
                        }
                    }

                    // Recomputes the char set and code page now that the font table is complete.
                    updateFontState();
                } else {
                    // Still inside destination 1, so the font being defined is carried into the
                    // restored snapshot and later keywords keep updating the same slot.
                    state.setFont(font);
                }
            }

            // In every case the tokenizer's code page, char set mode and base style are
            // resynchronised with the restored state.
            super.setCodePage(state.getCodePage(), state.getCodePageMode());
            charSetMode = state.getCharSet();
            baseStyle = state.getTextDirection();
        }
    }

    private void handleKeyword() {
        // entry is only a null placeholder placed into the lookup holder arrays.
        LookupEntry entry = null;
        int param = charState.getAuxValue();
        short keyword = charState.getControlCode();
        // Dispatches on the control code through nested range checks: 49–136, then 1–30, 38–48 and
        // 31–37, then 137–222, and finally the codes above 222. A code with no case simply
        // returns. param is the token's auxiliary value.
        if (keyword <= 136) {
            if (keyword > 48) {
                switch (keyword) {
                    case 59:
                        applyDefaultLanguage(param, new LookupEntry[] {entry});
                        return;
                    case 70:
                        applyLanguage(param);
                        return;
                    case 71:
                    case 92:
                    case 93:
                        applyFontFamily();
                        return;
                    case 80:
                        // Accepts only 0, 1 or 2, and writes only when the value changes, which
                        // avoids a needless snapshot copy.
                        if (0 <= param && param <= 2 && (state.getTextDirection() & 0xff) != param) {
                            byte direction = (byte) param;
                            baseStyle = direction;
                            state.setTextDirection(direction);
                        }
                        return;
                    case 94:
                    case 136:
                        applyFontMode();
                        return;
                    case 108:
                        applyBold(param);
                        return;
                    case 112:
                        {
                            // Inside destination 1 the keyword starts a new font entry. The
                            // previous entry's collected bytes first become its codePageMode, and
                            // its collector is replaced.
                            if (state.getDestination() == 1) {
                                if (state.getFont() >= 0) {
                                    slots[state.getFont()].codePageMode = byteCollector.getResult();
                                    if (slots[state.getFont()].codePageMode == 0 && slots[state.getFont()].charSet == 10) {
                                        slots[state.getFont()].codePageMode = 3;
                                    }
                                }

                                byteCollector = new ByteCollector();
                                // A handle outside 0..32767 leaves the current font at the value
                                // the previous collection left and creates no slot.
                                if (param >= 0 && param <= 32767) {
                                    // A handle that is already known just becomes the current
                                    // font, and no new slot is added.
                                    state.setFont(findSlot((short) param));
                                    if (state.getFont() >= 0) {
                                        return;
                                    }

                                    // The table is full, so its capacity doubles and the slotCount
                                    // live entries are copied. init below writes into the element
                                    // at slotCount, so that element must already exist.
                                    if (slotCount == Array.boxing(slots).getLength()) {
                                        Slot[] newSlots = (Slot[]) Array.unboxing(Array.createInstance(TypeConverter.getType(Slot.class),
                                                Array.boxing(slots).getLength() * 2));
                                        Array.copy(Array.boxing(slots), Array.boxing(newSlots), slotCount);
                                        slots = newSlots;
                                    }

                                    // This links a handle named earlier by keyword 279 to the slot
                                    // being created.
                                    if (defaultFontHandle == (short) param) {
                                        state.setDefaultFont(slotCount);
                                    }

                                    // The new slot goes at slotCount, is initialised with
                                    // defaultCodePage and char set 9, and becomes current. Only
                                    // handles below codeIndex's length get a direct-index entry.
                                    // For example, handle 3 with slotCount 2 creates slot 2 and
                                    // sets codeIndex[3] = 2, while handle 70 relies on findSlot's
                                    // scan.
                                    short newIndex = slotCount;
                                    slotCount = (short) (slotCount + 1);
                                    state.setFont(newIndex);
                                    slots[state.getFont()].init((short) param, defaultCodePage);
                                    slots[state.getFont()].handle = (short) param;
                                    if (slots[state.getFont()].handle >= Array.boxing(codeIndex).getLength()) {
                                        return;
                                    }

                                    codeIndex[slots[state.getFont()].handle] = state.getFont();
                                }
                                return;
                            }

                            // Outside destination 1 the keyword selects a font for text, and an
                            // unknown handle falls back to the default font index.
                            short fontIndex = findSlot((short) param);
                            if (fontIndex == -1) {
                                fontIndex = state.getDefaultFont();
                            }

                            selectFont(new short[] {fontIndex});
                            return;
                        }
                    case 113:
                    case 132:
                    case 134:
                    case 135:
                        return;
                    case 114:
                        applyItalic(param);
                        return;
                    case 133:
                        switchDirection(param);
                        return;
                    default:
                        return;
                }
            }

            if (keyword <= 30) {
                if (keyword == 1) {
                    // Switches destination 1 to 4 only for a token marked special; codes 2–29
                    // other than 18 are ignored.
                    if (charState.isSpecial() && state.getDestination() == 1) {
                        state.setDestination((byte) 4);
                    }
                    return;
                }

                if (keyword != 18 && keyword != 30) {
                    return;
                }

                applyFontFamily();
                return;
            }

            if (keyword > 37) {
                switch (keyword) {
                    case 42:
                        // A pitch of 0..2 is stored on the slot being defined; other values are
                        // ignored.
                        if (state.getDestination() == 1 && state.getFont() >= 0 && param >= 0 && param <= 2) {
                            slots[state.getFont()].pitch = (byte) param;
                        }
                        return;
                    case 48:
                        applyFontFamily();
                        return;
                    default:
                        return;
                }
            }

            if (keyword == 34) {
                if (state.getDestination() == 1 && state.getFont() >= 0) {
                    // The slot's char set comes from param, and its code page is derived from that
                    // char set.
                    slots[state.getFont()].charSet = CodePages.toCharSet(param);
                    slots[state.getFont()].codePage = CodePages.codePageFromCharSet(slots[state.getFont()].charSet);
                    // Code page 42 never becomes the state's code page here. When the code page is
                    // not fixed, the new value goes to both the state and the tokenizer, and it
                    // also seeds defaultCodePage while that is still zero.
                    if (!state.isCodePageFixed() && (slots[state.getFont()].codePage & 0xffff) != 42) {
                        state.setCodePage(slots[state.getFont()].codePage);
                        state.setCodePageMode((byte) 0);
                        if ((defaultCodePage & 0xffff) == 0) {
                            defaultCodePage = state.getCodePage();
                        }

                        super.setCodePage(state.getCodePage(), state.getCodePageMode());
                    }

                    // The slot's char set is recorded as detected only when param is a complex
                    // char set number and no complex char set has been detected yet, so the first
                    // one wins.
                    if (!CodePages.isComplexCharSetNumber(param) || CodePages.isComplexCharSet(state.getDetectedCharSet())) {
                        return;
                    }

                    state.setDetectedCharSet(slots[state.getFont()].charSet);
                }
                return;
            }

            if (keyword != 37) {
                return;
            }

            // The override flag makes hasRunDirection ignore later run-direction keywords unless a
            // complex direction is set.
            state.markOverride();
            return;
        }

        if (keyword <= 222) {
            if (keyword <= 174) {
                switch (keyword) {
                    case 148:
                        {
                            LookupEntry[] entryHolder = {entry};
                            // The secondary language changes only when the lookup succeeds and the
                            // language maps to an East Asian char set.
                            boolean known = LookupEntry.tryGet((short) param, entryHolder)
                                    && CodePages.isEastAsianCharSet(CodePages.charSetFromLanguage((short) param));
                            if (known) {
                                state.setSecondaryLanguage((short) param);
                            }
                            return;
                        }
                    case 163:
                        switchDirection(param);
                        return;
                    case 164:
                        // Values 1..65534 replace the default code page unless the code page has
                        // been fixed by keyword 270.
                        if (param > 0 && param < 65535 && !state.isCodePageFixed()) {
                            defaultCodePage = param;
                        }
                        return;
                    case 165:
                    case 166:
                    case 167:
                        return;
                    case 168:
                        applyFontSize(param);
                        return;
                    case 169:
                        // Resets formatting to its defaults and then recomputes the char set and
                        // code page from the default font.
                        state.resetFormatting();
                        updateFontState();
                        return;
                    case 174:
                        // Moving from destination 0 to 1 clears the current font to -1, so no slot
                        // is touched until a font keyword arrives. The tokenizer switches to
                        // defaultCodePage unless that is zero or the code page is fixed.
                        if (charState.isSpecial() && state.getDestination() == 0) {
                            state.setDestination((byte) 1);
                            state.setFont((short) -1);
                            if ((defaultCodePage & 0xffff) == 0 || state.isCodePageFixed()) {
                                return;
                            }

                            super.setCodePage(defaultCodePage, (byte) 0);
                        }
                        return;
                    default:
                        return;
                }
            }

            if (keyword > 209) {
                switch (keyword) {
                    case 213:
                        applyDefaultLanguage(param, new LookupEntry[] {entry});
                        return;
                    case 221:
                        applyFontMode();
                        return;
                    case 222:
                        {
                            short fontIndex = findSlot((short) param);
                            if (fontIndex == -1) {
                                fontIndex = state.getDefaultFont();
                            }

                            selectFont(new short[] {fontIndex});
                            return;
                        }
                    default:
                        return;
                }
            }

            switch (keyword) {
                case 184:
                    applyFontSize(param);
                    return;
                case 209:
                    // Keyword 209 moves to destination 2 only for a special token while a font is
                    // being defined. The break ends up at the same return as the other cases.
                    if (charState.isSpecial() && state.getDestination() == 1 && state.getFont() >= 0) {
                        state.setDestination((byte) 2);
                        break;
                    }
                    return;
                default:
                    break;
            }
            return;
        }

        switch (keyword) {
            case 237:
            case 280:
                applyLanguage(param);
                return;
            case 238:
            case 266:
            case 268:
            case 269:
                return;
            case 239:
                if (param > 0 && param < 65535) {
                    TextEncoding[] encodingHolder = {null};
                    // A code page other than 42 that has no known encoding falls back to the low
                    // 16 bits of defaultCodePage. For example, an unknown 12345 with default 1252
                    // becomes 1252.
                    boolean unsupported = param != 42 && !EncodingInfo.tryGetEncodingByCodePage(param, encodingHolder);
                    if (unsupported) {
                        param = defaultCodePage & 0xffff;
                    }

                    if (!state.isCodePageFixed()) {
                        state.setCodePage(param);
                        state.setCodePageMode((byte) 0);
                        // Code page 42 inside destination 1 updates the state but leaves the
                        // tokenizer's code page alone.
                        if (param != 42 || state.getDestination() != 1) {
                            super.setCodePage(param, (byte) 0);
                        }
                    }

                    // When a font is being defined, the slot records the code page and the char
                    // set derived from it. A zero default code page is seeded from it, unless it
                    // is 42.
                    if (state.getDestination() != 1 || state.getFont() < 0) {
                        return;
                    }

                    slots[state.getFont()].codePage = param;
                    slots[state.getFont()].charSet = CodePages.charSetFromCodePage(param);
                    if ((defaultCodePage & 0xffff) == 0 && param != 42) {
                        defaultCodePage = param;
                    }

                    // As with keyword 34, a complex char set is recorded as detected only if none
                    // has been detected yet.
                    if (!CodePages.isComplexCharSet(slots[state.getFont()].charSet) || CodePages.isComplexCharSet(state.getDetectedCharSet())) {
                        return;
                    }

                    state.setDetectedCharSet(slots[state.getFont()].charSet);
                }
                return;
            case 264:
                applyFontSize(param);
                return;
            case 265:
            case 307:
                applyFontFamily();
                return;
            case 267:
                // Keyword 267 moves to destination 3 only for a special token while a font is
                // being defined.
                if (charState.isSpecial() && state.getDestination() == 1 && state.getFont() >= 0) {
                    state.setDestination((byte) 3);
                }
                return;
            case 270:
                // Only a special token at depth 1 fixes code page 65001. After that, keywords 34,
                // 164 and 239 and updateFontState no longer change the state's code page until
                // reset clears the flag.
                if (state.depth == 1 && charState.isSpecial()) {
                    state.setCodePage(65001);
                    state.setCodePageMode((byte) 0);
                    state.setCodePageFixed(true);
                    defaultCodePage = 65001;
                    super.setCodePage(65001, (byte) 0);
                }
                return;
            case 279:
                // The handle is remembered even when no slot exists yet, so keyword 112 can make
                // that slot the default once it is created.
                if (param >= 0 && param <= 32767) {
                    defaultFontHandle = (short) param;
                    short fontIndex = findSlot((short) param);
                    if (fontIndex == -1) {
                        return;
                    }

                    state.setDefaultFont(fontIndex);
                }
                return;
            case 286:
                switchDirection(param);
                return;
            case 290:
                applyItalic(param);
                return;
            case 291:
            case 328:
                state.markOverride();
                return;
            case 306:
                applyBold(param);
                return;
            case 311:
                {
                    short fontIndex = findSlot((short) param);
                    if (fontIndex == -1) {
                        fontIndex = state.getDefaultFont();
                    }

                    // With no direction toggle and a font mode other than 255, the font goes only
                    // into the field chosen by the mode, and the mode switches to 255. This skips
                    // selectFont and updateFontState. In mode 4 a font that is not East Asian is
                    // replaced by the default font.
                    if (!state.hasDirectionToggle() && state.getFontMode() != 255) {
                        if (state.getFontMode() == 4 && !CodePages.isEastAsianCharSet(getSlotCharSet(fontIndex))) {
                            fontIndex = state.getDefaultFont();
                        }

                        state.setModeFont(fontIndex);
                        state.setFontMode((short) 255);
                        return;
                    }

                    selectFont(new short[] {fontIndex});
                    return;
                }
            default:
                return;
        }
    }

    private void applyDefaultLanguage(int language, LookupEntry[] entryHolder) {
        // The default language changes only when the lookup succeeds; otherwise it keeps its
        // previous value.
        if (LookupEntry.tryGet((short) language, entryHolder)) {
            state.setDefaultLanguage((short) language);
        }
    }

    private void applyFontFamily() {
        if (state.getDestination() == 1 && state.getFont() >= 0) {
            // The family is the preset value from the keyword's descriptor and applies only to the
            // slot being defined.
            slots[state.getFont()].family = (byte) RtfKeywords.descriptors[charState.getControlCode()].presetValue;
            // Only keyword 265 on a slot still at char set 9 promotes it to char set 10, which
            // then gets codePageMode 3 when its collected mode is 0.
            if (charState.getControlCode() != 265 || slots[state.getFont()].charSet != 9) {
                return;
            }

            slots[state.getFont()].charSet = 10;
        }
    }

    private void applyFontSize(int value) {
        // The range 0..3276 keeps value * 10 within a short, since 3276 * 10 = 32760. For example,
        // 24 becomes 240, the size that resetFormatting uses. Both the Latin and active sizes are
        // set, and the complex size is untouched.
        if (value >= 0 && value <= 3276) {
            state.setLatinFontSize((short) (value * 10));
            state.setFontSize(state.getLatinFontSize());
        }
    }

    private void switchDirection(int value) {
        // Keyword 163 sets the complex direction from value. Any other caller sets the run
        // direction, which is right-to-left only for keyword 286. Each call also flips the
        // matching toggle in DecoderState.
        if (charState.getControlCode() == 163) {
            state.setComplexDirection(value != 0);
        } else {
            state.setRunDirection(charState.getControlCode() == 286);
        }

        // The variant chosen by usesComplexFormatting, complex or Latin, is copied into the active
        // font, size, bold and italic. A font of -1 or a size of 0 means that variant was never
        // set, so the active value is kept.
        if (state.usesComplexFormatting()) {
            if (state.getComplexFont() != -1) {
                state.setFont(state.getComplexFont());
            }

            if (state.getComplexFontSize() != 0) {
                state.setFontSize(state.getComplexFontSize());
            }

            state.setBold(state.isComplexBold());
            state.setItalic(state.isComplexItalic());
        } else {
            if (state.getLatinFont() != -1) {
                state.setFont(state.getLatinFont());
            }

            if (state.getLatinFontSize() != 0) {
                state.setFontSize(state.getLatinFontSize());
            }

            state.setBold(state.isLatinBold());
            state.setItalic(state.isLatinItalic());
        }

        // The active font may have changed, so the char set and code page are recomputed.
        updateFontState();
    }

    private void applyFontMode() {
        // The mode comes from the keyword's descriptor preset. The font stored for that mode, if
        // any, becomes active, and the Latin size, bold and italic are applied.
        state.setFontMode(RtfKeywords.descriptors[charState.getControlCode()].presetValue);
        if (state.getModeFont() != -1) {
            state.setFont(state.getModeFont());
        }

        if (state.getLatinFontSize() != 0) {
            state.setFontSize(state.getLatinFontSize());
        }

        state.setBold(state.isLatinBold());
        state.setItalic(state.isLatinItalic());
    }

    private void applyLanguage(int language) {
        LookupEntry[] entryHolder = {null};
        // Only ids 1..32767 that the lookup knows are accepted; any other value leaves the
        // language unchanged.
        boolean known = language > 0 && language <= 32767 && LookupEntry.tryGetById(language, entryHolder);
        if (known) {
            state.setLanguage((short) language);
            // A language that is not complex stops here with only the language set.
            if (!CodePages.isComplexLanguage(language)) {
                return;
            }

            state.setDetectedCharSet(CodePages.charSetFromLanguage(language));
            // A complex language sets the detected char set and moves font mode 0 to 1.
            if (state.getFontMode() == 0) {
                state.setFontMode((short) 1);
            }

            // A char set above 20, compared unsigned, is also written onto the current font's
            // slot, in any destination. Lower values are only recorded as detected.
            if ((state.getDetectedCharSet() & 0xff) <= 20 || state.getFont() < 0) {
                return;
            }

            slots[state.getFont()].charSet = state.getDetectedCharSet();
        }
    }

    private void applyBold(int value) {
        // Without a run direction, both the Latin and complex bold flags follow value. Otherwise
        // only the variant chosen by usesComplexFormatting changes. The active flag always does.
        if (!state.hasRunDirection()) {
            state.setLatinBold(0 != value);
            state.setComplexBold(0 != value);
        } else if (!state.usesComplexFormatting()) {
            state.setLatinBold(0 != value);
        } else {
            state.setComplexBold(0 != value);
        }

        state.setBold(0 != value);
    }

    private void applyItalic(int value) {
        // Same split as applyBold: both variants without a run direction, otherwise only the one
        // usesComplexFormatting chooses, and always the active italic flag.
        if (!state.hasRunDirection()) {
            state.setLatinItalic(0 != value);
            state.setComplexItalic(0 != value);
        } else if (!state.usesComplexFormatting()) {
            state.setLatinItalic(0 != value);
        } else {
            state.setComplexItalic(0 != value);
        }

        state.setItalic(0 != value);
    }

    /**
     * fontHolder is an in-out slot index; in font mode 4 it may be replaced by the default font
     * before it is stored.
     */
    private void selectFont(short[] fontHolder) {
        // A mode other than 255 stores the font in the mode's field, and in the complex field too
        // when there is no run direction, and then switches to mode 255.
        if (state.getFontMode() != 255) {
            if (state.getFontMode() == 4 && !CodePages.isEastAsianCharSet(getSlotCharSet(fontHolder[0]))) {
                fontHolder[0] = state.getDefaultFont();
            }

            state.setModeFont(fontHolder[0]);
            if (!state.hasRunDirection()) {
                state.setComplexFont(fontHolder[0]);
            }

            state.setFontMode((short) 255);
        } else if (state.hasRunDirection()) {
            if (state.usesComplexFormatting()) {
                state.setComplexFont(fontHolder[0]);
            } else {
                state.setHighAnsiFont(fontHolder[0]);
                if (!CodePages.isEastAsianCharSet(getSlotCharSet(fontHolder[0]))) {
                    state.setLatinFont(fontHolder[0]);
                } else {
                    state.setEastAsianFont(fontHolder[0]);
                }
            }
        } else {
            // With no run direction, a complex char set also updates the complex font, and the
            // font is always filed as high-ANSI plus Latin or East Asian.
            if (CodePages.isComplexCharSet(getSlotCharSet(fontHolder[0]))) {
                state.setComplexFont(fontHolder[0]);
            }

            state.setHighAnsiFont(fontHolder[0]);
            if (!CodePages.isEastAsianCharSet(getSlotCharSet(fontHolder[0]))) {
                state.setLatinFont(fontHolder[0]);
            } else {
                state.setEastAsianFont(fontHolder[0]);
            }
        }

        // The selected font always becomes the active one, after which the char set and code page
        // are recomputed.
        state.setFont(fontHolder[0]);
        updateFontState();
    }

    boolean fillBuffer(boolean draining) {
        int[] offsetHolder = {0};
        // prepareBuffer returns the free space and writes the write offset into offsetHolder. Zero
        // free space skips reading and still counts as success.
        int available = super.prepareBuffer(draining, offsetHolder);
        int offset = offsetHolder[0];
        if (available != 0) {
            boolean eof = false;
            boolean endOfData;
            int count;
            if (blockSource != null) {
                byte[] block = null;
                int blockOffset = 0;
                int blockLength = 0;
                byte[][] blockHolder = {block};
                int[] blockOffsetHolder = {blockOffset};
                int[] blockLengthHolder = {blockLength};
                boolean[] eofHolder = {eof};
                // If no chunk can be fetched, false is returned and nothing is appended; parseRun
                // then returns 0.
                boolean failed = !blockSource.tryGetPendingChunk(blockHolder, blockOffsetHolder, blockLengthHolder, eofHolder);
                block = blockHolder[0];
                blockOffset = blockOffsetHolder[0];
                blockLength = blockLengthHolder[0];
                endOfData = eofHolder[0];
                if (failed) {
                    return false;
                }

                // At most the free space is copied, and consumeWrite reports the number of bytes
                // taken from the chunk.
                count = MathHelper.min(blockLength, available);
                if (count != 0) {
                    BufferHelper.blockCopy(Array.boxing(block), blockOffset, Array.boxing(super.getBuffer()), offset, count);
                    blockSource.consumeWrite(count);
                }
            } else {
                // For a plain stream, a read of 0 bytes is treated as end of data. Any other count
                // is reported to the handler as progress.
                count = inputStream.read(super.getBuffer(), offset, available);
                if (count == 0) {
                    endOfData = true;
                } else {
                    endOfData = false;
                    handler.markProgress();
                }
            }

            // The bytes written and the end-of-data flag are handed to the tokenizer, including a
            // count of 0.
            super.appendData(count, endOfData);
        }

        return true;
    }

    void restart() {
        // The base tokenizer is reset first, and reset2 then rebuilds the decoder's own tables and
        // state.
        super.reset();
        reset2();
    }

    private void updateFontState() {
        // A font of -1, as left when destination 1 starts, falls back to the default font, so the
        // slot lookups below always get a valid index.
        if (state.getFont() == -1) {
            state.setFont(state.getDefaultFont());
        }

        // The char set is recomputed only outside destination 1. A slot at char set 9 with a known
        // language takes the language's char set when that is above 20, and a match with the
        // detected char set also makes this font the complex font.
        if (state.getDestination() != 1) {
            byte charSet = slots[state.getFont()].charSet;
            charSetMode = charSet;
            state.setCharSet(charSet);
            if (state.getCharSet() == 9 && state.getLanguage() != -1) {
                byte languageCharSet = CodePages.charSetFromLanguage(state.getLanguage());
                if ((languageCharSet & 0xff) > 20) {
                    charSetMode = languageCharSet;
                    state.setCharSet(languageCharSet);
                    if (languageCharSet == state.getDetectedCharSet()) {
                        state.setComplexFont(state.getFont());
                    }
                }
            }

            // A complex char set on a slot still at code page 1252 permanently changes that slot's
            // code page to the char set's code page.
            if (CodePages.isComplexCharSet(state.getCharSet()) && (slots[state.getFont()].codePage & 0xffff) == 1252) {
                slots[state.getFont()].codePage = CodePages.codePageFromCharSet(state.getCharSet());
            }
        }

        if (!state.isCodePageFixed()) {
            // A slot code page of 0 defers to defaultCodePage with mode 0; otherwise the slot's
            // own code page and collected mode are used.
            if ((slots[state.getFont()].codePage & 0xffff) == 0) {
                state.setCodePage(defaultCodePage);
                state.setCodePageMode((byte) 0);
            } else {
                state.setCodePage(slots[state.getFont()].codePage);
                state.setCodePageMode(slots[state.getFont()].codePageMode);
            }

            // A result that is zero in its low 16 bits becomes 1252. Code pages 1255, 1256 and 874
            // force the language to 13, 1 or 30 unless the current language already matches.
            if ((state.getCodePage() & 0xffff) <= 0) {
                state.setCodePage(1252);
                state.setCodePageMode((byte) 0);
            } else if ((state.getCodePage() & 0xffff) == 1255) {
                if (!CodePages.isHebrewLanguage(state.getLanguage())) {
                    state.setLanguage((short) 13);
                }
            } else if ((state.getCodePage() & 0xffff) == 1256) {
                if (!CodePages.isArabicLanguage(state.getLanguage())) {
                    state.setLanguage((short) 1);
                }
            } else if ((state.getCodePage() & 0xffff) == 874 && !CodePages.isThaiLanguage(state.getLanguage())) {
                state.setLanguage((short) 30);
            }

            // The tokenizer is updated unless both a run direction and a direction toggle are
            // active.
            if (!state.hasRunDirection() || !state.hasDirectionToggle()) {
                super.setCodePage(state.getCodePage(), state.getCodePageMode());
            }
        }
    }

    /**
     * Reads the current snapshot, so it reflects the innermost open group after the latest
     * parseRun; the accessors below behave the same way.
     */
    boolean isBold() {
        return state.isBold();
    }

    short getCurrentFont() {
        return state.getFont();
    }

    boolean isItalic() {
        return state.isItalic();
    }

    short getFontSize() {
        return state.getFontSize();
    }

    short getLanguage() {
        return state.getLanguage();
    }

    boolean isRightToLeftRun() {
        return state.isRightToLeftRun();
    }

    boolean isComplexRun() {
        return state.isComplexRun();
    }

    /**
     * Returns the writer that parseRun fills; its layout is rewritten on every call.
     */
    TextScanner getScanner() {
        return writer;
    }

    /**
     * Per-font record: handle is the number from the font keyword, and codePage 0 means use
     * defaultCodePage in updateFontState.
     */
    static class Slot extends Struct {
        short handle;
        int codePage;
        byte charSet;
        byte family;
        byte pitch;
        byte codePageMode;

        static {
            // Registers a factory with TypeConverter under Slot.class that builds empty Slot
            // instances.
            TypeConverter.register(Slot.class, new StructFactory() {
                public Slot newSlot() {
                    return new Slot();
                }

                @Override
                public Object create() {
                    return newSlot();
                }
            });
        }

        public Slot() {
        }

        /**
         * Every init starts at char set 9 with zero family, pitch and mode; the code page given
         * may be 0.
         */
        void init(short handle, int codePage) {
            this.handle = handle;
            this.codePage = codePage;
            this.charSet = 9;
            this.family = 0;
            this.pitch = 0;
            this.codePageMode = 0;
        }

        public void copyTo(Slot target) {
            target.handle = this.handle;
            target.codePage = this.codePage;
            target.charSet = this.charSet;
            target.family = this.family;
            target.pitch = this.pitch;
            target.codePageMode = this.codePageMode;
        }

        public Slot copy() {
            Slot dup = new Slot();
            this.copyTo(dup);
            return dup;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares all six fields, and hashCode below mixes the same six fields, so equal slots
         * hash alike.
         */
        private boolean sameAs(Slot o) {
            return o.handle == this.handle
                    && o.codePage == this.codePage
                    && o.charSet == this.charSet
                    && o.family == this.family
                    && o.pitch == this.pitch
                    && o.codePageMode == this.codePageMode;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier mix over all six fields.
            int h = 1;
            h = 31 * h + (this.charSet);
            h = 31 * h + (this.codePage);
            h = 31 * h + (this.family);
            h = 31 * h + (this.handle);
            h = 31 * h + (this.pitch);
            h = 31 * h + (this.codePageMode);
            return h;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument stops at the assert; otherwise it returns
            // false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Slot)) {
                return false;
            }
            Slot o = (Slot) obj;
            return this.sameAs(o);
        }

        /**
         * Clone and CloneTo delegate to copy and copyTo, so all clone forms copy the same six
         * fields.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((Slot) target);
        }
    }

    /**
     * Group-scoped formatting state. current is shared by nested groups until one of them changes
     * it; the first change saves a copy on stack, and popGroup restores that copy when the
     * changing group closes. Document-wide values such as the default font and languages sit
     * outside the snapshots and are not restored on pop.
     */
    static class DecoderState extends Struct {
        /**
         * Number of open groups. popGroup never takes it below 1, so the outermost group is never
         * unwound.
         */
        int depth;
        /**
         * Snapshot the setters write into, whose refCount counts the open groups that share it.
         */
        StateSnapshot current = new StateSnapshot();
        /**
         * Saved snapshots, each holding the value in force before a nested group changed it;
         * created with 8 entries and doubled when full.
         */
        private StateSnapshot[] stack;
        private int stackSize;
        private boolean codePageFixed;
        private short defaultFont;
        private short defaultLanguage;
        private short secondaryLanguage;
        private byte detectedCharSet;
        /**
         * Set by markOverride and never cleared by reset; it makes hasRunDirection ignore
         * run-direction keywords.
         */
        private boolean directionOverridden;
        private boolean runDirectionSet;
        private boolean complexDirectionSet;
        /**
         * Each toggle flips on every call of its setter, so it tracks whether that setter has run
         * an odd number of times.
         */
        private boolean runDirectionToggle;
        private boolean complexDirectionToggle;

        public DecoderState() {
        }

        /**
         * refCount is set to 1 and stackSize to 0 before resetFormatting, so its ensureUnshared
         * call saves nothing.
         */
        void reset() {
            depth = 0;
            stackSize = 0;
            defaultFont = 0;
            defaultLanguage = -1;
            secondaryLanguage = -1;
            detectedCharSet = 0;
            codePageFixed = false;
            current.refCount = 1;
            current.destination = 0;
            // Text direction starts at 1; keyword 80 accepts 0..2.
            current.textDirection = 1;
            resetFormatting();
        }

        boolean hasRunDirection() {
            // True when a complex direction was ever set, or when a run direction was set and no
            // override was marked.
            return complexDirectionSet || runDirectionSet && !directionOverridden;
        }

        boolean usesComplexFormatting() {
            // Complex formatting is used for a right-to-left complex run, for a right-to-left run
            // when the complex toggle is even, or for a complex run when the run toggle is even.
            if (isRightToLeftRun() && isComplexRun() || isRightToLeftRun() && !complexDirectionToggle) {
                return true;
            }
            return isComplexRun() && !runDirectionToggle;
        }

        boolean hasDirectionToggle() {
            if (!runDirectionToggle) {
                return complexDirectionToggle;
            }
            return true;
        }

        void markOverride() {
            directionOverridden = true;
        }

        void setRunDirection(boolean value) {
            runDirectionSet = true;
            // The toggle flips even when value matches the current flag.
            runDirectionToggle = !runDirectionToggle;
            setRightToLeftRun(value);
        }

        void setComplexDirection(boolean value) {
            complexDirectionSet = true;
            complexDirectionToggle = !complexDirectionToggle;
            setComplexRun(value);
        }

        boolean isCodePageFixed() {
            return codePageFixed;
        }

        void setCodePageFixed(boolean value) {
            codePageFixed = value;
        }

        short getDefaultFont() {
            return defaultFont;
        }

        void setDefaultFont(short value) {
            this.defaultFont = value;
        }

        short getDefaultLanguage() {
            return defaultLanguage;
        }

        void setDefaultLanguage(short value) {
            this.defaultLanguage = value;
        }

        short getSecondaryLanguage() {
            return secondaryLanguage;
        }

        void setSecondaryLanguage(short value) {
            this.secondaryLanguage = value;
        }

        byte getDetectedCharSet() {
            return detectedCharSet;
        }

        void setDetectedCharSet(byte value) {
            this.detectedCharSet = value;
        }

        byte getDestination() {
            return current.destination;
        }

        void setDestination(byte value) {
            if (current.destination != value) {
                ensureUnshared();
                current.destination = value;
            }
        }

        boolean isRightToLeftRun() {
            // Flag bits: 1 right-to-left run, 2 complex run, 4 bold, 8 complex bold, 0x10 Latin
            // bold, 0x20 italic, 0x40 complex italic, 0x80 Latin italic.
            return (current.flags & 1) != 0;
        }

        void setRightToLeftRun(boolean value) {
            if (isRightToLeftRun() != value) {
                ensureUnshared();
                // XOR flips the bit only after the check finds it differs, so it acts as a plain
                // set or clear. Only a real change triggers ensureUnshared.
                current.flags = (short) (current.flags ^ 1);
            }
        }

        boolean isComplexRun() {
            return (current.flags & 2) != 0;
        }

        void setComplexRun(boolean value) {
            if (isComplexRun() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 2);
            }
        }

        boolean isBold() {
            return (current.flags & 4) != 0;
        }

        void setBold(boolean value) {
            if (isBold() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 4);
            }
        }

        boolean isComplexBold() {
            return (current.flags & 8) != 0;
        }

        void setComplexBold(boolean value) {
            if (isComplexBold() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 8);
            }
        }

        boolean isLatinBold() {
            return (current.flags & 0x10) != 0;
        }

        void setLatinBold(boolean value) {
            if (isLatinBold() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 0x10);
            }
        }

        boolean isItalic() {
            return (current.flags & 0x20) != 0;
        }

        void setItalic(boolean value) {
            if (isItalic() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 0x20);
            }
        }

        boolean isComplexItalic() {
            return (current.flags & 0x40) != 0;
        }

        void setComplexItalic(boolean value) {
            if (isComplexItalic() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 0x40);
            }
        }

        boolean isLatinItalic() {
            return (current.flags & 0x80) != 0;
        }

        void setLatinItalic(boolean value) {
            if (isLatinItalic() != value) {
                ensureUnshared();
                current.flags = (short) (current.flags ^ 0x80);
            }
        }

        byte getTextDirection() {
            return current.textDirection;
        }

        void setTextDirection(byte value) {
            if (current.textDirection != value) {
                ensureUnshared();
                current.textDirection = value;
            }
        }

        int getCodePage() {
            return current.codePage;
        }

        void setCodePage(int value) {
            // Like every setter here, it unshares only on a real change, so writing an unchanged
            // value never saves a snapshot.
            if (current.codePage != value) {
                ensureUnshared();
                current.codePage = value;
            }
        }

        byte getCodePageMode() {
            return current.codePageMode;
        }

        void setCodePageMode(byte value) {
            if (current.codePageMode != value) {
                ensureUnshared();
                current.codePageMode = value;
            }
        }

        byte getCharSet() {
            return current.charSet;
        }

        void setCharSet(byte value) {
            if (current.charSet != value) {
                ensureUnshared();
                current.charSet = value;
            }
        }

        short getLanguage() {
            return current.language;
        }

        void setLanguage(short value) {
            if (current.language != value) {
                ensureUnshared();
                current.language = value;
            }
        }

        short getFont() {
            return current.font;
        }

        void setFont(short value) {
            if (current.font != value) {
                ensureUnshared();
                current.font = value;
            }
        }

        void setHighAnsiFont(short value) {
            if (current.highAnsiFont != value) {
                ensureUnshared();
                current.highAnsiFont = value;
            }
        }

        void setEastAsianFont(short value) {
            if (current.eastAsianFont != value) {
                ensureUnshared();
                current.eastAsianFont = value;
            }
        }

        short getComplexFont() {
            return current.complexFont;
        }

        void setComplexFont(short value) {
            if (current.complexFont != value) {
                ensureUnshared();
                current.complexFont = value;
            }
        }

        short getLatinFont() {
            return current.latinFont;
        }

        void setLatinFont(short value) {
            if (current.latinFont != value) {
                ensureUnshared();
                current.latinFont = value;
            }
        }

        short getFontSize() {
            return current.fontSize;
        }

        void setFontSize(short value) {
            if (current.fontSize != value) {
                ensureUnshared();
                current.fontSize = value;
            }
        }

        short getComplexFontSize() {
            return current.complexFontSize;
        }

        short getLatinFontSize() {
            return current.latinFontSize;
        }

        void setLatinFontSize(short value) {
            if (current.latinFontSize != value) {
                ensureUnshared();
                current.latinFontSize = value;
            }
        }

        short getFontMode() {
            return current.fontMode;
        }

        void setFontMode(short value) {
            if (current.fontMode != value) {
                ensureUnshared();
                current.fontMode = value;
            }
        }

        // the font slot used depends on the current font mode
        short getModeFont() {
            if (current.fontMode == 255) {
                return current.font;
            }
            if (current.fontMode == 4) {
                return current.eastAsianFont;
            }
            if (current.fontMode == 2) {
                return current.highAnsiFont;
            }
            return current.latinFont;
        }

        void setModeFont(short value) {
            // Writes into the same field getModeFont reads for the current mode: 255 for the
            // active font, 4 for East Asian, 2 for high-ANSI, and anything else for Latin.
            if (current.fontMode == 255) {
                if (current.font != value) {
                    ensureUnshared();
                    current.font = value;
                }
            } else if (current.fontMode == 4) {
                if (current.eastAsianFont != value) {
                    ensureUnshared();
                    current.eastAsianFont = value;
                }
            } else if (current.fontMode == 2) {
                if (current.highAnsiFont != value) {
                    ensureUnshared();
                    current.highAnsiFont = value;
                }
            } else if (current.latinFont != value) {
                ensureUnshared();
                current.latinFont = value;
            }
        }

        void resetFormatting() {
            // Always unshares, even when nothing would change, and then restores defaults: font
            // mode 255, default font for the active and Latin fonts, -1 for the others, size 240,
            // code page 0 and char set 9.
            ensureUnshared();
            current.flags = 0;
            current.fontMode = 255;
            current.font = defaultFont;
            current.complexFont = -1;
            current.highAnsiFont = -1;
            current.eastAsianFont = -1;
            current.latinFont = defaultFont;
            current.fontSize = 240;
            current.complexFontSize = 0;
            current.latinFontSize = 0;
            current.codePage = 0;
            current.codePageMode = 0;
            // The language prefers the secondary language, then the default language; both are -1
            // after reset.
            current.language = secondaryLanguage != -1 ? secondaryLanguage : defaultLanguage;
            current.charSet = 9;
        }

        void pushGroup() {
            // Entering a group copies nothing; it only adds to the count of groups sharing
            // current.
            depth++;
            current.refCount = (short) (current.refCount + 1);
        }

        // a snapshot shared by enclosing groups is saved before it is changed
        void ensureUnshared() {
            // For example, at depth 1 with refCount 1, pushGroup makes refCount 2. A setter then
            // saves a copy with refCount 1 and sets current to 1. popGroup drops current to 0 and
            // restores the saved copy, back to refCount 1.
            if (current.refCount > 1) {
                saveSnapshot();
            }
        }

        void popGroup() {
            // When the count reaches 0 the closing group owned a changed copy, and the saved one
            // is restored. A group that changed nothing only lowers the count.
            if (depth > 1) {
                current.refCount = (short) (current.refCount - 1);
                if (current.refCount == 0 && stackSize != 0) {
                    stack[--stackSize].copyTo(current);
                }
                depth--;
            }
        }

        private void saveSnapshot() {
            // The stack is created with 8 entries on first use and doubled when full, keeping the
            // stackSize saved entries.
            if (stack == null || stackSize == stack.length) {
                StateSnapshot[] grown;
                if (stack != null) {
                    grown = (StateSnapshot[]) Array.unboxing(Array.createInstance(TypeConverter.getType(StateSnapshot.class),
                            stackSize * 2));
                    Array.copy(Array.boxing(stack), 0, Array.boxing(grown), 0, stackSize);
                } else {
                    grown = (StateSnapshot[]) Array.unboxing(Array.createInstance(TypeConverter.getType(StateSnapshot.class), 8));
                }
                stack = grown;
            }

            // The saved copy's count loses the current group, and current becomes owned by that
            // group alone. copyTo writes into the existing element at stackSize.
            current.copyTo(stack[stackSize]);
            stack[stackSize].refCount = (short) (stack[stackSize].refCount - 1);
            stackSize++;
            current.refCount = 1;
        }

        public void copyTo(DecoderState target) {
            target.depth = this.depth;
            this.current.copyTo(target.current);
            // The stack array itself is shared by reference rather than duplicated, while current
            // is copied field by field into the target's snapshot.
            target.stack = this.stack;
            target.stackSize = this.stackSize;
            target.codePageFixed = this.codePageFixed;
            target.defaultFont = this.defaultFont;
            target.defaultLanguage = this.defaultLanguage;
            target.secondaryLanguage = this.secondaryLanguage;
            target.detectedCharSet = this.detectedCharSet;
            target.directionOverridden = this.directionOverridden;
            target.runDirectionSet = this.runDirectionSet;
            target.complexDirectionSet = this.complexDirectionSet;
            target.runDirectionToggle = this.runDirectionToggle;
            target.complexDirectionToggle = this.complexDirectionToggle;
        }

        public DecoderState copy() {
            DecoderState dup = new DecoderState();
            this.copyTo(dup);
            return dup;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameAs(DecoderState o) {
            return o.depth == this.depth
                    && ObjectHelper.areEqual(o.current, this.current)
                    && ObjectHelper.areEqual(o.stack, this.stack)
                    && o.stackSize == this.stackSize
                    && o.codePageFixed == this.codePageFixed
                    && o.defaultFont == this.defaultFont
                    && o.defaultLanguage == this.defaultLanguage
                    && o.secondaryLanguage == this.secondaryLanguage
                    && o.detectedCharSet == this.detectedCharSet
                    && o.directionOverridden == this.directionOverridden
                    && o.runDirectionSet == this.runDirectionSet
                    && o.complexDirectionSet == this.complexDirectionSet
                    && o.runDirectionToggle == this.runDirectionToggle
                    && o.complexDirectionToggle == this.complexDirectionToggle;
        }

        @Override
        public int hashCode() {
            int h = 1;
            h = 31 * h + (this.detectedCharSet);
            h = 31 * h + ((this.codePageFixed ? 1231 : 1237));
            h = 31 * h + ((this.current == null ? 0 : this.current.hashCode()));
            h = 31 * h + (this.defaultFont);
            h = 31 * h + (this.defaultLanguage);
            h = 31 * h + (this.secondaryLanguage);
            h = 31 * h + ((this.runDirectionSet ? 1231 : 1237));
            h = 31 * h + ((this.complexDirectionSet ? 1231 : 1237));
            h = 31 * h + ((this.directionOverridden ? 1231 : 1237));
            h = 31 * h + ((this.runDirectionToggle ? 1231 : 1237));
            h = 31 * h + ((this.complexDirectionToggle ? 1231 : 1237));
            h = 31 * h + (this.depth);
            // Hashes the stack elements through Arrays.hashCode, which calls each snapshot's
            // hashCode.
            h = 31 * h + (Arrays.hashCode(this.stack));
            h = 31 * h + (this.stackSize);
            return h;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof DecoderState)) {
                return false;
            }
            DecoderState o = (DecoderState) obj;
            return this.sameAs(o);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((DecoderState) target);
        }

        /**
         * One set of formatting values. refCount counts the open groups that still use this exact
         * set.
         */
        static class StateSnapshot extends Struct {
            short refCount;
            short flags;
            byte destination;
            byte textDirection;
            byte charSet;
            int codePage;
            byte codePageMode;
            short language;
            short font;
            short highAnsiFont;
            short eastAsianFont;
            short complexFont;
            short latinFont;
            short fontSize;
            short complexFontSize;
            short latinFontSize;
            short fontMode;

            static {
                TypeConverter.register(StateSnapshot.class, new StructFactory() {
                    public StateSnapshot newSnapshot() {
                        return new StateSnapshot();
                    }

                    @Override
                    public Object create() {
                        return newSnapshot();
                    }
                });
            }

            public StateSnapshot() {
            }

            public void copyTo(StateSnapshot target) {
                // Copies refCount as well, so saveSnapshot adjusts the copy's count after this
                // call.
                target.refCount = this.refCount;
                target.flags = this.flags;
                target.destination = this.destination;
                target.textDirection = this.textDirection;
                target.charSet = this.charSet;
                target.codePage = this.codePage;
                target.codePageMode = this.codePageMode;
                target.language = this.language;
                target.font = this.font;
                target.highAnsiFont = this.highAnsiFont;
                target.eastAsianFont = this.eastAsianFont;
                target.complexFont = this.complexFont;
                target.latinFont = this.latinFont;
                target.fontSize = this.fontSize;
                target.complexFontSize = this.complexFontSize;
                target.latinFontSize = this.latinFontSize;
                target.fontMode = this.fontMode;
            }

            public StateSnapshot copy() {
                StateSnapshot dup = new StateSnapshot();
                this.copyTo(dup);
                return dup;
            }

            @Override
            public Object clone() {
                return this.copy();
            }

            private boolean sameAs(StateSnapshot o) {
                // Compares all seventeen fields, refCount included, and hashCode below mixes the
                // same seventeen.
                return o.refCount == this.refCount
                        && o.flags == this.flags
                        && o.destination == this.destination
                        && o.textDirection == this.textDirection
                        && o.charSet == this.charSet
                        && o.codePage == this.codePage
                        && o.codePageMode == this.codePageMode
                        && o.language == this.language
                        && o.font == this.font
                        && o.highAnsiFont == this.highAnsiFont
                        && o.eastAsianFont == this.eastAsianFont
                        && o.complexFont == this.complexFont
                        && o.latinFont == this.latinFont
                        && o.fontSize == this.fontSize
                        && o.complexFontSize == this.complexFontSize
                        && o.latinFontSize == this.latinFontSize
                        && o.fontMode == this.fontMode;
            }

            @Override
            public int hashCode() {
                int h = 1;
                h = 31 * h + (this.textDirection);
                h = 31 * h + (this.charSet);
                h = 31 * h + (this.codePage);
                h = 31 * h + (this.refCount);
                h = 31 * h + (this.destination);
                h = 31 * h + (this.flags);
                h = 31 * h + (this.font);
                h = 31 * h + (this.highAnsiFont);
                h = 31 * h + (this.complexFont);
                h = 31 * h + (this.eastAsianFont);
                h = 31 * h + (this.latinFont);
                h = 31 * h + (this.fontSize);
                h = 31 * h + (this.complexFontSize);
                h = 31 * h + (this.latinFontSize);
                h = 31 * h + (this.language);
                h = 31 * h + (this.fontMode);
                h = 31 * h + (this.codePageMode);
                return h;
            }

            @Override
            public boolean equals(Object obj) {
                assert obj != null;
                if (ObjectHelper.referenceEquals(null, obj)) {
                    return false;
                }
                if (ObjectHelper.referenceEquals(this, obj)) {
                    return true;
                }
                if (!(obj instanceof StateSnapshot)) {
                    return false;
                }
                StateSnapshot o = (StateSnapshot) obj;
                return this.sameAs(o);
            }

            @Override
            public Object Clone() {
                return this.copy();
            }

            @Override
            public void CloneTo(Object target) {
                this.copyTo((StateSnapshot) target);
            }
        }
    }
}
