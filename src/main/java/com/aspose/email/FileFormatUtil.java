/*
 * Identifies the format of mail-related data by probing a seekable stream with a fixed sequence of
 * signature checks. detectFormat tries the compound-file checks for MSG and OFT first, then MBOX,
 * TNEF, the PST/OST header and finally a text and MIME header probe, rewinding to offset 0 before
 * each so every detector sees the file from its start. The first detector that matches decides the
 * result, so the order resolves overlaps, such as an MBOX file whose first message would also pass
 * as EML. isValidCompoundFile is a separate entry point that leaves the caller's stream position
 * unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 <summary>
 File format utility helper.
 </summary>
*/
public class FileFormatUtil
{
    /**
     * Line terminator for both line readers: detectTextFormat drops it from the first line, while
     * readLine keeps it at the end of each returned line.
     */
    private static final byte LF_BYTE = (byte)'\n';
        
    
    /**
     <summary>
     Recognize file format from specified stream whether it is MSG, EML, ICS or VCF format.
     </summary>
     <param name="stream">The input data stream. The beginning and end of stream
             are part of the input file.
     </param>
     <returns>File format type.</returns>
    */
    static FileFormatInfo detectFormat(Stream stream)
    {
        // A null stream is rejected before any access to it.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // An empty stream is reported as Unknown without reading anything.
        if (stream.getLength() == 0)
        {
            return new FileFormatInfo(FileFormatType.Unknown);
        }
        
        // Each detector reads from the current position, and some leave it wherever their reads
        // stopped, so the stream is rewound before every probe; the position is not restored once
        // detection finishes.
        stream.seek(0, 0);
        // MSG and OFT both require the compound-file header and differ only in the root class id
        // tested, so they are tried before any other format.
        if (detectMsg(stream) == true)
        {
            return new FileFormatInfo(FileFormatType.Msg);
        }
        stream.seek(0, 0);
        if (detectOft(stream) == true)
        {
            return new FileFormatInfo(FileFormatType.Oft);
        }
        stream.seek(0, 0);
        // MBOX is checked before the text probe because the first message it holds would otherwise
        // be detected as EML.
        if (detectMbox(stream) == true)
        {
            return new FileFormatInfo(FileFormatType.Mbox);
        }
        stream.seek(0, 0);
        if (detectTnef(stream) == true)
        {
            return new FileFormatInfo(FileFormatType.Tnef);
        }
        stream.seek(0, 0);
        
        // PST and OST are recognised only by their fixed 14-byte header; Unknown falls through to
        // the text probe.
        int outlookType = detectOutlookFormat(stream);
        if (outlookType != FileFormatType.Unknown)
        {
            return new FileFormatInfo(outlookType);
        }
        stream.seek(0, 0);
        // Last resort: the text probe yields Vcf, Ics, Emlx, Eml or Unknown, so Unknown is the
        // final answer when nothing else matches.
        int textType = detectTextFormat(stream);
        return new FileFormatInfo(textType);
    }

    
    /**
     <summary>
     Recognize file format from specified input stream whether it is MSG, EML, ICS, VCF, OST or PST format.
     </summary>
     <param name="stream">The input data stream. The beginning and end of stream
             are part of the input file.
     </param>
     <returns>File format information.</returns>
    */
    public static FileFormatInfo detectFileFormat(java.io.InputStream stream)
    {
        // detectFormat relies on getLength and seek of the wrapped stream, calling seek(0, 0)
        // before each probe.
        return detectFormat(Stream.fromJava(stream));
    }
    
    
    /**
     <summary>
     Recognize file format from specified file whether it is MSG, EML, ICS, VCF, OST or PST format.
     </summary>
     <param name="filePath">File name.</param>
     <returns>File format information.</returns>
    */
    public static FileFormatInfo detectFileFormat(String filePath)
    {
        // 3 opens an existing file
        FileStream fileStream = new FileStream(filePath, 3);
        // The file stream is opened here and disposed in finally, so it is released even when
        // detection throws.
        try
        {
            return detectFormat(fileStream);
        }
        finally
        {
            if (fileStream != null)
            {
                fileStream.dispose();
            }
        }
    }
    
    
    /**
     <summary>
     Detects the specific outlook file format from the file header.
     </summary>
     <param name="stream">The stream.</param>
     <returns>File format type.</returns>
    */
    private static int detectOutlookFormat(Stream stream)
    {
        // Too short to hold an OST or PST file
        if (stream.getLength() < 256)
        {
            return FileFormatType.Unknown;
        }
        
        // Only 14 bytes are needed: a 32-bit signature at offset 0 and three 16-bit fields at
        // offsets 8, 10 and 12; bytes 4 to 7 are read but not examined.
        byte[] buffer = new byte[14];
        stream.read(buffer, 0, buffer.length);
        
        long signature = BitConverter.toUInt32(buffer, 0);
        int byteOrder = BitConverter.toUInt16(buffer, 8);
        int rootVersion = BitConverter.toUInt16(buffer, 10);
        int format = BitConverter.toUInt16(buffer, 12);
        
        // Both formats share one signature; the byte-order field then selects PST or OST, and
        // version and format must fall in that format's set, e.g. byteOrder 19795 with rootVersion
        // 23 and format 19 gives Pst, while byteOrder 20307 with rootVersion 36 and format 12
        // gives Ost.
        if (TypeConverter.extractLong(signature,10) == 1313096225L)
        {
            if (TypeConverter.extractIntFromInt(byteOrder,8) == 19795 && (TypeConverter.extractIntFromInt(rootVersion,8) == 14 || TypeConverter.extractIntFromInt(rootVersion,8) == 15 || TypeConverter.extractIntFromInt(rootVersion,8) == 23) && TypeConverter.extractIntFromInt(format,8) == 19)
            {
                return FileFormatType.Pst;
            }
            else if (TypeConverter.extractIntFromInt(byteOrder,8) == 20307 && (TypeConverter.extractIntFromInt(rootVersion,8) == 14 || TypeConverter.extractIntFromInt(rootVersion,8) == 23 || TypeConverter.extractIntFromInt(rootVersion,8) == 36) && (TypeConverter.extractIntFromInt(format,8) == 11 || TypeConverter.extractIntFromInt(format,8) == 12))
            {
                return FileFormatType.Ost;
            }
        }
        
        // A matching signature whose other fields fit neither set is still Unknown.
        return FileFormatType.Unknown;
    }
    
    
    /**
     * Text fallback: tests the first line for VCF/ICS prefixes and an optional size line, then
     * parses MIME headers from the stream.
     */
    private static int detectTextFormat(Stream stream)
    {
        // Read first line
        int chars = -1;
        
        // Collects the first line without its LF; if no LF occurs, the whole remaining content
        // becomes the line.
        java.io.ByteArrayOutputStream ms = new java.io.ByteArrayOutputStream();
        while ((chars = stream.readByte()) != -1)
        {
            if (chars == LF_BYTE)
            {
                break;
            }
            
            ms.write(TypeConverter.toByte(chars,9));
        }
        final byte[] firstLineBuffer = ms.toByteArray();
        final TextEncoding textEncoding = CalendarParser.detectEncoding(firstLineBuffer);
        // The prefix checks run only for the two encodings named here; any other detected encoding
        // goes straight to the size and MIME checks.
        if (textEncoding.equals(TextEncoding.getUnicode()) || textEncoding.equals(TextEncoding.getAnsi()))
        {
            final byte[] preambleBytes = textEncoding.getPreamble();
            // The decoded line is trimmed by the length of the decoded preamble, so a byte-order
            // mark is not counted as part of the prefix being tested.
            String firstLineString = StringExtensions.substring(textEncoding.decode(ms.toByteArray()),textEncoding.decode(preambleBytes).length());
            if (StringExtensions.startsWith(firstLineString, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()))
            {
                return FileFormatType.Vcf;
            }
            if (StringExtensions.startsWith(firstLineString, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()) || StringExtensions.startsWith(firstLineString, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()))
            {
                return FileFormatType.Ics;
            }
        }
        
        int size = 0;
        long count = 0;
            
        // Try to read the size from the first line
        int[] resultSize = new int[]{size};
        // A first line that parses as an integer is taken as a size; the stream then stays just
        // past that line so the MIME parser starts on the second line.
        boolean isNumber = IntConverter.tryParse(TextEncoding.getAscii().decode(ms.toByteArray()), resultSize);
        
        size = resultSize[0];
        if (isNumber)
        {
            // count is how many times size fits into the stream length, e.g. length 1000 with size
            // 600 gives 1 and size 400 gives 2; a size of 0 is forced to count 1 to avoid dividing
            // by zero.
            count = (size == 0)?1:stream.getLength() / TypeConverter.extractLongFromInt(size,9);
        }
        else
        {
            // No size line, so the parser must see the first line as part of the headers.
            stream.seek(0, 0);
        }
        
        MimeParser parser = new MimeParser(stream);
        HeaderedMimePart mimePart = parser.parse();
        // Headers are checked in order: one header's value decides Vcf or Ics by its prefix, and
        // only then is a second header tested for being non-empty.
        if (mimePart.getHeaders().size() > 0)
        {
            String s = mimePart.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
            if (!StringExtensions.isNullOrEmpty(s))
            {
                if (StringExtensions.startsWith(s, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()))
                {
                    return FileFormatType.Vcf;
                }
                if (StringExtensions.startsWith(s, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()) || StringExtensions.startsWith(s, StringDecoder.decode(new byte[]{}), EncodingUtils.getSupportedVersion()))
                {
                    return FileFormatType.Ics;
                }
                
            }
            
            s = mimePart.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
            if (!StringExtensions.isNullOrEmpty(s))
            {
                // count stays 0 when the first line was not a number, so only a parsed size with
                // count 1 yields Emlx; a size small enough to give count 2 yields Eml.
                if (count == 1)
                {
                    return FileFormatType.Emlx;
                }
                else
                {
                    return FileFormatType.Eml;
                }
                
            }
        }
        
        // Content with no headers, or with neither header set, is Unknown.
        return FileFormatType.Unknown;
    }
    
