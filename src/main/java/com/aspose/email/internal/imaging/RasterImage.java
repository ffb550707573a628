package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.codec.StreamConfigurer;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.dithering.Ditherer;
import com.aspose.email.internal.dithering.PaletteInfo;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;

/// <summary>
/// Represents a base class for managing the collection of pixel information that
/// defines an RasterImage.
/// </summary>
public abstract class RasterImage extends RasterSource implements com.aspose.email.internal.codec.StreamConfigurer  {
	/**
	 * Starts as a source that reads back through this image, so a new instance has a non-null
	 * source until setSource replaces it or disposal clears it.
	 */
	private com.aspose.email.internal.codec.StreamConfigurer source = new DefaultPixelSource(this);
	private int depth;
	private com.aspose.email.internal.codec.Filter colorTable;
	private com.aspose.email.internal.codec.BlockTransform dataFormat;
	private int width;
	private PaletteInfo alphaMask;
	/// <summary>
	/// Gets the bits per pixel of the image.
	/// </summary>
	@Deprecated
	public int getDepth() {
		return this.depth;
	}

	/// <summary>
	/// Gets the color table.
	/// </summary>
	public com.aspose.email.internal.codec.Filter getColorTable() {
		return this.colorTable;
	}

	/// <summary>
	/// Gets the data format.
	/// </summary>
	public com.aspose.email.internal.codec.BlockTransform getDataFormat() {
		return this.dataFormat;
	}

	/// <summary>
	/// Gets the Raster width.
	/// </summary>
	public int getRasterWidth() {
		return this.width;
	}


	/// <summary>
	/// Gets the buffer properties.
	/// </summary>
	@Override
	public RawDataSettings getBuffer()
	{
		// The base settings come from the source, then this image's own table, width, depth and
		// format overwrite whatever the source put there.
		RawDataSettings settings = this.source.getBuffer();
		settings.setColorTable(this.colorTable);
		settings.setWidth(this.width);
		settings.setDepth(this.depth);
		settings.setDataFormat(this.dataFormat);
		return settings;
	}


	protected RasterImage()
	{
	}

	protected RasterImage(com.aspose.email.internal.codec.ScanInfo colorModel) {
		super(colorModel);
	}

	public PixelFormat getDefaultPalette()
	{
		return PixelFormat.createRgbIndexed1Bpp();
	}

	/// <summary>
	/// Returns true when frame data is complete.
	/// </summary>
	@Override
	public boolean isFinished()
	{
		verifyNotDisposed();
		return this.source.isFinished();
	}

	/// <summary>
	/// Color table containing palette and opacity information
	/// </summary>
	@Deprecated
	public PaletteInfo getAlphaMask()
	{
		return this.alphaMask;
	}

	public boolean isTiled()
	{
		return false;
	}

	/// <summary>
	/// Set RasterImage to be tiled.
	/// </summary>
	public void setTiled(boolean value)
	{
		// NO ACTION NEED TO BE TAKEN;
	}

	/// <summary>
	/// Gets the frames count.
	/// </summary>
	public int getFrameCount()
	{
		return 0;
	}

	/// <summary>
	/// Gets or sets the decoded input stream+converter.
	/// </summary>
	public com.aspose.email.internal.codec.StreamConfigurer getSource()
	{
		return this.source;
	}

	public void setSource(com.aspose.email.internal.codec.StreamConfigurer value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Setting the same source again is a no-op, so it is not disposed while still in use.
		if (value != this.source)
		{
			// The outgoing source is disposed only if it implements IDisposable; the new one
			// becomes owned by this image.
			IDisposable disposableSource = TypeConverter.as(source, IDisposable.class);
			if (disposableSource != null)
			{
				disposableSource.dispose();
			}

			this.source = value;
		}
	}

	/// <summary>
	/// Passes the pixels of each region of the area to the row decoder.
	/// </summary>
	public void readPixelsTo(Rect area, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
		// The area is copied so the region processor cannot alter the caller's rectangle.
		RegionProcessor.process(area.copy(), new PixelReadAction(this, rowDecoder));
	}

	/// <summary>
	/// Passes the raw data of each region of the area to the row renderer.
	/// See <see cref="RawDataSettings"/> for the buffer properties.
	/// </summary>
	public void readRawTo(Rect area, com.aspose.email.internal.codec.RowRenderer rowRenderer, RawDataSettings settings)
	{
		RegionProcessor.process(area.copy(), new RawReadAction(this, rowRenderer, settings));
	}

