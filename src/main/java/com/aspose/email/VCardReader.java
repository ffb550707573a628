/*
 * Reads and writes vCard data as a flat collection of VCardProperty lines. All read overloads end
 * in read(Stream, TextEncoding), which decodes the rest of the stream and applies one string
 * replacement. It then splits the text into lines and parses each non-empty line. write checks its
 * arguments and edits the given collection so it starts and ends with the card's delimiting
 * properties and holds a new version property second. It then writes each remaining property in
 * that property's own encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardReader
{
	public static VCardPropertyCollection read(String fileName)
	{
		// Uses EncodingUtils' default encoding when no encoding is given.
		return read(fileName, EncodingUtils.getDefaultEncoding());
	}

	public static VCardPropertyCollection read(String fileName, TextEncoding encoding)
	{
		// Null and empty names are rejected before any file is opened.
		if (StringFormatter.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}


		FileStream f = new FileStream(fileName, 3, 1);
		try
		{
			return read(f, encoding);
		}
		finally
		{
			// The file stream is disposed whether parsing succeeds or throws.
			if (f != null)
			{
				f.dispose();
			}
		}
	}

	public static VCardPropertyCollection read(Stream stream)
	{
		return read(stream, EncodingUtils.getDefaultEncoding());
	}

	public static VCardPropertyCollection read(Stream stream, TextEncoding decodingEncoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}


		// A null encoding falls back to TextEncoding.getFallbackEncoding instead of throwing.
		if (decodingEncoding == null)
		{
			decodingEncoding = TextEncoding.getFallbackEncoding();
		}

		// The buffer covers only the bytes from the current position to the end, so earlier data
		// is skipped; the whole remainder is requested in one read.
		byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];
		stream.read(data, 0, data.length);
		// The whole text is decoded with decodingEncoding and one substring is replaced before
		// splitting into lines.
		String content = StringFormatter.replace(decodingEncoding.decode(data), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		String[] lines = StringSplitter.split(content, StringDecoder.decode(new byte[]{}));
		VCardPropertyCollection properties = new VCardPropertyCollection();
		for (String line : lines)
		{
			// Empty entries, such as those from two separators in a row, are skipped rather than
			// parsed.
			if (!StringFormatter.isNullOrEmpty(line))
			{
				// Each line is parsed with the same encoding used to decode the stream.
				VCardProperty property = VCardProperty.parse(line, decodingEncoding);
				properties.addItem(property);
			}

		}

		return properties;
	}

	/**
	 * Changes the caller's collection in place (inserts, value overwrites, removals) before
	 * writing anything.
	 */
	public static void write(Stream stream, VCardPropertyCollection properties, VCardSaveOptions options)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		// Only versions defined in VCardVersion are accepted.
		if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(VCardVersion.class), options.getVersion()))
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}


		// Make sure the first property opens the card
		if (!StringFormatter.areEqual(((VCardProperty) properties.get_Item(0)).getName(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			VCardProperty begin = new VCardProperty();
			begin.setName(StringDecoder.decode(new byte[]{}));
			begin.setDecodedValue(StringDecoder.decode(new byte[]{}));
			// Inserting at index 0 shifts every existing property one place toward the end.
			properties.insertItem(0, begin);
		}
		else
			((VCardProperty) properties.get_Item(0)).setDecodedValue(StringDecoder.decode(new byte[]{}));

		// Make sure the last property closes the card
		if (!StringFormatter.areEqual(((VCardProperty) properties.get_Item(properties.size() - 1)).getName(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			VCardProperty end = new VCardProperty();
			end.setName(StringDecoder.decode(new byte[]{}));
			end.setDecodedValue(StringDecoder.decode(new byte[]{}));
			properties.addItem(end);
		}
		else
			((VCardProperty) properties.get_Item(properties.size() - 1)).setDecodedValue(StringDecoder.decode(new byte[]{}));

		// This removal runs before the new property below is inserted, so it never removes that
		// property.
		properties.removeAllByName((Object) StringDecoder.decode(new byte[]{}));
		VCardProperty version = new VCardProperty();
		version.setName(StringDecoder.decode(new byte[]{}));
		// Only version 0 sets a value here; any other defined version leaves the new property's
		// value unset.
		switch (options.getVersion())
		{
			case 0:
			{
				version.setDecodedValue(StringDecoder.decode(new byte[]{}));
				break;
			}
		}

		// Index 1 puts it right after the opening property, which the steps above keep at index 0.
		properties.insertItem(1, version);
		for (VCardProperty property : (Iterable<VCardProperty>) properties)
		{
			// Null and unnamed properties are skipped; names starting with the given prefix are
			// written only when getUseExtensions is true.
			if (property != null && property.getName() != null && (options.getUseExtensions() || !StringFormatter.startsWith(property.getName(), StringDecoder.decode(new byte[]{}), (short) 5)))
			{
				// Each property is encoded with its own encoding, so one output stream may contain
				// several encodings.
				TextEncoding encoding = property.getEncoding();
				byte[] data = encoding.getBytes(property.toString());
				stream.write(data, 0, data.length);
			}

		}

	}
}
