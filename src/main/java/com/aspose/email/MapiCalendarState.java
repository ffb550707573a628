/*
 * Flags for a calendar item's meeting state, registered as a flagged enum. The values 1, 2 and 4
 * are separate bits, so they can be combined, for example 5 for a canceled meeting.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarState extends Enum {
	public static final int Meeting = 1;
	public static final int Received = 2;
	public static final int Canceled = 4;

	private MapiCalendarState() {
	}

	static {
		register(new FlaggedEnum(MapiCalendarState.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
			}
		});
	}
}
