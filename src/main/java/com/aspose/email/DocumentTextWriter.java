/*
 * Turns the token stream of a markup parser into formatted text on a ContentProcessor. step or
 * poll pulls one token from the parser and dispatch routes it: text runs go through whitespace
 * collapsing (processTokens), verbatim output (writeFragment) or plain output (writeRunsPlain),
 * and element boundaries go to the open or close handlers. Those handlers draw list bullets and
 * numbers, open and close hyperlinks, emit images, rules and line breaks, and skip content. The
 * flags lineStarted, breakRequested and pendingBreak decide where breaks and blank lines land, and
 * charState tracks spaces between words. Callers construct the writer, optionally call writeText,
 * then call poll until it returns true, and finally dispose it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FinalizeHelper;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;

/**
 * Registers itself as the parser's listener in the constructor, so the parser calls back into
 * poll, step, restart, canReset and disableReset.
 */
class DocumentTextWriter extends BaseElement implements IDisposable, ITokenListener {
    /**
     * When true, the output is never reset, cleared, closed, finished or disposed here, and the
     * constructor's suppressText decides preformatted instead.
     */
    private boolean suppressOutput;
    /**
     * The parser's current record, fetched again at the start of every dispatch; the write helpers
     * read runs and attributes from it.
     */
    private RecordTable token;
    private boolean writeLinks = true;
    /**
     * Wraps the whole output: handle(true) runs after each reset and handle(false) at end of
     * input, only when it has a name.
     */
    private DisposableState outputState;
    private boolean done;
    private ParserBase parser;
    private ContentProcessor output;
    /**
     * While true, text goes through writeFragment unchanged and the break hooks that use charState
     * are skipped.
     */
    private boolean preformatted;
    private CharState charState = new CharState();
    private boolean writeImages = true;
    private boolean paragraphSpacing = true;
    /**
     * True only right after a list-item open (0x41), so that an element opened directly inside the
     * item adds no extra blank line.
     */
    private boolean afterListItem;
    /**
     * Nesting depth of the list-container elements, capped at 10 on open and decremented on close.
     */
    private int listDepth;
    private int listItemNumber;
    private boolean skipContent;
    private boolean inHyperlink;
    private boolean lineStarted;
    private boolean orderedList;
    /**
     * Byte passed with every character write; set from attribute 0x2b of element 0x2a and cleared
     * when that element closes.
     */
    private byte fontCode;
    protected boolean isBufferingReader;
    private boolean isRightToLeft;
    /**
     * Created on the first hyperlink and kept for later ones; it collects the link's text so
     * endHyperlink can choose how to close it.
     */
    private TextAccumulator hyperlinkText;
    private GrowableCharBuffer attributeBuffer = new GrowableCharBuffer();
    private GrowableCharBuffer scratchBuffer = new GrowableCharBuffer();
    /**
     * A blank line has been asked for and will be written by the next beginLine, or at end of
     * input.
     */
    private boolean breakRequested;
    /**
     * Becomes true at the first beginLine and is only cleared by restart, so breaks and whitespace
     * before the first output are dropped.
     */
    private boolean pendingBreak;
    private int imageWidth;
    private int imageHeight;

    /**
     * Closes the open hyperlink in one of two ways, depending on whether the collected text
     * matched: finishLine, which first needs a started line, or endLine. It then clears the link
     * state.
     */
    private void endHyperlink() {
        if (!this.hyperlinkText.isMatched()) {
            if (!this.lineStarted) {
                beginLine();
            }
            this.output.finishLine();
        } else {
            this.output.endLine();
        }
        this.inHyperlink = false;
        this.hyperlinkText.reset();
    }

    /**
     * Writes one break and also cancels any pending blank-line request, so the next line follows
     * directly.
     */
    private void endBlock() {
        this.output.setBreak(false);
        this.lineStarted = false;
        this.breakRequested = false;
    }

    /**
     * Ends the current line, closing an open hyperlink first. The argument only ever adds a
     * blank-line request and never cancels one; for example, closeLine(true) followed by
     * closeLine(false) still leaves one blank line pending.
     */
    private void closeLine(boolean z) {
        if (this.inHyperlink) {
            this.endHyperlink();
        }
        if (this.lineStarted) {
            this.output.setBreak(false);
            this.lineStarted = false;
        }
        this.breakRequested = this.breakRequested || z;
    }

