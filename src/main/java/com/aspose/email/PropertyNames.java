/*
 * Static accessors for storage and stream names. Fixed names come from decoded strings, and
 * numbered names pass their values through StringFormatter with a pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class PropertyNames {
	public static String getPropertiesStreamName() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getAttachmentObjectStorageName() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getNamedPropertiesStorageName() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getEntryStreamName() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getStreamName(long longValue) {
		// The long value is boxed into the argument array and formatted into the stream-name
		// pattern.
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { longValue } );
	}

	public static String getStreamName(long longValue, int intValue) {
		// Both values go into one pattern in the order long then int.
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { longValue, intValue } );
	}

	public static String getRecipientStorageName(int intValue) {
		// The recipient index is formatted into the pattern, giving one name per index.
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { intValue } );
	}

	public static String getAttachmentStorageName(int intValue) {
		// The attachment index is formatted into the pattern the same way.
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { intValue } );
	}

	public static String getGuidStreamName() {
		return StringDecoder.decodeString(new byte[] {});
	}

	public static String getStringStreamName() {
		return StringDecoder.decodeString(new byte[] {});
	}
}
