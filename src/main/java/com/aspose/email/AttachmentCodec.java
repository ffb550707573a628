/*
 * Converts text by loading it into in-memory streams and pushing it through converter objects that
 * each expose copyTo(input, output), then turning the output bytes back into a string with a
 * chosen encoding. Every method disposes its streams in nested finally blocks, so the buffers are
 * released even when a converter throws. The HTML-style decode methods also catch
 * RuntimeException, write it to Debug and return text decoded from an empty byte array. The
 * byte-level helpers at the end are separate: one tests a 128-byte header through a CRC16 and
 * fixed fields, and the other rebuilds a byte array around marker positions.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayCopier;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.matching.StringSegment;
import com.aspose.email.internal.matching.StringSplitter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** 
 Static helpers that run text through the internal stream converters.
*/
final class AttachmentCodec
{
	/**
	 * Uses the default encoding both to build the input bytes and to configure the converter.
	 */
	public static String encodeText(String content)
	{
		return AttachmentCodec.encodeTextWith(content, TextEncoding.getDefault());
	}

	/** 
	 @param codepage The code page used for reading and writing the text.
	*/
	public static String encodeTextWith(String content, TextEncoding codepage)
	{
		// The same code page produces the input bytes and is set as the converter's input and
		// output encoding, so the result bytes are read back with that code page as well.
		MemoryStream plain = new MemoryStream(codepage.getBytes(content));
		try
		{
			MemoryStream result = new MemoryStream();
			try
			{
				TextReaderFactory converter = new TextReaderFactory();
				converter.setInputEncoding(codepage);
				converter.setOutputEncoding(codepage);
				converter.copyTo(plain, result);
				byte[] buffer = result.toArray();
				return converter.getOutputEncoding().getString(buffer);
			}
			finally
			{
				result.dispose();
			}
		}
		finally
		{
			plain.dispose();
		}
	}

	public static String decodeText(String quoted)
	{
		// A null code page makes decodeStream build its reader with the no-argument constructor.
		return AttachmentCodec.decodeTextWith(quoted, null);
	}

	public static String decodeTextWith(String quoted, TextEncoding codepage)
	{
		// The input bytes always come from the standard encoding, whatever codepage is passed;
		// codepage only affects the reader and how its output is read back.
		MemoryStream quotedStream = new MemoryStream(TextEncoding.getStandard().getBytes(quoted));
		try
		{
			return AttachmentCodec.decodeStream(quotedStream, codepage);
		}
		finally
		{
			quotedStream.dispose();
		}
	}

