/*
 * Translates tokens pulled from a ParserBase into encoder records written through AbstractEncoder
 * and a FormatOutput. step pulls one token code and handleOpcode dispatches it. Text runs are
 * written by emitRecords or emitPlain, and tag tokens open entries through the boolean
 * emitOperator. Those entries get their attributes from emitCell, runProgram and the streaming
 * emitOperator, and flushEntry closes them. Flags inGroup, inText and pendingSave and the counter
 * nestingDepth are set when an entry opens and cleared when it closes, and they decide how later
 * text is handled. Text saved while pendingSave is set is parsed by buildIndex into keyIndex and
 * slots2, which emitSlot later reads to attach stored nodes to new entries.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

import java.util.Comparator;

/**
 * Instances own the source parser and the lazily created window and inflater, all released by
 * dispose; the output passed in is not disposed here.
 */
class FormulaWriter extends AbstractEncoder implements IDisposable, ITokenListener {
    /**
     * Processor chosen by runProgram for the current attribute entry; it is kept between calls, so
     * later chunks of the same entry reuse it.
     */
    private Processor processor;
    /**
     * Attribute index under which runProgram stores the processor's result.
     */
    private int valueIndex;
    protected boolean inhibit;
    /**
     * Parser over window, created together with window by whichever emitOperator needs it first;
     * mode 0 is set for attribute content and mode 1 by buildIndex.
     */
    private CssParser inflater;
    /**
     * Buffer the inflater reads from; its capacity is fixed by whichever opener creates it first,
     * 32768 or 524288.
     */
    private OutputWindow window;
    /**
     * Set by opcode 1; once true, step stops pulling tokens.
     */
    boolean finished;
    boolean inGroup;
    /**
     * Count of open entries from the 37/78/112 group; only the outermost one receives attributes
     * 30 and 31.
     */
    int nestingDepth;
    boolean inText;
    /**
     * True while a 97 entry is open: text is copied into window instead of written, and buildIndex
     * runs when that entry closes.
     */
    boolean pendingSave;
    /**
     * Two-character scratch space used by emitToken for matched tokens.
     */
    char[] charBuffer;
    private FormatOutput output;
    ParserBase source;
    /**
     * Joins chunked text, up to 4096 characters, before a processor or handler sees it; reset
     * after each use.
     */
    private GrowableCharBuffer tempBuffer = new GrowableCharBuffer();
    /**
     * Maps each key found by buildIndex to a slot in slots2; a key found again later is pointed at
     * the newer slot.
     */
    private Dictionary<FormulaWriter.NameKey, Integer> keyIndex;
    /**
     * Node index per slot, allocated at 32 and replaced by a doubled array when full; 0 means the
     * slot's node was released and emitSlot skips it.
     */
    private int[] slots2;
    /**
     * Number of slots in use; buildIndex opens no new slot once it reaches 128.
     */
    private int slotCount;
    /**
     * Offset below the top entry, set by opcode 6 and cleared by opcode 7; a closing tag flushes
     * the entry at count - 1 - depth.
     */
    int depth;
    /**
     * Reader for the token being handled, refreshed at the start of every handleOpcode call.
     */
    RecordTable frame;
    /**
     * Selects writeShort instead of writeByte for the length of tokens with code 671088640.
     */
    boolean useRaw;

    /**
     * Order matters: the writer registers as listener before tokens can be pulled, and
     * output.begin receives the base store before beginDocument starts the first document.
     */
    FormulaWriter(ParserBase source, FormatOutput output, boolean useRaw) {
        this.charBuffer = new char[2];
        this.source = source;
        this.source.setListener(this);
        this.output = output;
        this.output.begin(super.getStore(), 1, null);
        this.useRaw = useRaw;
        super.beginDocument();
    }

    /**
     * Looks up key in keyIndex and, when its slot holds a node, adds a pair whose first value is 9
     * - flagBits; a type-only key with type other than 6 has flagBits 1, so it adds (8, node).
     * Nothing is written when no index exists yet, the key is absent or the slot is 0.
     */
    private void emitSlot(FormulaWriter.NameKey key) {
        Integer[] integers = new Integer[]{Integer.valueOf(0)};
        boolean found = this.keyIndex != null && this.keyIndex.tryGetValue(key.copy(), integers) && this.slots2[integers[0].intValue()] != 0;
        Integer index = integers[0];
        if (found) {
            super.currentPos().putPair(9 - key.flagBits(), this.slots2[index.intValue()]);
        }

    }