    /**
     <summary>
     Reads the line from the stream as a byte array.
     </summary>
     <param name="stream">The stream.</param>
     <returns>Line of bytes</returns>
    */
    private static byte[] readLine(Stream stream)
    {
        // Unlike the first-line read in detectTextFormat, the LF is kept in the returned bytes, so
        // concatenating lines restores the original content.
        java.io.ByteArrayOutputStream ms = new java.io.ByteArrayOutputStream();
        int data = -1;
        while ((data = stream.readByte()) != -1)
        {
            ms.write(TypeConverter.toByte(data,9));

            if (data == LF_BYTE)
            {
                break;
            }
        }
        
        // null signals end of stream; a final line without LF is still returned.
        return (ms.size() > 0) ? ms.toByteArray() : null;
    }
    
    private static boolean isMboxFromLine(byte[] buffer)
    {
        // Fewer than five bytes cannot hold the prefix, which also rejects a readLine result that
        // is only an LF.
        if (buffer.length < 5)
        {
            return false;
        }
        
        // "From " line
        return TypeConverter.extractIntFromByte(buffer[0],6) == 0x46 && TypeConverter.extractIntFromByte(buffer[1],6) == 0x72 && TypeConverter.extractIntFromByte(buffer[2],6) == 0x6F && TypeConverter.extractIntFromByte(buffer[3],6) == 0x6D && TypeConverter.extractIntFromByte(buffer[4],6) == 0x20;
    }
    
