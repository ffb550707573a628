/*
 * Keeps a header collection and a preferred text encoding, and exposes subject, comments and
 * content type as header lookups. A set of static helpers turns header text into MIME encoded
 * words and back. Encoding runs through encodeIfNonAscii into encodeWords, which builds a prefix
 * and splits the encoded payload into prefixed chunks. Decoding runs from decodeBytes or direct
 * callers into decodeEncodedWords, which scans for encoded words, buffers runs that share a
 * charset and encoding, and hands each run to decodeEncodedWord. ASCII and Latin-1 checks gate
 * both directions, and charset lookups fall back to ASCII when a name is unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.EncodingEntry;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

class CharsetValidator extends MailObject implements IPreferredTextEncodingProvider
{
    /**
     * Encoding name that encodeWords looks up when the caller passes no encoding.
     */
    static final String headerEncoding = StringDecoder.decode(new byte[] {});
    
    /**
     * Package-visible, so every header accessor works on this one collection; getHeaders returns
     * it without copying.
     */
    HeaderCollection headers;
    
    /**
     * Null until a setter runs; getPreferredTextEncoding converts whatever is stored here to a
     * Charset.
     */
    private TextEncoding preferredEncoding;
    
    CharsetValidator() {
        this.headers = new HeaderCollection();
    }
    
    /**
     * A null collection is rejected with ArgumentNullException; otherwise the given collection
     * itself is kept, so header edits made through this object show up in the caller's reference.
     */
    CharsetValidator(final HeaderCollection headerColl) {
        this.headers = new HeaderCollection();
        if (headerColl == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.headers = headerColl;
    }
    
    @Override
    TextEncoding getPreferredEncoding() {
        return this.preferredEncoding;
    }
    
    @Override
    void setPreferredEncoding(final TextEncoding preferredEncoding) {
        this.preferredEncoding = preferredEncoding;
    }
    
    void write(final MailWriterBase writer, final boolean isServerExtension) {
        throw new NotImplementedException();
    }
    
    String getSubject() {
        return this.getHeaders().get_Item(HeaderNames.getNameAt(5));
    }
    
    /**
     * Null or empty values delete the header instead of storing an empty one.
     */
    void setSubject(final String value) {
        if (StringFormatter.isNullOrEmpty(value)) {
            this.getHeaders().remove(HeaderNames.getNameAt(5));
        }
        else {
            this.getHeaders().set_Item(HeaderNames.getNameAt(5), value);
        }
    }
    
    String getComments() {
        return this.getHeaders().get_Item(HeaderNames.getNameAt(6));
    }
    
    /**
     * Applies the same remove-or-set rule as setSubject to the header name at index 6.
     */
    void setComments(final String value) {
        if (StringFormatter.isNullOrEmpty(value)) {
            this.getHeaders().remove(HeaderNames.getNameAt(6));
        }
        else {
            this.getHeaders().set_Item(HeaderNames.getNameAt(6), value);
        }
    }
    
    HeaderCollection getHeaders() {
        return this.headers;
    }
    
    ContentType getContentType() {
        // Only the first value of the header is converted; later entries with the same name are
        // ignored here.
        return TypeConverter.convert(this.getHeaders().getFirstValue(HeaderNames.getNameAt(8)), ContentType.class);
    }
    
    void setContentType(final ContentType value) {
        // Null is refused; a non-null value is added to the headers field through addNewEntry.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.headers.addNewEntry(HeaderNames.getNameAt(8), value);
    }
    
    @Override
    public Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(this.getPreferredEncoding());
    }
    
    @Override
    public void setPreferredTextEncoding(final Charset value) {
        this.setPreferredEncoding(TextEncoding.fromCharset(value));
    }
    
    /**
     * Compares by identity against four encoding singletons, so an equal encoding held in a
     * different instance is not reported as Unicode.
     */
    static boolean isUnicodeEncoding(final TextEncoding encoding) {
        return encoding == TextEncoding.getUtf16Le() || encoding == TextEncoding.getUtf16Be() || encoding == TextEncoding.getUtf32() || encoding == TextEncoding.getUtf7();
    }
    
    /**
     * Returns the text untouched unless some char lies above U+0080; in that case the whole
     * string, not only the offending part, goes to encodeWords.
     */
    static String encodeIfNonAscii(final String text, final TextEncoding encoding, final boolean useQP) {
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) > '\u0080') {
                return encodeWords(text, encoding, useQP);
            }
        }
        return text;
    }
    
    static String encodeWords(final String text, TextEncoding encoding, final boolean useQP) {
        final StringAccumulator sb = new StringAccumulator();
        // With no encoding given, text that is ASCII and free of CR and LF needs no encoded word
        // and comes back as is.
        if (encoding == null && isAsciiHeaderText(text, false)) {
            return text;
        }
        if (encoding == null) {
            encoding = EncodingUtils.getEncodingByName(CharsetValidator.headerEncoding);
        }
        String charset = EncodingUtils.getEncodingName(encoding);
        // UTF-7 gets a fixed charset label instead of the name EncodingUtils reports.
        if (encoding == TextEncoding.getUtf7()) {
            charset = StringDecoder.decode(new byte[] {});
        }
        sb.append(StringDecoder.decode(new byte[] {}));
        sb.append(charset);
        sb.append(StringDecoder.decode(new byte[] {}));
        sb.append(useQP ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
        sb.append(StringDecoder.decode(new byte[] {}));
        // Every encoded word opens with this prefix, so its length decides how much payload fits
        // in each 75-character chunk.
        final String prefix = sb.toString();
        String preParts;
        if (useQP) {
            // Example: a 20-character prefix leaves 55 characters per line for the
            // quoted-printable output.
            preParts = QuotedPrintableConverter.encodeText(text, encoding, 75 - prefix.length());
        }
        else {
            final byte[] binVal = encoding.encode(text);
            // The byte buffer also reserves 2 characters, so a 20-character prefix allows 53; one
            // charset name instead gets -1, which is passed to ByteBuffer2 as is.
            final ByteBuffer2 bytesb = StringFormatter.equalsIgnoreCase(StringFormatter.toLowerCase(charset), StringDecoder.decode(new byte[] {})) ? new ByteBuffer2(-1) : new ByteBuffer2(75 - (prefix.length() + 2));
            bytesb.write(binVal, 0, binVal.length);
            // The buffered bytes are read back as UTF-8 text so that the string replacements and
            // the split below can work on them.
            preParts = TextEncoding.getUtf8().decodeRange(bytesb.getBuffer().getBuffer(), 0, bytesb.getBuffer().size());
            if (StringFormatter.equalsIgnoreCase(StringFormatter.toLowerCase(charset), StringDecoder.decode(new byte[] {}))) {
                // For that same charset only, a fixed string is inserted at the first match found
                // with comparison mode 4, if there is one.
                final int k = StringFormatter.indexOfWithComparison(preParts, StringDecoder.decode(new byte[] {}), (short)4);
                if (k != -1) {
                    preParts = StringFormatter.insertAt(preParts, k, StringDecoder.decode(new byte[] {}));
                }
            }
            preParts = StringFormatter.replace(preParts, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            preParts = StringFormatter.replace(preParts, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            preParts = StringFormatter.replace(preParts, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            preParts = StringFormatter.replace(preParts, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            preParts = StringFormatter.replace(preParts, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // Splits the payload into the chunks that each become one encoded word.
        final String[] parts = StringFormatter.split(preParts, new char[0], (short)1);
        final StringAccumulator words = new StringAccumulator();
        for (final String part : parts) {
            // words.length() is zero only on the first pass, so the first part gets an empty
            // separator and every later part gets the fixed separator.
            words.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { prefix, part, (words.length() == 0) ? StringFormatter.EMPTY : StringDecoder.decode(new byte[] {}) });
        }
        return words.toString();
    }
    
    static String decodeBytes(final byte[] buffer, TextEncoding defaultEncoding) {
        // The raw bytes are first read with the UTF-16BE encoding so that decodeEncodedWords can
        // look for encoded words in them.
        final String headerText = TextEncoding.getUtf16Be().decode(buffer);
        final String decodedText = decodeEncodedWords(headerText);
        // An unchanged result means no encoded word was decoded; only then, and only when a
        // default encoding is given, are the bytes read again.
        if (StringFormatter.areEqual(headerText, decodedText) && defaultEncoding != null) {
            // When the default encoding's name matches a fixed name, non-ASCII bytes switch to
            // another named encoding, and the bytes are decoded even when they are all ASCII.
            if (StringFormatter.areEqual(defaultEncoding.getName(), StringDecoder.decode(new byte[] {}))) {
                if (!isAsciiBytes(buffer)) {
                    defaultEncoding = EncodingUtils.getEncodingByName(StringDecoder.decode(new byte[] {}));
                }
                return defaultEncoding.decode(buffer);
            }
            // Any other default encoding is used only for non-ASCII bytes; all-ASCII input falls
            // through to decodedText.
            if (!isAsciiBytes(buffer)) {
                return defaultEncoding.decode(buffer);
            }
        }
        return decodedText;
    }
    
    static String decodeHeaderValue(final String headerValue) {
        if (StringFormatter.isNullOrEmpty(headerValue)) {
            return StringFormatter.EMPTY;
        }
        // Two parts are read as charset and text, three as charset, encoding and text; any other
        // count keeps the whole value as text with the UTF-16BE default.
        String[] parts = StringFormatter.splitByStrings(headerValue, new String[] { StringDecoder.decode(new byte[] {}) }, 0);
        String charset = null;
        String encoding = null;
        String encodedText = headerValue;
        TextEncoding enc = TextEncoding.getUtf16Be();
        if (parts.length == 2) {
            encodedText = parts[1];
            charset = parts[0];
        }
        else if (parts.length == 3) {
            charset = parts[0];
            encoding = parts[1];
            encodedText = parts[2];
        }
        // If the charset lookup throws, the text is returned still undecoded instead of the
        // exception reaching the caller.
        try {
            if (charset != null) {
                enc = EncodingUtils.getEncodingByName(parts[0]);
            }
        }
        catch (RuntimeException ex) {
            return encodedText;
        }
        return HtmlEncoder.decode(encodedText, enc);
    }
    
    static String decodeEncodedWords(final String value) {
        if (StringFormatter.isNullOrEmpty(value)) {
            return StringFormatter.EMPTY;
        }
        int pos = 0;
        final String _value = value;
        // Scanning works on the value with one fixed substring removed; the original stays in
        // _value for the final comparison.
        String wordBound = StringFormatter.replace(value, StringDecoder.decode(new byte[] {}), StringFormatter.EMPTY);
        // One-element arrays let the anonymous flush action replace the buffer and read the
        // current charset and encoding that the loop updates.
        final StringAccumulator[] output = { new StringAccumulator() };
        StringAccumulator[] bufEncodedWords = { new StringAccumulator() };
        String[] cset = { null };
        String[] enc = { null };
        // decodes the buffered encoded words into the output and starts a new buffer
        Action flush = new Action<Object>() {
            @Override
            public void invoke(final Object obj) {
                if (bufEncodedWords[0].length() > 0) {
                    // Joining the buffered texts before decoding lets a byte sequence split across
                    // adjacent words be decoded as one character.
                    output[0].append(decodeEncodedWord(cset[0], enc[0], bufEncodedWords[0].toString()));
                }
                bufEncodedWords[0] = new StringAccumulator();
            }
        };
        boolean firstLine = true;
        while (pos < wordBound.length()) {
            // Runs only on the first pass. When the first match of the second search string sits
            // right after the first match, everything up to it is copied with a replacement.
            // Scanning then resumes two characters past it, because pos is incremented once more
            // after the substring. If both are absent they give -1 and -1, which fails the test.
            if (firstLine) {
                firstLine = false;
                final int crlfPos = StringFormatter.indexOf(wordBound, StringDecoder.decode(new byte[] {}), 0);
                final int lfPos = StringFormatter.indexOf(wordBound, StringDecoder.decode(new byte[] {}), 0);
                if (lfPos == crlfPos + 1) {
                    pos = lfPos + 1;
                    output[0].append(StringFormatter.replace(StringFormatter.substring(wordBound, 0, pos++), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
                    continue;
                }
            }
            final int beginStartPos = StringFormatter.indexOf(wordBound, StringDecoder.decode(new byte[] {}), pos);
            if (beginStartPos == -1) {
                flush.invoke(null);
                output[0].append(StringFormatter.substringFrom(wordBound, pos));
                break;
            }
            // Gap text made only of whitespace between encoded words is dropped. Any other gap
            // flushes the buffer first, keeping output in order, and is then copied.
            if (beginStartPos > 0) {
                final String spaceStr = StringFormatter.substring(wordBound, pos, beginStartPos - pos);
                final boolean allSpace = isBlankToken(spaceStr);
                if (!allSpace) {
                    flush.invoke(null);
                    output[0].append(spaceStr);
                }
            }
            pos = beginStartPos;
            // The 2-character start marker is skipped; a marker at 10 puts the charset at 12.
            final int startPos = beginStartPos + 2;
            int sep;
            // Each malformed case below (missing '?', empty charset, unknown encoding, no end)
            // flushes the buffer and copies the rest of the text literally, which ends the scan.
            if ((sep = StringFormatter.indexOfChar(wordBound, '?', startPos)) == -1) {
                flush.invoke(null);
                output[0].append(StringFormatter.substringFrom(wordBound, pos));
                break;
            }
            final String charset = StringFormatter.substring(wordBound, startPos, sep - startPos);
            if (StringFormatter.isNullOrEmpty(charset)) {
                flush.invoke(null);
                output[0].append(StringFormatter.substringFrom(wordBound, pos));
                break;
            }
            final int encPos = sep + 1;
            if ((sep = StringFormatter.indexOfChar(wordBound, '?', encPos)) == -1) {
                flush.invoke(null);
                output[0].append(StringFormatter.substringFrom(wordBound, pos));
                break;
            }
            final String encoding = StringFormatter.substring(wordBound, encPos, sep - encPos);
            // The encoding must match one of two fixed names, compared in lowercase.
            if (StringFormatter.isNullOrEmpty(encoding) || (!StringDecoder.decode(new byte[] {}).equals(StringFormatter.toLowerCase(encoding)) && !StringDecoder.decode(new byte[] {}).equals(StringFormatter.toLowerCase(encoding)))) {
                flush.invoke(null);
                output[0].append(StringFormatter.substringFrom(wordBound, pos));
                break;
            }
            final int sPos = sep + 1;
            // textEnd is the first end marker. If a second search string (lim) appears before it,
            // the end marker is searched again inside [sPos, lim), and a match found there wins.
            int textEnd = StringFormatter.indexOf(wordBound, StringDecoder.decode(new byte[] {}), sPos);
            final int lim = StringFormatter.indexOf(wordBound, StringDecoder.decode(new byte[] {}), sPos);
            if (lim > 0 && textEnd > lim) {
                final int found = StringFormatter.indexOfInRange(wordBound, StringDecoder.decode(new byte[] {}), sPos, lim - sPos);
                if (found > 0) {
                    textEnd = found;
                }
            }
            if (textEnd == -1) {
                flush.invoke(null);
                output[0].append(StringFormatter.substringFrom(wordBound, pos));
                break;
            }
            // Example: sPos 20 and textEnd 27 give a 7-character payload, and pos then moves to
            // 29, past the 2-character end marker.
            final String encodedText = StringFormatter.substring(wordBound, sPos, textEnd - sPos);
            // A change of charset or encoding closes the previous run, so each buffered run shares
            // one charset and encoding.
            if (!StringFormatter.areEqual(cset[0], charset) || !StringFormatter.areEqual(enc[0], encoding)) {
                flush.invoke(null);
            }
            // Charsets at index 0 of encodedWordPattern are buffered for joint decoding; all
            // others are decoded word by word at once.
            switch (CharsetValidator.encodedWordPattern.getIndex(StringFormatter.toLowerCase(charset))) {
                case 0: {
                    // Within a run, a buffer that ends in '=' is flushed before appending, so the
                    // next word starts a fresh decode.
                    if (StringFormatter.areEqual(cset[0], charset) && StringFormatter.areEqual(enc[0], encoding) && bufEncodedWords[0].length() != 0 && bufEncodedWords[0].charAt(bufEncodedWords[0].length() - 1) == '=') {
                        flush.invoke(null);
                    }
                    bufEncodedWords[0].append(encodedText);
                    break;
                }
                default: {
                    output[0].append(decodeEncodedWord(charset, encoding, encodedText));
                    break;
                }
            }
            cset[0] = charset;
            enc[0] = encoding;
            pos = textEnd + 2;
        }
        // Decodes any words still buffered when the loop ends.
        flush.invoke(null);
        final String result = StringFormatter.replace(output[0].toString(), StringDecoder.decode(new byte[] {}), StringFormatter.EMPTY);
        // If decoding changed nothing beyond the removed substring, the original value is returned
        // untouched, keeping its exact form.
        if (StringFormatter.areEqual(StringFormatter.replace(_value, StringDecoder.decode(new byte[] {}), StringFormatter.EMPTY), result)) {
            wordBound = _value;
        }
        else {
            wordBound = result;
        }
        return wordBound;
    }
    
    /**
     * Null is not blank, but an empty string is, because the loop never runs.
     */
    private static boolean isBlankToken(final String spaceStr) {
        if (spaceStr == null) {
            return false;
        }
        for (int i = 0; i < spaceStr.length(); ++i) {
            if (!CharConverter.isWhitespace(spaceStr.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    static TextEncoding getCharsetOfEncodedWord(final String headerValue) {
        if (StringFormatter.isNullOrEmpty(headerValue)) {
            return null;
        }
        // Treats the whole trimmed value as one word: it needs at least five '?'-separated parts,
        // a fixed first part and a fifth part with a fixed start.
        final String[] parts = StringFormatter.splitByChar(StringFormatter.trim(headerValue), '?');
        if (parts.length >= 5 && StringDecoder.decode(new byte[] {}).equals(parts[0]) && StringFormatter.startsWith(parts[4], StringDecoder.decode(new byte[] {}))) {
            final String charset = parts[1];
            if (StringFormatter.isNullOrEmpty(charset)) {
                return null;
            }
            final TextEncoding[] val = { null };
            // A name the direct lookup misses goes to findEncodingByName, which gives ASCII rather
            // than null, so a well-formed word always yields an encoding.
            final boolean ok = EncodingInfo.tryGetEncodingByName(charset, val);
            final TextEncoding enc = val[0];
            if (ok) {
                return enc;
            }
            return findEncodingByName(charset);
        }
        else {
            return null;
        }
    }
    
    /**
     * Trims the name, then scans every registered encoding name without regard to case; with no
     * match the result is ASCII, never null.
     */
    static TextEncoding findEncodingByName(final String enc) {
        final EncodingEntry[] encodings = EncodingUtils.getAllEncodings();
        final String encLowered = StringFormatter.toLowerCase(StringFormatter.trim(enc));
        for (final EncodingEntry c : encodings) {
            if (StringFormatter.equalsIgnoreCase(encLowered, StringFormatter.toLowerCase(c.getName()))) {
                return c.getEncoding();
            }
        }
        return TextEncoding.getAscii();
    }
    
    /**
     * Whether the text holds an RFC 2047 encoded word ("=?charset?encoding?text?=").
     */
    static boolean isEncoded(final String text) {
        if (text == null) {
            return false;
        }
        int start = text.indexOf("=?");
        // The closing "?=" is searched from start + 2, so "=?=" does not count: its only '?'
        // belongs to the opening pair.
        return start >= 0 && text.indexOf("?=", start + 2) > start;
    }

    static boolean containsNonAsciiChars(final String text) {
        if (StringFormatter.isNullOrEmpty(text)) {
            return false;
        }
        // True as soon as the pattern has at least one match; null or empty text is false without
        // any search.
        if (StringSplitter.findMatches(text, StringDecoder.decode(new byte[] {}), 66).getCount() > 0) {
            return true;
        }
        return false;
    }
    
    static boolean containsSpecialChars(final String text) {
        if (StringFormatter.isNullOrEmpty(text)) {
            return false;
        }
        // Same shape as containsNonAsciiChars, but with its own pattern.
        return StringSplitter.findMatches(text, StringDecoder.decode(new byte[] {}), 66).getCount() > 0;
    }
    
    /**
     * Null is rejected with ArgumentNullException rather than treated as ASCII.
     */
    static boolean isAsciiHeaderText(final String text, final boolean acceptCRLFSpace) {
        if (text == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) > '\u007f') {
                return false;
            }
            // A CR LF space sequence is tolerated when it sits at the start or after '=', and is
            // followed by '=' or the end of the text. i += 3 plus the loop increment also skips
            // that '=', so "=\r\n =" passes even with acceptCRLFSpace false.
            if (text.charAt(i) == '\r' && i + 2 < text.length() && text.charAt(i + 1) == '\n' && text.charAt(i + 2) == ' ' && (i == 0 || text.charAt(i - 1) == '=') && (i + 3 == text.length() || text.charAt(i + 3) == '=')) {
                i += 3;
            }
            else {
                // Any other CR or LF fails unless acceptCRLFSpace is set.
                if (!acceptCRLFSpace && (text.charAt(i) == '\r' || text.charAt(i) == '\n')) {
                    return false;
                }
                continue;
            }
        }
        return true;
    }
    
    static boolean isAsciiBytes(final byte[] buffer) {
        for (final byte b : buffer) {
            // Masking with 0xFF stops negative Java bytes from passing; byte 0x80 becomes 128 and
            // fails. An empty array counts as ASCII.
            if ((b & 0xFF) > 127) {
                return false;
            }
        }
        return true;
    }
    
    static boolean isLatin1Text(final String text, final boolean acceptCRLFSpace) {
        if (text == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Chars up to U+00FF pass; CR and LF pass only when acceptCRLFSpace is set.
        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            if (ch > '\u00ff') {
                return false;
            }
            if (!acceptCRLFSpace && (ch == '\r' || ch == '\n')) {
                return false;
            }
        }
        return true;
    }
    
    private static String decodeEncodedWord(final String charset, final String encoding, String encodedText) {
        if (StringFormatter.isNullOrEmpty(charset)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (StringFormatter.isNullOrEmpty(encoding)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        boolean quotedPrintable = false;
        // Quoted-printable handling is chosen by comparing the encoding with a fixed name under
        // comparison flag 5; any other encoding takes the other path.
        if (StringFormatter.regionMatches(encoding, StringDecoder.decode(new byte[] {}), (short)5)) {
            quotedPrintable = true;
        }
        // A payload that is not ASCII (CR LF allowed) is returned unchanged instead of being
        // byte-decoded.
        if (!isAsciiHeaderText(encodedText, true)) {
            return encodedText;
        }
        if (quotedPrintable) {
            encodedText = StringFormatter.replace(encodedText, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));
        }
        else {
            encodedText = StringFormatter.replace(encodedText, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        final TextEncoding[] enc = { null };
        // Unknown charset names fall back through findEncodingByName, which ends at ASCII.
        final boolean noSuchEnc = !EncodingInfo.tryGetEncodingByName(charset, enc);
        TextEncoding textEncoding = enc[0];
        if (noSuchEnc) {
            textEncoding = findEncodingByName(charset);
        }
        // The payload becomes UTF-8 bytes; the converter works over that array and returns how
        // many leading bytes the charset then decodes.
        final byte[] b = TextEncoding.getUtf8().encode(encodedText);
        int len = 0;
        if (quotedPrintable) {
            len = new QuotedPrintableConverter().encode(b, 0, b.length);
        }
        else {
            len = new ByteBuffer2().encode(b, 0, b.length);
        }
        return textEncoding.decodeRange(b, 0, len);
    }
    
    /**
     * Maps lowercase charset names to indexes; decodeEncodedWords buffers the words whose charset
     * maps to index 0.
     */
    private static final NameIndexMap encodedWordPattern = new NameIndexMap(StringDecoder.decode(new byte[] {}));
}
