/*
 * Splits CSS text, pulled in chunks from a CharReaderBase, into tokens with a hand-written
 * recursive-descent reader, and reports each recognised span to a handler. readToken refills the
 * character buffer when it is used up. It then reads one top-level statement (a rule set or an
 * at-rule) when mode is 1, or a list of "name: value;" declarations otherwise, and returns the
 * byte the shared MatchState gives. Every reader takes the current char and two one-element
 * arrays, the CharClass flags of that char and the position, and returns the char it stopped on.
 * Reaching limit is the common signal to unwind. The readers share the buffer, limit, hash, depth
 * and failed fields, so only one read runs at a time and reset must come before reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.IDisposable;

/**
 * Owns the CharReaderBase given to it: dispose disposes that source as well.
 */
class CssParser implements IDisposable {
    /**
     * Set once a read consumes the buffer exactly, or when a declaration read stops early; while
     * set, readToken returns 1 without reading.
     */
    private boolean done;
    private CharReaderBase source;
    /**
     * Raised by a sub-reader on a syntax mismatch; readStatement clears it, resets the handler and
     * skips to the end of the statement.
     */
    private boolean failed;
    /**
     * Running hash of the last identifier run, mixed by readIdentifierRun; readers that encode a
     * name zero it first and pass EntityTables.wrapIndex(hash) to the handler.
     */
    private int hash;
    /**
     * Current chunk from the source; buffer, offset, position and limit are replaced together by
     * decodeChars.
     */
    private char[] buffer;
    /**
     * Index where the next readToken call starts; only readToken and reset write it.
     */
    private int position;
    /**
     * End of valid chars in buffer; every reader treats a position equal to limit as end of input
     * and returns at once.
     */
    private int limit;
    /**
     * 1 makes readToken read a statement; any other value makes it read declarations.
     */
    private int mode;
    /**
     * Handed with the buffer to handler.setInput after each refill.
     */
    private int offset;
    /**
     * Brace nesting, raised and lowered by readBlock and used by skipToStatementEnd to find the
     * brace that closes the current block.
     */
    private int depth;
    /**
     * Names checked by readFunctionalPseudo; only after one of these does a '(' lead to a
     * parenthesised identifier argument.
     */
    private final static String[] functionNames = {StringDecoder.decode(new byte[]{})};
    /**
     * Names checked by readValueTerm; a function whose name is not in this list makes it call
     * handler.endBlock before the arguments.
     */
    private final static String[] specialFunctionNames = {StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};
    /**
     * State object taken from the handler in the constructor, so the handler and readToken see the
     * same instance.
     */
    private MatchState matcher;
    /**
     * Receives every span through validateRange and the grow, encode and literal calls.
     */
    protected LzEncoder handler;

    /**
     * Both 256 values and dictSize go straight to the LzEncoder constructor; singlePass is not
     * stored.
     */
    CssParser(CharReaderBase source, int dictSize, boolean singlePass) {
        this.source = source;
        this.handler = new LzEncoder(null, 256, 256, dictSize);
        this.matcher = this.handler.getState2();
    }

    /**
     * Passes one-element copies of the char and the position to MatchState.unescape, so anything
     * it advances is thrown away; only its yes or no is kept, which lets callers test a position
     * without consuming it.
     */
    private boolean matchesCharAt(char ch, int pos) {
        char[] chars = new char[]{ch};
        int[] positions = new int[]{pos};
        return MatchState.unescape(buffer, limit, chars, positions);
    }

    /**
     * Same test as isNameChar, but also accepts a position that MatchState.unescape accepts.
     */
    private boolean isNameCharAt(char ch, long flags, int pos) {
        return isStartCharAt(ch, flags, pos) || CharClass.isDigit(flags) || ch == '-';
    }

    /**
     * A name char is a start char, a digit or '-'; for example "a-1" is all name chars, while only
     * "a" could start a name.
     */
    private static boolean isNameChar(char it, long flags) {
        return isStartChar(it, flags) || CharClass.isDigit(flags) || it == '-';
    }

    /**
     * Builds a String from length chars of buffer at start and compares it with src through
     * StringFormatter.equals with option 5.
     */
    private boolean matchesWordAt(String src, int start, int length) {
        return StringFormatter.equals(src, StringFormatter.fromChars(buffer, start, length), (short) 5);
    }

    /**
     * Adds the MatchState.unescape check at pos to isStartChar, so an escape sequence can begin a
     * name.
     */
    private boolean isStartCharAt(char ch, long flags, int pos) {
        return isStartChar(ch, flags) || matchesCharAt(ch, pos);
    }

    /**
     * flags must come from CharClass.classify(it); any char above 0x7F counts, so for example 'é'
     * (0xE9) can start a name.
     */
    private static boolean isStartChar(char it, long flags) {
        return CharClass.isLetter(flags) || it == '_' || it > 0x7f;
    }