    /**
     * The byte is masked to 0..255 before indexing, so a negative byte such as (byte)0x8B (-117)
     * reads entry 139.
     */
    private static OpcodeTable.OpcodeInfo lookupOpcode(byte code) {
        if (code == 0) {
            return null;
        }
        return OpcodeTable.table[code & 0xFF];
    }

    DocumentTextWriter(ParserBase parserBase, ContentProcessor contentProcessor, DisposableState disposableState, boolean suppressOutput, boolean suppressText, boolean isRightToLeft) {
        // Chooses between the two text paths: a BufferingReader gets plain run output, and
        // anything else is cast to HtmlTokenizer.
        this.isBufferingReader = parserBase instanceof BufferingReader;
        this.isRightToLeft = isRightToLeft;
        this.suppressOutput = suppressOutput;
        this.output = contentProcessor;
        this.parser = parserBase;
        // Register before any token is read, so every callback reaches this instance.
        this.parser.setListener(this);

        if (!suppressOutput) {
            this.outputState = disposableState;
            this.output.reset();
            if (this.outputState != null && this.outputState.hasName()) {
                this.outputState.handle(true, this.output);
            }
        } else {
            // This value only lasts until the next restart, which sets preformatted back to false.
            this.preformatted = suppressText;
        }
    }

    /**
     * Gives the parser new input and then restarts the writer. restart also clears the output when
     * it is not suppressed, even if appendToExisting is true.
     */
    public void writeText(String text, boolean appendToExisting) {
        if (this.isBufferingReader) {
            ((BufferingReader) this.parser).appendText(text, appendToExisting);
        } else {
            ((HtmlTokenizer) this.parser).resetWith(text, appendToExisting);
        }
        restart();
    }

    /**
     * Applies an element's separator rule to a pending whitespace run. It always forgets the last
     * letter, so the next word cannot merge with the previous one. Code 1 writes the space now and
     * marks it flushed, code 0 keeps it pending, and any other code drops it.
     */
    private void applyBreakBefore(byte code) {
        this.charState.letter = 0;
        if (this.charState.breakPending) {
            if (code == 1) {
                if (!this.lineStarted) {
                    beginLine();
                }
                this.output.addSpaces(1);
                this.charState.flushed = true;
            }
            this.charState.breakPending = code == 0;
        }
    }


    /**
     * Skipped in preformatted mode, because writeFragment writes whitespace verbatim and ignores
     * charState.
     */
    private void onStyleStart(OpcodeTable.OpcodeInfo opcodeInfo) {
        if (!this.preformatted) {
            applyBreakBefore(opcodeInfo.codes.openCode());
        }
    }

    private void onStyleEnd(OpcodeTable.OpcodeInfo opcodeInfo) {
        if (!this.preformatted) {
            applyBreakBefore(opcodeInfo.codes.closeCode());
        }
    }

    /**
     * Advances by at most one token per call and returns true once end of input has been handled;
     * callers loop until then.
     */
    @Override
    public boolean poll() {
        if (!this.done) {
            step();
        }

        return this.done;
    }

    /**
     * A suppressed writer owns no output, so it can always be reset; otherwise resetting is
     * allowed only while nothing has been written yet.
     */
    @Override
    public boolean canReset() {
        if (!this.suppressOutput)
            return this.output.isEmpty();
        return true;
    }

    @Override
    public void disableReset() {
        if (!this.suppressOutput) {
            this.output.close();
        }
    }

    /**
     * Returns every flag, counter and the whitespace state to the values a fresh document needs,
     * then re-opens the output wrapper, so parsing can begin again from the first token.
     */
    @Override
    public void restart() {
        if (!this.suppressOutput) {
            this.output.clear();
        }

        this.done = false;
        this.charState.breakPending = false;
        this.charState.flushed = false;
        this.charState.spaceAfter = false;
        this.charState.letter = 0;
        this.lineStarted = false;
        this.breakRequested = false;
        this.paragraphSpacing = true;
        this.pendingBreak = false;
        this.afterListItem = false;
        this.skipContent = false;
        this.preformatted = false;
        this.inHyperlink = false;
        // hyperlinkText stays null until the first link is opened, hence the check.
        if (this.hyperlinkText != null) {
            this.hyperlinkText.reset();
        }
        this.listDepth = 0;
        this.listItemNumber = 0;
        this.orderedList = false;
        if (!this.suppressOutput) {
            this.output.reset();
            if (this.outputState != null && this.outputState.hasName()) {
                this.outputState.handle(true, this.output);
            }
        }

        this.fontCode = 0;
    }

