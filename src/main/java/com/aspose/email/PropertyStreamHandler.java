package com.aspose.email;

/**
 * A body extractor that reads the whole storage of an embedded object, not only the entries
 * it is given: it is handed the storage before it renders the body.
 */
interface PropertyStreamHandler
{
	void setProperties(MappingContext value);
}
