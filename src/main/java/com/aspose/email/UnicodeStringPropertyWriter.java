/*
 * Writes a Unicode string property in two steps: the base class emits the header with the encoded
 * size, then the string, encoded with the Unicode encoding, is placed in a substream registered
 * under the name derived from the property tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnicodeStringPropertyWriter extends PropertyWriter
{
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);

		MemoryStream propStream = new MemoryStream(TextEncoding.getUnicode().getBytes(property.toStringRepresentation()));
		String entryName = PropertyNames.getStreamName(property.getPropertyTag());

		mapping.addStream(entryName, propStream);
	}
}
