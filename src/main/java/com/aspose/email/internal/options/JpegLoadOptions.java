package com.aspose.email.internal.options;

import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.internal.imaging2.HuffmanTable;
import com.aspose.email.internal.imaging2.QuantTable;

/**
 * Options of JPEG decoding: the colour type of the data, given from outside instead of detected
 * from the file (0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK, 4 RGB; YCbCr unless set), and tables given
 * outside the JPEG data (abbreviated JPEG, e.g. the JPEGTables of a TIFF).
 */
public class JpegLoadOptions extends FillSettings
{
	/**
	 * This value is not range-checked, so any int set here is kept as given.
	 */
	private int colorType = 1;
	/**
	 * Both table arrays stay null until they are set, and they are stored as given, not copied.
	 */
	private HuffmanTable[] huffmanTables;
	private QuantTable[] quantizationTables;

	public int getColorType()
	{
		return colorType;
	}

	public void setColorType(int value)
	{
		colorType = value;
	}

	public HuffmanTable[] getHuffmanTables()
	{
		return huffmanTables;
	}

	public void setHuffmanTables(HuffmanTable[] value)
	{
		huffmanTables = value;
	}

	public QuantTable[] getQuantizationTables()
	{
		return quantizationTables;
	}

	public void setQuantizationTables(QuantTable[] value)
	{
		quantizationTables = value;
	}
}
