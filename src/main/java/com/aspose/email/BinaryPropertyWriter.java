package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Binary property is contained in substream, which is referenced by entry name.
 * 
 */
class BinaryPropertyWriter extends PropertyWriter
{
	/**
	 * @param mapping The target CFB mapping.
	 * @param stream The Stream to add the value to.
	 * @param property The property to be added.
	 * @param parseContext The writing context.
	 */
	@Override
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		super.write(mapping, stream, property, parseContext);
		MemoryStream propStream = new MemoryStream(property.toBinary());
		String entryName = PropertyNames.getStreamName(property.getPropertyTag());
		mapping.addStream(entryName, propStream);
	}
}
