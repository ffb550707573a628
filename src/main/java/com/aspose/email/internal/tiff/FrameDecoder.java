/*
 * Chooses, once in the constructor, the TiffDecoderBase subclass that matches the frame's
 * compression value, and hands it out through getDecoder. The chosen decoder does the actual
 * decoding later. Frame layouts or compressions it cannot handle fail at construction with
 * NotSupportedException.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.enums.TiffCompressions;
import com.aspose.email.internal.fax.ArithmeticRowDecoder;
import com.aspose.email.internal.fax.CcittDecoder;
import com.aspose.email.internal.fax.OffsetDecoder;
import com.aspose.email.internal.fax.PackBitsDecoder;
import com.aspose.email.internal.fax.RunRowDecoder;
import com.aspose.email.internal.fax.TableDecoder;
import com.aspose.email.internal.fax.TiffBitmapDecoder;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.FillSettings;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Picks the decoder of a frame for its compression (TIFF tag 259) and decodes the frame's pixels
 * from the file's stream.
 */
public class FrameDecoder
{
	/** TIFF LZW codes start at 9 bits: 8-bit literals, then the clear and end codes. */
	private static final int LZW_LITERAL_BITS = 8;

	private final TiffDecoderBase decoder;

	public FrameDecoder(TiffIfd ifd, int width, int height, Stream stream, FillSettings fillSettings)
	{
		// A frame without strip offsets is rejected unless its compression is OJpeg, the only case
		// allowed to build a decoder without strips.
		if (ifd.getStripOffsets() == null && ifd.getCompression() != TiffCompressions.OJpeg)
		{
			throw new NotSupportedException("TiffImageException: Frames without strips (tiled frames) are not supported.");
		}

		switch (ifd.getCompression())
		{
			case TiffCompressions.None:
				this.decoder = new TiffBitmapDecoder(ifd, width, height, fillSettings);
				break;
			// All three CCITT variants share one decoder, with no setup per variant here.
			case TiffCompressions.CcittRle:
			case TiffCompressions.CcittFax3:
			case TiffCompressions.CcittFax4:
				this.decoder = new CcittDecoder(ifd, width, height, fillSettings);
				break;
			case TiffCompressions.Lzw:
			{
				RunRowDecoder lzw = new RunRowDecoder(ifd, width, height, fillSettings);
				// The LZW decoder is given the 8-bit literal width described on the constant
				// before it is handed out.
				lzw.setBitDepth2(LZW_LITERAL_BITS);
				this.decoder = lzw;
				break;
			}
			case TiffCompressions.OJpeg:
				this.decoder = new OffsetDecoder(ifd, width, height);
				break;
			case TiffCompressions.Jpeg:
				this.decoder = new TableDecoder(ifd, width, height);
				break;
			case TiffCompressions.AdobeDeflate:
			// AdobeDeflate and Deflate are two tag values for the same kind of data and share one
			// decoder.
			case TiffCompressions.Deflate:
				// TIFF deflate data is a zlib stream, header and Adler-32 trailer included
				this.decoder = new ArithmeticRowDecoder(ifd, width, height, fillSettings, true);
				break;
			case TiffCompressions.PackBits:
				this.decoder = new PackBitsDecoder(ifd, width, height, fillSettings);
				break;
			default:
				// Any other value, including one valid in TIFF but not handled here, throws with
				// that value's name from TiffCompressions.
				throw new NotSupportedException("Unsupported compression type " + com.aspose.email.system.Enum.getName(TiffCompressions.class, ifd.getCompression()));
		}
	}

	public TiffDecoderBase getDecoder()
	{
		return this.decoder;
	}
}
