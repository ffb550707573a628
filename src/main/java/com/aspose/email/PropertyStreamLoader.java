/*
 * Reads a property node stored as a nested dictionary, or as a stream whose buffer is itself a
 * property storage. The loader lists the node's children as dictionary or stream entries and asks
 * the message context for a MapiNode per child name. Multi-value string and binary children are
 * appended to an existing property through dispatchNode; all other children recurse through their
 * own writeProperty. MsgStorageUtil.readAttachments also calls dispatchNode directly.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.io.MemoryStream;

/**
 * Loads sub-properties from nested MappingContext structures.
 *
 */
abstract class PropertyStreamLoader implements MapiNode {
    /**
     * Set on the first writeProperty call to the dictionary passed in and never replaced by later
     * calls.
     */
    public MappingContext properties;

    @Override
    public void writeProperty(MapiMessageContext context, PropertyEntry entry, MappingContext props) {
        // An entry may map directly to a nested dictionary, or to a stream that must be parsed
        // into one.
        boolean hasDirectEntry = props.containsKey(entry.getName());
        MappingContext nestedProps = TypeConverter.castAs(props.get_Item(entry.getName()), MappingContext.class);
        PropertyEntryList childEntries = new PropertyEntryList();

        // stream entry without a nested dictionary -- read the nested props from its buffer
        if (entry instanceof NamedPropertyEntry && hasDirectEntry && nestedProps == null) {
            byte data[] = props.getStream(entry.getName()).getBuffer();
            // The stream buffer is parsed as a full property storage, and its root entry stands in
            // for the nested dictionary.
            nestedProps = new PropertyStorage(new MemoryStream(data)).getRootEntry();
        }

        // A direct entry that is neither a dictionary nor a parseable stream means the file is
        // corrupted.
        if (hasDirectEntry && nestedProps == null) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        } // end if

        // Dictionaries become TokenizedField entries with flag 1; streams become
        // NamedPropertyEntry entries with flag 2 and their byte length as size.
        IEnumerator enameum = nestedProps.getKeys().iterator();
        while (enameum.hasNext()) {
            Object ne = enameum.next();
            Object value = nestedProps.get_Item(ne);
            boolean isDict = value instanceof MappingContext;

            PropertyHeader ph = new PropertyHeader();
            ph.flags = isDict ? 1 : 2;
            ph.name = ne.toString();
            if (isDict) {
                childEntries.addEntry(new TokenizedField(ph.copy()));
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

    /**
     * A null list does nothing; otherwise children are handled in list order, and unhandled ones
     * recurse against nestedProps, not the outer dictionary.
     */
    protected void processEntries(MapiMessageContext context, PropertyEntry entry, PropertyEntryList childEntries, MappingContext nestedProps) {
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

    /**
     * Only the low 16 bits of the node's property id decide the path: 0x8000101F masks to 0x101F,
     * which is 4127, the string path; 4354 is 0x1102, the binary path. Other ids return false.
     */
    static boolean dispatchNode(MapiNode subNode, MapiMessageContext context, PropertyEntry childEntry, MappingContext nestedProps) {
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

    /**
     * Returns false only when the name is not 29 characters long and does not start with the
     * formatted prefix; otherwise the child counts as handled, even when no target property
     * exists.
     */
    private static boolean writeStringValue(MapiMessageContext context, PropertyEntry childEntry, MappingContext nestedProps, long propertyId) {
        if (childEntry.getName().length() != 29 && !StringFormatter.startsWith(childEntry.getName(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(propertyId)})))
            return false;

        // Values are appended only to a property already present in the context; the child stream
        // becomes one more entry of it.
        MapiProperty p = context.getMyProperties().get_Item(propertyId);
        if (p != null) {
            byte data[] = nestedProps.getStream(childEntry.getName()).getBuffer();
            MapiProperty mapiProperty = new MapiProperty(childEntry.getName(), propertyId, MapiProperty.SIGNED_VALUE, null);
            mapiProperty.updateData(data);

            // A context that is a MapiPropertyContainer decodes the string with its own code page.
            String s = TypeConverter.isInstance(context, MapiPropertyContainer.class) ? mapiProperty.getString(((MapiPropertyContainer) context).getCodePage()) : mapiProperty.getString();
            p.getMVEntries().addItem(s);

            byte countBytes[] = new byte[8];
            // The data is eight bytes holding the entry count times four in the first four bytes
            // and zeros after it, so a third value gives 12.
            Array.copy(Array.boxing(BitConverter.getBytesInt32(p.getMVEntries().size() * 4)), 0, Array.boxing(countBytes), 0, 4);
            p.updateData(countBytes);
        }
        return true;
    }

    /**
     * Same rules as writeStringValue, but the raw bytes of the child stream are appended instead
     * of a decoded string.
     */
    private static boolean writeBinaryValue(MapiMessageContext context, PropertyEntry childEntry, MappingContext nestedProps, long propertyId) {
        if (childEntry.getName().length() != 29 && !StringFormatter.startsWith(childEntry.getName(), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(propertyId)})))
            return false;

        MapiProperty p = context.getMyProperties().get_Item(propertyId);

        if (p != null) {
            byte data[] = nestedProps.getStream(childEntry.getName()).getBuffer();
            MapiProperty mapiProperty = new MapiProperty(childEntry.getName(), propertyId, MapiProperty.SIGNED_VALUE, null);
            mapiProperty.updateData(data);

            p.getMVEntries().addItem(mapiProperty.getData());

            byte countBytes[] = new byte[8];
            // As for strings, the eight-byte data holds the entry count times four in its first
            // four bytes.
            Array.copy(Array.boxing(BitConverter.getBytesInt32(p.getMVEntries().size() * 4)), 0, Array.boxing(countBytes), 0, 4);
            p.updateData(countBytes);
        }
        return true;
    }
}