    private static boolean detectMbox(Stream stream)
    {
        // A stream shorter than five bytes leaves trailing zeros in the buffer, which fail the
        // prefix test.
        byte[] buffer = new byte[5];
        stream.read(buffer, 0, buffer.length);

        if (!isMboxFromLine(buffer))
        {
            return false;
        }
        
        // Discards the rest of the first separator line so collection starts at the first
        // message's content.
        readLine(stream);
        
        java.io.ByteArrayOutputStream ms = new java.io.ByteArrayOutputStream();
        // Gathers lines until the next separator line or end of stream, so only the first message
        // is examined.
        while((buffer = readLine(stream))!= null && !isMboxFromLine(buffer))
        {
            try
            {
                ms.write(buffer);
            } catch (java.io.IOException exp) {
                // OutputStream.write(byte[]) declares IOException, so the checked exception is
                // rethrown as an unchecked error.
                throw new IllegalAccessError(exp.getMessage());
            }
        }
        
        // An empty first message is rejected; otherwise the collected bytes must be detected as
        // Eml on their own, so Emlx or Unknown also reject the file.
        if (ms.size() > 0)
        {
            MemoryStream memoryStream = new MemoryStream(ms.toByteArray());
            try
            {
                if (detectTextFormat(memoryStream) == FileFormatType.Eml)
                {
                    return true;
                }
            }
            finally
            {
                if (memoryStream != null)
                {
                    // The temporary stream is disposed whether or not detection throws.
                    memoryStream.dispose();
                }
                
            }
        }
        
        return false;
    }
    
