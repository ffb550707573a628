/*
 * Integer codes for the kind of entry id a distribution-list member carries, registered with Enum
 * so each value has a name; the distribution-list parsing and writing compare against OneOff and
 * Contact.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiDistributionListEntryIdType extends Enum {
	public static final int OneOff = 0;
	public static final int Contact = 3;
	public static final int DistributionList = 4;
	public static final int GalMailUser = 5;
	public static final int GalDistributionList = 6;

	static {
		Enum.register(new Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
			}
		});
	}
}
