package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.errors.UnsupportedOptionException;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.FrameHeader;
import com.aspose.email.internal.imaging2.JpegImage;
import com.aspose.email.internal.jpeg.IntMath;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpegdecoder.JpegDecoder;

/**
 * Produces the raw component samples of a JPEG image for its pixel writer: decodes the blocks,
 * turns each row of MCUs into component planes and upsamples every plane to the full image
 * resolution.
 */
public class JpegEncoderContext
{
	private final JpegImage image;
	/**
	 * Coders is an inner class, so its coders read the frame of this context's image.
	 */
	private final Coders coders = new Coders();

	public JpegEncoderContext(JpegImage image)
	{
		this.image = image;
	}

	public JpegImage getImage()
	{
		return image;
	}

	/**
	 * The raw data format of the decoded samples.
	 */
	public RawDataSettings getDataSettings()
	{
		return image.getScanData().getContext().getRawDataSettings();
	}

	public Coders getCoders()
	{
		return coders;
	}

	/**
	 * Decodes the blocks needed for a region (all the scans of the image).
	 */
	public void encodeScan(JpegDecoder scanBuffer, Rect region)
	{
		// An empty region decodes nothing.
		if (region.getWidth() <= 0 || region.getHeight() <= 0)
		{
			return;
		}
		// decodeCoefficients does its work only once; after a successful decode it returns at once
		// until the decoder is reset.
		scanBuffer.decodeCoefficients();
	}

	/**
	 * Checks that the decoded frame is the image's frame.
	 */
	public void finishScan()
	{
		// Decodes the data if it has not been decoded yet; otherwise this only returns the frame
		// header kept from the earlier decode.
		FrameHeader frame = image.getScanBuffer().decodeCoefficients();
		if (frame.getWidth() != image.getWidth() || frame.getHeight() != image.getHeight())
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Frame size does not match the image."));
		}
	}

	/**
	 * Writes the samples of one row of MCUs into the component planes blocks[0][component], each
	 * at its component's resolution, rows as wide as the image padded to whole MCUs.
	 * @param last Whether the row is the last one the region needs (every row is written, so the
	 * planes stay complete).
	 */
	public void processBlockRow(byte[][][] blocks, int row, boolean last)
	{
		FrameHeader frame = image.getFrame();
		int stride = IntMath.alignUp(frame.getWidth(), JpegConstants.blockSize * frame.getMaxHorizontalSampling());
		FrameComponent[] components = frame.getComponents();
		for (int c = 0; c < components.length; c++)
		{
			// A component with vertical sampling v has v block rows per MCU row, so MCU row r
			// covers its block rows r*v to r*v+v-1.
			int rows = components[c].getVerticalSampling();
			for (int i = 0; i < rows; i++)
			{
				// All components share blocks[0]. inverseBlockRow ignores rows past the
				// component's blocks and stops at the end of the plane.
				image.getScanBuffer().inverseBlockRow(c, row * rows + i, blocks[0][c], stride);
			}
		}
	}

	/**
	 * The upsamplers of the components.
	 */
	public class Coders
	{
		public ComponentCoder forComponent(FrameComponent component)
		{
			FrameComponent[] components = image.getFrame().getComponents();
			for (int index = 0; index < components.length; index++)
			{
				// Matched by identity, so the argument must be the instance held by this frame; an
				// equal copy throws.
				if (components[index] == component)
				{
					return new ComponentCoder(index, component);
				}
			}
			throw new IllegalArgumentException("component");
		}
	}

	/**
	 * Upsamples one component plane to the full resolution, in place (each sample repeated over
	 * the pixels it covers).
	 */
	public class ComponentCoder
	{
		private final int index;
		private final FrameComponent component;

		ComponentCoder(int index, FrameComponent component)
		{
			this.index = index;
			this.component = component;
		}

		public void encode(byte[][][] blocks)
		{
			FrameHeader frame = image.getFrame();
			// Integer division, e.g. maximum sampling 2 and component sampling 1 give a factor of
			// 2.
			int factorX = frame.getMaxHorizontalSampling() / component.getHorizontalSampling();
			int factorY = frame.getMaxVerticalSampling() / component.getVerticalSampling();
			// A plane already at full resolution is left as it is.
			if (factorX == 1 && factorY == 1)
			{
				return;
			}
			byte[] plane = blocks[0][index];
			int stride = IntMath.alignUp(frame.getWidth(), JpegConstants.blockSize * frame.getMaxHorizontalSampling());
			// Only whole rows of stride bytes take part; trailing bytes are ignored.
			int height = plane.length / stride;
			// From the last sample backwards, so no source sample is overwritten before it is read.
			for (int y = height - 1; y >= 0; y--)
			{
				for (int x = stride - 1; x >= 0; x--)
				{
					// With both factors 2, sample (y 3, x 5) takes (1, 2). A source index is never
					// above its target, so the backward order reads each source before it is
					// overwritten.
					plane[y * stride + x] = plane[(y / factorY) * stride + x / factorX];
				}
			}
		}
	}
}