	public static String decodeStream(Stream quotedStream, TextEncoding codePage)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			// The output bytes are read back with reader.getEncoding(), which is either the given
			// code page or the reader's own default.
			RtfLoadOptions reader = codePage == null ? new RtfLoadOptions() : new RtfLoadOptions(codePage);
			reader.copyTo(quotedStream, stream);
			byte[] buff = stream.toArray();
			String text = reader.getEncoding().getString(buff);
			// The converted text then passes through StringFormatter.joinWith and
			// StringSplitter.replace with fixed strings, with StringFormatter.FALLBACK_TEXT as the
			// replacement argument.
			return StringSplitter.replace(StringFormatter.joinWith(text, StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{})),
					StringDecoder.decode(new byte[]{}), StringFormatter.FALLBACK_TEXT);
		}
		finally
		{
			stream.dispose();
		}
	}

	public static String encodeQuoted(String str)
	{
		// Blank input, as judged by StringFormatter.isBlank, is swapped for FALLBACK_TEXT before
		// conversion.
		String selection = StringFormatter.isBlank(str) ? StringFormatter.FALLBACK_TEXT : str;
		MemoryStream original = new MemoryStream(TextEncoding.getDefault().getBytes(selection));
		try
		{
			MemoryStream result = new MemoryStream();
			try
			{
				FormatOutputFactory converter = new FormatOutputFactory();
				converter.setInputEncoding(TextEncoding.getDefault());
				converter.copyTo(original, result);
				byte[] buffer = result.toArray();
				// The input is read with the default encoding, but the result is read back with
				// the standard encoding.
				return TextEncoding.getStandard().getString(buffer);
			}
			finally
			{
				result.dispose();
			}
		}
		finally
		{
			original.dispose();
		}
	}

	/** 
	 @param stream	Stream to be parsed.
	 @param codepage	Optional code page; the parser's own is used when null.
	*/
	public static String encodeStream(Stream stream, TextEncoding codepage)
	{
		MemoryStream plain = new MemoryStream();
		try
		{
			MessageParserFactory parser = new MessageParserFactory();
			// When codepage is null the parser keeps its own code page, and getCodePage then
			// reports whichever one was used.
			if (codepage != null)
			{
				parser.setCodePage(codepage);
			}

			parser.copyTo(stream, plain);
			byte[] buff = plain.toArray();
			return parser.getCodePage().getString(buff);
		}
		finally
		{
			plain.dispose();
		}
	}

	public static String decodeBinhex(String encoded)
	{
		MemoryStream input = new MemoryStream(TextEncoding.getStandard().getBytes(encoded));
		try
		{
			MemoryStream plain = new MemoryStream();
			try
			{
				// The parser is the same kind as in encodeStream but always keeps its own code
				// page, while the input bytes come from the standard encoding.
				MessageParserFactory bh = new MessageParserFactory();
				bh.copyTo(input, plain);
				byte[] buff = plain.toArray();
				return bh.getCodePage().getString(buff);
			}
			finally
			{
				plain.dispose();
			}
		}
		finally
		{
			input.dispose();
		}
	}

	/** 
	 Returns an empty text when the conversion fails.
	*/
	public static String decodeRobust(String html)
	{
		try
		{
			MemoryStream instream = new MemoryStream(TextEncoding.getDefault().getBytes(html));
			try
			{
				MemoryStream outstream = new MemoryStream();
				try
				{
					RenderOptions options = new RenderOptions();
					// The encoding passed to setResourceLoader is the one used to build the input
					// bytes.
					options.setResourceLoader(TextEncoding.getDefault());
					options.copyTo(instream, outstream);
					byte[] buff = outstream.toArray();
					return TextEncoding.getStandard().getString(buff);
				}
				finally
				{
					outstream.dispose();
				}
			}
			finally
			{
				instream.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			// Only runtime exceptions are caught here; checked failures are not handled.
			Debug.writeMessage(ex.toString());
			return StringDecoder.decode(new byte[0]);
		}
	}

	public static String decodeSafe(String html, TextEncoding charset)
	{
		try
		{
			MemoryStream instream = new MemoryStream(charset.getBytes(html));
			try
			{
				MemoryStream output = new MemoryStream();
				try
				{
					RenderOptions options = new RenderOptions();
					// The fallback charset turns inline styles off.
					if (AttachmentCodec.sameCharset(charset, TextEncoding.getFallback()))
					{
						options.withInlineStyles(false);
					}
					// standard text with long parts is read with the fallback encoding
					if (AttachmentCodec.sameCharset(charset, TextEncoding.getStandard()) && AttachmentCodec.containsLongPart(html))
					{
						// charset is reassigned after instream was filled, so the input bytes stay
						// in the caller's standard encoding while the converter and the final
						// getString use the fallback encoding.
						charset = TextEncoding.getFallback();
					}
					options.setResourceLoader(charset);
					options.copyTo(instream, output);
					return charset.getString(output.toArray());
				}
				finally
				{
					output.dispose();
				}
			}
			finally
			{
				instream.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			Debug.writeMessage(ex.toString());
			return StringDecoder.decode(new byte[0]);
		}
	}

	/**
	 * Compares encodings by name, so two instances with the same name match; two nulls match, but
	 * one null never does.
	 */
	private static boolean sameCharset(TextEncoding left, TextEncoding right)
	{
		if (left == null && right == null)
		{
			return true;
		}

		return left != null && right != null && StringFormatter.areEqual(left.getName(), right.getName());
	}

	private static boolean containsLongPart(String encoded)
	{
		// Each part is parsed as a number after a fixed prefix is cut off. Parts that start with
		// the marker drop three characters and use the alternate parse overload; the others drop
		// two characters. A part that fails to parse is skipped.
		for (StringSegment part : StringSplitter.split(encoded, StringDecoder.decode(new byte[]{}), 66))
		{
			try
			{
				// a part whose parsed number is above 126 counts as long
				long length;
				if (StringFormatter.startsWith(part.getText(), StringDecoder.decode(new byte[]{})))
				{
					length = NumberParser.parseLong(StringFormatter.trimChars(StringFormatter.substring(part.getText(), 3), new char[]{}), 515);
				}
				else
				{
					length = NumberParser.parseLong(StringFormatter.trimChars(StringFormatter.substring(part.getText(), 2), new char[]{}));
				}

				if (length > 126)
				{
					return true;
				}
			}
			catch (RuntimeException ex)
			{
			}
		}

		return false;
	}

	public static String decodeWithCharset(String html, TextEncoding charset)
	{
		if (charset == null)
		charset = TextEncoding.getDefault();

		try
		{
			MemoryStream instream = new MemoryStream(charset.getBytes(html));
			try
			{
				MemoryStream output = new MemoryStream();
				try
				{
					ConversionOptions options = new ConversionOptions();
					options.setResourceLoader(charset);
					options.copyTo(instream, output);
					byte[] buff = output.toArray();
					return TextEncoding.getStandard().getString(buff);
				}
				finally
				{
					output.dispose();
				}
			}
			finally
			{
				instream.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			Debug.writeMessage(ex.toString());
			return StringDecoder.decode(new byte[0]);
		}
	}

	public static String decodeDefault(String html)
	{
		return decodeWithCharset(html, null);
	}

	public static String decodeSimple(String html)
	{
		return new PlainTextToHtmlConverter().convert(html);
	}

	public static boolean isMacBinaryHeader(byte[] bytes)
	{
		// Inputs shorter than 128 bytes are rejected. An input of exactly 128 bytes is used in
		// place; a longer one has its first 128 bytes copied out.
		if (bytes.length < 128)
		{
			return false;
		}
		byte[] header = new byte[128];
		if (bytes.length == 128)
		{
			header = bytes;
		}
		else if (bytes.length > 128)
		{
			ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(header), 0, 128);
		}

		byte signatureBegin = header[0];
		if (signatureBegin != 0)
		{
			return false;
		}
		byte filenameLength = header[1];
		// header check
		if ((filenameLength & 0xff) >= 64 || (filenameLength & 0xff) <= 0)
		{
			return false;
		}
		// CRC of the first 124 bytes, stored big-endian at offsets 124 and 125
		int crc = TypeConverter.castValue(header[125], 6) + (TypeConverter.castValue(header[124], 6) << 8);
		// A CRC match alone accepts the header; on a mismatch the fixed-field checks below decide.
		if (crc == (TypeConverter.wrapValue(AttachmentCodec.computeCrc16(header, 124), 8)))
		{
			return true;
		}

		// otherwise both signature fields must match
		String signature = StringDecoder.decode(new byte[]{});

		// Four bytes at offset 69, and then at offset 65, are round-tripped through an int and
		// decoded with the standard encoding, then compared with fixed strings.
		if (!signature.equals(TextEncoding.getStandard().getString(BitConverter.getBytesInt32(BitConverter.toInt32(header, 69)))))
		{
			return false;
		}

		signature = StringDecoder.decode(new byte[]{});

		if (!signature.equals(TextEncoding.getStandard().getString(BitConverter.getBytesInt32(BitConverter.toInt32(header, 65)))))
		{
			return false;
		}

		// Bytes 74 and 82 must both be zero.
		if (header[74] != 0)
		{
			return false;
		}

		if (header[82] != 0)
		{
			return false;
		}

		return true;
	}

	static byte[] splitParts(byte[] bytes)
	{
		int index = 0;
		// Each marker position splits the array: the bytes since the previous part are copied,
		// then the marker, its decimal length and the counted bytes form the next part.
		Integer[] positions = MapiPropertyWriter2.findAllIndexes(bytes, StringDecoder.decode(new byte[]{}));

		List<byte[]> parts = new List<byte[]>();
		for (Integer pos : positions)
		{
			parts.addItem(AttachmentCodec.extractSegment(bytes, index, pos));
			index = pos;
			int[] digitCount = {0};
			// The index passes the 4-byte marker, the digits and one more byte. For example, pos
			// 10 with digits "12" gives index 10+4+2+1=17 and end 29, or the array end if fewer
			// bytes remain.
			int length = AttachmentCodec.parseLength(bytes, index, digitCount);
			index += 4;
			index += (digitCount[0] + 1);
			int end = length > bytes.length - index ? bytes.length : index + length;
			// This part starts at pos, so the marker and its length digits stay in the output. A
			// marker that falls inside the previous part yields an empty leading segment, because
			// extractSegment returns nothing when begin >= end.
			parts.addItem(AttachmentCodec.extractSegment(bytes, pos, end));
			index = end;
		}

		// The tail after the last part is kept as well.
		parts.addItem(AttachmentCodec.extractSegment(bytes, index, bytes.length));
		return ByteArrays.concat(parts);
	}

	/**
	 * Skips the 4-byte marker, then reads decimal digits until the first non-digit byte. The digit
	 * count is returned through the one-element array; for example, "37" gives 37 with count 2.
	 */
	private static int parseLength(byte[] bytes, int index, int[] count)
	{
		index += 4;
		int length = 0;
		count[0] = 0;
		for (int i = index; CharConverter.isDigit(TypeConverter.toChar(bytes[i], 6)); i++)
		{
			length = length * 10 + (TypeConverter.castValue(bytes[i], 6) - 48);
			count[0]++;
		}

		return length;
	}

	private static byte[] extractSegment(byte[] bytes, int begin, int end)
	{
		// An empty or inverted range gives an empty array.
		if (begin >= end)
		{
			return new byte[0];
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		for (int i = begin; i < end; i++)
		{
			byte code = bytes[i];

			// 7-bit bytes are copied as they are
			if ((code & 0xff) < 128)
			{
				stream.write(code);
			}
			else
			{
				// other bytes are written in formatted form
				try
				{
					// The unsigned value is formatted with a fixed pattern and written as
					// standard-encoding bytes. IOException is rethrown wrapped in AsposeException.
					stream.write(TextEncoding.getStandard().getBytes(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]
					{
						TypeConverter.toUnsigned(code)
					})));
				}
				catch (IOException ioe)
				{
					throw new AsposeException(ioe);
				}
			}
		}

		return stream.toByteArray();
	}

	/**
	 * A bitwise CRC-16 with polynomial 0x1021 and initial value 0 over the first length bytes,
	 * most significant bit first. Each byte is moved into the high byte of ch, and for eight
	 * rounds the top bits (0x8000) of ch and crc are XORed; when that bit is set, crc is shifted
	 * and XORed with the polynomial, otherwise only shifted.
	 */
	private static int computeCrc16(byte[] bytes, int length)
	{
		int crc = 0;
		int k = 0;
		int crcpoly = 0x1021;
		int ch;
		while (k < length)
		{
			ch = (TypeConverter.castValue(bytes[k++], 6) << 8);
			ch = TypeConverter.wrapValue(ch, 9);
			int i = 8;
			while (i > 0)
			{
				if (((TypeConverter.castValue(ch, 8) ^ TypeConverter.castValue(crc, 8)) & 0x8000) > 0)
				{
					crc = TypeConverter.wrapValue(TypeConverter.wrapValue(crc, 8) << 1 ^ crcpoly, 9);
				}
				else
				{
					crc = TypeConverter.wrapValue(TypeConverter.wrapValue(crc, 8) << 1, 9);
				}
				ch = TypeConverter.wrapValue(TypeConverter.wrapValue(ch, 8) << 1, 9);
				i--;
			}
		}

		return crc;
	}
}
