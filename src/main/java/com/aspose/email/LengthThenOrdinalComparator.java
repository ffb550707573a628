/*
 * Orders strings by length first and, at equal length, by ordinal comparison of their upper-cased
 * forms, so "b" sorts before "AA" and "abc" ties with "ABC".
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;

import java.util.Comparator;

class LengthThenOrdinalComparator implements Comparator {
	/**
	 * Returns a new instance on each call.
	 */
	public static Comparator getInstance() {
		return new LengthThenOrdinalComparator();
	}	
	@Override
	public int compare(Object x, Object y) {
		String a = (String)x;
		String b = (String)y;			
		int c = a.length(), d = b.length();
		c = IntConverter.compare(c, d);
		if (c == 0)
		{
			c = StringFormatter.compareOrdinal(StringFormatter.toUpperInvariant(a), StringFormatter.toUpperInvariant(b));
		}
		return c;
	}
}
