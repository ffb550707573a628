/*
 * Holds a contact's private and journal flags, reminder time and topic, and four user fields. They
 * are loaded from a MAPI message's named properties or from vCard entries, and written back to
 * either. Message reads go through readFlag and readDateTime, which resolve a named tag and fall
 * back to false and DateTime.MinValue. saveToMessage skips those fallback values: it writes each
 * flag only when true, the reminder time only when it is not MinValue, and strings only when
 * non-empty. The vCard path carries only the user fields.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/**
 * <p>Contains miscellaneous properties of a contact.
 * </p>
 * 
*/
public final class MapiContactOtherPropertySet
{
	private boolean privateFlag;
	private boolean journalFlag;
	/**
	 * Starts as a default DateTime instance. setReminderDateTime writes into it in place through
	 * CloneTo rather than replacing the reference.
	 */
	private DateTime reminderDateTime = new DateTime();
	private String reminderTopic;
	private String userField1;
	private String userField2;
	private String userField3;
	private String userField4;

	public MapiContactOtherPropertySet()
	{
	}

	MapiContactOtherPropertySet(MapiMessage msg)
	{
		setPrivate(readFlag(0x8506, msg));
		setJournal(readFlag(0x8025, msg));
		// readDateTime yields DateTime.MinValue when the tag is not resolved, and saveToMessage
		// treats that value as no reminder.
		setReminderDateTime(readDateTime(0x8502, msg).Clone());
		setReminderTopic(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8530)));
		setUserField1(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x804F)));
		setUserField2(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8050)));
		setUserField3(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8051)));
		setUserField4(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8052)));
	}

	/**
	 * Each entry with the looked-up name is matched on its first parameter only, and entries
	 * without parameters are skipped. The first matching branch wins, and a later entry for the
	 * same field overwrites an earlier one.
	 */
	MapiContactOtherPropertySet(VCardPropertyCollection properties)
	{
		for (VCardProperty prop : properties.getAllByName(StringDecoder.decode(new byte[] {})))
		{
			if (prop.getParameters().length > 0 && StringDecoder.decode(new byte[] {}).equals(prop.getParameters()[0]))
			{
				setUserField1(prop.getDecodedValue());
			}
			else if (prop.getParameters().length > 0 && StringDecoder.decode(new byte[] {}).equals(prop.getParameters()[0]))
			{
				setUserField2(prop.getDecodedValue());
			}
			else if (prop.getParameters().length > 0 && StringDecoder.decode(new byte[] {}).equals(prop.getParameters()[0]))
			{
				setUserField3(prop.getDecodedValue());
			}
			else if (prop.getParameters().length > 0 && StringDecoder.decode(new byte[] {}).equals(prop.getParameters()[0]))
			{
				setUserField4(prop.getDecodedValue());
			}
		}
	}

	/**
	 * <p>If true, the item is marked as private.</p>
	 * 
	*/
	public boolean getPrivate()
	{
		return privateFlag;
	}
	public void setPrivate(boolean value)
	{
		privateFlag = value;
	}

	/**
	 * <p>If true, the contact is marked for journaling.</p>
	 * 
	*/
	public boolean getJournal()
	{
		return journalFlag;
	}
	public void setJournal(boolean value)
	{
		journalFlag = value;
	}

	DateTime getReminderDateTime()
	{
		return reminderDateTime;
	}

	/**
	 * <p>The time at which to next display a reminder.</p>
	 * 
	*/
	public java.util.Date getReminderTime()
	{
		// An unset reminder is DateTime.MinValue and is converted like any other value.
		return DateTime.toJava(getReminderDateTime());
	}

	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderDateTime);
	}
	public void setReminderTime(java.util.Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	/**
	 * <p>The subject of the reminder.</p>
	 * 
	*/
	public String getReminderTopic()
	{
		return reminderTopic;
	}
	public void setReminderTopic(String value)
	{
		reminderTopic = value;
	}

	public String getUserField1()
	{
		return userField1;
	}
	public void setUserField1(String value)
	{
		userField1 = value;
	}

	public String getUserField2()
	{
		return userField2;
	}
	public void setUserField2(String value)
	{
		userField2 = value;
	}

	public String getUserField3()
	{
		return userField3;
	}
	public void setUserField3(String value)
	{
		userField3 = value;
	}

	public String getUserField4()
	{
		return userField4;
	}
	public void setUserField4(String value)
	{
		userField4 = value;
	}

	void saveToMessage(MapiMessage message)
	{
		boolean flag = message.isStoreUnicodeOk();
		// Type code 31 on a Unicode store and 30 otherwise, used with the message encoding for
		// every string written below.
		int option = flag ? 31 : 30;
		TextEncoding encoding = message.getStringEncoding();
		if (getPrivate())
		{
			// Only a true flag is written, as the value 1 converted and packed as eight bytes. The
			// private flag goes to the common property set and the journal flag to the address
			// set.
			message.setLidProperty(11, BitConverter.getBytesInt64(TypeConverter.convert(Integer.valueOf(1), 9)), 0x8506L, KnownPropertySets.COMMON.copy());
		}

		if (getJournal())
		{
			message.setLidProperty(11, BitConverter.getBytesInt64(TypeConverter.convert(Integer.valueOf(1), 9)), 0x8025L, KnownPropertySets.ADDRESS.copy());
		}

		if (DateTime.op_Inequality(getReminderDateTime(), DateTime.MinValue))
		{
			// The reminder is converted through createDateTimeProperty, and only its data bytes
			// are stored.
			message.setLidProperty(64, MapiProperty.createDateTimeProperty(1L, getReminderDateTime().Clone()).getData(), 0x8502L, KnownPropertySets.COMMON.copy());
		}

		if (!StringExtensions.isNullOrEmpty(getReminderTopic()))
		{
			message.setLidProperty(option, encoding.encode(getReminderTopic()), 0x8530L, KnownPropertySets.COMMON.copy());
		}

		if (!StringExtensions.isNullOrEmpty(getUserField1()))
		{
			message.setLidProperty(option, encoding.encode(getUserField1()), 0x804FL, KnownPropertySets.ADDRESS.copy());
		}

		if (!StringExtensions.isNullOrEmpty(getUserField2()))
		{
			message.setLidProperty(option, encoding.encode(getUserField2()), 0x8050L, KnownPropertySets.ADDRESS.copy());
		}

		if (!StringExtensions.isNullOrEmpty(getUserField3()))
		{
			message.setLidProperty(option, encoding.encode(getUserField3()), 0x8051L, KnownPropertySets.ADDRESS.copy());
		}

		if (!StringExtensions.isNullOrEmpty(getUserField4()))
		{
			message.setLidProperty(option, encoding.encode(getUserField4()), 0x8052L, KnownPropertySets.ADDRESS.copy());
		}
	}

	/**
	 * Each non-empty user field adds its own entry through addItem; null or empty fields add
	 * nothing.
	 */
	void saveToNamedProperties(VCardPropertyCollection headers)
	{
		VCardProperty prop;
		if (!StringExtensions.isNullOrEmpty(getUserField1()))
		{
			prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setParameters(new String[] {});
			prop.setDecodedValue(getUserField1());
			headers.addItem(prop);
		}

		if (!StringExtensions.isNullOrEmpty(getUserField2()))
		{
			prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setParameters(new String[] {});
			prop.setDecodedValue(getUserField2());
			headers.addItem(prop);
		}

		if (!StringExtensions.isNullOrEmpty(getUserField3()))
		{
			prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setParameters(new String[] {});
			prop.setDecodedValue(getUserField3());
			headers.addItem(prop);
		}

		if (!StringExtensions.isNullOrEmpty(getUserField4()))
		{
			prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setParameters(new String[] {});
			prop.setDecodedValue(getUserField4());
			headers.addItem(prop);
		}
	}

	private boolean readFlag(int index, MapiMessage message)
	{
		boolean result = false;
		long id = message.getNamedPropertyTag(index);
		// Only a resolved tag above 1 is looked up; an unresolved tag or a missing property gives
		// false.
		if (id > 1)
		{
			MapiProperty property = message.getProperties().get_Item(id);
			result = (property != null) ? property.getBoolean() : false;
		}

		return result;
	}

	private DateTime readDateTime(int index, MapiMessage message)
	{
		// A clone, so the CloneTo below writes into a separate instance and not into
		// DateTime.MinValue itself.
		DateTime time = DateTime.MinValue.Clone();
		long id = message.getNamedPropertyTag(index);
		if (id > 1)
		{
			// the array carries the value read back from the message
			DateTime[] times = { time };
			// When the tag is above 1, the slot's filled value replaces the MinValue copy;
			// otherwise the MinValue copy is returned unchanged.
			message.fillDateTimeProperty(id, times);
			times[0].CloneTo(time);
		}

		return time;
	}
}