	public int[] createPixelBuffer(Rect area)
	{
		int defaultPixelValue;
		// A new buffer is filled with color 0 of the color model, or with 0x00000000 when there is
		// none.
		if (getColorModel() == null)
		{
			defaultPixelValue = 0x00000000;
		}
		else
		{
			defaultPixelValue = getColorModel().lookupValue(0);
		}

		int[] buffer;
		try
		{
			// The size is computed in 64 bits so a width times height above the int range fails
			// with OverflowException, which is reported as out of memory.
			buffer = new int[(int) (TypeConverter.toInt64(area.getWidth(), 9) * area.getHeight())];
		}
		catch (OverflowException e)
		{
			throw new OutOfMemoryException();
		}

		for (int counter = 0; counter < buffer.length; counter++)
		{
			buffer[counter] = defaultPixelValue;
		}

		return buffer;
	}

	/// <summary>
	/// Creates a buffer that will fit the RawDataSettings and Rect combination.
	/// </summary>
	public byte[] createRawBuffer(Rect area, RawDataSettings rawDataSettings)
	{
		if (rawDataSettings == null)
		{
			throw new ArgumentNullException("rawDataSettings");
		}

		int left = area.getLeft();
		int right = area.getRight();
		long rowWidth;
		// Full rows take the row size of the settings; partial rows count the bytes the area touches.
		if (left == 0 && right == this.getWidth())
		{
			rowWidth = rawDataSettings.getHeight();
		}
		else
		{
			// For a partial row the byte count covers every byte the pixels touch; for example at
			// 4 bits per pixel, left 3 and right 6 give (24 + 7) / 8 - 12 / 8 = 3 - 1 = 2 bytes.
			int bitsPerPixel = rawDataSettings.getPalette().getBitsPerPixel();
			int startByte = bitsPerPixel * left / 8;
			rowWidth = (bitsPerPixel * right + 7) / 8 - startByte;
		}

		long bufferSize = rowWidth * area.getHeight();
		try
		{
			return new byte[(int) bufferSize];
		}
		catch (OverflowException e)
		{
			throw new OutOfMemoryException();
		}
	}

	/// <summary>
	/// Reads the pixels of the area and passes them to the row decoder.
	/// </summary>
	@Override
	public void configure(Rect area, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
		verifyNotDisposed();
		this.readConverted(area.copy(), true, rowDecoder);
	}

	private int[] readConverted(Rect area, boolean isProgressive, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
		verifyNotDisposed();
		// The area is first narrowed to the region the image can supply, and later steps use the
		// narrowed area.
		this.toRegion(area.copy()).copyTo(area);

		// Dither if there is an alpha mask.
		if (alphaMask != null)
		{
			rowDecoder = Ditherer.createDitherer(alphaMask.getWidth(), alphaMask.getHeight(), alphaMask.getPalette(), this.getWidth(), this.getHeight(), area.copy(), rowDecoder);
			this.getBounds().copyTo(area);
		}

		return this.readIntoArray(area.copy(), null, isProgressive, rowDecoder);
	}

	private void writeInternal(Rect area, int[] pixels, boolean isProgressive)
	{
		verifyNotDisposed();
		this.toRegionFromPixels(area.copy(), pixels).copyTo(area);

		this.writeRows(area.copy(), pixels);
	}


	private int[] readIntoArray(Rect area, int[] pixels, boolean isProgressive, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
			// The pixels reach the caller through the row decoder; no array is returned.
			int[] pixelResult = null;
			this.forwardPixels(area.copy(), rowDecoder);
		return pixelResult;
	}

	/// <summary>
	/// Writes the pixels of the area.
	/// </summary>
	protected abstract void writeRows(Rect area, int[] pixels);

	private byte[] readRawInternal(Rect area, boolean isProgressive, RawDataSettings rawDataSettings, com.aspose.email.internal.codec.RowRenderer rowRenderer)
	{
		verifyNotDisposed();
		this.toRegion(area.copy()).copyTo(area);

		// The small array is returned as is; the data itself reaches the caller only through the
		// row renderer.
		byte[] rawBuffer = new byte[8];
		readRawInto(area.copy(), rawBuffer, isProgressive, rawDataSettings, rowRenderer);
		return rawBuffer;
	}

