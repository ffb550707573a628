package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A colour palette held as an array of ARGB entries; a colour is matched to the entry with the
 * same value, else to the nearest entry by squared distance of the A, R, G, B components.
 */
public class IndexedPalette implements ScanInfo
{
	private final int[] entries;

	public IndexedPalette(int[] entries)
	{
		if (entries == null)
		{
			throw new ArgumentNullException("entries");
		}
		// The array is cloned, so later changes to the caller's array cannot alter the palette.
		this.entries = entries.clone();
	}

	@Override
	public int getCount()
	{
		return this.entries.length;
	}

	@Override
	public int[] getIndices()
	{
		// Returns a copy, so callers cannot change the palette through it.
		return this.entries.clone();
	}

	/**
	 * True when some entry is not fully opaque.
	 */
	@Override
	public boolean isProgressive()
	{
		for (int entry : this.entries)
		{
			if ((entry >>> 24) != 0xFF)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the index of the entry nearest to the ARGB colour, or -1 for an empty palette.
	 */
	@Override
	public int decodeSymbol(int argb)
	{
		int best = -1;
		long bestDistance = Long.MAX_VALUE;
		for (int i = 0; i < this.entries.length; i++)
		{
			int entry = this.entries[i];
			// An exact match returns at once. Among equal distances the lowest index wins, because
			// the test below is strict.
			if (entry == argb)
			{
				return i;
			}
			// Each difference is at most 255, so the sum of squares is at most 4 x 65025 = 260100.
			long da = ((entry >>> 24) & 0xFF) - ((argb >>> 24) & 0xFF);
			long dr = ((entry >> 16) & 0xFF) - ((argb >> 16) & 0xFF);
			long dg = ((entry >> 8) & 0xFF) - ((argb >> 8) & 0xFF);
			long db = (entry & 0xFF) - (argb & 0xFF);
			long distance = da * da + dr * dr + dg * dg + db * db;
			if (distance < bestDistance)
			{
				bestDistance = distance;
				best = i;
			}
		}
		return best;
	}

	@Override
	public int lookupValue(int index)
	{
		// An index outside 0 to count - 1 throws ArrayIndexOutOfBoundsException.
		return this.entries[index];
	}
}
