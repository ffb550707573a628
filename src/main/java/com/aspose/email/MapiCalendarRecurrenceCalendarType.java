/*
 * Integer codes for the calendar system a recurrence uses, registered with the base Enum class as
 * a simple enum whose values are not combined as bits. The codes are not contiguous: 13, 21 and 22
 * have no constant. MapiCalendarRecurrencePattern.setCalendarType accepts a plain int without
 * checking it against this list.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarRecurrenceCalendarType extends Enum {
	/**
	 * Default (0) is a separate code from CAL_GREGORIAN (1), so 0 and 1 are not interchangeable.
	 */
	public static final int Default = 0;
	public static final int CAL_GREGORIAN = 1;
	public static final int CAL_GREGORIAN_US = 2;
	public static final int CAL_JAPAN = 3;
	public static final int CAL_TAIWAN = 4;
	public static final int CAL_KOREA = 5;
	public static final int CAL_HIJRI = 6;
	public static final int CAL_THAI = 7;
	public static final int CAL_HEBREW = 8;
	public static final int CAL_GREGORIAN_ME_FRENCH = 9;
	public static final int CAL_GREGORIAN_ARABIC = 10;
	public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;
	public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;
	/**
	 * The sequence jumps from 12 to 14 here, and from 20 to 23 at CAL_UMALQURA.
	 */
	public static final int CAL_LUNAR_JAPANESE = 14;
	public static final int CAL_CHINESE_LUNAR = 15;
	public static final int CAL_SAKA = 16;
	public static final int CAL_LUNAR_ETO_CHN = 17;
	public static final int CAL_LUNAR_ETO_KOR = 18;
	public static final int CAL_LUNAR_ROKUYOU = 19;
	public static final int CAL_LUNAR_KOREAN = 20;
	public static final int CAL_UMALQURA = 23;

	private MapiCalendarRecurrenceCalendarType() {
	}

	static {
		// Registration lists the same twenty-one values in declaration order. Adding a constant
		// without a matching addConstant line leaves it unregistered.
		register(new SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 5L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 6L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 7L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 9L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 10L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 11L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 12L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 14L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 15L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 16L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 17L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 18L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 19L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 20L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 23L);
			}
		});
	}
}
