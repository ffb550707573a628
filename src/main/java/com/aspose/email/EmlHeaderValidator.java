/*
 * Validates an EML message while streaming it once: header fields are read and checked by their
 * index in a name table, then the body is read part by part, descending into nested multipart
 * bodies. Each problem found goes into one EmlValidationErrorCollection, tagged with the line it
 * was found on. initializeBuffer drives the pass, and validateMultipartBody handles one body part
 * and calls itself for nested multiparts. The overrides of skipLineEnding, advance and
 * readHeaderName hook into the MimeStreamReader scan to count lines, flag raw bytes above 0x7F
 * outside header mode and reject malformed header names. lineNumber, headerSection and the error
 * collection are shared by all of them, and the collection exists only once initializeBuffer has
 * started.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.b.SequenceGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class EmlHeaderValidator extends MimeStreamReader
{
    /**
     * Count of line endings consumed so far, starting at 0; most recorded errors carry its current
     * value.
     */
    private int lineNumber;
    /**
     * While true, advance() does not report bytes above 0x7F; it is set true at the start of each
     * header block and may be cleared by the header at table entry 12.
     */
    private boolean headerSection = true;
    /**
     * Created fresh by each initializeBuffer call and returned from it; the scanning overrides
     * append to it as well.
     */
    private EmlValidationErrorCollection errors;

    public EmlHeaderValidator(Stream stream)
    {
        super(stream);
    }

    @Override
    protected void onInitialize()
    {
        headerSection = true;
    }

    /**
     * Reads the top-level headers until readHeader returns null or the stream ends, checks each
     * one by table index, and notes whether a multipart type with a boundary was declared. It then
     * reads the body with readPart and, for a multipart message, validates parts until the closing
     * boundary. A second call starts a new collection but keeps counting lines from the current
     * lineNumber.
     */
    public EmlValidationErrorCollection initializeBuffer()
    {
        this.errors = new EmlValidationErrorCollection();
        headerSection = true;
        // boundary stays null and multipart false unless a table entry 0 header parses as the
        // multipart media type.
        byte[] boundary = null;
        boolean multipart = false;

        // Only headers that carry data are kept; the list serves only to decide whether the
        // message has any headers.
        IGenericList<NamedBlob> headers = new List<NamedBlob>();

        while (!isEndOfStream())
        {
            NamedBlob header = this.readHeader();
            if (header == null)
                break;

            // A header without data counts as empty; otherwise its bytes are decoded with
            // MimeParser.defaultEncoding and two decoded strings are stripped out before the
            // checks.
            String headerValue = header.getData() == null
                    ? StringFormatter.EMPTY
                    : StringFormatter.replace(StringFormatter.replace(MimeParser.defaultEncoding.decode(header.getData()),
                            StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY),
                    StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);
            if (header.getData() != null)
                headers.addItem(header);

            // Names are lower-cased before the lookup, so matching ignores case; an index without
            // a case below gets no check.
            switch (headerNameTable.indexOf(StringFormatter.toLowerInvariant(header.getName())))
            {
                case 0:
                    // Entry 0's value must be non-empty, pass the pattern test and parse as a
                    // ContentType; a FormatException from either step becomes an error carrying
                    // its message.
                    if (StringFormatter.isNullOrEmpty(headerValue))
                    {
                        String errorDescription = StringFormatter
                                .format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber,
                                errorDescription));
                    }
                    else
                    {
                        try
                        {
                            String pattern = StringFormatter.concat(new String[]{
                                    StringDecoder.decodeString(new byte[]{}),
                                    StringDecoder.decodeString(new byte[]{}), "", "|", "", "", "",
                                    "", StringDecoder.decodeString(new byte[]{}), "",
                                    "(", StringDecoder.decodeString(new byte[]{}), "|", "", "))*"

                            });

                            // A value the pattern rejects is reported with this one fixed message
                            // before ContentType parsing is tried.
                            if (!new StringSplitter(pattern, 66).isMatch(headerValue))
                                throw new FormatException("The specified content type is invalid.");

                            ContentType contentType = new ContentType(headerValue);

                            // A media type matching the decoded string marks the message as
                            // multipart, and its boundary is then needed to split the body.
                            if (StringFormatter.matches(contentType.getMediaType(),
                                    StringDecoder.decodeString(new byte[]{}), (short) 5)
                            )
                            {
                                multipart = true;
                                if (StringFormatter.isNullOrEmpty(contentType.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(0,
                                            lineNumber,
                                            "A multipart content type doesn't contain boundary parameter but should."));
                                    // This break leaves only the switch; header reading goes on
                                    // with multipart still true and boundary still null.
                                    break;
                                }

                                // The boundary is converted to bytes because readPart and
                                // validateMultipartBody take it as a byte array.
                                boundary = TextEncoding.getBoundaryEncoding().encode(contentType.getBoundary());
                            }
                        }
                        catch (FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                case 1:

                    // Entry 1's value must be non-empty, and the ContentDisposition constructor is
                    // run only to see whether it throws FormatException.
                    if (StringFormatter.isNullOrEmpty(headerValue))
                    {
                        String errorDescription = StringFormatter
                                .format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber,
                                errorDescription));
                    }
                    else
                    {
                        try
                        {
                            ContentDisposition contentDisposition = new ContentDisposition(headerValue);
                        }
                        catch (FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                case 2:
                case 3:
                    // Entries 2 and 3 allow an empty value; a non-empty one goes through
                    // AddressHeaderParser.validate, and the returned message is formatted with the
                    // header name as argument {0}.
                    if (StringFormatter.isNullOrEmpty(headerValue))
                        break;

                    String errorMessage = AddressHeaderParser.validate(headerValue);
                    if (!StringFormatter.isNullOrEmpty(errorMessage))
                    {
                        errorMessage = StringFormatter.format(errorMessage, new Object[]{header.getName()});
                        errors.addItem(new EmlValidationError(1, lineNumber,
                                errorMessage));
                    }

                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    // Entries 4 to 11 are handled like 2 and 3 but with
                    // AddressHeaderParser.validateStrict.
                    if (StringFormatter.isNullOrEmpty(headerValue))
                        break;

                    errorMessage = AddressHeaderParser.validateStrict(headerValue);
                    if (!StringFormatter.isNullOrEmpty(errorMessage))
                    {
                        errorMessage = StringFormatter.format(errorMessage, new Object[]{header.getName()});
                        errors.addItem(new EmlValidationError(1, lineNumber,
                                errorMessage));
                    }

                    break;
                case 12:
                    // Entry 12's value must be non-empty; an empty one ends this case without
                    // touching headerSection.
                    if (StringFormatter.isNullOrEmpty(headerValue))
                    {
                        String errorDescription = StringFormatter
                                .format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber,
                                errorDescription));
                        break;
                    }

                    // The value itself is looked up in headerNameTable: entries 13 and 14 keep
                    // headerSection true, so bytes above 0x7F read after this header go
                    // unreported, while any other value turns the check on.
                    switch (headerNameTable.indexOf(StringFormatter.toLowerInvariant(headerValue)))
                    {
                        case 13:
                        case 14:
                        {
                            headerSection = true;
                            break;
                        }

                        default:
                        {
                            headerSection = false;
                            break;
                        }
                    }

                    break;
            }
        }

        // The no-headers error is added when no header carried data, or when the first kept
        // header's name starts with a decoded prefix; the loop acts only at index 0.
        if (headers.size() != 0)
        {
            for (int i = 0; i < headers.size(); i++)
            {
                if (i == 0 && StringFormatter.startsWith(headers.get_Item(i).getName(),
                        StringDecoder.decodeString(new byte[]{})))
                {
                    errors.addItem(new EmlValidationError(0, 0,
                            "The message does't contain any headers"));
                    break;
                }
            }
        }
        else
        {
            errors.addItem(new EmlValidationError(0, 0,
                    "The message does't contain any headers"));
        }

        // Without a declared boundary, use random bytes so that no body line matches it
        if (boundary == null)
        {
            boundary = new byte[100];
            new SequenceGenerator().nextBytes(boundary);
        }

        // The top-level body is read with the declared boundary, or the random one, before any
        // part is validated.
        readPart(boundary);

        if (multipart)
        {
            // Each call validates one part; the loop ends when a call returns false or
            // isFinished() reports true.
            while (validateMultipartBody(boundary))
            {
                if (isFinished())
                    break;
            }

            // validateMultipartBody returns false only at end of stream or when finished, so
            // reaching here unfinished means the stream ended first; the error shows the boundary
            // decoded back to text.
            if (!isFinished())
            {
                String errorDescription =
                        StringFormatter.format("Message doesn't contain the closing boundary line \"{0}\"",
                                new Object[]{
                                        TextEncoding.getBoundaryEncoding().decode(boundary)
                                });
                errors.addItem(new EmlValidationError(0, lineNumber,
                        errorDescription));
            }
        }
        return this.errors;
    }

    @Override
    protected int skipLineEnding()
    {
        // A line is counted only when the base reader consumed line-ending bytes; a return of 0
        // leaves lineNumber unchanged.
        int lineEndingByteCount = super.skipLineEnding();
        if (lineEndingByteCount > 0)
            lineNumber++;

        return lineEndingByteCount;
    }

    @Override
    protected void advance()
    {
        // Checks the byte that is current after the move. Outside header mode a byte above 0x7F is
        // reported only when the last recorded error is not already on this line, so a line
        // holding 0xC3 0xA9 yields one error, not two.
        super.advance();
        if (!headerSection && (getCurrentByte() & 0xFF) > 0x7F && (errors.size() == 0
                || errors.get_Item(errors.size() - 1).getLineNumber() != lineNumber))
        {
            String errorDescription = StringFormatter
                    .format("Unexpected unencoded non-ASCII character was found.", new Object[0]);
            errors.addItem(new
                    EmlValidationError(2, lineNumber,
                    errorDescription));
        }
    }

    /**
     * Reads a header name from the current position up to, but not including, the colon, returning
     * null when the name is missing or contains a control byte, DEL or space.
     */
    @Override
    protected String readHeaderName()
    {
        // Should ASCII Printable

        if (isEndOfStream() || (getCurrentByte() & 0xFF) < 0x21 || (getCurrentByte() & 0xFF) > 0x7E ||
                getCurrentByte() == 0x3A)
        {
            // A first byte that is not printable ASCII, or is a colon, yields no name; an error is
            // recorded only for a byte above 0x7E other than 0xFF.
            if ((getCurrentByte() & 0xFF) != 0xFF)
            {
                if ((getCurrentByte() & 0xFF) > 0x7E)
                {
                    String errorDescription =
                            StringFormatter.format("The header name has an unexpected characters",
                                    new Object[0]);
                    errors.addItem(new EmlValidationError(2,
                            lineNumber, errorDescription));
                }
            }

            return null;
        }

        // The name is taken from the buffer from this mark on; the output stream is cleared so
        // that any stream present after the loop belongs to this name.
        setMarkStart(getPosition());
        setOutputStream((MemoryStream) null);

        while (!isEndOfStream())
        {
            // Checking before each advance covers every byte of the name; a control byte, DEL or
            // space stops the read with null and leaves the position on that byte.
            if ((getCurrentByte() & 0xFF) <= 0x1F || getCurrentByte() == 127 ||
                    getCurrentByte() == 0x20)
            {
                return null;
            }

            advance();

            // The colon stays as the current byte and is not consumed here.
            if (getCurrentByte() == 0x3A)
                break;
        }

        // With an output stream set, the buffered tail from the mark is written to it and the
        // whole stream is decoded as the name.
        if (getOutputStream() != null)
        {
            if (getPosition() - 1 > getMarkStart())
            {
                getOutputStream().write(getBuffer(), getMarkStart(), getPosition() - getMarkStart());
            }

            byte[] headerName = getOutputStream().toArray();
            getOutputStream().close();
            return TextEncoding.getHeaderEncoding().decode(headerName);
        }

        // A position equal to the mark means no byte was read, so there is no name.
        if (getPosition() == getMarkStart())
        {
            return null;
        }

        // Decodes from the mark to the colon: for buffer Abc: with the mark at 0 the loop stops at
        // position 3, giving 3 bytes, Abc.
        return TextEncoding.getHeaderEncoding().decodeRange(getBuffer(), getMarkStart(), getPosition() - getMarkStart());
    }

    /**
     * Validates one body part: skips the boundary line before it, reads and checks the part's own
     * headers, reads its body, and recurses into a nested multipart with the nested boundary.
     * Returns false when the stream is already at its end or the skipped boundary finished the
     * enclosing multipart, and true otherwise, which tells the caller to look for another part.
     */
    private boolean validateMultipartBody(byte[] boundary)
    {
        if (boundary == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (isEndOfStream())
            return false;

        try
        {
            // A malformed boundary line is recorded, and validation of the part goes on.
            skipBoundary(boundary);
        }
        catch (FormatException ex)
        {
            errors.addItem(new EmlValidationError(0, lineNumber,
                    ex.getMessage()));
        }

        if (isFinished())
            return false;

        // Each part starts in header mode with its own multipart state; the boundary argument
        // belongs to the enclosing multipart.
        headerSection = true;
        byte[] currentBoundary = null;
        boolean multipart = false;

        while (!isEndOfStream())
        {
            NamedBlob header = this.readHeader();
            if (header == null)
                break;

            String headerValue = header.getData() == null
                    ? StringFormatter.EMPTY
                    : StringFormatter.replace(StringFormatter.replace(MimeParser.defaultEncoding.decode(header.getData()),
                            StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY),
                    StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);

            // Parts check only entries 0, 1 and 12; address entries 2 to 11 are not checked here,
            // and the content type is parsed without the pattern test used at the top level.
            switch (headerNameTable.indexOf(StringFormatter.toLowerInvariant(header.getName())))
            {
                case 0:
                    if (StringFormatter.isNullOrEmpty(headerValue))
                    {
                        String errorDescription = StringFormatter
                                .format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber,
                                errorDescription));
                    }
                    else
                    {
                        try
                        {
                            ContentType contentType = new ContentType(headerValue);

                            if (StringFormatter.matches(contentType.getMediaType(),
                                    StringDecoder.decodeString(new byte[]{}), (short) 5))
                            {
                                multipart = true;
                                if (StringFormatter.isNullOrEmpty(contentType.getBoundary()))
                                {
                                    errors.addItem(new EmlValidationError(0,
                                            lineNumber,
                                            "A multipart content type doesn't contain boundary parameter but should."));
                                    // Unlike the top level, a multipart part without a boundary is
                                    // treated as non-multipart, so its body is read with the
                                    // enclosing boundary.
                                    multipart = false;
                                    break;
                                }

                                currentBoundary = TextEncoding.getBoundaryEncoding().encode(contentType.getBoundary());
                            }
                        }
                        catch (FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                case 1:

                    if (StringFormatter.isNullOrEmpty(headerValue))
                    {
                        String errorDescription = StringFormatter
                                .format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber,
                                errorDescription));
                    }
                    else
                    {
                        try
                        {
                            ContentDisposition contentDisposition = new ContentDisposition(headerValue);
                        }
                        catch (FormatException ex)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                case 12:
                    if (StringFormatter.isNullOrEmpty(headerValue))
                    {
                        String errorDescription = StringFormatter
                                .format("{0} header is empty.", new Object[]{});
                        errors.addItem(new EmlValidationError(0, lineNumber,
                                errorDescription));
                    }
                    else
                    {
                        switch (headerNameTable.indexOf(StringFormatter.toLowerInvariant(headerValue)))
                        {
                            case 13:
                            case 14:
                            {
                                headerSection = true;
                                break;
                            }

                            default:
                            {
                                headerSection = false;
                                break;
                            }
                        }
                    }

                    break;
            }
        }

        // A nested multipart body is read up to its own boundary; any other part runs to the next
        // enclosing boundary.
        readPart(multipart ? currentBoundary : boundary);

        if (multipart)
        {
            // The same loop as in initializeBuffer, one level deeper; it stops on false or when
            // the nested closing boundary sets finished.
            while (validateMultipartBody(currentBoundary))
            {
                if (isFinished())
                {
                    break;
                }
            }

            if (!isFinished())
            {
                String errorDescription =
                        StringFormatter.format("Message doesn't contain the closing boundary line \"{0}\"",
                                new Object[]{
                                        TextEncoding.getBoundaryEncoding().decode(currentBoundary)
                                });
                errors.addItem(new EmlValidationError(0, lineNumber,
                        errorDescription));
            }

            // The finished flag set by the nested closing boundary is cleared so that the
            // enclosing loop does not take it as its own end and goes on to the next part.
            setFinished(false);
        }

        return true;
    }

    /**
     * Looked up with lower-cased header names and values in both header switches; entries 0 to 12
     * select header checks, and 13 and 14 are values of the entry 12 header that keep header mode.
     */
    private static final NameIndexMap headerNameTable = new NameIndexMap(
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{})
    );
}