    private static boolean detectTnef(Stream stream)
    {
        byte[] buffer = new byte[4];
        // Fixed 32-bit value compared with the first four bytes read as an unsigned integer.
        long signature = 574529400L;
        stream.read(buffer, 0, buffer.length);
        // Rewinds so the position is back at offset 0 whether or not the signature matches.
        stream.seek(0, 0);

        if (TypeConverter.extractLong(BitConverter.toUInt32(buffer, 0),10) != TypeConverter.extractLong(signature,10))
        {
            return false;
        }
        
        return true;
    }
    
    private static boolean detectMsg(Stream stream)
    {
        // The header check needs at least 1536 bytes, so shorter inputs never reach
        // PropertyStorage.
        if (isOleCompoundFile(stream) == false)
        {
            return false;
        }
        
        // We use the PropertyStorage class to parse the file header
        PropertyStorage docFile = new PropertyStorage(stream);
        
        // Only the root entry's class id is compared; the file's other entries are not examined.
        if (GuidGenerator.matches(docFile.getRootEntry().getClassId(), new GuidGenerator(StringDecoder.decode(new byte[]{}))))
        {
            return true;
        }
        
        return false;
    }
    
    private static boolean detectOft(Stream stream)
    {
        if (isOleCompoundFile(stream) == false)
        {
            return false;
        }
        
        PropertyStorage docFile = new PropertyStorage(stream);
        // Same parse and class-id test as detectMsg against its own GUID; detectFormat calls this
        // only after detectMsg failed.
        if (GuidGenerator.matches(docFile.getRootEntry().getClassId(), new GuidGenerator(StringDecoder.decode(new byte[]{}))))
        {
            return true;
        }
        
        return false;
    }
    
    static boolean isValidCompoundFile(Stream stream)
    {
        if (!isOleCompoundFile(stream))
        {
            return false;
        }
        // The caller's position is saved and restored in finally, so this check leaves the stream
        // where it was on success or failure.
        long position = stream.getPosition();
        try
        {
            stream.seek(0, 0);
            PropertyStorage docFile = new PropertyStorage(stream);
            // A parsed file counts as valid only if its root entry holds the name tested in
            // hasStreamKey.
            return hasStreamKey(docFile);
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure while parsing the compound structure is reported as
            // FileCorruptedException with the original as its cause.
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}), ex);
        }
        finally
        {
            stream.seek(position, 0);
        }
    }
    
    private static boolean isOleCompoundFile(Stream stream)
    {
        long oleHeader = 0xe11ab1a1e011cfd0L;
        // Files under 1536 bytes are rejected before any read.
        if (stream.getLength() < 1536)
        {
            return false;
        }
        
        long position = stream.getPosition();
        // 28 bytes cover the 8-byte header at offset 0 and the 16-bit field at offset 26; the
        // position is restored right after, so callers see no movement.
        byte[] buffer = new byte[28];
        stream.seek(0, 0);
        stream.read(buffer, 0, buffer.length);
        stream.seek(position, 0);
        
        if (BitConverter.toUInt64(buffer, 0) != oleHeader)
        {
            return false;
        }
        
        int otherwise = BitConverter.toUInt16(buffer, 26);
        // Only the values 4 and 3 of that field are accepted.
        if (TypeConverter.extractIntFromInt(otherwise,8) == 4 || TypeConverter.extractIntFromInt(otherwise,8) == 3)
        {
            return true;
        }
        else
        {
            return false;
        }
        
    }
    
    private static boolean hasStreamKey(PropertyStorage docFile)
    {
        // Linear scan of the root's keys, each cast to String before comparing, stopping at the
        // first match.
        for (Object key: docFile.getRootEntry().getKeys())
        {
            if (StringDecoder.decode(new byte[]{}).equals(TypeConverter.castTo(key,String.class)))
            {
                return true;
            }
        }
        return false;
    }
    
}