	private byte[] readRawInto(Rect area, byte[] rawBuffer, boolean isProgressive, RawDataSettings rawDataSettings, com.aspose.email.internal.codec.RowRenderer rowRenderer)
	{
			byte[] remaining = null;
			this.source.init(area.copy(), rawDataSettings, rowRenderer);
		return remaining;
	}

	/// <summary>
	/// Reads the pixels of the area into a new array.
	/// </summary>
	public int[] collectPixels(Rect area)
	{
		verifyNotDisposed();
		// The collector gathers the rows the decoder receives into one array sized to the
		// requested area.
		PixelCollector rowDecoder = new PixelCollector(area.copy());
		this.readConverted(area.copy(), true, rowDecoder);
		return rowDecoder.getPixels();
	}

	/// <summary>
	/// Gets the pixels of the area.
	/// </summary>
	public int[] getPixels(Rect area)
	{
		return this.collectPixels(area.copy());
	}

	@Override
	public void init(Rect area, RawDataSettings rawDataSettings, com.aspose.email.internal.codec.RowRenderer rowRenderer)
	{
		verifyNotDisposed();
		readRawInternal(area.copy(), true, rawDataSettings, rowRenderer);
	}

	public void writePixels(Rect area, int[] pixels)
	{
		verifyNotDisposed();
		writeInternal(area.copy(), pixels, true);
	}

	public void storePixels(Rect area, int[] pixels)
	{
		writePixels(area.copy(), pixels);
	}

	/// <summary>
	/// Forwards data from the <see cref="RasterImage"/>'s <see cref="Source"/>
	/// directly to the <see cref="RowDecoder"/>.
	/// </summary>
	protected void forwardPixels(Rect area, com.aspose.email.internal.codec.RowDecoder rowDecoder)
	{
		// Each region is read from the current source, not from this image, so a replaced source
		// changes what is forwarded.
		ForwardReadAction action = new ForwardReadAction(this.source, rowDecoder);
		RegionProcessor.process(area.copy(), action);
	}

	/**
	 * Default source that sends reads back to the owner's region-by-region readers, reporting
	 * 32-bit RGB with rows of width * 4 bytes and always finished.
	 */
	private static class DefaultPixelSource implements StreamConfigurer
	{
		private final RasterImage owner;

		public DefaultPixelSource(RasterImage owner)
		{
			this.owner = owner;
		}

		@Override
		public boolean isFinished()
		{
			return true;
		}

		@Override
		public RawDataSettings getBuffer()
		{
			RawDataSettings rawDataSettings = new RawDataSettings();
			rawDataSettings.setPalette(PixelFormat.createRgb32Bpp());
			rawDataSettings.setHeight(this.owner.getWidth() * 4);
			return rawDataSettings;
		}

	    @Override
	    public void configure(Rect area, RowDecoder rowDecoder)
	    {
	        this.owner.readPixelsTo(area.copy(), rowDecoder);
	    }

		@Override
		public void init(Rect area, RawDataSettings buffer, RowRenderer rowRenderer)
		{
			this.owner.readRawTo(area.copy(), rowRenderer, buffer);
		}
	}

	private static class PixelReadAction implements RowSink
	{
		private final com.aspose.email.internal.codec.RowDecoder decoder;
		private final RasterImage image;

		public PixelReadAction(RasterImage image, com.aspose.email.internal.codec.RowDecoder decoder)
		{
			this.image = image;
			this.decoder = decoder;
		}

		@Override
		public void emit(Rect region)
		{
			// Each region gets a fresh buffer prefilled with the default pixel value before it is
			// passed on.
			int[] pixels = this.image.createPixelBuffer(region.copy());
			this.decoder.decodeRow(region.copy(), pixels, region.getLocation().copy(), new Point(region.getRight(), region.getBottom()));
		}
	}

	private static class RawReadAction implements RowSink
	{
		private final com.aspose.email.internal.codec.RowRenderer renderer;
		private final RasterImage image;
		private final RawDataSettings settings;

		public RawReadAction(RasterImage image, com.aspose.email.internal.codec.RowRenderer renderer, RawDataSettings settings)
		{
			this.image = image;
			this.renderer = renderer;
			this.settings = settings;
		}

		@Override
		public void emit(Rect region)
		{
			byte[] data = this.image.createRawBuffer(region.copy(), this.settings);
			this.renderer.renderRow(region.copy(), data, region.getLocation().copy(), new Point(region.getRight(), region.getBottom()));
		}
	}

	private static class ForwardReadAction implements RowSink
	{
		private final StreamConfigurer configurer;
		private final com.aspose.email.internal.codec.RowDecoder decoder;

