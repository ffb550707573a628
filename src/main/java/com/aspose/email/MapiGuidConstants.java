package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;

/**
 * The property sets that named properties refer to by index ([MS-OXMSG] 2.2.3.1.2): index 1 is
 * PS_MAPI, index 2 is PS_PUBLIC_STRINGS.
 */
final class MapiGuidConstants
{
	/**
	 * Holds constants only and is never instantiated.
	 */
	private MapiGuidConstants()
	{
	}

	/**
	 * Index 1 in the GUID index of a named property entry.
	 */
	static final GuidGenerator PS_MAPI = new GuidGenerator("00020328-0000-0000-C000-000000000046");

	/**
	 * Index 2 in the GUID index of a named property entry.
	 */
	static final GuidGenerator PS_PUBLIC_STRINGS = new GuidGenerator("00020329-0000-0000-C000-000000000046");
}
