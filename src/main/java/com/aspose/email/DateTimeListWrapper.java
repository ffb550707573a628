/*
 * Presents a list of DateTime values as a list of java.util.Date without holding any values of its
 * own. Each read converts with DateTime.toJava, and each write or lookup converts its argument
 * with DateTime.fromJava before passing it to the wrapped list. Changes made through the wrapper
 * go straight into that list, and changes to the list show through the wrapper.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotImplementedException;

public class DateTimeListWrapper implements IGenericList<java.util.Date>
{
	private final IGenericList<com.aspose.email.system.DateTime> list;

	/**
	 * Wraps the list's own enumerator, passing hasNext, reset, dispose and remove through and
	 * converting each item as it is returned.
	 */
	class DateTimeEnumerator implements IGenericEnumerator
	{
		@Override
		public void remove()
		{
			sourceIterator.remove();
		}

		private final IGenericEnumerator<DateTime> sourceIterator;


		/**
		 Wraps an enumerator of DateTime items and yields them as java.util.Date.
		 @param sourceIterator
		*/
		public DateTimeEnumerator(IGenericEnumerator<DateTime> sourceIterator)
		{
			this.sourceIterator = sourceIterator;
		}

		@Override
		public boolean hasNext()
		{
			return sourceIterator.hasNext();
		}

		@Override
		public void reset()
		{
			this.sourceIterator.reset();
		}

		@Override
		public void dispose()
		{
			sourceIterator.dispose();
		}
		public java.util.Date nextDate()
		{
			return DateTime.toJava(sourceIterator.next());
		}
		@Override
		public Object next()
		{
			return nextDate();
		}

	}
	public DateTimeListWrapper(IGenericList<DateTime> list)
	{
		this.list = list;
	}

	@Override
	public java.util.Date get_Item(int index)
	{
		return DateTime.toJava((list.get_Item(index)));
	}


	@Override
	public void set_Item(int index, java.util.Date value)
	{
		list.set_Item(index, DateTime.fromJava(value));

	}

	@Override
	public void addItem(java.util.Date item)
	{
		list.addItem(DateTime.fromJava(item));

	}

	@Override
	public void clear()
	{
		list.clear();

	}

	@Override
	public boolean containsItem(java.util.Date item)
	{
		// The lookup compares the converted DateTime with the list's items, so a match depends on
		// how the list compares DateTime values, not on Date equality.
		return list.containsItem(DateTime.fromJava(item));
	}


	@Override
	public void copyToTArray(java.util.Date[] array, int arrayIndex)
	{
		throw new NotImplementedException();

	}


	@Override
	public boolean isReadOnly()
	{
		return list.isReadOnly();
	}

	@Override
	public int indexOfItem(java.util.Date item)
	{
		return list.indexOfItem(DateTime.fromJava(item));
	}

	@Override
	public void insertItem(int index, java.util.Date item)
	{
		list.insertItem(index, DateTime.fromJava(item));
	}


	@Override
	public boolean removeItem(java.util.Date item)
	{
		// Removal converts the argument before matching, just as containsItem and indexOfItem do.
		return list.removeItem(DateTime.fromJava(item));
	}

	@Override
	public void removeAt(int index)
	{
		list.removeAt(index);

	}

	@Override
	public int size()
	{
		return list.size();
	}

	@Override
	public IGenericEnumerator<java.util.Date> iterator()
	{
		return new DateTimeEnumerator(list.iterator());
	}

}
