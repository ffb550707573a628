/*
 * Serializes a formatted-text tree as HTML through a MarkupWriter. The base walker calls the enter
 * and exit methods for each node kind, and these open and close elements and attributes.
 * shouldEnter writes a node's text spans and turns top-level runs that begin with a link prefix
 * into link elements. Character formatting is opened by writeCharStyles in enter methods and
 * closed by writeListClose in the matching exit methods. With a ProcessCallback, head, link and
 * image tags go through one shared TagWriter so the callback can render, replace or drop them, and
 * listStates carries per-link callback results from enterLink to exitLink, keyed by link depth.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.types.InstanceFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Renders an HTML body (or fragment) to a {@link MarkupWriter}, walking the
 * {@link TreeNode} tree and translating each tag / run into the corresponding HTML
 * element or character sequence.
 */
class HtmlBodyWriter extends FormatOutput implements ITokenListener
{
    /**
     * Destination of all output. close sets it to null, and of the members here only canReset,
     * disableReset and close check for that.
     */
    MarkupWriter writer;
    /**
     * Optional; when null, head, link and image tags are written directly to the writer instead of
     * through tagWriter.
     */
    private ProcessCallback callback;
    /**
     * Created on first need by enterDocument, enterLink, visitImage or shouldEnter, then reused
     * for every later tag. Each use runs startTag, any addEntry calls, finishTag, the callback and
     * close, in that order.
     */
    private TagWriter tagWriter;
    /**
     * Stack of links whose end tag needs callback handling or must be dropped; only the first
     * listStateCount slots are live. enterLink creates it with 4 slots and doubles it when full.
     */
    private HtmlBodyWriter.ListState[] listStates;
    /**
     * Number of live entries in listStates; enterLink pushes and exitLink pops.
     */
    private int listStateCount;
    /**
     * Number of links currently open: enterLink adds one, exitLink subtracts one and restart sets
     * it to zero. shouldEnter skips link detection while it is nonzero, so text already inside a
     * link is not wrapped in a second link.
     */
    private int depth;
    /**
     * Optional; transferData runs at document start when hasName is true and at document end when
     * hasValue is true, and restart resets it.
     */
    private StreamSource2 source;
    /**
     * Chooses between the full html, head and body wrappers and a single fragment wrapper element,
     * in both enterDocument and exitDocument.
     */
    private boolean fragment;
    /**
     * Attribute values for numbered list types, indexed by the list type's low bits. Slots 0 and 1
     * stay null, and enterList never reads this table for type 1 or type 2.
     */
    private static String[] listStyles;

    static
    {
        // Seven slots, so list type values 2 through 6 index the array directly; for example, a
        // list type of 5 yields "i".
        String[] styles = new String[7];
        styles[2] = "1";
        styles[3] = "a";
        styles[4] = "A";
        styles[5] = "i";
        styles[6] = "I";
        listStyles = styles;
    }

