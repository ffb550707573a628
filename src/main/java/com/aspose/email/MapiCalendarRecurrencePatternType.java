/*
 * Codes for the recurrence pattern type, registered as a simple enum. Day, Week and the Gregorian
 * month kinds use 0 to 4, and the three Hj month kinds use 10 to 12.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarRecurrencePatternType extends Enum {
	public static final int Day = 0;
	public static final int Week = 1;
	public static final int Month = 2;
	/**
	 * MonthEnd (4) is declared before MonthNth (3), and the registration below keeps that same
	 * order rather than numeric order.
	 */
	public static final int MonthEnd = 4;
	public static final int MonthNth = 3;
	public static final int HjMonth = 10;
	public static final int HjMonthNth = 11;
	public static final int HjMonthEnd = 12;

	private MapiCalendarRecurrencePatternType() {
	}

	static {
		register(new SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 10L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 11L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 12L);
			}
		});
	}
}
