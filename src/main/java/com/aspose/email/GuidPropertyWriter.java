/*
 * Writes an identifier property in two steps: the base class emits the header, then the
 * identifier's bytes go into a new substream registered in the mapping under the name derived from
 * the property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GuidPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);

		MemoryStream propStream = new MemoryStream(property.toGuid().toByteArray());
		String entryName = PropertyNames.getStreamName(property.getPropertyTag());
		mapping.addStream(entryName, propStream);
	}
}
