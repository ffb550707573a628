package com.aspose.email;

class BinaryPropertyHandler extends BinaryPropertyNode
{
	@Override
	protected void setPropertyFromBytes(byte[] binary, MapiMessageContext context)
	{
		context.setProperty(new MapiProperty(getPropertyTag(), MapiProperty.SIGNED_VALUE, binary));
	
		MapiPropertyContainer mapiPropContainer = com.aspose.email.internal.types.TypeConverter.castOrNull(context, MapiPropertyContainer.class);
	
		if (mapiPropContainer != null && binary != null && binary.length > 0)
		{
			byte[] decodedData = new ByteCodec().decode(binary);
			if (decodedData != null)
			{
				mapiPropContainer.getProperties().addFromBytes(decodedData);
			}
		}
	}
	
	@Override
	public MapiNode createInstance()
	{
		return new BinaryPropertyHandler();
	}
	
	@Override
	public long getPropertyTag()
	{
		return getDefaultTag();
	}
	
	public static long getDefaultTag()
	{
		return 269025538L;
	}
}
