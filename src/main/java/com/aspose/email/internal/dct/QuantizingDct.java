package com.aspose.email.internal.dct;

import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.jpeg.JpegConstants;

/**
 * The forward DCT of the JPEG encoder (ITU-T T.81, A.3.3) over the samples of one MCU: each
 * component's region is first reduced to its sampling factors (averaging the samples that fall on
 * one), level-shifted by 128 and transformed block by block. The coefficients are quantized
 * afterwards with the component's table (see blocks.BlockTransformer).
 */
public class QuantizingDct
{
	/**
	 * Built once and shared by forward and inverse.
	 */
	private static final double[][] COSINES = createCosines();

	private final FrameComponent[] components;
	private final int maxHorizontal;
	private final int maxVertical;

	/**
	 * @param components The components of the scan.
	 * @param maxHorizontal The largest horizontal sampling factor of the frame.
	 * @param maxVertical The largest vertical sampling factor of the frame.
	 */
	public QuantizingDct(FrameComponent[] components, int maxHorizontal, int maxVertical)
	{
		this.components = components;
		this.maxHorizontal = maxHorizontal;
		this.maxVertical = maxVertical;
	}

	/**
	 * The transform of the components using quantization table quantTable (components that share a
	 * table share their sampling factors).
	 */
	public ComponentTransform getTransform(int quantTable)
	{
		for (FrameComponent component : components)
		{
			// The byte is read as unsigned, so a table number is compared in the range 0..255.
			if ((component.getQuantTable() & 0xFF) == quantTable)
			{
				return new ComponentTransform(component.getHorizontalSampling(), component.getVerticalSampling());
			}
		}
		// No component uses the table: full resolution, with no averaging.
		return new ComponentTransform(maxHorizontal, maxVertical);
	}

	/**
	 * Transforms one 8x8 block of samples (natural order, 0..255) into DCT coefficients.
	 */
	public static short[] forward(short[] samples)
	{
		double[] shifted = new double[JpegConstants.blockArea];
		for (int index = 0; index < shifted.length; index++)
		{
			// Level shift: samples 0..255 become -128..127, centring them on zero.
			shifted[index] = samples[index] - 128;
		}
		double[] rows = new double[JpegConstants.blockArea];
		for (int y = 0; y < 8; y++)
		{
			for (int u = 0; u < 8; u++)
			{
				double sum = 0;
				for (int x = 0; x < 8; x++)
				{
					// Row pass: horizontal frequencies u of each row y; the column pass then runs
					// over rows.
					sum += shifted[y * 8 + x] * COSINES[u][x];
				}
				rows[y * 8 + u] = sum;
			}
		}
		short[] result = new short[JpegConstants.blockArea];
		for (int u = 0; u < 8; u++)
		{
			for (int v = 0; v < 8; v++)
			{
				double sum = 0;
				for (int y = 0; y < 8; y++)
				{
					sum += rows[y * 8 + u] * COSINES[v][y];
				}
				// Stored as row v (vertical frequency), column u. A block of all 255 gives DC 1016
				// (64 * 127 / 8) and every other coefficient 0.
				result[v * 8 + u] = (short)Math.round(sum);
			}
		}
		return result;
	}

	/**
	 * The inverse DCT (A.3.3) of dequantized coefficients (natural order), giving samples clamped
	 * to 0..255 after the level shift.
	 */
	public static void inverse(int[] coefficients, short[] samples, int offset, int stride)
	{
		double[] columns = new double[JpegConstants.blockArea];
		for (int u = 0; u < 8; u++)
		{
			for (int y = 0; y < 8; y++)
			{
				double sum = 0;
				for (int v = 0; v < 8; v++)
				{
					// Same table as forward, applied the other way round; the DC of 1016 comes
					// back as 127 + 128 = 255.
					sum += coefficients[v * 8 + u] * COSINES[v][y];
				}
				columns[y * 8 + u] = sum;
			}
		}
		for (int y = 0; y < 8; y++)
		{
			for (int x = 0; x < 8; x++)
			{
				double sum = 0;
				for (int u = 0; u < 8; u++)
				{
					sum += columns[y * 8 + u] * COSINES[u][x];
				}
				int value = (int)Math.round(sum) + 128;
				// Rounding can push values just outside the range, so they are clamped to 0..255.
				samples[offset + y * stride + x] = (short)(value < 0 ? 0 : (value > 255 ? 255 : value));
			}
		}
	}

	/**
	 * C(u)/2 * cos((2x + 1)u pi / 16).
	 */
	private static double[][] createCosines()
	{
		double[][] table = new double[8][8];
		for (int u = 0; u < 8; u++)
		{
			// C(0) = 1/sqrt(2); with both passes the scale is C(u)C(v)/4, as the DCT requires.
			double scale = u == 0 ? Math.sqrt(0.5) / 2 : 0.5;
			for (int x = 0; x < 8; x++)
			{
				table[u][x] = scale * Math.cos((2 * x + 1) * u * Math.PI / 16);
			}
		}
		return table;
	}

	/**
	 * Reduces an MCU region of one component to its sampling factors and transforms it.
	 */
	public class ComponentTransform
	{
		private final int horizontal;
		private final int vertical;

		ComponentTransform(int horizontal, int vertical)
		{
			this.horizontal = horizontal;
			this.vertical = vertical;
		}

		/**
		 * @param points maxVertical*8 rows of maxHorizontal*8 samples.
		 * @return vertical*8 rows of horizontal*8 DCT coefficients, block by block.
		 */
		public short[][] transform(short[][] points)
		{
			// e.g. maxHorizontal 2 and horizontal 1: each stored sample averages 2 source samples
			// across.
			int factorX = Math.max(1, maxHorizontal / horizontal);
			int factorY = Math.max(1, maxVertical / vertical);
			int width = horizontal * JpegConstants.blockSize;
			int height = vertical * JpegConstants.blockSize;
			short[][] result = new short[height][width];
			short[] block = new short[JpegConstants.blockArea];
			for (int by = 0; by < vertical; by++)
			{
				for (int bx = 0; bx < horizontal; bx++)
				{
					for (int y = 0; y < 8; y++)
					{
						for (int x = 0; x < 8; x++)
						{
							int sum = 0;
							int sy = (by * 8 + y) * factorY;
							int sx = (bx * 8 + x) * factorX;
							for (int dy = 0; dy < factorY; dy++)
							{
								for (int dx = 0; dx < factorX; dx++)
								{
									sum += points[sy + dy][sx + dx];
								}
							}
							// Rounded mean: samples 100, 101, 102 and 103 give (406 + 2) / 4 =
							// 102.
							block[y * 8 + x] = (short)((sum + (factorX * factorY) / 2) / (factorX * factorY));
						}
					}
					short[] coefficients = forward(block);
					for (int y = 0; y < 8; y++)
					{
						// Each block's 8 rows go to their place in the result, so blocks are laid
						// out as in the image.
						System.arraycopy(coefficients, y * 8, result[by * 8 + y], bx * 8, 8);
					}
				}
			}
			return result;
		}
	}
}
