/*
 * Reads a multi-valued fixed-size property stored in one substream. The type is the low 16 bits of
 * the data offset. The substream is consumed in chunks of the type's size, and each chunk is
 * decoded as the base type and added to the list. A missing substream gives an empty list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;

class MultiValuePropertyReader extends PropertyParser
{
	@Override
	protected MessageObjectProperty prepareProperty(MappingContext mapping, ParseContext context, byte[] headerBuffer)
	{
		super.prepareProperty(mapping, context, headerBuffer);

		long offset = getDataOffset(headerBuffer);
		int type = (int)(offset & 0xffffL);
		MemoryStream mvSource = mapping.getStream(PropertyNames.getStreamName(offset));

		ArrayList items = new ArrayList();
		// Decodes all items contained in substream, then copy decoded values to
		// Items collection.
		if (mvSource != null)
		{
			int sizeInBytes = PropertyTypes.sizeOf(type);

			byte[] item = new byte[sizeInBytes];
			// Integer division drops a trailing partial chunk, so 10 bytes with a size of 4 give 2
			// items. One buffer is reused for every item.
			for (int i = 0; i < mvSource.getLength() / sizeInBytes; i++)
			{
				mvSource.read(item, 0, sizeInBytes);

				Object value = decodeValue(item, 0, PropertyTypes.baseType(type), context);

				items.addItem(value);
			}
			mvSource.setPosition(0L);
		}

		return new MessageObjectProperty((int)(offset >> 16), type, getPropertyType(headerBuffer), items);
	}
}
