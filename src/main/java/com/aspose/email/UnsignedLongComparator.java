/*
 * Compares Long keys as unsigned 64-bit numbers through one shared instance, so -1 (all bits set)
 * sorts after every non-negative value.
 */
package com.aspose.email;

import java.util.Comparator;

/**
 * Orders keys as unsigned 64-bit values.
 */
class UnsignedLongComparator implements Comparator<Long>
{
	private static final UnsignedLongComparator INSTANCE = new UnsignedLongComparator();

	static UnsignedLongComparator getInstance()
	{
		return INSTANCE;
	}

	@Override
	public int compare(Long a, Long b)
	{
		return Long.compareUnsigned(a.longValue(), b.longValue());
	}
}
