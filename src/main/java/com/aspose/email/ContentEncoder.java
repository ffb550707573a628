/*
 * Pulls markup tokens one at a time from a parser and writes them again through a MarkupWriter,
 * dropping, rewriting or handing tags and attributes to a ProcessCallback according to per-tag and
 * per-attribute rules read from EntityTables. Control runs from step to handleToken, which
 * dispatches on the token type to handleStartTag, handleEndTag, handleText and the container and
 * block handlers; a start tag goes through processStartTag, collectAttributes, emitTag and
 * completeTag in that order. Tags can arrive in several chunks, so pendingState records which part
 * of a tag the next chunk continues, while depth, skipDepth and the spans stack decide which
 * content is suppressed. Style attribute values and style element text are gathered into a CSS
 * window and written again from the parsed declarations and selectors. restart must run before the
 * object is reused on new input, and initialize calls it after resetting the parser.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringComparers;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Acts as the parser's token listener unless embedded; when embedded the owner drives it, and it
 * leaves restarting, flushing and disposing the writer to that owner.
 */
class ContentEncoder extends BaseElement implements IDisposable, ITokenListener {
    /**
     * Action code of the last attribute entry; collectAttributes reuses it for continuation
     * entries that carry no attribute start, and sets it to 1 so the rest of an attribute is
     * dropped.
     */
    private short lastAction;
    /**
     * Holds the attribute value being checked in collectAttributes, filled with at most 4096
     * chars, before it is classified as a URL or rewritten.
     */
    private GrowableCharBuffer valueBuffer = new GrowableCharBuffer();
    /**
     * Number of attributes still to write for the current chunk; with markers it counts marker
     * entries, otherwise it is the raw attribute count of the token.
     */
    private int attributeCount;
    /**
     * True when markers decide how each attribute is written; false on the unfiltered path, where
     * write indices go straight to the token's attribute cursor.
     */
    private boolean hasMarkers;
    /**
     * One entry per attribute to write: position holds the write kind (0 copy, 1 empty value, 2
     * combined style, 3 rewritten label, 4 resolved style label, 5 incomplete) and kind holds an
     * attribute index or a label index.
     */
    private ContentEncoder.Marker[] markers;
    private boolean collectingValue;
    /**
     * Shift added to every write index once the first attribute of a chunk has been written as a
     * continuation, so emitTag does not write it again.
     */
    private int markerOffset;
    /**
     * Set when a callback attribute turns up after the callback was not yet active, so emitTag
     * still reports the tag start to the context.
     */
    private boolean tagPending;
    private int labelCount;
    private ContentEncoder.Label[] labels;
    /**
     * Accumulates rewritten attribute text for the current chunk; labels point into it by offset
     * and count, and collectAttributes resets it on each filtered call.
     */
    private GrowableCharBuffer rewrittenText = new GrowableCharBuffer();
    private ProcessCallback callback;
    private ReaderContext context;
    private static final TypeKindPair TAG_RANGE = new TypeKindPair((short) 56, (short) 63);
    private boolean embedded;
    /**
     * Which part of a chunked tag the next chunk continues: 0 none, 1 start tag, 3 raw header
     * content, 4 whole attribute, 5 attribute name, 6 attribute value; handleStartTag switches on
     * it.
     */
    private byte pendingState;
    private CssParser cssParser;
    private OutputWindow cssWindow;
    /**
     * Nesting counter that moves by two per element: once when a start tag begins and once when it
     * completes without isFlag20, so an odd value means the position lies inside a tag.
     */
    private int depth;
    private int depthAdjustment;
    /**
     * Content at this depth or deeper is suppressed; Integer.MAX_VALUE means no suppressed region,
     * and 0 suppresses everything from then on.
     */
    private int skipDepth = Integer.MAX_VALUE;
    private boolean finished;
    /**
     * Stack of states saved by completeTag at the depth of a start tag, restored by handleEndTag
     * when depth comes back to that value.
     */
    private ContentEncoder.Span[] spans;
    private int spanCount;
    /**
     * Set when the callback context asks for the end tag to be kept; completeTag then saves a span
     * even for a tag that is not skipped.
     */
    private boolean keepEndTag;
    private boolean strictMode;
    private boolean filterEnabled;
    private boolean filterStyle;
    private boolean containerOpen;
    /**
     * Set from bit 0x20 of a tag action so that attributes of that tag cannot route it to the
     * callback.
     */
    private boolean suppressCallback;
    private boolean bodyReplaced;
    private boolean inStyle;
    private boolean headSeen;
    private boolean htmlSeen;
    /**
     * Marks a skip that emitTag imposed for the remaining chunks of a callback tag; such skips are
     * not saved as spans.
     */
    private boolean forcedSkip;
    /**
     * Guards the one-time filling of knownSchemes.
     */
    private static Object LOCK = new Object();
    private boolean prologueWritten;
    /**
     * Inserted before rewritten attribute text and, in prefixMode, before selector end text.
     */
    private static final String PREFIX = StringDecoder.decode(new byte[] {});
    /**
     * True when the parser is a BufferingReader; only then does completeTag save spans.
     */
    private boolean buffering;
    private boolean prefixMode;
    private ParserBase parser;
    private boolean keepSpecial;
    /**
     * Case-insensitive set of URL schemes; only the keys are used, every value is null.
     */
    private static Dictionary<String, String> knownSchemes;
    /**
     * Buffer size above which writeStyleSheet keeps only limited-form selectors; -1 turns the
     * limit off.
     */
    private int styleLimit;
    private boolean styleAllowed;
    /**
     * Routes the current tag to the callback instead of writing it directly; restored from spans
     * at end tags.
     */
    private boolean useCallback;
    private boolean skip;
    /**
     * True once some attribute of the current tag was folded into the CSS window;
     * collectAttributes then adds a separator before the next part and a trailing kind 2 marker.
     */
    private boolean hasStyleText;
    /**
     * Tag id of the current tag, taken from token.getLevel() and sometimes renamed by
     * processStartTag or processEndTag.
     */
    private byte tagId;
    private static boolean initialized;
    RecordTable token;
    /**
     * Lets a callback tag be finished and judged by emitTag even on a chunk where hasExtraMask6 is
     * false.
     */
    private boolean callEmpty;
    private ContentEncoder.TextSink sink;
    MarkupWriter writer;

    /**
     * strictMode is on for prefix or embedded use and turns filtering on whenever it is on; only a
     * non-embedded encoder registers itself as the parser's listener.
     */
    ContentEncoder(ParserBase parser, MarkupWriter writer, boolean embedded, boolean prefixMode, boolean filter, ProcessCallback callback, boolean callEmpty, boolean filterStyle, boolean extraFlag, int extraLimit, int styleLimit, boolean keepSpecial) {
        this.writer = writer;
        this.buffering = parser instanceof BufferingReader;
        this.embedded = embedded;
        this.prefixMode = prefixMode;
        this.strictMode = prefixMode || embedded;
        this.filterEnabled = filter || this.strictMode;
        this.callback = callback;
        this.parser = parser;
        if (!embedded) {
            this.parser.setListener(this);
        }

        this.callEmpty = callEmpty;
        this.filterStyle = filterStyle;
        this.styleLimit = styleLimit;
        this.keepSpecial = keepSpecial;
    }

    /**
     * Appends a label and returns its index, starting with four slots and doubling when full. The
     * fields take the attribute index, the start offset into rewrittenText and the character
     * count; e.g. a third label at offset 10 with 7 chars lands at index 2 with target 10 and
     * start 7.
     */
    private int addLabel(int attributeIndex, int offset, int count) {
        if (this.labels == null) {
            this.labels = (ContentEncoder.Label[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(ContentEncoder.Label.class), 4));
        } else if (this.labels.length == this.labelCount) {
            ContentEncoder.Label[] grown = (ContentEncoder.Label[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(ContentEncoder.Label.class), this.labels.length * 2));

            Array.copy(Array.boxing(this.labels), 0, Array.boxing(grown), 0, this.labelCount);
            this.labels = grown;
        }

        // Post-increment hands out the old count as the new index.
        int index = this.labelCount++;

        this.labels[index].opcode = (short) attributeIndex;
        this.labels[index].target = offset;
        this.labels[index].start = count;
        this.labels[index].length = 0;
        return index;
    }

    /**
     * Creates the CSS window and parser on first use; whichever append runs first fixes the
     * capacity, 32768 here and for attribute values, 524288 for style element text.
     */
    private void appendStyle(String text) {
        if (this.cssWindow == null) {
            this.cssWindow = new OutputWindow(32768);
            this.cssParser = new CssParser(this.cssWindow, 4096, false);
        }

        this.cssWindow.appendString(text);
    }

    /**
     * Rewinds the attribute value view before copying, so a view already read elsewhere is copied
     * from its start.
     */
    private void appendStyleValue(EntryCursor entry) {
        if (this.cssWindow == null) {
            this.cssWindow = new OutputWindow(32768);
            this.cssParser = new CssParser(this.cssWindow, 4096, false);
        }

        entry.getChildView().rewind();
        entry.getChildView().writeTo(this.cssWindow);
    }

    /**
     * Copies the current token's text into the CSS window; used for style element text, which
     * writeStyleSheet parses when the element ends.
     */
    private void appendStyleToken() {
        if (this.cssWindow == null) {
            this.cssWindow = new OutputWindow(524288);
            this.cssParser = new CssParser(this.cssWindow, 4096, false);
        }

        this.token.getTextBuffer().writeTo(this.cssWindow);
    }

