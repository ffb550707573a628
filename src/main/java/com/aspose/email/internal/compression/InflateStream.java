package com.aspose.email.internal.compression;

import com.aspose.email.internal.imaging.StreamReader;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates raw deflate data read from a stream reader (java.util.zip.Inflater). Input is taken a byte at
 * a time, so whatever follows the deflate data (a zlib trailer) is left unread in the reader.
 */
public class InflateStream
{
	private final StreamReader source;
	private Inflater inflater;
	private final byte[] one = new byte[1];

	public InflateStream(StreamReader source)
	{
		this.source = source;
	}

	public void start()
	{
		// A restart releases the old inflater's resources first.
		if (inflater != null)
			inflater.end();
		inflater = new Inflater(true);
	}

	public boolean isFinished()
	{
		return inflater != null && inflater.finished();
	}

	/** Inflates up to count bytes into data at offset; returns how many were produced. */
	public int decompress(byte[] data, int offset, int count)
	{
		// The first call starts the inflater, so calling start() beforehand is optional.
		if (inflater == null)
			start();
		int produced = 0;
		try
		{
			while (produced < count && !inflater.finished())
			{
				int n = inflater.inflate(data, offset + produced, count - produced);
				produced += n;
				// No output: a preset dictionary throws, missing input is fed one byte, and a
				// drained source ends the loop with what was produced.
				if (n == 0)
				{
					if (inflater.needsDictionary())
						throw new InvalidOperationException("DeflateCompressorException: A preset dictionary is needed.");
					if (inflater.needsInput())
					{
						if (source.read(one, 0, 1) != 1)
							break;
						inflater.setInput(one, 0, 1);
					}
				}
			}
			// with the output full, the inflater still reads what is left of the stream (its end-of-block code)
			while (produced == count && !inflater.finished())
			{
				inflater.inflate(data, offset + produced, 0);
				// Stops once finished, when no input is wanted, or when the source runs dry.
				if (inflater.finished() || !inflater.needsInput() || source.read(one, 0, 1) != 1)
					break;
				inflater.setInput(one, 0, 1);
			}
		}
		catch (DataFormatException ex)
		{
			throw new InvalidOperationException("DeflateCompressorException: " + ex.getMessage());
		}
		return produced;
	}
}
