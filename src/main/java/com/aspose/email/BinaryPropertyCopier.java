package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyCopier extends BinaryPropertyNode
{
    @Override
    public void loadProperty(MapiPropertyContainer target, PropertyEntry entry, MappingContext context)
    {
	MemoryStream stream = context.getStream(entry.getName());
	if (stream != null)
	{
            byte[] data = new byte[(int) entry.getSize()];
            stream.read(data, 0, (int) entry.getSize());
            target.setProperty(new MapiProperty(entry.getName(), getPropertyTag(), MapiProperty.DEFAULT_FLAGS, data));
	}
    }

    @Override
    public MapiNode createInstance()
    {
        return new BinaryPropertyCopier();
    }

    @Override
    public long getPropertyTag()
    {
	return defaultTag();
    }

    public static long defaultTag()
    {
	return 9223372036854774808L;
    }
}
