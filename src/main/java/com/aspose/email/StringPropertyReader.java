/*
 * Reads an 8-bit string property. The header's data offset names a substream, whose full contents
 * are decoded with the context's encoding, or with the default encoding when the context has none.
 * A missing substream yields a property with a null value. The result is always tagged with type
 * 30 and uses the tag taken from the offset's upper bits.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class StringPropertyReader extends PropertyParser
{
	/**
	 * Reads property header, then read string value from substream, and
	 * constructs resulting property.
	 */
	@Override
	protected MessageObjectProperty prepareProperty(MappingContext mapping, ParseContext parseContext,
			byte[] headerBuffer)
	{
		super.prepareProperty(mapping, parseContext, headerBuffer);

		long offset = getDataOffset(headerBuffer);
		String streamName = PropertyNames.getStreamName(offset);
		String value = null;

		MemoryStream substream = mapping.getStream(streamName);
		if (substream != null)
		{
			byte[] buffer = new byte[(int)substream.getLength()];
			substream.read(buffer, 0, (int)substream.getLength());
			TextEncoding encoding = parseContext.getEncoding();

			if (encoding == null) encoding = EncodingUtils.getDefaultEncoding();

			value = encoding.getString(buffer);
			// Rewinds the shared substream so that a later read of the same entry starts at
			// position 0.
			substream.setPosition(0L);
		}

		MessageObjectProperty newProp = new MessageObjectProperty((int)(offset >> 16), 30,
				getPropertyType(headerBuffer), value);
		return newProp;
	}
}
