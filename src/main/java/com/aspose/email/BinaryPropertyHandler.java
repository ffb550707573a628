/*
 * Stores a binary value as a MAPI property under the tag from getDefaultTag. When the context is
 * also a property container and the bytes are non-empty, it also decodes them and caches the
 * decoded result on the container's property collection.
 */
package com.aspose.email;

class BinaryPropertyHandler extends BinaryPropertyNode
{
	@Override
	protected void setPropertyFromBytes(byte[] binary, MapiMessageContext context)
	{
		context.setProperty(new MapiProperty(getPropertyId(), MapiProperty.SIGNED_VALUE, binary));
	
		MapiPropertyContainer mapiPropContainer = com.aspose.email.internal.conversion.TypeConverter.castOrNull(context, MapiPropertyContainer.class);
	
		if (mapiPropContainer != null && binary != null && binary.length > 0)
		{
			byte[] decodedData = new ByteCodec().decode(binary);
			if (decodedData != null)
			{
				mapiPropContainer.getProperties().setCachedBytes(decodedData);
			}
		}
	}
	
	@Override
	public MapiNode newInstance()
	{
		return new BinaryPropertyHandler();
	}
	
	@Override
	public long getPropertyId()
	{
		return getDefaultTag();
	}
	
	public static long getDefaultTag()
	{
		return 269025538L;
	}
}
