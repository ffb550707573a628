package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Represents category of instant messenger. Use one of predefined categories or create new to store custom category of instant messenger.
 *  
 */
public class InstantMessengerCategory {
	/**
	 * GTalk category of instant messenger.
	 */
	public static final String GOOGLE_TALK_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * AIM category of instant messenger.
	 */
	public static final String AIM_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * Yahoo category of instant messenger.
	 */
	public static final String YAHOO_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * Skype category of instant messenger.
	 */
	public static final String SKYPE_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * QQ category of instant messenger.
	 */
	public static final String QQ_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * MSN category of instant messenger.
	 */
	public static final String MSN_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * ICQ category of instant messenger.
	 */
	public static final String ICQ_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * Jabber category of instant messenger.
	 */
	public static final String JABBER_VALUE = StringDecoder.decodeString(new byte[]{});
	/**
	 * Custom category of instant messenger.
	 */
	public static final String CUSTOM_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String IM_ADDRESS_1_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String IM_ADDRESS_2_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String IM_ADDRESS_3_VALUE = StringDecoder.decodeString(new byte[]{});

	private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE,
			StringFormatter.EMPTY);
	private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringFormatter.EMPTY);
	private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE,
			StringFormatter.EMPTY);
	private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE,
			StringFormatter.EMPTY);
	private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE,
			StringFormatter.EMPTY);

	/**
	 * Gets GTalk category of instant messenger.
	 * @return GTalk category of instant messenger.
	 */
	public static InstantMessengerCategory getGoogleTalk() {
		return googleTalk;
	}

	/**
	 * Gets AIM category of instant messenger.
	 * @return AIM category of instant messenger.
	 */
	public static InstantMessengerCategory getAIM() {
		return aim;
	}

	/**
	 * Gets Yahoo category of instant messenger.
	 * @return Yahoo category of instant messenger.
	 */
	public static InstantMessengerCategory getYahoo() {
		return yahoo;
	}

	/**
	 * Gets Skype category of instant messenger.
	 * @return Skype category of instant messenger.
	 */
	public static InstantMessengerCategory getSkype() {
		return skype;
	}

	/**
	 * Gets QQ category of instant messenger.
	 * @return QQ category of instant messenger.
	 */
	public static InstantMessengerCategory getQQ() {
		return qq;
	}

	/**
	 * Gets MSN category of instant messenger.
	 * @return MSN category of instant messenger.
	 */
	public static InstantMessengerCategory getMSN() {
		return msn;
	}

	/**
	 * Gets ICQ category of instant messenger.
	 * @return ICQ category of instant messenger.
	 */
	public static InstantMessengerCategory getICQ() {
		return icq;
	}

	/**
	 * Gets Jabber category of instant messenger.
	 * @return Jabber category of instant messenger.
	 */
	public static InstantMessengerCategory getJabber() {
		return jabber;
	}

	/**
	 * Gets custom category of instant messenger without description.
	 * @return Custom category of instant messenger.
	 */
	public static InstantMessengerCategory getCustom() {
		return custom;
	}

	/**
	 * Gets ImAddress1 category of instant messenger.
	 * @return ImAddress1 category of instant messenger.
	 */
	public static InstantMessengerCategory getImAddress1() {
		return imAddress1;
	}

	/**
	 * Gets ImAddress2 category of instant messenger.
	 * @return ImAddress2 category of instant messenger.
	 */
	public static InstantMessengerCategory getImAddress2() {
		return imAddress2;
	}

	/**
	 * Gets ImAddress3 category of instant messenger.
	 * @return ImAddress3 category of instant messenger.
	 */
	public static InstantMessengerCategory getImAddress3() {
		return imAddress3;
	}

	InstantMessengerCategory(String value, String description) {
		this.value = value;
		this.description = description;

		if (!CUSTOM_VALUE.equals(value))
			text = value;
		else
			text = StringFormatter.isNullOrEmpty(description) ? value
					: StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
							new Object[]{CUSTOM_VALUE, description});

		hash = text.hashCode();
	}

	/**
	 * Create category of an arbitrary instant messenger.
	 * @param description The description of the custom instant messenger, included in the value returned by toString().
	 */
	public InstantMessengerCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	private final String value;

	/**
	 * Gets the name of the category of instant messenger.
	 * @return The name of the category of instant messenger.
	 */
	public String getValue() {
		return value;
	}

	private final String description;

	/**
	 * Gets the description of the category of instant messenger.
	 * @return The description of the category of instant messenger.
	 */
	public String getDescription() {
		return description;
	}

	private final int hash;
	private final String text;

	/**
	 * Returns a string that represents this category of instant messenger.
	 * @return A string that represents this category of instant messenger.
	 */
	public String toString() {
		return text;
	}

	public int hashCode() {
		return hash;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (!TypeConverter.isInstance(obj, InstantMessengerCategory.class))
			return false;

		return StringFormatter.areEqual(this.toString(), obj.toString());
	}

	public static boolean op_Equality(InstantMessengerCategory x, InstantMessengerCategory y) {
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
			return false;
			
		return x.equals(y);
	}

	public static boolean op_Inequality(InstantMessengerCategory x, InstantMessengerCategory y) {
		return !op_Equality(x, y);
	}
}
