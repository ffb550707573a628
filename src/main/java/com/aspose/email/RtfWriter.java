/*
 * Converts a parsed document tree into a token stream on an RtfTokenWriter, driven by the enter,
 * exit and visit callbacks that FormatOutput invokes for each node. enterDocument runs first. It
 * picks an encoding, scans the whole tree with scanStyles to fill the font and colors tables, and
 * writes a header listing both, so later lookupFontIndex and lookupObjectIndex calls return
 * numbers from tables already written. Body callbacks open paragraphs lazily through
 * beginParagraph and record the open one in pendingBreak, which later callbacks close before
 * starting block, list or table content. Tables track depth in nestingDepth and reuse the previous
 * row's widths, lists keep one ListLevel per open depth, and textPosition counts emitted
 * characters for the image filter.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.ShortConverter;
import com.aspose.email.internal.common.StringComparers;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;

class RtfWriter extends FormatOutput implements ITokenListener
{
    /**
     * Total width shared out among cells that carry no explicit width. distributeWidths resets it
     * to 9240 or narrows it for tables at depth 3 or 4, and the value carries over into the next
     * row's computeCellWidths call.
     */
    private int pageWidth = 9240;
    /**
     * Maps a raw value's packed form to its slot in colors. registerObject fills it in insertion
     * order and lookupObjectIndex reads it, so both must use getPackedValue as the key.
     */
    private Dictionary<Long, Integer> objectIndexMap = new Dictionary<Long, Integer>();
    /**
     * Registered raw values in slot order. The array length of 100 is the cap that registerObject
     * checks, and writeColorTable emits the entries in this order.
     */
    private RawValue[] colors;
    private int colorCount;
    /**
     * Added to a colors slot to form the number written for it. enterDocument sets it to 1, so
     * slot 0 is written as 1 and the number 0 is left for values that are not in the table.
     */
    private int objectIndexBase;
    /**
     * Offset added to font slots. Nothing in this class assigns it, so it stays 0 and font numbers
     * equal slot numbers.
     */
    private int fontIndexBase;
    /**
     * Case-insensitive map from name to slot, so two typefaces that differ only in letter case
     * share one fontNames entry and one use count.
     */
    private Dictionary<String, Integer> fontIndexByName =
        new Dictionary<String, Integer>(StringComparers.ignoreCase());
    /**
     * Font table with room for 100 entries, where fontCount is the next free slot. Once fontCount
     * reaches the array length, registerFontName registers nothing more, use counts included.
     */
    private FontEntry[] fontNames =
        (FontEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(FontEntry.class),
            100));
    private int fontCount;

    /**
     * Prefixes tried in order by stripPrefix; the first one that is shorter than the name and
     * matches its start wins.
     */
    private static final String[] prefixes = { StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };

    /**
     * Holds the streamFile constructor argument, not the stream the token writer targets;
     * enterDocument copies the source buffer into it when it is not null.
     */
    private Stream output;
    /**
     * Optional. When set, visitImage asks it whether an image's alternate text at the current
     * textPosition is filtered out.
     */
    private ExportSettings textFilter;
    /**
     * Number of lists currently open, used as the indentation depth and as one past the index of
     * the innermost listLevels entry. enterListItem sets it to -1 when an item appears with no
     * open list, and enterList or exitListItem bring it back to 0.
     */
    private int listDepth;
    /**
     * Stack of per-depth list state, created with eight slots on the first enterList and doubled
     * when full.
     */
    private ListLevel[] listLevels;
    /**
     * Highest useCount seen on a non-reserved font, updated by registerFontName.
     */
    private int maxFontUse;


    /**
     * The output argument becomes the target of the RtfTokenWriter, while streamFile is kept in
     * the output field. unicodeSystem also seeds ready, so canReset can be true only when it was
     * passed as true.
     */
    RtfWriter(Stream output, boolean unicodeCharset, boolean unicodeSystem,
        Notifiable listener, ErrorHandler errorHandler, ExportSettings textFilter,
        Stream streamFile)
    {
        colors =
            (RawValue[]) Array.unboxing(Array.createInstance(TypeConverter.toType(RawValue.class),
                100));
        this.output = streamFile;
        writer = new RtfTokenWriter(output, unicodeCharset, unicodeSystem, errorHandler);
        this.listener = listener;
        this.ready = unicodeSystem;
        this.textFilter = textFilter;

    }

    /**
     * Adds a raw-type measurement to colors once per distinct packed value. Other measurement
     * kinds, and any value after the 100th distinct one, are ignored, so lookupObjectIndex later
     * returns 0 for them. For example, the default value registered by enterDocument takes slot 0
     * and the next new value takes slot 1.
     */
    private void registerObject(Measurement newObject)
    {
        if (!newObject.isRawType())
            return;
        // Checking the map first keeps duplicates from consuming slots; the slot number is
        // colorCount before it is incremented.
        if ((!objectIndexMap.containsKey(newObject.toRaw().getPackedValue())) && colorCount < colors.length)
        {
            newObject.toRaw().copyTo(colors[colorCount]);
            objectIndexMap.addItem(newObject.toRaw().getPackedValue(), colorCount);
            colorCount++;
        }
    }

    /**
     * Registers the typeface named by a font measurement and counts each use. A type-3 measurement
     * names the font through its label, and a percent measurement uses the first entry of its
     * property block. Any other kind, or an empty block, registers nothing. scanStyles calls this
     * for every node, so a font used by five nodes ends with a useCount of five.
     */
    private void registerFontName(Measurement newFont)
    {
        if (newFont.isNone())
            return;
        if (fontCount < fontNames.length)
        {
            // get typeface
            String fontName = null;
            if (newFont.isType3())
            {
                fontName = super.getBuffer().labelOf(newFont.duplicate()).getName();
            }
            else if (newFont.isPercent())
            {
                PropertyRef fontFamily = super
                    .getBuffer().blockOf(newFont.duplicate());
                if (fontFamily.getCount() > 0)
                    fontName = fontFamily.get(0).getName();
            }
            if (fontName == null)
                return;
            Integer[] fIdxTmp = new Integer[] { 0 };
            // tryGetValue returns true when the name is found, so this flag is true only for a
            // name not yet in the table, and the branch below then takes the next free slot.
            boolean keyExists = !fontIndexByName.tryGetValue(fontName, fIdxTmp);

            int fIndex = fIdxTmp[0];
            if (keyExists)
            {
                // if font unknown, add a new entry
                fIndex = fontCount;
                fontNames[fIndex].fontName = fontName;
                fontIndexByName.addItem(fontName, fIndex);
                // A new entry is marked reserved when its name matches one of fontNameFilters.
                // Reserved entries get family 2 in writeFontTable and an extra numbered token in
                // writeRunProperties. With the list empty as declared, no entry is reserved here.
                for (String filterName : fontNameFilters)
                {
                    if (StringFormatter.areEqual(fontName, filterName, (short) 5))
                    {
                        fontNames[fIndex].reserved = true;
                        break;
                    }
                }
                fontCount++;
            }
            // Runs for known and new names alike, so useCount counts every registration.
            fontNames[fIndex].useCount++;
            // Reserved fonts do not raise maxFontUse, however often they are used.
            if (fontNames[fIndex].useCount > maxFontUse && !fontNames[fIndex].reserved)
            {
                maxFontUse = fontNames[fIndex].useCount;
            }
        }
    }

    /**
     * Before a node is entered, writes the buffer range from node.getSize() to node.getHash()
     * through writeRange, then returns true so traversal continues into the node.
     */
    @Override
    protected boolean shouldEnter(TreeNode node, int contextId)
    {
        writeRange(node.getSize(), node.getHash());
        return true;
    }

    /**
     * Converts a measurement into the number written for record 21 in writeRunProperties. Type 15
     * goes through Measurement.widthFromCode, types 12 and 14 use getValue, and type 10 uses
     * getIdentifier, each divided down with integer division. Any other type gives 0, which tells
     * the caller to write nothing.
     */
    private static int sizeOf(Measurement val)
    {
        switch (val.getType())
        {
            case 15:
                return Measurement.widthFromCode(val.getPosition()) / 10;

            case 12:
            case 14:
                // Both integer divisions truncate. A value of 800 gives 800 / 8 = 100 and then 10,
                // while 79 gives 9 and then 0, so small values vanish.
                return val.getValue() / 8 / 10;

            case 10:
                return val.getIdentifier() / 8 / 10;

            default:
                return 0;
        }
    }

    /**
     * Disposes the token writer when it supports IDisposable, then drops the tables and the writer
     * before the base class closes. Any later call that touches writer or the tables would find
     * them null.
     */
    @Override
    protected void close(boolean isDisposing)
    {
        if (writer != null && TypeConverter.isInstance(writer, IDisposable.class))
            writer.dispose();
        fontNames = null;
        fontIndexByName = null;
        colors = null;
        objectIndexMap = null;
        writer = null;
        super.close(isDisposing);
    }

    /**
     * Shared closing step for blocks, spans, preformatted content and some links and images. A
     * node with no children still gets a paragraph opened, so an empty block produces its
     * paragraph tokens. A pending paragraph is closed here only when the node is not the last
     * child of its parent. For the last child the break stays pending, so the parent's own exit
     * handler, such as exitCell or exitListItem, or the next enter handler decides how it ends.
     */
    @Override
    protected void exitBlock(TreeNode node, int contextId)
    {
        if (node.firstChild().isRoot())
            beginParagraph(node.duplicate());
        if (pendingBreak)
            if (TreeNode.differs(node, node.parent().lastChild()))
                closeParagraph();
    }

    /**
     * Writes the closing token, ends the line and finishes the writer, so this must be the last
     * output of a traversal.
     */
    @Override
    protected void exitDocument(TreeNode node, int contextId)
    {
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        writer.endLine(0);
        writer.finish();
    }

    @Override
    protected void exitBody(TreeNode node, int contextId)
    {
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
    }

    /**
     * Spans end exactly like blocks.
     */
    @Override
    protected void exitSpan(TreeNode node, int contextId)
    {
        exitBlock(node.duplicate(), contextId);
    }

    @Override
    protected void exitFont(TreeNode node, int contextId)
    {
    }

    /**
     * Finishes a link opened by enterLink. When the link carries record 46, a closing token is
     * written and the text length plus 2 is added to textPosition, so a 10-character text adds 12.
     * Record 48's label is written as raw text between tokens unless it equals one fixed string.
     * If the next sibling has tag 6, 15, 7 or 22, the link also runs exitBlock.
     */
    @Override
    protected void exitLink(TreeNode node, int contextId)
    {
        // Working on a duplicate leaves the node's stored value intact, because copyTo below
        // overwrites ref in place with record 48.
        Measurement ref = node.getValue(46).duplicate();
        if (!ref.isNone())
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            String href = super.getBuffer().labelOf(ref.duplicate()).getName();
            textPosition += href.length() + 2;
        }
        node.getValue(48).copyTo(ref);
        if (!ref.isNone())
        {
            String scheme = super.getBuffer().labelOf(ref.duplicate()).getName();
            if (!(StringDecoder.decode(new byte[] {}).equals(scheme)))
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeRawString(scheme);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            }
        }
        TreeNode sibling = node.nextSibling().duplicate();
        if (!sibling.isRoot())
            if (sibling.getTag() == 6 || sibling.getTag() == 15 || sibling.getTag() == 7
                || sibling.getTag() == 22)
                exitBlock(node.duplicate(), contextId);
        // Clearing inSpan lets closeParagraph write its terminator token again.
        inSpan = false;
    }

    @Override
    protected void exitEmphasis(TreeNode node, int contextId)
    {
    }

    /**
     * Pops one list depth. The ListLevel entry stays in place and is reset by the next enterList
     * at that depth.
     */
    @Override
    protected void exitList(TreeNode node, int contextId)
    {
        listDepth--;
    }

    /**
     * Ends a list item. An item with no children still gets a paragraph, and any pending paragraph
     * is closed. The innermost level's startValue then advances, so an item numbered 3 is followed
     * by one numbered 4. When no list is open, the -1 marker set by enterListItem is put back to
     * 0.
     */
    @Override
    protected void exitListItem(TreeNode node, int contextId)
    {
        if (node.firstChild().isRoot())
            beginParagraph(node.duplicate());
        if (pendingBreak)
            closeParagraph();
        if (listDepth > 0)
            listLevels[listDepth - 1].startValue++;
        else
            listDepth = 0;
    }

    @Override
    protected void exitStrong(TreeNode node, int contextId)
    {
    }

    @Override
    protected void exitSubscript(TreeNode node, int contextId)
    {
    }

    @Override
    protected void exitSuperscript(TreeNode node, int contextId)
    {
    }

    @Override
    protected void exitCode(TreeNode node, int contextId)
    {
    }

    /**
     * Matches the increment in enterTable.
     */
    @Override
    protected void exitTable(TreeNode node, int contextId)
    {
        nestingDepth--;
    }

    @Override
    protected void exitPreformatted(TreeNode node, int contextId)
    {
        exitBlock(node.duplicate(), contextId);
    }

    /**
     * Ends a table cell. If no paragraph is pending, either none was opened in the cell or it was
     * already closed, so nesting and character properties are written here. The terminator token
     * depends on whether the table is nested. The cell end counts as one text character, and
     * pendingBreak is cleared because the cell terminator takes the place of closeParagraph for
     * the cell's last paragraph.
     */
    @Override
    protected void exitCell(TreeNode node, int contextId)
    {
        if (!pendingBreak)
        {
            writeNesting();
            writeCharacterProps(node.duplicate());
        }
        if (nestingDepth > 1)
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        else
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        textPosition++;
        pendingBreak = false;
    }

    /**
     * Ends a row. Nested rows, where nestingDepth is above 1, write their row definition here
     * through writeTableRow between tokens, whereas top-level rows wrote it in enterRow. Both
     * forms count two characters in textPosition and end the line.
     */
    @Override
    protected void exitRow(TreeNode node, int contextId)
    {
        writeNesting();
        if (nestingDepth > 1)
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            writeTableRow(node.duplicate(), contextId);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            textPosition += 2;
            writer.endLine(0);
        }
        else
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            textPosition += 2;
            writer.endLine(0);
        }
    }

    /**
     * Paragraphs directly under a tag-4 parent write no tokens, matching enterParagraph.
     */
    @Override
    protected void exitParagraph(TreeNode node, int contextId)
    {
        if (node.parent().getTag() != 4)
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
    }

    /**
     * Returns the number to write for a raw value: its colors slot plus objectIndexBase. The
     * result is 0 when the value is not raw type, is reserved, or was never registered, for
     * example because the table was full. Short-circuiting skips the map lookup for non-raw
     * values, and oIdxTmp keeps its initial 0 when the lookup fails.
     */
    private int lookupObjectIndex(Measurement val)
    {
        Integer[] oIdxTmp = new Integer[] { 0 };
        boolean keyExists = val.isRawType() && !val.toRaw().isReserved() &&
            objectIndexMap.tryGetValue(val.toRaw().getPackedValue(), oIdxTmp);
        int idx = oIdxTmp[0];
        if (keyExists)
            return idx + objectIndexBase;
        return 0;
    }

    /**
     * Resolves a font measurement to its table number the same way registerFontName does, and
     * reports through reserved[0] whether that entry is reserved. Unknown names, none values and
     * other measurement kinds return 0, which with fontIndexBase at 0 is also the number of the
     * first entry registered by enterDocument. reserved[0] is cleared first, so callers see false
     * whenever 0 is returned.
     */
    private int lookupFontIndex(Measurement newFont, boolean[] reserved)
    {
        reserved[0] = false;
        if (newFont.isNone())
            return 0;
        // get typeface
        String fontName = null;
        if (newFont.isType3())
        {
            fontName = super.getBuffer().labelOf(newFont.duplicate()).getName();
        }
        else if (newFont.isPercent())
        {
            PropertyRef fontFamily = super.getBuffer().blockOf(newFont.duplicate());
            if (fontFamily.getCount() > 0)
                fontName = fontFamily.get(0).getName();
        }
        // if font is known, return its index
        Integer[] fIdxTmp = new Integer[] { 0 };
        boolean keyExists = fontName != null && fontIndexByName.tryGetValue(fontName, fIdxTmp);

        int fIndex = fIdxTmp[0];
        if (keyExists)
        {
            reserved[0] = fontNames[fIndex].reserved;
            return fIndex + fontIndexBase;
        }
        // otherwise use default font
        return 0;
    }

    /**
     * Runs the base setup, then enables the observer on the text buffer stack passed in.
     */
    @Override
    void begin(SegmentedTextBuffer stack, int type, String value)
    {
        super.begin(stack, type, value);
        stack.enableObserver();
    }


    /**
     * Tests whether href starts with one of prefixes, using comparison mode 5 as registerFontName
     * does, and stores in length[0] how many characters remain after the prefix. Prefixes not
     * shorter than href are skipped, so a prefix never matches the whole string. A four-character
     * prefix on a ten-character name gives length 6 and true; with no match, length stays at the
     * full length and the result is false.
     */
    private static boolean stripPrefix(String href, int[] length)
    {
        int index = 0;
        length[0] = href.length();
        for (index = 0; index < prefixes.length; ++index)
        {
            if (prefixes[index].length() >= href.length())
                continue;
            if (StringFormatter.startsWith(href, prefixes[index], (short) 5))
            {
                length[0] = href.length() - prefixes[index].length();
                return true;
            }
        }
        return false;
    }

    /**
     * A reset is possible only while ready is set and the token writer also allows it.
     */
    @Override
    public boolean canReset()
    {
        return ready && writer.canReset();
    }

    /**
     * Once reset is disabled here, canReset stays false, because only the constructor sets ready.
     */
    @Override
    public void disableReset()
    {
        writer.disableReset();
        ready = false;
    }

    /**
     * Returns the writer and the base class to their start and clears depth, paragraph and
     * font/object lookup state so a traversal can begin again. ready is cleared too, so canReset
     * reports false afterwards.
     */
    @Override
    public void restart()
    {
        writer.restart();
        super.restart();
        nestingDepth = 0;
        listDepth = 0;
        pendingBreak = false;
        fontIndexByName.clear();
        objectIndexMap.clear();
        fontCount = 0;
        ready = false;
    }

    /**
     * Writes a node's character-level attributes. Record 23 picks one of four tokens by its low
     * bits, and any record 23 suppresses the fallback token written after the loop. Records 24 and
     * 25 write a dimension in eighths and an object number. Records 28 to 31 write their eighths
     * only for dimension values below 10000, so 12000 is dropped.
     */
    private void writeCharacterProps(TreeNode context)
    {
        boolean wroteFont = false;
        for (RecordStruct rec : context.attributes())
        {
            switch (rec.getValue())
            {
                case 23:
                    wroteFont = true;
                    switch (rec.getDetails().getLowBits())
                    {
                        case 1:
                        {
                            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                            break;
                        }
                        case 2:
                        {
                            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                            break;
                        }
                        case 3:
                        {
                            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                            break;
                        }
                        default:
                        {
                            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                            break;
                        }
                    }
                    break;
                case 24:
                    if (rec.getDetails().isDimensionType())
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                    break;
                case 25:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(rec.getDetails().duplicate()));
                    break;
                case 28:
                    if (rec.getDetails().isDimensionType() && (rec.getDetails().getEighths() < 10000))
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                    break;
                case 29:
                    if (rec.getDetails().isDimensionType() && (rec.getDetails().getEighths() < 10000))
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                    break;
                // Record 30 is further limited to nodes that have no parent or are not their
                // parent's first child.
                case 30:
                    if (rec.getDetails().isDimensionType() && (rec.getDetails().getEighths() < 10000))
                        if (context.parent().isRoot()
                            || TreeNode.differs(context.parent().firstChild(), context))
                            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                                rec.getDetails().getEighths());
                    break;
                case 31:
                    if (rec.getDetails().isDimensionType() && (rec.getDetails().getEighths() < 10000))
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                    break;
            }
        }
        if (!wroteFont)
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
    }

    /**
     * Writes a node's paragraph-level attributes and returns records 36 and 37 through
     * spaceBefore[0] and spaceAfter[0]. Both start as Measurement.ZERO, so an absent record leaves
     * zero. Records 32 to 35 write eighths plus a flag token only when the dimension is below
     * 4000. When context has no record 25 of its own, the parent's record 25 is used, and failing
     * that the grandparent's.
     */
    private void writeParagraphAttrs(TreeNode context, Measurement[] spaceBefore,
        Measurement[] spaceAfter)
    {
        boolean wroteStyle = false;
        Measurement.ZERO.copyTo(spaceBefore[0]);
        Measurement.ZERO.copyTo(spaceAfter[0]);
        for (RecordStruct rec : context.attributes())
        {
            switch (rec.getValue())
            {
                case 25:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(rec.getDetails().duplicate()));
                    wroteStyle = true;
                    break;
                case 26:
                    if (rec.getDetails().getLowBits() == 2)
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                    break;
                case 32:
                    if (rec.getDetails().isDimensionType() && rec.getDetails().getEighths() < 4000)
                    {
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                        break;
                    }
                    break;
                case 33:
                    if (rec.getDetails().isDimensionType() && rec.getDetails().getEighths() < 4000)
                    {
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                    }
                    break;
                case 34:
                    if (rec.getDetails().isDimensionType() && rec.getDetails().getEighths() < 4000)
                    {
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                    }
                    break;
                case 35:
                    if (rec.getDetails().isDimensionType() && rec.getDetails().getEighths() < 4000)
                    {
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                    }
                    break;
                case 36:
                    rec.getDetails().copyTo(spaceBefore[0]);
                    break;
                case 37:
                    rec.getDetails().copyTo(spaceAfter[0]);
                    break;
            }
        }
        // At most one object number comes from an ancestor; when neither parent nor grandparent
        // has record 25, nothing is written.
        if (!wroteStyle)
        {
            Measurement spanObj = context.parent().getValue(25).duplicate();
            if (!spanObj.isNone())
            {
                writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                    lookupObjectIndex(spanObj.duplicate()));
            }
            else
            {
                // spanObj is a duplicate, so copyTo reuses it without touching the parent's value.
                context.parent().parent().getValue(25).copyTo(spanObj);
                if (!spanObj.isNone())
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(spanObj.duplicate()));
            }
        }
    }

    /**
     * Emits one entry per registered raw value in slot order, three numbered components and a
     * terminator each. Entry i is therefore the one lookupObjectIndex refers to as i plus
     * objectIndexBase.
     */
    private void writeColorTable()
    {
        for (int i = 0; i < colorCount; i++)
        {
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                (int) (colors[i].getFirstByte() & 0xFFFFFFFFL));
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                (int) (colors[i].getSecondByte() & 0xFFFFFFFFL));
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                (int) (colors[i].getThirdByte() & 0xFFFFFFFFL));
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        }
    }

    /**
     * Writes one entry per registered font, numbered by slot plus fontIndexBase so the numbers
     * match lookupFontIndex. The family value is the code argument, which enterDocument derives
     * from the code page, except for reserved entries, which use 2. Names containing '&' pass
     * through a replacement first.
     */
    private void writeFontTable(int code)
    {
        int storedFontCount = fontCount;
        for (int i = 0; i < storedFontCount; i++)
        {
            writeStringWithIndex(StringDecoder.decode(new byte[] {}), i + fontIndexBase);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            int fontFamily;
            if (!(fontNames[i].reserved))
                fontFamily = code;
            else
                fontFamily = 2;
            writeStringWithIndex(StringDecoder.decode(new byte[] {}), fontFamily);
            String fontName = fontNames[i].fontName;
            if (StringFormatter.indexOf(fontName, '&') >= 0)
                fontName = StringFormatter.replace(fontName, StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
            int strippedLength = 0;
            int[] strippedLengthPtr = new int[] { strippedLength };
            // When the name starts with one of prefixes, it is written in full between tokens and
            // then again, limited to strippedLength characters. Otherwise it is written once
            // before the entry terminator.
            boolean isValidURI = stripPrefix(fontName, strippedLengthPtr);
            strippedLength = strippedLengthPtr[0];
            if (isValidURI)
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeRawString(fontName);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                writeRawSubstring(fontName, 0, strippedLength);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            }
            else
            {
                writeRawString(fontName);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            }
        }
    }

    /**
     * Writes list formatting ahead of a paragraph's text. It walks up from context to the nearest
     * tag-16 ancestor and notes a bullet if any tag-6 node on the way has a findFree result. If
     * that ancestor exists, its position among its siblings decides whether its parent's records
     * 30 and 31 are written. Indentation is listDepth times 600, for example 1200 at depth 2.
     */
    private void writeListInfo(TreeNode context)
    {
        boolean bullet = false;
        TreeNode cell = context;
        // cell is the same object as context, and copyTo moves it to its parent in place, which is
        // why beginParagraph passes a duplicate.
        while (!cell.isRoot() && cell.getTag() != 16)
        {
            if (cell.getTag() == 6 && !cell.findFree().isRoot())
                bullet = true;
            cell.parent().copyTo(cell);
        }
        boolean first = false;
        boolean last = false;
        // first and last are taken relative to the tag-16 node's siblings before cell moves up to
        // that node's parent.
        if (!cell.isRoot())
        {
            first = TreeNode.isSame(cell, cell.parent().firstChild());
            last = TreeNode.isSame(cell, cell.parent().lastChild());
            cell.parent().copyTo(cell);
            if (!cell.isRoot())
            {
                Measurement spacing = null;
                // write space above cell
                if (first)
                {
                    spacing = cell.getValue(30).duplicate();
                    if (spacing.isDimensionType())
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            spacing.getEighths());
                }
                // write space below cell
                if (last)
                {
                    spacing = cell.getValue(31).duplicate();
                    if (spacing.isDimensionType())
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            spacing.getEighths());
                }
            }
        }
        // A depth-1 list with numberFormat 2 uses a first-line offset of -360. Its numbered form
        // writes the ordinal as text, an extra token when the ordinal is one character, and then
        // startValue again as a number. So "7" gets the extra token but "12" does not. Its bullet
        // form writes two tokens only.
        if (listDepth == 1 && listLevels[listDepth - 1].numberFormat == 2)
        {
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                listDepth * 600);
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                -360);
            if (bullet)
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            }
            else
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                String listOrdinal = ShortConverter.format(
                    listLevels[listDepth - 1].startValue);
                writeRawString(listOrdinal);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                if (listOrdinal.length() == 1)
                    writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                    listLevels[listDepth - 1].startValue);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            }
        }
        else
        {
            // Every other case, including deeper lists and other format values, uses the -240
            // offset. Its numbered form refers to the reserved default font that enterDocument
            // registers.
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                listDepth * 600);
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                -240);
            if (bullet)
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            }
            else
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeStringWithIndex(StringDecoder.decode(new byte[] {}), fontIndexBase
                    + defaultFontIndex);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            }
        }
    }

    /**
     * Builds a map from cell position to width for one row, starting at the given cell and walking
     * its next siblings. A record 36 counts only when getPixelsInt is below 10000. Scale widths
     * become a share of pageWidth: a getInt0 of 500000 with pageWidth 9240 gives 9240 * 5000 / 100
     * / 100 = 4620. Points or triple widths use eighths, and anything else or no record gives 0,
     * which distributeWidths later fills in. A lone cell of width 0 takes the whole pageWidth.
     */
    private Dictionary<Integer, Integer> computeCellWidths(TreeNode node)
    {
        Dictionary<Integer, Integer> cellWidths = new Dictionary<Integer, Integer>();
        int cellIndex = 0;
        while (!node.isRoot())
        {
            Measurement width = Measurement.ZERO.duplicate();
            for (RecordStruct rec : node.attributes())
            {
                switch (rec.getValue())
                {
                    case 36:
                        if (rec.getDetails().getPixelsInt() < 10000)
                            rec.getDetails().copyTo(width);
                        break;
                }
            }
            if (!width.isNone())
            {
                if (width.isScale())
                {
                    cellWidths.addItem(cellIndex, pageWidth * ((width.getInt0()) / 100) / 100 / 100);
                }
                else if (width.isTriple() || width.isPoints())
                {
                    cellWidths.addItem(cellIndex, width.getEighths());
                }
                else
                {
                    cellWidths.addItem(cellIndex, 0);
                }
            }
            else
            {
                cellWidths.addItem(cellIndex, 0);
            }

            cellIndex++;
            // The walk moves node in place, so callers pass a duplicate of the first cell.
            node.nextSibling().copyTo(node);
        }
        if (cellWidths.size() == 1 && cellWidths.get_Item(0) == 0)
            cellWidths.set_Item(0, pageWidth);
        return cellWidths;
    }

    /**
     * Fills the 0 entries of cellWidths by splitting the space left in pageWidth evenly. At
     * nesting depths 3 and 4, pageWidth is narrowed first. A single cell's explicit width becomes
     * the page width, and a multi-cell row's first width is subtracted from 9240. A multi-cell row
     * without a first width borrows the previous row's first width from the cellWidths field. The
     * map is changed in place and returned.
     */
    private Dictionary<Integer, Integer> distributeWidths(Dictionary<Integer, Integer> cellWidths)
    {
        if (nestingDepth <= 2 || nestingDepth >= 5)
            pageWidth = 9240;
        else
        {
            if (cellWidths.size() > 1)
            {
                if (cellWidths.get_Item(0) > 0)
                    pageWidth = 9240 - cellWidths.get_Item(0);
                else
                    pageWidth = 9240;
            }

            if (cellWidths.size() == 1)
            {
                pageWidth = (cellWidths.get_Item(0) > 0) ? cellWidths.get_Item(0) :
                    9240;
            }

            if ((cellWidths.size() > 1) && (cellWidths.get_Item(0) == 0))
                cellWidths.set_Item(0, this.cellWidths.get_Item(0));
        }

        // For widths {2000, 0, 0} with pageWidth 9240, each of the last two cells gets (9240 -
        // 2000) / 2 = 3620. Integer division drops any remainder.
        int alignedWeight = 0;
        Dictionary<Integer, Integer> naturalWidths = new Dictionary<Integer, Integer>();
        for (KeyValuePair<Integer, Integer> kv : cellWidths)
            if (kv.getValue() == 0)
                naturalWidths.addItem(kv.getKey(), kv.getValue());
            else
                alignedWeight += kv.getValue();
        if (naturalWidths.size() > 0)
        {
            alignedWeight = (pageWidth - alignedWeight) / naturalWidths.size();
            for (KeyValuePair<Integer, Integer> kv : naturalWidths)
                cellWidths.set_Item(kv.getKey(), alignedWeight);
        }
        return cellWidths;
    }

    /**
     * Writes the row definition. The node passed as cell is the row itself: its parent supplies
     * table-level records, its own attributes supply row-level records, and its children are the
     * cells. nodeIndex is the callback's contextId and is written twice. Cell right edges are
     * written as a running total, so widths {2000, 3620, 3620} give 2000, 5620 and 9240. A row
     * without cells writes 9240 and one extra token.
     */
    private void writeTableRow(TreeNode cell, int nodeIndex)
    {
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
            nodeIndex);
        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
            nodeIndex);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        for (RecordStruct rec : cell.parent().attributes())
        {
            switch (rec.getValue())
            {
                case 25:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(rec.getDetails().duplicate()));
                    break;
                case 11:
                    if (rec.getDetails().isNonZero())
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                    break;
                case 36:
                    if (rec.getDetails().isScale())
                    {
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                        // A scale value of 500000 is written as 500000 / 200 = 2500.
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getInt0() / 200);
                    }
                    break;
            }
        }
        for (RecordStruct rec : cell.attributes())
        {
            switch (rec.getValue())
            {
                case 25:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(rec.getDetails().duplicate()));
                    break;
                case 37:
                    if (rec.getDetails().isTriple() || rec.getDetails().isPoints())
                    {
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            rec.getDetails().getEighths());
                    }
                    break;
            }
        }
        // Widths are computed before distributeWidths changes pageWidth, so scale widths in this
        // row use the pageWidth left by the previous row. The result is stored so the next row can
        // borrow its first width.
        TreeNode cellObj = cell.firstChild().duplicate();
        // distribute cell widths
        Dictionary<Integer, Integer> widths = computeCellWidths(cellObj.duplicate());
        widths = distributeWidths(widths);
        cellWidths = widths;
        if (!cellObj.isRoot())
        {
            int width = 0;
            int cellIndex = 0;
            while (!(cellObj.isRoot()))
            {
                Measurement colVal = Measurement.ZERO.duplicate();
                Measurement paddingVal = Measurement.ZERO.duplicate();
                Measurement[] tempPaddingVal = new Measurement[] { colVal };
                Measurement[] tempPaddingVal2 = new Measurement[] { paddingVal };
                writeParagraphAttrs(cellObj.duplicate(), tempPaddingVal, tempPaddingVal2);
                tempPaddingVal[0].copyTo(colVal);
                tempPaddingVal2[0].copyTo(paddingVal);
                // A single-cell row whose childless cell has record 37 writes that value after a
                // numbered 4. A points value is written in eighths and a triple value through
                // getTwipsInt.
                if (cellWidths.size() == 1 && !paddingVal.isNone() && cellObj.firstChild().isRoot())
                {
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        4);
                    if (paddingVal.isPoints())
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            paddingVal.getEighths());
                    else if (paddingVal.isTriple() || paddingVal.isPoints())
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            paddingVal.getTwipsInt());
                }
                width += cellWidths.get_Item(cellIndex);
                writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                    width);
                cellObj.nextSibling().copyTo(cellObj);
                cellIndex++;
            }
        }
        else
        {
            writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                9240);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        }
    }

    /**
     * Writes a leading token, one more inside any table, and for nested tables the depth as a
     * number, so depth 3 writes 3.
     */
    private void writeNesting()
    {
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        if (nestingDepth > 0)
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            if (nestingDepth > 1)
                writeStringWithIndex(StringDecoder.decode(new byte[] {}), nestingDepth);
        }
    }

    /**
     * Writes a node's run-level attributes. Records 2 to 7 and 11 each choose between two tokens
     * by whether their value is non-zero. Record 17 writes its index, 18 and 20 write object
     * numbers from lookupObjectIndex, 21 writes the sizeOf result unless it is 0, and 22 writes
     * the font number.
     */
    private void writeRunProperties(TreeNode context)
    {
        for (RecordStruct rec : context.attributes())
        {
            switch (rec.getValue())
            {
                case 2:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 3:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 4:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 5:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 6:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 7:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 11:
                    writeTokenFlag(rec.getDetails().isNonZero() ? StringDecoder.decode(new byte[] {}) : StringDecoder
                            .decode(new byte[] {}), true);
                    break;
                case 17:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        rec.getDetails().getIndex());
                    break;
                case 18:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(rec.getDetails().duplicate()));
                    break;
                case 20:
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        lookupObjectIndex(rec.getDetails().duplicate()));
                    break;
                case 21:
                    int letterSpacing = sizeOf(rec.getDetails().duplicate());
                    if (letterSpacing != 0)
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            letterSpacing);
                    break;
                case 22:
                    // A reserved font gets its number written once more, followed by a flag token,
                    // before the usual font number.
                    boolean[] reserved =
                            new boolean[] { false };
                    int fontIndex = lookupFontIndex(rec.getDetails().duplicate(), reserved);
                    if (reserved[0])
                    {
                        writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                            fontIndex);
                        writeTokenFlag(StringDecoder.decode(new byte[] {}),
                            true);
                    }
                    writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                        fontIndex);
                    break;
            }
        }
    }

    /**
     * Copies the buffer between two positions to the output, one span at a time. Each handled span
     * kind adds its count to textPosition. Four kinds write a fixed token or raw string once per
     * counted item, and kind 40960 copies the span's characters in the chunks that locate returns.
     * Unhandled kinds write nothing but are still stepped over. The do-while loops run their body
     * before testing, so they rely on each handled span having a count of at least one.
     */
    private void writeRange(long startPos, long endPos)
    {
        long pos = startPos;
        // The loop ends only when pos lands exactly on endPos, so endPos must be a span boundary
        // reachable from startPos.
        while (pos != endPos)
        {
            SegmentedTextBuffer.Span span = super.getBuffer().spanAt(pos);
            int length = span.count();
            int i;
            switch (span.kind())
            {
                case 8192:
                    textPosition += length;
                    i = 0;
                    do
                    {
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                    } while ((++i) != length);
                    writer.endLine(0);
                    break;

                case 16384:
                    textPosition += length;
                    i = 0;
                    do
                    {
                        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                    } while ((++i) != length);
                    break;

                case 24576:
                    textPosition += length;
                    do
                    {
                        writeRawString(StringDecoder.decode(new byte[] {}));
                    } while ((--length) != 0);
                    break;

                case 32768:
                    textPosition += length;
                    i = 0;
                    do
                    {
                        writeRawString(StringDecoder.decode(new byte[] {}));
                    } while ((++i) != length);
                    break;

                case 40960:
                    textPosition += length;
                    int offset = 0;

                    // plain text is written chunk by chunk
                    do
                    {
                        char[][] chPtr1 = new char[1][];
                        int[] arrayOffset = new int[1];
                        int[] count = new int[1];
                        span.locate(offset, chPtr1, arrayOffset, count);
                        writeChars(chPtr1[0], arrayOffset[0], count[0]);
                        offset += count[0];
                    } while (offset != length);

                    break;

                default:

                    break;
            }

            // Both parts are taken as unsigned 32-bit values before they are added, so a span
            // length with the high bit set is not read as negative.
            pos = (pos & 0xFFFFFFFFL) + (span.length() & 0xFFFFFFFFL);
        }
    }

    /**
     * Ends the pending paragraph. The terminator token is left out inside a link and for a current
     * tag-6 node with no children. The two counted characters, the line end and clearing
     * pendingBreak happen in every case.
     */
    private void closeParagraph()
    {
        if (!inSpan &&
            (getCurrent().node.getTag() != 6 || !getCurrent().node.lastChild().isRoot()))
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        textPosition += 2;
        writer.endLine(0);
        pendingBreak = false;
    }

    /**
     * Opens a paragraph for context. Nesting tokens come first, then list formatting while a list
     * is open. Next come the parent's character properties unless the parent has tag 3, a token,
     * and the parent's run properties, plus one more token when the parent has no record 22.
     * Setting pendingBreak hands the close to closeParagraph, exitCell or visitHorizontalRule.
     */
    private void beginParagraph(TreeNode context)
    {
        writeNesting();
        if (listDepth != 0)
            writeListInfo(context.duplicate());
        if (context.parent().getTag() != 3)
            writeCharacterProps(context.parent().duplicate());
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeRunProperties(context.parent().duplicate());
        if (context.parent().getValue(22).isNone())
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        pendingBreak = true;
    }

    /**
     * Registers the font and object values of node and of every descendant in pre-order, so table
     * order follows document order. Recursion goes as deep as the tree.
     */
    private void scanStyles(TreeNode node)
    {
        registerFontName(node.getValue(22).duplicate());
        registerObject(node.getValue(20).duplicate());
        registerObject(node.getValue(18).duplicate());
        registerObject(node.getValue(25).duplicate());
        registerObject(node.getValue(40).duplicate());
        // Reassigning node to a duplicate lets the sibling walk move it in place without changing
        // the caller's copy.
        node = node.firstChild().duplicate();
        while (!node.isRoot())
        {
            scanStyles(node.duplicate());
            node.nextSibling().copyTo(node);
        }
    }

    /**
     * A content block first closes the paragraph left pending by the previous one.
     */
    @Override
    protected boolean enterBlock(TreeNode node, int contextId)
    {
        if (pendingBreak)
            closeParagraph();
        return true;
    }

    /**
     * Writes the document header before any body content. When the output field is set, the buffer
     * is first copied into that stream. The code page selects the encoding, which must reach the
     * writer before any token is written. Two fixed fonts take slots 0 and 1, the default value
     * takes colors slot 0, and scanStyles fills both tables before they are written in full.
     */
    @Override
    protected boolean enterDocument(TreeNode node, int contextId)
    {
        if (output != null)
        {
            super.getBuffer().writeTo(output);
        }

        // sinkLength supplies the code page number that is written in the header and also picks
        // the encoding and the font charset.
        int encCode = super.getBuffer().sinkLength();
        TextEncoding encObj = null;

        TextEncoding[] tempOut3 = new TextEncoding[1];
        boolean tempRet1 = EncodingInfo
                .tryGetEncodingByCodePage(encCode, tempOut3);
        encObj = tempOut3[0];

        // An unknown code page falls back to the default encoding, but the original number is
        // still written in the header.
        if (!tempRet1)
            encObj = EncodingUtils.getDefaultEncoding();

        writer.setEncoding(encObj);
        // A listener, when present, receives event 1 with the chosen encoding.
        if (listener != null)
            listener.dispatch(1, encObj);

        int fontCode = CodePages.getCharset(encCode);
        // Slot 0 holds the regular font that the header names.
        fontNames[fontCount].fontName = StringDecoder.decode(new byte[] {});
        fontIndexByName.addItem(fontNames[fontCount].fontName, fontCount);
        int regularFontIndex = fontCount++;
        // Slot 1 is reserved and becomes defaultFontIndex, the font writeListInfo names for
        // numbered markers.
        fontNames[fontCount].fontName = StringDecoder.decode(new byte[] {});
        fontNames[fontCount].reserved = true;
        fontIndexByName.addItem(fontNames[fontCount].fontName, fontCount);
        defaultFontIndex = fontCount++;
        // Set once here, so every object number written later is its slot plus 1.
        objectIndexBase = 1;
        // register the default color
        registerObject(new Measurement(new RawValue(192L, 192L, 192L)));
        // collect the fonts and colors used by the document
        scanStyles(node.duplicate());
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeStringWithIndex(StringDecoder.decode(new byte[] {}), encCode);
        writeStringWithIndex(StringDecoder.decode(new byte[] {}), regularFontIndex);
        // One more token is written when the base index is 0.
        if (super.getBaseIndex() == 0)
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeFontTable(fontCode);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        writer.endLine(0);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        writeColorTable();
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        writer.endLine(0);
        writer.endLine(0);
        // When the base class carries text, it is written between two tokens on its own line.
        if (super.getText() != null)
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writeTokenFlag(super.getText(), false);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writer.endLine(0);
        }
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        writer.endLine(0);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        return true;
    }

    @Override
    protected boolean enterBody(TreeNode node, int contextId)
    {
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        return true;
    }

    /**
     * Comments produce no output and add nothing to textPosition.
     */
    @Override
    protected void visitComment(TreeNode node, int contextId)
    {
    }

    /**
     * Scripts are dropped the same way.
     */
    @Override
    protected void visitScript(TreeNode node, int contextId)
    {
    }

    /**
     * Writes a horizontal rule as its own paragraph. A pending paragraph is ended inline with its
     * terminator, two characters and a line end, without closeParagraph's link and tag-6 checks.
     * The rule itself counts as 36 characters.
     */
    @Override
    protected void visitHorizontalRule(TreeNode node, int contextId)
    {
        if (pendingBreak)
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            textPosition += 2;
            writer.endLine(0);
            pendingBreak = false;
        }
        writeNesting();
        writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
        writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
        textPosition += 36;
        writer.endLine(0);
    }

    /**
     * Writes an image. Records 36 and 37 supply vertical and horizontal spacing, and record 49
     * supplies the alternate text. When textFilter reports that text as filtered at the current
     * textPosition, only one token and one character are written. Otherwise, spacing that is not a
     * points or triple dimension becomes zero, and a dimension of zero eighths is reset through
     * setFloat before use.
     */
    @Override
    protected void visitImage(TreeNode node, int contextId)
    {
        // An image outside an open paragraph opens one, so its tokens land inside a paragraph.
        if (!pendingBreak)
        {
            beginParagraph(node.duplicate());
        }
        Measurement vSpace = Measurement.ZERO.duplicate();
        Measurement hSpace = Measurement.ZERO.duplicate();
        Measurement ref = Measurement.ZERO.duplicate();
        for (RecordStruct rec : node.attributes())
        {
            switch (rec.getValue())
            {
                case 36:
                    rec.getDetails().copyTo(vSpace);
                    break;
                case 37:
                    rec.getDetails().copyTo(hSpace);
                    break;
                case 49:
                    rec.getDetails().copyTo(ref);
                    break;
            }
        }
        String altText = null;
        // Filter image spans
        boolean filtered = false;
        if (!ref.isNone())
        {
            altText = super.getBuffer().labelOf(ref.duplicate()).getName();
        }
        if (textFilter != null && altText != null)
            filtered = textFilter.isFiltered(altText, textPosition);
        if (filtered)
        {
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            textPosition++;
        }
        else
        {
            if (vSpace.isNone() || !(vSpace.isTriple() || vSpace.isPoints()))
                (Measurement.ZERO).copyTo(vSpace);
            else
                if (vSpace.getEighths() == 0)
                    vSpace.setFloat((short) 8, 1.0F);
            if (hSpace.isNone() || !(hSpace.isTriple() || hSpace.isPoints()))
                (Measurement.ZERO).copyTo(hSpace);
            else
                if (hSpace.getEighths() == 0)
                    hSpace.setFloat((short) 8, 1.0F);
            if (altText != null)
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                writeString(altText);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            }
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            // All four numbered tokens use objectIndexBase, the number of the value enterDocument
            // registers first.
            writeStringWithIndex(StringDecoder.decode(new byte[] {}), objectIndexBase);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            writeStringWithIndex(StringDecoder.decode(new byte[] {}), objectIndexBase);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            writeStringWithIndex(StringDecoder.decode(new byte[] {}), objectIndexBase);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            writeStringWithIndex(StringDecoder.decode(new byte[] {}), objectIndexBase);
            if (!vSpace.isNone())
            {
                writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                    vSpace.getEighths());
            }
            if (!hSpace.isNone())
            {
                writeStringWithIndex(StringDecoder.decode(new byte[] {}),
                    hSpace.getEighths());
            }
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writeString(altText == null ? StringDecoder.decode(new byte[0]) : altText);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            if (altText != null)
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            // count the alternate text towards the text position unless the image is too small
            if ((hSpace.isNone() || (hSpace.getPixelsInt() >= 8)) &&
                (vSpace.isNone() || (vSpace.getPixelsInt() >= 8)) &&
                (altText != null))
            {
                // Both spacing values must be absent or at least 8 pixels. An image 100 pixels
                // wide with the alternate text "logo" adds 6, while one 4 pixels wide adds
                // nothing.
                textPosition += (altText.length() + 2);
            }
        }
        // As in exitLink, an image followed by a sibling with tag 6, 15, 7 or 22 ends its block
        // here.
        TreeNode sibling = node.nextSibling().duplicate();
        if (!sibling.isRoot())
        {
            if (sibling.getTag() == 6 || sibling.getTag() == 15
                || sibling.getTag() == 7 || sibling.getTag() == 22)
            {
                exitBlock(node.duplicate(), contextId);
            }
        }
    }

    /**
     * Sections close a pending paragraph just as blocks do, and so do cells through enterCell.
     */
    @Override
    protected boolean enterSection(TreeNode node, int contextId)
    {
        enterBlock(node.duplicate(), contextId);
        return true;
    }

    @Override
    protected boolean enterSpan(TreeNode node, int contextId)
    {
        return true;
    }

    /**
     * Starts a link. Record 48 is written as raw text between tokens unless it equals one fixed
     * string, and a fixed string goes before it when it does not start with whitespace. Record 46
     * opens a paragraph if needed and writes the link target. A target starting with '#' is local
     * and loses the '#', and a non-local link whose first child has tag 7 writes an empty token
     * instead of the target. The link node's run properties follow.
     */
    @Override
    protected boolean enterLink(TreeNode node, int contextId)
    {
        // While inSpan is set, closeParagraph omits its terminator token.
        inSpan = true;
        Measurement hrefObj = node.getValue(48).duplicate();
        if (!hrefObj.isNone())
        {
            String href = super.getBuffer().labelOf(hrefObj.duplicate()).getName();
            if (!(StringDecoder.decode(new byte[] {}).equals(href)))
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
                if (!CharConverter.isWhiteSpace(href.charAt(0)))
                    writeRawString(StringDecoder.decode(new byte[] {}));
                writeRawString(href);
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            }
        }
        node.getValue(46).copyTo(hrefObj);
        if (!hrefObj.isNone())
        {
            if (!pendingBreak)
            {
                beginParagraph(node.duplicate());
            }
            if (!node.firstChild().isRoot() && node.firstChild().getTag() == 6)
                if (!node.firstChild().firstChild().isRoot())
                    writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            String hrefStr = super.getBuffer().labelOf(hrefObj.duplicate()).getName();
            boolean localLink = false;
            if (hrefStr.charAt(0) == '#')
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                // For "#top" the result is a fixed prefix plus "top"; for "# x" it is " x"; and
                // for "#" alone it is empty.
                hrefStr = hrefStr.length() > 1
                        ? (!CharConverter.isWhiteSpace(hrefStr.charAt(1))
                            ? StringFormatter.concat(new String[] { StringDecoder.decode(new byte[] {}),
                                StringFormatter.substring(hrefStr, 1) })
                            : StringFormatter.substring(hrefStr, 1))
                        : StringFormatter.EMPTY;
                localLink = true;
            }
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            // A non-empty target passes through a replacement before writeString. An empty target
            // writes one of two tokens, depending on whether it was local.
            if (!localLink && !node.firstChild().isRoot() && node.firstChild().getTag() == 7)
                writeTokenFlag(StringFormatter.EMPTY, false);
            else if (hrefStr.length() != 0)
                writeString(StringFormatter.replace(hrefStr, StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})));
            else
                if (localLink)
                    writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
                else
                    writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            if (!node.firstChild().isRoot() && node.firstChild().getTag() != 7)
            {
                writeTokenFlag(StringDecoder.decode(new byte[] {}), true);
            }
            writeRunProperties(node.duplicate());
        }
        return true;
    }

    @Override
    protected boolean enterFont(TreeNode node, int contextId)
    {
        return true;
    }

    /**
     * Opens a list level. Any pending paragraph is closed, the listLevels stack grows as needed,
     * and the new level starts at format 1 and value 1 before records 42 and 43 override them.
     * listDepth is then incremented, so a depth of 1 means one open list.
     */
    @Override
    protected boolean enterList(TreeNode node, int contextId)
    {
        if (pendingBreak)
            closeParagraph();
        if (listLevels == null)
            listLevels =
                    (ListLevel[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ListLevel.class), 8));
        else
            if (listLevels.length == listDepth)
            {
                // Doubling keeps the earlier levels: a full array of 8 at depth 8 becomes 16 with
                // the first 8 copied.
                ListLevel[] newArray =
                    (ListLevel[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ListLevel.class),
                        Array.boxing(listLevels).getLength() * 2));
                Array.copy(Array.boxing(listLevels), 0, Array.boxing(newArray), 0, listDepth);
                listLevels = newArray;
            }
        // A list opened inside an item that had no open list replaces the -1 marker with 0, so
        // slot 0 is used.
        if (listDepth == -1)
            listDepth = 0;
        listLevels[listDepth].reset();
        Measurement formatObj = node.getValue(42).duplicate();
        if (!formatObj.isNone())
        {
            listLevels[listDepth].numberFormat = (byte) (formatObj.getLowBits());
        }
        node.getValue(43).copyTo(formatObj);
        if (!formatObj.isNone())
        {
            // The cast to short keeps only the low 16 bits of the index.
            listLevels[listDepth].startValue = (short) (formatObj.getIndex());
        }
        listDepth++;
        return true;
    }

    /**
     * Closes a pending paragraph. An item with no open list sets listDepth to -1, which
     * exitListItem turns back to 0.
     */
    @Override
    protected boolean enterListItem(TreeNode node, int contextId)
    {
        if (pendingBreak)
            closeParagraph();
        if (listDepth == 0)
            listDepth = -1;
        return true;
    }

    @Override
    protected boolean enterEmphasis(TreeNode node, int contextId)
    {
        return true;
    }

    @Override
    protected boolean enterStrong(TreeNode node, int contextId)
    {
        return true;
    }

    @Override
    protected boolean enterSubscript(TreeNode node, int contextId)
    {
        return true;
    }

    @Override
    protected boolean enterSuperscript(TreeNode node, int contextId)
    {
        return true;
    }

    /**
     * Closes a pending paragraph and raises nestingDepth, which writeNesting, exitCell, exitRow
     * and distributeWidths read.
     */
    @Override
    protected boolean enterTable(TreeNode node, int contextId)
    {
        if (pendingBreak)
            closeParagraph();
        nestingDepth++;
        return true;
    }

    @Override
    protected boolean enterCell(TreeNode node, int contextId)
    {
        enterBlock(node.duplicate(), contextId);
        return true;
    }

    /**
     * Preformatted content counts as 5 characters at its start.
     */
    @Override
    protected boolean enterPreformatted(TreeNode node, int contextId)
    {
        textPosition += 5;
        return true;
    }

    /**
     * Top-level rows write their row definition on entry; nested rows wait for exitRow.
     */
    @Override
    protected boolean enterRow(TreeNode node, int contextId)
    {
        if (nestingDepth == 1)
            writeTableRow(node.duplicate(), contextId);
        return true;
    }

    /**
     * Opens a paragraph if none is pending, then writes a token and the node's run properties.
     * Nodes under a tag-4 parent are left alone, and exitParagraph skips them the same way.
     */
    @Override
    protected boolean enterParagraph(TreeNode node, int contextId)
    {
        if (node.parent().getTag() != 4)
        {
            if (!pendingBreak)
                beginParagraph(node.duplicate());
            writeTokenFlag(StringDecoder.decode(new byte[] {}), false);
            writeRunProperties(node.duplicate());
        }
        return true;
    }

    /**
     * Every token goes through writer.writeTextLine with its flag.
     */
    private void writeTokenFlag(String token, boolean nonBlank)
    {
        writer.writeTextLine(token, nonBlank);
    }

    void writeString(String value)
    {
        writeSubstring(value, 0, value.length());
    }

    void writeSubstring(String value, int startPos, int valueLen)
    {
        writer.writeSubstring(value, startPos, valueLen);
    }

    /**
     * Writes name with a number attached through writer.writeNumbered; every numbered token in
     * this class uses this path.
     */
    private void writeStringWithIndex(String name, int index)
    {
        writer.writeNumbered(name, index);
    }

    /**
     * Raw text goes to writer.writeStringRange, while writeString uses writer.writeSubstring, so
     * the two paths call different writer methods.
     */
    void writeRawString(String value)
    {
        writeRawSubstring(value, 0, value.length());
    }

    void writeRawSubstring(String value, int startPos, int valueLen)
    {
        writer.writeStringRange(value, startPos, valueLen);
    }

    void writeChars(char[] value, int startPos, int valueLen)
    {
        writer.writeCharArray(value, startPos, valueLen);
    }

    /**
     * Reports whether the token writer can still write.
     */
    @Override
    boolean isActive()
    {
        return writer.canWrite();
    }

    /**
     * Value entry of the font table holding the name, the number of registrations and whether the
     * font is reserved. Copies are made field by field, equality compares all three fields, and
     * the static block registers a factory so TypeConverter can create instances.
     */
    private static class FontEntry extends Struct
    {
        String fontName;

        int useCount;

        /**
         * Set for names matching fontNameFilters and for the fixed default font; selects family 2
         * in the table and the extra token in run properties.
         */
        boolean reserved;

        public FontEntry()
        {

        }

        public void copyTo(FontEntry target)
        {
            target.fontName = fontName;
            target.useCount = useCount;
            target.reserved = reserved;
        }

        public FontEntry copy()
        {
            FontEntry item = new FontEntry();
            copyTo(item);
            return item;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean equalsValue(FontEntry other)
        {
            return (ObjectHelper.areEqual(other.fontName, fontName) && other.useCount == useCount &&
                other.reserved == reserved);
        }

        /**
         * The flag uses the same values as Boolean.hashCode, 1231 for true and 1237 for false,
         * combined with the prime 31.
         */
        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = prime * result + useCount;
            result = prime * result + ((fontName == null) ? 0 : fontName.hashCode());
            result = prime * result + ((reserved) ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            // With assertions enabled, a null argument fails here; with them disabled, the next
            // check returns false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof FontEntry))
                return false;
            FontEntry other = (FontEntry) obj;
            return equalsValue(other);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((FontEntry) target);
        }

        static
        {
            TypeConverter.register(FontEntry.class, new StructFactory()
            {
                public FontEntry newInstance()
                {
                    return new FontEntry();
                }

                @Override
                public Object create()
                {
                    return newInstance();
                }
            });
        }
    }

    /**
     * Numbering state for one list depth: numberFormat selects the marker form in writeListInfo,
     * and startValue is the next ordinal.
     */
    private static class ListLevel extends Struct
    {


        byte numberFormat;

        short startValue;

        public ListLevel()
        {

        }

        /**
         * Starting values that enterList applies before records 42 and 43.
         */
        void reset()
        {
            this.numberFormat = 1;
            this.startValue = 1;
        }

        public void copyTo(ListLevel target)
        {
            target.numberFormat = numberFormat;
            target.startValue = startValue;
        }

        public ListLevel copy()
        {
            ListLevel item = new ListLevel();
            copyTo(item);
            return item;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean equalsValue(ListLevel other)
        {
            return (other.numberFormat == numberFormat && other.startValue == startValue);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = prime * result + numberFormat;
            result = prime * result + startValue;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ListLevel))
                return false;
            ListLevel other = (ListLevel) obj;
            return equalsValue(other);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((ListLevel) target);
        }

        static
        {
            TypeConverter.register(ListLevel.class, new StructFactory()
            {
                public ListLevel newInstance()
                {
                    return new ListLevel();
                }

                @Override
                public Object create()
                {
                    return newInstance();
                }
            });
        }
    }

    /**
     * Token writer created by the constructor on the output argument; close releases it and sets
     * it to null.
     */
    private RtfTokenWriter writer;
    /**
     * Gate for canReset, seeded from unicodeSystem and cleared by disableReset and restart.
     */
    private boolean ready;
    private Notifiable listener;
    /**
     * True from beginParagraph until something ends that paragraph. Enter handlers for blocks,
     * lists, items and tables check it to close the previous paragraph first.
     */
    boolean pendingBreak;
    /**
     * Slot of the reserved fixed font registered by enterDocument.
     */
    private int defaultFontIndex;
    /**
     * Names that mark a new font entry as reserved in registerFontName; empty as declared.
     */
    private static String[] fontNameFilters = {};
    /**
     * Number of open tables, raised by enterTable and lowered by exitTable.
     */
    private int nestingDepth;
    /**
     * Running count of output characters, passed to textFilter as the position. Span text adds its
     * count, paragraph and row ends add 2, cell ends 1, rules 36, preformatted entry 5, and images
     * their alternate text plus 2.
     */
    private int textPosition;
    /**
     * Set by enterLink and cleared by exitLink.
     */
    private boolean inSpan;
    /**
     * Widths of the most recent row, kept so distributeWidths can borrow its first width for a
     * following nested row.
     */
    private Dictionary<Integer, Integer> cellWidths;
}
