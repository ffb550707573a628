/*
 * Splits template source into tokens, one per nextToken call, by switching among four modes: plain
 * text, tag markup opened by "<tp:" or "</tp:", expressions between '#' signs, and quoted strings.
 * Each mode has its own scanner. A scanner that meets an opening marker pushes the current mode
 * onto a stack, and one that meets a closing marker pops it, so strings can hold expressions and
 * tags can hold strings. All scanners share the read position, the 1-based line and column, and
 * the start of the token being built, which markTokenStart records and makeToken slices. saveState
 * and restoreState capture and rewind that state so a caller can re-read input.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.multivalue.KeyValueTable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TemplateLexer
{
    /**
     * Mode codes held in the int mode field and on the mode stack; the class only holds the
     * constants and cannot be instantiated.
     */
    public static final class LexMode extends com.aspose.email.system.Enum
    {
        public static final int Text = 0;
        public static final int Tag = 1;
        public static final int Expression = 2;
        public static final int String = 3;

        static {
            com.aspose.email.system.Enum.register(new SimpleEnum(LexMode.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 0L);
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                    addConstant(StringDecoder.decode(new byte[]{}), 3L);
                }
            });
        }

        private LexMode() {}
    }
    
    public TemplateLexer(String data)
    {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.source = data;
        this.reset();
    }

    /**
     * Saves the current mode so popMode can return to it; from Text, pushMode(Expression) leaves
     * Text on top of the stack and makes Expression current.
     */
    private void pushMode(int newMode)
    {
        this.modeStack.push(TypeConverter.box(Integer.valueOf(this.mode)));
        this.mode = newMode;
    }

    private void popMode()
    {
        this.mode = ((Integer)this.modeStack.pop());
    }
    
    private void reset()
    {
        this.modeStack = new ObjectStack();
        this.mode = LexMode.Text;
        // This initial Text entry sits under every pushed mode, so after matching push and pop
        // pairs, one more pop at the top level still yields Text.
        this.modeStack.push(TypeConverter.box(Integer.valueOf(this.mode)));
        this.line = 1;
        this.column = 1;
        this.position = 0;
    }

    /**
     * Pops entries above the saved depth but pushes nothing back, so it relies on the stack at and
     * below that depth being as it was when saved; mode, line, column and position come straight
     * from the checkpoint.
     */
    public void restoreState(Checkpoint checkpoint)
    {
        // drop the modes pushed since the checkpoint was taken
        while (this.modeStack.size() > checkpoint.depth && this.modeStack.size() > 0)
            this.modeStack.pop();

        this.line = checkpoint.line;
        this.column = checkpoint.column;
        this.position = checkpoint.position;
        this.mode = checkpoint.mode;
    }

    /**
     * Records the stack depth, not the stack's contents, which restoreState depends on.
     */
    public Checkpoint saveState()
    {
        return new Checkpoint(this.line, this.column, this.position, this.modeStack.size(), this.mode);
    }

    /**
     * Returns '\0' past the end of the source; every scanner reads '\0' as end of input, so a NUL
     * character inside the source is read the same way.
     */
    protected char peek(int offset)
    {
        if (this.position + offset >= this.source.length())
            return '\0';
        else
            return this.source.charAt(this.position + offset);
    }

    /**
     * Consumes one character and moves only the column, reading with charAt and no bounds check,
     * so every caller peeks at a real character first; line breaks are counted separately by
     * newLine.
     */
    protected char advance()
    {
        char ch = this.source.charAt(this.position);
        this.position++;
        this.column++;
        return ch;
    }

    /**
     * Consumes count characters and returns the last one; count must be at least 1, and the ' '
     * seed is never returned because the loop runs at least once.
     */
    protected char advance(int count)
    {
        if (count <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        char ch = ' ';
        while (count > 0)
        {
            ch = this.advance();
            count--;
        }
        return ch;
    }

    /**
     * Called after the line-break character has been consumed, so the next character is column 1
     * of the next line.
     */
    private void newLine()
    {
        this.line++;
        this.column = 1;
    }

    /**
     * Stamps the token with the current line and column, the point after the text already read,
     * whereas makeToken uses the marked start.
     */
    protected Token createToken(int type, String text)
    {
        return new Token(type, text, this.line, this.column);
    }

    protected Token makeToken(int type)
    {
        // Slices from the marked start to the current position; with tokenStart 4 and position 9
        // the text is five characters long.
        String text = StringFormatter.substring(this.source, this.tokenStart, this.position - this.tokenStart);
        // Type 29, which lexString emits for accumulated string content, gets one extra
        // replacement, and it and text tokens (type 3) both get a second, so only these types can
        // differ from the raw slice.
        if (type == 29)
            text = StringFormatter.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (type == 29 || type == 3)
            text = StringFormatter.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        return new Token(type, text, this.tokenLine, this.tokenColumn);
    }

    protected void skipWhitespace()
    {
        while (true)
        {
            switch (this.peek(0))
            {
                case ' ':
                case '\t':
                    this.advance();
                    continue;
                case '\n':
                    this.advance();
                    this.newLine();
                    continue;
                // A CR followed by LF counts as one line break and a lone CR also counts as one,
                // so CRLF, LF and CR input get the same line numbers.
                case '\r':
                    this.advance();
                    if (this.peek(0) == '\n')
                        this.advance();
                    this.newLine();
                    continue;
            }
            return;
        }

    }
    
    /**
     * Must run before a scanner consumes a token's first character, because makeToken slices from
     * tokenStart and stamps tokenLine and tokenColumn.
     */
    private void markTokenStart()
    {
        this.tokenLine = this.line;
        this.tokenColumn = this.column;
        this.tokenStart = this.position;
    }
    /**
     * Mode changes happen inside the scanners, so a caller just calls this until it gets type 0;
     * each scanner returns type 0 at '\0' without consuming it, so later calls keep returning type
     * 0.
     */
    public Token nextToken()
    {
        switch (this.mode)
        {
            case LexMode.Expression:
                return this.lexExpression();
            case LexMode.String:
                return this.lexString();
            case LexMode.Text:
                return this.lexText();
            case LexMode.Tag:
                return this.lexTag();
            default:
                // Reached only if mode holds a value other than the four LexMode codes.
                throw new ParseErrorException(StringFormatter.concatStrings(new String[]{}), this.line, this.column, this.position);
        }

    }
    
    /**
     * Single punctuation characters map to fixed types, for example '(' to 11 and ',' to 14; '#'
     * closes the expression and pops back to the enclosing mode, and '"' opens a string.
     */
    private Token lexExpression()
    {
        this.markTokenStart();
        char ch = this.peek(0);
        switch (ch)
        {
            case '(':
                this.advance();
                return this.makeToken(11);
            case ')':
                this.advance();
                return this.makeToken(12);
            case '[':
                this.advance();
                return this.makeToken(17);
            case ']':
                this.advance();
                return this.makeToken(18);
            case '.':
                this.advance();
                return this.makeToken(13);
            case ',':
                this.advance();
                return this.makeToken(14);
            // A '-' is a number sign only when a digit follows; otherwise it falls to the letter
            // check below and raises ParseErrorException.
            case '-':
                if (CharConverter.isDigit(this.peek(1)))
                    return this.lexNumber();
                break;
            case '#':
                this.advance();
                this.popMode();
                return this.makeToken(10);
            case '"':
                this.advance();
                this.pushMode(LexMode.String);
                return this.makeToken(27);
            case ' ':
            case '\t':
            case '\r':
            case '\n':
                // Whitespace is skipped and scanning restarts with a fresh token start, so leading
                // blanks never reach a token's text.
                this.skipWhitespace();
                return this.lexExpression();
            case '\0':
                return this.makeToken(0);
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                return this.lexNumber();
            default:
                break;
        }

        // Anything left must start an identifier with a letter or '_'; any other character raises
        // ParseErrorException at the current line, column and position.
        boolean isLetter = CharConverter.isLetter(ch);
        if (!isLetter)
        {
            boolean isUnderscore = ch == '_';
            if (!isUnderscore)
                throw new ParseErrorException(StringFormatter.concatObjects(new Object[]{}), this.line, this.column, this.position);
        }
        return this.lexIdentifier();
    }

    /**
     * Scans inside a tag after its prefix: '>' and '/>' end the tag and pop the mode (types 5 and
     * 6), '=' gives type 8, '"' starts a quoted value, and names are read as identifiers.
     */
    private Token lexTag()
    {
        this.markTokenStart();
        while (true)
        {
            char ch = this.peek(0);
            switch (ch)
            {
                case '\"':
                    this.advance();
                    this.pushMode(LexMode.String);
                    return this.makeToken(27);
                case '/':
                    if (this.peek(1) == '>')
                    {
                        this.advance(2);
                        this.popMode();
                        return this.makeToken(6);
                    }
                    // A '/' not followed by '>' falls through to the identifier check and is
                    // rejected.
                    break;

                case '=':
                    this.advance();
                    return this.makeToken(8);
                case '>':
                    this.advance();
                    this.popMode();
                    return this.makeToken(5);
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    this.skipWhitespace();
                    // Moving the start past the skipped whitespace keeps those blanks out of the
                    // next token.
                    this.markTokenStart();
                    continue;
                case '\0':
                    return this.makeToken(0);
            }
            boolean isLetter = CharConverter.isLetter(ch);
            if (!isLetter)
            {
                boolean isUnderscore = ch == '_';
                if (!isUnderscore)
                    throw new ParseErrorException(StringFormatter.concatObjects(new Object[]{}), this.line, this.column, this.position);
            }
            return this.lexIdentifier();
        }

    }

    /**
     * Doubled '""' and '##' are consumed as content. When a single delimiter follows some content,
     * the content is returned as type 29 without consuming the delimiter; the next call then finds
     * it at the token start and returns either the closing quote (type 28, popping the mode) or
     * the '#' that opens an embedded expression (type 9).
     */
    private Token lexString()
    {
        this.markTokenStart();
        while (true)
        {
            char ch = this.peek(0);
            switch (ch)
            {
                case '\"':
                    if (this.peek(1) == '"')
                        this.advance(2);
                    else if (this.position == this.tokenStart)
                    {
                        this.advance();
                        this.popMode();
                        return this.makeToken(28);
                    }
                    else
                        return this.makeToken(29);
                    break;
                case '#':
                    if (this.peek(1) == '#')
                        this.advance(2);
                    else if (this.tokenStart == this.position)
                    {
                        this.advance();
                        this.pushMode(LexMode.Expression);
                        return this.makeToken(9);
                    }
                    else
                        return this.makeToken(29);
                    break;
                // skipWhitespace also consumes the spaces and tabs after the break, and they stay
                // in the content because the token start is not moved.
                case '\n':
                case '\r':
                    this.skipWhitespace();
                    break;
                case '\0':
                    return this.makeToken(0);
                default:
                    this.advance();
                    break;
            }
        }

    }

    /**
     * For "ab#x#", the first call stops at '#' and returns "ab" as type 3. The second call sees
     * '#' at the token start, consumes it, pushes Expression and returns type 9. lexExpression
     * then yields identifier x as type 2, and type 10 for the closing '#', which pops back to
     * Text.
     */
    private Token lexText()
    {
        this.markTokenStart();
        while (true)
        {
            char ch = this.peek(0);
            switch (ch)
            {
                case '<':
                    // "<tp:" opens a tag (type 4) and "</tp:" opens a closing tag (type 7); each
                    // prefix is consumed with its token and switches to Tag mode, while any other
                    // '<' stays in the text.
                    if (this.peek(1) == 't' && this.peek(2) == 'p' && this.peek(3) == ':')
                    {
                        if (this.tokenStart == this.position)
                        {
                            this.advance(4);
                            this.pushMode(LexMode.Tag);
                            return this.makeToken(4);
                        }
                        else
                            return this.makeToken(3);
                    }
                    else if (this.peek(1) == '/' && this.peek(2) == 't' && this.peek(3) == 'p' && this.peek(4) == ':')
                    {
                        if (this.tokenStart == this.position)
                        {
                            this.advance(5);
                            this.pushMode(LexMode.Tag);
                            return this.makeToken(7);
                        }
                        else
                            return this.makeToken(3);
                    }
                    else
                        this.advance();
                    break;
                case '#':
                    if (this.peek(1) == '#')
                        this.advance(2);
                    else if (this.tokenStart == this.position)
                    {
                        this.advance();
                        this.pushMode(LexMode.Expression);
                        return this.makeToken(9);
                    }
                    else
                        return this.makeToken(3);
                    break;
                case '\n':
                case '\r':
                    this.skipWhitespace();
                    break;
                // At end of input any pending text is returned first as type 3, and the type 0
                // token comes on the next call.
                case '\0':
                    if (this.tokenStart == this.position)
                        return this.makeToken(0);
                    else
                        return this.makeToken(3);
                default:
                    this.advance();
                    break;
            }
        }

    }

    /**
     * Maps eight reserved words to token types 19 to 26; lexIdentifier looks up the stripped
     * identifier text here.
     */
    static KeyValueTable keywords = new KeyValueTable(false);
    static {
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(19)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(20)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(21)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(22)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(23)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(24)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(25)));
        keywords.set_Item(StringDecoder.decode(new byte[]{}), TypeConverter.box(Integer.valueOf(26)));
    }

    /**
     * The first character has already been checked by the caller. After it, letters, digits, '_',
     * '=', CR and LF all continue the identifier, and three fixed substrings are removed from the
     * slice before the keyword lookup.
     */
    protected Token lexIdentifier()
    {
        this.markTokenStart();
        this.advance();
        while (true)
        {
            char ch = this.peek(0);
            if (!CharConverter.isLetterOrDigit(ch) && ch != '_' && ch != '=' && ch != '\r' && ch != '\n')
            {
                String str = StringFormatter.substring(this.source, this.tokenStart, this.position - this.tokenStart);
                str = StringFormatter.replace(str, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
                str = StringFormatter.replace(str, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
                str = StringFormatter.replace(str, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
                // Keyword tokens come from makeToken, so they keep the raw slice and the start
                // position. Other identifiers carry the stripped text and, through createToken,
                // the line and column after the identifier.
                if (keywords.contains(str))
                    return this.makeToken(((Integer)keywords.get_Item(str)).intValue());

                return this.createToken(2, str);
            }
            this.advance();
        }

    }

    /**
     * The first advance takes either the leading '-' or the first digit, because lexExpression
     * calls this only when one of them is current. At most one '.' is taken, and only when a digit
     * follows: "-3.25.1" gives "-3.25" as type 16 and leaves ".1" for later calls, and "7." gives
     * "7" as type 15 followed by '.' as type 13.
     */
    protected Token lexNumber()
    {
        this.markTokenStart();
        this.advance();
        boolean hasFraction = false;
        while (true)
        {
            char ch = this.peek(0);
            if (CharConverter.isDecimalDigit(ch))
            {
                this.advance();
                continue;
            }
            else if (ch == '.' && !hasFraction && CharConverter.isDecimalDigit(this.peek(1)))
            {
                this.advance();
                hasFraction = true;
                continue;
            }

            break;
        }

        return this.makeToken(hasFraction ? 16 : 15);
    }

    /**
     * Selects the scanner nextToken runs; the enclosing modes wait on modeStack.
     */
    private int mode;
    private ObjectStack modeStack;
    /**
     * Line and column are 1-based and describe the next character to read; position is that
     * character's 0-based index into source.
     */
    private int line;
    private int column;
    private int position;
    private String source;
    /**
     * Line, column and index of the current token's first character, set by markTokenStart.
     */
    private int tokenLine;
    private int tokenColumn;
    private int tokenStart;
}
