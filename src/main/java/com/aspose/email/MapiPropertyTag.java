/*
 * Holds the tags of well-known MAPI properties as public long constants and maps a tag back to its
 * constant name by reflection over those constants. Each tag packs the property id into the high
 * 16 bits and the type into the low 16 bits. Many string properties therefore appear twice, as
 * type 0x001E for 8-bit text and 0x001F for Unicode, as PR_SUBJECT and PR_SUBJECT_W do.
 */
package com.aspose.email;

/**
 * <p>Tags of well-known MAPI properties ([MS-OXPROPS]): the property id in the high 16 bits, the
 * property type in the low 16 bits.</p>
 */
public final class MapiPropertyTag
{
	/**
	 * There are no instances: the class holds only constants and one static lookup.
	 */
	private MapiPropertyTag()
	{
	}

	/**
	 * For example, 0x001A001E splits into id 0x001A and type 0x001E, an 8-bit string.
	 */
	public static final long PR_MESSAGE_CLASS = 0x001A001EL;
	public static final long PR_MESSAGE_CLASS_W = 0x001A001FL;
	public static final long PR_SUBJECT = 0x0037001EL;
	public static final long PR_SUBJECT_W = 0x0037001FL;
	public static final long PR_CLIENT_SUBMIT_TIME = 0x00390040L;
	public static final long PR_CONVERSATION_TOPIC = 0x0070001EL;
	public static final long PR_CONVERSATION_TOPIC_W = 0x0070001FL;
	public static final long PR_CONVERSATION_INDEX = 0x00710102L;
	public static final long PR_IMPORTANCE = 0x00170003L;
	public static final long PR_PRIORITY = 0x00260003L;
	public static final long PR_SENSITIVITY = 0x00360003L;
	public static final long PR_SENDER_NAME = 0x0C1A001EL;
	public static final long PR_SENDER_NAME_W = 0x0C1A001FL;
	public static final long PR_SENDER_EMAIL_ADDRESS = 0x0C1F001EL;
	public static final long PR_SENDER_EMAIL_ADDRESS_W = 0x0C1F001FL;
	public static final long PR_SENT_REPRESENTING_NAME = 0x0042001EL;
	public static final long PR_SENT_REPRESENTING_NAME_W = 0x0042001FL;
	public static final long PR_DISPLAY_TO = 0x0E04001EL;
	public static final long PR_DISPLAY_TO_W = 0x0E04001FL;
	public static final long PR_DISPLAY_CC = 0x0E03001EL;
	public static final long PR_DISPLAY_CC_W = 0x0E03001FL;
	public static final long PR_DISPLAY_BCC = 0x0E02001EL;
	public static final long PR_DISPLAY_BCC_W = 0x0E02001FL;
	public static final long PR_MESSAGE_DELIVERY_TIME = 0x0E060040L;
	public static final long PR_MESSAGE_FLAGS = 0x0E070003L;
	public static final long PR_MESSAGE_SIZE = 0x0E080003L;
	public static final long PR_HASATTACH = 0x0E1B000BL;
	public static final long PR_INTERNET_MESSAGE_ID = 0x1035001EL;
	public static final long PR_INTERNET_MESSAGE_ID_W = 0x1035001FL;
	public static final long PR_BODY = 0x1000001EL;
	public static final long PR_BODY_W = 0x1000001FL;
	public static final long PR_RTF_COMPRESSED = 0x10090102L;
	public static final long PR_BODY_HTML = 0x1013001EL;
	/**
	 * This shares id 0x1013 with PR_BODY_HTML but has the binary type 0x0102, so the two tags
	 * differ only in their low 16 bits.
	 */
	public static final long PR_HTML = 0x10130102L;
	public static final long PR_TRANSPORT_MESSAGE_HEADERS = 0x007D001EL;
	public static final long PR_TRANSPORT_MESSAGE_HEADERS_W = 0x007D001FL;
	public static final long PR_DISPLAY_NAME = 0x3001001EL;
	public static final long PR_DISPLAY_NAME_W = 0x3001001FL;
	public static final long PR_CREATION_TIME = 0x30070040L;
	public static final long PR_LAST_MODIFICATION_TIME = 0x30080040L;
	public static final long PR_CONTAINER_CLASS = 0x3613001EL;
	public static final long PR_CONTAINER_CLASS_W = 0x3613001FL;
	public static final long PR_CONTENT_COUNT = 0x36020003L;
	public static final long PR_CONTENT_UNREAD = 0x36030003L;
	public static final long PR_SUBFOLDERS = 0x360A000BL;
	public static final long PR_ENTRYID = 0x0FFF0102L;
	public static final long PR_RECORD_KEY = 0x0FF90102L;
	public static final long PR_ATTACH_METHOD = 0x37050003L;
	public static final long PR_ATTACH_FILENAME = 0x3704001EL;
	public static final long PR_ATTACH_FILENAME_W = 0x3704001FL;
	public static final long PR_ATTACH_LONG_FILENAME = 0x3707001EL;
	public static final long PR_ATTACH_LONG_FILENAME_W = 0x3707001FL;
	public static final long PR_ATTACH_DATA_BIN = 0x37010102L;
	/**
	 * This has the same id 0x3701 as PR_ATTACH_DATA_BIN, with type 0x000D (object) in place of
	 * 0x0102 (binary).
	 */
	public static final long PR_ATTACH_DATA_OBJ = 0x3701000DL;
	public static final long PR_ATTACH_MIME_TAG = 0x370E001EL;
	public static final long PR_ATTACH_MIME_TAG_W = 0x370E001FL;
	public static final long PR_ATTACH_CONTENT_ID = 0x3712001EL;
	public static final long PR_ATTACH_CONTENT_ID_W = 0x3712001FL;
	public static final long PR_EMAIL_ADDRESS = 0x3003001EL;
	public static final long PR_EMAIL_ADDRESS_W = 0x3003001FL;
	public static final long PR_ADDRTYPE = 0x3002001EL;
	public static final long PR_ADDRTYPE_W = 0x3002001FL;
	public static final long PR_RECIPIENT_TYPE = 0x0C150003L;
	public static final long PR_INTERNET_CPID = 0x3FDE0003L;
	public static final long PR_MESSAGE_CODEPAGE = 0x3FFD0003L;
	public static final long PR_STORE_SUPPORT_MASK = 0x340D0003L;

	/**
	 * <p>Gets the name of a well-known property tag.</p>
	 *
	 * @param tag the property tag
	 * @return the name, or null when the tag is not one of the constants of this class
	 */
	public static String getPropertyName(long tag)
	{
		// The search reads the public fields on every call. If two constants held the same value,
		// the one getFields lists first would win, and getFields gives no fixed order.
		for (java.lang.reflect.Field field : MapiPropertyTag.class.getFields())
		{
			try
			{
				// The type check skips any field that is not a long, and getLong(null) works
				// because the constants are static. For example, 0x0037001F returns
				// "PR_SUBJECT_W".
				if (field.getType() == long.class && field.getLong(null) == tag)
				{
					return field.getName();
				}
			}
			catch (IllegalAccessException e)
			{
				// An access failure ends the whole search with null instead of moving on to the
				// next field.
				return null;
			}
		}
		// Named property tags and any other unlisted tag end here. MessageInfo.matchesCondition
		// compares that null as an empty name, so such properties never match a filter.
		return null;
	}
}
