/*
 * Writes a multi-valued fixed-size property. After the header, every list item is encoded back to
 * back into one substream using writeValue with the base type, and that substream is then
 * registered under the tag's stream name.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiFixedPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);

		MemoryStream substream = new MemoryStream();
		int count = 0;
		for (Object obj : property.toList())
		{
			writeValue(substream, obj, PropertyTypes.baseType(property.getPropertyType()));
			count++;
		}

		String mainName = PropertyNames.getStreamName(property.getPropertyTag());
		mapping.addStream(mainName, substream);

	}
}
