package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.io.MemoryStream;

/**
 * Loads sub-properties from nested PropertyDictionary structures.
 *
 */
abstract class PropertyStreamLoader implements MapiNode {
    public PropertyDictionary properties;

    @Override
    public void writeProperty(MapiMessageContext context, PropertyEntry entry, PropertyDictionary props) {
        boolean hasDirectEntry = props.containsKey(entry.getName());
        PropertyDictionary nestedProps = TypeConverter.castAs(props.get_Item(entry.getName()), PropertyDictionary.class);
        PropertyEntryList childEntries = new PropertyEntryList();

        // stream entry without a nested dictionary -- read the nested props from its buffer
        if (entry instanceof NamedPropertyEntry && hasDirectEntry && nestedProps == null) {
            byte data[] = props.getStream(entry.getName()).getBuffer();
            nestedProps = new PropertyStorage(new MemoryStream(data)).getRoot();
        }

        if (hasDirectEntry && nestedProps == null) {
            throw new FileCorruptedException(ByteStringConverter.decode(new byte[]{}));
        } // end if

        IEnumerator enameum = nestedProps.getKeys().iterator();
        while (enameum.hasNext()) {
            Object ne = enameum.next();
            Object value = nestedProps.get_Item(ne);
            boolean isDict = value instanceof PropertyDictionary;

            PropertyHeader ph = new PropertyHeader();
            ph.flags = isDict ? 1 : 2;
            ph.name = ne.toString();
            if (isDict) {
                childEntries.addEntry(new AttachmentEntry(ph.copy()));
            } else {
                ph.size = ((MemoryStream) value).getLength();
                childEntries.addEntry(new NamedPropertyEntry(ph.copy()));
            } //end if
        }
        // keep the first property dictionary passed in
        if (this.properties == null)
            this.properties = props;

        processEntries(context, entry, childEntries, nestedProps);
    }

    protected void processEntries(MapiMessageContext context, PropertyEntry entry, PropertyEntryList childEntries, PropertyDictionary nestedProps) {
        if (childEntries != null) {
            for (PropertyEntry childEntry : (Iterable<PropertyEntry>) childEntries) {
                MapiNode subNode = context.createMapiNode(childEntry.getName());
                if (dispatchNode(subNode, context, childEntry, nestedProps)) {
                    continue;
                }

                subNode.writeProperty(context, childEntry, nestedProps);
            }
        }
    }

    static boolean dispatchNode(MapiNode subNode, MapiMessageContext context, PropertyEntry childEntry, PropertyDictionary nestedProps) {
        switch ((int) (subNode.getPropertyId() & 0xFFFFL)) {
            case 4126:
            case 4127:
                if (writeStringValue(context, childEntry, nestedProps, subNode.getPropertyId())) {
                    return true;
                }
                break;
            case 4354:
                if (writeBinaryValue(context, childEntry, nestedProps, subNode.getPropertyId())) {
                    return true;
                }
                break;
        }
        return false;
    }

    private static boolean writeStringValue(MapiMessageContext context, PropertyEntry childEntry, PropertyDictionary nestedProps, long propertyId) {
        if (childEntry.getName().length() != 29 && !StringFormatter.startsWith(childEntry.getName(), StringFormatter.format(ByteStringConverter.decode(new byte[]{}), new Object[]{Long.valueOf(propertyId)})))
            return false;

        MapiProperty p = context.getMyProperties().get_Item(propertyId);
        if (p != null) {
            byte data[] = nestedProps.getStream(childEntry.getName()).getBuffer();
            MapiProperty mapiProperty = new MapiProperty(childEntry.getName(), propertyId, MapiProperty.EMPTY_VALUE, null);
            mapiProperty.setStreamData(data);

            String s = TypeConverter.isInstance(context, MapiPropertyContainer.class) ? mapiProperty.getString(((MapiPropertyContainer) context).getCodePage()) : mapiProperty.getString();
            p.getMVEntries().addItem(s);

            byte countBytes[] = new byte[8];
            Array.copy(Array.boxing(BitConverter.getBytesInt32(p.getMVEntries().size() * 4)), 0, Array.boxing(countBytes), 0, 4);
            p.setFixedValue(countBytes);
        }
        return true;
    }

    private static boolean writeBinaryValue(MapiMessageContext context, PropertyEntry childEntry, PropertyDictionary nestedProps, long propertyId) {
        if (childEntry.getName().length() != 29 && !StringFormatter.startsWith(childEntry.getName(), StringFormatter.format(ByteStringConverter.decode(new byte[]{}), new Object[]{Long.valueOf(propertyId)})))
            return false;

        MapiProperty p = context.getMyProperties().get_Item(propertyId);

        if (p != null) {
            byte data[] = nestedProps.getStream(childEntry.getName()).getBuffer();
            MapiProperty mapiProperty = new MapiProperty(childEntry.getName(), propertyId, MapiProperty.EMPTY_VALUE, null);
            mapiProperty.setStreamData(data);

            p.getMVEntries().addItem(mapiProperty.getData());

            byte countBytes[] = new byte[8];
            Array.copy(Array.boxing(BitConverter.getBytesInt32(p.getMVEntries().size() * 4)), 0, Array.boxing(countBytes), 0, 4);
            p.setFixedValue(countBytes);
        }
        return true;
    }
}
