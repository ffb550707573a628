package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The streams of an attachment kept in its own storage (attach method 6, ATTACH_OLE), by name.
 */
class CustomAttachmentStorage
{
	/**
	 * Keyed by stream name; one name holds one byte array.
	 */
	private final Dictionary<String, byte[]> dataSet = new Dictionary<String, byte[]>();

	Dictionary<String, byte[]> getDataSet()
	{
		return dataSet;
	}
}
