package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The properties of a message object, attachment or recipient, looked up by property tag.
 */
class MessageObjectPropertiesCollection extends List<MessageObjectProperty>
{
	boolean containsKey(long tag)
	{
		return tryGetValue(tag) != null;
	}

	/**
	 * The property with the given tag, or null.
	 */
	MessageObjectProperty tryGetValue(long tag)
	{
		for (int i = 0; i < size(); i++)
		{
			MessageObjectProperty property = get_Item(i);
			if (property.getPropertyTag() == (tag & 0xFFFFFFFFL))
			{
				return property;
			}
		}
		return null;
	}
}
