package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.ArrayList;

public class DateCollection extends com.aspose.email.system.collections.objectmodel.Collection<com.aspose.email.system.DateTime>
{
	/** 
	 Create empty date collection.
	*/
	DateCollection()
	{
	}

	/** 
	 Create clone of date collection.
	*/
	DateCollection(DateCollection collection)
	{
		for (com.aspose.email.system.DateTime dateTime : collection)
			get_Items().addItem(dateTime.Clone());
	}

	/** 
	 Gets DateTime item at specified index.
	 
	 @param index Item index.
	 
	 @return DateTime item at specified index.
	*/
	com.aspose.email.system.DateTime getDateTime(int index)
	{
		return super.get_Item(index);
	}

	/** 
	 Sets DateTime item at specified index.
	 
	 @param index Item index.
	 
	 @param value DateTime item at specified index.
	*/
	void setDateTime(int index, com.aspose.email.system.DateTime value)
	{
		super.set_Item(index, value.Clone());
	}

	/** 
	 Gets or sets DateTime item at specified index.
	 
	 @param index Item index.
	 
	 @return The <b>java.util.Date</b> item at specified index.
	*/
	public java.util.Date getItem(int index)
	{
		return com.aspose.email.system.DateTime.toJava(

			getDateTime(index));
	}
	public void setItem(int index, java.util.Date value)
	{
		setDateTime(index, com.aspose.email.system.DateTime.fromJava(
				value));
	}

	/** 
	 Adds <b>java.util.Date</b> item into collection.
	 
	 @param item <b>java.util.Date</b> item that to be added.
	*/
	public void add_Item(java.util.Date item)
	{
		addItem(com.aspose.email.system.DateTime.fromJava(
			item));
	}

	/** 
	 Adds <b>java.util.Date</b> items into collection.
	 
	 @param items <b>java.util.Date</b> items that to be added.
	*/
	public void addRange(Iterable items)
	{
		for (Object item : items)
		{
			if (item instanceof java.util.Date)
			{
				get_Items().addItem(
					com.aspose.email.system.DateTime.fromJava((java.util.Date)item));
			}
			else
			{
				get_Items().addItem(((com.aspose.email.system.DateTime)item).Clone());
			}
		}
	}
	public void addRange(com.aspose.email.system.collections.objectmodel.Collection collection)
	{
		for (Object item : collection)
		{
			if (item instanceof java.util.Date)
			{
				get_Items().addItem(
					com.aspose.email.system.DateTime.fromJava((java.util.Date)item));
			}
			else
			{
				get_Items().addItem(((com.aspose.email.system.DateTime)item).Clone());
			}
		}
	}

	public void sort()
	{
		ArrayList.adapter(getIList()).sort();
	}

	/** 
	 Compares with another date collection. 
	 
	 @param other The another instance of <see cref="DateCollection"/>.
	 
	 @return <b>true</b> if sizes and containing date-times are equals; otherwise,
	 <b>false</b>.
	*/
	public boolean equals(DateCollection other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		if (size() != other.size())
		{
			return false;
		}

		DateCollection otherTempCtl = new DateCollection(other);
		for (int i = 0; i < size(); i++)
		{
			boolean itemFound = false;

			for (int j = 0; j < otherTempCtl.size(); j++)
			{
				if (getDateTime(i).equals(otherTempCtl.getDateTime(j).Clone()))
				{
					itemFound = true;
					otherTempCtl.removeAt(j);

					break;
				}
			}

			if (!itemFound)
			{
				return false;
			}
		}

		return true;
	}

	/** 
	 Compares with another date collection. 
	 
	 @param obj The instance of <see cref="DateCollection"/> to compare.
	 
	 @return <b>true</b> if sizes and containing date-times are equals; otherwise,
	 <b>false</b>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		return ObjectHelper.getType(
			obj).getJavaClass() == TypeConverter.getType(DateCollection.class)
			&& equals((DateCollection)obj);
	}

	/** 
	 Always returns 0.
	*/
	@Override
	public int hashCode()
	{
		return 0;
	}
}
