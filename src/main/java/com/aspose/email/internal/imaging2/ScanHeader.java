package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.jpeg.JpegConstants;

/**
 * A JPEG scan (ITU-T T.81, B.2.3): its components (frame indices in mvEntries), the spectral
 * selection Ss..Se and the successive approximation bits Ah and Al, with the MCU layout of the
 * scan (maximum sampling factors and the component of each block of an MCU).
 */
public class ScanHeader
{
	/** Frame indices of the scan's components. */
	public int[] mvEntries;
	private byte spectralStart;
	/**
	 * By default a scan covers coefficients 0 to 63 with Ah and Al both 0, which is a sequential
	 * scan.
	 */
	private byte spectralEnd = 63;
	private int approximationHigh;
	private int approximationLow;
	private int maxHorizontal;
	private int maxVertical;
	/**
	 * Sized to the component limit until a layout is set.
	 */
	private int[] slotMap = new int[JpegConstants.componentLimit];

	/**
	 * A sequential scan over all coefficients.
	 */
	public ScanHeader()
	{
	}

	/**
	 * A progressive scan of componentCount components.
	 */
	public ScanHeader(byte spectralStart, byte spectralEnd, int approximationHigh, int approximationLow, int componentCount)
	{
		// The component indices start as zeros and must be filled with frame indices before the
		// header is written.
		this(spectralStart, spectralEnd, approximationHigh, approximationLow, new int[componentCount]);
	}

	/**
	 * A progressive scan of the given components.
	 */
	public ScanHeader(byte spectralStart, byte spectralEnd, int approximationHigh, int approximationLow, int[] components)
	{
		this.spectralStart = spectralStart;
		this.spectralEnd = spectralEnd;
		this.approximationHigh = approximationHigh;
		this.approximationLow = approximationLow;
		this.mvEntries = components;
	}

	public int getSpectralStart()
	{
		// Stored as a byte and read back as 0..255.
		return spectralStart & 0xFF;
	}

	public int getSpectralEnd()
	{
		return spectralEnd & 0xFF;
	}

	public int getApproximationHigh()
	{
		return approximationHigh;
	}

	public int getApproximationLow()
	{
		return approximationLow;
	}

	public int getMaxHorizontal()
	{
		return maxHorizontal;
	}

	public void setMaxHorizontal(int value)
	{
		maxHorizontal = value;
	}

	public int getMaxVertical()
	{
		return maxVertical;
	}

	public void setMaxVertical(int value)
	{
		maxVertical = value;
	}

	/**
	 * The frame index of the component of each block of an MCU.
	 */
	public int[] getSlotMap()
	{
		return slotMap;
	}

	public void setSlotMap(int[] value)
	{
		slotMap = value;
	}

	/**
	 * Writes the SOS segment of a scan.
	 */
	public static void writeHeader(JpegWriter writer, FrameHeader frame, ScanHeader scan)
	{
		writer.writeByte((byte)0xFF);
		writer.writeByte((byte)0xDA);
		// Two length bytes, the count, 2 bytes per component, then Ss, Se and Ah/Al. Three
		// components give 6 + 6 = 12.
		writer.writeUInt16(6 + 2 * scan.mvEntries.length);
		writer.writeByte((byte)scan.mvEntries.length);
		for (int entry : scan.mvEntries)
		{
			// mvEntries holds indices into the frame's components. The byte written is the
			// component's own id.
			FrameComponent component = frame.getComponents()[entry];
			writer.writeByte(component.getId());
			// DC table selector in the high nibble, AC in the low.
			writer.writeByte((byte)(((component.getDcTable() & 15) << 4) | (component.getAcTable() & 15)));
		}
		writer.writeByte(scan.spectralStart);
		writer.writeByte(scan.spectralEnd);
		// Ah in the high nibble, Al in the low: Ah 1 and Al 0 give 0x10.
		writer.writeByte((byte)(((scan.approximationHigh & 15) << 4) | (scan.approximationLow & 15)));
	}
}