    // Returns 0 when no delimiter is found, 3 for a leading '#', otherwise 1 or 2.
    private static int classifyUrl(char[] chars, int length, boolean allowDrive) {
        // Scans for the first slash, backslash, '?', '#', ';' or ':'. A colon gives 2 when the
        // text before it is in knownSchemes or, with allowDrive, is one letter followed by a
        // slash, and 1 otherwise; e.g. "c:/x" gives 2 with allowDrive and 1 without, since a
        // one-letter prefix is never a scheme.
        if (length > 0 && chars[0] == '#') {
            return 3;
        }

        int i = 0;

        while (i < length) {
            if (chars[i] != '/' && chars[i] != '\\') {
                if (chars[i] != '?' && chars[i] != '#' && chars[i] != ';') {
                    if (chars[i] == ':') {
                        if (!isKnownScheme(chars, i)
                                && (!allowDrive || i != 1 || !CharClass.isLetter(CharClass.classify(chars[0])) || chars[i + 1] != '/' && chars[i + 1] != '\\')) {
                            return 1;
                        }

                        return 2;
                    }

                    i++;
                    continue;
                }

                // A '?', '#' or ';' before any colon makes the value relative, e.g. "a?b:c" gives
                // 2.
                return 2;
            }

            // A leading double slash or backslash gives 1 unless allowDrive; any other slash hit
            // gives 2, e.g. "/a/b" and "a/b" give 2 while "//host" without allowDrive gives 1.
            if (i == 0 && i + 1 < length && (chars[i + 1] == '/' || chars[i + 1] == '\\') && !allowDrive) {
                return 1;
            }

            return 2;
        }

        // Text with none of the delimiters, such as "page.html", gives 0.
        return 0;
    }

    /**
     * Fills the scheme table once under LOCK; isKnownScheme checks initialized without the lock,
     * so the check inside is what stops two racing threads from building the table twice.
     */
    private static void initSchemes() {
        synchronized (LOCK) {
            if (!initialized) {
                ContentEncoder.knownSchemes = new Dictionary<>(StringComparers.ignoreCase());
                if (0 == 0 || 1 != 0) {
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                    ContentEncoder.knownSchemes.set_Item(StringDecoder.decode(new byte[] {}), null);
                }

                // Set only after every key is added.
                initialized = true;
            }
        }
    }

    /**
     * Writes one whole attribute chosen by its marker kind and leaves pendingState at 4 when the
     * attribute is cut off at the end of this chunk, so handleStartTag case 4 resumes it. Kind 2
     * is the combined style attribute under name code 192: written straight from the CSS window,
     * or, with a callback, first turned into a label so the text is available in rewrittenText.
     */
    void writeAttribute(int index) {
        int kind = this.getMarkerKind(index);

        if (kind == 2) {
            if (!this.useCallback) {
                this.writer.writeStartTagName((short) 192);
                // An empty CSS window still writes the attribute, with empty text as its value.
                if (!this.cssWindow.isEmpty()) {
                    this.writeInlineStyle(this.writer);
                    return;
                }

                this.writer.writeText(StringFormatter.EMPTY);
                return;
            }

            // resolveInlineStyle turns the marker into kind 4, so the label branch below writes
            // it.
            this.resolveInlineStyle(index);
            kind = 4;
        }

        boolean complete = true;

        if (kind == 4) {
            this.writer.writeStartTagName((short) 192);
            int labelIndex = this.getMarkerIndex(index);

            // The label's start field holds the character count; a zero count writes an empty
            // value.
            if (this.labels[labelIndex].start != 0) {
                this.writer.writeTextChars(this.rewrittenText.getChars(), this.labels[labelIndex].target, this.labels[labelIndex].start);
            } else {
                this.writer.writeText(StringFormatter.EMPTY);
            }
        } else {
            EntryCursor entry = this.getAttribute(index).duplicate();

            // Code 6 entries carry their own name text, written through beginAttributes; other
            // codes are written by their numeric name when the entry is active.
            if (entry.isActive() && entry.getCode() != 6) {
                this.writer.writeStartTagName(entry.getCode());
            }

            if (entry.getCode() == 6 && (entry.isNotLast() || entry.isActive())) {
                entry.getEntryView().writeTo(this.writer.beginAttributes());
            }

            switch (kind) {
                case 1:
                    this.writer.writeText(StringFormatter.EMPTY);
                    break;

                case 3: {
                    int labelIndex = this.getMarkerIndex(index);

                    if (this.labels[labelIndex].start != 0) {
                        this.writer.writeTextChars(this.rewrittenText.getChars(), this.labels[labelIndex].target, this.labels[labelIndex].start);
                        break;
                    }

                    this.writer.writeText(StringFormatter.EMPTY);
                    break;
                }

                // Kind 5 writes no value now and counts the attribute as incomplete.
                case 5:
                    complete = false;
                    break;

                default:
                    // Kind 0 copies the value unchanged when hasNoChildren holds, and completion
                    // follows the entry itself.
                    if (entry.hasNoChildren()) {
                        entry.getChildView().writeTo(this.writer.beginAttrValue());
                    }

                    complete = entry.isComplete();
                    break;
            }
        }

        if (complete) {
            this.pendingState = 0;
        } else {
            this.pendingState = 4;
        }
    }

    /**
     * Writes only the name of attribute index, for a chunk that resumed inside a name;
     * pendingState becomes 5 unless isMarked holds, so a later chunk continues the name.
     */
    void writeAttributeName(int index) {
        switch (this.getMarkerKind(index)) {
            case 2:
            case 4:
                this.writer.writeStartTagName((short) 192);
                return;

            default: {
                EntryCursor entry = this.getAttribute(index).duplicate();

                if (entry.isActive() && entry.getCode() != 6) {
                    this.writer.writeStartTagName(entry.getCode());
                }

                if (entry.getCode() == 6 && (entry.isNotLast() || entry.isActive())) {
                    entry.getEntryView().writeTo(this.writer.beginAttributes());
                }

                if (entry.isMarked()) {
                    this.pendingState = 0;
                } else {
                    this.pendingState = 5;
                }
                return;
            }
        }
    }

    /**
     * Writes only the value part of attribute index for a chunk that resumed inside a value, with
     * no name; an incomplete kind 0 value or kind 5 sets pendingState to 6 for the next chunk.
     */
    void writeAttributeValue(int index) {
        int kind = this.getMarkerKind(index);
        boolean complete = true;

        if (kind != 0) {
            if (kind == 2) {
                if (!this.useCallback) {
                    if (!this.cssWindow.isEmpty()) {
                        this.writeInlineStyle(this.writer);
                        return;
                    }

                    this.writer.writeText(StringFormatter.EMPTY);
                    return;
                }

                this.resolveInlineStyle(index);
                kind = 4;
            }

            if (kind != 3 && kind != 4) {
                switch (kind) {
                    case 1:
                        this.writer.writeText(StringFormatter.EMPTY);
                        break;

                    case 5:
                        if (0 != 0) {
                            this.pendingState = 0;
                        } else {
                            this.pendingState = 6;
                        }
                        return;

                    default:
                        break;
                }
            } else {
                int labelIndex = this.getMarkerIndex(index);

                if (this.labels[labelIndex].start != 0) {
                    this.writer.writeTextChars(this.rewrittenText.getChars(), this.labels[labelIndex].target, this.labels[labelIndex].start);
                } else {
                    this.writer.writeText(StringFormatter.EMPTY);
                }
            }
        } else {
            EntryCursor entry = this.getAttribute(index).duplicate();

            if (entry.hasNoChildren()) {
                entry.getChildView().writeTo(this.writer.beginAttrValue());
            }

            complete = entry.isComplete();
        }

        if (complete) {
            this.pendingState = 0;
        } else {
            this.pendingState = 6;
        }
    }

