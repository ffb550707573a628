/*
 * Supplies a color model, returned as a ReadResult, through one getter.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.ReadResult;

public interface ColorModelProvider
{
	ReadResult getColorModel();
}
