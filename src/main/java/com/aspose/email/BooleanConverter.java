/*
 * Converts an arbitrary object to a boolean. A Boolean is unboxed as is, and a String is compared
 * ignoring case against decoded constant text. Any other input yields false.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;

class BooleanConverter
{
	static Object lock = new Object();

	public static boolean to(Object target)
	{
		if (TypeConverter.isInstance(target, Boolean.class))
			return TypeConverter.castTo(target, boolean.class);
		else if (TypeConverter.isInstance(target, String.class))
		{
			String strVal = (String)target;
			
			if (StringFormatter.compare(strVal, StringDecoder.decode(new byte[]{}), true) == 0)
				return true;
			else if (StringFormatter.compare(strVal, StringDecoder.decode(new byte[]{}), true) == 0)
				return true;
			
			// A String yields true only when an ignore-case comparison returns zero; any other
			// text falls through to false.
			return false;
		}
		
		return false;
	}
}
