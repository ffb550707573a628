/*
 * Chooses one BitPackedConverter subclass for a pair of source and destination pixel formats and
 * returns it ready to convert rows. createConverter tests, in order, a supplied color transform
 * when destinationElementType is 2, then a direct copy when the color modes match and isSameFormat
 * agrees, and then branches on the source color mode, narrowing by destination color mode and bits
 * per pixel. isSameFormat and arePalettesEqual decide the copy case; for destinationElementType 1
 * they demand palettes for depths of 8 bits or less and compare them entry by entry. Combinations
 * with no converter throw NotImplementedException, and each constructor receives src_area.copy()
 * rather than src_area itself.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.BlockTransform;
import com.aspose.email.internal.codec.Filter;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
*
* @hidden
* 
*/
public class ConverterFactory
{	
	/** 
	 Create a converter for the settings specified.
	 
	 @param src_palette The palette for the source data.
	 @param src_colorMode The source pixel format.
	 @param dest_palette The palette for the destination data.
	 @param dest_colorMode The destination pixel format.
	 @param fallback_at The fallback index in the destination palette; it must be in range for destination formats with <= 8bpp.
	*/

	public static BitPackedConverter createConverter(int elementType, int startBit, int elementCount, ScanInfo src_palette, PixelFormat src_colorMode, Rect src_area, ScanInfo dest_palette, PixelFormat dest_colorMode, int totalDestLineSize, int destinationElementType, Filter filter, BlockTransform colorTransform, int fallback_at)
	{
		// Both depths are read once here because isSameFormat and the color-mode-1 source branch
		// compare them repeatedly; getColorMode, by contrast, is queried again at each test.
		int srcBpp = src_colorMode.getBitsPerPixel();
		int destBpp = dest_colorMode.getBitsPerPixel();
		BitPackedConverter result = null;
		// The transform path is tested before any format matching, so with destinationElementType
		// 2 and a non-null colorTransform the formats and palettes are never examined. With type 2
		// and a null transform, selection falls through to the color-mode branches instead.
		if (destinationElementType == 2 && (colorTransform) != null)
		{
			// PaletteConverter receives no palettes, filter or fallback_at, so those arguments are
			// ignored on this path.
			result = new PaletteConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, colorTransform);
		}
		else if (src_colorMode.getColorMode() == dest_colorMode.getColorMode() && isSameFormat(src_palette, dest_palette, destinationElementType, srcBpp, destBpp))
		{
			// Only the source format is passed, so the copy treats destination rows as having the
			// source layout; the destination format and palettes play no further part.
			result = new DirectCopyConverter(elementType, startBit, elementCount, src_area.copy(), totalDestLineSize, src_colorMode);
		}
		else if (src_colorMode.getColorMode() == 0)
		{
			if (dest_colorMode.getColorMode() == 4)
			{
				result = new GrayToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 0 && dest_colorMode.getBitsPerPixel() == 16)
			{
				result = new GrayToGrayAlpha(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else
			{
				// Each of the next four tests also requires an 8-bpp source; a source of another
				// depth skips them all and reaches the 16-bpp check.
				if (dest_colorMode.getColorMode() == 3 && src_colorMode.getBitsPerPixel() == 8)
				{
					result = new GrayToYuvNeutral(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
				}
				else
				{
					if (dest_colorMode.getBitsPerPixel() == 24 && dest_colorMode.getColorMode() == 1 && src_colorMode.getBitsPerPixel() == 8)
					{
						result = new GrayToRgb(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
					else
					{
						if (dest_colorMode.getBitsPerPixel() == 32 && dest_colorMode.getColorMode() == 1 && src_colorMode.getBitsPerPixel() == 8)
						{
							result = new GrayToRgbPadded(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
						}
						else
						{
							if (dest_colorMode.getColorMode() == 2 && dest_colorMode.getBitsPerPixel() == 32 && src_colorMode.getBitsPerPixel() == 8)
							{
								result = new GrayToRgbaOpaque(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
							}
							else
							{
								// Converters below consume a two-byte source sample per pixel;
								// GrayToRgb24Converter and GrayToRgb555Converter, for instance,
								// read every other source byte.
								if (src_colorMode.getBitsPerPixel() == 16)
								{
									if (dest_colorMode.getColorMode() == 3)
									{
										result = new GrayToRgbNeutralChroma(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else if (dest_colorMode.getBitsPerPixel() == 24 && dest_colorMode.getColorMode() == 1)
									{
										result = new GrayToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else if (dest_colorMode.getBitsPerPixel() == 32 && dest_colorMode.getColorMode() == 1)
									{
										result = new GrayToRgbaSkipTwoAlt(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else if (dest_colorMode.getBitsPerPixel() == 16 && dest_colorMode.getColorMode() == 1)
									{
										result = new GrayToRgb555Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else if (dest_colorMode.getColorMode() == 2 && dest_colorMode.getBitsPerPixel() == 32)
									{
										result = new GrayToRgbaSkipTwo(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else if (dest_colorMode.getColorMode() == 2 && dest_colorMode.getBitsPerPixel() == 24)
									{
										result = new GrayToRgbSkipTwo(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else if (dest_colorMode.getBitsPerPixel() == 8)
									{
										// Any 8-bpp destination not matched above lands here
										// whatever its color mode, while a mode-3 destination was
										// already taken at the top of this group.
										result = new SampleEveryOtherByte(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									}
									else
									{
										throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
									}
								}
								else if ((dest_colorMode.getColorMode() == 1 || dest_colorMode.getColorMode() == 2) && dest_colorMode.getBitsPerPixel() == 24)
								{
									result = new GrayToRgb(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else if ((dest_colorMode.getColorMode() == 1 || dest_colorMode.getColorMode() == 2) && dest_colorMode.getBitsPerPixel() == 32)
								{
									result = new GrayToRgbPadded(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else if (dest_colorMode.getColorMode() == 3)
								{
									result = new GrayToYuvNeutral(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else
								{
									// Example: an 8-bpp source to a 16-bpp mode-1 destination
									// matches none of the tests in this branch and ends here.
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
								}
							}
						}
					}
				}
			}
		}
		else if (src_colorMode.getColorMode() == 3)
		{
			if (dest_colorMode.getBitsPerPixel() == 24 && dest_colorMode.getColorMode() == 2)
			{
				result = new YCbCrToRgba24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getBitsPerPixel() == 32 && dest_colorMode.getColorMode() == 2)
			{
				result = new YCbCrToRgba32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getBitsPerPixel() == 24 && dest_colorMode.getColorMode() == 1)
			{
				result = new YCbCrToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getBitsPerPixel() == 16 && dest_colorMode.getColorMode() == 1)
			{
				result = new YCbCrToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getBitsPerPixel() == 32 && dest_colorMode.getColorMode() == 1)
			{
				result = new YCbCrToRgb32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 4)
			{
				// Mode-4 destinations of every depth share this one converter.
				result = new YCbCrToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else
			{
				if (dest_colorMode.getColorMode() == 0 && dest_colorMode.getBitsPerPixel() == 8)
				{
					result = new YCbCrToGray8Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
				}
				else if (dest_colorMode.getColorMode() == 0 && dest_colorMode.getBitsPerPixel() == 16)
				{
					result = new YCbCrToGray16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
				}
				else
				{
					if (dest_colorMode.getBitsPerPixel() == 8)
					{
						// The only path from source mode 3 that uses the destination palette and
						// fallback_at; for example a mode-1 or mode-2 destination at 8 bpp ends
						// here.
						result = new YCbCrToIndexedConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, dest_palette, fallback_at);
					}
					else
					{
						throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
					}
				}
			}
		}
		else if (src_colorMode.getColorMode() == 4)
		{
			// Source mode 4 accepts destination modes 0, 1 and 2 only at the listed depths, and
			// mode 3 at any depth; everything else throws.
			if (dest_colorMode.getColorMode() == 1 && dest_colorMode.getBitsPerPixel() == 24)
			{
				result = new CmykToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 1 && dest_colorMode.getBitsPerPixel() == 16)
			{
				result = new CmykToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 1 && dest_colorMode.getBitsPerPixel() == 32)
			{
				result = new CmykToRgb32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 2 && dest_colorMode.getBitsPerPixel() == 32)
			{
				result = new CmykToRgba32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 2 && dest_colorMode.getBitsPerPixel() == 24)
			{
				result = new CmykToRgba24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 0 && dest_colorMode.getBitsPerPixel() == 16)
			{
				result = new CmykToGray16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 0 && dest_colorMode.getBitsPerPixel() == 8)
			{
				result = new CmykToGray8Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 3)
			{
				result = new YCbCrConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else
			{
				throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
			}
		}
		else if (src_colorMode.getColorMode() == 0)
		{
			if ((dest_colorMode.getColorMode() == 1 || dest_colorMode.getColorMode() == 2) && dest_colorMode.getBitsPerPixel() == 24)
			{
				result = new GrayToRgb(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if ((dest_colorMode.getColorMode() == 1 || dest_colorMode.getColorMode() == 2) && dest_colorMode.getBitsPerPixel() == 32)
			{
				result = new GrayToRgbPadded(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else if (dest_colorMode.getColorMode() == 3)
			{
				result = new GrayToYuvNeutral(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else
			{
				throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
			}
		}
		else if (src_colorMode.getColorMode() == 5)
		{
			// Source mode 5 has a single target: destination mode 4 at any depth.
			if (dest_colorMode.getColorMode() == 4)
			{
				result = new YcckToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
			}
			else
			{
				throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
			}
		}
		else if (src_colorMode.getColorMode() == 2)
		{
			// Only 24- and 32-bpp sources of mode 2 are handled; any other source depth reaches
			// the outer default and throws.
			switch (src_colorMode.getBitsPerPixel())
			{
				case 24:
					// Destination mode picks a nested depth switch for modes 0 and 1, an exact
					// depth for mode 2, and one converter for every depth of modes 3 and 4.
					switch (dest_colorMode.getColorMode())
					{
						case 0:
							switch (dest_colorMode.getBitsPerPixel())
							{
								case 8:
									result = new Rgba24ToGray8Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								case 16:
									result = new Rgba24ToGray16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								default:
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
							}
							break;
						case 1:
							switch (dest_colorMode.getBitsPerPixel())
							{
								case 16:
									result = new Rgba24ToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								case 24:
									result = new Rgba24ToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								case 32:
									result = new Rgba24ToRgb32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								default:
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
							}
							break;
						case 2:
							// The break sits inside the if because the else throws; either way
							// control never falls into case 3.
							if (dest_colorMode.getBitsPerPixel() == 32)
							{
								result = new Rgba24ToRgba32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							}
							else
							{
								throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
							}
						case 3:
							result = new Rgba24ToYCbCrConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
							break;
						case 4:
							result = new Rgba24ToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
							break;
						default:
							throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
					}
					break;
				case 32:
					switch (dest_colorMode.getColorMode())
					{
						case 0:
							switch (dest_colorMode.getBitsPerPixel())
							{
								case 8:
									result = new Rgba32ToGray8Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								case 16:
									result = new Rgba32ToGray16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								default:
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
							}
							break;
						case 1:
							switch (dest_colorMode.getBitsPerPixel())
							{
								case 8:
									// The only mode-2 path that takes the destination palette and
									// fallback_at; a 24-bpp mode-2 source has no 8-bpp mode-1 case
									// and throws for it.
									result = new Rgba32ToIndexedConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, dest_palette, fallback_at);
									break;
								case 16:
									result = new Rgba32ToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								case 24:
									// Pixel32To24Converter and Pixel32To32Converter also serve
									// 32-bpp mode-1 sources going to mode 2.
									result = new Pixel32To24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								case 32:
									result = new Pixel32To32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
									break;
								default:
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
							}
							break;
						case 2:
							if (dest_colorMode.getBitsPerPixel() == 24)
							{
								result = new Rgba32ToRgba24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							}
							else
							{
								throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
							}
						case 3:
							result = new Rgba32ToYCbCrConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
							break;
						case 4:
							result = new Rgba32ToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
							break;
						default:
							throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
					}
					break;
				default:
					throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
			}
		}
		else if (src_colorMode.getColorMode() == 1)
		{
			if (isSameFormat(src_palette, dest_palette, destinationElementType, srcBpp, destBpp) && dest_colorMode.getColorMode() == 1)
			{
				result = new DirectCopyConverter(elementType, startBit, elementCount, src_area.copy(), totalDestLineSize, src_colorMode);
			}
			else
			{
				// This check precedes all selection in the branch, so it applies to every
				// destination of 8 bpp or less here, including gray ones whose converter takes no
				// fallback. Example: a 4-bpp destination gives 2^4 = 16 entries, so fallback_at 15
				// passes and 16 throws. With destinationElementType 2 the check is skipped.
				if ((destinationElementType != 2) && dest_colorMode.getBitsPerPixel() <= 8 && fallback_at >= (int)MathHelper.pow(2.0, dest_colorMode.getBitsPerPixel()))
				{
					throw new ArgumentOutOfRangeException("fallbackIndex", StringExtensions.Concat(new Object[]{"Cannot use fallback index since the index value is out of range for the ", dest_colorMode, " format."}));
				}
				// For a 16-bpp source only destination depth matters: 8 bpp or less goes to an
				// indexed converter, 24 to Rgb16ToRgb24Converter and every other depth to
				// Rgb16ToRgb32Converter; destination color mode is not consulted.
				if (srcBpp == 16)
				{
					if (destBpp <= 8)
					{
						result = new Rgb16ToIndexedConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, dest_palette, fallback_at);
					}
					else if (destBpp == 24)
					{
						result = new Rgb16ToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
					else
					{
						result = new Rgb16ToRgb32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
				}
				else if (srcBpp == 24)
				{
					// Mode-1 destinations at 8 bpp or less, 16 or 32 bpp are matched by depth
					// first; all other destinations are picked by destination mode in the switch.
					if (destBpp <= 8 && dest_colorMode.getColorMode() == 1)
					{
						result = new Rgb24ToIndexedConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, dest_palette, fallback_at);
					}
					else if (destBpp == 16 && dest_colorMode.getColorMode() == 1)
					{
						result = new Rgb24ToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
					else if (destBpp == 32 && dest_colorMode.getColorMode() == 1)
					{
						result = new Rgb24ToRgb32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
					else
					{
						switch (dest_colorMode.getColorMode())
						{
							case 0:
								// Mode-0 destinations of every depth share Rgb24ToGrayConverter;
								// the depth is left to that converter.
								result = new Rgb24ToGrayConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							case 2:
								if (destBpp == 24)
								{
									result = new Rgb24ToRgba24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else if (destBpp == 32)
								{
									result = new Rgb24ToRgba32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else
								{
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
								}
								break;
							case 3:
								result = new Rgb24ToYCbCrConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							case 4:
								result = new Rgb24ToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							default:
								throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
						}
					}
				}
				else if (srcBpp == 32)
				{
					if (destBpp <= 8 && dest_colorMode.getColorMode() == 1)
					{
						result = new Rgb32ToIndexedConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, dest_palette, fallback_at);
					}
					else if (destBpp == 16 && dest_colorMode.getColorMode() == 1)
					{
						result = new Rgb32ToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
					else if (destBpp == 24 && dest_colorMode.getColorMode() == 1)
					{
						result = new Rgb32ToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
					}
					else
					{
						switch (dest_colorMode.getColorMode())
						{
							case 0:
								// As for 24-bpp sources, one gray converter serves every mode-0
								// destination depth.
								result = new Rgb32ToGrayConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							case 2:
								if (destBpp == 24)
								{
									result = new Pixel32To24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else if (destBpp == 32)
								{
									result = new Pixel32To32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								}
								else
								{
									throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
								}
								break;
							case 3:
								result = new Rgb32ToYCbCrConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							case 4:
								result = new Rgb32ToCmykConverter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize);
								break;
							default:
								throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
						}
					}
				}
				else if (srcBpp == destBpp)
				{
					// Takes no destination format, since source and destination depths are equal
					// here.
					result = new IndexedSameDepthConverter(elementType, startBit, elementCount, src_palette, src_colorMode, src_area.copy(), totalDestLineSize, dest_palette, destinationElementType, filter, fallback_at);
				}
				else if (srcBpp > destBpp)
				{
					// Example: an 8-bpp source to a 4-bpp destination takes this path; the
					// reverse, 4 bpp to 8 bpp, reaches the next test.
					result = new IndexedReduceDepthConverter(elementType, startBit, elementCount, src_palette, src_colorMode, src_area.copy(), totalDestLineSize, dest_palette, dest_colorMode, destinationElementType, filter, fallback_at);
				}
				else if ((srcBpp <= 8) && destBpp <= 8)
				{
					result = new IndexedExpandDepthConverter(elementType, startBit, elementCount, src_palette, src_colorMode, src_area.copy(), totalDestLineSize, dest_palette, dest_colorMode, destinationElementType, filter, fallback_at);
				}
				else if (destBpp == 16)
				{
					switch (dest_colorMode.getColorMode())
					{
						case 0:
							// The wider-destination converters expand through src_palette alone;
							// the destination palette and fallback_at are not passed.
							result = new IndexedToGray16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, src_palette);
							break;
						case 1:
							result = new IndexedToRgb16Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, src_palette);
							break;
						default:
							throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
					}
				}
				else if (destBpp == 24)
				{
					switch (dest_colorMode.getColorMode())
					{
						case 1:
							result = new IndexedToRgb24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, src_palette);
							break;
						case 2:
							result = new IndexedToRgba24Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, src_palette);
							break;
						default:
							throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
					}
				}
				else
				{
					// Any other wider destination depth, such as 32 bpp, is split here by
					// destination mode 1 or 2.
					switch (dest_colorMode.getColorMode())
					{
						case 1:
							result = new IndexedToRgb32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, src_palette);
							break;
						case 2:
							result = new IndexedToRgba32Converter(elementType, startBit, elementCount, src_colorMode, src_area.copy(), dest_colorMode, totalDestLineSize, src_palette);
							break;
						default:
							throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
					}
				}
			}
		}
		else
		{
			// Source color modes outside 0 through 5 have no converter.
			throw new NotImplementedException(StringExtensions.Format("Cannot perform conversion from{0} to {1} format.", new Object[]{src_colorMode, dest_colorMode}));
		}
		// Every branch above either assigns result or throws, so the returned converter is never
		// null.
		return result;
	}
	/**
	 * Decides whether two formats of equal color mode can be copied byte for byte. With
	 * destinationElementType 1 it first requires a palette on each side of 8 bpp or less, so a
	 * null source palette at 8 bpp throws even when the destination is 24 bpp, and then defers to
	 * arePalettesEqual.
	 */
	private static boolean isSameFormat(ScanInfo src_palette, ScanInfo dest_palette, int destinationElementType, int srcBpp, int destBpp)
	{
		boolean result = false;
		if (destinationElementType == 1)
		{
			if ((srcBpp <= 8) && (src_palette == null))
			{
				throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
			}
			if ((destBpp <= 8) && (dest_palette == null))
			{
				throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
			}
			result = arePalettesEqual(src_palette, dest_palette, srcBpp, destBpp);
		}
		else
		{
			// With destinationElementType 2 this is always false, so a type-2 request without a
			// transform never takes the direct copy path.
			result = ((srcBpp == destBpp) && (destinationElementType != 2));
		}
		return result;
	}
	/**
	 * Returns true only when both depths are equal; above 8 bpp that alone suffices and no palette
	 * is consulted.
	 */
	private static boolean arePalettesEqual(ScanInfo src_palette, ScanInfo dest_palette, int srcBpp, int destBpp)
	{
		boolean result = (srcBpp == destBpp);
		if (result && (srcBpp <= 8))
		{
			// Equal palette objects by ObjectHelper.areEqual settle the question; otherwise the
			// entries are checked one by one below.
			result = ObjectHelper.areEqual(src_palette, dest_palette);
			if (!result)
			{
				result = true;
				int[] srcIndices = src_palette.getIndices();
				int[] destIndices = dest_palette.getIndices();
				int srcPaletteSize = (int)MathHelper.pow(2.0, srcBpp);
				int destPaletteSize = (int)MathHelper.pow(2.0, destBpp);
				// Each palette size is capped at both 2^bpp and the length of its index array.
				// Example: at 4 bpp with 10 source indices and 20 destination indices, the sizes
				// become 10 and 16.
				srcPaletteSize = MathHelper.min(srcIndices.length, srcPaletteSize);
				destPaletteSize = MathHelper.min(destIndices.length, destPaletteSize);
				// A destination with fewer usable entries than the source cannot cover every
				// source entry, so the result is false without the loop.
				if (destPaletteSize >= srcPaletteSize)
				{
					int minPalette = MathHelper.min(srcPaletteSize, destPaletteSize);
					for (int i = 0; i < minPalette; i++)
					{
						// Each source entry i, decoded through the destination palette, must give
						// back i; the first mismatch ends the loop with false. In the example
						// above the loop covers 10 entries.
						if (dest_palette.decodeSymbol(srcIndices[i]) != i)
						{
							result = false;
							break;
						}
					}
				}
				else
				{
					result = false;
				}
			}
		}
		return result;
	}
}
