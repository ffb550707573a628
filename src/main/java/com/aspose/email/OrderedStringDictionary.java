/*
 * Keeps a string dictionary that also records the order in which keys were added, and iterates in
 * that order. Every mutation sets a modified flag that callers can read and clear. A read-only
 * flag makes mutators throw. parseParameters fills the dictionary from semicolon-separated
 * name=value pairs.
 */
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
	/**
	 * Insertion order of keys; the iterator returns this list instead of the base dictionary's
	 * order.
	 */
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
		// Overwriting an existing key keeps its original position in the order.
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
		// Replaces the list rather than emptying it, so an iterator taken earlier still walks the
		// old keys.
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
	
	/**
	 * Example: ";a=1;;b=\"x y\"" from 0 stores a=1, then collapses ";;" to one separator and
	 * stores b="x y". A missing ';' or '=' stops the loop quietly. An empty name or unclosed quote
	 * throws FormatException.
	 */
	void parseParameters(String value, int startIndex)
	{
		for (;;)
		{
			int[] indexRef = { startIndex };
			if (!DateFormatter.skipWhitespace(value, indexRef, false))
			{
				break;
			}

			startIndex = indexRef[0];
			int pos = StringFormatter.indexOf(value, ';', startIndex);
			if (pos >= 0)
			{
				// Skips spaces and repeated ';' after the separator, so pos ends on the last ';'
				// before the name.
				for (int i = pos; i < value.length(); i++)
				{
					if (value.charAt(i) != '\u0020')
					{
						if (value.charAt(i) == ';')
						{
							pos = i;
						}
						else
						{
							break;
						}
					}
				}
			}

			if (pos < 0)
			{
				break;
			}

			pos++;
			if (pos >= value.length())
			{
				break;
			}

			indexRef[0] = pos;
			String name = DateFormatter.readToken(value, indexRef, (StringAccumulator) null);
			pos = indexRef[0];
			if (StringFormatter.isNullOrEmpty(name))
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			pos = StringFormatter.indexOf(value, '=', pos);
			if (pos < 0)
			{
				break;
			}

			pos++;
			if (pos >= value.length())
			{
				break;
			}

			indexRef[0] = pos;
			if (!DateFormatter.skipWhitespace(value, indexRef, false))
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			pos = indexRef[0];
			String parameterValue;
			if (value.charAt(pos) == '\"')
			{
				pos++;
				// A quoted value runs to the next quote and continues after it; the surrounding
				// whitespace is trimmed, but no escapes are handled.
				startIndex = StringFormatter.indexOf(value, '\"', pos);
				if (startIndex < 0)
				{
					throw new FormatException("An invalid character was found in header value.");
				}
				parameterValue = StringFormatter.trim(StringFormatter.substring(value, pos, startIndex - pos), '\u0020', '\t', '\r',
						'\n');
				startIndex++;
			}
			else
			{
				startIndex = StringFormatter.indexOf(value, ';', pos);
				if (startIndex < 0)
				{
					startIndex = value.length();
				}
				parameterValue = StringFormatter.trim(StringFormatter.substring(value, pos, startIndex - pos), '\u0020', '\t', '\r',
						'\n');
			}

			if (parameterValue == null)
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			// Uses set_Item, so a repeated name overwrites the earlier value and keeps its first
			// position.
			set_Item(name, parameterValue);
		}
	}
}