    /**
     * Writes a tab run (code 0x28000000) of count units, as spaces when right-to-left and as tabs
     * otherwise. Any pending word separator is written first as one space. The letter is then set
     * to a non-breaking space so that later whitespace is judged as following a character.
     */
    private void writeRun(int count) {
        if (!this.lineStarted) {
            beginLine();
        }
        if (this.charState.breakPending) {
            this.charState.breakPending = false;
            this.output.addSpaces(1);
        }
        if (this.isRightToLeft) {
            this.output.addSpaces(count);
        } else {
            this.output.addTabs(count);
        }
        this.charState.flushed = false;
        this.charState.letter = '\u00a0';
        this.charState.spaceAfter = false;
    }

    /**
     * Writes one text element. A pending separator is written as a space unless exactly one plain
     * space followed a known letter and CharClass puts that letter and the element's first
     * character in the same class. In that case the space is dropped.
     */
    private void writeElement(BufferReader element) {
        if (!this.lineStarted) {
            beginLine();
        }
        if (this.charState.breakPending) {
            this.charState.breakPending = false;
            if (this.charState.letter == 0 || !this.charState.spaceAfter || !CharClass.isSameClass(this.charState.letter, element.firstChar())) {
                this.output.addSpaces(1);
            }
        }
        if (element.isMatch()) {
            this.output.writeCode(element.getMatchData(), this.fontCode);
        } else {
            this.output.writeChars(element.getInput(), element.getOffset(), element.getLength(), this.fontCode);
        }
        this.charState.flushed = false;
        this.charState.letter = element.lastChar();
        this.charState.spaceAfter = false;
    }

    /**
     * Records a whitespace run. It becomes a pending separator only after output has begun and
     * when no separator was already flushed. A single space after a letter only sets spaceAfter,
     * while a second run or a longer one forgets the letter, which forces a space in writeElement.
     */
    private void markWhitespace(boolean flag) {
        if (!this.charState.flushed && this.pendingBreak) {
            this.charState.breakPending = true;
        }
        if (this.charState.letter != 0) {
            if (flag && !this.charState.spaceAfter) {
                this.charState.spaceAfter = true;
            } else {
                this.charState.letter = 0;
            }
        }
    }


    /**
     * Walks the runs of a text token. Consecutive whitespace runs (codes up to 0x20000000) are
     * merged into one markWhitespace call, tab runs go to writeRun, and everything else goes to
     * writeElement.
     */
    private void processTokens() {
        EncoderState.ValueCursor encoderTokenizer = this.token.values();
        // The cursor must be advanced once before current() holds the first run.
        encoderTokenizer.advance(true);

        while (encoderTokenizer.hasNext()) {
            BufferReader bufferReader = encoderTokenizer.current().duplicate();
            if (bufferReader.isSmallCode()) {
                // a single 0x10000000 entry counts as one plain space, anything longer as a real break
                int flags = 0;
                // Example: a lone 0x10000000 gives flags 1, a plain space; two of them give 2, and
                // any other whitespace code gives at least 2.
                do {
                    if (encoderTokenizer.current().getCode() == 0x10000000) {
                        flags++;
                    } else {
                        flags += 2;
                    }
                }
                while (encoderTokenizer.advance(true) && encoderTokenizer.current().getCode() <= 0x20000000);

                markWhitespace(flags == 1);
            } else if (bufferReader.getCode() == 0x28000000) {
                writeRun(bufferReader.getTextLength());
                encoderTokenizer.advance(true);
            } else {
                writeElement(bufferReader.duplicate());
                encoderTokenizer.advance(true);
            }
        }
    }

    /**
     * Writes literal text with the current font code, starting the line first so that any owed
     * blank line comes before it.
     */
    private void writeRaw(String text) {
        if (!this.lineStarted) {
            beginLine();
        }
        this.output.writeRaw(text, this.fontCode);
    }

