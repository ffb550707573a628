package com.aspose.email;

/**
 * Callback asked for each image of the text being converted: the image address and the
 * approximate text position where it is rendered; true when the callback renders the image
 * itself (the converter then writes only a placeholder for it).
 */
abstract class ExportSettings
{
	/**
	 * Called once per image. The position is only approximate.
	 */
	abstract boolean isFiltered(String imageUrl, int approximatePosition);
}
