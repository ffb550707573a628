/*
 * Writes a multi-valued 8-bit string property. Each string is encoded with the context's encoding,
 * and its byte length is appended as a 4-byte value to the length substream. The encoded bytes go
 * into a per-item substream named from the tag and a zero-based index.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiStringPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);

		MemoryStream lengthStream = new MemoryStream();
		String baseName = PropertyNames.getStreamName(property.getPropertyTag());
		mapping.addStream(baseName, lengthStream);

		int count = 0;
		for (Object obj : property.toList())
		{
			String str = (String)obj;

			byte[] data = parseContext.getEncoding().getBytes(StringExtensions.concat(new String[] { str, "" }));

			// Lengths here take 4 bytes each, while the multi-value binary writer uses 8-byte
			// lengths.
			lengthStream.write(BitConverter.getBytesInt32(data.length), 0, 4);

			MemoryStream entryStream = new MemoryStream();
			entryStream.write(data, 0, data.length);

			String entryName = PropertyNames.getStreamName(property.getPropertyTag(), count);
			mapping.addStream(entryName, entryStream);
			count++;
		}
	}

}
