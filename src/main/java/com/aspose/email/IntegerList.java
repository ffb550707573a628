/*
 * An ArrayList of Integer values that can be filled by parsing a delimited string and that prints
 * itself as a comma-separated list.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

class IntegerList extends ArrayList
{
	public IntegerList()
	{
		super();
	}

	public IntegerList(String values)
	{
		// Each token is parsed with IntConverter.parseInt and appended in reading order.
		Tokenizer tokenizer = new Tokenizer(values, StringDecoder.decode(new byte[]{-10}));
		while (tokenizer.canRead())
		{
			tryAdd(IntConverter.parseInt(tokenizer.readToken()));
		}

	}

	public boolean tryAdd(int value)
	{
		return super.addItem(value) >= 0;
	}

	@Override
	public int addItem(Object item)
	{
		// Any item that is not an Integer fails the cast with ClassCastException.
		return super.addItem((Integer) item);
	}

	@Override
	public void removeAt(int index)
	{
		super.removeAt(index);
	}

	@Override
	public String toString()
	{
		// For items 1, 2 and 3 the buffer holds "1,2,3," and the trailing comma is cut to give
		// "1,2,3"; an empty list gives an empty string.
		StringAccumulator sb = new StringAccumulator();

		for (IEnumerator iterator = this.iterator(); iterator.hasNext();)
		{
			sb.append(iterator.next()).append(',');
		}

		// drop the trailing separator
		if (sb.length() > 0)
		{
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

	@Override
	public Object remove(int index)
	{
		// Reads the item before removing it so it can be returned.
		Object item = get_Item(index);
		removeAt(index);
		return item;
	}
}
