package com.aspose.email;

/**
 * Extracts the document held by an OLE attachment: its bytes, format and name.
 */
interface BodyExtractor
{
	/**
	 * The document's bytes; getFormat and getText describe what they hold.
	 */
	byte[] renderBytes(PropertyEntry entry, PropertyEntryList siblings, MappingContext context);

	OleDocumentFormat getFormat();

	String getText();
}
