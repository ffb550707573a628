/*
 * Loads a recipient entry into a MAPI message. It builds a MapiRecipient from the sub-entries and
 * attaches it under this loader's property id only when at least one property was produced.
 */
package com.aspose.email;

class RecipientListProperty extends PropertyStreamLoader {
	public RecipientListProperty() {

	}

	@Override
	protected void processEntries(MapiMessageContext properties, PropertyEntry entry, PropertyEntryList entries,
			MappingContext context) {
		if (entries != null && entries.size() > 0) {
			MapiRecipient item = new MapiRecipient();

			// The cast requires the properties object to be a MapiPropertyContainer; its code page
			// is copied so recipient strings decode the same way.
			MapiPropertyContainer container = (MapiPropertyContainer) properties;
			item.cachedCodePage = container.getCodePage();

			for (PropertyEntry subEntry : (Iterable<PropertyEntry>) entries) {
				MapiNode node = item.createMapiNode(subEntry.getName());
				// A true result means the dispatcher has handled the entry, so the direct write is
				// skipped.
				if (PropertyStreamLoader.dispatchNode(node, item, subEntry, context)) {
					continue;
				}
				node.writeProperty(item, subEntry, context);
			}

			// A recipient that gained no properties is dropped and not attached.
			if (item.getProperties().size() > 0) {
				properties.setProperty(item, MapiProperty.SIGNED_VALUE, getPropertyId());
			}
		}
	}

	@Override
	public MapiNode newInstance() {
		// Each call returns a new loader, so no state is shared between entries.
		return new RecipientListProperty();
	}

	@Override
	public long getPropertyId() {
		return 9223372036854774806L;
	}
}
