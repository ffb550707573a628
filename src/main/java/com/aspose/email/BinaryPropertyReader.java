package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * Binary property is contained in substream, which is referenced by entry name.
 * 
 */
class BinaryPropertyReader extends PropertyParser
{
	/**
	 * Reads the header from the stream then extract the binary from substream
	 * referenced by entry name.
	 * 
	 * Creates a new MessageObjectProperty for current property tag.
	 * 
	 * @param mapping The CFB mapping
	 * @param context Parsing context.
	 * @param headerBuffer The property header.
	 */
	@Override
	protected MessageObjectProperty prepareProperty(MappingContext mapping, ParseContext context, byte[] headerBuffer)
	{
		super.prepareProperty(mapping, context, headerBuffer);

		long offset = getDataOffset(headerBuffer);
		String entryName = PropertyNames.getStreamName(offset);
		byte[] data = null;

		MemoryStream map = mapping.getStream(entryName);
		if (map != null)
		{
			data = new byte[(int)map.getLength()];
			map.read(data, 0, (int)map.getLength());
			map.setPosition(0L);
		}

		return new MessageObjectProperty((int)(offset >> 16), 258, getPropertyType(headerBuffer), data);
	}

}