    /**
     * Moves node1 beside an anchor derived from node2 and then seals it; nodes tagged 13 or 14 are
     * left where they are. The anchor is node2's parent when node2 is tagged 13, otherwise node2.
     * node1 goes after the anchor's parent when the anchor is marked, or when the anchor's free
     * node is the root and the parent is marked. It goes before the parent when only the free node
     * is the root, and otherwise after the free node.
     */
    private static void linkNodes(TreeNode node1, TreeNode node2) {
        switch (node1.getTag()) {
            case 13:
            case 14:
                return;
            default:
                TreeNode nodeA = node2.getTag() == 13 ? node2.parent() : node2.duplicate();
                TreeNode nodeB = nodeA.parent().duplicate();
                TreeNode nodeC = nodeA.findFree().duplicate();
                node1.unlink();
                if (nodeA.isMarked() || nodeC.isRoot() && nodeB.isMarked()) {
                    nodeB.insertAfter(node1.duplicate());
                } else if (nodeC.isRoot()) {
                    nodeB.insertBefore(node1.duplicate());
                } else {
                    nodeC.moveAfter(node1.duplicate());
                }

                node1.seal();
        }
    }

    @Override
    public boolean poll() {
        this.step();
        return this.finished && !super.isFinished();
    }

    /**
     * While output.process() returns false the base finished flag stays set; on success the flag
     * is cleared so poll can report completion.
     */
    private boolean tryFinish() {
        if (!this.output.process()) {
            return false;
        } else {
            super.setFinished(false);
            return true;
        }
    }

    /**
     * Code 0 has no entry; other codes index the table as unsigned, so byte -1 maps to entry 255.
     */
    private static OpcodeTable.OpcodeInfo opcodeInfo(byte code) {
        return code == 0 ? null : OpcodeTable.table[code & 255];
    }

    /**
     * Clears per-document flags, depth counters, the key index and the window contents so a
     * restarted document does not inherit groups or saved text; the window and parser objects
     * themselves are kept for reuse.
     */
    private void resetState() {
        this.finished = false;
        this.inGroup = false;
        this.inText = false;
        this.pendingSave = false;
        this.depth = this.nestingDepth = 0;
        if (this.keyIndex != null) {
            this.keyIndex.clear();
        }

        if (this.window != null) {
            this.window.resetLength();
            this.inflater.reset();
        }

    }

    @Override
    public boolean canReset() {
        // Requires output to implement ITokenListener; a null output gives false.
        return this.output != null && ((ITokenListener) this.output).canReset();
    }

    @Override
    public void disableReset() {
        // Forwarded to output; nothing happens when output is null.
        if (this.output != null) {
            ((ITokenListener) this.output).disableReset();
        }

    }

    @Override
    public void restart() {
        ((ITokenListener) this.output).restart();
        super.store.reset();
        super.beginDocument();
        this.resetState();
    }

    /**
     * Matched tokens are read into charBuffer, which holds two characters, so their text length
     * must not exceed 2; other tokens are written straight from their input slice.
     */
    private void emitToken(BufferReader token) {
        if (token.isMatch()) {
            token.read(this.charBuffer, 0, this.charBuffer.length);
            super.writeChars(this.charBuffer, 0, token.getTextLength());
        } else {
            super.writeChars(token.getInput(), token.getOffset(), token.getLength());
        }

    }

