package com.aspose.email;

/// <summary>
/// Where the library's embedded resources lie: the licence check reads the list of known product
/// names from the resource at getKnownValuesPath().
/// </summary>
class ResourcePaths
{
	/**
	 * Decoded once when the class loads; every call returns this same string.
	 */
	private static final String KNOWN_VALUES_PATH = StringDecoder.decode(new byte[] {});

	static String getKnownValuesPath()
	{
		return KNOWN_VALUES_PATH;
	}
}
