package com.aspose.email;

/// <summary>
/// Names of the properties PropertyRecords' getters read: each is the name its property class passes
/// to Header (the getter casts to that class).
/// </summary>
class RecordKeys
{
	/**
	 * Aliases of the Header constants, so the getters and the property classes always use the same
	 * names.
	 */
	static final String VALUE_KIND = Header.VALUE_KIND_TYPE;
	static final String STRUCTURED_HEADER_VALUE = Header.STRUCTURED_HEADER_VALUE_NAME;
	static final String TEXT_ENTRY = Header.TEXT_ENTRY_ID;
	static final String INTEGER_FIELD = Header.INTEGER_FIELD;
	static final String BINARY_ATTACHMENT_PROPERTY = Header.BINARY_ATTACHMENT;
	static final String TEXT_FIELD = Header.textFieldDescriptor;
	static final String TEXT_SETTING = Header.SUMMARY;
}
