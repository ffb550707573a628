/*
 * Codes for how often a recurrence repeats, registered as a simple enum. None is 0, and the four
 * frequencies are consecutive values from 8202 (Daily) to 8205 (Yearly).
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Patterns set these through the protected setFrequency, so only subclasses assign a frequency.
 */
public final class MapiCalendarRecurrenceFrequency extends Enum {
	public static final int None = 0;
	public static final int Daily = 8202;
	public static final int Weekly = 8203;
	public static final int Monthly = 8204;
	public static final int Yearly = 8205;

	private MapiCalendarRecurrenceFrequency() {
	}

	static {
		register(new SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8202L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8203L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8204L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8205L);
			}
		});
	}
}
