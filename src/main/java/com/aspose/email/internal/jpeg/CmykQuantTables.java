package com.aspose.email.internal.jpeg;

/**
 * Quantization tables of the four-component (CMYK) encoder. The JPEG specification defines no
 * tables for CMYK data, so its example tables of Annex K are used: the luminance table for the
 * first set, the chrominance table for the second.
 */
public final class CmykQuantTables
{
	/**
	 * Private: only the static tables are used.
	 */
	private CmykQuantTables()
	{
	}

	/**
	 * The same array object as DefaultTables.lumaQuant, not a copy.
	 */
	public static final byte[] table0 = DefaultTables.lumaQuant;

	/**
	 * The same array object as DefaultTables.chromaQuant, not a copy.
	 */
	public static final byte[] table1 = DefaultTables.chromaQuant;
}
