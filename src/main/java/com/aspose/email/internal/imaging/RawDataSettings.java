package com.aspose.email.internal.imaging;

import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Represents additional information for interacting with raw pixel buffers.
/// See <see cref="PixelFormat"/> for predefined pixel formats.
/// </summary>
public class RawDataSettings
{
	/**
	 * Holds buffer properties; only the palette setter checks its argument, the rest accept any
	 * value including null or zero.
	 */
	private com.aspose.email.internal.codec.ScanInfo colorModel;
	private int depth;
	private com.aspose.email.internal.codec.Filter colorTable;
	private com.aspose.email.internal.codec.BlockTransform dataFormat;
	private int width;
	private int height;
	/// <summary>
	/// Data format of the raw buffer.
	/// </summary>
	private PixelFormat palette;

	public PixelFormat getPalette() {
		return this.palette;
	}
	public void setPalette(PixelFormat value)
	{
		// A null palette is rejected because createRawBuffer reads its bits per pixel.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		this.palette = value;
	}

	public com.aspose.email.internal.codec.ScanInfo getColorModel() {
		return this.colorModel;
	}
	public void setColorModel(com.aspose.email.internal.codec.ScanInfo value) {
		this.colorModel = value;
	}

	public int getDepth() {
		return this.depth;
	}
	public void setDepth(int value) {
		this.depth = value;
	}

	public void setColorTable(com.aspose.email.internal.codec.Filter value) {
		colorTable = value;
	}

	public com.aspose.email.internal.codec.BlockTransform getDataFormat() {
		return this.dataFormat;
	}
	public void setDataFormat(com.aspose.email.internal.codec.BlockTransform value) {
		this.dataFormat = value;
	}

	public int getWidth() {
		return this.width;
	}
	public void setWidth(int value) {
		this.width = value;
	}

	public int getHeight() {
		return this.height;
	}
	public void setHeight(int value) {
		this.height = value;
	}

	/** Offset of the pixel data in the raw buffer, in bytes. */
	private int dataOffset;

	public int getDataOffset() {
		return this.dataOffset;
	}

	public void setDataOffset(int value) {
		this.dataOffset = value;
	}
}