		public ForwardReadAction(StreamConfigurer configurer, com.aspose.email.internal.codec.RowDecoder decoder)
		{
			this.configurer = configurer;
			this.decoder = decoder;
		}

		@Override
		public void emit(Rect region)
		{
			this.configurer.configure(region.copy(), this.decoder);
		}
	}

	/**
	 * Receives decoded rows and copies the part that overlaps its region into one array of region
	 * width times height, row by row.
	 */
	private static class PixelCollector implements com.aspose.email.internal.codec.RowDecoder
	{
		private int[] pixels;
		private Rect region = new Rect();

		public PixelCollector(Rect region)
		{
			region.copyTo(this.region);
		}

		public int[] getPixels()
		{
			return this.pixels;
		}

	    @Override
	    public void decodeRow(Rect bounds, int[] row, Point start, Point end)
	    {
	    	// Edge case : If we are returning exactly the pixels we are reading
	    	// then just return them.
	    	if (bounds.equals(TypeConverter.box(this.region)))
	    	{
				// When the incoming bounds equal the region, the decoder's array is kept as is
				// without a copy.
				this.pixels = row;
	    	}
	    	else
	    	{
				// The intersect rectangle is really just used to find the width & height.
				Rect zeroedIntersect = Rect.intersect(this.region.copy(), bounds.copy()).copy();

				// Bounds might not intersect with our region of interest.
				if (zeroedIntersect.getWidth() > 0 && zeroedIntersect.getHeight() > 0)
				{
					// Lazy initialization for pixels
					if (this.pixels == null)
					{
						try
						{
							// The array is made on the first overlapping row; a size beyond memory
							// or the int range becomes an ImageException.
							this.pixels = new int[(int) (TypeConverter.toInt64(this.region.getWidth(), 9) * this.region.getHeight())];
						}
						catch (OutOfMemoryError tooMuchMemoryException)
						{
							throw new com.aspose.email.internal.errors.ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
						}
						catch (OverflowException tooMuchMemoryException)
						{
							throw new com.aspose.email.internal.errors.ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
						}
					}

					// With equal left and right edges, the rows are contiguous in both arrays, so
					// one copy moves the whole overlap.
					if (bounds.getLeft() == this.region.getLeft() && bounds.getRight() == this.region.getRight())
					{
						int sourceIndex = 0;
						// Adjust our variables for lines above the region of interest.
						int destinationIndex = (bounds.getTop() - this.region.getTop()) * this.region.getWidth();
						if (destinationIndex < 0)
						{
							// Rows above the region are skipped in the source; for example top 2
							// above the region with width 10 starts the copy at index 20.
							sourceIndex = ( destinationIndex * ( -1 ));
							destinationIndex = 0;
						}

						System.arraycopy(row, sourceIndex, this.pixels, destinationIndex, zeroedIntersect.getWidth() * zeroedIntersect.getHeight());
					}
					else
					{
						int sourceIndex = 0;

						// Adjust our variables for lines above the region of interest.
						int selectedHeight = bounds.getTop() - this.region.getTop();
						if (selectedHeight < 0)
						{
							// The source offset skips whole rows above the region at the incoming
							// bounds' width, then the columns left of it.
							sourceIndex = ((this.region.getTop() - bounds.getTop()) * bounds.getWidth());
							selectedHeight = 0;
						}

						// Same for columns to the left of the region of interest.
						int selectedWidth = bounds.getLeft() - this.region.getLeft();
						if (selectedWidth < 0)
						{
							sourceIndex += (selectedWidth * ( -1 ));
							selectedWidth = 0;
						}

						for (int i = 0; i < zeroedIntersect.getHeight(); i++)
						{
							int sourceLine = sourceIndex + (i * bounds.getWidth());
							// Each destination row starts at its row in the region plus the left
							// column offset; the height counter advances once per copied row.
							int destinationIndex = selectedHeight++ * this.region.getWidth() + selectedWidth;
							System.arraycopy(row, sourceLine, this.pixels, destinationIndex, zeroedIntersect.getWidth());
						}
					}
				}
	    	}
	    }
	}

	@Override
	protected void disposeResources() {
		IDisposable disposableSource = TypeConverter.as(source, IDisposable.class);
		if (disposableSource != null)
		{
			disposableSource.dispose();
		}

        // The source is cleared after disposal, so later calls on this image must not use it.
        this.source = null;

	    super.disposeResources();
	}
}
