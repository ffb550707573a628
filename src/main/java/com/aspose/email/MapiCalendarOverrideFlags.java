/*
 * Bit values for the override mask used by MapiCalendarExceptionInfo. Each constant is a distinct
 * power of two, so values combine with OR and are tested with AND. The static block registers all
 * ten as a flagged enum with the base Enum class.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarOverrideFlags extends Enum {
	public static final int Subject = 1;
	public static final int MeetingType = 2;
	public static final int ReminderDelta = 4;
	public static final int Reminder = 8;
	public static final int Location = 16;
	public static final int BusyStatus = 32;
	public static final int Attachment = 64;
	public static final int Subtype = 128;
	public static final int AppointmentColor = 256;
	/**
	 * The exception parser reads no stream field for this bit. Only parseExceptionEmbeddedMessage
	 * uses it, to copy the body.
	 */
	public static final int ExceptionalBody = 512;

	private MapiCalendarOverrideFlags() {
	}

	static {
		// Each addConstant value mirrors one constant above, so a new flag needs both a constant
		// and a matching line here.
		register(new FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 8L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 16L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 32L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 64L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 128L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 256L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 512L);
			}
		});
	}
}
