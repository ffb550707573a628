/*
 * Maps ARGB colours to palette indices by calling the ScanInfo's decodeSymbol once for each
 * distinct colour and caching the answer, so repeated colours cost one map lookup.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the palette index for ARGB colours, remembering the answers already found.
 */
public class ColorIndexer
{
	private final ScanInfo palette;
	private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

	public ColorIndexer(ScanInfo palette)
	{
		if (palette == null)
		{
			throw new ArgumentNullException("palette");
		}
		this.palette = palette;
	}

	public int indexOf(int argb)
	{
		// Null means this colour has not been looked up yet.
		Integer index = this.cache.get(argb);
		if (index == null)
		{
			index = this.palette.decodeSymbol(argb);
			this.cache.put(argb, index);
		}
		return index;
	}
}
