package com.aspose.email.internal.icc;

/**
 * A colour lookup table: an n-dimensional grid of output values, read with multilinear
 * interpolation. Values are kept normalized to 0..1.
 */
class Clut
{
	private final int inputChannels;
	private final int outputChannels;
	private int[] gridPoints;
	private final int precision;
	private float[] values;

	private Clut(int inputChannels, int outputChannels, int[] gridPoints, int precision)
	{
		this.inputChannels = inputChannels;
		this.outputChannels = outputChannels;
		this.precision = precision;
		setGridPoints(gridPoints);
	}

	/**
	 * Creates a table with the same number of grid points in every dimension.
	 * @param precision 1 for 8-bit entries, 2 for 16-bit entries.
	 */
	public static Clut create(byte inputChannels, byte outputChannels, byte gridSize, byte precision)
	{
		int[] grid = new int[inputChannels & 0xFF];
		for (int index = 0; index < grid.length; index++)
		{
			grid[index] = gridSize & 0xFF;
		}
		return new Clut(inputChannels & 0xFF, outputChannels & 0xFF, grid, precision & 0xFF);
	}

	/**
	 * Also reallocates the values, which drops any earlier ones, so call this before read. The
	 * count is outputChannels times the product of the grid sizes; e.g. 3 inputs of 17 points and
	 * 4 outputs give 17*17*17*4 = 19652 entries.
	 */
	public void setGridPoints(int[] gridPoints)
	{
		this.gridPoints = gridPoints;
		int count = outputChannels;
		for (int index = 0; index < inputChannels; index++)
		{
			count *= gridPoints[index];
		}
		values = new float[count];
	}

	public int getEntryCount()
	{
		return values.length;
	}

	/**
	 * Reads the grid entries, the first input channel varying slowest (ICC.1, 10.8).
	 */
	public void read(IccReader reader)
	{
		// Precision 1 reads one byte per entry and any other value reads 16-bit words; either way
		// the entries arrive as normalized floats.
		float[] data = precision == 1 ? reader.readUnitBytes(values.length) : reader.readUnitShorts(values.length);
		System.arraycopy(data, 0, values, 0, values.length);
	}

	/**
	 * Interpolates the table at input[0..inputChannels) and writes outputChannels values to output.
	 */
	public void evaluate(float[] input, float[] output)
	{
		int[] base = new int[inputChannels];
		float[] fraction = new float[inputChannels];
		int[] stride = new int[inputChannels];
		int step = outputChannels;
		// Strides build from the last input channel outward, so the last channel varies fastest.
		// E.g. a grid of 17 with 3 outputs gives strides 867, 51 and 3.
		for (int index = inputChannels - 1; index >= 0; index--)
		{
			stride[index] = step;
			step *= gridPoints[index];
		}
		for (int index = 0; index < inputChannels; index++)
		{
			int last = gridPoints[index] - 1;
			float position = IccUtils.clamp(input[index]) * last;
			int cell = (int)position;
			// An input of exactly 1 lands on the last grid point. The cell moves one back so its
			// upper corner stays inside the table, and the fraction becomes 1.
			if (cell >= last)
			{
				cell = last > 0 ? last - 1 : 0;
			}
			base[index] = cell;
			fraction[index] = last > 0 ? position - cell : 0f;
		}
		float[] result = new float[outputChannels];
		// Sums the 2^n corners of the cell, each weighted by the product of its distances.
		for (int corner = 0; corner < (1 << inputChannels); corner++)
		{
			float weight = 1f;
			int offset = 0;
			for (int index = 0; index < inputChannels; index++)
			{
				boolean upper = (corner & (1 << index)) != 0;
				// A dimension with a single grid point has no upper neighbour, so corners that
				// need one get no weight.
				if (upper && gridPoints[index] < 2)
				{
					weight = 0f;
					break;
				}
				weight *= upper ? fraction[index] : 1f - fraction[index];
				offset += (base[index] + (upper ? 1 : 0)) * stride[index];
			}
			if (weight == 0f)
			{
				continue;
			}
			for (int channel = 0; channel < outputChannels; channel++)
			{
				result[channel] += weight * values[offset + channel];
			}
		}
		System.arraycopy(result, 0, output, 0, outputChannels);
	}
}
