package com.aspose.email;

/**
 * The name, kind and size of an entry of an MSG storage: flags 1 for a storage, 2 for a stream.
 */
class PropertyHeader
{
	int flags;
	String name;
	long size;

	PropertyHeader copy()
	{
		PropertyHeader result = new PropertyHeader();
		copyTo(result);
		return result;
	}

	void copyTo(PropertyHeader target)
	{
		target.flags = flags;
		target.name = name;
		target.size = size;
	}

	PropertyHeader getEntry()
	{
		// Returns a copy, so changing the result leaves this header as it is.
		return copy();
	}
}
