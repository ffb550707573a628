/*
 * Converts a tagged input string into formatted text with line-level margin values, numbered list
 * items, and font and color index lists. convert prepares the source with fixed replacements and,
 * below a size limit, escapes non-ASCII characters. It then walks the tokens from HtmlTokenizer:
 * markup tokens go to renderTag or renderAttributeBlock, entity tokens to renderUrl, and text
 * tokens are handled inline. Markup tokens update the shared fields currentLevel, indentWidth,
 * spacing, the list fields, openTags and several local flags, and these shape how the following
 * text tokens are written. None of this state is reset at the start of convert, so one instance
 * carries it from one call to the next.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.b.ByteConverter;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.b.Console;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.b.Environment;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.d.Stack;
import com.aspose.email.internal.eh.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class PlainTextToHtmlConverter {
    /**
     * Shared format pieces for the templates built in the constructor; tagTemplate is formatted
     * with two arguments, the margin value and the tag text, wherever a tag is written without a
     * more specific template.
     */
    private static final String closingTagTemplate = StringDecoder.decode(new byte[]{});
    private static final String listTag = StringDecoder.decode(new byte[]{});
    private static final String tagTemplate = StringDecoder.decode(new byte[]{});
    private static final String openTagTemplate = StringDecoder.decode(new byte[]{});
    private static final String closeTagTemplate = StringDecoder.decode(new byte[]{});
    private static final String unusedTemplate = StringDecoder.decode(new byte[]{});
    /**
     * Tag name to level, read by setLevelFromTag only when its heading argument is true, which
     * happens through applyTagSettings while a tag is being rendered.
     */
    private final Dictionary<String, Integer> headingDepths;
    /**
     * Tag name to level, read after every markup token in convert, so the level that follows a tag
     * comes from this table rather than from headingDepths.
     */
    private final Dictionary<String, Integer> nestingLevels;
    /**
     * Tag name to indent width; setIndentFromTag falls back to 240 when neither an exact key nor a
     * prefix key matches.
     */
    private final Dictionary<String, Integer> indentWidths;
    /**
     * Tag name to spacing; the stored values are 4, 8 and 12, and convert uses only bit 4 of the
     * current spacing for whitespace lines (12 & 4 = 4, 8 & 4 = 0).
     */
    private final Dictionary<String, Integer> spacingValues;
    /**
     * Per-tag format strings, each formatted by renderWithTemplate with the margin value and the
     * tag text as its two arguments.
     */
    private final Dictionary<String, String> tagTemplates;
    /**
     * Entity text to replacement, checked by renderUrl before any pattern matching, so an entry
     * here overrides the numeric and pattern paths.
     */
    private final Dictionary<String, String> entityMap;
    /**
     * Color aliases; parseColor swaps an input color for its alias value before searching the
     * named colors, and because the field is public, callers can add aliases before converting.
     */
    public final Dictionary<String, String> charAliases;
    /**
     * Level part of the margin value; keeps its old value when a tag matches no level key.
     */
    private int currentLevel = 0;
    private int indentWidth = 16;
    private int spacing = 0;
    /**
     * Number for the next list item; -1 means no numbered list is active, and text tokens are
     * numbered only while it is above zero.
     */
    private int listCounter = -1;
    /**
     * Set by an item tag in updateListState and cleared by the first text token numbered after it,
     * so only that one token gets the number.
     */
    private boolean listItemPending = false;
    /**
     * Fonts in the order they were first seen; the position of a font in this list is the index
     * written into the output and listed by fontSettingsCss.
     */
    private final List<FontSetting> fontSettings;
    /**
     * Colors in the order they were first seen; as with fonts, the list position is the index
     * written into the output, and index 0 is the default black entry.
     */
    private final List<NamedColor> colorSettings;
    /**
     * Style text of the tags that are still open, with the most recent on top; renderTag pushes
     * opening tags and removes them when their end tag arrives.
     */
    private final Stack<String> openTags;
    /**
     * Scratch value for the findIndex predicate; findFontIndex must set it just before the search,
     * because matchesFontName reads it.
     */
    private String currentFontName;
    /**
     * Scratch value for the color predicate, set by findColorIndex before the search that
     * matchesColor relies on.
     */
    private NamedColor currentColor;

    /**
     * Fills the lookup tables; every table is searched first by exact key and then by the first
     * key that the tag starts with, so a short key can also stand for longer tag names.
     */
    PlainTextToHtmlConverter() {
        charAliases = new Dictionary<String, String>(EncodingUtils.getDefaultContext());
        charAliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        openTags = new Stack<String>();
        fontSettings = new List<FontSetting>();
        // Default font at index 0, with the same weight of 10 that findFontIndex gives to fonts
        // added later.
        fontSettings.addItem(new FontSetting(StringDecoder.decode(new byte[]{}), 10f));
        colorSettings = new List<NamedColor>();
        // Default color at index 0, with zero for red, green and blue.
        colorSettings.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) 0));
        headingDepths = new Dictionary<String, Integer>();
        headingDepths.addItem(StringDecoder.decode(new byte[]{}), 3);
        headingDepths.addItem(StringDecoder.decode(new byte[]{}), 2);
        headingDepths.addItem(StringDecoder.decode(new byte[]{}), 3);
        // Levels 0 to 2; after a markup token, one of these values replaces currentLevel for the
        // text that follows.
        nestingLevels = new Dictionary<String, Integer>();
        nestingLevels.addItem(StringDecoder.decode(new byte[]{}), 0);
        nestingLevels.addItem(StringDecoder.decode(new byte[]{}), 1);
        nestingLevels.addItem(StringDecoder.decode(new byte[]{}), 2);
        nestingLevels.addItem(StringDecoder.decode(new byte[]{}), 2);
        // Indent widths from 16 to 144; added to level and spacing to give a margin, so a tag with
        // level 2, indent 48 and spacing 4 yields 54.
        indentWidths = new Dictionary<String, Integer>();
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 48);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 48);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 32);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 32);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 16);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 16);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 112);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 112);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 128);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 128);
        indentWidths.addItem(StringDecoder.decode(new byte[]{}), 128);
        // Spacing values alternate between 4 and 12, with one 8; a tag found in none of these keys
        // resets spacing to 0.
        spacingValues = new Dictionary<String, Integer>();
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 8);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        spacingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        // Each template starts with tagTemplate, so every tag still writes its margin and text,
        // followed by an extra piece for that tag.
        tagTemplates = new Dictionary<String, String>();
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                openTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                openTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
            }));
        // This template also holds a line break between its two pieces, so a tag that uses it
        // spans two output lines.
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{StringFormatter.format(closeTagTemplate,
                new Object[]{StringDecoder.decode(new byte[]{})}),
                Environment.getNewLine(),
                tagTemplate, StringFormatter.format(closeTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                openTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                closeTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                openTagTemplate, new Object[]{StringDecoder.decode(new byte[]{})})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(
                new String[]{
                    tagTemplate, StringFormatter.format(
                    openTagTemplate, new Object[]{StringDecoder.decode(new byte[]{})})
                }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                closeTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                openTagTemplate, new Object[]{StringDecoder.decode(new byte[]{})})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                closeTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                openTagTemplate, new Object[]{StringDecoder.decode(new byte[]{})})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                tagTemplate, StringFormatter.format(
                closeTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(
                new String[]{
                    tagTemplate, StringFormatter.format(
                    openTagTemplate, new Object[]{StringFormatter.EMPTY})
                    , closingTagTemplate
                }));
        // Unlike the others, this template starts with listTag and a fixed string before the usual
        // tagTemplate part.
        tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringFormatter.concat(new String[]{
                listTag,
                StringDecoder.decode(new byte[]{}), tagTemplate,
                StringFormatter.format(closeTagTemplate, new Object[]{StringFormatter.EMPTY})
            }));
        entityMap = new Dictionary<String, String>();
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        entityMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Tokens are processed in one pass, and flags set by a markup token (paddedLine,
     * skipScrollLine, consecutiveCrlf and the list fields) decide how the text tokens after it are
     * written, so the order of tokens matters.
     */
    public String convert(String source) {
        // The replacements run in this order on one buffer, so each one sees the output of the
        // ones before it; the last two remove their target text outright.
        StringAccumulator prepared = new StringAccumulator(source);
        prepared.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        prepared.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        prepared.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        prepared.replace(StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
        prepared.replace(StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
        String html = null;
        // very large inputs are tokenized without escaping non-ASCII characters
        HtmlTokenizer tokenizer = source.length() < 50_000_000
            ? new HtmlTokenizer(escapeNonAscii(prepared.toString()))
            : new HtmlTokenizer(prepared.toString());

        // The notice is given only for lengths above 50,000,000, while escaping is skipped from
        // 50,000,000 up.
        if (source.length() > 50_000_000) {
            Console.notifyLargeInput();
        }

        // Capacity starts at the source length, since the output is at least as long as most
        // inputs.
        final StringAccumulator sb = new StringAccumulator(source.length());
        // Set by a markup token; while true, text tokens go through the padded replacement and
        // nothing else.
        boolean paddedLine = false;
        // 1 while a line-start token is waiting for a text token that contains a given string; the
        // check below runs only when this is 0.
        int consecutiveCrlf = 0;
        // Set by a markup token; while true, each text token is written on its own line with the
        // full margin value and closed with '}'.
        boolean skipScrollLine = false;

        while (tokenizer.advance()) {
            String token = tokenizer.getText();

            // When a token starts with one of two fixed strings and the output already ends in
            // "\r\n", the '\r' becomes a space, so "x\r\n" turns into "x \n" and no further
            // counting is needed.
            if (consecutiveCrlf == 0) {
                boolean startsCrlf = (
                    StringFormatter.startsWith(token, StringDecoder.decode(new byte[]{}), (short) 5) ||
                        StringFormatter.startsWith(token, StringDecoder.decode(new byte[]{}), (short) 5));
                consecutiveCrlf = startsCrlf ? 1 : consecutiveCrlf;
                if (startsCrlf && sb.length() > 1 && sb.charAt(sb.length() - 2) == '\r' &&
                    sb.charAt(sb.length() - 1) == '\n') {
                    sb.setCharAt(sb.length() - 2, (char) 32);
                    consecutiveCrlf = 0;
                }
            }

            // The lowercased copy is used for all table lookups, while the original token, with
            // line breaks replaced, is what gets written.
            if (tokenizer.isMarkupToken()) {
                String tag = StringFormatter.toLowerCase(token);
                updateListState(tag);

                // Line breaks inside the tag are replaced with one of two strings, chosen by how
                // the token starts, so a tag written over several lines fits on one.
                String style = StringFormatter.startsWith(token, StringDecoder.decode(new byte[]{}), (short) 5)
                    ? StringFormatter.replace(token, Environment.getNewLine(), StringDecoder.decode(new byte[]{}))
                    : StringFormatter.replace(token, Environment.getNewLine(), StringDecoder.decode(new byte[]{}));

                // Tags with this prefix leave both flags as they were, so the flags persist until
                // a tag without it sets them again.
                if (!StringFormatter.startsWith(style, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    paddedLine = StringFormatter.startsWith(style, StringDecoder.decode(new byte[]{}), (short) 5);
                    boolean useLag = StringFormatter.startsWith(style, StringDecoder.decode(new byte[]{}), (short) 5);
                    skipScrollLine = useLag;
                }

                // These two prefixes mark attribute blocks, which are parsed into font, color and
                // class indexes instead of being written through templates.
                if (StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 5) ||
                    StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    sb.append(renderAttributeBlock(style));
                } else {
                    sb.append(renderTag(style, tag));
                }

                // Runs after rendering, so the tag's own margin used headingDepths while the text
                // after it uses nestingLevels; if no key matches, the level from the render step
                // stays.
                setLevelFromTag(tag, false);
            } else if (tokenizer.isEntityToken()) {
                // The whole entity token, including '&' and ';', is passed on.
                sb.append(renderUrl(token));
            } else {
                int tabCount = 0;
                int newLineCount = 0;
                // One-element arrays act as out parameters for scanWhitespace.
                int[] tabCountRef = {tabCount};
                int[] newLineCountRef = {newLineCount};

                boolean onlyWhitespace = scanWhitespace(token, tabCountRef, newLineCountRef);
                tabCount = tabCountRef[0];
                newLineCount = newLineCountRef[0];

                // Whitespace with tabs or line feeds is replaced: each line feed gives a new line
                // with level plus bit 4 of spacing (level 2, spacing 12 gives 6), and any tabs
                // give one more line using level plus 240 and one piece per tab. Spaces alone, or
                // an empty token, fall through as text.
                if (onlyWhitespace && (tabCount > 0 || newLineCount > 0)) {
                    int indentFlag = spacing & 4;
                    for (int i = 0; i < newLineCount; i++) {
                        sb.append(Environment.getNewLine());
                        sb.append(StringDecoder.decode(new byte[]{}));
                        sb.appendInt(currentLevel + indentFlag);
                        sb.append(StringDecoder.decode(new byte[]{}));
                    }
                    if (tabCount > 0) {
                        sb.append(Environment.getNewLine());
                        sb.append(StringDecoder.decode(new byte[]{}));
                        sb.appendInt(currentLevel + 240);
                        for (int j = 0; j < tabCount; j++) {
                            sb.append(StringDecoder.decode(new byte[]{}));
                        }
                        sb.append(StringDecoder.decode(new byte[]{}));
                    }
                    continue;
                }

                // The first text token after an item tag is written with the running number, so
                // three items in a row get 1, 2 and 3.
                if (listCounter > 0 && listItemPending) {
                    sb.appendFormat(StringFormatter.concat(new String[]{}),
                        new Object[]{Operators.box(Integer.valueOf(listCounter)), token}
                    );
                    listCounter++;
                    listItemPending = false;
                    continue;
                }

                // A padded line replaces one string inside the token; the replacement has two
                // forms, chosen by whether the token contains a second string.
                if (paddedLine) {
                    if (StringFormatter.contains(token, StringDecoder.decode(new byte[]{}))) {
                        sb.append(StringFormatter.replace(token,
                            StringDecoder.decode(new byte[]{}),
                            StringFormatter.concat(
                                new String[]{StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{})
                                })));
                    } else {
                        sb.append(StringFormatter.replace(token,
                            StringDecoder.decode(new byte[]{}),
                            StringFormatter.concat(
                                new String[]{
                                    StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{})
                                })));
                    }
                    continue;
                }

                // Uses indentWidth and spacing from the last rendered tag; with level 1, indent 32
                // and spacing 4 the line carries 37, then a space, the edited token and a closing
                // '}' (char 125).
                if (skipScrollLine) {
                    int nestedLevel = currentLevel + indentWidth + spacing;
                    sb.append(Environment.getNewLine());
                    sb.append(StringDecoder.decode(new byte[]{}));
                    sb.appendInt(nestedLevel);
                    sb.append((char) 32);
                    sb.append(StringFormatter.replace(token,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})));
                    sb.append((char) 125);
                    continue;
                }

                // The pending line-start state is used by the first text token containing this
                // string, which gets an extra replacement and ends the wait; other tokens get only
                // the regular-expression replacement.
                if (consecutiveCrlf == 1 &&
                    StringFormatter.contains(token, StringDecoder.decode(new byte[]{}))) {
                    sb.append(StringFormatter.replace(
                        StringSplitter.replace(token, StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{})),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})));
                    consecutiveCrlf = 0;
                } else {
                    sb.append(StringSplitter.replace(token, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})));
                }
            }
        }

        // The header goes in at position 0 only after all tokens are written, and the fixed tail
        // is appended last.
        sb.insert(0, StringFormatter.concat(new String[]{}));

        sb.append(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    /**
     * Returns true when every character is a space, CR, LF or tab; tabs and LFs are counted but
     * CRs are not, so "\t\r\n\t" gives 2 tabs and 1 line, and an empty string gives true with both
     * counts 0.
     */
    private boolean scanWhitespace(String text, int[] count, int[] lines) {
        count[0] = 0;
        lines[0] = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                return false;
            }
            if (c == '\t') {
                count[0]++;
            }
            if (c == '\n') {
                lines[0]++;
            }
        }

        return true;
    }

    /**
     * Sets the three parts of the margin value from one tag name; each setter writes its own
     * field, so their order does not change the result.
     */
    private void applyTagSettings(String tag) {
        setLevelFromTag(tag, true);
        setIndentFromTag(tag);
        setSpacingFromTag(tag);
    }

    /**
     * Exact key first, then the first key that is a prefix of the tag; unlike the indent and
     * spacing setters there is no default, so an unknown tag leaves currentLevel unchanged.
     */
    private void setLevelFromTag(String tag, boolean heading) {
        Dictionary<String, Integer> map = heading ? headingDepths : nestingLevels;

        if (map.containsKey(tag)) {
            currentLevel = map.get_Item(tag);
            return;
        }

        for (String key : map.getKeys()) {
            if (StringFormatter.startsWith(tag, key, (short) 4)) {
                currentLevel = map.get_Item(key);
                return;
            }
        }
    }

    /**
     * Same lookup as for levels, but a tag with no matching key gets the default width of 240.
     */
    private void setIndentFromTag(String tag) {
        if (indentWidths.containsKey(tag)) {
            indentWidth = indentWidths.get_Item(tag);
            return;
        }

        for (String key : indentWidths.getKeys()) {
            if (StringFormatter.startsWith(tag, key, (short) 4)) {
                indentWidth = indentWidths.get_Item(key);
                return;
            }
        }

        indentWidth = 240;
    }

    /**
     * Same lookup, with 0 as the default, so an unknown tag drops the spacing part of the margin.
     */
    private void setSpacingFromTag(String tag) {
        if (spacingValues.containsKey(tag)) {
            spacing = spacingValues.get_Item(tag);
            return;
        }

        for (String key : spacingValues.getKeys()) {
            if (StringFormatter.startsWith(tag, key, (short) 4)) {
                spacing = spacingValues.get_Item(key);
                return;
            }
        }

        spacing = 0;
    }

    private String renderTag(String style, String tag) {
        // settings are taken from the tag name only, without its attributes
        int sep = StringFormatter.indexOf(tag, StringDecoder.decode(new byte[]{}));
        applyTagSettings(sep > 0 ? StringFormatter.substring(tag, 0, sep) : tag);
        // For a tag that matches no key at all, this is the previous level plus 240 plus 0.
        int marginPixels = currentLevel + indentWidth + spacing;

        // These tags are written plainly and never touch the open-tag stack.
        boolean needsNewLine =
            StringFormatter.startsWith(style, StringDecoder.decode(new byte[]{}), (short) 4) ||
                StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4);

        if (needsNewLine) {
            return StringFormatter.format(tagTemplate,
                new Object[]{Operators.box(Integer.valueOf(marginPixels)), style});
        }

        // For these two exact tags the plain tag is followed by a fixed piece, a line break and
        // another fixed piece, again without touching the stack.
        if (StringDecoder.decode(new byte[]{}).equals(tag) ||
            StringDecoder.decode(new byte[]{}).equals(tag)) {
            String result = StringFormatter.concat(
                new String[]{StringFormatter.format(tagTemplate,
                    new Object[]{Operators.box(Integer.valueOf(marginPixels)), style}),
                    StringDecoder.decode(new byte[]{}), Environment.getNewLine(),
                    StringDecoder.decode(new byte[]{})
            });
            return result;
        }

        boolean isEndTag = StringFormatter.startsWith(style, StringDecoder.decode(new byte[]{}), (short) 4);

        // A start tag with this ending is written plainly and is not pushed, so it needs no end
        // tag later.
        if (!isEndTag && StringFormatter.endsWith(style, StringDecoder.decode(new byte[]{}))) {
            return StringFormatter.format(tagTemplate,
                new Object[]{Operators.box(Integer.valueOf(marginPixels)), style});
        }

        String openingStyle;
        if (openTags.size() > 0) {
            openingStyle = openTags.peek();
        } else {
            openingStyle = StringFormatter.EMPTY;
        }

        // When the top entry matches the end tag it is popped; otherwise entries are moved to a
        // second stack until one whose trimmed text equals the end tag's name, which is removed,
        // and the moved entries are put back in their original order. If none matches, the stack
        // is restored whole and openingStyle becomes empty. An end tag that arrives when the stack
        // is empty takes the else branch and is pushed.
        if (isEndTag && openTags.size() != 0) {
            if (!StringFormatter.isNullOrEmpty(openingStyle) && isMatchingClosingTag(openingStyle, tag)) {
                openingStyle = openTags.pop();
            } else if (!StringFormatter.isNullOrEmpty(openingStyle)) {
                // unwind the stack until the matching opening tag is found, then restore the rest
                Stack<String> stash = new Stack<String>();
                while (openTags.size() > 0) {
                    if (StringFormatter.areEqual(StringFormatter.trimStart(openTags.peek(), new char[]{}),
                        StringFormatter.trim(style, '<', '/', '>'))) {
                        openingStyle = openTags.pop();
                        break;
                    }
                    openingStyle = StringFormatter.EMPTY;
                    stash.push(openTags.pop());
                }
                while (stash.size() > 0) {
                    String stashed = stash.pop();
                    openTags.push(stashed);
                }
            }
        } else {
            openTags.push(style);
            openingStyle = openTags.peek();
        }

        // Apart from one exact tag name and one prefix, a tag uses its template only when a
        // matching opening style was found; otherwise it is written with the plain template.
        if (!StringDecoder.decode(new byte[]{}).equals(tag) &&
            !StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4)) {
            if (!StringFormatter.isNullOrEmpty(openingStyle)) {
                return renderWithTemplate(style, tag, marginPixels);
            }
            return StringFormatter.format(tagTemplate,
                new Object[]{Operators.box(Integer.valueOf(marginPixels)), style});
        }

        String fontClass = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{
            Operators.box(Integer.valueOf(fontSettings.size())),
            Operators.box(Float.valueOf(fontSettings.get_Item(fontSettings.size() - 1).getWeight()))
        });
        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{});
    }

    /**
     * Looks for an exact template, then the first prefix key, then falls back to tagTemplate; all
     * three are formatted with the same margin value and text, so templates must take those two
     * arguments in that order.
     */
    private String renderWithTemplate(String style, String tag, int marginPixels) {
        if (tagTemplates.containsKey(tag)) {
            return StringFormatter.format(tagTemplates.get_Item(tag), new Object[]{
                Operators.box(Integer.valueOf(marginPixels)), style
            });
        }

        for (String key : tagTemplates.getKeys()) {
            if (StringFormatter.startsWith(tag, key, (short) 4)) {
                return StringFormatter.format(tagTemplates.get_Item(key), new Object[]{
                    Operators.box(Integer.valueOf(marginPixels)), style
                });
            }
        }

        return StringFormatter.format(tagTemplate, new Object[]{
            Operators.box(Integer.valueOf(marginPixels)), style
        });
    }

    /**
     * Tries three routes in order: a direct entityMap entry, a numeric form matched by a pattern,
     * and a general pattern match, with a last form that formats the entity alone.
     */
    private String renderUrl(String entity) {
        if (entityMap.containsKey(entity)) {
            String base = StringFormatter.concat(new String[]{});
            return StringFormatter.format(base, new Object[]{entity, entityMap.get_Item(entity)});
        }

        int code;
        boolean hexFormat = StringSplitter.isMatch(entity, StringDecoder.decode(new byte[]{}));
        if (hexFormat) {
            // The substring takes length minus 4 characters starting at index 3, so it drops three
            // leading characters and one trailing one; an 8-character entity yields the four
            // characters at indexes 3 to 6.
            String hex = StringFormatter.substring(entity, 3, entity.length() - 4);
            int[] out = {0};
            boolean parsed = IntConverter.tryParse(hex, 515, CultureInfo.getInvariantCulture(), out);
            code = out[0];
            // The parsed value is written less 65536, so 65601 becomes 65; if parsing fails the
            // code falls through to the general pattern below.
            if (parsed) {
                return StringFormatter.format(StringFormatter.concat(new String[]{}),
                    new Object[]{entity, Operators.box(Integer.valueOf(code - 65536))});
            }
        }

        Match match = new StringSplitter(StringDecoder.decode(new byte[]{})).match(entity);
        String result;

        // A match longer than two characters is written with one string removed from it; a shorter
        // match is written together with the entity minus that string.
        if (match.isSuccess()) {
            if (match.getValue().length() > 2) {
                result = StringFormatter.format(
                    StringFormatter.concat(new String[]{}),
                    new Object[]{entity, StringFormatter.replace(
                        match.getValue(), StringDecoder.decode(new byte[]{}),
                        StringFormatter.EMPTY)});
            } else {
                String text = StringFormatter.replace(entity, StringDecoder.decode(new byte[]{}),
                    StringFormatter.EMPTY);
                result = StringFormatter.format(
                    StringFormatter.concat(new String[]{}),
                    new Object[]{entity, match.getValue(), text});
            }
        } else {
            result = StringFormatter.format(StringFormatter.concat(new String[]{}), new Object[]{entity});
        }

        return result;
    }

    /**
     * Characters below 0x80 are copied; each other char is replaced by a formatted form of its
     * UTF-16 value, so 'é' is written with 233, and a surrogate pair gives two separate escapes.
     */
    static String escapeNonAscii(String input) {
        StringAccumulator result = new StringAccumulator(StringFormatter.EMPTY);

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < '\u0080') {
                result.append(c);
            } else {
                result.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[]{Operators.box(Integer.valueOf(Convert.toInt(Character.valueOf(c))))});
            }
        }

        return result.toString();
    }

    /**
     * Receives the style text, so attribute names and values keep their original case; a tag with
     * this prefix returns a fixed string and is not parsed.
     */
    private String renderAttributeBlock(String tag) {
        if (StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4)) {
            return StringFormatter.concat(new String[]{});
        } else {
            StringAccumulator result = new StringAccumulator(StringFormatter.concat(new String[]{}));
            int start = StringDecoder.decode(new byte[]{}).length();
            String inner = StringFormatter.substringFrom(tag, start);
            // The text after the fixed prefix is split into attributes, and each attribute into a
            // name and value; only parts that split into exactly two pieces are used, the rest are
            // skipped.
            String[] segments = StringFormatter.split(inner, new String[]{StringDecoder.decode(new byte[]{})}, 1);

            for (String attribute : segments) {
                String[] pair = StringFormatter.split(attribute, new char[]{}, (short) 1);
                if (pair.length == 2) {
                    String key = StringFormatter.trim(pair[0], new char[]{});
                    // The value loses one string and then surrounding spaces, quotes, '>' and line
                    // breaks, so a value ending in a quote before '>' comes out bare.
                    String value = StringFormatter.trim(StringFormatter.replace(pair[1],
                            StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY), ' ', '"', '>', '\n',
                        '\r');
                    appendTagSetting(key, value, result);
                }
            }

            result.append(StringDecoder.decode(new byte[]{}));
            return StringFormatter.concat(new String[]{Environment.getNewLine(), result.toString()});
        }
    }

    /**
     * The same tagKeys map holds attribute names at indexes 0 to 2, class values at 3 to 5 and
     * font names at 6 to 11; names at any other index are ignored.
     */
    private void appendTagSetting(String key, String value, StringAccumulator sb) {
        switch (tagKeys.indexOf(key)) {
            case 0: {
                int index = -1;
                // If looking up the value throws, a fixed fallback font name is tried instead, so
                // a bad font value still adds an index.
                try {
                    index = findFontIndex(value);
                } catch (Throwable ignored) {
                    index = findFontIndex(StringDecoder.decode(new byte[]{}));
                }

                if (index >= 0) {
                    sb.appendFormat(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(Integer.valueOf(index))});
                }
                break;
            }
            case 1: {
                // A color that parseColor cannot read gives -1 and writes nothing.
                int index = findColorIndex(value);
                if (index >= 0) {
                    sb.appendFormat(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(Integer.valueOf(index))});
                }
                break;
            }
            case 2: {
                String classNameBase;
                // The value, not the attribute name, is mapped; null means no class and nothing is
                // written.
                classNameBase = mapClassKey(value);
                if (!StringFormatter.isNullOrEmpty(classNameBase)) {
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{classNameBase});
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only values at indexes 3 to 5 of tagKeys give a class name; every other value gives null.
     */
    private String mapClassKey(String key) {
        switch (tagKeys.indexOf(key)) {
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Returns -1 only for null or empty input; any other name is found or added, so 'A, B' on a
     * list holding only the default font adds 'A' at index 1. The first name is not trimmed.
     */
    private int findFontIndex(String fontFamily) {
        if (StringFormatter.isNullOrEmpty(fontFamily)) {
            return -1;
        }

        currentFontName = StringFormatter.split(fontFamily, ',')[0];

        // The search compares names without regard to case, using the name stored in
        // currentFontName above.
        int index = fontSettings.findIndex(new Predicate() {
            public boolean matches(FontSetting fontSetting) {
                return PlainTextToHtmlConverter.this.matchesFontName(fontSetting);
            }

            @Override
            public boolean invoke(Object item) {
                return matches((FontSetting) item);
            }
        });

        if (index < 0) {
            fontSettings.addItem(new FontSetting(currentFontName, 10f));
            index = fontSettings.size() - 1;
        }

        return index;
    }

    private boolean matchesFontName(FontSetting item) {
        return StringFormatter.equalsIgnoreCase(item.getName(), currentFontName);
    }

    /**
     * Parses the value, reuses an equal color already in the list, or appends it and returns its
     * new position.
     */
    private int findColorIndex(String color) {
        currentColor = parseColor(color);
        if (currentColor != null) {
            int index = colorSettings.findIndex(new Predicate() {
                public boolean matches(NamedColor namedColor) {
                    return PlainTextToHtmlConverter.this.matchesColor(namedColor);
                }

                @Override
                public boolean invoke(Object p) {
                    return matches((NamedColor) p);
                }
            });

            if (index < 0) {
                colorSettings.addItem(currentColor);
                index = colorSettings.size() - 1;
            }

            return index;
        }

        return -1;
    }

    private boolean matchesColor(NamedColor item) {
        return currentColor.compareTo(item) == 0;
    }

    /**
     * Tries, in order, the alias table, the named colors, and two numeric patterns; once the first
     * pattern matches, anything other than exactly three numbers gives null without trying the
     * second pattern.
     */
    private NamedColor parseColor(String color) {
        if (StringFormatter.isNullOrEmpty(color)) {
            return null;
        }

        if (charAliases.containsKey(color)) {
            color = charAliases.get_Item(color);
        }

        for (Iterator iterator = NamedColor.getColors().iterator(); iterator.hasNext();) {
            NamedColor colorObj = (NamedColor) iterator.next();
            if (!StringFormatter.isNullOrEmpty(color) &&
                !StringFormatter.isNullOrEmpty(colorObj.getName())) {
                // Both sides are uppercased and also compared without regard to case.
                String normalizedName = StringFormatter.toUpperCase(colorObj.getName());
                String normalizedInput = StringFormatter.toUpperCase(color);

                if (StringFormatter.equalsIgnoreCase(normalizedName, normalizedInput)) {
                    return colorObj;
                }
            }
        }

        if (StringSplitter.hasMatch(color, StringDecoder.decode(new byte[]{}), 66)) {
            MatchCollection parts = StringSplitter.matches(color, StringDecoder.decode(new byte[]{}));
            if (parts.getCount() == 3) {
                return new NamedColor(
                    ByteConverter.parse(parts.getItem(0).getValue()),
                    ByteConverter.parse(parts.getItem(1).getValue()),
                    ByteConverter.parse(parts.getItem(2).getValue())
                );
            }
            return null;
        }

        String submatched = StringFormatter.trimStart(color, new char[]{});

        if (StringSplitter.isMatch(submatched, StringDecoder.decode(new byte[]{}))) {
            MatchCollection parts = StringSplitter.matches(color, StringDecoder.decode(new byte[]{}));
            if (parts.getCount() == 3) {
                return new NamedColor(
                    ByteConverter.parse(parts.getItem(0).getValue(), 512),
                    ByteConverter.parse(parts.getItem(1).getValue(), 512),
                    ByteConverter.parse(parts.getItem(2).getValue(), 512)
                );
            }
        }

        return null;
    }

    // compares the tag names, skipping the leading '<' and any trailing '>' or '/'
    private static boolean isMatchingClosingTag(String openingTag, String closingTag) {
        // Both indexes start at 1 to skip the leading '<' of each tag.
        int i = 1;
        int k = 1;
        int end;

        // Moves end back over any trailing '>' and '/', leaving it on the last character of the
        // name.
        for (end = closingTag.length() - 1;
             end > 0 && (closingTag.charAt(end) == '>' || closingTag.charAt(end) == '/'); end--) {
        }

        // Compares characters without regard to case until the opening tag ends or the closing
        // name runs out, so '<b>' matches '<b>' while '<b>' and '<bx>' differ at '>' versus 'x'.
        for (; i < openingTag.length() && k <= end; i++, k++) {
            if (CharConverter.toLower(openingTag.charAt(i)) !=
                CharConverter.toLower(closingTag.charAt(k))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Lists every font in list order, each with its index, a value from cssValueFor and its name,
     * separated by line breaks with none after the last entry.
     */
    private String fontSettingsCss() {
        StringAccumulator builder = new StringAccumulator();
        builder.appendLine(StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < fontSettings.size(); i++) {
            builder.append(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{
                Operators.box(Integer.valueOf(i)),
                cssValueFor(fontSettings.get_Item(i).getName()), fontSettings.get_Item(i).getName()
            }));

            if (i < fontSettings.size() - 1) {
                builder.append(Environment.getNewLine());
            }
        }

        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    /**
     * Font names at indexes 7 to 9 share one value; any name outside 6 to 11 gets the default
     * value.
     */
    private static String cssValueFor(String value) {
        switch (tagKeys.indexOf(value)) {
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
            case 8:
            case 9:
                return StringDecoder.decode(new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{});
            case 11:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Colors are written in list order, so each entry's position matches the index that
     * findColorIndex wrote into the output.
     */
    private String colorSettingsCss() {
        StringAccumulator builder = new StringAccumulator(StringDecoder.decode(new byte[]{}));

        for (Iterator iterator = colorSettings.iterator(); iterator.hasNext();) {
            NamedColor colorObj = (NamedColor) iterator.next();
            builder.append(StringFormatter.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{
                    Operators.box(Byte.valueOf(colorObj.getRed())),
                    Operators.box(Byte.valueOf(colorObj.getGreen())),
                    Operators.box(Byte.valueOf(colorObj.getBlue()))
                }));
        }

        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    /**
     * The three checks are independent and run in this order, so a tag matching both list prefixes
     * leaves listCounter at -1; a new list restarts numbering at 1.
     */
    private void updateListState(String tag) {
        if (StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4)) {
            listItemPending = true;
        }
        if (StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4)) {
            listCounter = 1;
        }
        if (StringFormatter.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4)) {
            listCounter = -1;
        }
    }

    /**
     * Splits the prepared string into consecutive tokens, each marked as markup, entity or text;
     * advance moves to the next one and returns false once the end is reached.
     */
    private static class HtmlTokenizer {
        private final String _source;
        private int _position;
        private boolean _isMarkup = false;
        private boolean _isEntity = false;

        private String _tokenText;

        public HtmlTokenizer(String htmlTaggedString) {
            _source = htmlTaggedString;
            _position = 0;
        }

        /**
         * Checks the half-open range from start to end.
         */
        private boolean containsAtSign(String s, int start, int end) {
            for (int i = start; i < end; i++) {
                if (s.charAt(i) == '@') {
                    return true;
                }
            }
            return false;
        }

        /**
         * Past the end this returns a sentinel char, so lookahead near the end never throws.
         */
        private char peekChar(int relIndex) {
            int index = _position + relIndex;
            if (index < _source.length()) {
                return _source.charAt(index);
            }
            return Operators.castToChar(0, 9);
        }

        /**
         * Never moves past the end, so adding a terminator's length after a failed search is
         * harmless.
         */
        private void advanceBy(int i) {
            _position = MathUtils.min(_position + i, _source.length());
        }

        public String getText() {
            return _tokenText;
        }

        public boolean isMarkupToken() {
            return _isMarkup;
        }

        public boolean isEntityToken() {
            return _isEntity;
        }

        /**
         * Only moves the position; the token still starts at beginPos, so the skipped whitespace
         * stays part of the text token.
         */
        private void skipWhitespace() {
            int length = _source.length();
            while (_position < length && CharConverter.isWhiteSpace(_source.charAt(_position))) {
                _position++;
            }
        }

        /**
         * Turns a failed search (-1) or the Integer.MAX_VALUE marker used for text tokens into the
         * end of input, so an unterminated token runs to the end.
         */
        private void clampPosition() {
            if (_position < 0 || _position == Integer.MAX_VALUE) {
                _position = _source.length();
            }
        }

        /**
         * Every branch moves the position forward by at least one character, so the loop in
         * convert always ends.
         */
        public boolean advance() {
            if (_position < _source.length()) {
                char ch = _source.charAt(_position);
                int beginPos = _position;

                if (ch == '<') {
                    int tagEnd = StringFormatter.indexOfChar(_source, '>', beginPos);
                    int atSignCheckEnd = tagEnd >= 0 ? tagEnd : _source.length();
                    String candidate = null;
                    // an address in angle brackets is plain text, not markup
                    if (containsAtSign(_source, beginPos, atSignCheckEnd)) {
                        // The candidate is the text between '<' and the next '>', or the rest of
                        // the input when there is no '>'.
                        if (tagEnd == -1) {
                            candidate = StringFormatter.substringFrom(_source, beginPos + 1);
                        } else {
                            candidate = StringFormatter.substring(_source, beginPos + 1,
                                tagEnd - beginPos - 1);
                        }

                        // A span that passes MapiPropertyWriter2.isValidAddress becomes one text
                        // token running through '>', so convert writes it as text instead of
                        // treating it as a tag.
                        if (MapiPropertyWriter2.isValidAddress(candidate)) {
                            _position = tagEnd + 1;
                            clampPosition();
                            _tokenText = StringFormatter.substring(_source, beginPos,
                                _position - beginPos);
                            _isMarkup = false;
                            _isEntity = false;
                            return true;
                        }
                    }

                    advanceBy(1);
                    char nextChar = peekChar(0);

                    // A quote right after '<' makes the span up to and including a fixed
                    // terminator a text token.
                    if (nextChar == '"') {
                        String terminator = StringDecoder.decode(new byte[]{});
                        _position = StringFormatter.indexOfWithComparison(_source, terminator, _position, (short) 4);
                        clampPosition();
                        advanceBy(terminator.length());
                        _tokenText = StringFormatter.substring(_source, beginPos, _position - beginPos);
                        _isMarkup = false;
                        _isEntity = false;
                        return true;
                    }

                    // For '<!--' the span runs through its terminator, has one string replaced,
                    // and is returned as markup.
                    if (nextChar == '!' && peekChar(1) == '-' && peekChar(2) == '-') {
                        String terminator = StringDecoder.decode(new byte[]{});
                        _position = StringFormatter.indexOfWithComparison(_source, terminator, _position, (short) 4);
                        clampPosition();
                        advanceBy(terminator.length());
                        String raw = StringFormatter.substring(_source, beginPos, _position - beginPos);
                        _tokenText = StringFormatter.replace(
                            raw,
                            StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{})
                        );
                        _isMarkup = true;
                        return true;
                    }

                    // An ordinary tag runs through its '>'; with no '>' the clamp makes it run to
                    // the end of input.
                    _position = tagEnd;
                    clampPosition();
                    advanceBy(1);
                    _tokenText = StringFormatter.substring(_source, beginPos, _position - beginPos);
                    _isMarkup = true;
                    _isEntity = false;
                    return true;
                }

                // An entity runs through the next ';', or to the end of input if there is none.
                if (ch == '&') {
                    _position = StringFormatter.indexOfChar(_source, ';', _position);
                    clampPosition();
                    advanceBy(1);
                    _tokenText = StringFormatter.substring(_source, beginPos, _position - beginPos);
                    _isMarkup = false;
                    _isEntity = true;
                    return true;
                }

                skipWhitespace();
                // Integer.MAX_VALUE stands for not found, so the smaller of the two positions ends
                // the text and clampPosition turns a double miss into the end of input.
                int nextLt = Integer.MAX_VALUE;
                int nextAmp = Integer.MAX_VALUE;
                int lastChar = -1;

                int pos = StringFormatter.indexOfChar(_source, '<', _position);
                nextLt = (pos != -1 ? pos : nextLt);

                pos = StringFormatter.indexOfChar(_source, '&', _position);
                nextAmp = (pos != -1 ? pos : nextAmp);

                _position = MathUtils.min(nextLt, nextAmp);
                clampPosition();
                _tokenText = StringFormatter.substring(_source, beginPos, _position - beginPos);
                _isMarkup = false;
                _isEntity = false;
                return true;
            }

            return false;
        }
    }

    /**
     * Twelve keys shared by three switches: indexes 0 to 2 for attribute names, 3 to 5 for class
     * values and 6 to 11 for font names. It is a static field, so it is set during class
     * initialization, before any instance method can use it.
     */
    private static final StringSwitchMap tagKeys = new StringSwitchMap(
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