    /**
     * Handles a closing element and undoes what processStyleOpen set up for the same code; the
     * cases are written in decimal here. For example, 35, 70, 78 and 112 are the list containers
     * 0x23, 0x46, 0x4E and 0x70.
     */
    private void handleControl(OpcodeTable.OpcodeInfo opcode) {
        switch (opcode.code) {
            case 8:
                if (this.inHyperlink)
                    endHyperlink();
                break;

            case 35:
            case 70:
            case 78:
            case 112:
                if (this.listDepth != 0)
                    this.listDepth--;
                // Only leaving the outermost list asks for a blank line; leaving a nested list
                // just ends the line.
                closeLine(this.listDepth == 0);
                break;

            case 23:
            case 80:
                endBlock();
                break;

            // Listed so that these codes skip the default breaksLine handling when they close.
            case 38:
            case 32:
                break;

            case 67:
            case 83:
            case 84:
            case 115:
                closeLine(true);
                this.preformatted = false;
                break;

            case 58:
            case 57:
                break;

            case 81:
                // A paragraph marked by handleSpecial, or one opened inside a list, sets
                // paragraphSpacing to false and so closes without a blank line; the flag is then
                // restored for the next paragraph.
                closeLine(this.paragraphSpacing);
                this.paragraphSpacing = true;
                break;

            case 53:
                closeLine(false);
                writeRaw("________________________________");
                closeLine(false);
                break;

            case 42:
                this.fontCode = 0;
                break;

            case 103:
            case 106:
                // Marks the line as started so that the next closeLine writes a break even when
                // nothing was printed.
                this.lineStarted = true;
                break;

            case 31:
            case 74:
            case 75:
            case 91:
            case 97:
            case 108:
                // This is a flag, not a counter, so any one of these closing codes ends skipping.
                this.skipContent = false;
                break;

            default:
                if (opcode.breaksLine)
                    closeLine(false);
                break;
        }

        // Any closing element ends the "just after list item" window.
        this.afterListItem = false;
    }



    /**
     * Routes one token by kind: 1 finishes the document, 2 writes text, 3 passes an encoding
     * change to the output, and 4 is an element boundary. Other kinds are ignored.
     */
    private void dispatch(byte opcode) {
        this.token = this.parser.getReader();
        switch (opcode) {
            case 0x01: // end of input
                if (this.lineStarted) {
                    this.output.setBreak(true);
                    this.lineStarted = false;
                }
                if (!this.suppressOutput) {
                    if (this.outputState != null && this.outputState.hasName()) {
                        // A blank line still owed is written before the wrapper's closing part, so
                        // it is not lost.
                        if (this.breakRequested) {
                            this.output.setBreak(false);
                            this.breakRequested = false;
                        }
                        this.outputState.handle(false, this.output);
                    }
                    this.output.endBody();
                    this.output.endDocument();
                }
                this.done = true;
                break;

            case 0x02: // text
                if (this.skipContent)
                    break;

                // Link text is collected in addition to being written, so endHyperlink can compare
                // it.
                if (this.inHyperlink && this.hyperlinkText.isActive()) {
                    this.token.getTextBuffer().writeTo(this.hyperlinkText);
                }

                // Preformatted takes precedence over the reader type, so verbatim text keeps its
                // breaks even on the buffering path.
                if (this.preformatted) {
                    writeFragment();
                } else if (this.isBufferingReader) {
                    writeRunsPlain();
                } else {
                    processTokens();
                }
                break;

            case 0x03: // encoding change
                if (!this.output.acceptsEncoding()) {
                    break;
                }
                int cp = this.token.getArgument();
                this.output.writeEncoding(EncodingInfo.encodingOf(cp));
                break;

            case 0x04: // element boundary
                // Levels up to 7 are not elements and are ignored.
                if ((this.token.getLevel() & 0xff) > 7) {
                    OpcodeTable.OpcodeInfo opcodeInfo = lookupOpcode(this.token.getLevel());

                    // When isFlag10 is set the element is treated as closing (handleControl),
                    // otherwise as opening. hasExtraMask3 gates the structural handling, but
                    // handleSpecial runs for every open.
                    if (this.isBufferingReader) {
                        if (!this.token.isFlag10()) {
                            if (this.token.hasExtraMask3()) {
                                processStyleOpen(opcodeInfo);
                            }

                            handleSpecial(opcodeInfo);
                        } else {
                            if (this.token.hasExtraMask3()) {
                                handleControl(opcodeInfo);
                            }
                        }
                    } else {
                        // The tokenizer path wraps the open and close handlers with the whitespace
                        // hooks: the separator rule applies before the structural step, and the
                        // alternate rule applies after it.
                        if (!this.token.isFlag10()) {
                            if (this.token.hasExtraMask3()) {
                                onStyleStart(opcodeInfo);
                                processStyleOpen(opcodeInfo);
                                processAltStyle1(opcodeInfo);
                            }

                            handleSpecial(opcodeInfo);
                        } else {
                            if (this.token.hasExtraMask3()) {
                                onStyleEnd(opcodeInfo);
                                handleControl(opcodeInfo);
                                processAltStyle2(opcodeInfo);
                            }
                        }
                    }
                }
                return;
        }
    }


