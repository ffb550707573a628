package com.aspose.email;

/**
 * A journal entry of a journal folder (message class "IPM.Activity", MS-OXOJRNL): a record of an
 * activity (a call, a document, a meeting ...) kept with the properties of the message it was
 * read from.
 */
public final class MapiJournal extends MapiMessageItemBase
{
	MapiJournal(MapiMessage message)
	{
		// Takes the properties and the named property mapping of the source message, so named
		// property ids keep their names.
		super(message.getProperties());
		this.setNamedPropertyMapping(message.getNamedPropertyMapping());
	}

	/**
	 * Builds the message that stores the journal entry.
	 */
	MapiMessage toMapiMessage()
	{
		MapiMessage message = MapiMessage.fromProperties(this.getProperties());
		// The mapping is carried over as well, so the named properties of the built message
		// resolve as they did when read.
		message.setNamedPropertyMapping(this.namedPropertyMappingStorage);
		return message;
	}
}