    /**
     * Each of these factories copies the slice and passes it to one AlignmentTable variant; only
     * createWithContext and createBWithContext use the encoder argument.
     */
    static Measurement createInline(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy(), false, false);
    }

    static Measurement createInlineBlock(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy(), false, true);
    }

    static Measurement createSimple(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy());
    }

    static Measurement createWithContext(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy(), encoder);
    }

    static Measurement createEscaped(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy(), 92);
    }

    static Measurement createOne(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy(), 1);
    }

    static Measurement createAlt(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.createBlock(slice.copy());
    }

    static Measurement createTwentyEight(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.create(slice.copy(), 28);
    }

    static Measurement createFlagged(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.createFlag(slice.copy());
    }

    static Measurement createPlain(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.createPlain(slice.copy());
    }

    static Measurement createBWithContext(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.createBlock(slice.copy(), encoder);
    }

    static Measurement createExtra(CharSlice slice, AbstractEncoder encoder) {
        return AlignmentTable.createExtra(slice.copy());
    }

    /**
     * Undoes the state the boolean emitOperator set for the entry's flag group, then closes the
     * entry: the top one by closeTop, any other by unwinding count - 1 - index levels, so count 5
     * and index 2 unwind 2.
     */
    private void flushEntry(int index) {
        switch (this.slots[index].flag) {
            case 31:
            case 91:
            case 116:
                this.inGroup = false;
                break;
            case 37:
            case 78:
            case 112:
                --this.nestingDepth;
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                this.inText = false;
                break;
            // Saved text is parsed only here, when the entry that turned saving on closes.
            case 97:
                if (this.pendingSave) {
                    this.buildIndex();
                    this.pendingSave = false;
                }
        }

        if (index == this.count - 1) {
            super.closeTop();
        } else {
            super.unwindTo(this.count - 1 - index);
        }

    }

    /**
     * Dispatches one token code: 1 finishes the document, 2 carries text, 3 a code page, 4 a tag,
     * 6 sets and 7 clears depth; 5 and unlisted codes do nothing.
     */
    void handleOpcode(byte opcode) {
        this.frame = this.source.getReader();
        switch (opcode) {
            case 1:
                super.finish();
                this.finished = true;
                break;
            case 2:
                // Text inside a 97 entry is saved for buildIndex; inside a 31/91/116 group it is
                // dropped; inside a text entry it is written by emitRecords, otherwise by
                // emitPlain.
                if (!this.pendingSave) {
                    if (!this.inGroup) {
                        if (this.inText) {
                            this.emitRecords();
                            return;
                        }

                        this.emitPlain();
                    }
                } else {
                    this.frame.getTextBuffer().writeTo(this.window);
                }
            // Case 2 falls through to this break.
            case 5:
                break;
            case 3:
                // The encoding changes only when output accepts a code page.
                if (!this.output.canWriteCodePage()) {
                    break;
                }

                int page = this.frame.getArgument();
                this.output.setEncoding(EncodingInfo.encodingOf(page));
                break;
            case 4:
                // Levels up to 7 have no opcode entry. Above that, a tag without flag 10 opens an
                // entry when extra mask 3 is set and then has its cells read; a tag with flag 10
                // and mask 3 closes the entry depth places below the top.
                if ((this.frame.getLevel() & 255) > 7) {
                    OpcodeTable.OpcodeInfo info = opcodeInfo(this.frame.getLevel());
                    if (!this.frame.isFlag10()) {
                        if (this.frame.hasExtraMask3()) {
                            this.emitOperator(info, this.frame.isFlag20());
                        }

                        this.emitCell(info);
                    } else if (this.frame.hasExtraMask3()) {
                        this.flushEntry(this.count - 1 - this.depth);
                    }
                } else if (this.pendingSave && this.frame.getLevel() == 2) {
                    this.frame.getTextBuffer().writeTo(this.window);
                }
                break;
            case 6:
                this.depth = this.frame.getArgument();
                break;
            case 7:
                this.depth = 0;
        }

    }

    /**
     * Finds the processor for the entry's code in the block table of the current level. An active
     * entry that is complete and whose child view is active is processed at once. Otherwise chunks
     * are joined in tempBuffer and processed when the entry is complete. A non-empty result is
     * stored under valueIndex.
     */
    private void runProgram(EntryCursor entry) {
        if (entry.isActive()) {
            // Only an active entry chooses a new processor; inactive chunks keep the one chosen
            // earlier.
            this.processor = null;
            if (OpcodeTables.blockInfos[this.frame.getLevel() & 255].getItems() != null) {
                for (int i = 0; i < OpcodeTables.blockInfos[TypeConverter.convert(Byte.valueOf(this.frame.getLevel()), 6)].getItems().length; i++) {
                    if (entry.getCode() == OpcodeTables.blockInfos[this.frame.getLevel() & 255].getItems()[i].getKind()) {
                        this.processor = OpcodeTables.blockInfos[this.frame.getLevel() & 255].getItems()[i].getKey();
                        this.valueIndex = OpcodeTables.blockInfos[this.frame.getLevel() & 255].getItems()[i].getIndex();
                        if (entry.isComplete() && entry.getChildView().isActive()) {
                            Measurement m1 = this.processor.process(entry.getChildView().getRange().copy(), this).duplicate();
                            if (!m1.isNone()) {
                                super.currentPos().putValue((byte) 9, this.valueIndex, m1.duplicate());
                            }

                            return;
                        }
                        break;
                    }
                }
            }
        }

        // Null here means no item matched the entry's code, so the chunk is ignored.
        if (this.processor != null) {
            this.tempBuffer.fillFromEncoder(entry.duplicate(), 4096);
            if (entry.isComplete()) {
                Measurement m2 = this.processor.process(this.tempBuffer.toCharSegment().copy(), this).duplicate();
                if (!m2.isNone()) {
                    super.currentPos().putValue((byte) 9, this.valueIndex, m2.duplicate());
                }

                this.tempBuffer.reset();
            }
        }

    }

    /**
     * Writes each text token by its code: non-small tokens as a length for code 671088640 or as
     * characters otherwise, small tokens as int 1, a boolean or a short length.
     */
    private void emitRecords() {
        EncoderState.PropertyIterator iterator = this.frame.iterator();

        while (iterator.hasNext()) {
            BufferReader token = iterator.next().duplicate();
            if (!token.isSmallCode()) {
                if (token.getCode() == 671088640L) {
                    if (this.useRaw) {
                        super.writeShort(token.getTextLength());
                    } else {
                        super.writeByte(token.getTextLength());
                    }
                } else {
                    this.emitToken(token.duplicate());
                }
            } else {
                long size = token.getCode();
                // Small code 134217728 and any unlisted small code end at writeShort of the text
                // length.
                if (size != 134217728L) {
                    if (size == 268435456L) {
                        super.writeInt(1);
                        continue;
                    }

                    if (size == 402653184L) {
                        super.writeBoolean(token.getTextLength());
                        continue;
                    }
                }

                super.writeShort(token.getTextLength());
            }
        }

    }

    /**
     * Reads the frame's cells when its level has a block kind. Code 192 streams content into the
     * inflater, 22 and 24 look up saved nodes by value and by name, and 160 under name type 54 may
     * set attribute 23. Other codes except 6 go to runProgram. A level 23 frame with extra mask 6
     * then writes int 1.
     */
    private void emitCell(OpcodeTable.OpcodeInfo info) {
        if (OpcodeTables.blockInfos[this.frame.getLevel() & 255].getKind() != 0) {
            // The cursor is reset before a copy is taken so iteration starts at the first cell.
            this.frame.newCursor().reset();
            RecordTable.CellCursor cursor = this.frame.newCursor().asCursor().copy();

            while (cursor.next()) {
                EntryCursor entry = cursor.toRange().duplicate();
                if (entry.getCode() == 192) {
                    this.emitOperator(info, entry.duplicate());
                } else {
                    if (entry.getCode() == 22) {
                        String key = entry.getChildView().readString(60);
                        // Each lookup runs with the frame's type bits and with type 6, so a node
                        // indexed either with or without a type matches; value-only keys like
                        // these give flagBits 5 and 4, hence pair keys 4 and 5.
                        this.emitSlot(new FormulaWriter.NameKey(this.frame.getTypeBits(), null, key));
                        this.emitSlot(new FormulaWriter.NameKey((short) 6, null, key));
                        continue;
                    }

                    if (entry.getCode() == 24) {
                        String key = entry.getChildView().readString(60);
                        // The same double lookup by name: flagBits 3 and 2, pair keys 6 and 7.
                        this.emitSlot(new FormulaWriter.NameKey(this.frame.getTypeBits(), key, null));
                        this.emitSlot(new FormulaWriter.NameKey((short) 6, key, null));
                        continue;
                    }

                    if (entry.getCode() == 160 && info.nameType == 54) {
                        // Compares the whole child text with decoded strings and sets attribute 23
                        // to 1 or 2 on a match.
                        if (StringDecoder.decode(new byte[]{}).equals(entry.getChildView().readString(entry.getChildView().length()))) {
                            this.currentPos().putValue((byte) 0, 23, new Measurement((byte) 5, 1));
                        }

                        if (StringDecoder.decode(new byte[]{}).equals(entry.getChildView().readString(entry.getChildView().length()))) {
                            this.currentPos().putValue((byte) 0, 23, new Measurement((byte) 5, 2));
                        }
                    }

                    if (entry.getCode() != 6) {
                        this.runProgram(entry.duplicate());
                    }
                }
            }
        }

        if (this.frame.hasExtraMask6() && this.frame.getLevel() == 23) {
            super.writeInt(1);
        }

    }

    /**
     * Streams an entry's content into window, creating a 32768-character window and parser on the
     * first active chunk, and parses it once the entry is complete. On each token 5 with entries,
     * every entry that has a handler is resolved, and a non-empty result is stored under the
     * handler's index, with 25 remapped to 18 when info.flag is false. Parsing stops at token 1,
     * after which window and parser are reset for the next entry.
     */
    private void emitOperator(OpcodeTable.OpcodeInfo info, EntryCursor entry) {
        if (entry.isActive()) {
            if (this.window == null) {
                this.window = new OutputWindow(32768);
                this.inflater = new CssParser(this.window, 1024, false);
            }

            this.inflater.setMode(0);
        }

        // The child view is rewound so its content is copied from the start.
        entry.getChildView().rewind();
        entry.getChildView().writeTo(this.window);
        if (entry.isComplete()) {
            byte code;
            do {
                code = this.inflater.readToken();
                if (5 == code && this.inflater.getMatcher().getEntryIterator().countNonNegated() != 0) {
                    this.inflater.getMatcher().getEntryIterator().reset();
                    MatchState.EntryIterator entries = this.inflater.getMatcher().getEntryIterator().asIterable().copy();

                    while (entries.advance()) {
                        MatchCursor cursor = entries.getCursor().copy();
                        if (cursor.getOffset() != 0 && OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getHandler() != null) {
                            Measurement m = new Measurement();
                            // An optional end cursor supplies its slice directly; otherwise the
                            // text is joined in tempBuffer, capped at 4096, and the buffer is
                            // reset after use.
                            if (cursor.getEndCursor().isOptional()) {
                                OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getHandler().resolve(cursor.getEndCursor().getSlice().copy(), this).copyTo(m);
                            } else {
                                this.tempBuffer.fillFromTranscoder(cursor.copy(), 4096);
                                OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getHandler().resolve(this.tempBuffer.toCharSegment().copy(), this).copyTo(m);
                                this.tempBuffer.reset();
                            }

                            if (!m.isNone()) {
                                int attr = OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getIndex();
                                if (attr == 25 && !info.flag) {
                                    attr = 18;
                                }

                                super.currentPos().putValue((byte) 0, attr, m.duplicate());
                            }
                        }
                    }
                }
            } while (1 != code);

            this.window.resetLength();
            this.inflater.reset();
        }
    }

    /**
     * Parses saved text in mode 1 until token 1. Each token 6 with required segments and entries
     * yields keys from terminal segments: a value or a name from segments without an end span and
     * minimum count 0 or 2, or a type-only key for orders other than 6. All keys of one match
     * share one slot. A row opened for the match is filled from the entry handlers, and the slot
     * records its node index, or 0 if the node was releasable.
     */
    private void buildIndex() {
        this.inflater.setMode(1);

        byte code;
        do {
            code = this.inflater.readToken();
            if (6 == code && this.inflater.getMatcher().getSegmentIterator().countRequired() != 0 && this.inflater.getMatcher().getEntryIterator().countNonNegated() != 0) {
                // Stays 0 until the first key of this match claims a slot; later keys of the same
                // match then reuse slotCount - 1.
                byte opened = 0;
                this.inflater.getMatcher().getSegmentIterator().reset();
                MatchState.SegmentIterator iterator = this.inflater.getMatcher().getSegmentIterator().asIterable().copy();
                boolean matched = false;

                while (iterator.advance()) {
                    SegmentCursor segment = iterator.getCursor().copy();
                    if (segment.isTerminal()) {
                        FormulaWriter.NameKey key = new FormulaWriter.NameKey();
                        boolean hasKey = false;
                        if (segment.hasNoEndSpan()) {
                            if (segment.getMinCount() == 0 || segment.getMinCount() == 2) {
                                String value = segment.getEndCursor().getText(60);
                                if (segment.getMinCount() == 0) {
                                    key = new FormulaWriter.NameKey(segment.getOrder(), value, null);
                                    hasKey = true;
                                    // Notes whether any value key contains the decoded text; this
                                    // changes how offset 10 is handled below.
                                    matched = matched || StringFormatter.containsText(value, StringDecoder.decode(new byte[]{}), (short) 5);
                                } else {
                                    key = new FormulaWriter.NameKey(segment.getOrder(), null, value);
                                    hasKey = true;
                                }
                            }
                        } else if (segment.getOrder() != 6) {
                            key = new FormulaWriter.NameKey(segment.getOrder(), null, null);
                            hasKey = true;
                        }

                        // A new slot is opened only while slotCount is below 128; past that cap
                        // the match's keys are not indexed and no row is written.
                        if (hasKey && (opened != 0 || this.slotCount < 128)) {
                            if (opened != 0) {
                                opened = 1;
                            } else {
                                if (this.slots2 == null) {
                                    this.slots2 = new int[32];
                                    opened = 1;
                                }

                                // A full array is replaced by one twice as long, for example 32
                                // slots becoming 64.
                                if (opened == 0 && this.slotCount == this.slots2.length) {
                                    int[] tempArray = new int[this.slotCount * 2];
                                    Array.copy(Array.boxing(this.slots2), 0, Array.boxing(tempArray), 0, this.slotCount);
                                    this.slots2 = tempArray;
                                    opened = 1;
                                }

                                ++this.slotCount;
                                opened = 1;
                            }

                            if (this.keyIndex == null) {
                                this.keyIndex = new Dictionary<>(new FormulaWriter.NameKeyComparer());
                            }

                            // A key already present from an earlier match is pointed at the new
                            // slot.
                            if (!this.keyIndex.containsKey(key.copy())) {
                                this.keyIndex.addItem(key.copy(), Integer.valueOf(this.slotCount - 1));
                            } else {
                                this.keyIndex.set_Item(key.copy(), Integer.valueOf(this.slotCount - 1));
                            }
                        }
                    }
                }

                if (opened != 0) {
                    TableRowCursor row = new TableRowCursor();
                    TableRowCursor[] cursors = new TableRowCursor[]{row};
                    NodeRef nodeRef = super.openRef(false, cursors).duplicate();
                    cursors[0].copyTo(row);
                    this.inflater.getMatcher().getEntryIterator().reset();
                    MatchState.EntryIterator entries = this.inflater.getMatcher().getEntryIterator().asIterable().copy();

                    while (entries.advance()) {
                        MatchCursor cursor = entries.getCursor().copy();
                        if (cursor.getOffset() != 0 && OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getHandler() != null) {
                            Measurement m;
                            // With a matched value key, offset 10 writes zero measurements for
                            // attributes 30 and 31 instead of its handler's result.
                            if (cursor.getOffset() == 10 && matched) {
                                row.writeEntry(30, new Measurement((short) 0, 0));
                                row.writeEntry(31, new Measurement((short) 0, 0));
                            } else {
                                m = new Measurement();
                                if (cursor.getEndCursor().isOptional()) {
                                    OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getHandler().resolve(cursor.getEndCursor().getSlice().copy(), this).copyTo(m);
                                } else {
                                    this.tempBuffer.fillFromTranscoder(cursor.copy(), 4096);
                                    OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getHandler().resolve(this.tempBuffer.toCharSegment().copy(), this).copyTo(m);
                                    this.tempBuffer.reset();
                                }

                                if (!m.isNone()) {
                                    row.writeEntry(OpcodeTables.handlerEntries[cursor.getOffset() & 0xffff].getIndex(), m.duplicate());
                                }
                            }
                        }
                    }

                    row.flush();
                    // A releasable node is released and its slot set to 0 so emitSlot ignores it.
                    if (nodeRef.isReleasable()) {
                        nodeRef.release();
                        this.slots2[this.slotCount - 1] = 0;
                    } else {
                        this.slots2[this.slotCount - 1] = nodeRef.getIndex();
                    }
                }
            }
        } while (1 != code);

        this.window.resetLength();
        this.inflater.reset();
    }

    /**
     * Like emitRecords, except that every small code writes short 1 and no int or boolean forms
     * are produced.
     */
    private void emitPlain() {
        EncoderState.PropertyIterator iterator = this.frame.iterator();

        while (iterator.hasNext()) {
            BufferReader token = iterator.next().duplicate();
            if (token.isSmallCode()) {
                super.writeShort(1);
            } else {
                boolean keep = token.getCode() == 671088640L;
                if (!keep) {
                    this.emitToken(token.duplicate());
                } else if (this.useRaw) {
                    super.writeShort(token.getTextLength());
                } else {
                    super.writeByte(token.getTextLength());
                }
            }
        }

    }

    /**
     * Opens an entry for the tag and returns the entry count from before it. Blocks with a kind
     * start an entry referencing the node at the block's length. Others start a kind 31 entry
     * without a reference unless empty is true, in which case nothing opens. The type-only key
     * then attaches any saved node, and the opcode group sets the flags flushEntry clears.
     */
    private int emitOperator(OpcodeTable.OpcodeInfo info, boolean empty) {
        int previousCount = this.count;
        if (OpcodeTables.blockInfos[info.opcode & 255].getKind() != 0) {
            super.startEntryWithRef(OpcodeTables.blockInfos[info.opcode & 255].getKind(), empty, null, super.nodeAt(OpcodeTables.blockInfos[info.opcode & 255].getLength()).duplicate(), info.opcode);
            this.emitSlot(new FormulaWriter.NameKey(info.nameType, null, null));
        } else if (!empty) {
            super.startEntryWithRef((byte) 31, false, null, NodeRef.NULL.duplicate(), info.opcode);
            this.emitSlot(new FormulaWriter.NameKey(info.nameType, null, null));
        }

        switch (info.opcode) {
            case 31:
            case 91:
            case 116:
                this.inGroup = true;
                break;
            case 37:
            case 78:
            case 112:
                // Only the outermost of nested 37/78/112 entries gets attributes 30 and 31.
                if (this.nestingDepth == 0) {
                    super.currentPos().putValue((byte) 0, 30, new Measurement((short) 2, 14));
                    super.currentPos().putValue((byte) 0, 31, new Measurement((short) 2, 14));
                }

                ++this.nestingDepth;
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                this.inText = true;
                break;
            case 97:
                // Saving asks for a 524288-character window; if a window already exists it is
                // reused at its existing size.
                if (this.window == null) {
                    this.window = new OutputWindow(524288);
                    this.inflater = new CssParser(this.window, 1024, false);
                }

                this.pendingSave = true;
        }

        TreeNode child = super.currentPos().toTreeNode().duplicate();
        TreeNode parent = child.parent().duplicate();
        // Only when neither node is the root: children of a parent tagged 7 or 13 are moved by
        // linkNodes, and a child tagged 4 elsewhere is detached.
        if (!child.isRoot() && !parent.isRoot()) {
            if (parent.getTag() == 7 || parent.getTag() == 13) {
                linkNodes(child.duplicate(), parent.duplicate());
            } else if (child.getTag() == 4) {
                child.unlink();
                boolean skip = this.inhibit;
            }
        }

        return previousCount;
    }

    @Override
    public void step() {
        // After finishing, each step retries the output while it is active; before that, each step
        // pulls one token and handles it, skipping code 0. Once finished is set but the base is
        // not finished, step does nothing.
        if (super.isFinished()) {
            if (this.canEmit()) {
                this.tryFinish();
            }

        } else if (!this.finished) {
            byte code = this.source.nextToken();
            if (code != 0) {
                this.handleOpcode(code);
            }

        }
    }

    @Override
    public void dispose() {
        // References are dropped after disposal, so a second call disposes nothing again; output
        // is not disposed here.
        if (this.source != null) {
            ((IDisposable) this.source).dispose();
        }

        if (this.inflater != null) {
            this.inflater.dispose();
        }

        if (this.window != null) {
            this.window.dispose();
        }

        this.source = null;
        this.inflater = null;
        this.window = null;
        this.frame = null;
        this.charBuffer = null;
        GcHelper.suppressFinalize(this);
    }

    private boolean canEmit() {
        return this.output.isActive();
    }

    /**
     * Orders keys first by flagBits, then by the fields those bits mark as present: value, then
     * name, then type. Keys with different sets of fields never compare equal; a name-only key (2)
     * sorts before a typed name key (3).
     */
    private static class NameKeyComparer implements IGenericEqualityComparer, Comparator {
        public int compareKeys(FormulaWriter.NameKey a1, FormulaWriter.NameKey a2) {
            int flagBits = a1.flagBits();
            if (flagBits != a2.flagBits()) {
                return flagBits - a2.flagBits();
            } else {
                int e1;
                switch (flagBits) {
                    case 1:
                        return a1.type - a2.type;
                    case 2:
                        return StringFormatter.compareText(a1.name, a2.name, (short) 5);
                    case 3:
                        e1 = StringFormatter.compareText(a1.name, a2.name, (short) 5);
                        return e1 == 0 ? a1.type - a2.type : e1;
                    case 4:
                        return StringFormatter.compareText(a1.value, a2.value, (short) 5);
                    case 5:
                        e1 = StringFormatter.compareText(a1.value, a2.value, (short) 5);
                        return e1 == 0 ? a1.type - a2.type : e1;
                    case 6:
                        e1 = StringFormatter.compareText(a1.value, a2.value, (short) 5);
                        if (e1 != 0) {
                            return e1;
                        }

                        return StringFormatter.compareText(a1.name, a2.name, (short) 5);
                    case 7:
                        e1 = StringFormatter.compareText(a1.value, a2.value, (short) 5);
                        if (e1 != 0) {
                            return e1;
                        } else {
                            int e2 = StringFormatter.compareText(a1.name, a2.name, (short) 5);
                            return e2 != 0 ? e2 : a1.type - a2.type;
                        }
                    default:
                        return 0;
                }
            }
        }

        public boolean equalKeys(FormulaWriter.NameKey a1, FormulaWriter.NameKey a2) {
            return this.compareKeys(a1.copy(), a2.copy()) == 0;
        }

        public int hashKey(FormulaWriter.NameKey a1) {
            int a2 = a1.flagBits();
            // Combines type with the hash of value when bit 4 is set and of name when bit 2 is
            // set; keys without the type bit all have type 6, so equal keys share a hash term for
            // type.
            return a1.type ^ ((a2 & 4) == 0 ? 0 : a1.value.hashCode()) ^ ((a2 & 2) == 0 ? 0 : a1.name.hashCode());
        }

        @Override
        public int hashCode(Object obj) {
            return this.hashKey((FormulaWriter.NameKey) obj);
        }

        @Override
        public boolean equals(Object a1, Object a2) {
            return this.equalKeys((FormulaWriter.NameKey) a1, (FormulaWriter.NameKey) a2);
        }

        @Override
        public int compare(Object a1, Object a2) {
            return this.compareKeys((FormulaWriter.NameKey) a1, (FormulaWriter.NameKey) a2);
        }
    }

    /**
     * Lookup key for saved nodes; empty strings and strings equal to the decoded text become null
     * so they count as absent.
     */
    private static class NameKey extends Struct {
        short type;
        String name;
        String value;

        public NameKey() {
        }

        NameKey(short type, String name, String value) {
            this.type = type;
            this.name = name != null && name.length() != 0 && !StringFormatter.equalsText(name, StringDecoder.decode(new byte[]{})) ? name : null;
            this.value = !StringFormatter.isEmpty(value) && !StringFormatter.equalsText(value, StringDecoder.decode(new byte[]{})) ? value : null;
        }

        int flagBits() {
            // Bit 1 marks a type other than 6, bit 2 a name, bit 4 a value; a typed key with both
            // name and value gives 7.
            return (this.type == 6 ? 0 : 1) + (this.name == null ? 0 : 2) + (this.value == null ? 0 : 4);
        }

        public void copyTo(FormulaWriter.NameKey target) {
            target.type = this.type;
            target.name = this.name;
            target.value = this.value;
        }

        public FormulaWriter.NameKey copy() {
            FormulaWriter.NameKey target = new FormulaWriter.NameKey();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean equalsKey(FormulaWriter.NameKey other) {
            return other.type == this.type && ObjectHelper.equals(other.name, this.name) && ObjectHelper.equals(other.value, this.value);
        }

        @Override
        public int hashCode() {
            int prime = 1;
            prime = 31 * prime + (this.name == null ? 0 : this.name.hashCode());
            prime = 31 * prime + (this.value == null ? 0 : this.value.hashCode());
            prime = 31 * prime + this.type;
            return prime;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here before the null check below.
            assert obj != null;

            if (ObjectHelper.referenceEquals((Object) null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof FormulaWriter.NameKey) ? false : this.equalsKey((FormulaWriter.NameKey) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((FormulaWriter.NameKey) target);
        }
    }
}