    /**
     * Writes a preformatted text token with no collapsing and leaves charState untouched.
     */
    private void writeFragment() {
        if (!this.lineStarted) {
            beginLine();
        }
        EncoderState.PropertyIterator props = this.token.iterator();
        while (props.hasNext()) {
            BufferReader bufferReader = props.next().duplicate();
            if (!bufferReader.isSmallCode()) {
                if (bufferReader.getCode() == 0x28000000) {
                    if (this.isRightToLeft) {
                        this.output.addSpaces(bufferReader.getTextLength());
                    } else {
                        this.output.addTabs(bufferReader.getTextLength());
                    }
                } else if (bufferReader.isMatch()) {
                    this.output.writeCode(bufferReader.getMatchData(), this.fontCode);
                } else {
                    this.output.writeChars(bufferReader.getInput(), bufferReader.getOffset(), bufferReader.getLength(), this.fontCode);
                }
                continue;
            }

            // In preformatted text a run valued 0x10000000 becomes a break, 0x18000000 adds as
            // many breaks as its count, and 0x8000000 or any other value falls through to tabs or
            // spaces; data runs were already written above and are not counted here.
            long tagValue = bufferReader.getCode();
            if (tagValue != 0x8000000) {
                if (tagValue == 0x10000000) {
                    this.output.setBreak(false);
                    continue;
                }
                if (tagValue == 0x18000000) {
                    this.output.addBreaks(bufferReader.getTextLength());
                    continue;
                }
            }
            if (this.isRightToLeft) {
                this.output.addSpaces(bufferReader.getTextLength());
            } else {
                this.output.addTabs(bufferReader.getTextLength());
            }
        }
    }

