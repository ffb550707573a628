/*
 * Reads a multi-valued property whose items each live in a separate substream. The main
 * substream's length divided by the type's size gives the item count. Each indexed substream is
 * then read in full and decoded as the base type. An item substream that is missing is skipped, so
 * the list can be shorter than the count.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;

class MultiStreamPropertyReader extends PropertyParser
{
	@Override
	protected MessageObjectProperty prepareProperty(MappingContext mapping, ParseContext context, byte[] headerBuffer)
	{
		super.prepareProperty(mapping, context, headerBuffer);

		long offset = getDataOffset(headerBuffer);
		int type = PropertyTypes.typeFromTag(offset);

		MemoryStream baseStream = mapping.getStream(PropertyNames.getStreamName(offset));
		long itemCount = 0;

		if (baseStream != null)
		{
			// A 12-byte main stream with a type size of 4 gives 3 items.
			itemCount = baseStream.getLength() / PropertyTypes.sizeOf(type);
		}
		else
		{
			// With no main stream, itemCount stays 0 after Debug.fail, so the property gets an
			// empty list.
			Debug.fail(StringDecoder.decode(new byte[] {}));
		}

		ArrayList items = new ArrayList();
		for (int i = 0; i < itemCount; i++)
		{
			MemoryStream substream = mapping.getStream(PropertyNames.getStreamName(offset, i));
			if (substream != null)
			{
				byte[] buffer = new byte[(int)substream.getLength()];
				substream.read(buffer, 0, TypeConverter.castToInt32(substream.getLength(), 11));

				Object value = decodeValue(buffer, 0, PropertyTypes.baseType(type), context);

				items.addItem(value);
				substream.setPosition(0L);
			}
		}

		return new MessageObjectProperty((int)(offset >> 16), type, getPropertyType(headerBuffer), items);
	}
}
