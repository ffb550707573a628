/*
 * Wraps a MAPI object-typed property whose raw data may hold an embedded Outlook message, together
 * with its own nested property collection. Message detection inspects that nested collection for
 * message-class or compressed RTF entries. toMapiMessage relies on that check before parsing the
 * data bytes with MapiMessageReader. The same collection is the target of the MapiMessageContext
 * methods, so a reader filling this object stores properties there through setProperty.
 * getOleDocumentFormat lazily upgrades an unset or unknown format to the Outlook message format
 * using the same detection.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/**
 * The class represents MAPI property of type PT_OBJECT.
 * 
 */
public class MapiObjectProperty extends MapiProperty implements MapiMessageContext {
    private String documentName;

    MapiObjectProperty(long tag) {
        super(tag, (byte[]) null);
    }

    /**
     * Specifies whether current object is MAPI message. Returns True is current
     * object represents MAPI message
     * 
     */
    public boolean isOutlookMessage() {
        // 0x001a001e - PR_MESSAGE_CLASS
        MapiProperty messageClassProperty = TypeConverter
                .tryCast(this.properties.get_Item(0x001a001eL), MapiProperty.class);
        // 0x001a001f - PR_MESSAGE_CLASS_W
        MapiProperty unicodeMessageClassProperty = TypeConverter
                .tryCast(this.properties.get_Item(0x001a001fL), MapiProperty.class);
                
        // Either the ANSI or the Unicode message class is enough to mark the object as a message;
        // without any class, compressed RTF content alone still counts.
        if (messageClassProperty != null || unicodeMessageClassProperty != null)
            return true;
        // 0x10090102 - PR_RTF_COMPRESSED
        return this.properties.containsKey(0x10090102L);
    }

    /**
     * Returns object representation as MapiMessage if object present message
     * MAPI object, otherwise returns null
     * 
     */
    public MapiMessage toMapiMessage() {
        // Null or empty data returns null before the message check, so an empty object yields null
        // rather than an exception.
        if (this.getData() == null || this.getData().length == 0)
            return null;
        if (this.isOutlookMessage()) {
            MapiMessageReader reader = new MapiMessageReader(new MemoryStream(this.getData()));
            // The reader is disposed in the finally block so its stream is released even when
            // parsing throws.
            try {
                return reader.readMessage();
            } finally {
                if (reader != null)
                    reader.dispose();
            }
        } else {
            // Non-empty data that is not recognised as a message throws instead of returning null.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    private OleDocumentFormat oleDocumentFormat;

    void setOleDocumentFormat(OleDocumentFormat value) {
        oleDocumentFormat = value;
    }

    void setDocumentName(String value) {
        documentName = value;
    }

    /**
     * Named property mapping
     * 
     */
    MapiPropertyCollection getNamedProperties() {
        if (this.properties == null)
            return null;
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        // Only entries with a non-zero identifier that report isNamed are kept, keyed by their
        // tag; the result is a new collection, so adding to it leaves this object unchanged.
        for (MapiProperty property : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
            if (property.getIdentifier() != 0L && property.isNamed()) {
                namedProperties.add(property.getTag(), property);
            }
        }
        return namedProperties;
    }


    /**
     * Creates MapiNode object with specified name
     * 
     * @param name name of the node
     */
    MapiNode createNode(String name) {
        return NodeFactory.getInstance().createMapiNode(name);
    }

    /**
     * Returns properties collection
     * 
     */
    public MapiPropertyCollection getProperties() {
        return this.properties;
    }

    @Override
    MapiProperty copy() {
        // The data is passed to setData as it is, nested properties are copied one by one through
        // each property's own copy, and the format is read through the getter, so an unknown
        // format may become the Outlook format on the copy.
        MapiObjectProperty prop = new MapiObjectProperty(getTag());
        // copy message
        prop.setData(this.getData());
        // copy properties
        if (this.properties != null) {
            for (MapiProperty property : (IGenericCollection<MapiProperty>) this.properties.getValues())
                prop.getProperties().add(property.getTag(), property.copy());
        }

        prop.setOleDocumentFormat(getOleDocumentFormat());
        return prop;
    }

    MemoryStream getMessageStream(MapiMessage message) {
        MapiPropertyStream propertyStream = message.getPropertyStream();
        if (propertyStream == null)
            return null;
        MemoryStream msgstream = TypeConverter.tryCast(propertyStream.getContent(),
                MemoryStream.class);
        // A null result from the cast, meaning the content is not a MemoryStream, is passed
        // straight through as the return value.
        if (msgstream != null) {
            // drop the 8 bytes at offset 24 of the stream content
            byte[] contents = msgstream.toArray();
            // The content must be at least 32 bytes long; for example, 100 bytes give 92, with
            // bytes 0 to 23 kept, 24 to 31 dropped and 32 to 99 moved to 24 to 91.
            byte[] newContents = new byte[contents.length - 8];
            ArrayHelper.copy(Array.boxing(contents), 0, Array.boxing(newContents), 0, 24);
            ArrayHelper.copy(Array.boxing(contents), 32, Array.boxing(newContents), 24, contents.length - 32);
            msgstream = new MemoryStream(newContents);
        }
        return msgstream;
    }

    /**
     * Get document type for OLE object
     * 
     */
    public OleDocumentFormat getOleDocumentFormat() {
        // The upgraded value is stored, so later calls skip detection; a known format other than
        // unknown is never replaced.
        if (oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown())
            if (isOutlookMessage())
                oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
        return oleDocumentFormat;
    }

    /**
     * Gets file name of object
     * 
     */
    public String getDocumentName() {
        return documentName;
    }

    @Override
    public void setProperty(MapiProperty property) {
        // An entry with the same tag is overwritten rather than duplicated.
        this.properties.set_Item(property.getTag(), property);
    }

    @Override
    public void setProperty(MapiAttachment prop, long signed, long tag) {

    }

    @Override
    public void setProperty(MapiRecipient prop, long signed, long tag) {

    }

    @Override
    public void setProperty(long oleAdjustPropertyBytes, long i, long clsid) {

    }

    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {

    }

    @Override
    public MapiNode createMapiNode(String value) {
        // Goes through MapiNodeFactory, while createNode above goes through NodeFactory.
        return MapiNodeFactory.getInstance().createMapiNode(value);
    }

    @Override
    public MapiPropertyCollection getMyProperties() {
        return properties;
    }

    /**
     * Initialised at declaration, so the getters and setProperty work on this collection from
     * construction on.
     */
    private MapiPropertyCollection properties = new MapiPropertyCollection();
}
