package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class OrderedStringDictionary extends StringDictionary
{
	private List<String> keys = new List<String>();
	private boolean modified;
	private boolean readOnly;

    @Override
	public String get_Item(String key)
	{
		return super.get_Item(key);
	}
	
    @Override
	public void set_Item(String key, String value)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}

		super.set_Item(key, value);
		if (!keys.containsItem(key))
		{
			keys.addItem(key);
		}

		modified = true;
	}

	boolean isModified()
	{
	    return modified;
	}
	
	void setModified(boolean modified) 
	{
	    this.modified = modified;
	}
	
	@Override
	public IEnumerator iterator()
	{
		return keys.iterator();
	}
	
    @Override
	public void add(String key, String value)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}

		super.add(key, value);
		keys.addItem(key);

		modified = true;
	}
	
    @Override
	public void clear()
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}

		super.clear();
		keys = new List<String>();
		modified = true;
	}

    @Override
	public void remove(String key)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}

		super.remove(key);
		keys.removeItem(key);
		modified = true;
	}
	
	void parseParameters(String value, int startIndex)
	{
		for (;;)
		{
			int[] index = { startIndex };
			if (!DateFormatter.skipWhitespace(value, index, false))
			{
				break;
			}

			startIndex = index[0];
			int index2 = StringFormatter.indexOf(value, ';', startIndex);
			if (index2 >= 0)
			{
				for (int i = index2; i < value.length(); i++)
				{
					if (value.charAt(i) != '\u0020')
					{
						if (value.charAt(i) == ';')
						{
							index2 = i;
						}
						else
						{
							break;
						}
					}
				}
			}

			if (index2 < 0)
			{
				break;
			}

			index2++;
			if (index2 >= value.length())
			{
				break;
			}

			index[0] = index2;
			String name = DateFormatter.readToken(value, index, (StringAccumulator) null);
			index2 = index[0];
			if (StringFormatter.isNullOrEmpty(name))
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			index2 = StringFormatter.indexOf(value, '=', index2);
			if (index2 < 0)
			{
				break;
			}

			index2++;
			if (index2 >= value.length())
			{
				break;
			}

			index[0] = index2;
			if (!DateFormatter.skipWhitespace(value, index, false))
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			index2 = index[0];
			String parameterValue;
			if (value.charAt(index2) == '\"')
			{
				index2++;
				startIndex = StringFormatter.indexOf(value, '\"', index2);
				if (startIndex < 0)
				{
					throw new FormatException("An invalid character was found in header value.");
				}
				parameterValue = StringFormatter.trim(StringFormatter.substring(value, index2, startIndex - index2), '\u0020', '\t', '\r',
						'\n');
				startIndex++;
			}
			else
			{
				startIndex = StringFormatter.indexOf(value, ';', index2);
				if (startIndex < 0)
				{
					startIndex = value.length();
				}
				parameterValue = StringFormatter.trim(StringFormatter.substring(value, index2, startIndex - index2), '\u0020', '\t', '\r',
						'\n');
			}

			if (parameterValue == null)
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			set_Item(name, parameterValue);
		}
	}
}