    /**
     * Initializes a new writer that emits into the supplied MarkupWriter.
     *
     * @param writer the destination serializer
     * @param source optional source whose data is transferred at the start and end of the body
     * @param fragment when true, emits only the body content without html/head
     * @param isFlowed unused
     * @param callback optional callback invoked for the head, hyperlink and image tags
     */
    HtmlBodyWriter(MarkupWriter writer, StreamSource2 source, boolean fragment, boolean isFlowed, ProcessCallback callback)
    {
        super();
        this.writer = writer;
        this.source = source;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    boolean isActive()
    {
        // This output is active exactly while the underlying writer reports a flushable target.
        return this.writer.targetIsFlushable();
    }

    @Override
    boolean canWriteCodePage()
    {
        // Together with setEncoding below, this output never accepts a code page or encoding
        // change.
        return false;
    }

    @Override
    void setEncoding(TextEncoding encoding)
    {
        // Throws InvalidOperationException on every call, null included.
        throw new InvalidOperationException();
    }

    /**
     * Completes the writing process, flushing the underlying markup writer.
     */
    @Override
    public boolean process()
    {
        // If the base processing returns false, nothing is flushed and false is passed on; the
        // target is flushed only after a successful pass.
        if (!super.process())
        {
            return false;
        }
        this.writer.flushTarget();
        return true;
    }

    @Override
    public boolean canReset()
    {
        // Returns false once close has nulled the writer; otherwise the writer decides.
        return (this.writer != null) && this.writer.canReset();
    }

    @Override
    public void disableReset()
    {
        // Does nothing after close; otherwise forwards the call to the writer.
        if (this.writer != null)
        {
            this.writer.disableReset();
        }
    }

    @Override
    public void restart()
    {
        // Resets the writer, then the base state, then the source if there is one. depth is set
        // back to zero so that shouldEnter's link detection starts again at top level.
        this.writer.restart();
        super.restart();
        if (this.source != null)
        {
            this.source.reset();
        }
        this.depth = 0;
    }

    @Override
    protected boolean shouldEnter(TreeNode tree, int kind)
    {
        // Walks the node's content from tree.getSize() to tree.getHash(), one buffer span per
        // pass, and dispatches on the span kind. Span kinds not listed write nothing but still
        // advance the position. The loop stops only on exact equality with getHash, and the method
        // always returns true.
        long position = tree.getSize();
        while (position != tree.getHash())
        {
            int[] offsetHolder;
            int[] writtenHolder;
            // Reset for each span; on the link path it counts the characters of the run already
            // emitted.
            int written = 0;
            // Working copy of the span at the current position; its length decides how far the
            // position advances.
            SegmentedTextBuffer.Span span = super.getBuffer().spanAt(position).copy();
            int count = span.count();
            switch (span.kind())
            {
                case 8192:
                    // The writer depth is checked again before every break, so the element is
                    // opened on any pass where the writer is at depth 0, not only on the first
                    // pass.
                    while (count-- != 0)
                    {
                        if (this.writer.getDepth() == 0)
                        {
                            this.writer.startElementNoAttrs((short) 92);
                        }
                        this.writer.breakOnDemand(false);
                    }
                    break;
                // This kind and the next two pass the span count straight to the writer, as the
                // argument of indentToStop, indentBy or writeSpaces.
                case 16384:
                    this.writer.indentToStop(count);
                    break;
                case 24576:
                    this.writer.indentBy(count);
                    break;
                case 32768:
                    this.writer.writeSpaces(count);
                    break;
                case 40960:
                    int wholeRunWritten = 0;
                    // links are only detected in top-level runs of a moderate length
                    if ((this.depth != 0) || (count <= 10) || (count >= 4096))
                    {
                        // Nested, short or very long runs are written whole: progress starts at 0
                        // and writeChunks runs until it equals count. For example, a 10-character
                        // run meets count <= 10 and is written here with no link detection.
                        offsetHolder = new int[]{written};
                        writtenHolder = new int[]{wholeRunWritten};
                        SegmentedTextBuffer.Span[] spanHolder = new SegmentedTextBuffer.Span[]{span};
                        this.writeChunks(offsetHolder, writtenHolder, spanHolder, count);
                        written = offsetHolder[0];
                        wholeRunWritten = writtenHolder[0];
                        spanHolder[0].copyTo(span);
                        break;
                    }
                    // Shared scratch buffer of the text buffer; the prefix check below needs at
                    // least its first 10 slots.
                    char[] chars = super.getBuffer().scratchBuffer();
                    // Only the first 10 characters are read for prefix detection. The run is at
                    // least 11 characters long, so indexes up to linkStart + 6 (at most 8) stay
                    // inside the copied part.
                    span.copyChars(0, chars, 0, 10);
                    int linkStart = 0;
                    while (linkStart < 3)
                    {
                        // skip up to three leading quote or bracket characters
                        if ((chars[linkStart] != 60) && (chars[linkStart] != 34) && (chars[linkStart] != 39) && (chars[linkStart] != 40) && (chars[linkStart] != 91))
                        {
                            break;
                        }
                        linkStart++;
                    }
                    // isLink alone decides whether a link is written; startsWithWww and
                    // startsWithUnc only choose the scheme put in front of the href.
                    boolean startsWithWww = false;
                    boolean isLink = false;
                    boolean startsWithUnc = false;
                    // Each case compares exact character codes at linkStart, so a prefix written
                    // in a different letter case is not detected and the run is written as plain
                    // text.
                    switch (chars[linkStart])
                    {
                        case 92: // '\'
                            // A letter or digit must follow the two backslashes, so a bare pair of
                            // backslashes is not treated as a link.
                            if ((chars[linkStart + 1] == 92) && CharConverter.isLetterOrDigit(chars[linkStart + 2]))
                            {
                                // starts with \\
                                isLink = true;
                                startsWithUnc = true;
                            }
                            break;
                        case 119: // w
                            if ((chars[linkStart + 1] == 119) && (chars[linkStart + 2] == 119) && (chars[linkStart + 3] == 46))
                            {
                                // starts with www.
                                isLink = true;
                                startsWithWww = true;
                            }
                            break;
                        case 102: // f
                            if ((chars[linkStart + 1] == 116) && (chars[linkStart + 2] == 112) && (chars[linkStart + 3] == 58))
                            {
                                // starts with ftp:
                                isLink = true;
                            }
                            else if ((chars[linkStart + 1] == 105) && (chars[linkStart + 2] == 108) && (chars[linkStart + 3] == 101) && (chars[linkStart + 4] == 58) &&
                                     (chars[linkStart + 5] == 47) && (chars[linkStart + 6] == 47))
                            {
                                // starts with file://
                                isLink = true;
                            }
                            break;
                        case 104:
                            if ((chars[linkStart + 1] == 116) && (chars[linkStart + 2] == 116) && (chars[linkStart + 3] == 112))
                            {
                                if (chars[linkStart + 4] == 58)
                                {
                                    // starts with http:
                                    isLink = true;
                                }
                                else if ((chars[linkStart + 4] == 115) && (chars[linkStart + 5] == 58))
                                {
                                    // starts with https:
                                    isLink = true;
                                }
                            }
                            break;
                        case 109: // m
                            if ((chars[linkStart + 1] == 97) && (chars[linkStart + 2] == 105) && (chars[linkStart + 3] == 108) && (chars[linkStart + 4] == 116) && (chars[linkStart + 5] == 111) && (chars[linkStart + 6] == 58))
                            {
                                // starts with mailto:
                                isLink = true;
                            }
                            break;
                    }
                    int linkEnd;

                    if (isLink)
                    {
                        // Copies the rest of the run after the first 10 characters, bounded by the
                        // scratch buffer's length, so linkEnd starts at the number of characters
                        // available; trailing closing brackets, quotes and punctuation are then
                        // trimmed. For example, a 15-character run that opens with one bracket
                        // gives linkStart 1; if it ends with a bracket and a period, linkEnd drops
                        // from 15 to 13 and the link text is characters 1 to 12.
                        for (linkEnd = 10 + span.copyChars(10, chars, 10, chars.length - 10); (chars[linkEnd - 1] == 62) || (chars[linkEnd - 1] == 34) || (chars[linkEnd - 1] == 39) || (chars[linkEnd - 1] == 41) || (chars[linkEnd - 1] == 93) ||
                                   (chars[linkEnd - 1] == 46) || (chars[linkEnd - 1] == 44) || (chars[linkEnd - 1] == 59); linkEnd--)
                        {
                            ;
                        }
                        if (linkStart != 0)
                        {
                            // The skipped leading characters are written before the link element,
                            // so they stay outside it.
                            this.writer.writeCharsRaw(chars, 0, linkStart);
                        }
                        if (this.callback != null)
                        {
                            // Callback path: the start tag is built in tagWriter and handed to the
                            // callback. The link text is then written unless the callback rendered
                            // it. The end tag goes through the callback again if hasEmptyRange
                            // asks for it, or is written directly unless isEmpty shows the
                            // callback dropped the tag.
                            if (this.tagWriter == null)
                            {
                                this.tagWriter = new TagWriter(this);
                            }
                            this.tagWriter.startTag(false, (short) 78, false);
                            StringAccumulator href = new StringAccumulator(StringFormatter.valueOf(chars, linkStart, linkEnd - linkStart));
                            if (startsWithWww)
                            {
                                href.insert(0, "http://");
                            }
                            else if (startsWithUnc)
                            {
                                href.insert(0, "file://");
                            }
                            this.tagWriter.addEntry((short) 139, href.toString());
                            this.tagWriter.finishTag(false);
                            this.callback.invoke(this.tagWriter, this.writer);
                            this.tagWriter.close();
                            // closeStartTag runs only while a start tag is still open, so a tag
                            // the callback already closed is not closed a second time.
                            if (this.writer.hasOpenTag())
                            {
                                this.writer.closeStartTag();
                            }
                            if (!this.tagWriter.wasRendered())
                            {
                                this.writer.writeCharsRaw(chars, linkStart, linkEnd - linkStart);
                            }
                            if (this.tagWriter.hasEmptyRange())
                            {
                                this.tagWriter.startTag(true, (short) 78, this.tagWriter.isEmpty());
                                this.tagWriter.finishTag(false);
                                this.callback.invoke(this.tagWriter, this.writer);
                                this.tagWriter.close();
                            }
                            else if (!this.tagWriter.isEmpty())
                            {
                                this.writer.writeEmptyElement((short) 78);
                            }
                            if (this.writer.hasOpenTag())
                            {
                                this.writer.closeStartTag();
                            }
                        }
                        else
                        {
                            // Without a callback, the start tag, attribute 139 (built from the
                            // same prefix rule and trimmed text), the link text and the end
                            // element are written in one sequence.
                            this.writer.startElementNoAttrs((short) 78);
                            this.writer.writeStartTagName((short) 139);
                            if (startsWithWww)
                            {
                                this.writer.writeAttrValue("http://");
                            }
                            else if (startsWithUnc)
                            {
                                this.writer.writeAttrValue("file://");
                            }
                            this.writer.writeAttrValueBuffer(chars, linkStart, linkEnd - linkStart);
                            this.writer.closeStartTag();
                            this.writer.writeCharsRaw(chars, linkStart, linkEnd - linkStart);
                            this.writer.writeEmptyElement((short) 78);
                        }
                        // written becomes the end of the link text. When the link covers the whole
                        // run, the position advances and the loop continues; otherwise the
                        // trailing part is written by writeChunks from there.
                        written += linkEnd;
                        if (written == count)
                        {
                            // Same unsigned advance as at the end of the loop; continue skips that
                            // shared step.
                            position = (position & 0xffffffffL) + (span.length() & 0xffffffffL);
                            continue;
                        }
                    }
                    // Writes whatever is left of the run. For a non-link run, written is still 0,
                    // so the whole run goes out; after a partial link, writing starts at linkEnd,
                    // for example at 13 of 15 in the case above, which writes the last 2
                    // characters.
                    offsetHolder = new int[]{linkStart};
                    writtenHolder = new int[]{written};
                    SegmentedTextBuffer.Span[] spanHolder = new SegmentedTextBuffer.Span[]{span};
                    this.writeChunks(offsetHolder, writtenHolder, spanHolder, count);
                    linkStart = offsetHolder[0];
                    written = writtenHolder[0];
                    spanHolder[0].copyTo(span);
                    break;
            }
            // Both operands are masked to their low 32 bits, so they add as unsigned values.
            position = (position & 0xffffffffL) + (span.length() & 0xffffffffL);
        }
        return true;
    }

    @Override
    protected void close(boolean disposing)
    {
        // Disposes the writer if it implements IDisposable, then nulls it before the base class
        // closes.
        if ((this.writer != null) && TypeConverter.isInstanceOf(this.writer, IDisposable.class))
        {
            this.writer.dispose();
        }
        this.writer = null;
        super.close(disposing);
    }

    @Override
    protected void exitBlock(TreeNode subject, int kind)
    {
        // Value 12 takes precedence over value 27, which repeats the end element getIndex() times.
        // Otherwise the list close is placed inside or outside the element depending on the style
        // nesting, mirroring the open order in enterBlock.
        Measurement local_4 = subject.getValue(12).duplicate();
        Measurement local_5 = subject.getValue(27).duplicate();

        // local_4 and local_5 come from the same values 12 and 27 that enterBlock reads, so the
        // same branch is taken here. For example, an index of 2 closes the two 54 elements that
        // enterBlock opened.
        if (!local_4.isNone() && local_4.isNonZero())
        {
            this.writer.writeEmptyElement((short) 132);
        }
        else if (!local_5.isNone() && (local_5.getIndex() != 0))
        {
            for (int i = 0; i < local_5.getIndex(); ++i)
            {
                this.writer.writeEmptyElement((short) 54);
            }
        }
        else
        {
            if (super.getBaseIndex() != 0)
            {
                this.writeListClose(subject.duplicate());
            }
            this.writer.writeEmptyElement((short) 54);
            if (super.getBaseIndex() == 0)
            {
                this.writeListClose(subject.duplicate());
            }
        }
        this.writer.breakOnDemand(true);
    }

    @Override
    protected void exitDocument(TreeNode subject, int kind)
    {
        // Character styles close first, so they end inside the body or fragment wrapper, and the
        // source appends its data before the wrappers close.
        this.writeListClose(subject.duplicate());
        if ((this.source != null) && this.source.hasValue())
        {
            this.source.transferData(false, this.writer);
        }
        // In fragment mode only the wrapper element opened in enterDocument is closed.
        if (!this.fragment)
        {
            this.writer.breakOnDemand(true);
            this.writer.writeEmptyElement((short) 185);
            this.writer.breakOnDemand(true);
            this.writer.writeEmptyElement((short) 167);
        }
        else
        {
            this.writer.breakOnDemand(true);
            this.writer.writeEmptyElement((short) 54);
        }
        this.writer.breakOnDemand(true);
    }

    /**
     * Nothing to close: enterBody writes nothing and returns false.
     */
    @Override
    protected void exitBody(TreeNode subject, int kind)
    {
    }

    @Override
    protected void exitSection(TreeNode subject, int kind)
    {
        // Sections share block handling; enterSection delegates to enterBlock, so both sides stay
        // balanced.
        this.exitBlock(subject.duplicate(), kind);
    }

    @Override
    protected void exitSpan(TreeNode subject, int kind)
    {
        // Closes exactly what enterSpan opened through writeCharStyles.
        this.writeListClose(subject.duplicate());
    }

    @Override
    protected void exitLink(TreeNode subject, int kind)
    {
        // Pops the link state pushed by enterLink, but only when its depth matches the depth
        // being closed; links that needed no callback close are never pushed.
        boolean tagDropped = false;
        boolean endTagCallback = false;
        this.depth -= 1;

        if ((this.listStateCount != 0) && (this.listStates[this.listStateCount - 1].depth == this.depth))
        {
            this.listStateCount -= 1;
            tagDropped = this.listStates[this.listStateCount].isLinked;
            endTagCallback = this.listStates[this.listStateCount].hasLink;
        }
        // For an end-tag callback, tagDropped is passed to startTag so the callback can tell
        // whether the start tag was dropped. Otherwise the end element is written directly unless
        // the start tag was dropped.
        if (endTagCallback)
        {
            this.tagWriter.startTag(true, (short) 78, tagDropped);
            this.tagWriter.finishTag(false);
            this.callback.invoke(this.tagWriter, this.writer);
            this.tagWriter.close();
        }
        else if (!tagDropped)
        {
            this.writer.writeEmptyElement((short) 78);
        }
        if (this.writer.hasOpenTag())
        {
            this.writer.closeStartTag();
        }
    }

    @Override
    protected void exitFont(TreeNode subject, int kind)
    {
        // Closes the character styles that enterFont opened.
        this.writeListClose(subject.duplicate());
    }

    @Override
    protected void exitList(TreeNode subject, int kind)
    {
        // The list's character styles close before the list element itself, which is the reverse
        // of enterList's opening order.
        this.writeListClose(subject.duplicate());
        Measurement listType = subject.getValue(42).duplicate();
        this.writer.breakOnDemand(true);
        // A missing list type or type 1 selects the first element kind; any other type selects the
        // second, matching enterList.
        if (listType.isNone() || (listType.getLowBits() == 1))
        {
            this.writer.writeEmptyElement((short) 182);
        }
        else
        {
            this.writer.writeEmptyElement((short) 213);
        }
        this.writer.breakOnDemand(true);
    }

    @Override
    protected void exitListItem(TreeNode subject, int kind)
    {
        // The item's character styles close before element 29, pairing with enterListItem.
        this.writeListClose(subject.duplicate());
        this.writer.writeEmptyElement((short) 29);
        this.writer.breakOnDemand(true);
    }

    /**
     * These four exit methods write nothing, and their enter counterparts only return true, so no
     * element is produced for these kinds.
     */
    @Override
    protected void exitEmphasis(TreeNode subject, int kind)
    {
    }

    @Override
    protected void exitStrong(TreeNode subject, int kind)
    {
    }

    @Override
    protected void exitSubscript(TreeNode subject, int kind)
    {
    }

    @Override
    protected void exitSuperscript(TreeNode subject, int kind)
    {
    }

    @Override
    protected void exitCode(TreeNode subject, int kind)
    {
        // enterCode opens no character styles, so only element 135 is closed here.
        this.writer.breakOnDemand(true);
        this.writer.writeEmptyElement((short) 135);
        this.writer.breakOnDemand(true);
    }

    @Override
    protected void exitTable(TreeNode subject, int kind)
    {
        // The table's character styles close before element 68, the reverse of enterTable's order.
        this.writeListClose(subject.duplicate());
        this.writer.breakOnDemand(true);
        this.writer.writeEmptyElement((short) 68);
        this.writer.breakOnDemand(true);
    }

    @Override
    protected void exitCell(TreeNode subject, int kind)
    {
        Measurement local_4 = subject.getValue(16).duplicate();
        // The row is closed only when value 16 is absent or zero, matching the open condition in
        // enterCell.
        if (local_4.isNone() || !local_4.isNonZero())
        {
            this.writeListClose(subject.duplicate());
            this.writer.writeEmptyElement((short) 180);
            this.writer.breakOnDemand(true);
        }
        subject.getValue(25);
    }

    @Override
    protected void exitPreformatted(TreeNode subject, int kind)
    {
        this.writer.breakOnDemand(true);
        // enterPreformatted opens no character styles, so only element 198 is closed here.
        this.writer.writeEmptyElement((short) 198);
        this.writer.breakOnDemand(true);
    }

    @Override
    protected void exitRow(TreeNode subject, int kind)
    {
        // Ends any pending line before closing the styles, pairing with the endLine call that
        // enterRow makes after opening them.
        this.writer.breakLineIfPending();
        this.writeListClose(subject.duplicate());
    }

    @Override
    protected void exitParagraph(TreeNode subject, int kind)
    {
        // Closes the styles that enterParagraph opens before writing its character reference.
        this.writeListClose(subject.duplicate());
    }

    @Override
    protected boolean enterBlock(TreeNode subject, int kind)
    {
        // Opens one block and returns true. The exception is a block whose only child is a
        // one-position span of kind 24576: that block gets a no-break space, is closed right away
        // and returns false.
        this.writer.breakOnDemand(true);
        Measurement local_4 = subject.getValue(12).duplicate();
        Measurement local_5 = subject.getValue(27).duplicate();

        // For example, value 27 with index 3 opens three 54 elements and writes no attributes or
        // character styles.
        if (!local_4.isNone() && local_4.isNonZero())
        {
            this.writer.startElementNoAttrs((short) 132);
        }
        else if (!local_5.isNone() && (local_5.getIndex() != 0))
        {
            for (int i = 0; i < local_5.getIndex(); ++i)
            {
                this.writer.startElementNoAttrs((short) 54);
            }
        }
        else
        {
            // Character styles are opened outside the block when there is no style nesting and
            // inside it otherwise; writeListClose in exitBlock relies on the same order.
            if (super.getBaseIndex() == 0)
            {
                this.writeCharStyles(subject.duplicate());
            }
            this.writer.startElementNoAttrs((short) 54);
            if (super.getBaseIndex() == 0)
            {
                this.writer.startElement((short) 24, "PlainText");
            }
            // Spacing values, each written only when present, as the whole number from getTwipsInt
            // followed by pt.
            Measurement marginTop = subject.getValue(30).duplicate();
            Measurement marginBottom = subject.getValue(31).duplicate();
            Measurement marginLeft = subject.getValue(28).duplicate();
            Measurement marginRight = subject.getValue(29).duplicate();
            Measurement paddingLeft = subject.getValue(32).duplicate();
            Measurement paddingRight = subject.getValue(33).duplicate();
            Measurement textIndent = subject.getValue(24).duplicate();
            Measurement alignment = subject.getValue(23).duplicate();
            Measurement backgroundColor = subject.getValue(25).duplicate();
            Measurement direction = subject.getValue(11).duplicate();
            // A present direction writes rtl when nonzero and ltr when zero; an absent value
            // writes no attribute.
            if (!direction.isNone())
            {
                this.writer.startElement((short) 52, direction.isNonZero() ? "rtl" : "ltr");
            }
            // Style attribute 192 is opened only if at least one of the nine values is present. A
            // present text indent of 1000 or more, or an alignment outside AlignmentTable, still
            // opens the attribute but adds no declaration.
            if (!marginTop.isNone() || !marginBottom.isNone() || !marginLeft.isNone() || !marginRight.isNone() || !paddingLeft.isNone() || !paddingRight.isNone() || !textIndent.isNone() || !alignment.isNone() || !backgroundColor.isNone())
            {
                this.writer.writeStartTagName((short) 192);
                if (!marginTop.isNone())
                {
                    this.writer.writeAttrValue("margin-top: ");
                    this.writer.writeAttrValue(IntConverter.toString(marginTop.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                if (!marginBottom.isNone())
                {
                    this.writer.writeAttrValue("margin-bottom: ");
                    this.writer.writeAttrValue(IntConverter.toString(marginBottom.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                if (!marginLeft.isNone())
                {
                    this.writer.writeAttrValue("margin-left: ");
                    this.writer.writeAttrValue(IntConverter.toString(marginLeft.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                if (!marginRight.isNone())
                {
                    this.writer.writeAttrValue("margin-right: ");
                    this.writer.writeAttrValue(IntConverter.toString(marginRight.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                if (!paddingLeft.isNone())
                {
                    this.writer.writeAttrValue("padding-left: ");
                    this.writer.writeAttrValue(IntConverter.toString(paddingLeft.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                if (!paddingRight.isNone())
                {
                    this.writer.writeAttrValue("padding-right: ");
                    this.writer.writeAttrValue(IntConverter.toString(paddingRight.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                // For example, 999 is written as text-indent: 999pt; while 1000 is skipped.
                if (!textIndent.isNone() && (textIndent.getTwipsInt() < 1000))
                {
                    this.writer.writeAttrValue("text-indent: ");
                    this.writer.writeAttrValue(IntConverter.toString(textIndent.getTwipsInt()));
                    this.writer.writeAttrValue("pt; ");
                }
                // The low bits index AlignmentTable.entries; values past its length are skipped
                // rather than read out of bounds.
                if (!alignment.isNone() && (alignment.getLowBits() < AlignmentTable.entries.length))
                {
                    this.writer.writeAttrValue("text-align: ");
                    this.writer.writeAttrValue(AlignmentTable.entries[alignment.getLowBits()].cssValue);
                    this.writer.writeAttrValue("; ");
                }
                if (!backgroundColor.isNone())
                {
                    this.writer.writeAttrValue("background-color: ");
                    // Each color byte is formatted as two hex digits; for example, bytes 255, 128
                    // and 0 give #FF8000;.
                    this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2};", new Object[]{Long.valueOf(backgroundColor.toRaw().getFirstByte()), Long.valueOf(backgroundColor.toRaw().getSecondByte()), Long.valueOf(backgroundColor.toRaw().getThirdByte())}));
                    this.writer.writeAttrValue("pt; ");
                }
            }

            if (super.getBaseIndex() != 0)
            {
                this.writeCharStyles(subject.duplicate());
            }
        }
        // When firstChild() reports isRoot, a no-break space is written as the block's only
        // content, and the method still returns true.
        if (subject.firstChild().isRoot())
        {
            this.writer.writeCharacter('\u00A0');
        }
        else if (TreeNode.isSame(subject.firstChild(), subject.lastChild()) && (subject.firstChild().getTag() == 30))
        {
            TreeNode child = subject.firstChild().duplicate();
            if ((child.getSize() & 0xffffffffL) + 1L == (child.getHash() & 0xffffffffL))
            {
                if (super.getBuffer().spanAt(child.getSize()).kind() == 24576)
                {
                    this.writer.writeCharacter('\u00A0');
                    // The no-break space replaces that span, and exitBlock is called directly so
                    // the element is closed before false is returned.
                    this.exitBlock(subject.duplicate(), kind);
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected boolean enterDocument(TreeNode subject, int kind)
    {
        // Full mode writes element 167, lets the callback render or drop head element 85, and
        // writes default head content only when the callback did not render it. It then closes the
        // head and opens 185. Fragment mode opens a single 54 element marked BodyFragment instead.
        // In both modes the source may add data, and the document's character styles are opened
        // last.
        if (!this.fragment)
        {
            boolean endTagCallback = false;
            boolean tagDropped = false;
            boolean headRendered = false;
            this.writer.startElementNoAttrs((short) 167);

            if (this.callback != null)
            {
                if (this.tagWriter == null)
                {
                    this.tagWriter = new TagWriter(this);
                }
                this.tagWriter.startTag(false, (short) 85, false);
            }
            else
            {
                this.writer.startElementNoAttrs((short) 85);
            }
            if (this.callback != null)
            {
                this.tagWriter.finishTag(false);
                this.callback.invoke(this.tagWriter, this.writer);
                this.tagWriter.close();
                // The three callback results are read once: hasEmptyRange asks for an end-tag
                // callback, wasRendered means the callback wrote the head content, and isEmpty
                // means the head tag was dropped.
                if (this.tagWriter.hasEmptyRange())
                {
                    endTagCallback = true;
                }
                if (this.tagWriter.wasRendered())
                {
                    headRendered = true;
                }
                if (this.tagWriter.isEmpty())
                {
                    tagDropped = true;
                }
            }
            if (!headRendered)
            {
                // The content-type entry is written only for stream targets; its charset is the
                // display name of the writer sink's code page.
                if (this.writer.targetIsStream())
                {
                    this.writer.startElementNoAttrs((short) 170);
                    this.writer.startElement((short) 168, "Content-Type");
                    this.writer.writeStartTagName((short) 157);
                    this.writer.writeText("text/html; charset=");
                    this.writer.writeAttrValue(EncodingInfo.forCodePage(this.writer.sinkGetValue().getCodePage()).getDisplayName());
                    this.writer.breakOnDemand(true);
                }
                this.writer.startElementNoAttrs((short) 170);
                this.writer.breakOnDemand(true);
                // If the base class has text, it is written as an HTML comment; a null value skips
                // it.
                if (super.getText() != null)
                {
                    this.writer.writeRawString(StringFormatter.concat(new String[]{"<!-- ", super.getText(), " -->"}));
                    this.writer.breakOnDemand(true);
                }
            }
            // Head end tag: sent through the callback when it was requested, with tagDropped
            // passed so it can match a dropped start tag; otherwise written directly unless the
            // tag was dropped.
            if (endTagCallback)
            {
                this.tagWriter.startTag(true, (short) 85, tagDropped);
                this.tagWriter.finishTag(false);
                this.callback.invoke(this.tagWriter, this.writer);
                this.tagWriter.close();
            }
            else if (!tagDropped)
            {
                this.writer.writeEmptyElement((short) 85);
                this.writer.breakOnDemand(true);
            }
            this.writer.startElementNoAttrs((short) 185);
            this.writer.breakOnDemand(true);
        }
        else
        {
            this.writer.startElementNoAttrs((short) 54);
            this.writer.startElement((short) 24, "BodyFragment");
            this.writer.breakOnDemand(true);
        }
        // Parser data is transferred at the start and writer data at the end (see
        // exitDocument).
        if ((this.source != null) && this.source.hasName())
        {
            this.source.transferData(true, this.writer);
        }
        this.writeCharStyles(subject.duplicate());
        return true;
    }

    @Override
    protected boolean enterBody(TreeNode subject, int kind)
    {
        // Writes nothing and returns false for every body node.
        return false;
    }

    /**
     * Comments produce no output.
     */
    @Override
    protected void visitComment(TreeNode subject, int kind)
    {
    }

    /**
     * Scripts produce no output.
     */
    @Override
    protected void visitScript(TreeNode subject, int kind)
    {
    }

    @Override
    protected void visitHorizontalRule(TreeNode subject, int kind)
    {
        // Opens element 33 and makes no end-element call; an extra break follows only when the
        // writer is at depth 0.
        this.writer.breakOnDemand(true);
        this.writer.startElementNoAttrs((short) 33);
        if (this.writer.getDepth() == 0)
        {
            this.writer.breakOnDemand(true);
        }
    }

    @Override
    protected void visitImage(TreeNode subject, int kind)
    {
        // Writes an image start tag with up to three attributes: 50 from the label of value 49,
        // and 47 and 201 from values 36 and 37 in pixels. With a callback, the tag is finished
        // with finishTag(true), unlike the false used for head and link tags, and no end tag or
        // second callback follows.
        if (this.callback != null)
        {
            if (this.tagWriter == null)
            {
                this.tagWriter = new TagWriter(this);
            }
            this.tagWriter.startTag(false, (short) 189, false);
        }
        else
        {
            this.writer.startElementNoAttrs((short) 189);
        }
        Measurement value = subject.getValue(49).duplicate();
        if (!value.isNone())
        {
            // labelOf resolves the stored value to a named buffer entry, and that entry's name
            // becomes the attribute text.
            String label = super.getBuffer().labelOf(value.duplicate()).getName();

            if (this.callback != null)
            {
                this.tagWriter.addEntry((short) 50, label);
            }
            else
            {
                this.writer.writeStartTagName((short) 50);
                this.writer.writeAttrValue(label);
            }
        }
        // value is reused: each copyTo overwrites it with the next value.
        subject.getValue(36).copyTo(value);
        if (!value.isNone())
        {
            if (this.callback != null)
            {
                this.tagWriter.addEntry((short) 47, IntConverter.toString(value.getPixelsInt()));
            }
            else
            {
                this.writer.writeStartTagName((short) 47);
                this.writer.writeAttrValue(IntConverter.toString(value.getPixelsInt()));
            }
        }
        subject.getValue(37).copyTo(value);
        if (!value.isNone())
        {
            if (this.callback != null)
            {
                this.tagWriter.addEntry((short) 201, IntConverter.toString(value.getPixelsInt()));
            }
            else
            {
                this.writer.writeStartTagName((short) 201);
                this.writer.writeAttrValue(IntConverter.toString(value.getPixelsInt()));
            }
        }
        if (this.callback != null)
        {
            this.tagWriter.finishTag(true);
            this.callback.invoke(this.tagWriter, this.writer);
            this.tagWriter.close();
        }
        if (this.writer.hasOpenTag())
        {
            this.writer.closeStartTag();
        }
    }

    @Override
    protected void visitSeparator(TreeNode subject, int kind)
    {
        // Opens element 174 with an optional pixel width, such as "120px" for a width of 120, and
        // an optional background style. No end element is written.
        this.writer.startElementNoAttrs((short) 174);
        Measurement width = subject.getValue(36).duplicate();
        if (!width.isNone())
        {
            this.writer.startElement((short) 47, StringFormatter.concat(new String[]{IntConverter.toString(width.getPixelsInt()), "px"}));
        }
        Measurement backgroundColor = subject.getValue(25).duplicate();
        if (!backgroundColor.isNone())
        {
            this.writer.writeStartTagName((short) 192);
            if (!backgroundColor.isNone())
            {
                this.writer.writeAttrValue("background-color: ");
                this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(backgroundColor.toRaw().getFirstByte()), Long.valueOf(backgroundColor.toRaw().getSecondByte()), Long.valueOf(backgroundColor.toRaw().getThirdByte())}));
            }
        }
        this.writer.breakOnDemand(true);
    }

    @Override
    protected boolean enterSection(TreeNode subject, int kind)
    {
        // Sections are rendered exactly like blocks, so exitSection relies on the same branch
        // choice in exitBlock.
        return this.enterBlock(subject.duplicate(), kind);
    }

    @Override
    protected boolean enterSpan(TreeNode subject, int kind)
    {
        // Spans only open character styles; exitSpan closes them.
        this.writeCharStyles(subject.duplicate());
        return true;
    }

    @Override
    protected boolean enterLink(TreeNode subject, int kind)
    {
        // Starts a link tag: attribute 55 from value 48 and attribute 139 from value 46. The
        // callback then acts on the tag, and listStates records what exitLink must do. Returns
        // false when the callback rendered the content, and true otherwise so the children are
        // written.
        boolean endTagCallback = false;
        boolean contentRendered = false;
        boolean tagDropped = false;
        if (this.callback != null)
        {
            if (this.tagWriter == null)
            {
                this.tagWriter = new TagWriter(this);
            }
            this.tagWriter.startTag(false, (short) 78, false);
        }
        else
        {
            this.writer.startElementNoAttrs((short) 78);
        }
        Measurement value = subject.getValue(48).duplicate();
        if (!value.isNone())
        {
            String label = super.getBuffer().labelOf(value.duplicate()).getName();

            if (this.callback != null)
            {
                this.tagWriter.addEntry((short) 55, label);
            }
            else
            {
                this.writer.writeStartTagName((short) 55);
                this.writer.writeAttrValue(label);
            }
        }
        subject.getValue(46).copyTo(value);
        if (!value.isNone())
        {
            String href = super.getBuffer().labelOf(value.duplicate()).getName();

            if (this.callback != null)
            {
                this.tagWriter.addEntry((short) 139, href);
            }
            else
            {
                this.writer.writeStartTagName((short) 139);
                // In the direct path, a null name leaves attribute 139 without a value; the
                // callback path passes the null name to addEntry.
                if (href != null)
                {
                    this.writer.writeAttrValue(href);
                }
            }
        }
        if (this.callback != null)
        {
            this.tagWriter.finishTag(false);
            this.callback.invoke(this.tagWriter, this.writer);
            this.tagWriter.close();
            if (this.tagWriter.hasEmptyRange())
            {
                endTagCallback = true;
            }
            if (this.tagWriter.wasRendered())
            {
                contentRendered = true;
            }
            if (this.tagWriter.isEmpty())
            {
                tagDropped = true;
            }
            // Only links whose end needs special treatment are pushed; for a plain link, exitLink
            // writes the end element without a stack entry. isLinked stores tagDropped and hasLink
            // stores endTagCallback.
            if (tagDropped || endTagCallback)
            {
                if (this.listStates == null)
                {
                    // The stack starts with 4 slots and doubles when full; for example, a fifth
                    // push grows it to 8 slots and copies the 4 live entries.
                    this.listStates = (HtmlBodyWriter.ListState[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(HtmlBodyWriter.ListState.class), 4));
                }
                else if (this.listStates.length == this.listStateCount)
                {
                    HtmlBodyWriter.ListState[] grown = (HtmlBodyWriter.ListState[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(HtmlBodyWriter.ListState.class), this.listStates.length * 2));
                    Array.copy(Array.boxing(this.listStates), 0, Array.boxing(grown), 0, this.listStateCount);
                    this.listStates = grown;
                }
                this.listStates[this.listStateCount].depth = this.depth;
                this.listStates[this.listStateCount].isLinked = tagDropped;
                this.listStates[this.listStateCount].hasLink = endTagCallback;
                this.listStateCount += 1;
            }
        }
        if (this.writer.hasOpenTag())
        {
            this.writer.closeStartTag();
        }
        // Depth is incremented after the push so the stored depth equals the value exitLink
        // sees after its decrement.
        this.depth += 1;
        return !contentRendered;
    }

    @Override
    protected boolean enterFont(TreeNode subject, int kind)
    {
        // Fonts only open character styles; exitFont closes them.
        this.writeCharStyles(subject.duplicate());
        return true;
    }

    @Override
    protected boolean enterList(TreeNode subject, int kind)
    {
        // Opens list element 182 for a missing or type-1 list and 213 otherwise. It then writes
        // direction, numbering style, start, and a style attribute whose top and bottom margins
        // are always 0pt, followed by the list's character styles. For example, type 4 with start
        // 3 gives element 213 with attribute 20 set to "A" and attribute 26 set to "3".
        this.writer.breakOnDemand(true);
        Measurement backgroundColor = subject.getValue(25).duplicate();
        Measurement marginLeft = subject.getValue(28).duplicate();
        Measurement marginRight = subject.getValue(29).duplicate();
        Measurement direction = subject.getValue(11).duplicate();
        Measurement listType = subject.getValue(42).duplicate();
        Measurement start = subject.getValue(43).duplicate();
        boolean bulleted = true;

        if (listType.isNone() || (listType.getLowBits() == 1))
        {
            this.writer.startElementNoAttrs((short) 182);
        }
        else
        {
            this.writer.startElementNoAttrs((short) 213);
            bulleted = false;
        }
        if (!direction.isNone())
        {
            this.writer.startElement((short) 52, direction.isNonZero() ? "rtl" : "ltr");
        }
        // Type 2 maps to "1" in listStyles and is the only numbered type skipped here, so no
        // numbering attribute is written for it.
        if (!bulleted && (listType.getLowBits() != 2))
        {
            this.writer.startElement((short) 20, HtmlBodyWriter.listStyles[listType.getLowBits()]);
        }
        // A start index of 1 is omitted, and bulleted lists never get a start attribute.
        if (!bulleted && !start.isNone() && (start.getIndex() != 1))
        {
            this.writer.startElement((short) 26, IntConverter.toString(start.getIndex()));
        }
        this.writer.writeStartTagName((short) 192);
        this.writer.writeAttrValue("margin-top: 0pt; ");
        this.writer.writeAttrValue("margin-bottom: 0pt; ");
        if (!backgroundColor.isNone())
        {
            this.writer.writeAttrValue("background-color: ");
            this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2};", new Object[]{Long.valueOf(backgroundColor.toRaw().getFirstByte()), Long.valueOf(backgroundColor.toRaw().getSecondByte()), Long.valueOf(backgroundColor.toRaw().getThirdByte())}));
        }
        if (!marginLeft.isNone())
        {
            this.writer.writeAttrValue("margin-left: ");
            this.writer.writeAttrValue(IntConverter.toString(marginLeft.getTwipsInt()));
            this.writer.writeAttrValue("pt; ");
        }
        if (!marginRight.isNone())
        {
            this.writer.writeAttrValue("margin-right: ");
            this.writer.writeAttrValue(IntConverter.toString(marginRight.getTwipsInt()));
            this.writer.writeAttrValue("pt; ");
        }
        this.writer.breakOnDemand(true);
        this.writeCharStyles(subject.duplicate());
        return true;
    }

    @Override
    protected boolean enterListItem(TreeNode subject, int kind)
    {
        // Opens element 29 with optional top and bottom margins, then the item's character styles,
        // which exitListItem closes before the element.
        this.writer.breakOnDemand(true);
        this.writer.startElementNoAttrs((short) 29);
        Measurement marginTop = subject.getValue(30).duplicate();
        Measurement marginBottom = subject.getValue(31).duplicate();
        if (!marginTop.isNone() || !marginBottom.isNone())
        {
            this.writer.writeStartTagName((short) 192);
            if (!marginTop.isNone())
            {
                this.writer.writeAttrValue("margin-top: ");
                this.writer.writeAttrValue(IntConverter.toString(marginTop.getTwipsInt()));
                this.writer.writeAttrValue("pt; ");
            }
            if (!marginBottom.isNone())
            {
                this.writer.writeAttrValue("margin-bottom: ");
                this.writer.writeAttrValue(IntConverter.toString(marginBottom.getTwipsInt()));
                this.writer.writeAttrValue("pt; ");
            }
        }
        this.writeCharStyles(subject.duplicate());
        return true;
    }

    @Override
    protected boolean enterEmphasis(TreeNode subject, int kind)
    {
        // No element is written for these four kinds; returning true still lets their content be
        // written.
        return true;
    }

    @Override
    protected boolean enterStrong(TreeNode subject, int kind)
    {
        return true;
    }

    @Override
    protected boolean enterSubscript(TreeNode subject, int kind)
    {
        return true;
    }

    @Override
    protected boolean enterSuperscript(TreeNode subject, int kind)
    {
        return true;
    }

    @Override
    protected boolean enterCode(TreeNode subject, int kind)
    {
        // Opens element 135 with an optional width in px, a direction, and border attribute 86 set
        // to "1". The style attribute appears only when a border, left margin or background is
        // present, and the border declaration formats to border:1 solid;
        // border-collapse:collapse;.
        this.writer.breakOnDemand(true);
        this.writer.startElementNoAttrs((short) 135);
        Measurement width = subject.getValue(36).duplicate();
        if (!width.isNone())
        {
            this.writer.startElement((short) 47, StringFormatter.concat(new String[]{IntConverter.toString(width.getPixelsInt()), "px"}));
        }
        Measurement direction = subject.getValue(11).duplicate();
        if (!direction.isNone())
        {
            this.writer.startElement((short) 52, direction.isNonZero() ? "rtl" : "ltr");
        }
        Measurement border = subject.getValue(39).duplicate();
        Measurement marginLeft = subject.getValue(28).duplicate();
        Measurement backgroundColor = subject.getValue(25).duplicate();
        if (!border.isNone())
        {
            this.writer.startElement((short) 86, "1");
        }
        if (!marginLeft.isNone() || !backgroundColor.isNone() || !border.isNone())
        {
            this.writer.writeStartTagName((short) 192);
            if (!border.isNone())
            {
                this.writer.writeAttrValue(StringFormatter.format("border:{0} solid; border-collapse:collapse; ", new Object[]{TypeConverter.box(Integer.valueOf(1))}));
            }
            if (!marginLeft.isNone())
            {
                this.writer.writeAttrValue("margin-left: ");
                this.writer.writeAttrValue(IntConverter.toString(marginLeft.getTwipsInt()));
                this.writer.writeAttrValue("pt; ");
            }
            if (!backgroundColor.isNone())
            {
                this.writer.writeAttrValue("background-color: ");
                this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(backgroundColor.toRaw().getFirstByte()), Long.valueOf(backgroundColor.toRaw().getSecondByte()), Long.valueOf(backgroundColor.toRaw().getThirdByte())}));
            }
        }
        this.writer.breakOnDemand(true);
        return true;
    }

    @Override
    protected boolean enterTable(TreeNode subject, int kind)
    {
        // The table element opens before its character styles, so exitTable closes the styles
        // first.
        this.writer.breakOnDemand(true);
        this.writer.startElementNoAttrs((short) 68);
        this.writer.breakOnDemand(true);
        this.writeCharStyles(subject.duplicate());
        return true;
    }

    @Override
    protected boolean enterCell(TreeNode subject, int kind)
    {
        // Writes the cell only when value 16 is absent or zero; otherwise nothing is written and
        // exitCell also skips the close. Values 44 and 45 become attributes 65 and 199 only when
        // they are not 1; for example, an index of 2 writes "2".
        Measurement local_4 = subject.getValue(16).duplicate();
        Measurement local_5 = subject.getValue(44).duplicate();
        Measurement local_6 = subject.getValue(45).duplicate();
        if (local_4.isNone() || !local_4.isNonZero())
        {
            this.writer.breakOnDemand(true);
            this.writer.startElementNoAttrs((short) 180);
            if (!local_5.isNone() && (local_5.getIndex() != 1))
            {
                this.writer.startElement((short) 65, IntConverter.toString(local_5.getIndex()));
            }
            if (!local_6.isNone() && (local_6.getIndex() != 1))
            {
                this.writer.startElement((short) 199, IntConverter.toString(local_6.getIndex()));
            }
            Measurement backgroundColor = subject.getValue(25).duplicate();
            if (!backgroundColor.isNone())
            {
                this.writer.writeStartTagName((short) 192);
                if (!backgroundColor.isNone())
                {
                    this.writer.writeAttrValue("background-color: ");
                    this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(backgroundColor.toRaw().getFirstByte()), Long.valueOf(backgroundColor.toRaw().getSecondByte()), Long.valueOf(backgroundColor.toRaw().getThirdByte())}));
                }
            }
            Measurement font = subject.getValue(22).duplicate();
            Measurement fontSize = subject.getValue(21).duplicate();
            Measurement color = subject.getValue(20).duplicate();
            // Font, size and color (values 22, 21 and 20) share a single element 62 that carries
            // whichever of their attributes are present.
            if (!font.isNone() || !fontSize.isNone() || !color.isNone())
            {
                this.writer.breakOnDemand(true);
                this.writer.startElementNoAttrs((short) 62);
                if (!font.isNone())
                {
                    this.writeFontFamily(font.duplicate());
                }
                if (!fontSize.isNone())
                {
                    this.writeFontSize(fontSize.duplicate());
                }
                if (!color.isNone())
                {
                    this.writeColor(color.duplicate());
                }
            }
            if (subject.firstChild().isRoot())
            {
                // A cell whose first child reports isRoot gets &nbsp; as its content.
                this.writer.writeRawString("&nbsp;");
            }
        }
        return true;
    }

    @Override
    protected boolean enterPreformatted(TreeNode subject, int kind)
    {
        // Opens element 198 with an optional height from value 37 in pixels and an optional
        // background style; exitPreformatted closes it.
        this.writer.breakOnDemand(true);
        this.writer.startElementNoAttrs((short) 198);
        Measurement height = subject.getValue(37).duplicate();
        if (!height.isNone())
        {
            this.writer.startElement((short) 201, IntConverter.toString(height.getPixelsInt()));
        }
        Measurement backgroundColor = subject.getValue(25).duplicate();
        if (!backgroundColor.isNone())
        {
            this.writer.writeStartTagName((short) 192);
            if (!backgroundColor.isNone())
            {
                this.writer.writeAttrValue("background-color: ");
                this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(backgroundColor.toRaw().getFirstByte()), Long.valueOf(backgroundColor.toRaw().getSecondByte()), Long.valueOf(backgroundColor.toRaw().getThirdByte())}));
            }
        }
        this.writer.breakOnDemand(true);
        return true;
    }

    @Override
    protected boolean enterRow(TreeNode subject, int kind)
    {
        // Row styles open before the line ends; exitRow closes them after ending any pending line.
        this.writeCharStyles(subject.duplicate());
        this.writer.endLine();
        return true;
    }

    @Override
    protected boolean enterParagraph(TreeNode subject, int kind)
    {
        // Writes nothing and returns false unless value 50 is present. Otherwise it opens the
        // paragraph's character styles and writes the first character of the label as a decimal
        // reference; for example, a character with code 65 gives &#65;.
        Measurement value = subject.getValue(50).duplicate();
        if (value.isNone())
        {
            return false;
        }
        String label = super.getBuffer().labelOf(value.duplicate()).getName();

        this.writeCharStyles(subject.duplicate());
        this.writer.writeRawString(StringFormatter.format("&#{0};", new Object[]{Integer.valueOf(label.charAt(0))}));
        return true;
    }

    private void writeCharStyles(TreeNode subject)
    {
        // Opens one element per character-format record from the node's openReader entries.
        // Records 2 to 7 open their element only when the detail is nonzero. Records 8, 9, 11 and
        // 18 always open element 90 with one attribute, and each run of consecutive 20, 21 and 22
        // records shares a single element 62. writeListClose applies the same rules when closing,
        // so element counts stay balanced.
        ReverseEntryEnumerator entries = subject.openReader().getEnumerator();
        // The enumerator is read as hasNext followed by getCurrent, with no other advance call, so
        // hasNext is what steps to the next entry.
        if (!entries.hasNext())
        {
            return;
        }
        RecordStruct record = entries.getCurrent().copy();
        while (true)
        {
            switch (record.getValue())
            {
                case 2:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.startElementNoAttrs((short) 79);
                    }
                    break;
                case 3:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.startElementNoAttrs((short) 88);
                    }
                    break;
                case 4:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.startElementNoAttrs((short) 98);
                    }
                    break;
                case 5:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.startElementNoAttrs((short) 111);
                    }
                    break;
                case 6:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.startElementNoAttrs((short) 103);
                    }
                    break;
                case 7:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.startElementNoAttrs((short) 70);
                    }
                    break;
                case 8: // Small Caps
                    this.writer.startElementNoAttrs((short) 90);
                    this.writer.writeStartTagName((short) 192);
                    // A zero detail writes the normal value instead of skipping the element, so
                    // the matching close in writeListClose always has an element to close.
                    this.writer.writeAttrValue(record.getDetails().isNonZero() ? "font-variant: small-caps;" : "font-variant: normal;");
                    break;
                case 9: // Caps
                    this.writer.startElementNoAttrs((short) 90);
                    this.writer.writeStartTagName((short) 192);
                    this.writer.writeAttrValue(record.getDetails().isNonZero() ? "text-transform: uppercase;" : "text-transform: none;");
                    break;
                case 11: // Direction
                    this.writer.startElementNoAttrs((short) 90);
                    this.writer.writeStartTagName((short) 52);
                    this.writer.writeAttrValue(record.getDetails().isNonZero() ? "rtl" : "ltr");
                    break;
                case 18: // Highlight
                    this.writer.startElementNoAttrs((short) 90);
                    this.writer.writeStartTagName((short) 192);
                    this.writer.writeAttrValue("background-color:");
                    this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2}", new Object[]{Long.valueOf(record.getDetails().toRaw().getFirstByte()), Long.valueOf(record.getDetails().toRaw().getSecondByte()), Long.valueOf(record.getDetails().toRaw().getThirdByte())}));
                    break;
                case 20: // Color
                case 21: // Font Size
                case 22: // Font
                    // For example, records 22, 21 and 2 give one element 62 with attributes 43 and
                    // 169, and record 2 is handled on the next pass; writeListClose then writes a
                    // single end 62 for the pair.
                    this.writer.startElementNoAttrs((short) 62);
                    // Set when the entries end inside the group, so the method returns instead of
                    // handling the last record again.
                    boolean exhausted = false;
                    while (true)
                    {
                        if (record.getValue() == 22) // Font
                        {
                            this.writeFontFamily(record.getDetails().duplicate());
                        }
                        else if (record.getValue() == 21) // Font Size
                        {
                            this.writeFontSize(record.getDetails().duplicate());
                        }
                        else if (record.getValue() == 20) // Color
                        {
                            this.writeColor(record.getDetails().duplicate());
                        }
                        else
                        {
                            break;
                        }
                        if (!entries.hasNext())
                        {
                            exhausted = true;
                            break;
                        }
                        entries.getCurrent().copyTo(record);
                    }
                    if (exhausted)
                    {
                        return;
                    }
                    // the entry that ended the font run is handled on the next pass
                    continue;
                default:
                    break;
            }
            if (!entries.hasNext())
            {
                return;
            }
            entries.getCurrent().copyTo(record);
        }
    }

    private void writeColor(Measurement color)
    {
        // Writes attribute 113 as # followed by the three color bytes in two-digit hex; for
        // example, bytes 0, 0 and 255 give #0000FF.
        this.writer.writeStartTagName((short) 113);
        this.writer.writeAttrValue(StringFormatter.format("#{0:X2}{1:X2}{2:X2}", new Object[]{TypeConverter.box(Long.valueOf(color.toRaw().getFirstByte())), TypeConverter.box(Long.valueOf(color.toRaw().getSecondByte())), TypeConverter.box(Long.valueOf(color.toRaw().getThirdByte()))}));
    }

    private void writeFontSize(Measurement size)
    {
        // Picks the value of attribute 169 from the measurement's type: a triple gives the
        // heightIndex of its eighths, an empty type gives its level as is, and a flag type gives a
        // signed relative level, so 2 becomes +2 and -1 stays -1. A flag type with level 0, or any
        // other type, writes no attribute.
        if (size.isTriple())
        {
            this.writer.writeStartTagName((short) 169);
            this.writer.writeAttrValue(IntConverter.toString(Measurement.heightIndex(size.getEighths())));
        }
        else if (size.isEmptyType())
        {
            this.writer.writeStartTagName((short) 169);
            this.writer.writeAttrValue(IntConverter.toString(size.getLevel()));
        }
        else if (size.isFlagType() && (size.getLevel() != 0))
        {
            this.writer.writeStartTagName((short) 169);
            if (size.getLevel() > 0)
            {
                this.writer.writeAttrValue(StringFormatter.concat(new String[]{"+", IntConverter.toString(size.getLevel())}));
            }
            else
            {
                this.writer.writeAttrValue(IntConverter.toString(size.getLevel()));
            }
        }
    }

    private void writeFontFamily(Measurement font)
    {
        // Writes attribute 43. A percent-type value names a block whose entries are joined with ",
        // ", so names A and B give "A, B"; any other value names a single label.
        this.writer.writeStartTagName((short) 43);
        if (font.isPercent())
        {
            PropertyRef result = super.getBuffer().blockOf(font.duplicate()).copy();
            for (int i = 0; i < result.getEntryCount(); ++i)
            {
                String name = result.getObject(i).getName();
                if (i != 0)
                {
                    this.writer.writeAttrValue(", ");
                }
                this.writer.writeAttrValue(name);
            }
        }
        else
        {
            String name = super.getBuffer().labelOf(font.duplicate()).getName();
            this.writer.writeAttrValue(name);
        }
    }

    private void writeChunks(int[] offset, int[] spanCount, SegmentedTextBuffer.Span[] span, int size)
    {
        // Writes span characters starting from progress spanCount[0] until it equals size. locate
        // fills in the chunk holding that position, offset[0] and the length to write, and
        // progress grows by that length. The arrays carry offset and progress back to the caller,
        // and the do-while writes at least one chunk per call.
        do
        {
            char[][] chunkHolder = new char[1][];
            int[] lengthHolder = new int[1];
            span[0].locate(spanCount[0], chunkHolder, offset, lengthHolder);
            int length = lengthHolder[0];
            this.writer.writeCharsRaw(chunkHolder[0], offset[0], length);
            spanCount[0] += length;
        }
        while (spanCount[0] != size);
    }

    private void writeListClose(TreeNode subject)
    {
        // Closes what writeCharStyles opened, reading the node's openWriter entries. Records 2 to
        // 7 close their element only when the detail is nonzero, records 8, 9, 11 and 18 close
        // element 90, and each run of 20, 21 and 22 records closes one element 62. All other
        // values write nothing.
        ForwardEntryEnumerator entries = subject.openWriter().getEnumerator();
        if (!entries.hasNext())
        {
            return;
        }
        RecordStruct record = entries.getCurrent().copy();
        while (true)
        {
            // When advance is false, record already holds the next entry to handle.
            boolean advance = true;
            switch (record.getValue())
            {
                case 2:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.writeEmptyElement((short) 79);
                    }
                    break;
                case 3:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.writeEmptyElement((short) 88);
                    }
                    break;
                case 4:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.writeEmptyElement((short) 98);
                    }
                    break;
                case 5:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.writeEmptyElement((short) 111);
                    }
                    break;
                case 6:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.writeEmptyElement((short) 103);
                    }
                    break;
                case 7:
                    if (record.getDetails().isNonZero())
                    {
                        this.writer.writeEmptyElement((short) 70);
                    }
                    break;
                case 8:
                    this.writer.writeEmptyElement((short) 90);
                    break;
                case 9:
                    this.writer.writeEmptyElement((short) 90);
                    break;
                case 11:
                    this.writer.writeEmptyElement((short) 90);
                    break;
                case 18: // Highlight close
                    this.writer.writeEmptyElement((short) 90);
                    break;
                case 20: // Color
                case 21: // Font Size
                case 22: // Font
                    this.writer.writeEmptyElement((short) 62);
                    // The inner loop leaves record on the first entry that is not a font, size
                    // or color record, so it is not advanced again unless the enumerator ran out.
                    advance = false;
                    while ((record.getValue() == 22) || (record.getValue() == 21) || (record.getValue() == 20))
                    {
                        if (!entries.hasNext())
                        {
                            advance = true;
                            break;
                        }
                        entries.getCurrent().copyTo(record);
                    }
                    break;
            }
            if (advance)
            {
                if (!entries.hasNext())
                {
                    break;
                }
                entries.getCurrent().copyTo(record);
            }
        }
    }

    /**
     * Record for one pushed link: depth is the link depth before enterLink incremented it,
     * isLinked holds the tagDropped result and hasLink holds the endTagCallback result.
     */
    private static class ListState extends Struct
    {
        public int depth;
        public boolean isLinked;
        public boolean hasLink;

        static
        {
            // Registers a factory so that TypeConverter can create this struct from its class.
            TypeConverter.registerFactory(HtmlBodyWriter.ListState.class, new InstanceFactory()
            {
                public HtmlBodyWriter.ListState create()
                {
                    return new HtmlBodyWriter.ListState();
                }

                public Object newInstance()
                {
                    return this.create();
                }
            });
        }

        public ListState()
        {
        }

        /**
         * Copies field by field; copy, clone, Clone and CloneTo all go through this method.
         */
        public void copyTo(HtmlBodyWriter.ListState result)
        {
            result.depth = this.depth;
            result.isLinked = this.isLinked;
            result.hasLink = this.hasLink;
        }

        public HtmlBodyWriter.ListState copy()
        {
            HtmlBodyWriter.ListState result = new HtmlBodyWriter.ListState();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(HtmlBodyWriter.ListState other)
        {
            // Compares all three fields; hashCode uses the same fields, so equal states hash
            // alike.
            return (other.depth == this.depth) && (other.isLinked == this.isLinked) && (other.hasLink == this.hasLink);
        }

        @Override
        public int hashCode()
        {
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false, combined
            // with the usual multiply-by-31 scheme.
            final int prime = 31;
            int result = 1;
            result = (prime * result) + (this.hasLink ? 1231 : 1237);
            result = (prime * result) + (this.isLinked ? 1231 : 1237);
            result = (prime * result) + this.depth;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            // With assertions enabled, a null argument fails here; with assertions off, the null
            // check below returns false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof HtmlBodyWriter.ListState))
            {
                return false;
            }
            return this.sameAs((HtmlBodyWriter.ListState) obj);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            // The target must be a ListState; any other type fails the cast with
            // ClassCastException.
            this.copyTo((HtmlBodyWriter.ListState) target);
        }
    }
}
