package com.aspose.email;

class FixedPropertyReader extends PropertyParser
{
	/**
	 * Unpacks fixed-size value from property header.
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
		int type = (int)(offset & 0xffffL);
		Object value = decodeValue(headerBuffer, 8, type, context);

		int propertyTag = (int)(offset >> 16);
		return new MessageObjectProperty(propertyTag, type, getPropertyType(headerBuffer), value);
	}
}
