/*
 * Reads an identifier property. The header's data offset gives the name of a substream, and that
 * substream's full contents become the identifier; the result is tagged with type 72. When no
 * substream exists under that name, the property holds a copy of the empty identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.system.io.MemoryStream;

class GuidPropertyReader extends PropertyParser
{
	/// <summary>
	/// Reads property header, and then read Guid itself from the substream
	/// </summary>
	@Override
	protected MessageObjectProperty prepareProperty(MappingContext mapping, ParseContext parseContext,
			byte[] headerBuffer)
	{
		super.prepareProperty(mapping, parseContext, headerBuffer);
		GuidGenerator value = GuidGenerator.EMPTY.Clone();

		long offset = getDataOffset(headerBuffer);
		String name = PropertyNames.getStreamName(offset);
		MemoryStream map = mapping.getStream(name);

		if (map != null)
		{
			byte[] bytes = new byte[(int)map.getLength()];
			map.read(bytes, 0, TypeConverter.castToInt32(map.getLength(), 11));
			value = new GuidGenerator(bytes);
			// Rewinding leaves the shared substream at position 0, so a later read of the same
			// entry starts from its beginning.
			map.setPosition(0L);
		}

		return new MessageObjectProperty((int)(offset >> 16), 72, getPropertyType(headerBuffer),
				value.Clone());
	}
}
