package com.aspose.email;

/**
 * Builds the header field object of one field kind from its key and text value.
 */
interface HeaderFieldFactory
{
	/**
	 * Called with a field's key and text value; each factory builds one field kind.
	 */
	HeaderField create(String key, String value);
}
