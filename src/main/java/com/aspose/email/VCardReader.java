package com.aspose.email;

import com.aspose.email.internal.ac.TextEncoding;
import com.aspose.email.internal.ad.StringSplitter;
import com.aspose.email.internal.b.StringFormatter;
import com.aspose.email.internal.eh.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardReader
{
	public static VCardPropertyCollection loadFile(String fileName)
	{
		return loadFile(fileName, EncodingUtils.getDefaultEncoding());
	}

	public static VCardPropertyCollection loadFile(String fileName, TextEncoding encoding)
	{
		if (StringFormatter.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}


		FileStream f = new FileStream(fileName, 3, 1);
		try
		{
			return parse(f, encoding);
		}
		finally
		{
			if (f != null)
			{
				f.dispose();
			}
		}
	}

	public static VCardPropertyCollection load(Stream stream)
	{
		return parse(stream, EncodingUtils.getDefaultEncoding());
	}

	public static VCardPropertyCollection parse(Stream stream, TextEncoding decodingEncoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}


		if (decodingEncoding == null)
		{
			decodingEncoding = TextEncoding.getFallbackEncoding();
		}

		byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];
		stream.read(data, 0, data.length);
		String content = StringFormatter.replace(decodingEncoding.decode(data), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		String[] lines = StringSplitter.split(content, StringDecoder.decode(new byte[]{}));
		VCardPropertyCollection properties = new VCardPropertyCollection();
		for (String line : lines)
		{
			if (!StringFormatter.isNullOrEmpty(line))
			{
				VCardProperty property = VCardProperty.parse(line, decodingEncoding);
				properties.addItem(property);
			}

		}

		return properties;
	}

	public static void save(Stream stream, VCardPropertyCollection properties, VCardSaveOptions options)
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

		properties.removeAllByName((Object) StringDecoder.decode(new byte[]{}));
		VCardProperty version = new VCardProperty();
		version.setName(StringDecoder.decode(new byte[]{}));
		switch (options.getVersion())
		{
			case 0:
			{
				version.setDecodedValue(StringDecoder.decode(new byte[]{}));
				break;
			}
		}

		properties.insertItem(1, version);
		for (VCardProperty property : (Iterable<VCardProperty>) properties)
		{
			if (property != null && property.getName() != null && (options.getUseExtensions() || !StringFormatter.startsWith(property.getName(), StringDecoder.decode(new byte[]{}), (short) 5)))
			{
				TextEncoding encoding = property.getEncoding();
				byte[] data = encoding.getBytes(property.toString());
				stream.write(data, 0, data.length);
			}

		}

	}
}
