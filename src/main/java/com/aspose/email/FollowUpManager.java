package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

/** 
 <p>The FollowUpManager class is used to set follow-up contents e.g. flags, categories and voting buttons for MapiMessage object.</p>
*/
public class FollowUpManager
{
	// Property for Categories named property
	private static final String categoryPropertyName = StringDecoder.decode(new byte[]{});
	private static final GuidGenerator taskPropertySet = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	private static final GuidGenerator reminderPropertySet = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	private static final GuidGenerator categoryPropertySet = new GuidGenerator(StringDecoder.decode(new byte[]{}));
		
    /** 
 <p>Sets flag to MapiMessage object</p>
 <code>FollowUpManager.setFlag(message, "Message to Room Owner")</code>
 <p></p>
 <p><code>flagRequest</code> is sample name e.g. "Message to Room Owner"</p>
 <p></p>
 <p><code>message</code> A MapiMessage object to be flagged</p>
    */
	public static void setFlag(MapiMessage message, String flagRequest)
	{
		setOptions(message, new FollowUpOptions(flagRequest));
	}

	static void setFlagWithDates(MapiMessage message, String flagRequest, DateTime startTime, DateTime dueTime)
	{
		setOptions(message, new FollowUpOptions(flagRequest, startTime.Clone(), dueTime.Clone()));
	}

    /** 
 <p>Sets flag to MapiMessage object with specified start and due dates</p>
	<code>FollowUpManager.setFlag(message, "Message to Room Owner", startDate, dueDate)</code>
	<p><code>flagRequest</code> is sample name e.g. "Message to Room Owner"</p>
	<p><code>message</code> A MapiMessage object to be flagged</p>
	<p><code>startDate</code> A Date value that represent flag start date</p>
	<p><code>dueDate</code> A Date value that represent flag due date</p>

    */
	public static void setFlag(MapiMessage message, String flagRequest, Date startDate, Date dueDate)
	{
		setFlagWithDates(message, flagRequest, com.aspose.email.system.DateTime.fromJava(startDate), com.aspose.email.system.DateTime.fromJava(dueDate));
	}

