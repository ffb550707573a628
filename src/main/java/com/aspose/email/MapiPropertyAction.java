package com.aspose.email;

class MapiPropertyAction extends PropertyActionBase {
    private long tag;
    private String name;

    public MapiPropertyAction(long tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    @Override
    protected void processEntries(PropertyContainer context, SourceEntry root, SourceEntryList entries, PropertySet properties) {
        if (entries != null && entries.size() > 0) {
            MapiObjectProperty property = new MapiObjectProperty(tag);
            for (SourceEntry entry : (Iterable<SourceEntry>) entries) {
                PropertyNode node = property.createNode(entry.getName());
                if (dispatchNode(node, property, entry, properties)) {
                    continue;
                }

                node.processEntry(property, entry, properties);
            }

            PropertyHandler handler = PropertyHandlerFactory.getInstance().createHandler(context, root, entries, properties);
            if (handler != null) {
                PropertyStreamHandler stream = com.aspose.email.internal.runtime.Operators.as(handler, PropertyStreamHandler.class);
                if (stream != null) {
                    stream.setProperties(settings);
                }

                property.setBody(handler.createBody(root, entries, properties));
                property.setOleDocumentFormat(handler.getOleDocumentFormat());
                property.setDocumentName(handler.getDocumentName());
            }

            context.setProperty(property);
        }
    }

    @Override
    public PropertyNode createNode() {
        return new MapiPropertyAction(this.tag, this.name);
    }

    @Override
    public long getTag() {
        return this.tag;
    }
}
