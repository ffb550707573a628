/*
 * Writes a multi-valued binary property. After the header, a main substream receives each item's
 * length as an 8-byte value. Each item's bytes go into their own substream, named from the tag and
 * the item's zero-based index. The main stream is registered before the loop and is filled as the
 * items are written.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiBinaryPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);
		MemoryStream baseStream = new MemoryStream();

		String mainName = PropertyNames.getStreamName(property.getPropertyTag());
		mapping.addStream(mainName, baseStream);

		int count = 0;
		for (byte[] item : (ICollection<byte[]>) property.toList())
		{
			baseStream.write(BitConverter.getBytesInt64(Array.boxing(item).getLongLength()), 0, 8);

			MemoryStream substream = new MemoryStream();
			substream.write(item, 0, item.length);

			String aName = PropertyNames.getStreamName(property.getPropertyTag(), count);
			mapping.addStream(aName, substream);
			count++;
		}
	}
}