    /**
     * Reads attributes of opening elements. 0x2a sets the font code, 0x08 opens a hyperlink, 0x51
     * may drop paragraph spacing, and 0x39/0x3A write an image link with its size.
     */
    private void handleSpecial(OpcodeTable.OpcodeInfo record) {
        byte code = record.code;
        if ((code & 0xff) <= 0x2a) {
            switch (code) {
                case 0x2a:
                    RecordTable.CellCursor cursorCopy = this.token.newCursor().asCursor().copy();
                    // Stops at the first 0x2b attribute; if there is none, fontCode keeps its
                    // previous value.
                    while (cursorCopy.next()) {
                        EntryCursor attribute = cursorCopy.toRange().duplicate();
                        if (attribute.getCode() == 0x2b) {
                            this.scratchBuffer.reset();
                            this.scratchBuffer.fillFromEncoder(attribute.duplicate(), 4096);

                            ByteCollector collector = new ByteCollector();
                            // At most 4096 characters are read, and collection stops as soon as
                            // the collector reports itself full.
                            for (int index = 0; index < this.scratchBuffer.getLength() && !collector.isFull(); index++) {
                                collector.add(this.scratchBuffer.getChars()[index]);
                            }
                            this.fontCode = collector.toByte();
                            return;
                        }
                    }
                    return;
                case 0x08:
                    if (!this.writeLinks)
                        return;
                    RecordTable.CellCursor linkCursor = this.token.newCursor().asCursor().copy();
                    while (linkCursor.next()) {
                        EntryCursor attribute = linkCursor.toRange().duplicate();
                        if (attribute.getCode() == 0x8B) {
                            // Only the first 0x8B attribute is read.
                            this.attributeBuffer.fillFromEncoder(attribute.duplicate(), 4096);
                            break;
                        }
                    }
                    // Without hasExtraMask6 no link is opened and attributeBuffer is not reset
                    // here.
                    if (this.token.hasExtraMask6()) {
                        CharSlice charSlice = this.attributeBuffer.toCharSegment().copy();
                        charSlice.trim();
                        if (charSlice.length() != 0) {
                            char firstChar = charSlice.charAt(0);
                            // in-page anchors, queries and such are not written as links
                            if (firstChar != '#' && firstChar != '?' && firstChar != ';') {
                                if (!this.lineStarted) {
                                    beginLine();
                                }
                                String hrefUrl = charSlice.toString();
                                if (StringFormatter.indexOf(hrefUrl, ' ') != -1) {
                                    // Example: " a b.html " trims to "a b.html" and is written as
                                    // "a%20b.html".
                                    hrefUrl = StringFormatter.replace(hrefUrl, " ", "%20");
                                }
                                this.output.openHyperlink(hrefUrl);
                                this.inHyperlink = true;
                                if (this.hyperlinkText == null) {
                                    this.hyperlinkText = new TextAccumulator();
                                }
                                this.hyperlinkText.start(hrefUrl);
                            }
                        }
                        this.attributeBuffer.reset();
                    }
                    return;
                default:
                    return;
            }
        }

        switch (code) {
            case 0x51:
                // processStyleOpen has already run closeLine(true) for this open, so clearing
                // breakRequested here takes back that blank line for a paragraph marked
                // "msonormal".
                if (this.token.newCursor().seekKey((short) 0x18)
                        && this.token.newCursor().toRange().getChildView().matches("msonormal")) {
                    this.breakRequested = false;
                    this.paragraphSpacing = false;
                }
                break;

            case 0x3A:
            case 0x39:
                if (!this.writeImages) {
                    return;
                }
                RecordTable.CellCursor imageCursor = this.token.newCursor().asCursor().copy();
                while (imageCursor.next()) {
                    EntryCursor attribute = imageCursor.toRange().duplicate();
                    // Attribute 0x32 gives the image location, 0xC9 the height and 0x2F the width;
                    // the last one of each kind wins.
                    if (attribute.getCode() == 0x32) {
                        this.attributeBuffer.fillFromEncoder(attribute.duplicate(), 4096);
                        continue;
                    }
                    if (attribute.getCode() == 0xC9) {
                        Measurement m = new Measurement();
                        if (attribute.getChildView().isActive()) {
                            AlignmentTable.create(attribute.getChildView().getRange().copy(), 0x1C)
                                    .copyTo(m);
                        }
                        else {
                            this.scratchBuffer.reset();
                            this.scratchBuffer.fillFromEncoder(attribute.duplicate(), 4096);
                            AlignmentTable.create(this.scratchBuffer.toCharSegment().copy(), 0x1C)
                                    .copyTo(m);
                        }
                        if (m.isDimensionType()) {
                            this.imageHeight = m.getPixelsInt();
                            // A parsed zero is stored as 1, so it stays distinct from the 0 that
                            // the reset below leaves when no size was given.
                            if (this.imageHeight == 0) {
                                this.imageHeight = 1;
                            }
                        }
                        continue;
                    }
                    if (attribute.getCode() == 0x2F) {
                        Measurement m = new Measurement();
                        if (attribute.getChildView().isActive()) {
                            AlignmentTable.create(attribute.getChildView().getRange().copy(), 0x1C)
                                    .copyTo(m);
                        } else {
                            this.scratchBuffer.reset();
                            this.scratchBuffer.fillFromEncoder(attribute.duplicate(), 4096);
                            AlignmentTable.create(this.scratchBuffer.toCharSegment().copy(), 0x1C)
                                    .copyTo(m);
                        }
                        if (m.isDimensionType()) {
                            this.imageWidth = m.getPixelsInt();
                            if (this.imageWidth == 0) {
                                this.imageWidth = 1;
                            }
                        }
                    }
                }
                // The size fields are cleared only on this path, after the link is written.
                if (this.token.hasExtraMask6()) {
                    CharSlice charSlice2 = this.attributeBuffer.toCharSegment().copy();
                    charSlice2.trim();
                    if (charSlice2.length() != 0) {
                        if (!this.lineStarted) {
                            beginLine();
                        }
                        String s3 = charSlice2.toString();
                        if (StringFormatter.indexOf(s3, ' ') != -1) {
                            s3 = StringFormatter.replace(s3, " ", "%20");
                        }
                        this.output.writeLink(s3, null, this.imageWidth, this.imageHeight);
                    }
                    this.attributeBuffer.reset();
                    this.imageHeight = 0;
                    this.imageWidth = 0;
                    return;
                }
                break;
        }
    }

