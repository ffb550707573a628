package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.convert.BitPackedConverter;
import com.aspose.email.internal.convert.CmykConverter;
import com.aspose.email.internal.convert.ConverterFactory;
import com.aspose.email.internal.convert.ProfiledColorConverter;
import com.aspose.email.internal.imaging.DefaultColorProfiles;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.StreamSource;
import com.aspose.email.internal.jpeg.IntMath;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg2.JpegEncoderContext;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.Stream;

/**
 * Dispatches a window rendering call to a JPEG encoder context.
 */
class ImageFrameWriter implements RowSink
{

	private final boolean signedFlag;
	
	/**
	 * Creates a new frame writer.
	 * @param context The JPEG encoder context.
	 * @param output The row renderer to output pixels to.
	 * @param pixelFormat The pixel format used for storing pixels data. If this parameter is {@code null}, the
	 * original image pixel format is used.
	 * @param options The encoder settings that supply the color profiles.
	 */
	public ImageFrameWriter(JpegEncoderContext context, com.aspose.email.internal.codec.RowRenderer output, com.aspose.email.internal.imaging.RawDataSettings pixelFormat, EncoderSettings options)

	{
		
		// When pixelFormat is null, the context's own data settings are used as the output format.
		this.context = context;
		this.output = output;
		this.settings = options;
		this.pixelFormat = pixelFormat == null ? this.context.getDataSettings() : pixelFormat;
		// Conversion runs only when a caller-supplied format differs in color mode from the
		// context data; with a null argument it is always false.
		this.signedFlag = pixelFormat != null && (context.getDataSettings().getPalette().getColorMode() != pixelFormat.getPalette().getColorMode());
		
	}


	/**
	 * Copies pixels from the image cache into the output buffer.
	 * @param rect The region to copy. All data necessary to decode the region is decoded to the image cache.
	 */
	@Override
	public void emit(com.aspose.email.internal.imaging.Rect rect)
	{
		// The shared scan buffer is reset before each call so that no data from a previous region
		// is encoded again.
		context.getImage().getScanBuffer().reset();
		try
		{
			context.encodeScan(context.getImage().getScanBuffer(), rect.copy());
			context.finishScan();
			// Clip the region to the image limits.
			Rect.intersect(new Rect(0, 0, context.getImage().getFrame().getWidth() & 0xFFFF, context.getImage().getFrame().getHeight() & 0xFFFF), rect.copy()).copyTo(rect);
			// Block row at which the region starts.
			int startRow = rect.getLocation().getY() / (context.getImage().getFrame().getMaxVerticalSampling()*JpegConstants.blockSize);
			// Number of block rows in the frame.
			int totalRows = IntMath.ceilDiv(context.getImage().getFrame().getHeight() & 0xFFFF, context.getImage().getFrame().getMaxVerticalSampling()*JpegConstants.blockSize);
			// Number of block rows covered by the region.
			int rectRows = IntMath.ceilDiv(rect.getHeight(),context.getImage().getFrame().getMaxVerticalSampling()*JpegConstants.blockSize);
			byte[][] blocks = new byte[JpegConstants.componentLimit][];
			// Frame size in pixels, rounded up to whole blocks.
			int strideWidth = IntMath.alignUp(context.getImage().getFrame().getWidth() & 0xFFFF, JpegConstants.blockSize*context.getImage().getFrame().getMaxHorizontalSampling());
			int strideHeight = IntMath.alignUp(context.getImage().getFrame().getHeight() & 0xFFFF, JpegConstants.blockSize*context.getImage().getFrame().getMaxVerticalSampling());
			for (int comp = 0; comp < context.getImage().getFrame().getComponents().length; comp++)
			{
				// Blocks of this component have a fixed size. Their resolution is bumped up to whole blocks.
				blocks[comp] = new byte[strideWidth * strideHeight];
			}
			
			// Every block row of the frame is processed, not just the rows of the region. The flag
			// marks the row where the region ends, e.g. startRow 2 and rectRows 3 flag row 4.
			for (int row = 0; row < totalRows; row++)
			{
				// The last block row of the region is flagged.
				byte[][][] rowBlocks = { blocks };
				// The one-element wrapper lets processBlockRow replace the buffer array, and the
				// next line reads it back.
				context.processBlockRow(rowBlocks, row, row == (startRow + rectRows) - 1);
				blocks = rowBlocks[0];
			}
			byte[][][] componentBlocks = { blocks };
			processComponents(componentBlocks);
			blocks = componentBlocks[0];
			byte[][][] regionBlocks = { blocks };
			// Interleave the samples and pass them to the output.
			copyRegion(regionBlocks, rect.copy());
			blocks = regionBlocks[0];
		}
		catch (java.lang.OutOfMemoryError eOff)
		{
			// Any allocation failure in the frame buffers is reported as the library's
			// OutOfMemoryException instead of the JVM error.
			throw new OutOfMemoryException("FrameworkException: Cannot allocate image in memory. Image size exceeds memory size");
		}
	}
	private final JpegEncoderContext context;

	
	
	
	
