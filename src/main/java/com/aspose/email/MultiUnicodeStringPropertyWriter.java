/*
 * Writes a multi-valued Unicode string property in the same layout as the 8-bit variant, but
 * always with the Unicode encoding. The main substream collects 4-byte lengths, and each encoded
 * string gets its own substream, indexed from zero in list order.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiUnicodeStringPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);
		MemoryStream mainStream = new MemoryStream();
		String mainEntry = PropertyNames.getStreamName(property.getPropertyTag());
		mapping.addStream(mainEntry, mainStream);

		int count = 0;
		for (Object obj : property.toList())
		{
			String str = (String)obj;

			byte[] data = TextEncoding.getUnicode().getBytes(StringExtensions.concat(new String[] { str, "" }));

			// A string of 3 characters that each encode to 2 bytes records a length of 6.
			mainStream.write(BitConverter.getBytesInt32(data.length), 0, 4);

			MemoryStream substream = new MemoryStream();
			substream.write(data, 0, data.length);
			String entryName = PropertyNames.getStreamName(property.getPropertyTag(), count);
			mapping.addStream(entryName, substream);
			count++;
		}
	}
}