	/**
	 Sets flag to the recipients list only.

	 @param message MapiMessage object to be flagged.
	 @param flagRequest Request text for the message.
	 @throws ArgumentNullException if message is null.
	 @throws ArgumentException If flagRequest is null or empty.
	 @throws InvalidOperationException If the message does not contain any recipient.
	*/
	public static void setFlagForRecipients(MapiMessage message, String flagRequest)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if(StringExtensions.IsNullOrEmpty(flagRequest))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		if((message.getFlags() & 8L) != 8L)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		setFlagRequest(message, flagRequest, 8L, false);
	}

	static void setRecipientsFlag(MapiMessage message, String flagRequest, DateTime reminderTime)
	{
		setFlagForRecipients(message, flagRequest);
		setReminderTime(message, reminderTime.Clone());
	}
	/**
	 Sets recipients flag to the recips list only.

	 @param message MapiMessage object to be flagged.
	 @param flagRequest Request text for the message.
	 @param reminderTime Date object indicating the date and time to alert recipients.
	 @throws ArgumentNullException if message is null.
	 @throws ArgumentException If flagRequest is null or empty.
	 @throws InvalidOperationException If the message does not contain any recipient.
	*/
	public static void setFlagForRecipients(MapiMessage message, String flagRequest, Date reminderTime)
	{
		setRecipientsFlag(message, flagRequest, com.aspose.email.system.DateTime.fromJava(reminderTime));
	}

	/**
	 Marks a flagged MapiMessage object as completed.

	 @param message The flagged MapiMessage object.
	 @throws ArgumentNullException if message is null
	*/
	public static void markAsCompleted(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Update the flag status
		message.setProperty(MapiProperty.createMapiPropertyFromLong(277872643L, 1L));
		// The last modified time is changed.
		message.setProperty(MapiProperty.createDateTimeProperty(277938240L, DateTime.getUtcNow().Clone()));
		// Reset the reminder set flag (in old flag)
		message.setLidProperty(11, BitConverter.getBytesInt64(0L), 34051L, taskPropertySet.copy());
	}

	/**
	 Clears the flag set to the MapiMessage object.
	 
	 @param message MapiMessage object whose flag to be cleared.
	 @throws ArgumentNullException if message is null
	*/
	public static void clearFlag(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		removeNamedProperty(message, 34096L);
		removeNamedProperty(message, 34240L);
		// Remove follow-up properties
		removeProperty(message, 237699075L);
		removeProperty(message, 237830402L);
		removeProperty(message, 277872643L);
		removeProperty(message, 278200323L);
		// Flag start date (for old flag)
		removeNamedProperty(message, 33028L);
		// Flag start date in UTC
		removeNamedProperty(message, 34070L);
		// Flag Due date (for old flag)
		removeNamedProperty(message, 33029L);
		// Flag due date in UTC
		removeNamedProperty(message, 34071L);
		// Reminder set
		removeNamedProperty(message, 34051L);
		// Reminder time
		removeNamedProperty(message, 34050L);
		// Reminder time (for recipients flag)
		removeProperty(message, 3145792L);
	}

	/**
	 Sets category to MapiMessage object.
	 @param message A MapiMessage object whose category to be set.
	 @param categoryName Category text e.g. "Urgent"
	*/
	public static void addCategory(MapiMessage message, String categoryName)
	{
		addCategoryToItem((MapiMessageItemBase)message, categoryName);
	}

	static void addCategoryToItem(MapiMessageItemBase item, String categoryName)
	{
		// Check input
		if(item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if(StringExtensions.IsNullOrEmpty(categoryName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		// Read all categories
		long catId = item.getNamedPropertyTagByName(categoryPropertyName);
		if(catId != 1)
		{
			// The category exists, so append it
			if(containsCategory(item, catId, categoryName))
				return;
			item.getProperties().get_Item(catId).getMVEntries().addItem(categoryName);
			item.setProperty(new MapiProperty(catId, item.getProperties().get_Item(catId).getMVEntries()));
		}
		else
		{
			// No record for category
			int catType = item.isStoreUnicodeOk() ? 4127 : 4126;
			// Create a new category list
			IList categories = new ArrayList();
			categories.addItem(categoryName);
			// Find the category property ID
			long[] longRef0 = new long[]{catId};
			findCategoryPropertyId(item, catType, longRef0);
			catId = longRef0[0];
			MapiProperty categoryProp = null;
			if(catId != 1)
			{
				// ID found. Reuse it.
				categoryProp = new MapiProperty(catId, categories);
			}
			else
			{
				// No category property available. We have to create a new one.
				// Find a valid property ID
				catId = item.getNamedPropertyMapping().getNextAvailablePropertyId(catType);
				categoryProp = new MapiProperty(catId, categories);
				// Update the named properties maps
				item.getNamedPropertyMapping().registerStringIdMapping(categoryProp, categoryPropertyName, categoryPropertySet.copy());
			}
			item.setProperty(categoryProp);
		}
	}

	/**
	 Removes a category from MapiMessage object.
	 @param message MapiMessage object to remove category.
	 @param categoryName Category name to be removed.
	*/
	public static void removeCategory(MapiMessage message, String categoryName)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if(StringExtensions.IsNullOrEmpty(categoryName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		// Read category record
		long catId = message.getNamedPropertyTagByName(categoryPropertyName);
		if(catId == 1)
			return;
		// Read the category records
		if(containsCategory(message, catId, categoryName))
		{
			if(message.getProperties().get_Item(catId).getMVEntries().size() <= 1)
				clearCategories(message);
			else
			{
				message.getProperties().get_Item(catId).getMVEntries().removeItem(categoryName);
				message.setProperty(new MapiProperty(catId, message.getProperties().get_Item(catId).getMVEntries()));
			}
		}
	}

	/**
	 Removes categories from the MapiMessage object.
	 @param message MapiMessage object categories to be removed.
	*/
	public static void clearCategories(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		removePropertyByName(message, categoryPropertyName);
	}

	/**
	 Returns categories from the MapiMessage object.

	 @param message MapiMessage object from which categories are required.
	 @return IList collection of strings containing all categories.
	*/
	public static IList getCategories(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		IList categories = new ArrayList();
		long catId = message.getNamedPropertyTagByName(categoryPropertyName);
		if(catId != 1)
		{
			// Read stored categories
			MapiProperty catProp = message.getProperties().get_Item(catId);
			if(catProp != null && (catProp.getDataType() == 4127 || catProp.getDataType() == 4126))
			{
				Iterator iterator = catProp.getMVEntries().iterator();
				while (iterator.hasNext())
					categories.addItem((String)iterator.next());
			}
		}

		return categories;
	}

	/**
	 Adds voting buttons to the MapiMessage object.
	 @param message MapiMessage to which voting button is added.
	 @param displayName Display name of the button.
	*/
	public static void addVotingButton(MapiMessage message, String displayName)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if(StringExtensions.IsNullOrEmpty(displayName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		FollowUpOptions followUpOptions = new FollowUpOptions();
		// Locate the voting buttons named property
		long vbID = message.getNamedPropertyTag(34080);
		if(vbID != 1)
		{
			MapiProperty vbProp = message.getProperties().get_Item(vbID);
			if(vbProp.getData() != null)
			{
				followUpOptions.parseVotingButtons(vbProp.getData());
				// Search if the name already exists
				for (String item : StringExtensions.Split(followUpOptions.getVotingButtons(), new char[]{}, ((short)(1))))
				{
					if(StringExtensions.equals(item, displayName))
						return;
				}
				// Change value
				followUpOptions.setVotingButtons(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{followUpOptions.getVotingButtons(), displayName}));
				// Update message property
				message.setProperty(new MapiProperty(vbID, followUpOptions.serializeVotingButtons()));
			}

		}
		else
		{
			// There are no voting button. We need to set.
			followUpOptions.setVotingButtons(displayName);
			// Find valid property id for store
			long vbPropID = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
			MapiProperty newProp = new MapiProperty(vbPropID, followUpOptions.serializeVotingButtons());
			// map named property
			message.getNamedPropertyMapping().registerLongIdMapping(newProp, 34080L, taskPropertySet.copy());
			message.setProperty(newProp);
		}
	}

	/**
	 Clears the voting buttons from the MapiMessage object.
	 @param message MapiMessage object whose voting buttons to be removed.
	*/
	public static void clearVotingButtons(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		removeNamedProperty(message, 34080L);
	}

	/**
	 Removes a voting button from the MapiMessage object.
		 @param message MapiMessage object whose voting button to be removed.
		 @param displayName Display name of the voting button.
	*/
	public static void removeVotingButton(MapiMessage message, String displayName)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if(StringExtensions.IsNullOrEmpty(displayName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		FollowUpOptions followUpOptions = new FollowUpOptions();
		// Locate named property ID
		long vbID = message.getNamedPropertyTag(34080);
		if(vbID != 1)
		{
			// Read the voting buttons property
			MapiProperty vbProp = message.getProperties().get_Item(vbID);
			if(vbProp.getData() != null)
			{
				// Parse the button values.
				followUpOptions.parseVotingButtons(vbProp.getData());
				// Search and remove the button
				String newButtons = StringExtensions.Empty;
				for (String item : StringExtensions.Split(followUpOptions.getVotingButtons(), new char[]{}, ((short)(1))))
				{
					if(!StringExtensions.equals(item, displayName))
					{
						newButtons = StringExtensions.format(StringExtensions.equals(newButtons, StringExtensions.Empty) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{newButtons, item});
					}
				}
				if(!StringExtensions.equals(newButtons, followUpOptions.getVotingButtons()))
				{
					// Change value
					followUpOptions.setVotingButtons(newButtons);
					// Update message property
					message.setProperty(new MapiProperty(vbID, followUpOptions.serializeVotingButtons()));
				}
			}

		}
	}

	/**
	 Returns a list of strings of the voting buttons from the input MapiMessage object.
	 @param message A MapiMessage object whose voting buttons are required.
	*/
	public static IList getVotingButtons(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		FollowUpOptions followUpOptions = new FollowUpOptions();
		// Locate named property ID
		long vbID = message.getNamedPropertyTag(34080);
		if(vbID != 1)
		{
			// Read the voting buttons property
			MapiProperty vbProp = message.getProperties().get_Item(vbID);
			if(vbProp != null && vbProp.getData() != null)
			{
				// Parse the button values.
				followUpOptions.parseVotingButtons(vbProp.getData());
			}
			return Array.boxing(StringExtensions.Split(followUpOptions.getVotingButtons(), new char[]{}, ((short)(1))));
		}
		else
		{
			return Array.boxing(new String[]{});
		}
	}

	/**
	 Set Options to the MapiMessage object.
	 @param message MapiMessage object  to be flagged.
	 @param options Flag options
	*/
	public static void setOptions(MapiMessage message, FollowUpOptions options)
	{
		// Check input
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if(options == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Calculate followup properties bits
		long fuProp = 0;
		if(options.getFlagRequest() != null)
			fuProp |= 1;
		if(options.getRecipientsFlagRequest() != null)
			fuProp |= 8;
		// Set follow-up properties
		if((message.getFlags() & 8L) == 8L)
		{
			// Write recipient follow-up properties
			message.setProperty(options.toMapiProperty(fuProp));
			// Write the recipients flag request
			setFlagRequest(message, options.getRecipientsFlagRequest(), fuProp, false);
			setReminderTime(message, options.getRecipientsReminderDateTime().Clone());
		}
		else
		{
			// Write the old-style flag-request.
			setFlagRequest(message, options.getFlagRequest(), fuProp, options.isCompleted());
			// Set start and due date
			setStartAndDueDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());
			// Set the reminder time
			setReminderTime(message, options.getReminderDateTime().Clone());
		}
		// Set categories
		if(!StringExtensions.IsNullOrEmpty(options.getCategories()))
		{
			int catType = message.isStoreUnicodeOk() ? 4127 : 4126;
			// Create a new category list
			IList categories = new ArrayList();
			for (String cat : StringExtensions.Split(options.getCategories(), new char[]{}, ((short)(1))))
				categories.addItem(cat);
			// Find the category property ID
			long catId = 0;
			long[] longRef0 = new long[]{catId};
			findCategoryPropertyId(message, catType, longRef0);
			catId = longRef0[0];
			MapiProperty categoryProp = null;
			if(catId != 1)
			{
				// ID found. Reuse it.
				categoryProp = new MapiProperty(catId, categories);
			}
			else
			{
				// No category property available. We have to create a new one.
				// Find a valid property ID
				catId = message.getNamedPropertyMapping().getNextAvailablePropertyId(catType);
				categoryProp = new MapiProperty(catId, categories);
				// Update the named properties maps
				message.getNamedPropertyMapping().registerStringIdMapping(categoryProp, categoryPropertyName, categoryPropertySet.copy());
			}
			message.setProperty(categoryProp);
		}
		// Set voting buttons
		if(!StringExtensions.IsNullOrEmpty(options.getVotingButtons()))
		{
			long vbID = message.getNamedPropertyTag(34080);
			MapiProperty vbProp = null;
			if(vbID != 1)
			{
				vbProp = new MapiProperty(vbID, options.serializeVotingButtons());
			}
			else
			{
				// Find valid property id for store
				long vbPropID = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
				vbProp = new MapiProperty(vbPropID, options.serializeVotingButtons());
				// map named property
				message.getNamedPropertyMapping().registerLongIdMapping(vbProp, 34080L, taskPropertySet.copy());
			}
			message.setProperty(vbProp);
		}
	}

	/**
	 Gets Options from the MapiMessage object.
	 @param message A MapiMessage object whose flag options to be obtained.
	 @return returns FollowUpOptions object that represents flag options of the MapiMessage object.
	*/
	public static FollowUpOptions getOptions(MapiMessage message)
	{
		if(message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Create the follow-up options object
		FollowUpOptions options = new FollowUpOptions();
		boolean isMarkedAsCompleted = false;
		// Read follow-up option values
		if((message.getFlags() & 8L) != 8L)
		{
			for (MapiNamedProperty np : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues())
			{
				switch((int) np.nameId)
				{
					case 33028:   
						// Reminder start date
						options.setStartDateTime(np.getDateTimeValue().Clone());
						break;
					case 33029:   
						// Reminder due date
						options.setDueDateTime(np.getDateTimeValue().Clone());
						break;
					case 34050:   
						// Reminder date and time
						options.setReminderDateTime(np.getDateTimeValue().Clone());
						break;
					case 34051:   
						// Reminder set
						isMarkedAsCompleted = np.getBoolean();
						break;
					case 34096:   
						// Flag request
						options.setFlagRequest(np.getString());
						break;
				}
			}
			if(message.getProperties().containsKey(277872643L))
				options.setCompleted(message.getProperties().get_Item(277872643L).getInt32() == 1);
			// Validate reminder date
			if(!isMarkedAsCompleted)
				options.setReminderDateTime(DateTime.MinValue.Clone());
		}
		else
		{
			for (MapiNamedProperty np : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues())
			{
				switch((int) np.nameId)
				{
					case 34050:   
						// Reminder date and time
						options.setRecipientsReminderDateTime(np.getDateTimeValue().Clone());
						break;
					case 34051:   
						// Reminder set
						isMarkedAsCompleted = np.getBoolean();
						break;
					case 34096:   
						// Flag request
						options.setRecipientsFlagRequest(np.getString());
						break;
				}
			}
			// Reminder is not set
			if(!isMarkedAsCompleted)
				options.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
			// Read recipients flag properties
			if(message.getProperties().containsKey(237830402L))
				options.readFlagHeader(message.getProperties().get_Item(237830402L).getData());
		}
		// Read categories
		long catId = message.getNamedPropertyTagByName(categoryPropertyName);
		if(catId != 1)
		{
			// Read stored categories
			MapiProperty catProp = message.getProperties().get_Item(catId);
			if(catProp != null && (catProp.getDataType() == 4127 || catProp.getDataType() == 4126))
			{
				options.setCategories(joinEntries(catProp.getMVEntries()));
			}
		}

		// Read voting buttons
		long vbID = message.getNamedPropertyTag(34080);
		if(vbID != 1)
		{
			MapiProperty vbProp = message.getProperties().get_Item(vbID);
			if(vbProp != null && vbProp.getDataType() == 258)
			{
				// Parse the button values.
				options.parseVotingButtons(vbProp.getData());
			}
		}

		return options;
	}

	// Private Methods
	private static String joinEntries(IList entries)
	{
		String ss = StringExtensions.Empty;
		for(int i = 0; i < entries.size(); i++)
		{
			ss = StringExtensions.format(i == 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{ss, entries.get_Item(i)});
		}
		return ss;
	}

	// Finds category property ID defined in Named property mapping
	private static void findCategoryPropertyId(MapiMessageItemBase item, int catType, long[] catId)
	{
		catId[0] = 1L;
		String strNames = TextEncoding.getUnicode().getString(item.getNamedPropertyMapping().getProperties().get_Item(262402L).getData());
		if(StringExtensions.IsNullOrEmpty(strNames))
			return;
		int catindex = StringExtensions.IndexOf(strNames, categoryPropertyName, 0, ((short)(2)));
		if(catindex == 1)
			return;
		// Get index of the category property
		catindex = catindex * 2 - 4;
		// Read namedmapping properties
		byte[] tmp = new byte[8];
		byte[] data = item.getNamedPropertyMapping().getProperties().get_Item(196866L).getData();
		int count = data.length / tmp.length;
		for(int i = 0; i < count; i++)
		{
			ArrayHelper.copy(Array.boxing(data), i * 8, Array.boxing(tmp), 0, tmp.length);
			long nameIndex = BitConverter.toUInt32(tmp, 0);
			// check the property kind flag
			boolean isGuid = (BitConverter.toUInt16(tmp, 4) & 65535 & 1) == 1;
			if(isGuid && (nameIndex & 4294967295L) == catindex)
			{
				// The category id is found
				// Read the property id
				long pID = ((long)((0x8000 | BitConverter.toUInt16(tmp, 6) & 65535) << 16) | catType) & 4294967295L;
				catId[0] = pID;
			}

		}

	}

	// Check if the category exists in the list
	private static boolean containsCategory(MapiMessageItemBase item, long propID, String category)
	{
		Iterator iterator = item.getProperties().get_Item(propID).getMVEntries().iterator();
		while (iterator.hasNext())
		{
			if(StringExtensions.equals((String)iterator.next(), category))
				return true;
		}
		return false;
	}

	// Remove the given property
	private static void removeProperty(MapiMessage message, long propID)
	{
		if(message.getProperties().containsKey(propID))
			message.getProperties().remove(propID);
	}

	// Remove the given named property
	private static void removeNamedProperty(MapiMessage message, long lid)
	{
		// Locate named property ID
		long propID = message.getNamedPropertyTag((int)lid);
		if(propID != 1)
			removeProperty(message, propID);
	}

	// Remove the given named property
	private static void removePropertyByName(MapiMessage message, String name)
	{
		// Locate named property ID
		long propID = message.getNamedPropertyTagByName(name);
		if(propID != 1)
			removeProperty(message, propID);
	}

	// Set flag request
	private static void setFlagRequest(MapiMessage message, String flagRequest, long fuProp, boolean isCompleted)
	{
		// Set the flag request
		if(!StringExtensions.IsNullOrEmpty(flagRequest))
		{
			if(message.isStoreUnicodeOk())
			{
				// Write Unicode
				message.setLidProperty(31, TextEncoding.getUnicode().getBytes(flagRequest), 34096L, taskPropertySet.copy());
			}
			else
				message.setLidProperty(30, TextEncoding.getAnsi().getBytes(flagRequest), 34096L, taskPropertySet.copy());
		}

		setFlagStatus(message, 0, fuProp, isCompleted);
	}

	// Set properties related to flag status
	private static void setFlagStatus(MapiMessage message, int lid, long fuProp, boolean isCompleted)
	{
		// Set the flag status
		message.setLidProperty(3, BitConverter.getBytesInt64(lid), 34240L, taskPropertySet.copy());
		// Update follow-up properties
		if((fuProp & 4294967295L) != 0)
			message.setProperty(MapiProperty.createMapiPropertyFromLong(237699075L, fuProp & 4294967295L));
		// Update the flag status
		if(isCompleted)
			markAsCompleted(message);
		else
			message.setProperty(MapiProperty.createMapiPropertyFromLong(277872643L, 2L));
	}

	// Set start, due dates to the flag
	private static void setStartAndDueDates(MapiMessage message, DateTime startDate, DateTime dueDate)
	{
		if(com.aspose.email.system.DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			// Extract date components
			startDate = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
			// Start date
			message.setLidProperty(64, MapiProperty.createDateTimeProperty(6291520L, startDate.Clone()).getData(), 33028L, reminderPropertySet.copy());
			// Start date in UTC
			message.setLidProperty(64, MapiProperty.createDateTimeProperty(6291520L, startDate.toUniversalTime().Clone()).getData(), 34070L, taskPropertySet.copy());
		}
		else
		{
			// Reset the start date
			removeNamedProperty(message, 33028L);
		}

		if(com.aspose.email.system.DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			// Extract date components
			dueDate = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
			// Due date
			message.setLidProperty(64, MapiProperty.createDateTimeProperty(6357056L, dueDate.Clone()).getData(), 33029L, reminderPropertySet.copy());
			// Due date in UTC
			message.setLidProperty(64, MapiProperty.createDateTimeProperty(6357056L, dueDate.toUniversalTime().Clone()).getData(), 34071L, taskPropertySet.copy());
		}
		else
		{
			// Reset the due date
			removeNamedProperty(message, 33029L);
		}

	}

	// Set the reminder time to be alerted at
	private static void setReminderTime(MapiMessage message, DateTime reminderTime)
	{
		if(com.aspose.email.system.DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			// Set reminder properties
			message.setLidProperty(11, BitConverter.getBytesInt64(1L), 34051L, taskPropertySet.copy());
			message.setLidProperty(64, MapiProperty.createDateTimeProperty(6291520L, reminderTime.toUniversalTime().Clone()).getData(), 34050L, taskPropertySet.copy());
			if((message.getFlags() & 8L) == 8L)
				message.setProperty(MapiProperty.createDateTimeProperty(3145792L, reminderTime.Clone()));
		}
		else if(message.getNamedPropertyTag(34051) != 1)
		{
			// Reset the reminder time
			message.setLidProperty(11, BitConverter.getBytesInt64(0L), 34051L, taskPropertySet.copy());
		}

	}

}