	/**
	 * Runs the coder of each frame component over the block buffer.
	 * @param blocks The scan data buffer. Data of the component with index <i>component</i> in the frame is
	 * stored at <i>blocks[component]</i>.
	 */
	private void processComponents(byte[][][] blocks)
	{
		// Each component is encoded by the coder that the context assigns to it, in frame order.
		for (final FrameComponent component : context.getImage().getFrame().getComponents())
		{
			context.getCoders().forComponent(component).encode(blocks);
		}
	}


	/**
	 * Sends the image scan buffer to the output.
	 * @param blocks The buffer to use as data source.
	 * @param area The region of the image to be read.
	 */
	private void copyRegion(byte[][][] blocks, com.aspose.email.internal.imaging.Rect area)
	{
		int frameWidth = context.getImage().getFrame().getWidth() & 0xFFFF;
		// The row stride is the frame width padded to whole blocks, e.g. width 100 with horizontal
		// sampling 2 gives alignUp(100, 16) = 112.
		int stride = IntMath.alignUp(context.getImage().getFrame().getWidth() & 0xFFFF, JpegConstants.blockSize*context.getImage().getFrame().getMaxHorizontalSampling());
		int componentCount = context.getImage().getFrame().getComponents().length;
		// The output holds componentCount interleaved bytes per pixel, so a 10x4 area with 3
		// components needs 120 bytes.
		byte[] pixels = new byte[(area.getWidth() * area.getHeight() * componentCount)];
		int pixelIndex = 0;
		for (int y = area.getTop(); y < area.getBottom(); y++)
		{
			for (int x = area.getLeft(); x < area.getRight(); x++)
			{
				for (int c = 0; c < componentCount; c++)
				{
					// Samples are read from the component planes at the padded stride, so the area
					// must lie inside the padded frame.
					pixels[pixelIndex++] = blocks[0][c][(y * stride) + x];
				}
			}
		}
		
		if (signedFlag)
		{
			PixelFormat format = context.getDataSettings().getPalette();
			if (context.getDataSettings().getPalette().getColorMode() == 5)
			{
				for (int i = 0; i < pixels.length; i++)
				{
					// Each sample is inverted (255 - v) before the color conversion, e.g. 0
					// becomes 255.
					pixels[i] = (byte)(255 - (pixels[i] & 255));
				}
				
				byte[] tempYcck = new byte[pixels.length];
				new CmykConverter(							
								area.getWidth(),
								area.getHeight(),
								area.getWidth() * PixelFormat.createYcck().getChannelCount(),
								context.getDataSettings().getPalette(),
								area.copy(),
								PixelFormat.createCmyk(),
								area.getWidth() * PixelFormat.createCmyk().getChannelCount()).convert(
									area.copy(),
									pixels,
									0,
									tempYcck,
									0);
				
				// The RGB result takes 3 bytes for every 4 input bytes, e.g. 160 bytes become 120.
				byte[] tempxmyk = new byte[(pixels.length / 4) * 3];
				
				final Stream sourceVal;
				// A user profile is used only when it is set and defaults are not forced;
				// otherwise the default profile is opened.
				if(  (settings.getSourceProfile() != null) && (!settings.isUseDefaults()))
				{
					sourceVal = settings.getSourceProfile().openStream();
				}
				else
				{
					sourceVal = DefaultColorProfiles.getSourceProfile().openStream();
				}
				
				final Stream targetVal;
				if(  (settings.getTargetProfile() != null) && (!settings.isUseDefaults()))
				{
					targetVal = settings.getTargetProfile().openStream();
				}
				else
				{
					targetVal = DefaultColorProfiles.getTargetProfile().openStream();
				}

				new ProfiledColorConverter(
						area.getWidth(),
						area.getHeight(),
						area.getWidth() * PixelFormat.createCmyk().getChannelCount(),
						context.getDataSettings().getPalette(),
						area.copy(),
						PixelFormat.createRgb24Bpp(),
						area.getWidth() * PixelFormat.createRgb24Bpp().getChannelCount(),
						new StreamSource(sourceVal),
						new StreamSource(targetVal)
						).convert(
								 area.copy(),
								 tempYcck,
								 0,
								 tempxmyk,
								 0);

				
				
				
				pixels = tempxmyk;
				// After profile conversion the data is tagged RGB, and the packing step below
				// reads that format.
				format = PixelFormat.createRgb24BppTagged();
			}
			
			else if (context.getDataSettings().getPalette().getColorMode() == 4)
			{
				
				for (int i = 0; i < pixels.length; i++)
				{
					// The samples are inverted in place before profile conversion, as in the mode
					// 5 branch.
					pixels[i] = (byte)(255 - (pixels[i] & 255));
				}
				
				final Stream sourceVal;
				if(  (settings.getSourceProfile() != null) && (!settings.isUseDefaults()))
				{
					sourceVal = settings.getSourceProfile().openStream();
				}
				else
				{
					sourceVal = DefaultColorProfiles.getSourceProfile().openStream();
				}
				
				final Stream targetVal;
				if(  (settings.getTargetProfile() != null) && (!settings.isUseDefaults()))
				{
					targetVal = settings.getTargetProfile().openStream();
				}
				else
				{
					targetVal = DefaultColorProfiles.getTargetProfile().openStream();
				}
				byte[] temp = new byte[(pixels.length / 4) * 3];
				new ProfiledColorConverter(
						area.getWidth(),
						area.getHeight(),
						area.getWidth() * PixelFormat.createCmyk().getChannelCount(),
						context.getDataSettings().getPalette(),
						area.copy(),
						PixelFormat.createRgb24Bpp(),
						area.getWidth() * PixelFormat.createRgb24Bpp().getChannelCount(),
						new StreamSource(sourceVal),
						new StreamSource(targetVal)
						).convert(
								 area.copy(),
								 pixels,
								 0,
								 temp,
								 0);
				pixels = temp;
				format = PixelFormat.createRgb24BppTagged();
			}
			
			BitPackedConverter converter = ConverterFactory.createConverter(
							area.getWidth(),
							area.getHeight(),
							((context.getImage().getFrame().getPrecision() & 0xFF) / 8) * format.getChannelCount() * area.getWidth(),
							null,
							format,
							area.copy(),
							pixelFormat.getColorModel(),
							pixelFormat.getPalette(),
							 pixelFormat.getPalette().getChannelCount() * area.getWidth(),
							 0,
							 null,
							 null,
							 0);
			// The packed size scales the pixel count by the ratio of output to source channels,
			// e.g. 120 RGB bytes to a 4-channel format give 160.
			byte[] packed = new byte[((pixelFormat.getPalette().getChannelCount() * pixels.length) / format.getChannelCount())];
			 converter.convert(area.copy(), pixels, 0,packed, 0);
			

			// The end point passed here is exclusive: the right and bottom of the area.
			output.renderRow(area.copy(), packed, area.getLocation().copy(),new Point( area.getRight(), area.getBottom()));
		}
		else
		{
			output.renderRow(area.copy(), pixels, area.getLocation().copy(),	new Point(area.getRight(), area.getBottom()));
		}
	}
	private final EncoderSettings settings;
	private final RowRenderer output;
	/** Output pixel format. */
	private final RawDataSettings pixelFormat;
}