    /**
     * Writes the parsed declarations whose ByteCodeTable category is 2, separated by one of two
     * strings chosen by separatorMode. first is a one-element array so the caller's flag carries
     * across calls: only the first declaration of the whole style value or rule gets no separator.
     */
    private void writeDeclarations(boolean separatorMode, MatchState.EntryIterator entries, TextOutput output, boolean[] first) {
        entries.reset();
        MatchState.EntryIterator iterator = entries.asIterable().copy();

        while (iterator.advance()) {
            MatchCursor cursor = iterator.getCursor().copy();

            if (cursor.isStartAnchored() && !cursor.isNegated()) {
                // Category 1 and other values drop the declaration; 3 marks a property that is
                // checked further.
                byte category = ByteCodeTable.instance.getLengths()[cursor.getOffset() & 0xffff].value;

                if (3 == category) {
                    // A category 3 property at offset 2 whose value matches the fixed string is
                    // dropped unless keepSpecial; any other category 3 property is kept.
                    if (cursor.getOffset() == 2 && cursor.hasNoRightSpan() && cursor.getEndCursor().matches(StringDecoder.decode(new byte[] {})) && !this.keepSpecial) {
                        category = 1;
                    } else {
                        category = 2;
                    }
                }

                if (2 == category) {
                    if (first[0]) {
                        first[0] = false;
                    } else {
                        output.writeString(separatorMode ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
                    }

                    writeDeclaration(cursor.copy(), output);
                }
            }
        }
    }

    /**
     * Writes one declaration: the property label from ByteCodeTable for a non-zero offset or the
     * raw name text for offset 0, then a separator when isEndAnchored holds, then the value text.
     */
    private static void writeDeclaration(MatchCursor cursor, TextOutput output) {
        if (cursor.isStartAnchored() && cursor.getOffset() != 0) {
            output.writeString(ByteCodeTable.instance.getEntries()[cursor.getOffset() & 0xffff].label);
        }

        if (cursor.getOffset() == 0 && cursor.hasNoLeftSpan()) {
            cursor.getStartCursor().writeTo(output);
        }

        if (cursor.isEndAnchored()) {
            output.writeString(StringDecoder.decode(new byte[] {}));
        }

        if (cursor.hasNoRightSpan()) {
            cursor.getEndCursor().writeTo(output);
        }
    }

    /**
     * Writes one selector segment and returns false to reject it, so writeSelectors puts no
     * combinator before the next one. strictMode keeps only segments where hasNoEndSpan holds with
     * minCount 0 or 2; limited keeps only minCount 0 segments whose end text starts with the fixed
     * string.
     */
    private boolean writeSelector(SegmentCursor segment, TextOutput output, boolean limited) {
        if (this.strictMode && (!segment.hasNoEndSpan() || segment.getMinCount() != 0 && segment.getMinCount() != 2)) {
            return false;
        }

        if (limited) {
            if (!segment.hasNoEndSpan() || segment.getMinCount() != 0) {
                return false;
            }

            if (!StringFormatter.startsWith(segment.getEndCursor().getText(256), StringDecoder.decode(new byte[] {}), (short) 4)) {
                return false;
            }
        }

        // Orders other than 0 and 6 name an element from EntityTables.emptyRecords; 0 and 6 fall
        // back to the segment's own start text.
        if (segment.getOrder() != 6 && segment.getOrder() != 0) {
            output.writeString(EntityTables.emptyRecords[segment.getOrder()].label);
        } else if (segment.hasNoStartSpan()) {
            segment.getStartCursor().writeTo(output);
        }

        if (segment.hasNoEndSpan()) {
            if (segment.getMinCount() == 0) {
                output.writeString(StringDecoder.decode(new byte[] {}));
            } else if (segment.getMinCount() == 2) {
                output.writeString(StringDecoder.decode(new byte[] {}));
            } else if (segment.getMinCount() == 1) {
                output.writeString(StringDecoder.decode(new byte[] {}));
            }

            // In prefixMode the end text follows PREFIX and is capped at 256 characters by
            // getText.
            if (this.prefixMode) {
                output.writeString(PREFIX);
                output.writeString(segment.getEndCursor().getText(256));
            } else {
                segment.getEndCursor().writeTo(output);
            }
        }

        return true;
    }

    /**
     * Writes each non-optional segment, with a combinator chosen by maxCount before it only when
     * the previous segment was written; maxCount 1 gives a single space. Returns true if any
     * segment was written, which writeStyleSheet needs before writing the rule body.
     */
    private boolean writeSelectors(MatchState.SegmentIterator selectors, TextOutput output, boolean limited) {
        boolean written = false;
        boolean last = false;

        selectors.reset();
        MatchState.SegmentIterator iterator = selectors.asIterable().copy();

        while (iterator.advance()) {
            SegmentCursor segment = iterator.getCursor().copy();

            if (!segment.isOptional()) {
                if (last) {
                    if (segment.getMaxCount() == 0) {
                        output.writeString(StringDecoder.decode(new byte[] {}));
                    } else if (segment.getMaxCount() == 1) {
                        output.writeChar(32);
                    } else if (segment.getMaxCount() == 2) {
                        output.writeString(StringDecoder.decode(new byte[] {}));
                    } else {
                        output.writeString(StringDecoder.decode(new byte[] {}));
                    }
                }

                last = this.writeSelector(segment.copy(), output, limited);
                written = written || last;
            }
        }

        return written;
    }

    /**
     * Writes the tag name on the chunk that starts the tag, then the rest of the start tag. Ids
     * below 7 take their trailer text as the body; id 7 copies its header as raw content and sets
     * pendingState 3 when that content may continue. With complete the attributes are written here
     * and pendingState ends at 1 while hasExtraMask6 is false, so the next chunk resumes the start
     * tag.
     */
    void writeStartTag(boolean complete) {
        if (this.token.hasExtraMask3()) {
            this.writer.startTag(TagTable.entries[this.tagId & 0xff].name, null, this.token.isFlag10(), this.token.isFlag40(), this.token.isFlag80());
        }

        if ((this.tagId & 0xff) <= 7) {
            if ((this.tagId & 0xff) < 7) {
                this.token.newTrailerEditor().writeTo(this.writer.clearTarget());
                this.pendingState = this.token.hasExtraMask6() ? (byte) 0 : (byte) 1;
                return;
            }

            if (this.token.hasPrefix()) {
                this.token.newHeaderEditor().writeTo(this.writer.beginRawContent());
                if (!this.token.hasModeMask6() && !complete) {
                    this.pendingState = 3;
                    return;
                }
            }
        }

        if (!complete) {
            this.pendingState = 0;
        } else {
            if (this.attributeCount != 0) {
                this.writeAttributes();
            }

            this.pendingState = this.token.hasExtraMask6() ? (byte) 0 : (byte) 1;
        }
    }

    /**
     * writeAttribute adds markerOffset, so after a continuation this loop starts at the second
     * marker.
     */
    private void writeAttributes() {
        for (int i = 0; i < this.attributeCount; ++i) {
            this.writeAttribute(i);
        }
    }

    /**
     * Runs one step unless finished, then reports whether end of input has been handled.
     */
    @Override
    public boolean poll() {
        if (!this.finished) {
            this.step();
        }

        return this.finished;
    }

    /**
     * Parses the CSS window as a declaration list (mode 0) and writes the kept declarations as the
     * style value, reading tokens until type 1 ends the input; resetting window and parser
     * afterwards keeps one tag's style out of the next.
     */
    private void writeInlineStyle(MarkupWriter target) {
        this.cssParser.setMode(0);
        TextOutput output = target.beginAttrValue();
        boolean first = true;
        byte tokenType;

        do {
            tokenType = this.cssParser.readToken();
            if (5 == tokenType && this.cssParser.getMatcher().getEntryIterator().countNonNegated() != 0) {
                boolean[] firstRef = new boolean[] {first};

                this.writeDeclarations(false, this.cssParser.getMatcher().getEntryIterator().copy(), output, firstRef);
                first = firstRef[0];
            }
        } while (1 != tokenType);

        this.cssWindow.resetLength();
        this.cssParser.reset();
    }

    /**
     * Same parse as writeInlineStyle, but the output goes through TextSink into rewrittenText,
     * where resolveInlineStyle measures it as a label; the sink is created once and has no length
     * limit.
     */
    private void collectInlineStyle() {
        this.cssParser.setMode(0);
        if (this.sink == null) {
            this.sink = new ContentEncoder.TextSink(this, Integer.MAX_VALUE);
        }

        boolean first = true;
        byte tokenType;

        do {
            tokenType = this.cssParser.readToken();
            if (5 == tokenType && this.cssParser.getMatcher().getEntryIterator().countNonNegated() != 0) {
                boolean[] firstRef = new boolean[] {first};

                this.writeDeclarations(false, this.cssParser.getMatcher().getEntryIterator().copy(), this.sink, firstRef);
                first = firstRef[0];
            }
        } while (1 != tokenType);

        this.cssWindow.resetLength();
        this.cssParser.reset();
    }

    /**
     * Writes buffered style element text again as rules when the element ends, and does nothing if
     * no style text was ever buffered. A rule is written only when it has required selectors and
     * non-negated declarations and at least one selector passes writeSelector.
     */
    private void writeStyleSheet() {
        if (this.cssWindow != null) {
            boolean limited = false;

            // E.g. a buffer size of 70000 with a styleLimit of 65536 switches on limited mode.
            if (this.styleLimit != -1 && this.cssWindow.getBufferSize() > this.styleLimit) {
                limited = true;
            }

            this.cssParser.setMode(1);
            boolean first = true;
            TextOutput output = this.writer.beginAttrTarget();
            byte tokenType;

            do {
                tokenType = this.cssParser.readToken();
                // Token types 6 and 4 carry a rule; type 1 ends the loop.
                if ((6 == tokenType || 4 == tokenType) && this.cssParser.getMatcher().getSegmentIterator().countRequired() != 0 && this.cssParser.getMatcher().getEntryIterator().countNonNegated() != 0 && this.writeSelectors(this.cssParser.getMatcher().getSegmentIterator().copy(), output, limited)) {
                    if (this.cssParser.getMatcher().isStartAnchored()) {
                        output.writeString(StringDecoder.decode(new byte[] {}));
                    }

                    boolean[] firstRef = new boolean[] {first};

                    this.writeDeclarations(true, this.cssParser.getMatcher().getEntryIterator().copy(), output, firstRef);
                    first = firstRef[0];
                    if (this.cssParser.getMatcher().isEndAnchored()) {
                        output.writeString(StringDecoder.decode(new byte[] {}));
                        // After a rule's closing string the separator flag resets, so the next
                        // rule starts without a separator.
                        first = true;
                    }
                }
            } while (1 != tokenType);

            this.cssWindow.resetLength();
            this.cssParser.reset();
        }
    }

    /**
     * Maps a write index to an attribute cursor: the index itself without markers, the marker's
     * attribute index, or for kind 3 the attribute index kept in the label's opcode.
     */
    private EntryCursor getAttribute(int index) {
        if (!this.hasMarkers) {
            return this.token.newCursor().seekTo(index + this.markerOffset);
        }

        if (this.markers[index + this.markerOffset].position != 3) {
            return this.token.newCursor().seekTo((int) this.markers[index + this.markerOffset].kind);
        }

        return this.token.newCursor().seekTo((int) this.labels[this.markers[index + this.markerOffset].kind].opcode);
    }

    /**
     * Without markers every attribute counts as kind 0 and is copied unchanged.
     */
    private int getMarkerKind(int index) {
        if (!this.hasMarkers) {
            return 0;
        }

        return this.markers[index + this.markerOffset].position;
    }

    /**
     * Gives an attribute index or, for kinds 3 and 4, a label index; only meaningful when markers
     * are in use.
     */
    private int getMarkerIndex(int index) {
        return this.markers[index + this.markerOffset].kind;
    }

    /**
     * Points the parser at new text and resets state; a parser that is neither BufferingReader nor
     * HtmlTokenizer makes the cast throw ClassCastException.
     */
    void initialize(String text, boolean isFragment) {
        if (this.parser instanceof BufferingReader) {
            ((BufferingReader) this.parser).resetWith(text, isFragment);
        } else {
            ((HtmlTokenizer) this.parser).resetWith(text, isFragment);
        }

        this.restart();
    }

    /**
     * Inserts a charset meta element before the first real content when writing to a stream
     * outside strictMode; otherwise it only marks the prologue done. It returns false only for a
     * pending text token, which handleToken then leaves unhandled; while it returns true with
     * prologueWritten still false, the check repeats on each later token.
     */
    private boolean writePrologue() {
        if (!this.strictMode && this.writer.targetIsStream()) {
            // Base kinds 5 and 3 pass through without ending the wait.
            if (this.token.getBaseKind() != 5 && this.token.getBaseKind() != 3) {
                // With code page 65000 the meta is written at once, ahead of any tag.
                if (this.writer.sinkGetValue().getCodePage() == 65000) {
                    this.writeCharsetMeta();
                    this.prologueWritten = true;
                } else if (this.token.getBaseKind() == 4) {
                    // Tags with level 54 or 52 set htmlSeen or headSeen once they complete; the
                    // first other tag past level 6 triggers the meta.
                    if (!this.htmlSeen && this.token.getLevel() == 54) {
                        if (this.token.hasExtraMask6()) {
                            this.htmlSeen = true;
                        }
                    } else if (!this.headSeen && this.token.getLevel() == 52) {
                        if (this.token.hasExtraMask6()) {
                            this.headSeen = true;
                        }
                    } else if ((this.token.getLevel() & 0xff) > 6) {
                        // After a 54 tag but no 52 tag, the meta is placed between
                        // startElementNoAttrs and writeEmptyElement of element 85, with breaks on
                        // demand around it.
                        if (this.htmlSeen && !this.headSeen) {
                            this.writer.breakOnDemand(true);
                            this.writer.startElementNoAttrs((short) 85);
                            this.writer.breakOnDemand(true);
                            this.writeCharsetMeta();
                            this.writer.writeEmptyElement((short) 85);
                            this.writer.breakOnDemand(true);
                        } else {
                            if (this.headSeen) {
                                this.writer.breakOnDemand(true);
                            }

                            this.writeCharsetMeta();
                        }

                        this.prologueWritten = true;
                    }
                } else if (this.token.getBaseKind() == 2) {
                    if (this.token.isPending()) {
                        return false;
                    }

                    // The text of this token is cleared before the meta is written, so handleText
                    // then has nothing to copy from it.
                    this.token.getTextBuffer().clear();
                    if (this.htmlSeen && !this.headSeen) {
                        this.writer.breakOnDemand(true);
                        this.writer.startElementNoAttrs((short) 85);
                        this.writer.breakOnDemand(true);
                        this.writeCharsetMeta();
                        this.writer.writeEmptyElement((short) 85);
                        this.writer.breakOnDemand(true);
                    } else {
                        if (this.headSeen) {
                            this.writer.breakOnDemand(true);
                        }

                        this.writeCharsetMeta();
                    }

                    this.prologueWritten = true;
                }
            }
        } else {
            this.prologueWritten = true;
        }

        return true;
    }

    @Override
    public boolean canReset() {
        return this.writer != null && this.writer.canReset();
    }

    @Override
    public void disableReset() {
        if (this.writer != null) {
            this.writer.disableReset();
        }
    }

    /**
     * Resets the per-document state before new input; the writer is restarted only when not
     * embedded, and the label, marker and CSS buffers are left as they are.
     */
    @Override
    public void restart() {
        if (this.writer != null && !this.embedded) {
            this.writer.restart();
        }

        this.finished = false;
        this.token = null;
        this.styleAllowed = true;
        this.inStyle = false;
        this.containerOpen = false;
        this.skip = false;
        this.forcedSkip = false;
        this.useCallback = false;
        this.keepEndTag = false;
        this.suppressCallback = false;
        this.lastAction = 0;
        this.depth = 0;
        this.depthAdjustment = 0;
        this.skipDepth = Integer.MAX_VALUE;
        this.spanCount = 0;
        this.pendingState = 0;
        this.prologueWritten = false;
        this.htmlSeen = false;
        this.headSeen = false;
        this.bodyReplaced = false;
    }

    /**
     * Length of the leading run of non-whitespace chars from start, looking at no more than length
     * chars; e.g. "ab c" gives 2 and a leading space gives 0.
     */
    private static int countNonWhitespace(char[] chars, int start, int length) {
        int count = 0;

        for (; length != 0; --length) {
            if (CharClass.isWhitespace(CharClass.classify(chars[start++]))) {
                return count;
            }

            ++count;
        }

        return count;
    }

    /**
     * Writes element 170, then element 168 with attribute 157 whose value ends in the display name
     * of the output encoding. With code page 65000 the sink is switched to the default encoding
     * while writing and put back after, while the display name still comes from the original code
     * page.
     */
    private void writeCharsetMeta() {
        TextEncoding encoding = this.writer.sinkGetValue();

        if (encoding.getCodePage() == 65000) {
            this.writer.sinkSetValue(TextEncoding.getDefault());
        }

        this.writer.startElementNoAttrs((short) 170);
        this.writer.startElement((short) 168, StringDecoder.decode(new byte[] {}));
        this.writer.writeStartTagName((short) 157);
        this.writer.writeText(StringDecoder.decode(new byte[] {}));
        this.writer.writeText(EncodingInfo.forCodePage(encoding.getCodePage()).getDisplayName());
        if (encoding.getCodePage() == 65000) {
            this.writer.sinkSetValue(encoding);
        }
    }

    /**
     * Enters style mode only for a completed tag 97 whose processStartTag check left styleAllowed
     * true.
     */
    private void checkStyleStart() {
        if (this.tagId == 97 && this.styleAllowed) {
            this.inStyle = true;
        }
    }

    /**
     * Applies per-tag end rules before the end tag is written and may set skip or rename tagId;
     * tags with flag 2 in TagTable leave style mode, and for tag 97 the buffered style sheet is
     * written first.
     */
    private void processEndTag() {
        if ((this.tagId & 0xff) > 7) {
            if ((TagTable.entries[this.tagId & 0xff].flags & 2) != 0) {
                if (this.tagId == 97 && this.inStyle && this.filterEnabled) {
                    this.writeStyleSheet();
                }

                this.inStyle = false;
                this.styleAllowed = true;
            }

            if (this.tagId != 83 && this.tagId != 115) {
                if (this.tagId != 22) {
                    if (this.tagId == 102) {
                        this.skip = true;
                    } else if (this.tagId == 57 && this.filterEnabled) {
                        this.tagId = 58;
                    }
                } else {
                    // Tag 22's end closes an open container, unless skipDepth 0 suppresses all
                    // output.
                    if (this.containerOpen && this.skipDepth != 0) {
                        this.writer.writeEmptyElement((short) 54);
                        this.writer.softBreak(true);
                        this.containerOpen = false;
                    }

                    if (this.prefixMode) {
                        this.tagId = 36;
                    }
                }
            } else if (!this.filterEnabled && (!this.filterStyle || this.tagId != 83)) {
                // Without filtering, tag 83 under a BufferingReader suppresses everything after
                // it: skipDepth 0 covers every depth and the spans stack is emptied.
                if (this.tagId == 83 && this.buffering) {
                    this.skip = true;
                    this.skipDepth = 0;
                    this.spanCount = 0;
                }
            } else {
                // Filtered 83 and 115 end tags, or 83 with filterStyle, are replaced by closing
                // 132 and 190, the reverse of the order processStartTag opened them.
                this.skip = true;
                this.writer.writeEmptyElement((short) 132);
                this.writer.writeEmptyElement((short) 190);
            }
        } else if (this.tagId == 7 && this.filterEnabled) {
            // Filtering drops tag 7 end tags.
            this.skip = true;
        }
    }

    /**
     * Applies per-tag start rules before attributes are examined: renames tags 22 and 57,
     * suppresses 102 and, when unfiltered, 71 with certain attributes, and decides whether tag 97
     * may enter style mode.
     */
    private void processStartTag() {
        if ((this.tagId & 0xff) > 7) {
            if (this.tagId == 22) {
                if (this.prefixMode) {
                    this.bodyReplaced = true;
                    this.tagId = 36;
                }
            } else if (this.tagId == 71) {
                // Unfiltered tag 71 is dropped if it has attribute 105, or attribute 168 matching
                // either of two fixed values; other attributes are passed over.
                if (!this.filterEnabled) {
                    this.token.newCursor().reset();
                    RecordTable.CellCursor cursor = this.token.newCursor().asCursor().copy();

                    while (cursor.next()) {
                        EntryCursor entry = cursor.toRange().duplicate();

                        if (entry.getCode() == 168) {
                            if (!entry.getChildView().matches(StringDecoder.decode(new byte[] {}))
                                    && !entry.getChildView().matches(StringDecoder.decode(new byte[] {}))) {
                                continue;
                            }

                            this.skip = true;
                            return;
                        }

                        if (entry.getCode() == 105) {
                            this.skip = true;
                            return;
                        }
                    }
                }
            } else if (this.tagId == 97) {
                this.styleAllowed = true;
                // An attribute with key 20 whose value does not match the fixed string blocks
                // style mode; without that attribute style stays allowed.
                if (this.token.newCursor().seekKey((short) 20) && !this.token.newCursor().toRange().getChildView().matches(StringDecoder.decode(new byte[] {}))) {
                    this.styleAllowed = false;
                }
            } else if (this.tagId == 102) {
                this.skip = true;
            } else if (this.tagId != 83 && this.tagId != 115) {
                if (this.tagId == 57 && this.filterEnabled) {
                    this.tagId = 58;
                }
            } else if (this.filterEnabled || this.filterStyle && this.tagId == 83) {
                this.skip = true;
                this.writer.softBreak(true);
                this.writer.startElementNoAttrs((short) 190);
                this.writer.startElementNoAttrs((short) 132);
                this.writer.newLine();
            }
        }
    }

    /**
     * Reads the current token record into token first, since every handler uses it, then
     * dispatches by type once the prologue is out; types 0 and 5 do nothing.
     */
    private void handleToken(byte tokenType) {
        this.token = this.parser.getReader();
        if (this.prologueWritten || this.writePrologue()) {
            switch (tokenType) {
                case 0:
                    return;

                case 1:
                    this.handleEof();
                    return;

                case 2:
                    this.handleText();
                    return;

                case 3:
                    // Type 3 switches the output encoding to the one named by the token argument,
                    // only for stream targets whose sink has the flag set.
                    if (this.writer.targetIsStream() && this.writer.sinkHasFlag()) {
                        int argument = this.token.getArgument();

                        this.writer.sinkSetValue(EncodingInfo.encodingOf(argument));
                    }
                    return;

                case 4:
                    if (this.token.isFlag10()) {
                        this.handleEndTag();
                    } else {
                        this.handleStartTag();
                    }
                    return;

                case 5:
                    return;

                case 6:
                    this.enterBlock();
                    return;

                case 7:
                    this.leaveBlock();
                    return;

                case 8:
                    this.closeContainer();
                    return;

                case 9:
                    this.openContainer();
                    return;

                default:
                    break;
            }
        }
    }

    /**
     * Handles an end tag chunk: the first chunk lowers depth, runs processEndTag and restores skip
     * and useCallback from the spans stack; an unskipped chunk is written or passed to the
     * callback, and a skipped one still reaches the callback when useCallback holds.
     */
    private void handleEndTag() {
        byte flags = 0;

        if (this.token.hasExtraMask3()) {
            if (this.depth > 0) {
                --this.depth;
            }

            this.tagId = this.token.getLevel();
            this.skip = false;
            this.useCallback = false;
            this.hasStyleText = false;
            flags = 1;
            this.processEndTag();
            // Inside a suppressed region the end tag is suppressed too.
            if (this.depth >= this.skipDepth) {
                this.skip = true;
            } else {
                // Spans are checked only for ids past 7 and only when the top span lies at or
                // below the current depth.
                if (this.spanCount != 0 && (this.tagId & 0xff) > 7 && this.spans[this.spanCount - 1].position >= this.depth) {
                    // A top span at exactly this depth is popped and its saved state restored.
                    // E.g. a start tag opened at depth 0 saved position 1; its end tag lowers
                    // depth from 2 to 1 and pops that span.
                    if (this.spans[this.spanCount - 1].position == this.depth) {
                        --this.spanCount;
                        this.skip = this.spans[this.spanCount].shortForm;
                        this.useCallback = this.spans[this.spanCount].wrapped;
                    } else {
                        // Otherwise the deeper spans are found from the top, each moved down one
                        // element level (2), and a span just below them that matches depth is
                        // restored and removed by shifting the rest down one slot.
                        int top;

                        for (top = this.spanCount; top > 0 && this.spans[top - 1].position > this.depth; --top) {
                        }

                        for (int i = top; i < this.spanCount; ++i) {
                            this.spans[i].position -= 2;
                        }

                        if (top > 0 && this.spans[top - 1].position == this.depth) {
                            this.skip = this.spans[top - 1].shortForm;
                            this.useCallback = this.spans[top - 1].wrapped;

                            for (; top < this.spanCount; ++top) {
                                this.spans[top].copyTo(this.spans[top - 1]);
                            }

                            --this.spanCount;
                        }
                    }
                }

                // Argument 1 on a tag 7 end suppresses it.
                if (this.token.getArgument() == 1 && this.tagId == 7) {
                    this.skip = true;
                }
            }
        }

        if (!this.skip) {
            short mode = (short) (this.token.getMode() & 0x47);

            if (this.token.hasExtraMask6()) {
                flags |= 2;
            }

            if (this.token.hasPrefix()) {
                flags |= 4;
            }

            // A raw header still continuing from the start tag is written and cleared first, and
            // its flag and mode bits are removed from what follows.
            if (this.pendingState == 3) {
                this.token.newHeaderEditor().writeTo(this.writer.beginRawContent());
                if (this.token.hasModeMask6()) {
                    this.pendingState = 0;
                }

                this.token.newHeaderEditor().clear();
                flags &= 0xfb;
                mode &= 0xf8;
            }

            // Bit 1 marks a tag start, 2 and 4 add the end and prefix bits; with none set nothing
            // is written.
            if (flags != 0) {
                if (this.useCallback) {
                    this.writer.setInComment(false);
                    if (this.token.hasExtraMask3()) {
                        this.context.startTag(true, TagTable.entries[this.tagId & 0xff].name, false);
                    }

                    // Unlike emitTag this passes true as the first startTag argument, and the
                    // skipped branch below passes true as the third.
                    this.context.finishTag(false, 0, new TokenPair(this.token.getExtraBits(), mode));
                    this.callback.invoke(this.context, this.writer);
                    this.context.close();
                } else if (this.token.hasExtraMask3()) {
                    this.writeStartTag(false);
                }
            }
        } else if (this.useCallback) {
            short mode = (short) (this.token.getMode() & 0x47);

            this.writer.setInComment(false);
            if (this.token.hasExtraMask3()) {
                this.context.startTag(true, TagTable.entries[this.tagId & 0xff].name, true);
            }

            this.context.finishTag(false, 0, new TokenPair(this.token.getExtraBits(), mode));
            this.callback.invoke(this.context, this.writer);
            this.context.close();
        }

        // On the chunk that ends the tag, any open start tag is closed and depth drops a second
        // time, ending suppression once depth falls below skipDepth. E.g. skipDepth 1 set at depth
        // 1: the end tag takes depth from 2 to 1 to 0, and at 0 skipDepth returns to
        // Integer.MAX_VALUE.
        if (this.token.hasExtraMask6()) {
            if (this.writer.hasOpenTag()) {
                this.writer.closeStartTag();
            }

            if ((this.tagId & 0xff) > 7) {
                if (this.depth > 0) {
                    --this.depth;
                }

                if (this.skipDepth != Integer.MAX_VALUE && this.depth < this.skipDepth) {
                    this.skipDepth = Integer.MAX_VALUE;
                }
            } else if (this.depth > 0) {
                ++this.depth;
            }
        }
    }

    /**
     * Finishes the output: closes an open container, adds an opened and closed element 54 in
     * prefixMode when no tag 22 start was seen, flushes when not embedded, and sets finished so
     * step and poll stop pulling tokens.
     */
    private void handleEof() {
        this.writer.setInComment(false);
        if (this.containerOpen && this.skipDepth != 0) {
            this.writer.writeEmptyElement((short) 54);
            this.writer.softBreak(true);
            this.containerOpen = false;
        }

        if (this.prefixMode && !this.bodyReplaced) {
            this.writer.startElementNoAttrs((short) 54);
            this.writer.writeEmptyElement((short) 54);
            this.writer.softBreak(true);
        }

        if (!this.embedded) {
            this.writer.flushTarget();
        }

        this.finished = true;
    }

    private void closeContainer() {
        // Only argument 0 closes the container.
        if (this.token.getArgument() == 0 && this.containerOpen) {
            this.writer.writeEmptyElement((short) 54);
            this.writer.softBreak(true);
            this.containerOpen = false;
        }
    }

    private void openContainer() {
        // A non-zero argument opens element 54 after a soft break; closeContainer, handleEof or
        // the end of tag 22 close it.
        if (this.token.getArgument() != 0) {
            this.writer.softBreak(true);
            this.writer.startElementNoAttrs((short) 54);
            this.containerOpen = true;
        }
    }

    private void enterBlock() {
        // Lowers depth by two levels per argument unit and keeps the amount; leaveBlock adds back
        // twice its own argument. E.g. argument 3 at depth 8 gives 2.
        this.depthAdjustment = this.token.getArgument() * 2;
        this.depth -= this.depthAdjustment;
    }

    private void leaveBlock() {
        this.depth += this.token.getArgument() * 2;
        this.depthAdjustment = 0;
    }

    /**
     * Handles a start tag chunk. The tag's first chunk (hasExtraMask3) raises depth, runs
     * processStartTag and looks up the tag's action; then attributes are collected, any
     * continuation recorded in pendingState is finished, the rest goes out through emitTag, and
     * completeTag updates depth.
     */
    private void handleStartTag() {
        byte flags = 0;

        // Inside a style element with filtering, level 2 tokens are style text and are buffered
        // instead of written.
        if (this.inStyle && this.token.getLevel() == 2 && this.filterEnabled) {
            this.appendStyleToken();
            return;
        }

        if (this.token.hasExtraMask3()) {
            ++this.depth;
            this.tagId = this.token.getLevel();
            this.skip = false;
            this.forcedSkip = false;
            this.keepEndTag = false;
            this.processStartTag();
            if (this.depth >= this.skipDepth) {
                this.skip = true;
            } else if (!this.skip) {
                this.useCallback = false;
                this.suppressCallback = false;
                if (this.filterEnabled || this.callback != null) {
                    // strictMode reads the high value of the tag's range, otherwise the low one;
                    // bit 0x40 routes the tag to the callback, bit 0x20 keeps attributes from
                    // doing so, and the low four bits choose a skip action.
                    short action = this.strictMode ? EntityTables.ranges[this.token.getTypeBits()].high : EntityTables.ranges[this.token.getTypeBits()].low;

                    if (this.callback != null && (action & 0x40) != 0) {
                        this.useCallback = true;
                    } else if (this.filterEnabled) {
                        this.suppressCallback = 0 != (action & 0x20);
                        switch ((short) (action & 0xf)) {
                            // Action 1 drops the tag and all it contains: skipDepth becomes the
                            // current odd depth, so everything up to the matching end tag is
                            // suppressed.
                            case 1:
                                this.skip = true;
                                this.skipDepth = this.depth;
                                break;

                            // Action 2 drops only the tag; its content still flows.
                            case 2:
                                this.skip = true;
                                break;

                            // Action 3 keeps the tag but drops its content, since completeTag
                            // raises depth to skipDepth.
                            case 3:
                                this.skipDepth = this.depth + 1;
                                break;

                            default:
                                break;
                        }
                    }
                }

                // Bit 1 in flags asks emitTag to write the tag start.
                if (!this.skip) {
                    this.tagPending = false;
                    this.hasStyleText = false;
                    flags = 1;
                }
            }
        }

        if (this.skip) {
            this.completeTag();
            return;
        }

        short mode = this.token.getMode();

        if (this.token.hasExtraMask6()) {
            flags |= 2;
        }

        // Ids below 7 carry no attributes; bit 0x10 still sends such a tag to emitTag.
        if ((this.tagId & 0xff) < 7) {
            flags |= 0x10;
            this.attributeCount = 0;
        } else {
            if (this.token.hasPrefix() || this.token.hasModeMask6()) {
                flags |= 4;
            }

            this.collectAttributes();
            if (this.attributeCount != 0) {
                flags |= 8;
            }
        }

        // Nothing to write for this chunk, only depth bookkeeping.
        if (flags == 0) {
            this.completeTag();
            return;
        }

        // Resumes the part cut off at the end of the previous chunk before the normal output.
        switch (this.pendingState) {
            case 1:
                this.writeStartTag(true);
                // After resuming the start tag, a callback tag whose chunk carries the end bit
                // goes on to emitTag without attributes or that bit; any other tag needs nothing
                // more, as writeStartTag(true) wrote the rest.
                if (this.useCallback && (byte) (flags & 2) != 0) {
                    this.attributeCount = 0;
                    this.token.newHeaderEditor().clear();
                    flags &= 0xfd;
                    int i = 0;
                    break;
                }

                flags = 0;
                break;

            case 3: {
                // The continuing raw header is written here and then cleared so emitTag does not
                // repeat it.
                this.token.newHeaderEditor().writeTo(this.writer.beginRawContent());
                if (this.token.hasModeMask6()) {
                    this.pendingState = 0;
                }

                this.token.newHeaderEditor().clear();
                flags &= 0xfb;
                short s = (short) (mode & 0xf8);
                break;
            }

            case 4: {
                // The first attribute continues from the previous chunk; it is written now and
                // markerOffset hides it from emitTag.
                this.writeAttribute(0);
                this.markerOffset = 1;
                --this.attributeCount;
                if (this.attributeCount == 0) {
                    flags &= 0xf7;
                }

                short s = (short) (mode & 0xc7);
                break;
            }

            case 5: {
                // A name continued from the previous chunk: if more attributes follow, or the only
                // one has bit 0x10 set, attribute 0 stays in the list with its name view cleared
                // and the low three code bits removed; otherwise it is consumed as in case 4.
                this.writeAttributeName(0);
                if (1 != this.attributeCount) {
                    this.token.newCursor().seekTo(0).duplicate().getEntryView().clear();
                    this.token.newCursor().seekTo(0).duplicate().setCode((short) (this.token.newCursor().seekTo(0).duplicate().getValue() & 0xf8));
                    break;
                }

                if ((this.token.newCursor().seekTo(0).duplicate().getValue() & 0x10) != 0) {
                    this.token.newCursor().seekTo(0).duplicate().getEntryView().clear();
                    this.token.newCursor().seekTo(0).duplicate().setCode((short) (this.token.newCursor().seekTo(0).duplicate().getValue() & 0xf8));
                    break;
                }

                this.markerOffset = 1;
                --this.attributeCount;
                flags &= 0xf7;
                short s = (short) (mode & 0xc7);
                break;
            }

            case 6: {
                // Value continuation, with the same bookkeeping as case 4.
                this.writeAttributeValue(0);
                this.markerOffset = 1;
                --this.attributeCount;
                if (this.attributeCount == 0) {
                    flags &= 0xf7;
                }

                short s = (short) (mode & 0xc7);
                break;
            }

            default:
                break;
        }

        this.emitTag(flags);
        this.completeTag();
    }

    /**
     * Writes the tag chunk directly or hands it to the callback through a ReaderContext created on
     * first use. After the callback, on the tag's last chunk or with callEmpty, the context's
     * answers decide whether the end tag is kept, whether the content is skipped, and whether the
     * remaining chunks of this start tag are dropped.
     */
    private void emitTag(byte flags) {
        if (flags != 0) {
            if (this.useCallback) {
                if (this.context == null) {
                    this.context = new ReaderContext(this);
                }

                this.writer.setInComment(false);
                if (this.token.hasExtraMask3() || this.tagPending) {
                    this.context.startTag(false, TagTable.entries[this.tagId & 0xff].name, false);
                    this.tagPending = false;
                }

                this.context.finishTag(this.token.isFlag20(), this.attributeCount, new TokenPair(this.token.getExtraBits(), this.token.getMode()));
                this.callback.invoke(this.context, this.writer);
                this.context.close();
                if (this.token.hasExtraMask6() || this.callEmpty) {
                    if (this.context.hasEmptyRange()) {
                        this.keepEndTag = true;
                    }

                    // A rendered context skips the element's content, as action 3 does.
                    if (this.context.wasRendered()) {
                        this.skipDepth = this.depth + 1;
                    }

                    if (this.token.hasExtraMask3() && this.context.isEmpty()) {
                        this.skip = true;
                    }

                    // The rest of an unfinished callback tag is skipped; forcedSkip keeps
                    // completeTag from saving a span for it.
                    if (!this.skip && !this.token.hasExtraMask6()) {
                        this.skip = true;
                        this.forcedSkip = true;
                        this.pendingState = 0;
                    }
                }
            } else {
                if (this.token.hasExtraMask3()) {
                    this.writeStartTag(false);
                }

                if (this.attributeCount != 0) {
                    this.writeAttributes();
                }

                // Tag 7 gets a finishTag call on its last chunk.
                if (this.token.hasExtraMask6() && this.tagId == 7) {
                    this.writer.finishTag(this.token.isFlag20());
                }
            }
        }
    }

    /**
     * Depth bookkeeping on the chunk that ends a start tag. A tag past id 7 without isFlag20 gains
     * its second depth level and, under a BufferingReader, may push a span so its end tag can
     * restore skip and useCallback; otherwise the first level is given back and any suppression
     * begun below the new depth ends.
     */
    private void completeTag() {
        if (this.token.hasExtraMask6()) {
            if (this.writer.hasOpenTag()) {
                this.writer.closeStartTag();
            }

            if (!this.token.isFlag20() && (this.tagId & 0xff) > 7) {
                // A span is saved only outside suppressed regions and only when the end tag needs
                // a saved state: a tag skipped without forcedSkip, or one whose end tag must be
                // kept.
                if (this.buffering && this.depth < this.skipDepth && (this.skip && !this.forcedSkip || this.keepEndTag)) {
                    // Spans start with four slots and double when full, copying existing entries.
                    if (this.spans == null) {
                        this.spans = (ContentEncoder.Span[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(ContentEncoder.Span.class), 4));
                    } else if (Array.boxing(this.spans).getLength() == this.spanCount) {
                        ContentEncoder.Span[] grown = (ContentEncoder.Span[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(ContentEncoder.Span.class), Array.boxing(this.spans).getLength() * 2));

                        Array.copy(Array.boxing(this.spans), 0, Array.boxing(grown), 0, this.spanCount);
                        this.spans = grown;
                    }

                    this.spans[this.spanCount].position = this.depth;
                    this.spans[this.spanCount].shortForm = this.skip && !this.forcedSkip;
                    this.spans[this.spanCount].wrapped = this.keepEndTag;
                    ++this.spanCount;
                }

                // Depth rises after the span is saved, so the span's position is the odd depth
                // handleEndTag reaches after its first decrement.
                ++this.depth;
                // Style mode starts only after the tag completes, so the tag's own attributes are
                // not taken as style text.
                this.checkStyleStart();
                return;
            }

            --this.depth;
            if (this.skipDepth != Integer.MAX_VALUE && this.depth < this.skipDepth) {
                this.skipDepth = Integer.MAX_VALUE;
            }
        }
    }

    /**
     * Builds the write plan for the current chunk's attributes. With filtering, each attribute
     * gets a rule from EntityTables, overridden per tag from metrics when both sides carry bit
     * 0x80, and its low four bits choose: drop, empty value, keep, fold into the style buffer,
     * rewrite into a label, or check as a URL. Without filtering every attribute is kept and the
     * loop only checks whether one routes the tag to the callback.
     */
    private void collectAttributes() {
        EntryCursor entry = new EntryCursor();

        this.markerOffset = 0;
        RecordTable.CellCursor cursor = this.token.newCursor().copy();

        if (this.filterEnabled) {
            this.attributeCount = 0;
            this.hasMarkers = true;
            this.labelCount = 0;
            this.rewrittenText.reset();
            // The marker array keeps at least one slot more than the attribute count for the
            // trailing style marker; a too-small array is replaced without copying, as it is
            // rebuilt on each call.
            if (this.markers == null) {
                this.markers = (ContentEncoder.Marker[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(ContentEncoder.Marker.class),
                        MathHelper.max(cursor.length() + 1, 32)));
            } else if (this.markers.length <= cursor.length()) {
                this.markers = (ContentEncoder.Marker[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(ContentEncoder.Marker.class),
                        MathHelper.max(Array.boxing(this.markers).getLength() * 2, cursor.length() + 1)));
            }

            for (int i = 0; i < cursor.length(); ++i) {
                cursor.seekTo(i).copyTo(entry);
                short action;

                if (entry.isActive()) {
                    // strictMode uses the height value of the attribute's range, otherwise the
                    // width value.
                    short rule = this.strictMode ? EntityTables.ranges[entry.getCode()].height : EntityTables.ranges[entry.getCode()].width;

                    if ((rule & 0x80) != 0 && (EntityTables.ranges[this.token.getTypeBits()].low & 0x80) != 0) {
                        for (int j = 0; j < EntityTables.metrics.length; ++j) {
                            if (EntityTables.metrics[j].left == this.token.getTypeBits() && EntityTables.metrics[j].top == entry.getCode()) {
                                rule = this.strictMode ? EntityTables.metrics[j].bottom : EntityTables.metrics[j].right;
                                break;
                            }
                        }
                    }

                    // Rules 7 and 8 rewrite only in prefixMode; elsewhere those attributes are
                    // kept unchanged.
                    if (!this.prefixMode && (rule == 7 || rule == 8)) {
                        rule = 4;
                    }

                    // Callback bit: on a chunk without the tag start and with callEmpty the
                    // attribute gets an empty value; otherwise the tag goes to the callback, and
                    // tagPending asks emitTag to report the tag start if the callback was not yet
                    // active.
                    if (this.callback != null && !this.suppressCallback && (rule & 0x40) != 0) {
                        if (!this.token.hasExtraMask3() && this.callEmpty) {
                            rule = 3;
                        } else {
                            this.tagPending = this.tagPending || !this.useCallback;
                            this.useCallback = true;
                        }
                    }

                    action = (short) (rule & 0xf);
                    // While the attribute spans chunks its action is remembered, so continuation
                    // entries without a start reuse it.
                    if (!entry.isComplete()) {
                        this.lastAction = action;
                    }
                } else {
                    action = this.lastAction;
                }

                switch (action) {
                    case 1:
                        break;

                    // Action 3 writes an empty value and sets lastAction to 1 so later chunks of
                    // the attribute are dropped.
                    case 3:
                        this.lastAction = 1;
                        this.markers[this.attributeCount].kind = (short) i;
                        this.markers[this.attributeCount].position = 1;
                        ++this.attributeCount;
                        break;

                    case 4:
                        this.markers[this.attributeCount].kind = (short) i;
                        this.markers[this.attributeCount].position = 0;
                        ++this.attributeCount;
                        break;

                    default:
                        switch (action) {
                            // Action 6 folds the value into the combined style text with a
                            // separator before every part after the first; it gets no marker of
                            // its own, the trailing kind 2 marker writes it.
                            case 6:
                                if (entry.isActive()) {
                                    if (this.hasStyleText) {
                                        this.appendStyle(StringDecoder.decode(new byte[] {}));
                                    }

                                    this.hasStyleText = true;
                                }

                                this.appendStyleValue(entry.duplicate());
                                continue;

                            // Action 9 does the same but writes a fixed string before the value.
                            case 9:
                                if (entry.isActive()) {
                                    if (this.hasStyleText) {
                                        this.appendStyle(StringDecoder.decode(new byte[] {}));
                                    }

                                    this.hasStyleText = true;
                                }

                                this.appendStyle(StringDecoder.decode(new byte[] {}));
                                this.appendStyleValue(entry.duplicate());
                                continue;

                            default: {
                                if (entry.isActive()) {
                                    this.collectingValue = true;
                                }

                                // A value collected across chunks is normalized; while still
                                // incomplete, an incomplete marker is made when the entry is
                                // active or not last, and nothing else happens.
                                if (this.collectingValue) {
                                    entry.getChildView().normalize();
                                    if (!entry.hasNoChildren() && !entry.isComplete()) {
                                        if (!entry.isActive() && !entry.isNotLast()) {
                                            continue;
                                        }

                                        this.markers[this.attributeCount].kind = (short) i;
                                        this.markers[this.attributeCount].position = 5;
                                        ++this.attributeCount;
                                        continue;
                                    }

                                    this.collectingValue = false;
                                    this.valueBuffer.reset();
                                }

                                int truncated = 0;

                                // fillFromEncoder copies at most 4096 chars; when it fails the
                                // value counts as truncated and is settled now as if complete.
                                if (entry.hasNoChildren() && entry.getChildView().isValid() && !this.valueBuffer.fillFromEncoder(entry.duplicate(), 4096)) {
                                    truncated = 1;
                                }

                                if (!entry.isComplete() && truncated == 0) {
                                    if (!entry.isActive() && !entry.isNotLast()) {
                                        continue;
                                    }

                                    this.markers[this.attributeCount].kind = (short) i;
                                    this.markers[this.attributeCount].position = 5;
                                    ++this.attributeCount;
                                    continue;
                                }

                                // From here the attribute is settled, so any later chunks of it
                                // are dropped.
                                this.lastAction = 1;
                                if (action != 5) {
                                    switch (action) {
                                        // Action 7 keeps only the first whitespace-free run, after
                                        // PREFIX; an empty value or one starting with whitespace
                                        // gives a zero-length label, written as an empty value.
                                        case 7: {
                                            int start = this.rewrittenText.getLength();
                                            int count = 0;
                                            int length = countNonWhitespace(this.valueBuffer.getChars(), 0, this.valueBuffer.getLength());

                                            if (length != 0) {
                                                count = count + this.rewrittenText.appendString(PREFIX, Integer.MAX_VALUE)
                                                        + this.rewrittenText.appendChars(this.valueBuffer.getChars(), 0, length, Integer.MAX_VALUE);
                                            }

                                            int labelIndex = this.addLabel(i, start, count);

                                            this.markers[this.attributeCount].kind = (short) labelIndex;
                                            this.markers[this.attributeCount].position = 3;
                                            ++this.attributeCount;
                                            continue;
                                        }

                                        // Action 8 puts PREFIX before each whitespace-separated
                                        // run and joins the runs with single spaces. E.g. "a  b":
                                        // run 'a' has length 1, two spaces move offset to 3, run
                                        // 'b' follows, giving PREFIX, a, space, PREFIX, b.
                                        case 8: {
                                            int start = this.rewrittenText.getLength();
                                            int count = 0;
                                            int offset = 0;
                                            int length = countNonWhitespace(this.valueBuffer.getChars(), offset, this.valueBuffer.getLength() - offset);

                                            while (length != 0) {
                                                count = count + this.rewrittenText.appendString(PREFIX, Integer.MAX_VALUE)
                                                        + this.rewrittenText.appendChars(this.valueBuffer.getChars(), offset, length, Integer.MAX_VALUE);
                                                int end = offset + length;

                                                offset = end + countWhitespace(this.valueBuffer.getChars(), end, this.valueBuffer.getLength() - end);
                                                length = countNonWhitespace(this.valueBuffer.getChars(), offset, this.valueBuffer.getLength() - offset);
                                                if (length != 0) {
                                                    count += this.rewrittenText.appendChar(' ', Integer.MAX_VALUE);
                                                }
                                            }

                                            int labelIndex = this.addLabel(i, start, count);

                                            this.markers[this.attributeCount].kind = (short) labelIndex;
                                            this.markers[this.attributeCount].position = 3;
                                            ++this.attributeCount;
                                            continue;
                                        }

                                        // Other non-URL actions write an empty value.
                                        default:
                                            this.lastAction = 1;
                                            this.markers[this.attributeCount].kind = (short) i;
                                            this.markers[this.attributeCount].position = 1;
                                            ++this.attributeCount;
                                            continue;
                                    }
                                }

                                // Action 5 checks the value as a URL, with drive letters allowed
                                // only for callback tags.
                                switch (classifyUrl(this.valueBuffer.getChars(), this.valueBuffer.getLength(), this.useCallback)) {
                                    case 0:
                                        // No delimiter: kept if complete and no longer than 256
                                        // chars, otherwise emptied.
                                        if (this.valueBuffer.getLength() <= 256 && entry.isComplete()) {
                                            break;
                                        }

                                        this.lastAction = 1;
                                        this.markers[this.attributeCount].kind = (short) i;
                                        this.markers[this.attributeCount].position = 1;
                                        ++this.attributeCount;
                                        continue;

                                    case 1:
                                        // An unknown scheme or a rejected leading double slash
                                        // empties the value.
                                        this.lastAction = 1;
                                        this.markers[this.attributeCount].kind = (short) i;
                                        this.markers[this.attributeCount].position = 1;
                                        ++this.attributeCount;
                                        continue;

                                    case 3: {
                                        // Values starting with '#' are kept outside prefixMode; in
                                        // prefixMode the run after '#' is rewritten as '#', PREFIX
                                        // and the run, and a bare '#' or '#' followed by
                                        // whitespace is emptied.
                                        if (!this.prefixMode) {
                                            break;
                                        }

                                        int length = countNonWhitespace(this.valueBuffer.getChars(), 1, this.valueBuffer.getLength() - 1);

                                        if (length == 0) {
                                            this.lastAction = 1;
                                            this.markers[this.attributeCount].kind = (short) i;
                                            this.markers[this.attributeCount].position = 1;
                                            ++this.attributeCount;
                                            continue;
                                        }

                                        int labelIndex = this.addLabel(i, this.rewrittenText.getLength(),
                                                0 + this.rewrittenText.appendChar('#', Integer.MAX_VALUE) + this.rewrittenText.appendString(PREFIX, Integer.MAX_VALUE)
                                                + this.rewrittenText.appendChars(this.valueBuffer.getChars(), 1, length, Integer.MAX_VALUE));

                                        this.markers[this.attributeCount].kind = (short) labelIndex;
                                        this.markers[this.attributeCount].position = 3;
                                        ++this.attributeCount;
                                        continue;
                                    }

                                    default:
                                        break;
                                }

                                // Result 2, or a kept 0 or 3, copies the value unchanged.
                                this.lastAction = 1;
                                this.markers[this.attributeCount].kind = (short) i;
                                this.markers[this.attributeCount].position = 0;
                                ++this.attributeCount;
                                continue;
                            }
                        }
                }
            }

            // The combined style attribute gets one marker after all others, only on the tag's
            // last chunk or for a callback tag under callEmpty; its kind -1 is replaced by a label
            // index if resolveInlineStyle runs.
            if (this.hasStyleText && (this.token.hasExtraMask6() || this.useCallback && this.callEmpty)) {
                this.markers[this.attributeCount].kind = -1;
                this.markers[this.attributeCount].position = 2;
                ++this.attributeCount;
            }
        } else {
            // Unfiltered: every attribute is written unchanged, and with a callback the first
            // attribute whose non-strict rule has bit 0x40 routes the tag to the callback and ends
            // the scan.
            this.attributeCount = cursor.length();
            this.hasMarkers = false;
            if (this.callback != null && !this.useCallback && !this.suppressCallback) {
                for (int i = 0; i < cursor.length(); ++i) {
                    cursor.seekTo(i).copyTo(entry);
                    if (entry.isActive()) {
                        short rule = EntityTables.ranges[entry.getCode()].width;

                        if ((rule & 0x80) != 0 && (EntityTables.ranges[this.token.getTypeBits()].low & 0x80) != 0) {
                            for (int j = 0; j < EntityTables.metrics.length; ++j) {
                                if (EntityTables.metrics[j].left == this.token.getTypeBits() && EntityTables.metrics[j].top == entry.getCode()) {
                                    rule = EntityTables.metrics[j].right;
                                    break;
                                }
                            }
                        }

                        if ((rule & 0x40) != 0 && (this.token.hasExtraMask3() || !this.callEmpty)) {
                            this.tagPending = this.tagPending || !this.useCallback;
                            this.useCallback = true;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies text only outside suppressed regions; in style mode with filtering it is buffered for
     * writeStyleSheet, and argument 1 only marks an inline position on the writer.
     */
    private void handleText() {
        if (this.depth < this.skipDepth) {
            if (this.inStyle && this.filterEnabled) {
                this.appendStyleToken();
            } else if (this.token.getArgument() == 1) {
                this.writer.markInline();
            } else if (this.token.getTextBuffer().hasText()) {
                this.token.getTextBuffer().writeTo(this.writer.beginAttrTarget());
            }
        }
    }

    @Override
    public void step() {
        // Pulls one token; type 0 from nextToken is ignored, so one step may produce no output.
        if (!this.finished) {
            byte tokenType = this.parser.nextToken();

            if (tokenType != 0) {
                this.handleToken(tokenType);
            }
        }
    }

    /**
     * Looks up the first length chars in the table; lengths outside 2 to 20 are never schemes, so
     * a one-letter drive prefix falls through to the drive check in classifyUrl.
     */
    private static boolean isKnownScheme(char[] chars, int length) {
        if (length >= 2 && length <= 20) {
            if (!initialized) {
                initSchemes();
            }

            return ContentEncoder.knownSchemes.containsKey(StringFormatter.fromChars(chars, 0, length));
        }

        return false;
    }

    /**
     * Releases the parser, the CSS parser and window, and the writer only when not embedded, then
     * drops the references, so later calls meet null fields.
     */
    @Override
    public void dispose() {
        if (this.parser != null && this.parser instanceof IDisposable) {
            ((IDisposable) this.parser).dispose();
        }

        if (!this.embedded && this.writer != null && TypeConverter.isInstanceOf(this.writer, IDisposable.class)) {
            this.writer.dispose();
        }

        if (this.cssParser != null && this.cssParser instanceof IDisposable) {
            this.cssParser.dispose();
        }

        if (this.cssWindow != null && this.cssWindow instanceof IDisposable) {
            this.cssWindow.dispose();
        }

        this.parser = null;
        this.writer = null;
        this.cssParser = null;
        this.cssWindow = null;
        this.token = null;
        GcHelper.suppressFinalize(this);
    }

    /**
     * Parses the buffered style into rewrittenText and turns the kind 2 marker into kind 4 with a
     * label over the new text, measured as the length difference; the label's opcode takes the
     * marker's -1.
     */
    private void resolveInlineStyle(int index) {
        int start = this.rewrittenText.getLength();

        this.collectInlineStyle();
        int count = this.rewrittenText.getLength() - start;
        int labelIndex = this.addLabel(this.markers[index + this.markerOffset].kind, start, count);

        this.markers[index + this.markerOffset].kind = (short) labelIndex;
        this.markers[index + this.markerOffset].position = 4;
    }

    /**
     * Counts leading whitespace, the counterpart of countNonWhitespace; collectAttributes uses it
     * to step over the gaps between runs.
     */
    private static int countWhitespace(char[] chars, int start, int length) {
        int count = 0;

        for (; length != 0; --length) {
            if (!CharClass.isWhitespace(CharClass.classify(chars[start++]))) {
                return count;
            }

            ++count;
        }

        return count;
    }

    /**
     * Write-plan entry for one attribute; by the code, position holds the write kind and kind the
     * attribute or label index.
     */
    private static class Marker extends Struct {
        int position;
        short kind;

        // Registers a factory for this struct type.
        static {
            TypeConverter.register(ContentEncoder.Marker.class, new StructFactory() {
                public ContentEncoder.Marker createStruct() {
                    return new ContentEncoder.Marker();
                }

                @Override
                public Object create() {
                    return this.createStruct();
                }
            });
        }

        public Marker() {
        }

        public void copyTo(ContentEncoder.Marker other) {
            other.position = this.position;
            other.kind = this.kind;
        }

        public ContentEncoder.Marker copy() {
            ContentEncoder.Marker result = new ContentEncoder.Marker();

            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameAs(ContentEncoder.Marker other) {
            return other.position == this.position && other.kind == this.kind;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            // E.g. kind 2 and position 1 give 31 * 33 + 1 = 1024.
            return 31 * (31 * 1 + this.kind) + this.position;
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

            if (!(obj instanceof ContentEncoder.Marker)) {
                return false;
            }

            return this.sameAs((ContentEncoder.Marker) obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((ContentEncoder.Marker) target);
        }
    }

    /**
     * Slice of rewrittenText for one attribute: opcode is the attribute index, target the start
     * offset and start the character count, while addLabel leaves length at 0.
     */
    private static class Label extends Struct {
        short opcode;
        int target;
        int start;
        int length;

        // Registers a factory for this struct type.
        static {
            TypeConverter.register(ContentEncoder.Label.class, new StructFactory() {
                public ContentEncoder.Label createStruct() {
                    return new ContentEncoder.Label();
                }

                @Override
                public Object create() {
                    return this.createStruct();
                }
            });
        }

        public Label() {
        }

        public void copyTo(ContentEncoder.Label other) {
            other.opcode = this.opcode;
            other.target = this.target;
            other.start = this.start;
            other.length = this.length;
        }

        public ContentEncoder.Label copy() {
            ContentEncoder.Label result = new ContentEncoder.Label();

            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameAs(ContentEncoder.Label other) {
            return other.opcode == this.opcode && other.target == this.target && other.start == this.start && other.length == this.length;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            // Mixes opcode, start, target and length in that order, so swapping target and start
            // values changes the hash.
            return 31 * (31 * (31 * (31 * 1 + this.opcode) + this.start) + this.target) + this.length;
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

            if (!(obj instanceof ContentEncoder.Label)) {
                return false;
            }

            return this.sameAs((ContentEncoder.Label) obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((ContentEncoder.Label) target);
        }
    }

    /**
     * State saved by completeTag: position is the depth recorded, shortForm the skip flag and
     * wrapped the keepEndTag flag, which handleEndTag restores into skip and useCallback.
     */
    private static class Span extends Struct {
        int position;
        boolean shortForm;
        boolean wrapped;

        // Registers a factory for this struct type.
        static {
            TypeConverter.register(ContentEncoder.Span.class, new StructFactory() {
                public ContentEncoder.Span createStruct() {
                    return new ContentEncoder.Span();
                }

                @Override
                public Object create() {
                    return this.createStruct();
                }
            });
        }

        public Span() {
        }

        public void copyTo(ContentEncoder.Span other) {
            other.position = this.position;
            other.shortForm = this.shortForm;
            other.wrapped = this.wrapped;
        }

        public ContentEncoder.Span copy() {
            ContentEncoder.Span result = new ContentEncoder.Span();

            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameAs(ContentEncoder.Span other) {
            return other.position == this.position && other.shortForm == this.shortForm && other.wrapped == this.wrapped;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            // 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
            return 31 * (31 * (31 * 1 + (this.wrapped ? 1231 : 1237)) + (this.shortForm ? 1231 : 1237)) + this.position;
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

            if (!(obj instanceof ContentEncoder.Span)) {
                return false;
            }

            return this.sameAs((ContentEncoder.Span) obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((ContentEncoder.Span) target);
        }
    }

    /**
     * Writes into the owning encoder's rewrittenText through the text output interfaces, each
     * append capped at limit chars.
     */
    static class TextSink implements CharSink, TextOutput {
        private ContentEncoder owner;
        private int limit;

        TextSink(ContentEncoder owner, int limit) {
            this.owner = owner;
            this.limit = limit;
        }

        @Override
        public void writeChar(int codePoint) {
            // A code point outside the basic plane is written as a surrogate pair, and the low
            // half is appended only while the buffer is below the limit.
            if (EncoderState.charCount(codePoint) == 1) {
                this.owner.rewrittenText.appendChar((char) codePoint, this.limit);
            } else {
                this.owner.rewrittenText.appendChar(EncoderState.highSurrogate(codePoint), this.limit);
                if (!this.isFull()) {
                    this.owner.rewrittenText.appendChar(EncoderState.lowSurrogate(codePoint), this.limit);
                }
            }
        }

        @Override
        public void writeString(String text) {
            this.owner.rewrittenText.appendString(text, this.limit);
        }

        @Override
        public void write(char[] chars, int start, int length) {
            this.owner.rewrittenText.appendChars(chars, start, length, this.limit);
        }

        @Override
        public boolean isFull() {
            // Full once rewrittenText reaches limit; with Integer.MAX_VALUE, as collectInlineStyle
            // uses, that length is out of reach.
            return this.owner.rewrittenText.getLength() >= this.limit;
        }
    }
}
