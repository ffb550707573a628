package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * The events of a contact (see {@link CustomerEvent}), with the birthday and the wedding
 * anniversary at hand.
 */
public class CustomerEventList extends List<CustomerEvent>
{
	private static final long serialVersionUID = 1L;

	public CustomerEventList()
	{
	}

	/**
	 * Gets the date of the birthday event, or null when the contact has none.
	 */
	DateTime getBirthday()
	{
		return findDate(EventCategory.getBirthday());
	}

	/**
	 * Sets the date of the birthday event; null removes it.
	 */
	void setBirthday(DateTime value)
	{
		setDate(EventCategory.getBirthday(), value);
	}

	/**
	 * Gets the date of the wedding anniversary event, or null when the contact has none.
	 */
	DateTime getWeddingAnniversary()
	{
		return findDate(EventCategory.getAnniversary());
	}

	/**
	 * Sets the date of the wedding anniversary event; null removes it.
	 */
	void setWeddingAnniversary(DateTime value)
	{
		setDate(EventCategory.getAnniversary(), value);
	}

	private CustomerEvent find(EventCategory category)
	{
		for (CustomerEvent item : this)
		{
			// Null items are skipped; the first event of the category is used, and later ones of
			// the same category are not looked at.
			if (item != null && category.equals(item.getCategory()))
				return item;
		}
		return null;
	}

	private DateTime findDate(EventCategory category)
	{
		CustomerEvent item = find(category);
		return item == null ? null : item.getDateTime();
	}

	private void setDate(EventCategory category, DateTime value)
	{
		CustomerEvent item = find(category);
		// Null or DateTime.MinValue removes the event; with no such event it does nothing.
		if (value == null || DateTime.op_Equality(value, DateTime.MinValue))
		{
			if (item != null)
				remove(item);
			return;
		}
		if (item == null)
		{
			// A missing event is created with the category and appended at the end.
			item = new CustomerEvent();
			item.setCategory(category);
			add(item);
		}
		item.setDateTime(value);
	}
}