    /**
     * Reads one token from the parser; a zero token means nothing is ready yet and the call
     * changes nothing.
     */
    @Override
    public void step() {
        if (this.done) {
            return;
        }
        byte nextToken = this.parser.nextToken();
        if (nextToken == 0) {
            return;
        }
        dispatch(nextToken);
    }

    /**
     * Output for a BufferingReader: every whitespace run becomes exactly one space with no
     * merging, and charState is not used.
     */
    private void writeRunsPlain() {
        if (!this.lineStarted) {
            beginLine();
        }
        EncoderState.PropertyIterator iterator = this.token.iterator();
        while (iterator.hasNext()) {
            BufferReader run = iterator.next().duplicate();
            if (run.isSmallCode()) {
                this.output.addSpaces(1);
            } else if (run.getCode() == 0x28000000) {
                if (this.isRightToLeft) {
                    this.output.addSpaces(run.getTextLength());
                } else {
                    this.output.addTabs(run.getTextLength());
                }
            } else if (run.isMatch()) {
                this.output.writeCode(run.getMatchData(), this.fontCode);
            } else {
                this.output.writeChars(run.getInput(), run.getOffset(), run.getLength(), this.fontCode);
            }
        }
    }

    private void processStyleOpen(OpcodeTable.OpcodeInfo opcodeInfo) {
        switch (opcodeInfo.code) {
            // A new link open first ends a still-open one; dispatch runs this before
            // handleSpecial, so the old link closes before the new one opens.
            case 0x08:
                if (this.inHyperlink)
                    endHyperlink();
                break;

            case 0x41:
                // list item: indent by depth, then a number for top-level ordered lists or a bullet
                closeLine(false);
                // Example: at depth 2 the prefix is " " + "   " + "*" + 3 spaces. At depth 1 in an
                // ordered list, item 7 gives " 7." + 2 spaces and item 12 gives " 12." + 1 space,
                // so text starts in the same column.
                writeRaw(" ");
                for (int i = 0; i < this.listDepth - 1; i++) {
                    writeRaw("   ");
                }
                if (this.listDepth > 1 || !this.orderedList) {
                    writeRaw("*");
                    this.output.addSpaces(3);
                } else {
                    String str4 = IntConverter.format(this.listItemNumber);
                    writeRaw(str4);
                    writeRaw(".");
                    ContentProcessor out6 = this.output;
                    int add = 1;
                    if (str4.length() == 1) {
                        add = 1 + 1;
                    }
                    out6.addSpaces(add);
                    this.listItemNumber++;
                }
                break;

            case 0x23:
            case 0x46:
            case 0x4E:
            case 0x70:
                // Same blank-line rule as the close in handleControl: only the outermost list gets
                // one.
                closeLine(this.listDepth == 0);
                if (this.listDepth < 10) {
                    this.listDepth++;
                    if (this.listDepth == 1) {
                        this.listItemNumber = 1;
                        // Numbering restarts for each top-level list, and the list is numbered
                        // only when opened with level 0x4E; nested lists always use bullets.
                        this.orderedList = (this.token.getLevel() == 0x4E);
                    }
                }
                this.paragraphSpacing = false;
                break;

            case 0x25:
                closeLine(true);
                break;

            case 0x17:
            case 0x50:
                endBlock();
                break;

            case 0x26:
            case 0x20:
                if (this.lineStarted) {
                    endBlock();
                }
                break;

            case 0x43:
            case 0x53:
            case 0x54:
            case 0x73:
                closeLine(true);
                this.preformatted = true;
                break;

            // These codes are handled in handleSpecial and are listed so the default breaksLine
            // handling does not apply.
            case 0x2A:
            case 0x3A:
            case 0x39:
                break;

            case 0x51:
                // A paragraph opened directly inside a list item continues the item's line instead
                // of adding a blank line.
                if (!this.afterListItem) {
                    closeLine(true);
                }
                this.paragraphSpacing = true;
                break;

            case 0x35:
                closeLine(false);
                // A horizontal rule is a line of underscores on a line of its own.
                writeRaw("________________________________");
                closeLine(false);
                break;

            case 0x67:
            case 0x6A:
                if (this.lineStarted) {
                    this.output.addBreaks(1);
                }
                break;

            case 0x1F:
            case 0x4A:
            case 0x4B:
            case 0x5B:
            case 0x61:
            case 0x6C:
                this.skipContent = true;
                break;

            default:
                if (opcodeInfo.breaksLine) {
                    closeLine(false);
                }
                break;
        }
        this.afterListItem = false;
        // The first assignment is overwritten; the flag ends up true only when this open was a
        // list item.
        this.afterListItem = opcodeInfo.code == 0x41;
    }

