/*
 * Builds an LZW dictionary as rows of a flat int table. Each row is one string: slot 0 holds its
 * code, and slot b+1 holds the relative offset to that string extended by byte b. startEncoding
 * must run before encode, otherwise nextCode is still -1 and encode throws. The first encode with
 * data emits the clear code. Subclasses decide how emitted codes are packed, and finish emits the
 * code of the string still pending.
 */
package com.aspose.email.internal.compression;

public abstract class LzwEncoder extends LzwCodeTable
{
	private final com.aspose.email.internal.codec.ByteSink processor;
	private int nextCode = -1;

	private int initCodeCount;
	private int stride;

	// Rows of stride slots: the first slot holds the row's code, slot value + 1 the offset to the row extended by that byte.
	private int[] table;

	/**
	 * Index where the next new row begins.
	 */
	private int nextSlot;

	private boolean started;

	/**
	 * Start index of the row for the string matched so far.
	 */
	private int prefixSlot;

	protected LzwEncoder(com.aspose.email.internal.codec.ByteSink bufferProcessor, int codeSize, int maxCodeSize)
	{
		super(codeSize, maxCodeSize);
		if (bufferProcessor == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("bufferProcessor");
		}

		processor = bufferProcessor;
	}

	protected com.aspose.email.internal.codec.ByteSink getProcessor()
	{
		return processor;
	}

	public void startEncoding()
	{
		setCodeBits(getCodeSize() + 1);
		initCodeCount = 1 << getCodeSize();
		// One code slot plus one slot per byte value. With codeSize 8: initCodeCount 256 and
		// stride 257.
		stride = initCodeCount + 1;

		resetTable();

		resetMaxCode();

		started = false;
	}

	public void finish(int closeFlags)
	{
		emitCode(table[prefixSlot]);
	}

	protected abstract void emitCode(int code);

	public void encode(byte[] values, int count)
	{
		if (values == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("values");
		}
		if (nextCode == -1)
		{
			throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
		}

		if (count > 0)
		{
			int readPos = 0;
			if (!started)
			{
				emitCode(getClearCode());

				// The first byte becomes the pending string without emitting anything.
				prefixSlot = (values[0] & 0xFF) * stride;

				readPos = 1;

				started = true;
			}
			while (readPos < count)
			{
				int value = values[readPos] & 0xFF;

				int valueSlot = prefixSlot + value + 1;

				int valueCode = table[valueSlot];
				// A nonzero entry means prefix+byte is already in the table, so the match extends
				// by following the stored offset.
				if (valueCode != 0)
				{
					prefixSlot = valueSlot + valueCode;
				}
				else
				{
					// Stores the new row's distance from the link slot, so the row can later be
					// reached by valueSlot + offset.
					valueCode = nextSlot - valueSlot;

					table[valueSlot] = valueCode;
					// The new row's code counts up from the first free code.
					table[nextSlot] = getFirstFreeCode() + nextCode++;

					nextSlot = (initCodeCount + nextCode) * stride;

					// Emits the code of the longest match before this byte.
					emitCode(table[prefixSlot]);

					if (nextCode > getMaxCode())
					{
						incrementCodeBits();
					}

					// 12 bits is the largest code size; the table is full
					if (getCodeBits() == 12 && nextCode == getMaxCode())
					{
						// When the table fills at 12 bits, a clear code is emitted and the
						// dictionary and code width start over.
						emitCode(getClearCode());

						resetCodeBits();
						resetTable();
					}
					// The unmatched byte starts the next string.
					prefixSlot = value * stride;
				}
				readPos++;
			}
		}
	}

	private void resetTable()
	{
		if (table == null)
		{
			// Allocated once, with room for 4095 rows; later resets zero it in place.
			table = new int[4095 * stride];
		}
		else
		{
			com.aspose.email.internal.core.ArrayHelper.clear(table, 0, table.length);
		}

		for (int i = 0; i < initCodeCount; i++)
		{
			table[stride * i] = i;
		}

		nextCode = 0;

		nextSlot = initCodeCount * stride;
	}
}
