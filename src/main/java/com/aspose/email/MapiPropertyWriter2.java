/*
 * Static helpers that move message content to and from MAPI-style byte and string forms. They
 * check GUID and address syntax, pack integers into little-endian bytes, search byte arrays for
 * ASCII patterns, and sniff a binary's leading signature to produce a small format code. They pull
 * plain or HTML text out of a MailMessage, falling back to its alternate views, and inline
 * referenced images into the body after re-encoding them as JPEG. They also parse attachment
 * streams into AttachmentBase objects and build entry ids. Body extraction runs extractBodyAsText,
 * then normalizeHtmlBody and the embed methods, then replaceImageReference, buildImageTag and
 * readJpegDimensions, and finally normalizeText. Only final static fields are shared.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.imaging.ImageFormat;
import com.aspose.email.internal.imaging.Size;
import com.aspose.email.internal.imaging3.ImageBase;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.text.TextEncoding;

class MapiPropertyWriter2 {
    /**
     * Built once with options 0 and reused by matchesCompiled; the sibling match methods instead
     * hand their pattern to the static isMatch on every call.
     */
    private final static StringSplitter matcher = new StringSplitter(StringDecoder.decode(new byte[]{}), 0);

    /**
     * Check if the passed-in string is in form of a guid.
     *
     * @param input String to check if it's a Guid
     * @return True - if the input is a GUID, else false
     */
    static boolean isGuid(String input) {
        // Null or empty input returns before charAt(0) can throw on an empty string.
        if (StringFormatter.isNullOrEmpty(input))
            return false;
        // Trimming first lets surrounding whitespace pass; every length and index check below is
        // made on the trimmed text.
        input = StringFormatter.trim(input);
        // A leading '{' needs exactly 38 characters with '}' at index 37; otherwise exactly 36 are
        // needed, as in a bare 8-4-4-4-12 GUID.
        boolean isGuid = (('{' == input.charAt(0)) && (input.length() >= 38))
                ? (('}' == input.charAt(37)) && (38 == input.length())) // we either have a 'guid object representation'
                : (36 == input.length());
        if (isGuid) {
            // An offset of 1 skips the opening brace so the dash positions and the loop bounds
            // line up with the bare form.
            int str_start = '{' == input.charAt(0) ? 1 : 0;//if we start with '{', we are an object
            // Dashes must sit at offsets 8, 13, 18 and 23 from the start of the GUID body; for a
            // braced input they are at 9, 14, 19 and 24.
            isGuid = (('-' == input.charAt(8 + str_start)) && ('-' == input.charAt(13 + str_start))
                    && ('-' == input.charAt(18 + str_start))) && ('-' == input.charAt(23 + str_start));
            if (isGuid) {
                // For braced input, str_end stops one short of the length, so the closing brace is
                // never tested as a hex digit.
                int str_end = input.length() - str_start;
                // Every remaining character must be a hex digit of either case or a dash.
                for (int i = str_start; i < str_end; i++) { //from either internal start to internal end
                    char c = input.charAt(i);
                    isGuid = (('A' <= c) && ('F' >= c))//the implicit requirement is that guid can not have a sign
                            || (('a' <= c) && ('f' >= c)) //so the test for dash is the correct test for sign
                            || (('0' <= c) && ('9' >= c)) //and the char of dash is legal.
                            || ('-' == c);
                    // The first character outside that set ends the check with false.
                    if (!isGuid)
                        return isGuid;
                }
            }
        }
        return isGuid;
    }

    /**
     * Converts an unsigned integer into a raw array of bytes.
     *
     * @param data The long.
     * @return A byte array.
     */
    static byte[] longToBytes(long data) {
        // Only the low 32 bits are kept, least significant byte first; for example, 0x12345678
        // gives 78 56 34 12, and higher bits are dropped.
        byte[] value = new byte[4];

        value[0] = (byte) (data & 0xff);

        value[1] = (byte) ((int)((data & 0xff00) >> 8));

        value[2] = (byte) ((int)((data & 0xff0000) >> 16));

        // The L suffix keeps the mask a positive long; as an int literal it would be negative and
        // sign-extend.
        value[3] = (byte) ((int)((data & 0xff000000L) >> 24));

        return value;

    }

    /**
     * Converts a pair of 32-bit values into 8 bytes: the first little-endian, the second big-endian.
     *
     * @param data1 The first integer to convert.
     * @param data2 The second int to convert.
     * @return An byte array.
     */
    static byte[] longPairToBytes(long data1, long data2) {
        // For example, data1 = 1 and data2 = 1 give 01 00 00 00 00 00 00 01. buildPropertyBlob
        // uses this with two zeros as an eight-byte zero block.
        byte[] value = new byte[8];

        value[0] = (byte) (data1 & 0xff);

        value[1] = (byte) ((int)((data1 & 0xff00) >> 8));

        value[2] = (byte) ((int)((data1 & 0xff0000) >> 16));

        value[3] = (byte) ((int)((data1 & 0xff000000L) >> 24));

        value[4] = (byte) ((int)((data2 & 0xff000000L) >> 24));

        value[5] = (byte) ((int)((data2 & 0xff0000) >> 16));

        value[6] = (byte) ((int)((data2 & 0xff00) >> 8));

        value[7] = (byte) (data2 & 0xff);

        return value;

    }

    /**
     * Reads the unsigned byte at the given offset of an array.
     *
     * @param array  The array.
     * @param offset The offset of the desired byte.
     * @return An unsigned byte value.
     */
    static long readUInt8(byte[] array, int offset) {
        long value = 0;

        // Masking with 0xff turns a signed byte such as -1 into 255. There is no bounds check, so
        // a bad offset throws the array's own index exception.
        value = array[offset] & 0xff;

        return value;

    }

    /**
     * Converts the unsigned 32-bit integer from an array into an unsigned integer.
     *
     * @param array  The array.
     * @param offset The offset used to reference the desired integer.
     * @return An unsigned 32-bit integer.
     */
    static long readUInt32(byte[] array, int offset) {
        long value = 0;
        // Four bytes must remain from offset; otherwise ArgumentOutOfRangeException is thrown
        // rather than reading past the end.
        if (offset + 4 <= array.length) {
            // The bytes are assembled least significant first, so 01 02 03 04 yields 0x04030201.
            value = array[0 + offset] & 0xff;
            value = (value | (long) (array[1 + offset] & 0xff) << 8);
            value = (value | (long) (array[2 + offset] & 0xff) << 16);
            // Each byte is widened to long before shifting, so a top byte of 0x80 gives the
            // positive value 2147483648 instead of a negative int.
            value = (value | (long) (array[3 + offset] & 0xff) << 24);
        } else {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return value;

    }

    static int indexOfString(byte[] data, String pattern) {
        // Searches from the start of the array and returns the first match index or -1.
        return indexOfStringFrom(data, pattern, 0);
    }

    /**
     * Returns the start index of every occurrence of the ASCII-encoded pattern. The search resumes
     * one byte after each candidate, so overlapping matches are all reported; for example, pattern
     * "aa" in "aaa" gives 0 and 1.
     */
    static Integer[] findAllIndexes(byte[] data, String pattern) {
        List<Integer> result = new List<Integer>();
        byte[] byteIn = TextEncoding.getAscii().getBytes(pattern);
        // Data shorter than the pattern cannot hold it, so an empty array is returned.
        if (data.length < byteIn.length) {
            return result.toArray(new Integer[0]);
        }

        // Candidates are the positions of the pattern's first byte; only those positions get the
        // full comparison.
        int i = Array.indexOf(Array.boxing(data), Byte.valueOf(byteIn[0]));
        while (i != -1) {
            // Once fewer bytes remain than the pattern needs, no later candidate can match either,
            // so the scan stops.
            if (data.length - i < byteIn.length)
                return result.toArray(new Integer[0]);
            boolean find = true;
            for (int j = 0; j < pattern.length(); j++) {
                if (data[i + j] != byteIn[j]) {
                    find = false;
                    break;
                }
            }
            if (find)
                result.addItem(i);
            // The next candidate is searched from i + 1 whether or not this one matched.
            i = Array.indexOf(Array.boxing(data), Byte.valueOf(byteIn[0]), i + 1);
        }
        return result.toArray(new Integer[0]);
    }

    /**
     * Same candidate scan as findAllIndexes, but it stops at the first match at or after
     * startIndex and returns its index, or -1.
     */
    static int indexOfStringFrom(byte[] data, String pattern, int startIndex) {
        byte[] byteIn = TextEncoding.getAscii().getBytes(pattern);
        if (data.length < byteIn.length) {
            return -1;
        }
        int i = Array.indexOf(Array.boxing(data), Byte.valueOf(byteIn[0]), startIndex);
        while (i != -1) {
            // the rest of the data is too short to hold the pattern
            if (data.length - i < byteIn.length)
                return -1;
            boolean find = true;
            for (int j = 0; j < pattern.length(); j++) {
                if (data[i + j] != byteIn[j]) {
                    find = false;
                    break;
                }
            }
            // The break leaves i at the match start, which becomes the return value.
            if (find)
                break;
            // A failed candidate moves the search to the next occurrence of the first byte; when
            // none is left, i becomes -1 and ends the loop.
            i = Array.indexOf(Array.boxing(data), Byte.valueOf(byteIn[0]), i + 1);
        }
        return i;
    }

    static String decodeBytes(byte[] data, int start, int length) {
        // The requested slice is copied into its own buffer before ASCII decoding.
        byte[] result = new byte[length];
        Array.copy(Array.boxing(data), start, Array.boxing(result), 0, length);

        return TextEncoding.getAscii().getString(result);
    }

    /**
     * Replaces only the first occurrence; for example, replaceFirst("a-b-c", "-", "+") gives
     * "a+b-c".
     */
    static String replaceFirst(String original, String oldValue, String newValue) {
        // A null or empty original gives the empty string, and a null or empty oldValue returns
        // the original unchanged.
        if (StringFormatter.isNullOrEmpty(original)) {
            return StringFormatter.EMPTY;
        } else if (StringFormatter.isNullOrEmpty(oldValue)) {
            return original;
        } else {
            // A null newValue is treated as empty, so the match is simply removed.
            if (StringFormatter.isNullOrEmpty(newValue)) {
                newValue = StringFormatter.EMPTY;
            }

            int indexOfOldValue = StringFormatter.indexOf(original, oldValue);
            if (indexOfOldValue == -1) {
                return original;
            } else {
                // The match is removed and the replacement is inserted at the same index, leaving
                // the rest of the string intact.
                String tempValue = StringFormatter.remove(original, indexOfOldValue, oldValue.length());
                return StringFormatter.insert(tempValue, indexOfOldValue, newValue);
            }
        }
    }

    static boolean containsMarkerOne(String input) {
        // Each matcher below returns false for null instead of passing it to the regex engine.
        if (input == null) {
            return false;
        }
        return StringSplitter.isMatch(input, StringDecoder.decode(new byte[]{}));
    }

    static boolean containsMarkerTwo(String input) {
        if (input == null) {
            return false;
        }
        return StringSplitter.isMatch(input, StringDecoder.decode(new byte[]{}));
    }

    static boolean matchesCompiled(String input) {
        if (input == null) {
            return false;
        }
        return matcher.isMatch(input);
    }

    static boolean matchesPatternWithOptions(String input) {
        if (input == null) {
            return false;
        }
        // Option flags 66 are passed with the pattern; the two following methods use the same
        // flags with their own patterns.
        return StringSplitter.isMatch(input, StringDecoder.decode(new byte[]{}), 66);
    }

    static boolean matchesSecondPatternWithOptions(String input) {
        if (input == null) {
            return false;
        }
        return StringSplitter.isMatch(input, StringDecoder.decode(new byte[]{}), 66);
    }

    static boolean matchesThirdPatternWithOptions(String input) {
        if (input == null) {
            return false;
        }
        return StringSplitter.isMatch(input, StringDecoder.decode(new byte[]{}), 66);
    }

    static byte[] encodeWithCodePage(String value, int codePage) {
        // Code page 1 selects the Unicode encoding and 2 selects ASCII. Any other value also falls
        // back to ASCII, so unknown codes never throw.
        switch (codePage) {
            case 1:
                return TextEncoding.getUnicode().getBytes(value);
            case 2:
                return TextEncoding.getAscii().getBytes(value);
            default:
                return TextEncoding.getAscii().getBytes(value);
        }
    }

    static byte[] encodeWithDetectedCharset(String value) {
        // The selector is fed the whole string, and its getLength() result is then passed as the
        // code page that picks the encoding.
        CharsetSelector bc = new CharsetSelector();
        bc.appendString(value);
        com.aspose.email.internal.text.TextEncoding textEncoding = EncodingUtils.getEncodingByCodePage(bc.getLength());
        // The selector is cleared once the encoding is chosen; the chosen encoding alone produces
        // the bytes.
        bc.clear();
        return textEncoding.getBytes(value);
    }

    // the middle part of the stream start (hidden bytes, as its neighbours)
    private static final byte[] streamStartBytes = new byte[] {};

    /**
     * Writes a fixed header followed by three UTF-16 texts, each ended by two zero bytes: the
     * alternate text, the HTML, then the trimmed body text.
     */
    static byte[] buildStreamPayload(String bodyText, String bodyTextAlt2, String bodyHtml) {
        // The trimmed body text is written last and also stands in for bodyTextAlt2 when that is
        // null or empty.
        String fallbackBodyText = StringFormatter.trim(bodyText);
        List<byte[]> bodyTextStreamStart = new List<byte[]>();
        bodyTextStreamStart.add(new byte[]{});
        bodyTextStreamStart.add(streamStartBytes);
        bodyTextStreamStart.add(new byte[]{});
        // The header is the concatenation of three byte arrays in list order.
        byte[] mapiPropertyStart = ByteArrays.concat(bodyTextStreamStart);

        // Two zero bytes form one UTF-16 null character, which terminates each text block.
        final byte[] separator = new byte[]{0x00, 0x00};

        MemoryStream stream = new MemoryStream();
        try {
            stream.write(mapiPropertyStart, 0, mapiPropertyStart.length);
            // A null or empty bodyTextAlt2 is replaced by the trimmed body text, so that block is
            // never skipped.
            byte[] bodyTextAlt2Bytes = TextEncoding.getUnicode()
                    .getBytes(StringFormatter.isNullOrEmpty(bodyTextAlt2) ? fallbackBodyText : bodyTextAlt2);
            stream.write(bodyTextAlt2Bytes, 0, bodyTextAlt2Bytes.length);

            stream.write(separator, 0, separator.length);
            byte[] bodyHtmlBytes = TextEncoding.getUnicode().getBytes(bodyHtml);
            stream.write(bodyHtmlBytes, 0, bodyHtmlBytes.length);

            stream.write(separator, 0, separator.length);
            byte[] bodyTextBytes = TextEncoding.getUnicode().getBytes(fallbackBodyText);
            stream.write(bodyTextBytes, 0, bodyTextBytes.length);

            stream.write(separator, 0, separator.length);

            // The array is taken before the finally block disposes the stream.
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    static boolean startsWithPrefix(byte[] fileArray, byte[] startArray, int length) {
        // The same reference, including two nulls, counts as a match before any length check.
        if (fileArray == startArray)
            return true;

        if (fileArray == null || startArray == null) {
            return false;
        }

        // A length beyond either array means a full prefix comparison is impossible, so the result
        // is false rather than an index exception.
        if (fileArray.length < length || startArray.length < length)
            return false;

        // Only the first length bytes are compared; anything after them is ignored.
        for (int i = 0; i < length; i++) {
            if (fileArray[i] != startArray[i]) {
                return false;
            }
        }
        return true;
    }

    static void addMapiProperty(long tag, String data, MapiMessage msg) {
        // Null or empty data adds nothing. Otherwise the text is encoded with the message's own
        // string encoding and set under the given tag.
        if (!StringFormatter.isNullOrEmpty(data))
            msg.setProperty(MapiProperty.createMapiPropertyFromBytes(tag, msg.getStringEncoding()
                    .getBytes(data)));
    }

    /**
     * Maps the detected type to a code by its position in defaultHeaders: index 0 gives 3, 1 gives
     * 1, 2 gives 4, 3 gives 0, and any name not in the map gives -1.
     */
    static int detectFormatCode(byte[] binaryData) {
        String mimeType = detectFileType(binaryData);

        switch (defaultHeaders.indexOf(mimeType)) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 0;
            default:
                return -1;
        }
    }

    static String detectFileType(byte[] binaryData) {
        // Null or fewer than four bytes yields null; data that passes this but matches nothing
        // yields the empty string.
        if (binaryData == null || binaryData.length < 4) {
            return null;
        }

        final byte[] signature1 = TextEncoding.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
        final byte[] signature2 = TextEncoding.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
        final byte[] signature3 = new byte[]{};
        final byte[] signature4 = new byte[]{};
        final byte[] signature5 = new byte[]{};
        final byte[] signature6 = new byte[]{};
        final byte[] signature7 = new byte[]{};
        final byte[] signature8 = new byte[]{};

        String mimeType = StringFormatter.EMPTY;

        // The first four bytes are read as a UInt32 and turned back into bytes, so b4 holds just
        // those four bytes for the prefix checks.
        byte[] b4 = BitConverter.getBytesUInt32(BitConverter.toUInt32(binaryData, 0));
        // The checks run in order and the first match wins, so an earlier signature takes
        // precedence over the structural probes further down.
        if (startsWithPrefix(b4, signature1, signature1.length)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if (startsWithPrefix(b4, signature2, signature2.length)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if (startsWithPrefix(b4, signature3, signature3.length) ||
                startsWithPrefix(b4, signature4, signature4.length)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if (startsWithPrefix(b4, signature5, signature5.length) ||
                startsWithPrefix(b4, signature6, signature6.length) ||
                startsWithPrefix(b4, signature7, signature7.length)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if (isKnownFormat(binaryData)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if (isFormatAtOffset40(binaryData)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if (isPackedFormatA(binaryData)) {
            mimeType = StringDecoder.decode(new byte[]{});
        } else if ((binaryData.length >= 8) && startsWithPrefix(BitConverter.getBytesUInt64(BitConverter.toUInt64(
                binaryData, 0)), signature8, signature8.length)) {
            mimeType = StringDecoder.decode(new byte[]{});
        }
        return mimeType;
    }

    /**
     * Reads two UInt32 values from the start and requires both to equal fixed constants; the first
     * mismatch returns false.
     */
    public static boolean isPackedFormatA(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader r = new BinaryReader(ms);
            long magic = r.readUInt32();
            if (magic != 1196314761L) {
                return false;
            }

            magic = r.readUInt32();
            if (magic != 0x0A1A0A0D) {
                return false;
            }
            return true;
        } finally {
            // The stream is disposed on every path, including the early returns.
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    public static boolean isKnownFormat(byte[] data) {
        // True when either of the two structural header probes accepts the data.
        return isImageHeaderA(data) || isSignatureFormat(data);
    }

    public static boolean isImageHeaderA(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader r = new BinaryReader(ms);
            // The header word at offset 0 must be 0 or 1, and the word at offset 2 must be 9.
            short first = r.readInt16();
            if (first != 0 && first != 1) {
                return false;
            }
            if (r.readInt16() != 9) {
                return false;
            }
            // Fields at offsets 4, 6, 10 and 12 are read only to advance the reader; their values
            // are not checked.
            r.readInt16();
            r.readInt32();
            r.readInt16();
            r.readInt32();
            // The Int16 at offset 16 must be 0, so the probe consumes 18 bytes in all.
            if (r.readInt16() != 0) {
                return false;
            }
            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    public static boolean isSignatureFormat(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader r = new BinaryReader(ms);
            // The UInt32 at offset 0 must equal a fixed constant, and the Int16 that follows it
            // must be 0.
            long signature = r.readUInt32();
            if (signature != 2596720087L) {
                return false;
            }
            short reserved = r.readInt16();
            if (reserved != 0) {
                return false;
            }
            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    public static boolean isFormatAtOffset40(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader r = new BinaryReader(ms);
            // The data must begin with the UInt32 value 1.
            long firstWord = r.readUInt32();
            if (firstWord != 1) {
                return false;
            }
            // The length check comes before the seek, so the four bytes at offset 40 are known to
            // exist before they are read.
            if (r.getBaseStream().getLength() < 44) {
                return false;
            }
            // The second check jumps straight to offset 40 and compares the UInt32 there with a
            // fixed constant.
            r.getBaseStream().setPosition(40);
            long firstUlword = r.readUInt32();
            if (firstUlword != 1179469088L) {
                return false;
            }

            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    static byte[] newRandomBytes() {
        // A new GUID string goes through createBytesForName, so each call yields that GUID's bytes
        // stamped with the current time.
        return createBytesForName(GuidGenerator.newGuid()
                .toString());
    }

    static byte[] createBytesForName(String name) {
        // The current time is cloned so that the blob builder receives its own value.
        return buildPropertyBlob(DateTime.getNow()
                .Clone(), name);
    }

    /**
     * Builds a blob in this order: a leading block, four zero bytes, a date block, eight zero
     * bytes, a four-byte length and the name bytes. toUidString reads the length and name back at
     * offsets 36 and 40.
     */
    static byte[] buildPropertyBlob(DateTime date, String name) {
        byte[] buffer = null;

        // A name that splits into five parts is stored as GUID bytes; any other name is stored as
        // UTF-8.
        byte[] guidBytes = hasFiveParts(name) ? new GuidGenerator(name).toByteArray() : TextEncoding.getUtf8()
                .getBytes(name);
        buffer = ByteArrays.concat(buffer, new byte[]{});

        buffer = ByteArrays.concat(buffer, longToBytes(0));
        // DateTime.MinValue means no date, so eight zero bytes are written in place of the date
        // property's data.
        if (DateTime.op_Equality(date, DateTime.MinValue)) {

            buffer = ByteArrays.concat(buffer, longPairToBytes(0, 0));
        } else {
            buffer = ByteArrays.concat(buffer, MapiProperty.createDateTimeProperty(0x30070040L, date.Clone())
                    .getData());
        }
        buffer = ByteArrays.concat(buffer, longPairToBytes(0, 0));
        // The length is written with BitConverter.getBytesInt32, which matches the
        // BitConverter.toInt32 read in toUidString. For example, name "abc" stored as UTF-8 gives
        // a length of 3 followed by its three bytes.
        buffer = ByteArrays.concat(buffer, BitConverter.getBytesInt32(guidBytes.length));
        buffer = ByteArrays.concat(buffer, guidBytes);
        return buffer;
    }

    private static boolean hasFiveParts(String name) {
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts, and only then is the part count compared with 5.
        return name.split(StringDecoder.decode(new byte[]{})).length == 5;
    }

    static String toHexString(String name) {
        // The blob includes the current time, so the same name can produce different hex strings
        // on different calls.
        byte[] bytes = createBytesForName(name);
        return IntParser.toHexString(bytes);
    }

    static String toUidString(byte[] data) {
        // At least 40 bytes are needed, because the length sits at offset 36 and the payload
        // starts at 40.
        if ((data == null) || (data.length < 40)) {
            return StringFormatter.EMPTY;
        }

        int len = BitConverter.toInt32(data, 36);
        // The stored length must be at least 1 and fit in the bytes after offset 40; for example,
        // 56 bytes of data allow at most 16.
        if ((len < 1) || ((data.length - 40) < len)) {
            return StringFormatter.EMPTY;
        }

        byte[] strBytes = new byte[len];

        Array.copy(Array.boxing(data), 40, Array.boxing(
                strBytes), 0, len);

        // The payload is first read as a GUID; if that constructor throws a RuntimeException, it
        // is decoded as UTF-8, mirroring the two encodings used in buildPropertyBlob.
        try {
            return new GuidGenerator(strBytes).toString();
        } catch (RuntimeException e) {
            return TextEncoding.getUtf8().getString(strBytes);
        }
    }

    static String joinAddresses(MailAddressCollection addresses, boolean isSetDecodedDisplayName) {
        // Each address adds its display name or, when that is empty, either its original address
        // string with a substitution applied (if isSetDecodedDisplayName is true) or its bare
        // address, followed by a separator.
        TextBuilder sb = new TextBuilder(100);
        for (int i = 0; i < addresses.size(); i++) {
            String displayName = addresses.get_Item(i)
                    .getDisplayName();
            if (displayName.length() > 0) {
                sb.append(displayName)
                        .append(StringDecoder.decode(new byte[]{}));
            } else {
                if (isSetDecodedDisplayName) {
                    sb.append(StringFormatter.replace(addresses.get_Item(i)
                                    .getOriginalAddressString(),
                            StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}))).append(StringDecoder.decode(new byte[]{}));
                } else {
                    sb.append(addresses.get_Item(i)
                            .getAddress())
                            .append(StringDecoder.decode(new byte[]{}));
                }
            }
        }

        // One trailing character is removed from a non-empty result; an empty collection returns
        // the empty string.
        if (sb.getLength() > 0) {
            sb.setLength(sb.getLength() - 1);
        }
        return sb.toString();
    }

    static String getPlainTextBody(MailMessage message) {
        String body = message.getBody();
        // A non-empty body wins; otherwise the first alternate view whose media type matches
        // ignoring case is read.
        if (!StringFormatter.isNullOrEmpty(body)) {
            return body;
        } else if (!StringFormatter.isNullOrEmpty(message.getBody())) {
            return message.getBody();
        } else {
            for (int i = 0; i < message.getAlternateViews()
                    .size(); i++) {
                if (StringFormatter.compare(message.getAlternateViews()
                        .get_Item(i)
                        .getContentType()
                        .getMediaType(), StringDecoder.decode(new byte[]{}), true) == 0) {
                    try {
                        // A one-element array receives the encoding found for the view's charset;
                        // an unknown charset leaves null, and UTF-8 is then used.
                        TextEncoding[] found = { null };
                        EncodingInfo.tryGetEncodingByName(message.getAlternateViews().get_Item(i).getContentType().getCharSet(), found);
                        TextEncoding encoding = found[0];

                        if (encoding == null) {
                            encoding = TextEncoding.getUtf8();
                        }

                        TextEncoding textEncoding = encoding;

                        // The view is reset before a reader is opened on its stream.
                        message.getAlternateViews()
                                .get_Item(i)
                                .reset();
                        StreamReader reader = new StreamReader(message.getAlternateViews()
                                .get_Item(
                                        i)
                                .getStream(), textEncoding);
                        // The whole stream is returned as text for the first matching view, and
                        // the loop does not continue.
                        return reader.readToEnd();
                    } finally {
                        // The stream is rewound after reading so later readers start at the
                        // beginning. Exceptions from the seek are swallowed so they cannot replace
                        // the return value.
                        try {
                            message.getAlternateViews()
                                    .get_Item(i)
                                    .getStream()
                                    .seek(0, 0);
                        } catch (RuntimeException e) {
                        }
                    }
                }
            }

            // Returned when neither the body nor any alternate view supplies text.
            return StringFormatter.EMPTY;
        }
    }

    static String getHtmlBodyText(MailMessage message) {
        // Same lookup as getPlainTextBody, but it starts from the HTML body and matches a
        // different media type.
        String body = message.getHtmlBody();
        if (!StringFormatter.isNullOrEmpty(body)) {
            return body;
        } else {
            for (int i = 0; i < message.getAlternateViews()
                    .size(); i++) {
                if (StringFormatter.compare(message.getAlternateViews()
                        .get_Item(i)
                        .getContentType()
                        .getMediaType(), StringDecoder.decode(new byte[]{}), true) == 0) {
                    try {
                        TextEncoding[] found = { null };
                        EncodingInfo.tryGetEncodingByName(message.getAlternateViews().get_Item(i).getContentType().getCharSet(), found);
                        TextEncoding encoding = found[0];

                        if (encoding == null) {
                            encoding = TextEncoding.getUtf8();
                        }

                        TextEncoding textEncoding = encoding;

                        message.getAlternateViews()
                                .get_Item(i)
                                .reset();
                        StreamReader reader = new StreamReader(message.getAlternateViews()
                                .get_Item(
                                        i)
                                .getStream(), textEncoding);
                        return reader.readToEnd();
                    } finally {
                        try {
                            message.getAlternateViews()
                                    .get_Item(i)
                                    .getStream()
                                    .seek(0, 0);
                        } catch (RuntimeException e) {
                        }
                    }
                }
            }

            return StringFormatter.EMPTY;
        }
    }

    /**
     * Returns the full content of the first alternate view whose media type matches, or null when
     * no view matches.
     */
    static byte[] getFirstAlternateViewBytes(MailMessage columnTemp) {
        byte[] stream = null;
        for (AlternateView alternate : columnTemp.getAlternateViews()) {
            // The comparison uses mode 5, unlike the boolean ignore-case flag in the two body
            // getters.
            if (StringFormatter.compare(alternate.getContentType()
                    .getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                // A matching view with no stream still ends the search because of the break below,
                // so null is returned.
                if (alternate.getStream() != null) {
                    // The buffer is sized from the stream length cast to int, and the stream is
                    // rewound before it is read.
                    stream = new byte[(int) alternate.getStream()
                            .getLength()];
                    alternate.getStream()
                            .seek(0, 0);
                    alternate.getStream()
                            .read(stream, 0, stream.length);
                }
                break;
            }
        }

        return stream;
    }

    static String decodeWithFallback(String input, String fallback) {
        String output = null;

        // An empty input skips decoding, and a decode that throws leaves output null so the
        // fallback is tried next.
        if (input.length() > 0) {
            try {
                output = AttachmentCodec.decodeText(input);
            } catch (RuntimeException ex) {
            }
        }

        // The fallback is encoded only when decoding produced nothing; for example, input "" with
        // fallback "x" returns encodeText("x").
        if ((output == null) && (fallback.length() > 0)) {
            try {
                output = AttachmentCodec.encodeText(fallback);
            } catch (RuntimeException ex) {
            }
        }

        // A fixed default is returned when both attempts fail or both strings are empty.
        return output != null ? output : StringDecoder.decode(new byte[]{});
    }

    public static String removeMarkers(String bodyText) {
        // Three regex replacements run in order with flags 66; each one works on the previous
        // one's output.
        bodyText = StringSplitter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]), 66);

        bodyText = StringSplitter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 66);

        return StringSplitter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 66);
    }

    private static String normalizeHtmlBody(String htmlBody) {
        String normalizedHtml;
        // The marker removal runs only when the HTML contains a given substring; the three literal
        // replacements below always run.
        if (StringFormatter.contains(htmlBody, StringDecoder.decode(new byte[]{}))) {
            normalizedHtml = removeMarkers(htmlBody);
        } else {
            normalizedHtml = htmlBody;
        }

        normalizedHtml = StringFormatter.replace(normalizedHtml, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        normalizedHtml = StringFormatter.replace(normalizedHtml, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        normalizedHtml = StringFormatter.replace(normalizedHtml, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        return normalizedHtml;
    }

    private static String normalizeText(String bodyText) {
        // One regex removal comes first, then four literal replacements in order, each applied to
        // the previous result.
        bodyText = StringSplitter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);

        bodyText = StringFormatter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        bodyText = StringFormatter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        bodyText = StringFormatter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        bodyText = StringFormatter.replace(bodyText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        return bodyText;
    }

    public static String extractBodyAsText(MailMessage message) {
        // A null body yields empty text for every body type, including the HTML case that
        // otherwise reads getHtmlBody.
        if (message.getBody() == null) {
            return StringFormatter.EMPTY;
        }

        String bodyText = StringFormatter.EMPTY;
        // Types 0, 1 and 2 each get their own path; any other value throws
        // ArgumentOutOfRangeException.
        switch (message.getBodyType()) {
            case 0:
                // Type 0 only encodes the body; no images are inlined.
                bodyText = AttachmentCodec.encodeText(message.getBody());
                break;
            case 1:
                // Type 1 normalizes the HTML body and encodes it with the message's current text
                // encoding before any images are inlined.
                bodyText = normalizeHtmlBody(message.getHtmlBody());


                bodyText = AttachmentCodec.encodeTextWith(bodyText, message.currentTextEncoding());
                // Images are inlined from the attachments, then the message's linked resources,
                // then each alternate view's linked resources, in that order.
                bodyText = embedAttachments(message.getAttachments(), bodyText);
                bodyText = embedLinkedResources(message.getLinkedResources(), bodyText);
                for (AlternateView alternateView : message.getAlternateViews()) {
                    bodyText = embedLinkedResources(alternateView.getLinkedResources(), bodyText);
                }


                break;
            case 2:
                // Type 2 inlines attachments directly into the raw body without encoding it.
                bodyText = embedAttachments(message.getAttachments(), message.getBody());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Every path ends with the same text normalization.
        return normalizeText(bodyText);
    }

    private static String embedAttachments(AttachmentCollection attachments, String html) {
        for (Attachment attachment : attachments) {
            // Only attachments with a content type whose media type starts with a fixed prefix are
            // considered.
            if (attachment.getContentType() != null
                    && StringFormatter.startsWith(attachment.getContentType()
                    .getMediaType(), StringDecoder.decode(new byte[]{}))) {
                // A content id is required to form the reference, and a stream is required for the
                // data.
                if (!StringFormatter.isNullOrEmpty(attachment.getContentId()) && attachment.getStream() != null) {
                    String imageTag = StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}),
                            attachment.getContentId()});
                    // The buffer is sized from the full stream length, and reading starts at
                    // position 0.
                    byte[] imageData = new byte[(int) attachment.getStream()
                            .getLength()];
                    // The stream is rewound only when it is not already at 0; after the read it is
                    // left at the end.
                    if (attachment.getStream()
                            .getPosition() != 0) {
                        attachment.getStream()
                                .seek(0, 0);
                    }

                    attachment.getStream()
                            .read(imageData, 0, imageData.length);
                    // The reference is built from a fixed prefix and the content id, and
                    // replaceImageReference swaps it for inline image data.
                    html = replaceImageReference(html, imageTag, attachment.getContentType()
                            .getMediaType(), imageData);
                }
            }
        }

        return html;
    }

    private static String embedLinkedResources(LinkedResourceCollection linkedResources, String html) {
        for (LinkedResource linkedResource : linkedResources) {
            // Same as embedAttachments, but two media-type prefixes are accepted.
            if (linkedResource.getContentType() != null
                    && (StringFormatter.startsWith(linkedResource.getContentType()
                    .getMediaType(), StringDecoder.decode(new byte[]{}))
                    || StringFormatter.startsWith(linkedResource.getContentType()
                    .getMediaType(), StringDecoder.decode(new byte[]{})))) {
                if (!StringFormatter.isNullOrEmpty(linkedResource.getContentId()) && linkedResource.getStream() != null) {
                    String cidUri = StringFormatter.concat(new String[]{StringDecoder.decode(new byte[]{}),
                            linkedResource.getContentId()});
                    byte[] linkedResourceData = new byte[(int) linkedResource.getStream()
                            .getLength()];
                    if (linkedResource.getStream()
                            .getPosition() != 0) {
                        linkedResource.getStream()
                                .seek(0, 0);
                    }

                    linkedResource.getStream()
                            .read(linkedResourceData, 0, linkedResourceData.length);
                    html = replaceImageReference(html, cidUri, linkedResource.getContentType()
                            .getMediaType(), linkedResourceData);
                }
            }
        }

        return html;
    }

    /**
     * Re-encodes the image as JPEG, measures it, and builds replacement text from optional size
     * styles, a fixed fragment and each data byte formatted in turn.
     */
    private static String buildImageTag(String html, String mediaType, byte[] imageData, String imageTag) {
        String imageTagHtml = null;
        TextBuilder sb = new TextBuilder();

        MemoryStream imageStream = new MemoryStream();
        MemoryStream buffer = new MemoryStream(imageData);
        try {
            // If loading or saving throws, the original bytes are kept and measured as they are.
            try {
                ImageBase image = ImageBase.load(buffer);
                try {
                    image.save(imageStream, ImageFormat.getJpeg());
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }

                // Reached only when the save succeeded, so imageData is replaced only by complete
                // JPEG output.
                imageData = imageStream.toArray();
            } catch (Exception e) {
                // keep the original data when the image cannot be converted
            }
        } finally {
            // Both streams are disposed whether or not the conversion succeeded.
            if (buffer != null) {
                buffer.dispose();
            }

            if (imageStream != null) {
                imageStream.dispose();
            }
        }

        // Data that is not recognised as JPEG measures 0 by 0, which leads to zero-valued size
        // styles.
        final Size imageSize = readJpegDimensions(new MemoryStream(imageData)).copy();
        // Each dimension is scaled by 96 / 8, that is 12; for example, a width of 100 gives 1200.
        final float pixelsPerInch = 96;
        final float hmUnitsPerInch = 8;
        String widthStyle = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Float.valueOf(imageSize.getWidth() * pixelsPerInch / hmUnitsPerInch)});

        String heightStyle = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Float.valueOf(imageSize.getHeight() * pixelsPerInch / hmUnitsPerInch)});

        // Size styles are added only when the HTML does not already contain that exact width,
        // height and reference combination.
        if (!StringFormatter.contains(html, StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{widthStyle, heightStyle, imageTag}))) {
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{widthStyle, heightStyle});
        }

        sb.append(StringDecoder.decode(new byte[]{}));
        // Null is returned when the builder is empty, and replaceImageReference then leaves the
        // HTML unchanged.
        if (sb.getLength() > 0) {
            // Each byte of the possibly converted image is formatted separately and appended.
            for (byte b : imageData) {
                sb.append(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(b)}));
            }

            imageTagHtml = sb.toString();
        }
        return imageTagHtml;
    }

    private static String replaceImageReference(String html, String imageTag, String mediaType, byte[] imageData) {
        // The raw id is wrapped in a fixed format, and the same wrapped text is both searched for
        // and passed into buildImageTag.
        String imageReferenceTag = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{imageTag});
        String imageTagHtml = buildImageTag(html, mediaType, imageData, imageReferenceTag);
        if (imageTagHtml != null) {
            // The wrapped reference is replaced through StringFormatter.replace with the generated
            // image text.
            return StringFormatter.replace(html, imageReferenceTag, imageTagHtml);
        } else {
            return html;
        }
    }

    // Expects a stream starting with FF D8 FF E0; returns a zero size otherwise.
    public static Size readJpegDimensions(Stream imageStream) {
        // One four-byte buffer is reused for every read in this method.
        byte[] buffer = new byte[4];
        imageStream.read(buffer, 0, buffer.length);
        if (!((buffer[0] & 0xff) == 0xff && (buffer[1] & 0xff) == 0xd8 && (buffer[2] & 0xff) == 0xff && (buffer[3] & 0xff) == 0xe0)) {
            return new Size(0, 0);
        }

        // This is position 4, where the first segment's length field begins; the length counts its
        // own two bytes, so startOfFrame plus the length lands on the next marker.
        long startOfFrame = imageStream.getPosition();
        imageStream.read(buffer, 0, 2);
        // Segment lengths are big-endian; for example, bytes 00 10 give 16, placing the next
        // marker at 20.
        int frameSize = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);

        imageStream.read(buffer, 0, buffer.length);

        // The four identifier bytes must equal a fixed ASCII string, and the byte after them must
        // be 0, before any marker is scanned.
        if (!StringDecoder.decode(new byte[]{}).equals(TextEncoding.getAscii()
                .getString(buffer, 0, buffer.length))) {
            return new Size(0, 0);
        }

        int b = imageStream.readByte();
        if (b == 0) {
            long nextHeaderPosition = startOfFrame + frameSize;

            // Segments are walked one after another until the stream ends, looking for the FF C0
            // frame header.
            while (nextHeaderPosition < imageStream.getLength()) {
                imageStream.setPosition(nextHeaderPosition);

                // At each header position the buffer holds two marker bytes followed by the
                // big-endian segment length.
                imageStream.read(buffer, 0, buffer.length);

                frameSize = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
                // FF C0 marker with a large enough segment
                if (frameSize >= 7
                        && (buffer[0] & 0xff) == 0xff
                        && (buffer[1] & 0xff) == 0xc0) {
                    // skip one byte, then read height and width
                    imageStream.setPosition(imageStream.getPosition() + 1);
                    // Height is read before width, each as a big-endian 16-bit value.
                    imageStream.read(buffer, 0, buffer.length);

                    int height = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
                    int width = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);

                    return new Size(width, height);
                }

                // The jump covers the segment length plus the two marker bytes; for example, a
                // length of 67 at position 20 moves to 89.
                nextHeaderPosition += frameSize + 2;
            }
        }


        // Zero size means a bad start, a failed identifier check, a nonzero byte after it, or no
        // FF C0 segment before the end.
        return new Size(0, 0);
    }

    public static void parseAttachmentStream(MemoryStream propBin, AttachmentBase attachment) {
        byte[] buf = new byte[10];

        // The first six bytes are skipped without being inspected.
        propBin.read(buf, 0, 6);
        int n = 0;
        // Skip until first 00
        do {
            n = propBin.readByte();
            // Hitting the end of the stream returns at once, leaving the attachment unchanged.
            if (n == -1) {
                return;
            }
        } while (n != 0);

        // A second zero-terminated field is skipped the same way.
        do {
            n = propBin.readByte();
            if (n == -1) {
                return;
            }
        } while (n != 0);

        // Eight more bytes are skipped, then a third zero-terminated field.
        propBin.read(buf, 0, 8);

        // Skip until first 00
        do {
            n = propBin.readByte();
            if (n == -1) {
                return;
            }
        } while (n != 0);

        // 4 bytes attachment length
        propBin.read(buf, 0, 4);

        // The length is read with BitConverter.toInt32; a negative value stops parsing before
        // anything is written.
        int attachmentSize = BitConverter.toInt32(buf, 0);
        if (attachmentSize < 0) {
            return;
        }
        // The length is capped at the bytes actually left; for example, a declared 1000 with 300
        // remaining copies 300.
        attachmentSize = (int) Math.min(attachmentSize, Math.max(0L, propBin.getLength() - propBin.getPosition()));
        byte[] data = new byte[attachmentSize];

        int rc = propBin.read(data, 0, attachmentSize);
        // The media type is set to a fixed value whatever the payload contains.
        attachment.getContentType()
                .setMediaType(StringDecoder.decode(new byte[]{}));
        // Only rc bytes, the count actually read, are written to the attachment stream.
        attachment.getStream()
                .write(data, 0, rc);
        // The stream is rewound so callers read the content from the start.
        attachment.getStream()
                .seek(0, 0);

        // Find attachment name

        int szLen = (int) (propBin.getLength() - propBin.getPosition());
        // Everything after the payload is taken as UTF-16 text and split on null characters.
        byte[] fNameBytes = new byte[szLen];
        propBin.read(fNameBytes, 0, szLen);
        String decodedFileName = TextEncoding.getUnicode()
                .getString(fNameBytes);
        String[] parts = StringFormatter.split(decodedFileName, new char[]{
                '\0'
        }, (short) 1);
        // The last part is reduced to a bare file name; only an Attachment gets a name, so a
        // LinkedResource is left unnamed.
        if (parts.length > 0) {
            if (attachment instanceof Attachment) {
                ((Attachment) attachment).setName(PathParser.getFileName(parts[parts.length - 1]));
            }
        }
    }

    static void loadResource(MemoryStream propBin, LinkedResource resource) {
        // Delegates to the generic stream parser; a LinkedResource receives content and a media
        // type but no name.
        parseAttachmentStream(propBin, resource);
    }

    static void loadResourceContent(MemoryStream propBin, LinkedResource resource) {
        // Delegates to the property-based parser below.
        parseTnefAttachment(propBin, resource);
    }

    public static void parseTnefAttachment(MemoryStream propBin, AttachmentBase attachment) {
        byte[] buf = new byte[4];
        propBin.read(buf, 0, buf.length);
        // The first UInt32 either flags a property-based layout with 0xFFFFFFFF or 0xFFFFFFFE, or
        // gives the length of an ASCII type string.
        long attachDataType = BitConverter.toUInt32(buf, 0);
        String attachDataTypeStr = StringFormatter.EMPTY;
        boolean isAPropertyBasedAttachment = (attachDataType & 0xFFFFFFFFL) == 4294967295L || (attachDataType & 0xFFFFFFFFL) == 4294967294L;
        if (isAPropertyBasedAttachment) {
            propBin.read(buf, 0, buf.length);
            int attachMethod = (int) BitConverter.toUInt32(buf, 0);
            // Method 2 returns without changing the attachment, while 3, 8 and 14 each choose a
            // type string; any other method leaves the string empty and parsing continues.
            switch (attachMethod) {
                case 2:
                    return;
                case 3:
                    attachDataTypeStr = StringDecoder.decode(new byte[]{});
                    break;
                case 8:
                    attachDataTypeStr = StringDecoder.decode(new byte[]{});
                    break;
                case 14:
                    attachDataTypeStr = StringDecoder.decode(new byte[]{});
                    break;
            }
        } else if ((attachDataType > 0 && attachDataType <= 0x201)) {
            // For example, a value of 5 reads the next five bytes as the ASCII type string.
            byte[] fileBytes = new byte[(int) (attachDataType & 0xFFFFFFFFL)];
            propBin.read(fileBytes, 0, fileBytes.length);
            attachDataTypeStr = TextEncoding.getAscii()
                    .getString(fileBytes);
        } else if ((attachDataType & 0xFFFFFFFFL) == 0 || (attachDataType & 0xFFFFFFFFL) > 0x201) {
            return;
        }

        // Now we have to read attachData
        byte[] blobBuf = new byte[4];
        propBin.read(blobBuf, 0, blobBuf.length);
        long attachDataLength = BitConverter.toUInt32(blobBuf, 0);
        // A data length of 5 or more skips that many bytes, capped at what remains; smaller values
        // skip nothing.
        if ((attachDataLength & 0xFFFFFFFFL) >= 5 && (attachDataLength & 0xFFFFFFFFL) <= 0xffffffffL) {
            long remainingLength = Math.max(0L, propBin.getLength() - propBin.getPosition());
            byte[] attachDataTypeBuf = new byte[(int) Math.min(attachDataLength & 0xFFFFFFFFL, remainingLength)];
            propBin.read(attachDataTypeBuf, 0, attachDataTypeBuf.length);
        }

        // 16 bytes skipped
        byte[] bloktBuf = new byte[16];
        // Sixteen bytes are skipped, then two Int32 values are read and discarded.
        propBin.read(bloktBuf, 0, bloktBuf.length);


        byte[] finfoBuf = new byte[4];
        propBin.read(finfoBuf, 0, finfoBuf.length);
        BitConverter.toInt32(finfoBuf, 0);
        propBin.read(finfoBuf, 0, finfoBuf.length);
        BitConverter.toInt32(finfoBuf, 0);

        // Attachment length
        propBin.read(finfoBuf, 0, 4);
        // The rendered size must not be negative, and it is capped at the remaining bytes just as
        // in parseAttachmentStream.
        int attachSizeRenderedSize = BitConverter.toInt32(finfoBuf, 0);
        if (attachSizeRenderedSize < 0) {
            return;
        }
        attachSizeRenderedSize = (int) Math.min(attachSizeRenderedSize, Math.max(0L, propBin.getLength() - propBin.getPosition()));

        byte[] attachBuf = new byte[attachSizeRenderedSize];
        propBin.read(attachBuf, 0, attachBuf.length);

        // As in parseAttachmentStream, the payload is written with a fixed media type and the
        // stream is rewound.
        attachment.getContentType()
                .setMediaType(StringDecoder.decode(new byte[]{}));
        attachment.getStream()
                .write(attachBuf, 0, attachBuf.length);
        attachment.getStream()
                .seek(0, 0);

        if (attachment instanceof Attachment) {
            // The type string is appended only to an existing non-empty name, so an unnamed
            // attachment stays unnamed.
            if (!StringFormatter.isNullOrEmpty(((Attachment) attachment).getName())) {
                ((Attachment) attachment).setName(((Attachment) attachment).getName()
                        + StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{attachDataTypeStr}));
            }
        }
    }

    /**
     * Four type names whose order sets the index that detectFormatCode maps to a format code.
     */
    private static final NameIndexMap defaultHeaders = new NameIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    private static final java.util.regex.Pattern SMTP_ADDRESS = java.util.regex.Pattern.compile("^[^@\\s<>\"]+@[^@\\s<>\"]+\\.[^@\\s<>\"]+$");

    // [MS-OXCDATA] 2.2.5.1: the provider UID of one-off entry ids.
    private static final byte[] ONE_OFF_PROVIDER_UID = {
            (byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
            (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02 };

    /**
     * Whether the text is an SMTP address: a local part, "@", and a domain with a dot.
     */
    static boolean isValidAddress(String address) {
        // The address is trimmed before matching, so surrounding spaces are accepted.
        return address != null && SMTP_ADDRESS.matcher(address.trim()).matches();
    }

    /**
     * Whether the text is an Exchange (X.500 distinguished name) address, such as "/o=org/ou=site/cn=name".
     */
    static boolean isValidAlternativeAddress(String address) {
        // The trimmed text must start with '/', and an '=' must appear after the first character;
        // for example, "/cn" is rejected.
        return address != null && address.trim().startsWith("/") && address.indexOf('=') > 0;
    }

    /**
     * Whether the text is an X.400 address: "attribute=value" pairs separated by ";".
     */
    static boolean isValidExtendedAddress(String address) {
        if (address == null || address.trim().length() == 0) {
            return false;
        }
        // Empty parts, such as those from a trailing ';', are allowed, but every other part needs
        // an '=' that is not its first character. For example, "c=US;a=x;" passes, while "c" and
        // "=x" fail.
        for (String part : address.trim().split(";")) {
            if (part.length() != 0 && part.indexOf('=') <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the text can be an address of a transport without its own syntax: not empty and free
     * of line breaks.
     */
    static boolean isValidPlainAddress(String address) {
        // Whitespace-only text is rejected, and so is a CR or LF anywhere in the raw string.
        return address != null && address.trim().length() != 0 && address.indexOf('\r') < 0 && address.indexOf('\n') < 0;
    }

    /**
     * Builds a one-off entry id ([MS-OXCDATA] 2.2.5.1): flags, the one-off provider UID, version 0,
     * the Unicode flag, then the display name, address type and address as null-terminated UTF-16
     * strings. A missing display name is taken from the address.
     */
    static byte[] createEntryId(String address, String displayName, String addressType) {
        // A null address and type become empty strings, and a null display name reuses the
        // address.
        String email = address == null ? "" : address;
        String name = displayName == null ? email : displayName;
        String type = addressType == null ? "" : addressType;
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        // Four zero flag bytes come first, then the provider UID, then the two-byte version 0.
        buffer.write(new byte[4], 0, 4);
        buffer.write(ONE_OFF_PROVIDER_UID, 0, ONE_OFF_PROVIDER_UID.length);
        buffer.write(0);
        buffer.write(0);
        // MAPI_UNICODE (0x8000), stored little-endian
        buffer.write(0x00);
        buffer.write(0x80);
        // The strings are written in the fixed order name, type, address. For example, "a",
        // "SMTP", "a" give 24 header bytes plus 4, 10 and 4, which is 42 bytes in all.
        for (String text : new String[] { name, type, email }) {
            byte[] bytes = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(text);
            buffer.write(bytes, 0, bytes.length);
            // Two zero bytes end each UTF-16 string, so a reader can split the three values
            // without stored lengths.
            buffer.write(0);
            buffer.write(0);
        }
        return buffer.toByteArray();
    }
}
