/*
 * Copies one binary property from a context stream into a target message. writeProperty finds a
 * stream by the entry's name, reads entry-size bytes from it and stores them under this node's
 * property id.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyCopier extends BinaryPropertyNode
{
    @Override
    public void writeProperty(MapiMessageContext target, PropertyEntry entry, MappingContext context)
    {
	MemoryStream stream = context.getStream(entry.getName());
	if (stream != null)
	{
            // The size is narrowed to int, so the whole value is read into one array. When the
            // context has no stream for the name, nothing is written.
            byte[] data = new byte[(int) entry.getSize()];
            stream.read(data, 0, (int) entry.getSize());
            target.setProperty(new MapiProperty(entry.getName(), getPropertyId(), MapiProperty.SIGNED_VALUE, data));
	}
    }

    @Override
    public MapiNode newInstance()
    {
        return new BinaryPropertyCopier();
    }

    @Override
    public long getPropertyId()
    {
	// Every instance reports the same tag, including those made by newInstance.
	return defaultTag();
    }

    public static long defaultTag()
    {
	return 9223372036854774808L;
    }
}
