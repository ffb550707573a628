/*
 * Stores a binary MAPI property from a named stream: writeProperty fetches the entry's stream
 * buffer from the mapping context by entry name and hands it to setPropertyFromBytes.
 */
package com.aspose.email;

/**
 * Base class for binary nodes, with raw property access.
 *
 */
abstract class BinaryPropertyNode implements MapiNode {
    @Override
    public void writeProperty(MapiMessageContext context, PropertyEntry entry, MappingContext props) {
        byte data[] = props.getStream(entry.getName()).getBuffer();

        setPropertyFromBytes(data, context);
    }

    @Override
    public abstract long getPropertyId();

    protected void setPropertyFromBytes(byte[] data, MapiMessageContext context) {
        // The property id comes from the subclass, and the bytes are attached through updateData
        // before the property is stored in the message context.
        MapiProperty mapiProperty = new MapiProperty(getPropertyId(), MapiProperty.SIGNED_VALUE, null);
        mapiProperty.updateData(data);
        context.setProperty(mapiProperty);
    }
}