    /**
     * Code 2 drops the pending separator and marks whitespace as flushed, so markWhitespace will
     * not set a new one until something is written. Code 1 clears flushed so that following
     * whitespace can count again.
     */
    private void applyBreakAfter(byte opcode) {
        if (opcode == 0x02) {
            this.charState.breakPending = false;
            this.charState.flushed = true;
        } else if (opcode == 0x01) {
            this.charState.flushed = false;
        }
    }

    private void processAltStyle1(OpcodeTable.OpcodeInfo opcodeInfo) {
        if (!this.preformatted) {
            applyBreakAfter(opcodeInfo.codes.altOpenCode());
        }
    }

    private void processAltStyle2(OpcodeTable.OpcodeInfo opcodeInfo) {
        if (!this.preformatted) {
            applyBreakAfter(opcodeInfo.codes.altCloseCode());
        }
    }

    /**
     * Every write path calls this first. A requested blank line is written only when something was
     * output before (pendingBreak), so a document never starts with an empty line. The request is
     * consumed either way.
     */
    private void beginLine() {
        if (this.breakRequested) {
            if (this.pendingBreak) {
                this.output.setBreak(false);
            }
            this.breakRequested = false;
        }
        this.lineStarted = true;
        this.pendingBreak = true;
    }

    @Override
    public void dispose() {
        // The parser is cast to IDisposable, so a parser that does not implement it throws here.
        if (this.parser != null) {
            ((IDisposable) this.parser).dispose();
        }

        // A suppressed writer does not own the output and leaves it open.
        if (!this.suppressOutput && (this.output != null && (this.output instanceof IDisposable))) {
            ((IDisposable) this.output).dispose();
        }

        // After this, any method that touches output or parser fails; a second dispose only
        // repeats suppressFinalize.
        this.parser = null;
        this.output = null;
        this.token = null;

        FinalizeHelper.suppressFinalize(this);
    }

    // Whitespace state around the last character written.
    private static class CharState extends Struct {
        /**
         * The last character written, or 0 when no letter is known and a pending separator must be
         * written.
         */
        public char letter;
        /**
         * Exactly one plain space has followed letter since it was written.
         */
        public boolean spaceAfter;
        /**
         * A word separator is owed before the next written text.
         */
        public boolean breakPending;
        /**
         * A separator for the current gap has already been written or dropped, so more whitespace
         * adds none.
         */
        public boolean flushed;

        public CharState() {
        }

        /**
         * Struct value semantics: copyTo, copy, clone, Clone and CloneTo all produce
         * field-by-field copies.
         */
        public void copyTo(CharState target) {
            target.letter = this.letter;
            target.spaceAfter = this.spaceAfter;
            target.breakPending = this.breakPending;
            target.flushed = this.flushed;
        }

        public CharState copy() {
            CharState duplicate = new CharState();
            copyTo(duplicate);
            return duplicate;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(CharState other) {
            return other.letter == this.letter
                    && other.spaceAfter == this.spaceAfter
                    && other.breakPending == this.breakPending
                    && other.flushed == this.flushed;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
            result = 31 * result + (flushed ? 1231 : 1237);
            result = 31 * result + (breakPending ? 1231 : 1237);
            result = 31 * result + letter;
            return 31 * result + (spaceAfter ? 1231 : 1237);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            // Returns false for null only when assertions are disabled, since the assert above
            // runs first.
            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof CharState)) return false;
            return sameAs((CharState) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((CharState) target);
        }
    }
}