    /**
     * The third argument is an end index, not a length: start 4 and end 10 compares the 6 chars
     * from index 4. An empty list gives false.
     */
    private boolean matchesAnyWordAt(String[] src, int start, int len) {
        len -= start;
        for (int i = 0; i < src.length; ++i) {
            if (matchesWordAt(src[i], start, len)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like isRawArgChar but also accepts a position MatchState.unescape accepts.
     */
    private boolean isRawArgCharAt(char ch, long flags, int pos) {
        return isRawArgChar(ch, flags) || matchesCharAt(ch, pos);
    }

    /**
     * Accepts '!', '#' to '&' and every char from '*' up except DEL; control chars, space, quotes
     * and both parentheses are refused, so readRawArgument stops at ')' or whitespace.
     */
    private static boolean isRawArgChar(char it, long flags) {
        return it >= 42 && it != 127 || it >= 35 && it <= 38 || it == 33;
    }

    /**
     * Returns 1 when nothing can be read (done, empty source, or no progress); otherwise it moves
     * position past what was read and returns matcher.getByte().
     */
    byte readToken() {
        if (done) {
            return 1;
        } else {
            // Clears handler state before each token so records from the last call do not carry
            // over.
            handler.reset();
            char[] chars = buffer;
            int pos = position;
            int length = limit;

            // Refills only once the old chunk is used up; decodeChars gets all four values by
            // reference and may swap in a new array, and a limit of 0 means the source has nothing
            // left.
            if (pos >= length) {
                char[][] bufferRef = new char[][]{buffer};
                int[] offsetRef = new int[]{offset};
                int[] positionRef = new int[]{position};
                int[] limitRef = new int[]{limit};
                this.source.decodeChars(bufferRef, offsetRef, positionRef, limitRef);
                this.buffer = bufferRef[0];
                this.offset = offsetRef[0];
                this.position = positionRef[0];
                this.limit = limitRef[0];
                if (this.limit == 0) {
                    return 1;
                }

                // The handler must get the new array before any span is reported against it.
                this.handler.setInput(this.buffer, this.offset);
                chars = this.buffer;
                pos = this.position;
                length = this.limit;
            }

            // Safe to index here because pos is below length on this path.
            char ch = chars[pos];
            long flags = CharClass.classify(ch);
            int start = pos;
            // Sub-readers update the flags and the position through these arrays as they advance.
            long[] flagsRef = new long[]{flags};
            int[] posRef = new int[]{start};

            // Mode 1 reads a whole style sheet, otherwise a list of declarations is read.
            if (mode == 1) {
                readStatement(ch, flagsRef, posRef);
                flags = flagsRef[0];
                start = posRef[0];
                // If readStatement consumed nothing, the token is dropped and position stays, so
                // the same call repeats on the same text.
                if (pos >= start) {
                    handler.reset();
                    return 1;
                }

                if (handler.isFinished()) {
                    handler.flushTokens();
                }
            } else {
                readStatements(ch, flagsRef, posRef);
                flags = flagsRef[0];
                start = posRef[0];
                // A declaration list is expected to use up the whole chunk; stopping short marks
                // the parser done and gives no token.
                if (start < length) {
                    this.done = true;
                    this.handler.reset();
                    return 1;
                }

                if (this.handler.isFinished()) {
                    this.handler.finishToken();
                }
            }

            // Exactly reaching the end sets done; any other stop saves start as the resume point.
            done = (start == length);
            position = start;
            return matcher.getByte();
        }
    }

    /**
     * Reports chars from start up to intpos[0] as one span of the given kind; when writeMatchRun
     * refuses, intpos[0] jumps to limit, and because every caller checks for limit the whole
     * descent unwinds.
     */
    private void validateRange(long kind, int start, int[] intpos) {
        if (!handler.writeMatchRun(kind, start, intpos[0])) {
            intpos[0] = limit;
        }
    }

    /**
     * Drops the buffer so the next readToken refills from the source; mode, failed and hash are
     * left as they are.
     */
    void reset() {
        done = false;
        buffer = null;
        offset = 0;
        position = 0;
        limit = 0;
        depth = 0;
    }

    /**
     * Entered on '@'. It reads the rule name, then compares it with two fixed words: the first
     * leads to readPseudoClass and then a block, the second goes straight to a block, and any
     * other name sets failed.
     */
    private char readAtRule(char c1, long[] longpos, int[] intpos) {
        int length = limit;
        char[] chArr = buffer;
        int start = intpos[0];
        ++intpos[0];
        char it = chArr[intpos[0]];
        long flags = CharClass.classify(it);
        longpos[0] = flags;

        // A name must follow '@' at once; otherwise failed makes readStatement resynchronise.
        if (!isStartCharAt(it, flags, intpos[0])) {
            failed = true;
            return it;
        } else {
            // Marks where the statement starts with flag 4, as readRuleSet does with flag 6.
            handler.setFlags(start, (byte) 4);
            // With no room for another literal the read ends by jumping to limit.
            if (!handler.hasRoomForLiterals()) {
                intpos[0] = length;
                return it;
            } else {
                // Zeroed so the hash covers only the rule name.
                hash = 0;
                int nameLength = 0;
                int[] intArr = new int[]{nameLength};
                char next = readIdentifierRun(it, longpos, intpos, intArr);
                nameLength = intArr[0];
                handler.growLiterals();
                // The span runs from the '@' through the end of the name.
                validateRange(251658240L, start, intpos);
                handler.encodeLiteral(nameLength, EntityTables.wrapIndex(hash));
                if (intpos[0] != length) {
                    // start + 1 skips the '@', so the length is the name alone; for "@abc" at
                    // index 0 with the position at 4, that is 3 chars from index 1.
                    if (matchesWordAt(StringDecoder.decode(new byte[]{}), start + 1, intpos[0] - start - 1)) {
                        next = readPseudoClass(next, longpos, intpos);
                        if (intpos[0] == length) {
                            return next;
                        }
                    } else if (!matchesWordAt(StringDecoder.decode(new byte[]{}), start + 1, intpos[0] - start - 1)) {
                        failed = true;
                        return next;
                    }

                    handler.advanceLiteral();
                    next = readBlock(next, longpos, intpos);
                    if (intpos[0] == length) {
                        return next;
                    }
                }

                return next;
            }
        }
    }

    // Skips the "-->" marker that closes an HTML comment.
    private char skipCdc(char c, long[] arr, int[] pos) {
        // Steps past the first '-'.
        ++pos[0];
        // Needs the rest of the marker plus one char to read after it; with limit 10 and the
        // position at 8, 8 + 2 >= 10 ends the read.
        if (pos[0] + 2 >= limit) {
            pos[0] = limit;
            return c;
        } else {
            char[] buf = buffer;

            // Anything other than "->" after the first '-' is treated as a bad statement and
            // skipped.
            if (buf[pos[0]++] == '-' && buf[pos[0]++] == '>') {
                c = buf[pos[0]];
                arr[0] = CharClass.classify(c);
                return c;
            } else {
                return skipToStatementEnd(c, arr, pos);
            }
        }
    }

    // Skips the "<!--" marker that opens an HTML comment.
    private char skipCdo(char c, long[] arr, int[] pos) {
        // Steps past '<'.
        ++pos[0];
        // Needs "!--" plus one more char; too short a chunk ends the read at limit.
        if (pos[0] + 3 >= limit) {
            pos[0] = limit;
            return c;
        } else {
            char[] buf = buffer;

            // A partial marker such as "<!x" is skipped as a bad statement.
            if (buf[pos[0]++] == '!' && buf[pos[0]++] == '-' && buf[pos[0]++] == '-') {
                c = buf[pos[0]];
                arr[0] = CharClass.classify(c);
                return c;
            } else {
                return skipToStatementEnd(c, arr, pos);
            }
        }
    }

    private char skipComment(char c, long[] arr, int[] pos) {
        char[] buf = buffer;

        int lim = limit;
        int start = pos[0];
        ++pos[0];
        char ch = buf[pos[0]];

        while (true) {
            ++pos[0];

            if (pos[0] == lim) {
                return ch;
            }

            // Checks that a next char exists before looking for the '/'.
            if (buf[pos[0]] == 42 && pos[0] + 1 != lim && buf[pos[0] + 1] == 47) {
                ++pos[0];
                ++pos[0];
                if (pos[0] == lim) {
                    return ch;
                }

                if (handler.isActive()) {
                    validateRange(0L, start, pos);
                }

                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                return ch;
            }
        }
    }

    /**
     * Reads an optional gap, then '{', a declaration list and '}', reporting both braces with the
     * same kind; a missing brace sets failed.
     */
    private char readBlock(char ch, long[] arr, int[] pos) {
        // false keeps the whitespace kind on any reported gap, where true would report it as kind
        // 0.
        ch = skipWhitespaceAndComments(ch, arr, pos, false);
        if (pos[0] == limit) {
            return ch;
        } else if (ch != 123) {
            failed = true;
            return ch;
        } else {
            // Raised before the contents are read, so skipToStatementEnd can recover at this
            // block's '}' if they fail.
            ++depth;
            ++pos[0];
            ch = buffer[pos[0]];
            arr[0] = CharClass.classify(ch);
            validateRange(234881024L, pos[0] - 1, pos);
            if (pos[0] == limit) {
                return ch;
            } else {
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == limit) {
                    return ch;
                } else {
                    // The contents are declarations, read the same way as a top-level declaration
                    // list.
                    ch = readStatements(ch, arr, pos);

                    if (pos[0] == limit) {
                        return ch;
                    } else if (ch != 125) {
                        failed = true;
                        return ch;
                    } else {
                        --depth;
                        ++pos[0];
                        ch = buffer[pos[0]];
                        arr[0] = CharClass.classify(ch);
                        validateRange(234881024L, pos[0] - 1, pos);
                        return pos[0] == limit ? ch : ch;
                    }
                }
            }
        }
    }

    /**
     * Reads "name: value" entries split by ';' until the input ends, a char other than ';' follows
     * an entry, or no progress is made; for "a:1;b:2" it reads both entries and stops at limit.
     */
    private char readStatements(char ch, long[] arr, int[] pos) {
        int lim = limit;
        char[] buf = buffer;
        handler.startSegment(pos[0]);
        while (true) {
            // Remembered to detect a pass that consumes nothing.
            int index = pos[0];
            ch = skipWhitespaceAndComments(ch, arr, pos, true);
            if (pos[0] == lim) {
                break;
            }
            // Only a name starts an entry; an empty entry such as the second ';' in ";;" goes
            // straight to the separator check.
            if (isStartCharAt(ch, arr[0], pos[0])) {
                int start;
                int[] lengthRef = {0};
                // With no room for another entry the read ends by jumping to limit.
                if (!handler.hasRoomForBlock()) {
                    pos[0] = lim;
                    break;
                }
                // Zeroed so the hash covers only the property name.
                hash = 0;
                start = pos[0];
                ch = readIdentifierRun(ch, arr, pos, lengthRef);
                int length = lengthRef[0];
                handler.growBlocks();
                validateRange(671088640L, start, pos);
                handler.encodeLength(length, EntityTables.wrapIndex(hash));
                if (pos[0] == lim) {
                    break;
                }
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    break;
                }
                // A name without ':' closes the block in the handler and ends the list.
                if (ch != ':') {
                    handler.endBlock();
                    break;
                }
                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(687865856L, pos[0] - 1, pos);
                if (pos[0] == lim) {
                    break;
                }
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    break;
                }
                // The name literal is finished before the value is read, so value spans follow it.
                handler.finishLiteral();
                ch = readPropertyValue(ch, arr, pos);
                if (pos[0] == lim) {
                    break;
                }
                // Called only when the value did not reach limit.
                handler.encodeDistance();
                handler.advanceEntry();
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    break;
                }
            }
            // Any char other than ';' ends the list; in a block readBlock then expects '}'.
            if (ch != ';') {
                handler.finishToken();
                break;
            }
            ++pos[0];
            ch = buf[pos[0]];
            arr[0] = CharClass.classify(ch);
            validateRange(234881024L, pos[0] - 1, pos);
            // Stops at the end of input, or if the pass did not move forward.
            if (pos[0] == lim || index >= pos[0]) {
                break;
            }
        }
        return ch;
    }

    /**
     * Reads value terms split by whitespace, '/' or ','. If a gap or separator is not followed by
     * another term, its record is cleared; for "1px 2px ;" the space before ';' is dropped because
     * ';' is not a term.
     */
    private char readValueList(char ch, long[] arr, int[] pos, int nesting) {
        int lim = limit;
        char[] buf = buffer;
        int index = pos[0];
        ch = readValueTerm(ch, arr, pos, nesting);
        if (pos[0] == lim) {
            return ch;
        }
        while (true) {
            // Also ends the list when the first term consumed nothing.
            if (index >= pos[0]) {
                break;
            }
            boolean hadWhitespace = false;
            boolean hadSeparator = false;
            int before = pos[0];
            ch = skipWhitespaceAndComments(ch, arr, pos, false);
            if (pos[0] == lim) {
                break;
            }
            if (before < pos[0]) {
                hadWhitespace = true;
            }
            // Both '/' and ',' are reported with the same separator kind.
            if (ch == '/' || ch == ',') {
                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                if (pos[0] == lim) {
                    break;
                }
                validateRange(738197504L, pos[0] - 1, pos);
                hadSeparator = true;
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    break;
                }
            } else if (before == pos[0]) {
                break;
            }

            index = pos[0];
            ch = readValueTerm(ch, arr, pos, nesting);
            if (pos[0] == lim) {
                break;
            }
            // A separator with nothing after it has its record cleared, and so does a gap.
            if (index == pos[0]) {
                if (hadSeparator) {
                    this.handler.clearMatchesFor(738197504L);
                }
                if (hadWhitespace) {
                    this.handler.clearMatchesFor(134217728L);
                }
                break;
            }
        }
        return ch;
    }

    /**
     * Consumes name chars and escapes accepted by MatchState.unescape, counts them in lengthRef
     * and mixes each into hash; for "ab:" the length is 2 and it stops on ':' with its flags
     * stored.
     */
    private char readIdentifierRun(char ch, long[] arr, int[] pos, int[] lengthRef) {
        lengthRef[0] = 0;
        int lim = limit;
        // Copied to a local and written back once at the end.
        int runHash = hash;
        boolean stop;
        while (true) {
            char[] chars = new char[]{ch};
            // matchesNextChar may rewrite chars[0] when an escape is read; the rewritten char is
            // the one mixed into the hash.
            stop = !matchesNextChar(chars, pos);
            ch = chars[0];
            if (stop) {
                break;
            }
            ++lengthRef[0];
            runHash = EntityTables.mixIndex(runHash, ch);
            if (pos[0] == lim) {
                break;
            }
            ch = buffer[pos[0]];
        }
        hash = runHash;
        long flags = CharClass.classify(ch);
        arr[0] = flags;
        return ch;
    }

    /**
     * Escapes are tried first, and unescape moves pos itself; a plain name char moves it by one.
     */
    private boolean matchesNextChar(char[] chars, int[] pos) {
        if (MatchState.unescape(buffer, limit, chars, pos)) {
            return true;
        } else {
            if (isNameChar(chars[0], CharClass.classify(chars[0]))) {
                ++pos[0];
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Advances while the flags in arr[0] say digit, reclassifying each new char, and reports the
     * run even when it is empty.
     */
    private char skipDigits(char c, long[] arr, int[] pos) {
        int start = pos[0];
        char[] buf = buffer;
        char ch;
        for (ch = c; CharClass.isDigit(arr[0]); arr[0] = CharClass.classify(ch)) {
            ++pos[0];
            ch = buf[pos[0]];
        }

        validateRange(939524096L, start, pos);
        return ch;
    }

    /**
     * Used after an at-rule name. It reads an optional name and then an optional ':' with a name,
     * and ends by skipping a trailing gap.
     */
    private char readPseudoClass(char c, long[] arr, int[] pos) {
        c = skipWhitespaceAndComments(c, arr, pos, false);
        if (pos[0] == limit) {
            return c;
        } else {
            // hash is not zeroed here, so the encoded hash continues from the value readAtRule
            // left.
            if (this.isStartCharAt(c, arr[0], pos[0])) {
                this.handler.advanceLiteral();
                int start = pos[0];
                int[] lengthRef = new int[]{0};
                c = this.readIdentifierRun(c, arr, pos, lengthRef);
                int length = lengthRef[0];
                this.handler.growLiterals();
                validateRange(1174405120L, start, pos);
                this.handler.encodeLiteral(length, EntityTables.wrapIndex(hash));
                if (pos[0] == limit) {
                    return c;
                }

                this.handler.setLiteralFlag((byte) 1, false);
            }

            if (c == ':') {
                ++pos[0];
                char next = buffer[pos[0]];
                arr[0] = CharClass.classify(next);
                validateRange(1191182336L, pos[0] - 1, pos);
                if (pos[0] == limit) {
                    return next;
                }
                // A ':' with no name after it loses its record, using the same kind
                // readSelectorSuffix reports for ':'.
                if (!isStartCharAt(next, arr[0], pos[0])) {
                    handler.clearMatchesFor(301989888L);
                    return next;
                }
                int start = pos[0];
                int[] lengthRef = new int[]{0};
                c = readIdentifierRun(next, arr, pos, lengthRef);
                handler.setLiteralValue((byte) 1);
                validateRange(1207959552L, start, pos);
                handler.beginLiteral();
                if (pos[0] == limit) {
                    return c;
                }
            }

            c = skipWhitespaceAndComments(c, arr, pos, false);
            if (pos[0] == limit) {
                return c;
            } else {
                return c;
            }
        }
    }

    /**
     * Reads a value list and then an optional '!' followed by a name; only a name equal to one
     * fixed word returns without handler.endBlock.
     */
    private char readPropertyValue(char ch, long[] arr, int[] pos) {
        ch = readValueList(ch, arr, pos, 0);
        if (pos[0] == limit) {
            return ch;
        } else if (ch != 33) {
            return ch;
        } else {
            ++pos[0];
            ch = buffer[pos[0]];
            arr[0] = CharClass.classify(ch);
            // A '!' at the very end of the input also closes the block.
            if (pos[0] == limit) {
                handler.endBlock();
                return ch;
            } else {
                validateRange(704643072L, pos[0] - 1, pos);
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == limit) {
                    handler.endBlock();
                    return ch;
                } else if (isStartCharAt(ch, arr[0], pos[0])) {
                    int length = 0;
                    int start = pos[0];
                    int[] arr2 = new int[]{length};
                    char ch2 = readIdentifierRun(ch, arr, pos, arr2);
                    length = arr2[0];
                    validateRange(721420288L, start, pos);
                    if (pos[0] != this.limit) {
                        // The comparison starts at the name itself, since start is after the gap
                        // that follows '!'.
                        if (matchesWordAt(StringDecoder.decode(new byte[]{}), start, pos[0] - start)) {
                            return ch2;
                        }

                        handler.endBlock();
                    }

                    return ch2;
                } else {
                    // A '!' not followed by a name closes the block.
                    handler.endBlock();
                    return ch;
                }
            }
        }
    }

    /**
     * Marks the statement start with flag 6, reads the selector and then a block; a failed
     * selector returns at once so readStatement can resynchronise.
     */
    private char readRuleSet(char ch, long[] arr, int[] pos) {
        handler.setFlags(pos[0], (byte) 6);
        ch = readCompoundSelector(ch, arr, pos);

        if (pos[0] == limit) {
            return ch;
        } else if (failed) {
            return ch;
        } else {
            ch = readBlock(ch, arr, pos);
            return pos[0] == limit ? ch : ch;
        }
    }

    /**
     * Reads "[name]" or "[name op value]", where op is '=', '~=' or '|=' and the value is a name
     * or a quoted string; for [lang|="en"] it reports '[', the name, the two-char operator, the
     * quoted value and ']'.
     */
    private char readAttributeSelector(char ch, long[] arr, int[] pos) {
        int lim = limit;
        char[] buffer2 = buffer;
        ++pos[0];
        ch = buffer2[pos[0]];
        arr[0] = CharClass.classify(ch);
        validateRange(419430400L, pos[0] - 1, pos);
        if (pos[0] == lim) {
            return ch;
        }
        int length = 0;
        char next = skipWhitespaceAndComments(ch, arr, pos, true);
        if (pos[0] == lim) {
            return next;
        }

        // The attribute name is required; anything else sets failed.
        if (!this.isStartCharAt(next, arr[0], pos[0])) {
            this.failed = true;
            return next;
        } else {

            int nameStart = pos[0];
            int[] arr2 = new int[]{length};
            ch = readIdentifierRun(next, arr, pos, arr2);
            length = arr2[0];
            validateRange(436207616L, nameStart, pos);
            if (pos[0] == lim) {
                return ch;
            }
            ch = skipWhitespaceAndComments(ch, arr, pos, true);
            if (pos[0] == lim) {
                return ch;
            }

            // Saved so a value is looked for only when an operator was consumed.
            int operatorStart = pos[0];
            if (ch == 61) {
                ++pos[0];
                ch = buffer2[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(452984832L, pos[0] - 1, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            } else if ((ch == 126 || ch == 124) && buffer2[pos[0] + 1] == 61) {
                pos[0] += 2;
                validateRange(ch == 126 ? 469762048L : 486539264L, pos[0] - 2, pos);
                if (pos[0] == lim) {
                    return ch;
                }
                ch = buffer2[pos[0]];
                arr[0] = CharClass.classify(ch);
            }
            if (operatorStart < pos[0]) {
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    return ch;
                }
                if (isStartCharAt(ch, arr[0], pos[0])) {
                    int valueStart = pos[0];
                    // arr2 is reused only to receive the length; the value is not read afterwards.
                    arr2[0] = length;
                    ch = readIdentifierRun(ch, arr, pos, arr2);
                    validateRange(503316480L, valueStart, pos);
                    if (pos[0] == lim) {
                        return ch;
                    }
                } else if (ch == 34 || ch == 39) {
                    int valueStart = pos[0];
                    ch = readQuoted(ch, arr, pos, false);
                    validateRange(520093696L, valueStart, pos);
                    if (pos[0] == lim) {
                        return ch;
                    }
                }

                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    return ch;
                }
            }

            // The selector must close with ']'; otherwise failed is set.
            if (ch != 93) {
                failed = true;
                return ch;
            } else {
                ++pos[0];
                ch = buffer2[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(536870912L, pos[0] - 1, pos);
                return pos[0] == lim ? ch : ch;
            }
        }
    }

    /**
     * Entered after ':'. It reads a pseudo-class name; a name in functionNames followed by '('
     * takes one identifier argument and a ')'. A name with no '(' or not in the list ends there,
     * as in ":hover".
     */
    private char readFunctionalPseudo(char ch, long[] arr, int[] pos) {
        int length = 0;
        int lim = limit;
        char[] buffer2 = buffer;
        // A ':' not followed by a name loses its record.
        if (!isStartCharAt(ch, arr[0], pos[0])) {
            handler.clearMatchesFor(301989888L);
            return ch;
        } else {
            int start = pos[0];
            int[] arr2 = new int[]{length};
            ch = readIdentifierRun(ch, arr, pos, arr2);
            length = arr2[0];
            validateRange(318767104L, start, pos);
            if (pos[0] == lim) {
                return ch;
            }
            if (ch != 40) {
                return ch;
            }
            // pos[0] is the end index of the name just read.
            if (!matchesAnyWordAt(functionNames, start, pos[0])) {
                return ch;
            }
            ++pos[0];
            ch = buffer2[pos[0]];
            arr[0] = CharClass.classify(ch);
            if (pos[0] == lim) {
                return ch;
            }
            validateRange(855638016L, pos[0] - 1, pos);
            ch = skipWhitespaceAndComments(ch, arr, pos, true);
            if (pos[0] == lim) {
                return ch;
            }
            // The argument must be a name, and the closing ')' is required; either miss sets
            // failed.
            if (!isStartCharAt(ch, arr[0], pos[0])) {
                failed = true;
                return ch;
            }
            start = pos[0];
            int[] arr3 = new int[]{length};
            ch = readIdentifierRun(ch, arr, pos, arr3);
            length = arr3[0];
            validateRange(335544320L, start, pos);
            if (pos[0] == lim) {
                return ch;
            }
            ch = skipWhitespaceAndComments(ch, arr, pos, true);
            if (pos[0] == lim) {
                return ch;
            }
            if (ch != 41) {
                failed = true;
                return ch;
            }
            ++pos[0];
            ch = buffer2[pos[0]];
            arr[0] = CharClass.classify(ch);
            validateRange(872415232L, pos[0] - 1, pos);
            return pos[0] == lim ? ch : ch;
        }
    }

    /**
     * Reads simple selectors joined by combinators: a gap gives code 1, '+' gives 2, '>' gives 3,
     * and ',' or nothing gives 0; the code goes to setLiteralFlag. For "a > b" the gap first sets
     * 1, then '>' replaces it with 3.
     */
    private char readCompoundSelector(char ch, long[] arr, int[] pos) {
        int lim = limit;
        char[] buffer2 = buffer;
        int start = pos[0];
        ch = readTypeSelector(ch, arr, pos);
        if (pos[0] == lim) {
            return ch;
        } else if (failed) {
            return ch;
        } else {
            // Keeps going only while the previous selector consumed something.
            while (start < pos[0]) {
                int combinator = 0;
                boolean hadWhitespace = false;
                boolean hadCombinator = false;

                int before = pos[0];
                ch = skipWhitespaceAndComments(ch, arr, pos, false);
                if (pos[0] == lim) {
                    break;
                }

                if (before < pos[0]) {
                    hadWhitespace = true;
                    combinator = 1;
                }

                // A char that is not a combinator, with no gap before it, ends the selector, for
                // example '{' right after a name.
                if (ch != 43 && ch != 62 && ch != 44) {
                    if (before == pos[0]) {
                        break;
                    }
                } else {
                    combinator = ch == 43 ? 2 : ch == 62 ? 3 : 0;

                    ++pos[0];
                    ch = buffer2[pos[0]];
                    arr[0] = CharClass.classify(ch);
                    if (pos[0] == lim) {
                        break;
                    }

                    validateRange(285212672L, pos[0] - 1, pos);
                    hadCombinator = true;
                    ch = skipWhitespaceAndComments(ch, arr, pos, true);
                    if (pos[0] == lim) {
                        break;
                    }
                }

                start = pos[0];
                ch = readTypeSelector(ch, arr, pos);
                // Nothing after a combinator or gap: in "a {" the gap is consumed, '{' is not a
                // selector, so the gap's record is cleared and readBlock then sees '{'.
                if (start == pos[0]) {
                    if (hadCombinator) {
                        handler.clearMatchesFor(285212672L);
                    }

                    if (hadWhitespace) {
                        handler.clearMatchesFor(134217728L);
                    }
                    break;
                }

                if (failed) {
                    return ch;
                }

                // The combinator is attached only after the selector that follows it has been
                // read.
                handler.setLiteralFlag((byte) combinator, true);
                if (pos[0] == lim) {
                    return ch;
                }
            }

            return ch;
        }
    }

    /**
     * Reads one suffix starting with '[', ':', '.' or '#'. Each kind sets its literal value (3, 1,
     * 0 or 2) before reading and calls beginLiteral after; any other char returns unchanged.
     */
    private char readSelectorSuffix(char ch, long[] arr, int[] pos) {
        if (ch == 91) {
            handler.setLiteralValue((byte) (3));
            ch = readAttributeSelector(ch, arr, pos);
            handler.beginLiteral();
            return ch;
        } else {
            int lim = limit;
            char[] buf = buffer;
            if (ch == 58) {
                ++pos[0];

                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(301989888L, pos[0] - 1, pos);
                if (pos[0] == lim) {
                    return ch;
                } else {
                    handler.setLiteralValue((byte) (1));
                    ch = readFunctionalPseudo(ch, arr, pos);
                    handler.beginLiteral();
                    return ch;
                }
            } else if (ch != 46 && ch != 35) {
                return ch;
            } else {
                // '.' and '#' share this path, each with its own marker kind and name kind.
                boolean isClass = ch == 46;
                long kind;
                if (isClass) {
                    kind = 352321536L;
                } else {
                    kind = 385875968L;
                }

                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(kind, pos[0] - 1, pos);
                if (pos[0] == lim) {
                    return ch;
                }

                int start = pos[0];
                // The name is read when the next char passes the name-char test, so digits are
                // accepted too; "#1a" reads "1a".
                if ((isClass && isStartCharAt(ch, arr[0], pos[0])) || isNameCharAt(ch, arr[0], pos[0])) {
                    char ch2 = ch;
                    int[] arr2 = new int[]{0};
                    ch = readIdentifierRun(ch2, arr, pos, arr2);
                    int length = arr2[0];
                    if (pos[0] == lim) {
                        return ch;
                    }
                }

                // A lone '.' or '#' loses its marker record, and no literal is begun.
                if (start == pos[0]) {
                    handler.clearMatchesFor(kind);
                    return ch;
                } else {
                    handler.setLiteralValue(isClass ? (byte) (0) : (byte) (2));
                    if (isClass) {
                        kind = 369098752L;
                    } else {
                        kind = 402653184L;
                    }

                    validateRange(kind, start, pos);
                    handler.beginLiteral();
                    return ch;
                }
            }
        }
    }

    /**
     * Reads an element name or '*' followed by at most one suffix, or a suffix alone after
     * handler.start(); "div.x" encodes "div" and then reads ".x". Nothing is consumed if the char
     * fits neither form.
     */
    private char readTypeSelector(char ch, long[] arr, int[] pos) {
        int lim = limit;
        char[] buf = buffer;
        char ch2;

        if (ch != 46 && ch != 58 && ch != 35 && ch != 91) {
            if (!isStartCharAt(ch, arr[0], pos[0]) && ch != 42) {
                return ch;
            }

            // With no room for another literal the read ends by jumping to limit.
            if (!handler.hasRoomForLiterals()) {
                pos[0] = lim;
                return ch;
            }

            hash = 0;
            int start = pos[0];
            ch2 = ch;
            int length;
            // '*' is encoded with length 1 and the zeroed hash.
            if (ch == 42) {
                length = 1;
                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
            } else {
                int[] arr2 = new int[]{0};
                ch = readIdentifierRun(ch2, arr, pos, arr2);
                length = arr2[0];
            }

            handler.growLiterals();
            validateRange(268435456L, start, pos);
            handler.encodeLiteral(length, EntityTables.wrapIndex(hash));
            if (pos[0] == lim) {
                return ch;
            }
        } else {
            if (!handler.hasRoomForLiterals()) {
                pos[0] = lim;
                return ch;
            }

            handler.start();
        }

        ch2 = readSelectorSuffix(ch, arr, pos);
        // Runs whether or not a suffix was found.
        handler.advanceLiteral();
        return ch2;
    }

    /**
     * Entered on the opening quote. It stops after the matching quote, or after a CR, FF or LF not
     * preceded by a backslash, and returns the char after it; in 'it\'s' the escaped quote does
     * not end the string. An LF that follows backslash-CR stays inside.
     */
    private char readQuoted(char ch, long[] arr, int[] pos, boolean reportUnterminated) {
        int lim = limit;
        char[] buf = buffer;

        char quote = ch;
        char previous = 0;
        char beforePrevious = 0;

        while (true) {
            ++pos[0];
            char current = buf[pos[0]];
            arr[0] = CharClass.classify(current);
            // An unclosed string runs to limit and closes the block only when reportUnterminated
            // is set.
            if (pos[0] == lim) {
                if (reportUnterminated) {
                    handler.endBlock();
                }
                return current;
            }

            if (previous != 92 && (current == quote || current == 13 || current == 12 || (current == 10 && (previous != 13 || beforePrevious != 92)))) {
                ++pos[0];
                current = buf[pos[0]];
                arr[0] = CharClass.classify(current);
                return current;
            }

            beforePrevious = previous;
            previous = current;
        }
    }

    /**
     * Skips gaps, comments and "<!--" or "-->" markers until one rule set or at-rule is read
     * without failure, then returns so each readToken call yields one statement.
     */
    private char readStatement(char ch, long[] arr, int[] pos) {
        int lim = limit;
        char[] buf = buffer;
        int index;
        do {
            index = pos[0];
            ch = skipWhitespaceAndComments(ch, arr, pos, true);
            if (pos[0] == lim) {
                return ch;
            }

            // A selector may start with a name, '*', '.', ':', '#' or '['.
            if (isStartCharAt(ch, arr[0], pos[0]) || ch == 42 || ch == 46 || ch == 58 || ch == 35 || ch == 91) {
                ch = readRuleSet(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }
                if (!failed) {
                    return ch;
                }
            } else if (ch == 64) {
                ch = readAtRule(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }
                if (!failed) {
                    return ch;
                }
            } else if (ch == 47 && pos[0] < lim && buf[pos[0] + 1] == 42) {
                ch = skipComment(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            } else if (ch == 60) {
                ch = skipCdo(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            } else if (ch == 45) {
                ch = skipCdc(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            } else {
                failed = true;
            }
            // On failure, partial handler records are dropped and the text is skipped to the end
            // of the statement before trying again.
            if (failed) {
                failed = false;
                handler.reset();
                ch = skipToStatementEnd(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            }

        } while (index < pos[0]);

        return ch;
    }

    /**
     * Reads one value term: a number with optional sign, fraction and '%' or unit, a name, unicode
     * range or function call, a '#' name, or a quoted string. A sign not followed by a number ends
     * in handler.endBlock; an unrecognised char consumes nothing.
     */
    private char readValueTerm(char ch, long[] arr, int[] pos, int nesting) {
        int lim = limit;
        char[] buf = buffer;
        boolean signed = false;

        if (ch == 45 || ch == 43) {
            ++pos[0];
            ch = buf[pos[0]];
            arr[0] = CharClass.classify(ch);
            if (pos[0] == lim) {
                handler.endBlock();
                return ch;
            }

            validateRange(754974720L, pos[0] - 1, pos);
            signed = true;
        }

        // A leading '.' also starts a number, so ".5em" reads no integer digits, then '.', "5" and
        // the unit "em".
        if (CharClass.isDigit(arr[0]) || ch == 46) {
            ch = skipDigits(ch, arr, pos);
            if (pos[0] == lim) {
                return ch;
            }

            if (ch == 46) {
                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(771751936L, pos[0] - 1, pos);
                if (pos[0] == lim) {
                    return ch;
                }

                int fractionStart = pos[0];
                ch = skipDigits(ch, arr, pos);
                if (pos[0] == lim) {
                    return ch;
                }

                // A '.' with no digits after it, as in "1.px", closes the block.
                if (fractionStart == pos[0]) {
                    handler.endBlock();
                }
            }

            if (ch == 37) {
                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(788529152L, pos[0] - 1, pos);
                return pos[0] == lim ? ch : ch;
            }

            if (isStartCharAt(ch, arr[0], pos[0])) {
                char ch2 = ch;
                int length = 0;
                int unitStart = pos[0];
                ch = readIdentifierRun(ch2, arr, pos, new int[]{length});

                validateRange(805306368L, unitStart, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            }

            return ch;
        } else if (isStartCharAt(ch, arr[0], pos[0])) {
            char ch2 = ch;
            int length = 0;
            int start = pos[0];
            int[] lengthRef = new int[]{length};
            ch = readIdentifierRun(ch2, arr, pos, lengthRef);
            length = lengthRef[0];

            validateRange(822083584L, start, pos);
            if (pos[0] == lim) {
                return ch;
            }

            int end = pos[0];
            // A one-char name 'u' or 'U' followed by '+' is a unicode range, as in "U+0-7F"; the
            // range span starts at the '+'.
            if (ch == 43 && start + 1 == pos[0] && (buf[start] == 117 || buf[start] == 85)) {
                ch = readUnicodeRange(ch, arr, pos);
                validateRange(838860800L, end, pos);
                return pos[0] == lim ? ch : ch;
            }

            if (ch == 40) {
                boolean rawArgument = false;

                // Names outside specialFunctionNames close the block, and one fixed name among
                // them makes the argument raw.
                if (!matchesAnyWordAt(specialFunctionNames, start, pos[0])) {
                    handler.endBlock();
                    if (matchesWordAt(StringDecoder.decode(new byte[]{}), start, pos[0] - start)) {
                        rawArgument = true;
                    }
                }

                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);

                if (pos[0] == lim) {
                    handler.endBlock();
                    return ch;
                }

                validateRange(855638016L, pos[0] - 1, pos);
                ch = skipWhitespaceAndComments(ch, arr, pos, true);
                if (pos[0] == lim) {
                    handler.endBlock();
                    return ch;
                }

                if (!rawArgument) {
                    // Nested functions are limited to 16 levels; the 17th closes the block and
                    // stops.
                    ++nesting;
                    if (nesting > 16) {
                        handler.endBlock();
                        return ch;
                    }

                    ch = readValueList(ch, arr, pos, nesting);
                    if (pos[0] == lim) {
                        handler.endBlock();
                        return ch;
                    }
                } else {
                    // A raw argument is either a quoted string or a run of raw argument chars.
                    if (ch != 34 && ch != 39) {
                        int argStart = pos[0];
                        ch = readRawArgument(ch, arr, pos);
                        validateRange(973078528L, argStart, pos);
                        if (pos[0] == lim) {
                            return ch;
                        }
                    } else {
                        int argStart = pos[0];
                        ch = readQuoted(ch, arr, pos, true);
                        validateRange(922746880L, argStart, pos);
                        if (pos[0] == lim) {
                            return ch;
                        }
                    }

                    ch = skipWhitespaceAndComments(ch, arr, pos, true);
                    if (pos[0] == lim) {
                        return ch;
                    }
                }

                // A missing ')' closes the block, and the current char is stepped over and
                // reported either way.
                if (ch != 41) {
                    handler.endBlock();
                }

                ++pos[0];
                ch = buf[pos[0]];
                arr[0] = CharClass.classify(ch);
                validateRange(872415232L, pos[0] - 1, pos);
                return pos[0] == lim ? ch : ch;
            }

            // A signed name that is not a function, such as "-x", closes the block.
            if (signed) {
                handler.endBlock();
            }

            return ch;
        } else if (signed) {
            handler.endBlock();
            return ch;
        } else if (ch == 35) {
            ++pos[0];
            ch = buf[pos[0]];
            arr[0] = CharClass.classify(ch);
            validateRange(889192448L, pos[0] - 1, pos);
            if (pos[0] == lim) {
                return ch;
            }

            if (isNameCharAt(ch, arr[0], pos[0])) {
                char ch2 = ch;
                int length = 0;
                int start = pos[0];
                ch = readIdentifierRun(ch2, arr, pos, new int[]{length});

                validateRange(905969664L, start, pos);
                if (pos[0] == lim) {
                    return ch;
                }

                return ch;
            }

            handler.endBlock();
            return ch;
        } else {
            // A quoted string is read; any other char is left for readValueList to treat as the
            // end of the list.
            if (ch == 34 || ch == 39) {
                int start = pos[0];
                ch = readQuoted(ch, arr, pos, true);
                validateRange(922746880L, start, pos);
                if (pos[0] == lim) {
                    return ch;
                }
            }

            return ch;
        }
    }

    /**
     * Entered with the position on the '+'. It reads up to 6 hex digits, where a '?' ends the
     * digits and starts up to 6 wildcards in total, then an optional '-' with up to 6 hex digits
     * if no '?' was seen. "U+4??" stops after the wildcards; "U+0-7F" reads "0", '-', "7F".
     */
    private char readUnicodeRange(char ch, long[] arr, int[] pos) {
        char[] buf = this.buffer;
        int first = pos[0] + 1;
        int index = first;
        boolean allowRange = true;

        int rangeStart;
        while (index < first + 6) {
            char ch2 = buf[index];
            if (63 == ch2) {
                allowRange = false;
                ++index;

                while (index < first + 6) {
                    if (63 != buf[index]) {
                        break;
                    }

                    ++index;
                }
                break;
            }

            if (!CharClass.isHexDigit(CharClass.classify(ch2))) {
                // No hex digit right after '+' returns with the position unchanged.
                if (index == first) {
                    return ch;
                }

                break;
            }

            ++index;
        }

        if (45 == buf[index] && allowRange) {
            ++index;
            rangeStart = index;

            while (index < rangeStart + 6) {
                char ch2 = buf[index];
                long flags = CharClass.classify(ch2);
                if (!CharClass.isHexDigit(flags)) {
                    // A '-' with no hex digit after it also returns with the position unchanged.
                    if (index == rangeStart) {
                        return ch;
                    }
                    break;
                }

                ++index;
            }
        }

        ch = buf[index];
        arr[0] = CharClass.classify(ch);
        // The position moves only here, once the whole range has been checked.
        pos[0] = index;
        return ch;
    }

    /**
     * Consumes raw argument chars and escapes; in url(a.png) it stops at ')'.
     */
    private char readRawArgument(char ch, long[] arr, int[] pos) {
        int lim = limit;
        boolean stop;

        while (true) {
            char[] chars = new char[]{ch};
            stop = !matchesRawArgChar(chars, pos);
            ch = chars[0];
            if (stop) {
                break;
            }

            if (pos[0] == lim) {
                break;
            }

            ch = buffer[pos[0]];
        }

        arr[0] = CharClass.classify(ch);
        return ch;
    }

    /**
     * Escapes are tried first and move pos themselves; a plain raw char moves it by one.
     */
    private boolean matchesRawArgChar(char[] chars, int[] pos) {
        if (MatchState.unescape(buffer, limit, chars, pos)) {
            return true;
        } else {
            if (this.isRawArgCharAt(chars[0], CharClass.classify(chars[0]), pos[0])) {
                ++pos[0];
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Skips whitespace runs and comments until any other char, or a '/' that does not open a
     * comment. While the handler is active, each gap is reported with the whitespace kind, or with
     * kind 0 when ignoreWhitespace is true.
     */
    private char skipWhitespaceAndComments(char ch, long[] longpos, int[] intpos, boolean ignoreWhitespace) {
        char[] buf = buffer;
        int lim = limit;
        for (; ; ) {
            if (CharClass.isWhitespace(longpos[0]) || ch == '/') {
                if (ch == 47) {
                    // Checks that a next char exists before looking for '*'.
                    if (intpos[0] < lim && buf[intpos[0] + 1] == 42) {
                        ch = skipComment(ch, longpos, intpos);
                        if (intpos[0] == lim) {
                            return ch;
                        }
                    } else {
                        return ch;
                    }
                } else {
                    // Start of the gap, reported once the run ends.
                    int index = intpos[0];
                    long kind;
                    do {
                        ++intpos[0];
                        if (intpos[0] == lim) {
                            return ch;
                        }
                        ch = buf[intpos[0]];
                        longpos[0] = CharClass.classify(ch);
                        kind = 134217728L;
                    }
                    while (CharClass.isWhitespace(longpos[0]));

                    if (handler.isActive()) {
                        if (ignoreWhitespace) {
                            kind = 0L;
                        }
                        this.validateRange(kind, index, intpos);
                    }
                }
            } else {
                return ch;
            }
        }
    }

    /**
     * Read by readToken on each call, so it may change between tokens.
     */
    void setMode(int value) {
        mode = value;
    }

    /**
     * Skips ahead to just past a ';' at depth 0 or the '}' that brings depth to 0, passing over
     * quoted strings whole. For "x { a; } y", '{' raises depth to 1, the ';' inside is ignored,
     * and the read stops after '}'.
     */
    private char skipToStatementEnd(char ch, long[] arr, int[] pos) {
        int lim = limit;
        char[] buf = buffer;
        do {
            if (ch != 34 && ch != 39) {
                if (ch == 123) {
                    ++depth;
                } else if (ch == 125) {
                    // depth never goes below 0; a stray '}' at depth 0 ends the skip.
                    if (depth > 0) {
                        --depth;
                    }
                    if (depth == 0) {
                        ++pos[0];
                        ch = buf[pos[0]];
                        arr[0] = CharClass.classify(ch);
                        return ch;
                    }
                } else if (ch == 59 && depth == 0) {
                    ++pos[0];
                    ch = buf[pos[0]];
                    arr[0] = CharClass.classify(ch);
                    return ch;
                }

                ++pos[0];
                if (pos[0] == lim) {
                    return ch;
                }

                ch = buf[pos[0]];
            } else {
                // Braces and semicolons inside a string do not count; readQuoted leaves the
                // position after the closing quote.
                ch = readQuoted(ch, arr, pos, false);
            }
        } while (pos[0] != lim);

        return ch;
    }

    /**
     * Disposes the source and drops the buffer and matcher; the handler field is kept.
     */
    @Override
    public void dispose() {
        if (source != null) {
            source.dispose();
        }
        source = null;
        buffer = null;
        matcher = null;
        GcHelper.suppressFinalize(this);
    }

    /**
     * The same object that readToken reads its result byte from.
     */
    MatchState getMatcher() {
        return matcher;
    }
}
