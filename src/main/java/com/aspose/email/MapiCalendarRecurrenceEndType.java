/*
 * Codes for how a recurrence ends, registered as a simple enum. None is 0, while the three real
 * end kinds are the consecutive values 8225 to 8227.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarRecurrenceEndType extends Enum {
	public static final int None = 0;
	/**
	 * Stored through MapiCalendarRecurrencePattern.setEndType as a plain int.
	 */
	public static final int EndAfterDate = 8225;
	public static final int EndAfterNOccurrences = 8226;
	public static final int NeverEnd = 8227;

	private MapiCalendarRecurrenceEndType() {
	}

	static {
		register(new SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8225L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8226L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8227L);
			}
		});
	}
}
