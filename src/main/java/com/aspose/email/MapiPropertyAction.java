/*
 * Turns a list of property entries into one MapiObjectProperty with this action's tag and stores
 * it on the message context. Each entry gets a node created from the property. dispatchNode may
 * take over an entry; otherwise the node writes it into the property. A handler from
 * AttachmentHandlerFactory, when one exists, then supplies the data bytes, format and document
 * name.
 */
package com.aspose.email;

class MapiPropertyAction extends PropertyStreamLoader {
    private long tag;
    private String name;

    public MapiPropertyAction(long tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    @Override
    protected void processEntries(MapiMessageContext context, PropertyEntry root, PropertyEntryList entries, MappingContext properties) {
        // Null or empty entries leave the context unchanged.
        if (entries != null && entries.size() > 0) {
            MapiObjectProperty property = new MapiObjectProperty(tag);
            for (PropertyEntry entry : (Iterable<PropertyEntry>) entries) {
                MapiNode node = property.createMapiNode(entry.getName());
                if (dispatchNode(node, property, entry, properties)) {
                    continue;
                }

                node.writeProperty(property, entry, properties);
            }

            // context is cast to MapiPropertyContainer, so any other context type throws
            // ClassCastException.
            BodyExtractor handler = AttachmentHandlerFactory.getInstance().createHandler((MapiPropertyContainer) context, root, entries, properties);
            if (handler != null) {
                PropertyStreamHandler stream = com.aspose.email.internal.eh.Operators.as(handler, PropertyStreamHandler.class);
                if (stream != null) {
                    // Only handlers that are also PropertyStreamHandler receive this loader's
                    // properties, and they get them before renderBytes runs.
                    stream.setProperties(this.properties);
                }

                property.updateData(handler.renderBytes(root, entries, properties));
                property.setOleDocumentFormat(handler.getFormat());
                property.setDocumentName(handler.getText());
            }

            context.setProperty(property);
        }
    }

    @Override
    public MapiNode newInstance() {
        // Produces a fresh action with the same tag and name for each use.
        return new MapiPropertyAction(this.tag, this.name);
    }

    @Override
    public long getPropertyId() {
        return this.tag;
    }
}
