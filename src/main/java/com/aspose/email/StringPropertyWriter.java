/*
 * Writes an 8-bit string property in two steps: after the base header, the string is encoded with
 * the context's encoding into a new substream, which is registered under the name derived from the
 * property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);

		MemoryStream propStream = new MemoryStream(parseContext.getEncoding().getBytes(property.toStringRepresentation()));
		String entryName = PropertyNames.getStreamName(property.getPropertyTag());

		mapping.addStream(entryName, propStream);
	}
}
