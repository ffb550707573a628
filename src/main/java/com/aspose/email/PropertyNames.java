package com.aspose.email;

import com.aspose.email.internal.lang.StringFormatter;

class PropertyNames {
	public static String getCommandOne() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getCommandTwo() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getCommandThree() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getCommandFour() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String formatLong(long longValue) {
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { longValue } );
	}

	public static String formatLongInt(long longValue, int intValue) {
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { longValue, intValue } );
	}

	public static String formatInt(int intValue) {
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { intValue } );
	}

	public static String formatIntAlt(int intValue) {
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { intValue } );
	}

	public static String getCommandFive() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getCommandSix() {
		return StringDecoder.decodeString(new byte[] {});
	}
}
